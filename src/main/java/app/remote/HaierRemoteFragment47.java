/*
 * Shows a TV remote screen and sends an infrared signal when a button is tapped. onCreateView
 * inflates the layout once and keeps it in rootView, then initViews does the setup. That setup
 * optionally reskins the buttons from theme PNG files, looks up the views, fills irCodes by
 * running every hex pattern through buildIrSignal, and registers this fragment as each button's
 * click listener. onClick passes a view id to sendKey, which calls transmitCode to parse the
 * stored string and hand it to IrEmitter, then vibrates. The numpad button instead swaps the
 * direction pad and the number pad. context must be set before initViews runs, because theme
 * loading reads it.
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
 * Serves as its own click listener for every button, so onClick must have a case for each id
 * registered in initViews; an id with no case is ignored silently.
 */
public class HaierRemoteFragment47 extends Fragment implements View.OnClickListener {

    /**
     * Raw map from button view id to the comma string built by buildIrSignal. It is filled only in
     * initViews and read by transmitCode with the same id that onClick receives.
     */
    SparseArray irCodes;
    /**
     * Set to the host activity at the start of onCreateView; theme loading, toasts and the
     * vibrator service all read it afterwards.
     */
    Context context;
    /**
     * Created in onCreateView after initViews. A click can only arrive once the view is shown, so
     * it is always set before transmitCode uses it.
     */
    IrEmitter irController;

    ImageView powerButton, volDownButton, volUpButton, chanelUpButton,
            chanelDownButton, muteButton, avButton, chanelListButton, indexButton,
            btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven,
            btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight,
            buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton,
            yButton, bButton;

    /**
     * Hidden as soon as it is found in initViews, so this remote never shows it.
     */
    LinearLayout topLayout;

    /**
     * Two alternative panels that the numpad button swaps; at any moment the code keeps one of
     * them VISIBLE and the other GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Shown by transmitCode instead of sending when no IR emitter is reported.
     */
    ExitDialog notifier;

    /**
     * Inflated once and reused, so returning to the fragment does not repeat initViews or rebuild
     * irCodes.
     */
    View rootView;

    public HaierRemoteFragment47() {
        // Required empty public constructor
    }


    /**
     * Needs rootView to be inflated and context to be set first. The steps run in this order:
     * theme images, then view lookups, then the IR table, then the listeners.
     */
    private void initViews() {

        // Built from the activity here, ahead of any click, so transmitCode can show it without a
        // null check.
        notifier = new ExitDialog(getActivity());

        //theme

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // Runs only when the stored theme folder differs from "default". loadThemeImages finds
            // its views through rootView itself, so it does not need the button fields assigned
            // below.
            loadThemeImages();
        }

        // Each id looked up here must exist in the activity_haier_1 layout; a missing one leaves
        // its field null, and setOnClickListener below would then throw.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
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

        // These two panels are toggled by the numpad case in onClick.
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

        // Hidden on every start, no matter which theme is active.
        topLayout.setVisibility(View.GONE);

        // Every pattern is converted once, here, so a button press only has to split and parse an
        // already built decimal string.
        irCodes = new SparseArray();
        // The key is the same view id onClick hands to sendKey. A second put with the same id
        // would silently replace the first string.
        irCodes.put(R.id.voldown, buildIrSignal("0000 007D 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0E"));

        irCodes.put(R.id.volup, buildIrSignal("0000 007D 000B 000A 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0C"));

        irCodes.put(R.id.chanel_up, buildIrSignal("0000 007D 000B 0008 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0023 0022 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0D"));

        irCodes.put(R.id.chanel_down, buildIrSignal("0000 007D 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0A"));

