/*
 * Shows a TV remote screen whose buttons send infrared codes through the device's IR emitter and
 * give a short vibration on each press. When the fragment first builds its view, initViews finds
 * the buttons, fills a table mapping each button's view id to a comma-separated frequency and
 * pulse string (converted once from Pronto hex by parseIrCode), and registers the fragment as the
 * click listener. On a click, onClick hands the view id to pressKey, which calls sendIrCode to
 * look up the string, split it and transmit it, then vibrates. If a theme folder is chosen in
 * preferences, button images are loaded from PNG files in the app's files directory. The numpad
 * button sends nothing and instead switches between the number pad and the up/down controls.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is also the single click listener for every remote button, so one onClick switch
 * routes all presses.
 */
public class TvRemoteFragment6 extends Fragment implements View.OnClickListener {


    /**
     * Button views looked up once in initViews; all except numpadButton have an IR code stored
     * under their view id.
     */
    ImageView chanelDownButton,btnEight,btnTwo,btnFive,powerButton,volDownButton,volUpButton,chanelUpButton,btnNine,btnThree,btnSix,
            muteButton, btnAv,chanelListButton,indexButton,btnOne,btnFour, btnSeven,btnZero,buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,
            menuButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * The top layout is hidden as soon as it is found, and the other two layouts are shown one at
     * a time by the numpad toggle in onClick.
     */
    LinearLayout topLayout;
    RelativeLayout numbersLayout,upDownLayout;


    /**
     * Raw SparseArray keyed by button view id; each value is the String from parseIrCode, in the
     * form "frequency,d1,d2,...,", or the unchanged Pronto text if conversion failed.
     */
    SparseArray  irCodes;
    /**
     * Kept across view re-creation, so the layout, lookups and listeners are built only once per
     * fragment instance.
     */
    View rootView;
    /**
     * Reassigned from getActivity() on every onCreateView, and used for preferences, files, toasts
     * and the vibrator service.
     */
    Context context;
    /**
     * Set once in onCreateView; sendIrCode asks it whether an emitter exists before each transmit.
     */
    IrEmitter irHelper;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedHandler;

    /**
     * Returns the cached root view when one exists, so initViews and IrEmitter.create run only on
     * the first call. Any exception raised while querying the emitter is swallowed, leaving
     * irHelper assigned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Refreshed before the null check, because initViews below reads preferences through this
        // context.
        context = getActivity();
        // On later calls the same view is returned, and the button state and listeners built the
        // first time are kept.
        if (rootView == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view to the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, so irHelper is still null while the views and codes are
            // being set up; it is first used when a button is clicked.
            irHelper = IrEmitter.create(context);
            // Exceptions from the emitter queries are caught and ignored here, so a device without
            // IR support still gets a working layout.
            try {
                irHelper.hasIrEmitter();
                if (irHelper.hasIrEmitter()) {
                    // The carrier frequency ranges are read but their minimum and maximum values
                    // are not stored; sendIrCode transmits each code at its own parsed frequency
                    // without checking them against these ranges.
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : ranges) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        // Same View instance on every call after the first.
        return rootView;
    }


    /**
     * Must run after rootView is inflated, because every lookup and the theme loading go through
     * rootView.findViewById.
     */
    private void initViews() {

        // The "theme_pref_folder" preference defaults to "default"; any other value names a
        // subfolder of the files directory holding theme PNGs.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeBackgrounds();

        }

        // Built from the host activity and shown later by sendIrCode when no emitter is present.
        unsupportedHandler = new ExitDialog(getActivity());
        // Same preference check as above, so with a custom theme the images are requested a second
        // time for the same views.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {

