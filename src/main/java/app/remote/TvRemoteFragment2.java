/*
 * Shows a TV remote screen whose buttons each send a stored infrared pattern through the device
 * emitter and then vibrate briefly. onCreateView inflates the layout once and calls setupViews,
 * which binds the buttons, fills irCodes with one converted code per button view id and registers
 * this fragment as the click listener. parseIrCode turns each hex code string into a
 * comma-separated "frequency,duration,..." string, and sendIrCommand splits that string back into
 * the frequency and the int pattern passed to transmit. When the saved theme folder preference is
 * not "default", applyTheme loads a PNG image for each button from app storage. The numpad button
 * does not transmit; it swaps the visible panel between the up/down layout and the numbers layout.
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

public class TvRemoteFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and kept across later onCreateView calls, so the views and the code table are
     * built only on the first call.
     */
    View rootView;
    /**
     * The hosting activity, reassigned on every onCreateView; used for preferences, the files
     * directory, toasts and the vibrator service.
     */
    Context context;
    /**
     * Used for both the emitter check and the transmit call; created in onCreateView right after
     * setupViews.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is the string built by parseIrCode, so a
     * lookup comes back as Object and is turned into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * These two panels share one slot on screen; after each numpad press one of them is visible
     * and the other is gone.
     */
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;
    ImageView numpadButton;
    ImageView volUpButton, volDownButton, channelUpButton, channelDownButton, muteButton, btnAv, channelListButton, indexButton;

    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView powerButton, menuButton;
    ImageView redButton, greenButton, yellowButton, blueButton;
    ImageView buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk;
    /**
     * Dialog that sendIrCommand shows when the device reports no IR emitter.
     */
    ExitDialog irFallback;

    /**
     * Builds the view only while rootView is still null; later calls return the cached view as is,
     * without rebinding listeners or rebuilding the code table.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        context = getActivity();

        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);

            setupViews();
            // setupViews does not use irManager, so creating it afterwards only has to happen
            // before the first click arrives.
            irManager = IrEmitter.create(context);
            // Each probe of the emitter sits in its own try block that discards any exception, so
            // a failing query never stops the view from being returned.
            try {
                boolean hasEmitter = irManager.hasIrEmitter();
            } catch (Exception e) {
            }

            // Reads the supported carrier ranges only when an emitter is reported.
            try {
                boolean hasEmitter = irManager.hasIrEmitter();
                if (hasEmitter) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange frequencyRange : frequencyRanges) {
                        int minimum = frequencyRange.getMinFrequency();
                        int maximum = frequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        // On a repeat call this is the same view that was built earlier.
        return rootView;

    }


    /**
     * Binds every button view, builds the code table and registers listeners; rootView must
     * already be inflated, because every lookup goes through it.
     */
    private void setupViews() {
        // Created once here, so sendIrCommand can show it on each press without building a new
        // dialog.
        irFallback = new ExitDialog(getActivity());
        // The preference defaults to "default", so applyTheme runs only when a theme folder name
        // has been saved. applyTheme finds its views through rootView and uses context, which
        // onCreateView sets before this runs, so it does not depend on the fields assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);


        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // The top layout is hidden on this screen whether or not a theme is applied.
        topLayout.setVisibility(View.GONE);
        // Keys are the R.id values of the views bound above, which is also the id onClick passes
        // to pressButton, so each view's id finds its own code.
        irCodes = new SparseArray();


        // Each code is converted once here rather than on every press. A string that parseIrCode
        // cannot parse is stored unchanged and later fails in sendIrCommand, which shows the error
        // toast.
        irCodes.put(R.id.voldown, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036E"));
        irCodes.put(R.id.volup, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036E"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.mute, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0000 0013 0071 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 005F 0013 003A 0013 0095 0013 036C"));

        irCodes.put(R.id.btn_one, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036D"));

        irCodes.put(R.id.power, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0098 0013 036E"));
        irCodes.put(R.id.menu, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));

        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 003A 0013 0061 0013 0098 0013 036D"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 003A 0013 003A 0013 0098 0013 036D"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // Every ImageView bound above gets this fragment as its listener, while the three layouts
        // get none, so all button presses go through onClick.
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

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad view has no entry in irCodes; onClick handles it separately and never
        // transmits for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        // With a saved theme, applyTheme runs here as well as at the start, loading every image
        // and setting padding once more after the listeners are in place.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
    }

    /**
     * Looks up the stored string for a view id, splits it and transmits. Each failure ends in a
     * toast, so callers never see an exception.
     */
    private void sendIrCommand(int id) {
        try {
            // Without an emitter nothing is parsed; the fallback dialog is shown instead.
            if (irManager.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into the text "null".
                // Parsing that below throws NumberFormatException and lands in the general catch.
                String code = String.valueOf(irCodes.get(id));
                // Field 0 is the frequency, and each later field is one pattern duration.
                String codes[] = code.split(",");

                // One slot fewer than the fields, because field 0 holds the frequency. An
                // unconverted code has no commas, so it yields an empty pattern and then fails
                // when its single field is parsed as a number.
                int[] arr = new int[codes.length - 1];

                for (int d = 0; d < arr.length; d++) {
                    arr[d] = Integer.parseInt(codes[d + 1]);
                }

                // Passes the frequency computed by parseIrCode, with the durations in the units
                // that method produced.
                irManager.transmit(Integer.parseInt(codes[0]), arr);

            } else {
                Log.e("LOG", "not supported options");
                irFallback.show();
            }

        } catch (NullPointerException e) {
            // A NullPointerException and any other exception show the same toast.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it styles, loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide, and then sets the view's padding.
     */
    private void applyTheme() {
        // Names here are file base names in the theme folder. Most match the view id name, and
        // some point at a separate background view whose id ends in _bg.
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

        // The folder listing and its log run once for each of the thirty entries. listFiles gives
        // null when the folder does not exist or is not a directory, and the null check skips the
        // loop in that case.
        for (MD_ThemeModelObject object : list) {
            // The fallback folder here is "/" rather than "default", but it matters only if the
            // preference is missing. For example, folder "blue" and name "power" give
            // <filesDir>/blue/power.png.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File files[] = f.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide loads the image asynchronously, so the padding below is applied right away
            // rather than after the image arrives.
            Glide.with(this).load(path).into(object.getImage());
            // Padding rules: theme_bg_iv, ch_updown_background and vol_updown_back keep their
            // padding; button_up, button_right, button_down and button_left get _20sdp on all
            // sides; every other entry gets _7sdp.
            if (!object.getName().equals("theme_bg_iv")) {
                if (!object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                    if (!object.getName().equals("button_up") && !object.getName().equals("button_right") &&
                            !object.getName().equals("button_down") && !object.getName().equals("button_left")) {
                        // getDimension returns pixels as a float, and the cast truncates it, so
                        // 10.5 px becomes 10.
                        object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                                (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                    } else {
                        object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                                (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));


                    }

                }
            }
        }
    }

    // Converts a Pronto hex code into "frequency,pattern..." form; returns the input unchanged if parsing fails
    protected String parseIrCode(String str) {
        // Starts as the input, so any exception below returns the string untouched, and
        // sendIrCommand later fails to parse it.
        String str_output = str;

        try {
            // Words are split on single spaces. A doubled space yields an empty word, and an empty
            // word at the second position or among the durations fails the hex parse.
            List<String> list = new ArrayList<String>(Arrays.asList(str.split(" ")));

            // Drops the first word without reading it.
            list.remove(0);
            // The second word is read as hex and kept as the divisor for the frequency and the
            // carrier period. A word of 0 or one that is not hex ends up in the catch, and the raw
            // input is returned.
            int init_data_count = Integer.parseInt(list.remove(0).toString(), 16);
            // The third and fourth words are dropped unread as well, so every word after them is
            // converted as a duration, whatever those two words hold.
            list.remove(0);
            list.remove(0);

            // Converts in place, so after the loop each entry is a decimal string. For example,
            // with a divisor of 100, the word 000A (10) becomes 10 * 100 * 0.241246 = 241.246,
            // truncated to 241.
            for (int i = 0; i < list.size(); ++i) {
                int nTemp = Integer.parseInt(list.get(i).toString(), 16);
                // Each duration is multiplied by the carrier period, init_data_count * 0.241246
                // µs, and truncated. For example, with 0x0068, 0x0015 (21) becomes 526.
                nTemp = (int) (nTemp * init_data_count * 0.241246);
                list.set(i, Integer.toString(nTemp));
            }

            // Inserted at index 0 so sendIrCommand finds the frequency first. With a divisor of
            // 100, 100 * 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.46, truncated to 41451.
            list.add(0, Integer.toString((int) (1000000 / (init_data_count * 0.241246))));   // for output frequency

            // The output keeps a trailing comma, e.g. "39857,526,526,". sendIrCommand relies on
            // String.split dropping the trailing empty field.
            str_output = "";
            // Joins the frequency and the durations in list order, with a comma after each.
            for (String s : list) {
                str_output += s;
                str_output += ",";
            }
        } catch (Exception e) {

        }

        // Either the converted string or, after any exception, the original input.
        return str_output;
    }


    /**
     * Entry point used by onClick. It vibrates whether or not the send succeeded, because
     * sendIrCommand reports its own failures and returns normally.
     */
    public void pressButton(int id) {
        try {
            sendIrCommand(id);
        } catch (Exception e) {

        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each transmitting case passes the clicked view's own id, which is also its key in irCodes.
     * Ids without a case, such as those of the layouts, do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chanel_down: {
                pressButton(R.id.chanel_down);
                break;
            }
            case R.id.chanel_up: {
                pressButton(R.id.chanel_up);
                break;
            }
            case R.id.mute: {
                pressButton(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressButton(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressButton(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                pressButton(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressButton(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressButton(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressButton(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressButton(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressButton(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressButton(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressButton(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressButton(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressButton(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressButton(R.id.btn_zero);
                break;
            }
            case R.id.power: {
                pressButton(R.id.power);
                break;
            }
            case R.id.voldown: {
                pressButton(R.id.voldown);
                break;
            }
            case R.id.volup: {
                pressButton(R.id.volup);
                break;
            }
            case R.id.button_up: {
                pressButton(R.id.button_up);
                break;
            }
            case R.id.button_down: {
                pressButton(R.id.button_down);
                break;
            }
            case R.id.button_left: {
                pressButton(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressButton(R.id.button_right);
                break;
            }
            case R.id.button_ok: {
                pressButton(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                pressButton(R.id.menu);
                break;
            }
            case R.id.r_buttton: {
                pressButton(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressButton(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressButton(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressButton(R.id.b_buttton);
                break;
            }
            // Toggles the panels instead of transmitting, and does not vibrate.
            case R.id.numpad_buttton: {
                // isShown is true only when the view and all of its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()) {

                    // The up/down layout is hidden before its fade-out starts. Any exception from
                    // the animations is swallowed, and the visibility changes stay in place.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the try block, so the numbers layout becomes visible even when the
                    // animation calls fail.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {

                    // Reverse swap: the up/down layout returns and the numbers layout is hidden
                    // before the animations are attached.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
    }
}
