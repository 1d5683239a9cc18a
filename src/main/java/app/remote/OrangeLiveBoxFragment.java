/*
 * Shows a TV-box remote screen whose image buttons send infrared codes through the phone's IR
 * emitter. onCreateView inflates the layout once. initViews then looks up each button, applies a
 * stored theme when one is set, and turns each key's hex code into a comma-separated frequency and
 * duration string with buildIrPattern. It also registers this fragment as the click listener. A
 * click goes through onClick to pressKey, which calls sendIrCode to look up the view id in
 * irCodes, parse the string back into integers and transmit it, and then vibrates. The numpad
 * button sends nothing and instead swaps the arrow pad and the number pad.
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
 * Acts as the single click listener for all of its buttons. Every field below is filled by
 * initViews or onCreateView and lives as long as the cached rootView.
 */
public class OrangeLiveBoxFragment extends Fragment implements View.OnClickListener {
    LinearLayout topLayout;
    /**
     * Button views. Each one except numpadButton has an entry in irCodes under its own view id.
     */
    ImageView power, volDown, volUp, chanelUp, chanelDown, mute, btnZero, btnAv, chanelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, numpadButton, menuButton;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;
    ImageView rButton, gButton, yButton, bButton;
    /**
     * Two panels that take turns in the same space: the arrow pad and the number pad, swapped by
     * the numpad button.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Maps a view id to the comma-separated string built by buildIrPattern. It is a raw
     * SparseArray, so get returns Object and sendIrCode converts it with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews has run. sendIrCode dereferences it, so it must
     * exist before any key press is handled.
     */
    IrEmitter irTransmitter;
    Context context;
    View rootView;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedHelper;


