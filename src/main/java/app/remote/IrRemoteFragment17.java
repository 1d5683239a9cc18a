/*
 * Shows a TV remote layout and sends an infrared code for each button press. onCreateView inflates
 * the layout once and keeps it in rootView. initViews then optionally reskins views from image
 * files, registers this fragment as click listener on each button field, and fills irCodes with a
 * pattern per button id; buildIrPattern turns each pattern from space-separated hex words into a
 * comma-separated frequency and duration list. A click reaches onClick, which either swaps the
 * arrow pad and the number pad or calls pressKey. pressKey hands the id to sendIr, which splits
 * the stored string and transmits it through IrEmitter when the device has an emitter, then
 * vibrates for 100 ms.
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
 * context is set and every view field is filled during onCreateView, so none of the fields may be
 * used before the first onCreateView call has returned.
 */
public class IrRemoteFragment17 extends Fragment implements View.OnClickListener {

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;
    ImageView menuButton;
    ImageView numpadButton;
    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    LinearLayout topLayout;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Refreshed from getContext() on each onCreateView, even when the cached rootView is returned.
     */
    Context context;
    /**
     * Raw SparseArray keyed by the same R.id values that onClick switches on; each value is the
     * String produced by buildIrPattern, and get returns it as Object, so sendIr converts it back
     * with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after initViews has run; clicks cannot arrive before that, so
     * sendIr always finds it set during normal use.
     */
    IrEmitter irTransmitter;
    /**
     * Shown by sendIr when hasIrEmitter reports no emitter, instead of attempting a transmit.
     */
    ExitDialog unsupportedHandler;
    /**
     * Kept across onCreateView calls so the layout, listeners and IR table are built once per
     * fragment instance and the same view is returned afterwards.
     */
    View rootView;

    private void initViews() {
        unsupportedHandler = new ExitDialog(getActivity());
        // A missing preference reads as "default" here, so applyTheme only runs when a theme
        // folder name has been stored; it uses rootView directly, which is why rootView must be
        // inflated before initViews.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = rootView.findViewById(R.id.btn_one);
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
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // This remote never shows the top layout; it is hidden on every initialization.
        topLayout.setVisibility(View.GONE);


        // Every pattern is converted once here rather than on each press. numpad_buttton has no
        // entry because onClick only uses it to swap layouts, never to transmit.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0044 0022 0A40"));

        // All buttons route to onClick, which dispatches on the view id; numpad_buttton is
        // included so it can toggle the pads.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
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
     * Takes a view id, looks up its converted pattern and transmits it. Failures never propagate:
     * each exception ends in a toast, and a missing emitter shows the exit dialog instead.
     */
    private void sendIr(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // The converted string ends in a comma, and split drops trailing empty strings, so
                // values holds the frequency followed only by durations. An id with no entry
                // yields the text "null", whose parse throws and lands in the toast branch.
                String[] values = String.valueOf(irCodes.get(key)).split(",");
                // One slot fewer than values because values[0] is the carrier frequency, not a
                // duration.
                int[] pattern = new int[values.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(values[i + 1]);
                }
                // If buildIrPattern had failed and left the hex text unchanged, values[0] would be
                // the whole space-separated string; parseInt then throws and the generic catch
                // shows the toast.
                irTransmitter.transmit(Integer.parseInt(values[0]), pattern);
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
     * Pairs each theme image name with the view that receives it, then loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide. For example, with a stored folder of "blue",
     * the power background comes from <filesDir>/blue/power.png.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        arrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject img : arrayList) {
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/",context) +"/"+img.getName()+ ".png";
            // The folder listing is only logged. listFiles returns null when the folder does not
            // exist, which the null check below covers.
            File[] files = new File(context.getFilesDir().toString() + "/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context)).listFiles();

            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }

            Glide.with(this).load(path).into(img.getImage());
            // The three full-size backgrounds keep their padding; every other themed view is inset
            // so its image sits inside the button area.
            if (!img.getName().equals("theme_bg_iv")&&!img.getName().equals("ch_updown_background")&&!img.getName().equals("vol_updown_back")){
                if (img.getName().equals("button_up")||img.getName().equals("button_right")||img.getName().equals("button_down")||img.getName().equals("button_left")){
                    // The four arrow views get the larger _20sdp inset on all sides; the remaining
                    // buttons fall to the _7sdp branch below.
                    img.getImage().setPadding((int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));

                }else {
                    img.getImage().setPadding((int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));

                }
            }


        }
    }

