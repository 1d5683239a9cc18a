/*
 * Shows a TV remote screen whose buttons send infrared codes through the device's IR emitter.
 * onCreateView inflates the layout once and keeps it in rootView. initViews then optionally
 * applies theme images, looks up the buttons, converts each stored hex code into a comma-separated
 * frequency-and-durations string with toIrPattern, and registers this fragment as click listener
 * on all thirty looked-up buttons. A click goes through onClick to pressKey, which calls
 * sendIrCode to parse that string back into a frequency and an int pattern for IrEmitter.transmit,
 * then vibrates briefly. The numpad button sends nothing and instead switches which of two button
 * layouts is visible.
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
 * The fragment is itself the click listener for its buttons, so onClick must dispatch on view id.
 * The views and the code table are instance state that initViews fills once and later clicks read.
 */
public class HaierRemoteFragment21 extends Fragment implements View.OnClickListener{
    LinearLayout topLayout;
    RelativeLayout upDownLayout,numbersLayout;
    ImageView volUpButton;
    ImageView volDownButton,muteButton,powerButton,chanelUpButton,chanelDownButton,indexButton,chanelListButton,avButton;
    ImageView btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero;
    /**
     * Raw SparseArray mapping a button's view id to the string toIrPattern produced for it. It is
     * filled once in initViews and read by sendIrCode. It holds 29 entries, one per sending
     * button; numpad_buttton has none because onClick never sends for it.
     */
    SparseArray irCodes;
    /**
     * Set to the hosting activity on every onCreateView call, before the cached-view check.
     * Toasts, vibration, preference reads and theme file paths all go through it.
     */
    Context context;
    /**
     * Created in onCreateView right after initViews; sendIrCode asks it for hasIrEmitter before
     * every transmit.
     */
    IrEmitter irTransmitter;
    ImageView buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk;
    ImageView menuButton,rButton,gButton,numpadButton,yButton,bButton;
    /**
     * Dialog that sendIrCode shows when the device reports no IR emitter.
     */
    ExitDialog irUnsupportedHandler;

