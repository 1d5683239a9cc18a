/*
 * Sends infrared TV remote codes when buttons on an inflated layout are tapped, and can reskin
 * that layout with PNG images from a theme folder in app storage. onCreateView inflates the layout
 * once and calls initViews. initViews applies the theme, looks up the button views, fills irCodes
 * with one converted timing string per button id, and registers this fragment as the click
 * listener. onCreateView then creates the IrEmitter. Every tap lands in onClick, which either
 * forwards the view id to pressKey or toggles between the arrow pad and the number pad. pressKey
 * calls sendIrCode, which splits the stored string into a carrier frequency and a pulse pattern
 * for the emitter, and then vibrates.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * One listener serves every button, and onClick tells them apart by view id; that same id is also
 * the key into irCodes.
 */
public class HaierRemoteFragment13 extends Fragment implements View.OnClickListener {

    Context context;
    /**
     * Stays non-null after the first inflation, so later onCreateView calls return this same view
     * without re-running initViews or recreating the emitter.
     */
    View rootView;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, btnAv, channelListButton, indexButton;

    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine,btnZero;

    private LinearLayout topLayout;

    ImageView buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk, menuButton;
    ImageView rButton, gButton, yButton, bButton, numpadButton;

    /**
     * The two pads toggled by the numpad button: buttonsLayoutUpDown is hidden when numbersLayout
     * is shown, and the reverse.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    /**
     * Shown by sendIrCode on any tap when the device reports no IR emitter.
     */
    ExitDialog errorReporter;

    /**
     * Assigned in onCreateView after initViews; it is read only from sendIrCode, which runs on
     * taps that can only happen once the view has been returned.
     */
    IrEmitter irTransmitter;
    /**
     * Maps an R.id view id to the comma-separated string returned by parseIrTimings, stored as
     * Object and turned back into text with String.valueOf. The numpad button id has no entry
     * because it never reaches pressKey.
     */
    SparseArray<Object> irCodes;

