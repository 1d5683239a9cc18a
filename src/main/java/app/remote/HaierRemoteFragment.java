/*
 * Shows an infrared remote-control screen and turns taps on its buttons into infrared
 * transmissions. On the first view creation, the layout is inflated and cached, and an optional
 * theme image set is loaded from app storage. A table is also built from each button's view id to
 * a comma-separated "frequency,duration,..." string, using parseIrCode to convert the Pronto-style
 * hex codes. Each transmitting tap goes from onClick to sendKey, which hands the view id to
 * sendIrCode to look up, split and transmit the pattern, then vibrates briefly. The numpad button
 * instead swaps the arrow-key panel for the number panel. Listeners and the transmitter are both
 * set up before onCreateView returns its view, so no tap can reach sendIrCode before the
 * transmitter exists.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every button, so all taps funnel into onClick and are told apart
 * only by view id.
 */
public class HaierRemoteFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout, kept for the life of the fragment instance; onCreateView inflates and wires
     * it only while this is null, so initViews and the transmitter setup run once even if the view
     * is requested again.
     */
    View rootView;
    ImageView power, voldown, volup, chanelUp, chanelDown, mute, btnAv, chanelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero,
            buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Created in onCreateView right after initViews; sendIrCode asks it whether the device has an
     * emitter before each transmission, and a null here ends in sendIrCode's error toast.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter ;
    /**
     * The hosting activity, taken in onCreateView; preferences, the files directory, toasts and
     * the vibrator all go through it, so those paths depend on onCreateView having run.
     */
    Context context;
    /**
     * Dialog that sendIrCode shows instead of transmitting when the emitter check fails; built in
     * initViews from the current activity.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog irNotSupportedNotifier;
    /**
     * The two panels the numpad button switches between; the toggle keeps one visible and the
     * other gone.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;
    /**
     * Maps a button view id to the string produced by parseIrCode; it is a raw SparseArray, so
     * sendIrCode reads values back through String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Binds the buttons, fills the code table and registers this fragment as their listener. It
     * reads rootView, so it must run after inflation, which onCreateView guarantees by calling it
     * right after inflate.
     */
    private void initViews() {
        // Theme images load only when the stored folder preference is something other than
        // "default"; with no stored value the fallback "default" keeps the layout's built-in
        // images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        irNotSupportedNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Every id looked up here must exist in the inflated layout, because each of these views
        // gets a listener below and a null result would throw there.
        power = rootView.findViewById(R.id.power);
        voldown = rootView.findViewById(R.id.voldown);
        volup = rootView.findViewById(R.id.volup);
        chanelUp = rootView.findViewById(R.id.chanel_up);
        chanelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        // The top bar is hidden for this remote no matter which theme is active.
        topLayout.setVisibility(View.GONE);

        // Each key is a view id and each value a converted string; for example the volume-down
        // code starting 0000 006D 0022 0002 0156 00AB becomes "38028,8993,4496,...", with the
        // frequency first and one number per remaining hex word.
        irCodes = new SparseArray();
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0622 0156 0055 0016 0E46"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0624 0156 0055 0016 0E44"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0016 0625"));
        // This entry and btn_nine start with 006E instead of 006D, so their frequency works out to
        // 37683 and each duration word is scaled by 26.537 instead of 26.296.
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.chanel_list, parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0016 0E43"));

        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 162E 0156 0055 0015 0E48"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E49"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_three, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_four, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0015 0E45"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_six, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0016 0E46"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0623 0156 0055 0015 0E49"));
        // This code's third and fourth words differ from the others, but parseIrCode discards
        // those two words unread, so it converts the same way: every word after the fourth becomes
        // one duration.
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_eight, parseIrCode("0000 006D 0000 0022 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 003F 0016 0F78"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_nine, parseIrCode("0000 006E 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 061E 0155 0055 0015 0E3B"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));

        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.power, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.menu, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));

        // The color keys carry no hex words, so parseIrCode's removals throw and the input comes
        // back unchanged; a tap then fails to parse a number in sendIrCode, shows the error toast,
        // and sendKey still vibrates.
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.r_buttton, parseIrCode(""));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.g_buttton, parseIrCode(""));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.y_buttton, parseIrCode(""));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.b_buttton, parseIrCode(""));

        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E46"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0155 0055 0016 0E42"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.button_right, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0E47"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0622 0155 0055 0015 0E43"));
        irCodes.put(com.cybero.tv.remote.control.all.tv.controller.R.id.button_ok, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));


        // Registration happens after the table is filled, so no tap can look up a key before its
        // entry exists; numpad_buttton is registered too but has no table entry because onClick
        // handles it without sending.
        power.setOnClickListener(this);
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        index.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the converted pattern for a view id and hands frequency and durations to the
     * emitter. Every failure inside is caught here, so callers never see an exception from this
     * method.
     */
    private void sendIrCode(int type) {
        try {
            // Without an emitter nothing is transmitted; logging and the dialog are the only
            // outcome.
            if(irTransmitter.hasIrEmitter()){
                // A view id with no entry gives the text "null", which fails to parse below and
                // ends in the catch.
                String codes = String.valueOf(irCodes.get(type));
                // String.split drops the trailing empty piece left by parseIrCode's final comma,
                // so "38028,8993,4496," splits into exactly three elements.
                String[] irCodesStr = codes.split(",");
                // This local array shadows the field of the same name; its length leaves out
                // element 0, which holds the frequency, so for the example above it gets {8993,
                // 4496}.
                int[] irCodes = new int[irCodesStr.length - 1];
                for (int i = 0; i < irCodes.length; i++) {
                    irCodes[i] = Integer.parseInt(irCodesStr[i + 1]);
                }
                // An entry that parseIrCode could not convert still holds spaces instead of
                // commas, so it splits into one element and this parse throws, giving the error
                // toast instead of a transmission.
                int freq = Integer.parseInt(irCodesStr[0]);
                // The emitter receives the frequency and durations exactly as parseIrCode computed
                // them, with no further scaling here.
                irTransmitter.transmit(freq, irCodes);
            } else {
                Log.e("LOG","not supported options");
                irNotSupportedNotifier.show();
            }

        } catch (NullPointerException e) {
            // Both catches show the same toast, so a null transmitter, a missing entry or a
            // malformed code string is reported to the user and not rethrown.
            Toast.makeText(context, getResources().getString(com.cybero.tv.remote.control.all.tv.controller.R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(com.cybero.tv.remote.control.all.tv.controller.R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Replaces button and background images with PNG files from the selected theme folder under
     * the app's files directory, one file per name in the list. For example, with folder <folder>,
     * the entry "power" loads <filesDir>/<folder>/power.png into the view with id power_bg.
     */
    private void applyTheme() {

        // Each entry pairs a file base name with the view that receives it; several names differ
        // from their view ids (such as "index" going into index_bg), so renaming a theme file or a
        // view means changing this list too.
        ArrayList<MD_ThemeModelObject> imagesList = new ArrayList<MD_ThemeModelObject>();
        imagesList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imagesList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imagesList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imagesList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imagesList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imagesList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imagesList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imagesList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imagesList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imagesList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imagesList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imagesList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imagesList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imagesList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imagesList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imagesList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imagesList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imagesList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imagesList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imagesList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imagesList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imagesList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imagesList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imagesList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imagesList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        // Full-screen background image; it is skipped by the padding step below.
        imagesList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject temp : imagesList) {
            // The folder preference is read again for every entry; its fallback here is "/",
            // unlike the "default" used by the check in initViews.
            String uri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + temp.getName() + ".png";
            File catDirectory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder is missing or unreadable, which the loop
            // below treats as no files; the listing is only logged and does not decide what gets
            // loaded.
            File[] files = catDirectory.listFiles();
            for (File getfiles : files != null ? files : new File[0]) {
                Log.d("files", getfiles.getName());
            }
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle through with(this).
            Glide.with(this).load(uri).into(temp.getImage());
            // The main background and the two rocker backgrounds keep their layout padding; the
            // four arrow keys get a 20sdp inset on every side, and every other button gets 7sdp.
            if (!temp.getName().equals("theme_bg_iv") && !temp.getName().equals("ch_updown_background") && !temp.getName().equals("vol_updown_back")) {
                if (temp.getName().equals("button_up") || temp.getName().equals("button_right") || temp.getName().equals("button_down") || temp.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the int cast truncates, so a
                    // value of 52.5 becomes 52.
                    temp.getImage().setPadding((int) getResources().getDimension(com.cybero.tv.remote.control.all.tv.controller.R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    temp.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Caches the view: the first call inflates, binds and creates the transmitter, and later calls
     * return the same view without repeating that work.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, because preferences, files, toasts and vibration all use it
        // later.
        context = getActivity();
        if (rootView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            rootView = inflater.inflate(com.cybero.tv.remote.control.all.tv.controller.R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, which works because sendIrCode only runs on a tap, after
            // this method has returned.
            irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
            int minFreq = 0;
            int maxFreq = 0;

            // Any failure while querying the emitter or its frequency ranges is swallowed, so view
            // creation still completes on devices without IR support.
            try{
                irTransmitter.hasIrEmitter();
                if(irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] mCFRs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : mCFRs) {
                        minFreq = range.getMinFrequency();
                        maxFreq = range.getMaxFrequency();
                    }
                }
            }catch (Exception e){

            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String parseIrCode(String irCodesHex) {
        // Holding the input first means any exception below leaves the raw hex text as the result.
        String irCodes = irCodesHex;
        try {
            // The copy into an ArrayList is needed because Arrays.asList returns a fixed-size
            // list, and the removals below would throw on it.
            List<String> split = new ArrayList<String>(Arrays.asList(irCodesHex.split(" ")));
            // Word 1 is dropped, word 2 is the frequency word, and words 3 and 4 are dropped
            // unread; with fewer than four words a remove throws and the input is returned
            // unchanged.
            split.remove(0);
            int freq = Integer.parseInt(split.remove(0), 16);
            split.remove(0);
            split.remove(0);
            // For the 006D header this constant gives a period of 109 × 0.241246 = 26.2958; for
            // 006E it gives 110 × 0.241246 = 26.5371.
            double msPerCycle = 0.241246;
            int len = split.size();
            for (int i = 0; i < len; i++) {
                // Each hex word is multiplied by the carrier period, freq * msPerCycle µs, and
                // truncated to an int. For example, with 0x006D, word 0x0010 (16) becomes "420".
                split.set(i, Integer.toString((int) (Integer.parseInt(split.get(i), 16) * freq * msPerCycle)));
            }
            // The frequency is one million divided by that period and truncated: 1000000 / 26.2958
            // gives 38028 for 006D and 37683 for 006E. It is inserted at the front so sendIrCode
            // finds it in element 0.
            split.add(0, Integer.toString((int) (1000000 / (freq * msPerCycle))));
            // Every element, the last included, gets a trailing comma, so a converted code always
            // ends in ","; sendIrCode relies on split ignoring that final empty piece.
            irCodes = "";
            for (String temp : split) {
                irCodes += temp + ",";
            }
        } catch (Exception e) {

        }
        return irCodes;
    }

    /**
     * Entry point for a key press: sends the pattern for the given view id, then vibrates for 100
     * ms whether or not the transmission worked, since sendIrCode already reports its own
     * failures.
     */
    public void sendKey(int keyCode) {
        try {
            sendIrCode(keyCode);
        } catch (Exception e) {

        }
        // Depends on context, which onCreateView sets; API 26 and newer take a VibrationEffect,
        // older releases take the plain millisecond duration.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }

    }

    /**
     * Every transmitting button passes its own view id straight to sendKey, so the ids here must
     * match the keys put into irCodes in initViews; an id with no case falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;

            case R.id.power:
                sendKey(R.id.power);
                break;

            case R.id.voldown:
                sendKey(R.id.voldown);
                break;

            case R.id.volup:
                sendKey(R.id.volup);
                break;

            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;

            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;

            case R.id.mute:
                sendKey(R.id.mute);
                break;

            case R.id.menu:
                sendKey(R.id.menu);
                break;

            case R.id.index:
                sendKey(R.id.index);
                break;

            case R.id.button_up:
                sendKey(R.id.button_up);
                break;

            case R.id.button_left:
                sendKey(R.id.button_left);
                break;

            case R.id.button_right:
                sendKey(R.id.button_right);
                break;

            case R.id.button_down:
                sendKey(R.id.button_down);
                break;

            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;

            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;

            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if this panel and all its ancestors are visible, so the
                // panel counts as hidden whenever its parent is hidden too.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The shared fade animations come from static fields on another class; any
                    // exception from them is ignored, and the visibility changes still take
                    // effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Switching back shows the arrow panel and hides the numbers, with the two
                    // fades reversed.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);

                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    } catch (Exception ignore) {
                    }

                }
                break;
            default:
                break;
        }
    }
}
