/*
 * Drives an on-screen TV remote. onCreateView inflates the layout once, and initViews binds 30
 * image buttons to this fragment as click listener and fills irCodes with one converted code per
 * key. The IR emitter is created after that. A click runs onClick, then pressKey, then sendIrCode,
 * which splits the stored "frequency,duration,..." string into a carrier frequency and an int
 * pattern for IrEmitter.transmit; pressKey then vibrates for 100 ms. parseIrCode builds those
 * comma strings while initViews runs, so the table is filled before any click. When a theme folder
 * is saved, applyTheme loads PNG images from that folder under the app's files directory into the
 * buttons and backgrounds with Glide. The numpad key sends no code and swaps the up/down panel
 * with the number panel instead.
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
 * Acts as its own click listener, so every bound button arrives in onClick, where the view id is
 * both the switch key and the irCodes lookup key.
 */
public class RemoteControlFragment17 extends Fragment implements View.OnClickListener {


    /**
     * The two panels that the numpad key swaps. Exactly one of them is meant to be visible after
     * each toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Set from getActivity() at the start of onCreateView. It must be assigned before initViews,
     * because the theme check, the file paths and the toasts all read it.
     */
    Context context;
    /**
     * Raw SparseArray keyed by view id. Each value is the comma-joined string from parseIrCode,
     * and get returns Object, which is why sendIrCode wraps the lookup in String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Cached inflated layout. It is kept across onCreateView calls so that the views, listeners
     * and code table are built only once.
     */
    View rootView;
    LinearLayout topLayout;
    ExitDialog errorNotifier;
    /**
     * Created in onCreateView after initViews returns. sendIrCode relies on it being non-null by
     * the time any click can arrive.
     */
    IrEmitter irTransmitter;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Called once from onCreateView after inflation. It requires rootView and context to be set,
     * because every findViewById and the preference lookup go through them.
     */
    private void initViews() {

        // The dialog built here is the one sendIrCode shows when the device reports no IR emitter.
        errorNotifier = new ExitDialog(getActivity());

        // The preference falls back to "default", so a fresh install skips theming and keeps the
        // layout's own images. Any other stored folder name triggers applyTheme before the buttons
        // are looked up, which works because applyTheme finds its views through rootView itself.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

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

        // The top bar is hidden unconditionally on every build of the view.
        topLayout.setVisibility(View.GONE);

        // Every code is converted once here, so a press only has to split and parse a short
        // decimal string. There are 29 entries; the numpad button has none, because onClick
        // handles it without sending anything.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E45"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0623 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0621 0155 0055 0016 0E42"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));

        // All 30 buttons, numpad included, share this fragment as listener. A new button needs
        // both a line here and a case in onClick, or its taps are ignored.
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
     * For resId being an id in irCodes, the stored value looks like "41451,260,130,". Splitting on
     * commas gives ["41451","260","130"] because String.split drops the trailing empty string.
     * Element 0 becomes the frequency and the rest become the pattern [260,130].
     */
    private void sendIrCode(int resId) {
        try {
            // The emitter check comes first, so phones without IR hardware never attempt the parse
            // or the transmit and get the dialog instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields the text "null", since String.valueOf(Object) maps
                // null that way. That gives one element, an empty pattern, and a
                // NumberFormatException from parseInt, which the second catch turns into the
                // toast.
                String[] mSubData = String.valueOf(irCodes.get(resId)).split(",");
                // The length is one less than the token count because the first token is the
                // frequency, not a duration.
                int[] mInt = new int[mSubData.length - 1];
                for (int i = 0; i < mInt.length; i++) {
                    mInt[i] = Integer.parseInt(mSubData[i + 1]);
                }
                // The frequency is passed separately from the on/off durations, in the order the
                // comma string stores them.
                irTransmitter.transmit(Integer.parseInt(mSubData[0]), mInt);
            } else {
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e1) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs an image-file base name with a view from rootView, then loads
     * "<filesDir>/<folder>/<name>.png" into each view. With the folder "blue", the power
     * background reads <filesDir>/blue/power.png. The names must match the PNG file names inside
     * the theme folder.
     */
    private void applyTheme() {

        // There are 30 entries. Most point at a "_bg" background view behind a button, while the
        // d-pad arrows, OK and digits point at the clickable ImageViews themselves.
        ArrayList<MD_ThemeModelObject> views = new ArrayList<>();
        //define views
        views.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        views.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        views.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        views.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        views.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        views.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        views.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        views.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        views.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        views.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        views.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        views.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        views.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        views.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        views.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        views.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        views.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        views.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        views.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        views.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        views.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        views.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        views.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        views.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        views.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        views.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        views.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        views.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        views.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        views.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject actualButton : views) {
            //get images
            String imageFilePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + actualButton.getName() + ".png";

            // The folder listing only feeds debug logging. It is rebuilt on every pass of the
            // loop, once per themed view, and listFiles returns null for a missing folder, which
            // the check below tolerates.
            File root = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] list = root.listFiles();
            if (list != null) {
                for (File f : list) {
                    Log.d("files", f.getName());
                }
            }
            // Glide loads asynchronously. A missing PNG leaves the view's existing drawable as
            // Glide's failure handling decides, while the padding below is still applied.
            Glide.with(this).load(imageFilePath).into(actualButton.getImage());

            // The three full background views get no padding, so their images fill their bounds.
            if (actualButton.getName().equals("theme_bg_iv") || actualButton.getName().equals("ch_updown_background") || actualButton.getName().equals("vol_updown_back")) {

            } else {
                // The four d-pad arrows get the larger _20sdp inset on all sides, and every other
                // themed view gets _7sdp. getDimension returns float pixels, and the cast
                // truncates them, so 20.9 px becomes 20.
                if (actualButton.getName().equals("button_up") || actualButton.getName().equals("button_right") || actualButton.getName().equals("button_down") || actualButton.getName().equals("button_left")) {
                    actualButton.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {

                    actualButton.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() can be null if the fragment is detached, and every later use of context
        // assumes it is not.
        context = getActivity();

        // The view is inflated only on the first call. Later calls return the same rootView
        // without rebinding listeners or rebuilding irCodes.
        if (rootView == null) {

            // The layout is inflated with attachToRoot false, so the fragment manager adds it to
            // the container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // The emitter is created after initViews, which only stores codes and listeners;
            // transmitting waits for a click.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so view creation continues
            // and the view is returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencyRanges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String parseIrCode(String irCode) {
        // The result starts as the unchanged input, so any failure below returns the original
        // spaced hex text. sendIrCode cannot parse that text as a number and ends in its error
        // toast.
        String convCode = irCode;
        try {
            // convert string to a list-array
            List<String> irCodeList = new ArrayList<>(Arrays.asList(irCode.split(" ")));

            // remove the first data set
            irCodeList.remove(0); // we don't need this value

            //Convert the second data set from hex to decimal and remove it
            int carrierFrequency = Integer.parseInt(irCodeList.remove(0), 16);

            // remove the third data set
            irCodeList.remove(0); // we don't need this value

            // remove the fourth data set
            irCodeList.remove(0); // we don't need this value

            // Convert the rest of our data from hex to decimal
            for (int i = 0; i < irCodeList.size(); i++) {
                // Each remaining hex token becomes decimal times 26. For example "000A" becomes
                // 10, then 260.
                irCodeList.set(i, Integer.toString(Integer.parseInt(irCodeList.get(i), 16) * 26));
            }

            // calculate the carrier frequency in Hz and add it to the beginning of the list
            double samplePeriod = 1E06 / (carrierFrequency * 0.241246);
            // The frequency is truncated by the int cast, so 41451.4 becomes 41451, and it is
            // placed first so sendIrCode can read it as element 0.
            irCodeList.add(0, Integer.toString((int) samplePeriod));

            // finally, convert the resulting data to a comma delimited string
            convCode = "";
            // A comma follows every element, including the last. The trailing one is harmless
            // because String.split discards trailing empty strings.
            Iterator<String> iCodeList = irCodeList.iterator();
            while (iCodeList.hasNext()) {
                convCode += iCodeList.next() + ",";
            }
        } catch (Exception e) {

        }
        return convCode;
    }

    /**
     * Public entry point taking a view id from irCodes. The vibration below runs whether or not
     * the send succeeded, so the user always gets haptic feedback.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {

        }

        // Looks up the vibrator service on each press. The call goes through context, so it must
        // still be attached.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 added VibrationEffect. Older versions only
        // accept a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pulse lasts 100 ms at the default strength, the same length as the pre-API-26
            // branch.
            vibrator.vibrate(VibrationEffect.createOneShot(100,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case passes its own id to pressKey, so the id doubles as the irCodes key. An id
        // with no case, or with no table entry, sends nothing useful.
        switch (view.getId()) {

            case (R.id.power):
                pressKey(R.id.power);
                break;

            case (R.id.voldown):
                pressKey(R.id.voldown);
                break;

            case (R.id.volup):
                pressKey(R.id.volup);
                break;

            case (R.id.chanel_up):
                pressKey(R.id.chanel_up);
                break;

            case (R.id.chanel_down):
                pressKey(R.id.chanel_down);
                break;

            case (R.id.mute):
                pressKey(R.id.mute);
                break;

            case (R.id.btn_av):
                pressKey(R.id.btn_av);
                break;

            case (R.id.chanel_list):
                pressKey(R.id.chanel_list);
                break;

            case (R.id.index):
                pressKey(R.id.index);
                break;

            case (R.id.btn_one):
                pressKey(R.id.btn_one);
                break;

            case (R.id.btn_two):
                pressKey(R.id.btn_two);
                break;

            case (R.id.btn_three):
                pressKey(R.id.btn_three);
                break;

            case (R.id.btn_four):
                pressKey(R.id.btn_four);
                break;

            case (R.id.btn_five):
                pressKey(R.id.btn_five);
                break;

            case (R.id.btn_six):
                pressKey(R.id.btn_six);
                break;

            case (R.id.btn_seven):
                pressKey(R.id.btn_seven);
                break;

            case (R.id.btn_eight):
                pressKey(R.id.btn_eight);
                break;

            case (R.id.btn_nine):
                pressKey(R.id.btn_nine);
                break;

            case (R.id.btn_zero):
                pressKey(R.id.btn_zero);
                break;

            case (R.id.button_up):
                pressKey(R.id.button_up);
                break;

            case (R.id.button_right):
                pressKey(R.id.button_right);
                break;

            case (R.id.button_left):
                pressKey(R.id.button_left);
                break;

            case (R.id.button_ok):
                pressKey(R.id.button_ok);
                break;

            case (R.id.button_down):
                pressKey(R.id.button_down);
                break;

            case (R.id.menu):
                pressKey(R.id.menu);
                break;

            case (R.id.r_buttton):
                pressKey(R.id.r_buttton);
                break;

            case (R.id.g_buttton):
                pressKey(R.id.g_buttton);
                break;

            case (R.id.numpad_buttton):
                // isShown is true only if the panel and all its ancestors are visible. The panels
                // swap on every press: up/down to numbers, numbers to up/down.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);

                    // Animation failures are ignored so that the visibility switch still
                    // completes. The animations come from static fields of MD_Select_tv_Brands.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception e) {
                    }

                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Switching back shows the up/down panel before its fade-in starts and hides
                    // the number panel at once.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            // The yellow and blue keys follow the numpad case but send codes like the other keys.
            case (R.id.y_buttton):
                pressKey(R.id.y_buttton);
                break;

            case (R.id.b_buttton):
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
