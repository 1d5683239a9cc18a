/*
 * Shows an infrared TV remote screen, fills a table from button view ids to converted infrared
 * patterns, and sends the matching pattern through the device's emitter when a button is tapped.
 * onCreateView inflates the layout once and calls initViews. initViews optionally applies a theme,
 * binds the buttons, converts every code with encodeIrCode and registers this fragment as the
 * click listener. A tap goes from onClick to pressKey, then to sendIrCode, which splits the stored
 * string into a carrier frequency and a duration array for IrEmitter.transmit. The numpad button
 * sends nothing and only swaps which of two button panels is visible.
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
 * One listener serves every button; the view id doubles as the key into irCodes, so a button sends
 * a code only if initViews stored one under its id.
 */
public class IrRemoteFragment18 extends Fragment implements View.OnClickListener {
    ImageView power, volDown, volUp, chanelUp, chanelDown, mute, btnAv, chanelList, index;
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    LinearLayout topLayout;
    RelativeLayout numpadLayout, upDownLayout;
    /**
     * Kept across view re-creation so the layout and the code table are built only on the first
     * onCreateView.
     */
    View rootView;
    /**
     * Created in onCreateView after initViews; sendIrCode asks it whether an emitter exists before
     * each transmit.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a view id to the string returned by encodeIrCode, normally
     * "frequency,duration,duration,...,". The numpad toggle has no entry.
     */
    SparseArray irCodes;
    /**
     * Set from getActivity() on every onCreateView, before initViews reads preferences and theme
     * files through it.
     */
    Context context;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;
    ImageView menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Dialog shown by sendIrCode in place of a transmission when the device reports no infrared
     * emitter.
     */
    ExitDialog irFallback;

