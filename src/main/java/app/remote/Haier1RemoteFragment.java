/*
 * Shows a TV remote layout and turns taps on its buttons into infrared transmissions. onCreateView
 * inflates the layout once, keeps it in rootView, and runs initViews. initViews optionally applies
 * a stored theme, binds the buttons, fills irCodes with one converted pattern string per button
 * id, and registers this fragment as every button's click listener; the IrEmitter is created only
 * after that. A tap reaches onClick, which passes the view id to pressKey; pressKey calls
 * sendIrCode, which parses the stored string back into a frequency and an int array for the
 * emitter, and then vibrates. The numpad button instead swaps which of two button panels is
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every bound button, so all taps funnel through onClick; all state
 * lives in the fields below and is set up once per inflated rootView.
 */
public class Haier1RemoteFragment extends Fragment implements View.OnClickListener {

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView btnAvButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView btnOneButton;
    ImageView btnTwoButton;
    ImageView btnThreeButton;
    ImageView btnFourButton;
    ImageView btnFiveButton;
    ImageView btnSixButton;
    ImageView btnSevenButton;
    ImageView btnEightButton;
    ImageView btnNineButton;
    ImageView btnZeroButton;
    ImageView buttonUpView;
    ImageView buttonLeftView;
    ImageView buttonRightView;
    ImageView buttonDownView;
    ImageView buttonOkView;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;
    /**
     * Set to the hosting activity on every onCreateView call; used for preferences, theme file
     * paths, toasts and the vibrator service.
     */
    Context context;
    /**
     * Shown by sendIrCode when the emitter reports that the device has no IR hardware.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog unsupportedNotifier;
    /**
     * Assigned in onCreateView only after initViews returns, so initViews itself cannot use it; a
     * send while it is null ends in the NullPointerException branch of sendIrCode.
     */
    IrEmitter irTransmitter;
    LinearLayout topLayout;
    /**
     * Inflated once and kept; later onCreateView calls return this same tree without repeating
     * setup.
     */
    View rootView;
    /**
     * Panel that the numpad button swaps with numbersLayout; after each toggle one of the two is
     * VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Raw SparseArray keyed by button view id, holding the comma-separated strings from
     * buildIrPattern; get returns Object, so sendIrCode turns it into text with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Needs rootView inflated and context set first, since every lookup goes through rootView and
     * the theme check reads preferences through context.
     */
    private void initViews() {
        unsupportedNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        //theme funcionality

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // Runs before the button fields below are assigned; applyTheme looks its views up
            // through rootView directly, so it does not depend on those fields.
            applyTheme();
        }
        //theme end


        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAvButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOneButton = rootView.findViewById(R.id.btn_one);
        btnTwoButton = rootView.findViewById(R.id.btn_two);
        btnThreeButton = rootView.findViewById(R.id.btn_three);
        btnFourButton = rootView.findViewById(R.id.btn_four);
        btnFiveButton = rootView.findViewById(R.id.btn_five);
        btnSixButton = rootView.findViewById(R.id.btn_six);
        btnSevenButton = rootView.findViewById(R.id.btn_seven);
        btnEightButton = rootView.findViewById(R.id.btn_eight);
        btnNineButton = rootView.findViewById(R.id.btn_nine);
        btnZeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUpView = rootView.findViewById(R.id.button_up);
        buttonLeftView = rootView.findViewById(R.id.button_left);
        buttonRightView = rootView.findViewById(R.id.button_right);
        buttonDownView = rootView.findViewById(R.id.button_down);
        buttonOkView = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top layout is always hidden for this remote.
        topLayout.setVisibility(View.GONE);

