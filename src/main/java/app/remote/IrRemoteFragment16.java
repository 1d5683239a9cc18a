/*
 * Shows a TV remote-control screen whose buttons send infrared patterns through the device's IR
 * emitter and vibrate on each press. onCreateView inflates the layout once and caches it, then
 * calls initViews. initViews loads optional theme images from app storage, binds the button views
 * and fills irCodes with one comma-separated pattern per view id, each built by buildIrPattern
 * from a space-separated hex string. A click goes from onClick to pressKey to sendIrCode, which
 * splits the stored pattern back into a frequency and an int array for the emitter. The numpad
 * button sends nothing and instead swaps which of two layouts is visible. irTransmitter is
 * assigned only after initViews returns, so sendIrCode depends on onCreateView having finished.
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
 * The fragment is the single click listener for every remote button, and each button's layout id
 * doubles as its key in irCodes and as its case in onClick.
 */
public class IrRemoteFragment16 extends Fragment implements View.OnClickListener{
	/**
	 * Kept across onCreateView calls, so views, listeners and codes are built once per fragment
	 * instance and later calls return the same hierarchy.
	 */
	View rootView;
    /**
     * Refreshed from getContext() on each onCreateView; used for preferences, file paths, toasts,
     * the emitter and the vibrator.
     */
    Context context;

	/**
	 * Set to GONE in initViews; nothing in this class makes it visible again.
	 */
	LinearLayout topLayout;

    /**
     * Each of these views is registered in initViews with this fragment as listener, and its id is
     * looked up in irCodes when pressed.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton;
    ImageView muteButton, btnAv, channelListButton, indexButton, btnOne, btnTwo,
            btnThree, btnFour;
    ImageView btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton;
    /**
     * numpadButton has no entry in irCodes; onClick uses it only to switch layouts.
     */
    ImageView rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Raw SparseArray keyed by view id; each value is the String from buildIrPattern, read back
     * through String.valueOf in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * The two layouts swapped by the numpad button; after each toggle one is VISIBLE and the other
     * GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;


	/**
	 * Shown by sendIrCode whenever the emitter reports no IR hardware.
	 */
	ExitDialog unsupportedNotifier;
	/**
	 * Created in onCreateView after initViews; sendIrCode checks it for hardware before every
	 * transmit.
	 */
	IrEmitter irTransmitter;

