/*
 * Turns an inflated layout into an infrared TV remote. The first onCreateView call builds the
 * screen: it optionally applies theme images from an app-private folder, converts a fixed table of
 * Pronto hex codes into comma-separated frequency and duration strings keyed by button view id,
 * and registers the fragment as every button's click listener. A click goes through onClick to
 * sendKey, which calls sendIrCode to split the stored string into a carrier frequency and a
 * pattern array, passes both to IrEmitter, and then vibrates. The numpad key sends nothing and
 * instead swaps the arrow pad for the digit pad. Shared state lives in fields set in onCreateView
 * (context, rootView, irCodes, irTransmitter), so the order of those setup calls matters.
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
 * Listens for clicks on all its own remote buttons and sends one IR pattern per press. The fields
 * stay null until onCreateView runs, and because rootView is cached, setup happens at most once
 * per fragment instance.
 */
public class HaierRemoteFragment7 extends Fragment implements View.OnClickListener {
    Context context;
    IrEmitter irTransmitter;
    /**
     * Raw map from a button's R.id to the string returned by parseIrPattern, either
     * "frequency,d1,d2,...," or, if parsing failed, the original hex text. sendIrCode reads it
     * back with get() and String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Every button here except numpadButton has an entry in irCodes under its own view id.
     * numpadButton only toggles which pad is visible.
     */
    ImageView power, volDown, volUp, channelUp, channelDown, mute, btnAv, channelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    LinearLayout topLayout;
    /**
     * buttonsLayoutUpDown and numbersLayout are shown one at a time. The numpad case in onClick
     * flips between them by checking whether buttonsLayoutUpDown is currently shown.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Inflated once and reused, so onCreateView can return the same hierarchy on later calls
     * without building irCodes again or re-registering the listeners.
     */
    View rootView;
    /**
     * Shown by sendIrCode when hasIrEmitter reports no emitter. It is built from getActivity(), so
     * initViews must run while the fragment is attached.
     */
    ExitDialog errorHelper;

