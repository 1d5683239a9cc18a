/*
 * Drives an on-screen TV remote that sends infrared codes through the device's IR emitter.
 * onCreateView inflates the layout once and stores the activity as context. It then calls
 * initViews, which can reskin the buttons from image files, wires every button to this fragment's
 * onClick, and fills irCodes with one converted pattern per button id, each built by
 * buildIrPattern from a space-separated hex code. A tap flows from onClick to pressKey to
 * sendIrCode, which splits the stored pattern into a frequency and a duration array and hands them
 * to the IrEmitter; pressKey then vibrates. The numpad key is the only button with no code: it
 * swaps the d-pad panel and the number panel instead.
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
 * Acts as its own click listener for every remote button, so all taps land in onClick and are
 * routed by view id.
 */
public class HaierRemoteFragment32 extends Fragment implements View.OnClickListener {
    /**
     * Remote keys that each send an IR code; the view ids they are found by are also the keys of
     * irCodes and the values passed to pressKey.
     */
    ImageView power, volDown, volUp, channelUp, channelDown, mute, btnAv, channelList, index,
            btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    /**
     * D-pad, menu and the r, g, y and b keys, plus numpadButton, which is the one view here with
     * no IR code and toggles the two panels instead.
     */
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton,
            yButton, bButton, numpadButton;
    /**
     * Inflated once and kept across view re-creations; onCreateView only inflates and initialises
     * while this is still null, and every findViewById in this class searches it.
     */
    View rootView;
    /**
     * Two panels that the numpad key shows alternately; after a toggle one is VISIBLE and the
     * other GONE.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Created in onCreateView after initViews has run, so it is still null during initViews and is
     * only used on later clicks.
     */
    IrEmitter irHelper;
    /**
     * Raw map from a button's view id to the comma-separated text built by buildIrPattern;
     * sendIrCode reads values back through String.valueOf rather than a cast.
     */
    SparseArray irCodes;
    /**
     * Hidden unconditionally in initViews.
     */
    LinearLayout topLayout;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog fallbackHandler;
    /**
     * The host activity, captured at the start of onCreateView; preference lookups, file paths,
     * toasts and the vibrator all depend on it being set before they run.
     */
    Context context;

