/*
 * Turns on-screen buttons into infrared remote-control signals sent through the phone's IR
 * emitter. onCreateView inflates the layout once and calls initViews. initViews may re-skin
 * buttons from PNG files, binds the button views, and fills a table that maps each view id to a
 * comma-separated pulse string built by buildIrPattern. A click goes through onClick to pressKey,
 * which calls sendIrCode to look up that string, split it into a leading number and a duration
 * sequence, and hand both to the emitter, then vibrates. The numpad button sends nothing and swaps
 * the arrow-pad layout for the number layout.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for all of its own buttons. Its state lives in the view fields, the
 * code table and the emitter, and onCreateView sets all of them up on the first inflation.
 */
public class IrRemoteFragment9 extends Fragment implements
        View.OnClickListener {
    /**
     * Cached inflated layout; once non-null, later onCreateView calls return it without inflating
     * or initialising again.
     */
    View rootView;
    RelativeLayout numbersLayout, buttonsLayoutUpDown;
    /**
     * Bound in initViews, and each one gets this fragment as its click listener; the view id of
     * each doubles as its key in irCodes.
     */
    ImageView power, volDown, volUp, channelUp, channelDown, mute, btnAv, channelList,
            index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven,
            btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk,
            menuButton, rButton, gButton, numpadButton, yButton, bButton;
    LinearLayout topLayout;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog toastNotifier;
    /**
     * Set to the host activity at the start of each onCreateView call; the toast, preference and
     * file lookups below read it.
     */
    Context context;

    /**
     * Needs rootView and context already set, which onCreateView does before calling it; it runs
     * once per fragment instance because onCreateView only calls it while rootView is null.
     */
    private void initViews() {

        toastNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        // A missing preference also yields "default", so the theme only applies after some folder
        // name has been stored; applyTheme reads views straight from rootView, so it can run
        // before the fields below are assigned.
        if (!com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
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

        // The top bar is hidden for this remote layout on every first inflation.
        topLayout.setVisibility(View.GONE);

        // The code table is filled before any listener is registered, so no click can arrive while
        // irCodes is still null.
        scanIrCodes();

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
     * Raw SparseArray keyed by view id, holding the strings returned by buildIrPattern; get
     * returns Object, which sendIrCode turns into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews returns; until then it is null, and sendIrCode would
     * end up in its NullPointerException branch.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;

    /**
     * Replaces irCodes with a new table and converts each hex string once, so a click only splits
     * and parses decimal text. The keys are the same ids that onClick passes to pressKey;
     * numpad_buttton has no entry because onClick handles it without sending.
     */
    private void scanIrCodes() {
        irCodes = new SparseArray<String>();

        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        // Longer than the others, but buildIrPattern walks every token after the fourth, so the
        // entry converts the same way whatever its length.
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 004A 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49 0155 0055 0015 0E49 0155 0055 0015 34E1 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

    }

    /**
     * Gets the stored string for keyId, splits it on commas, and uses the first piece as the first
     * argument to transmit and the rest as the int sequence. For the stored text "41451,260,520,"
     * the first argument is 41451 and the sequence is {260, 520}. No exception leaves this method;
     * any failure shows a toast instead.
     */
    private void sendIrCode(int keyId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // A key with no entry gives null, which String.valueOf turns into "null"; parsing
                // that throws NumberFormatException, and the generic catch shows the error toast.
                String[] ircode = String.valueOf(irCodes.get(keyId)).split(",");
                // String.split drops trailing empty strings, so the comma that buildIrPattern
                // leaves at the end adds no empty element. The sequence is one shorter than the
                // split array because index 0 is passed separately.
                int[] irSequence = new int[ircode.length - 1];
                for (int i = 0; i < irSequence.length; i++) {
                    irSequence[i] = Integer.parseInt(ircode[i + 1]);
                }
                // If buildIrPattern failed and stored the raw space-separated text, the split
                // yields one piece containing spaces, so this parseInt throws and the catch shows
                // the toast.
                irTransmitter.transmit(Integer.parseInt(ircode[0]), irSequence);
            } else {
                // Without an emitter nothing is parsed; the failure is logged and the notifier
                // dialog is shown.
                Log.e("LOG", "not supported options");
                toastNotifier.show();
            }
        } catch (NullPointerException ignored) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs a file base name with a view from rootView, then loads <files dir>/<theme
     * folder>/<name>.png into each view. Several names point at a separate background view (for
     * example "power" goes to power_bg) rather than the button itself, so the clickable views keep
     * their listeners.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> im = new ArrayList<>();
        im.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        im.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        im.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        im.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        im.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        im.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        im.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        im.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        im.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        im.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        im.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        im.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        im.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        im.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        im.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        im.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        im.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        im.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        im.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        im.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        im.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        im.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        im.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        im.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        im.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        im.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        im.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        im.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        im.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        im.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject i : im) {
            // With no stored folder the default "/" gives a path with a doubled slash; initViews
            // only calls this when the stored value differs from "default".
            String path = context.getFilesDir() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + i.getName() + ".png";

            // The folder listing is rebuilt on each pass of the loop and only writes each file
            // name to the debug log; it does not affect what gets loaded.
            String filpath = context.getFilesDir().toString() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File directory = new File(filpath);
            File[] files = directory.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide loads by path string with this fragment as the lifecycle owner, so the image
            // arrives after this method returns.
            Glide.with(this).load(path).into(i.getImage());

            // The full-screen background and the two rocker backgrounds keep their layout padding.
            // The four arrow views get the larger _20sdp inset and every other entry, including OK
            // and the pad background, gets _7sdp; the unbraced else pairs with the inner if.
            if (!i.getName().equals("theme_bg_iv") && !i.getName().equals("ch_updown_background") && !i.getName().equals("vol_updown_back")){
                if (i.getName().equals("button_up") || i.getName().equals("button_right") ||
                    i.getName().equals("button_down") || i.getName().equals("button_left"))
                i.getImage().setPadding(
                        (int) getResources().getDimension(R.dimen._20sdp),
                        (int) getResources().getDimension(R.dimen._20sdp),
                        (int) getResources().getDimension(R.dimen._20sdp),
                        (int) getResources().getDimension(R.dimen._20sdp));
                else
                    i.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached rootView is returned, so later clicks use
        // the current activity.
        context = getActivity();
        // A fragment whose view is recreated gets the same view hierarchy back, so listeners,
        // theme and code table are not set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, which only builds data and listeners; the emitter is first
            // used when a button is clicked.
            irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed, so view creation still returns
            // rootView.
            try {
                boolean irAbilities = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }

            } catch (Exception ignored) {

            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // returns the input unchanged if it cannot be parsed.
    protected String buildIrPattern(String pattern) {
        // Stays equal to the input unless every step succeeds, so a malformed code is stored as
        // its original hex text.
        String result = pattern;
        try {
            // Splits on single spaces into a mutable list; fewer than four tokens make a remove
            // throw, and the catch keeps the input unchanged.
            List<String> irCode = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            irCode.remove(0);
            // Drops the first word, then reads the second word as hex; the third and fourth words
            // are discarded, so only the words after the fourth become durations.
            int frequency = Integer.parseInt(irCode.remove(0), 16);
            irCode.remove(0);
            irCode.remove(0);

            for (int i = 0; i < irCode.size(); i++) {
                // Each remaining hex word is multiplied by 26; for example "000A" becomes 260 and
                // "0014" becomes 520.
                irCode.set(i, Integer.toString(Integer.parseInt(irCode.get(i), 16) * 26));
            }
            // Computed in double and truncated to int. For a second word "0064" (100): 1000000 /
            // (100 × 0.241246) ≈ 41451.3, giving 41451. A zero second word divides by 0.0, and the
            // resulting Infinity casts to Integer.MAX_VALUE rather than throwing.
            int period = (int) (1000000 / (frequency * 0.241246));
            // Placed first so sendIrCode can read it as element 0 of the split.
            irCode.add(0, Integer.toString(period));
            // The input "0000 0064 0001 0000 000A 0014" ends up as "41451,260,520," with a
            // trailing comma that split later ignores.
            result = "";
            for (String s : irCode) {
                result += s + ",";
            }

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Called from onClick with the clicked view's id; vibration follows the send attempt whether
     * or not anything was transmitted.
     */
    public void pressKey(int keyId) {

        try {
            sendIrCode(keyId);
        } catch (Exception e) {
        }

        // Uses a 100 ms buzz; assumes context is still attached, since a null context or missing
        // vibrator service would throw here outside the try.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect at default amplitude; older versions use the
        // millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }


    }


    @Override
    public void onClick(View view) {


        // Every case but numpad_buttton forwards its own id to pressKey. An id with no case does
        // nothing.
        switch (view.getId()) {
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }

            case R.id.button_ok: {

                pressKey(R.id.button_ok);
                break;
            }
            case R.id.button_left: {

                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_down: {

                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_right: {

                pressKey(R.id.button_right);
                break;
            }
            case R.id.button_up: {

                pressKey(R.id.button_up);
                break;
            }
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
            case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }

            case R.id.numpad_buttton: {
                // isShown also needs every ancestor to be visible, so if the pad is hidden this
                // way the else branch runs and shows it. Any failure from the shared animations is
                // ignored, so the visibility swap still happens. Only one of the two layouts ends
                // up visible in either branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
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


            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }

            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }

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


        }

    }
}
