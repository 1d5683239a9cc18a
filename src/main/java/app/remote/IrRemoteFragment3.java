/*
 * Shows a TV remote screen whose buttons send infrared codes. initViews looks up each button,
 * stores one prebuilt pattern string per button view id in irCodes, and makes this fragment the
 * click listener for every button. A click reaches onClick, which passes the view's own id to
 * onRemoteKey; transmitIrCode looks that id up, splits the stored comma string into a carrier
 * frequency and a duration array, and hands both to IrEmitter, after which the phone vibrates.
 * buildIrPattern converts each hex code into that comma string once, during setup. When a theme
 * folder is saved in AppPrefs, applyTheme loads PNG files from app storage into the buttons and
 * backgrounds, and the numpad button sends nothing but swaps the d-pad layout for the number
 * layout.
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

import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The inflated view, its listeners and the code table live as long as the fragment instance:
 * onCreateView builds them once and afterwards returns the cached rootView.
 */
public class IrRemoteFragment3 extends Fragment implements View.OnClickListener {
    /**
     * Raw SparseArray keyed by button view id, holding the comma string from buildIrPattern as its
     * value; initViews fills it once and transmitIrCode only reads it.
     */
    SparseArray irCodes;
    /**
     * Inflated only on the first onCreateView; later calls reuse it, so initViews never runs twice
     * for one instance.
     */
    View rootView;
    /**
     * Reassigned from getActivity() on every onCreateView call, before initViews needs it for
     * AppPrefs and applyTheme.
     */
    Context context;
    /**
     * Created in onCreateView after initViews has run; transmitIrCode catches the
     * NullPointerException if a key is sent while it is still null.
     */
    IrEmitter irTransmitter;

    /**
     * Button views found in initViews; every one except numpadButton has an entry in irCodes under
     * its own view id.
     */
    ImageView power, volDown, volUp, channelUp, channelDown, mute, btnAv,
            channelList, index, btnOne, btnTwo, btnThree, btnFour,
            btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk,
            menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Only one of these two is shown at a time; the numpad case in onClick swaps them.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;
    /**
     * Shown by transmitIrCode when the emitter reports that no IR hardware is available.
     */
    ExitDialog fallbackNotifier;