    /**
     * Must run after rootView and context are set, because applyTheme, AppPrefs and every
     * findViewById below read them.
     */
    private void initViews() {
        unsupportedHelper = new ExitDialog(getActivity());

        // A missing preference reads as "default", so the theme is applied only when a folder name
        // other than that has been stored.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        chanelUp = rootView.findViewById(R.id.chanel_up);
        chanelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelList = rootView.findViewById(R.id.chanel_list);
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
        // The top bar is hidden on this screen whatever the layout file says.
        topLayout.setVisibility(View.GONE);

        // Every key put here must use the same R.id value that onClick passes to pressKey,
        // otherwise the lookup misses and the press ends in the toast.
        irCodes = new SparseArray();
        // Each entry is converted once here, so each later press only splits the string and parses
        // decimal numbers.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064A 0155 0055 0016 064A"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 064C 0157 0055 0015 064C"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 064E 0157 0055 0015 064E"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064C 0155 0055 0016 064C"));
        // These keys are registered with an empty string. buildIrPattern cannot parse it and
        // returns it as is, and sendIrCode then fails to parse a frequency from it, so a press
        // ends in the error toast.
        irCodes.put(R.id.btn_av, buildIrPattern("")); // no code
        irCodes.put(R.id.chanel_list, buildIrPattern(""));// no code
        irCodes.put(R.id.index, buildIrPattern("")); // no code

        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 064B"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 064B"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064D 0157 0055 0016 064D"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0157 0055 0015 064C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 064C 0157 0054 0016 064C"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064D 0156 0055 0015 0E47"));

        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0649 0156 0055 0015 0649"));

        // Same empty-string case as the three keys above. The colour keys therefore transmit
        // nothing, though pressKey still vibrates.
        irCodes.put(R.id.r_buttton, buildIrPattern("")); //red button
        irCodes.put(R.id.g_buttton, buildIrPattern(""));//green
        irCodes.put(R.id.y_buttton, buildIrPattern("")); //yellow
        irCodes.put(R.id.b_buttton, buildIrPattern("")); //blue

        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 0E41"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 064D 0156 0055 0016 064D"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 064C 0155 0055 0016 064C"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));

        // All listeners point at this fragment, so onClick's switch on the view id decides what
        // each press does.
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

        menuButton.setOnClickListener(this);

        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        // numpadButton is wired like the rest, but onClick treats it as a layout toggle rather
        // than an irCodes lookup.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the stored string back into a carrier frequency and an int array of durations.
     * Example: "259071,260,520," splits into three parts, because the trailing empty part is
     * dropped, giving frequency 259071 and pattern {260, 520}.
     */
    private void sendIrCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // A key that was never put comes back as null, and String.valueOf turns that into
                // the word null. The failure then surfaces in parseInt below rather than here.
                String[] stingPatterns = String.valueOf(irCodes.get(key)).split(",");
                // Index 0 holds the frequency, so the pattern is one element shorter than the
                // split array and is filled from index 1 on.
                int[] pattern = new int[(stingPatterns.length - 1)];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(stingPatterns[i + 1]);
                }
                // Reached only when every part has parsed as an int.
                irTransmitter.transmit(Integer.parseInt(stingPatterns[0]), pattern);
            } else {
                // Without an emitter nothing is parsed at all; the user sees the dialog instead of
                // the toast.
                Log.e("LOG", "not supported options");
                unsupportedHelper.show();
            }

        } catch (NullPointerException e) {
            // Both handlers show the same message. Any parse or transmit failure ends here, so
            // pressKey never receives an exception from this method.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }


    // used for Themes
    private void applyTheme() {
        // Pairs a theme file name with the view that will show it. Each name must match a png file
        // name in the theme folder for its image to load.
        ArrayList<MD_ThemeModelObject> makeThemesList = new ArrayList<>();

        // Entries built from _bg ids target background images behind the buttons. The arrow, OK
        // and number entries target the clickable button views themselves.
        makeThemesList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        makeThemesList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        makeThemesList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        makeThemesList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        makeThemesList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));

        makeThemesList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        makeThemesList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        makeThemesList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        makeThemesList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        makeThemesList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        makeThemesList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        makeThemesList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        makeThemesList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        makeThemesList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        makeThemesList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        makeThemesList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        makeThemesList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        makeThemesList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        makeThemesList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        makeThemesList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        makeThemesList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        makeThemesList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        makeThemesList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        makeThemesList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        makeThemesList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        makeThemesList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        makeThemesList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        makeThemesList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        makeThemesList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        makeThemesList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // One pass per view: build the png path, log the folder listing, load the image with
        // Glide, then set padding.
        for (MD_ThemeModelObject element : makeThemesList) {

            // The path is filesDir, then the stored folder, then the name plus .png. The "/"
            // fallback is not reached from initViews, which calls this only when a folder value is
            // stored.
            String fileNamePng = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + element.getName() + ".png";

            // Lists the theme folder for the debug log on every iteration. listFiles returns null
            // when the folder does not exist, hence the null check.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            //load image into imageview
            Glide.with(this).load(fileNamePng).into(element.getImage());

            // The full-screen background and the two rocker backgrounds keep the padding set in
            // the layout, while every other themed view gets padding added here.
            if (!(element.getName().equals("theme_bg_iv")) && !(element.getName().equals("ch_updown_background")) && !(element.getName().equals("vol_updown_back"))) {
                // Arrow keys get 20sdp on all four sides and every other padded view gets 7sdp.
                // getDimension returns pixels as a float, which is truncated to int.
                if (element.getName().equals("button_up") || element.getName().equals("button_right") || element.getName().equals("button_down") || element.getName().equals("button_left")) {
                    element.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    element.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is read again on every call, but the view is inflated and initialized only the
        // first time. Later calls return the cached rootView with its listeners and codes still in
        // place.
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_orange_live_box, container, false);
            // initViews runs before the emitter exists. This works because it only stores code
            // strings and never transmits.
            initViews();

            irTransmitter = IrEmitter.create(context);

            // Any exception while querying the emitter is swallowed, and the view is still
            // returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] irFrequencys = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange frequency : irFrequencys) {
                        frequency.getMinFrequency();
                        frequency.getMaxFrequency();

                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."; on failure the input is returned
    protected String buildIrPattern(String irString) {
        // Example: "0000 0010 0000 0000 000A 0014" drops the first word and reads 0x10 = 16 as the
        // frequency word. It then drops the next two words and scales 10 and 20 by 26 to 260 and
        // 520. Finally it prepends 1000000 / (16 × 0.241246), truncated to 259071, giving
        // "259071,260,520,".
        String outPut = "";
        try {
            // The list is copied into an ArrayList because the list returned by Arrays.asList
            // cannot remove or add elements.
            List<String> items = new ArrayList<>(Arrays.asList(irString.split(" ")));
            items.remove(0);
            int frequency = Integer.parseInt(items.remove(0), 16);
            // The two words after the frequency are discarded without being read. Every word left
            // after them, to the end, is treated as a duration.
            items.remove(0);
            items.remove(0);
            for (int i = 0; i < items.size(); i++) {
                int element = Integer.parseInt(items.get(i), 16);
                // Each hex word is multiplied by 26 and stored back in place as decimal text.
                items.set(i, Integer.toString(element * 26));
            }
            // The frequency goes to index 0, where sendIrCode expects it, and the cast truncates
            // toward zero. A frequency word of zero makes the double division infinite, which the
            // int cast turns into Integer.MAX_VALUE.
            items.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            for (String i : items) {
                // Every item, the last one included, gets a trailing comma; split in sendIrCode
                // drops the empty tail.
                outPut += i + ",";
            }
        } catch (Exception e) {
            // Any parse error or too-short input returns the input unchanged, so the problem only
            // shows when sendIrCode tries to parse it.
            outPut = irString;
        }
        return outPut;
    }

    /**
     * Vibrates for 100 ms after every call, whether the code was sent, the dialog was shown or the
     * toast appeared.
     */
    public void pressKey(int keycode) {
        try {

            sendIrCode(keycode);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect needs API 26; older versions use the millisecond overload instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case passes its own view id, which is also its irCodes key. numpad_buttton is the
        // only case here that sends no code.
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);

                break;
            case R.id.voldown:
                pressKey(R.id.voldown);

                break;
            case R.id.volup:
                pressKey(R.id.volup);

                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);

                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);

                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);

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
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so a hidden parent sends the
                // toggle to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields of another screen. If using them
                        // throws, the exception is ignored and the visibility change above still
                        // stands.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Restores the arrow pad. Visibility is switched before the animations start,
                    // so the end state matches even when they fail.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;

            // The four colour cases follow the same path as the other keys; only their stored
            // codes differ.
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

        }
    }

}
