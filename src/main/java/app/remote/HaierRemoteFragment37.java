/*
 * Builds an infrared remote screen from one inflated layout. onCreateView inflates it once and
 * calls initViews, which looks up the buttons, re-skins them from a theme folder through
 * applyTheme when one is chosen, fills irCodes with one converted timing string per button id, and
 * registers the fragment as the click listener. A click goes from onClick to pressKey, which calls
 * sendIrCode and then vibrates. sendIrCode splits the stored string into a carrier frequency and a
 * duration pattern for the IrEmitter, or shows the ExitDialog when the device reports no emitter.
 * rootView, context and irCodes are shared state that onCreateView must set before any click
 * arrives.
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
 * The fragment is its own OnClickListener, so a single onClick serves every button and routes by
 * view id, and that same id is the key into irCodes.
 */
public class HaierRemoteFragment37 extends Fragment implements View.OnClickListener
{

    /**
     * Assigned in initViews from rootView. Each of these views is clickable, and its layout id is
     * also its irCodes key.
     */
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

    /**
     * Inflated only on the first onCreateView and kept afterwards, so the views, listeners and
     * irCodes built for it are reused when the view is requested again.
     */
    View rootView;
    /**
     * Refreshed from getActivity on every onCreateView. It is used for preferences, the files
     * directory, toasts and the vibrator service.
     */
    Context context;
    IrEmitter irTransmitter;
    /**
     * Shown by sendIrCode in place of a transmission whenever the emitter reports no IR hardware.
     */
    ExitDialog irFallback;
    /**
     * Raw SparseArray from a view id to the comma-separated string produced by buildIrTiming.
     * sendIrCode reads each value back through String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Requires rootView to be inflated and context to be set, because applyTheme and every
     * findViewById read them. onCreateView sets context and inflates before it calls this method.
     */
    private void initViews()
    {
        irFallback = new ExitDialog(getActivity());

        // A missing preference falls back to "default", which keeps the layout's own images. Any
        // other folder name runs applyTheme before the button fields are assigned. That order
        // works because applyTheme looks up its views from rootView directly instead of using
        // these fields.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
        {
            applyTheme();
        }


        power = (ImageView) rootView.findViewById(R.id.power);
        volDown = (ImageView) rootView.findViewById(R.id.voldown);
        volUp = (ImageView) rootView.findViewById(R.id.volup);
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
        topLayout = rootView.findViewById(R.id.md_top_layout);

        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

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

        // topLayout is hidden on every run, whatever theme is active.
        topLayout.setVisibility(View.GONE);

        // Each entry uses the same view id that onClick passes to pressKey, so a key sends a
        // signal only if its id is stored here. There are 29 entries; numpad_buttton has none
        // because onClick handles it locally and never calls pressKey for it.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.volup, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.chanel_up, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.chanel_down, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.mute, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 09B7"));
        // The leading space in this code is removed by the trim in buildIrTiming. Without the trim
        // the first split token would be empty and every word position after it would shift by
        // one.
        irCodes.put(R.id.btn_av, buildIrTiming(" 0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 09B7"));
        // This code and the y_buttton code carry a different frequency word and a longer word list
        // than the others. buildIrTiming derives frequency and durations from whatever word 1
        // holds, so each key keeps its own carrier.
        irCodes.put(R.id.chanel_list, buildIrTiming("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09B7"));
        irCodes.put(R.id.btn_one, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_two, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.btn_three, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_four, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.btn_five, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.btn_six, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.btn_seven, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_eight, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.btn_nine, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.btn_zero, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.power, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.menu, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.r_buttton, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.y_buttton, buildIrTiming("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 05C4"));
        irCodes.put(R.id.g_buttton, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.b_buttton, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_up, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_left, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button_right, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button_down, buildIrTiming("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button_ok, buildIrTiming("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));

        // Every looked-up view is given this fragment as listener. A lookup that returned null
        // would throw here before the remaining buttons were wired, so each id must exist in the
        // inflated layout.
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
        // numpadButton is wired like the other keys, but onClick toggles the arrow and digit
        // layouts for it instead of sending a code.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }

    /**
     * index is a view id, not a list position, and it selects the stored string. Splitting on
     * commas gives the frequency in Hz as element 0 and the durations after it. Java's split drops
     * the trailing empty token left by the final comma, so the pattern is one shorter than the
     * token count.
     */
    private void sendIrCode(int index)
    {
        try
        {
            // The emitter is queried on every press. When it reports none, nothing is parsed and
            // the fallback dialog appears.
            if (irTransmitter.hasIrEmitter())
            {
                // An id with no entry yields null, which String.valueOf turns into the text
                // "null". That splits into one token, so the pattern is empty, and parsing the
                // frequency then throws NumberFormatException, which ends in the toast below.
                Object codeSer = this.irCodes.get(index);
                String strCodes = String.valueOf(codeSer);
                String[] codes = strCodes.split(",");
                // Example: "36044,887,887," splits into three tokens, so code gets two slots,
                // filled from tokens 1 and 2.
                int code[] = new int[codes.length - 1];

                for (int i = 0; i < code.length; i++)
                {
                    code[i] = Integer.parseInt(codes[i + 1]);
                }

                // Frequency and pattern come straight from buildIrTiming. For the 0x0073 codes
                // this is 36044 followed by durations scaled by its 27.743 µs period.
                this.irTransmitter.transmit(Integer.parseInt(codes[0]), code);

            }
            else
            {
                Log.e("LOG", "not supported options");
                irFallback.show();
            }
        }
        catch (NullPointerException localNullPointerException)
        {
            // Both handlers show the same long toast. Parse
            // errors from a bad or missing code reach the second handler.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception localException)
        {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme file base name with the view that should show it; the file looked up is
     * that name plus ".png". Most keys draw into a separate *_bg view. The arrows, OK, the digits
     * and the four background names draw directly into the view with the matching id.
     */
    private void applyTheme()
    {
        ArrayList<MD_ThemeModelObject> models = new ArrayList<>();
        models.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        models.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        models.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        models.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        models.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        models.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        models.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        models.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        models.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        models.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        models.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        models.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        models.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        models.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        models.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        models.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        models.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        models.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        models.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        models.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        models.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        models.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        models.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        models.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        models.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        models.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        models.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        models.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        models.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        models.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        String path;

        // The path and the folder listing are rebuilt for each of the 30 models. The listing only
        // writes file names to the debug log and has no effect on what is loaded.
        for (MD_ThemeModelObject object : models)
        {
            // The "/" fallback here differs from the "default" fallback in initViews. applyTheme
            // is private and its only caller runs it after finding a stored name other than
            // "default", so the stored name is used. Example: folder "blue" and name "power" give
            // filesDir + "/blue/power.png".
            path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder",
                    "/", context) + "/" + object.getName() + ".png";

            File files[] = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().
                    getString("theme_pref_folder", "/", context)).listFiles();
            // listFiles returns null when the folder is missing or not a directory, and this guard
            // keeps the logging loop from throwing.
            if (files != null)
            {
                for (File file : files)
                {
                    Log.d("files", file.getName());
                }
            }

            // Glide reads the file asynchronously and ties the request to this fragment's
            // lifecycle, so a missing file does not throw inside this loop.
            Glide.with(this)
                    .load(path)
                    .into(object.getImage());

            // theme_bg_iv and the two rocker backgrounds keep their layout padding so their images
            // fill their area. The four arrows get _20sdp on every side and every other key gets
            // _7sdp, which shrinks the drawn image inside the view.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background")
                    && !object.getName().equals("vol_updown_back"))
            {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down")
                        || object.getName().equals("button_left"))
                {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }
                else
                {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }

    /**
     * These fields are declared after the methods but assigned in initViews like the ones at the
     * top. The two RelativeLayouts are the pair that numpad_buttton swaps.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    ImageView power;
    ImageView volDown;
    ImageView volUp;
    ImageView chanelUp;
    ImageView chanelDown;
    ImageView mute;
    ImageView btnAv;
    ImageView chanelList;
    ImageView index;
    ImageView btnOne;
    /**
     * Hidden in initViews on every run.
     */
    LinearLayout topLayout;


    /**
     * context is refreshed on every call, but inflation, initViews and emitter creation happen
     * only when rootView is null, so a later call returns the same view tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity();
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, so initViews must not use irTransmitter. Only click
            // handling, which comes later, reads it.
            irTransmitter = IrEmitter.create(context);
            // The probe sits in a try with an empty handler, so a failure while querying the
            // emitter still lets the view be returned.
            try
            {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter())
                {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies())
                    {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }
            catch (Exception localException)
            {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," form
    protected String buildIrTiming(String paramString)
    {
        // paramString is overwritten only at the assignment after the loop, so any parse exception
        // returns the input unchanged. sendIrCode then fails to parse that hex text as a frequency
        // and shows the toast.
        try
        {
            // The words are copied into an ArrayList because Arrays.asList gives a fixed-size list
            // that rejects remove and add. The split is on single spaces, so a double space inside
            // a code would produce an empty token that fails to parse.
            List<String> listArrray = new ArrayList<String>(Arrays.asList(paramString.trim().split(" ")));
            // Word 0 is dropped without being checked.
            listArrray.remove(0);
            // Word 1, parsed as hex, sets both the output frequency and the scale of every
            // duration.
            int frequencyCode = Integer.parseInt(listArrray.remove(0), 16);
            // Words 2 and 3, the two sequence lengths, are dropped without being used. Every
            // remaining word is converted as a duration, whatever those lengths say.
            listArrray.remove(0);
            listArrray.remove(0);
            // Each count times the carrier period, word * 0.241246 µs, truncated.
            for (int i = 0; i < listArrray.size(); i++)
                listArrray.set(i, Integer.toString((int) (Integer.parseInt(listArrray.get(i), 16) * frequencyCode * 0.241246)));
            // Frequency in Hz is 1000000 / (word * 0.241246), truncated. Example: 0x0073 = 115
            // gives 115 * 0.241246 = 27.74329, and 1000000 / 27.74329 = 36044. It is inserted only
            // after the loop so it is not scaled as a duration.
            listArrray.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));
            // Each value is appended followed by a comma, so the result always ends in one.
            // Example: frequency word 0073 with a word 0020 (32) gives 32 × 115 × 0.241246 =
            // 887.78, stored as 887, and the text begins "36044,887,".
            paramString = "";
            Iterator localIterator = listArrray.iterator();
            while (localIterator.hasNext()) {
                paramString = paramString + (String) localIterator.next() + ",";
            }
        }
        catch (Exception localException)
        {
        }
        return paramString;
    }

    /**
     * The vibration runs after every send attempt, whether the code was sent, failed or found no
     * emitter, so each press gives 100 ms of haptic feedback. The outer try catches only what
     * escapes sendIrCode's own handlers.
     */
    public void pressKey(int keyIndex)
    {
        try
        {
            sendIrCode(keyIndex);
        }
        catch (Exception localException)
        {
        }
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the VibrationEffect one-shot is used; older releases use the plain
        // millisecond overload with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else
        {
            vibe.vibrate(100);
        }
    }

    /**
     * Each case passes its own view id to pressKey. Adding a key therefore needs a layout id, an
     * irCodes entry, a listener and a case here; an id with no case is ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu:
                pressKey(R.id.menu);
                break;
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
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when this layout and all its ancestors are visible and
                // attached, so the toggle direction follows what is currently on screen.
                if (buttonsLayoutUpDown.isShown())
                {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try
                    {
                        // This branch hides the arrows and shows the digits. The animations come
                        // from static fields on another class, and the try keeps a failure there
                        // from blocking the visibility change that follows it. setAnimation only
                        // schedules the fade-in for the next draw, while startAnimation begins the
                        // fade-out at once.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }
                    catch (Exception e)
                    {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // This branch does the reverse and shows the arrows again. Both visibility
                    // changes are applied before the try, so they take effect even if starting the
                    // animations fails.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try
                    {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {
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
