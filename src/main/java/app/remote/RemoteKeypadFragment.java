/*
 * Shows a TV remote keypad and sends infrared codes when its buttons are tapped. onCreateView
 * inflates the layout once per fragment instance, then bindViews looks up each button, optionally
 * skins the views from theme images, and fills commandMap with each button's code, converted by
 * encodeIrCommand into a comma-separated frequency and duration list. A tap runs onClick, then
 * pressKey, then sendCommand, which parses that list back into integers and passes them to the
 * IrEmitter, or shows the ExitDialog when the device reports no emitter. The numpad button instead
 * swaps the direction-pad group for the digit group.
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

/**
 * Registered as the click listener of every bound button, so all taps arrive in onClick and are
 * told apart by view id.
 */
public class RemoteKeypadFragment extends Fragment implements View.OnClickListener {
    /**
     * Reassigned on every onCreateView call and used for preferences, theme files, toasts and the
     * vibrator lookup; it stays null until the first onCreateView.
     */
    Context context;

    /**
     * Bound once in bindViews. Every one of these except numpadButton has an encoded command in
     * commandMap stored under its own view id.
     */
    ImageView
            power,
            volDown,
            volUp,
            btnAv,
            chanelUp,
            chanelDown,
            chanelList,
            btnOne,
            btnTwo,
            btnThree,
            btnFour,
            btnFive,
            btnSix,
            btnSeven,
            btnEight,
            btnNine,
            btnZero,
            index,
            buttonUp,
            buttonDown,
            buttonLeft,
            buttonRight,
            buttonOk,
            mute,
            menu,
            rButton,
            gButton,
            yButton,
            bButton,
            numpadButton;

    /**
     * Hidden in bindViews right after it is looked up.
     */
    LinearLayout topLayout;
    /**
     * Cached across calls, so a second onCreateView on the same instance returns this tree without
     * rebinding views or recreating the emitter.
     */
    View rootView;
    /**
     * Direction-pad group; the numpad button toggles it against numbersLayout so that only one of
     * the two is visible after each tap.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    /**
     * Raw SparseArray from view id to a String of the form "frequency,duration,duration,...,";
     * filled once in bindViews and only read by sendCommand.
     */
    SparseArray commandMap;
    /**
     * Created once in onCreateView; sendCommand asks it on each press whether an emitter exists
     * before transmitting.
     */
    IrEmitter irTransmitter;
    /**
     * Shown by sendCommand instead of transmitting when the device reports no IR emitter.
     */
    ExitDialog fallbackNotifier;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Read before the null check so the context is refreshed even when the cached view is
        // reused.
        context = this.getContext();
        // Only the first call inflates and wires the layout; bindViews and applyTheme both need
        // rootView and context already set, which is why this assignment comes first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before the emitter is created, so commandMap is complete before any probing;
            // taps cannot reach sendCommand until this view is returned anyway.
            bindViews();
            irTransmitter = IrEmitter.create(context);