    /**
     * Inflated once and reused. While it is non-null, later onCreateView calls return the same
     * view without running initViews again, so listeners and the code table are set up only once
     * per fragment instance.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on each call, even when the view is reused, so context is whatever getActivity
        // returns at this point.
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Builds the code table and listeners. Clicks can only arrive after the view is
            // returned, and by then irTransmitter is set by the next line.
            initViews();
            irTransmitter = IrEmitter.create(context);
            // Any exception from the emitter queries is swallowed here, so the inflated view is
            // still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception exc) {
            }
        }
        return rootView;
    }

    private void initViews() {
        // Built up front so that sendIrCode can show it on any press made when no emitter is
        // present.
        irUnsupportedHandler = new ExitDialog(getActivity());

        // Theme images load only when a stored theme folder other than "default" is set.
        // applyThemeImages does its own lookups on rootView, so running it before the fields below
        // are assigned does no harm.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
        }

        // Each id must exist in activity_haier_1. Otherwise findViewById returns null, and the
        // matching setOnClickListener call below throws.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);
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

        // upDownLayout and numbersLayout are the pair the numpad key swaps in onClick.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout  = rootView.findViewById(R.id.md_numbers_layout);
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

        // The top layout is hidden on this remote regardless of theme.
        topLayout.setVisibility(View.GONE);

        // Each hex string is converted once here rather than on every press. If a conversion
        // fails, toIrPattern stores the original space-separated string. sendIrCode then fails to
        // parse it and reports the failure with its toast.
        irCodes = new SparseArray();
        // Each code is keyed by the id of the view whose click sends it; onClick passes that same
        // id to pressKey.
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.volup, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        // This entry and a few others start with a different header. toIrPattern discards the
        // first, third and fourth words whatever they hold, so only the second word and the
        // durations affect the result.
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, toIrPattern("0000 0075 0000 0011 0010 003D 0010 003D 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 003D 0010 0016 0010 003D 0010 003D 0010 0015 0010 0015 0010 0016 0014 032B"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.power, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.menu, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        // The colour-key codes are shorter but convert the same way. The header's count words are
        // thrown away, so the pattern length is simply the number of words after the fourth.
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button_up, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036D 0155 00AC 0014 0DF0"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0061 0013 0061 0013 0061 0013 0098 0013 036D"));
        // Every looked-up ImageView gets this fragment as listener, including numpad_buttton,
        // which has no code and is handled separately in onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
     * Looks up the converted string for viewId, splits it into a frequency and durations, and
     * transmits. An error during the lookup, parse or transmit ends in the same long toast instead
     * of reaching the caller.
     */
    private void sendIrCode(int viewId){
        try{
            // The emitter is checked on every press, not remembered from onCreateView.
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is raw, so get returns Object and String.valueOf(Object) is used. An id
                // with no entry yields the text "null", whose parseInt fails and lands in the
                // generic catch.
                String obj = String.valueOf(irCodes.get(viewId));

                // toIrPattern ends its output with a comma. split drops trailing empty strings, so
                // no empty element reaches parseInt. For "41451,241,482," this gives three parts:
                // the frequency plus a two-element pattern.
                String[] code = obj.split(",");
                // Index 0 is the carrier frequency that toIrPattern placed first. A string still
                // containing spaces, as left by a failed conversion, throws NumberFormatException
                // here.
                Integer frequency=Integer.parseInt(code[0]);
                // One slot per duration, which is every element after the frequency.
                int[] pattern = new int[code.length-1];

                // Element i+1 of the split becomes pattern[i], stepping past the frequency;
                // durations keep the order they had in the hex string.
                for (int i = 0 ; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(code[i+1]);
                }
                irTransmitter.transmit(frequency, pattern);
            }
            else {
                // Without an emitter nothing is sent: the press is logged and the dialog built in
                // initViews is shown.
                Log.e("LOG", "not supported options");
                irUnsupportedHandler.show();
            }
        }catch (NullPointerException exp){
            // Reached when something along the path is null. It gives the same message as the
            // general catch below.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }catch (Exception e){
            // Catches everything else, including NumberFormatException from the parse steps above.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs each theme image name with the ImageView it should fill. It then loads filesDir/theme
     * folder/name.png into each view with Glide and sets padding by name.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> list = new ArrayList();
        // Most names target a background view (the _bg ids) behind a button. The d-pad arrows, OK
        // and the digits load straight into the button views themselves, and dpad_background,
        // ch_updown_background, vol_updown_back and theme_bg_iv have their own views.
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

        // Raw Iterator, so each element is cast back to MD_ThemeModelObject below.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject obj = (MD_ThemeModelObject) it.next();

            // For the name "power" and a stored folder F this builds filesDir/F/power.png. Each
            // name needs a file of exactly that name in the folder for its view to get an image.
            String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + obj.getName() + ".png";
            File folder = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // The folder listing is only logged, once for every list item. listFiles returns null
            // for a missing folder, which skips the logging, and the image load below still goes
            // ahead.
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    Log.d("files", file.getName());
                }
            }

            // Glide.with(this) ties the load to this fragment's lifecycle; the image is applied to
            // the view when loading finishes.
            Glide.with(this).load(filePath).into(obj.getImage());
            // The page background and the two up/down backgrounds get no padding. The four arrows
            // get _20sdp on every side, and all other views get _7sdp.
            if (!obj.getName().equals("theme_bg_iv") && !obj.getName().equals("ch_updown_background") && !obj.getName().equals("vol_updown_back")) {
                if (obj.getName().equals("button_up") || obj.getName().equals("button_right") || obj.getName().equals("button_down") || obj.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the int cast truncates toward
                    // zero.
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    // Converts a hex IR code into a comma-separated frequency followed by pulse durations.
    protected String toIrPattern(String cCode) {
        // Input is space-separated hex words. The first, third and fourth are discarded, the
        // second sets the carrier, and the rest are durations. For "0000 0064 0000 0001 000A
        // 0014": 0x64 = 100, frq = (int)(1000000 / 24.1246) = 41451, and the durations become 241
        // and 482, giving "41451,241,482,".
        try {
            // Wrapped in an ArrayList because the list from Arrays.asList is fixed-size, and
            // remove on it would throw.
            List<String> codeValues = new ArrayList<>(Arrays.asList(cCode.split(" ")));
            // With fewer than four words one of these removes throws IndexOutOfBoundsException,
            // and the catch returns the input unchanged; an empty string splits into a single word
            // and fails the same way.
            codeValues.remove(0);
            // Parsed as hex. A non-hex word throws NumberFormatException, and the input comes back
            // unchanged.
            int freqNum = Integer.parseInt(codeValues.remove(0), 16);
            // Frequency in Hz from a period of freqNum * 0.241246 µs. A freqNum of 0 divides by a
            // double zero and gives Infinity, which the int cast clamps to Integer.MAX_VALUE
            // instead of throwing.
            int frq = (int) (1000000 / (freqNum * 0.241246));
            codeValues.remove(0);
            codeValues.remove(0);
            String irCode = "";

            for (int i = 0; i < codeValues.size(); i++) {
                // Each duration is the hex value times the carrier period, freqNum * 0.241246 µs,
                // truncated. For example, "000A" with "006D" is 10 * 26.2958 and becomes 262.
                String irPulse = Integer.toString((int) (Integer.parseInt(codeValues.get(i), 16) * freqNum * 0.241246));
                // Replaces each hex word in place with its decimal duration, so after the loop the
                // list holds only durations.
                codeValues.set(i, irPulse);
            }
            // The frequency is inserted at index 0 only after the loop. Inserting it earlier would
            // make the loop scale it as well.
            codeValues.add(0, Integer.toString(frq));
            // With exactly four input words the duration list is empty, and the result is just the
            // frequency and one comma, which sendIrCode turns into an empty pattern.
            for (String i : codeValues) {
                irCode += i + ",";
            }
            return irCode;
        }catch (Exception e){
            // Any parse failure returns the original hex string, so the code table is filled with
            // a non-null value even when conversion fails.
            return cCode;
        }
    }

    /**
     * Sends the code for viewId, then gives 100 ms of haptic feedback whether or not the send
     * worked or an emitter exists.
     */
    public void pressKey(int viewId){
        try{
            sendIrCode(viewId);
        }catch (Exception exp){

        }
        // The vibrator service is looked up on every press; vibrating needs the platform VIBRATE
        // permission.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O). Older versions use vibrate(long) with the same
        // 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }
    /**
     * Each case passes its own id to pressKey. A new sending button therefore needs both a case
     * here and an irCodes entry in initViews; an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id
                    .power:
                pressKey(R.id.power);
                break;
            case R.id
                    .voldown:
                pressKey(R.id.voldown);
                break;
            case R.id
                    .volup:
                pressKey(R.id.volup);
                break;
            case R.id
                    .chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id
                    .chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id
                    .mute:
                pressKey(R.id.mute);
                break;
            case R.id
                    .btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id
                    .chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id
                    .index:
                pressKey(R.id.index);
                break;
            case R.id
                    .btn_one:
                pressKey(R.id.btn_one);
                break;
            case R.id
                    .btn_two:
                pressKey(R.id.btn_two);
                break;
            case R.id
                    .btn_three:
                pressKey(R.id.btn_three);
                break;
            case R.id
                    .btn_four:
                pressKey(R.id.btn_four);
                break;
            case R.id
                    .btn_five:
                pressKey(R.id.btn_five);
                break;
            case R.id
                    .btn_six:
                pressKey(R.id.btn_six);
                break;
            case R.id
                    .btn_seven:
                pressKey(R.id.btn_seven);
                break;
            case R.id
                    .btn_eight:
                pressKey(R.id.btn_eight);
                break;
            case R.id
                    .btn_nine:
                pressKey(R.id.btn_nine);
                break;
            case R.id
                    .btn_zero:
                pressKey(R.id.btn_zero);
                break;
            case R.id
                    .button_up:
                pressKey(R.id.button_up);
                break;
            case R.id
                    .button_left:
                pressKey(R.id.button_left);
                break;
            case R.id
                    .button_right:
                pressKey(R.id.button_right);
                break;
            case R.id
                    .button_down:
                pressKey(R.id.button_down);
                break;
            case R.id
                    .button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id
                    .menu:
                pressKey(R.id.menu);
                break;
            case R.id
                    .r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id
                    .g_buttton:
                pressKey(R.id.g_buttton);
                break;
            // The numpad key sends nothing. It swaps between upDownLayout and numbersLayout so
            // that exactly one of them is visible after each press.
            case R.id
                    .numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The shared animations come from static fields on MD_Select_tv_Brands.
                        // The try keeps any exception from them from stopping the switch.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the try and outside it, so the numbers appear even if starting the
                    // animations failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this direction both visibilities are set before animating, so the swap
                    // happens even if the try below fails.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id
                    .y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id
                    .b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }
    }
}
