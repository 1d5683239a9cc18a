/*
 * Shows a TV remote screen whose buttons send infrared patterns through the device's emitter.
 * onCreateView inflates the layout once and calls setupViews, which may apply a theme, finds the
 * buttons, fills a map from view id to a converted code string and makes this fragment the
 * listener for every button. A click goes from onClick to pressKey, which calls sendIrCode to
 * split the stored string into a carrier value and a duration array for the emitter, then
 * vibrates. The numpad button sends nothing and instead swaps the direction-pad layout with the
 * number pad. parseIrCode produces the comma-separated format that sendIrCode reads back, so the
 * two must change together.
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

import androidx.annotation.NonNull;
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
 * The fragment is its own click listener for all of its buttons, so onClick tells them apart only
 * by view id.
 */
public class HaierRemoteFragment23 extends Fragment implements View.OnClickListener {
    ImageView btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero,
            buttonUp,
            buttonLeft,
            buttonRight,
            buttonDown,
            buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    RelativeLayout buttonsUpDownLayout, numbersLayout;
    /**
     * Shown by sendIrCode when the device reports no infrared emitter.
     */
    ExitDialog fallbackHandler;
    /**
     * Kept for the fragment's lifetime, so a later onCreateView call returns this same view and
     * skips inflating and setup.
     */
    View rootView;
    /**
     * Set at the start of each onCreateView call, before setupViews reads preferences with it.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * Raw map keyed by the same view ids the buttons carry, and each value is the string from
     * parseIrCode. It is filled in setupViews and read in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after setupViews returns, so nothing in setup may use it; it is
     * first used on a click.
     */
    IrEmitter irTransmitter;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView btnOne;

    /**
     * Needs rootView inflated and context set, which onCreateView does first. It runs once per
     * fragment instance because of the rootView check there.
     */
    private void setupViews() {
        fallbackHandler = new ExitDialog(getActivity());
        // If the preference is absent, the default "default" keeps the layout's own drawables and
        // skips theming.
        String theme = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!theme.equals("default")) {
            applyThemeBackgrounds();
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
        buttonsUpDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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


        // The top layout is hidden in every case, whether or not a theme is applied.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here instead of on every press. The keys match the button
        // ids, so onClick can pass v.getId() straight through to the lookup.
        irCodes = new SparseArray();

        irCodes.put(R.id.voldown, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0016 0010 003D 0010 0016 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.volup, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.mute, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003C 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C 0010 003C 0010 0015 0010 0015 0014 0329"));

        irCodes.put(R.id.btn_av, parseIrCode("0000 0075 0000 0011 0010 003D 0011 003D 0010 003D 0010 0016 0010 0015 0010 0016 0010 003D 0011 0016 0010 0016 0010 003D 0010 0015 0010 003D 0010 003D 0011 003D 0010 0016 0010 0016 0014 032B"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 003D 0010 0016 0010 003D 0010 003D 0010 0015 0010 0015 0010 0016 0014 032B"));

        irCodes.put(R.id.btn_one, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003C 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0016 0010 003C 0010 0015 0010 0015 0010 0016 0010 0015 0014 032B"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015 0010 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0074 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0015 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0014 032C"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0016 0010 003D 0010 0015 0010 0015 0010 0016 0010 0016 0010 003D 0010 0015 0010 003D 0010 0016 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0016 0010 0016 0010 0016 0010 003D 0010 003D 0010 0016 0010 0015 0014 032B"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 0016 0010 0016 0010 003D 0010 003D 0010 003D 0010 0015 0010 0016 0014 032C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003C 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0016 0010 0016 0010 0016 0010 0015 0014 032C"));

        irCodes.put(R.id.power, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0011 0015 0011 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 003D 0011 0016 0010 0016 0010 0016 0010 0016 0010 0016 0010 0016 0014 032B"));
        irCodes.put(R.id.menu, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 003D 0010 003D 0010 0015 0010 0015 0014 032A"));

        // These four strings have header words that differ from the others. parseIrCode drops the
        // first, third and fourth words whatever their value, and treats every word after the
        // second as a duration.
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0016 0010 003D 0010 0016 0010 003D 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0075 0000 0011 0010 003C 0010 003D 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0014 032B"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));

        // The numpad button is registered like the others but has no entry in irCodes. onClick
        // handles it separately instead of sending a code.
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
     * code is a view id used as the key into irCodes, not a pattern itself.
     */
    private void sendIrCode(int code) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry gives "null". For an id with no code, parseInt
                // below then throws and the catch shows the toast. split drops trailing empty
                // strings, so the final comma from parseIrCode adds no empty element.
                String[] pattern = String.valueOf(irCodes.get(code)).split(",");

                // Element 0 is the carrier value and the rest are durations, so the array is one
                // shorter. For "41451,385,771," the carrier is 41451 and pat is {385, 771}.
                int[] pat = new int[pattern.length - 1];
                for (int i = 0; i < pat.length; i++)
                    pat[i] = Integer.parseInt(pattern[i + 1]);


                irTransmitter.transmit(Integer.parseInt(pattern[0]), pat);
            } else {
                Log.e("LOG", "not supported options");

                // No send is tried on a device without an emitter. The user sees the dialog
                // instead.
                fallbackHandler.show();
            }
        } catch (NullPointerException e) {
            // Both branches show the same long toast, so any failure in lookup, parsing or
            // transmit ends here and does not reach pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads PNG files from a folder under the app's private files directory onto the views, using
     * the folder name stored in preferences.
     */
    private void applyThemeBackgrounds() {

        // Each entry pairs a file base name with a view. The name must match a PNG in the theme
        // folder. Several entries target the *_bg views rather than the clickable buttons, so
        // those images go onto the background views.
        MD_ThemeModelObject[] images = {
                new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)),
                new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)),
                new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)),


