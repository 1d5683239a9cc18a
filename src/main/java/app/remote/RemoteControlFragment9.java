/*
 * Turns a one-screen TV remote layout into infrared commands. When the view is first inflated,
 * initViews binds every button and converts one Pronto hex string per button into a decimal
 * carrier and pulse list with parseIrCode, storing the results in irCodes under each button's view
 * id. A click then goes from onClick to pressKey, which calls sendIrCode to look up and transmit
 * that entry, then vibrates. The numpad button is the one exception: it sends nothing and instead
 * swaps the d-pad panel with the digit panel. If a theme folder is stored in preferences,
 * applyTheme loads PNGs from app storage onto the views and adjusts their padding.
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
 * Acts as its own click listener, so a single onClick serves every button that initViews
 * registers.
 */
public class RemoteControlFragment9 extends Fragment implements View.OnClickListener {
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView btnAv;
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
    ImageView yButton;
    ImageView bButton;

    ImageView channelListButton;
    ImageView indexButton;

    /**
     * Maps a layout view id to the comma-separated string built by parseIrCode; it is filled once
     * in initViews and read by sendIrCode with the id that onClick receives. Because it is
     * declared raw, get returns Object.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews; if sendIrCode ran before then, the null would land
     * in its NullPointerException handler.
     */
    IrEmitter irController;
    LinearLayout topLayout;
    /**
     * Inflated once and returned again on later onCreateView calls, so the fields bound in
     * initViews always refer to this same tree.
     */
    View rootView;
    ImageView powerButton;

    /**
     * Shown by sendIrCode whenever hasIrEmitter reports false.
     */
    ExitDialog feedbackHelper;
    /**
     * The two panels that the numpad button swaps; after each toggle one is VISIBLE and the other
     * GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    ImageView numpadButton;
    /**
     * Reassigned from getActivity at the start of every onCreateView, before initViews reads
     * preferences through it.
     */
    Context context;

    /**
     * Every lookup goes through rootView, so this must run only after inflation. It binds views,
     * builds irCodes and registers listeners, in that order.
     */
    private void initViews() {
        feedbackHelper = new ExitDialog(getActivity());
        // Runs the theme pass only when the stored folder name differs from "default"; a missing
        // preference also yields "default" and skips it. applyTheme finds its own views through
        // rootView, so it does not depend on the fields assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        this.powerButton = rootView.findViewById(R.id.power);
        this.volDownButton = rootView.findViewById(R.id.voldown);
        this.volUpButton = rootView.findViewById(R.id.volup);
        this.channelUpButton = rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = rootView.findViewById(R.id.chanel_down);
        this.muteButton = rootView.findViewById(R.id.mute);
        this.btnAv = rootView.findViewById(R.id.btn_av);
        this.channelListButton = rootView.findViewById(R.id.chanel_list);
        this.indexButton = rootView.findViewById(R.id.index);
        this.btnOne = rootView.findViewById(R.id.btn_one);
        this.btnTwo = rootView.findViewById(R.id.btn_two);
        this.btnThree = rootView.findViewById(R.id.btn_three);
        this.btnFour = rootView.findViewById(R.id.btn_four);
        this.btnFive = rootView.findViewById(R.id.btn_five);
        this.btnSix = rootView.findViewById(R.id.btn_six);
        this.btnSeven = rootView.findViewById(R.id.btn_seven);
        this.btnEight = rootView.findViewById(R.id.btn_eight);
        this.btnNine = rootView.findViewById(R.id.btn_nine);
        this.btnZero = rootView.findViewById(R.id.btn_zero);

        this.topLayout = rootView.findViewById(R.id.md_top_layout);
        this.buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        this.buttonUp = rootView.findViewById(R.id.button_up);
        this.buttonLeft = rootView.findViewById(R.id.button_left);
        this.buttonRight = rootView.findViewById(R.id.button_right);
        this.buttonDown = rootView.findViewById(R.id.button_down);
        this.buttonOk = rootView.findViewById(R.id.button_ok);
        this.menuButton = rootView.findViewById(R.id.menu);

        this.rButton = rootView.findViewById(R.id.r_buttton);
        this.gButton = rootView.findViewById(R.id.g_buttton);
        this.numpadButton = rootView.findViewById(R.id.numpad_buttton);
        this.yButton = rootView.findViewById(R.id.y_buttton);
        this.bButton = rootView.findViewById(R.id.b_buttton);

        // Hides the top strip in code, whatever the layout file sets.
        this.topLayout.setVisibility(View.GONE);


        // A fresh map on each call; since initViews runs only for a newly inflated rootView, the
        // map is built once per tree.
        this.irCodes = new SparseArray<>();


        // Each key is the id of a view registered below, so every IR case in onClick finds an
        // entry. The Pronto strings are converted here at setup, so a click only has to split the
        // result and parse decimals.
        this.irCodes.put(R.id.voldown, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.volup, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));

