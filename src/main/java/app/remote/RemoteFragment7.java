/*
 * Shows a TV remote-control screen whose buttons send infrared signals through the device's IR
 * emitter and play a short vibration on each press. onCreateView inflates the layout once, and
 * initViews does the setup: it may skin the layout with theme images from app storage, binds the
 * buttons, and fills irCodes, which maps each button's view id to a comma-separated pattern that
 * buildIrPattern produces from a space-separated hex word string. A click goes onClick →
 * onKeyPressed → transmitIr, which looks up the pattern, splits it into a carrier frequency and
 * durations, and hands them to IrEmitter. The numpad button does not transmit; it swaps the arrow
 * panel and the digit panel. irTransmitter is created after initViews, so no IR call may run
 * during view setup.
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
 * Acts as the single click listener for every remote button. rootView is kept across view
 * re-creation, so the setup in initViews runs once per fragment instance.
 */
public class RemoteFragment7 extends Fragment implements View.OnClickListener {

    /**
     * Length in milliseconds of the haptic pulse played after each key press; it is not passed to
     * the IR transmission.
     */
    private static final int IR_TRANSMIT_DURATION = 100;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree,
            btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, menuButton,numpadButton,
            rButton, gButton, yButton, bButton, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;
    LinearLayout topLayout;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    ExitDialog unsupportedNotifier;
    /**
     * Maps a button's layout id to its converted pattern "frequency,duration,duration,...,". It is
     * filled once in initViews and read only by transmitIr. The raw type means values come back as
     * Object.
     */
    SparseArray irCodes;
    /**
     * Stays null until onCreateView creates it after initViews; a transmitIr call before then ends
     * in the NullPointerException handler.
     */
    IrEmitter irTransmitter;
    View rootView;
    /**
     * Reassigned on every onCreateView; used for preferences, file paths, toasts and the vibrator
     * service.
     */
    Context context;

