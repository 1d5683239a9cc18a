/*
 * Presents a TV remote-control screen whose buttons each send one infrared code through the
 * device's IR emitter. On the first onCreateView the layout is inflated once, and bindViews wires
 * the views. It optionally restyles them from a theme folder in the app's files, and fills a table
 * from view id to a comma-separated pulse string built by parseIrCode. A tap on an IR button goes
 * from onClick to pressKey, which calls sendIrCode to split that string into a carrier frequency
 * and a pattern and transmit it, then vibrates. The numpad button instead swaps two button panels.
 * The views, the code table and the emitter are fields set up once in onCreateView and read by
 * every later click.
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
 * Fragment that is its own click listener; a new button needs a field, a findViewById, a
 * setOnClickListener, an irCodes entry and a case in onClick before a tap does anything.
 */
public class RemoteFragment12 extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout kept across onCreateView calls; a non-null value means setup has already run
     * and is skipped.
     */
    View rootView;
    /**
     * Reassigned from getContext on every onCreateView and used for preferences, theme files,
     * vibration and toasts.
     */
    Context context;
    ImageView powerButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView channelListButton;
    ImageView indexButton;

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

    ImageView bButton;
    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView menuButton;

    /**
     * Hidden with GONE in bindViews and not touched again in this class.
     */
    LinearLayout topLayout;

    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView numpadButton;

    /**
     * The two panels the numpad button swaps; after each toggle in onClick one is set VISIBLE and
     * the other GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog helper;
    /**
     * Raw SparseArray from view id to the String returned by parseIrCode; sendIrCode reads it
     * through String.valueOf, so an id with no entry yields the text "null", which then fails to
     * parse.
     */
    SparseArray irCodes;
    /**
     * Created once in onCreateView; sendIrCode asks it for hasIrEmitter before every transmit.
     */
    IrEmitter irManager;

    /**
     * Inflates and sets up the view only on the first call and returns the same rootView
     * afterwards, so theme loading, view binding and code parsing happen once per fragment
     * instance.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        // Keeps a retained rootView from being inflated and wired a second time when the
        // fragment's view is requested again.
        if (rootView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();

            // Set before rootView is returned, so the emitter exists before any button can be
            // tapped.
            irManager = IrEmitter.create(context);

            // Any exception while querying the emitter here is swallowed, so the remote is still
            // returned on devices without IR support.
            try {
                irManager.hasIrEmitter();

                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq = range.getMinFrequency();
                        int maxFreq = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }

        // Later calls return this same instance with its existing listeners and code table.
        return rootView;
    }

    /**
     * Builds all screen state: optional theme, view lookups, the id-to-code table and click
     * listeners; it must run after rootView is inflated because every lookup goes through it.
     */
    private void bindViews() {

        // Uses getActivity, so this must run while the fragment is attached.
        helper = new ExitDialog(getActivity());
        // Theme images are applied only when the stored folder preference differs from "default";
        // a missing preference also reads as "default". applyTheme finds its own views, so running
        // it before the fields below are set is fine.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // An id missing from the inflated layout gives null here, and the matching
        // setOnClickListener call below would then throw.
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);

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

        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick passes to pressKey, which is how a tap finds
        // its code.
        irCodes = new SparseArray();


        // Each string is parsed once here into carrier frequency and pulse lengths; if parsing
        // fails, the original space-separated text is stored instead and sendIrCode later ends in
        // a toast for that key.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E51"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 060C 0155 0055 0015 0E5B"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0155 0055 0015 0E5B"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0155 0055 0015 0E5B"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E51"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E4F"));


        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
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
        // The numpad button has no irCodes entry; onClick handles it by swapping panels instead of
        // sending a code.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }


    /**
     * Dispatches on the clicked view's id; each IR button forwards that same id to pressKey, and
     * an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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

            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;

            case R.id.button_up:
                pressKey(R.id.button_up);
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
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            // Not an IR key: swaps the arrow panel and the number pad without sending anything or
            // vibrating.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all its ancestors are visible, so a
                // hidden parent sends the toggle down the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // Animation errors are ignored; the visibility changes around them still
                        // take effect.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

        }
    }

    /**
     * Looks up the stored string for id, splits it into carrier frequency and pattern, and
     * transmits it; any failure, including a missing entry or unparsed text, ends in a toast
     * instead of reaching the caller.
     */
    private void sendIrCode(int id) {
        try {
            // Checked on every send; without an emitter nothing is parsed and no transmit is
            // attempted.
            if (irManager.hasIrEmitter()) {
                // split drops trailing empty strings, so the trailing comma from parseIrCode adds
                // no element; for example "259071,260,520," gives three parts.
                String[] pattern = String.valueOf(irCodes.get(id)).split(",");
                // The first part is the frequency, so the pattern is one shorter; for the
                // three-part example it holds 260 and 520.
                int[] patternInt = new int[pattern.length - 1];

                for (int i = 0; i < pattern.length - 1; i++) {
                    patternInt[i] = Integer.parseInt(pattern[i + 1]);
                }
                // A non-numeric part, such as the text "null" for a missing key or a
                // space-separated string left by a failed parse, throws NumberFormatException here
                // or in the loop and is caught below.
                irManager.transmit(Integer.parseInt(pattern[0]), patternInt);
            } else {
                // Tag and message are fixed; the dialog below is what the user sees.
                Log.e("LOG", "not supported options");
                helper.show();
            }
        } catch (NullPointerException e) {
            // Both handlers show the same long toast, so exceptions from parsing or transmitting
            // never propagate out of this method.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Restyles the remote from PNG files in the selected theme folder under the app's files
     * directory, one file per name in the list below, then adjusts padding so each themed image
     * fits its view.
     */
    private void applyTheme() {
        // Each entry pairs a file base name with the view it loads into; several names target the
        // *_bg views behind the buttons rather than the buttons themselves, so the string and the
        // id must be changed together.
        ArrayList<MD_ThemeModelObject> themeModels = new ArrayList<>();
        themeModels.add(new MD_ThemeModelObject("btn_av", ((ImageView) rootView.findViewById(R.id.btn_av_bg))));
        themeModels.add(new MD_ThemeModelObject("power", ((ImageView) rootView.findViewById(R.id.power_bg))));
        themeModels.add(new MD_ThemeModelObject("mute", ((ImageView) rootView.findViewById(R.id.mute_bg))));
        themeModels.add(new MD_ThemeModelObject("ch_updown_background", ((ImageView) rootView.findViewById(R.id.ch_updown_background))));
        themeModels.add(new MD_ThemeModelObject("dpad_background", ((ImageView) rootView.findViewById(R.id.dpad_background))));
        themeModels.add(new MD_ThemeModelObject("button_up", ((ImageView) rootView.findViewById(R.id.button_up))));
        themeModels.add(new MD_ThemeModelObject("button_right", ((ImageView) rootView.findViewById(R.id.button_right))));
        themeModels.add(new MD_ThemeModelObject("button_down", ((ImageView) rootView.findViewById(R.id.button_down))));
        themeModels.add(new MD_ThemeModelObject("button_left", ((ImageView) rootView.findViewById(R.id.button_left))));
        themeModels.add(new MD_ThemeModelObject("button_ok", ((ImageView) rootView.findViewById(R.id.button_ok))));
        themeModels.add(new MD_ThemeModelObject("btn_one", ((ImageView) rootView.findViewById(R.id.btn_one))));
        themeModels.add(new MD_ThemeModelObject("btn_two", ((ImageView) rootView.findViewById(R.id.btn_two))));
        themeModels.add(new MD_ThemeModelObject("btn_three", ((ImageView) rootView.findViewById(R.id.btn_three))));
        themeModels.add(new MD_ThemeModelObject("btn_four", ((ImageView) rootView.findViewById(R.id.btn_four))));
        themeModels.add(new MD_ThemeModelObject("btn_five", ((ImageView) rootView.findViewById(R.id.btn_five))));
        themeModels.add(new MD_ThemeModelObject("btn_six", ((ImageView) rootView.findViewById(R.id.btn_six))));
        themeModels.add(new MD_ThemeModelObject("btn_seven", ((ImageView) rootView.findViewById(R.id.btn_seven))));
        themeModels.add(new MD_ThemeModelObject("btn_eight", ((ImageView) rootView.findViewById(R.id.btn_eight))));
        themeModels.add(new MD_ThemeModelObject("btn_nine", ((ImageView) rootView.findViewById(R.id.btn_nine))));
        themeModels.add(new MD_ThemeModelObject("btn_zero", ((ImageView) rootView.findViewById(R.id.btn_zero))));
        themeModels.add(new MD_ThemeModelObject("vol_updown_back", ((ImageView) rootView.findViewById(R.id.vol_updown_back))));
        themeModels.add(new MD_ThemeModelObject("index", ((ImageView) rootView.findViewById(R.id.index_bg))));
        themeModels.add(new MD_ThemeModelObject("menu", ((ImageView) rootView.findViewById(R.id.menu_bg))));
        themeModels.add(new MD_ThemeModelObject("chanel_list", ((ImageView) rootView.findViewById(R.id.chanel_list_bg))));
        themeModels.add(new MD_ThemeModelObject("r_buttton", ((ImageView) rootView.findViewById(R.id.r_buttton_bg))));
        themeModels.add(new MD_ThemeModelObject("g_buttton", ((ImageView) rootView.findViewById(R.id.g_buttton_bg))));
        themeModels.add(new MD_ThemeModelObject("numpad_buttton", ((ImageView) rootView.findViewById(R.id.numpad_buttton_bg))));
        themeModels.add(new MD_ThemeModelObject("y_buttton", ((ImageView) rootView.findViewById(R.id.y_buttton_bg))));
        themeModels.add(new MD_ThemeModelObject("b_buttton", ((ImageView) rootView.findViewById(R.id.b_buttton_bg))));
        // Full-screen background image; like the two up/down backgrounds, it gets no padding
        // below.
        themeModels.add(new MD_ThemeModelObject("theme_bg_iv", ((ImageView) rootView.findViewById(R.id.theme_bg_iv))));

        // For each entry the same folder is listed and one image load is started.
        for (MD_ThemeModelObject themeModel : themeModels) {
            // Path is filesDir/folder/name.png; for example name "mute" in a folder "blue" gives
            // files/blue/mute.png. The "/" fallback is not reached in practice, because bindViews
            // calls this only when the preference holds a value other than "default".
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" +  themeModel.getName() + ".png";
            // The folder is listed only to log each file name; listFiles returns null when the
            // folder is missing or unreadable, and the loop below treats that as empty.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = f.listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide ties the load to this fragment's lifecycle and sets the image when decoding
            // finishes, after this method has returned.
            Glide.with(this).load(imagePath).into(themeModel.getImage());
            // The three background layers theme_bg_iv, ch_updown_background and vol_updown_back
            // keep their layout padding.
            if (!themeModel.getName().equals("theme_bg_iv") && !themeModel.getName().equals("ch_updown_background") && !themeModel.getName().equals("vol_updown_back")) {
                // The four arrow keys get _20sdp on every side and all other themed buttons get
                // _7sdp; getDimension returns a float in pixels, which the cast truncates.
                if (themeModel.getName().equals("button_up") || themeModel.getName().equals("button_right") || themeModel.getName().equals("button_down") || themeModel.getName().equals("button_left")) {
                    themeModel.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModel.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Turns a space-separated hex code into the "frequency,burst,burst,...," form read by
     * sendIrCode. The first token is dropped, the second becomes the frequency word, the third and
     * fourth are dropped, and each remaining token is read as hex and multiplied by 26.
     */
    protected String parseIrCode(String rawIrCode) {
        // On a parse failure before the list is rebuilt, the input is returned unchanged
        String irCode = rawIrCode;
        // Assigned only inside the try and read only after a successful parse.
        int freq;
        // Too few tokens or a non-hex token throws into the empty catch, and the input comes back
        // unchanged, because irCode is reset only after every token has converted.
        try {
            // Splitting on spaces
            List<String> irCodeArray = new ArrayList<String>(Arrays.asList(rawIrCode.split(" ")));

            // Removing type
            irCodeArray.remove(0);

            // Setting frequency
            freq = Integer.parseInt(irCodeArray.remove(0), 16);

            // Removing sequence and seq1 counts
            irCodeArray.remove(0);
            // After these four removals the list holds only the burst tokens.
            irCodeArray.remove(0);

            // Scaling each burst count by 26 and prepending the carrier frequency
            for (int i = 0; i < irCodeArray.size(); i++) {
                // Each hex token is multiplied by 26; for example "000A" is 10 and becomes "260".
                irCodeArray.set(i, Integer.toString(Integer.parseInt(irCodeArray.get(i), 16) * 26));
            }
            // Inserted at index 0 so sendIrCode reads it as pattern[0]; a frequency word "0010"
            // (16) gives 16 * 0.241246 = 3.859936, and 1000000 / 3.859936 truncates to 259071.
            irCodeArray.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

            // Joining with commas, each value followed by a comma
            irCode = "";
            // Every value, the last included, is followed by a comma, so the example becomes
            // "259071,260,520,", and String.split in sendIrCode ignores the final comma.
            for (String newCode : irCodeArray) {
                irCode += (newCode + ",");
            }

        } catch (Exception e) {
        }
        // Either the converted comma string or, after a failure, the original input.
        return irCode;
    }

    /**
     * Entry point for an IR button press: sends the code, then vibrates for 100 ms whether or not
     * an emitter exists or the send worked.
     */
    public void pressKey(int id) {
        try {
            // sendIrCode catches its own errors, so this catch only covers anything thrown past
            // them.
            sendIrCode(id);
        } catch (Exception e) {
        }

        // Uses the context stored by onCreateView.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; older releases use the plain duration overload, and
        // both paths vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }


}
