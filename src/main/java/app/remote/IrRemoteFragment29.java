/*
 * Shows a TV remote screen and sends infrared codes when its buttons are tapped. onCreateView
 * inflates the layout once and runs initViews, which binds the buttons, applies themed images when
 * a theme folder is set, and fills irCodes by converting each hex code string with parseIrCode. It
 * then creates irTransmitter. A tap goes onClick → pressKey → sendIrCode, which splits the stored
 * string into a carrier frequency and a duration pattern and hands both to the emitter, and then
 * pressKey vibrates. The numpad button instead swaps which of two button panels is visible.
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
 * Each button's view id doubles as its key into irCodes, so the id passes unchanged from the click
 * through pressKey to the lookup in sendIrCode.
 */
public class IrRemoteFragment29 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView and used for preferences, file paths, toasts and the
     * vibrator service, so these calls need the fragment attached to an activity.
     */
    Context context;
    /**
     * Dialog shown by sendIrCode when the emitter reports no IR hardware; it is built inside
     * initViews.
     */
    ExitDialog errorHelper;
    /**
     * Created in onCreateView right after initViews; sendIrCode asks it for hardware support and
     * transmits through it on each key press.
     */
    IrEmitter irTransmitter;
    View rootView;
    ImageView powerButton, volDownButton,volUpButton,channelUpButton,channelDownButton,muteButton,btnZero,btnOne,
            btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,indexButton,avButton,channelListButton;
    ImageView buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,menuButton,rButton,gButton,numpadButton,yButton,bButton;

    /**
     * Raw map from button view id to the comma-separated string made by parseIrCode; get returns
     * Object, which is why sendIrCode converts the value with String.valueOf.
     */
    SparseArray irCodes;
