/*
 * Shows a TV remote-control screen and sends an infrared pattern for each button press through the
 * device's IR emitter. onCreateView inflates the layout once and calls initViews, which looks up
 * the buttons, optionally skins them with theme images from app storage, builds a table from view
 * id to converted code, and registers this fragment as the click listener. onClick sends each
 * button id to pressKey, which calls sendIrCode to look the id up in that table and transmit it,
 * then vibrates. Codes are written as Pronto hex strings; buildIrCode turns each into a
 * comma-separated frequency-and-durations string that sendIrCode splits back into numbers. One
 * extra button swaps the arrow-pad panel for the number panel.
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

public class HaierRemoteFragment9 extends Fragment  implements View.OnClickListener {
    /**
     * Inflated once and kept across onCreateView calls, so a later call returns the same view tree
     * and initViews does not run again.
     */
    View rootView;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;

    ImageView menuButton;

    ImageView muteButton;
    ImageView avButton;
    ImageView indexButton;
    ImageView rButton;
    ImageView gButton;
    ImageView bButton;
    ImageView yButton;
    /**
     * Taken from getContext on every onCreateView call and used for preferences, file paths,
     * toasts and the vibrator service.
     */
    Context context;
    /**
     * Created in onCreateView after initViews, so it is set before any click can reach sendIrCode.
     */
    IrEmitter irEmitter;
    /**
     * Maps a button's view id to the comma-separated string from buildIrCode. The raw SparseArray
     * returns Object, which sendIrCode turns back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog exitDialog;
    ImageView channelListButton;
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView numpadButton;

    /**
     * The numpad button toggles these two panels in onClick so that only one of them is visible at
     * a time.
     */
    RelativeLayout upDownButtonsLayout, numbersLayout;
    LinearLayout topLayout;

    private void initViews() {
        exitDialog = new ExitDialog(getActivity());

        // Theme images load only when the stored theme folder name is something other than the
        // "default" marker. applyThemeImages does its own view lookups, so it can run before the
        // fields below are assigned.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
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
        upDownButtonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        topLayout.setVisibility(View.GONE);

        /*start of ir codes*/

        irCodes = new SparseArray();
        // Each key is the same view id that onClick passes to pressKey, so a button with no entry
        // here cannot transmit. The numpad button has no entry because it only switches panels.
        // Codes are converted once here rather than on every press.
        irCodes.put(R.id.voldown, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.volup, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_up, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_down, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.mute, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.btn_av, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.chanel_list, buildIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, buildIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_one, buildIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.btn_two, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.btn_three, buildIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.btn_four, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.btn_five, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.btn_six, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.btn_seven, buildIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.btn_eight, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.btn_nine, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.btn_zero, buildIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.power, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));

        irCodes.put(R.id.menu, buildIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));
        irCodes.put(R.id.r_buttton, buildIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, buildIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, buildIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, buildIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.button_up, buildIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button_left, buildIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button_right, buildIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button_down, buildIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button_ok, buildIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));


        // Every button listed here reports to onClick on this fragment; a button left out would
        // never send its code.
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
     * Reads the carrier frequency from the first comma-separated field and the pulse durations
     * from the rest. Java's split drops the trailing empty field left by buildIrCode's final
     * comma, so the array holds exactly the frequency plus the durations.
     */
    private void sendIrCode(int key) {
        try {
            if (irEmitter.hasIrEmitter()) {
                // If the id has no entry, get returns null and String.valueOf gives "null", which
                // fails to parse below. The same happens to a code that buildIrCode left
                // unconverted, since space-separated hex does not parse as one decimal number.
                // Both cases end in the generic catch and a toast.
                String[] pattern = String.valueOf(irCodes.get(key)).split(",");
                // One shorter than the split array because index 0 holds the carrier frequency,
                // not a duration.
                int[] newPattern = new int[pattern.length - 1];
                for (int i = 0; i < newPattern.length; i++) {
                    newPattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // Passes the Hz figure and the microsecond durations exactly as buildIrCode
                // produced them, in their original order.
                irEmitter.transmit(Integer.parseInt(pattern[0]), newPattern);
            } else {
                // With no emitter nothing is sent; the method logs and opens the exit dialog
                // instead.
                Log.e("LOG", "not supported options");
                exitDialog.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each asset name with the view it skins. The name is both the PNG file name in the
     * theme folder and the key that decides the padding below. Several entries target separate
     * background views (the _bg ids) rather than the clickable buttons.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> objects = new ArrayList<>();
        objects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        objects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        objects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        objects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        objects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        objects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        objects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        objects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        objects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        objects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        objects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        objects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        objects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        objects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        objects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        objects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        objects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        objects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        objects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        objects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        objects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        objects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        objects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        objects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        objects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        objects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        objects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        objects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        objects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        objects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject themeObject : objects) {

            // Builds the path filesDir/<folder>/<name>.png, with the folder read from preferences.
            // The "/" default applies only when the preference is absent, and this method is
            // reached only when the preference holds something other than "default".
            String imagepath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeObject.getName() + ".png";
            File folder = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // The directory listing is only logged. A missing folder gives null and is skipped,
            // and Glide is still asked to load the path.
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads the file asynchronously into the view, with the request tied to this
            // fragment's lifecycle.
            Glide.with(this).load(imagepath).into(themeObject.getImage());

            // The three full-background images keep their layout padding. The four arrow keys get
            // the larger _20sdp inset, and every other entry, OK included, gets _7sdp.
            // getDimension returns pixels as a float, which the cast truncates.
            if (!themeObject.getName().equals("theme_bg_iv") && !themeObject.getName().equals("ch_updown_background") && !themeObject.getName().equals("vol_updown_back")) {
                if (themeObject.getName().equals("button_up") || themeObject.getName().equals("button_right") || themeObject.getName().equals("button_down") || themeObject.getName().equals("button_left")) {
                    themeObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = getContext();
        // The null check limits setup to the first call. When the view is reused, the existing
        // listeners and code table stay in place, and only context is refreshed above.
        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, which works because no code is sent until a click arrives.
            irEmitter = IrEmitter.create(context);

            // The emitter and its carrier ranges are queried inside a catch-all, so a failure here
            // never stops the view from being returned.
            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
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

    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it cannot be parsed
    protected String buildIrCode(String signal) {
        // Starts as the input, so any parse failure returns the original hex string unchanged;
        // sendIrCode then fails to parse it and shows a toast.
        String result = signal;
        try {
            List<String> values = new ArrayList<>(Arrays.asList(signal.split(" ")));
            // Drops the first word, parses the second as the frequency word, then drops the next
            // two, which are the burst-pair counts. All pairs after this header are therefore sent
            // one after another in the order written.
            values.remove(0);
            int frequency = Integer.parseInt(values.remove(0), 16);
            values.remove(0);
            values.remove(0);
            for (int i = 0; i < values.size(); i++) {
                // Every remaining hex count is scaled by the carrier period, frequency * 0.241246
                // µs, and truncated. For example, with 0x0073, 0x0010 (16) becomes 443.
                values.set(i, Integer.toString((int) (Integer.parseInt(values.get(i), 16) * frequency * 0.241246)));
            }
            // Prepends the carrier frequency in Hz as the first field: one million divided by the
            // period in µs. For example, a frequency word of 100 gives a period of 24.1246 µs and,
            // after truncation, 41451 Hz.
            values.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            result = "";
            // Leaves a trailing comma, which String.split in sendIrCode discards.
            for (String val : values) result += val + ",";
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Called by onClick for every code-sending button; it vibrates on each press even when nothing
     * could be sent.
     */
    public void pressKey(int value) {
        try {
            // sendIrCode already catches its own exceptions; this outer catch also ensures the
            // vibration below is never skipped.
            sendIrCode(value);
        } catch (Exception e) {
        }

        Vibrator vibs = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O). Older devices use the duration-only vibrate
        // call, so both branches give a 100 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibs.vibrate(VibrationEffect.createOneShot(100,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibs.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case passes the clicked view's id as the lookup key, so every case id must match an
        // irCodes key for that button to transmit.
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
            // Toggles between the arrow-pad panel and the number panel. isShown is false if the
            // panel or any of its ancestors is hidden, so in that case this press shows the arrow
            // pad.
            case R.id.numpad_buttton:

                if (upDownButtonsLayout.isShown()) {
                    // Visibility is set outside the try blocks, so the panels still switch if the
                    // shared animations from the brand-selection class fail to start.
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {

                    // Restores the arrow pad and hides the numbers before the animations run,
                    // matching the state initViews leaves when the layout first shows.
                    upDownButtonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownButtonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }
}
