/*
 * Drives an on-screen TV remote. onCreateView inflates the layout once and calls initViews, which
 * may apply a stored theme, binds the buttons, converts a fixed set of hex IR codes into
 * comma-separated strings with parseIrCode, and stores them in irCodes keyed by view ID. A click
 * reaches onClick, which either swaps the direction-pad and number-pad layouts or passes the view
 * ID to pressKey. pressKey calls sendIrCommand, which looks up the stored string, splits it into a
 * carrier frequency and pulse durations, and hands them to the IrEmitter, then vibrates. The
 * fields rootView, context, irCodes and irTransmitter are set in onCreateView, so it must run
 * before any click is handled.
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
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnClickListener itself, so a single onClick serves every button that initViews
 * registers, and the button is told apart only by its view ID.
 */
public class HaierRemoteFragment46 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls. Every findViewById lookup in initViews and
     * applyTheme goes through it, so both methods need it to be non-null.
     */
    View rootView;
    /**
     * Created in onCreateView after initViews. sendIrCommand asks it whether IR hardware exists
     * before transmitting, and uses it to send frequency and durations.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from layout view ID to the string built by parseIrCode. IDs with no entry,
     * such as numpad_buttton, return null on lookup, which sendIrCommand turns into the string
     * "null".
     */
    SparseArray irCodes;
    /**
     * Set from getActivity at the start of every onCreateView call. It is used for preferences,
     * the files directory, toasts and the vibrator service.
     */
    Context context;
    /**
     * Shown by sendIrCommand when the device reports that it has no IR emitter.
     */
    ExitDialog noIrSupportDialog;

    /**
     * These button views are kept only to register this fragment as their click listener. The IR
     * code for each press is looked up by the clicked view's ID, not through these references.
     */
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;
    /**
     * Toggled by the numpad button. After each toggle one of these two layouts is VISIBLE and the
     * other GONE.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Hidden unconditionally in initViews for this remote.
     */
    LinearLayout topLayout;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView btnAv;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView btnOne;

    /**
     * Must run after rootView is inflated, because every lookup goes through it. Binds views,
     * fills irCodes and registers listeners. If one of these IDs were absent from the inflated
     * layout, findViewById would return null and the matching setOnClickListener call would throw.
     */
    private void initViews() {
        // A theme is applied only when the stored folder preference differs from "default".
        // applyTheme does its own lookups on rootView, so it does not depend on the fields
        // assigned further down.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Created up front so sendIrCommand can show it on any later press without building it at
        // that point.
        noIrSupportDialog = new ExitDialog(getActivity());
        // Same check as above. When a theme is set, applyTheme runs a second time and reloads
        // every image.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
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
        topLayout.setVisibility(View.GONE);
        // Each code is converted once here, so a click only has to split a ready string. Keys are
        // layout view IDs, so onClick can pass view.getId() straight through. If parseIrCode
        // cannot read a code, it stores the raw text, and pressing that button later fails in
        // sendIrCommand and shows a toast.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0670 0154 0055 0016 0670"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0015 0E44"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0677 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AA 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0670 0155 0055 0016 0E38"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0671 0155 0055 0015 0E3C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0015 0E3E"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0672 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0678 0157 0055 0015 0678"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0674 0155 0055 0016 0674"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0679 0156 0055 0016 0679"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0677 0156 0055 0016 0677"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0156 0055 0015 0E48"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0678 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0679 0156 0055 0015 0E48"));
        // Every button routes to onClick in this fragment, including numpad_buttton, which has no
        // IR entry and is handled there as a layout toggle.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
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
    }

    /**
     * Turns the stored string back into numbers: element 0 is the carrier frequency and the rest
     * are durations. For "41451,416,832," split drops the trailing empty string and gives three
     * parts, so the duration array has two entries, 416 and 832.
     */
    private void sendIrCommand(int buttonId) {
        try {
            // Without an emitter nothing is parsed. The message is logged and the dialog is shown
            // instead.
            if (this.irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry gives "null", which splits to one element. The
                // duration array is then empty, and parsing "null" as the frequency throws
                // NumberFormatException, which ends in the toast below.
                String[] IrCodes = String.valueOf(this.irCodes.get(buttonId)).split(",");
                int[] convertedIrCodes = new int[(IrCodes.length - 1)];
                for (int i = 0; i < convertedIrCodes.length; i++) {
                    convertedIrCodes[i] = Integer.parseInt(IrCodes[i + 1]);
                }
                // Frequency and durations go to the emitter together. The return skips the
                // no-emitter branch below.
                this.irTransmitter.transmit(Integer.parseInt(IrCodes[0]), convertedIrCodes);
                return;
            }
            Log.e("LOG", "not supported options");
            this.noIrSupportDialog.show();
        } catch (NullPointerException e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each image name with the view it skins. For each pair it loads
     * files-dir/theme-folder/name.png into that view with Glide and sets padding. Names must match
     * both the PNG file names in the theme folder and the keys tested in the padding rule below.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> list = new ArrayList();
        // Most keys skin a separate *_bg view behind a button. The four arrows, OK and the ten
        // digits skin the button view itself, and theme_bg_iv, dpad_background,
        // ch_updown_background and vol_updown_back are standalone background views.
        list.add(new MD_ThemeModelObject("btn_av", (ImageView) this.rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", (ImageView) this.rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", (ImageView) this.rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) this.rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", (ImageView) this.rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", (ImageView) this.rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", (ImageView) this.rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", (ImageView) this.rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", (ImageView) this.rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", (ImageView) this.rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", (ImageView) this.rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", (ImageView) this.rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", (ImageView) this.rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", (ImageView) this.rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", (ImageView) this.rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", (ImageView) this.rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", (ImageView) this.rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", (ImageView) this.rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", (ImageView) this.rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", (ImageView) this.rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) this.rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", (ImageView) this.rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", (ImageView) this.rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", (ImageView) this.rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", (ImageView) this.rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", (ImageView) this.rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) this.rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", (ImageView) this.rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", (ImageView) this.rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) this.rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject themeModelObject : list) {
            // The folder comes from the theme preference, with "/" as the fallback when it is
            // missing. initViews calls this method only when that preference reads as something
            // other than "default".
            String name = this.context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context) + "/" + themeModelObject.getName() + ".png";
            // The folder listing is only logged. listFiles returns null when the path is not a
            // readable directory, so length falls back to 0 and the logging loop is skipped.
            File[] list2 = new File(this.context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context)).listFiles();
            int length = list2 == null ? 0 : list2.length;
            for (int i = 0; i < length; i++) {
                Log.d("files", list2[i].getName());
            }
            // Loads by path into the paired view. Glide ties the request to this fragment's
            // lifecycle.
            com.bumptech.glide.Glide.with(this).load(name).into(themeModelObject.getImage());
            // The three full-size backgrounds get no padding. button_up, button_right, button_down
            // and button_left get _20sdp on every side, and every other image, including
            // button_ok, gets _7sdp.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is returned, so later toasts and
        // vibration use the current activity.
        this.context = getActivity();
        // Caches rootView so a recreated view hierarchy reuses the first inflation. initViews,
        // every parseIrCode call and emitter creation run only on the first call; later calls just
        // return the same view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews. Nothing in initViews touches the emitter, and a click
            // cannot arrive before this method returns the view.
            this.irTransmitter = IrEmitter.create(this.context);
            // Queries hardware support and each carrier frequency range. Any exception here is
            // swallowed, so the view is still returned.
            try {
                this.irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : this.irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception exception) {
            }
        }
        return this.rootView;
    }

    // Converts a hex IR code into "frequency,duration,duration,..." form; returns the input unchanged on failure.
    protected String parseIrCode(String codeString) {
        // Worked example with "0000 0064 0002 0001 0010 0020": the first word is dropped, and 0x64
        // = 100 gives 1000000 / (100 × 0.241246) ≈ 41451.46, truncated to 41451. The next two
        // words are dropped, and 0x10 and 0x20 become 16 × 26 = 416 and 32 × 26 = 832. The output
        // is "41451,416,832,", and sendIrCommand's split ignores its trailing comma.
        try {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
            // remove calls below would throw on it.
            List<String> buttonCode = new ArrayList(Arrays.asList(codeString.split(" ")));
            buttonCode.remove(0);
            // A frequency word of 0 makes the divisor 0.0. Double division then gives Infinity,
            // which the int cast clamps to Integer.MAX_VALUE rather than throwing.
            int frequency = (int) (1000000.0d / (((double) Integer.parseInt(buttonCode.remove(0), 16)) * 0.241246d));
            // The two words after the frequency are discarded, so only pulse durations remain for
            // the loop below.
            buttonCode.remove(0);
            buttonCode.remove(0);
            // Each remaining hex word is scaled by 26. A non-hex word throws, and so does a string
            // with fewer than four words, because remove on an empty list fails; both reach the
            // catch.
            for (int i = 0; i < buttonCode.size(); i++) {
                buttonCode.set(i, Integer.toString(Integer.parseInt(buttonCode.get(i), 16) * 26));
            }
            // The frequency is inserted at index 0 only after the loop, so it is not multiplied by
            // 26.
            buttonCode.add(0, Integer.toString(frequency));
            // Every element, including the last, is followed by a comma.
            String res = "";
            for (String n : buttonCode) {
                res = res + n + ",";
            }
            return res;
        } catch (Exception e) {
            return codeString;
        }
    }

    /**
     * Entry point from onClick. It sends the code and then always vibrates for 100 ms, whether or
     * not transmission succeeded, because sendIrCommand reports its own failures by toast or
     * dialog.
     */
    public void pressKey(int buttonId) {
        try {
            sendIrCommand(buttonId);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O). Older devices use the millisecond overload
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR case passes its own view ID to pressKey, which relies on irCodes using the same
        // IDs as keys. numpad_buttton swaps layouts instead, and unknown IDs fall to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible. If a parent is hidden, the else
                // path runs and shows the direction pad rather than the numbers.
                if (this.buttonsLayoutUpDown.isShown()) {
                    this.buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on MD_Select_tv_Brands. A failure here
                        // is ignored, so the numbers layout below still becomes visible.
                        this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse toggle: the direction pad comes back and the numbers are hidden before
                // the fades are started, so a failed animation still leaves the layouts switched.
                this.buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            default:
                return;
        }
    }
}
