/*
 * Shows an infrared TV remote screen. On the first view creation it inflates one layout,
 * optionally skins the buttons with PNG files from a theme folder in app storage, and converts a
 * fixed table of Pronto hex codes into comma-separated carrier-frequency-and-duration strings
 * keyed by view id. It also registers itself as the click listener of each button view. A click
 * looks up the string stored under that button's id, splits it into a frequency and an int
 * pattern, passes both to the IR helper's transmit, and then vibrates for 100 ms; the numpad
 * button instead swaps the arrow pad and the number pad. rootView and context must be set before
 * initViews runs, and irHelper is created right after it, before any click can reach sendIrCode.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own click listener, so every button registered in initViews ends up in the
 * single onClick switch.
 */
public class IrRemoteFragment20 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept for the fragment's lifetime; the null check in onCreateView depends
     * on it, so initViews, theming and the code table are built only on the first onCreateView of
     * this instance.
     */
    View rootView;
    /**
     * Reassigned from getContext on every onCreateView; preferences, file paths, toasts and the
     * vibrator lookup all read it, so it has to be set before initViews is called.
     */
    Context context;

    /**
     * Created in onCreateView after initViews; sendIrCode asks it for an emitter before calling
     * transmit, and any exception from it there is turned into a toast.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irHelper;
    /**
     * Raw SparseArray from view id to the string produced by parseProntoCode; values are read back
     * through String.valueOf, so an id with no entry yields the text "null".
     */
    SparseArray irCodes;
    /**
     * Dialog built in initViews against the hosting activity and shown by sendIrCode when the
     * device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog irFallback;

    ImageView powerButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton,
            zeroButton, volUpButton, volDownButton, channelUpButton, channelDownButton, upButton, leftButton, rightButton,
            downButton, okButton, muteButton, indexButton, menuButton, channelListButton, avButton, numpadButton, blueButton,
            greenButton, yellowButton, redButton;
    /**
     * The two panels swapped by the numpad button; after each toggle in onClick exactly one of
     * them is set VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout, numpadLayout;
    LinearLayout topLayout;

    /**
     * Looks up every button, fills irCodes, and attaches listeners; it relies on rootView already
     * being inflated, since both findViewById and the theme loading use it.
     */
    private void initViews() {
        // Any stored folder name other than "default" triggers loading the themed button images;
        // with no preference set the default value keeps the built-in drawables.
        if (!com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
        }

        // Built from getActivity, so the fragment must already be attached when initViews runs.
        irFallback = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        if (!com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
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
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);

        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top strip is hidden unconditionally for this layout, whatever the theme.
        topLayout.setVisibility(View.GONE);

        // A fresh table is built each time initViews runs, which happens only once because
        // onCreateView guards on rootView.
        irCodes = new SparseArray();

        // Each key is the same view id that onClick passes to sendIrAndVibrate, so adding a button
        // means adding both a case there and an entry here; every code is converted once here
        // rather than on each press.
        irCodes.put(R.id.volup, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.voldown, parseProntoCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.chanel_up, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.chanel_down, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.mute, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.btn_av, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.chanel_list, parseProntoCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_one, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_two, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_three, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_four, parseProntoCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_five, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_six, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_seven, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_eight, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_nine, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.btn_zero, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.power, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.menu, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.r_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.g_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.y_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.b_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_up, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button_left, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button_right, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button_down, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button_ok, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));

        // Every button below, including the numpad toggle that has no IR entry, routes its clicks
        // to onClick.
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

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the stored code for the given view id. Any failure, from a missing or malformed entry
     * to an exception inside the helper, is caught and shown as the same long toast; no exception
     * leaves this method.
     */
    private void sendIrCode(int button) {
        try {
            // Only when an emitter is present is the code parsed; otherwise nothing is transmitted
            // and the fallback dialog appears instead.
            if (irHelper.hasIrEmitter()) {
                // The stored string looks like "41451,416,832," and String.split drops the
                // trailing empty piece, giving ["41451","416","832"]. If parseProntoCode failed
                // and kept the raw hex, the first parseInt below throws and the toast is shown.
                String[] split = String.valueOf(irCodes.get(button)).split(",");
                // One slot fewer than the pieces, because the first piece is the carrier frequency
                // and only the rest form the on/off pattern.
                int[] ircodes = new int[split.length - 1];

                for (int index = 0; index < ircodes.length; index++) {
                    ircodes[index] = Integer.parseInt(split[index + 1]);
                }
                // split[0] becomes the carrier frequency in Hz, and ircodes is passed as the
                // alternating duration pattern.
                irHelper.transmit(Integer.parseInt(split[0]), ircodes);
            } else {
                Log.e("LOG", "not supported options");
                // Besides the dialog, the miss is logged under the tag "LOG".
                irFallback.show();
            }
        } catch (NullPointerException e) {
            // Both branches show the same message; a missing helper, a null lookup or a parse
            // error all land in one of them.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme file name with the view that shows it, then loads <filesDir>/<theme
     * folder>/<name>.png into that view and sets padding according to the kind of button.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> mdThemeModelObjectArrayList = new ArrayList<>();

        // The first argument is both the PNG file name without extension and the key the padding
        // rules below test; several entries point at a *_bg background view rather than the
        // clickable button itself.
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));

        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject itemModel : mdThemeModelObjectArrayList) {

            // For a folder preference of "blue" and the item "power", this resolves to
            // <filesDir>/blue/power.png. The default "/" here applies only if the preference is
            // unset, and initViews calls this method only when the preference is not "default".
            String path = context.getFilesDir() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + itemModel.getName() + ".png";
            // The folder is listed again for every item and each file name is logged under
            // "files"; a missing folder makes listFiles return null, which the loop below replaces
            // with an empty array.
            File[] f = new File((context.getFilesDir().toString() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context))).listFiles();
            for (File c : f != null ? f : new File[0]) {
                Log.d("files", c.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle, and the image is
            // decoded and set asynchronously.
            Glide.with(this).load(path).into(itemModel.getImage());

            // The full-screen background and the two rocker backgrounds get no padding; every
            // other themed view gets padding so the image sits inset inside its touch area.
            if (!(itemModel.getName().equals("theme_bg_iv") || itemModel.getName().equals("ch_updown_background") || itemModel.getName().equals("vol_updown_back"))) {
                // The four arrow keys get the larger _20sdp inset on every side, while all other
                // buttons get _7sdp.
                if (itemModel.getName().equals("button_up") || itemModel.getName().equals("button_right") ||
                        itemModel.getName().equals("button_down") || itemModel.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the cast truncates it to whole
                    // pixels.
                    itemModel.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    itemModel.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }

    /**
     * Inflates and initializes only when rootView is still null; later calls return the cached
     * view unchanged, so listeners and the code table survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            // Inflated without attaching, because the fragment manager adds the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            // Created after initViews, and it has to exist before any click reaches sendIrCode.
            irHelper = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);

            // Exceptions from probing the emitter are swallowed so view creation always returns
            // rootView.
            try {
                irHelper.hasIrEmitter();
            } catch (Exception e) {
            }

            // The carrier ranges are read only when an emitter exists; the values are not stored,
            // and any exception is ignored.
            try {
                if (irHelper.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irHelper.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String parseProntoCode(String prontoHEX) {
        // Integer division makes this 26, so every duration is scaled by 26 whatever frequency
        // word the code carries.
        int timeBase = 1000000 / 38000;
        try {
            // Tokens are split on single spaces, so any other spacing makes a hex parse fail and
            // the input is returned unchanged.
            String[] code = prontoHEX.split(" ");
            List<String> list = new ArrayList<String>(Arrays.asList(code));
            // Removing index 0 four times drops the first token, reads the second as the frequency
            // word, and discards the third and fourth, leaving only the burst data.
            list.remove(0);
            // The frequency word is read as hex; for a word of 0064 that is 100.
            Integer frequency = Integer.parseInt(list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each remaining hex word times 26 becomes one duration; for example 0010 gives 16
                // * 26 = 416 and 0020 gives 32 * 26 = 832.
                Integer rawData = Integer.parseInt(list.get(i), 16) * timeBase;
                list.set(i, rawData.toString());
            }
            // The carrier frequency is put in front as 1000000 / (word * 0.241246) truncated to an
            // int. A word of 100 gives 1000000 / 24.1246, which is about 41451, so the list
            // becomes 41451, 416, 832.
            list.add(0, Integer.toString((int) (1000000 / (frequency * .241246))));

            // Every element is followed by a comma, including the last, giving for instance
            // "41451,416,832,".
            StringBuilder fin = new StringBuilder();
            for (String remoteData : list) {
                fin.append(remoteData).append(",");
            }

            return fin.toString();
        } catch (Exception ignored) {
        }
        // Reached only on a parse failure, such as a non-hex token or fewer than four tokens; the
        // caller then stores the raw hex, which later fails in sendIrCode.
        return prontoHEX;
    }

    /**
     * The vibration always follows the send attempt, even when it failed, because sendIrCode
     * catches its own errors.
     */
    public void sendIrAndVibrate(int i) {
        // API 26 and above use VibrationEffect, older versions the long-duration vibrate overload;
        // both give a 100 ms pulse.
        int sdk = Build.VERSION.SDK_INT;
        sendIrCode(i);
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (sdk >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    // Handle button clicks
    @Override
    public void onClick(View v) {
        // Every case except numpad_buttton passes its own id straight on, relying on irCodes using
        // the same ids as keys; clicks from unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.power:
                sendIrAndVibrate(R.id.power);
                break;
            case R.id.btn_one:
                sendIrAndVibrate(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendIrAndVibrate(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendIrAndVibrate(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendIrAndVibrate(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendIrAndVibrate(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendIrAndVibrate(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendIrAndVibrate(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendIrAndVibrate(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendIrAndVibrate(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendIrAndVibrate(R.id.btn_zero);
                break;
            case R.id.volup:
                sendIrAndVibrate(R.id.volup);
                break;
            case R.id.voldown:
                sendIrAndVibrate(R.id.voldown);
                break;
            case R.id.chanel_up:
                sendIrAndVibrate(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendIrAndVibrate(R.id.chanel_down);
                break;
            case R.id.button_ok:
                sendIrAndVibrate(R.id.button_ok);
                break;
            case R.id.button_down:
                sendIrAndVibrate(R.id.button_down);
                break;
            case R.id.button_left:
                sendIrAndVibrate(R.id.button_left);
                break;
            case R.id.button_right:
                sendIrAndVibrate(R.id.button_right);
                break;
            case R.id.button_up:
                sendIrAndVibrate(R.id.button_up);
                break;
            case R.id.mute:
                sendIrAndVibrate(R.id.mute);
                break;
            case R.id.index:
                sendIrAndVibrate(R.id.index);
                break;
            case R.id.chanel_list:
                sendIrAndVibrate(R.id.chanel_list);
                break;
            case R.id.btn_av:
                sendIrAndVibrate(R.id.btn_av);
                break;
            case R.id.menu:
                sendIrAndVibrate(R.id.menu);
                break;
            case R.id.r_buttton:
                sendIrAndVibrate(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendIrAndVibrate(R.id.g_buttton);
                break;
            // Toggles between the arrow pad and the number pad without sending any IR code or
            // vibrating.
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, in which case the else branch
                // restores the arrow pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields on another class; an exception from
                    // them is ignored so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible only after the animations are attached, so the fade-in applies
                    // when the number pad first draws.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations here, the reverse of the branch
                    // above; either way, one panel ends up visible and the other gone.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.y_buttton:
                sendIrAndVibrate(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendIrAndVibrate(R.id.b_buttton);
                break;
        }
    }
}
