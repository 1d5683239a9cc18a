/*
 * Drives an on-screen infrared TV remote: the fragment inflates one layout once, can reskin its
 * keys from PNG files in app storage, and registers itself as the click listener for thirty image
 * keys. During setup, buildPattern converts each key's Pronto-style hex string into a
 * comma-separated "frequency,duration,..." string and stores it in a SparseArray under the key's
 * view ID. A click runs onClick, then sendKey, then transmitCode, which looks up that string,
 * splits it back into a carrier value and an int array, and passes both to the IrEmitter. After
 * each send, sendKey gives a short vibration. The one key without a code, numpad_buttton, swaps
 * the d-pad and number-pad panels instead, and transmitter is only assigned after initViews, so
 * sending depends on onCreateView having completed.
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
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves as the OnClickListener for every key, so onClick tells keys apart only by
 * the ID of the clicked view.
 */
public class IrRemoteFragment13 extends Fragment implements View.OnClickListener{

    /**
     * initViews finds each key view by ID. That same ID is the key in irCodes and the case label
     * in onClick, so a new key needs matching entries in all three places to send anything.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton,
            avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven,
            btnEight, btnNine, btnZero,buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * These are the two panels that numpad_buttton switches between; after each switch one is
     * VISIBLE and the other GONE.
     */
    RelativeLayout dpadLayout,numpadLayout;
    /**
     * This row is looked up only so that initViews can hide it.
     */
    LinearLayout topLayout;

    /**
     * A raw SparseArray maps a key's view ID to the String that buildPattern returned for it.
     * initViews fills it once, and afterwards only transmitCode reads it; looking up an ID with no
     * entry returns null.
     */
    SparseArray irCodes;
    /**
     * onCreateView creates this after initViews has run; transmitCode asks it on every press
     * whether an emitter exists before sending.
     */
    IrEmitter transmitter;
    /**
     * transmitCode shows this dialog when the emitter reports that no IR hardware is present.
     */
    ExitDialog notifier;
    /**
     * The view is inflated once and cached, so later onCreateView calls return the same view and
     * skip initViews, keeping the listeners and the code table built the first time.
     */
    View rootView;
    /**
     * This is reassigned from getActivity() on every onCreateView call and is used for
     * preferences, file paths, toasts and the vibrator service.
     */
    Context context;

    /**
     * Setup runs in a fixed order: theme, then view lookups, then the code table, then listeners.
     * rootView and context must already be set, which onCreateView does before it calls this.
     */
    private void initViews() {

        // The dialog is built here, before any key can be pressed, so transmitCode can show it
        // directly.
        notifier = new ExitDialog(getActivity());

        // The fallback passed here is "default", so the theme loads only when the stored folder
        // name is something other than "default"; otherwise the layout keeps its built-in images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // applyTheme runs before any key field below is assigned, which is why it finds its
            // views through rootView on its own.
            applyTheme();
        }

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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
        dpadLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top row stays hidden in this layout whether or not a theme is applied.
        topLayout.setVisibility(View.GONE);

