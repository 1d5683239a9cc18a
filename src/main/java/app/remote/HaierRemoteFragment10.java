/*
 * Shows a TV remote layout and sends infrared key codes when its buttons are tapped. onCreateView
 * inflates the layout once. initViews then optionally skins it from theme images on disk, binds
 * the buttons, and fills irCodes, which maps each button's view id to a "frequency,duration,..."
 * string that convertIrCode builds from a Pronto hex code. A tap goes through onClick to pressKey,
 * which calls sendIrCode to split the stored string into a carrier frequency and a pulse pattern
 * for the IrEmitter, then vibrates. The numpad button sends nothing and instead swaps between the
 * arrow-pad panel and the number panel.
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
 * The fragment is its own View.OnClickListener, so every bound button registers this same instance
 * and onClick tells them apart only by view id.
 */
public class HaierRemoteFragment10 extends Fragment implements View.OnClickListener {


    /**
     * Created in onCreateView right after initViews and first used by sendIrCode at tap time; a
     * null value there ends in the NullPointerException catch and the error toast.
     */
    IrEmitter irTransmitter;

    /**
     * All these ImageViews are looked up in initViews and given this fragment as click listener;
     * only their view ids matter afterwards, since onClick and irCodes are keyed by id.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton;
    ImageView channelDownButton, muteButton, btnAv, channelListButton;
    ImageView indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine,
            btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
/**
 * Reassigned from getContext() at the start of every onCreateView, before initViews, because
 * applyThemeImages, sendIrCode and pressKey all read it for files, resources, toasts and the
 * vibrator.
 */
Context context;
/**
 * Raw map from button view id to the converted code string; only the ids put in initViews have
 * entries, so numpad_buttton has none and onClick handles it without a lookup.
 */
SparseArray irCodes;
/**
 * Kept between onCreateView calls: once inflated, the same tree is returned again, so initViews
 * and the emitter setup run only the first time.
 */
View rootView;
LinearLayout topLayout;
    /**
     * The numpad toggle in onClick always leaves one of these VISIBLE and the other GONE.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;
    /**
     * Built in initViews from getActivity() and shown by sendIrCode when the device reports no IR
     * emitter.
     */
    ExitDialog unsupportedNotifier;

