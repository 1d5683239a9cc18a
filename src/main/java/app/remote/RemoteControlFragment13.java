/*
 * Shows a TV remote screen whose buttons send infrared codes through an IrEmitter, and can swap in
 * button images from a theme folder in app storage. onCreateView inflates and caches the layout
 * once. initViews then binds the buttons, fills irCodes with patterns from convertIrPattern keyed
 * by each button's view id, and registers the fragment as the click listener. A click goes onClick
 * → pressKey → sendIrCode, which splits the stored pattern into a carrier frequency and durations
 * and transmits it, and then the phone vibrates briefly. The numpad button does not transmit: it
 * swaps the arrow-pad layout for the number layout.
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
 * One click handler serves every button, picking the action by view id, so a view id is both the
 * switch case in onClick and the key into irCodes.
 */
public class RemoteControlFragment13 extends Fragment implements View.OnClickListener {


    /**
     * These view references are filled in by initViews from rootView and stay null until
     * onCreateView has run for the first time.
     */
    ImageView powerButton;
    /**
     * Reassigned from getActivity() on every onCreateView call and used for preferences, theme
     * files, toasts and the vibrator service.
     */
    Context context;
    /**
     * Created only when the layout is first inflated, so it is null before that and a press then
     * ends in the NullPointerException toast in sendIrCode.
     */
    IrEmitter irTransmitter;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    LinearLayout topLayout;
    ImageView yButton;
    ImageView bButton;
    /**
     * Raw SparseArray from view id to the comma-joined string built by convertIrPattern; being
     * raw, get returns Object, which is why sendIrCode converts it with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Inflated once and kept, so a later onCreateView on the same fragment returns the same view
     * tree without rebinding or rebuilding the codes.
     */
    View rootView;
    /**
     * The two layouts that the numpad button shows alternately; at any time one of them is VISIBLE
     * and the other GONE.
     */
    RelativeLayout buttonsUpDownLayout, numbersLayout;
    /**
     * Dialog shown by sendIrCode when the emitter reports that the device has no IR hardware.
     */
    ExitDialog unsupportedHandler;

