/*
 * Shows a TV remote screen and turns button taps into infrared transmissions with a short
 * vibration. On first view creation, onCreateView inflates the layout and calls setupViews.
 * setupViews optionally re-skins the buttons from PNG files in app storage, converts each button's
 * Pronto hex string into a "frequency,duration,..." string keyed by view id, and makes this
 * fragment the click listener. A tap flows from onClick to pressButton to sendIrCode, which parses
 * the stored string back into a frequency and an int array for IrEmitter. The numpad button
 * instead swaps which of two layouts is visible.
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
 * One listener serves every button: each view registers this fragment, and onClick tells buttons
 * apart only by view id, so a new button needs its id in both setupViews and the switch.
 */
public class HaierRemoteFragment40 extends Fragment implements View.OnClickListener {


    /**
     * Set from getContext() at the start of onCreateView and then used for preferences, theme
     * files, toasts and the vibrator service, so it must not be read before the first view
     * creation.
     */
    Context context;
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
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
    /**
     * Raw SparseArray from button view id to the string built by convertIrCode; lookups in
     * sendIrCode succeed only when onClick passes the same R.id the entry was stored under.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after setupViews returns; it is read only from click handling,
     * which cannot happen before the view exists.
     */
    IrEmitter irTransmitter;
    /**
     * Looked up only so it can be hidden; it is never shown again.
     */
    LinearLayout topLayout;
    /**
     * upDownLayout and numbersLayout are toggled as a pair by the numpad button so that exactly
     * one of them is visible after each toggle.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    ImageView upButton, rightButton, downButton, leftButton, okButton, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Inflated once and kept, so a later onCreateView on the same fragment returns the same tree
     * and setup does not run twice.
     */
    View rootView;
    /**
     * Shown by sendIrCode when the device reports no IR emitter, instead of attempting a
     * transmission.
     */
    ExitDialog unsupportedNotifier;


    /**
     * Builds the whole screen state in one pass: theme, view lookups, the id-to-code table and
     * listeners; it requires rootView and context to be set already.
     */
    private void setupViews() {
        unsupportedNotifier = new ExitDialog(getActivity());
        // A theme is applied only when the stored folder preference differs from "default"; with
        // no preference stored the default value makes the check false and the layout keeps its
        // own images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // The theme runs before the button fields are looked up because applyTheme finds its
            // views through rootView by itself and does not use these fields.
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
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
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);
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
        topLayout.setVisibility(View.GONE);
        // Every code is converted here once, so a tap only has to split and parse an already
        // converted string.
        irCodes = new SparseArray();