        this.irCodes.put(R.id.chanel_up, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.chanel_down, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));

        this.irCodes.put(R.id.btn_av, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        // This entry has a different second word and many more burst words than its neighbours.
        // parseIrCode reads the carrier from each string's own second word and converts every word
        // after the header, so strings of any length and carrier work.
        this.irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        this.irCodes.put(R.id.index, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0CC8"));

        this.irCodes.put(R.id.btn_one, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.btn_two, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        this.irCodes.put(R.id.btn_three, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.btn_four, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.btn_five, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        this.irCodes.put(R.id.btn_six, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.btn_seven, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.btn_eight, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.btn_nine, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.btn_zero, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));

        this.irCodes.put(R.id.power, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.menu, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.y_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC8"));
        this.irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC8"));

        this.irCodes.put(R.id.button_up, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.button_left, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));
        this.irCodes.put(R.id.button_right, parseIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.button_down, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.button_ok, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));


        // Every bound button, numpad included, reports to onClick, which decides whether to send
        // IR or toggle panels.
        this.powerButton.setOnClickListener(this);

        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);

        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);

        this.muteButton.setOnClickListener(this);
        this.btnAv.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);

        this.btnOne.setOnClickListener(this);
        this.btnTwo.setOnClickListener(this);
        this.btnThree.setOnClickListener(this);
        this.btnFour.setOnClickListener(this);
        this.btnFive.setOnClickListener(this);
        this.btnSix.setOnClickListener(this);
        this.btnSeven.setOnClickListener(this);
        this.btnEight.setOnClickListener(this);
        this.btnNine.setOnClickListener(this);
        this.btnZero.setOnClickListener(this);

        this.buttonUp.setOnClickListener(this);
        this.buttonLeft.setOnClickListener(this);
        this.buttonRight.setOnClickListener(this);
        this.buttonDown.setOnClickListener(this);
        this.buttonOk.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);

        this.rButton.setOnClickListener(this);
        this.gButton.setOnClickListener(this);
        // numpad_buttton has no irCodes entry; onClick handles it in its own branch and never
        // passes it to pressKey.
        this.numpadButton.setOnClickListener(this);
        this.yButton.setOnClickListener(this);
        this.bButton.setOnClickListener(this);

        // Repeats the theme check now that listeners are set. applyTheme only sets images and
        // padding, so a second pass reloads the same files onto the same views.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

    }

    /**
     * Splits the stored string at commas: the first part is the carrier in Hz and the rest are
     * pulse durations, which go to the emitter. Any failure ends in the generic toast rather than
     * a crash. That includes an id with no entry, where String.valueOf(null) gives "null" and
     * parseInt fails, and a string that parseIrCode returned still in hex.
     */
    private void sendIrCode(int id) {
        try {

            // With no emitter nothing is transmitted, and the dialog is shown instead.
            if (this.irController.hasIrEmitter()) {
                // String.valueOf is needed because the raw SparseArray returns Object.
                String rawPattern = String.valueOf(this.irCodes.get(id));
                String[] parts = rawPattern.split(",");
                // Java's split drops trailing empty strings, so the trailing comma from
                // parseIrCode adds no element. "41451,385,385," gives three parts and a two-entry
                // pattern.
                int[] pattern = new int[parts.length - 1];
                // Copies parts[1..] down by one place, so pattern[i] holds parts[i + 1].
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                }


                // parts[0] is the carrier frequency that parseIrCode placed first.
                this.irController.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                // Logs and falls through to the dialog; no transmit is attempted.
                Log.e("LOG", "not supported options");
                feedbackHelper.show();
            }

        } catch (NullPointerException e) {


            // Reached when, for example, irController has not yet been created; the user gets the
            // same message as for any other failure.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {


            // Catches parse failures such as NumberFormatException from a missing or unconverted
            // entry.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it styles. For each pair it loads filesDir/<theme
     * folder>/<name>.png into that view through Glide, then sets padding by name. The names must
     * match the PNG file names in the folder. Most entries target a separate _bg view; the d-pad
     * and digit entries target the clickable buttons themselves.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList<>();

        // The name is the file stem and the second argument is the ImageView receiving the image.
        // Changing a name means renaming the PNG in every theme folder.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject themeModelObject : themeModelObjectArrayList) {
            // The "/" fallback is never reached from initViews, because applyTheme runs only once
            // a non-"default" value is stored. For example, folder "blue" and name "power" give
            // filesDir + "/blue/power.png".
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            // The folder is listed again for every pair, 30 times per call, to log its contents.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the theme folder does not exist, and the loop then
            // logs nothing. The loop only logs the names and does not choose which images load.
            File[] files = file.listFiles();
            for (File file1 : files != null ? files : new File[0]) {
                Log.d("files", file1.getName());
            }
            // Glide loads asynchronously and is tied to this fragment's lifecycle through
            // with(this), so the image may appear after applyTheme returns.
            Glide.with(this).load(imgPath).into(themeModelObject.getImage());
            // The three full-area backdrops keep their layout padding. Of the rest, the four d-pad
            // arrows get the larger inset and every other view gets the smaller one.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the cast truncates; 20.6 px, for
                    // example, becomes 20.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // Applies the 7sdp inset to all four sides of the digits, colour keys, OK and
                    // the remaining _bg views.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Reuses the inflated tree across calls, so setup runs only on the first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = this.getActivity();
        // When rootView is already set, initViews and emitter creation are skipped, and irCodes,
        // listeners and the emitter carry over unchanged.
        if (this.rootView == null) {
            // The final false leaves attaching to the container to the fragment framework.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            this.initViews();

            // Created after initViews, which does not need it, and before the view is returned, so
            // no click can reach sendIrCode first.
            this.irController = IrEmitter.create(this.context);

            try {
                this.irController.hasIrEmitter();
            } catch (Exception ignored) {
            }

            try {
                if (this.irController.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = this.irController.getCarrierFrequencies();
                    int rangeCount = ranges.length;

                    for (int i = 0; i < rangeCount; ++i) {
                        ConsumerIrManager.CarrierFrequencyRange range = ranges[i];
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }

        }
        return this.rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," for the IR emitter.
    // On a parse error the input is returned unchanged.
    protected String parseIrCode(String rawCode) {
        try {
            String carrierCode;
            List irData;
            (irData = new ArrayList(Arrays.asList(rawCode.split(" ")))).remove(0);
            // The first word has already been dropped. This takes the second word as the hex
            // carrier word and removes it, leaving the duration words at the front.
            int frequency = Integer.parseInt((String) irData.remove(0), 16);
            // These two removals drop the remaining header words. Every word after them is treated
            // as a duration, whatever the header's count fields say.
            irData.remove(0);
            irData.remove(0);

            // Rewrites each word in place, so indices stay aligned and the list keeps its length.
            for (int i = 0; i < irData.size(); ++i) {
                carrierCode = (String) irData.get(i);
                int intData = Integer.parseInt(carrierCode, 16);
                // Every burst word is scaled by the carrier period, frequency * 0.241246 µs, and
                // truncated, so with 0x0073 0x0010 (16) becomes "443". The product is stored back
                // into the list as a decimal string.
                carrierCode = Integer.toString((int) (intData * frequency * 0.241246D));
                irData.set(i, carrierCode);
            }

            // The carrier in Hz is computed from the same product and inserted at index 0 after
            // the loop, so it is not scaled as a duration. With 0x0064 (100) it gives 1e6 /
            // 24.1246 = 41451.2, truncated to 41451.
            irData.add(0, Integer.toString((int) (1.0E6D / (frequency * 0.241246D))));
            // Reused as the accumulator for the joined string.
            carrierCode = "";

            String timing;
            // Joins the frequency and durations with a comma after each one, the last included,
            // e.g. "41451,385,385,".
            for (Iterator iterator = irData.iterator(); iterator.hasNext(); carrierCode = carrierCode + timing + ",") {
                timing = (String) iterator.next();
            }

            // Replaced only on success. Input with fewer than four words fails at remove(0) on an
            // empty list, gets caught, and comes back unchanged; sendIrCode then fails to parse it
            // and shows the toast.
            rawCode = carrierCode;
        } catch (Exception ignored) {
        }
        return rawCode;
    }

    /**
     * Sends first, then vibrates for 100 ms whether or not the send worked or an emitter exists,
     * so every tap gives haptic feedback.
     */
    public void pressKey(int id) {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        this.sendIrCode(id);
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older devices use vibrate(long) with the same
        // 100 ms.
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            mVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            mVibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each IR case passes the clicked id unchanged. Adding a button therefore needs an irCodes
        // entry under its id, a listener in initViews and a case here.
        switch (v.getId()) {
            case R.id.voldown:
                this.pressKey(R.id.voldown);
                break;
            case R.id.volup:
                this.pressKey(R.id.volup);
                break;
            case R.id.chanel_up:
                this.pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                this.pressKey(R.id.chanel_down);
                break;
            case R.id.mute:
                this.pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                this.pressKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                this.pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                this.pressKey(R.id.index);
                break;
            case R.id.btn_one:
                this.pressKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                this.pressKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                this.pressKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                this.pressKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                this.pressKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                this.pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                this.pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                this.pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                this.pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                this.pressKey(R.id.btn_zero);
                break;

            case R.id.button_up:
                this.pressKey(R.id.button_up);
                break;
            case R.id.button_right:
                this.pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                this.pressKey(R.id.button_down);
                break;
            case R.id.button_left:
                this.pressKey(R.id.button_left);
                break;
            case R.id.button_ok:
                this.pressKey(R.id.button_ok);
                break;
            case R.id.menu:
                this.pressKey(R.id.menu);
                break;

            case R.id.power:
                this.pressKey(R.id.power);
                break;
            case R.id.r_buttton:
                this.pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                this.pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                this.pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                this.pressKey(R.id.b_buttton);
                break;
            // Swaps the d-pad panel and the digit panel, using the shared fade animations from
            // MD_Select_tv_Brands.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent sends the toggle to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // Animation failures are swallowed, so visibility still changes even
                        // without the animations.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {

                    }
                    // Set after the animation is attached, so the digit panel fades in as it
                    // appears.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Restores the d-pad panel and hides the digits, the reverse of the branch
                    // above.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }
                break;
        }
    }
}