            // Any failure while probing the emitter is ignored. sendCommand checks hasIrEmitter
            // again on every press.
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
     * Creates the fallback dialog, applies a theme when one is selected, binds every button,
     * precomputes all IR codes and registers this fragment as the click listener, in that order.
     */
    private void bindViews() {
        // Built from the hosting activity, so this must run while the fragment is attached.
        fallbackNotifier = new ExitDialog(this.getActivity());
        // Any stored folder other than "default" triggers theming. When the key is absent, the
        // "default" fallback makes this false and the stock drawables stay.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // Safe to call before the fields below are bound because applyTheme looks up its views
            // directly through rootView.
            applyTheme();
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

        // Always hidden on this keypad; nothing in this class shows it again.
        topLayout.setVisibility(View.GONE);

        // Keyed by the same R.id values that onClick switches on, so the id of a tapped view
        // indexes its code directly.
        commandMap = new SparseArray<String>();

        // Every code is converted here once, so a tap only has to split and parse the stored
        // string.
        commandMap.put(R.id.voldown, encodeIrCommand("0000 007E 000B 000A 0011 0058 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));
        commandMap.put(R.id.volup, encodeIrCommand("0000 007E 000B 000A 0012 0057 0012 0011 0012 0011 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0290 0011 0058 0011 0023 0011 0012 0011 0012 0022 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F11"));
        commandMap.put(R.id.chanel_up, encodeIrCommand("0000 007E 000B 0008 0011 0059 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0290 0011 0058 0011 0023 0023 0023 0022 0023 0023 0023 0011 0012 0011 0012 0011 0F14"));
        commandMap.put(R.id.chanel_down, encodeIrCommand("0000 007E 000B 0009 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0E"));
        commandMap.put(R.id.mute, encodeIrCommand("0000 007E 000B 000B 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0D"));
        commandMap.put(R.id.btn_av, encodeIrCommand("0000 007E 000B 000A 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0B"));
        // Its first two words differ from the other entries, so encodeIrCommand derives a
        // different leading frequency value and a different scale for its durations.
        commandMap.put(R.id.chanel_list, encodeIrCommand("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));

        commandMap.put(R.id.index, encodeIrCommand("0000 007E 000B 0009 0012 0058 0011 0013 0011 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0012 0011 0012 0011 0012 0011 0291 0011 0058 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F1A"));

        commandMap.put(R.id.btn_one, encodeIrCommand("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0012 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F06"));
        commandMap.put(R.id.btn_two, encodeIrCommand("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0023 0023 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F0C"));
        commandMap.put(R.id.btn_three, encodeIrCommand("0000 007E 000B 000A 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 028F 0011 0057 0011 0012 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F09"));
        commandMap.put(R.id.btn_four, encodeIrCommand("0000 007E 000B 0009 0011 0058 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 028E 0011 0057 0011 0023 0011 0012 0022 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F06"));
        commandMap.put(R.id.btn_five, encodeIrCommand("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0012 0011 0023 0022 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F09"));
        commandMap.put(R.id.btn_six, encodeIrCommand("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028E 0011 0058 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F07"));
        commandMap.put(R.id.btn_seven, encodeIrCommand("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 028E 0011 0057 0011 0012 0011 0012 0011 0012 0011 0023 0022 0023 0011 0012 0011 0012 0011 0012 0011 0F05"));

        commandMap.put(R.id.btn_eight, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0012 0011 0023 0011 0012 0011 0012 0011 0012 0011 0F0B"));
        commandMap.put(R.id.btn_nine, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028C 0011 0057 0011 0012 0011 0023 0011 0012 0022 0012 0011 0023 0011 0012 0011 0012 0011 0011 0011 0EF8"));
        commandMap.put(R.id.btn_zero, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0F0C"));

        commandMap.put(R.id.power, encodeIrCommand("0000 007E 000B 000A 0012 0057 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 028D 0011 0057 0011 0023 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0A"));
        commandMap.put(R.id.menu, encodeIrCommand("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 028F 0011 0057 0011 0012 0011 0023 0023 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F0C"));

        commandMap.put(R.id.r_buttton, encodeIrCommand("0000 007E 000B 0009 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028E 0011 0057 0011 0023 0023 0023 0023 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F06"));
        commandMap.put(R.id.g_buttton, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028E 0011 0058 0011 0023 0023 0012 0011 0012 0011 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F08"));
        commandMap.put(R.id.y_buttton, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 028F 0011 0058 0011 0012 0011 0012 0011 0023 0023 0012 0011 0012 0011 0023 0011 0012 0011 0012 0011 0F0A"));
        commandMap.put(R.id.b_buttton, encodeIrCommand("0000 007E 000B 0009 0012 0057 0011 0012 0011 0012 0011 0012 0011 0012 0012 0012 0012 0011 0012 0011 0011 0012 0011 0012 0011 0290 0011 0058 0011 0023 0022 0012 0011 0012 0011 0023 0023 0023 0011 0012 0011 0012 0011 0F11"));

        commandMap.put(R.id.button_up, encodeIrCommand("0000 007E 000B 0008 0011 0058 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 028F 0011 0058 0011 0023 0023 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0F"));
        commandMap.put(R.id.button_left, encodeIrCommand("0000 007E 000B 000A 0012 0057 0011 0013 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0013 0011 0012 0011 0290 0011 0058 0011 0012 0011 0023 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F11"));
        commandMap.put(R.id.button_right, encodeIrCommand("0000 007E 000B 000A 0011 0057 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 028F 0011 0058 0011 0023 0011 0012 0011 0012 0023 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0F"));
        commandMap.put(R.id.button_down, encodeIrCommand("0000 007E 000B 0009 0011 0057 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0011 0012 0011 0011 0012 0011 0012 0011 0012 0290 0011 0058 0011 0012 0011 0012 0011 0023 0023 0023 0023 0023 0011 0012 0011 0012 0011 0F0F"));
        commandMap.put(R.id.button_ok, encodeIrCommand("0000 007E 000B 000B 0012 0057 0011 0012 0011 0012 0011 0013 0011 0012 0011 0011 0012 0011 0012 0012 0012 0011 0011 0012 0011 0290 0011 0058 0011 0023 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0012 0011 0F0F"));

        // Every button gets the same listener; numpadButton has no commandMap entry and is handled
        // on its own in onClick.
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
        menu.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the precomputed string for the id, splits it on commas, sends the first value as
     * the carrier frequency and the rest as the on/off pattern, and turns any failure into a
     * toast.
     */
    private void sendCommand(int id) {
        try {
            // Checked on every press rather than cached, so a missing emitter always leads to the
            // fallback dialog instead of a transmit call.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which then fails in
                // parseInt below; the trailing comma adds no empty element because split drops
                // trailing empty strings.
                String[] list = String.valueOf(commandMap.get(id)).split(",");
                // One shorter than the split result because element 0 holds the frequency, not a
                // duration.
                int[] lightPattern = new int[list.length - 1];
                for (int j = 0; j < lightPattern.length; j++) {
                    lightPattern[j] = Integer.parseInt(list[j + 1]);
                }
                // For "41451,241,482," this transmits frequency 41451 with the pattern [241, 482].
                irTransmitter.transmit(Integer.parseInt(list[0]), lightPattern);

            } else {
                Log.e("LOG", "not supported options");
                fallbackNotifier.show();
            }

        } catch (NullPointerException npe) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with a view, loads the matching PNG from the selected theme
     * folder into that view with Glide, and pads the button views so the image sits inside the
     * touch area.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        // Most background entries point at a separate *_bg view, while the direction, ok and digit
        // entries point at the button views themselves.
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
        // Full-screen background image; it is one of the three names excluded from padding below.
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject object : list) {
            // For a stored folder named blue and the entry power this becomes the files directory
            // followed by /blue/power.png.
            String img_path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File directory = new File(this.context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder does not exist or is not a directory, hence
            // the null check before logging.
            File[] files = directory.listFiles();

            if (files != null) {
                for (File file : files) {
                    // The listing is only logged and does not affect which path is loaded.
                    Log.d("files", file.getName());
                }
            }


            // Glide loads asynchronously and is bound to this fragment's lifecycle, so the image
            // can appear after the view is first shown.
            Glide.with(this).load(img_path).into(object.getImage());

            // The three large background views keep their layout padding; every other entry is
            // padded by one of the two sizes below.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                // The four arrow buttons get the larger inset, 20sdp on all sides.
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) this.getResources().getDimension(R.dimen._20sdp), (int) this.getResources().getDimension(R.dimen._20sdp), (int) this.getResources().getDimension(R.dimen._20sdp), (int) this.getResources().getDimension(R.dimen._20sdp));

                } else {
                    // Every other button, such as the digits, ok, power and colour keys, gets the
                    // smaller 7sdp inset.
                    object.getImage().setPadding((int) this.getResources().getDimension(R.dimen._7sdp), (int) this.getResources().getDimension(R.dimen._7sdp), (int) this.getResources().getDimension(R.dimen._7sdp), (int) this.getResources().getDimension(R.dimen._7sdp));

                }
            }
        }
    }


    // Turns a Pronto hex code into "frequency,duration,duration,..." for the IR emitter.
    protected String encodeIrCommand(String remoteIrCommand) {
        // Defaults to the input, so on any parse failure the space-separated text is returned
        // unchanged; it has no commas, so sendCommand later fails to parse it and shows the error
        // toast.
        String _encodedCommand = remoteIrCommand;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // the remove calls below would throw on it.
            ArrayList<String> _remoteIrCommand = new ArrayList<String>(Arrays.asList(remoteIrCommand.split(" ")));

            // Word 0 is discarded, word 1 is read as the hexadecimal frequency word, and words 2
            // and 3 are discarded, leaving only the duration words in the list.
            _remoteIrCommand.remove(0);
            int khz = Integer.parseInt(_remoteIrCommand.remove(0), 16);
            _remoteIrCommand.remove(0);
            _remoteIrCommand.remove(0);
            int uSec;
            // Each duration is replaced in place, so after the loop the list holds decimal
            // microsecond values in the original order.
            for (int _i = 0; _i < _remoteIrCommand.size(); _i++) {
                uSec = Integer.parseInt(_remoteIrCommand.get(_i), 16);
                // Each burst count is scaled by the carrier period from the frequency word. For
                // example, with 0x007E, 0x0011 = 17 becomes 516.
                uSec = (int) (uSec * khz * 0.241246);
                _remoteIrCommand.set(_i, Integer.toString(uSec));
            }
            // The frequency entry is one million divided by the same scale factor; for a frequency
            // word of 0x0064 = 100 this is 1000000 / 24.1246, truncated to 41451, and a duration
            // word 0x000A then becomes 241.
            uSec = (int) (1000000d / (khz * 0.241246));
            // Prepended so the frequency is element 0, which is what sendCommand reads before the
            // pattern.
            _remoteIrCommand.add(0, Integer.toString(uSec));
            _encodedCommand = "";
            for (String s : _remoteIrCommand) {
                // Leaves a trailing comma, which the split in sendCommand ignores.
                _encodedCommand += s + ",";
            }
        } catch (Exception ignored) {
        }
        return _encodedCommand;
    }

    /**
     * Sends the command for the id, then vibrates for 100 ms whatever the outcome, including when
     * the fallback dialog or the error toast was shown instead.
     */
    public void pressKey(int button_id) {
        try {
            // sendCommand already catches its own exceptions, so this wrapper only matters if one
            // escapes from its error handling.
            sendCommand(button_id);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older devices use the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    @Override
    public void onClick(View v) {
        // Each key case forwards its own id to pressKey, which is also its commandMap key; ids
        // that are not listed fall through to default and do nothing.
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
            case R.id.power:
                pressKey(R.id.power);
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


            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            // Toggles between the direction pad and the digits instead of sending a code, since
            // this id has no commandMap entry.
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so a hidden parent makes
                // this take the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class; any exception
                        // here is swallowed so the visibility change below still happens.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Made visible after the animation is attached, so the fade-in is set up
                    // before it is shown.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse direction: the direction pad is shown and the digits hidden before
                    // the animations start, again with any exception ignored.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

            default:
                break;
        }
    }
}
