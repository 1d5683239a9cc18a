/*
 * Shows a TV remote screen whose buttons send infrared commands through the phone's IR emitter.
 * When the view is first created, bindViews finds the buttons, can reskin them from PNG files in
 * app storage, and fills irCodes with one "frequency,duration,..." string per button id, each made
 * by buildIrFrames from a Pronto hex code. A click runs through onClick to pressKey, which calls
 * transmitCode to parse that string back into a frequency and an int pattern for IrEmitter, and
 * then vibrates for 100 ms. The numpad button sends nothing and instead swaps the up/down layout
 * for the numbers layout. rootView, irCodes and irTransmitter are built once and reused by later
 * onCreateView calls.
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
 * One instance hosts the layout and also receives every button click. Each IR button's view id is
 * also its key in irCodes and its case in onClick, so a new button needs a layout id, a map entry,
 * a listener and a switch case that all use the same id.
 */
public class HaierRemoteFragment18 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once in onCreateView and kept, so a later view creation reuses the same tree and
     * does not bind again.
     */
    View rootView;

    ImageView powerButton;
    /**
     * Made visible in bindViews; it sends its own code, separate from powerButton's.
     */
    ImageView powerOffButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    /**
     * The four direction buttons and OK each have their own IR code; when a theme is applied, the
     * four arrows get the larger padding in applyTheme.
     */
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    /**
     * rButton, gButton, yButton and bButton carry the four codes built with the 0073 frequency
     * word, while numpadButton has no code at all.
     */
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;

    /**
     * onClick's numpad case shows one of upDownLayout and numbersLayout and hides the other.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Hidden in bindViews, so it takes no space on this screen.
     */
    LinearLayout topLayout;

    /**
     * Set to the host activity on every onCreateView. Prefs, theme file paths, toasts and the
     * vibrator all go through it, so it is null until the first view creation.
     */
    Context context;
    /**
     * Created in onCreateView after bindViews; transmitCode asks it hasIrEmitter before each send.
     */
    IrEmitter irTransmitter;
    /**
     * Shown by transmitCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;
    /**
     * Maps a button view id to the comma-separated string from buildIrFrames. Because the type is
     * raw, get returns Object, and transmitCode turns it back into text with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Needs rootView inflated and context set, which onCreateView does first; it runs once for
     * each newly inflated view.
     */
    private void bindViews() {


        // Created before any click can reach transmitCode's no-emitter branch, which shows it.
        unsupportedNotifier = new ExitDialog(getActivity());
        // Any theme folder other than "default" makes applyTheme load button images from files;
        // with the default value no files are read. applyTheme does its own lookups in rootView,
        // so it can run before the fields below are assigned.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // bind the views
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        // Each cast must match the view's type in the layout, or a ClassCastException stops view
        // creation.
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The power-off view is forced visible and the power view gets its own drawable, so the
        // screen shows two separate power keys, each with its own code in irCodes.
        powerOffButton = (ImageView) rootView.findViewById(R.id.power_off);
        powerOffButton.setVisibility(View.VISIBLE);
        powerButton.setImageResource(R.drawable.power_button_selectr);

        // The top layout is hidden for this remote and keeps no space.
        topLayout.setVisibility(View.GONE);
        // Every code is converted once here rather than on each press. The keys are the same ids
        // that onClick passes to pressKey.
        irCodes = new SparseArray();
        // Every code starting with the 006D frequency word ends up near 38029 Hz: 109 * 0.241246 =
        // 26.296 µs per cycle, and 1000000 / 26.296 truncates to 38029.
        irCodes.put(R.id.voldown, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.volup, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_up, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_down, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.mute, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_list, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_one, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_two, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_three, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_four, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_five, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_six, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_seven, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_nine, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.power, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.power_off, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.menu, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        // These four codes use the frequency word 0073, which buildIrFrames turns into 1000000 /
        // (115 * 0.241246), truncated to 36044 Hz. Their bursts are scaled by that larger word
        // too.
        irCodes.put(R.id.r_buttton, buildIrFrames("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, buildIrFrames("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, buildIrFrames("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, buildIrFrames("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        irCodes.put(R.id.button_up, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_left, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_right, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_down, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_ok, buildIrFrames("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));

        // Every listener is this fragment, so all clicks go through the switch on the view id in
        // onClick.
        powerButton.setOnClickListener(this);
        powerOffButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
     * Looks up the stored string for a view id and splits it on commas into the frequency at index
     * 0 and the burst durations after it. It then hands both to the emitter. For "38029,420,420,"
     * split drops the trailing empty item, which gives a frequency of 38029 and the pattern {420,
     * 420}.
     */
    private void transmitCode(int code) {
        try {
            // Checked on every press. Without an emitter the dialog is shown and no code is
            // parsed.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry gives the text "null", and an entry left unconverted by
                // buildIrFrames has no commas. Either way parsing index 0 below throws, and the
                // error toast is shown instead of a send.
                String frequencyAndPattern = String.valueOf(irCodes.get(code));
                String[] frequencyAndPatters = frequencyAndPattern.split(",");

                // One slot shorter than the split, because index 0 holds the frequency and not a
                // duration.
                int codeArr[] = new int[frequencyAndPatters.length - 1];

                // i fills the pattern from 0 while c reads the split from 1, which skips the
                // frequency.
                for (int i = 0, c = 1; i < codeArr.length; i++, c++) {
                    codeArr[i] = Integer.parseInt(frequencyAndPatters[c]);

                }

                // The durations are the microsecond values computed in buildIrFrames, and the
                // frequency is in Hz.
                irTransmitter.transmit(Integer.parseInt(frequencyAndPatters[0]), codeArr);
            } else {
                // Logged and shown again on each press for as long as the device has no emitter.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException npe) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For each themed element, loads name + ".png" from the chosen theme folder under the app's
     * files directory into the view found for it. It then pads that view so the artwork sits
     * inside its bounds. The name string is both the file name and the key for the padding rule
     * below.
     */
    private void applyTheme() {
        // Several entries target a _bg view rather than the button id bound in bindViews, so the
        // image is drawn there while clicks still go to the button.
        ArrayList<MD_ThemeModelObject> objects = new ArrayList<>();
        objects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        objects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        objects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        objects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        objects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));

        objects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        objects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        objects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        objects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        objects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        objects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        objects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        objects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        objects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        objects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        objects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        objects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        objects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        objects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        objects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        objects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        objects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        objects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        objects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        objects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        objects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        objects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        objects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        objects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        objects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : objects) {
            // For example, with the folder pref "blue" the power entry loads <files
            // dir>/blue/power.png. This method only runs when bindViews found a folder other than
            // "default", so the pref is set here.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            // The directory listing that follows only logs file names. It has no effect on which
            // file is loaded.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
// get all the files from a directory
            File[] fList = directory.listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, and then
            // the logging loop is skipped.
            if (fList != null) {
                for (File file : fList) {
                    Log.d("files", file.getName());
                }
            }
            // Glide ties the load to this fragment's lifecycle and decodes off the calling thread,
            // so the image may appear after this loop ends.
            Glide.with(this).load(path).into(object.getImage());
            // theme_bg_iv, ch_updown_background and vol_updown_back get no padding set.
            // dpad_background is not one of the four arrows, so it falls through to the 7sdp
            // branch.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {

                    // getDimension returns pixels as a float that the cast truncates. The same
                    // value goes on all four sides.
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }


    }

    /**
     * Inflates and binds only on the first call. Later calls return the cached tree with its
     * listeners and IR table still in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call and set before bindViews, which reads prefs and theme files
        // through it.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            // Created after bindViews; only later clicks read it in transmitCode.
            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter queries is swallowed, so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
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
        // Returned the same way whether it was just inflated or cached.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it can't be parsed
    protected String buildIrFrames(String irData) {
        // If any step throws, the catch leaves this unchanged, so callers get the original
        // space-separated text with no commas.
        String irFramesString = irData;
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the removals below
            // would throw on it.
            List<String> irCodes = new ArrayList<>(Arrays.asList(irData.split(" ")));
            irCodes.remove(0); // Ignore type word 0x0000
            // The second Pronto word, parsed as hex. For 006D this is 109, and it stays as the raw
            // word until the durations have been scaled.
            int frequency = Integer.parseInt(irCodes.remove(0), 16); // Frequency
            irCodes.remove(0); // Remove sequence byte1
            irCodes.remove(0); // Remove sequence byte2
            // Each burst word is scaled by the carrier period, frequency word * 0.241246 µs, and
            // truncated. For example, with "006D", "0010" is 16 and becomes 420.
            for (int i = 0; i < irCodes.size(); i++) {
                // The product is computed in double, so 109 * 0.241246 is not rounded before the
                // multiply. Integer.parseInt with radix 16 throws on any non-hex word, which sends
                // the whole conversion to the catch.
                irCodes.set(i, Integer.toString((int) (Integer.parseInt(irCodes.get(i), 16) * frequency * 0.241246)));
            }
            // Turns the word into Hz. The period in µs is word * 0.241246, so 109 gives 38029. A
            // word of 0 divides 1000000 by 0.0 and gives Infinity, which the int cast turns into
            // Integer.MAX_VALUE.
            frequency = (int) (1000000 / (frequency * 0.241246));

            // The frequency goes first so transmitCode can read it at index 0.
            irCodes.add(0, Integer.toString(frequency));
            irFramesString = "";
            // Every item, including the last, is followed by a comma. transmitCode relies on
            // String.split dropping the trailing empty item.
            for (String str : irCodes) {
                irFramesString += str + ",";
            }
        } catch (Exception e) {
        }
        return irFramesString;
    }

    /**
     * Sends the IR code for viewId and then vibrates for 100 ms whether or not the send worked,
     * because transmitCode reports its own failures by toast or dialog.
     */
    public void pressKey(int viewId) {
        try {
            transmitCode(viewId);
        } catch (Exception e) {
        }
        // context is set in onCreateView, so this needs the view to have been created. Vibrating
        // also needs the app to hold the vibrate permission.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above take a VibrationEffect; below that the older duration-only overload is
        // used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each IR case passes on the same id it matched, so the switch only screens out ids it does
     * not know. numpad_buttton is the only case that changes the layout instead of sending.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.power_off:
                pressKey(R.id.power_off);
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
            case R.id.numpad_buttton:
                // isShown is true only when this layout and all of its ancestors are visible, so a
                // hidden parent also leads to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are shared static fields on MD_Select_tv_Brands. Any
                        // failure here is swallowed so the two layouts still swap.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Shown after its animation is set, so numbersLayout fades in on its next
                    // draw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch the visibility changes first, and the animations are attached
                    // afterwards.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }

    }
}
