/*
 * Sends infrared commands to a television from a grid of on-screen buttons, and can restyle those
 * buttons with images from a theme folder. On first creation, onCreateView inflates the layout,
 * and initViews looks up the buttons, converts each stored hex pulse string into
 * "frequency,duration,..." text with parseIrCode, and sets this fragment as the click listener. A
 * click goes from onClick to pressKey and then sendIrCode, which splits the stored text into a
 * carrier frequency and a timing array for the emitter. The layout, the code table and the emitter
 * are built once and kept in fields, and later view creations reuse them.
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
 * Fragment for one remote layout. Each button with an IR code is keyed by its own view id, so the
 * same id both finds the button and selects its code.
 */
public class HaierRemoteFragment51 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and reused: onCreateView only inflates and initialises while this is null, so
     * the listeners and the code table survive later calls.
     */
    View rootView;
    /**
     * Assigned in onCreateView after initViews has run, so it must not be used during view setup.
     * Clicks can only arrive after the view is returned, so by then it is set.
     */
    IrEmitter irTransmitter;
    /**
     * Raw map from button view id to the comma-separated text made by parseIrCode. The numpad
     * toggle has no entry because onClick never sends a code for it.
     */
    SparseArray irCodes;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog fallbackHandler;
    /**
     * Refreshed from getContext() at each onCreateView. It is used for preferences, file paths,
     * toasts and the vibrator service.
     */
    Context context;
    /**
     * Button views found in initViews. Except numpadButton, each is registered with this fragment
     * and has a matching code in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, btnOne, btnTwo,
            btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk,
            menuButton, rButton, gButton, numpadButton, yButton, bButton;
    /**
     * Found and then hidden during setup, and nothing here shows it again.
     */
    LinearLayout topLayout;
    /**
     * Two panels that the numpad button swaps between, so that one is visible while the other is
     * gone.
     */
    RelativeLayout updownLayout, numbersLayout;

    /**
     * Needs rootView already inflated, because every lookup, including those in applyTheme, goes
     * through it. It must run once per inflated view, since it rebuilds the code table and
     * re-registers every listener.
     */
    private void initViews() {
        // Any theme folder value other than "default" makes applyTheme load images for the
        // buttons. With no stored value, the default "default" is returned and the stock look is
        // kept.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Built from the hosting activity. getActivity() is only valid here because initViews runs
        // inside onCreateView, while the fragment is attached.
        fallbackHandler = new ExitDialog(getActivity());
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Each lookup relies on the layout activity_haier_1 having these ids. A missing id gives
        // null, and the setOnClickListener calls further down would then throw.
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

        // topLayout is looked up only to be hidden. updownLayout and numbersLayout are the pair
        // that onClick swaps.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        updownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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
        // Hides the top block of the layout for this remote.
        topLayout.setVisibility(View.GONE);

        // Each entry below stores the output of parseIrCode, not the raw hex. If a string fails to
        // parse, the raw hex is stored instead, and it only fails later, when that button is
        // pressed.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F0 0155 0054 0016 05F0"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F1 0155 0055 0016 05F1"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F5 0156 0055 0015 05F5"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F4 0156 0055 0015 05F4"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05EF 0154 0055 0016 0E30"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0153 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0153 0055 0016 05EE"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FD 0156 0056 0016 05FD"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0016 0E41"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 05FA 0156 0055 0015 0E4A"));

        // The colour keys get their codes the same way as the rest. numpad_buttton gets no entry
        // because its click is handled locally.
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F4 0156 0055 0015 05F4"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F3 0154 0055 0016 05F3"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F3 0154 0055 0016 05F3"));

        // Every button, including the numpad toggle, routes clicks to onClick. Each button's own
        // view id is later used as its key into irCodes.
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
        // Registered like the others, but onClick swaps panels for it instead of calling pressKey.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored text for a view id, splits it on commas, takes the first field as the
     * carrier frequency and the rest as the pulse durations. Example: "41451,52,78," splits into
     * three fields, because split drops the trailing empty string, so the frequency is 41451 and
     * the pattern is {52, 78}.
     */
    private void sendIrCode(int irBtnClickId) {
        try {
            // The emitter is asked again on every press, so a device without an emitter always
            // reaches the dialog branch and never parses a code.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf on a missing entry gives the text "null". It then parses as one
                // field with an empty pattern, and parseInt("null") throws, which ends in the
                // toast below.
                String value = String.valueOf(irCodes.get(irBtnClickId));
                String[] pulses = value.split(",");
                // One slot fewer than the fields, because field 0 holds the frequency and not a
                // duration.
                int[] IntPulses = new int[pulses.length - 1];
                for (int i = 0; i < IntPulses.length; i++)
                    IntPulses[i] = Integer.parseInt(pulses[i + 1]);
                // The frequency is parsed after the durations, so a bad duration field throws
                // before the frequency is read. Either failure ends in the same toast.
                int mConsumerFrequncy = Integer.parseInt(pulses[0]);
                // Sends the frequency and pattern through the wrapper created in onCreateView. Any
                // exception it throws is caught below.
                irTransmitter.transmit(mConsumerFrequncy, IntPulses);
            } else {
                // When no emitter is present, the user sees the exit dialog and no toast.
                Log.e("LOG", "not supported options");
                fallbackHandler.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches parse errors from malformed or missing codes and transmit failures, so a bad
            // code never reaches pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themeable view with a base file name, then loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide. The file name is the string given here, which
     * for several entries differs from the id of the view it is paired with, such as "power" with
     * power_bg.
     */
    private void applyTheme() {
        // The names in this list must match the PNG names in the theme folder, because they are
        // joined directly into the file path.
        ArrayList<MD_ThemeModelObject> viewsList = new ArrayList<>();

        viewsList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        viewsList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        viewsList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));

        viewsList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        viewsList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        viewsList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        viewsList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        viewsList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        viewsList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        viewsList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));

        viewsList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        viewsList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        viewsList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        viewsList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        viewsList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        viewsList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        viewsList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        viewsList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        viewsList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        viewsList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));

        viewsList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        viewsList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        viewsList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        viewsList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        viewsList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        viewsList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        viewsList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        viewsList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        viewsList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        viewsList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject view : viewsList) {
            // Falls back to "/" when no folder is stored, which makes a path with an empty folder
            // part. Example: folder "blue" and name "mute" give <filesDir>/blue/mute.png.
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + view.getName() + ".png";

            // Lists the theme folder again for each view and logs every file name. listFiles
            // returns null when the folder is missing, hence the check that follows.
            File[] listFile = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    Log.d("files", listFile[i].getName());
                }
            }
            // Glide loads the image asynchronously. A missing file therefore does not throw here,
            // and the view keeps whatever Glide shows on failure.
            Glide.with(this).load(imagePath).into(view.getImage());
            // The full-screen background and the two rocker backgrounds keep their padding. All
            // other views get padding, so that the themed image is inset from the view edge.
            if (!view.getName().equals("theme_bg_iv") && !view.getName().equals("ch_updown_background") && !view.getName().equals("vol_updown_back")) {
                // The four arrow views get the larger inset of _20sdp, and the remaining buttons,
                // such as the digits, ok and the colour keys, get _7sdp.
                if (view.getName().equals("button_up") || view.getName().equals("button_right") || view.getName().equals("button_down") || view.getName().equals("button_left")) {
                    view.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // Applied to all four sides, so the image stays centred.
                    view.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Creates the view on the first call only. Later calls return the same rootView, together with
     * the listeners, code table and emitter built the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before initViews runs, because the theme check and the file paths inside it need
        // it.
        context = getContext();
        // A retained rootView skips inflation and setup entirely. Changing the layout or codes
        // therefore takes effect only for a new fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter is created. That is allowed because setup never sends, and
            // any press happens after this method returns.
            initViews();
            // Created once per fragment and reused by sendIrCode for every press.
            irTransmitter = IrEmitter.create(context);
            // Querying the emitter and its frequency ranges is wrapped so that a failure here
            // cannot stop the view from being returned.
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
        // Returns the cached view, whether it was inflated now or on an earlier call.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String parseIrCode(String irData) {
        // Returns the joined text, or, when any step throws, the input unchanged. The fallback
        // text then fails in sendIrCode instead of here.
        String IrDataInterval = "";
        // Too few words, where a remove on an empty list throws, or a non-hex word makes parseInt
        // throw, and the catch at the end takes over.
        try {
            // Words must be separated by single spaces. A double space gives an empty word, which
            // parseInt rejects, so the whole string falls back.
            String[] dataBursts = irData.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // header words are removed from the front.
            List<String> dataBurst = new ArrayList<String>(Arrays.asList(dataBursts));
            dataBurst.remove(0); //Pronto namn
            // The second word is read as hex and kept for the frequency formula below. The words
            // removed before and after it are dropped.
            int Int = Integer.parseInt(dataBurst.remove(0), 16); //Frequency
            dataBurst.remove(0); //Size1
            dataBurst.remove(0); //Size2
            // Every word left after the four header words is read as hex and multiplied by 26, in
            // place. Example: "0002" becomes 52 and "0003" becomes 78.
            for (int index = 0; index < dataBurst.size(); index++) {
                dataBurst.set(index, Integer.toString(Integer.parseInt(dataBurst.get(index), 16) * 26));
            }
            // Frequency is 1000000 / (word × 0.241246). Example: a word of 0x64 (100) gives
            // 1000000 / 24.1246 ≈ 41451.46. A word of zero divides by 0.0 and gives Infinity,
            // which the int cast turns into Integer.MAX_VALUE.
            double withoutRounding = (1000000 / (Int * 0.241246));
            // The cast truncates toward zero instead of rounding, so 41451.46 becomes 41451.
            String AntiLog = Integer.toString((int) withoutRounding);
            // Put first, because sendIrCode reads field 0 as the frequency and the rest as
            // durations.
            dataBurst.add(0, AntiLog);
            // Every value is followed by a comma, including the last. Example: "41451,52,78,". The
            // trailing comma is harmless because split drops the empty last field.
            for (String burst : dataBurst) {
                IrDataInterval += burst + ",";
            }
        } catch (Exception e) {
            // The raw hex holds no commas, so sendIrCode later sees one field, and parseInt fails
            // on the whole string.
            IrDataInterval = irData;
        }
        // An empty string can only come back when parsing succeeds and yields nothing, which the
        // frequency insert prevents. Any success therefore holds at least the frequency and a
        // comma.
        return IrDataInterval;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms. The vibration runs even when
     * the send failed or no emitter exists.
     */
    public void pressKey(int code) {
        // sendIrCode handles its own errors, so this extra catch only matters for something thrown
        // while a toast or dialog is being shown.
        try {
            sendIrCode(code);
        } catch (Exception e) {
        }

        // getSystemService returns an Object, so the cast is required before vibrate can be
        // called.
        Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the one-shot effect is used with the default strength. Older devices use the
        // plain duration call, which takes the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Pre-26 path: a single vibration of the given milliseconds.
            vb.vibrate(100);
        }
    }

    /**
     * Dispatches every registered button by its view id. Each IR button passes that same id to
     * pressKey, so the case labels, the listener registrations and the irCodes keys must all stay
     * in step.
     */
    @Override
    public void onClick(View v) {
        // An id with no case does nothing. A button registered in initViews but missing here never
        // sends.
        switch (v.getId()) {
            // A case that passes a different id than its own would send another button's code, so
            // each label and its argument must match.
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            // The only button that does not transmit. It swaps the up/down panel and the number
            // panel, so that exactly one is visible afterwards.
            case R.id.numpad_buttton:
                // isShown also checks the ancestors, so a panel inside a hidden parent counts as
                // not shown and takes the else branch.
                if (updownLayout.isShown()) {
                    updownLayout.setVisibility(View.GONE);
                    // Any exception from the shared fade animations is ignored, and the visibility
                    // change still goes through.
                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation block, so the number panel becomes visible even when
                    // the animation calls threw.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse swap: the up/down panel comes back and the number panel is hidden
                    // before the fades are started.
                    updownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // The colour keys send codes like the other buttons. Each relies on its own id having
            // an entry in irCodes.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }

}