    /**
     * Must run after rootView and context are set, because it reads preferences through context
     * and finds every view under rootView.
     */
    private void initViews() {
        errorReporter = new ExitDialog(getActivity());
        // The preference falls back to "default" when unset, so applyTheme runs only when a theme
        // folder name has been stored.
        String theme_folder = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        // applyTheme runs before the field lookups below but finds its own views, so this order is
        // not required by it.
        if (!theme_folder.equals("default"))
            applyTheme();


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

        // Hidden on every initialisation, whatever the layout declares.
        topLayout.setVisibility(View.GONE);

        // Built once per fragment instance, because initViews runs only while rootView was still
        // null.
        irCodes = new SparseArray<>();


        // Each hex string is converted once here, so a tap only has to split and parse decimal
        // numbers. If conversion throws, the raw hex text is stored instead, and a tap on that
        // button then ends in the error toast.
        irCodes.put(R.id.voldown, parseIrTimings("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0055 0015 0E43"));
        irCodes.put(R.id.volup, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.chanel_up, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.chanel_down, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
        irCodes.put(R.id.mute, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
        irCodes.put(R.id.btn_av, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));

        irCodes.put(R.id.chanel_list, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, parseIrTimings("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));

        irCodes.put(R.id.btn_one, parseIrTimings("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
        irCodes.put(R.id.btn_two, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.btn_three, parseIrTimings("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_four, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
        irCodes.put(R.id.btn_five, parseIrTimings("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
        irCodes.put(R.id.btn_six, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_seven, parseIrTimings("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
        irCodes.put(R.id.btn_eight, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.btn_nine, parseIrTimings("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
        irCodes.put(R.id.btn_zero, parseIrTimings("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));
        irCodes.put(R.id.power, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));

        irCodes.put(R.id.menu, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.r_buttton, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));

        irCodes.put(R.id.button_up, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E43"));
        irCodes.put(R.id.button_left, parseIrTimings("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_right, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
        irCodes.put(R.id.button_down, parseIrTimings("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0641 0155 0056 0015 0E43"));
        irCodes.put(R.id.button_ok, parseIrTimings("0000 006D 0022 0002 0156 00AC 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0641 0156 0055 0014 0E43"));

        // Every id put into irCodes, plus the numpad button, gets this listener. A new key needs
        // an irCodes entry, a listener here, and a branch in onClick, or the tap is silently
        // ignored.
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
     * Rebuilds the emitter arguments from the stored string. For example, "41451,520,1040," splits
     * into ["41451","520","1040"], which gives carrier 41451 and pattern {520, 1040}.
     */
    private void sendIrCode(int buttonId) {

        try {
            // Checked on every tap. Without an emitter, nothing is parsed and the dialog is shown
            // instead.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null", so
                // parseInt below throws and the toast is shown.
                String irstring = String.valueOf(irCodes.get(buttonId));
                // split drops the trailing empty string left by parseIrTimings' final comma, so
                // the last element is a real pulse.
                String[] transmit_string = irstring.split(",");
                // One slot shorter than the token array because token 0 is the carrier frequency,
                // not a pulse.
                int pattern[] = new int[transmit_string.length - 1];
                for (int ibyte = 0; ibyte < pattern.length; ibyte++) {
                    pattern[ibyte] = Integer.parseInt(transmit_string[ibyte + 1]);
                }
                // Token 0 is parsed here rather than in the loop, matching the order
                // parseIrTimings wrote it in.
                irTransmitter.transmit(Integer.parseInt(transmit_string[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                errorReporter.show();
            }
        } catch (NullPointerException np) {
            // Both handlers show the same long toast and return normally. A NumberFormatException
            // from a malformed or missing code lands in the second one, and pressKey still
            // vibrates afterwards.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs a PNG base name with a view and loads <filesDir>/<theme folder>/<name>.png into each
     * view. Several names point at *_bg views, so a background image is replaced rather than the
     * button view itself. Only called from initViews, after the theme preference was found to hold
     * a non-default value.
     */
    private void applyTheme() {
        List<MD_ThemeModelObject> imageList = new ArrayList<>();
        imageList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imageList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imageList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imageList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background image; the padding step below skips it together with the two
        // rocker backgrounds.
        imageList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // Each entry is handled on its own, so a missing file affects only that view's image.
        for (MD_ThemeModelObject object : imageList) {
            // With folder "blue" and name "power", this builds <filesDir>/blue/power.png. The "/"
            // fallback is not reached from initViews, because that caller only runs this method
            // once the preference is set.
            String image_path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

            // listFiles returns null when the folder does not exist, hence the guard; the names
            // are only written to the debug log.
            File[] files = directory.listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle, and the path string is
            // loaded as a file location.
            Glide.with(this)
                    .load(image_path)
                    .into(object.getImage());

            // The three background views keep their layout padding. The d-pad arrows get _20sdp on
            // every side and all other themed views get _7sdp; getDimension returns pixels as a
            // float, which the cast truncates.
            if (!object.getName().equals("theme_bg_iv")&&!object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }


        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reassigned on every call and set before initViews, which needs it for preferences, files
        // and toasts.
        context = getActivity();

        // The guard makes inflation, view binding, code conversion and emitter creation run once
        // per fragment instance.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();

            // Created after initViews. Clicks that would use it can only arrive after this method
            // returns the view.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter is swallowed here so the inflated view is
            // still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {

                    // Get the available carrier frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();


                    }
                }
            } catch (Exception e) {

            }

        }

        return rootView;
    }

    /**
     * Converts a space-separated hex code into "frequency,pulse,pulse,...," in decimal. For
     * example, "0000 0064 0001 0000 0014 0028" drops its first word, turns 0x64 into 41451, skips
     * the two count words, and scales 0x14 and 0x28 to 520 and 1040, giving "41451,520,1040,". Any
     * exception returns the input unchanged.
     */
    protected String parseIrTimings(String irTimings) {
        // Preset to the raw input so a failure anywhere in the try leaves the original text as the
        // result.
        String code = irTimings;

        try {
            // Words must be separated by single spaces; a double space yields an empty token, and
            // parseInt on it throws.
            String[] vals = irTimings.split(" ");
            // Copied into an ArrayList because the fixed-size list from Arrays.asList does not
            // support remove or add.
            List<String> values = new ArrayList<>(Arrays.asList(vals));

            //remove start of sequence
            values.remove(0);

            //extract frequency in Hz
            int frequency = Integer.parseInt(values.remove(0), 16);
            // Computed in double and then truncated. 0x64 = 100 gives 100 * 0.241246 = 24.1246,
            // and 1000000 / 24.1246 ≈ 41451.5, so the result is 41451. A zero word gives Infinity,
            // which the cast turns into Integer.MAX_VALUE.
            frequency = (int) (1000000L / (frequency * 0.241246));

            //skip the burst pair counts
            values.remove(0);
            // The two count words are discarded unchecked, so every remaining word is treated as a
            // pulse whatever the counts say.
            values.remove(0);

            for (int i = 0; i < values.size(); i++) {
                // Each remaining word is read as hex; a non-hex word throws and the raw input is
                // returned.
                int pulse = Integer.parseInt(values.get(i), 16);
                // Scales each hex value by 26; 0x14 = 20 becomes 520.
                pulse *= 26;
                // Overwrites the hex word in place with its decimal value, so the list ends up
                // holding only decimal pulses.
                values.set(i, Integer.toString(pulse));
            }

            // Put at index 0 because sendIrCode reads the first token as the carrier frequency.
            values.add(0, Integer.toString(frequency));

            // Cleared only once every word has converted, so a partial result is never returned.
            code = "";
            for (String val : values) {
                // Leaves a trailing comma, which String.split in sendIrCode discards.
                code += val + ",";
            }

        } catch (Exception ex) {
        }

        return code;
    }

    /**
     * Sends the code for the given view id and then vibrates for 100 ms on every call, even when
     * nothing was sent or an error toast was shown.
     */
    public void pressKey(int buttonId) {
        try {
            // sendIrCode already catches its own exceptions, so this outer catch only guards
            // against anything escaping from it.
            sendIrCode(buttonId);
        } catch (Exception ignored) {

        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later use a one-shot VibrationEffect at default amplitude; older releases
        // fall back to vibrate(long) with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Every IR branch passes the id it matched, so an id must have an irCodes entry to send
     * anything. Ids that match no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        // getId returns the view's R.id, which is the same key used when irCodes was filled.
        int i = v.getId();
        if (i == R.id.power) {
            pressKey(R.id.power);
        } else if (i == R.id.voldown) {
            pressKey(R.id.voldown);
        } else if (i == R.id.volup) {
            pressKey(R.id.volup);
        } else if (i == R.id.chanel_up) {
            pressKey(R.id.chanel_up);
        } else if (i == R.id.chanel_down) {
            pressKey(R.id.chanel_down);
        } else if (i == R.id.mute) {
            pressKey(R.id.mute);
        } else if (i == R.id.btn_av) {
            pressKey(R.id.btn_av);
        } else if (i == R.id.chanel_list) {
            pressKey(R.id.chanel_list);
        } else if (i == R.id.index) {
            pressKey(R.id.index);
        } else if (i == R.id.btn_one) {
            pressKey(R.id.btn_one);
        } else if (i == R.id.btn_two) {
            pressKey(R.id.btn_two);
        } else if (i == R.id.btn_three) {
            pressKey(R.id.btn_three);
        } else if (i == R.id.btn_four) {
            pressKey(R.id.btn_four);
        } else if (i == R.id.btn_five) {
            pressKey(R.id.btn_five);
        } else if (i == R.id.btn_six) {
            pressKey(R.id.btn_six);
        } else if (i == R.id.btn_seven) {
            pressKey(R.id.btn_seven);
        } else if (i == R.id.btn_eight) {
            pressKey(R.id.btn_eight);
        } else if (i == R.id.btn_nine) {
            pressKey(R.id.btn_nine);
        } else if (i == R.id.btn_zero) {
            pressKey(R.id.btn_zero);
        } else if (i == R.id.button_up) {
            pressKey(R.id.button_up);
        } else if (i == R.id.button_left) {
            pressKey(R.id.button_left);
        } else if (i == R.id.button_right) {
            pressKey(R.id.button_right);
        } else if (i == R.id.button_down) {
            pressKey(R.id.button_down);
        } else if (i == R.id.button_ok) {
            pressKey(R.id.button_ok);
        } else if (i == R.id.menu) {
            pressKey(R.id.menu);
        } else if (i == R.id.r_buttton) {
            pressKey(R.id.r_buttton);
        } else if (i == R.id.g_buttton) {
            pressKey(R.id.g_buttton);
        } else if (i == R.id.y_buttton) {
            pressKey(R.id.y_buttton);
        } else if (i == R.id.b_buttton) {
            pressKey(R.id.b_buttton);
        } else if (i == R.id.numpad_buttton) {
            // isShown is true only when the view and all its ancestors are visible and it is
            // attached to a window, so the test reflects what is on screen.
            if (buttonsLayoutUpDown.isShown()) {
                buttonsLayoutUpDown.setVisibility(View.GONE);
                try {
                    // Animations run inside a try so any failure in them cannot stop the toggle;
                    // in this branch numbersLayout becomes visible after the try either way.
                    buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                } catch (Exception ignored) {

                }

                numbersLayout.setVisibility(View.VISIBLE);
            } else {
                // The reverse switch sets both visibilities before animating, so a failed
                // animation still leaves the arrow pad showing.
                buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                } catch (Exception ignored) {

                }
            }
        }
    }
}
