/*
 * Runs a TV remote screen that maps each on-screen button to a prebuilt infrared pattern and sends
 * it through the device's IR emitter. onCreateView inflates the layout once and calls initViews.
 * initViews may skin the buttons from PNG files in a theme folder. It converts every Pronto-style
 * hex code with toPatternString into a "frequency,duration,..." string, stores it in irCodes under
 * the button's view id, and registers this fragment as the click listener. onClick sends a view id
 * to pressKey, which calls transmitKey to parse the stored string back into a frequency and an int
 * array for IrEmitter.transmit, then vibrates. The numpad button sends nothing and instead swaps
 * the arrow-pad and number-pad layouts.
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
 * The fragment is its own OnClickListener, so one onClick switch on view id serves every button,
 * and the same ids key irCodes.
 */
public class IrRemoteFragment23 extends Fragment implements View.OnClickListener {

    /**
     * Assigned from getActivity in onCreateView and used for preferences, the files dir, toasts
     * and the vibrator service, so it is null until the first onCreateView.
     */
    Context context;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, btnAv, chanelListButton,
            indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    /**
     * Inflated once and kept across onCreateView calls, so views, listeners and irCodes are built
     * only the first time for each fragment instance.
     */
    View rootView;
    LinearLayout topLayout;
    RelativeLayout upDownLayout, numpadLayout;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Dialog that transmitKey shows when the emitter object reports no IR hardware.
     */
    ExitDialog unsupportedHelper;

    /**
     * Raw SparseArray from view id to the comma-separated pattern built by toPatternString.
     * Entries are read through String.valueOf, so an id with no entry yields the text "null".
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView. If it is still null when transmitKey runs, hasIrEmitter throws a
     * NullPointerException, which transmitKey turns into a toast.
     */
    IrEmitter irTransmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached rootView is returned, so it follows the
        // current activity.
        context = getActivity();
        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs after inflation and after context is set, because initViews and applyTheme read
            // both rootView and context.
            initViews();

            // The frequency ranges fetched here are not used later. Sending goes only
            // through irTransmitter.
            irTransmitter = IrEmitter.create(context);

