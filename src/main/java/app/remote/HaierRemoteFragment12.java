/*
 * Shows a remote-control screen whose buttons send infrared patterns through an IrEmitter and give
 * a short vibration on each press. onCreateView inflates the layout once, records the activity as
 * context and calls initViews. initViews finds the views, may load theme images from app storage,
 * turns one hex string per button into a "carrier,pulse,pulse,..." string with buildIrPattern, and
 * registers the fragment as the click listener. A click goes from onClick to onButtonPressed and
 * sendIrCode, which splits the stored string and hands the carrier and pulses to the emitter; the
 * numpad button only swaps which of two layouts is visible. The context, the view fields and the
 * irCodes map are shared by these steps, so the context must be set before initViews and the map
 * filled before any click.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each pressable remote button is an ImageView whose resource id also serves as the key of its IR
 * pattern, and the fragment itself is the one click listener for all of them.
 */
public class HaierRemoteFragment12 extends Fragment implements View.OnClickListener {
    /**
     * Looked up once in initViews from rootView; they stay null until onCreateView has run, so no
     * handler may be reached before that.
     */
    ImageView power,volDown,volUp,channelUp,channelDown,mute,btnAv,channelList,indexButton,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero
            ,buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk, menuButton,rButton,gButton,numpadButton,yButton,bButton;
    /**
     * Inflated only on the first onCreateView call and kept afterwards, so later calls hand back
     * the same view tree with its listeners and map already in place.
     */
    View rootView;
    /**
     * The two layouts that the numpad button swaps; after each toggle one is set VISIBLE and the
     * other GONE.
     */
    RelativeLayout numbersLayout,buttonsLayout;
    /**
     * Found in initViews and hidden there unconditionally.
     */
    LinearLayout topLayout;
    /**
     * Raw SparseArray keyed by view id; each value is a String made by buildIrPattern, so reading
     * it back goes through String.valueOf. A missing key yields null, which String.valueOf(Object)
     * turns into the text "null".
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews has run; sendIrCode uses it, and a
     * NullPointerException from using it before then ends in the error toast.
     */
    IrEmitter irTransmitter;
    /**
     * Taken from getActivity in onCreateView before initViews, because the AppPrefs lookups, theme
     * file paths and toasts all read it.
     */
    Context context;
    /**
     * Shown by sendIrCode when the emitter reports no IR hardware.
     */
    ExitDialog fallback;

    /**
     * Binds views, builds the IR map and attaches listeners; it runs once per inflation and needs
     * rootView and context to be set already.
     */
    private void initViews() {

        // Built from the activity up front, so sendIrCode can show it without creating anything at
        // click time.
        fallback = new ExitDialog(getActivity());
        // Any folder name other than "default" counts as a chosen theme; applyTheme then reads
        // PNGs from that folder under the app's files directory.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")) {
            applyTheme();
        }

        // Each of these lookups must find its view: the setOnClickListener calls further down
        // dereference every field, so an id absent from the layout would throw there.
        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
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

        buttonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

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

                // topLayout is hidden for this remote whatever visibility the layout file gives
                // it.
                topLayout.setVisibility(View.GONE);


        // The map is filled only when initViews runs, which onCreateView limits to the first
        // inflation; each IR button id below gets one converted pattern string, and numpad_buttton
        // has no entry because its click only toggles layouts.
        irCodes = new SparseArray();

        //    hex codes per button, converted to frequency and pulse pattern
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        // Every entry goes through the same conversion; a string that buildIrPattern cannot parse
        // is stored unchanged and only fails later, when sendIrCode tries to read its first field
        // as a number.
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E40"));

        // Every bound button, numpad included, reports to onClick, which routes by view id.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
        indexButton.setOnClickListener(this);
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

