/*
 * Shows an infrared TV remote screen and sends a fixed set of IR codes through a device emitter.
 * onCreateView inflates the layout once and calls bindViews. bindViews may apply theme images from
 * app storage, fills irCodes (view id to comma-separated timing string, converted by
 * toTimingString), and registers this fragment as every button's click listener. A click goes from
 * onClick to pressKey to sendIrCode, which splits the stored string and passes the carrier and
 * pattern to the emitter, then the phone vibrates. The numpad button sends no code and instead
 * swaps two layouts.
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
 * A single onClick serves all buttons, because bindViews registers this instance on each of them.
 */
public class RemoteControlFragment14 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after bindViews returns. sendIrCode reads it, so a click before that
     * point fails with a NullPointerException, which sendIrCode catches.
     */
    IrEmitter irTransmitter;
    /**
     * A raw SparseArray whose keys are the button view ids and whose values are strings built by
     * toTimingString. onClick passes those same ids to pressKey, so each key must match an R.id
     * used there.
     */
    SparseArray irCodes;

    /**
     * Kept across calls to onCreateView. A non-null value skips inflation and binding, so views,
     * listeners and irCodes are set up only once per fragment instance.
     */
    View rootView;
    /**
     * Reassigned to getActivity() on each onCreateView call. It is used for preferences, file
     * paths, toasts and the vibrator service.
     */
    Context context;

    LinearLayout topLayout;
    /**
     * Two layouts that the numpad button shows in turn, so only one of them is visible after a
     * toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Shown by sendIrCode when the emitter reports no IR hardware. bindViews creates it first, so
     * it exists before any click can reach sendIrCode.
     */
    ExitDialog unsupportedNotifier;

    /**
     * Every view here is wired to onClick. All of them except numpadButton have an entry in
     * irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Needs rootView to be inflated already, because both the theme pass and every findViewById
     * read from it. It runs once per fragment instance and builds the whole key table on each run.
     * Every code string goes through toTimingString at this point, so a click only needs to split
     * a ready-made string.
     */
    private void bindViews() {
        unsupportedNotifier = new ExitDialog(getActivity());
        // The theme folder preference defaults to "default" when it is absent, so images are
        // replaced only when a different folder name is stored. Theming runs before the button
        // fields are assigned, because applyThemeImages looks its views up directly.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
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
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // Set in code for every layout. Theming loads images into the power_bg view, not into this
        // one.
        powerButton.setImageResource(R.drawable.power_button_selectr);

        // The top layout is hidden in every case, whatever the XML says.
        topLayout.setVisibility(View.GONE);

        // Rebuilt from empty on each call. Only ids put here can transmit; a missing id makes
        // sendIrCode fail, which it turns into a toast.
        irCodes = new SparseArray();

        // Each literal is stored in converted form: toTimingString's carrier first, then durations
        // joined by commas with a trailing comma. If a literal cannot be converted, the raw
        // space-separated text is stored instead, and a press of that button then ends in the
        // error toast.
        irCodes.put(R.id.voldown, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.volup, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.chanel_up, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.chanel_down, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.mute, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_av, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.chanel_list, toTimingString("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.index, toTimingString("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 068A 0155 0055 0015 0E52"));
        irCodes.put(R.id.btn_one, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_two, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_three, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_four, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_five, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_six, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_seven, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_eight, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_nine, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_zero, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.power, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.menu, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));

        // These four literals have a different second token from the entries above. toTimingString
        // therefore gives them a different carrier and scales their durations differently.
        irCodes.put(R.id.r_buttton, toTimingString("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, toTimingString("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, toTimingString("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, toTimingString("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));

        // The five navigation keys use the same token layout as the numeric and volume entries.
        irCodes.put(R.id.button_up, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.button_left, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.button_right, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.button_down, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));
        irCodes.put(R.id.button_ok, toTimingString("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"));

        // The numpad button is registered here like the rest, but onClick handles it by toggling
        // layouts, since irCodes has no entry for it.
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the converted string for key, splits it on commas, and sends element 0 as the
     * carrier and the rest as the pattern. For "41451,241,241," the split drops the trailing empty
     * string, giving carrier 41451 and pattern [241, 241]. Every failure ends in a toast, not an
     * exception to the caller.
     */
    private void sendIrCode(int key) {

        try {

            // If irTransmitter is still null, this call throws. The NullPointerException catch
            // then shows the generic toast.
            if (irTransmitter.hasIrEmitter()) {

                // The raw get returns Object, so a missing key gives null and String.valueOf turns
                // it into "null". That string has no comma, so parseInt of arr[0] fails below and
                // the general catch shows the toast.
                String irCode = String.valueOf(irCodes.get(key));

                // The trailing comma that toTimingString appends yields no empty last element,
                // because split drops trailing empty strings.
                String[] arr = irCode.split(",");


                // The pattern length is one less than the token count because arr[0] holds the
                // carrier. An unconverted string with no commas gives a zero-length array here,
                // and the parse of arr[0] then throws.
                int[] irPattern = new int[arr.length - 1];

                for (int i = 0; i < irPattern.length; i++) {


                    // The offset of one skips the carrier. A non-numeric token throws
                    // NumberFormatException, which the general catch handles.
                    irPattern[i] = Integer.parseInt(arr[i + 1]);


                }
                // The carrier is parsed here, after the loop, so a bad carrier only fails once all
                // the durations have parsed.
                irTransmitter.transmit(Integer.parseInt(arr[0]), irPattern);


            } else {
                // No code is sent without an emitter. The user sees the notifier dialog instead of
                // the toast.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();


            }
        } catch (NullPointerException e) {
            // A null emitter, or a null produced while transmitting, lands here with the same
            // message as other failures.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Parsing errors from malformed or missing codes end here. The only visible sign is
            // the toast.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs each of the 30 image names with a view from rootView, then loads "<filesDir>/<theme
     * folder>/<name>.png" into that view with Glide. It then pads every view except the three
     * background views. Most names match their view id, but several map to a separate *_bg view,
     * so the themed image does not always sit on the clickable button.
     */
    private void applyThemeImages() {

        // Each entry is a name and a view. The name is used both as the png file name and to
        // choose the padding rule below.
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject theme_model : list) {
            // Built once per entry, so the preference is read once for each of the 30 items. With
            // the fallback "/" the path gets a doubled slash after the files directory.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/"
                    + theme_model.getName() + ".png";

            // The directory listing is only written to the debug log. listFiles returns null for a
            // missing or unreadable folder, and the loop guard then skips logging.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = f.listFiles();
            for (int i = 0; file != null && i < file.length; i++) {
                Log.d("files", file[i].getName());
            }

            // Glide loads the file asynchronously, tied to this fragment's lifecycle. A missing
            // png does not throw here, so the loop carries on to the padding step.
            com.bumptech.glide.Glide.with(this).load(path).into(theme_model.getImage());

            // The full-screen background and the two rocker backgrounds keep their layout padding.
            // Every other themed view is inset so the loaded image does not fill it edge to edge.
            if (!theme_model.getName().equals("theme_bg_iv") && !theme_model.getName().equals("ch_updown_background") && !theme_model.getName().equals("vol_updown_back")) {
                // The four arrow views get the larger _20sdp inset on every side, and all others
                // get _7sdp. getDimension returns pixels as a float, and the cast truncates the
                // fraction.
                if (theme_model.getName().equals("button_up") || theme_model.getName().equals("button_right") || theme_model.getName().equals("button_down") || theme_model.getName().equals("button_left"))
                    theme_model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                else
                    theme_model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
            }


        }
    }

    /**
     * Inflates and binds only on the first call and returns the same cached view afterwards. The
     * emitter is created just after bindViews, so a click cannot reach sendIrCode before this
     * method has finished.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused, so later toasts and
        // vibration use the current activity.
        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // bindViews must follow the inflate call above, because it reads rootView immediately.
            bindViews();

            // Created on first inflation only. A reused rootView keeps the emitter from that first
            // call.
            irTransmitter = IrEmitter.create(context);
            // An exception from the emitter query is swallowed here, so the view is still returned
            // and clicks stay wired.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange consumerIrManagerCarrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        int min = consumerIrManagerCarrierFrequencyRange.getMinFrequency();
                        int max = consumerIrManagerCarrierFrequencyRange.getMaxFrequency();

                    }
                }
            } catch (Exception e) {

            }

        }
        return rootView;
    }

    /**
     * Turns a space-separated hex code into the comma list that sendIrCode expects. It drops the
     * first token, reads the second as a hex divisor, drops the next two, and scales every
     * remaining token. The carrier is then put in front. Any exception returns the input
     * unchanged.
     */
    protected String toTimingString(String irCodeString) {
        try {
            // The list is copied into an ArrayList because the list from Arrays.asList cannot
            // shrink, and the removals below need it to. A double space yields an empty token,
            // which fails the hex parse and sends control to the catch.
            List<String> irData = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));

            // The first token is discarded without being read.
            irData.remove(0);
            // This divisor feeds both the duration scaling and the carrier formula. A non-hex
            // token throws NumberFormatException here.
            int sampleRate = Integer.parseInt(irData.remove(0), 16);

            // The third and fourth tokens are removed unread, so the scaling loop sees only the
            // values after the first four tokens. With fewer than four tokens, remove throws
            // IndexOutOfBoundsException and the original string is returned.
            irData.remove(0);
            irData.remove(0);

            // each pulse count is turned into microseconds at divisor * 0.241246 µs per carrier
            // cycle, truncated
            for (int i = 0; i < irData.size(); i++)
                irData.set(i, Integer.toString((int) (Integer.parseInt(irData.get(i), 16) * sampleRate * 0.241246)));

            // The carrier goes first, as the integer part of 1000000 / (divisor * 0.241246); a
            // second token of 0064 gives 1000000 / 24.1246 = 41451. A divisor of 0 divides by 0.0,
            // and the infinite result casts to Integer.MAX_VALUE. In the loop above, with that
            // divisor, a token of 000A became 10 * 24.1246 = 241.
            irData.add(0, Integer.toString((int) (1000000 / (sampleRate * 0.241246))));

            // Every element is followed by a comma, including the last one, so the result always
            // ends in ",". sendIrCode relies on split dropping that trailing empty piece.
            String timePattern = "";
            for (String irDatum : irData) {
                timePattern += (irDatum + ",");
            }
            return timePattern;
        } catch (Exception e) {

        }
        // The returned text is still space-separated and has no commas. sendIrCode then tries to
        // parse the whole string as a carrier, fails, and shows the toast.
        return irCodeString;
    }


    /**
     * Runs sendIrCode and then always vibrates for 100 ms, whether or not anything was
     * transmitted, including when the unsupported dialog was shown.
     */
    public void pressKey(int key) {

        // sendIrCode already catches its own failures. This outer catch keeps any other exception
        // from skipping the vibration.
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }

        // context must be set, which onCreateView does before any click can arrive.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The one-shot effect exists from API 26;
            // older versions take the plain duration overload.
            vibrator.vibrate(VibrationEffect.createOneShot((long)100, VibrationEffect.DEFAULT_AMPLITUDE));
        }else{
            vibrator.vibrate((long)100);
        }

    }

    /**
     * Each case passes the clicked view's own id to pressKey, so the irCodes key is the same id
     * the view was looked up with. The numpad case is the only one that changes layout visibility
     * instead of sending a code. An id not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
        // Switching on resource ids needs them to be compile-time constants in this module.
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;

            case R.id.button_right:
                pressKey(R.id.button_right);
                break;

            case R.id.button_down:
                pressKey(R.id.button_down);
                break;

            case R.id.button_left:
                pressKey(R.id.button_left);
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
            // Toggles between the up/down layout and the numbers layout. The current state is read
            // from the views themselves, not from a stored flag.
            case R.id.numpad_buttton:

                // isShown is false if this view or any of its ancestors is not visible. A hidden
                // parent therefore sends control to the else branch, which makes the up/down
                // layout visible again.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try block, so the numbers layout appears even if the shared
                    // animation fields fail.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Visibility is switched before the animations start here, so an exception in
                    // the try block leaves the layouts already swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);

                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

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
