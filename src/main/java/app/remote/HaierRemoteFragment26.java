/*
 * Turns a remote-control screen into infrared commands. onCreateView inflates the layout once and
 * runs initViews. initViews optionally skins the buttons from image files, converts one hex
 * pattern string per button into a comma-separated frequency-and-durations string, stores it in
 * irCodes by view id, and makes this fragment every button's click listener. onCreateView then
 * creates the IrEmitter. A click goes through onClick to pressKey, which calls sendIrCommand to
 * parse the stored string and transmit it, then vibrates. The numpad button instead swaps the
 * d-pad layout for the number layout.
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
 * Clicks depend on onCreateView having set context, rootView, irCodes and irTransmitter first,
 * because onClick and pressKey read those fields directly.
 */
public class HaierRemoteFragment26 extends Fragment implements View.OnClickListener {

    /**
     * Reassigned from getActivity() on every onCreateView call. Preferences, the files directory,
     * toasts and the vibrator service are all reached through it.
     */
    Context context;

    /**
     * Stays null until onCreateView creates it after initViews. sendIrCommand catches the
     * resulting NullPointerException if a press arrives earlier.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by button view id. Each value is the String returned by
     * buildIrPattern, such as "51814,192,...," with the carrier frequency first and a trailing
     * comma.
     */
    SparseArray irCodes;

    ImageView powerButton;

    ImageView volUpButton;
    ImageView volDownButton;

    ImageView channelUpButton;
    ImageView channelDownButton;

    ImageView muteButton;

    ImageView btnAv;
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
    ImageView menuButton;

    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;

    ImageView buttonOk;
    ImageView buttonDown;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;


    /**
     * Has a click listener but no entry in irCodes: onClick handles it locally to toggle layouts
     * instead of calling pressKey.
     */
    ImageView numpadButton;
    LinearLayout topLayout;
    /**
     * Shown and hidden opposite numbersLayout by the numpad case in onClick, so at most one of the
     * two is meant to be visible after a toggle.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Built from getActivity() in initViews and shown by sendIrCommand when the device reports no
     * IR emitter.
     */
    ExitDialog fallbackNotifier;

    /**
     * Cached across onCreateView calls: once set, later calls return the same view and skip
     * inflation, theming, code building and emitter creation.
     */
    View rootView;

