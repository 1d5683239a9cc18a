/*
 * Runs an infrared TV remote screen. The fragment inflates a button layout once and builds a table
 * that maps each key's view id to a transmit pattern. Tapping a key sends that pattern through the
 * device IR emitter. Patterns are written as Pronto hex strings, and toIrPattern turns them into
 * comma-separated text: the carrier frequency first, then pulse durations. transmitIr parses that
 * text back into numbers each time a key is sent. A tap flows onClick → sendIrKey → transmitIr,
 * followed by a short vibration, while the numpad key swaps the direction pad for the digit pad
 * instead of sending anything. initViews must run after rootView is inflated, and when a theme
 * folder is stored in preferences, applyTheme replaces key images with PNG files from app storage.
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
 * The fragment is the one click listener for every key, so all key handling is dispatched from
 * onClick by view id.
 */
public class RemoteFragment3 extends Fragment implements View.OnClickListener {
    LinearLayout topLayout;
    /**
     * These are the direction-pad group and the digit group; the numpad key toggles which of the
     * two is visible.
     */
    RelativeLayout buttonsLayoutUpDown, numpadLayout;
    /**
     * This is set to the host activity on every onCreateView call and is used for preferences,
     * file paths, toasts and the vibrator.
     */
    Context context;
    /**
     * It maps each key's view id to the pattern text produced by toIrPattern and is filled once in
     * initViews. It is a raw SparseArray, so entries come back as Object.
     */
    SparseArray irCodes;
    /**
     * This is the cached inflated layout; a non-null value means initViews has already run for
     * this fragment instance.
     */
    View rootView;
    //     this pair for ir
    IrEmitter irTransmitter;
    /**
     * This dialog is shown by transmitIr when the device reports no IR emitter.
     */
    ExitDialog fallbackSender;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown;
    ImageView buttonOk, menuButton, rButton, gButton,
            numpadButton, yButton, bButton, powerButton,
            volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton,
            btnAv, channelListButton, indexButton, btnOne, btnTwo, btnThree,
            btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;