        // Keys are the same view ids that onClick passes to pressKey, so a button transmits only
        // if its id is put here; numpad_buttton has no entry because onClick handles it without
        // sending.
        irCodes = new SparseArray();
        // Header 0000 0073 0000 000B gives a frequency of about 36044 Hz from 0x0073; 0x0022
        // becomes a duration of 943 and 0x0DAD becomes 97129.
        irCodes.put(R.id.voldown, buildIrPattern("0000 0073 0000 000B 0022 0023 0021 0023 0043 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0045 0044 0045 0022 0DAD"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0073 0000 000B 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0022 0022 0DCE"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0073 0000 000C 0022 0022 0043 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0022 0021 0045 0022 0022 0021 0023 0043 0023 0022 0DCF"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0073 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0023 0021 0DAD"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0045 0043 0045 0043 0044 0022 0022 0022 0DAD"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0DCB"));
        // The third and fourth header words here are ordered differently from the other entries,
        // but buildIrPattern discards both, so the frequency and durations are read the same way.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.index, buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0043 0DCA"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0022 0021 0023 0021 0045 0021 0DA8"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0073 0000 000B 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0043 0DCE"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0073 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0044 0043 0023 0021 0045 0021 0023 0021 0DAB"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0073 0000 000B 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0043 0023 0021 0DC5"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0044 0044 0022 0DA7"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0073 0000 000B 0021 0022 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0045 0021 0023 0043 0DC8"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0022 0022 0022 0DA8"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0043 0022 0022 0022 0021 0DC9"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0043 0023 0021 0045 0021 0DA5"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0023 0021 0DC9"));
        irCodes.put(R.id.power, buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCE"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0022 0021 0045 0022 0DAA"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0073 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0045 0022 0023 0022 0022 0043 0022 0022 0DD0"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0045 0021 0DAD"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0073 0000 000B 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0043 0023 0022 0DCE"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0022 0023 0022 0DAE"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0073 0000 000B 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0045 0043 0045 0044 0022 0021 0023 0021 0DCE"));

        // Listeners are attached only after irCodes is filled, so any click this fragment receives
        // finds the map already populated.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAvButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        btnOneButton.setOnClickListener(this);
        btnTwoButton.setOnClickListener(this);
        btnThreeButton.setOnClickListener(this);
        btnFourButton.setOnClickListener(this);
        btnFiveButton.setOnClickListener(this);
        btnSixButton.setOnClickListener(this);
        btnSevenButton.setOnClickListener(this);
        btnEightButton.setOnClickListener(this);
        btnNineButton.setOnClickListener(this);
        btnZeroButton.setOnClickListener(this);
        buttonUpView.setOnClickListener(this);
        buttonLeftView.setOnClickListener(this);
        buttonRightView.setOnClickListener(this);
        buttonDownView.setOnClickListener(this);
        buttonOkView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // Registered like the others, but onClick toggles panels for it instead of calling
        // pressKey.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Reverses buildIrPattern: splits the stored string on commas, takes element 0 as the carrier
     * frequency and the rest as durations. split drops the empty element after the final comma, so
     * the voldown code with 22 duration words gives 23 elements and a 22-entry pattern.
     */
    private void sendIrCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields the text "null"; its parse throws
                // NumberFormatException, which the generic catch turns into the toast.
                String[] elements = String.valueOf(irCodes.get(key)).split(",");
                int irFrequency = Integer.parseInt(elements[0]);
                int[] pattern = new int[elements.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(elements[i + 1]);
                }
                irTransmitter.transmit(irFrequency, pattern);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException e) {
            // Both catch branches show the same toast: a null transmitter lands in this one, parse
            // failures in the next.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads one PNG per listed view from the selected theme folder under the app's files directory
     * and then adjusts padding. Each name must match a file in that folder; for example the power
     * entry loads <filesDir>/<folder>/power.png into the view with id power_bg.
     */
    private void applyTheme() {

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

        // These entries pair a key's name with its separate _bg view id, so the themed image goes
        // onto that view rather than onto the clickable button.
        list.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject item : list) {

            // The "/" default differs from the "default" checked in initViews, but applyTheme is
            // only called when the preference holds some other value.
            String url = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + item.getName() + ".png";
            // The folder listing only logs file names; it has no effect on what is loaded.
            String path = context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File directory = new File(path);
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }

            Glide.with(this)
                    .load(url)
                    .into(item.getImage());

            // The full-screen background and the two rocker backgrounds keep their padding; the
            // four arrow images get 20sdp on every side, and every other entry, dpad_background
            // and button_ok included, gets 7sdp.
            if (!item.getName().equals("theme_bg_iv") && !item.getName().equals("ch_updown_background") && !item.getName().equals("vol_updown_back")) {
                if (item.getName().equals("button_up") || item.getName().equals("button_right")
                        || item.getName().equals("button_down") || item.getName().equals("button_left")) {
                    item.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    item.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }


    /**
     * context is refreshed on every call, but inflation, initViews and emitter creation happen
     * only while rootView is null, so the same views, listeners and codes are reused when the
     * fragment's view is created again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created only now, after initViews has registered the click listeners.
            irTransmitter = IrEmitter.create(context);
            try {

                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = 0, max = 0;
                        min = range.getMinFrequency();
                        max = range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }

        }
        return rootView;
    }


    // Converts a hex IR code into a "frequency,duration,duration,..." string; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String cmd) {
        // The code is split on single spaces into a mutable list: word one is dropped, word two is
        // the frequency word, words three and four are dropped, and each remaining word is a count
        // converted in place.
        List<String> pattern = null;
        String parts = cmd;
        try {
            pattern = new ArrayList(Arrays.asList(cmd.split(" ")));
            pattern.remove(0);
            // Parsed as hex, so 0073 gives 115.
            int irFrequency = Integer.parseInt(pattern.remove(0), 16);

            // These two header words are discarded; the number of remaining words, not their
            // values, decides how many durations come out.
            pattern.remove(0);
            pattern.remove(0);
            // Converted in place, so durations keep their order; with frequency word 0x0073,
            // 0x0043 = 67 becomes 1858 and 0x0045 = 69 becomes 1914.
            for (int i = 0; i < pattern.size(); i++) {
                String part = pattern.get(i);
                int irNumber = Integer.parseInt(part, 16);
                // Each count is scaled by the period derived from the frequency word, irFrequency
                // * 0.241246 µs, and truncated, e.g. 0x0022 = 34 becomes 943 with 0x0073.
                irNumber = (int) (irNumber * irFrequency * 0.241246);
                pattern.set(i, Integer.toString(irNumber));
            }
            // Inserted at index 0 only after the loop, so the loop touched durations alone; the
            // int product divided by a double gives a double that the cast truncates.
            pattern.add(0, Integer.toString((int) (1000 * 1000 / (irFrequency * 0.241246))));

            // parts is reset only once every conversion has succeeded, so an earlier exception
            // returns cmd as given; each element, the last one too, gets a trailing comma, which
            // sendIrCode relies on split to ignore.
            parts = "";
            for (String part : pattern) {
                parts = parts + part + ",";
            }
        } catch (Exception e) {
            // Reached on a non-hex word or a code with fewer than four words, where one of the
            // header remove calls throws.
            return parts;
        }
        return parts;
    }


    /**
     * Entry point for a key press by view id; sendIrCode already handles its own failures, and the
     * 100 ms vibration runs whether or not a code was sent.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26; older versions use the millisecond overload, so
        // both paths vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Every case except numpad passes its own view id straight to pressKey, so the view id doubles
     * as the irCodes key; ids with no case do nothing.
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
            case R.id.numpad_buttton:
                // Toggles between the arrow panel and the number panel without sending IR or
                // vibrating; isShown is true only when upDownLayout and all its ancestors are
                // visible.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations are static fields of another class; any exception from using
                    // them is ignored so the visibility change still takes effect.
                    try {

                        // startAnimation plays the fade on the outgoing panel now, while
                        // setAnimation only attaches the fade-in to the incoming panel, to run
                        // when it is next drawn.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse switch; here both visibilities are set before the animations are
                    // started.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;


        }
    }
}