    /**
     * The first call inflates the layout, wires it up and creates the emitter. Later calls skip
     * all of that and return the same view, so any state set on the views persists across
     * re-creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews depends on rootView being inflated and on context being set, which is why
            // it follows those two steps.
            initViews();

            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter queries is swallowed here, so a failing probe never
            // prevents the view from being returned.
            try {
                irTransmitter.hasIrEmitter();
                boolean hasIrEmitter = irTransmitter.hasIrEmitter();

                if (hasIrEmitter) {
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

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // on a parse error the input is returned unchanged.
    protected String buildIrPattern(String pattern) {
        // irPatern is reassigned only after every word has converted, so any exception before that
        // point returns the original hex text.
        String irPatern = pattern;
        try {
            List<String> splitArrayList = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            // The leading word is discarded without being checked.
            splitArrayList.remove(0);
            // The second word, parsed as hex, sets the carrier unit used for both the frequency
            // and every duration below.
            int irFreq = Integer.parseInt(splitArrayList.remove(0), 16);
            // burst pair counts
            splitArrayList.remove(0);
            splitArrayList.remove(0);

            // The once and repeat sequences are converted as one list, and the counts removed
            // above are not used to split them. Example: with a word of 100, 0x10 (16) becomes 385.
            for (int i = 0; i < splitArrayList.size(); i++) {
                int part = Integer.parseInt(splitArrayList.get(i), 16);
                // Each carrier cycle lasts irFreq * 0.241246 µs; the product is truncated. The
                // largest word, 0xFFFF, gives 1,723,296 with 006D, which fits in an int.
                part = (int) (part * irFreq * 0.241246);
                splitArrayList.set(i, Integer.toString(part));
            }

            // With a second word of 006D (109), each cycle lasts 26.2958 µs and 1000000 / 26.2958
            // is about 38028.9, which the cast truncates to 38028.
            double dfreq = 1000000 / (irFreq * 0.241246);

            // Placed first so that sendIr can read it as values[0], ahead of the durations.
            splitArrayList.add(0, Integer.toString((int) dfreq));
            irPatern = "";
            for (String code : splitArrayList
            ) {
                // Every entry, including the last, is followed by a comma; sendIr depends on split
                // discarding that final empty field.
                irPatern = irPatern + code + ",";
            }

        } catch (Exception e) {
        }
        return irPatern;
    }


    /**
     * Vibration happens after every press, whether or not the transmit succeeded, because sendIr
     * already catches its own failures.
     */
    public void pressKey(int key) {

        try {
            sendIr(key);
        } catch (Exception e) {

        }
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26 (O); older devices use the deprecated duration
        // overload with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vib.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each transmitting case passes its own view id to pressKey, so the id must also be a key
        // in irCodes. A button id with no case here does nothing when clicked.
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

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;

            case R.id.button_left:
                pressKey(R.id.button_left);
                break;

            case R.id.button_up:
                pressKey(R.id.button_up);
                break;

            case R.id.button_right:
                pressKey(R.id.button_right);
                break;

            case R.id.button_down:
                pressKey(R.id.button_down);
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
                // Swaps between the arrow pad and the number pad without sending anything. isShown
                // also requires the ancestors to be visible, so if an ancestor is hidden the else
                // branch runs.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try{
                        // The shared animations come from static fields of MD_Select_tv_Brands.
                        // Any exception from them is ignored, and the visibility changes happen
                        // either way.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    }catch (Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    }catch (Exception e){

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