    /**
     * Expects rootView to be inflated and context to be set, which onCreateView does first;
     * applyTheme is called before the lookups below because it reads rootView and context
     * directly.
     */
    private void initViews() {
        fallbackNotifier = new ExitDialog(getActivity());
        // The call passes "default" as its fallback, so theming runs only when a folder name other
        // than "default" has been saved.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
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


        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top layout stays hidden on this remote whatever the theme.
        topLayout.setVisibility(View.GONE);

        // Each put below is keyed by the same R.id that onClick later passes to onRemoteKey; a key
        // missing here would look up nothing when pressed.
        irCodes = new SparseArray();


        // Worked example through buildIrPattern: second word 006D = 109 gives 1000000 / (109 ×
        // 0.241246) = 38028.87, stored as 38028; then 0156 = 342 becomes 8892 and 00AB = 171
        // becomes 4446, so the stored string starts "38028,8892,4446,546,546,".
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 05F3 0155 0055 0016 0E39"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3A"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E3C"));
        // This code and chanel_list use 006C as their second word, the only header word
        // buildIrPattern reads, so their frequency is 1000000 / (108 × 0.241246) = 38380.98,
        // stored as 38380.
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));

        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F4 0155 0055 0015 0E3B"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E39"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E39"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 05F4 0155 0055 0015 0E37"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 05F5 0155 0055 0015 0E3B"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F5 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F5 0155 0055 0016 0E3D"));

        // Power is converted the same way as the other 006D codes; the third and fourth header
        // words are dropped, so the number of durations is whatever follows them and is never
        // checked against those words.
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0155 0055 0015 0E40"));

        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0154 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0055 0016 0E37"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0016 0E39"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 0E3B"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0055 0015 0E38"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3B"));

        // All listeners point at this fragment's onClick, including numpadButton, which toggles
        // layouts instead of sending a code.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Takes a view id, not a raw code; the id selects the pattern string that buildIrPattern
     * stored in irCodes.
     */
    private void transmitIrCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // The stored value is already a string, and String.valueOf turns it into the
                // String type that split needs.
                String irCode = String.valueOf(irCodes.get(code));
                // buildIrPattern ends every value with a comma, but split drops trailing empty
                // strings, so "38028,8892,4446," gives three elements and no empty one.
                String[] pattern = irCode.split(",");
                // Element 0 is the carrier frequency, so the duration array is one shorter; for
                // the three-element example it holds 8892 and 4446.
                int[] irCodeFreqPattern = new int[pattern.length - 1];
                for (int i = 0; i < irCodeFreqPattern.length; i++) {
                    irCodeFreqPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Frequency and durations go to IrEmitter as separate arguments, the frequency
                // parsed from the first element.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), irCodeFreqPattern);
            } else {
                // Without IR hardware nothing is sent; a log line is written and the ExitDialog is
                // shown instead.
                Log.e("LOG", "not supported options");
                fallbackNotifier.show();
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the send, for example irTransmitter not yet
            // created, ends in a long toast rather than a crash.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * Pairs thirty theme names with views, some with the button itself and some with a separate
     * *_bg view behind it, then loads "<name>.png" from the saved theme folder into each one and
     * resets its padding.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> mArrayList = new ArrayList<>();
        mArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        mArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        mArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        mArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        mArrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        mArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        mArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        mArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        mArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        mArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        mArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        mArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        mArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        mArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        mArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        mArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        mArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        mArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        mArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        mArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        mArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        mArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        mArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        mArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        mArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        mArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        mArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        mArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        mArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        mArrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject mTheme : mArrayList) {
            // The path is built from the app's files directory, the saved folder name and the
            // entry name, e.g. power becomes <files dir>/<folder>/power.png.
            String imageStringFile = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mTheme.getName() + ".png";

            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = f.listFiles();
            if (file != null)
                for (File ff : file)
                    Log.d("files", ff.getName());
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle, so the image may appear after applyTheme returns.
            com.bumptech.glide.Glide.with(IrRemoteFragment3.this)
                    .load(imageStringFile)
                    .into(mTheme.getImage());
            // Three full backgrounds keep their layout padding; the four d-pad arrows get _20sdp
            // on each side; everything else, including dpad_background and button_ok, gets _7sdp.
            if (mTheme.getName().equals("theme_bg_iv") || mTheme.getName().equals("ch_updown_background") || mTheme.getName().equals("vol_updown_back")) {
                // backgrounds keep their own padding
            } else if (mTheme.getName().equals("button_up") || mTheme.getName().equals("button_right") ||
                    mTheme.getName().equals("button_down") || mTheme.getName().equals("button_left")) {
                // The same dimension is read four times so that all sides get equal padding.
                mTheme.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            } else {
                mTheme.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }

    /**
     * Builds the screen only on the first call; later calls, such as when the view is recreated,
     * return the same rootView without running initViews again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call even when the cached view is reused, so it tracks the current
        // activity.
        context = getActivity();
        if (rootView == null) {
            // Inflated without attaching it to the container, as Fragment requires; the fragment
            // framework attaches the returned view.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before irTransmitter exists; that is acceptable because clicks cannot reach
            // onClick until this method has returned the view.
            initViews();

            // Created once per fragment instance along with the view.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();

            } catch (Exception e) {
            }

            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange freq : irTransmitter.getCarrierFrequencies()) {
                        freq.getMinFrequency();
                        freq.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // Returns the cached view on repeat calls.
        return rootView;
    }

    // Turns a hex IR code into "carrier frequency,duration,duration,..." for the emitter.
    protected String buildIrPattern(String pattern) {
        // Starts as the input, so if any step below throws, the original hex string is returned
        // unchanged.
        String outcome = pattern;

        try {

            // Copied into an ArrayList because Arrays.asList is fixed-size and remove would throw
            // UnsupportedOperationException.
            List<String> buttonBytesList = new ArrayList<>(Arrays.asList(pattern.split(" ")));

            // The first word is discarded without being read.
            buttonBytesList.remove(0);
            // The second word is parsed as hex and kept as the frequency word, e.g. 006D = 109.
            final int frequency = Integer.parseInt(buttonBytesList.remove(0), 16);
            // The third and fourth words are discarded as well, leaving only the duration words in
            // the list.
            buttonBytesList.remove(0);
            buttonBytesList.remove(0);
            // Each remaining hex word is replaced in place by its value times 26, e.g. 0015 = 21
            // becomes 546 and 0040 = 64 becomes 1664.
            for (int j = 0; j < buttonBytesList.size(); j++) {
                int freqCycles = Integer.parseInt(buttonBytesList.get(j), 16);
                buttonBytesList.set(j, Integer.toString(freqCycles * 26));
            }

            // The derived frequency is inserted at index 0, after the loop, so it is not
            // multiplied by 26; 109 gives 38028 and 108 gives 38380.
            buttonBytesList.add(0, Integer.toString((int) (1000000d / (frequency * 0.241246d))));
            // Reset only after all parsing has succeeded, so a failure never returns a half-built
            // string.
            outcome = "";
            for (String s : buttonBytesList) {
                // Every value, the last one included, is followed by a comma, which
                // transmitIrCode's split tolerates.
                outcome = outcome + s + ",";
            }
        } catch (Exception e) {

        }
        // A pattern with fewer than four words, or with a word that is not hex, throws inside the
        // try and comes back unchanged.
        return outcome;
    }

    /**
     * Public entry point for sending one key by view id; transmitIrCode handles its own errors, so
     * control always reaches the vibration below.
     */
    public void onRemoteKey(int code) {
        try {
            transmitIrCode(code);
        } catch (Exception e) {

        }

        // The phone vibrates for 100 ms on every call, even when no IR hardware was found or the
        // send failed.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 on; older versions use the long-duration vibrate
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR key passes its own view id, which is also its irCodes key, so adding a key needs
        // a put in initViews, a listener and a case here.
        switch (v.getId()) {
            case R.id.power:
                onRemoteKey(R.id.power);
                break;

            case R.id.voldown:
                onRemoteKey(R.id.voldown);
                break;

            case R.id.volup:
                onRemoteKey(R.id.volup);
                break;

            case R.id.chanel_up:
                onRemoteKey(R.id.chanel_up);
                break;


            case R.id.chanel_down:
                onRemoteKey(R.id.chanel_down);
                break;

            case R.id.mute:
                onRemoteKey(R.id.mute);
                break;

            case R.id.btn_av:
                onRemoteKey(R.id.btn_av);
                break;

            case R.id.chanel_list:
                onRemoteKey(R.id.chanel_list);
                break;

            case R.id.index:
                onRemoteKey(R.id.index);
                break;

            case R.id.btn_one:
                onRemoteKey(R.id.btn_one);
                break;


            case R.id.btn_two:
                onRemoteKey(R.id.btn_two);
                break;

            case R.id.btn_three:
                onRemoteKey(R.id.btn_three);
                break;

            case R.id.btn_four:
                onRemoteKey(R.id.btn_four);
                break;

            case R.id.btn_five:
                onRemoteKey(R.id.btn_five);
                break;

            case R.id.btn_six:
                onRemoteKey(R.id.btn_six);
                break;

            case R.id.btn_seven:
                onRemoteKey(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                onRemoteKey(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                onRemoteKey(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                onRemoteKey(R.id.btn_zero);
                break;


            case R.id.button_up:
                onRemoteKey(R.id.button_up);
                break;

            case R.id.button_right:
                onRemoteKey(R.id.button_right);
                break;

            case R.id.button_left:
                onRemoteKey(R.id.button_left);
                break;

            case R.id.button_down:
                onRemoteKey(R.id.button_down);
                break;

            case R.id.button_ok:
                onRemoteKey(R.id.button_ok);
                break;

            case R.id.menu:
                onRemoteKey(R.id.menu);
                break;

            case R.id.r_buttton:
                onRemoteKey(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onRemoteKey(R.id.g_buttton);
                break;

            case R.id.y_buttton:
                onRemoteKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                onRemoteKey(R.id.b_buttton);
                break;

            // Sends no IR code; it flips which of the d-pad layout and the number layout is
            // visible.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all of its ancestors are visible.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation failures are ignored, so the visibility change still completes and
                    // numbersLayout is shown below.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the d-pad layout fades back in and the number layout is
                    // hidden before its animation is set.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }

}
