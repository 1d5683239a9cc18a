/*
 * Turns a screen of remote-control buttons into infrared transmissions, using a fixed table of
 * hex-coded signals and the device's IR emitter. On the first view creation, onCreateView inflates
 * the layout and calls bindViews, which looks up the buttons and may reskin them from a saved
 * theme folder. bindViews then converts every hex code through parseIrCode into a comma-separated
 * string keyed by view id and registers the fragment as the click listener; only after that is the
 * emitter created. A click goes through onClick to pressKey, which calls sendIrCode to split the
 * stored string back into a frequency and an integer pattern, transmit it, and then vibrate. One
 * extra button swaps the arrow pad for the number pad instead of sending anything.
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
 * Serves as the click listener for every button, so all presses arrive through one onClick; the
 * cached view, the code table and the emitter live in fields for the life of the fragment
 * instance.
 */
public class RemoteControlFragment26 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after bindViews has run, and used only from sendIrCode, which runs
     * on a click, so it is set before its first use.
     */
    IrEmitter irTransmitter;
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;
    /**
     * Maps a view id to the string produced by parseIrCode: the carrier frequency first, then the
     * pulse durations, all joined with commas. It is filled once in bindViews, and the numpad
     * toggle has no entry.
     */
    SparseArray irCodes;
    ImageView volUpButton, volDownButton, powerButton,
            chanelUpButton, chanelDownButton, muteButton,
            btnAvButton, chanelListButton, indexButton,
            btnOneButton, btnTwo, btnThree,
            btnFour, btnFive, btnSix,
            btnSeven, btnEight, btnNine,
            btnZero, buttonUp, buttonLeft,
            buttonRight, buttonDown, buttonOk,
            menuButton, rButton, gButton,
            numpadButton, yButton, bButton;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog errorNotifier;
    /**
     * Kept across view recreation, so onCreateView inflates and binds only the first time and
     * later calls return this same view.
     */
    View rootView;
    /**
     * Set to the hosting activity at the start of each onCreateView call; used for preferences,
     * the files directory, toasts and the vibrator service.
     */
    Context appContext;


    /**
     * Must run after rootView has been inflated, since every lookup here and in applyThemeImages
     * goes through it. The code table is built before any listener is attached, so no click can
     * reach sendIrCode while the table is empty.
     */
    private void bindViews() {

        errorNotifier = new ExitDialog(getActivity());

        // The preference holds the name of a theme folder; the value "default" means no theme, so
        // the layout's own images are kept.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", appContext).equals("default")) {
            applyThemeImages();
        }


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
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);

        // The two pads below are switched by the numpad case in onClick, which shows one and sets
        // the other to GONE.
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


        // Hidden for this remote; GONE also removes the row's space from the layout.
        topLayout.setVisibility(View.GONE);

        // Rebuilt only when bindViews runs, which happens once per cached rootView.
        irCodes = new SparseArray();

        // Each entry stores the converted string, not the hex text, so the conversion runs once
        // here rather than on every press.
        irCodes.put(R.id.voldown, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.volup, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.mute, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 09B7"));
        // This entry has a different second word and many more words than its neighbours;
        // parseIrCode copes because it converts every word after the four header words, whatever
        // their number.
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));

        irCodes.put(R.id.index, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.power, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 09B7"));

        irCodes.put(R.id.menu, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 09B7"));

        irCodes.put(R.id.button_up, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 09B7"));


        // Every button, the numpad toggle included, reports to onClick, which dispatches on the
        // view id.
        volUpButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAvButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        btnOneButton.setOnClickListener(this);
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
     * Reverses the string built by parseIrCode: the first comma-separated field is the carrier
     * frequency and the rest become the pattern handed to the emitter. For example,
     * "41451,771,771," splits into three fields, because the trailing empty one is dropped, and
     * gives frequency 41451 and pattern {771, 771}.
     */
    private void sendIrCode(int code) {

        try {
            // Checked on every press, so on a device without an emitter the error dialog appears
            // each time a key is tapped.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, SparseArray.get returns null and String.valueOf turns
                // it into "null", which then fails Integer.parseInt and lands in the generic
                // catch.
                String value = String.valueOf(irCodes.get(code));
                List irValues = Arrays.asList(value.split(","));
                // One slot fewer than the field count, because field 0 is the frequency, not a
                // duration. If parseIrCode returned the raw hex text, there is a single field, the
                // array is empty, and parsing that field as an integer throws.
                int[] irPattern = new int[irValues.size() - 1];
                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt((String) irValues.get(i + 1));
                }
                int irFrequency = Integer.parseInt((String) irValues.get(0));

                irTransmitter.transmit(irFrequency, irPattern);
            } else {
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException ex) {
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reskins the remote from PNG files in a subfolder of the app's files directory named by the
     * theme preference; each entry pairs a file base name with the view to paint. Several names
     * differ from the ids of the views they paint, so "power", for example, paints power_bg. It is
     * called from bindViews before the button fields are assigned, which works because it searches
     * rootView itself.
     */
    private void applyThemeImages() {

        ArrayList<MD_ThemeModelObject> themesList = new ArrayList<>();
        themesList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themesList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themesList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themesList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themesList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themesList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themesList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themesList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themesList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themesList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themesList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themesList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themesList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themesList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themesList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themesList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themesList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themesList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themesList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themesList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themesList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themesList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themesList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themesList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themesList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themesList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themesList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themesList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themesList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themesList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject themeModelObject : themesList) {
            // With a folder named "blue", the "power" entry resolves to the files directory
            // followed by /blue/power.png.
            String imgPath = appContext.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext) + "/" + themeModelObject.getName() + ".png";

            // Lists the theme folder and logs each file name once per entry; a missing folder
            // makes listFiles return null, which the check skips.
            String path = appContext.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext);
            File directory = new File(path);
            File[] files = directory.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }


            // Glide loads the file asynchronously into the entry's view, so the image may appear
            // after this method returns.
            Glide.with(this)
                    .load(imgPath)
                    .into((themeModelObject.getImage()));

            // The full-screen background and the two rocker backgrounds keep their layout padding;
            // every other themed view gets equal padding on all four sides.
            if (!(themeModelObject.getName().equals("theme_bg_iv") ||
                    themeModelObject.getName().equals("ch_updown_background") ||
                    themeModelObject.getName().equals("vol_updown_back"))) {
                // The four arrows get the larger 20sdp inset, and all other buttons, OK included,
                // get 7sdp. getDimension returns pixels as a float, so the int casts truncate.
                if (themeModelObject.getName().equals("button_up") ||
                        themeModelObject.getName().equals("button_right") ||
                        themeModelObject.getName().equals("button_down") ||
                        themeModelObject.getName().equals("button_left")) {

                    themeModelObject.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }

    /**
     * The null check on rootView makes inflation, binding and emitter creation happen once per
     * fragment instance; when the view is requested again, the same view is returned with its
     * listeners and code table in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            // Created outside the try, after bindViews; the try below covers only the probing
            // calls, so their failures do not stop the view from being returned.
            irTransmitter = IrEmitter.create(appContext);
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {

                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }
            } catch (Exception e) {

            }
        }
        return rootView;
    }

    // Converts a hex IR code into a comma-separated string of the frequency followed by the pulse durations.
    protected String parseIrCode(String irCode) {
        // Starts as the input, so a parse failure anywhere before the rebuild returns the hex text
        // unchanged.
        String irCodeRes = irCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // header words are removed in place.
            List irCodeIntegers = new ArrayList(Arrays.asList(irCode.split(" ")));
            // Header handling: the first word is dropped, the second is read as the frequency
            // word, the next two are dropped, and every word after that is treated as a duration,
            // whatever those dropped words contain.
            irCodeIntegers.remove(0);
            int frequency = Integer.parseInt((String) irCodeIntegers.remove(0), 16);
            irCodeIntegers.remove(0);
            irCodeIntegers.remove(0);
            for (int i = 0; i < irCodeIntegers.size(); i++) {
                // Each remaining word is multiplied by the carrier period, frequency * 0.241246 µs,
                // and truncated. For example, with 0x0073, 0x0020 = 32 becomes 887 and 0x09B7 =
                // 2487 becomes 68997.
                irCodeIntegers.set(i, Integer.toString((int) (Integer.parseInt((String) irCodeIntegers.get(i), 16) * frequency * 0.241246)));
            }
            // Inserted at index 0 only after the loop, so the frequency is not scaled as a
            // duration. A frequency word of 0x0064, which is 100, gives 1000000 / (100 * 0.241246)
            // = 41451.46, truncated to 41451. A word of zero makes the division infinite, and the
            // int cast then yields Integer.MAX_VALUE.
            irCodeIntegers.add(0, Integer.toString((int) (1000000 / (((double) frequency) * 0.241246))));
            // Reset only once every word has parsed, so the catch below returns either the
            // original hex or, if the joining finished, the full result.
            irCodeRes = "";
            Iterator it = irCodeIntegers.iterator();
            while (it.hasNext()) {
                // Every value gets a trailing comma, including the last, giving for example
                // "36044,887,887,...,68997,". String.split in sendIrCode drops the trailing empty
                // field, so the element count stays right.
                irCodeRes = irCodeRes + ((String) it.next()) + ",";
            }
            return irCodeRes;
        } catch (Exception e) {
            return irCodeRes;
        }
    }

    /**
     * Public entry point for a key press; the vibration below runs whether or not a signal was
     * sent, because sendIrCode reports its own failures.
     */
    public void pressKey(int keyId) {
        try {
            sendIrCode(keyId);
        } catch (Exception e) {
        }

        // A 100 ms buzz as feedback; from API 26 the VibrationEffect form with default amplitude
        // is used, and older devices fall back to the duration-only call.
        Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR key passes its own view id to pressKey, so the id also serves as the key into
        // irCodes. Adding a key needs a layout id, a table entry and listener in bindViews, and a
        // case here.
        switch (v.getId()) {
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

            case R.id.menu:
                pressKey(R.id.menu);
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

            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so the
                // toggle decides from what is on screen. Each tap alternates between the arrow pad
                // and the number pad, with the other set to GONE.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    try {
                        // The fades come from static fields of another class; the visibility
                        // changes sit outside the try, so they happen even when the animation
                        // calls throw.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }
                break;

        }
    }
}