LinearLayout topLayout;
    /**
     * upDownLayout and numbersLayout are swapped by the numpad button, so normally one is visible
     * and the other GONE.
     */
    RelativeLayout upDownLayout,numbersLayout ;

    /**
     * Binds views, fills the code table and registers click listeners; it needs rootView already
     * inflated and context set, which onCreateView does before calling it once.
     */
    private void initViews(){

        // Any stored theme folder other than "default" makes applyThemeImages draw PNGs from that
        // folder over the layout's own images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {

            applyThemeImages();
        }
        errorHelper = new ExitDialog(getActivity());
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {

            applyThemeImages();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        // The top panel is hidden for this layout whatever the theme.
        topLayout.setVisibility(View.GONE);

        // Keys are R.id values, so a click handler can look up the code from the tapped view's id
        // with no extra mapping.
        irCodes = new SparseArray();

        // Every code is converted once here, so the map holds the comma form; with a "006D" second
        // word it starts "38028," (1000000 / (109 × 0.241246) ≈ 38028.87, truncated) and ends with
        // a trailing comma that sendIrCode's split drops.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0016 0623"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0016 0625"));
        // This code's second word is "006E" (110) rather than "006D", so parseIrCode gives it a
        // carrier of 37683 and scales every duration by the larger period, e.g. "0015" becomes 557
        // instead of 552.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0054 0016 0622"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0622"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0155 0055 0016 0E44"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0041 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0156 0055 0015 0E48"));


        irCodes.put(R.id.r_buttton, parseIrCode(""));
        irCodes.put(R.id.g_buttton, parseIrCode(""));
        irCodes.put(R.id.y_buttton, parseIrCode(""));
        irCodes.put(R.id.b_buttton, parseIrCode(""));


        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0621 0155 0055 0016 0621"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0622 0156 0055 0016 0622"));


        // All buttons share this fragment as their listener; numpadButton has no entry in irCodes
        // because onClick handles it separately.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }


    /**
     * Looks up the converted string for keyCode, splits off its first value as the carrier
     * frequency and the rest as the on/off pattern in microseconds, and transmits it; every
     * failure ends in an error toast instead of propagating.
     */
    private void sendIrCode(int keyCode) {
        try {

            // Without IR hardware nothing is sent; the message is logged and the dialog shown
            // instead.
            if (irTransmitter.hasIrEmitter()) {
                // String.split drops trailing empty strings, so the trailing comma from
                // parseIrCode adds no element; an id missing from the map yields the text "null",
                // which fails parseInt below and lands in the general catch.
                String[] mIrData = Arrays.asList(String.valueOf(irCodes.get(keyCode)).split(",")).toArray(new String[0]);
                // One slot fewer than the split, because element 0 is the frequency and only the
                // remaining values form the pattern.
                int[] pattern = new int[mIrData.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(mIrData[i + 1]);
                }
                // Sends the pattern on the carrier given by the first value, e.g. transmit(38028,
                // {...}) for a "006D" code.
                irTransmitter.transmit(Integer.parseInt(mIrData[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                errorHelper.show();
            }

        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Pairs each themed image name with a view looked up directly on rootView, loads
     * <filesDir>/<theme folder>/<name>.png into it, and pads the foreground buttons; it relies
     * only on rootView and context, not on the button fields.
     */
    private void applyThemeImages() {

        ArrayList<MD_ThemeModelObject> models = new ArrayList<>();


        // The name string must match the PNG file name inside the theme folder; the view is often
        // a separate "_bg" view rather than the clickable button itself.
        models.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        models.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        models.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        models.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        models.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        models.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        models.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        models.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        models.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        models.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        models.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        models.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        models.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        models.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        models.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        models.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        models.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        models.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        models.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        models.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        models.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        models.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        models.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        models.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        models.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        models.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        models.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        models.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        models.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        models.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject themeModelObject : models) {
            // With a theme folder named "dark", the "power" entry resolves to
            // <filesDir>/dark/power.png and is drawn into the power_bg view.
            String location = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
                    + "/" + themeModelObject.getName() + ".png";
            // The folder listing below only writes file names to the log; listFiles returns null
            // when the folder is missing, and the image load does not depend on it.
            String filesDirectory = context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File pathFile = new File(filesDirectory);
            File[] listedFiles = pathFile.listFiles();
            if (listedFiles != null) {
                for (File file : listedFiles) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads into the target view asynchronously, so the padding set below applies
            // even before the image appears.
            Glide.with(this)
                    .load(location)
                    .into(themeModelObject.getImage());

            // The three full background images keep their padding; the four arrows get _20sdp on
            // every side, and everything else, including button_ok and dpad_background, gets
            // _7sdp.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

    /**
     * Inflates and wires the view only on the first call; later calls return the same rootView
     * without running initViews again or making a new emitter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initViews, which reads preferences and files through context.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            initViews();
            // Created after initViews, so the click listeners are already set, but sendIrCode only
            // runs once a button is tapped.
            irTransmitter = IrEmitter.create(context);

            // The emitter probe sits in a catch-all so that an error from it cannot stop the view
            // being returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] fr = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange aFr : fr) {
                        aFr.getMinFrequency();
                        aFr.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }

        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form;
    // on a parse failure the input is returned unchanged.
    protected String parseIrCode(String irCodeString) {
        // Starts as the input so that any exception below returns the original text.
        String rtrn = irCodeString;
        try {
            // Words are split on single spaces; a doubled space creates an empty word that fails
            // hex parsing and returns the input unchanged.
            String[] split = irCodeString.split(" ");
            List chunks = new ArrayList<>(Arrays.asList(split));
            // The first word is dropped unchecked; with the two removals after the frequency,
            // exactly four header words are skipped, and every later word is treated as a duration
            // whatever the header says.
            chunks.remove(0);
            // The second word is parsed as hex and gives the carrier and its period.
            int irFrequency = Integer.parseInt(String.valueOf(chunks.remove(0)), 16);
            chunks.remove(0);
            chunks.remove(0);

            for (int i = 0; i < chunks.size(); i++) {
                // Each remaining word is a hex count multiplied by the carrier period, irFrequency
                // * 0.241246 µs, and truncated, so with "006D" "0015" (21) becomes 552 and "003F"
                // (63) becomes 1656. The order of the durations is kept exactly as in the input.
                int irTimeMicro = (int) (Integer.parseInt(String.valueOf(chunks.get(i)), 16) * irFrequency * 0.241246);
                chunks.set(i, Integer.toString(irTimeMicro));
            }
            // The carrier in Hz is the inverse of the period: 1000000 / (109 × 0.241246) ≈
            // 38028.87 for "006D", stored as 38028 and placed in front of the durations.
            double pulseTime = 1000000 / (irFrequency * 0.241246);
            chunks.add(0, Integer.toString((int) pulseTime));

            // Each value is followed by a comma, so the result always ends with one, e.g.
            // "38028,9416,4124,...," for a code that starts like the volume codes above.
            rtrn = "";
            for (Object chunk : chunks) {
                rtrn += (String) chunk + ',';
            }

        } catch (Exception ignored) {

        }
        return rtrn;
    }

    /**
     * Sends the code for a button id and then gives 100 ms of haptic feedback; the vibration
     * happens whether or not anything was transmitted, because sendIrCode reports its own errors.
     */
    public void pressKey(int code) {
        try {
            sendIrCode(code);
        } catch (Exception ignored) {
        }


        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the VibrationEffect form is used with the default amplitude; older devices
        // take the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Every code button passes its own id as the key into irCodes; only the numpad case does
        // something else.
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

            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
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
            // Toggles between the arrow panel and the number panel instead of sending a code.
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, in which case the else branch
                // makes the arrow panel visible.
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of another class; any exception from
                    // them is swallowed so that the visibility switch still completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // The branch order is mirrored here: both visibilities change first, then the
                    // animations start.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }
                break;
            // The yellow and blue keys follow the same lookup as the others, using whatever string
            // irCodes holds for their ids.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }

    }
}
