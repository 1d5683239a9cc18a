/*
 * Shows a TV remote keypad and sends an infrared pattern when a key is tapped. onCreateView
 * inflates the view once. initViews then optionally reskins it from PNG files, binds every key,
 * and fills irCodes, which maps each key's view id to a comma-separated string that parseIrPattern
 * builds from a space-separated hex code. onClick sends most ids to onRemoteButton, which calls
 * transmitIrCode to split that string into a carrier frequency and a duration array for the
 * IrEmitter, and then vibrates. The numpad key instead swaps the arrow-pad panel for the digit
 * panel. irTransmitter is assigned right after initViews in onCreateView, so it exists before any
 * tap can arrive.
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
 * Every key view uses this fragment as its click listener, so all taps arrive in the single
 * onClick below and are told apart only by view id.
 */
public class TvRemoteFragment5 extends Fragment implements View.OnClickListener {

    ImageView channelUpButton;
    ImageView volUpButton;
    ImageView channelDownButton;
    ImageView volDownButton;
    ImageView muteButton;
    ImageView powerButton;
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
    ImageView avButton;
    /**
     * Two alternating panels: after each numpad tap, one of them is VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout,numbersLayout;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;


    /**
     * Looked up in initViews and hidden there straight away; nothing else here changes it.
     */
    LinearLayout topLayout;

    /**
     * Inflated once and kept across onCreateView calls, so the lookups in initViews and applyTheme
     * always run against the same view tree.
     */
    View rootView;
    /**
     * Set from getActivity() at the start of onCreateView; transmitIrCode, applyTheme and
     * onRemoteButton all read it, so they depend on onCreateView having run first.
     */
    Context context;

    /**
     * Created in onCreateView right after initViews, on the same thread, so it exists before any
     * click can be delivered.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by view id; each value is the String returned by parseIrPattern, read
     * back through String.valueOf in transmitIrCode.
     */
    SparseArray irCodes;

    /**
     * Shown by transmitIrCode when the device reports that it has no IR emitter.
     */
    ExitDialog errorNotifier;