            // Any failure while querying the emitter is swallowed, so the view is still returned.
            // A device without an emitter only surfaces later, when transmitKey shows
            // unsupportedHelper.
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
        return rootView;
    }

    /**
     * Creates the dialog, applies the theme, binds the fields, fills irCodes and attaches
     * listeners, in that order.
     */
    private void initViews() {
        unsupportedHelper = new ExitDialog(getActivity());
        // The folder name is read with "default" as the fallback, so applyTheme runs only when a
        // stored name other than "default" exists. applyTheme looks up its views itself and does
        // not need the fields bound below.
        if(!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")) {
            applyTheme();
        }
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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

        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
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
        // The top bar is hidden every time the layout is built, whatever the theme.
        topLayout.setVisibility(View.GONE);


        // Each code is converted once here, and transmitKey only splits and parses the result on
        // each press. Every view given a listener below, except numpad_buttton, has an entry under
        // its own id.
        irCodes = new SparseArray<>();




        // With 0073 (115) as the second word, the stored string starts with 36044, the integer
        // part of 1000000 / (115 * 0.241246), and each burst word is scaled the same way, so 0020
        // (32) becomes 32 * 27.743 = 887.
        irCodes.put(R.id.voldown, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));//voldown

        irCodes.put(R.id.volup, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));//volup

        irCodes.put(R.id.chanel_up, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));//chanelUP

        irCodes.put(R.id.chanel_down, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));//chanelDown

        irCodes.put(R.id.mute, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));//mute

        // toPatternString takes both the carrier value and the scaling from the second word of
        // each string, so a code with 006D (109) there starts with 38028 instead of 36044.
        irCodes.put(R.id.btn_av, toPatternString("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));//btn_av input

        irCodes.put(R.id.chanel_list, toPatternString("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));//chanel_list input

        irCodes.put(R.id.index, toPatternString("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));//index input


        irCodes.put(R.id.btn_one, toPatternString("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));//one input
        irCodes.put(R.id.btn_two, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));//two input

        irCodes.put(R.id.btn_three, toPatternString("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));//three input

        irCodes.put(R.id.btn_four, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));//four input

        irCodes.put(R.id.btn_five, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));//five input

        irCodes.put(R.id.btn_six, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));//six input

        irCodes.put(R.id.btn_seven, toPatternString("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));//seven input

        irCodes.put(R.id.btn_eight, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));//eight input

        irCodes.put(R.id.btn_nine, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));//nine input

        irCodes.put(R.id.btn_zero, toPatternString("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));//zero input

        irCodes.put(R.id.power, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));//power input

        irCodes.put(R.id.menu, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));//menu input

        irCodes.put(R.id.r_buttton, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));//red input

        irCodes.put(R.id.g_buttton, toPatternString("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));//green input

        irCodes.put(R.id.y_buttton, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0CA8"));//yellow input

        irCodes.put(R.id.b_buttton, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));//blue input

        irCodes.put(R.id.button_up, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));//upBtn input
        irCodes.put(R.id.button_left, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));//left input
        irCodes.put(R.id.button_right, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));//right input
        irCodes.put(R.id.button_down, toPatternString("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));//down input
        irCodes.put(R.id.button_ok, toPatternString("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));//ok input


        // Listeners are attached only after irCodes is complete, so every mapped button already
        // has its pattern when it can first be clicked.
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the pattern for a view id, splits it on commas into the frequency (field 0) and the
     * durations (the remaining fields), and transmits. A missing emitter object, a missing map
     * entry or an unparsable string each ends in a toast instead of an exception.
     */
    private void transmitKey(int irId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, String.valueOf on the raw Object gives "null", which
                // then fails parseInt below and reaches the toast.
                String pattern = String.valueOf(irCodes.get(irId));
                // toPatternString ends its output with a comma, and split drops the trailing empty
                // field, so "36044,443,887," gives three fields, not four.
                String[] string = pattern.split(",");
                // One slot fewer than the fields, because field 0 is the frequency. When
                // conversion failed, the stored string is the raw hex with no commas, so this
                // array is empty and parsing field 0 throws.
                int[] intArray = new int[string.length - 1];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = Integer.parseInt(string[i + 1]);
                }
                int carrierFrequency = Integer.parseInt(string[0]);
                irTransmitter.transmit(carrierFrequency, intArray);
            }
            else {
                // Reached when the emitter object exists but reports no hardware. pressKey still
                // vibrates after the dialog is shown.
                Log.e("LOG","not supported options");
                unsupportedHelper.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs asset names with ImageViews, loads filesDir/<theme folder>/<name>.png into each
     * through Glide, then pads the foreground images. Several names target a separate *_bg view
     * behind the clickable button, while the d-pad arrows and digits are skinned on the clickable
     * view itself.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeModels = new ArrayList<>();
        themeModels.add(new MD_ThemeModelObject("btn_av",(ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModels.add(new MD_ThemeModelObject("power",(ImageView) rootView.findViewById(R.id.power_bg)));
        themeModels.add(new MD_ThemeModelObject("mute",(ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModels.add(new MD_ThemeModelObject("ch_updown_background",(ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModels.add(new MD_ThemeModelObject("dpad_background",(ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModels.add(new MD_ThemeModelObject("button_up",(ImageView) rootView.findViewById(R.id.button_up)));
        themeModels.add(new MD_ThemeModelObject("button_right",(ImageView) rootView.findViewById(R.id.button_right)));
        themeModels.add(new MD_ThemeModelObject("button_down",(ImageView) rootView.findViewById(R.id.button_down)));
        themeModels.add(new MD_ThemeModelObject("button_left",(ImageView) rootView.findViewById(R.id.button_left)));
        themeModels.add(new MD_ThemeModelObject("button_ok",(ImageView) rootView.findViewById(R.id.button_ok)));
        themeModels.add(new MD_ThemeModelObject("btn_one",(ImageView) rootView.findViewById(R.id.btn_one)));
        themeModels.add(new MD_ThemeModelObject("btn_two",(ImageView) rootView.findViewById(R.id.btn_two)));
        themeModels.add(new MD_ThemeModelObject("btn_three",(ImageView) rootView.findViewById(R.id.btn_three)));
        themeModels.add(new MD_ThemeModelObject("btn_four",(ImageView) rootView.findViewById(R.id.btn_four)));
        themeModels.add(new MD_ThemeModelObject("btn_five",(ImageView) rootView.findViewById(R.id.btn_five)));
        themeModels.add(new MD_ThemeModelObject("btn_six",(ImageView) rootView.findViewById(R.id.btn_six)));
        themeModels.add(new MD_ThemeModelObject("btn_seven",(ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModels.add(new MD_ThemeModelObject("btn_eight",(ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModels.add(new MD_ThemeModelObject("btn_nine",(ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModels.add(new MD_ThemeModelObject("btn_zero",(ImageView) rootView.findViewById(R.id.btn_zero)));
        themeModels.add(new MD_ThemeModelObject("vol_updown_back",(ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModels.add(new MD_ThemeModelObject("index",(ImageView) rootView.findViewById(R.id.index_bg)));
        themeModels.add(new MD_ThemeModelObject("menu",(ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModels.add(new MD_ThemeModelObject("chanel_list",(ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModels.add(new MD_ThemeModelObject("r_buttton",(ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModels.add(new MD_ThemeModelObject("g_buttton",(ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModels.add(new MD_ThemeModelObject("numpad_buttton",(ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModels.add(new MD_ThemeModelObject("y_buttton",(ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModels.add(new MD_ThemeModelObject("b_buttton",(ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeModels.add(new MD_ThemeModelObject("theme_bg_iv",(ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject d: themeModels) {
            // For folder "mytheme" and name "power" this is <filesDir>/mytheme/power.png, so each
            // name string must match its PNG file name exactly.
            String imageFilePath = context.getFilesDir()+"/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+d.getName()+".png";
            File folder = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            // The listing only logs file names and is repeated for every model. A folder that does
            // not exist makes listFiles return null, which the check skips.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    Log.d("files",f.getName());
                }
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
            // dropped if the fragment is destroyed.
            Glide.with(this).load(imageFilePath).into(d.getImage());
            // The full-screen background and the two rocker backgrounds keep their layout padding,
            // and every other image gets an inset.
            if(!d.getName().equals("theme_bg_iv") && !d.getName().equals("ch_updown_background") &&
                    !d.getName().equals("vol_updown_back")) {
                // The d-pad arrows get the larger _20sdp inset on all four sides and the rest get
                // _7sdp. getDimension returns pixels as a float and the cast truncates it, so 26.6
                // becomes 26.
                if(d.getName().equals("button_up") || d.getName().equals("button_right") ||
                        d.getName().equals("button_down") || d.getName().equals("button_left")) {
                    d.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    d.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR transmitter
    protected String toPatternString(String hex) {
        // The whole conversion is wrapped, so malformed input returns unchanged; this includes a
        // non-hex word or fewer than four words. transmitKey then fails to parse the unchanged
        // input and shows a toast.
        try {
            List<String> pattern = new ArrayList<>(Arrays.asList(hex.split(" ")));
            // Words one, three and four are removed without being read, and only word two feeds
            // the frequency. Every word after the fourth is treated as a duration, whatever words
            // three and four contain.
            pattern.remove(0);
            int frequencyEncoded = Integer.parseInt(pattern.remove(0), 16);
            pattern.remove(0);
            pattern.remove(0);
            // For 0073 (115) this is 1000000 / 27.743 = 36044.75, which the cast below stores as
            // 36044.
            double freq = 1000000 / (frequencyEncoded * 0.241246);

            for (int i = 0; i < pattern.size(); i++) {
                int a = Integer.parseInt(pattern.get(i), 16);
                // Every burst word is scaled by the carrier period, frequencyEncoded * 0.241246 µs,
                // and truncated. For example "0010" with "0073" becomes 16 * 27.743 = 443.
                a = (int) (a * frequencyEncoded * 0.241246);
                pattern.set(i, Integer.toString(a));
            }

            // Inserted after the loop so that the frequency is not itself scaled as a duration.
            pattern.add(0, Integer.toString((int) freq));

            // Every entry is followed by a comma, so the result always ends with one. transmitKey
            // depends on split ignoring that trailing empty field.
            String pat = "";
            Iterator iter = pattern.iterator();
            while (iter.hasNext()) {
                pat += (String) iter.next() + ",";
            }
            return pat;

        } catch (Exception e) {
            return hex;
        }
    }

    /**
     * Each case passes its own id to pressKey, so the click id is also the irCodes key.
     * numpad_buttton toggles layouts instead, and an id not listed matches no case and does
     * nothing.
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
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible. Both branches leave the two
                // layouts in opposite states, with exactly one of them visible.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class. If using them throws,
                        // the catch skips only the animation and the visibility switch still
                        // completes.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch(Exception e) {

                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch(Exception e) {

                    }
                }
                break;
        }
    }

    /**
     * Public entry point that onClick uses. transmitKey already catches its own exceptions, and
     * the vibration runs after every attempt, including the path that shows the unsupported-device
     * dialog.
     */
    public void pressKey(int button) {
        try {
            transmitKey(button);
        } catch (Exception e) {

        }
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 100 ms buzz either way. API 26 and later take a VibrationEffect at default amplitude,
        // and older levels use the deprecated vibrate(long) with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }
    }
}
