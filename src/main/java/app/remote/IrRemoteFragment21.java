/*
 * Builds a TV remote screen whose buttons send infrared codes through the device's IR emitter.
 * initViews binds each button view, converts one hex code string per button into a
 * "frequency,duration,..." string with buildIrPattern, and stores it in irCodes under the button's
 * view id. A click goes from onClick to pressButton, which calls sendIrCode to look up that id,
 * parse the stored string back into integers and transmit it, then vibrates. If a theme folder is
 * saved in AppPrefs, applyTheme loads PNGs from app storage into the button images before the
 * listeners are attached. The numpad button instead swaps between the number pad and the up/down
 * layout.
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
 * Fragment that acts as its own click listener for every remote button, so all button handling
 * goes through onClick.
 */
public class IrRemoteFragment21 extends Fragment implements android.view.View.OnClickListener
{
    Context context;
    /**
     * Raw SparseArray keyed by button view id; each value is a String from buildIrPattern, so
     * get() returns Object and sendIrCode turns it back into text with String.valueOf.
     */
    SparseArray irCodes;
    ImageView muteButton, channelListButton, indexButton, powerButton, channelUpButton, channelDownButton;
    ImageView volUpButton, volDownButton, avButton, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven;
    ImageView btnEight, btnNine, btnZero, oneButton;
    /**
     * Inflated once and kept, so a later onCreateView on the same fragment instance returns this
     * view without rebinding buttons or rebuilding codes.
     */
    View rootView;
    /**
     * Created in onCreateView after initViews; sendIrCode checks it for emitter support before
     * every transmit.
     */
    IrEmitter irManager;
    LinearLayout topLayout;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;
    ImageView menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog alertHelper;
    /**
     * Two panels swapped by the numpad button; only one of them is visible after each toggle.
     */
    RelativeLayout numbersLayout, upDownLayout;

