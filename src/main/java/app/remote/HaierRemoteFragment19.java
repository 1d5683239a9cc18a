/*
 * Shows a TV remote-control screen and turns each button tap into an infrared transmission.
 * onCreateView inflates the layout once and keeps it in rootView. initViews then optionally
 * re-skins the layout from theme images in app storage, fills irCodes with one converted pattern
 * per button id, and makes the fragment the click listener of every button. buildIrPattern
 * rewrites each space-separated hex code into a comma-separated string: a frequency followed by
 * durations. onClick passes the tapped view's id to pressKey, which sends the matching pattern
 * through transmitIr and then vibrates; the numpad button only swaps which button panel is
 * visible.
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
 * Implements View.OnClickListener itself, so one onClick method serves every button registered in
 * initViews and switches on the view id.
 */
public class HaierRemoteFragment19 extends Fragment implements View.OnClickListener {
    ImageView btnAv;
    ImageView btnChannelDown;
    ImageView btnChannelList;
    ImageView btnChannelUp;
    ImageView btnEight;
    ImageView btnFive;
    ImageView btnFour;
    ImageView btnIndex;
    ImageView btnMute;
    ImageView btnNine;
    ImageView btnOne;
    ImageView btnPower;
    ImageView btnSeven;
    ImageView btnSix;
    ImageView btnThree;
    ImageView btnTwo;
    ImageView btnVolDown;
    ImageView btnVolUp;
    ImageView btnZero;
    ImageView buttonDown;
    ImageView buttonLeft;
    ImageView buttonOk;
    ImageView buttonRight;
    ImageView buttonUp;
    /**
     * Set to the hosting activity at the start of onCreateView. It is then used for preference
     * reads, file paths, toasts and the vibrator, so it must be assigned before initViews runs.
     */
    Context context;
    ImageView bButton;
    ImageView yButton;
    ImageView numpadButton;
    ImageView gButton;
    ImageView rButton;
    ImageView menuButton;
    /**
     * Raw SparseArray keyed by view id. Each value is the comma-separated
     * "frequency,duration,duration,..." string built by buildIrPattern, which transmitIr reads
     * back by the same id.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * Created in onCreateView after initViews has run. It is only used from transmitIr, which is
     * reached through taps once the view is on screen.
     */
    IrEmitter irTransmitter;
    /**
     * Two panels that the numpad button toggles between: when one is visible the other is set to
     * GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Dialog that transmitIr shows instead of sending when the emitter reports no IR hardware.
     */
    ExitDialog unsupportedNotifier;
    /**
     * Kept across onCreateView calls, so the layout, the code table and the listeners are built
     * only the first time and reused afterwards.
     */
    View rootView;

    /**
     * Needs rootView already inflated and context already set, because it reads preferences and
     * looks up views before anything else. Running it twice would rebuild irCodes and re-register
     * the same listeners.
     */
    private void initViews() {

        // Created up front so transmitIr can show it on any tap without building it lazily.
        unsupportedNotifier = new ExitDialog(getActivity());

        // applyTheme is skipped while the stored theme folder is "default". Any other value makes
        // it load images from that folder before the button views are looked up below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        btnPower = (ImageView) rootView.findViewById(R.id.power);
        btnVolDown = (ImageView) rootView.findViewById(R.id.voldown);
        btnVolUp = (ImageView) rootView.findViewById(R.id.volup);
        btnChannelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        btnChannelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        btnMute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        btnChannelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        btnIndex = (ImageView) rootView.findViewById(R.id.index);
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

        // Looked up only so it can be hidden further down; no listener or code is attached to it.
        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);




        // The top strip of the shared layout is hidden on this remote.
        topLayout.setVisibility(View.GONE);

        // Rebuilt each time initViews runs. Every key used in it is a view id, matching what
        // onClick passes to pressKey, so a tap finds its code by the same number.
        irCodes = new SparseArray();

        // Each code is converted once here rather than on every tap, so transmitIr only has to
        // split and parse decimal numbers. The literal hex strings are copied as they are and must
        // keep their space-separated word layout for buildIrPattern to parse them.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.index, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.power, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));