    /**
     * Inflates and wires the layout only while rootView is null; later calls return the same view
     * with its listeners and codes already in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Must come after initViews only because nothing there sends a code; any click before
            // this line would reach sendIrCode with a null transmitter and end in the error toast.
            irTransmitter = IrEmitter.create(context);
            // Every failure while querying the emitter is swallowed here, so a device without
            // infrared support still gets a working layout.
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
     * Builds the fallback dialog, applies a theme if one is chosen, looks up each button, fills
     * irCodes and attaches the listener. The code table must be filled before any listener is set,
     * since a tap reads it straight away.
     */
    private void initViews() {
        irFallback = new ExitDialog(getActivity());

        // Themes apply only when the stored folder preference differs from "default"; applyTheme
        // reads rootView directly, so it can run before the fields below are assigned.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);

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

        // The top bar is always hidden in this layout, whatever theme is applied.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted once, here, so a tap only has to split and parse the stored
        // string. An entry that fails to convert is kept as its raw hex text and fails later in
        // sendIrCode.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, encodeIrCode("0000 006E 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0023 0021 0022 0022 0045 0021 0DAB"));
        irCodes.put(R.id.volup, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0022 0022 0044 0022 0DAA"));
        irCodes.put(R.id.chanel_up, encodeIrCode("0000 006E 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0023 0021 0DCC"));
        irCodes.put(R.id.chanel_down, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0022 0022 0023 0022 0044 0022 0DAA"));
        // This header has a non-zero third word and a zero fourth word, unlike most entries;
        // encodeIrCode drops both count words, so all burst pairs are sent in one sequence either
        // way.
        irCodes.put(R.id.mute, encodeIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, encodeIrCode("0000 006E 0000 000D 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0021 0023 0021 0022 0022 0022 0022 0DAB"));
        irCodes.put(R.id.chanel_list, encodeIrCode("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));
        irCodes.put(R.id.index, encodeIrCode("0000 006E 0000 000B 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0043 0023 0021 0045 0043 0DCB"));
        irCodes.put(R.id.btn_one, encodeIrCode("0000 006E 0000 000D 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0DA9"));
        irCodes.put(R.id.btn_two, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0DCC"));
        irCodes.put(R.id.btn_three, encodeIrCode("0000 006E 0000 000D 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0021 0F6E"));
        irCodes.put(R.id.btn_four, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0DC5"));
        irCodes.put(R.id.btn_five, encodeIrCode("0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0022 0DA3"));
        irCodes.put(R.id.btn_six, encodeIrCode("0000 006E 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0022 0022 0043 0DCB"));
        irCodes.put(R.id.btn_seven, encodeIrCode("0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0021 0DA9"));
        irCodes.put(R.id.btn_eight, encodeIrCode("0000 006E 0000 000C 0022 0022 0021 0023 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0DC8"));
        irCodes.put(R.id.btn_nine, encodeIrCode("0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0044 0022 0DA3"));
        irCodes.put(R.id.btn_zero, encodeIrCode("0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0DC5"));
        irCodes.put(R.id.power, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCA"));
        irCodes.put(R.id.menu, encodeIrCode("0000 006E 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0022 0023 0022 0022 0043 0045 0021 0022 0022 0DA8"));
        irCodes.put(R.id.r_buttton, encodeIrCode("0000 006E 0000 000B 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0045 0022 0023 0022 0DAB"));
        irCodes.put(R.id.g_buttton, encodeIrCode("0000 006E 0000 000B 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0045 0043 0045 0021 0023 0043 0023 0021 0DCC"));
        irCodes.put(R.id.y_buttton, encodeIrCode("0000 006E 0000 000B 0044 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0022 0022 0043 0045 0021 0DA9"));
        irCodes.put(R.id.b_buttton, encodeIrCode("0000 006E 0000 000B 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0045 0022 0023 0022 0022 0043 0DCC"));

        // D-pad codes; the left arrow uses the same header form as mute.
        irCodes.put(R.id.button_up, encodeIrCode("0000 006E 0000 000C 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCD"));
        irCodes.put(R.id.button_left, encodeIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, encodeIrCode("0000 006E 0000 000B 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0043 0044 0022 0DA7"));
        irCodes.put(R.id.button_down, encodeIrCode("0000 006E 0000 000C 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        irCodes.put(R.id.button_ok, encodeIrCode("0000 006E 0000 000C 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0022 0022 0022 0023 0022 0DAB"));
        // Every button with an irCodes entry, plus the numpad toggle, routes through onClick.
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
     * Looks up the stored string for the id and splits it on commas. Element 0 becomes the carrier
     * frequency and the remaining elements become the pattern. Any exception, including a failed
     * parse, ends in a toast rather than a crash.
     */
    private void sendIrCode(int keyIndex) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields the text "null", which fails Integer.parseInt and
                // ends in the toast.
                String ircode_conv = String.valueOf(irCodes.get(keyIndex));
                // The trailing comma that encodeIrCode appends yields no empty last element,
                // because String.split discards trailing empty strings.
                String[] dataa = ircode_conv.split(",");
                // One slot less than the split result, because element 0 holds the frequency; an
                // unconverted hex entry splits into one element, leaving an empty pattern.
                int[] pattern = new int[dataa.length - 1];
                for (int i = 0; i < pattern.length; ++i) {
                    pattern[i] = Integer.parseInt(dataa[i + 1]);
                }
                // For a 0x006E header the frequency argument is 37683 and each pattern value is a
                // duration in microseconds.
                irTransmitter.transmit(Integer.parseInt(dataa[0]), pattern);
            } else {
                // No emitter: logs and shows the fallback dialog instead of transmitting.
                Log.e("LOG", "not supported options");
                irFallback.show();
            }
        } catch (NullPointerException nx) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs a theme image name with the view that shows it, then for each pair loads <files
     * dir>/<theme folder>/<name>.png into that view with Glide and sets padding by button kind.
     */
    private void applyTheme() {
        // Several names point at a separate background view (the _bg ids) instead of the button
        // itself, so the button's own icon stays on top of the themed image.
        ArrayList<MD_ThemeModelObject> objectArrayList = new ArrayList<>();
        objectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        objectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        objectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        objectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        objectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        objectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        objectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        objectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        objectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        objectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        objectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        objectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        objectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        objectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        objectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        objectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        objectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        objectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        objectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        objectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        objectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        objectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        objectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        objectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        objectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        // The folder path is rebuilt and the folder listed on every pass, once for each of the 30
        // entries.
        for (MD_ThemeModelObject modelObject : objectArrayList) {
            // The "/" fallback only applies if the preference vanishes after initViews checked it.
            // For example, folder "blue" and name "power" give <files dir>/blue/power.png.
            String fileName = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            String sdPath = context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File wallpaperDirectory = new File(sdPath);
            // listFiles returns null when the folder is missing or unreadable; the loop then walks
            // an empty array, and the names are only logged.
            File[] files = wallpaperDirectory.listFiles();
            for (File themeFile : files != null ? files : new File[0]
            ) {
                Log.d("files", themeFile.getName());
            }
            // Glide is tied to this fragment, so loads stop with the fragment's lifecycle; a
            // missing file leaves the view without a themed image.
            Glide.with(IrRemoteFragment18.this).load(fileName).into(modelObject.getImage());
            // The three full backgrounds get no padding; the four arrows get _20sdp on every side
            // and every other entry gets _7sdp, so the themed image sits inside its touch area.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
                    modelObject.getImage().setPadding((int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._20sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._20sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._20sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._20sdp));
                } else {
                    modelObject.getImage().setPadding((int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._7sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._7sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._7sdp), (int) IrRemoteFragment18.this.getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String encodeIrCode(String irCode) {
        // Starts as the input so any parse failure below returns the original string.
        String newCode = irCode;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would reject the remove calls.
            List<String> rawcode = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            // Drops the leading format word. An empty or too-short input makes a later remove
            // throw, and the catch returns the input.
            rawcode.remove(0);
            // The second word sets the carrier, read as hex: 0x006E gives 110.
            int nkHz = Integer.parseInt(rawcode.remove(0), 16);
            // The third and fourth words are burst-pair counts; both are dropped, so the remaining
            // words are converted as one continuous on/off sequence.
            rawcode.remove(0);
            rawcode.remove(0);

            for (int i = 0; i < rawcode.size(); i++) {
                int irval = Integer.parseInt(rawcode.get(i), 16);
                // Converts carrier-cycle counts to microseconds at nkHz * 0.241246 µs per cycle,
                // truncated. For example, with 0x006E, 0x0022 = 34 gives 902 and 0x0DAB = 3499
                // gives 92853.
                rawcode.set(i, Integer.toString((int) (irval * nkHz * 0.241246)));
            }
            // Puts the carrier frequency in Hz first: 1000000 / (110 * 0.241246) truncates to
            // 37683.
            rawcode.add(0, Integer.toString((int) (1000000.0 / (nkHz * 0.241246))));
            // Every value, the last included, is followed by a comma.
            newCode = "";
            for (String s : rawcode) {
                newCode += s + ",";
            }
        } catch (Exception e) {
        }
        return newCode;
    }

    /**
     * Sends the code and then vibrates for 100 ms; the vibration happens whether or not a code was
     * sent, since sendIrCode handles its own failures.
     */
    public void pressKey(int keyIndex) {
        try {
            sendIrCode(keyIndex);
        } catch (Exception e) {
        }
        // The vibrator comes from context, so this needs onCreateView to have run.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices on API 26 or newer use a one-shot VibrationEffect at default strength; older
        // ones use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each case passes its own id to pressKey, which is also the irCodes key, except the numpad
     * toggle, which only swaps panels.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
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
                // isShown also needs every ancestor to be visible, so this works as a visibility
                // test for the panel on screen.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Animations come from shared fields on MD_Select_tv_Brands; a failure there
                    // is ignored, so the panels still swap.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Shown only after the animation setup, so the numpad appears even if that
                    // setup threw.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap sets both visibilities before animating, so the arrow panel
                    // returns even if the animations fail.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            // The colour keys after the toggle go back to sending codes like the other buttons.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }

    }
}