    /**
     * Requires rootView to be inflated already, because both applyTheme and every findViewById
     * below read it. It fills the view fields, builds irCodes and wires the listeners. It is
     * called once, from the first onCreateView.
     */
    private void initViews() {
        errorHelper = new ExitDialog(getActivity());

        // The theme is applied only when the "theme_pref_folder" preference holds something other
        // than "default". A missing preference reads as "default", so the layout keeps its
        // built-in drawables.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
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
        // topLayout is hidden unconditionally on every setup, whatever the theme.
        topLayout.setVisibility(View.GONE);
        // irCodes is rebuilt here only, so its keys must match the ids checked in onClick. Any id
        // without an entry makes sendIrCode fail and show the error toast.
        irCodes = new SparseArray();
        // Each code is converted once, at setup, by parseIrPattern. A malformed string is stored
        // as its unchanged hex text and fails only when its button is pressed, because it then
        // contains no commas and cannot be parsed as a frequency.
        irCodes.put(R.id.voldown         , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.volup           , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_up       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_down     , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.mute            , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_av          , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.chanel_list     , parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        irCodes.put(R.id.index           , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_one         , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_two         , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_three       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_four        , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_five        , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_six         , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_seven       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_eight       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_nine        , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.btn_zero        , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.power           , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.menu            , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05E9 0155 0055 0015 0E3D"));
        irCodes.put(R.id.r_buttton       , parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        irCodes.put(R.id.g_buttton       , parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton       , parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        irCodes.put(R.id.b_buttton       , parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_up       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_left     , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_right    , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_down     , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        irCodes.put(R.id.button_ok       , parseIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EA 0155 0055 0015 0E3D"));
        // All listeners point to this fragment, so every press lands in onClick, which dispatches
        // on the view id.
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
        // numpadButton is wired like the others but has no irCodes entry. onClick handles it
        // before any IR lookup could happen.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the converted pattern for a view id and transmits it. Every failure is caught here
     * and turned into a toast, so callers never see an exception. It depends on irTransmitter,
     * which onCreateView creates after initViews.
     */
    private void sendIrCode(int id) {
        try {
            // The emitter check runs on every press rather than once at setup. A device without IR
            // therefore gets errorHelper each time, and no lookup or parsing is attempted.
            if (irTransmitter.hasIrEmitter()) {
                // First entry is the carrier frequency, the rest is the on/off pattern
                String[] arrayIR = String.valueOf(irCodes.get(id)).split(",");
                // One element is dropped because index 0 holds the frequency. For "38029,26,52,"
                // split gives ["38029","26","52"]; Java's split drops the trailing empty string,
                // so irLength is 2 and codes is {26,52}.
                int irLength = arrayIR.length - 1;
                int[] codes = new int[irLength];
                for (int i = 0; i < irLength; ++i) {
                    // The offset of one skips the frequency at index 0. An unknown id yields
                    // irCodes.get == null, String.valueOf gives "null", the array has one element,
                    // the loop does nothing, and the parseInt on index 0 below throws
                    // NumberFormatException.
                    codes[i] = Integer.parseInt(arrayIR[i + 1]);
                }
                // The frequency is parsed only after the pattern loop, so a string without commas,
                // such as an unconverted hex code, reaches this line and throws. The generic catch
                // then shows the toast.
                irTransmitter.transmit(Integer.parseInt(arrayIR[0]), codes);
            } else {
                Log.e("LOG", "not supported options");
                // When no emitter is present, nothing is transmitted and no exception is raised.
                // The user only sees errorHelper's dialog.
                errorHelper.show();
            }
        } catch (NullPointerException e) {
            // The NullPointerException case covers irTransmitter or errorHelper being null if this
            // runs before setup. Both catch blocks show the same toast.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs an asset name with a view from rootView. It then loads files-dir/<theme
     * folder>/<name>.png into each view through Glide and adjusts padding by kind of view. It must
     * run after rootView is inflated; initViews calls it before its own findViewById calls, which
     * the themed views do not depend on.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        // Some names map to separate background views (ids ending in _bg), while the d-pad arrows,
        // OK and digit entries map straight to the clickable button views. So the theme image
        // replaces those buttons' own content.
        arrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // theme_bg_iv is added last and, with the two rocker backgrounds, is later excluded from
        // padding changes.
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject mD_ThemeModelObject : arrayList) {
            // With the folder preference set to "blue" and the name "power", this yields
            // <filesDir>/blue/power.png. The "/" default is only a fallback, since applyTheme runs
            // only when the preference is not "default".
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mD_ThemeModelObject.getName() + ".png";
            // Lists the theme folder on each pass through the loop, only to log the file names.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = file.listFiles();
            // listFiles returns null when the folder is missing or unreadable. The empty-array
            // fallback keeps the loop from throwing; Glide below is still asked to load the path.
            for (File f : files != null ? files : new File[0]) {
                Log.d("files", f.getName());
            }

            // Glide loads the image asynchronously and bound to this fragment's lifecycle. A
            // missing file leaves the view's current drawable to Glide's failure handling rather
            // than throwing here.
            Glide.with(this).load(path).into(mD_ThemeModelObject.getImage());

            // The full-screen background and the channel and volume rocker backgrounds keep their
            // layout padding. Every other themed view gets padding set below.
            if (!(mD_ThemeModelObject.getName().equals("theme_bg_iv") || mD_ThemeModelObject.getName().equals("ch_updown_background") || mD_ThemeModelObject.getName().equals("vol_updown_back"))) {
                // The four d-pad arrows get larger padding (_20sdp) than OK, digits and the other
                // keys (_7sdp). Each getDimension result is cast to int, which truncates toward
                // zero.
                if (mD_ThemeModelObject.getName().equals("button_up") || mD_ThemeModelObject.getName().equals("button_right") || mD_ThemeModelObject.getName().equals("button_down") || mD_ThemeModelObject.getName().equals("button_left")) {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * The first call inflates the layout, runs initViews and creates the emitter. Later calls,
     * such as after the view is torn down and re-requested, reuse rootView and skip all setup.
     * context is refreshed from getActivity() on every call.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // This guard is what keeps irCodes and the listeners from being built twice. It also means
        // a rootView kept from an earlier attach is returned as is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews runs before irTransmitter exists. This works because sendIrCode is reached
            // only through clicks, which cannot occur until the returned view is on screen.
            initViews();
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so view creation still
            // returns the layout on devices without IR support. sendIrCode checks hasIrEmitter
            // again on each press.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] arrCarrier = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange carrier : arrCarrier) {
                        carrier.getMinFrequency();
                        carrier.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; on failure the input comes back unchanged
    protected String parseIrPattern(String str) {
        // Takes a space-separated Pronto hex code. It keeps the second word as the frequency word,
        // drops the first, third and fourth, scales every remaining word by 26 in decimal, and
        // prepends the computed carrier frequency. Every value ends with a comma, including the
        // last.
        try {
            // The copy into an ArrayList is required, because Arrays.asList returns a fixed-size
            // list that would throw on the remove calls below.
            List<String> list = new ArrayList<String>(Arrays.asList(str.split(" ")));
            // Each remove(0) shifts the list, so this first call drops word one, and the next
            // remove(0) returns what was originally word two.
            list.remove(0);
            int freq = Integer.parseInt(list.remove(0), 16);
            // In Pronto these two words are the burst-pair counts. Both are discarded, so every
            // remaining word is emitted as a single flat sequence whatever those counts say.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                int irInt;
                // Hex durations are parsed and multiplied by 26. For example, "0002" becomes 2 *
                // 26 = 52. A non-hex word throws here, and because str has not been reassigned
                // yet, the original input is returned.
                irInt = Integer.parseInt(list.get(i), 16) * 26;
                list.set(i, Integer.toString(irInt));
            }
            // For a frequency word "0010" (16): 16 * 0.241246 = 3.859936, and 1000000 / 3.859936 ≈
            // 259071.6, which the int cast truncates to 259071. A zero word gives a division by
            // 0.0, which yields Infinity rather than an exception, and the cast turns it into
            // Integer.MAX_VALUE.
            int frequency = (int) (1000000.0 / (freq * 0.241246));
            // The frequency is inserted at index 0 because sendIrCode reads element 0 as the
            // carrier frequency and everything after it as the pattern.
            list.add(0, Integer.toString(frequency));
            // str is overwritten only after all parsing has succeeded, which is what lets the
            // catch block return the untouched input on failure.
            str = "";
            // Tracing "0000 0010 0000 0000 0001 0002" gives "259071,26,52,". The trailing comma is
            // harmless because String.split drops trailing empty strings.
            for (String s : list) {
                str += s + ",";
            }

        } catch (Exception ex) {
        }
        return str;
    }

    /**
     * Sends the code for a view id and then always vibrates for 100 ms. sendIrCode swallows its
     * own errors, so the vibration happens whether or not anything was transmitted.
     */
    public void sendKey(int resId) {
        try {
            sendIrCode(resId);
        } catch (Exception error) {}
        // getSystemService is called on context, so this requires the fragment to have gone
        // through onCreateView, where context is assigned.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O). Older devices use the deprecated
        // vibrate(long) with the same 100 ms duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Dispatches on the clicked view's id. Every IR key forwards the same id to sendKey, so an
     * onClick case must match an irCodes key. The numpad case changes only which pad is visible,
     * and ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.menu:
                sendKey(R.id.menu);

                break;
            // Toggles between the arrow pad and the digit pad. isShown is true only when the view
            // and all its ancestors are visible, so a hidden parent would send the toggle to the
            // else branch.
            case R.id.numpad_buttton:

                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation failures are swallowed so the visibility swap still completes.
                    // numbersLayout is made visible after this block, so it appears even if the
                    // animation lookup throws.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (
                            Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);


                } else {
                    // Both visibilities are set before the animations start, so the pads swap
                    // immediately and the fades play on top of the new state.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (
                            Exception e) {
                    }

                }
                break;
            // The colour keys go through the same sendKey path. Their irCodes entries come from
            // differently formed hex strings, all converted by the same parseIrPattern.
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
        }
    }

}