    /**
     * Needs rootView and context already set, since applyTheme and every findViewById below read
     * them. onCreateView assigns both before calling this.
     */
    private void initViews() {
        fallbackNotifier = new ExitDialog(getActivity());
        // The stored folder name selects a theme under the app's files directory. "default" leaves
        // the layout's own drawables in place, so applyTheme runs only for any other value.
        String folderName = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!folderName.equals("default")) {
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
        // The top layout is always hidden on this remote, whatever the theme.
        topLayout.setVisibility(View.GONE);
        // Codes are converted once here rather than on each press. buildIrPattern reads the first
        // four words of each string as a header: one word it drops, the carrier word, and two
        // words it drops. Every remaining word becomes a duration.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        // Unlike the other entries, this header's two dropped words are nonzero. buildIrPattern
        // ignores them anyway, so every word after them, including the final pair, ends up in one
        // flat pattern.
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        // Every view registered here reaches onClick. A new button needs both a listener here and
        // a case in onClick, plus an irCodes entry if it should transmit.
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
     * Splits the stored string on commas. Element 0 becomes the carrier frequency and the rest
     * become the int pattern handed to IrEmitter.transmit. Any parse or runtime failure ends in
     * the same toast.
     */
    private void sendIrCommand(int btnId){
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null". The
                // split then gives one element, and parseInt on it throws, which lands in the
                // generic catch. split also drops the trailing empty string left by
                // buildIrPattern's final comma.
                String[] byteArray=(String.valueOf(irCodes.get(btnId))).split(",");
                int i=byteArray.length-1;
                int p=0;
                // The pattern has one slot fewer than the split result, because element 0 is the
                // frequency. For "51814,192,385," the split gives three elements, so pat is {192,
                // 385}.
                int[] pat=new int[i];
                for(int j=1;j<byteArray.length;j++){
                    pat[p]=Integer.parseInt(byteArray[j]);
                    p++;
                }
                // The frequency is in hertz and each pattern entry is in microseconds, as produced
                // by buildIrPattern.
                irTransmitter.transmit(Integer.parseInt(byteArray[0]),pat);
            }else {
                // Without an emitter nothing is sent; the user sees the ExitDialog instead.
                // pressKey still vibrates afterwards.
                Log.e("LOG", "not supported options");
                fallbackNotifier.show();
            }
        }catch (NullPointerException npe){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it skins, loads filesDir/<theme folder>/<name>.png
     * into that view, then pads it by role. Digits and arrows are skinned on the button view
     * itself, while most other buttons are skinned through a separate "_bg" view.
     */
    private void applyTheme() {

        // Each name must match the PNG file name in the theme folder, because it is used verbatim
        // to build the path below.
        ArrayList<MD_ThemeModelObject> fiels = new ArrayList();

        fiels.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        fiels.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        fiels.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        fiels.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        fiels.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        fiels.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        fiels.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        fiels.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        fiels.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        fiels.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        fiels.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        fiels.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        fiels.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        fiels.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        fiels.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        fiels.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        fiels.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        fiels.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        fiels.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        fiels.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        fiels.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        fiels.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        fiels.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        fiels.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        fiels.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        fiels.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        fiels.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        fiels.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        fiels.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        fiels.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject images : fiels) {

            // With folder "ocean" and name "power", this gives <filesDir>/ocean/power.png. The "/"
            // fallback only applies if the preference is missing, and initViews calls this method
            // only when it is set to something other than "default".
            String img_path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + images.getName() + ".png";


            // The folder is listed again for every image, only so the file names can be logged.
            // listFiles returns null when the folder is missing or not a directory, and the
            // empty-array substitute keeps the loop from throwing.
            File fList[] = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();


            for (File img_path_now : (fList != null ? fList : new File[0])
            ) {
                Log.d("files", img_path_now.getName());

            }

            // Glide loads the file off the main thread and sets it on the view when ready, so the
            // padding set below applies before the image appears.
            Glide.with(this).load(img_path).into(images.getImage());

            // backgrounds keep their size; d-pad arrows get a larger padding than the other buttons
            if (!(images.getName().equals("theme_bg_iv") || images.getName().equals("ch_updown_background") || images.getName().equals("vol_updown_back"))) {

                if (images.getName().equals("button_up") || images.getName().equals("button_right") || images.getName().equals("button_down") || images.getName().equals("button_left")) {

                    // getDimension returns pixels for the current screen density as a float, and
                    // the cast truncates it. All four sides get the same value.
                    int padding = (int) getResources().getDimension(R.dimen._20sdp);
                    images.getImage().setPadding(padding, padding, padding, padding);

                } else {

                    int padding = (int) getResources().getDimension(R.dimen._7sdp);
                    images.getImage().setPadding(padding, padding, padding, padding);

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so later toasts and
        // vibration use the current activity.
        context =getActivity();
        // Only the first call builds the view. initViews must run before the emitter is created
        // here, because clicks are wired inside it and sendIrCommand tolerates a null emitter but
        // not a missing view.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange ranges : freqs) {
                        int max1 = ranges.getMinFrequency();
                        int max2 = ranges.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        return rootView;

    }

    /**
     * Converts a space-separated hex string into "frequency,duration,...," with durations in
     * microseconds. If any step throws, for example on a non-hex word or a string with fewer than
     * four words, the input is returned unchanged. sendIrCommand then fails to parse that and
     * shows its error toast.
     */
    protected String buildIrPattern(String irPattern){
        String temp=irPattern;
        try{
            // The list is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size, and the remove calls below would throw UnsupportedOperationException on
            // it.
            List<String> lstIrPattern = new ArrayList<>(Arrays.asList(irPattern.split(" ")));
            lstIrPattern.remove(0); //remove the "0000"
            // The word is read as base-16 and then turned into hertz on the next line. For
            // example, 0x0050 is 80, and 1000000 / (80 × 0.241246) = 51814.3, which truncates to
            // 51814.
            int IRfrequency = Integer.parseInt(lstIrPattern.remove(0),16);;
            //calculate the carrier frequency
            IRfrequency= (int) (1000000 /((double)IRfrequency*0.241246));
            //ignore the next two items
            lstIrPattern.remove(0);
            // Both words are dropped regardless of their value, so the remaining list is every
            // word after the four-word header.
            lstIrPattern.remove(0);
            // The factor is the carrier period, 1000000 / IRfrequency µs, and each product is
            // truncated. At 41451 Hz 0x0010 (16) becomes 385.
            for (int i = 0; i < lstIrPattern.size(); i++) {
                lstIrPattern.set(i, Integer.toString((int) (Integer.parseInt(lstIrPattern.get(i), 16)*1000000.0/IRfrequency))); //convert hex to int and multiply by the period
            }
            //first item is the frequency, the rest is pulses and pauses
            lstIrPattern.add(0,Integer.toString(IRfrequency));
            // Once the frequency is back at index 0, the list is the frequency followed by every
            // converted duration, in their original order.
            StringBuilder sb=new StringBuilder();
            for (String key : lstIrPattern) {
                sb.append(key+",");
            }
            // The result keeps a comma after every item. With frequency 51814 and one duration
            // word 0x000A, it is "51814,192,", since 10 × 1000000.0 / 51814 = 192.998 truncates to
            // 192.
            temp=sb.toString();
        }catch(Exception ex){
        }
        return temp;
    }

    /**
     * Called for every transmitting button. The vibration runs even when sending fails or no
     * emitter exists, because sendIrCommand handles its own errors and returns normally.
     */
    public void pressKey(int buttonResId) {
        try {
            sendIrCommand(buttonResId);
        } catch (Exception e) {
        }
        // The vibrator comes from the context set in onCreateView, so this must not run before the
        // fragment has created its view.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The device's default strength is used.
            // Older APIs take only a duration.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Below API 26 the duration-only call is used, giving the same 100 ms buzz.
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Every case except numpad_buttton passes its own view id to pressKey, so the id doubles
        // as the irCodes key. Ids without a case are ignored.
        switch (v.getId()) {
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
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.numpad_buttton:
                // toggle between the d-pad and the number pad
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands. Errors
                        // here are swallowed so the visibility switch still completes without the
                        // fade.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap shows the d-pad and hides the numbers, with the fade
                    // directions swapped to match.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R. id.btn_one:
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
        }
    }
}
