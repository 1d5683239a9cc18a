/*
 * Shows a TV remote screen whose buttons send infrared codes through the device's IR emitter and
 * vibrate briefly on each press. onCreateView inflates the layout once and calls initViews.
 * initViews can apply a stored image theme, binds the buttons, fills irCodes with one converted
 * pattern per button id, and registers this fragment as every button's click listener. A press
 * goes from onClick to sendKey and then transmitKey, which looks up the pattern by the clicked
 * view's id, splits it into a carrier frequency and a duration array, and hands both to IrEmitter.
 * The numpad button sends nothing and instead swaps the navigation panel with the number panel.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Acts as its own click listener, so a single onClick dispatches every button by view id. The
 * fields below are filled in initViews and last as long as the cached rootView.
 */
public class HaierRemoteFragment14 extends Fragment implements View.OnClickListener {

    /**
     * Emitter wrapper created once, with the cached view. transmitKey asks it for hardware support
     * on every press rather than storing the answer.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from button view id to the comma-separated string built by buildIrPattern.
     * Because it is raw, get returns Object, and transmitKey turns that back into text with
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Button views bound in initViews. This fragment listens to each of them, and all but
     * numpadButton have a matching entry in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton,
            channelUpButton, channelDownButton, muteButton, btnAv, channelListButton,
            indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp,
            buttonLeft, buttonRight, buttonDown, buttonOk, menuButton,
            rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Hidden right after binding in initViews and never shown again by this class.
     */
    LinearLayout topLayout;
    /**
     * The two panels the numpad button toggles between. onClick keeps them opposite: whenever one
     * is set VISIBLE the other is set GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Activity captured at the start of each onCreateView and used for preferences, the files dir,
     * toasts and the vibrator service.
     */
    Context context;
    /**
     * Shown by transmitKey when the device reports no IR emitter.
     */
    ExitDialog toastHelper;
    /**
     * Cached inflated view. onCreateView only inflates when this is null, so a fragment that
     * recreates its view reuses the same tree, buttons and irCodes without running initViews
     * again.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Reassigned on every call, even when the cached view is reused, so context follows the
        // current activity.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews reads rootView and context, so it has to run after both are set above.
            initViews();
            // The emitter is created after initViews, so theming and button binding never depend
            // on it.
            irTransmitter = IrEmitter.create(context);
            // Any exception from probing the emitter and its carrier ranges is swallowed, so the
            // inflated view is still returned on devices where the query fails.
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

        // On later calls this is the same cached view, with its existing listeners and code table.
        return rootView;
    }

    /**
     * Must run only after rootView is inflated. It themes first, then binds views, builds the code
     * table and wires the listeners, in that order.
     */
    private void initViews() {

        // Created before any button is wired, so transmitKey can show it on any later press.
        toastHelper = new ExitDialog(getActivity());

        // The theme is applied only when the stored folder preference differs from its fallback
        // value "default". Otherwise the layout's own drawables stay.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context)).equals("default")) {
            applyTheme();
        }

        // Each id must exist in activity_haier_1, since every bound view is dereferenced later by
        // setOnClickListener or setVisibility; a missing id would throw inside initViews.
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

        // The top layout is hidden for this remote whether or not a theme is active.
        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick passes to sendKey, so each entry must use the
        // id of its own button view.
        irCodes = new SparseArray();

        // Each entry stores the string form returned by buildIrPattern, so hex conversion happens
        // once here and each press only splits and parses integers.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        // Not every entry has the same shape. buildIrPattern always skips the same four leading
        // words, so only the number of words after them changes the length of the resulting
        // duration array.
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        // Every bound button, numpad included, shares this fragment as its listener; a button
        // added without a line here never reaches onClick.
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
     * Pairs each themeable view with the file name stem of its image. For each pair it loads
     * <files dir>/<theme folder>/<name>.png with Glide, then sets padding.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();