    /**
     * Must run after rootView is inflated, because every findViewById here and in applyThemeImages
     * searches that tree; it themes, looks up views, fills the code table and registers listeners,
     * in that order.
     */
    private void initViews() {
        // A stored theme folder name other than the literal default means custom png images
        // replace the layout's built-in drawables; with default nothing is loaded.
        if(AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){

        }else {
            applyThemeImages();
        }
        // The dialog is created once here and reused for every later tap that finds no emitter.
        unsupportedNotifier = new ExitDialog(getActivity());

        if(AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){

        }else {
            applyThemeImages();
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
        // These containers are not clickable; they are used only to hide the top bar and for the
        // numpad panel toggle.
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

        // Hidden unconditionally, so whatever md_top_layout holds is never shown on this remote.
        topLayout.setVisibility(View.GONE);

        // Each Pronto string is converted once here, so a tap only splits an already built string;
        // the keys are the same R.id values that onClick passes to pressKey, which is the only
        // link between a button and its code.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.voldown, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.volup, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_up, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.btn_av, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_list, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.index, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.btn_one, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0689 0155 0055 0015 0E51"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.power, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.menu, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // D-pad keys go into the same table; a key added here also needs a matching case in
        // onClick and a listener below, or its code is never sent.
        irCodes.put(R.id.button_up, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_left, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0689 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_right, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_down, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, convertIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));


        // Every looked-up button, numpad included, reports to onClick; a button left out of this
        // list would never react to taps.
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
     * Looks up the converted string for the id, splits it on commas, and passes the first number
     * as carrier frequency and the rest as the pulse pattern. Because String.split drops the
     * trailing empty piece left by convertIrCode's final comma, a string of n+1 numbers yields a
     * pattern of exactly n durations.
     */
    private void sendIrCode(int rc_address) {
        String complete_ircode;

        try {
            if (irTransmitter.hasIrEmitter()) {
                // The + "" turns the raw map value into a String; an id with no entry becomes the
                // text null, whose parse fails further down and lands in the generic catch with
                // the error toast.
                complete_ircode = irCodes.get(rc_address) + "";
                String[] irCodeParts = complete_ircode.split(",");
                // One slot fewer than the pieces, because piece 0 is the frequency and is passed
                // separately to transmit.
                int[] pattern = new int[irCodeParts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irCodeParts[i + 1]);
                }

                // If convertIrCode could not convert and kept the original Pronto text, the whole
                // string is one piece with spaces, so parseInt throws here and the user sees the
                // error toast.
                irTransmitter.transmit(Integer.parseInt(irCodeParts[0]), pattern);
            } else {
                // Without an emitter nothing is transmitted; the user only gets the notifier
                // dialog, and the log entry.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        }catch (NullPointerException e){
            // Both catches show the same long toast; the NullPointerException branch covers, for
            // example, a null irTransmitter, and the second catches parse failures and anything
            // else from transmit.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it skins, loads <files dir>/<theme
     * folder>/<name>.png into that view with Glide, and sets padding by kind of view. It reads
     * rootView and context, so it is only safe after both are set, which is why it is only called
     * from initViews.
     */
    private void applyThemeImages(){
        ArrayList<MD_ThemeModelObject> themesimages = new ArrayList<>();
        // Most names point at a separate background view behind a button (ids ending in _bg),
        // while the arrow, ok and digit names point at the clickable ImageViews themselves.
        themesimages.add(new MD_ThemeModelObject("btn_av",rootView.findViewById(R.id.btn_av_bg)));
        themesimages.add(new MD_ThemeModelObject("power",rootView.findViewById(R.id.power_bg)));
        themesimages.add(new MD_ThemeModelObject("mute",rootView.findViewById(R.id.mute_bg)));
        themesimages.add(new MD_ThemeModelObject("ch_updown_background",rootView.findViewById(R.id.ch_updown_background)));
        themesimages.add(new MD_ThemeModelObject("dpad_background",rootView.findViewById(R.id.dpad_background)));
        themesimages.add(new MD_ThemeModelObject("button_up",rootView.findViewById(R.id.button_up)));
        themesimages.add(new MD_ThemeModelObject("button_right",rootView.findViewById(R.id.button_right)));
        themesimages.add(new MD_ThemeModelObject("button_down",rootView.findViewById(R.id.button_down)));
        themesimages.add(new MD_ThemeModelObject("button_left",rootView.findViewById(R.id.button_left)));
        themesimages.add(new MD_ThemeModelObject("button_ok",rootView.findViewById(R.id.button_ok)));
        themesimages.add(new MD_ThemeModelObject("btn_one",rootView.findViewById(R.id.btn_one)));
        themesimages.add(new MD_ThemeModelObject("btn_two",rootView.findViewById(R.id.btn_two)));
        themesimages.add(new MD_ThemeModelObject("btn_three",rootView.findViewById(R.id.btn_three)));
        themesimages.add(new MD_ThemeModelObject("btn_four",rootView.findViewById(R.id.btn_four)));
        themesimages.add(new MD_ThemeModelObject("btn_five",rootView.findViewById(R.id.btn_five)));
        themesimages.add(new MD_ThemeModelObject("btn_six",rootView.findViewById(R.id.btn_six)));
        themesimages.add(new MD_ThemeModelObject("btn_seven",rootView.findViewById(R.id.btn_seven)));
        themesimages.add(new MD_ThemeModelObject("btn_eight",rootView.findViewById(R.id.btn_eight)));
        themesimages.add(new MD_ThemeModelObject("btn_nine",rootView.findViewById(R.id.btn_nine)));
        themesimages.add(new MD_ThemeModelObject("btn_zero",rootView.findViewById(R.id.btn_zero)));
        themesimages.add(new MD_ThemeModelObject("vol_updown_back",rootView.findViewById(R.id.vol_updown_back)));
        themesimages.add(new MD_ThemeModelObject("index",rootView.findViewById(R.id.index_bg)));
        themesimages.add(new MD_ThemeModelObject("menu",rootView.findViewById(R.id.menu_bg)));
        themesimages.add(new MD_ThemeModelObject("chanel_list",rootView.findViewById(R.id.chanel_list_bg)));
        themesimages.add(new MD_ThemeModelObject("r_buttton",rootView.findViewById(R.id.r_buttton_bg)));
        themesimages.add(new MD_ThemeModelObject("g_buttton",rootView.findViewById(R.id.g_buttton_bg)));
        themesimages.add(new MD_ThemeModelObject("numpad_buttton",rootView.findViewById(R.id.numpad_buttton_bg)));
        themesimages.add(new MD_ThemeModelObject("y_buttton",rootView.findViewById(R.id.y_buttton_bg)));
        themesimages.add(new MD_ThemeModelObject("b_buttton",rootView.findViewById(R.id.b_buttton_bg)));
        themesimages.add(new MD_ThemeModelObject("theme_bg_iv",rootView.findViewById(R.id.theme_bg_iv)));

        for(MD_ThemeModelObject listTheme : themesimages){
            // Example: with the folder pref set to blue and the name power, this gives <files
            // dir>/blue/power.png; the name string must match the png file name exactly.
            String ImagePath = context.getFilesDir()+"/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+listTheme.getName()+".png";

            File[] listFile;
            // The folder is listed only to log each file name; listFiles returns null when the
            // path is not a directory, which the check below skips.
            File file = new File(context.getFilesDir().toString()+"/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            listFile = file.listFiles();

            if (listFile != null) {
                for(File files : listFile){
                    Log.d("files",files.getName());
                }
            }

            // Glide loads asynchronously and is tied to this fragment's lifecycle, so the image
            // may appear after this loop has finished.
            Glide.with(this).load(ImagePath).into(listTheme.getImage());
            // Padding rules: theme_bg_iv and the two rocker backgrounds keep their layout padding,
            // the four arrows get 20sdp on every side, and every other view gets 7sdp, insetting
            // the themed png inside its button.
            if(!listTheme.getName().equals("theme_bg_iv")) {
                if (listTheme.getName().equals("ch_updown_background") || listTheme.getName().equals("vol_updown_back")) {

                } else if (listTheme.getName().equals("button_up") || listTheme.getName().equals("button_right") ||
                        listTheme.getName().equals("button_down") || listTheme.getName().equals("button_left")) {
                    // getDimension returns pixels as a float; the int cast truncates toward zero,
                    // and the same value is used for all four sides.
                    listTheme.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    listTheme.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Context is refreshed on every call, but inflation, initViews and the emitter setup happen
     * only while rootView is null, so a recreated view hierarchy reuses the first inflated tree
     * and its listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, since nothing in initViews needs it; it is first needed
            // when a button is tapped.
            irTransmitter = IrEmitter.create(context);
            // Probes the emitter and reads the min and max of each carrier frequency range; any
            // exception here is swallowed, so a device without IR support still shows the remote.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {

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

    // Converts a Pronto hex code into "frequency,duration,duration,..." (returns the input unchanged if parsing fails early)
    protected String convertIrCode(String ircode) {
        // ir is reset to an empty string only after every parse has succeeded, so no failure can
        // return a half-built result.
        String ir = ircode;
        try {

            // The list is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and the remove calls below would throw on it.
            List<String> IR_pulsefrequency = new ArrayList<String>(Arrays.asList(ircode.split(" ")));
            IR_pulsefrequency.remove(0);
            // After the first word is dropped, the next word is read as hex for the frequency:
            // 006D gives 109.
            int hz = Integer.parseInt(IR_pulsefrequency.remove(0), 16);
            IR_pulsefrequency.remove(0); // 0022
            IR_pulsefrequency.remove(0); // 0002
            for (int ui = 0; ui < IR_pulsefrequency.size(); ui++) {
                // Each remaining hex word is scaled by a fixed 26 whatever the frequency: 0015 is
                // 21, so 546; 00AA is 170, so 4420; 0154 is 340, so 8840.
                int value = Integer.parseInt(IR_pulsefrequency.get(ui), 16) * 26;
                IR_pulsefrequency.set(ui, Integer.toString(value));
            }
            // The frequency goes back in front: for 006D, 109 * 0.241246 is about 26.2958, and
            // 1000000 divided by that truncates to 38028. The division is in double, so a
            // frequency word of 0000 gives Infinity, cast to Integer.MAX_VALUE rather than an
            // exception.
            IR_pulsefrequency.add(0, Integer.toString((int) (1000000 / (hz * 0.241246))));

            // Every number, the last included, is followed by a comma; sendIrCode relies on split
            // dropping the final empty piece.
            ir = "";
            for (String s : IR_pulsefrequency) {
                ir += s + ",";
            }
        } catch (Exception e) {

        }
        return ir;
    }


    /**
     * Handles one key tap: sends the code, then vibrates for 100 ms whether or not sending worked,
     * since sendIrCode already reports its own failures by toast or dialog.
     */
    public void pressKey(int code) {
        try {
            sendIrCode(code);
        } catch (Exception e) {

        }
        Vibrator v;
        // context must be non-null here; if the fragment is not attached, getSystemService on a
        // null context throws out of pressKey, because this part is outside the try.
        v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later use a one-shot VibrationEffect at the default amplitude; older versions
        // use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }


    @Override
    public void onClick(View view) {
        // Every case except numpad_buttton forwards its own view id, which is also its irCodes
        // key; an id with no case does nothing.
        switch (view.getId()) {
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

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;

            case R.id.button_right:
                pressKey(R.id.button_right);
                break;

            case R.id.button_down:
                pressKey(R.id.button_down);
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

            // Toggles which panel is shown, without sending a code or vibrating.
            case R.id.numpad_buttton:

                // isShown is also false when any ancestor is not visible, so in that state the
                // else branch runs and makes the arrow panel visible.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands; an
                        // exception from them is ignored and the visibility changes around it
                        // still take effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Reverse swap: arrow panel back on, number panel off, then the opposite
                    // fades.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Power forwards its id like the other keys; its case position in the switch has no
            // effect on matching.
            case R.id.power:
                pressKey(R.id.power);
                break;

        }
    }
}