    /**
     * Sets context first because initViews and applyTheme both read it. The view is inflated and
     * bound only while rootView is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getContext();
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            irManager = IrEmitter.create(context);
            // Exceptions from querying the emitter are swallowed here, so the fragment still
            // returns its view on devices where the query fails.
            try
            {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter())
                {
                    android.hardware.ConsumerIrManager.CarrierFrequencyRange[] cfRanges = irManager.getCarrierFrequencies();
                    for (android.hardware.ConsumerIrManager.CarrierFrequencyRange freqRange : cfRanges) {
                        freqRange.getMinFrequency();
                        freqRange.getMaxFrequency();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        return rootView;
    }

    /**
     * Runs once per inflated view. It optionally applies the theme, binds views, builds the
     * id-to-pattern table and registers this fragment as the click listener. rootView and context
     * must already be set.
     */
    private void initViews()
    {
        alertHelper = new ExitDialog(getActivity());
        String theme = "default";
        // A saved value of exactly "default", or no saved value, means no theme; any other value
        // is used as a folder name under the app's files directory.
        theme = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!theme.equals("default"))
        {
            // Called before the buttons are looked up. It works on rootView directly, so the order
            // does not matter for the views it themes.
            applyTheme();
        }
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        oneButton = (ImageView) rootView.findViewById(R.id.btn_one);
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
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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
        // The top layout is always hidden on this screen.
        topLayout.setVisibility(View.GONE);
        // Every code is converted once here, not on each press. Keys must match the view ids that
        // onClick passes to pressButton, or the lookup in sendIrCode returns null.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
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
        // Registration covers every bound button, numpad_buttton included; that button has no
        // entry in irCodes and is handled separately in onClick.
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
     * Turns the stored "freq,d1,d2,...," string into a frequency and a duration array and
     * transmits them. Any parse or transmit failure ends in a toast instead of an exception
     * reaching the caller.
     */
    private void sendIrCode(int buttonKey)
    {
        try
        {
            // Checked on every press, so a device without an emitter gets the dialog instead of a
            // transmit call.
            if (irManager.hasIrEmitter())
            {
                // For an id with no entry, get returns null and String.valueOf gives "null". The
                // parseInt below then throws and the generic catch shows the toast.
                String pattern = String.valueOf(irCodes.get(buttonKey));
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrPattern adds no empty element. "41451,260,520," gives three items.
                String[] items = pattern.split(",");
                // The first item is the frequency, so the duration array is one shorter. In the
                // example it holds 260 and 520.
                int[] irCodeArray = new int[items.length - 1];
                for (int i = 0; i < irCodeArray.length; i++)
                {
                    irCodeArray[i] = Integer.parseInt(items[i + 1]);
                }
                // If buildIrPattern returned its space-separated input unchanged, there is a
                // single item, the array is empty, and parsing items[0] throws
                // NumberFormatException, which is caught below.
                irManager.transmit(Integer.parseInt(items[0]), irCodeArray);
            }
            else
            {
                // Logs and shows the dialog instead of transmitting; nothing is thrown.
                Log.e("LOG", "not supported options");
                alertHelper.show();
            }
        }
        catch (NullPointerException e)
        {
            // Both catch branches show the same toast, so a null field and a parse error look the
            // same to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs a file base name with an ImageView and loads "<filesDir>/<theme folder>/<name>.png"
     * into each view. Some names target a separate *_bg view, while the d-pad and digit names
     * target the button views themselves.
     */
    private void applyTheme()
    {
        ArrayList<MD_ThemeModelObject> allViews = new ArrayList<>();
        allViews.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        allViews.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        allViews.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        allViews.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        allViews.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById((R.id.dpad_background))));
        allViews.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById((R.id.button_up))));
        allViews.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById((R.id.button_right))));
        allViews.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById((R.id.button_down))));
        allViews.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById((R.id.button_left))));
        allViews.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById((R.id.button_ok))));
        allViews.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById((R.id.btn_one))));
        allViews.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById((R.id.btn_two))));
        allViews.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById((R.id.btn_three))));
        allViews.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById((R.id.btn_four))));
        allViews.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById((R.id.btn_five))));
        allViews.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById((R.id.btn_six))));
        allViews.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById((R.id.btn_seven))));
        allViews.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById((R.id.btn_eight))));
        allViews.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById((R.id.btn_nine))));
        allViews.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById((R.id.btn_zero))));
        allViews.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById((R.id.vol_updown_back))));
        allViews.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById((R.id.index_bg))));
        allViews.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById((R.id.menu_bg))));
        allViews.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById((R.id.chanel_list_bg))));
        allViews.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById((R.id.r_buttton_bg))));
        allViews.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById((R.id.g_buttton_bg))));
        allViews.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById((R.id.numpad_buttton_bg))));
        allViews.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById((R.id.y_buttton_bg))));
        allViews.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById((R.id.b_buttton_bg))));
        // Full-screen background image; it is one of three entries that get no padding below.
        allViews.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById((R.id.theme_bg_iv))));
        for (MD_ThemeModelObject mdThemeModelObject : allViews)
        {
            String imagepath = "";
            // The fallback here is "/", unlike the "default" fallback in initViews; this method
            // only runs when the saved value is not "default".
            imagepath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mdThemeModelObject.getName() + ".png";
            // Lists the same theme folder only to log its file names; the listing does not affect
            // which image is loaded.
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] f = dir.listFiles();
            if (f != null)
            for (File ar : f)
            {
                Log.d("files", ar.getName());
            }
            // Glide loads the path asynchronously, so a missing file leaves the view without the
            // themed image instead of failing here.
            Glide.with(IrRemoteFragment21.this).load(imagepath).into(mdThemeModelObject.getImage());
            // The full background and the two up/down backgrounds keep their layout padding; every
            // other themed view gets padding.
            if (!mdThemeModelObject.getName().equals("theme_bg_iv") && !mdThemeModelObject.getName().equals("ch_updown_background") && !mdThemeModelObject.getName().equals("vol_updown_back"))
            {
                // The four d-pad arrows get the larger _20sdp inset on all sides; everything else,
                // OK included, gets _7sdp.
                if ((mdThemeModelObject.getName().equals("button_up")) || (mdThemeModelObject.getName().equals("button_right")) || (mdThemeModelObject.getName().equals("button_down")) || (mdThemeModelObject.getName().equals("button_left")))
                {
                    mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }
                else
                {
                    mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if parsing fails
    protected String buildIrPattern(String irpattern)
    {

        // Starts as the input, so a parse failure before the result is rebuilt returns the
        // original spaced string unchanged.
        String formatedPattern = irpattern;
        try
        {
            String[] irArray = irpattern.split(" ");
            // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and the removes below need to shrink it.
            List<String> irList = new ArrayList(Arrays.asList(irArray));
            // Drops the first field without reading it; the fields shift left after each
            // remove(0), so index 0 is the next field each time.
            irList.remove(0);
            // Divisor used with the frequency code in the carrier formula below.
            double irConstantA = 0.241246;
            // Get the frequency code from the pattern
            int hertz = Integer.parseInt(irList.remove(0), 16);
            // Remove the two sequence length fields
            irList.remove(0);
            irList.remove(0);
            // Convert each duration from hex and scale it
            for (int i = 0; i < irList.size(); i++)
            {
                int value = Integer.parseInt(irList.get(i), 16);
                // Each duration is multiplied by 26 in place. For example, "000A" becomes 10 * 26
                // = 260 and "0014" becomes 520.
                irList.set(i, Integer.toString(value * 26));
            }
            // Add the carrier frequency as the first element
            irList.add(0, Integer.toString((int) (1000000.0 / (hertz * irConstantA))));
            // Worked example: "0000 0064 0001 0000 000A 0014" gives hertz 0x64 = 100 and frequency
            // (int)(1000000 / (100 * 0.241246)) = 41451, so the result is "41451,260,520,".
            formatedPattern = "";
            for (String irText : irList)
            {
                // Every element gets a trailing comma, the last one included; sendIrCode depends
                // on split discarding that final empty piece.
                formatedPattern += irText + ",";
            }
        }
        catch (Exception e)
        {

        }
        // Returns either the comma form or, after an exception, the original input; the caller
        // gets no error signal either way.
        return formatedPattern;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms. The vibration runs even when
     * sending failed or the device has no emitter.
     */
    public void pressButton(int btnCode)
    {
        try
        {
            sendIrCode(btnCode);
        }
        catch (Exception e)
        {
        }
        // VibrationEffect exists only from API 26, so older devices use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else
        {
            // Deprecated in API 26
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each case passes its own id on to pressButton, so the switch only filters out ids it
        // does not handle; numpad_buttton is the only case that does something else.
        switch (v.getId())
        {
            case R.id.btn_av:

                pressButton(R.id.btn_av);
                break;
            case R.id.power:

                pressButton(R.id.power);
                break;
            case R.id.menu:

                pressButton(R.id.menu);
                break;
            case R.id.chanel_up:

                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:

                pressButton(R.id.chanel_down);
                break;
            case R.id.voldown:

                pressButton(R.id.voldown);
                break;
            case R.id.volup:

                pressButton(R.id.volup);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;
            case R.id.index:

                pressButton(R.id.index);
                break;
            case R.id.mute:

                pressButton(R.id.mute);
                break;

            case R.id.button_up:

                pressButton(R.id.button_up);
                break;
            case R.id.button_down:

                pressButton(R.id.button_down);
                break;
            case R.id.button_left:

                pressButton(R.id.button_left);
                break;
            case R.id.button_right:

                pressButton(R.id.button_right);
                break;
            case R.id.button_ok:

                pressButton(R.id.button_ok);
                break;
            case R.id.chanel_list:

                pressButton(R.id.chanel_list);
                break;
            case R.id.btn_one:

                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:

                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:

                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:

                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:

                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:

                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:

                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:

                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:

                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:

                pressButton(R.id.btn_zero);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible, so a hidden
                // parent also sends control to the show branch.
                if (upDownLayout.isShown())
                {
                    upDownLayout.setVisibility(View.GONE);
                    try
                    {
                        // The fade animations come from static fields on another class. Any
                        // exception here is swallowed so the visibility swap still happens.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }
                    catch (Exception e)
                    {
                    }
                    // Shown after the animations are set, so the number pad replaces the up/down
                    // panel even if animating failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Reverse swap: the up/down panel comes back and the number pad is hidden,
                    // both before the animations are set.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try
                    {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {
                    }
                }

                break;
        }
    }

}
