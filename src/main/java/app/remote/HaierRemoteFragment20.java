/*
 * Drives one TV remote screen. It inflates a button layout once, can skin the buttons with PNG
 * files from a theme folder in app storage, and sends infrared patterns through IrEmitter when a
 * button is tapped. During setup, each button's Pronto hex string goes through buildIrPattern and
 * becomes a "frequency,duration,..." string, stored in irCodes under that button's view id. A tap
 * reaches onClick, which passes the same view id to pressKey. pressKey calls sendIrCode to parse
 * the stored string back into ints and transmit it, then vibrates. One button does not transmit:
 * it swaps which of two layouts, numbersLayout or upDownLayout, is visible.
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
 * The fragment is its own click listener for every button, so all taps pass through the single
 * onClick switch, and the view id doubles as the key into irCodes.
 */
public class HaierRemoteFragment20 extends Fragment implements View.OnClickListener {

    /**
     * Holds one entry per transmitting button, keyed by view id, with the comma-separated string
     * from buildIrPattern as the value. The raw type means values come back as Object, and
     * sendIrCode turns them into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews has run. sendIrCode asks it about emitter support on
     * every press rather than caching the answer.
     */
    IrEmitter irTransmitter;
    ImageView btnAv;
    ImageView power;
    ImageView volUp;
    ImageView volDown;
    ImageView index;
    ImageView mute;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView chanelUp;
    ImageView chanelDown;
    ImageView chanelList;
    /**
     * Shown by sendIrCode each time a press finds that the device reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;
    ImageView yButton;
    ImageView buttonUp;
    ImageView buttonOk;
    ImageView bButton;
    ImageView rButton;
    ImageView numpadButton;
    ImageView buttonDown;
    ImageView gButton;
    ImageView menuButton;
    /**
     * Host activity captured at the start of onCreateView. It is used for preferences, the theme
     * file paths, toasts and the vibrator service, so it must be set before initViews runs.
     */
    Context context;
    ImageView buttonRight;
    ImageView buttonLeft;
    /**
     * Hidden in initViews and not made visible anywhere in this class.
     */
    LinearLayout topLayout;
    /**
     * Toggled against upDownLayout by the numpad button in onClick; the two are kept in opposite
     * visibility states.
     */
    RelativeLayout numbersLayout;
    RelativeLayout upDownLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // On a later call the cached view is returned as is, so theming, code building and
        // listener registration happen only once per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the Fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must follow the inflate, since initViews and applyThemeImages look every view up
            // through rootView, and must follow the context assignment for the preference and file
            // reads.
            initViews();
            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter queries is swallowed, so a failing capability check
            // cannot prevent the view from being returned.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    // Query the supported carrier frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }

        }
        // Returns the cached view whether or not setup ran on this call.
        return rootView;
    }

    /**
     * Cached across onCreateView calls; a non-null value is what marks setup as already done.
     */
    View rootView;

    /**
     * Builds everything the buttons need: optional theme images, view references, the
     * id-to-pattern table and the click listeners. It reads context and rootView, so both must be
     * set first.
     */
    private void initViews() {
        unsupportedNotifier = new ExitDialog(getActivity());

        // "default" works as a sentinel meaning no theme. Any other stored value is taken as a
        // folder name under the app's files directory.
        String folderName = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);

        if (!folderName.equals("default")) {
            // Runs before the fields below are assigned, which is fine because applyThemeImages
            // looks up its own views through rootView.
            applyThemeImages();
        }

        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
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

        // The top layout is hidden unconditionally, whatever the theme.
        topLayout.setVisibility(View.GONE);

        // A fresh table is created on each initViews call. Since onCreateView guards with
        // rootView, that happens once per instance.
        irCodes = new SparseArray();

        // Each pattern is converted once here rather than on every press. If a string fails to
        // convert, it is stored unchanged and only fails later in sendIrCode, where the parse
        // error leads to the error toast.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        // These four entries have a different header from the others, but go through the same
        // buildIrPattern conversion, so the frequency each one transmits at comes from its own
        // header word.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E47"));


        // Each listener points at this fragment. That includes numpadButton, which has no entry in
        // irCodes and is handled separately in onClick.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }


    /**
     * vol is a view id used as the irCodes key. For a stored "38000,500,600,", split gives [38000,
     * 500, 600] because String.split drops the trailing empty string. values becomes {500, 600}
     * and transmit gets 38000 as the carrier frequency.
     */
    private void sendIrCode(int vol) {
        try {
            // Without an emitter, nothing is parsed or sent and the dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, String.valueOf(null Object) yields "null". parseInt
                // then throws NumberFormatException, which the second catch turns into the toast.
                String lround = String.valueOf(irCodes.get(vol));
                String[] split = lround.split(",");
                // The first field is the frequency, so the pattern array is one shorter than the
                // split result.
                int[] values = new int[split.length - 1];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Integer.parseInt(split[i + 1]);
                }
                // ConsumerIrManager-style transmit expects alternating on/off durations in
                // microseconds, which is the unit buildIrPattern produces.
                irTransmitter.transmit(Integer.parseInt(split[0]), values);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException e) {
            // Both catch branches show the same toast; neither rethrows, so pressKey's vibration
            // still follows a failed send.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Converts a space-separated hex code of the form "0000 freq count1 count2 d1 d2 ...". The
     * result is "frequency,d1*p,d2*p,...," with p the carrier period 1000000 / frequency in
     * microseconds, each product truncated, and a trailing comma. If any step throws, the input
     * string is returned unchanged, and sendIrCode later rejects it.
     */
    protected String buildIrPattern(String pronto) {
        // Starting from the input means a conversion failure returns the original Pronto text,
        // which sendIrCode later fails to parse.
        String sb = pronto;

        try {
            // The list is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and the remove calls below would throw UnsupportedOperationException.
            List<String> data = new ArrayList<>(Arrays.asList(pronto.split(" ")));
            data.remove(0); // Get rid of 0000

            // The frequency word is read as hex, multiplied by 0.241246 to get the carrier period
            // in microseconds, and inverted. For a word of 0064, 100 × 0.241246 = 24.1246, and
            // 1000000 / 24.1246 = 41451.9, which truncates to 41451.
            int frequency = (int) (1000000 / (Integer.parseInt(data.remove(0), 16) * 0.241246));

            // The two sequence-length words are discarded without being used, so every remaining
            // duration, whichever sequence it belonged to, ends up in one pattern and is sent in a
            // single transmit.
            data.remove(0); // Get rid of sequence #1
            data.remove(0); // Get rid of sequence #2
            // Every duration is scaled by the period of the frequency computed above. For
            // example, at 38028 Hz 0x0015 = 21 becomes 552 and 0x0040 = 64 becomes 1682.
            for (int i = 0; i < data.size(); i++)
                data.set(i, Integer.toString((int) (Integer.parseInt(data.get(i), 16) * 1000000.0 / frequency)));
            // Carrier frequency goes first
            data.add(0, Integer.toString(frequency));
            // Rebuild as comma delimited list
            sb = "";
            // Each value gets a comma, leaving a trailing one that sendIrCode's split ignores. An
            // empty data list would give just "frequency,".
            for (String s : data)
                sb += s + ",";
        } catch (Exception ignored) {
        }
        // Returns either the converted string or, after any exception, the untouched input.
        return sb;
    }

    /**
     * Sends the pattern for a view id, then always vibrates, because sendIrCode reports its own
     * failures and does not throw for them.
     */
    public void pressKey(int code) {
        try {
            sendIrCode(code);
        } catch (Exception ignored) {
        }

        // Uses the activity captured in onCreateView, so it relies on onCreateView having run
        // before any press.
        Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect; DEFAULT_AMPLITUDE leaves the strength to
            // the device.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {

            // Below API 26 only the duration-only vibrate(long) call is available.
            v.vibrate(100);
        }
    }

    /**
     * Pairs thirty file base names with views, then loads "<filesDir>/<theme folder>/<name>.png"
     * into each view and sets padding by group. Some names point at separate *_bg views, while the
     * d-pad arrows and digits point at the button views themselves, so for those the themed image
     * goes onto the button directly.
     */
    private void applyThemeImages() {

        // The list order sets only the load order; the name is what builds the file path and
        // chooses the padding rule.
        final ArrayList<MD_ThemeModelObject> imageViewMap = new ArrayList<>();
        imageViewMap.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageViewMap.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageViewMap.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageViewMap.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageViewMap.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageViewMap.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageViewMap.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageViewMap.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageViewMap.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageViewMap.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageViewMap.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageViewMap.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageViewMap.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageViewMap.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageViewMap.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageViewMap.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageViewMap.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageViewMap.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageViewMap.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageViewMap.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageViewMap.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imageViewMap.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imageViewMap.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageViewMap.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imageViewMap.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageViewMap.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageViewMap.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageViewMap.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageViewMap.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        imageViewMap.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject image : imageViewMap) {

            // With a stored folder "dark", the path for the power entry is filesDir +
            // "/dark/power.png". The "/" fallback differs from initViews' "default", but this
            // method is only reached when a non-default value is stored.
            String path = this.context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context) + "/" + image.getName() + ".png";

            // The folder listing is used only for debug logging and is repeated for every one of
            // the thirty entries.
            File f = new File(this.context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context));
            File file[] = f.listFiles();
            // listFiles() gives null when the theme folder is missing
            if (file != null) {
                for (File value : file) {
                    Log.d("files", value.getName());
                }
            }
            // Glide.with(this) ties the load to the fragment's lifecycle. The load runs
            // asynchronously and takes the string as a file path.
            Glide.with(this).load(path).into(image.getImage());
            // The three background images named here get no padding, so they fill their views.
            if (! (image.getName().equals("theme_bg_iv") || image.getName().equals("ch_updown_background") || image.getName().equals("vol_updown_back"))) {
                // The four d-pad arrows get the larger inset, _20sdp on every side.
                if (image.getName().equals("button_up") || image.getName().equals("button_right") || image.getName().equals("button_down") || image.getName().equals("button_left")) {
                    image.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // Every other themed button gets the smaller _7sdp inset on all four sides.
                    image.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

    /**
     * Dispatches every registered button by view id.
     */
    @Override
    public void onClick(View v) {
        // Each transmitting case passes its own view id to pressKey, which only works because
        // initViews stored the patterns under those same ids. A new button needs both a case here
        // and an irCodes entry.
        switch (v.getId()) {
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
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
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            // The numpad button toggles between upDownLayout and numbersLayout instead of
            // transmitting.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are shared static fields of MD_Select_tv_Brands.
                        // Exceptions are ignored so that a failing animation never blocks the
                        // visibility change, which sits outside the try.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this direction the visibility changes come first and the animations
                    // follow, the reverse of the branch above.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                // Buttons without a case, such as any view not registered in initViews, fall
                // through and do nothing.
                break;
        }

    }
}