        // Every code is converted once, here. If a code cannot be parsed, buildPattern returns the
        // raw hex text, and transmitCode then fails on that text and shows the error toast instead
        // of sending.
        irCodes = new SparseArray();
        // Most codes in this table begin with 0000 0048, so they all convert to the same carrier
        // value and differ only in their duration words.
        irCodes.put(R.id.voldown, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 020D"));
        irCodes.put(R.id.volup, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 020D"));
        irCodes.put(R.id.chanel_up, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 020D"));
        irCodes.put(R.id.chanel_down, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.mute, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 020D"));
        // This code, like btn_eight, uses 00E4 and 001B instead of 00E5 and 001C, which produces
        // slightly shorter durations: 001B gives 27 × 72 × 0.241246 = 468.98, truncated to 468.
        irCodes.put(R.id.btn_av, buildPattern("0000 0048 0000 001A 00E4 00E4 001B 0072 001B 0072 001B 0072 001B 0072 001B 0072 001B 0039 001B 0072 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0072 001B 0039 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 020B"));
        // The frequency word is 006C (108), so this key gets its own carrier of 1000000 / (108 ×
        // 0.241246), truncated to 38380, and each 0014 word becomes 20 × 108 × 0.241246 = 521.09,
        // truncated to 521.
        irCodes.put(R.id.chanel_list, buildPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_one, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 020D"));
        irCodes.put(R.id.btn_two, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_three, buildPattern("0000 0048 0000 001A 00E4 00E4 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 020D"));
        irCodes.put(R.id.btn_four, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_five, buildPattern("0000 0048 0000 001A 00E4 00E4 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 020D"));
        irCodes.put(R.id.btn_six, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_seven, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 020D"));
        irCodes.put(R.id.btn_eight, buildPattern("0000 0048 0000 001A 00E4 00E4 001B 0072 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 0072 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0039 001B 0039 001B 0039 001B 0072 001B 0072 001B 0072 001B 020B"));
        irCodes.put(R.id.btn_nine, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 020D"));
        irCodes.put(R.id.btn_zero, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 020D"));
        // The header 0000 0048 0022 0002 has a nonzero second count, but buildPattern discards
        // both count words, so both sections of words are converted and sent together as one
        // pattern.
        irCodes.put(R.id.power, buildPattern("0000 0048 0022 0002 0204 0101 001F 0061 001F 0061 001F 0061 001F 001F 001F 0061 001F 0061 001F 0061 001F 001F 001F 001F 001F 001F 001F 001F 001F 0061 001F 001F 001F 001F 001F 001F 001F 0061 001F 0061 001F 0061 001F 0061 001F 0061 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 001F 0061 001F 0061 001F 0061 001F 0061 001F 092F 0204 0080 001F 15BA"));
        irCodes.put(R.id.menu, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 020D"));
        // The colour keys use frequency word 006D (109), giving a carrier of 1000000 / (109 ×
        // 0.241246), truncated to 38028. Like power, each carries a second section that is sent in
        // the same pattern.
        irCodes.put(R.id.r_buttton, buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // The d-pad codes share the 0048 header. In applyTheme, these same arrow and OK views are
        // theme targets rather than separate background views.
        irCodes.put(R.id.button_up, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 020D"));
        irCodes.put(R.id.button_left, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 020D"));
        irCodes.put(R.id.button_right, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 020D"));
        irCodes.put(R.id.button_down, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.button_ok, buildPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0039 001C 0072 001C 0072 001C 020D"));

        // All thirty keys route to onClick. numpad_buttton has a listener but no irCodes entry,
        // because onClick handles it separately.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the stored pattern for a view ID, rebuilds the carrier and the duration array from
     * it, and sends them. Exceptions thrown while parsing or sending end here in an error toast
     * rather than reaching sendKey.
     */
    private void transmitCode(int selectedCode) {

        try {
            // This is checked on every press. Without an emitter, nothing is parsed; the code is
            // logged and the notifier dialog is shown.
            if (transmitter.hasIrEmitter()) {
                // Appending "" turns a missing entry into the text "null". That text splits into
                // one part, so the duration array is empty and parseInt("null") below throws into
                // the toast.
                String brandCode = irCodes.get(selectedCode) + "";
                String[] pattern = brandCode.split(",");
                // The first element is the carrier frequency, so the duration array is one shorter
                // than the split result. Example: "57571,3977,3977," splits to 3 parts and gives 2
                // durations.
                int[] finalPatternCodes = new int[pattern.length - 1];
                for (int j = 0; j < finalPatternCodes.length; j++) {
                    // The offset of one skips the carrier at index 0. buildPattern has already
                    // written every value in decimal, so plain parseInt is enough here.
                    finalPatternCodes[j] = Integer.parseInt(pattern[j + 1]);
                }

                // Index 0 holds the carrier that buildPattern put first, so the carrier and the
                // durations always come from the same stored string.
                transmitter.transmit(Integer.parseInt(pattern[0]), finalPatternCodes);

            } else {
                Log.e("LOG", "not supported options");

                notifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Pairs each themeable image view with a file name stem, loads <filesDir>/<theme
     * folder>/<stem>.png into it through Glide, and then sets padding according to the kind of
     * view.
     */
    private void applyTheme() {
        MD_ThemeModelObject modelObject;
        ArrayList<MD_ThemeModelObject> modelObjectArrayList = new ArrayList<>();
        // Most entries target a separate *_bg view, but the d-pad, OK and digit entries target the
        // clickable key views themselves, so for those keys the loaded image replaces the key's
        // own picture.
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        modelObjectArrayList.add((new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg))));
        modelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        modelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        modelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        modelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        modelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        modelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        modelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        modelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        modelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        modelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        modelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // Each of the 30 entries gets its own path, load and padding step; nothing carries over
        // between iterations.
        for (MD_ThemeModelObject modelObjectArrayList1 : modelObjectArrayList) {
            modelObject = modelObjectArrayList1;

            // Example: with the folder preference "themeA" and the entry "power", this resolves to
            // <filesDir>/themeA/power.png.
            String fileName = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // The theme folder is listed only to log the names of its files. listFiles returns
            // null when the path is not a readable directory, which is why the null check below is
            // needed.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = f.listFiles();
            if (files != null) {
                for (File value : files) {
                    Log.d("files", value.getName());
                }
            }
            // Binding Glide to this fragment ties the load to the fragment's lifecycle rather than
            // the activity's.
            Glide.with(IrRemoteFragment13.this).load(fileName).into(modelObject.getImage());

            // theme_bg_iv, ch_updown_background and vol_updown_back get no padding at all.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                // The four arrows get _20sdp on every side. Every other entry, including
                // dpad_background and button_ok, falls to the else branch and gets _7sdp.
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {

                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }
            }
        }
    }

    /**
     * The view is inflated and initialised only when rootView is still null; later calls return
     * the cached view, so state set on the first call survives view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // This is assigned before initViews because the theme check and the theme loading read
        // preferences and files through it.
        context = getActivity();
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // The emitter is created after initViews has attached the listeners, which is fine
            // because transmitCode reads it only when a key is pressed.
            transmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so the view is returned
            // whether or not IR hardware is present.
            try {
                transmitter.hasIrEmitter();
                if (transmitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = transmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }

        }

        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...,"; returns the input unchanged if it cannot be parsed.
    protected String buildPattern(String hexCodes) {
        // s starts as the raw input, so every path that throws returns the unconverted hex string.
        String s = hexCodes;
        try {
            // The values are copied into an ArrayList because the list from Arrays.asList has a
            // fixed size and would throw on the remove calls below.
            List<String> vals = new ArrayList<String>(Arrays.asList(hexCodes.split(" ")));
            // The first Pronto word is discarded without checking its value.
            vals.remove(0);
            int frequency = Integer.parseInt(vals.remove(0), 16);
            // Header words 2 and 3 are removed unread, so the loop converts whatever words remain,
            // whatever count the header gives.
            vals.remove(0);
            vals.remove(0);
            // Each remaining hex word becomes a decimal duration of word × carrier period, the
            // period being frequency word × 0.241246 µs, and the product is truncated. Example
            // with 0048: 001C is 28, giving 486, and 00E5 is 229, giving 3977. Fewer than four
            // words, or any non-hex word, throws here or above, and the input is returned.
            for (int pos = 0; pos < vals.size(); pos++)
                vals.set(pos, Integer.toString((int) ((Integer.parseInt(vals.get(pos), 16)) * frequency * 0.241246)));
            // The carrier is 1000000 divided by the carrier period, truncated. It is inserted at
            // index 0 only after the loop, so the duration conversion never touches it.
            vals.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            // s is cleared only after all parsing has succeeded; every value, the last one
            // included, is then followed by a comma.
            s = "";
            Iterator<String> iter = vals.iterator();
            while(iter.hasNext()) {
                s += iter.next() + ",";
            }
        }catch (Exception e){

        }
        // On success this is the converted string; after any exception it is still the original
        // input.
        return s;
    }

    /**
     * This is the public entry point for a key press. It sends the code, then vibrates for 100 ms
     * whether the send worked, showed the dialog or showed the toast.
     */
    public void sendKey(int code) {

        try {
            transmitCode(code);

        } catch (Exception e) {

        }
        // The vibrator is fetched from the current context on every press.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older devices take the older call that accepts
        // only a duration in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each sending case passes the clicked view's own ID, which is also its irCodes key. IDs not
     * listed here match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendKey(R.id.index);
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
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            // This is the only key that sends nothing; it switches which of the two panels is
            // visible.
            case R.id.numpad_buttton:
                // isShown is true only if the d-pad and all of its ancestors are visible, so a
                // hidden parent also sends control to the else branch and shows the d-pad.
                if (dpadLayout.isShown()) {
                    // The visibility changes sit outside the try blocks, so the panels still swap
                    // even if starting one of the shared animations throws.
                    dpadLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception ignored) {
                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse switch shows the d-pad and hides the number pad first, and only
                    // then attaches the fade animations.
                    dpadLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
        }
    }
}
