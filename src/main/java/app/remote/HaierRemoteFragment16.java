/*
 * Builds a TV remote screen as a Fragment whose tappable ImageViews all report to this fragment's
 * onClick. At view creation, parsePattern turns each Pronto-style hex string into a
 * "frequency,duration,..." string, stored in a SparseArray keyed by button view id. A tap looks up
 * that string by the view's id, and transmitIr splits it back into an int frequency and an int
 * array to send, then the device vibrates. onCreateView must run first: it sets context, inflates
 * rootView, calls initViews and creates irTransmitter. When a theme folder preference is set,
 * images come from files in app storage.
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
 * The fragment is the listener for every button, so a button only sends something when its id
 * appears both as a key in irCodes and as a case in onClick's switch.
 */
public class HaierRemoteFragment16 extends Fragment implements View.OnClickListener {
    /**
     * Group that numpad_buttton toggles against numbersLayout; after each toggle one of the two is
     * VISIBLE and the other GONE.
     */
    RelativeLayout buttonsLayoutUpDown;
    View rootView;
    RelativeLayout numbersLayout;
    ImageView bButton;
    ImageView yButton;
    ImageView numpadButton;
    ImageView gButton;
    ImageView rButton;
    ImageView menuButton;
    ImageView buttonOk;
    ImageView btnZero;
    ImageView btnNine;
    ImageView btnEight;
    ImageView btnSeven;
    ImageView btnSix;
    ImageView btnFive;
    ImageView btnFour;
    /**
     * Set from getActivity() at the start of every onCreateView call, so it is null until the
     * first call; preferences, file paths, toasts and the vibrator lookup all go through it.
     */
    Context context;
    /**
     * Built in initViews from the activity; transmitIr calls show() on it when the device reports
     * no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog feedbackHelper;
    /**
     * Created in onCreateView only after initViews has run; transmitIr dereferences it on every
     * tap, and a null here surfaces as the caught NullPointerException and an error toast.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    ImageView buttonDown;
    ImageView buttonRight;
    ImageView buttonLeft;
    ImageView buttonUp;
    ImageView btnThree;
    ImageView btnTwo;
    ImageView btnOne;
    ImageView indexButton;
    ImageView channelListButton;
    ImageView avButton;
    ImageView muteButton;
    ImageView channelDownButton;
    ImageView channelUpButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView powerButton;
    LinearLayout topLayout;
    /**
     * Raw SparseArray from view id to the comma-joined string parsePattern returned, filled once
     * in initViews with 29 entries, one for each button except numpad_buttton; transmitIr reads
     * entries through String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Needs rootView inflated and context set, since every lookup goes through rootView and the
     * preference read needs context. Steps run as theming, view lookups, code table, listeners;
     * taps are only delivered after onCreateView returns, so irCodes is complete before any
     * onClick.
     */
    private void initViews() {
        feedbackHelper = new ExitDialog(getActivity());
        // Theming runs only when the stored folder name differs from "default"; applyTheme finds
        // its own views through rootView, so it does not depend on the fields assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder",
            "default", context).equals("default")) {
            applyTheme();
        }

        // Each cast assumes the layout declares that id with the cast type; a mismatch throws
        // ClassCastException, and a missing id leaves the field null, which then fails at its
        // setOnClickListener call.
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
        // topLayout is hidden right below; the other two containers are the groups that
        // numpad_buttton swaps in onClick.
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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

        // Hidden unconditionally, whether or not a theme was applied.
        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick passes to onKeyPressed, so a code is found
        // only when the tapped view's id equals the key used here.
        irCodes = new SparseArray();
        // Worked example for the common header. Carrier word 006D (109) gives 1000000 / (109 *
        // 0.241246) = 38028 Hz. 0155 (341) becomes 341 * 26.2958 = 8966 and 00AA (170) becomes
        // 4470, with the same factor applied to every other word. 0022 and 0002 announce 34 + 2
        // pairs, which is 72 durations.
        irCodes.put(R.id.voldown, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.volup, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.chanel_up, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.chanel_down, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.mute, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        // This entry uses carrier word 006E (110), so its frequency is 1000000 / (110 * 0.241246)
        // = 37683 Hz and each 0015 (21) becomes 21 * 26.53706 = 557, slightly longer than the 552
        // produced under 006D.
        irCodes.put(R.id.btn_av, parsePattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0615 0154 0055 0015 0E3F"));
        // Its header is 0000 006C 0000 0022 rather than ending in 0022 0002; parsePattern discards
        // both count words and converts every word that follows, so the output length depends only
        // on the words written here. Carrier 006C (108) gives 1000000 / 26.054568 = 38380 Hz, 00AB
        // (171) gives 4455 and 0014 (20) gives 521.
        irCodes.put(R.id.chanel_list, parsePattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_one, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_two, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_three, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_four, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.btn_five, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_six, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_seven, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_eight, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_nine, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.btn_zero, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.power, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.menu, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E50"));
        irCodes.put(R.id.r_buttton, parsePattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));
        irCodes.put(R.id.g_buttton, parsePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parsePattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));
        irCodes.put(R.id.b_buttton, parsePattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_up, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_left, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_right, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E50"));
        irCodes.put(R.id.button_down, parsePattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E51"));
        irCodes.put(R.id.button_ok, parsePattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0155 0055 0015 0E50"));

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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // numpad_buttton has no entry in irCodes; its click only toggles layouts in onClick.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * The argument is a view id used as the irCodes key. The stored string ends in a comma, but
     * String.split drops trailing empty strings, so "38028,8966,...,552," yields the frequency
     * plus 72 durations with no empty last field.
     */
    private void transmitIr(int index) {
        try {
            // Checked on every tap; when false, the method logs and shows feedbackHelper without
            // reading irCodes.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry makes get() return null, String.valueOf turns that into
                // "null", split yields one field, pattern is empty and parseInt("null") throws
                // NumberFormatException, caught below. A raw hex string stored after a parse
                // failure has no commas and fails the same way.
                String[] split = String.valueOf(this.irCodes.get(index)).split(",");
                // One less than the field count because field 0 is the frequency; a 0022 0002
                // header gives 73 fields and 72 durations.
                int[] pattern = new int[(split.length - 1)];
                // Copies fields 1 onward into pattern starting at index 0; any non-numeric field
                // throws and is caught below.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(split[i + 1]);
                }
                // The frequency goes as a separate argument from the durations; the return keeps
                // the unsupported-device branch below from running after a send.
                this.irTransmitter.transmit(Integer.parseInt(split[0]), pattern);
                return;
            }
            Log.e("LOG", "not supported options");
            feedbackHelper.show();
        } catch (NullPointerException e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme file base name with the view that shows it. Some pairs target a separate
     * *_bg view (power_bg, mute_bg, index_bg and others), while the arrows, OK and digits target
     * the button view itself, so for those the theme image replaces the button's own picture.
     */
    private void applyTheme() {
        ArrayList themeItems = new ArrayList();
        themeItems.add(new MD_ThemeModelObject("btn_av", (ImageView) this.rootView.findViewById(R.id.btn_av_bg)));
        themeItems.add(new MD_ThemeModelObject("power", (ImageView) this.rootView.findViewById(R.id.power_bg)));
        themeItems.add(new MD_ThemeModelObject("mute", (ImageView) this.rootView.findViewById(R.id.mute_bg)));
        themeItems.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) this.rootView.findViewById(R.id.ch_updown_background)));
        themeItems.add(new MD_ThemeModelObject("dpad_background", (ImageView) this.rootView.findViewById(R.id.dpad_background)));
        themeItems.add(new MD_ThemeModelObject("button_up", (ImageView) this.rootView.findViewById(R.id.button_up)));
        themeItems.add(new MD_ThemeModelObject("button_right", (ImageView) this.rootView.findViewById(R.id.button_right)));
        themeItems.add(new MD_ThemeModelObject("button_down", (ImageView) this.rootView.findViewById(R.id.button_down)));
        themeItems.add(new MD_ThemeModelObject("button_left", (ImageView) this.rootView.findViewById(R.id.button_left)));
        themeItems.add(new MD_ThemeModelObject("button_ok", (ImageView) this.rootView.findViewById(R.id.button_ok)));
        themeItems.add(new MD_ThemeModelObject("btn_one", (ImageView) this.rootView.findViewById(R.id.btn_one)));
        themeItems.add(new MD_ThemeModelObject("btn_two", (ImageView) this.rootView.findViewById(R.id.btn_two)));
        themeItems.add(new MD_ThemeModelObject("btn_three", (ImageView) this.rootView.findViewById(R.id.btn_three)));
        themeItems.add(new MD_ThemeModelObject("btn_four", (ImageView) this.rootView.findViewById(R.id.btn_four)));
        themeItems.add(new MD_ThemeModelObject("btn_five", (ImageView) this.rootView.findViewById(R.id.btn_five)));
        themeItems.add(new MD_ThemeModelObject("btn_six", (ImageView) this.rootView.findViewById(R.id.btn_six)));
        themeItems.add(new MD_ThemeModelObject("btn_seven", (ImageView) this.rootView.findViewById(R.id.btn_seven)));
        themeItems.add(new MD_ThemeModelObject("btn_eight", (ImageView) this.rootView.findViewById(R.id.btn_eight)));
        themeItems.add(new MD_ThemeModelObject("btn_nine", (ImageView) this.rootView.findViewById(R.id.btn_nine)));
        themeItems.add(new MD_ThemeModelObject("btn_zero", (ImageView) this.rootView.findViewById(R.id.btn_zero)));
        themeItems.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) this.rootView.findViewById(R.id.vol_updown_back)));
        themeItems.add(new MD_ThemeModelObject("index", (ImageView) this.rootView.findViewById(R.id.index_bg)));
        themeItems.add(new MD_ThemeModelObject("menu", (ImageView) this.rootView.findViewById(R.id.menu_bg)));
        themeItems.add(new MD_ThemeModelObject("chanel_list", (ImageView) this.rootView.findViewById(R.id.chanel_list_bg)));
        themeItems.add(new MD_ThemeModelObject("r_buttton", (ImageView) this.rootView.findViewById(R.id.r_buttton_bg)));
        themeItems.add(new MD_ThemeModelObject("g_buttton", (ImageView) this.rootView.findViewById(R.id.g_buttton_bg)));
        themeItems.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) this.rootView.findViewById(R.id.numpad_buttton_bg)));
        themeItems.add(new MD_ThemeModelObject("y_buttton", (ImageView) this.rootView.findViewById(R.id.y_buttton_bg)));
        themeItems.add(new MD_ThemeModelObject("b_buttton", (ImageView) this.rootView.findViewById(R.id.b_buttton_bg)));
        // theme_bg_iv is the last item; the padding rules below leave it, ch_updown_background and
        // vol_updown_back unpadded.
        themeItems.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) this.rootView.findViewById(R.id.theme_bg_iv)));
        Iterator it = themeItems.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject themeModelObject = (MD_ThemeModelObject) it.next();
            // The image path is filesDir + "/" + folder + "/" + name + ".png"; with folder F and
            // item power it becomes <filesDir>/F/power.png. The folder preference is read again
            // for every item, once for this path and once for the listing.
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(this.context.getFilesDir());
            pathBuilder.append("/");
            pathBuilder.append(AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context));
            pathBuilder.append("/");
            pathBuilder.append(themeModelObject.getName());
            pathBuilder.append(".png");
            String imagePath = pathBuilder.toString();
            StringBuilder folderBuilder = new StringBuilder();
            folderBuilder.append(this.context.getFilesDir().toString());
            folderBuilder.append("/");
            folderBuilder.append(AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context));
            // listFiles returns null when the folder does not exist or is not a directory, and the
            // guard then skips the loop; the listing only logs names and has no effect on which
            // path is loaded.
            File[] files = new File(folderBuilder.toString()).listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide loads asynchronously and ties the request to this fragment's lifecycle; a
            // missing file is reported inside the request rather than thrown here, so the loop
            // goes on to the next item.
            Glide.with(this).load(imagePath).into(themeModelObject.getImage());
            // The four arrow views get _20sdp on every side; every other item, including
            // dpad_background and the *_bg views, gets _7sdp. getDimension returns pixels as a
            // float, which the int cast truncates.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // All four gaps read the same dimension, so the padding is equal on every
                    // side.
                    ImageView image = themeModelObject.getImage();
                    int gap = (int) getResources().getDimension(R.dimen._7sdp);
                    int gap2 = (int) getResources().getDimension(R.dimen._7sdp);
                    int gap3 = (int) getResources().getDimension(R.dimen._7sdp);
                    int gap4 = (int) getResources().getDimension(R.dimen._7sdp);
                    image.setPadding(gap, gap2, gap3, gap4);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reassigned on every call, even when the cached view is returned.
        context = getActivity();
        // The view is built once per fragment instance; a later call returns the same rootView
        // without running initViews or creating irTransmitter again, so listeners, codes and theme
        // stay as first set.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            initViews();
            // Created after initViews, so it is unavailable during view setup; clicks arrive only
            // after this method returns.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so the view is still
            // returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it cannot be parsed.
    protected String parsePattern(String pattern) {
        String str;

        // Any failure, such as fewer than four words, a non-hex word or a null pattern, lands in
        // the catch and returns the input unchanged.
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size; its
            // remove would throw UnsupportedOperationException, which the catch would turn into
            // returning the raw input.
            List<String> arrayList = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // Header handling: word 0 is dropped, word 1 is parsed in base 16 as the carrier, and
            // words 2 and 3 (the pair counts) are dropped without being checked against the number
            // of words left.
            arrayList.remove(0);
            int parseInt = Integer.parseInt(arrayList.remove(0), 16);
            arrayList.remove(0);
            arrayList.remove(0);
            // Each word counts carrier cycles, each lasting the carrier period, parseInt *
            // 0.241246 µs (26.2958 µs for 006D); the product is truncated. For example, with
            // 006D, 0015 (21) becomes 552 and 0040 (64) becomes 1682.
            for (int i = 0; i < arrayList.size(); i++) {
                // Each word is parsed in base 16 with the carrier word reused from above, so a
                // single non-hex word aborts the whole conversion.
                arrayList.set(i, Integer.toString((int) (Integer.parseInt(arrayList.get(i), 16) * parseInt * 0.241246d)));
            }
            // Inserted at index 0 only after the loop, so the frequency is not scaled as a
            // duration. A carrier word of 0000 makes the divisor 0.0, giving Infinity, which the
            // int cast turns into Integer.MAX_VALUE, while every duration becomes 0 and nothing
            // throws.
            arrayList.add(0, Integer.toString((int) (1000000 / (((double) parseInt) * 0.241246d))));
            Iterator<String> it = arrayList.iterator();
            // Appends a comma after every field, so the result ends in one, as in
            // "38028,8966,4470,552,552,...,".
            for (str = ""; it.hasNext(); str = str + it.next() + ",") {
            }
            // A pattern with 72 durations gives 73 fields, each followed by a comma.
            return str;
        } catch (Exception e) {
            // Callers store this raw string as well; transmitIr later fails to parse it and shows
            // the error toast.
            return pattern;
        }
    }

    /**
     * Public entry for a key id. transmitIr already catches its own failures, and vibration
     * follows whether or not anything was sent, so a tap still vibrates for 100 ms on a device
     * without an emitter.
     */
    public void onKeyPressed(int index) {
        try {
            transmitIr(index);
        } catch (Exception ignored) {
        }
        Vibrator vibrator = (Vibrator)
                this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Below API 26 only the duration overload is available. From API 26 a one-shot effect is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            vibrator.vibrate(100L);
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Each IR case passes the view's own id unchanged, so this case list and the irCodes keys must
     * stay in step; a listening view whose id is not listed falls to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                return;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                return;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                return;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                return;
            case R.id.index:
                onKeyPressed(R.id.index);
                return;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                return;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                return;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                return;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                return;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                return;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                return;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                return;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                return;
            // If the arrow group is on screen it is hidden and numbersLayout shown, otherwise the
            // reverse. The fade animations come from static fields of MD_Select_tv_Brands and run
            // inside try blocks, while visibility is set outside or before them, so the switch
            // takes effect even when animating fails.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are VISIBLE and it is
                // attached to a window, so a hidden parent sends control to the branch that shows
                // the arrow group.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // In this branch visibility is switched before the animations start, so an
                // exception from them cannot leave both groups hidden.
                buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                return;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                return;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                return;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                return;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                return;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                return;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                return;
            case R.id.power:
                onKeyPressed(R.id.power);
                return;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                return;
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                return;
            // Ids not listed, such as views that were never given this listener, are ignored.
            default:
                return;
        }
    }
}
