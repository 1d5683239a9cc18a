/*
 * Drives an on-screen TV remote whose view is inflated once and then cached. At setup, each
 * button's view id is paired with an IR pattern string converted from hex words. A tap looks up
 * that string, splits it into a carrier frequency and a pulse array, hands both to the IR emitter,
 * and then vibrates briefly. When no emitter is present a dialog is shown instead of transmitting.
 * A stored theme folder name other than "default" makes the view load PNG images for buttons and
 * backgrounds from app storage, and one button carries no code and only swaps the up/down panel
 * with the number pad.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every view reference and the code table in instance fields, so setup, click routing and
 * transmission all work on the same shared state.
 */
public class HaierRemoteFragment45 extends Fragment implements View.OnClickListener {
    LinearLayout topLayout;
    /**
     * Created once in onCreateView, after setupViews has run; sendIrCode asks it whether an
     * emitter exists on every press.
     */
    IrEmitter irTransmitter;
    /**
     * Reassigned from getContext() on each onCreateView call and then used for preferences, file
     * paths, toasts and the vibrator service; it must be set before setupViews reads preferences.
     */
    Context context;
    /**
     * Built in setupViews with the hosting activity, and shown by sendIrCode whenever the device
     * reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;

    /**
     * Each view here and on the next line gets this fragment as its click listener in setupViews,
     * so onClick routes all of them by view id.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, upButton, leftButton, rightButton, downButton, okButton;
    ImageView menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Only one of these two panels is meant to be visible at a time; the numpad button swaps them.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Cached across onCreateView calls, so the layout is inflated and wired only the first time.
     */
    View rootView;
    /**
     * Maps a view id to the comma-separated frequency and duration string from parseIrCode; 29 ids
     * have entries and numpad_buttton has none.
     */
    SparseArray irCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is returned, because setupViews and
        // later clicks read this field.
        context = getContext();
        // When the fragment's view is recreated the same tree is returned, so the listeners, the
        // code table and the theme images from the first pass are reused rather than rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Needs rootView and context assigned first; the emitter is created only afterwards,
            // so nothing in setup may use irTransmitter.
            setupViews();
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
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

    /**
     * Order matters: the theme pass runs before the views are looked up and the listeners are set,
     * and each findViewById below assumes its id exists in activity_haier_1, since a null result
     * makes the matching setOnClickListener throw.
     */
    private void setupViews() {
        unsupportedNotifier = new ExitDialog(getActivity());


        // The theme applies only when the stored folder name differs from the literal "default";
        // with nothing stored, the getter's default makes this test false.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden unconditionally for this layout.
        topLayout.setVisibility(View.GONE);


        // Each string is converted once here, so a press only has to split the text and parse
        // decimal integers.
        irCodes = new SparseArray();

        // Keys are the same view ids that onClick passes to pressKey, so an id and its code must
        // stay paired; a malformed string makes parseIrCode return it unchanged, and that button
        // later ends in the error toast.
        irCodes.put(R.id.voldown, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.volup, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));


