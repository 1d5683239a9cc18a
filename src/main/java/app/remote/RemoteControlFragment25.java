/*
 * Shows a TV remote layout and sends an infrared code through an IrEmitter whenever one of its
 * keys is pressed. onCreateView inflates the layout only once per fragment instance. initViews
 * then optionally re-skins the buttons from a theme folder, looks up each view and registers the
 * fragment as their click listener. It also turns one hex code string per button into a
 * "frequency,duration,..." string, stored in a SparseArray keyed by view id. A click goes from
 * onClick to sendIrKey, which calls transmitIrCode to parse that string back into a carrier
 * frequency and an int array for transmission, then vibrates; the numpad key instead swaps the
 * d-pad layout for the number pad.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteControlFragment25 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so onCreateView returns the same view tree on later calls instead of
     * building a new one.
     */
    View rootView;
    /**
     * Created in onCreateView after initViews, and checked with hasIrEmitter before every
     * transmission in transmitIrCode.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    /**
     * Taken from getContext() on each onCreateView; used for preferences, files, toasts and the
     * vibrator service.
     */
    Context context;
    /**
     * Shown by transmitIrCode when the device reports no IR emitter.
     */
    ExitDialog errorNotifier;
    /**
     * Raw SparseArray keyed by view id; each value is the String returned by buildIrPattern, read
     * back with String.valueOf in transmitIrCode.
     */
    SparseArray irPatterns;
    LinearLayout topLayout;
    /**
     * The numpad key toggles between these two layouts, so that at most one of them is visible
     * after a toggle.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed before the null check so that the theme and toast code always use the current
        // host's context, even when the cached view is reused.
        context = getContext();
        // initViews and the emitter setup run only on the first call; later calls skip straight to
        // returning the cached view.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, so nothing in initViews may use irTransmitter; it is only
            // needed once a key is clicked.
            irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);

            // The emitter queries here have no effect on state, and any exception they throw is
            // swallowed so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {

            }
        }
        return rootView;
    }

    /**
     * Filled by initViews from rootView; each one except numpadButton has a matching entry in
     * irPatterns under its view id.
     */
    ImageView power, volDown, volUp, chanelUp, chanelDown, mute;
    ImageView btnAv, chanelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonOk, buttonDown;
    ImageView menu, rButton, gButton, yButton, bButton, numpadButton;

    /**
     * Must run after rootView is inflated, because every lookup and the theme step read from it.
     */
    private void initViews() {

        // Built from the host activity; it is only shown later, when transmitIrCode finds no IR
        // emitter.
        errorNotifier = new ExitDialog(getActivity());

        // Theme images are applied only when the stored folder name differs from "default";
        // applyThemeImages does its own lookups, so it may run before the fields below are
        // assigned.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")) {
            applyThemeImages();
        }


        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
        chanelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);

        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        index = (ImageView) rootView.findViewById(R.id.index);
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
        // The top layout is hidden unconditionally, whatever the theme or layout XML says.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here, so a click only has to split the cached string; a code
        // that fails to convert is stored in its raw space-separated form.
        irPatterns = new SparseArray();
        irPatterns.put(R.id.voldown, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09b7"));
        irPatterns.put(R.id.volup, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.chanel_up, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.chanel_down, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 09b7"));
        irPatterns.put(R.id.mute, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 09b7"));
        // The codes differ in their second and third words and in length; buildIrPattern reads the
        // second word as the carrier value and drops the first, third and fourth, so the last word
        // always becomes the final duration.
        irPatterns.put(R.id.btn_av, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irPatterns.put(R.id.chanel_list, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0A40"));
        irPatterns.put(R.id.index, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09b7"));
        irPatterns.put(R.id.btn_one, buildIrPattern("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09b7"));
        irPatterns.put(R.id.btn_two, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 09b7"));
        irPatterns.put(R.id.btn_three, buildIrPattern("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09b7"));
        irPatterns.put(R.id.btn_four, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 09b7"));
        irPatterns.put(R.id.btn_five, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 09b7"));
        irPatterns.put(R.id.btn_six, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 09b7"));
        irPatterns.put(R.id.btn_seven, buildIrPattern("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.btn_eight, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.btn_nine, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 09b7"));
        irPatterns.put(R.id.btn_zero, buildIrPattern("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.power, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 09b7"));
        irPatterns.put(R.id.menu, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 09b7"));
        irPatterns.put(R.id.r_buttton, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.g_buttton, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 09b7"));
        irPatterns.put(R.id.y_buttton, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 09b7"));
        irPatterns.put(R.id.b_buttton, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 09b7"));

        irPatterns.put(R.id.button_up, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 09b7"));
        irPatterns.put(R.id.button_left, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 09b7"));
        irPatterns.put(R.id.button_right, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 09b7"));
        irPatterns.put(R.id.button_down, buildIrPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09b7"));
        irPatterns.put(R.id.button_ok, buildIrPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 09b7"));

        // Every key uses this fragment as its listener, so all presses arrive in onClick and are
        // dispatched by view id.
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
        // The numpad key has no entry in irPatterns; onClick handles it by switching layouts
        // instead of transmitting.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the cached pattern for viewId into a frequency and a duration array and hands them to
     * the emitter; every failure ends in a toast or the dialog, never in a thrown exception.
     */
    private void transmitIrCode(int viewId) {

        try {
            // When there is no emitter, nothing is parsed and the dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {

                // stored as "frequency,duration,duration,..."
                String pattern = String.valueOf(irPatterns.get(viewId));

                // An id with no entry gives "null" here, which fails the parse below and ends in
                // the toast. The trailing comma from buildIrPattern adds no empty element, because
                // split drops trailing empty strings. For example, "41451,241,482," splits into
                // three parts: frequency 41451 and durations [241, 482].
                String[] patternString = (pattern.split(","));
                // One slot fewer than the parts, because part 0 is the frequency and only the rest
                // are durations; a one-part string gives an empty duration array.
                int[] patternInt = new int[patternString.length - 1];
                for (int i = 0; i < patternInt.length; i++) {
                    patternInt[i] = Integer.parseInt(patternString[i + 1]);
                }
                // Frequency and durations are passed separately; a parse failure in either is
                // caught below.
                irTransmitter.transmit(Integer.parseInt(patternString[0]), patternInt);
            } else {
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException npe) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces button and background images with PNGs from the theme folder in app-private
     * storage, pairing each file base name with the view it skins.
     */
    private void applyThemeImages() {

        // Some names map to "_bg" views rather than the clickable ImageViews, so those keys keep
        // their own views and only the background behind them changes.
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", rootView.findViewById((R.id.btn_av_bg))));
        list.add(new MD_ThemeModelObject("power", rootView.findViewById((R.id.power_bg))));
        list.add(new MD_ThemeModelObject("mute", rootView.findViewById((R.id.mute_bg))));
        list.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById((R.id.ch_updown_background))));
        list.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById((R.id.dpad_background))));
        list.add(new MD_ThemeModelObject("button_up", rootView.findViewById((R.id.button_up))));
        list.add(new MD_ThemeModelObject("button_right", rootView.findViewById((R.id.button_right))));
        list.add(new MD_ThemeModelObject("button_down", rootView.findViewById((R.id.button_down))));
        list.add(new MD_ThemeModelObject("button_left", rootView.findViewById((R.id.button_left))));
        list.add(new MD_ThemeModelObject("button_ok", rootView.findViewById((R.id.button_ok))));
        list.add(new MD_ThemeModelObject("btn_one", rootView.findViewById((R.id.btn_one))));
        list.add(new MD_ThemeModelObject("btn_two", rootView.findViewById((R.id.btn_two))));
        list.add(new MD_ThemeModelObject("btn_three", rootView.findViewById((R.id.btn_three))));
        list.add(new MD_ThemeModelObject("btn_four", rootView.findViewById((R.id.btn_four))));
        list.add(new MD_ThemeModelObject("btn_five", rootView.findViewById((R.id.btn_five))));
        list.add(new MD_ThemeModelObject("btn_six", rootView.findViewById((R.id.btn_six))));
        list.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById((R.id.btn_seven))));
        list.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById((R.id.btn_eight))));
        list.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById((R.id.btn_nine))));
        list.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById((R.id.btn_zero))));
        list.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById((R.id.vol_updown_back))));
        list.add(new MD_ThemeModelObject("index", rootView.findViewById((R.id.index_bg))));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById((R.id.menu_bg))));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById((R.id.chanel_list_bg))));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById((R.id.r_buttton_bg))));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById((R.id.g_buttton_bg))));
        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById((R.id.numpad_buttton_bg))));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById((R.id.y_buttton_bg))));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById((R.id.b_buttton_bg))));
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById((R.id.theme_bg_iv))));

        for (MD_ThemeModelObject md_themeModelObject : list) {
            // The fallback folder here is "/" rather than the "default" used in initViews; with
            // folder "x" and name "power" the path is filesDir + "/x/power.png".
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";

            // The folder listing is rebuilt and logged on every pass of the loop; it only feeds
            // Log.d and has no effect on loading.
            File rootSdDirectory = new File(context.getFilesDir().toString() + "/" + (AppPrefs.getInstance().getString("theme_pref_folder", "/", context)));
            File fileThemesFolder[] = rootSdDirectory.listFiles();
            if (fileThemesFolder != null) {
                for (File file : fileThemesFolder) {
                    Log.d("files", file.getName());
                }
            }
            // Glide is tied to this fragment's lifecycle, so loads are dropped if the fragment
            // goes away before they finish.
            Glide.with(this).load(path).into(md_themeModelObject.getImage());
            // The full-screen background and the two rocker backgrounds keep their layout padding;
            // every other themed view is padded so the image sits inside its bounds.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {
                // The four d-pad arrows get the larger _20sdp inset; all other keys get _7sdp.
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

    // Converts a space-separated hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String irDataString) {
        // Starts as the input, so any exception below returns the raw hex text, which later fails
        // to parse in transmitIrCode and ends in a toast.
        String convertedString = irDataString;
        try {
            // Words are split on single spaces, so doubled spaces would yield empty parts, whose
            // hex parse throws and leaves the input unchanged.
            String[] rcCodes = irDataString.split(" ");
            List<String> rcCodesListString = new ArrayList<String>(Arrays.asList(rcCodes));
            // The first word is discarded and the second becomes the carrier value, read as hex.
            rcCodesListString.remove(0);
            int frequency = Integer.parseInt(rcCodesListString.remove(0), 16);
            // The third and fourth words are dropped too, leaving only the duration words in the
            // list.
            rcCodesListString.remove(0);
            rcCodesListString.remove(0);

            // Each duration word is multiplied by the carrier value and 0.241246, and the result
            // is truncated to an int.
            for (int i = 0; i < rcCodesListString.size(); i++) {
                // Each word times the carrier period, frequency * 0.241246 µs, truncated. Example:
                // "000A" with "0064" is 10 * 24.1246, giving 241.
                rcCodesListString.set(i, Integer.toString((int) (Integer.parseInt(rcCodesListString.get(i), 16) * frequency * 0.241246))); //calculate time span to microsecond
            }

            // Turns the carrier value into a frequency in hertz: with 0x64 (100), 100 * 0.241246 =
            // 24.1246, and 1E06 / 24.1246 is about 41451.8, truncated to 41451.
            frequency = (int) (1E06 / (frequency * 0.241246));
            rcCodesListString.add(0, Integer.toString(frequency)); // add frequency as 0 element
            // Every element, the last included, is followed by a comma; transmitIrCode relies on
            // split ignoring the trailing empty part.
            convertedString = "";
            for (String arrayString : rcCodesListString) {
                convertedString = convertedString + arrayString + ",";
            }
        } catch (Exception e) {

        }
        return convertedString;
    }

    /**
     * Public entry point used by onClick; the vibration runs whether or not the transmission
     * succeeded.
     */
    public void sendIrKey(int id) {
        try {
            // transmitIrCode already catches its own exceptions; this outer catch only adds a
            // second guard.
            transmitIrCode(id);

        } catch (Exception ignored) {
        }


        // A 100 ms buzz confirms the press; on API 26 and later it goes through VibrationEffect at
        // default amplitude, and older versions use the deprecated long overload.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);

        }
    }

    @Override
    public void onClick(View view) {
        // Each key case passes its own id to sendIrKey, so the id must match the one used to
        // register the pattern in initViews; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.power:
                sendIrKey(R.id.power);
                break;
            case R.id.voldown:
                sendIrKey(R.id.voldown);
                break;
            case R.id.volup:
                sendIrKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendIrKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendIrKey(R.id.chanel_down);
                break;
            case R.id.mute:
                sendIrKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendIrKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendIrKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendIrKey(R.id.index);
                break;
            case R.id.btn_one:
                sendIrKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendIrKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendIrKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendIrKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendIrKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendIrKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendIrKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendIrKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendIrKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendIrKey(R.id.btn_zero);
                break;
            case R.id.button_up:
                sendIrKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendIrKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendIrKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendIrKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendIrKey(R.id.button_ok);
                break;
            case R.id.menu:
                sendIrKey(R.id.menu);
                break;
            case R.id.r_buttton:
                sendIrKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendIrKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendIrKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendIrKey(R.id.b_buttton);
                break;

            // The numpad key sends nothing; it toggles which of the two key layouts is shown.
            case R.id.numpad_buttton:

                // isShown is true only when the layout and all its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another class; any exception
                        // from them, such as when they are null, is ignored so the visibility
                        // switch still happens.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    // Set after the animation calls, so the number pad becomes visible even when
                    // those calls fail.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The d-pad is restored and the number pad hidden before animating, so the
                    // swap holds even if the animations throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
