/*
 * Shows a TV remote screen whose buttons each send an infrared pattern through the device's IR
 * emitter and then vibrate briefly. Every button's code is written as a hex string, converted once
 * in initViews by buildIrPattern into a comma-separated "frequency,duration,..." string and stored
 * in irCodes under that button's view id. A click runs onClick, then pressKey, then transmitKey,
 * which looks the string up by the same id, parses it back into numbers and hands them to
 * IrEmitter, or shows the ExitDialog when no emitter is reported. When AppPrefs names a theme
 * folder other than "default", applyThemeImages loads PNG files from the app's files directory
 * into the button images. The numpad button sends nothing and instead swaps the up/down layout
 * with the numbers layout.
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
 * Acts as its own click listener for every button, so onClick must route by view id, and those ids
 * double as the keys into irCodes.
 */
public class RemoteFragment14 extends Fragment implements View.OnClickListener {

    /**
     * Inflated view kept across onCreateView calls; while it is non-null the layout is not
     * inflated again and initViews does not run again.
     */
    View rootView;
    ImageView powerButton,volDownButton,volUpButton,chanelUpButton,chanelDownButton,muteButton,btnAv,chanelListButton,indexButton,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero,
            buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,menuButton,rButton,gButton,numpadButton,yButton,bButton;
    /**
     * Set from getActivity() at the start of each onCreateView; used for preferences, the files
     * directory, toasts and the vibrator service.
     */
    Context context;

    /**
     * Dialog shown by transmitKey when hasIrEmitter() reports no emitter; created in initViews, so
     * it is null until the first inflation.
     */
    ExitDialog fallbackHelper;

    /**
     * Created in onCreateView only after initViews has run; transmitKey relies on it being set
     * before any click reaches it.
     */
    IrEmitter irHelper;
    /**
     * Raw SparseArray from button view id to the comma-separated string built by buildIrPattern;
     * the numpad button has no entry.
     */
    SparseArray irCodes;
    /**
     * topLayout is hidden in initViews; upDownLayout and numbersLayout are the two panels swapped
     * by the numpad button.
     */
    LinearLayout topLayout;
    RelativeLayout upDownLayout,numbersLayout;

