/*
 * Turns taps on an on-screen TV remote into infrared bursts. onCreateView inflates the layout once
 * and calls initViews, which binds the buttons, optionally skins them with theme images from app
 * storage, and fills irCodes. Each irCodes entry is a view id mapped to a "carrier,duration,...,"
 * string that parseIrSignal builds from space-separated hex words. onClick passes a tapped id to
 * sendCommand, which has sendIrCode split the stored string and hand it to the IrEmitter, then
 * vibrates; the numpad button instead swaps the d-pad panel for the number panel. rootView,
 * context, irCodes and irTransmitter must all be set before the first tap.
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
 * A remote-control fragment that is its own click listener, so one onClick handles every button
 * and routes on the view id.
 */
public class HaierRemoteFragment36 extends Fragment implements View.OnClickListener {

    /**
     * Bound in initViews. Every one of these except numpadButton has a pattern in irCodes under
     * the same view id.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton,
            channelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton,
            sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton,
            menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Hidden unconditionally in initViews.
     */
    LinearLayout topLayout;
    /**
     * Only one of these two panels is visible at a time; the numpad button toggles between them.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * A raw SparseArray, so get returns Object; sendIrCode turns it back into text with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after initViews has run, so it is null until then; taps can
     * only arrive later.
     */
    IrEmitter irTransmitter;
    /**
     * Refreshed on every onCreateView. Preferences, theme paths, toasts and the vibrator all read
     * it.
     */
    Context context;
    /**
     * Cached across onCreateView calls so the layout, listeners and codes are built only once per
     * fragment instance.
     */
    View rootView;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog irNotifier;