    /**
     * Needs rootView and context already set, since every lookup and the preference read go
     * through them; onCreateView sets both before calling this.
     */
    private void initViews() {
        // Built before any click can happen, so sendIrCode can show it without a null check.
        unsupportedHandler = new ExitDialog(getActivity());
        // The theme is applied only when the stored folder is something other than "default";
        // applyTheme finds its own views through rootView, so running it before the fields below
        // are assigned is fine.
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
        buttonsUpDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top layout is always hidden on this remote, whatever the theme.
        topLayout.setVisibility(View.GONE);
        // Each key here must match a case in onClick that calls pressKey with the same id; a
        // missing key makes get return null, which sendIrCode turns into the error toast.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.volup, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.chanel_up, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.chanel_down, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.mute, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        // Entries built from an empty string stay empty, because convertIrPattern fails on the
        // first token and returns its input; pressing such a button fails to parse in sendIrCode
        // and shows the error toast.
        irCodes.put(R.id.btn_av, convertIrPattern(""));
        irCodes.put(R.id.chanel_list, convertIrPattern(""));
        irCodes.put(R.id.index, convertIrPattern(""));
        irCodes.put(R.id.btn_one, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_two, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_three, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_four, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_five, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_six, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_seven, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_eight, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_nine, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.btn_zero, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.power, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.menu, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.r_buttton, convertIrPattern(""));
        irCodes.put(R.id.g_buttton, convertIrPattern(""));
        irCodes.put(R.id.y_buttton, convertIrPattern(""));
        irCodes.put(R.id.b_buttton, convertIrPattern(""));
        irCodes.put(R.id.button_up, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.button_left, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.button_right, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0653 014E 0053 0014 0DE7"));
        irCodes.put(R.id.button_down, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        irCodes.put(R.id.button_ok, convertIrPattern("0000 006D 0022 0002 014E 00A7 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 0652 014E 0053 0014 0DE7"));
        // Every bound button uses this fragment as its listener; numpadButton is registered too,
        // but onClick gives it a layout toggle instead of an IR code.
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the converted pattern for a view id and sends it. The first comma field is the
     * carrier frequency and the rest are durations. For example, "41451,416,832," gives frequency
     * 41451 and pattern [416, 832].
     */
    private void sendIrCode(int res) {
        try {
            // Checked on every press rather than once, so a device without an emitter gets the
            // dialog each time instead of a failed transmit.
            if (irTransmitter.hasIrEmitter()) {

                // For a missing key, get returns null and String.valueOf gives the text "null";
                // that then fails in Integer.parseInt and is caught below.
                String string = String.valueOf(irCodes.get(res));
                // The trailing comma that convertIrPattern always appends produces no empty last
                // element, because String.split drops trailing empty strings.
                String[] rawpattern = string.split(",");
                // first value is the carrier frequency, the rest are the on/off durations

                int[] pattern = new int[rawpattern.length - 1];
                // Field i+1 goes to slot i, so the frequency never enters the duration array; a
                // one-field string gives an empty array and then fails when the empty or
                // non-numeric field is parsed.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(rawpattern[i + 1]);
                }
                // The frequency is parsed only here, after the durations, so a bad frequency field
                // still throws before anything is sent.
                irTransmitter.transmit(Integer.parseInt(rawpattern[0]), pattern);

            } else {
                // Logged and shown as a dialog, without a toast; the catch blocks below are
                // reached only by thrown exceptions.
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            // A null emitter (press before onCreateView) or a null map lands here; both handlers
            // show the same localized toast, so the user sees no difference between failure kinds.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces button images with PNGs from the chosen theme folder under the app's files
     * directory. Each view's file is named after the key passed with it, such as "power.png". Only
     * the image source and padding are changed; click handling is untouched.
     */
    private void applyTheme() {

        // Several keys point at separate background views (ids ending in _bg) rather than at the
        // clickable buttons, so those buttons keep their own image and only their backdrop is
        // themed.
        ArrayList<MD_ThemeModelObject> themedViads = new ArrayList<>();
        themedViads.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themedViads.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themedViads.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themedViads.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themedViads.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themedViads.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themedViads.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themedViads.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themedViads.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themedViads.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themedViads.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themedViads.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themedViads.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themedViads.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themedViads.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themedViads.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themedViads.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themedViads.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themedViads.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themedViads.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themedViads.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themedViads.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themedViads.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themedViads.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themedViads.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themedViads.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themedViads.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themedViads.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themedViads.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themedViads.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject model : themedViads) {
            // The default here is "/" instead of "default", but this method only runs when the
            // preference holds another value, so the default is never used on the shown path.
            String file_name = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + model.getName() + ".png";

            // Lists the theme folder only to log each file name; listFiles returns null when the
            // folder does not exist, which the check below skips, and loading still goes ahead.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads asynchronously, so a missing file is not reported here and the view just
            // does not get the themed image.
            Glide.with(this).load(file_name).into(model.getImage());
            // The three full-size backgrounds keep their padding. The four arrow buttons get
            // _20sdp on each side and every other view gets _7sdp. getDimension returns pixels as
            // a float, and the cast truncates them.
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back")) {
                if (model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left")) {
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        // The inflate and setup run only on the first call; on later calls the cached rootView is
        // returned as it is, along with its listeners, codes and theme.
        if (rootView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_e_m_r_s_o_n_2, container, false);
            // initViews runs before the emitter exists, which is fine because it only binds views
            // and builds strings; the emitter is first used when a button is pressed.
            initViews();

            // Created after the views but before rootView is returned, so it is in place by the
            // time any click can reach sendIrCode.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                // Any exception from the emitter query is swallowed so that view creation still
                // succeeds; presses then fall into the error paths of sendIrCode.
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
        // The same instance is returned each time, so the state of the numpad toggle survives as
        // long as the fragment keeps this view.
        return rootView;
    }


    // Turns a hex IR code into "frequency,duration,duration,...,"; a malformed code is returned as given
    protected String convertIrPattern(String irPattern) {
        // Starting from the input means any exception below returns the original string, which is
        // why empty entries in initViews stay empty.
        String convertedPattern = irPattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
            // remove would throw UnsupportedOperationException.
            List<String> timings = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));
            // The first token is discarded without being read. On an empty input, split yields one
            // empty token, so the next remove finds an empty list and throws.
            timings.remove(0);


            // The second token is read as hex, so "0064" gives 100; a non-hex token throws
            // NumberFormatException and the input comes back unchanged.
            int frequencyCode = Integer.parseInt(timings.remove(0), 16);

            // The third and fourth tokens are dropped too, so only the tokens after them remain as
            // durations.
            timings.remove(0);
            timings.remove(0);

            // Converts in place: each remaining hex count is multiplied by 26, so "0010" becomes
            // "416" and "0020" becomes "832".
            for (int x = 0; x < timings.size(); x++) {
                timings.set(x, Integer.toString(Integer.parseInt(timings.get(x), 16) * 26));
            }

            // The frequency goes to the front so sendIrCode can read it as field 0. A code of 100
            // gives (int)(1000000 / 24.1246) = 41451; a code of 0 divides by 0.0, gives Infinity,
            // and the cast turns that into Integer.MAX_VALUE.
            timings.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));

            // Concat
            convertedPattern = "";
            // Each value gets a trailing comma, so the example yields "41451,416,832,";
            // sendIrCode's split ignores the final empty field.
            for (String s : timings) {
                convertedPattern += s + ",";
            }
        } catch (Exception e) {
        }
        // Whatever the outcome, the result is never null for a non-null input.
        return convertedPattern;
    }

    /**
     * Sends the IR code for the given view id and then vibrates for 100 ms; the vibration happens
     * even when sending failed or the dialog was shown.
     */
    public void pressKey(int IRWhat) {
        try {
            // sendIrCode already catches everything itself, so this outer catch only matters if
            // showing the toast or dialog throws.
            sendIrCode(IRWhat);
        } catch (Exception e) {
        }
        //Vibration
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older releases fall back to the duration-only
        // vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {

        // Each IR case passes its own view id, so adding a button takes an irCodes entry and a
        // setOnClickListener call in initViews plus a case here; an unmatched id falls through to
        // default and does nothing.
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
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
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
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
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
            // Toggles between the arrow pad and the number pad. isShown is true only if the view
            // and all its ancestors are visible, so the pad counts as hidden whenever any parent
            // is hidden.
            case R.id.numpad_buttton:
                if (buttonsUpDownLayout.isShown()) {
                    buttonsUpDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on another screen; any exception
                        // here is ignored, and the visibility changes still happen.
                        buttonsUpDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // The number pad is made visible after its fade-in is attached, so the
                    // animation plays when it first draws.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set before animating, so the layouts swap even if the
                    // animation lines throw.
                    buttonsUpDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {

                        buttonsUpDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;

            default:
                break;
        }
    }


}