        irCodes.put(R.id.menu, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.r_buttton, buildIrPattern(""));
        irCodes.put(R.id.g_buttton, buildIrPattern(""));
        irCodes.put(R.id.y_buttton, buildIrPattern(""));
        irCodes.put(R.id.b_buttton, buildIrPattern(""));


        // The d-pad codes follow the same pattern as the keys above: the key is the view id and
        // the value is the converted string.
        irCodes.put(R.id.button_up, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 064D 015B 0057 0016 0E6C"));

        // Every button, including the numpad toggle that has no IR code, sends its taps to this
        // fragment's onClick.
        btnChannelDown.setOnClickListener(this);
        btnPower.setOnClickListener(this);
        btnVolDown.setOnClickListener(this);
        btnVolUp.setOnClickListener(this);
        btnChannelUp.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        btnChannelList.setOnClickListener(this);
        btnIndex.setOnClickListener(this);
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

        // The menu, coloured and numpad buttons are registered last. They live in different parts
        // of the layout from the digits and the d-pad, but they share the same handler.
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }


    /**
     * Looks up the converted string for resId, splits it into a frequency and an on/off duration
     * array, and hands both to the emitter. Any failure while parsing or sending becomes a toast
     * instead of a crash.
     */
    private void transmitIr(int resId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns an id missing from irCodes into the text "null". That text
                // then fails Integer.parseInt below and ends in the catch, so unknown ids show the
                // error toast.
                String pattern = String.valueOf(irCodes.get(resId));
                // String.split drops trailing empty strings, so the comma that buildIrPattern
                // leaves at the end adds no element. For example, "41451,260,520," becomes
                // ["41451","260","520"].
                String[] irFreqPattern = pattern.split(",");
                // One slot smaller than the split result because index 0 holds the carrier
                // frequency. Continuing the example, the pattern becomes [260, 520] and the
                // frequency becomes 41451.
                int[] irPattern = new int[irFreqPattern.length - 1];
                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(irFreqPattern[i + 1]);
                }
                // Frequency and pattern are passed as plain ints, already scaled by
                // buildIrPattern, so no unit conversion happens here.
                irTransmitter.transmit(Integer.parseInt(irFreqPattern[0]), irPattern);
            } else {
                // With no IR hardware, nothing is parsed or sent; the user sees the dialog
                // instead.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Re-skins the remote from PNG files stored under the app's files directory. The folder name
     * comes from the same preference that initViews checked, and each file is named after the
     * entry's name followed by ".png".
     */
    private void applyTheme() {
        ImageView imageView;
        // Each entry pairs a file base name with the ImageView that should show that image. Some
        // entries target separate background views (the *_bg ids) and others target the button
        // views themselves.
        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList();

        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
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
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));



        // Full-screen background image. It is excluded from the padding step below so it keeps
        // filling its area.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject themeModelObject : themeModelObjectArrayList) {
            // Builds, for example, "<filesDir>/mytheme/power.png" when the preference holds
            // "mytheme" and the entry name is "power". The "/" fallback is only reached if the
            // preference is missing, which initViews has already ruled out by comparing against
            // "default".
            String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            File[] themeFiles = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (themeFiles != null) for (File file : themeFiles) {
                Log.d("files", file.getName());
            }
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle, so loads still running are cleared when the fragment goes away.
            com.bumptech.glide.Glide.with(this).load(filePath).into(themeModelObject.getImage());


            // The full background and the two rocker backgrounds keep their layout padding. Every
            // other themed view gets padding so the themed image sits inside its touch area.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                // The four d-pad arrows get 20sdp on every side and all other buttons get 7sdp.
                // getDimension returns pixels as a float, and the int cast truncates the fraction.
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    imageView = themeModelObject.getImage();
                    int dimension = (int) getResources().getDimension(R.dimen._20sdp);
                    int dimension2 = (int) getResources().getDimension(R.dimen._20sdp);
                    int dimension3 = (int) getResources().getDimension(R.dimen._20sdp);
                    imageView.setPadding(dimension, dimension2, dimension3, (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    imageView = themeModelObject.getImage();
                    int dimension4 = (int) getResources().getDimension(R.dimen._7sdp);
                    int dimension5 = (int) getResources().getDimension(R.dimen._7sdp);
                    int dimension6 = (int) getResources().getDimension(R.dimen._7sdp);
                    imageView.setPadding(dimension4, dimension5, dimension6, (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    /**
     * Assigns context first because initViews depends on it. The layout is then inflated and
     * initialised only while rootView is still null, so a recreated view reuses the earlier
     * layout, codes and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // The emitter is created after initViews but before the view is returned, so it exists
            // by the time any tap can reach transmitIr.
            irTransmitter = IrEmitter.create(context);

            // Probing the IR hardware is wrapped so that an exception from the emitter does not
            // stop the view from being returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencies = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencies) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }



        return rootView;
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,...," text. It drops the first
     * word, reads the second as the frequency word, and drops the third and fourth. The frequency
     * becomes (int)(1000000 / (word * 0.241246)), and each remaining word becomes its hex value
     * times 26. For example, "0000 0064 0001 0000 000A 0014" gives 1000000 / (100 * 0.241246) =
     * 41451.8, truncated to 41451, with durations 10*26 = 260 and 20*26 = 520, producing
     * "41451,260,520,".
     */
    protected String buildIrPattern(String irString) {
        try {
            // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
            // would throw on the remove and add calls below.
            List<String> irStringCurrent = new ArrayList(Arrays.asList(irString.split(" ")));
            irStringCurrent.remove(0);
            // Each remove(0) shifts the list, so the frequency word is always read from the second
            // position of the original input. The words are parsed as base 16.
            int freq = Integer.parseInt(irStringCurrent.remove(0), 16);
            irStringCurrent.remove(0);
            irStringCurrent.remove(0);
            // Integer division is avoided by computing in doubles. The cast then truncates toward
            // zero rather than rounding.
            freq = (int) (1000000.0d / (((double) freq) * 0.241246d));
            for (int i = 0; i < irStringCurrent.size(); i++) {
                // Overwrites the words in place, so after this loop the list holds only decimal
                // duration strings, in their original order.
                irStringCurrent.set(i, Integer.toString(Integer.parseInt(irStringCurrent.get(i), 16) * 26));
            }
            // The frequency goes first because transmitIr treats index 0 as the carrier frequency
            // and everything after it as the pattern.
            irStringCurrent.add(0, Integer.toString(freq));
            String irCode = "";
            for (String data : irStringCurrent) {
                // Every value, including the last, is followed by a comma. transmitIr tolerates
                // this because split ignores the trailing empty piece.
                irCode = irCode + data + ",";
            }
            return irCode;
        } catch (Exception e) {
            // Any failure returns the input unchanged, for example too few words or a non-hex
            // word. transmitIr then tries to read that text in the comma format, which normally
            // fails parsing and shows the error toast.
            return irString;
        }
    }



    /**
     * Sends the code for keyCode and then gives 100 ms of haptic feedback. The vibration happens
     * whether the send succeeded, failed, or showed the no-emitter dialog, because transmitIr
     * handles its own failures and returns normally.
     */
    public void pressKey(int keyCode) {
        try {
            transmitIr(keyCode);
        } catch (Exception e) {
        }
        // Vibrator comes from the system service of the stored context, so this must only run
        // after onCreateView has set context.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above use a one-shot VibrationEffect at the default amplitude. Older releases
        // fall back to the vibrate(long) call with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Every IR key passes its own view id to pressKey, which is the same key used when filling
     * irCodes. The only case that does not transmit is the numpad toggle.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressKey(R.id.btn_zero);
                break;
            }

            case R.id.button_up: {
                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }

            // isShown is true only when the panel and all its ancestors are visible. Visibility is
            // always switched before the animation calls, so the panels still swap even if the
            // shared animations throw and are ignored.
            case R.id.numpad_buttton: {

                // Switches from the up/down panel to the digit panel, fading one out and attaching
                // a fade-in to the other.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse direction: restores the up/down panel and hides the digits, with
                    // the fades swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            }

            // Menu uses the same path as the other keys, with its code stored under R.id.menu in
            // initViews.
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }

            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }

            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }

            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }

            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }

        }
    }
}