    /**
     * Sets up the inflated view: optional reskin, listener wiring and the table of IR patterns.
     * Needs rootView and context already set, which onCreateView does before calling it.
     */
    private void initViews() {
        // Any theme folder value other than default means custom images are loaded from internal
        // storage over the stock ones.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        // Built here so sendIrCode can show it later when no emitter is found; it is constructed
        // with the hosting activity.
        fallbackHandler = new ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        // Each lookup must match an id in activity_haier_1; findViewById returns null for a
        // missing id, and the setOnClickListener calls below would then throw.
        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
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

        topLayout.setVisibility(View.GONE);

        // Keyed by the same R.id values that onClick passes to pressKey, so each put below pairs a
        // button with the pattern it transmits.
        irCodes = new SparseArray();

        // Each code is converted once at setup. A code that fails to convert is stored as its
        // original spaced text and only fails later inside sendIrCode, where parsing it ends in
        // the error toast.
        irCodes.put(
                R.id.voldown,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.volup,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.chanel_up,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.chanel_down,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EF 0155 0055 0015 0E3B")
        );
        irCodes.put(
                R.id.mute,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_av,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94")
        );
        irCodes.put(
                R.id.chanel_list,
                buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42")
        );
        irCodes.put(
                R.id.index,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40")
        );
        irCodes.put(
                R.id.btn_one,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_two,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_three,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_four,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_five,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E3")
        );
        irCodes.put(
                R.id.btn_six,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_seven,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.btn_eight,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.btn_nine,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.btn_zero,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.power,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.menu,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.r_buttton,
                buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52")
        );
        irCodes.put(
                R.id.g_buttton,
                buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52")
        );
        irCodes.put(
                R.id.y_buttton,
                buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52")
        );
        irCodes.put(
                R.id.b_buttton,
                buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52")
        );
        irCodes.put(
                R.id.button_up,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.button_left,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.button_right,
                buildIrPattern("0000 006D 0022 0002 0154 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 05ED 0154 0055 0014 0E39")
        );
        irCodes.put(
                R.id.button_down,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );
        irCodes.put(
                R.id.button_ok,
                buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0055 0015 0E39")
        );


        // Every key, the numpad toggle included, routes to this fragment's onClick; a view without
        // a listener here would stay inert even if it had an irCodes entry.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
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
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the pattern for a view id, splits it into the carrier frequency and the duration
     * list, and transmits it. Failures are reported to the user as a toast rather than thrown, so
     * callers never see an exception from here.
     */
    private void sendIrCode(int resourceID) {

        try {
            // Without an emitter nothing is parsed; the fallback dialog is shown instead.
            if (irHelper.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf turns it into the
                // text null, which fails parseInt below and ends in the toast.
                String pattern = String.valueOf(irCodes.get(resourceID));
                // buildIrPattern ends every pattern with a comma, and split drops the trailing
                // empty field, so for the text 38000,100,200, parts is [38000, 100, 200].
                String[] parts = pattern.split(",");
                // Everything after the first element is a duration, so the array is one shorter
                // than parts; with the three parts above it holds 100 and 200.
                int[] start = new int[parts.length - 1];
                for (int i = 0; i < parts.length - 1; i++) {
                    // The index is shifted by one so that start[0] receives parts[1], skipping the
                    // frequency.
                    start[i] = Integer.parseInt(parts[i + 1]);
                }

                // The integer frequency that buildIrPattern placed first is passed on its own,
                // followed by the duration array.
                irHelper.transmit(
                        Integer.parseInt(parts[0]),
                        start
                );

            } else {
                // Logged before the dialog so the missing emitter also shows up in logcat.
                Log.e("LOG", "not supported options");
                fallbackHandler.show();

            }

        } catch (NullPointerException e) {

            // Catches a null irHelper or fallbackHandler; the user sees the same message as for
            // parse or transmit failures.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception rer) {

            // Covers NumberFormatException from a pattern that was never converted, as well as any
            // error raised by the transmit call.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Loads a PNG for each themed view from the chosen theme folder in internal storage, then sets
     * padding according to the kind of view.
     */
    private void applyTheme() {
        // Each entry pairs an image base name with the view it is drawn into; the name serves as
        // the file name and as the key for the padding rules below.
        ArrayList<MD_ThemeModelObject> md_themeModelObjects = new ArrayList<>();

        // Several entries target a separate background view such as btn_av_bg rather than the
        // clickable key, while the d-pad arrows, ok and the digits are loaded into the clickable
        // views directly.
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        md_themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        md_themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        md_themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The background image view is loaded like the rest but is excluded from the padding rules
        // below.
        md_themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject md_themeModelObject : md_themeModelObjects) {

            // With theme folder abc and entry power, the path is the app's files directory
            // followed by /abc/power.png.
            String internalPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";

            // The same directory is rebuilt on every iteration and is listed only for logging.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

            File[] files = directory.listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, so
            // substituting an empty array keeps the logging loop from throwing.
            if (files == null) files = new File[0];

            for (File file : files) {
                Log.d("files", file.getName());
            }

            // Glide loads the file by path asynchronously and scopes the request to this
            // fragment's lifecycle.
            Glide.with(this).load(internalPath).into(md_themeModelObject.getImage());

            // Three background views keep their padding; the four d-pad arrows get the larger
            // _20sdp inset on every side, and every other themed view gets _7sdp. getDimension
            // returns pixels as a float, which the int cast truncates.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back"))
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left"))
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                else
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
        }
    }

    /**
     * Inflates and initialises only on the first call; on a later view re-creation the cached
     * rootView is returned as it is, keeping its listeners and irCodes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initViews, which reads preferences, resources and the files directory
        // through it.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irHelper exists, because initViews only registers listeners and builds
            // patterns; transmission happens on later clicks.
            initViews();

            irHelper = IrEmitter.create(context);
            try {
                boolean hasEmitter = irHelper.hasIrEmitter();
            } catch (Exception e) {

            }

            try {
                if (irHelper.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irHelper.getCarrierFrequencies()) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if parsing fails early.
    protected String buildIrPattern(String code) {
        // With a made-up code 0000 0064 0001 0000 0010 0020 the result is 41451,416,832, because
        // the second word sets the frequency and each word after the fourth becomes its hex value
        // times 26.
        String beautyPattern = code;
        try {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size, and the removals
            // below would throw UnsupportedOperationException on it.
            List<String> codeList = new ArrayList<>(Arrays.asList(code.split(" ")));
            // The first word is dropped without being read.
            codeList.remove(0);
            // The second word, read as hex, sets the frequency: 0064 is 100, and 1000000 divided
            // by 24.1246 is about 41451.46. A value of 0 gives an infinite double, which the later
            // int cast turns into Integer.MAX_VALUE.
            double frequency = 1000000d / (Integer.parseInt(codeList.remove(0), 16) * 0.241246d);
            // The third and fourth words are removed without being used, so every remaining word
            // is treated as a duration whatever their values say.
            codeList.remove(0);
            codeList.remove(0);
            for (int i = 0; i < codeList.size(); i++)
                codeList.set(i, Integer.toString(Integer.parseInt(codeList.get(i), 16) * 26));
            // The cast truncates the fraction, so 41451.46 becomes 41451, and the frequency is put
            // back at the front of the list.
            codeList.add(0, Integer.toString((int) frequency));
            // Only cleared once all parsing has succeeded, so the result is either fully converted
            // or the original text.
            beautyPattern = "";
            // Appends a comma after every element, including the last; sendIrCode depends on split
            // discarding that trailing empty field.
            for (String s : codeList)
                beautyPattern += s + ",";

        } catch (Exception e) {
        }


        return beautyPattern;
    }

    /**
     * Entry point used by onClick: transmits the code for the id, then always vibrates, even when
     * transmission failed or no emitter exists.
     */
    public void pressKey(int keyCode) {
        try {
            // sendIrCode already catches its own exceptions, so this outer try only adds
            // protection if one slips through.
            sendIrCode(keyCode);
        } catch (Exception e) {

        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; older devices use the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A single 100 ms pulse at the device's default strength.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Dispatches by the clicked view's id. Each IR key passes its own id straight to pressKey, so
     * that id must also be a key in irCodes; the numpad key is handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            // Toggles between the d-pad panel and the number panel without sending anything or
            // vibrating.
            case R.id.numpad_buttton:

                // isShown is false if the panel or any ancestor is hidden, so a hidden parent also
                // sends the toggle down the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The shared animations are static fields on another screen's class; if
                    // starting them throws, the exception is swallowed and only the visibility
                    // change takes effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse case: the d-pad panel reappears and the number panel is hidden
                    // before the animations are started.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }

                break;

        }
    }
}