        irCodes.put(R.id.chanel_up, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));

        irCodes.put(R.id.chanel_down, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));

        irCodes.put(R.id.mute, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 09B7"));
        // Longer than the other entries, which does not matter to parseIrCode: it converts however
        // many words follow the first four.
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

        // Direction and OK keys go through the same table; the numpad view has no entry here.
        irCodes.put(R.id.button_up, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 09B7"));

        // All 30 image buttons, numpad_buttton included, send their taps to onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    // Turns a Pronto hex code into "frequency,duration,duration,...," form; on failure the input is returned as is
    protected String parseIrCode(String code) {
        // Keeping the input in tmp is what makes a failed parse return the original text, because
        // tmp is cleared only after every word has been parsed.
        String tmp = code;
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size and the next lines
            // remove and insert elements; words must be separated by single spaces, since a double
            // space yields an empty word that fails to parse.
            List<String> sep = new ArrayList<String>(java.util.Arrays.asList(code.split(" ")));
            // The first word is discarded unread.
            sep.remove(0);
            // The second word sets the carrier: frequency = 1000000 / (word * 0.241246). For a
            // word of 0068 hex (104), 104 * 0.241246 = 25.0896, which gives about 39857.15. A zero
            // word gives Infinity rather than an exception.
            double freq = 1000000 / (Integer.parseInt(sep.remove(0), 16) * 0.241246);
            // The third and fourth words are dropped without being read, so their values have no
            // effect, and every word after them becomes a duration in one flat list.
            sep.remove(0);
            sep.remove(0);
            // Each remaining word is a count of carrier periods, 1000000 / freq µs each; the
            // product is truncated.
            for (int i = 0; i < sep.size(); i++)
                sep.set(i, Integer.toString((int) (Integer.parseInt(sep.get(i), 16) * 1000000.0 / freq)));
            // Continuing the example, a duration word 0010 (16) gives 16 * 1000000 / 39857.15 ≈
            // 401.43, stored as 401. The frequency, truncated to 39857, is inserted first, so the
            // output begins "39857,401,".
            sep.add(0, Integer.toString((int) freq));
            // A successful result always ends with a trailing comma, and String.split in
            // sendIrCode discards the trailing empty piece.
            tmp = "";
            for (String s : sep)
                tmp += s + ",";
        } catch (Exception e) {
        }
        return tmp;
    }

    /**
     * Sends the code for a view id and then vibrates for 100 ms. The vibration happens even when
     * there is no emitter or the send failed, because sendIrCode handles those cases itself and
     * this catch only absorbs anything that escapes.
     */
    public void pressKey(int button) {
        try {
            sendIrCode(button);
        } catch (Exception ex) {

        }

        // Uses the context captured in onCreateView; API 26 and later take the one-shot
        // VibrationEffect form, while older versions use the duration-only call.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Emitter presence is checked on every press, and when it is absent the dialog is shown
     * instead of transmitting.
     */
    private void sendIrCode(int button) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which fails to parse
                // below and ends in the error toast rather than a crash.
                String tmp = String.valueOf(irCodes.get(button));
                String[] pattern = tmp.split(",");
                // The first field is the carrier frequency, so the pulse buffer holds one element
                // fewer; for "39857,401,401," the buffer is {401, 401}.
                int[] buffer = new int[pattern.length - 1];
                for (int i = 0; i < pattern.length - 1; i++)
                    buffer[i] = Integer.parseInt(pattern[i + 1]);
                // Frequency and durations are passed exactly as parseIrCode produced them: the
                // frequency truncated to an int, and each duration derived from the carrier period
                // in microseconds.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), buffer);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException ex) {
            // Both catch branches show the same toast; any parse failure lands in one of them
            // before transmit is reached, so nothing is sent.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs a file base name with the view that should display it, then loads filesDir/theme
     * folder/name.png into each view with Glide and sets padding by view kind.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<MD_ThemeModelObject>();
        // Several names point at *_bg views rather than at the clickable button ids, so those
        // images land on background views; every name must match a PNG file name in the theme
        // folder.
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

        // The whole-screen background is themed too and, like the two rocker backgrounds, gets no
        // padding below.
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject themeModelObject : arrayList) {
            // The preference default here is "/" rather than "default", but this method runs only
            // after setupViews has seen a non-default value, so this default is not reached on
            // that path.
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            // The folder is listed on every pass only to log each file name; the listing does not
            // change which path is loaded, and a missing folder returns null, which the check
            // below skips.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = dir.listFiles();

            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }

            // Glide.with(this) ties each load to this fragment's lifecycle.
            Glide.with(this).load(imgPath).into(themeModelObject.getImage());
            // The three background views keep their layout padding; the four direction arrows get
            // _20sdp on every side, and all other views, dpad_background and button_ok included,
            // get _7sdp.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float and the cast truncates, so 52.5
                    // becomes 52.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Routes each tap by view id: every handled id except numpad_buttton is passed unchanged to
     * pressKey, which looks up the same id in irCodes, and ids without a case do nothing. The case
     * labels need the R.id fields to be compile-time constants.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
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
            case R.id.power:
                pressKey(R.id.power);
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
                // Toggles between the up/down buttons panel and the number pad
                if (upDownLayout.isShown()) {
                    // The panel is hidden before its fade-out starts, and setAnimation on the
                    // number pad only attaches the fade-in rather than starting it.
                    upDownLayout.setVisibility(View.GONE);
                    // Anything thrown while animating is swallowed, so the panel swap still
                    // completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In the reverse direction both visibilities are set before the animations are
                    // attached.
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
            // Direction and OK keys are sent the same way as every other coded button.
            case R.id.button_up:
                pressKey(R.id.button_up);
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
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;


        }
    }

}