        // With a theme chosen, applyTheme runs here again, now after the views, codes and
        // listeners are set up.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")) {
            applyTheme();
        }

    }

    /**
     * Turns the stored "carrier,pulse,..." string for a view id into an int carrier and an int
     * pattern and passes both to the emitter. For "38028,8866,4446,546," the split gives four
     * fields, because String.split drops the trailing empty one, so the carrier is 38028 and the
     * pattern is {8866, 4446, 546}.
     */
    private void sendIrCode(int buttonId) {
        // Both catch blocks show the same toast, so a missing code, a non-numeric field or a null
        // emitter all end in that one message instead of a crash.
        try {
            // hasIrEmitter is asked on every press rather than cached in a field.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry becomes "null" here, which gives one field, an empty pattern
                // and a NumberFormatException when the carrier is parsed below.
                String parts[] = String.valueOf(irCodes.get(buttonId)).split(",");
                // The first field is the carrier, so the pattern holds one element fewer than the
                // split result.
                int pattern[] = new int[parts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                }
                // The carrier passed here is the integer that buildIrPattern computed, not the hex
                // header field of the raw string.
                irTransmitter.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                // Without an emitter nothing is transmitted; the log line is followed by the
                // fallback dialog.
                Log.e("LOG", "not supported options");
                fallback.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads one PNG per themed view from filesDir/<theme folder>/<name>.png with Glide, then pads
     * most of the images so the artwork sits inside its button. It reads rootView and context, so
     * it can only run after both are set.
     */
    private void applyTheme() {

        // Rebuilt on every call, so each call reloads all images and reapplies padding.
        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList<>();

        // The string is the PNG base name looked up in the theme folder, and the view may be a
        // separate background view: "power" fills power_bg, not the power button.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));

        // Background pieces whose file names match their own view id names.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));

        // The arrow and OK images load straight into the buttons themselves, which keep their
        // click listeners.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));

        // The digit images likewise go into the digit buttons directly.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));

        // One of the entries the padding step below leaves untouched.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));

        themeModelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));

        // The r, g, numpad, y and b images go into their _bg views; numpad_buttton gets an image
        // even though it sends no IR code.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));

        // The theme_bg_iv image; the padding step skips it.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject o : themeModelObjectArrayList) {
            // The folder preference is read with "/" as its default here, unlike the "default"
            // used by initViews; since applyTheme only runs when the value differs from "default",
            // the stored folder is what ends up in the path. Example: folder "blue" and name
            // "power" give <filesDir>/blue/power.png.
            String selectedThemePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + o.getName() + ".png";

            // The directory listing is only logged and does not change what is loaded;
            // File.listFiles returns null when the path is not a readable directory, hence the
            // check below.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] list = dir.listFiles();

            if (list != null) {
                for (File file : list) {
                    Log.d("files", file.getName());
                }
            }


            // Glide loads the file asynchronously; the call returns before the image is shown, and
            // the padding below is applied straight away.
            Glide.with(this).load(selectedThemePath).into(o.getImage());


            // Padding rules: theme_bg_iv, ch_updown_background and vol_updown_back keep their
            // padding; the four arrow buttons get _20sdp on every side; every other entry,
            // button_ok and dpad_background included, gets _7sdp.
            if (!o.getName().equals("theme_bg_iv")) {
                if (!(o.getName().equals("ch_updown_background") || o.getName().equals("vol_updown_back"))) {
                    if (o.getName().equals("button_up") || o.getName().equals("button_right") || o.getName().equals("button_down") || o.getName().equals("button_left") ) {
                        o.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                    } else {
                        // getDimension returns pixels as a float, which the int cast truncates
                        // before use.
                        o.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                    }


                }
            }

        }
    }


    /**
     * Sets up the view only when rootView is null, so a fragment whose view is destroyed and
     * recreated reuses the old tree and skips initViews and emitter creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must be assigned before initViews, whose preference reads and applyTheme use it.
        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false, so the fragment framework attaches the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter is assigned; the emitter is used only from sendIrCode,
            // where a null emitter would end in the generic toast.
            initViews();

            //ir init

            irTransmitter = IrEmitter.create(context);
            // A first hasIrEmitter probe whose result is discarded; any exception it throws is
            // swallowed so view creation goes on.
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception e) {
            }

            //supported carrier frequency ranges are queried but not used
            try {
                // A failure in this query is swallowed, so onCreateView still returns the view.
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        // Returned on every call, including those that skipped setup above.
        return rootView;

    }

    //hex code to "frequency,pulse,pulse,..." conversion; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String raw) {

        // The input stays the result until the loop below rebuilds it, so any exception leaves the
        // original hex string as the return value.
        String pattern = raw;

        try {

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
            // remove and add calls below would throw on it.
            List<String> parts = new ArrayList<>(Arrays.asList(raw.split(" ")));
            // The first field is dropped unread.
            parts.remove(0);

            // The second field, read as hex, drives the carrier; for "006D" this is 109.
            int freqParam = Integer.parseInt(parts.remove(0), 16);
            // The third and fourth fields are discarded unread, so what remains is the list of
            // durations.
            parts.remove(0);
            parts.remove(0);

            // Each remaining hex value is multiplied by 26: "0155" is 341 and becomes 8866, "00AB"
            // is 171 and becomes 4446, "0015" is 21 and becomes 546, "0040" is 64 and becomes
            // 1664.
            for (int i = 0; i < parts.size(); i++) {
                int part = Integer.parseInt(parts.get(i), 16) * 26;
                parts.set(i, Integer.toString(part));
            }

            // With freqParam 109 the divisor is 109 × 0.241246 ≈ 26.2958, and 1000000 / 26.2958 ≈
            // 38028.9, which the int cast truncates to 38028; "006C" (108) gives 38380. A
            // freqParam of 0 divides by 0.0, giving Infinity, which casts to Integer.MAX_VALUE.
            int carrier = (int) (1000000 / (freqParam * 0.241246));
            // The carrier goes first, the order sendIrCode expects when it reads parts[0].
            parts.add(0, Integer.toString(carrier));

            pattern = "";
            // Leaves a trailing comma, as in "38028,8866,4446,...,"; sendIrCode's split(",") drops
            // the empty last field, so it adds no extra pulse.
            for (String part : parts) pattern += part + ",";

        } catch (Exception e) {
        }
        // Returns the converted string, or the raw input if the split, a list removal or a hex
        // parse failed, for example with fewer than four fields.
        return pattern;
    }

    /**
     * Sends the IR pattern for the given view id and then vibrates for 100 ms; the vibration
     * happens whether or not the send worked, since sendIrCode handles its own failures.
     */
    public void onButtonPressed(int btn) {

        //send code
        try {
            // sendIrCode already catches Exception, so this outer catch only matters if its own
            // toast handling throws.
            sendIrCode(btn);
        } catch (Exception e) {
        }

        // Looked up on each press from the stored context.
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        //vibrate device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the one-shot effect is used; older releases take the plain millisecond
            // overload, 100 ms in both cases.
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }

    }

    /**
     * Routes each click by view id: every listed id except numpad_buttton goes straight to
     * onButtonPressed, and an id not listed passes through the switch with no effect.
     */
    @Override
    public void onClick(View v) {

        // Case labels must be compile-time constants, so this switch depends on the R.id
        // values being constant.
        switch (v.getId()) {

            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;

            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;

            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;

            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;

            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;

            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;

            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;

            // Sends no IR code; it switches between the button panel and the number panel.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so with a
                // hidden parent this branch is skipped and the button panel is made visible
                // instead.
                if (buttonsLayout.isShown()) {
                    buttonsLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are shared static fields of MD_Select_tv_Brands; any
                        // exception from using them is swallowed so the visibility change still
                        // takes effect.
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after the animation attempt, so a failed animation still leaves
                    // the numbers shown.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse of the branch above: the button panel comes back and the number
                    // panel is hidden before the fades start.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            // Like the other IR keys, y_buttton and b_buttton only forward their own id, which
            // must have an entry in irCodes to transmit anything.
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;

        }
    }

}
