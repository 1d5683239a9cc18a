/*
 * Drives an on-screen TV remote: it inflates one layout, turns a fixed table of space-separated
 * hex IR codes into comma-separated frequency-and-duration strings keyed by button view id, and
 * passes the matching string to IrEmitter.transmit when a key is clicked. onCreateView inflates
 * once and calls initViews, which may restyle images from a theme folder in app storage, caches
 * views, fills irCodes and registers the fragment as listener of every button. onClick sends each
 * key through pressKey, which calls sendIrCode and then vibrates; the numpad button instead swaps
 * the arrow panel with the digit panel. rootView and context must be set before initViews runs,
 * because applyTheme and AppPrefs read them.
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
 * Acts as its own View.OnClickListener, so the single onClick below handles all 30 views
 * registered in initViews; the view fields are filled once per inflated rootView.
 */
public class IrRemoteFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView right after initViews; sendIrCode asks it on every press whether an
     * emitter exists before transmitting.
     */
    IrEmitter irTransmitter;
    /**
     * Shown by sendIrCode in place of a transmission when the device reports no IR emitter.
     */
    ExitDialog noticeHelper;
    /**
     * Reassigned from getActivity() on every onCreateView call; used for preferences, theme files,
     * toasts and the vibrator.
     */
    Context context;
    /**
     * Inflated only once; later onCreateView calls return this same view and do not run initViews
     * again.
     */
    View rootView;
    LinearLayout topLayout;
    /**
     * Raw SparseArray whose values are the comma-separated strings from buildIrPattern, keyed by
     * button view id; sendIrCode looks entries up by the id that onClick passes to pressKey.
     */
    SparseArray irCodes;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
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
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;

    /**
     * Swapped with numbersLayout by the numpad button; each toggle makes one of the two visible
     * and hides the other.
     */
    RelativeLayout upDownLayout;

    RelativeLayout numbersLayout;

    ImageView numpadButton;

    ImageView yellowButton;

    ImageView blueButton;

    /**
     * Must run after rootView and context are assigned, since applyTheme and the AppPrefs check
     * below read both. Every pattern is converted once here, so a click only splits and parses
     * cached text.
     */
    private void initViews() {
        // Built up front so sendIrCode can show it without creating a dialog on each press.
        noticeHelper = new ExitDialog(getActivity());
        // Theming runs only when the stored folder name differs from "default"; when the
        // preference is absent the fallback "default" also skips it.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))) {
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



        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top layout is hidden on this remote whether or not a theme was applied.
        topLayout.setVisibility(View.GONE);
        // Each put below uses the same R.id that onClick later passes through pressKey, so 29 keys
        // get a pattern and the numpad button, which never calls pressKey, has none.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CB"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CD"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04C7"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04C8"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04CC"));
        // Entries whose second word is 006D rather than 0070 get their own carrier: buildIrPattern
        // computes 1000000 / (109 * 0.241246) = 38028 Hz for them and scales their durations by
        // 26.295814 instead of 27.019552.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 04CC"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.power, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04CC"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04CC"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04CC"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0070 0000 001A 0081 0081 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04CC"));
        // The two count words here, 0022 and 0002, are dropped unused by buildIrPattern, so every
        // word after them, across both sections, is converted and sent in order as one pattern.
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0070 0022 0002 014B 00A5 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 003E 0014 0014 0014 003E 0014 003E 0014 003E 0014 0014 0014 0014 0014 0014 0014 0014 0014 003E 0014 0014 0014 0014 0014 0014 0014 003E 0014 065B 014B 0052 0014 0DEC"));

        // Each view registered here needs a case in onClick; the switch has no default, so a view
        // without a case does nothing when clicked.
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
        // Registered like the keys, but onClick only toggles panels for it and never sends a code.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Inflates and sets up the view only on the first call; the null check on rootView keeps
     * listeners, cached views and patterns from being rebuilt when the fragment's view is
     * requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // initViews never touches irTransmitter, so creating it afterwards is enough as long
            // as it exists before the first click can arrive.
            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter queries is swallowed, so the view is still returned
            // on devices where asking about IR hardware fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return rootView;
    }

    /**
     * Turns the cached string for a view id back into a carrier frequency and an int array of
     * durations and hands both to transmit. For "37010,3485,3485,864," the split gives four
     * elements, irData becomes {3485, 3485, 864} and 37010 is the frequency.
     */
    private void sendIrCode(int index) {
        try {
            // Checked on each press; when no emitter is reported nothing is parsed and the dialog
            // is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // The first value is the carrier frequency, the rest is the pattern
                String[] irCodeArray = String.valueOf(irCodes.get(index)).split(",");
                // One slot fewer than the split result, since element 0 is the frequency. A
                // missing entry becomes the text "null" through String.valueOf, and an entry
                // buildIrPattern could not convert is still space-separated; either way the split
                // gives one element, irData is empty and parseInt of that text throws, ending in
                // the toast.
                int[] irData = new int[irCodeArray.length - 1];
                for (int i = 0; i < irData.length; i++) {
                    // buildIrPattern wrote every duration as a decimal integer string, so base-10
                    // parseInt reads it back exactly.
                    irData[i] = Integer.parseInt(irCodeArray[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(irCodeArray[0]), irData);
            } else {
                Log.e("LOG", "not supported options");
                noticeHelper.show();
            }
        } catch (NullPointerException nullPointerException) {
            // Both handlers show the same toast, so a failure in lookup, parsing or transmit is
            // reported alike and never propagates to pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,duration,...," with the
     * frequency in Hz and each duration truncated to an integer. Word 0 is dropped, word 1 is the
     * divisor, words 2 and 3 are dropped, and all remaining words become durations in their
     * original order.
     */
    protected String buildIrPattern(String frequencyPattern) {
        // Starts as the input, so any failure before the rebuild returns the unchanged hex text,
        // which sendIrCode cannot parse and reports with a toast.
        String irPattern = frequencyPattern;
        // Input with fewer than four words makes one of the removals throw
        // IndexOutOfBoundsException, and a word that is not hex throws NumberFormatException; both
        // end in the empty catch with irPattern still holding the input.
        try {
            // Translate the input (HEX) into an array list
            List<String> frequencyPatternList = new ArrayList<String>(Arrays.asList(frequencyPattern.split(" ")));

            // Remove the type
            frequencyPatternList.remove(0);

            // Determine the frequency divisor then remove the element
            int frequencyDivisor = Integer.parseInt(frequencyPatternList.remove(0), 16);

            // Remove the parts of message we don't need
            frequencyPatternList.remove(0);
            // After this removal only durations remain. The frequency later put at index 0 is
            // 1000000 divided by the carrier period in microseconds: divisor 0x0070 = 112 gives
            // 1000000 / 27.019552 = 37010.27, truncated to 37010. A divisor of 0000 divides a
            // double by zero, giving Infinity, which the int cast turns into 2147483647 instead of
            // throwing.
            frequencyPatternList.remove(0);

            // Translate the remaining elements to DEC and scale them by the carrier period
            for (int iCount = 0; iCount < frequencyPatternList.size(); iCount++) {
                // Each remaining word is read as hex, multiplied by frequencyDivisor * 0.241246 µs
                // and truncated. For example, with 0x0070, 0x0020 (32) becomes 864, 0x0060 (96)
                // becomes 2593 and 0x0081 (129) becomes 3485. Even 0xFFFF (1770726) still fits in
                // an int.
                frequencyPatternList.set(iCount, Integer.toString((int) (Integer.parseInt(frequencyPatternList.get(iCount), 16) * frequencyDivisor * 0.241246)));
            }

            // Add the frequency derived from the divisor to the front of the list
            frequencyPatternList.add(0, Integer.toString((int) (1000000 / (frequencyDivisor * 0.241246))));
            // Cleared only after every word has been converted and the frequency added, so an
            // exception in the loop leaves irPattern as the input rather than a half-built string.
            irPattern = "";
            for (String patternLet : frequencyPatternList) {
                // Every element, the last included, is followed by a comma, for example
                // "37010,3485,3485,864,2593,...,". String.split(",") drops trailing empty strings,
                // so the trailing comma adds no empty element on the parsing side.
                irPattern += (patternLet + ",");
            }
        } catch (Exception e) {
        }
        return irPattern;
    }

    /**
     * Sends the key and then vibrates for 100 ms; the vibration runs whether the code was
     * transmitted, replaced by the dialog or reported with a toast.
     */
    public void pressKey(int index) {
        try {
            // sendIrCode already catches every exception itself, so this outer handler does not
            // change the result.
            sendIrCode(index);
        } catch (Exception ignored) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older releases use the millisecond overload with
        // the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Every key case passes its own view id, so the id of the clicked view is also the key into
     * irCodes; only the numpad case does something else.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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
            case R.id.power:
                pressKey(R.id.power);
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

            // Toggles between the arrow panel and the digit panel. isShown is also false when an
            // ancestor is hidden, in which case the else branch runs and shows the arrow panel.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of another class; any exception from
                    // using them is swallowed, so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the fade-in to the digit panel, while
                        // startAnimation above begins the fade-out on the arrow panel at once.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception ignored) {
                    }
                    // Set after the animation calls, so the digit panel becomes visible even when
                    // they threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // In this branch visibility changes before the animations, so the panels
                    // switch even if the animation calls throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    } catch (Exception ignored) {
                    }

                }
                break;
        }


    }

    /**
     * Loads "<filesDir>/<theme folder>/<name>.png" into each listed ImageView with Glide, so a
     * theme folder supplies one PNG per name, for example power.png for the power key background.
     * Runs inside initViews before the button fields are assigned, so it finds every view through
     * rootView directly.
     */
    private void applyTheme() {

        // Most names map to a *_bg image behind a key, but the arrow keys, OK and the digits map
        // to the clickable views themselves, so their images are replaced while the listeners set
        // later in initViews stay on the same views.
        ArrayList<MD_ThemeModelObject> mModels = new ArrayList<>();
        mModels.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        mModels.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        mModels.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        mModels.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        mModels.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        mModels.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        mModels.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        mModels.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        mModels.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        mModels.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        mModels.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        mModels.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        mModels.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        mModels.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        mModels.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        mModels.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        mModels.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        mModels.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        mModels.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        mModels.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        mModels.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        mModels.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        mModels.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        mModels.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        mModels.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        mModels.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        mModels.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        mModels.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        mModels.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        mModels.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject mModel : mModels) {
            // Falls back to "/" rather than "default", but this method only runs after initViews
            // read a value other than "default"; imgPath and the directory below use the same
            // folder value.
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mModel.getName() + ".png";
            File selectedDirFile = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder is missing or unreadable; the null check then
            // skips the loop, and the names it finds are only written to the debug log.
            File[] files = selectedDirFile.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle, so a load still pending
            // when the fragment is destroyed is cancelled.
            Glide.with(this)
                    .load(imgPath)
                    .into(mModel.getImage());
            // The three full-size backgrounds keep their existing padding; every other image gets
            // an inset so its icon sits inside the view.
            if (!(mModel.getName().equals("theme_bg_iv") || mModel.getName().equals("ch_updown_background") || mModel.getName().equals("vol_updown_back"))) {
                if (mModel.getName().equals("button_up") || mModel.getName().equals("button_right") || mModel.getName().equals("button_down") || mModel.getName().equals("button_left")) {
                    // Arrow keys get the larger _20sdp inset on all four sides; getDimension
                    // returns pixels as a float and the cast truncates it.
                    mModel.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // All other images, including dpad_background, OK, the digits and the key
                    // backgrounds, get _7sdp on all sides.
                    mModel.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }
}