        // If conversion throws, convertIrCode returns the original space-separated hex text;
        // sendIrCode then fails to parse it as a frequency and shows the error toast instead of
        // transmitting.
        irCodes.put(R.id.voldown, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.volup, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.chanel_up, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        irCodes.put(R.id.chanel_down, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        irCodes.put(R.id.mute, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_av, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.chanel_list, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));


        irCodes.put(R.id.index, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 064B 0156 0055 0015 0E41"));


        irCodes.put(R.id.btn_one, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_two, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_three, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065E 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_four, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.btn_five, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_six, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_seven, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.btn_eight, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.btn_nine, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.btn_zero, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.power, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.menu, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));


        irCodes.put(R.id.r_buttton, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        irCodes.put(R.id.g_buttton, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        irCodes.put(R.id.y_buttton, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        irCodes.put(R.id.b_buttton, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        irCodes.put(R.id.button_up, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));


        irCodes.put(R.id.button_left, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        irCodes.put(R.id.button_right, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        irCodes.put(R.id.button_down, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        irCodes.put(R.id.button_ok, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));


        // numpadButton is registered like the others but has no entry in irCodes; onClick handles
        // it without calling pressButton, so no IR lookup happens for it.
        powerButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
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
     * Reverses the storage format: the first comma-separated field is the carrier frequency and
     * the rest form the on/off timing array passed to transmit.
     */
    private void sendIrCode(int id) {
        try {
            // The emitter check runs on every tap, so a device without IR gets the dialog each
            // time rather than an exception from transmit.
            if (irTransmitter.hasIrEmitter()) {
                String[] pattern;
                // For an id with no entry, get returns null and String.valueOf gives "null";
                // splitting yields one field, the pattern array has length zero, and parsing
                // "null" as the frequency throws, which ends in the error toast.
                String temp = String.valueOf(irCodes.get(id));
                // The trailing comma left by convertIrCode does not add an empty last field,
                // because String.split drops trailing empty strings.
                pattern = temp.split(",");
                // One slot fewer than the field count because field zero is the frequency, not a
                // duration; e.g. "41451,260,520," gives pattern length 3 and irPattern {260, 520}.
                int[] irPattern = new int[pattern.length - 1];
                for (int i = 1; i < pattern.length; i++) {
                    irPattern[i - 1] = Integer.parseInt(pattern[i]);
                }
                // Parsed after the durations, so a malformed duration throws first; either way the
                // catch shows the same toast.
                int frequency = Integer.parseInt(pattern[0]);
                irTransmitter.transmit(frequency, irPattern);
            } else {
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
     * Pairs a file basename with the view that should show it, then loads "<filesDir>/<theme
     * folder>/<name>.png" into each view with Glide and sets padding by group.
     */
    private void applyTheme() {
        List<MD_ThemeModelObject> modelObjectList = new ArrayList<>();
        // Several entries load into a separate "_bg" view rather than the button itself, while the
        // d-pad and digit entries load straight into the button views that also receive clicks.
        modelObjectList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        modelObjectList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        modelObjectList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        modelObjectList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        modelObjectList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        modelObjectList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        modelObjectList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        modelObjectList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        modelObjectList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        modelObjectList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        modelObjectList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        modelObjectList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        modelObjectList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        modelObjectList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        modelObjectList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        modelObjectList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        modelObjectList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        modelObjectList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        modelObjectList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        modelObjectList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        modelObjectList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        modelObjectList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        modelObjectList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        modelObjectList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        modelObjectList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        modelObjectList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        modelObjectList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        modelObjectList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        modelObjectList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        modelObjectList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject themeObj : modelObjectList) {
            // Uses "/" as the preference default, unlike setupViews, but this method only runs
            // after setupViews has found a non-default value, so the fallback is not reached from
            // there.
            String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
                    + "/" + themeObj.getName() + ".png";

            // The folder listing is only written to the debug log; a missing folder makes
            // listFiles return null, which the ternary turns into an empty loop.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] list = dir.listFiles();
            for (File f : list != null ? list : new File[0]) {
                Log.d("files", f.getName());
            }
            // Glide loads asynchronously, so the padding below is set before the image appears; a
            // missing PNG leaves that view without the themed image rather than throwing here.
            Glide.with(this).load(filePath).into(themeObj.getImage());
            // The full-screen background and the two rocker backgrounds keep their layout padding;
            // every other entry gets padding so the themed image sits inset.
            if (!themeObj.getName().equals("theme_bg_iv") && !themeObj.getName().equals("ch_updown_background") && !themeObj.getName().equals("vol_updown_back")) {

                // The four arrow views get the larger _20sdp inset on every side; all other padded
                // views get _7sdp.
                if (themeObj.getName().equals("button_up") || themeObj.getName().equals("button_right") || themeObj.getName().equals("button_down") || themeObj.getName().equals("button_left")) {

                    themeObj.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeObj.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    /**
     * Inflates and sets up only on the first call; the cached rootView is returned afterwards, so
     * listeners, theme and code table persist across view re-creation.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Refreshed on every call, before the null check, so context tracks the current host even
        // when the cached view is reused.
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            setupViews();
            // Created after setupViews, so nothing in setupViews may use irTransmitter; only click
            // handling reads it later.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }


    // Converts a Pronto hex code to "frequency,duration,duration,...,"; on failure the input is returned unchanged.
    protected String convertIrCode(String pronto_ir_code) {
        // Starts as the input so that any exception below leaves the caller with the untouched
        // Pronto text.
        String new_ir_code = pronto_ir_code;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // remove calls below need that.
            List<String> codes = new ArrayList<>(Arrays.asList(pronto_ir_code.split(" ")));
            // Drops the first header word; its value never affects the output.
            codes.remove(0);
            // The second word, read as hex, is the frequency code used in the formula below.
            int frequency_code = Integer.parseInt(codes.remove(0), 16);
            // The next two header words are dropped as well, so every remaining word is treated as
            // a duration.
            codes.remove(0);
            codes.remove(0);
            // Each remaining hex word is replaced by its decimal value times 26; e.g. "000A"
            // becomes 260 and "0014" becomes 520.
            for (int i = 0; i < codes.size(); i++) {
                codes.set(i, Integer.toString(Integer.parseInt(codes.get(i), 16) * 26));
            }
            // Frequency is 1000000 divided by (code × 0.241246), truncated toward zero; a code of
            // 0x64 (100) gives 1000000 / 24.1246 ≈ 41451.46, stored as 41451, and a code of zero
            // gives Infinity, which the int cast clamps to Integer.MAX_VALUE.
            int frequency_converted = (int) (1000000 / (frequency_code * 0.241246));
            // Putting the frequency first is the layout sendIrCode expects, reading field zero as
            // the carrier and the rest as durations.
            codes.add(0, Integer.toString(frequency_converted));
            // Builds "freq,d1,d2,...," with a trailing comma; e.g. header "0000 0064 0001 0000"
            // followed by "000A 0014" yields "41451,260,520,".
            new_ir_code = "";
            for (String value : codes) {
                new_ir_code = new_ir_code + value + ",";
            }
        } catch (Exception e) {
        }
        return new_ir_code;
    }


    /**
     * Sends the code for the given view id and then vibrates for 100 ms, so the user gets haptic
     * feedback even when transmission failed or the dialog was shown.
     */
    public void pressButton(int buttonId) {
        try {
            // sendIrCode already catches its own exceptions; this outer catch only adds a second
            // guard so the vibration step is still reached.
            sendIrCode(buttonId);
        } catch (Exception e) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above take a VibrationEffect; older releases only have the duration-based
        // call, so both branches give the same 100 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }


    /**
     * Every case except the numpad forwards its own view id to pressButton, so the view id doubles
     * as the irCodes key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;

            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so the
                // toggle follows what is on screen rather than just this view's own flag.
                if(upDownLayout.isShown()){
                    // Hides the d-pad group and shows the digit group; the animations come from
                    // static fields on another class and any exception from them is ignored so the
                    // visibility swap still completes.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    }catch (Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Reverse direction: the d-pad group returns and the digit group is hidden,
                    // with visibility set before the animations are attempted.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                       upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                       numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    }catch (Exception e){

                    }

                }
                break;

            // The yellow and blue entries send codes the same way as the other buttons;
            // numpad_buttton is the only id here that does not reach pressButton.
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;


        }
    }


}