                new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)),
                new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)),
                new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)),
                new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)),
                new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)),
                new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)),
                new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)),

                new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)),
                new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)),
                new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)),
                new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)),
                new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)),
                new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)),
                new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)),
                new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)),
                new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)),
                new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)),
                new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)),

                new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)),
                new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)),
                new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)),
                new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)),
                new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)),
                new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)),
                new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)),
                new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)),

                new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)),

        };
        for (MD_ThemeModelObject theme : images) {
            // For folder "blue" and entry "power", this gives <filesDir>/blue/power.png. The
            // folder preference is read again on each pass of the loop.
            String uri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + theme.getName() + ".png";


            // The listing only logs file names and has no effect on what is loaded. listFiles
            // returns null when the folder is missing, hence the null check.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(HaierRemoteFragment23.this).load(uri).into(theme.getImage());


            // background images get no padding
            if (!theme.getName().equals("theme_bg_iv") && !theme.getName().equals("ch_updown_background") && !theme.getName().equals("vol_updown_back")) {
                // The four arrow images get 20sdp padding on each side and the other buttons 7sdp.
                // getDimension returns pixels as a float, and the int cast truncates them.
                if (theme.getName().equals("button_up") || theme.getName().equals("button_right") || theme.getName().equals("button_down") || theme.getName().equals("button_left")) {
                    theme.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    theme.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }


    }

    /**
     * Inflates and sets up the view only on the first call; later calls return the cached rootView
     * with its listeners and codes still in place.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before setupViews because the theme preference lookup there reads it.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            setupViews();

            // Created after setupViews; only click handling uses it.
            irTransmitter = IrEmitter.create(context);

            // Any exception while querying the emitter here is swallowed, so the view is still
            // returned.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {

                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Converts a hex IR code into a comma-separated frequency followed by the pulse durations.
    protected String parseIrCode(String code) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // remove on it would throw.
            List<String> pattern = new ArrayList<>(Arrays.asList(code.split(" ")));
            // The first word is dropped without being read.
            pattern.remove(0);

            // The second word is read as hex and used as the frequency word in both formulas
            // below.
            int frequency = Integer.parseInt(pattern.remove(0), 16);
            // The third and fourth words are dropped unread, so every word after them is scaled as
            // a duration.
            pattern.remove(0);
            pattern.remove(0);

            for (int i = 0; i < pattern.size(); i++) {
                // Each duration word is multiplied by the carrier period, frequency * 0.241246
                // µs, and truncated. For example, with 0x64, 0x10 = 16 gives 385 and 0x20 = 32
                // gives 771.
                pattern.set(i, Integer.toString((int) (Integer.parseInt(pattern.get(i), 16) * frequency * 0.241246)));
            }
            // For a frequency word 0x64 = 100, this is 1000000 / 24.1246 ≈ 41451.46, stored as
            // 41451. So "0000 0064 0000 0001 0010 0020" becomes "41451,385,771,". A frequency word
            // of 0 divides by zero in double arithmetic, giving Infinity, which the int cast
            // clamps to Integer.MAX_VALUE.
            double period = (1000000.0) / (frequency * 0.241246);
            // Inserted at index 0 so that sendIrCode reads it as pattern[0], the carrier argument.
            pattern.add(0, Integer.toString((int) period));

            // The parameter is reused as the result. Each value is followed by a comma, which
            // leaves one at the end.
            code = "";

            for (String s : pattern) code += s + ",";
        } catch (Exception e) {
        }

        // If parsing fails before the result is built, for example on a non-hex word or fewer than
        // four words, the input comes back unchanged with spaces. The parseInt in sendIrCode then
        // fails on it and shows the toast.
        return code;
    }

    /**
     * Called from onClick with the id of the clicked view. It is public, so any caller must pass
     * an id that has an entry in irCodes.
     */
    public void pressKey(int resourceId) {
        try {
            // sendIrCode already catches its own exceptions; this catch also stops anything else
            // from skipping the vibration below.
            sendIrCode(resourceId);
        } catch (Exception e) {
        }

        // The device vibrates for 100 ms after every press, even when no emitter exists or the
        // send failed.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older devices use the long-based vibrate,
        // with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }


    }

    /**
     * Dispatches on the clicked view's id. Every case except the numpad passes its own id to
     * pressKey, so a new button needs a case here, a listener and an irCodes entry.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                pressKey(R.id.btn_zero);
                break;
            }

            case R.id.button_up: {
                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }
            // Swaps which of the two layouts is visible; no code is sent and no vibration occurs.
            case R.id.numpad_buttton: {
                // isShown is true only when the layout and all of its ancestors are visible, so a
                // hidden parent sends control to the else branch.
                if (buttonsUpDownLayout.isShown()) {
                    buttonsUpDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static objects read from MD_Select_tv_Brands. The try
                        // keeps a failure there from stopping the swap, and in this branch the
                        // number pad becomes visible after the try either way.
                        buttonsUpDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations are tried, so the layouts end up
                    // swapped even if the animation calls throw.
                    buttonsUpDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsUpDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;
            }
            // The four color buttons work like the other keys, sending the codes set up for their
            // ids in setupViews.
            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
        }
    }
}
