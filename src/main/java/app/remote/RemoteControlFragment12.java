/*
 * Shows a TV remote control screen and sends infrared signals for its buttons through the device's
 * IR emitter. The first time the view is created, it inflates the layout and, if a theme folder is
 * chosen, loads PNG button images from the app's files directory. It then converts a fixed set of
 * Pronto hex strings into "frequency,duration,..." text keyed by button view id, and registers the
 * fragment as the click listener for every button. A click looks up the stored text by the clicked
 * view's id, splits it into a carrier frequency and an int pattern, transmits it, and vibrates
 * briefly. If no emitter is present, the ExitDialog is shown; the numpad button swaps the
 * direction-pad layout and the number layout instead of sending a code.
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
 * Acts as the single click listener for all its buttons, so onClick routes every press by view id.
 */
public class RemoteControlFragment12 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in each onCreateView call; sendKeyPress, sendIrCode and applyTheme
     * read it, so a click before the first onCreateView would have no context to use.
     */
    Context context;
    /**
     * Inflated only once per fragment instance and reused on later onCreateView calls, so button
     * bindings and irCodes survive view re-creation.
     */
    View rootView;

    /**
     * Each of these views is bound in bindViews and gets this fragment as its click listener; the
     * view id of each one doubles as its key in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton,
            chanelUpButton, chanelDownButton, muteButton,
            btnAv, chanelListButton, indexButton, btnOne,
            btnTwo, btnThree, btnFour, btnFive, btnSix,
            btnSeven, btnEight, btnNine, btnZero, buttonUp,
            buttonLeft, buttonRight, buttonDown, buttonOk,
            menuButton, rButton, gButton, numpadButton,
            yButton, bButton;

    /**
     * The two panels that the numpad button toggles: one is visible while the other is GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Hidden unconditionally in bindViews.
     */
    LinearLayout topLayout;

    /**
     * Shown by sendIrCode on every press when the device reports no IR emitter.
     */
    ExitDialog fallbackHandler;

    /**
     * Raw SparseArray from button view id to the comma-separated text produced by parseIrCode;
     * values come back as Object and are turned into text with String.valueOf before splitting.
     */
    SparseArray irCodes;
    /**
     * Created once in onCreateView and used by sendIrCode both to check for hardware and to
     * transmit.
     */
    IrEmitter irManager;

    /**
     * Builds the view only while rootView is null, so bindViews, the theme loading and irManager
     * creation happen once per fragment instance even if the framework asks for the view again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refreshed on every call, even when the cached rootView is returned.
        context = getActivity();

        if (rootView == null) {

            // attachToRoot is false, so the framework adds the returned view to the container
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must run after inflation, since bindViews and applyTheme look up every view inside
            // rootView.
            bindViews();

            // Created after bindViews, but no click can use it before this line, because clicks
            // only arrive once the view is returned.
            this.irManager = IrEmitter.create(context);

            // Any exception from querying the emitter or its carrier ranges is swallowed, so view
            // creation still returns the layout.
            try {

                this.irManager.hasIrEmitter();

                if (this.irManager.hasIrEmitter()) {

                    // Each CarrierFrequencyRange gives the minimum and maximum carrier
                    // frequencies, in hertz, that the emitter supports.
                    ConsumerIrManager.CarrierFrequencyRange[] freqs =
                            this.irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        // On a repeated call this returns the same view object built the first time.
        return rootView;
    }

    /**
     * Binds the buttons, optionally applies the theme images, fills irCodes, and wires up click
     * listeners; it runs once, from the first onCreateView.
     */
    private void bindViews() {

        // Built here so that sendIrCode can show it whenever no emitter is found.
        fallbackHandler = new ExitDialog(getActivity());

        // The theme images are applied only when the stored folder preference differs from
        // "default"; with the preference unset, the default value "default" skips theming.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder",
                "default", context).equals("default"))) {
            // Runs before the button fields below are assigned, but it does its own lookups in
            // rootView, so the order does not matter to it.
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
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

        // Hidden before any listener is attached, so it never shows on this remote.
        topLayout.setVisibility(View.GONE);

        // Filled once here; each value is parseIrCode's output, so a string that cannot be parsed
        // is stored unchanged, and the failure only surfaces when its key is pressed and
        // sendIrCode cannot read a number.
        irCodes = new SparseArray();
        // Keys are layout view ids, matching the ids that onClick passes to sendKeyPress; a button
        // with no entry here makes irCodes.get return null.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        // Power, AV and the four colour keys use strings of the same layout as the others and go
        // through the same parseIrCode conversion.
        irCodes.put(R.id.power, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));

        // Every button below, including numpad, is routed through this fragment's onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
        // numpadButton has no irCodes entry; onClick handles it separately by switching panels.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // returns the input unchanged if it cannot be parsed.
    protected String parseIrCode(final String irCode) {

        // Keeps the input as the result if any step below throws, for example on a non-hex word or
        // a string with too few words.
        String parsed = irCode;

        try {

            // Words are split on single spaces; a double space would yield an empty word that
            // fails Integer.parseInt and falls back to the original text.
            String[] parts = irCode.split(" ");
            // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and the words in front must be removed.
            List<String> data = new ArrayList<>(Arrays.asList(parts));

            // Drops the first word, leaving the frequency word at index 0.
            data.remove(0);

            // The second word is read in base 16 and later turned into a carrier frequency; for
            // example "0064" gives 100.
            int frequency = Integer.parseInt(data.remove(0), 16);

            // Removes the next two words, so only the duration words remain in data.
            data.remove(0);
            data.remove(0);

            // Each duration word is read in base 16 and multiplied by 26; for example "0010" gives
            // 16 * 26 = 416 and "000A" gives 260.
            for (int i = 0; i < data.size(); i++) {
                data.set(i, Integer.toString(Integer.parseInt(data.get(i), 16) * 26));
            }
            // Carrier frequency in hertz, truncated to int: for the word 100, 100 * 0.241246 =
            // 24.1246, and 1000000 / 24.1246 ≈ 41451.46, which becomes 41451. A frequency word of
            // 0 makes the double division give Infinity, which the int cast clamps to
            // Integer.MAX_VALUE.
            data.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            // Output is the frequency followed by each duration, every value followed by a comma,
            // so "41451,416,260," for the example; the trailing comma is dropped again by
            // String.split in sendIrCode.
            parsed = "";
            for (String s : data) {
                parsed += s + ",";
            }

        } catch (Exception ex) {
        }
        // Returns either the converted text or, on any exception, the untouched input with its
        // spaces, which sendIrCode cannot parse as a number.
        return parsed;
    }

    /**
     * Sends the code stored under keyCode and then vibrates for 100 ms, whether or not the send
     * worked, because sendIrCode handles its own failures.
     */
    public void sendKeyPress(int keyCode) {
        try {

            // sendIrCode catches its exceptions itself and reports them with a toast, so this
            // outer catch only guards the call.
            sendIrCode(keyCode);
        } catch (Exception ex) {
        }

        // Looked up on every press from the context stored in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // From API 26 (O), vibration goes through a VibrationEffect one-shot at the default
        // amplitude; older devices use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Checks for an emitter, then turns the stored text into a frequency and an int array of
     * durations for ConsumerIrManager-style transmit.
     */
    private void sendIrCode(int key) {
        try {
            // Checked on every press, so a device without an emitter gets the dialog each time
            // rather than an exception.
            if (irManager.hasIrEmitter()) {
                // String.valueOf(Object) turns a missing entry (null) into the text "null", which
                // then fails Integer.parseInt below and ends in the toast.
                String data = String.valueOf(irCodes.get(key));

                // split drops trailing empty strings, so the trailing comma left by parseIrCode
                // adds no extra element.
                String[] parts = data.split(",");
                // Element 0 is the carrier frequency written first by parseIrCode.
                int frequency = Integer.parseInt(parts[0]);

                // All remaining elements are durations; for "41451,416,260," the pattern is {416,
                // 260}.
                int[] pattern = new int[parts.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                }
                // Pattern entries are the products of 26 built in parseIrCode.
                irManager.transmit(frequency, pattern);
            } else {
                Log.e("LOG", "not supported options");
                // Logs an error and shows the dialog instead of sending anything.
                fallbackHandler.show();
            }
        } catch (NullPointerException ex) {
            // A null value anywhere in the lookup or transmit path ends here with the same message
            // as any other failure.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Covers NumberFormatException from unparsed entries and any error thrown by transmit.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the images of the themable views with PNG files named after each entry, read from
     * the chosen theme folder under the app's files directory, and sets padding by the kind of
     * view.
     */
    private void applyTheme() {
        ImageView btnAvBg, powerBg, muteBg, btnUpDownBgBigger,
                imgViewDpadBackground, imgViewButtonUp, imgViewButtonRight,
                imgViewButtonDown, imgViewButtonLeft, imgViewButtonOk, btnOneBg,
                btnTwoBg, btnThreeBg, btnFourBg, btnFiveBg, btnSixBg, btnSevenBg,
                btnEightBg, btnNineBg, btnZeroBg, btnUpDownBgSmaller, indexBg,
                menuBg, channelListBg, rButtonBg, gButtonBg, numpadButtonBg,
                yButtonBg, bButtonBg, themeBg;
        // Each entry pairs a file base name with the ImageView that receives it, so the name
        // decides both the file loaded and the padding applied below.
        final ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        arrayList.add(new MD_ThemeModelObject("btn_av", btnAvBg = rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", powerBg = rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", muteBg = rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", btnUpDownBgBigger = rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", imgViewDpadBackground = rootView.findViewById(R.id.dpad_background)));
        // The direction-pad entries load straight into the clickable button views rather than into
        // separate background views.
        arrayList.add(new MD_ThemeModelObject("button_up", imgViewButtonUp = rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", imgViewButtonRight = rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", imgViewButtonDown = rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", imgViewButtonLeft = rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", imgViewButtonOk = rootView.findViewById(R.id.button_ok)));
        // Number entries also load into the clickable buttons themselves; most other entries use a
        // separate "_bg" view behind the button.
        arrayList.add(new MD_ThemeModelObject("btn_one", btnOneBg = rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", btnTwoBg = rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", btnThreeBg = rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", btnFourBg = rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", btnFiveBg = rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", btnSixBg = rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", btnSevenBg = rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", btnEightBg = rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", btnNineBg = rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", btnZeroBg = rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", btnUpDownBgSmaller = rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", indexBg = rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", menuBg = rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", channelListBg = rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", rButtonBg = rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", gButtonBg = rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", numpadButtonBg = rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", yButtonBg = rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", bButtonBg = rootView.findViewById(R.id.b_buttton_bg)));
        // The screen background entry, left without extra padding below.
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", themeBg = rootView.findViewById(R.id.theme_bg_iv)));
        // Loops once per entry, building the file path and loading it through Glide in order.
        Iterator<MD_ThemeModelObject> it = arrayList.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject next = it.next();
            // Path is filesDir/<folder>/<name>.png; this lookup uses "/" as its default preference
            // value, not the "default" checked in bindViews.
            String s = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + next.getName() + ".png";
            // The folder listing is logged again on each of the entries; list() returns null when
            // the path is not a readable directory, and the null check skips logging then.
            String[] list = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).list();
            if (list != null) for (String TAG : list) {
                Log.d("files", TAG);
            }
            // Glide loads asynchronously and is bound to this fragment, so the image appears after
            // this method returns.
            Glide.with(this).load(s).into(next.getImage());
            // The three background images get no padding change, the four direction arrows get
            // 20sdp on every side, and every other entry gets 7sdp.
            if (next.getName().equals("theme_bg_iv") || next.getName().equals("ch_updown_background") || next.getName().equals("vol_updown_back")) {
                // Background images keep their default padding.
            } else if (next.getName().equals("button_up") || next.getName().equals("button_right") || next.getName().equals("button_down") || next.getName().equals("button_left")) {
                // The same dimension is read for all four sides, giving square insets.
                next.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            } else {
                next.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }

    /**
     * Sends the code whose irCodes key is the clicked view's own id, or switches panels for the
     * numpad button; ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        // Switching on R.id values requires them to be compile-time constants, which holds for an
        // application module's R class.
        switch (view.getId()) {
            case R.id.power:
                sendKeyPress(R.id.power);
                break;
            case R.id.index:
                sendKeyPress(R.id.index);
                break;
            case R.id.voldown:
                sendKeyPress(R.id.voldown);
                break;
            case R.id.volup:
                sendKeyPress(R.id.volup);
                break;
            case R.id.chanel_down:
                sendKeyPress(R.id.chanel_down);
                break;
            case R.id.chanel_up:
                sendKeyPress(R.id.chanel_up);
                break;
            case R.id.mute:
                sendKeyPress(R.id.mute);
                break;
            case R.id.btn_av:
                sendKeyPress(R.id.btn_av);
                break;
            case R.id.menu:
                sendKeyPress(R.id.menu);
                break;
            case R.id.chanel_list:
                sendKeyPress(R.id.chanel_list);
                break;
            case R.id.btn_one:
                sendKeyPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKeyPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKeyPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKeyPress(R.id.btn_zero);
                break;
            case R.id.g_buttton:
                sendKeyPress(R.id.g_buttton);
                break;
            case R.id.r_buttton:
                sendKeyPress(R.id.r_buttton);
                break;
            case R.id.b_buttton:
                sendKeyPress(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                sendKeyPress(R.id.y_buttton);
                break;
            // Swaps which of the two panels is visible, with fade animations taken from static
            // fields of MD_Select_tv_Brands.
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so this tests what is on
                // screen rather than only the panel's own visibility flag.
                if (upDownLayout.isShown()) {
                    // Hidden before its fade-out starts, so the animation runs on an already GONE
                    // view.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // Errors from the static animations are ignored so that the visibility
                        // switch still completes.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // Made visible after the fade-in animation has been attached, so it runs when
                    // the panel is next drawn.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse path: the direction panel returns and the number panel is hidden
                    // before the animations are attached.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
            // The direction-pad keys look up the codes stored under their own ids, the same views
            // that applyTheme may re-skin.
            case R.id.button_up:
                sendKeyPress(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyPress(R.id.button_left);
                break;
            case R.id.button_right:
                sendKeyPress(R.id.button_right);
                break;
            case R.id.button_down:
                sendKeyPress(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKeyPress(R.id.button_ok);
                break;
        }
    }
}