    /**
     * Must run after rootView is inflated and context is set, because the theme check and every
     * lookup depend on both.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        // The theme folder pref defaults to "default" here, so with no stored value the layout
        // keeps its built-in images. applyTheme runs before the fields are bound because it makes
        // its own findViewById calls.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // These lookups come after applyTheme, so the fields hold the same views that may just
        // have been given themed images.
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
        // Of these three layouts, only topLayout is changed in this method; the two panels are
        // toggled later in onClick.
        topLayout=rootView.findViewById(R.id.md_top_layout);
        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);
        buttonUp=rootView.findViewById(R.id.button_up);
        buttonLeft=rootView.findViewById(R.id.button_left);
        buttonRight=rootView.findViewById(R.id.button_right);
        buttonDown=rootView.findViewById(R.id.button_down);
        buttonOk=rootView.findViewById(R.id.button_ok);
        menuButton=rootView.findViewById(R.id.menu);
        rButton=rootView.findViewById(R.id.r_buttton);
        gButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yButton=rootView.findViewById(R.id.y_buttton);
        bButton=rootView.findViewById(R.id.b_buttton);

        // Hidden unconditionally each time initViews runs, which is once per inflated view.
        topLayout.setVisibility(View.GONE);

        // Each entry is parsed now, during setup, so a tap only has to split a ready string. Every
        // id put here has a matching case in onClick that passes it to onRemoteButton.
        irCodes = new SparseArray();
        // Each raw code is a space-separated list of four-digit hex words, in the form
        // parseIrPattern expects.
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F8 0155 0054 0016 0E40"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0016 0E45"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0016 05F8"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E44"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F6 0155 0055 0016 05F6"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0015 0E43"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0157 0055 0015 05F7"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 05EC 0156 0056 0014 0E44"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0016 05F7"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05FA 0156 0055 0016 05FA"));


        // Every key, the numpad key included, routes to onClick. The numpad key has no irCodes
        // entry and is handled there as a layout toggle.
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
     * Turns the stored string for cmd back into numbers: part 0 is the frequency, and the
     * remaining parts become the duration array passed to transmit. For example, "41451,260,520,"
     * splits into three parts because String.split drops the trailing empty field, which gives
     * frequency 41451 and durations {260, 520}.
     */
    private void transmitIrCode(int cmd) {
        try {
            // Without an emitter, nothing is parsed; the problem is logged and errorNotifier is
            // shown instead.
            if (this.irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null". That
                // fails parseInt below, as does a raw hex string left unchanged by parseIrPattern,
                // and both cases end in the generic Exception handler's toast.
                String[] irPattern = String.valueOf(this.irCodes.get(cmd)).split(",");
                // The array is one slot shorter than the parts, because the first part is the
                // frequency, not a duration.
                int[] ints = new int[(irPattern.length - 1)];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = Integer.parseInt(irPattern[i + 1]);
                }
                // Parsed after the durations, so a malformed duration part throws before the
                // frequency is read; either way nothing is transmitted.
                int frequency = Integer.parseInt(irPattern[0]);
                this.irTransmitter.transmit(frequency, ints);
                return;
            }
            Log.e("LOG", "not supported options");
            this.errorNotifier.show();
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reskins the keypad from PNG files in the theme folder named by the pref. Each list entry
     * pairs a file base name with the view that receives that image. Called only from initViews,
     * and only when the pref is not "default".
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> md_themeModelObjects = new ArrayList<>();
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
        md_themeModelObjects.add(new MD_ThemeModelObject("r_buttton",rootView.findViewById(R.id.r_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("g_buttton",rootView.findViewById(R.id.g_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton",rootView.findViewById(R.id.numpad_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("y_buttton",rootView.findViewById(R.id.y_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("b_buttton",rootView.findViewById(R.id.b_buttton_bg)));

        // Full-screen background image; like the two rocker backgrounds, it is excluded from the
        // padding below.
        md_themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // Each entry is handled on its own: load the image into its view, then set its padding
        // based on its name.
        for (MD_ThemeModelObject object : md_themeModelObjects) {

            // Path is <filesDir>/<theme folder>/<name>.png; for example, name "power" in folder
            // "theme1" gives <filesDir>/theme1/power.png. The "/" default is not reached from
            // initViews, since applyTheme only runs once a value other than "default" is stored.
            String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            // The directory listing only writes one debug log line per file and does not affect
            // which file is loaded. listFiles returns null for a missing folder, hence the null
            // check.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide loads asynchronously and is bound to this fragment's lifecycle, so the themed
            // image can appear after the view is first drawn.
            Glide.with(this).load(filePath).into(object.getImage());

            // Background views keep their padding unchanged. The four arrow keys get the larger
            // _20sdp inset, and every other entry, dpad_background included, gets _7sdp.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and initialises only when rootView is null, so returning to this fragment reuses
     * the same view, listeners and IR map instead of rebuilding them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initViews, which reads the theme pref through it and passes it on to
        // applyTheme's file paths.
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Built after initViews; transmitIrCode checks and uses it on every tap.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }


        return rootView;
    }

    // Converts a hex IR code into a comma-separated list: carrier frequency first, then the pulse durations.
    protected String parseIrPattern(String irCode) {
        // Any parse error lands in the empty catch and the input string is returned unchanged,
        // because irCode is only reassigned after all parsing has succeeded. Input with fewer than
        // four words therefore comes back as is.
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the steps below
            // remove and insert elements.
            List<String> parts = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
            // Drops the first word and keeps the second as the frequency code. The next two words
            // are then dropped, leaving only duration words.
            parts.remove(0);
            int frequencyCode = Integer.parseInt(parts.remove(0), 16);
            parts.remove(0);
            parts.remove(0);

            // Each remaining hex word is multiplied by 26; for example, "000A" is 10 and becomes
            // "260", and "0014" is 20 and becomes "520".
            for (int i = 0; i < parts.size(); i++) {
                parts.set(i, Integer.toString(Integer.parseInt(parts.get(i), 16) * 26));
            }

            // The frequency goes to the front as 1000000 / (code * 0.241246), truncated to int. A
            // code of 0x0064 = 100 gives 1000000 / 24.1246 ≈ 41451.46, which is stored as "41451".
            // A code of 0 divides by 0.0, giving Infinity, which casts to Integer.MAX_VALUE rather
            // than throwing.
            parts.add(0, Integer.toString((int) (1000000.0 / (frequencyCode * 0.241246))));

            // Rebuilt with a comma after every part, the last one included, e.g. "41451,260,520,";
            // transmitIrCode's split ignores the trailing empty field.
            irCode = "";
            for (String xeq : parts) {
                irCode += xeq + ",";
            }
        } catch (Exception e) {

        }
        return irCode;
    }

    /**
     * Vibrates for 100 ms after every call, whether or not the transmit succeeded. transmitIrCode
     * handles its own errors, and this outer catch swallows anything left over.
     */
    public void onRemoteButton(int cmd) {
        try{

            transmitIrCode(cmd);
        }catch (Exception e){

        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect; older versions fall through to the
            // duration-only call.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    /**
     * Every IR key passes its own id straight to onRemoteButton, so the view id doubles as the
     * irCodes key. Adding a key needs a layout id, an irCodes entry, a listener in initViews and a
     * case here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.power:
                onRemoteButton(R.id.power);
                break;
            case R.id.voldown:
                onRemoteButton(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteButton(R.id.volup);
                break;
            case R.id.chanel_up:
                onRemoteButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteButton(R.id.chanel_down);
                break;
            case R.id.mute:
                onRemoteButton(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onRemoteButton(R.id.chanel_list);
                break;
            case R.id.index:
                onRemoteButton(R.id.index);
                break;
            case R.id.btn_one:
                onRemoteButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onRemoteButton(R.id.btn_zero);
                break;
            // The only key that sends nothing: it flips which of the two panels is visible.
            case R.id.numpad_buttton:
                // isShown also checks that every ancestor is visible, not just this view's own
                // visibility flag.
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields of MD_Select_tv_Brands. Any exception
                    // from them is swallowed, and the visibility change still takes effect.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){

                    }
                    // Set after the animation calls, so the digit panel ends up visible even if
                    // those calls threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Here visibility is switched before the animations, the reverse of the branch
                    // above; in both branches the two panels end in the opposite state from
                    // before.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){

                    }

                }
                break;
            case R.id.button_up:
                onRemoteButton(R.id.button_up);
                break;
            case R.id.button_left:
                onRemoteButton(R.id.button_left);
                break;
            case R.id.button_right:
                onRemoteButton(R.id.button_right);
                break;
            case R.id.button_down:
                onRemoteButton(R.id.button_down);
                break;
            case R.id.button_ok:
                onRemoteButton(R.id.button_ok);
                break;
            case R.id.menu:
                onRemoteButton(R.id.menu);
                break;
            case R.id.r_buttton:
                onRemoteButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onRemoteButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onRemoteButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onRemoteButton(R.id.b_buttton);
                break;
        }
    }
}
