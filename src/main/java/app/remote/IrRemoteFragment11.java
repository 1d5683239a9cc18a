/*
 * Builds a fixed on-screen TV remote whose key presses become infrared transmissions. onCreateView
 * inflates the layout once and caches it, then setupViews binds every key view, fills irCodeMap
 * with a timing string per key id, and registers this fragment as each key's click listener.
 * onClick sends each key's own view id to pressKey, which calls sendIrCode and then vibrates.
 * sendIrCode looks up the stored string, splits it into a carrier frequency and a pulse pattern,
 * and passes both to IrEmitter. The numpad key sends nothing and instead swaps which of two button
 * panels is visible.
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

public class IrRemoteFragment11 extends Fragment implements View.OnClickListener {
    /**
     * Key views bound in setupViews; each view's resource id is also its key into irCodeMap, so
     * onClick can pass a clicked view's id straight through to pressKey.
     */
    ImageView power;
    ImageView volDown;
    ImageView volUp;
    ImageView channelUp;
    ImageView channelDown;
    ImageView mute;
    ImageView btnAv;
    ImageView channelList;
    ImageView index;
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
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;

    ImageView rButton;

    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;
    /**
     * Hidden unconditionally in setupViews and never shown again in this class.
     */
    LinearLayout topLayout;
    /**
     * Set from getActivity() at the start of every onCreateView call, before setupViews runs,
     * since theme loading, toasts and vibration all read it.
     */
    Context context;




    /**
     * Shown by sendIrCode when the device reports no IR emitter, in place of a transmission.
     */
    ExitDialog fallbackHandler;

    /**
     * Raw SparseArray from view id to the "frequency,pulse,pulse,..." string made by
     * buildPulseTimings; values are read back through String.valueOf, so the missing element type
     * is never cast.
     */
    SparseArray irCodeMap;

    /**
     * Created in onCreateView only after setupViews returns, so it exists before any key can be
     * clicked but not while the views are being bound.
     */
    IrEmitter irEmitter;

    /**
     * Cached inflated layout; while it is non-null, onCreateView returns it again without
     * re-inflating, rebinding views or rebuilding irCodeMap.
     */
    View rootView;
    /**
     * The two panels that the numpad key toggles between in onClick; at each toggle one is set
     * VISIBLE and the other GONE.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;


    /**
     * Binds views, builds the key-to-signal table and registers click listeners, in that order; it
     * needs rootView and context to be set already, which onCreateView guarantees.
     */
    private void setupViews() {


        fallbackHandler = new ExitDialog(getActivity());

        // A stored theme folder other than "default" replaces the built-in key images with PNG
        // files from that folder; with the preference unset the default "default" skips theming
        // entirely.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();

        }


        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
        channelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        mute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        channelList = (ImageView) rootView.findViewById(R.id.chanel_list);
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


        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);


        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);


        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);


        // Every code is converted once here, when the view is built, so each later key press only
        // splits and parses the stored string.
        irCodeMap = new SparseArray();

        // Each string is a space-separated hex list: four header tokens, then pairs of on/off
        // durations. This one has 30 tokens, so buildPulseTimings keeps 26 durations and stores 27
        // comma-separated numbers, the frequency first.
        irCodeMap.put(R.id.voldown, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0403"));

        irCodeMap.put(R.id.volup, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.chanel_up, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));

        irCodeMap.put(R.id.chanel_down, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.mute, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.btn_av, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0431"));

        irCodeMap.put(R.id.chanel_list, buildPulseTimings("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));

        irCodeMap.put(R.id.index, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));

        irCodeMap.put(R.id.btn_one, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0449"));

        irCodeMap.put(R.id.btn_two, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));

        irCodeMap.put(R.id.btn_three, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));

        irCodeMap.put(R.id.btn_four, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.btn_five, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));

        irCodeMap.put(R.id.btn_six, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.btn_seven, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.btn_eight, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));

        irCodeMap.put(R.id.btn_nine, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0432"));

        irCodeMap.put(R.id.btn_zero, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));

        irCodeMap.put(R.id.power, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));

        irCodeMap.put(R.id.menu, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 041B"));


        irCodeMap.put(R.id.r_buttton, buildPulseTimings("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));


        irCodeMap.put(R.id.g_buttton, buildPulseTimings("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        irCodeMap.put(R.id.y_buttton, buildPulseTimings("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        irCodeMap.put(R.id.b_buttton, buildPulseTimings("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));


        irCodeMap.put(R.id.button_up, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));

        irCodeMap.put(R.id.button_left, buildPulseTimings("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0404"));

        irCodeMap.put(R.id.button_right, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));

        irCodeMap.put(R.id.button_down, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 002F 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03D6"));

        irCodeMap.put(R.id.button_ok, buildPulseTimings("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));


        // The numpad key is registered like the others but has no entry in irCodeMap; onClick
        // handles it separately and never sends it.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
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
     * Transmits the stored signal for one key id, or shows fallbackHandler when the device has no
     * emitter. Every failure inside, including a parse error or a null field, ends in a long
     * "something went wrong" toast instead of propagating.
     */
    private void sendIrCode(int keyCode) {

        try {
            if (irEmitter.hasIrEmitter()) {

                // For an id with no map entry, String.valueOf yields "null"; the split then gives
                // one element, an empty pattern, and parseInt on element 0 throws
                // NumberFormatException, which the generic catch turns into the toast.
                String pulsesString = String.valueOf(irCodeMap.get(keyCode));
                // String.split drops trailing empty strings, so the comma that buildPulseTimings
                // appends after the last value adds no empty element to parse.
                String[] pulses = pulsesString.split(",");
                // Element 0 is the frequency, so the pattern is one element shorter than the split
                // result. For "40244,2335,596," this gives frequency 40244 and pattern {2335,
                // 596}.
                int[] irSignal = new int[pulses.length - 1];
                for (int i = 0; i < irSignal.length; i++) {
                    irSignal[i] = Integer.parseInt(pulses[i + 1]);
                }
                int frequency = Integer.parseInt(pulses[0]);



                // Frequency is in hertz and each pattern entry is a duration in microseconds, as
                // produced by buildPulseTimings.
                irEmitter.transmit(frequency, irSignal);
            } else {
                Log.e("LOG", "not supported options");
                fallbackHandler.show();
            }
        }catch (NullPointerException exception){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }catch (Exception exception){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }

    }



    /**
     * Swaps the listed key and background images for files from the chosen theme folder, keyed by
     * the name given with each view. Several entries point at separate *_bg background views
     * rather than at the clickable key views, so clicks still go to the views bound in setupViews.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imageViewArrayList = new ArrayList<>();
        imageViewArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        imageViewArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        imageViewArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        imageViewArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        imageViewArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        imageViewArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        imageViewArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        imageViewArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        imageViewArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        imageViewArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        imageViewArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : imageViewArrayList) {
            // Path is <app files dir>/<theme folder>/<name>.png. The "/" default only matters if
            // the preference is missing, and then setupViews never calls this method.
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File folderPath = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // The folder listing only writes file names to the debug log and does not affect which
            // images are loaded; listFiles returns null for a missing folder, hence the check.
            File[] files = folderPath.listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide loads asynchronously and is tied to this fragment's lifecycle, so images may
            // appear after the method returns.
            Glide.with(this).load(imgPath).into(object.getImage());
            // The full-screen background and the channel and volume rocker backgrounds get no
            // padding. The four d-pad arrows get the larger 20sdp inset, and every other themed
            // image gets 7sdp.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is reused.
        context = getActivity();




        // The view hierarchy, listeners and irCodeMap are built only on the first call for this
        // fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must run after rootView is assigned, because both setupViews and applyTheme look
            // views up through rootView.
            setupViews();


            // IrEmitter.create is given the context set above; sendIrCode relies on this field
            // being non-null once clicks are possible.
            irEmitter = IrEmitter.create(context);


            // Queries the supported carrier frequency ranges; any exception here is swallowed, so
            // a failing query does not stop the view from being returned.
            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {


                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minF = range.getMinFrequency();
                        int maxF = range.getMaxFrequency();

                    }
                }

            } catch (Exception exception) {
            }
        }


        return rootView;
    }


    // Converts a Pronto hex code into "frequency,pulse,pulse,..." form; returns the input unchanged if it cannot be parsed.
    protected String buildPulseTimings(String irCodeTimings) {
        // Returned as-is when parsing fails, so a malformed code is stored unchanged and later
        // fails in sendIrCode's parse, ending in the error toast.
        String rc = irCodeTimings;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
            // remove calls would throw UnsupportedOperationException.
            List<String> l = new ArrayList(Arrays.asList(irCodeTimings.split(" ")));

            // The first header token is discarded without being checked.
            l.remove(0);
            double hz = 1000000L;
            // Second header token, read as hex, is the carrier period in units of 0.241246 µs; it
            // is used both for the frequency and to scale every duration below.
            int rf = Integer.parseInt(l.remove(0), 16);
            double frequency = hz / (rf * 0.241246);


            // The last two header tokens are dropped without being read, so every remaining token
            // is treated as a duration no matter what those counts say.
            l.remove(0);
            l.remove(0);

            for (int i = 0; i < l.size(); i++) {
                double rc2 = Integer.parseInt(l.get(i), 16);
                // Each value is a count of carrier cycles. It becomes microseconds through the
                // period of the frequency above, rf * 0.241246 µs, truncated below. For example,
                // with 0x0067, 0x18 (24) becomes 596, 0x2F (47) becomes 1167 and 0x5E (94) becomes
                // 2335.
                rc2 = rc2 * rf * 0.241246;
                String res = String.valueOf((int) rc2);
                // Replaces the hex token in place, so the list keeps the same length and order as
                // the input pairs.
                l.set(i, res);
            }


            // Inserted at index 0 so sendIrCode can take element 0 as the frequency and the rest
            // as the pattern.
            String ufreq = String.valueOf((int) frequency);
            l.add(0, ufreq);
            // Cleared only after every value has parsed; an exception earlier leaves rc holding
            // the original input.
            rc = "";

            for (String i : l) {
                // Leaves a trailing comma after the last value, which sendIrCode's split ignores.
                rc += i + ",";
            }
        } catch (Exception e) {

        }
        return rc;
    }

    /**
     * Public entry point for one key press. It vibrates for 100 ms after sending, whether or not a
     * signal went out or an error toast was shown.
     */
    public void pressKey(int viewId) {
        try {
            // sendIrCode already catches its own exceptions, so this outer catch only adds a guard
            // around the call.
            sendIrCode(viewId);
        } catch (Exception ex) {

        }

        // The vibrator service comes from the fragment's context field, so this needs onCreateView
        // to have run.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect; older releases use the long-duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case except the numpad sends the clicked view's own id, which matches the key used
        // when filling irCodeMap; ids not listed fall through and do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.b_buttton:

                pressKey(R.id.b_buttton);


                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);


                break;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);


                break;
            case R.id.btn_five:
                pressKey(R.id.btn_five);


                break;
            case R.id.btn_four:
                pressKey(R.id.btn_four);


                break;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);


                break;
            case R.id.btn_one:
                pressKey(R.id.btn_one);


                break;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);


                break;
            case R.id.btn_six:
                pressKey(R.id.btn_six);


                break;
            case R.id.btn_three:
                pressKey(R.id.btn_three);


                break;
            case R.id.btn_two:
                pressKey(R.id.btn_two);


                break;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);


                break;

            case R.id.button_down:
                pressKey(R.id.button_down);


                break;
            case R.id.button_left:
                pressKey(R.id.button_left);


                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);


                break;
            case R.id.button_right:
                pressKey(R.id.button_right);


                break;
            case R.id.button_up:
                pressKey(R.id.button_up);


                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);


                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);


                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);


                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);


                break;
            case R.id.index:
                pressKey(R.id.index);


                break;
            case R.id.menu:
                pressKey(R.id.menu);


                break;
            case R.id.mute:
                pressKey(R.id.mute);


                break;
            // Toggles panels only; no signal is sent and pressKey is not called, so there is no
            // vibration either.
            case R.id.numpad_buttton:

                // isShown is true only when the panel and all its ancestors are visible, so a
                // hidden ancestor also sends control to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands; any
                        // exception while applying them is ignored, and the visibility changes
                        // still take effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }

                break;
            case R.id.power:
                pressKey(R.id.power);


                break;
            case R.id.r_buttton:

                pressKey(R.id.r_buttton);


                break;
            case R.id.voldown:
                pressKey(R.id.voldown);


                break;
            case R.id.volup:

                pressKey(R.id.volup);


                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);


                break;

        }

    }
}
