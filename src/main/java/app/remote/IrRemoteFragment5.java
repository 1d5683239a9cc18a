/*
 * Shows a TV remote layout and sends infrared commands when its buttons are pressed. On first view
 * creation, initViews binds the buttons and may apply a theme from PNG files in app storage. It
 * also turns each button's Pronto hex pattern into a comma-separated "frequency,value,value,..."
 * string keyed by view id, then registers the fragment as the click listener. onClick sends each
 * remote key to pressKey, which calls sendIrCode to split the stored string and pass the frequency
 * and int pattern to IrEmitter, then vibrates; the numpad key instead swaps the d-pad panel with
 * the number panel. irCodes, irTransmitter and themeLoader are shared state that onCreateView must
 * fill before any click is handled.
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
 * Serves as its own click listener for every button, so a single onClick handles all routing by
 * view id.
 */
public class IrRemoteFragment5 extends Fragment implements View.OnClickListener {

    View rootView;
    Context context;

    /**
     * Created in onCreateView and checked again on every key press, so its presence is tested per
     * press rather than once.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a button's view id to the string built by parseProntoCode; the raw SparseArray returns
     * Object, which sendIrCode turns into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Dialog that sendIrCode shows when the emitter reports no IR hardware; it is built in
     * initViews, before any click can reach sendIrCode.
     */
    ExitDialog themeLoader;

