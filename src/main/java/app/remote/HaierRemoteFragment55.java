/*
 * Runs a TV remote screen as an Android fragment. It inflates a button layout, can reskin it from
 * PNG files in the app's files directory, and sends an infrared pattern when a key is tapped.
 * During view creation, initViews fills a table that maps each key's view id to a comma-separated
 * string built by convertIrCode from space-separated hex words. The emitter is created after that.
 * A click goes from onClick to pressKey, and then to transmitIr, which splits the stored string
 * into a carrier frequency and a duration array for the emitter; pressKey then vibrates. The
 * cached root view, the host activity's context, the code table and the emitter are shared by all
 * of these, so onCreateView must run before any click is handled.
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
 * Fragment that registers itself as the click listener for every key, so onClick can dispatch on
 * the view id. Each id doubles as the key into irCodes.
 */
public class HaierRemoteFragment55 extends Fragment implements View.OnClickListener {
    /**
     * Key views looked up from rootView in initViews. Each one with an IR entry is routed through
     * pressKey under its own view id.
     */
    ImageView power;
    ImageView voldown;
    ImageView volup;
    ImageView chanelUp;
    ImageView chanelDown;
    ImageView mute;
    ImageView btnAv;
    ImageView chanelList;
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
    ImageView menu;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;

    //layouts
    LinearLayout mdTopLayout;
    /**
     * The two panels that the numpad_buttton key swaps between. At most one of them is made
     * visible by each toggle in onClick.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout mdNumbersLayout;

    /**
     * Host activity captured in onCreateView. Every toast, preference read, file path and vibrator
     * lookup in this class goes through it, so it must be set before initViews runs.
     */
    Context context;

    /**
     * Raw SparseArray keyed by view id. Each value is the String returned by convertIrCode, which
     * is why transmitIr turns the untyped result of get back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created once in onCreateView after initViews. transmitIr reads it on every key press to
     * check for hardware and to send.
     */
    IrEmitter irTransmitter;

    /**
     * Inflated layout kept across onCreateView calls, so a later call returns this same view
     * instead of inflating and wiring a new one.
     */
    View rootView;

    /**
     * Dialog that transmitIr shows when the device reports no IR emitter.
     */
    ExitDialog unsupportedHandler;

