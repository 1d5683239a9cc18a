/*
 * Shows a remote-control screen whose on-screen buttons send infrared codes through an IrEmitter
 * and vibrate the phone on each press. onCreateView inflates the layout once and keeps it in
 * rootView; it then calls initViews, which can restyle the buttons with PNG files from the app's
 * files folder, binds the buttons, fills irCodes with codes already converted by parseIrCode, and
 * registers this fragment as every button's click listener. onClick sends most button ids to
 * pressKey, which hands the id to sendIrCode; there the stored string is split into a frequency
 * and a duration array for irTransmitter.transmit. The numpad button instead switches between the
 * up/down panel and the number panel. appContext, rootView and irTransmitter must all be set
 * before any press is handled.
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
 * One instance handles clicks for all thirty buttons, so onClick tells them apart only by view id.
 * The same ids are the keys into irCodes.
 */
public class HaierRemoteFragment6 extends Fragment implements View.OnClickListener{
    /**
     * The button views are kept as fields so that listeners can be attached once in initViews.
     * Only upDownButtonsLayout and numbersLayout are read again after setup, by the numpad toggle.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk,
            menuButton, rButton, gButton, numpadButton, yButton, bButton;
    LinearLayout topLayout;
    RelativeLayout upDownButtonsLayout, numbersLayout;
    View rootView;
    /**
     * Maps a button's view id to its converted code string "frequency,duration,...,". It is filled
     * once in initViews, and sendIrCode reads it with the clicked id.
     */
    SparseArray<String> irCodes;
    /**
     * Shown by sendIrCode in place of a transmission when irTransmitter reports that no emitter is
     * present.
     */
    ExitDialog irFallbackHelper;
    /**
     * Set from getActivity() at the start of every onCreateView call. initViews, applyTheme, the
     * toasts and the vibrator all read it.
     */
    Context appContext;
    /**
     * Created in onCreateView only after initViews returns, so it must not be used during view
     * setup.
     */
    IrEmitter irTransmitter;

    /**
     * Runs once per inflated rootView. It needs appContext and rootView set beforehand, because
     * both the preference lookup and applyTheme use them.
     */
    private void initViews() {
        irFallbackHelper = new ExitDialog(getActivity());
        // A custom theme is applied only when the stored folder name is something other than
        // "default". applyTheme finds its views through rootView directly, so it does not depend
        // on the fields bound below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", appContext).equals("default")) {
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
        // The top layout is always hidden on this screen, whatever theme is in use.
        topLayout.setVisibility(View.GONE);

        // The table is filled with 29 codes, one for every button except numpad_buttton. That
        // button never reaches pressKey, because onClick handles it separately. Each string is
        // converted here once, so a click only has to split on commas.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.volup, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.mute, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.index, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0451"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0439"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        irCodes.put(R.id.power, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.menu, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0421"));
        // The four colour keys use a different header (006D with other counts) and many more words
        // than the 0068 codes. parseIrCode still handles them the same way, converting every word
        // after the fourth into a duration.
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_up, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.button_left, parseIrCode("0000 0068 0000 000D 005F 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0409"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03D9"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0068 0000 000D 005F 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F1"));