        irCodes.put(R.id.mute, buildIrSignal("0000 007D 000B 000B 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0290 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));

        irCodes.put(R.id.btn_av, buildIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0012 0012 0012 0011 0013 0011 0012 0011 0012 0011 0013 0011 0012 0012 0012 0012 0292 0012 0058 0012 0023 0011 0012 0023 0024 0012 0012 0011 0012 0011 0012 0011 0012 0011 0012 0012 0F1C"));
        // This is the only pattern here whose second word is 006D rather than 007D. Traced through
        // buildIrSignal, 109 × 0.241246 = 26.2958, which gives a carrier of 1000000 / 26.2958 =
        // 38028 Hz, and a word of 0022 (34) becomes 894.
        irCodes.put(R.id.chanel_list, buildIrSignal("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.index, buildIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0012 028F 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F0E"));
        irCodes.put(R.id.btn_one, buildIrSignal("0000 007D 000B 000A 0011 0059 0011 0012 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0291 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F15"));
        irCodes.put(R.id.btn_two, buildIrSignal("0000 007D 000B 0009 0011 0058 0012 0012 0012 0012 0012 0012 0011 0013 0011 0013 0011 0013 0011 0012 0012 0012 0012 0012 0012 0292 0011 0058 0011 0024 0023 0024 0011 0012 0023 0024 0011 0012 0011 0012 0011 0012 0011 0F1F"));
        irCodes.put(R.id.btn_three, buildIrSignal("0000 007D 000B 000A 0012 0058 0011 0013 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0013 0011 0291 0011 0058 0011 0012 0011 0012 0011 0024 0011 0012 0023 0024 0011 0012 0011 0012 0011 0012 0011 0F17"));
        irCodes.put(R.id.btn_four, buildIrSignal("0000 007D 000B 0009 0012 0058 0011 0012 0011 0012 0011 0012 0011 0013 0011 0012 0012 0011 0012 0012 0012 0011 0011 0012 0011 0291 0011 0058 0011 0023 0011 0012 0023 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F16"));
        irCodes.put(R.id.btn_five, buildIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.btn_six, buildIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F13"));
        irCodes.put(R.id.btn_seven, buildIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0012 0011 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F13"));
        irCodes.put(R.id.btn_eight, buildIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F11"));
        irCodes.put(R.id.btn_nine, buildIrSignal("0000 007D 000B 000A 0011 0059 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0013 0011 0011 0012 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.btn_zero, buildIrSignal("0000 007D 000B 000A 0011 0057 0012 0012 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F12"));

        // The numpad button has no entry in this table; onClick handles it without sending
        // anything.
        irCodes.put(R.id.power, buildIrSignal("0000 007D 000B 000A 0011 0059 0011 0013 0011 0012 0012 0012 0012 0012 0012 0012 0012 0012 0011 0013 0011 0013 0011 0013 0011 0293 0011 0058 0011 0024 0023 0023 0012 0012 0011 0012 0012 0012 0012 0012 0011 0012 0011 0012 0011 0F20"));
        irCodes.put(R.id.menu, buildIrSignal("0000 007D 000B 0009 0011 0058 0011 0013 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0013 0011 0290 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0024 0011 0012 0011 0012 0011 0F13"));

        irCodes.put(R.id.r_buttton, buildIrSignal("0000 007D 000B 0009 0011 0058 0012 0012 0012 0012 0012 0011 0011 0012 0011 0012 0011 0013 0011 0012 0011 0012 0012 0012 0012 0291 0012 0058 0012 0023 0023 0024 0023 0012 0012 0012 0011 0024 0011 0012 0011 0012 0011 0F15"));
        irCodes.put(R.id.g_buttton, buildIrSignal("0000 007D 000B 000A 0011 0058 0012 0011 0012 0011 0012 0012 0011 0013 0011 0013 0011 0012 0011 0012 0012 0011 0012 0011 0012 0291 0012 0058 0011 0024 0023 0012 0011 0012 0011 0012 0011 0012 0011 0024 0011 0012 0012 0012 0011 0F17"));
        irCodes.put(R.id.y_buttton, buildIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 028E 0012 0058 0011 0012 0011 0012 0011 0023 0023 0012 0011 0012 0012 0023 0011 0012 0011 0012 0011 0F12"));
        irCodes.put(R.id.b_buttton, buildIrSignal("0000 007D 000B 0009 0012 0057 0012 0012 0012 0012 0011 0013 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0012 0012 0290 0012 0058 0011 0023 0023 0012 0011 0012 0011 0023 0023 0023 0012 0012 0011 0012 0012 0F0F"));

        irCodes.put(R.id.button_up, buildIrSignal("0000 007D 000B 0008 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0023 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0A"));
        irCodes.put(R.id.button_left, buildIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0012 0012 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));
        irCodes.put(R.id.button_right, buildIrSignal("0000 007D 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));
        irCodes.put(R.id.button_down, buildIrSignal("0000 007D 000B 0009 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0D"));
        irCodes.put(R.id.button_ok, buildIrSignal("0000 007D 000B 000B 0011 0057 0012 0011 0012 0011 0012 0011 0011 0013 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F10"));


        // Each of the 30 image buttons found above is registered here, including numpad, which
        // onClick treats differently.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
     * Looks up the string built by buildIrSignal and splits it on commas. The first piece becomes
     * the carrier frequency and the rest become the int pattern. Example: "33161,512,542," splits
     * to three pieces and calls transmit(33161, [512, 542]). Any failure is turned into a toast,
     * so callers never see an exception.
     */
    private void transmitCode(int viewId) {
        try {
            // When this reports false, the dialog is shown and nothing is parsed or sent.
            if (irController.hasIrEmitter()) {
                // String.valueOf is used on a raw Object, so an id with no entry gives the text
                // "null". That splits into one piece, and parseInt("null") below throws, which
                // ends in the toast.
                String[] irCodeArray = String.valueOf(irCodes.get(viewId)).split(",");
                // One slot fewer than the pieces, because piece 0 is the frequency. The trailing
                // comma from buildIrSignal adds no empty piece, so the count matches exactly.
                int[] irCodeIntArray = new int[irCodeArray.length - 1];
                for (int i = 0; i < irCodeIntArray.length; i++) {
                    // Shifted by one so that slot 0 of the pattern holds piece 1.
                    irCodeIntArray[i] = Integer.parseInt(irCodeArray[i + 1]);
                }
                // Parsed last, after the whole pattern, so a bad piece anywhere stops the send
                // before transmit is called.
                irController.transmit(Integer.parseInt(irCodeArray[0]), irCodeIntArray);
            } else {
                Log.e("LOG", "not supported options");
                notifier.show();
            }
        } catch (NullPointerException e) {
            // Both catch blocks show the same message. A missing emitter object, a missing entry
            // or an unparsable string all end here instead of crashing the click.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the images and backgrounds named below with PNG files from the theme folder inside
     * the app's files directory. Each entry pairs a file base name with a view taken from
     * rootView; several names point at separate background views, such as power_bg, rather than
     * the buttons.
     */
    private void loadThemeImages() {

        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList<>();
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // Sized 30 entries; the loop below treats three of them (theme_bg_iv,
        // ch_updown_background, vol_updown_back) as backgrounds without padding.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // Works through the entries in list order, and each one is loaded on its own.
        for (MD_ThemeModelObject mObjectObject : themeModelObjectArrayList) {
            // Path is filesDir/<folder>/<name>.png. Here the preference falls back to "/",
            // although initViews only calls this method when the stored value is not "default".
            String url = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mObjectObject.getName() + ".png";
            // This folder listing is only written to the debug log. listFiles gives null when the
            // folder is missing, which the check below handles; Glide is still asked to load the
            // URL.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads the file asynchronously into the entry's view and is tied to this
            // fragment's lifecycle.
            Glide.with(this).load(url).into(mObjectObject.getImage());

            // Full-size backgrounds are left without padding so they fill their view; every other
            // themed view gets inset padding below.
            if (!mObjectObject.getName().equals("theme_bg_iv") && !mObjectObject.getName().equals("ch_updown_background") && !mObjectObject.getName().equals("vol_updown_back")) {
                // The four arrow keys get the larger _20sdp inset; every other padded view uses
                // _7sdp.
                if (mObjectObject.getName().equals("button_up") || mObjectObject.getName().equals("button_right") || mObjectObject.getName().equals("button_down") || mObjectObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the int cast drops the fraction.
                    mObjectObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    mObjectObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }

        }

    }

    /**
     * Sets context first, because initViews and the later methods read it. The layout is built
     * only while rootView is null, so a second call returns the cached view without
     * reinitialising.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = getActivity();

        if (rootView == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must come after inflation, since every lookup in initViews goes through rootView.
            initViews();
            // Created after initViews, yet still before any click can reach transmitCode.
            irController = IrEmitter.create(context);
            // Any exception from querying the emitter's frequencies is swallowed here, so the view
            // is still returned even on a device without IR.
            try {
            irController.hasIrEmitter();
            if (irController.hasIrEmitter()) {
                ConsumerIrManager.CarrierFrequencyRange[] freqs = irController.getCarrierFrequencies();
                for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                    int min = range.getMinFrequency();
                    int max = range.getMaxFrequency();

                }
            }
            } catch (Exception e) {

            }
        }

        // Returns the same view instance on every call after the first.
        return rootView;
    }

    /**
     * Turns a space-separated hex pattern into the comma string that transmitCode parses: the
     * carrier frequency in Hz first, then each remaining word times the carrier period in
     * microseconds, the frequency word times 0.241246, truncated. The first word is skipped
     * and the second gives the frequency. The third and fourth are dropped unread, so every word
     * after them is sent whatever those two say.
     */
    protected String buildIrSignal(String pattern) {
        // Starts as the input so that a parse failure returns the original space-separated text.
        // transmitCode then cannot parse that text, and the press ends in its toast.
        String hexadecimals = pattern;

        try {
            // Splits on single spaces only. Doubled spaces would produce an empty word, parseInt
            // would throw, and the whole result would fall back to the input.
            String[] patternArray = pattern.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
            // remove is needed below.
            List<String> patternList = new ArrayList<String>(Arrays.asList(patternArray));
            // Each remove(0) shifts the list left, so these four calls consume words one to four
            // in order.
            patternList.remove(0); //Type
            // Parsed as hex; 007D gives 125. It is kept as a double so the multiplications below
            // are done in floating point before truncation.
            double frequencyOrg = Integer.parseInt(patternList.remove(0), 16);
            // These two removals must both stay so that the loop starts at the first duration
            // word.
            patternList.remove(0);
            patternList.remove(0);

            for (int i = 0; i < patternList.size(); i++) {
                // Example with "007D": "0011" is 17 and becomes "512"; "0F0E" is 3854 and becomes
                // "116220".
                patternList.set(i, Integer.toString((int) (Integer.parseInt(patternList.get(i), 16) * frequencyOrg * 0.241246)));
            }

            // The carrier period in microseconds is frequencyOrg × 0.241246, and one million
            // divided by it gives Hz; the cast truncates.
            int frequency = (int) (1000 * 1000 / (frequencyOrg * 0.241246));
            // Put at index 0 because transmitCode reads the frequency from the first comma piece.
            patternList.add(0, Integer.toString(frequency));
            // The result always ends with a comma, e.g. "33161,542,2623,...,". String.split drops
            // the trailing empty piece, so transmitCode gets no extra element.
            hexadecimals = "";
            for (String s : patternList) {
                hexadecimals = hexadecimals + s + ",";
            }
        } catch (Exception e) {
        }

        // On success this is the comma string; if parsing failed, it is the original pattern.
        return hexadecimals;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms. transmitCode handles its own
     * failures, so the vibration happens whether or not a signal went out, including when no
     * emitter is present.
     */
    public void sendKey(int viewId) {
        try {
            transmitCode(viewId);

        } catch (Exception ignored) {
        }
        // Fetched on every press rather than stored in a field.
        Vibrator vibs = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists from API 26 on; older versions take the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibs.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibs.vibrate(100);
        }

    }

    /**
     * Every case except numpad passes its own id to sendKey, so the id must match a key put into
     * irCodes in initViews.
     */
    @Override
    public void onClick(View v) {

        // Ids come from the buttons registered in initViews; an id that matches no case does
        // nothing.
        switch (v.getId()) {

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
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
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
            case R.id.power:
                sendKey(R.id.power);

                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);

                break;
            case R.id.button_right:
                sendKey(R.id.button_right);

                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            // Sends no signal; it only switches which panel is visible, using the fade animations
            // held by MD_Select_tv_Brands.
            case R.id.numpad_buttton:
                // isShown is true only if the view and all of its ancestors are visible, so this
                // branch hides the direction pad and shows the numbers.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the direction pad comes back and the numbers are hidden.
                    // Visibility is set before the animations, so a failed animation still leaves
                    // the right panel showing.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
        }

    }
}