            applyThemeBackgrounds();

        }

        // Each lookup uses the id that is also the key into irCodes and the case label in onClick,
        // so the three must stay in step.
        powerButton=rootView.findViewById(R.id.power);
        volDownButton=rootView.findViewById(R.id.voldown);
        volUpButton=rootView.findViewById(R.id.volup);
        chanelUpButton=rootView.findViewById(R.id.chanel_up);
        chanelDownButton=rootView.findViewById(R.id.chanel_down);
        muteButton=rootView.findViewById(R.id.mute);
        btnAv=rootView.findViewById(R.id.btn_av);
        chanelListButton=rootView.findViewById(R.id.chanel_list);
        indexButton=rootView.findViewById(R.id.index);
        btnOne=rootView.findViewById(R.id.btn_one);
        btnTwo=rootView.findViewById(R.id.btn_two);
        btnThree=rootView.findViewById(R.id.btn_three);
        btnFour=rootView.findViewById(R.id.btn_four);
        btnFive=rootView.findViewById(R.id.btn_five);
        btnSix=rootView.findViewById(R.id.btn_six);
        btnSeven=rootView.findViewById(R.id.btn_seven);
        btnEight=rootView.findViewById(R.id.btn_eight);
        btnNine=rootView.findViewById(R.id.btn_nine);
        btnZero=rootView.findViewById(R.id.btn_zero);
        // topLayout is a LinearLayout while the other two are RelativeLayouts; the field types
        // must match the layout XML, or the assignment fails with a ClassCastException.
        topLayout=rootView.findViewById(R.id.md_top_layout);
        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);
        buttonUp=rootView.findViewById(R.id.button_up);
        buttonLeft=rootView.findViewById(R.id.button_left);
        buttonRight=rootView.findViewById(R.id.button_right);
        buttonDown=rootView.findViewById(R.id.button_down);
        buttonOk=rootView.findViewById(R.id.button_ok);
        menuButton=rootView.findViewById(R.id.menu);
        redButton=rootView.findViewById(R.id.r_buttton);
        greenButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yellowButton=rootView.findViewById(R.id.y_buttton);
        blueButton=rootView.findViewById(R.id.b_buttton);


        // GONE removes the top layout from layout measurement entirely, not just from view.
        topLayout.setVisibility(View.GONE);


        // Keys are view ids and values are the converted strings; a button missing from this table
        // makes sendIrCode parse the text "null" and end in its error toast.
        irCodes = new SparseArray();

        // Each Pronto string is converted once here, so a click only has to split the stored comma
        // string rather than parse hex.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0676 0156 0055 0015 0676"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0675 0155 0055 0016 0675"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0672 0155 0055 0015 0E3B"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0676 0155 0055 0016 0E45"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0E39"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0672 0155 0055 0016 0672"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0670 0154 0055 0016 0670"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0016 0673"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0677 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0155 0055 0016 0676"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0155 0055 0015 0E45"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0156 0055 0015 0E42"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0677 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0678 0156 0055 0016 0678"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0675 0155 0055 0016 0E40"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0015 0E3D"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0016 0672"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0677 0157 0055 0015 0677"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 066E 0154 0055 0016 066E"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 066F 0154 0055 0016 066F"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0154 00AA 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 066D 0154 0055 0016 066D"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0674 0156 0055 0016 0674"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0677 0157 0055 0015 0677"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0676 0156 0055 0016 0676"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0676 0155 0055 0016 0E43"));
        // No entry is stored for numpad_buttton; onClick handles that button by toggling layouts
        // instead of transmitting.
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0677 0157 0055 0015 0677"));

        // Listeners are set after irCodes is filled, so a click can never arrive before its code
        // is present.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // numpadButton also reports to this fragment, but onClick gives it the layout toggle
        // rather than pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for the view id and transmits it when an emitter exists,
     * otherwise shows unsupportedHandler. Every failure, including a missing code or a bad number,
     * ends in the same long toast rather than propagating.
     */
    private void sendIrCode(int id) {
        try {
            if (irHelper.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null"; parsing that below
                // throws NumberFormatException, which the generic catch turns into the toast.
                String pattern = String.valueOf(irCodes.get(id));
                // String.split drops trailing empty strings, so the trailing comma from
                // parseIrCode adds no empty item. Example: "41451,416,832," splits to
                // ["41451","416","832"].
                String[] values = pattern.split(",");
                // The first item is the carrier frequency, so the pulse array holds one fewer
                // element than the split result.
                int size = values.length - 1;
                int[] array = new int[size];
                for (int index = 0; index < size; index++) {
                    // Values are shifted down by one. In the example above, array becomes [416,
                    // 832] and values[0] = "41451" is passed as the frequency.
                    array[index] = Integer.parseInt(values[index + 1]);
                }
                // The frequency goes as a separate argument; only the alternating on/off durations
                // are in the array.
                irHelper.transmit(Integer.parseInt(values[0]), array);
            } else {
                // Reached when the helper reports no emitter; the user sees the dialog instead of
                // an error toast.
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException nullPointer) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the images of the selected theme folder in the app's files directory
     * into the button image views.
     */
    private void applyThemeBackgrounds() {

        // Each entry pairs a file base name with the view that receives the image; the name gives
        // "<name>.png" inside the theme folder.
        ArrayList<MD_ThemeModelObject> themeElements = new ArrayList<>();

        // Several entries target separate background views, such as power_bg, that are not the
        // clickable button views looked up in initViews.
        themeElements.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeElements.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeElements.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeElements.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeElements.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        // The d-pad arrows and OK use the button views themselves, so the themed image replaces
        // the button's own image.
        themeElements.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeElements.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeElements.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeElements.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeElements.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeElements.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeElements.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeElements.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeElements.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeElements.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeElements.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeElements.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeElements.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeElements.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeElements.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeElements.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeElements.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeElements.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeElements.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeElements.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeElements.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeElements.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeElements.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeElements.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // Full-screen theme background; it is listed last and is excluded from padding below.
        themeElements.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // Runs once per element, reading the preference again on every pass.
        for (MD_ThemeModelObject themeElement : themeElements) {

            // The fallback here is "/", not "default" as in initViews; in practice this method
            // runs only when a non-default folder was found there.
            String path = context.getFilesDir() + "/" +
                    AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" +
                    themeElement.getName() + ".png";

            // Lists the theme folder only to write each file name to the debug log; the listing
            // does not affect which images load.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = file.listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, so the null
            // check keeps the log loop from throwing.
            if (files != null) {
                for (File inFile : files) {
                    Log.d("files", inFile.getName());
                }
            }

            // Glide loads the file path asynchronously and is bound to this fragment's lifecycle,
            // so the request is dropped if the fragment goes away.
            Glide.with(this).load(path).into(themeElement.getImage());

            // The theme background and the two up/down backgrounds are full-bleed and get no
            // padding; all other elements are inset.
            if (!themeElement.getName().equals("theme_bg_iv") && !themeElement.getName().equals("ch_updown_background")
                    && !themeElement.getName().equals("vol_updown_back")) {
                // The four arrows get the larger _20sdp inset on each side; getDimension returns
                // pixels as a float, and the cast truncates them.
                if (themeElement.getName().equals("button_up") || themeElement.getName().equals("button_right") || themeElement.getName().equals("button_down") || themeElement.getName().equals("button_left")) {
                    themeElement.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp)
                    );
                } else {
                    // The other 23 elements, including OK, numbers, colour keys and round
                    // backgrounds, get the smaller _7sdp inset.
                    themeElement.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp)
                    );
                }
            }


        }
    }

    /**
     * Converts a Pronto hex code into "frequency,duration,duration,...,".
     * Returns the input unchanged if it cannot be parsed.
     */
    protected String parseIrCode(String pattern) {
        // If any step below throws, this original text is returned, and sendIrCode later fails
        // while parsing it.
        String result = pattern;
        List<String> values = null;
        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList does not
            // support the remove calls below.
            values = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            // The first word is discarded without being checked.
            values.remove(0);
            // The second word is parsed as hex and kept as the frequency word, for example "0064"
            // gives 100.
            int frequency = Integer.parseInt(values.remove(0), 16);
            // The third and fourth words are dropped too, so only the burst durations remain in
            // values.
            values.remove(0);
            values.remove(0);

            // Each remaining hex word is multiplied by 26. For example, "0010" gives 16 * 26 =
            // 416, and "0020" gives 32 * 26 = 832.
            for (int i = 0; i < values.size(); i++) {
                values.set(i, Integer.toString(Integer.parseInt(values.get(i), 16) * 26));
            }

            // Worked example with a frequency word of 100: 1000000 / (100 * 0.241246) = 1000000 /
            // 24.1246 = about 41451.5, and the int cast truncates it to 41451. A frequency word of
            // 0 makes the divisor 0.0, giving Infinity, which the cast clamps to
            // Integer.MAX_VALUE.
            int first = (int) (1000000 / (frequency * 0.241246));
            // Put at index 0 so that sendIrCode can read it as values[0].
            values.add(0, Integer.toString(first));

            // Built by repeated concatenation; with the example input the result is
            // "41451,416,832,".
            result = "";
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                // Every item, the last included, is followed by a comma, and the split in
                // sendIrCode drops the trailing empty piece.
                result = result + iterator.next() + ",";
            }
        } catch (Exception ex) {
        }
        // Either the converted comma list or, after any exception, the untouched input.
        return result;

    }

    /**
     * @param drawableCode Image view id
     */
    public void pressKey(int drawableCode) {
        // sendIrCode already catches its own exceptions, so the vibration below runs whether or
        // not the send worked.
        try {
            sendIrCode(drawableCode);
        } catch (Exception e) {
        }
        // Vibrates for 100 ms on every press, including presses that led to the error toast or the
        // unsupported dialog.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older devices use the deprecated duration-only
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Dispatches on the clicked view's id; each IR button passes its own id, which is also its key
     * in irCodes.
     */
    @Override
    public void onClick(View view) {
        // Case labels must be compile-time constants, which holds for R.id fields in an
        // application module.
        switch (view.getId()) {

            // Each IR case has the same shape, so a new button needs a matching findViewById, an
            // irCodes entry, a listener and a case here.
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

            // Toggles between the up/down control layout and the number pad instead of sending a
            // code.
            case R.id.numpad_buttton:
                // isShown is true only if the layout and all its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()){
                    // Hidden before the fade-out starts, so the layout disappears at once while
                    // the animation is set on it.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class; exceptions from
                        // starting them are swallowed so the visibility change still happens.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the fade-in; it plays when the number pad is
                        // next drawn after being made visible below.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    }catch (Exception e){}
                    // Set outside the try, so the number pad appears even if the animation calls
                    // throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // The reverse swap: up/down controls back and number pad hidden, with
                    // visibility set before the animations.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    }catch (Exception e){}
                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Clicks from views without a case, if any are registered, are ignored.
            default:
                break;
        }
    }
}