    /**
     * Prepares the view once per inflation. It builds the dialog, optionally applies a theme,
     * binds the views, hides the top bar, fills the code table and attaches listeners. It depends
     * on rootView and context being set already, and onCreateView does that before calling it.
     */
    private void initViews() {

        // Built with the host activity, so this needs the fragment to be attached, which holds
        // inside onCreateView.
        unsupportedHandler = new ExitDialog(getActivity());

        // The theme is applied only when the stored folder preference differs from the "default"
        // sentinel. applyTheme looks up its own views from rootView, so it can run before the
        // field bindings below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        //initializing ids
        power = (ImageView) rootView.findViewById(R.id.power);
        voldown = (ImageView) rootView.findViewById(R.id.voldown);
        volup = (ImageView) rootView.findViewById(R.id.volup);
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

        // The three layout containers are bound alongside the keys. Only the top layout is changed
        // here; the other two are toggled later in onClick.
        mdTopLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        mdNumbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menu = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden unconditionally for this layout, whatever theme is active.
        mdTopLayout.setVisibility(View.GONE);

        // Every code is converted once here, so each click only splits a ready string. If an entry
        // fails to convert, convertIrCode returns it unchanged, and the failure only shows when
        // that key is pressed, as a parse error inside transmitIr.
        irCodes =  new SparseArray();
        // Most entries share the same header words. convertIrCode keeps only the second word as
        // the frequency value and discards the first, third and fourth, so each key differs only
        // in its duration words.
        irCodes.put(R.id.voldown, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.volup, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.chanel_up, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.mute, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_av, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        // This entry has a different second word, so its frequency and every duration scale by
        // that value, not by the one used in the neighbouring entries.
        irCodes.put(R.id.chanel_list, convertIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.btn_one, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 046B"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.power, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.menu, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043A"));

        // In the r_buttton, g_buttton, y_buttton and b_buttton entries, the third and fourth words
        // are nonzero. convertIrCode still drops them, so every remaining word, including the
        // later trailing groups, is sent as one flat duration list.
        irCodes.put(R.id.r_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // The direction and ok keys use the same header as the volume and digit entries. They are
        // stored under the same ids that applyTheme pads for the theme.
        irCodes.put(R.id.button_up, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));
        irCodes.put(R.id.button_left, convertIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.button_right, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.button_down, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F2"));
        irCodes.put(R.id.button_ok, convertIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));

        //setting onclickListeners
        power.setOnClickListener(this);
        // numpad_buttton is the only listened-to key without an irCodes entry. onClick handles it
        // separately, so pressKey is never reached for it.
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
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
     * Sends the stored pattern for one view id. The string "f,d1,d2,...," is split on commas. The
     * first field becomes the carrier frequency and the rest become the int durations passed to
     * the emitter. Any failure ends in the same long toast instead of propagating, so pressKey
     * still vibrates afterwards.
     */
    private void transmitIr(int button) {
        try{
            // Checked on every press rather than cached. Without hardware, the code never reaches
            // the parse and the unsupported dialog opens instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id missing from the table yields "null" here. The split then gives a single
                // field, irData gets length 0, and parsing "null" throws NumberFormatException,
                // which lands in the generic catch and shows the toast.
                String code = String.valueOf(irCodes.get(button));
                // String.split drops trailing empty strings, so the trailing comma added by
                // convertIrCode leaves no empty last field. "40244,2385,596," splits into three
                // fields.
                String rawIRData[] = code.split(",");
                // One slot fewer than the fields, because field 0 is the frequency. For the
                // three-field example, irData is {2385, 596}.
                int irData[] = new int[rawIRData.length - 1];
                for (int i = 0; i < irData.length; i++) {
                    irData[i] = Integer.parseInt(rawIRData[i + 1]);
                }
                // The frequency goes through the same Integer.parseInt as the durations. A string
                // left in its unconverted, space-separated form fails here or in the loop above.
                irTransmitter.transmit(Integer.parseInt(rawIRData[0]), irData);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        }catch (NullPointerException e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themable ImageView with a file base name, then loads filesDir/<theme
     * folder>/<name>.png into it with Glide and resets its padding. The names must match the PNG
     * names inside the theme folder, or Glide has no file to load for that view.
     */
    private void applyTheme() {
        // Several entries point at separate *_bg views behind the keys, not at the key views
        // themselves. Theming those leaves the key icons unchanged, while the direction, ok and
        // digit entries reskin the key view directly.
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject modelObject : list) {
            // The folder preference read here falls back to "/" rather than "default". initViews
            // only calls this method when the stored value is not "default", so the fallback
            // matters only if the preference is missing.
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // The folder itself is opened only to list its contents.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

            // listFiles returns null when the path is not a readable directory. The null check
            // stops that case from throwing, and the loop only logs names.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    Log.d("files", f.getName());
                }
            }
            // Tied to this fragment's lifecycle through Glide.with(this). The load runs
            // asynchronously, so a missing PNG does not stop the remaining views from being
            // processed.
            Glide.with(this).load(imagePath).into(modelObject.getImage());
            // Full-size backgrounds keep their layout padding. Every other themed view gets an
            // inset so the loaded image sits inside its bounds.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                // The four arrow images get the larger 20sdp inset on all sides. dpad_background,
                // button_ok and all other keys get 7sdp.
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Sets up the view only on the first call. rootView is cached, so later calls return the same
     * view and skip both initViews and emitter creation, which keeps the code table and listeners
     * from the first setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every call, because the host activity can differ between calls even when the
        // cached view is reused.
        context = getActivity();
        if (rootView == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            //init views
            initViews();

            //init Ir stuff
            // Created after initViews. Clicks cannot arrive before this method returns the view,
            // so transmitIr normally finds it set.
            irTransmitter = IrEmitter.create(context);

            try {
                if (irTransmitter.hasIrEmitter()) {
                }
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        int i = range.getMinFrequency();
                        int i1 = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // The same instance is returned on every call after the first.
        return rootView;
    }
    /**
     * Converts space-separated four-digit hex words into "frequency,duration,...,". Word 1 is
     * discarded, word 2 is the frequency value, and words 3 and 4 are discarded. Each remaining
     * word times the carrier period (frequency value × 0.241246 µs), truncated, becomes a duration.
     * Example: "0000 0067 0000 000D 0060 0018 ..." gives 0x67 = 103, and 1000000 / (103 ×
     * 0.241246) ≈ 40244. Then 0x60 = 96 → 2385 and 0x18 = 24 → 596 (× 24.848), so the result
     * starts "40244,2385,596,". The result is assigned only after every word parses. A
     * parse error, or a string shorter than four words, returns the input unchanged.
     */
    protected String convertIrCode(String irCode) {
        // Any exception, including one from a string with fewer than four words (ccf.remove on an
        // empty list), lands in the empty catch. The method then returns its argument as given.
        try {
            List<String> ccf;
            int freq;
            int gap;
            String everything = "";
            // Arrays.asList returns a fixed-size list whose remove throws
            // UnsupportedOperationException. Copying it into an ArrayList allows the header words
            // to be removed in place.
            ccf = new ArrayList<>(Arrays.asList(irCode.split(" ")));
            ccf.remove(0);
            // Parsed as hex, so "0067" becomes 103. This is the only header word kept.
            freq = Integer.parseInt(ccf.remove(0), 16);
            ccf.remove(0);
            ccf.remove(0);
            // Converted in place, so after the loop the list holds only decimal duration strings
            // in the same order as the input words.
            for (int i = 0; i < ccf.size(); i++) {
                gap = Integer.parseInt(ccf.get(i), 16);
                // carrier cycle count to microseconds, at freq * 0.241246 µs per cycle, truncated
                gap = (int) (gap * freq * 0.241246);
                ccf.set(i, Integer.toString(gap));
            }
            // The frequency is inserted at the front after the loop, so it is not scaled as a
            // duration. Integer division by the product truncates toward zero.
            ccf.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Concatenation leaves a trailing comma, which transmitIr tolerates because split
            // discards the empty last field.
            for (String s : ccf) {
                everything += s + ",";
            }
            irCode = everything;
        } catch (Exception e) {
        }
        // On success this is the converted text; on failure it is the untouched input.
        return irCode;
    }

    /**
     * Sends the key and then always vibrates for 100 ms, whether the send worked, showed the
     * dialog or raised a toast.
     */
    public void pressKey(int keyID) {
        try {
            // transmitIr already catches its own exceptions, so this wrapper only matters if
            // something escapes those handlers.
            transmitIr(keyID);
        } catch (Exception e) {
        }
        // Depends on context from onCreateView. A click is only possible once the view has been
        // returned, so context is set by then.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older devices use the deprecated millisecond
        // overload with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Maps each key's view id to pressKey with that same id. The id is then the lookup key into
     * irCodes, so a new key needs a layout id, an irCodes entry, a listener and a case here.
     */
    @Override
    public void onClick(View view) {
        // Uses the constant R.id values as case labels. This compiles only while those ids are
        // final constants, which holds in an application module.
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Toggles between the up/down panel and the numbers panel. isShown is true only if the
            // view and all its ancestors are visible and it is attached, so if an ancestor is
            // hidden the else path runs.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations are static fields of another class and may be null. Any
                    // failure is swallowed, so the visibility change itself always happens.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        mdNumbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    mdNumbersLayout.setVisibility(View.VISIBLE);
                    // Returns early, so the fall-through code below, which shows the up/down
                    // panel, only runs when that panel was not shown.
                    return;
                }
                // Makes the up/down panel visible and hides the numbers panel, the reverse of the
                // branch above.
                buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                mdNumbersLayout.setVisibility(View.GONE);
                try {
                    buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    mdNumbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                } catch (Exception e) {

                }
                break;

            // Any other id, including views not listed here, is ignored.
            default:
                break;
        }
    }
}