    /**
     * Requires rootView to be inflated and context to be set, because every lookup goes through
     * rootView and the preference reads need context.
     */
    private void initViews() {

        // A value of "default" keeps the layout's own images and skips applyThemeImages; any other
        // value names a folder under app-private storage.
        String ads_type = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!ads_type.equals("default")) {
            // applyThemeImages looks up its views through rootView itself, so it works although
            // the button fields are not yet assigned at this point.
            applyThemeImages();
        }
        // Built with getActivity(), which is available here because onCreateView runs while the
        // fragment is attached.
        unsupportedNotifier = new ExitDialog(getActivity());
        // Same check as above; with a non-default folder applyThemeImages runs again here and
        // Glide loads each image into the same views once more.
        String ads_typ = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!ads_typ.equals("default")) {
            applyThemeImages();
        }
        // Each id here must match the layout, the irCodes key and the onClick case, since one id
        // serves all three.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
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



        // Hidden unconditionally, whatever theme is in use.
        topLayout.setVisibility(View.GONE);


        // Keys are view ids so onClick can forward v.getId() with no separate mapping; every
        // pattern is converted once here rather than on each press.
        irCodes = new SparseArray();
        // Each string is a list of four-digit hex words; buildIrPattern turns it into
        // "frequency,duration,duration,..." with the durations kept in their original order.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52"));


        // The direction and OK keys are also in irCodes, so they send IR regardless of which
        // layout the numpad toggle currently shows.
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));



        // Every listener is this fragment; a registered view with no matching case in onClick does
        // nothing when pressed.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
     * Looks up the pattern stored for buttonId, splits off the carrier value and transmits the
     * rest; every failure ends in a toast instead of propagating to the caller.
     */
    private void sendIrCode(int buttonId) {
        try {
            // Without an emitter nothing is parsed and the dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null",
                // which fails parseInt below and ends in the generic catch.
                String irCodes_string = String.valueOf(irCodes.get(buttonId));
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrPattern adds no item; "41451,260,520," gives three items.
                String items[] = irCodes_string.split(",");
                // The first item is the frequency, so the pattern is one shorter than items; three
                // items give the two-element pattern {260, 520}.
                int pattern[] = new int[items.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(items[i + 1]);
                }
                // If buildIrPattern failed, the stored value is the raw hex text with no commas,
                // so items has one element, the pattern is empty and parseInt on the hex text
                // throws NumberFormatException, caught below.
                irTransmitter.transmit(Integer.parseInt(items[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // NumberFormatException from parsing and any exception from the emitter end here with
            // the same message as the null case.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs a file base name with a view from rootView and loads name.png from the theme folder
     * into each view, then adjusts padding by name.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> Xmodels = new ArrayList<>();
        Xmodels.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        Xmodels.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        Xmodels.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        Xmodels.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        Xmodels.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        Xmodels.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        Xmodels.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        Xmodels.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        Xmodels.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        Xmodels.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        Xmodels.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        Xmodels.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        Xmodels.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        Xmodels.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        Xmodels.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        Xmodels.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        Xmodels.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        Xmodels.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        Xmodels.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        Xmodels.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        Xmodels.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        Xmodels.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        Xmodels.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        Xmodels.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        Xmodels.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        Xmodels.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        Xmodels.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        Xmodels.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        Xmodels.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        Xmodels.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // Path example: with the folder preference "blue", the power entry loads filesDir +
        // "/blue/power.png"; the "/" default only applies if the preference is absent.
        for (MD_ThemeModelObject model : Xmodels) {

            // Construct path for the image
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + model.getName() + ".png";


            // The folder listing is used only for logging file names; File.listFiles returns null
            // when the path is not a directory, which the empty-array fallback below covers.
            File f=new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            File[] files = f.listFiles();
            for (File inFile : files != null ? files : new File[0]) {
                Log.d("files",inFile.getName());
            }

            // Load image using Glide
            Glide.with(this)
                    .load(imagePath)
                    .into(model.getImage());

            // Set padding based on specific names
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back")) {
                // Reached for every entry except the three backgrounds theme_bg_iv,
                // ch_updown_background and vol_updown_back, which keep their layout padding; the
                // four arrows get 20sdp on each side and the rest 7sdp.
                if (!model.getName().equals("button_up") && !model.getName().equals("button_right") && !model.getName().equals("button_down") && !model.getName().equals("button_left")) {
                    // getDimension returns pixels as a float and the cast truncates, so 10.5f
                    // becomes 10.
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                } else {
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }
            }
        }
    }
    /**
     * Inflates and sets up the view only on the first call; later calls reuse rootView with its
     * listeners, codes and theme already applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read before initViews, which needs context for preferences and file paths.
        context = getContext();
        if (rootView == null) {
            // Passing false leaves the view unattached to container, because the fragment
            // framework adds the returned view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter exists; it only sets up views and builds codes, so no IR
            // call can happen during it.
            initViews();

            // Assigned once, together with rootView; sendIrCode relies on this field being
            // non-null.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception e) {

            }
            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        @SuppressWarnings("unused")
                        int min = range.getMinFrequency();
                        @SuppressWarnings("unused")
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // The same instance is returned on every call.
        return rootView;
    }








    /**
     * Converts a hex code string into a comma-separated decimal string: a carrier value first,
     * then each remaining word times 26. Input "0000 0064 0001 0000 000A 0014": the frequency word
     * 0x64 is 100, 1000000 / (100 * 0.241246) is 41451.46 and truncates to 41451, the durations
     * give 10*26=260 and 20*26=520, and the result is "41451,260,520,".
     */
    protected String buildIrPattern(String rawCode) {
        // on a parse failure the input is returned unchanged
        String code = rawCode;
        try {
            // The copy into an ArrayList is needed because Arrays.asList returns a fixed-size list
            // whose remove would throw UnsupportedOperationException.
            List<String> preparedCode = new ArrayList<>(Arrays.asList(rawCode.split(" ")));
            //1) remove the leading format word
            preparedCode.remove(0);
            //2) extract IR frequency
            int freq = Integer.parseInt(preparedCode.remove(0), 16);
            //3) skip the next two numbers
            preparedCode.remove(0);
            // After these removals the list holds only durations; input with fewer than four words
            // throws IndexOutOfBoundsException, and the catch keeps the raw string.
            preparedCode.remove(0);
            //4) convert next list entries from hex to dec
            for (int i = 0; i < preparedCode.size(); i++) {
                // A word that is not valid hex throws NumberFormatException here; the partly
                // converted list is dropped because code still holds the raw input.
                preparedCode.set(i, Integer.toString(Integer.parseInt(preparedCode.get(i), 16) * 26));
            }
            // Inserted at index 0 after the loop so it is never scaled by 26; a frequency word of
            // 0 divides by 0.0, which gives Infinity and casts to Integer.MAX_VALUE instead of
            // throwing.
            preparedCode.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // code is cleared only after every conversion has succeeded, so any earlier failure
            // returns the raw string unchanged.
            code = "";
            for (String irValue : preparedCode) {
                // Every value, including the last, gets a trailing comma, which sendIrCode's split
                // then ignores.
                code += irValue + ",";
            }
        } catch (Exception e) {

        }
        return code;
    }
    /**
     * Called by onClick with a view id that is also the irCodes key; it vibrates after every
     * attempt, whether the send succeeded, showed a toast or found no emitter.
     */
    public void pressKey(int index) {
        try {
            // sendIrCode catches Exception itself, but an exception thrown inside its catch
            // blocks, such as getResources on a detached fragment, would be caught here.
            sendIrCode(index);
        } catch (Exception e) {
        }

        // Looked up from context on each press rather than stored in a field.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Duration in milliseconds, the same for both API paths.
        long time1 = 100;
        // VibrationEffect exists from API 26; older releases use the long-duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The device picks its own strength.
            v.vibrate(VibrationEffect.createOneShot(time1, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(time1);
        }
    }

    /**
     * Each IR case forwards its own id, so a new button needs a layout id, an irCodes entry, a
     * listener registration and a case here.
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
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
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
            case R.id.button_left: {
                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                pressKey(R.id.button_ok);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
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
            // Sends no IR and does not vibrate; it only swaps which layout is shown. isShown is
            // true only when the view and all its ancestors are visible.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    // The direction pad is hidden before its fade-out starts, and the number
                    // layout is made visible after the animations are set.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // Both animations are static fields of MD_Select_tv_Brands; if either use
                        // throws, the exception is swallowed and only the visibility changes take
                        // effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the fade, without starting it at once the way
                        // startAnimation does.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse of the branch above: visibilities change first, so the direction pad
                    // is already visible when its fade-in starts.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
        }
    }
}
