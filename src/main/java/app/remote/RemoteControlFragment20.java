/*
 * Shows a TV remote keypad whose buttons send infrared codes through IrEmitter and then vibrate
 * briefly. The first onCreateView inflates the layout once, applies an optional image theme stored
 * in app files, and maps each button id to a comma-separated string that buildIrPattern makes from
 * a space-separated hex code. A click goes from onClick to pressKey to transmitIrCode.
 * transmitIrCode looks up the id's string, splits it into a leading number and an int array, and
 * passes both to the emitter. If no emitter is reported it shows a dialog, and if anything throws
 * it shows a toast. The numpad button sends nothing and only swaps which of two button layouts is
 * visible.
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
 * Acts as its own click listener for every keypad view, so all button handling goes through
 * onClick.
 */
public class RemoteControlFragment20 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after initViews has registered the listeners. transmitIrCode reads
     * it on every press, and a null here ends in that method's NullPointerException branch, which
     * shows a toast.
     */
    IrEmitter irEmitter;
    /**
     * Keyed by the R.id of each button view. Values are the strings returned by buildIrPattern,
     * stored as Object, so transmitIrCode turns them back into text with String.valueOf.
     */
    SparseArray<Object> irHaierCode;
    /**
     * Reassigned from getContext() on every onCreateView, even when the cached view is handed back
     * unchanged.
     */
    Context context;
    /**
     * Cached inflated layout. While it is non-null, onCreateView returns it as is and skips
     * inflation, theming, map building and listener setup.
     */
    View rootViews;
    /**
     * Shown by transmitIrCode whenever hasIrEmitter reports false, instead of transmitting.
     */
    ExitDialog unsupportedPopup;
    /**
     * Bound by id in initViews. Every one of these ids except numpadButton's is also a key in
     * irHaierCode.
     */
    ImageView power, voldown, volup, chUp, chDown, mute, btnAV, chanelList, index,
            btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, menuBtn,
            redButton, greenButton, numpadButton, yellowButton, blueButton, buttonUp, buttonRight, buttonDown, buttonLeft, okButton;
    /**
     * Set to GONE in initViews and not touched again in this class.
     */
    LinearLayout mdTopLayout;
    /**
     * The numpad button swaps these two in onClick; each press sets one to VISIBLE and the other
     * to GONE.
     */
    RelativeLayout updownButtonLayout, menuLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the cache check so that later calls such as pressKey use the context of the
        // current attachment.
        context = getContext();
        // Setup runs only on the first call for this fragment instance; later calls skip straight
        // to returning the cached view.
        if (rootViews == null) {
            rootViews = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Needs rootViews already set, because every lookup and the theme step search inside
            // it.
            initViews();
            irEmitter = IrEmitter.create(context);
            boolean isPhoneSupported;
            // Any exception from the emitter queries is swallowed, so a failing device query still
            // lets the view be returned.
            try {
                irEmitter.hasIrEmitter();
                isPhoneSupported = irEmitter.hasIrEmitter();   // check ir is supported or not
                if (isPhoneSupported) {

                    // calling irEmitter.getCarrierFrequencies() -> check which IR frequencies are supported
                    ConsumerIrManager.CarrierFrequencyRange[] freq = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freq) {
                        int minFreq = r.getMinFrequency();
                        int maxFreq = r.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // After the first call this is the same view object every time.
        return rootViews;
    }

    /**
     * Sets up the unsupported dialog, applies a theme if one is chosen, binds every button field,
     * fills irHaierCode and registers this fragment as the click listener for each button. The
     * lookups must come before the setOnClickListener calls. An id missing from the inflated
     * layout leaves its field null, so its later setOnClickListener call would throw.
     */
    private void initViews() {
        unsupportedPopup = new ExitDialog(getActivity());
        // Any stored folder name other than "default" turns theming on. applyTheme reads the same
        // preference again to build its file paths.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")){
            // Runs before the button fields are bound. applyTheme finds its own views through
            // rootViews, so it does not depend on those fields.
            applyTheme();
        }

        power = rootViews.findViewById(R.id.power);
        voldown = rootViews.findViewById(R.id.voldown);
        volup = rootViews.findViewById(R.id.volup);
        chUp = rootViews.findViewById(R.id.chanel_up);
        chDown = rootViews.findViewById(R.id.chanel_down);
        mute = rootViews.findViewById(R.id.mute);
        btnAV = rootViews.findViewById(R.id.btn_av);
        chanelList = rootViews.findViewById(R.id.chanel_list);
        index = rootViews.findViewById(R.id.index);
        btnOne = rootViews.findViewById(R.id.btn_one);
        btnTwo = rootViews.findViewById(R.id.btn_two);
        btnThree = rootViews.findViewById(R.id.btn_three);
        btnFour = rootViews.findViewById(R.id.btn_four);
        btnFive = rootViews.findViewById(R.id.btn_five);
        btnSix = rootViews.findViewById(R.id.btn_six);
        btnSeven = rootViews.findViewById(R.id.btn_seven);
        btnEight = rootViews.findViewById(R.id.btn_eight);
        btnNine = rootViews.findViewById(R.id.btn_nine);
        btnZero = rootViews.findViewById(R.id.btn_zero);
        mdTopLayout = rootViews.findViewById(R.id.md_top_layout);
        updownButtonLayout = rootViews.findViewById(R.id.buttons_layout_up_down);
        menuLayout = rootViews.findViewById(R.id.md_numbers_layout);
        buttonUp = rootViews.findViewById(R.id.button_up);
        buttonLeft = rootViews.findViewById(R.id.button_left);
        buttonRight = rootViews.findViewById(R.id.button_right);
        buttonDown = rootViews.findViewById(R.id.button_down);
        okButton = rootViews.findViewById(R.id.button_ok);
        menuBtn = rootViews.findViewById(R.id.menu);
        redButton = rootViews.findViewById(R.id.r_buttton);
        greenButton = rootViews.findViewById(R.id.g_buttton);
        numpadButton = rootViews.findViewById(R.id.numpad_buttton);
        yellowButton = rootViews.findViewById(R.id.y_buttton);
        blueButton = rootViews.findViewById(R.id.b_buttton);

        // Hidden for this remote whatever the layout file sets.
        mdTopLayout.setVisibility(View.GONE);

        // Each value is computed once here. For example, a code "0000 006D 0001 0000 0015 0040"
        // would be stored as "38028,546,1664,", as traced in buildIrPattern.
        irHaierCode = new SparseArray();
        irHaierCode.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irHaierCode.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E4"));
        irHaierCode.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        // This code's third and fourth words differ from its neighbours'. buildIrPattern discards
        // both words unread, so only the second word and the durations after them shape the
        // result.
        irHaierCode.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irHaierCode.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irHaierCode.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irHaierCode.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irHaierCode.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irHaierCode.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EA 0155 0055 0015 0E3F"));

        // Special buttons
        irHaierCode.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        // These colour-key codes also differ in words three and four. Those words are dropped, so
        // the codes pass through the same conversion as the rest. numpad_buttton gets no entry,
        // and onClick never passes it to pressKey.
        irHaierCode.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irHaierCode.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irHaierCode.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));

        irHaierCode.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irHaierCode.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irHaierCode.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irHaierCode.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));


        // Every bound button routes here, including numpadButton, which onClick handles
        // separately.
        power.setOnClickListener(this);
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
        chUp.setOnClickListener(this);
        chDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAV.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
        okButton.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Sends the stored code for one button id. The string is split on commas: the first piece
     * becomes transmit's first argument and the rest fill the int array, so "38028,546,1664,"
     * yields 38028 and {546, 1664}. The trailing comma leaves an empty last piece, which
     * String.split drops. When no emitter is reported, it logs and shows unsupportedPopup instead.
     */
    private void transmitIrCode(final int buttonID){
        try {
            // The emitter is queried again on every press rather than relying on the check made in
            // onCreateView.
            boolean isIrSupported = irEmitter.hasIrEmitter();
            if (isIrSupported) {
                // For an id with no map entry, String.valueOf yields the text "null". That text
                // has no comma, so parseInt below fails on it and the toast is shown.
                final String pattern = String.valueOf(irHaierCode.get(buttonID));
                String[] irarray = pattern.split(",");

                // One slot fewer than the pieces, because piece 0 is passed separately. A string
                // with no comma gives an empty array here.
                int[] irint = new int[irarray.length - 1];

                for (int i = 0; i < irint.length; ++i) {
                    irint[i] = Integer.parseInt(irarray[i + 1]);
                }
                irEmitter.transmit(Integer.parseInt(irarray[0]), irint);
            } else {
                // Only the dialog is shown on this path; pressKey still vibrates afterwards.
                Log.e("LOG", "not supported options");
                unsupportedPopup.show();
            }
        }
        catch (NullPointerException e) {
            // If the fragment is detached, getResources in either catch throws
            // IllegalStateException. That exception escapes this method and pressKey swallows it.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads each themed image from <filesDir>/<folder>/<key>.png into its view with Glide, then
     * sets padding by view group. The string keys must match the .png base names in the theme
     * folder. Several entries point at a separate *_bg view rather than at the button itself.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> buttonLists = new ArrayList<>();

        buttonLists.add(new MD_ThemeModelObject("btn_av", rootViews.findViewById(R.id.btn_av_bg)));
        buttonLists.add(new MD_ThemeModelObject("power", rootViews.findViewById(R.id.power_bg)));
        buttonLists.add(new MD_ThemeModelObject("mute", rootViews.findViewById(R.id.mute_bg)));
        buttonLists.add(new MD_ThemeModelObject("ch_updown_background", rootViews.findViewById(R.id.ch_updown_background)));
        buttonLists.add(new MD_ThemeModelObject("dpad_background", rootViews.findViewById(R.id.dpad_background)));
        buttonLists.add(new MD_ThemeModelObject("button_up", rootViews.findViewById(R.id.button_up)));
        buttonLists.add(new MD_ThemeModelObject("button_right", rootViews.findViewById(R.id.button_right)));
        buttonLists.add(new MD_ThemeModelObject("button_down", rootViews.findViewById(R.id.button_down)));
        buttonLists.add(new MD_ThemeModelObject("button_left", rootViews.findViewById(R.id.button_left)));
        buttonLists.add(new MD_ThemeModelObject("button_ok", rootViews.findViewById(R.id.button_ok)));
        buttonLists.add(new MD_ThemeModelObject("btn_one", rootViews.findViewById(R.id.btn_one)));
        buttonLists.add(new MD_ThemeModelObject("btn_two", rootViews.findViewById(R.id.btn_two)));
        buttonLists.add(new MD_ThemeModelObject("btn_three", rootViews.findViewById(R.id.btn_three)));
        buttonLists.add(new MD_ThemeModelObject("btn_four", rootViews.findViewById(R.id.btn_four)));
        buttonLists.add(new MD_ThemeModelObject("btn_five", rootViews.findViewById(R.id.btn_five)));
        buttonLists.add(new MD_ThemeModelObject("btn_six", rootViews.findViewById(R.id.btn_six)));
        buttonLists.add(new MD_ThemeModelObject("btn_seven", rootViews.findViewById(R.id.btn_seven)));
        buttonLists.add(new MD_ThemeModelObject("btn_eight", rootViews.findViewById(R.id.btn_eight)));
        buttonLists.add(new MD_ThemeModelObject("btn_nine", rootViews.findViewById(R.id.btn_nine)));
        buttonLists.add(new MD_ThemeModelObject("btn_zero", rootViews.findViewById(R.id.btn_zero)));
        buttonLists.add(new MD_ThemeModelObject("vol_updown_back", rootViews.findViewById(R.id.vol_updown_back)));
        buttonLists.add(new MD_ThemeModelObject("index", rootViews.findViewById(R.id.index_bg)));
        buttonLists.add(new MD_ThemeModelObject("menu", rootViews.findViewById(R.id.menu_bg)));
        buttonLists.add(new MD_ThemeModelObject("chanel_list", rootViews.findViewById(R.id.chanel_list_bg)));
        buttonLists.add(new MD_ThemeModelObject("r_buttton", rootViews.findViewById(R.id.r_buttton_bg)));
        buttonLists.add(new MD_ThemeModelObject("g_buttton", rootViews.findViewById(R.id.g_buttton_bg)));
        buttonLists.add(new MD_ThemeModelObject("numpad_buttton", rootViews.findViewById(R.id.numpad_buttton_bg)));
        buttonLists.add(new MD_ThemeModelObject("y_buttton", rootViews.findViewById(R.id.y_buttton_bg)));
        buttonLists.add(new MD_ThemeModelObject("b_buttton", rootViews.findViewById(R.id.b_buttton_bg)));
        buttonLists.add(new MD_ThemeModelObject("theme_bg_iv", rootViews.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject list : buttonLists) {
            // Built per entry from the files directory, the stored folder name and the key. With
            // folder "blue" and key "power" the path ends in /blue/power.png.
            String uri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + list.getName() + ".png";
            // Lists the theme folder only to log each file name, and does so again for every
            // entry. listFiles returns null when the path is not a readable directory, and the
            // check below skips that case.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] directoryListing = dir.listFiles();
            if (directoryListing != null) {
                for (File child : directoryListing) {
                    Log.d("files", child.getName());
                }
            }

            // with(this) ties the load to this fragment's lifecycle, and the image arrives
            // asynchronously.
            Glide.with(this).load(uri).into(list.getImage());

            // The three background views keep their existing padding. The four arrow keys get
            // _20sdp on every side. getDimension returns pixels as a float, which the int casts
            // truncate.
            if (list.getName().equals("theme_bg_iv") || list.getName().equals("ch_updown_background") || list.getName().equals("vol_updown_back")) {
                // backgrounds keep their padding
            } else if (list.getName().equals("button_up") || list.getName().equals("button_right") || list.getName().equals("button_down") || list.getName().equals("button_left")) {
                list.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            } else {
                // Every remaining entry, including the number keys, colour keys, OK and the other
                // *_bg views, gets the smaller _7sdp inset.
                list.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }

    /**
     * Turns a space-separated hex code into a comma-separated decimal string. It drops the first
     * word, reads the second as hex n and converts it to int(1000000 / (0.241246 * n)), and drops
     * the next two words. Each remaining hex word is multiplied by 26, and the leading value is
     * written first, then the products, each followed by a comma. For "0000 006D 0001 0000 0015
     * 0040": n = 109 gives 38028.87, cast to 38028; 0x15 = 21 gives 546; 0x40 = 64 gives 1664.
     */
    protected String buildIrPattern(String myStringPattern) {
        String irPatternString = myStringPattern;
        // A bad hex word, or a code with fewer than four words (remove(0) on an empty list), is
        // caught here and the input comes back unchanged. transmitIrCode then finds no comma and
        // fails on parseInt.
        try {
            List<String> myPatternList = new ArrayList<String>(Arrays.asList(myStringPattern.split(" ")));
            // Each remove(0) shifts the list, so the next remove reads what was the following
            // word.
            myPatternList.remove(0);
            int frequencyHex = Integer.parseInt(myPatternList.remove(0), 16);

            // Words three and four are discarded without being parsed, so their values never
            // affect the output.
            myPatternList.remove(0);
            myPatternList.remove(0);
            for (int i = 0; i < myPatternList.size(); i++) {

                int valueHex = Integer.parseInt(myPatternList.get(i), 16);
                // A four-digit word is at most 0xFFFF = 65535, and 65535 * 26 = 1703910, well
                // inside int range.
                int valueDec = (valueHex * 26);
                myPatternList.set(i, Integer.toString(valueDec));
            }
            // The double constant makes this floating-point division. A second word of 0000 gives
            // Infinity, and the (int) cast below turns that into Integer.MAX_VALUE.
            double frequencyPeriod = (1000000 / (0.241246 * frequencyHex));
            // Inserted at index 0 only after the loop, so the multiply-by-26 step never touches
            // it.
            myPatternList.add(0, Integer.toString((int) frequencyPeriod));

            irPatternString = "";
            // Every value, the last included, gets a trailing comma; the empty tail this leaves is
            // discarded by String.split in transmitIrCode.
            for (String s : myPatternList) {
                irPatternString += s + ",";
            }
        } catch (Exception e) {
        }
        return irPatternString;

    }

    /**
     * Sends a button's code and then vibrates for 100 ms, whether the send succeeded, failed with
     * a toast or showed the unsupported dialog. The argument must be a key of irHaierCode.
     */
    public void pressKey(int keyCode) {
        // Exceptions escaping transmitIrCode, such as getResources failing inside its catch
        // blocks, are dropped here so the vibration still runs.
        try {
            transmitIrCode(keyCode);
        } catch (Exception ex) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26; older devices use the millisecond overload with
        // the same 100 ms length.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Each IR button passes its own view id to pressKey, and that id is also its key in
     * irHaierCode. A new button therefore needs a findViewById, a map entry and a listener in
     * initViews, plus a case here. Using R.id values as case labels requires them to be
     * compile-time constants.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.menu:
                pressKey(R.id.menu);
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
            // Toggles on isShown(). When the up/down group is on screen, it is hidden and the
            // numbers layout shown; otherwise the reverse. isShown is also false when an ancestor
            // is hidden, and that case takes the else branch.
            case R.id.numpad_buttton:
                if (updownButtonLayout.isShown()) {
                    updownButtonLayout.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on MD_Select_tv_Brands. Any
                        // exception they raise is ignored, so the visibility swap still completes.
                        updownButtonLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        menuLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // Set after the animation step, so the numbers layout becomes visible even if
                    // that step threw.
                    menuLayout.setVisibility(View.VISIBLE);
                } else {
                    updownButtonLayout.setVisibility(View.VISIBLE);
                    // Both visibilities are set before the animations here, so this branch's
                    // layout state does not depend on them either.
                    menuLayout.setVisibility(View.GONE);
                    try {
                        updownButtonLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        menuLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;

        }
    }
}
