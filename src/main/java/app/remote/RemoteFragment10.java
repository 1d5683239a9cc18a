/*
 * Shows a TV remote screen whose buttons send infrared codes through the phone's IR emitter.
 * onCreateView inflates the layout once, and setupViews then finds the buttons, applies saved
 * theme images if a theme is chosen, and converts each stored Pronto hex string with parseIrCode.
 * The results go into irCodes, keyed by the button's view id, and this fragment is registered as
 * every button's click listener. On a click, onClick passes the id to vibrateAndSend, which calls
 * sendCode to turn the stored text back into a frequency and a pulse array and transmit it. The
 * numpad button instead swaps the d-pad panel and the number panel.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the inflated view, the parsed IR table and the emitter across onCreateView calls, so a
 * recreated view reuses the same buttons and codes.
 */
public class RemoteFragment10 extends Fragment
        implements View.OnClickListener {

    /**
     * Set to the host activity on every onCreateView; sendCode, applyTheme and vibrateAndSend use
     * it for toasts, files, preferences and the vibrator service.
     */
    Context context;
    /**
     * Maps a button's view id to its parsed code text, such as "frequency,duration,duration,". A
     * raw SparseArray is used, so get returns Object and sendCode converts it back with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after setupViews; sendCode depends on it being non-null before the
     * first click.
     */
    IrEmitter irManager;

    ImageView power, volUp, volDown, chanelUp, chanelDown, mute, btnAv,
            chanelList, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight,
            btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown,
            buttonOk, index, menu, rButton, gButton, numpadButton, yButton, bButton;
    LinearLayout topLayout;

    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Dialog that sendCode shows instead of transmitting when the device reports no IR emitter.
     */
    ExitDialog fallback;
    /**
     * Cached so that the layout is inflated, themed and wired only the first time onCreateView
     * runs for this fragment instance.
     */
    View rootView;

    /**
     * Returns the same rootView on later calls, which skips re-inflation and re-parsing of the
     * codes. rootView must be assigned before setupViews runs, because setupViews and applyTheme
     * look up every view through it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            setupViews();
            // Created after setupViews, but this does not matter for clicks: they are delivered
            // later, by which time irManager exists.
            irManager = IrEmitter.create(context);
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange freq: freqs) {
                        freq.getMinFrequency();
                        freq.getMaxFrequency();
                    }
                }

            }
            catch (Exception e) {
            }
        }
        return rootView;
    }

    /**
     * Binds the button fields, builds the id-to-code table and registers click listeners. It must
     * run after rootView is inflated, because every findViewById call here goes through rootView.
     */
    private void setupViews() {

        // Built up front so that sendCode can show it without further setup when no emitter is
        // present.
        fallback = new ExitDialog(getActivity());

        // Theme images load only when the stored folder preference is something other than
        // "default". applyTheme then reads the same key to build its file paths.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        chanelUp = rootView.findViewById(R.id.chanel_up);
        chanelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv =rootView.findViewById(R.id.btn_av);
        chanelList =rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnTwo =rootView.findViewById(R.id.btn_two);
        btnThree =rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnFive =rootView.findViewById(R.id.btn_five);
        btnSix =rootView.findViewById(R.id.btn_six);
        btnSeven =rootView.findViewById(R.id.btn_seven);
        btnEight =rootView.findViewById(R.id.btn_eight);
        btnNine =rootView.findViewById(R.id.btn_nine);
        btnZero =rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.md_top_layout);

        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUp =rootView.findViewById(R.id.button_up);
        buttonLeft =rootView.findViewById(R.id.button_left);
        buttonRight =rootView.findViewById(R.id.button_right);
        buttonDown =rootView.findViewById(R.id.button_down);
        buttonOk =rootView.findViewById(R.id.button_ok);
        menu =rootView.findViewById(R.id.menu);
        rButton =rootView.findViewById(R.id.r_buttton);
        gButton =rootView.findViewById(R.id.g_buttton);
        numpadButton =rootView.findViewById(R.id.numpad_buttton);
        yButton =rootView.findViewById(R.id.y_buttton);
        bButton =rootView.findViewById(R.id.b_buttton);

        // The top strip is always hidden on this remote layout.
        topLayout.setVisibility(View.GONE);

        // Each entry is converted by parseIrCode at setup time, so a click only has to split the
        // stored text rather than parse hex again. The numpad button gets no entry because onClick
        // never sends a code for it.
        irCodes = new SparseArray();
        // If a string fails to parse, parseIrCode stores it unchanged; the later integer parse in
        // sendCode then fails and the user sees the error toast.
        String irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40";
        irCodes.put(R.id.voldown, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.volup, parseIrCode(irdata));
        irdata = "0000 006D 0000 000C 0021 0021 0021 0021 0043 0021 0021 0021 0021 0021 0021 0021 0021 0043 0043 0021 0021 0021 0021 0021 0021 0021 0021 0DD6";
        irCodes.put(R.id.chanel_up, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40";
        irCodes.put(R.id.chanel_down, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40";
        irCodes.put(R.id.mute, parseIrCode(irdata));
        irdata = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_av, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.chanel_list, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40";
        irCodes.put(R.id.index, parseIrCode(irdata));
        irdata = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_one, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40";
        irCodes.put(R.id.btn_two, parseIrCode(irdata));
        irdata = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_three, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40";
        irCodes.put(R.id.btn_four, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40";
        irCodes.put(R.id.btn_five, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40";
        irCodes.put(R.id.btn_six, parseIrCode(irdata));
        irdata = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_seven, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_eight, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40";
        irCodes.put(R.id.btn_nine, parseIrCode(irdata));
        irdata = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.btn_zero, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40";
        irCodes.put(R.id.power, parseIrCode(irdata));
        irdata = "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0A40";
        irCodes.put(R.id.menu, parseIrCode(irdata));
        irdata = "0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0022 0A40";
        irCodes.put(R.id.r_buttton, parseIrCode(irdata));
        irdata = "0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0022 0022 0A40";
        irCodes.put(R.id.g_buttton, parseIrCode(irdata));
        irdata = "0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0044 0022 0A40";
        irCodes.put(R.id.y_buttton, parseIrCode(irdata));
        irdata = "0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0044 0A40";
        irCodes.put(R.id.b_buttton, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.button_up, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40";
        irCodes.put(R.id.button_left, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40";
        irCodes.put(R.id.button_right, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40";
        irCodes.put(R.id.button_down, parseIrCode(irdata));
        irdata = "0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0022 0A40";
        irCodes.put(R.id.button_ok, parseIrCode(irdata));


        // Every button shares this fragment as its listener, and onClick tells them apart by view
        // id. A button left out of this list would never react.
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
     * Looks up the parsed text for a view id, splits it on commas and sends the first value as the
     * carrier frequency and the rest as the on/off duration pattern.
     */
    private void sendCode(int id) {
        try {

            // Without an emitter nothing is transmitted; the fallback dialog is shown instead.
            if (irManager.hasIrEmitter()) {
                // An id missing from irCodes yields null, and String.valueOf turns it into "null".
                // Integer.parseInt then throws on that, and the general catch shows the toast.
                String pattern = String.valueOf(irCodes.get(id));
                // The trailing comma left by parseIrCode yields no empty last element, because
                // String.split drops trailing empty strings. For "41451,416,416," this gives three
                // parts.
                String[] parts = pattern.split(",");
                // One slot fewer than the parts, since parts[0] is the frequency. For three parts,
                // the array holds two durations taken from parts[1] and parts[2].
                int[] irCodeInt = new int[parts.length - 1];
                for (int i = 0; i < irCodeInt.length; i++) {
                    irCodeInt[i] = Integer.parseInt(parts[i + 1]);
                }
                // The pattern is passed exactly as stored, so each value is used as one
                // alternating on or off duration.
                irManager.transmit(Integer.parseInt(parts[0]), irCodeInt);
            } else {
                Log.e("LOG", "not supported options");
                fallback.show();
            }
        } catch (NullPointerException e) {
            // Reached when, for example, irManager was never created; the user sees the same
            // message as for any other failure.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers number-format errors from unparsed or missing codes and any failure thrown by
            // transmit.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the ImageView it replaces, loads filesDir/<theme
     * folder>/<name>.png into that view with Glide, and then adjusts padding by image type. It is
     * only called from setupViews when a theme folder is set.
     */
    private void applyTheme() {

        // Names must match the PNG file names in the theme folder. Several entries target
        // background views (the ones ending in _bg, plus the layout backgrounds) rather than the
        // clickable buttons themselves.
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject model : themeModelObjects) {
            // The preference default here is "/", but applyTheme only runs when the stored value
            // is not "default", so a real folder name is expected. For a folder "t1" and the name
            // "power", the path is <filesDir>/t1/power.png.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + model.getName() + ".png";

            // Lists the theme folder and logs each file name on every pass of the loop. listFiles
            // returns null if the folder is missing, which the null check below guards against.
            File direct = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] filesList = direct.listFiles();
            if (filesList != null) {
                for (File file : filesList) {
                    Log.d("files", file.getName());
                }
            }

            // Glide is bound to this fragment, so the load follows the fragment's lifecycle. A
            // missing file simply leaves the view without the themed image.
            Glide.with(this)
                    .load(path)
                    .into(model.getImage());

            // The three full-area backgrounds keep their existing padding. Every other image,
            // including dpad_background, is padded.
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back")) {
                // The four arrow images get the larger 20sdp inset on all sides.
                if (model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left")) {
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // Everything else (number keys, OK, colour keys, dpad_background and the _bg
                    // views) gets a 7sdp inset.
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..."; on a parse failure the input is returned.
    protected String parseIrCode(String irData) {
        // Starts as the input, so any exception below returns the original Pronto text rather than
        // a partial result.
        String irdata = irData;
        try {
            List<String> parts;
            // Copied into an ArrayList because the list returned by Arrays.asList has a fixed size
            // and would reject the remove calls below.
            parts = new ArrayList<String>(Arrays.asList(irData.split(" ")));
            // Drops the first header word. After this, index 0 is the frequency word.
            parts.remove(0);

            // Derives the carrier frequency in hertz from the hex frequency word. For a word 0064
            // (100), the result is 1e6 / (100 × 0.241246) = 41451.8, which the int cast truncates
            // to 41451.
            int frequency = (int) (1E06 / (Integer.parseInt(parts.remove(0), 16) * 0.241246));
            // These two removes drop the two sequence-length words, so only duration words remain
            // in the list.
            parts.remove(0);
            parts.remove(0);
            // Each hex duration is multiplied by a fixed 26. For a word 0010 (16), that gives 416.
            // The factor does not change with the computed frequency.
            for (int i = 0; i < parts.size(); i++) {
                parts.set(i, Integer.toString(Integer.parseInt(parts.get(i), 16) * 26));
            }
            // The frequency is put back at the front, which is the layout sendCode expects when it
            // reads parts[0] as the frequency.
            parts.add(0, Integer.toString(frequency));

            // Joins everything with a comma after every value, including the last. For the
            // example, the result is "41451,416,416,".
            irdata = "";
            for (String part : parts) {
                irdata += part + ",";
            }
        } catch (Exception e) {

        }
        // Returns the comma-separated result, or the untouched input if any parse step threw.
        return irdata;
    }

    /**
     * Transmits first and then always gives a 100 ms vibration. The vibration happens even when
     * sendCode showed the dialog or the error toast instead of sending.
     */
    public void vibrateAndSend(int id) {
        int osVersion = Build.VERSION.SDK_INT;
        sendCode(id);
        // Looked up on every press through context, which onCreateView set.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26. Older devices use the deprecated duration-only
        // call.
        if (osVersion >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Every case except the numpad passes its own view id to vibrateAndSend, so the id must also
     * be a key in irCodes for a code to be sent. Ids with no case, such as the top layout, are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        // The same id is used both to choose the case and as the irCodes key.
        int id = v.getId();


        switch (id) {

            case R.id.b_buttton:
                vibrateAndSend(R.id.b_buttton);
                break;
            case R.id.btn_av:
                vibrateAndSend(R.id.btn_av);
                break;
            case R.id.chanel_up:
                vibrateAndSend(R.id.chanel_up);
                break;
            case R.id.g_buttton:
                vibrateAndSend(R.id.g_buttton);
                break;
            case R.id.index:
                vibrateAndSend(R.id.index);
                break;
            case R.id.menu:
                vibrateAndSend(R.id.menu);
                break;
            case R.id.mute:
                vibrateAndSend(R.id.mute);
                break;
            // Sends nothing and does not vibrate; it only switches which control panel is shown.
            case R.id.numpad_buttton:
                // isShown is true only when the d-pad panel and all of its ancestors are visible.
                // When it is true, the panel is hidden and the number panel is shown; otherwise
                // the reverse happens.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another class. Any failure here is
                        // ignored, so the visibility change still takes effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                        //do nothing
                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Brings back the d-pad panel and hides the numbers, with the fades reversed.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                        //do nothing
                    }


                }
                break;
            // Power works like the other send buttons: one press sends one code and gives one
            // vibration.
            case R.id.power:
                vibrateAndSend(R.id.power);
                break;
            case R.id.r_buttton:
                vibrateAndSend(R.id.r_buttton);
                break;
            case R.id.voldown:
                vibrateAndSend(R.id.voldown);
                break;
            case R.id.volup:
                vibrateAndSend(R.id.volup);
                break;
            case R.id.y_buttton:
                vibrateAndSend(R.id.y_buttton);
                break;
            case R.id.btn_eight:
                vibrateAndSend(R.id.btn_eight);
                break;
            case R.id.btn_five:
                vibrateAndSend(R.id.btn_five);
                break;
            case R.id.btn_four:
                vibrateAndSend(R.id.btn_four);
                break;
            case R.id.btn_nine:
                vibrateAndSend(R.id.btn_nine);
                break;
            case R.id.btn_one:
                vibrateAndSend(R.id.btn_one);
                break;
            case R.id.btn_seven:
                vibrateAndSend(R.id.btn_seven);
                break;
            case R.id.btn_six:
                vibrateAndSend(R.id.btn_six);
                break;
            case R.id.btn_three:
                vibrateAndSend(R.id.btn_three);
                break;
            case R.id.btn_two:
                vibrateAndSend(R.id.btn_two);
                break;
            case R.id.btn_zero:
                vibrateAndSend(R.id.btn_zero);
                break;

            case R.id.button_down:
                vibrateAndSend(R.id.button_down);
                break;
            case R.id.button_left:
                vibrateAndSend(R.id.button_left);
                break;
            case R.id.button_ok:
                vibrateAndSend(R.id.button_ok);
                break;
            case R.id.button_right:
                vibrateAndSend(R.id.button_right);
                break;
            case R.id.button_up:
                vibrateAndSend(R.id.button_up);
                break;
            case R.id.chanel_down:
                vibrateAndSend(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                vibrateAndSend(R.id.chanel_list);
                break;
        }
    }
}
