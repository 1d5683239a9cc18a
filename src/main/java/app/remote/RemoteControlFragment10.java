/*
 * A TV remote screen that sends infrared codes when its buttons are tapped. onCreateView inflates
 * the layout once and calls bindViews, which may reskin the buttons with PNG files from the app's
 * files folder, looks up every button and builds a table from view id to a
 * "frequency,duration,..." string made by toPulseString. Taps go through onClick to pressKey,
 * which calls sendIrCommand to transmit the stored string through IrEmitter and then vibrates. The
 * numpad button sends nothing; it swaps which of two panels is visible. bindViews needs rootView
 * and context to be set first, and irManager must exist before the first tap.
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
 * Fragment that holds the whole remote: it owns the views, the code table and the emitter, and it
 * listens to all the button clicks itself.
 */
public class RemoteControlFragment10 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so that when the fragment's view is created again, onCreateView
     * hands back this same view with its listeners and theme images already set up.
     */
    View rootView;
    Context context;
    IrEmitter irManager;
    /**
     * Raw SparseArray keyed by button view id. Each value is the String that toPulseString returns
     * for that button. The numpad button has no entry because onClick never sends a code for it.
     */
    SparseArray irCodes;


    /**
     * Every button handled by onClick. All except numpadButton have an IR code in irCodes.
     */
    ImageView btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, btnOne,
            buttonLeft, power, volDown, volUp, chanelUp, chanelDown, mute, btnAv, chanelList, index, buttonRight, buttonDown,
            menu, buttonOk, rButton, gButton, bButton, yButton, numpadButton;
    /**
     * topLayout is hidden in bindViews. onClick toggles buttonsLayoutUpDown and numbersLayout
     * against each other when the numpad button is tapped.
     */
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Shown by sendIrCommand when the device reports no IR emitter.
     */
    ExitDialog toastHelper;


    /**
     * Runs only once per inflated rootView, from onCreateView. The theme is applied first, then
     * the views are looked up, then every code is converted, and only then are the listeners
     * attached, so a click can never reach an empty table.
     */
    private void bindViews() {
        toastHelper = new ExitDialog(getActivity());
        // "default" means no custom theme is chosen. Any other stored value is used by applyTheme
        // as a folder name under the app's files directory.
        String theme_currentPath = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!theme_currentPath.equals("default")) {
            applyTheme();
        }
        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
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
        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menu = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);


        // The top strip is always hidden on this remote, with or without a theme.
        topLayout.setVisibility(View.GONE);
        // The table is rebuilt each time bindViews runs. Every code is converted from hex to
        // decimal here, once, so a tap only has to split a ready string.
        irCodes = new SparseArray();
        // Each entry pairs a button id with the frequency and pulse string that toPulseString
        // makes from the hex code. These strings are sent exactly as stored; their contents are
        // not checked here.
        irCodes.put(R.id.voldown, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.volup, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.chanel_up, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.chanel_down, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.mute, toPulseString("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_av, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.chanel_list, toPulseString("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_two, toPulseString("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_three, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_four, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_five, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_six, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_seven, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_eight, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_nine, toPulseString("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_zero, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.power, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.menu, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.r_buttton, toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, toPulseString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_left, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_right, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_down, toPulseString("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_ok, toPulseString("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E50"));


        // Every button uses this fragment as its listener, and onClick tells them apart by view
        // id. A button that is found above but not registered here never sends anything.
        btnAv.setOnClickListener(this);
        power.setOnClickListener(this);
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

        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menu.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
        mute.setOnClickListener(this);
        index.setOnClickListener(this);

    }


    /**
     * Takes a view id, fetches its stored string and splits it on commas. Element 0 is the carrier
     * frequency and the rest are the durations passed to transmit. For example, "41451,260,520,"
     * splits to ["41451","260","520"], because split drops the trailing empty entry. That gives
     * frequency 41451 and pattern {260, 520}.
     */
    private void sendIrCommand(int key) {
        try {
            if (irManager.hasIrEmitter()) {
                // A raw SparseArray returns Object, so String.valueOf is used. For an id with no
                // entry it yields "null". That text then fails Integer.parseInt, and the generic
                // catch below shows the error toast.
                String irData = String.valueOf(irCodes.get(key));
                String[] pattern = irData.split(",");
                // One slot shorter than the split result, because the first element is the
                // frequency, not a duration.
                int[] irDataInt = new int[pattern.length - 1];
                for (int i = 0; i < irDataInt.length; i++) {
                    irDataInt[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The frequency is parsed last. A string that was never converted, such as the raw
                // hex text that toPulseString returns when it fails, has no commas, so this parse
                // throws and the error toast is shown.
                irManager.transmit(Integer.parseInt(pattern[0]), irDataInt);
            } else {
                // This branch is taken only when the emitter says there is no IR hardware. Nothing
                // is sent, a message is logged and the dialog is shown.
                Log.e("LOG", "not supported options");
                toastHelper.show();
            }
        } catch (NullPointerException e) {
            // Both catch blocks show the same toast. Any failure while looking up, parsing or
            // transmitting ends here and is not passed on to pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs each theme image name with the view that shows it. For each pair it loads
     * filesDir/<theme folder>/<name>.png into that view with Glide. The views are found directly
     * from rootView, which is why bindViews can call this before it looks up its own fields.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imageList = new ArrayList<>();

        imageList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imageList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imageList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imageList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject imgsList : imageList) {
            // The path is built from the stored folder name; here the fallback is "/" rather than
            // "default". applyTheme only runs once bindViews has seen a value other than
            // "default", so a folder name is stored by then.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + imgsList.getName() + ".png";
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder is missing or cannot be read. An empty array
            // stands in for it so the logging loop just does nothing.
            File[] files = dir.listFiles();
            for (File f : files != null ? files : new File[0]) {
                Log.d("files", f.getName());
            }
            // Glide loads the image asynchronously into the view. If a PNG for a name is missing,
            // that view simply does not receive the themed image, and the loop goes on to the next
            // entry.
            Glide.with(this).load(path).into(imgsList.getImage());
            // The three background images (theme_bg_iv, ch_updown_background and vol_updown_back)
            // keep their layout padding. Every other themed image gets padding so the button
            // artwork sits inside its bounds.
            if (!imgsList.getName().equals("theme_bg_iv") && !imgsList.getName().equals("ch_updown_background") && !imgsList.getName().equals("vol_updown_back")) {

                // The four d-pad arrows get the larger _20sdp inset. All remaining button images
                // get _7sdp on each side. getDimension returns pixels as a float, which is cut to
                // int.
                if (imgsList.getName().equals("button_up") || imgsList.getName().equals("button_right") || imgsList.getName().equals("button_down") || imgsList.getName().equals("button_left")) {
                    imgsList.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    imgsList.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }

            }
        }
    }

    /**
     * Fetches context on every call. When rootView already exists, the cached view is returned as
     * it is, so bindViews and the emitter setup run only the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            // Inflated with attachToRoot false, as the Fragment API requires; the fragment manager
            // attaches the returned view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // bindViews must come after inflation because it reads views from rootView. It also
            // needs context, which was set just above.
            bindViews();
            // The emitter is created after bindViews, but no code is sent before a click, so
            // irManager is set in time. Any exception from the emitter queries below is swallowed,
            // so the screen still appears on devices without IR.
            this.irManager = IrEmitter.create(context);
            try {
                this.irManager.hasIrEmitter();
                if (this.irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = this.irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returns either the newly inflated view or the cached one.
        return rootView;
    }


    // Converts a hex pulse code into "frequency,pulse,pulse,..." form
    protected String toPulseString(String signal) {
        // Falls back to the input itself if any step fails, so a malformed hex code reaches
        // sendIrCommand unchanged and fails there. Worked example: for "0000 0064 0001 0000 000A
        // 0014", the second field 0x64 = 100 is the carrier value. The two header fields are
        // skipped, 0x0A becomes 26*10 = 260 and 0x14 becomes 26*20 = 520. The frequency is
        // (int)(1e6 / (100*0.241246)) = 41451, so the result is "41451,260,520,".
        String pulseString = signal;
        try {
            // Fields must be separated by single spaces. Two spaces in a row would make an empty
            // field, Integer.parseInt would throw, and the original string would be returned.
            String[] numbers = signal.split(" ");
            List<String> pulses = new ArrayList<>(Arrays.asList(numbers));
            pulses.remove(0); // remove worthless "0000" string
            // The second field is read as hexadecimal and is used only to compute the frequency
            // placed at the front.
            int btnCarrir = Integer.parseInt(pulses.remove(0), 16);
            pulses.remove(0); // skip header field
            pulses.remove(0); // skip header field

            // After the four header fields are removed, every remaining field is a hex duration.
            // Each one is multiplied by 26 and stored back in decimal, in place.
            for (int i = 0; i < pulses.size(); ++i) {
                int temp = 26 * (Integer.parseInt(pulses.get(i), 16));
                pulses.set(i, Integer.toString(temp));
            }
            // Put at index 0 so that sendIrCommand finds the frequency as the first
            // comma-separated element. The division by a double result is truncated toward zero by
            // the int cast.
            pulses.add(0, Integer.toString((int) (1E06 / (btnCarrir * 0.241246))));

            // Every element, including the last, is followed by a comma. The trailing comma is
            // harmless because String.split drops trailing empty strings.
            pulseString = "";
            for (String pulse : pulses) {
                pulseString += pulse + ",";
            }
        } catch (Exception e) {
        }
        // Either the comma-separated form, or the original space-separated hex if parsing threw
        // before this point.
        return pulseString;
    }

    /**
     * Sends the code for the given view id and then always vibrates for 100 ms. Because
     * sendIrCommand catches its own errors, the vibration happens even when nothing was
     * transmitted.
     */
    public void pressKey(int id) {
        try {
            sendIrCommand(id);
        } catch (Exception e) {

        }

        // The vibrator comes from context, which onCreateView set, so a key press must happen
        // after the view has been created.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a one-shot VibrationEffect with the default amplitude is used. Older
            // releases fall back to the vibrate(long) call below.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }


    /**
     * Each IR button passes its own view id to pressKey, and that id is also the key into irCodes.
     * A new button needs a case here, an irCodes entry and a listener in bindViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Instead of sending a code, this toggles between the d-pad panel and the number
            // panel. Exactly one of the two ends up visible after each tap.
            case R.id.numpad_buttton:
                // isShown also checks the parent views, so if an ancestor were hidden, the else
                // branch would run and make the d-pad visible.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields read from another class. Any
                        // exception here is ignored, so the visibility change above, and the one
                        // that follows, still happen without animation.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Here the panels switch back: the d-pad is shown and the numbers are hidden
                    // before the fade-in and fade-out are applied.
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