    LinearLayout topLayout;
    /**
     * The d-pad panel and the number panel; the numpad key toggles them so that one is visible
     * while the other is gone.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    ImageView power,voldown,volup,mute,
            chanelUp,chanelDown,btnAv,
            chanelList,index,btnOne,
            btnTwo,btnThree,btnFour,
            btnFive,btnSix,btnSeven,
            btnEight,btnNine,btnZero,
            buttonUp,buttonLeft,
            buttonRight,buttonDown,
            buttonOk,menu,rButton,
            gButton,numpadButton,yButton,
            bButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Refreshed on every call; initViews, applyTheme, the toasts in sendIrCode and the
        // vibration in pressKey all read this field.
        context = getContext();

        // The inflated view is cached, so a later onCreateView on the same instance returns the
        // same view and skips binding, theming and code parsing.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow inflation because every lookup in initViews and applyTheme goes through
            // rootView.
            initViews();

            irTransmitter = IrEmitter.create(context);

            boolean mHasIrEmitter = false;

            // Probes for an emitter and reads its carrier frequency ranges; any exception while
            // probing is swallowed so that view creation still returns rootView.
            try {
                mHasIrEmitter = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range :
                            irTransmitter.getCarrierFrequencies()) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            } catch (Exception ignore) {
            }

        }

        return rootView;
    }

    private void initViews() {

        // A stored theme folder other than "default" makes applyTheme load replacement images from
        // that folder; with no stored value the default "default" skips theming.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // Built from the host activity; sendIrCode shows it when no IR emitter is available.
        themeLoader = new ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        //buttons
        power = rootView.findViewById(R.id.power);
        voldown = rootView.findViewById(R.id.voldown);
        volup = rootView.findViewById(R.id.volup);
        chanelUp = rootView.findViewById(R.id.chanel_up);
        chanelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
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

        menu = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        // The top row of this layout is hidden for this remote.
        topLayout.setVisibility(View.GONE);

        // A new map is built whenever initViews runs; since onCreateView caches rootView, that
        // happens once per fragment instance.
        irCodes = new SparseArray();

        // Each entry stores the already-parsed string, so hex parsing happens once here instead of
        // on every press; the key is the same R.id that onClick passes on, which is how sendIrCode
        // finds the code.
        irCodes.put(R.id.voldown, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.volup, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.chanel_up, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.chanel_down, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.mute, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_av, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 066D 0154 0056 0014 0E3A"));
        irCodes.put(R.id.chanel_list, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 066F 0154 0056 0014 0E3B"));
        irCodes.put(R.id.index, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_one, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_two, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_three, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_four, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_five, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_six, parseProntoCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0671 0154 0056 0015 0E3E"));
        irCodes.put(R.id.btn_seven, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_eight, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_nine, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.btn_zero, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.power, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));

        irCodes.put(R.id.menu, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.r_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));
        irCodes.put(R.id.y_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 066C 0156 0055 0015 0E47"));
        irCodes.put(R.id.b_buttton, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 066C 0156 0056 0015 0E47"));
        irCodes.put(R.id.button_up, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 066F 0154 0056 0014 0E3C"));
        irCodes.put(R.id.button_left, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.button_right, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));
        irCodes.put(R.id.button_down, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 066D 0154 0056 0014 0E3A"));
        irCodes.put(R.id.button_ok, parseProntoCode("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0671 0154 0056 0014 0E3E"));

        // All buttons, including numpad_buttton which has no IR code, are routed to onClick;
        // IrRemoteFragment5.this and this refer to the same object here.
        power.setOnClickListener(IrRemoteFragment5.this);
        voldown.setOnClickListener(IrRemoteFragment5.this);
        volup.setOnClickListener(IrRemoteFragment5.this);
        chanelUp.setOnClickListener(IrRemoteFragment5.this);
        chanelDown.setOnClickListener(IrRemoteFragment5.this);
        mute.setOnClickListener(IrRemoteFragment5.this);
        btnAv.setOnClickListener(IrRemoteFragment5.this);
        chanelList.setOnClickListener(IrRemoteFragment5.this);
        index.setOnClickListener(IrRemoteFragment5.this);
        btnOne.setOnClickListener(IrRemoteFragment5.this);
        btnTwo.setOnClickListener(IrRemoteFragment5.this);
        btnThree.setOnClickListener(IrRemoteFragment5.this);
        btnFour.setOnClickListener(IrRemoteFragment5.this);
        btnFive.setOnClickListener(IrRemoteFragment5.this);
        btnSix.setOnClickListener(IrRemoteFragment5.this);
        btnSeven.setOnClickListener(IrRemoteFragment5.this);
        btnEight.setOnClickListener(IrRemoteFragment5.this);
        btnNine.setOnClickListener(IrRemoteFragment5.this);
        btnZero.setOnClickListener(IrRemoteFragment5.this);
        buttonUp.setOnClickListener(IrRemoteFragment5.this);
        buttonLeft.setOnClickListener(IrRemoteFragment5.this);
        buttonRight.setOnClickListener(IrRemoteFragment5.this);
        buttonDown.setOnClickListener(IrRemoteFragment5.this);
        buttonOk.setOnClickListener(IrRemoteFragment5.this);
        menu.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for a view id and transmits it. For "38000,260,520," Java's split
     * drops the trailing empty piece, giving three parts: arr[0] becomes the frequency 38000 and
     * the remaining two become the pattern {260, 520}, so intArray is always one shorter than arr.
     */
    private void sendIrCode(int viewId) {
        try {
            // Without an emitter nothing is parsed or sent; the code only logs and shows the
            // dialog.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields null, which String.valueOf turns into "null";
                // parseInt then throws, and the catch below shows the error toast.
                String irCommand = String.valueOf(irCodes.get(viewId));
                // If parseProntoCode failed, the stored text is still space-separated, so split
                // gives one part, intArray is empty, and parseInt on arr[0] throws into the same
                // toast.
                String[] arr = irCommand.split(",");
                int[] intArray = new int[arr.length - 1];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = Integer.parseInt(arr[i + 1]);
                }
                /* Start transmitting. */
                irTransmitter.transmit(Integer.parseInt(arr[0]), intArray);
            } else {
                // The device cannot transmit, so the user sees themeLoader instead of a silent
                // no-op.
                Log.e("LOG", "not supported options");
                themeLoader.show();
            }
        } catch (NullPointerException e) {
            // Both catch branches show the same long toast, so any failure in lookup, parsing or
            // transmission is reported to the user and never reaches pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it replaces: round buttons use their *_bg
     * background views, while the d-pad arrows, OK and the digits use the button views themselves.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imageArray = new ArrayList<>();
        imageArray.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageArray.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageArray.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageArray.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageArray.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageArray.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageArray.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageArray.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageArray.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageArray.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageArray.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageArray.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageArray.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageArray.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageArray.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageArray.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageArray.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageArray.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageArray.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageArray.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageArray.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imageArray.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));

        imageArray.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageArray.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imageArray.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageArray.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageArray.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageArray.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageArray.add(new MD_ThemeModelObject("b_buttton",  rootView.findViewById(R.id.b_buttton_bg)));
        imageArray.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // For each pair, the image path is the files directory, the stored folder, then the name
        // plus ".png"; with folder "blue" and name "power" this is <filesDir>/blue/power.png.
        for (MD_ThemeModelObject imageObject : imageArray) {
            String mPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + imageObject.getName() + ".png";
            // mPath1 is the theme folder itself; its listing is only written to the debug log and
            // does not affect which file is loaded.
            String mPath1 = context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File file = new File(mPath1);
            File[] listFile = file.listFiles();
            if (listFile != null) for (File e : listFile) {
                Log.d("files", e.getName());
            }


            // Glide loads the file into the paired view, using this fragment's lifecycle for the
            // request.
            Glide.with(this).load(mPath).into(imageObject.getImage());


            // Padding rules: theme_bg_iv, ch_updown_background and vol_updown_back keep their
            // layout padding; the four d-pad arrows get 20sdp on every side; every other themed
            // view gets 7sdp.
            if (!imageObject.getName().equals("theme_bg_iv")) {
                if (!imageObject.getName().equals("ch_updown_background") && !imageObject.getName().equals("vol_updown_back")) {

                    if (imageObject.getName().equals("button_up") || imageObject.getName().equals("button_right") || imageObject.getName().equals("button_down") ||
                            imageObject.getName().equals("button_left")) {
                        imageObject.getImage().setPadding((int) (getResources().getDimension(R.dimen._20sdp)), (int) (getResources().getDimension(R.dimen._20sdp)),
                                (int) (getResources().getDimension(R.dimen._20sdp)), (int) (getResources().getDimension(R.dimen._20sdp)));
                    } else {
                        imageObject.getImage().setPadding((int) (getResources().getDimension(R.dimen._7sdp)), (int) (getResources().getDimension(R.dimen._7sdp)),
                                (int) (getResources().getDimension(R.dimen._7sdp)), (int) (getResources().getDimension(R.dimen._7sdp)));
                    }
                }
            }
        }
    }

    /**
     * Turns a space-separated Pronto hex string into "frequency,value,value,...". For "0000 0064
     * 0001 0000 000A 0014", the first word is dropped, the carrier is 0x64 = 100, the next two
     * words are dropped, 000A becomes 10*26 = 260 and 0014 becomes 20*26 = 520, and the frequency
     * is (int)(1000000 / (100 * 0.241246)) = 41451, giving "41451,260,520,".
     */
    protected String parseProntoCode(String pattern) {
        try {
            // Copies into an ArrayList because the list from Arrays.asList has a fixed size and
            // does not support remove or add.
            List<String> chunks = new ArrayList<String>(Arrays.asList(pattern.split(" ")));

            //here we remove the leading "0000" part
            chunks.remove(0);


            // Parsed with radix 16, as every Pronto word is hex; this word feeds the frequency
            // formula below.
            int carrier = Integer.parseInt(chunks.remove(0), 16);

            // drop the two sequence length fields
            chunks.remove(0);
            // After these four removals, the list holds only the timing words, so index 0 is the
            // first timing value.
            chunks.remove(0);

            for (int i = 0; i < chunks.size(); i++) {
                // Replaces each hex word with its decimal value times 26, kept as a String because
                // the list holds text.
                chunks.set(i, "" + (Integer.parseInt(chunks.get(i), 16) * 26));
            }

            // Prepend the carrier frequency.
            int irFrequency = (int) (1000000.0 / (carrier * 0.241246));

            // Placed at index 0 so that sendIrCode reads it as arr[0] and passes it as the carrier
            // frequency.
            chunks.add(0, "" + irFrequency);

            pattern = "";
            for (String entry : chunks) {
                // Leaves a trailing comma; split in sendIrCode drops the final empty piece, so it
                // does not add a zero value.
                pattern += entry + ",";
            }

        } catch (Exception e) {

        }
        // A parse exception before pattern is reset returns the input unchanged, and sendIrCode
        // then fails on it and shows its toast.
        return pattern;
    }

    /**
     * Sends the code for a view id and then vibrates; exceptions from sending are swallowed, so
     * the vibration follows every attempt whether or not a signal went out.
     */
    public void pressKey(int id) {
        try {
            sendIrCode(id);
        } catch (Exception ignore) {
        }
        // VIBRATOR_SERVICE is a static constant of Context, read here through the instance.
        Vibrator v = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        //Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above use a one-shot VibrationEffect at default amplitude; older versions
            // use vibrate(long); both last 100 ms.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Every IR key falls through to pressKey with the clicked id, which is also its irCodes
        // key; numpad_buttton is the only case that switches panels instead of transmitting.
        switch (v.getId()) {
            case R.id.power:
            case R.id.voldown:
            case R.id.volup:
            case R.id.mute:
            case R.id.chanel_up:
            case R.id.chanel_down:
            case R.id.btn_av:
            case R.id.chanel_list:
            case R.id.index:
            case R.id.btn_one:
            case R.id.btn_two:
            case R.id.btn_three:
            case R.id.btn_four:
            case R.id.btn_five:
            case R.id.btn_six:
            case R.id.btn_seven:
            case R.id.btn_eight:
            case R.id.btn_nine:
            case R.id.btn_zero:
            case R.id.button_up:
            case R.id.button_left:
            case R.id.button_right:
            case R.id.button_down:
            case R.id.button_ok:
            case R.id.menu:
            case R.id.r_buttton:
            case R.id.g_buttton:
            case R.id.b_buttton:
            case R.id.y_buttton:
                pressKey(v.getId());
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all its ancestors are visible, so a
                // hidden d-pad panel leads to the else branch, which shows it again.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class; the try keeps the
                        // panel toggle working if they throw, because visibility is set outside
                        // it.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // The number panel becomes visible after the d-pad panel is hidden, so only
                    // one panel shows at a time.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {

                    // The reverse swap: the d-pad panel returns and the number panel is hidden
                    // before the fade animations start.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }


}