        // Every button uses this fragment as its listener. A button with no case in onClick would
        // therefore do nothing when clicked.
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
     * The argument i is a view id, not an index. If the id has no entry, String.valueOf turns the
     * null into the text "null", parseInt then throws, and the generic catch shows the toast.
     */
    private void sendIrCode(int i) {
        try {
            // When no emitter is available, the only responses are a log line and
            // irFallbackHelper.show(); nothing is transmitted.
            if (irTransmitter.hasIrEmitter()) {
                // stored as "frequency,duration,duration,..."
                String[] split = String.valueOf(irCodes.get(i)).split(",");
                // The first field is the carrier frequency, so the pattern gets one slot fewer
                // than there are fields. parseIrCode leaves a trailing comma, but String.split
                // discards trailing empty strings, so no empty field reaches parseInt.
                int[] iArr = new int[(split.length - 1)];
                for (int i2 = 0; i2 < iArr.length; i2++) {
                    iArr[i2] = Integer.parseInt(split[i2 + 1]);
                }
                // The frequency and pattern are in the units parseIrCode produced: hertz and
                // microseconds. For a 0068 code, this call receives 39857 and 26 durations.
                irTransmitter.transmit(Integer.parseInt(split[0]), iArr);
            } else {
                Log.e("LOG", "not supported options");
                irFallbackHelper.show();
            }
        } catch (NullPointerException e) {
            // This catch covers a null irTransmitter or irCodes, for example a call made before
            // onCreateView has finished. Both handlers show the same message, and getResources()
            // in them requires the fragment to be attached.
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // This catch also handles a code that parseIrCode could not convert. That string still
            // contains spaces instead of commas, so it splits into a single field that parseInt
            // rejects.
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each image file's base name with the view that shows it. For each pair, it loads
     * <filesDir>/<theme folder>/<name>.png with Glide and then sets padding based on the name.
     */
    private void applyTheme() {
        // These are 30 pairs. Several names, such as "power" and "menu", point to a separate *_bg
        // view rather than the clickable button, so the themed image is drawn behind the button.
        ArrayList<MD_ThemeModelObject> themeList = new ArrayList<>();
        themeList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject mD_ThemeModelObject : themeList) {
            // For folder "dark" and name "power", the path would be <filesDir>/dark/power.png. The
            // name must match the PNG file name exactly, including the triple t in the colour-key
            // names.
            String str = appContext.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext) + "/" + mD_ThemeModelObject.getName() + ".png";

            // The folder is listed again on each of the 30 iterations. Its contents are only
            // logged and do not affect which file is loaded; listFiles gives null when the folder
            // is missing or is not a directory.
            File[] listFiles = new File(appContext.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext)).listFiles();

            if (listFiles != null) {
                for (File file : listFiles) {
                    Log.d("files", file.getName());
                }
            }

            // Glide loads the image asynchronously, so the padding below is set before the image
            // appears.
            Glide.with(this).load(str).into(mD_ThemeModelObject.getImage());

            // The three full-area backgrounds get no padding. The four d-pad arrows get _20sdp on
            // every side, and every other entry, including button_ok, gets _7sdp.
            if (!mD_ThemeModelObject.getName().equals("theme_bg_iv") && !mD_ThemeModelObject.getName().equals("ch_updown_background") && !mD_ThemeModelObject.getName().equals("vol_updown_back")) {
                if (mD_ThemeModelObject.getName().equals("button_up") || mD_ThemeModelObject.getName().equals("button_right") || mD_ThemeModelObject.getName().equals("button_down") || mD_ThemeModelObject.getName().equals("button_left")) {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // appContext is refreshed on every call, even when the cached view is reused. Because of
        // that, initViews below always reads a non-stale context.
        appContext = getActivity();
        // The layout is inflated only the first time a view is created. Later calls return the
        // same rootView without rebinding views or creating a new transmitter.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // This must come after initViews; any press before this line would reach the
            // NullPointerException handler in sendIrCode.
            irTransmitter = IrEmitter.create(appContext);
            // Any exception from querying the emitter is swallowed here, so a failure only shows
            // up later, when a key is pressed.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    // the supported carrier frequency ranges are read but not used
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR transmitter.
    protected String parseIrCode(String str) {
        // If any step throws, for example on a non-hex word or a string with fewer than four
        // words, the input is returned unchanged. sendIrCode then fails to parse it and shows a
        // toast.
        try {
            // The split is on single spaces, so a double space produces an empty word. That word
            // fails hex parsing and sends the method to the unchanged-input path.
            List<String> asList = new ArrayList<>(Arrays.asList(str.split(" ")));
            // Word 1 is dropped, word 2 is kept as the frequency word, and words 3 and 4 are
            // dropped. The counts in words 3 and 4 are never compared with the number of words
            // that follow.
            asList.remove(0);
            // The word is parsed as hex, so 0068 gives 104. This value is used for both the
            // duration scaling and the frequency below.
            int parseInt = Integer.parseInt(asList.remove(0), 16);
            asList.remove(0);
            asList.remove(0);
            // Every value is appended followed by a comma, so the result always ends in ",". For
            // example, a code with 26 durations produces 27 comma-terminated fields.
            String charSequence = "";
            for (int i = 0; i < asList.size(); i++) {
                // Converts every remaining hex word in place to a duration of count * carrier
                // period, parseInt * 0.241246 µs, truncated. For example, with 0068, 0018 (24)
                // becomes 602 and 005F (95) becomes 2383.
                asList.set(i, Integer.toString((int) (Integer.parseInt(asList.get(i), 16) * parseInt * 0.241246d)));
            }
            // Runs after the loop so the frequency is not scaled as a duration. For word 0068
            // (104) it gives 1000000 / (104 * 0.241246) ≈ 39857.18, truncated to 39857. For 006D
            // (109) it gives 38028.
            asList.add(0, Integer.toString((int) (1000000.0d / (((double) parseInt) * 0.241246d))));
            for (String str2 : asList) {
                charSequence = charSequence + str2 + ",";
            }
            str = charSequence;
        } catch (Exception ignored) {
        }
        // The result is either the converted comma list or, on failure, the original
        // space-separated text.
        return str;
    }

    /**
     * This is also called directly, outside onClick; key must be a view id used as a key in
     * irCodes. sendIrCode handles its own errors, so the vibration runs whether the code was sent,
     * the fallback dialog was shown, or an error toast appeared.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception ignored) {
        }
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the pulse is built with VibrationEffect. Older devices use the long-duration
        // overload instead, and both give the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // All but one case forward the clicked id unchanged to pressKey. An id without a case,
        // including any new button added to the layout, is ignored.
        switch (view.getId()) {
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
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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
            case R.id.numpad_buttton:
                // toggles between the up/down buttons and the number pad
                if (upDownButtonsLayout.isShown()) {
                    upDownButtonsLayout.setVisibility(View.GONE);
                    try {
                        // The animations are shared static objects from another class. Any
                        // exception from them is swallowed, so the visibility switch happens even
                        // when no animation plays.
                        upDownButtonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    // The return leaves the method at once after showing the numbers layout, so
                    // the branch that restores the up/down layout does not run in the same click.
                    return;
                }
                // This is the reverse switch: the up/down panel is shown, the number panel is
                // hidden, and the fade animations are swapped.
                upDownButtonsLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    upDownButtonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                } catch (Exception e) {
                }
                break;
        }
    }
}
