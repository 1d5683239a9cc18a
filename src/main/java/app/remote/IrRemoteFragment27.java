/*
 * Drives an on-screen TV remote. onCreateView inflates the layout once and calls initViews, which
 * optionally reskins buttons from theme images, looks up every button, fills irCodes and registers
 * the fragment as the click listener. Each irCodes entry is a button's hex code string, converted
 * by parseIrCode into a comma-separated carrier-and-pattern string. A click reaches onClick, which
 * either swaps the arrow pad and the number pad or calls pressKey; pressKey sends the stored code
 * through sendIrCode and then vibrates briefly. A button transmits only if its view id appears in
 * irCodes, in the listener registration and as a switch case.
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

public class IrRemoteFragment27 extends Fragment implements View.OnClickListener{
    /**
     * Set to the host activity at the start of each onCreateView call; prefs, file paths, toasts
     * and the vibrator service all read it, so every other method needs onCreateView to have run
     * first.
     */
    Context context;
    /**
     * Dialog that sendIrCode shows when the device reports no IR emitter; created at the start of
     * initViews.
     */
    ExitDialog notifier;
    /**
     * Raw map from button view id to the comma-separated string built by parseIrCode; sendIrCode
     * reads it back on each key press.
     */
    SparseArray irCodes;
    /**
     * Buttons that each transmit a code; every one has a matching irCodes entry and a matching
     * onClick case.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton
            , avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree
            , btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero
            , buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;

    /**
     * numpadButton only swaps layouts and has no irCodes entry; the other five transmit.
     */
    ImageView menuButton, rButton, gButton, numpadButton,
            yButton, bButton;
    LinearLayout topLayout;
    /**
     * Swapped by the numpad case in onClick, so that one of the two is visible while the other is
     * gone.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Inflated once and cached, so later onCreateView calls return the same view without redoing
     * setup.
     */
    View rootView;
    /**
     * Created in onCreateView right after initViews; it is used only when a button is clicked.
     */
    IrEmitter irManager;

    /**
     * Needs rootView and context to be set already, because the theme step and every lookup read
     * them. The theme is applied before the buttons are looked up. A click listener only has an
     * effect if the same id also has an irCodes entry and an onClick case.
     */
    private void initViews() {

        notifier = new ExitDialog(getActivity());

        // With no stored value the fallback "default" keeps the layout's built-in images; any
        // other value names a subfolder of the app's files directory that applyTheme reads from.
        String themeFolder = AppPrefs.getInstance().getString("theme_pref_folder","default",context);
        if(!themeFolder.equals("default"))
        applyTheme();

        // Get all the elements from the rootView
        powerButton = rootView.findViewById(R.id.power);

        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);

        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);

        avButton = rootView.findViewById(R.id.btn_av);

        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        // numlayout widgets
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

        // The top layout is looked up only so that it can be hidden for this remote.
        topLayout.setVisibility(View.GONE);
        // Each put stores the already converted string, so conversion runs once per view creation
        // rather than on every key press.
        irCodes = new SparseArray();

        // Each code is written as space-separated hex words. parseIrCode drops the first word,
        // reads the second as the carrier value and drops the next two, so every string must keep
        // that four-word header ahead of its timing words.
        irCodes.put(R.id.voldown, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.volup, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.mute, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        irCodes.put(R.id.btn_one, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));

        irCodes.put(R.id.power, parseIrCode("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 061C 0156 0057 0015 0E39"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        // Every button, including numpadButton, routes to this fragment's onClick.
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
     * Rebuilds the transmit arguments from the stored string. Example: "41451,260,520," splits
     * into three entries, because split drops the trailing empty piece, giving frequency 41451 and
     * pattern [260, 520]. A missing entry, a parse failure or a null emitter ends in one of the
     * catches and shows the error toast instead of throwing.
     */
    private void sendIrCode(int viewId) {
        try {

            if (irManager.hasIrEmitter()) {

                // String.valueOf turns a missing entry into the text "null" rather than a null
                // reference; that text then fails Integer.parseInt and reaches the catch.
                String removedSpaceIrCode = String.valueOf(irCodes.get(viewId));

                String[] irArr = removedSpaceIrCode.split(","); // spliting Ir code into array.

                // first entry is the carrier frequency, the rest is the pattern
                int patternLength = irArr.length - 1;
                // If the stored string has no commas, as when parseIrCode failed and returned its
                // input, patternLength is 0 and the parseInt on the whole string throws.
                int[] pattern = new int[patternLength];
                for (int i = 0; i < patternLength; i++) {
                    pattern[i] = Integer.parseInt(irArr[i + 1]);
                }
                // The first entry goes out as the carrier and the rest as the pattern, matching
                // the order in which parseIrCode wrote them.
                irManager.transmit(Integer.parseInt(irArr[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                // No transmission is attempted in this case; the dialog informs the user instead.
                notifier.show(); // IR port not supported, show dialog
            }


        }catch (NullPointerException ex){
            // Both handlers show the same toast. The first covers null references, such as an
            // emitter that was never created; the second covers parse and transmit failures.
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
        catch (Exception ex){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Replaces button images with PNG files from the chosen theme folder under the app's files
     * directory. Each entry pairs a file base name with the view it loads into. Several names
     * point at a separate background view (for example "power" loads into power_bg), while the
     * arrow, OK and digit entries load straight into the buttons. It runs before initViews assigns
     * the button fields, so it looks up views itself.
     */
    private void applyTheme() {

        // Builds the list as an anonymous ArrayList subclass whose initializer adds the entries;
        // the loop then visits them in insertion order.
        for(MD_ThemeModelObject m:new ArrayList<MD_ThemeModelObject>(){{
            add(new MD_ThemeModelObject("btn_av",(ImageView) rootView.findViewById(R.id.btn_av_bg)));
            add(new MD_ThemeModelObject("power",(ImageView) rootView.findViewById(R.id.power_bg)));
            add(new MD_ThemeModelObject("mute",(ImageView) rootView.findViewById(R.id.mute_bg)));
            add(new MD_ThemeModelObject("ch_updown_background",(ImageView) rootView.findViewById(R.id.ch_updown_background)));
            add(new MD_ThemeModelObject("dpad_background",(ImageView) rootView.findViewById(R.id.dpad_background)));

            add(new MD_ThemeModelObject("button_up",(ImageView) rootView.findViewById(R.id.button_up)));
            add(new MD_ThemeModelObject("button_right",(ImageView) rootView.findViewById(R.id.button_right)));
            add(new MD_ThemeModelObject("button_down",(ImageView) rootView.findViewById(R.id.button_down)));
            add(new MD_ThemeModelObject("button_left",(ImageView) rootView.findViewById(R.id.button_left)));
            add(new MD_ThemeModelObject("button_ok",(ImageView) rootView.findViewById(R.id.button_ok)));

            add(new MD_ThemeModelObject("btn_one",(ImageView) rootView.findViewById(R.id.btn_one)));
            add(new MD_ThemeModelObject("btn_two",(ImageView) rootView.findViewById(R.id.btn_two)));
            add(new MD_ThemeModelObject("btn_three",(ImageView) rootView.findViewById(R.id.btn_three)));
            add(new MD_ThemeModelObject("btn_four",(ImageView) rootView.findViewById(R.id.btn_four)));
            add(new MD_ThemeModelObject("btn_five",(ImageView) rootView.findViewById(R.id.btn_five)));
            add(new MD_ThemeModelObject("btn_six",(ImageView) rootView.findViewById(R.id.btn_six)));
            add(new MD_ThemeModelObject("btn_seven",(ImageView) rootView.findViewById(R.id.btn_seven)));
            add(new MD_ThemeModelObject("btn_eight",(ImageView) rootView.findViewById(R.id.btn_eight)));
            add(new MD_ThemeModelObject("btn_nine",(ImageView) rootView.findViewById(R.id.btn_nine)));
            add(new MD_ThemeModelObject("btn_zero",(ImageView) rootView.findViewById(R.id.btn_zero)));

            add(new MD_ThemeModelObject("vol_updown_back",(ImageView) rootView.findViewById(R.id.vol_updown_back)));

            add(new MD_ThemeModelObject("index",(ImageView) rootView.findViewById(R.id.index_bg)));
            add(new MD_ThemeModelObject("menu",(ImageView) rootView.findViewById(R.id.menu_bg)));
            add(new MD_ThemeModelObject("chanel_list",(ImageView) rootView.findViewById(R.id.chanel_list_bg)));
            add(new MD_ThemeModelObject("r_buttton",(ImageView) rootView.findViewById(R.id.r_buttton_bg)));
            add(new MD_ThemeModelObject("g_buttton",(ImageView) rootView.findViewById(R.id.g_buttton_bg)));

            add(new MD_ThemeModelObject("numpad_buttton",(ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
            add(new MD_ThemeModelObject("y_buttton",(ImageView) rootView.findViewById(R.id.y_buttton_bg)));
            add(new MD_ThemeModelObject("b_buttton",(ImageView) rootView.findViewById(R.id.b_buttton_bg)));

            add(new MD_ThemeModelObject("theme_bg_iv",(ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        }}){

            // Example: with the folder "blue", the "mute" entry reads <filesDir>/blue/mute.png.
            // The "/" fallback applies only when the preference is absent at this point.
            String path=context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" +m.getName()+".png";

            // Lists the theme folder and logs each file name, once for every entry. A missing
            // folder gives null, and the logging is skipped.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = f.listFiles();
            if (file != null)
            for(File f1 : file){

                Log.d("files",f1.getName());

            }

            // Glide loads the file asynchronously into the entry's view, bound to this fragment's
            // lifecycle.
            Glide.with(this).load(path).into(m.getImage());
            // The full-size backgrounds (theme_bg_iv and the two up/down backdrops) keep their
            // padding. The four arrows get a _20sdp inset on every side, and every other view gets
            // _7sdp.
            if(!(m.getName().equals("theme_bg_iv") ||m.getName().equals("ch_updown_background") || m.getName().equals("vol_updown_back"))) {
                if (m.getName().equals("button_up") || m.getName().equals("button_right") || m.getName().equals("button_down") ||
                        m.getName().equals("button_left"))
                    m.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                else
                    m.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

            }

        }

    }

    /**
     * Inflation and setup run only while rootView is null, so the listeners, codes and theme are
     * applied once per fragment instance. context is still refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews has registered the listeners; clicks are handled only after
            // this method returns, so sendIrCode finds it set.
            irManager = IrEmitter.create(context);


            // check this device has IR transmitter.
            try {
                // The emitter query and the frequency-range reads sit in a try with an empty
                // catch, so an error from the IR service does not stop the view from being
                // returned.
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }

            } catch (Exception ex) {

            }

        }
        return rootView;
    }


    /**
     * Converts a space-separated hex code into the comma list that sendIrCode expects. Worked
     * example with input "0000 0064 0000 0002 000A 0014": the first word is dropped and 0064 (100)
     * becomes carrierFreq. The next two words are dropped, then 000A and 0014 become 10*26=260 and
     * 20*26=520. 1000000/(100*0.241246) is 41451.8, truncated to 41451, so the result is
     * "41451,260,520,".
     */
    protected String parseIrCode(String irCode) {
        try {

            // Copied into an ArrayList because the list from Arrays.asList cannot change size, and
            // the removals and the insertion below do change it.
            List<String> freqAndIntList = new ArrayList<String>(Arrays.asList(irCode.split(" ")));

            // [0] is the leading format word, removing it

            freqAndIntList.remove(0);

            // next is carrier frequency in Hex

            int carrierFreq = Integer.parseInt(freqAndIntList.remove(0), 16);

            // next 2 hex digits are best left ignored

            freqAndIntList.remove(0);
            // After these four removals only the timing words remain. An input shorter than four
            // words throws here or earlier, and the method returns that input unchanged.
            freqAndIntList.remove(0);

            // convert remaining hexadecimal entries to decimal and multiply by 26
            for (int i = 0; i < freqAndIntList.size(); i++)
                freqAndIntList.set(i, Integer.toString(Integer.parseInt(
                        freqAndIntList.get(i), 16) * 26));

            // add carrier Frequency as first value
            freqAndIntList.add(0, Integer.toString((int) (1000000 / (carrierFreq * 0.241246))));

            // convert list into csv string
            irCode = "";
            // Every value is followed by a comma, including the last; String.split in sendIrCode
            // discards the trailing empty piece.
            for (String s : freqAndIntList)
                irCode += s + ",";

        } catch (Exception ex) {

        }
        // irCode is overwritten only after every conversion has succeeded, so any failure returns
        // the original space-separated string; sendIrCode cannot split that into numbers and ends
        // in its catch.
        return irCode;
    }

    /**
     * Public entry for sending a button's code. Errors from the send are swallowed here as well,
     * and the 100 ms vibration runs whether or not anything was sent, including when the
     * no-emitter dialog is shown.
     */
    public void pressKey(int viewId) {
        try {
            sendIrCode(viewId);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older releases use the deprecated millisecond
        // overload with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Every case except numpad_buttton passes its own view id to pressKey, because that id is also
     * the irCodes key. A view id without a case is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.power:
                pressKey(R.id.power);
                break;

            case R.id.voldown:          // VOL DOWN
                pressKey(R.id.voldown);
                break;

            case R.id.volup:          // VOL UP
                pressKey(R.id.volup);
                break;

            case R.id.chanel_up:          // CHANNEL UP
                pressKey(R.id.chanel_up);
                break;

            case R.id.chanel_down: // CHANNEL DOWN
                pressKey(R.id.chanel_down);
                break;

            case R.id.mute: // MUTE
                pressKey(R.id.mute);
                break;

            case R.id.btn_av: // AV BUTTON
                pressKey(R.id.btn_av);
                break;

            case R.id.chanel_list: // CHANNEL LIST
                pressKey(R.id.chanel_list);
                break;

            case R.id.index: // INDEX
                pressKey(R.id.index);
                break;

            case R.id.btn_one:  // NUMBER KEYS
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

            case R.id.button_up: // BUTTON UP
                pressKey(R.id.button_up);
                break;

            case R.id.button_left: // BUTTON LEFT
                pressKey(R.id.button_left);
                break;

            case R.id.button_right: // BUTTON RIGHT
                pressKey(R.id.button_right);
                break;

            case R.id.button_down: // BUTTON DOWN
                pressKey(R.id.button_down);
                break;

            case R.id.button_ok: // BUTTON OK
                pressKey(R.id.button_ok);
                break;

            case R.id.menu: // BUTTON MENU
                pressKey(R.id.menu);
                break;

            case R.id.r_buttton: // BUTTON R
                pressKey(R.id.r_buttton);
                break;

            case R.id.g_buttton: // BUTTON G
                pressKey(R.id.g_buttton);
                break;

            case R.id.numpad_buttton: // TOGGLE NUMBER PAD
                // isShown is true only when the view and all its ancestors are visible. When the
                // arrow pad shows, it is hidden and the number pad is shown; otherwise the reverse
                // happens, so each press swaps the two.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // The animations come from static fields of MD_Select_tv_Brands. The try
                        // keeps an exception from them from stopping the visibility change made
                        // just after it.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch both visibilities are set before the animations start, so the
                    // swap happens even if the animation calls throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    } catch (Exception e) {
                    }

                }
                break;

            case R.id.y_buttton: // BUTTON Y
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton: // BUTTON B
                pressKey(R.id.b_buttton);
                break;

        }


    }

}