    /**
     * Builds the view only on the first call: it inflates the layout, wires the buttons and codes
     * through initViews, then creates the IR helper and queries its emitter and carrier ranges,
     * swallowing any exception from those queries.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, including calls that return the cached rootView.
        context = getActivity();
        // Guards all setup, so listeners and codes are registered once for the fragment's
        // lifetime.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();



            // Created after initViews, so initViews itself must not use irHelper.
            irHelper = IrEmitter.create(context);

            try {

                irHelper.hasIrEmitter();

            } catch (Exception e) {

            }

            // Any exception from the emitter query or the carrier-range loop is caught here, so a
            // device without IR support still gets its view returned.
            try {

                if (irHelper.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {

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
     * Requires rootView to be inflated, since both the theme step and every findViewById read from
     * it; it finds the views, hides the top layout, fills irCodes and registers this fragment as
     * the click listener of every button.
     */
    private void initViews() {
        // A theme folder value of "default" (also the fallback when the preference is unset)
        // leaves the layout's own images untouched.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))) {

            applyThemeImages();

        }
        // Created from the hosting activity; used only as the no-emitter fallback in transmitKey.
        fallbackHelper = new ExitDialog(getActivity());

        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))) {

            applyThemeImages();

        }

        // These ids must match the keys put into irCodes below and the cases in onClick, or a
        // press falls through to the error toast.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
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

        // Container layouts are looked up separately from the buttons because the numpad case
        // toggles their visibility rather than sending a code.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        // The ids here are spelled "buttton" with three t's in the layout; lookups, irCodes keys
        // and onClick cases all use that same spelling.
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // Hidden unconditionally whenever the view is first built, whatever the theme.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted at setup time, so a malformed hex string is only noticed later,
        // when transmitKey fails to parse it and shows the error toast.
        irCodes = new SparseArray();
        // Every string goes through the same buildIrPattern steps: the first token is dropped, the
        // second is read as the frequency word, the next two are dropped and the rest become
        // durations.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 064F 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        // Shorter than the others but parsed by the same fixed steps, so its first four tokens are
        // treated the same way as in the longer strings.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 064F 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 064F 0155 0055 0015 0E47"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 064E 0155 0055 0015 0E47"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0651 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0652 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0651 0156 0055 0015 0E4E"));

        // Every button shares this fragment as its listener; a button missing from this list would
        // never reach onClick.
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
        // The numpad button has a listener but no irCodes entry; onClick handles it without
        // calling pressKey.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Sends the code stored under a view id. It turns the stored string back into a frequency and
     * an int array, or shows the ExitDialog when no emitter is reported; any exception, including
     * a missing key or an unparsable string, ends in the same "something went wrong" toast.
     */
    private void transmitKey(int key) {

        try {

            // Checked on every press rather than once, so the fallback dialog appears each time a
            // key is pressed on a device without an emitter.
            if (irHelper.hasIrEmitter()) {

                // For an id with no entry, get returns null and String.valueOf yields "null",
                // which then fails in parseInt and lands in the generic catch below.
                String pattern = String.valueOf(irCodes.get(key));

                // The stored string ends with a comma, and Java's split drops trailing empty
                // strings, so "41451,260,520," gives exactly three parts.
                String[] values = pattern.split(",");
                // The first field is the frequency prepended by buildIrPattern; if conversion
                // failed there, this field still holds the raw hex text with spaces and parsing
                // throws.
                int hz = Integer.parseInt(values[0]);

                // One slot fewer than the parts, since part zero is the frequency; for
                // "41451,260,520," this gives [260, 520].
                int[] intValues = new int[values.length - 1];

                for (int i = 0; i < intValues.length; ++i) {
                    intValues[i] = Integer.parseInt(values[i + 1]);
                }

                // The frequency and durations go to IrEmitter exactly as computed by
                // buildIrPattern, with no further scaling here.
                irHelper.transmit(hz, intValues);

            } else {

                // Besides logging, the dialog is the user's only sign that nothing was sent.
                Log.e("LOG", "not supported options");
                fallbackHelper.show();

            }

        } catch (NullPointerException ex) {

            // Reached if a field used here is still null, for example irHelper or irCodes before
            // setup; the message matches the generic case below.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {

            // Catches parse failures such as NumberFormatException, so a bad pattern never crashes
            // the click handler.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Reads the theme folder name from AppPrefs and, for each named image view, loads
     * "<filesDir>/<folder>/<name>.png" with Glide. It then pads every view except the three
     * background images, using larger padding for the four arrow buttons.
     */
    private void  applyThemeImages(){

        // Pairs a file base name with the ImageView that shows it; several names load into the
        // views with the "_bg" ids rather than into the clickable buttons.
        ArrayList<MD_ThemeModelObject> imagesList = new ArrayList<>();
        imagesList.add(new MD_ThemeModelObject("btn_av",(ImageView) rootView.findViewById(R.id.btn_av_bg)));
        imagesList.add(new MD_ThemeModelObject("power",(ImageView) rootView.findViewById(R.id.power_bg)));
        imagesList.add(new MD_ThemeModelObject("mute",(ImageView) rootView.findViewById(R.id.mute_bg)));
        imagesList.add(new MD_ThemeModelObject("ch_updown_background",(ImageView) rootView.findViewById(R.id.ch_updown_background)));
        imagesList.add(new MD_ThemeModelObject("dpad_background",(ImageView) rootView.findViewById(R.id.dpad_background)));
        imagesList.add(new MD_ThemeModelObject("button_up",(ImageView) rootView.findViewById(R.id.button_up)));
        imagesList.add(new MD_ThemeModelObject("button_right",(ImageView) rootView.findViewById(R.id.button_right)));
        imagesList.add(new MD_ThemeModelObject("button_down",(ImageView) rootView.findViewById(R.id.button_down)));
        imagesList.add(new MD_ThemeModelObject("button_left",(ImageView) rootView.findViewById(R.id.button_left)));
        imagesList.add(new MD_ThemeModelObject("button_ok",(ImageView) rootView.findViewById(R.id.button_ok)));
        imagesList.add(new MD_ThemeModelObject("btn_one",(ImageView) rootView.findViewById(R.id.btn_one)));
        imagesList.add(new MD_ThemeModelObject("btn_two",(ImageView) rootView.findViewById(R.id.btn_two)));
        imagesList.add(new MD_ThemeModelObject("btn_three",(ImageView) rootView.findViewById(R.id.btn_three)));
        imagesList.add(new MD_ThemeModelObject("btn_four",(ImageView) rootView.findViewById(R.id.btn_four)));
        imagesList.add(new MD_ThemeModelObject("btn_five",(ImageView) rootView.findViewById(R.id.btn_five)));
        imagesList.add(new MD_ThemeModelObject("btn_six",(ImageView) rootView.findViewById(R.id.btn_six)));
        imagesList.add(new MD_ThemeModelObject("btn_seven",(ImageView) rootView.findViewById(R.id.btn_seven)));
        imagesList.add(new MD_ThemeModelObject("btn_eight",(ImageView) rootView.findViewById(R.id.btn_eight)));
        imagesList.add(new MD_ThemeModelObject("btn_nine",(ImageView) rootView.findViewById(R.id.btn_nine)));
        imagesList.add(new MD_ThemeModelObject("btn_zero",(ImageView) rootView.findViewById(R.id.btn_zero)));
        imagesList.add(new MD_ThemeModelObject("vol_updown_back",(ImageView) rootView.findViewById(R.id.vol_updown_back)));
        imagesList.add(new MD_ThemeModelObject("index",(ImageView) rootView.findViewById(R.id.index_bg)));
        imagesList.add(new MD_ThemeModelObject("menu",(ImageView) rootView.findViewById(R.id.menu_bg)));
        imagesList.add(new MD_ThemeModelObject("chanel_list",(ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        imagesList.add(new MD_ThemeModelObject("r_buttton",(ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("g_buttton",(ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("numpad_buttton",(ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("y_buttton",(ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("b_buttton",(ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        imagesList.add(new MD_ThemeModelObject("theme_bg_iv",(ImageView) rootView.findViewById(R.id.theme_bg_iv)));


        // Each pass builds its path and lists the folder again, so the file-name log is written
        // once per entry in the list.
        for (MD_ThemeModelObject model : imagesList){

            String imgPath = "";
            // The fallback folder here is "/" rather than "default", but this method only runs
            // after initViews has already checked that the preference is not "default".
            imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + model.getName()+ ".png";
            // Listing the folder only feeds the debug log; the image load below uses imgPath
            // whether or not that file exists.
            File directory = new File (context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder is missing or cannot be read, which the loop
            // condition checks before indexing.
            File[] files = directory.listFiles();
            for (int i = 0; files != null && i < files.length; i++)
            {
                Log.d("files", files[i].getName());
            }

            // Glide is bound to this fragment, so the load follows the fragment's lifecycle;
            // findViewById can return null for an id absent from this layout.
            Glide.with(this).load(imgPath).into(model.getImage());

            // The full background and the two rocker backgrounds keep their original padding so
            // their images fill the view.
            if(!(model.getName().equals("theme_bg_iv")) && !(model.getName().equals("ch_updown_background")) && !(model.getName().equals("vol_updown_back"))){
                // The four arrow images get _20sdp on every side, other buttons _7sdp; both values
                // are read from dimension resources and cast to whole pixels.
                if(model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left")){
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp));
                }else {
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }
        }




    }


    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String durations) {

        // Starts as the input so that any parsing failure returns the hex text unchanged. Worked
        // example with the input "0000 0064 0001 0000 000A 0014": the frequency word 0x64 = 100
        // gives 1E06 / (100 × 0.241246) ≈ 41451.5, truncated to 41451, and the durations 0x0A and
        // 0x14 become 260 and 520, so the result is "41451,260,520,".
        String returnValue = durations;

        try {

            // Wrapped in a new ArrayList because the list from Arrays.asList is fixed-size and
            // would throw on remove and add.
            List<String> values = new ArrayList<>(Arrays.asList(durations.split(" ")));
            // The first token is discarded without being checked.
            values.remove(0);

            // The second token is read as hex; after this remove, index zero points at the third
            // token.
            int frequency = Integer.parseInt(values.remove(0), 16);

            // The third and fourth tokens are dropped, so the loop below turns everything after
            // them into durations, whatever counts those tokens hold.
            values.remove(0);
            values.remove(0);

            // Converts each remaining hex word in place: parse as base 16 and multiply by 26, so
            // 0x0A becomes 260. A value up to 0xFFFF times 26 stays well within int range.
            for (int i = 0; i < values.size(); ++i) {
                // A token that is not valid hex throws here and the whole method falls back to
                // returning the original string.
                int de = Integer.parseInt(values.get(i), 16) * 26;
                values.set(i, Integer.toString(de));
            }


            // Get freq

            int FREQOATOFREQ = (int) (1E06 / (frequency * 0.241246));


            // Prepends the frequency computed above; a frequency word of zero divides by 0.0,
            // giving Infinity, which the int cast turns into Integer.MAX_VALUE.
            values.add(0, Integer.toString(FREQOATOFREQ));

            // Cleared only after every parse step has succeeded, so the method returns either a
            // fully built string or the unchanged input, never a partial mix.
            returnValue = "";
            // Every value gets a trailing comma, including the last; transmitKey's split tolerates
            // this.
            for (String s : values) {
                returnValue += s + ",";
            }

        } catch (Exception e) {

        }

        // The returned string is what initViews stores in irCodes and what transmitKey later
        // parses.
        return returnValue;


    }


    /**
     * Sends the code for a view id, then vibrates for 100 ms. Vibration happens whether or not
     * anything was transmitted, because transmitKey handles its own failures and always returns
     * normally.
     */
    public void pressKey(int keyID) {

        int SDKVersion = android.os.Build.VERSION.SDK_INT;

        // Runs before the vibration, so a dialog or toast from a failed send appears alongside the
        // buzz.
        transmitKey(keyID);

        // No null check on the service; the call relies on the device returning a Vibrator.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26 (O); older versions take the plain duration
        // overload in the else branch.
        if (SDKVersion >= android.os.Build.VERSION_CODES.O) {

            VibrationEffect effect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(effect);

        } else {

            // Same 100 ms as the one-shot effect, so feedback is the same on both API paths.
            vibrator.vibrate(100);

        }

    }

    /**
     * Routes a click by the view's id. Every case except the numpad passes its own id to pressKey,
     * so each case id must also be a key in irCodes; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {

        // Relies on R.id values being compile-time constants, which switch cases require.
        switch (view.getId()) {

            // Each of these cases forwards the same id it matched, keeping the click id and the
            // irCodes key in step.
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

            case R.id.menu:
                pressKey(R.id.menu);

                break;

            case R.id.r_buttton:
                pressKey(R.id.r_buttton);

                break;

            case R.id.g_buttton:
                pressKey(R.id.g_buttton);

                break;

            // Toggles between the two panels instead of sending a code, so no vibration happens
            // for this button.
            case R.id.numpad_buttton:
                // isShown also checks that every ancestor is visible, so if the panel is hidden
                // through a parent, the else branch runs and makes it visible.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations are static fields of another class; any exception while
                    // applying them is swallowed, and the visibility change still happens because
                    // it is set outside this try.
                    try{
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse swap: the up/down panel comes back, the numbers panel goes, and
                    // the fade directions are swapped to match.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){

                    }
                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);

                break;

            // Last case; the switch has no default, so an unknown id does nothing.
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);

                break;
        }


    }
}