    /**
     * It must run after rootView has been inflated, because it resolves every view from rootView.
     * It also converts every Pronto string once, so a key press only re-parses the stored comma
     * text. It finishes by registering this fragment as the click listener on each key.
     */
    private void initViews() {
        // The dialog is built with the host activity here so that transmitIr can show it later
        // without building it on each press.
        fallbackSender = new ExitDialog(getActivity());
        // The theme folder name defaults to "default". Any other stored value makes applyTheme
        // load images from that folder before the key views are looked up and wired below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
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
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);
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
        // The top strip is hidden every time this remote's views are set up.
        topLayout.setVisibility(View.GONE);
        irCodes = new SparseArray();
        // Each key is the same view id that onClick later hands to sendIrKey. A key with no entry
        // here reaches transmitIr with a null lookup, and its send fails into the error toast.
        irCodes.put(R.id.voldown, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.volup, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_list, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.power, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.menu, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_up, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4C"));
        // Every key view, including numpad_buttton, routes its taps to onClick. A new key needs a
        // listener here, an irCodes entry above and a case in onClick.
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
        // The numpad key has no irCodes entry; onClick handles it separately by switching layouts.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * It looks up the stored pattern for one view id, splits it into a carrier frequency and an
     * int array of durations, and passes both to the emitter. Without an emitter, it logs and
     * shows fallbackSender instead. Every failure ends in a toast here, so nothing propagates back
     * to sendIrKey in normal use.
     */
    private void transmitIr(int button) {
        try {

            // The emitter check runs on every press, so a device without a transmitter gets the
            // dialog each time rather than a send attempt.
            if (irTransmitter.hasIrEmitter()) {
                // SparseArray.get gives null for an id with no entry, and String.valueOf then
                // yields the text "null". Parsing that text below throws NumberFormatException,
                // which leads to the generic toast.
                String irCode = String.valueOf(irCodes.get(button));
                // String.split drops the empty piece left after the trailing comma from
                // toIrPattern. For example, "40000,100,200," splits into the three pieces 40000,
                // 100 and 200.
                String[] str_array = irCode.split(",");
                // The array is one slot shorter than the number of pieces because the first piece
                // is the carrier frequency, not a duration. In the example above, this leaves two
                // durations, 100 and 200.
                int[] irCodeInInt = new int[str_array.length - 1];
                for (int i = 0; i < irCodeInInt.length; i++) {
                    // The read is offset by one to skip the frequency piece at index 0.
                    irCodeInInt[i] = Integer.parseInt(str_array[i + 1]);
                }
                // If toIrPattern had failed, it returned the raw space-separated hex, which has no
                // commas. The array then has one piece, irCodeInInt is empty, and parsing that
                // whole hex text here throws, which ends in the toast.
                irTransmitter.transmit(Integer.parseInt(str_array[0]), irCodeInInt);
            } else {
                Log.e("LOG", "not supported options");
                // The fallback dialog is the only user-visible result on devices without an IR
                // emitter; no pattern is parsed in that case.
                fallbackSender.show();
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a null irTransmitter or a missing view,
            // shows the same long toast as every other exception caught below.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Each themeable view is paired with the base name of its image file. The loop then loads
     * filesDir/<theme folder>/<name>.png into the view with Glide and adjusts its padding. Several
     * names are bound to separate background views, with ids ending in _bg, rather than to the key
     * views that carry the click listeners.
     */
    private void applyTheme() {
        List<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject modelObject : themeModelObjects) {
            // The preference default here is "/", not "default" as in initViews. applyTheme is
            // only called when a folder other than "default" is stored, so this fallback is not
            // reached on that path.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // The theme folder is listed again for each entry, but only so its file names can be
            // logged. The listing does not change which file is loaded.
            File[] themeFiles = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            // listFiles returns null when the folder is missing or unreadable, and the null check
            // skips logging in that case.
            if (themeFiles != null)
                for (File f : themeFiles)
                    Log.d("files", f.getName());
            // Glide loads the file asynchronously, with the request tied to this fragment's
            // lifecycle, so the image may appear after this method returns.
            Glide.with(this).load(path).into(modelObject.getImage());
            // The three backgrounds theme_bg_iv, ch_updown_background and vol_updown_back keep
            // their layout padding.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                // Of the remaining views, the four arrow images get the larger _20sdp inset on
                // every side, and all others get _7sdp.
                if (!modelObject.getName().equals("button_up") && !modelObject.getName().equals("button_right") && !modelObject.getName().equals("button_down") && !modelObject.getName().equals("button_left"))
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                else
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            }
        }
    }

    /**
     * The layout is inflated and wired only while rootView is null. Later calls return the same
     * cached view, so initViews and the emitter setup run at most once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed to the current activity on every call, even when rootView is
        // reused.
        context = getActivity();
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // The emitter is created after initViews has wired the listeners; transmitIr only
            // reads it when a key is pressed.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter here is ignored, so view creation still
            // completes.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }
            } catch (Exception e) {
            }
        }

        // The same view object is returned on every call after the first.
        return rootView;
    }

    // Converts a Pronto hex code into a comma-separated pattern: carrier frequency first, then durations
    protected String toIrPattern(String prontoHex) {
        // The result starts as the input, so any parse failure below returns the original hex text
        // unchanged.
        String pulseTrain = prontoHex;
        try {
            // The words are copied into an ArrayList because Arrays.asList gives a fixed-size list
            // that would reject the remove and add calls below.
            List<String> intgroups = new ArrayList<>(Arrays.asList(prontoHex.split(" ")));
            // The first word is dropped unread.
            intgroups.remove(0);
            // The second word is parsed as hex and kept as the frequency divisor. After this
            // removal, the list starts at what was the third word.
            int frequency = Integer.parseInt(intgroups.remove(0), 16);
            // The third and fourth words are discarded, so every word from the fifth onward is
            // treated as a duration, whatever the header held.
            intgroups.remove(0);
            intgroups.remove(0);
            // Each duration word is parsed as hex and multiplied by a fixed 26, independent of the
            // frequency word. For example, "0010" is 16 and becomes "416". A word that is not
            // valid hex throws and abandons the whole conversion.
            for (int i = 0; i < intgroups.size(); i++) {
                int x = Integer.parseInt(intgroups.get(i), 16);
                String hex2 = Integer.toString(x * 26);
                intgroups.set(i, hex2);
            }
            // Pronto gives the carrier as 1000000 / (divisor × 0.241246) Hz. For example, a
            // divisor of 0x0064 (100) gives 1000000 / 24.1246 ≈ 41451.1, which is cast down to
            // 41451. The value is inserted at index 0 so transmitIr reads it first. A divisor of
            // zero divides by 0.0, giving Infinity, which the int cast turns into
            // Integer.MAX_VALUE.
            intgroups.add(0, Integer.toString((int) (1000000L / (frequency * .241246))));
            // The text is cleared only after every word parsed successfully, so a partly built
            // result is never returned.
            pulseTrain = "";
            for (String group : intgroups) {
                // Every group, including the last, gets a trailing comma, which transmitIr's split
                // then discards.
                pulseTrain = pulseTrain + group + ",";
            }
        } catch (Exception e) {
        }
        return pulseTrain;
    }

    /**
     * This is the public entry point for a key press. It sends the pattern stored under the given
     * view id, then vibrates for 100 ms whether or not the send succeeded. An id with no irCodes
     * entry still vibrates after the error toast.
     */
    public void sendIrKey(int buttonNumber) {
        try {
            // The call is wrapped again so that anything escaping transmitIr's own catch blocks
            // still lets the vibration run.
            transmitIr(buttonNumber);
        } catch (Exception ignored) {

        }

        // The vibrator is taken from context, which onCreateView sets to the host activity, so
        // this needs the fragment to have been created first.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O) onward; older devices use the plain
        // millisecond overload with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each remote key passes its own view id straight through, so the id also serves as the
        // irCodes key. Only the numpad case differs: it switches layouts and sends nothing.
        switch (v.getId()) {
            case R.id.voldown:
                sendIrKey(R.id.voldown);
                break;
            case R.id.volup:
                sendIrKey(R.id.volup);
                break;
            case R.id.mute:
                sendIrKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendIrKey(R.id.btn_av);
                break;
            case R.id.power:
                sendIrKey(R.id.power);
                break;
            case R.id.btn_one:
                sendIrKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendIrKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendIrKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendIrKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendIrKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendIrKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendIrKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendIrKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendIrKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendIrKey(R.id.btn_zero);
                break;
            case R.id.button_up:
                sendIrKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendIrKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendIrKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendIrKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendIrKey(R.id.button_ok);
                break;
            case R.id.menu:
                sendIrKey(R.id.menu);
                break;
            case R.id.index:
                sendIrKey(R.id.index);
                break;
            case R.id.r_buttton:
                sendIrKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendIrKey(R.id.g_buttton);
                break;
            case R.id.b_buttton:
                sendIrKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                sendIrKey(R.id.y_buttton);
                break;
            case R.id.chanel_up:
                sendIrKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendIrKey(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                sendIrKey(R.id.chanel_list);
                break;
            // This toggle depends only on the direction pad's current visibility; the numpad's own
            // visibility is just set opposite to it.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, and that
                // decides which pad to hide.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on another class. Any exception
                        // while applying them is swallowed, so the visibility switch below still
                        // happens.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // The digit pad is made visible after the animations are set, so it appears
                    // even if animating failed.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // In the reverse direction, the visibility changes happen before the
                    // animations, so a failure in the try block cannot leave both pads hidden.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

        }
    }
}
