/*
 * Shows an infrared remote-control screen and sends the matching IR signal when a button is
 * tapped. The first onCreateView inflates the layout and runs initViews, which may skin the
 * buttons from theme images, converts each button's Pronto hex code into a
 * "frequency,duration,..." string stored under the button's view id, and registers this fragment
 * as the click listener. Only after that is the IR emitter created. A tap then flows through
 * onClick to pressKey and transmitCode, which parses the stored string and sends it through the
 * emitter, after which the phone vibrates. rootView, irCodes and irTransmitter are filled once and
 * shared by all of these steps.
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

import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HaierRemoteFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Cached inflated layout. Once it is non-null, later onCreateView calls return it as is and
     * skip initViews, so the code table and listeners are built only once per fragment instance.
     */
    View rootView = null;
    Context context;
    /**
     * Raw SparseArray keyed by button view id, holding the strings produced by buildIrPattern.
     * Because it is raw, get returns Object, which is why transmitCode turns the value into text
     * with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Created in onCreateView only after initViews has finished; transmitCode calls it on every
     * tap, so it must exist before the first click is handled.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    /**
     * Dialog shown by transmitCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedHandler;

    ImageView btnAv;
    /**
     * This layout and numpadLayout are swapped by the numpad button in onClick, so at most one of
     * them is meant to be visible at a time.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numpadLayout;

    ImageView volUpButton;
    ImageView volDownButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView channelListButton;
    ImageView indexButton;
    //numeric_buttons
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

    ImageView gButton;
    ImageView rButton;
    ImageView yButton;
    ImageView bButton;
    ImageView menuButton;
    ImageView numpadButton;
    //dpad_buttons
    ImageView buttonUp;
    ImageView buttonDown;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonOk;
    //Otherbuttons
    ImageView powerButton;
    LinearLayout topLayout;

    /**
     * Needs rootView inflated and context set first, because every lookup goes through rootView
     * and the preference read uses context; onCreateView keeps that order.
     */
    private void initViews() {
        unsupportedHandler = new ExitDialog(getActivity());

        // Theme images are loaded only when the stored theme folder is something other than
        // "default"; otherwise the layout's own drawables stay in place.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        btnAv = rootView.findViewById(R.id.btn_av);
        muteButton = rootView.findViewById(R.id.mute);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        menuButton = rootView.findViewById(R.id.menu);
        //numbers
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
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);

        //title layout
        topLayout = rootView.findViewById(R.id.md_top_layout);
        //direction buttons layout
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);

        //direction buttons
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        // The title bar in this layout stays hidden for this remote.
        topLayout.setVisibility(View.GONE);

        //load IR code pattern
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 0073 0000 000B 0020 0021 0040 0021 0020 0021 0020 0020 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0041 0020 0C9E"));
        irCodes.put(R.id.volup, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0021 0020 0CC6"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0CC2"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0CA0"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0041 0020 0021 0040 0041 0020 0CA0"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 0073 0000 000B 0020 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0020 0021 0020 0020 0040 0040 0040 0041 0020 0CA2"));
        irCodes.put(R.id.index, buildIrPattern("0000 0073 0000 000A 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0021 0020 0041 0040 0CC2"));

        //numbers
        irCodes.put(R.id.btn_one, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0021 0020 0021 0020 0041 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0020 0CA2"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0021 0020 0041 0040 0CC0"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 0073 0000 000C 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0CA0"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0021 0020 0CC1"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0041 0020 0CA0"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0021 0020 0020 0020 0041 0020 0021 0040 0CC0"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0041 0020 0020 0020 0021 0020 0CA3"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0041 0040 0020 0020 0021 0020 0CC3"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0021 0020 0041 0040 0021 0020 0041 0020 0CA4"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0073 0000 000C 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0021 0020 0020 0020 0021 0020 0020 0020 0CC3"));
        //titlebuttons
        irCodes.put(R.id.power, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC1"));
        irCodes.put(R.id.menu, buildIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0CC3"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA1"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0021 0020 0020 0021 0021 0020 0020 0020 0040 0020 0020 0020 0021 0040 0040 0020 0020 0041 0CC3"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC1"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0021 0040 0040 0040 0020 0020 0CC2"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0040 0021 0020 0CC2"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 0073 0000 000A 001F 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0041 0040 0040 0020 0CA1"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0020 0020 0040 0CC3"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0041 0040 0021 0020 0041 0020 0020 0020 0C9F"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0040 0040 0041 0020 0CA1"));

        // Every button shares this fragment's onClick. Any id registered here needs a case in
        // onClick, and apart from numpad_buttton it also needs an entry in irCodes, or a tap sends
        // nothing and ends in the error toast.
        powerButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        btnAv.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        //numbers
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
     * Sends the signal stored under the given view id. On a device without an emitter it shows the
     * unsupported dialog instead of sending. Any failure, such as a missing entry or text that
     * buildIrPattern could not convert, is caught and reported with the same error toast.
     */
    private void transmitCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // split drops the trailing empty string left by buildIrPattern's final comma, so
                // tmp holds exactly the frequency followed by the durations. A missing entry
                // becomes the text "null", which then fails parseInt and reaches the toast.
                String[] tmp = String.valueOf(irCodes.get(code)).split(",");
                // One slot fewer than tmp, because tmp[0] is the carrier frequency and not a
                // duration.
                int[] pattern = new int[tmp.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(tmp[i + 1]);
                }

                // The first value is the carrier frequency in Hz and the array holds the on/off
                // durations in microseconds, computed from the Pronto words in buildIrPattern.
                irTransmitter.transmit(Integer.parseInt(tmp[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");

                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the button and background images with PNG files from the chosen theme folder under
     * the app's private files directory, then adjusts the padding of the views that act as
     * buttons.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeDataList = new ArrayList<>();

        // Each entry pairs a file base name with the view it skins. Several names point at a
        // separate background view (ids ending in _bg) rather than the clickable icon itself.
        themeDataList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeDataList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeDataList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeDataList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeDataList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeDataList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeDataList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeDataList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeDataList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeDataList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        //numbers
        themeDataList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeDataList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeDataList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeDataList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeDataList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeDataList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeDataList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeDataList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeDataList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeDataList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeDataList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeDataList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeDataList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeDataList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeDataList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeDataList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeDataList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeDataList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeDataList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themeDataList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject themeData : themeDataList) {
            // The path has the form filesDir/<theme folder>/<name>.png; for example, the power
            // entry loads power.png from that folder.
            String path = (context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeData.getName() + ".png");
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File files[] = f.listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide loads the file asynchronously and binds the request to this fragment's
            // lifecycle.
            com.bumptech.glide.Glide
                    .with(this)
                    .load(path)
                    .into(themeData.getImage());


            // The three large background views keep their layout padding. The four arrow keys get
            // the larger _20sdp inset, and every other themed view gets _7sdp, so the theme art
            // sits inside the touch area.
            if (!themeData.getName().equals("theme_bg_iv")
                    && !themeData.getName().equals("ch_updown_background")
                    && !themeData.getName().equals("vol_updown_back")) {
                if (themeData.getName().equals("button_up") ||
                        themeData.getName().equals("button_right") ||
                        themeData.getName().equals("button_down") ||
                        themeData.getName().equals("button_left")) {
                    themeData.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeData.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }


        }
    }


    /**
     * Runs every time the fragment's view is requested, but heavy setup happens only on the first
     * call, while rootView is still null.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Refreshed on each call because initViews, transmitCode and pressKey all read it.
        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false so the fragment manager, not the inflater, adds the view to
            // its container.
            rootView = paramLayoutInflater.inflate(R.layout.activity_haier_1, paramViewGroup, false);
            initViews();

            // Created after initViews, so nothing during setup may transmit. Clicks can only
            // arrive once the view is returned, by which point the emitter exists.
            irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);

            // Exceptions from querying the emitter are swallowed, so the view is still returned on
            // hardware that rejects these calls.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    // get carrier frequencies supported
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String value) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
            // throw on the remove calls below.
            List<String> numbersList = new ArrayList<String>(Arrays.asList(value.split(" ")));

            // Pronto layout: a format word, the frequency word, then two burst-pair counts. Only
            // the frequency word is used. The two counts are discarded, so every remaining word is
            // converted, whatever the counts say.
            numbersList.remove(0); //stash 0000
            int frequencyCode = Integer.parseInt(numbersList.remove(0), 16);  //Pronto carrier frequency code
            numbersList.remove(0);
            numbersList.remove(0);

            // fill array with pattern number values
            for (int i = 0; i < numbersList.size(); i++) {
                // Each hex duration count becomes count * carrier period, frequencyCode *
                // 0.241246 µs, truncated. For example, with 0x0073, 0x0020 = 32 gives 887 and
                // 0x0CC6 = 3270 gives 90720.
                numbersList.set(i, Integer.toString((int) (frequencyCode * 0.241246 * Integer.parseInt(numbersList.get(i), 16))));
            }

            // The carrier frequency in Hz is put in front as the reciprocal of the carrier period:
            // 1000000 / (115 × 0.241246) ≈ 36044.7, truncated to 36044.
            numbersList.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));

            // value is overwritten only after all conversions succeed, so a bad hex word such as
            // "00G0" leaves the original text to be returned. transmitCode then fails to parse
            // that text and shows its toast.
            value = "";
            for (String num : numbersList) {
                // Leaves a trailing comma, for example "36044,887,887,...,90720,". transmitCode's
                // split discards the empty string it produces.
                value += num + ",";
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Public entry point taking a button view id as the key into irCodes. Vibration happens after
     * the send attempt even when that attempt failed or only showed the unsupported dialog.
     */
    public void pressKey(int keyCode) {
        try {
            transmitCode(keyCode);
        } catch (Exception ex) {
        }

        // Haptic feedback of 100 ms on every press. Version O and later need a VibrationEffect,
        // while older releases use the millisecond overload.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Every IR case passes its own view id, so the irCodes entry for that id picks the signal.
        // Only numpad_buttton is handled locally, without sending anything.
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
            //title
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            //numbers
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
            //colors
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
            //navigation buttons
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            // toggles between the direction pad and the number pad
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent sends the toggle into the branch that shows the direction pad.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations are static fields of another class. Any exception while
                    // starting them is swallowed so the visibility swap still completes.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numpadLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse swap: the direction pad comes back with a fade-in while the number
                    // pad is hidden.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

        }
    }
}