        // Several entries point at separate *_bg views rather than the clickable ids registered in
        // initViews, so theming replaces the background image while the click target stays the
        // same.
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // theme_bg_iv is the whole-screen background image and is one of the names excluded from
        // padding below.
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject themeModelObject : themeModelObjects) {

            // Example: with the folder preference set to blue, the power entry resolves to <files
            // dir>/blue/power.png. The "/" fallback here is not the "default" value checked in
            // initViews, but this method only runs once the preference is set.
            String path = context.getFilesDir() + "/" + (AppPrefs.getInstance().getString("theme_pref_folder", "/", context)) + "/" + themeModelObject.getName() + ".png";
            // Lists the theme folder again on every pass of the loop and logs each file name under
            // the tag files. listFiles returns null when the folder is missing or not a directory,
            // which the null check covers.
            File f = new File(context.getFilesDir().toString() + "/" + (AppPrefs.getInstance().getString("theme_pref_folder", "/", context)));
            File[] files = f.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }

            // Glide loads asynchronously and is tied to this fragment's lifecycle, so a missing
            // image file shows up as a failed load, not as an exception here.
            Glide.with(this).load(path).into(themeModelObject.getImage());

            // The three background images keep their layout padding; every other themed view gets
            // a uniform inset so its image sits inside the button area.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // The four d-pad arrows get the larger _20sdp inset on all sides. getDimension
                    // returns pixels as a float, which the int cast truncates.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // All remaining themed buttons get the smaller _7sdp inset on all sides.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Looks up the stored pattern for a view id and transmits it. Any Exception is turned into a
     * toast, so callers never see it.
     */
    private void transmitKey(int intentKey) {
        try {
            // Support is checked on every press. Without an emitter nothing is parsed, and the
            // toastHelper dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {

                // For an id with no entry, get returns null and String.valueOf yields "null".
                // Parsing ab[0] then throws NumberFormatException, and the generic catch shows the
                // toast.
                String s = String.valueOf(irCodes.get(intentKey));
                // Example: "38000,416,208," splits into three items because split drops the
                // trailing empty string, giving frequency 38000 and durations {416, 208}.
                String[] ab = s.split(",");
                // Sized one shorter than ab because ab[0] holds the frequency; the loop copies
                // ab[1..] shifted down by one index.
                int[] irSignal = new int[ab.length - 1];
                for (int nn = 0; nn < ab.length - 1; nn++)
                    irSignal[nn] = Integer.parseInt(ab[nn + 1]);
                // ab[0] is the carrier frequency that buildIrPattern placed first; the array holds
                // the remaining on/off durations in order.
                irTransmitter.transmit(Integer.parseInt(ab[0]), irSignal);

            } else {
                Log.e("LOG", "not supported options");
                toastHelper.show();
            }
        } catch (NullPointerException ignored) {
            // Both catch branches show the same localized message, so a null reference and a parse
            // or transmit failure look identical to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String buildIrPattern(String irCode) {
        // Drops the first word, reads the second as the frequency word s, and drops the next two
        // count words. It then scales every remaining hex word by 26; for example, a word 0010 is
        // 16 and becomes 416.
        try {
            List<String> pattern = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            pattern.remove(0);

            int s = Integer.parseInt(pattern.remove(0), 16);
            pattern.remove(0);
            pattern.remove(0);
            for (int ii = 0; ii < pattern.size(); ii++) {
                pattern.set(ii, Integer.toString(Integer.parseInt(pattern.get(ii), 16) * 26));
            }
            // The frequency goes in front as an integer. A hypothetical s of 100 gives 1000000 /
            // 24.1246, truncated to 41451. An s of 0 does not throw: the double division gives
            // infinity, and the int cast clamps it to Integer.MAX_VALUE.
            pattern.add(0, Integer.toString((int) (1000000 / (0.241246 * s))));
            // The string is rebuilt only after every word has parsed. Each value is followed by a
            // comma, the last one included, which transmitKey's split tolerates.
            irCode = "";

            for (String pp : pattern)
                irCode += pp + ",";
        } catch (Exception e) {
        }
        // If a word is not valid hex, or the code has fewer than four words, the exception is
        // swallowed before irCode is reassigned. The input then comes back unchanged, and
        // transmitKey later fails to parse it and shows its toast.
        return irCode;
    }

    /**
     * Public entry point for a press. It transmits, then always vibrates for 100 ms, whether or
     * not the transmit succeeded.
     */
    public void sendKey(int irCode) {
        // transmitKey already catches Exception itself; this outer catch keeps any remaining
        // failure from skipping the vibration below.
        try {
            transmitKey(irCode);
        } catch (Exception e) {

        }
        // The vibrator service comes from the activity context captured in onCreateView.
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26; older devices fall back to the duration-only
        // vibrate call, which newer APIs deprecate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {

        // Every transmitting case passes the clicked view's own id, which is also its irCodes key.
        // Only numpad_buttton is handled differently, and an id with no case does nothing.
        switch (v.getId()) {

            case R.id.power:
                sendKey(R.id.power);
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
            case R.id.mute:
                sendKey(R.id.mute);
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
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so the
                // toggle follows what is actually on screen.
                if (buttonsLayoutUpDown.isShown()) {
                    // Hides the navigation panel, starts its fade-out, and attaches a fade-in to
                    // the number panel before making that panel visible.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations are static fields of MD_Select_tv_Brands. Any failure while
                    // using them is ignored, so the visibility swap still completes.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the navigation panel returns to VISIBLE and the numbers
                    // to GONE, with the fade-in and fade-out roles swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }

}