    /**
     * Must run after rootView is inflated, because every view lookup goes through it. The steps
     * run in this order: theme, view lookup, code table, listeners.
     */
    private void initViews() {

        // Shown by transmitIr when the device reports no IR emitter.
        unsupportedNotifier = new ExitDialog(getActivity());

        // getString falls back to "default" when no folder is stored, so theme images load only
        // after some other folder name has been saved.
        if (!AppPrefs.getInstance()
                .getString("theme_pref_folder", "default", context)
                .equals("default")) {
            applyTheme();
        }
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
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

        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top strip is hidden on this remote whatever the theme.
        topLayout.setVisibility(View.GONE);

        // Keys are layout ids, so onClick can pass view.getId() straight through. numpad_buttton
        // has no entry because it only toggles panels.
        irCodes = new SparseArray();
        // Each string is converted once here, not on every press. A string that fails to parse is
        // stored in its raw form; it later fails in transmitIr and shows the error toast.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));

        // This entry and button_ok use a different second header word (006C, 006B), so
        // buildIrPattern derives a different carrier for them. 108 gives 38380 and 107 gives
        // 38739, against 38028 for 006D.
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // Every view registered here has a matching case in onClick. A view left out of this list
        // never reaches onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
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
     * Turns the stored pattern for id into a carrier frequency and a duration array, then
     * transmits. Any exception is caught here and ends in a toast, so onKeyPressed still goes on
     * to vibrate.
     */
    private void transmitIr(final int id) {
        try {
            if (irTransmitter.hasIrEmitter()) {

                // For an id with no entry, String.valueOf yields "null". That gives an empty
                // duration array and then a NumberFormatException at the frequency parse, which
                // reaches the generic handler.
                String hexStr = String.valueOf(irCodes.get(id));
                // String.split drops the trailing empty piece left by the final comma.
                // "38028,894,894," gives ["38028", "894", "894"].
                String[] hexStrings = hexStr.split(",");
                // The first piece is the frequency, so the duration array is one shorter than the
                // pieces: "38028,894,894," gives [894, 894].
                int[] hexArray = new int[hexStrings.length - 1];
                for (int i = 0; i < hexArray.length; i++) {
                    hexArray[i] = Integer.parseInt(hexStrings[i + 1]);
                }
                // A raw hex string that buildIrPattern could not convert has no commas, so it
                // arrives here as one piece and Integer.parseInt throws.
                irTransmitter.transmit(Integer.parseInt(hexStrings[0]), hexArray);
            } else {
                // Without an emitter nothing is sent; the user sees the dialog and the log records
                // it.
                unsupportedNotifier.show();
                Log.e("LOG", "not supported options");
            }
        } catch (NullPointerException e) {
            // Both handlers show the same toast. A null irTransmitter is one way to get here.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }


    /**
     * For each themed element, loads the image named after it from the folder stored under
     * "theme_pref_folder" in app files into the paired ImageView, then sets its padding. Some
     * entries target background views (ids ending in _bg), while the d-pad and digit entries
     * target the clickable buttons themselves. It uses rootView directly, so it works before
     * initViews assigns the button fields.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        arrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject md_ThemeModelObject = (MD_ThemeModelObject) it.next();
            // With a stored folder "dark" and the name "power", this builds filesDir +
            // "/dark/power.png".
            String str = context.getFilesDir() + "/" + AppPrefs.getInstance()
                    .getString("theme_pref_folder", "/", context) + "/" + md_ThemeModelObject.getName() + ".png";
            // The directory listing is only logged, and it is repeated for every element.
            // listFiles returns null for a missing folder, and the null check keeps the loop from
            // throwing.
            File[] listFiles = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance()
                    .getString("theme_pref_folder", "/", context)).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads asynchronously and returns without waiting for the file, so a missing
            // image does not throw at this line.
            Glide.with(this).load(str).into(md_ThemeModelObject.getImage());
            // The three full-size backgrounds keep whatever padding the layout gave them.
            if (!(md_ThemeModelObject.getName().equals("theme_bg_iv") || md_ThemeModelObject.getName()
                    .equals("ch_updown_background") || md_ThemeModelObject.getName().equals("vol_updown_back"))) {
                // The four d-pad arrows are inset by 20sdp on every side; all other elements by
                // 7sdp.
                if (md_ThemeModelObject.getName().equals("button_up") ||
                        md_ThemeModelObject.getName().equals("button_right") ||
                        md_ThemeModelObject.getName().equals("button_down") ||
                        md_ThemeModelObject.getName().equals("button_left")) {
                    md_ThemeModelObject.getImage()
                            .setPadding((int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    md_ThemeModelObject.getImage()
                            .setPadding((int) getResources().getDimension(R.dimen._7sdp),
                                    (int) getResources().getDimension(R.dimen._7sdp),
                                    (int) getResources().getDimension(R.dimen._7sdp),
                                    (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and sets up the view only on the first call; later calls return the cached rootView
     * with its listeners and codes intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed before the null check, so a re-created view still gets the current context
        // even when setup is skipped.
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews. The emitter queries that follow are wrapped, so a failing
            // query on a device without IR does not stop the view from being returned.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception ignored) {
            }
            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return rootView;
    }

    /**
     * Converts a hex word string into "frequency,duration,...," text. It drops the first word,
     * reads the second as the carrier word, drops two count words, scales every remaining word to
     * microseconds, prepends the frequency in Hz and joins with commas. On any exception it
     * returns s unchanged.
     */
    protected String buildIrPattern(String s) {
        // Fallback result if parsing throws part-way through.
        String finalHex = s;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            // remove would throw UnsupportedOperationException.
            List<String> pattern = new ArrayList<>(Arrays.asList(s.split(" ")));
            pattern.remove(0); //"0000"
            int freq = Integer.parseInt(pattern.remove(0), 16); //frequency;
            // The two count words are not checked against the words that follow; every word after
            // the fourth is converted.
            pattern.remove(0); //seq1;
            pattern.remove(0); //seq2;
            // Each remaining word becomes its hex value times the carrier period, freq * 0.241246
            // µs, truncated. With 006D, 0022 (34) becomes 894, 0044 (68) becomes 1788, and 0A40
            // (2624) becomes 69000.
            for (int i = 0; i < pattern.size(); i++) {
                pattern.set(i, Integer.toString((int) (Integer.parseInt(pattern.get(i), 16) * freq * 0.241246)));
            }
            // Carrier in Hz. With 006D = 109, the period is 109 * 0.241246 ≈ 26.2958 µs and
            // 1000000 / 26.2958 truncates to 38028. A carrier word of 0000 divides by zero in
            // double arithmetic, and the int cast turns Infinity into Integer.MAX_VALUE.
            int switchFreq = (int) (1000000 / (freq * 0.241246));
            pattern.add(0, Integer.toString(switchFreq)); //add frequency
            // Every piece, the frequency included, is followed by a comma, so a converted result
            // always ends in ","; transmitIr relies on split dropping that empty tail.
            finalHex = "";
            for (String p : pattern) {
                finalHex += p + ",";
            }
        } catch (Exception ignored) {
        }
        return finalHex;
    }

    /**
     * Sends the code for buttonId and then vibrates. transmitIr handles its own errors, so the
     * vibration plays whether or not anything was sent.
     */
    public void onKeyPressed(int buttonId) {


        try {
            transmitIr(buttonId);

        } catch (Exception ignored) {
        }


        // The cast assumes the vibrator service is present; the pulse length comes from
        // IR_TRANSMIT_DURATION.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect needs API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrate using VibrationEffect
            VibrationEffect effect = VibrationEffect
                    .createOneShot(IR_TRANSMIT_DURATION, VibrationEffect.DEFAULT_AMPLITUDE);
            v.vibrate(effect);
        } else {
            // Vibrate using the deprecated method
            v.vibrate(IR_TRANSMIT_DURATION);
        }

    }

    /**
     * Passes each clicked button's id unchanged to onKeyPressed; ids without a case are ignored.
     * numpad_buttton is the one case that does not transmit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
                break;

            // Swaps the arrow panel and the digit panel, so after each press exactly one of the
            // two is visible.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    // The animations come from static fields of MD_Select_tv_Brands. Any exception
                    // from them is swallowed, so the visibility swap still completes.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the animation for the view's next draw, while
                        // startAnimation starts it at once.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    }
                    catch (Exception e) {}

                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverses the first branch: arrows back in, digits out, with the fade
                    // directions swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }
                    catch (Exception e) {}

                }
                break;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;

            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;

        }
    }
}