    /**
     * Needs rootView already inflated and context already set, because both are read straight
     * away. It runs once per inflated rootView.
     */
    private void initViews() {


        irNotifier = new ExitDialog(getActivity());

        // A missing preference reads as "default", and then no theme is applied. applyTheme does
        // its own view lookups, so it does not depend on the fields assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // This remote never shows the top layout.
        topLayout.setVisibility(View.GONE);

        // Every pattern is converted once here, so a tap only has to split the string and parse
        // integers.
        irCodes = new SparseArray();

        // These volume codes use carrier word "006E" (110). parseIrSignal turns that into 1000000
        // / (110 * 0.241246) ≈ 37683 Hz, and the first duration "0156" (342) into 342 * 110 *
        // 0.241246 ≈ 9075.
        irCodes.put(R.id.voldown, parseIrSignal("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.volup, parseIrSignal("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F3 0156 0055 0015 05F3"));
        irCodes.put(R.id.chanel_up, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.chanel_down, parseIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
        irCodes.put(R.id.mute, parseIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
        // The lowercase hex is accepted, because Integer.parseInt with radix 16 is
        // case-insensitive. parseIrSignal drops the two count words whatever their values.
        irCodes.put(R.id.btn_av, parseIrSignal("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        // The leading space is removed by trim in parseIrSignal. Without it, split(" ") would put
        // an empty word first, and the first remove would take that empty word instead of word 0.
        irCodes.put(R.id.chanel_list, parseIrSignal(" 0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.index, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E48"));
        irCodes.put(R.id.btn_one, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_two, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
        irCodes.put(R.id.btn_three, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_four, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_five, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_six, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E40"));
        irCodes.put(R.id.btn_seven, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E42"));
        irCodes.put(R.id.btn_eight, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E42"));
        irCodes.put(R.id.btn_nine, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_zero, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E41"));
        irCodes.put(R.id.power, parseIrSignal("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0040 0016 0016 0016 0015 0015 0040 0015 0015 0016 0015 0016 0016 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0016 0015 0016 0016 0015 0016 0015 0016 0040 0016 003F 0015 0041 0015 0040 0015 05FD 0157 0056 0015 0E4D"));
        irCodes.put(R.id.menu, parseIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E49"));
        irCodes.put(R.id.r_buttton, parseIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));
        irCodes.put(R.id.g_buttton, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.y_buttton, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.b_buttton, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.button_up, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.button_left, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
        irCodes.put(R.id.button_right, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E47"));
        irCodes.put(R.id.button_down, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_ok, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));

        // Every bound button, numpadButton included, reports to this fragment. An id also needs a
        // case in onClick to do anything.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // numpadButton has no IR pattern; onClick handles it as a panel toggle instead.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }


    /**
     * Looks up the converted string for a view id, takes the part before the first comma as the
     * carrier, and parses the rest into the pattern array passed to transmit. For example,
     * "38028,8993,4496," splits into three parts, so freq is 38028 and pat is {8993, 4496}.
     */
    private void sendIrCode(int button) {

        try {
            // Nothing is transmitted without an emitter; the user gets irNotifier instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields "null" here, so the parseInt below throws
                // NumberFormatException, and the catch shows the error toast.
                String cmd = String.valueOf(irCodes.get(button));
                // parseIrSignal leaves a trailing comma, but String.split drops trailing empty
                // strings, so the last element is the final duration and not "".
                String[] pattern = cmd.split(",");
                int freq = Integer.parseInt(pattern[0]);
                int[] pat = new int[pattern.length - 1];
                for (int j = 0; j < pat.length; j++)
                    pat[j] = Integer.parseInt(pattern[j + 1]);
                irTransmitter.transmit(freq, pat);

            } else {
                // Logged before the dialog, so the missing-emitter case shows up in logcat too.
                Log.e("LOG", "not supported options");
                irNotifier.show();

            }


        } catch (NullPointerException e) {
            // Every failure, such as a lookup miss, a string parseIrSignal could not convert, or a
            // transmit error, ends in the same long toast. Nothing reaches sendCommand.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs each theme image name with the view that receives it and loads <filesDir>/<theme
     * folder>/<name>.png into that view. It then pads every view except the three backgrounds:
     * 20sdp for the four d-pad arrows, 7sdp for the rest. It runs only when the theme preference
     * is not "default".
     */
    private void applyTheme() {
        // Each name must match a .png file name in the theme folder. Several buttons are skinned
        // through a separate background view such as power_bg, not through the view that receives
        // clicks.
        List<MD_ThemeModelObject> themeModelObjectList = new ArrayList();
        themeModelObjectList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjectList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjectList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjectList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjectList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjectList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjectList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjectList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjectList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjectList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : themeModelObjectList) {
            // With a theme folder "blue", the "power" entry resolves to filesDir +
            // "/blue/power.png". The preference default is "/" here, but initViews only calls this
            // method when a non-default folder is stored.
            String path1 = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            // The theme folder itself, whose contents are listed to the debug log once per theme
            // object.
            String path2 = context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File f = new File(path2);
            File file[] = f.listFiles();
            // listFiles returns null when the folder is missing or is not a directory, so the loop
            // is skipped and not run on null.
            if (file != null) {
                for (File file1 : file) {
                    Log.d("files", file1.getName());
                }
            }

            // Glide ties the load to this fragment's lifecycle and sets the image later, off the
            // calling thread, so this loop does not wait for file reads.
            Glide.with(this).load(path1).into(object.getImage());

            // theme_bg_iv, ch_updown_background and vol_updown_back keep their existing padding.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                // getDimension returns pixels as a float; the cast truncates toward zero before
                // setPadding.
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left"))
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                else
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

            }
        }

    }

    /**
     * context is refreshed on every call, but the layout is inflated only when no rootView is
     * cached. Later calls return the same view with its listeners and codes intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getContext();

        // On reuse, initViews and the emitter creation are skipped, so the existing irCodes and
        // irTransmitter stay as they were.
        if (rootView == null) {

            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter exists. This works because nothing in initViews touches
            // the emitter, and taps arrive only after onCreateView returns.
            initViews();


            // The single emitter used by every later sendIrCode call.
            irTransmitter = IrEmitter.create(context);

            // Probes the emitter and walks its reported carrier ranges. Any exception here is
            // swallowed, so onCreateView still returns the inflated view.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange freq : freqs) {
                        int minFreq = freq.getMinFrequency();
                        int maxFreq = freq.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }
        // Returned whether freshly inflated or cached.
        return rootView;
    }

    /**
     * Converts a space-separated hex code into "carrier,duration,duration,...,". Word 0 is
     * dropped, word 1 gives the carrier, and words 2 and 3 (the burst pair counts) are dropped.
     * Every remaining word becomes a duration, so both counted sequences go out back to back as
     * one pattern. Example: "0000 006D 0022 0002 0156 00AB ..." gives "38028,8993,4496,...".
     */
    protected String parseIrSignal(String signal) {

        // Holds the hex word in each step of the loop and is then replaced by its decimal
        // duration.
        String frequency;
        String code;
        // Starts as the raw input, so any failure before the final join returns the signal
        // unchanged. The unconverted text then fails to parse in sendIrCode.
        String pattern = signal;

        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the remove and add
            // calls below would throw UnsupportedOperationException on it.
            List<String> list = new ArrayList<>(Arrays.asList(signal.trim().split(" ")));

            // Remove the modulation format
            list.remove(0);

            // Convert frequency to number and calculate carrier value
            frequency = list.remove(0);
            // i is kept because it scales every duration in the loop below, as well as giving the
            // carrier here.
            int i = Integer.parseInt(frequency, 16);
            // The cast truncates toward zero. For example, "006D" (109) gives 1000000 / 26.295814
            // ≈ 38028, the figure in the method comment.
            frequency = Integer.toString((int) (1000000 / (i * 0.241246)));

            // Remove the burst pair counts
            list.remove(0);
            // After these four removals only duration words remain, and index 0 is the first
            // duration.
            list.remove(0);

            // Convert the rest of the list
            for (int j = 0; j < list.size(); j++) {
                // Each word is replaced in place, so the list size and order stay the same as the
                // remaining input.
                code = list.get(j);
                // Every duration word is hex times the carrier period, i * 0.241246 µs, truncated.
                // For example, with "006D", "0015" (21) becomes 552 and "0040" (64) becomes 1682.
                code = Integer.toString((int) (Integer.parseInt(code, 16) * i * 0.241246));
                // Once this loop ends, the list holds only decimal durations, ready for the
                // carrier to go in front.
                list.set(j, code);
            }

            // Add the carrier frequency in front
            list.add(0, frequency);

            // Convert list to pattern
            pattern = "";
            // Every item, including the last, gets a comma after it. sendIrCode relies on split
            // dropping that trailing empty piece.
            for (String item : list) {
                pattern += item + ",";
            }
        } catch (Exception e) {

        }
        // Either the full converted pattern or, after any exception, the original signal.
        return pattern;

    }


    /**
     * Tries to send the code for the given view id and then vibrates for 100 ms either way, even
     * when no emitter exists or the send failed.
     */
    public void sendCommand(int button) {
        try {
            // sendIrCode already catches everything itself, so this wrapper only guards the call.
            sendIrCode(button);
        } catch (Exception e) {
        }

        // Uses the context captured in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (Android O); older devices use the plain duration
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each IR case passes its own view id to sendCommand, which must match a key put into irCodes.
     * The numpad case toggles panels instead, and an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        // The cases compare view ids from R, which this switch requires to be compile-time
        // constants.
        switch (view.getId()) {
            case R.id.power:
                sendCommand(R.id.power);
                break;
            case R.id.voldown:
                sendCommand(R.id.voldown);
                break;
            case R.id.volup:
                sendCommand(R.id.volup);
                break;
            case R.id.chanel_up:
                sendCommand(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendCommand(R.id.chanel_down);
                break;

            case R.id.mute:
                sendCommand(R.id.mute);
                break;

            case R.id.btn_av:
                sendCommand(R.id.btn_av);
                break;

            case R.id.chanel_list:
                sendCommand(R.id.chanel_list);
                break;

            case R.id.index:
                sendCommand(R.id.index);
                break;

            case R.id.btn_one:
                sendCommand(R.id.btn_one);
                break;

            case R.id.btn_two:
                sendCommand(R.id.btn_two);
                break;

            case R.id.btn_three:
                sendCommand(R.id.btn_three);
                break;

            case R.id.btn_four:
                sendCommand(R.id.btn_four);
                break;

            case R.id.btn_five:
                sendCommand(R.id.btn_five);
                break;

            case R.id.btn_six:
                sendCommand(R.id.btn_six);
                break;

            case R.id.btn_seven:
                sendCommand(R.id.btn_seven);
                break;

            case R.id.btn_eight:
                sendCommand(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                sendCommand(R.id.btn_nine);
                break;

            case R.id.btn_zero:
                sendCommand(R.id.btn_zero);
                break;

            case R.id.button_up:
                sendCommand(R.id.button_up);
                break;

            case R.id.button_left:
                sendCommand(R.id.button_left);
                break;

            case R.id.button_right:
                sendCommand(R.id.button_right);
                break;

            case R.id.button_down:
                sendCommand(R.id.button_down);
                break;

            case R.id.button_ok:
                sendCommand(R.id.button_ok);
                break;

            case R.id.menu:
                sendCommand(R.id.menu);
                break;

            case R.id.r_buttton:
                sendCommand(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                sendCommand(R.id.g_buttton);
                break;

            case R.id.numpad_buttton:

                // isShown is true only when the view and all its ancestors are visible and it is
                // attached. The first tap therefore hides the d-pad panel and shows the number
                // panel, and the next tap reverses that.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands. The try
                        // keeps a failure there from stopping the visibility change on the next
                        // line.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the try, so the number panel still appears even if the animation
                    // calls throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is switched before the animations start, so the panels change
                    // even if the try block below fails.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                // No IR code is sent and there is no vibration for this button.
                break;

            // Y and B, like R and G, send their own patterns with no extra handling.
            case R.id.y_buttton:
                sendCommand(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                sendCommand(R.id.b_buttton);
                break;
        }

    }

}
