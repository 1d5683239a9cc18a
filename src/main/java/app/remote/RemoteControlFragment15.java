/*
 * Turns a fixed set of on-screen remote-control keys into infrared transmissions. When the view is
 * first created, setupViews binds each key view, converts a hex timing pattern per key into a
 * comma-separated "frequency,duration,..." string stored in irCodes under that key's view id, and
 * registers the fragment as the click listener. A click on a key goes through onClick to pressKey,
 * then to transmitKey, which splits the stored string back into numbers and hands them to
 * IrEmitter; pressKey vibrates after every attempt. An optional theme loads PNG files from app
 * storage into the key views, and the numpad key swaps the direction-pad layout with the number
 * layout.
 */
package app.remote;

import static com.cybero.tv.remote.control.all.tv.controller.R.id.*;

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

public class RemoteControlFragment15 extends Fragment implements View.OnClickListener {

    /**
     * Activity the fragment is attached to, captured in onCreateView before setupViews runs,
     * because applyTheme, AppPrefs lookups, toasts and the vibrator service all read it.
     */
    Context context;
    /**
     * Inflated layout cached across onCreateView calls; it is inflated, bound and filled with IR
     * patterns only while null, so later calls return the same view with its listeners and codes
     * already in place.
     */
    View rootView;

    /**
     * Key views found in setupViews; every one except numpadButton maps to an irCodes entry keyed
     * by its own view id.
     */
    ImageView powerButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix,
            btnSeven, btnEight, btnNine, btnZero, volUpButton, volDownButton, chanelUpButton, chanelDownButton,
            muteButton, btnAv, chanelListButton, indexButton, menuButton,
            buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, rButton, gButton, yButton, bButton, numpadButton;

    /**
     * Hidden in setupViews and never shown again by this fragment.
     */
    LinearLayout topLayout;
    /**
     * The two panels the numpad key toggles between; onClick keeps exactly one of them visible
     * after each toggle.
     */
    RelativeLayout numbersLayout, buttonsLayoutUpDown;

    /**
     * Raw SparseArray whose values are the strings returned by buildIrPattern, keyed by the view
     * id that onClick passes through to transmitKey.
     */
    SparseArray irCodes;
    /**
     * Shown by transmitKey when the device reports no IR emitter.
     */
    ExitDialog fallbackNotifier;
    /**
     * Created in onCreateView after setupViews; transmitKey reads it on every key press.
     */
    IrEmitter irTransmitter;

    /**
     * Runs once per inflation, after rootView exists and context is set. It must finish before
     * onCreateView returns the view, since the click listeners it registers read irCodes, and
     * irCodes is filled here before any listener is attached.
     */
    private void setupViews() {

        // Built before the theme and view lookups so that it exists for the first key press that
        // finds no IR emitter.
        fallbackNotifier = new ExitDialog(getActivity());

        // Any stored folder name other than "default" switches on theming; "default" is also the
        // fallback passed in, so with no stored value the stock images stay.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // Plain view lookups; each id must exist in the inflated layout, because the
        // setOnClickListener calls below dereference every one of these fields.
        powerButton = rootView.findViewById(power);
        volDownButton = rootView.findViewById(voldown);
        volUpButton = rootView.findViewById(volup);
        chanelUpButton = rootView.findViewById(chanel_up);
        chanelDownButton = rootView.findViewById(chanel_down);
        muteButton = rootView.findViewById(mute);
        btnAv = rootView.findViewById(btn_av);
        chanelListButton = rootView.findViewById(chanel_list);
        indexButton = rootView.findViewById(index);
        btnOne = rootView.findViewById(btn_one);
        btnTwo = rootView.findViewById(btn_two);
        btnThree = rootView.findViewById(btn_three);
        btnFour = rootView.findViewById(btn_four);
        btnFive = rootView.findViewById(btn_five);
        btnSix = rootView.findViewById(btn_six);
        btnSeven = rootView.findViewById(btn_seven);
        btnEight = rootView.findViewById(btn_eight);
        btnNine = rootView.findViewById(btn_nine);
        btnZero = rootView.findViewById(btn_zero);

        // Container views used for hiding and for the numpad toggle rather than for sending codes.
        topLayout = rootView.findViewById(md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(buttons_layout_up_down);
        numbersLayout = rootView.findViewById(md_numbers_layout);
        buttonUp = rootView.findViewById(button_up);
        buttonLeft = rootView.findViewById(button_left);
        buttonRight = rootView.findViewById(button_right);
        buttonDown = rootView.findViewById(button_down);
        buttonOk = rootView.findViewById(button_ok);
        menuButton = rootView.findViewById(menu);

        // Colour keys and the numpad key, bound the same way as the other key views.
        rButton = (ImageView) rootView.findViewById(r_buttton);
        gButton = (ImageView) rootView.findViewById(g_buttton);
        numpadButton = (ImageView) rootView.findViewById(numpad_buttton);
        yButton = (ImageView) rootView.findViewById(y_buttton);
        bButton = (ImageView) rootView.findViewById(b_buttton);


        // Hidden every time the view is built, regardless of theme.
        topLayout.setVisibility(View.GONE);

        // Each entry stores the converted string rather than the raw hex, so the hex is parsed
        // once here and not on every key press.
        irCodes = new SparseArray();
        //vol-
        irCodes.put(voldown, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //vol+
        irCodes.put(volup, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        //ch +
        irCodes.put(chanel_up, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        //ch-
        irCodes.put(chanel_down, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //mute
        irCodes.put(mute, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        //av
        irCodes.put(btn_av, buildIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));
        //List
        irCodes.put(chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        //i
        irCodes.put(index, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        //1
        irCodes.put(btn_one, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        //2
        irCodes.put(btn_two, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //3
        irCodes.put(btn_three, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //4
        irCodes.put(btn_four, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //5
        irCodes.put(btn_five, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //6
        irCodes.put(btn_six, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //7
        irCodes.put(btn_seven, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //8
        irCodes.put(btn_eight, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));
        // Nine key, stored under its view id like the other digits.
        irCodes.put(btn_nine, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //0
        irCodes.put(btn_zero, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        //power
        irCodes.put(power, buildIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));
        // Menu key entry; onClick sends this id through pressKey the same way as the other keys.
        irCodes.put(menu, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        // Colour key entries, keyed by the same ids that onClick passes to pressKey; a view id
        // with no entry here makes transmitKey fail to parse and show the error toast.
        irCodes.put(r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4C"));

        // Direction-pad and OK entries; these views are also the ones applyTheme pads with the
        // larger dimension, apart from OK.
        irCodes.put(button_up, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(button_left, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(button_right, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));
        irCodes.put(button_down, buildIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));
        // Every pattern, whatever its header words, goes through the same buildIrPattern steps, so
        // only its frequency word and its timing words change the stored result.
        irCodes.put(button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));


        // Thirty views share this fragment as listener; onClick tells them apart by view id, and
        // numpad_buttton is the only one handled without an IR code.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
     * Sets context first, then on the first call inflates the layout, binds it through setupViews
     * and creates the emitter; on later calls it skips all of that and returns the cached
     * rootView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        // Guards against rebuilding views and irCodes when the fragment's view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Called before the emitter exists; this is fine because no click can reach
            // transmitKey until this method has returned the view.
            setupViews();

            // The emitter is created once per inflation and kept in irTransmitter for transmitKey.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : ranges) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }


                }
            } catch (Exception e) {
            }
        }


        // The same object is returned on every call once it has been inflated.
        return rootView;
    }


    /**
     * Converts a space-separated hex pattern into "frequency,value,value,...," text. It drops the
     * first word, reads the second as the frequency word, drops the next two, multiplies every
     * remaining word by 26, and prepends (int)(1000000 / (freq * 0.241246)). Example: "0000 0064
     * 0001 0000 0010 0020" gives freq 0x64 = 100, 1000000 / 24.1246 = 41451.8, truncated to 41451;
     * words 16 and 32 become 416 and 832, so the result is "41451,416,832,". A frequency word of
     * 0000 divides by 0.0, and the cast turns the infinite result into Integer.MAX_VALUE.
     */
    protected String buildIrPattern(String i) {
        // The input is the fallback result: with fewer than four words, or with a word that is not
        // hex, an exception is thrown before m is reset, and the raw hex is returned unchanged.
        // transmitKey then cannot parse it and shows the error toast.
        String m = i;
        try {
            // split the hex code into its words
            List<String> main = new ArrayList<>(Arrays.asList(i.split(" ")));
            // drop the leading format word
            main.remove(0);
            //2nd number in array is the frequency, we get that out
            int freq = Integer.parseInt(main.remove(0), 16);
            // drop the two burst-pair counts
            main.remove(0);
            // Only the words that follow the four header words are treated as durations; the pair
            // counts are not used to check how many of those words there are.
            main.remove(0);
            // parse each timing word as hex and scale it by 26
            for (int counter = 0; counter < main.size(); counter++) {
                // Worked value: the word 0010 parses as 16 and is stored back as the string "416";
                // list order is kept, so durations reach the emitter in their source order.
                main.set(counter, Integer.toString(Integer.parseInt(main.get(counter), 16) * 26));
            }
            //calculate the frequency and add it to the start of the code
            main.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // Reset only after every word has parsed, so m holds either the full converted text or
            // the untouched input, never a mixture.
            m = "";
            Iterator<String> iterator = main.iterator();
            while (iterator.hasNext()) {
                String k = iterator.next();
                // Each value, the last one included, is followed by a comma; transmitKey's
                // split(",") drops the trailing empty string, so the extra comma adds no element.
                m = m + k + ",";
            }
        } catch (Exception e) {
        }
        // Any exception is swallowed above, so this method never throws; callers can tell a
        // failure only when the result does not parse.
        return m;
    }

    /**
     * Looks up the stored string for a view id and sends it. Example: "41451,416,832," splits into
     * ["41451","416","832"], the first element becomes the carrier frequency 41451, and the rest
     * fill an int array [416, 832] that is passed to transmit.
     */
    private void transmitKey(final int drawableId) {
        try {
            // Checked on every press, not cached, so the no-emitter notice appears each time a key
            // is pressed on a device without IR.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing SparseArray entry into the text "null", which
                // later fails parseInt and lands in the generic catch below.
                String pattern = String.valueOf(irCodes.get(drawableId));
                String[] irFreqAndPat = pattern.split(",");
                // One slot fewer than the split result, because index 0 holds the frequency, not a
                // duration.
                int[] irPat = new int[irFreqAndPat.length - 1];

                for (int i = 0; i < irPat.length; i++) {
                    irPat[i] = Integer.parseInt(irFreqAndPat[i + 1]);
                }

                irTransmitter.transmit(Integer.parseInt(irFreqAndPat[0]), irPat);

            } else {
                // Logged and shown only when no emitter is reported; no transmission is attempted
                // in that case.
                Log.e("LOG", "not supported options");
                fallbackNotifier.show();
            }

        } catch (NullPointerException e1) {
            // Both catch branches show the same long toast, so a null reference and a parse or
            // transmit failure look the same to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with a view and loads the file <filesDir>/<theme
     * folder>/<name>.png into it with Glide. Digit and direction-pad images go straight onto the
     * key views, while power, mute, AV, index, menu, list and the colour keys use their separate
     * *_bg views. A theme_bg_iv entry is included for the whole-screen background.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imageArr = new ArrayList<>();


        imageArr.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(btn_av_bg)));
        imageArr.add(new MD_ThemeModelObject("power", rootView.findViewById(power_bg)));
        imageArr.add(new MD_ThemeModelObject("mute", rootView.findViewById(mute_bg)));
        imageArr.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(ch_updown_background)));
        imageArr.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(dpad_background)));
        imageArr.add(new MD_ThemeModelObject("button_up", rootView.findViewById(button_up)));
        imageArr.add(new MD_ThemeModelObject("button_right", rootView.findViewById(button_right)));
        imageArr.add(new MD_ThemeModelObject("button_down", rootView.findViewById(button_down)));
        imageArr.add(new MD_ThemeModelObject("button_left", rootView.findViewById(button_left)));
        imageArr.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(button_ok)));
        imageArr.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(btn_one)));
        imageArr.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(btn_two)));
        imageArr.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(btn_three)));
        imageArr.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(btn_four)));
        imageArr.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(btn_five)));
        imageArr.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(btn_six)));
        imageArr.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(btn_seven)));
        imageArr.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(btn_eight)));
        imageArr.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(btn_nine)));
        imageArr.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(btn_zero)));
        imageArr.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(vol_updown_back)));
        imageArr.add(new MD_ThemeModelObject("index", rootView.findViewById(index_bg)));
        imageArr.add(new MD_ThemeModelObject("menu", rootView.findViewById(menu_bg)));
        imageArr.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(chanel_list_bg)));
        imageArr.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(r_buttton_bg)));
        imageArr.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(g_buttton_bg)));
        imageArr.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(numpad_buttton_bg)));
        imageArr.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(y_buttton_bg)));
        imageArr.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(b_buttton_bg)));
        imageArr.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(theme_bg_iv)));


        // Each entry's file path, folder listing, image load and padding are handled in one pass.
        for (MD_ThemeModelObject sic : imageArr) {

            // Example: with the stored folder "blue" and entry name "power", the path is filesDir
            // + "/blue/power.png"; the "/" default only applies when no folder value is stored.
            final String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + sic.getName() + ".png";

            // The folder is listed again on every entry just to log file names under the tag
            // "files"; listFiles returns null when the folder is missing or cannot be read, which
            // is why the loop is guarded.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Tied to this fragment's lifecycle through Glide.with(this), so the loads are dropped
            // along with the fragment.
            Glide.with(this).load(path).into(sic.getImage());


            // The three background views keep their own padding; every other themed view is padded
            // so the loaded image sits inside the key.
            if (!(sic.getName().equals("theme_bg_iv") || sic.getName().equals("ch_updown_background") || sic.getName().equals("vol_updown_back"))) {

                // The four arrow keys get the larger _20sdp inset on all sides; every other key,
                // dpad_background included, gets _7sdp.
                if (sic.getName().equals("button_up") || sic.getName().equals("button_right") || sic.getName().equals("button_down") || sic.getName().equals("button_left")) {
                    sic.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {

                    sic.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }
            }
        }
    }

    /**
     * Entry point from onClick for every IR key; it attempts the send and then always vibrates,
     * whether transmitKey sent a code, showed the no-emitter notice or showed the error toast.
     */
    public void pressKey(final int drawableId) {
        try {
            transmitKey(drawableId);
        } catch (Exception x) {

        }
        // A 100 ms buzz as press feedback; from API 26 (Build.VERSION_CODES.O) the VibrationEffect
        // overload is used, and older devices fall back to vibrate(long).
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Routes each click by view id; every IR key passes its own id to pressKey, and that id is
     * also its irCodes key, so adding a key needs a matching case here, an irCodes entry and a
     * listener in setupViews.
     */
    @Override
    public void onClick(View view) {

        // Ids not listed below fall through the switch and do nothing.
        switch (view.getId()) {

            case btn_av:
                pressKey(btn_av);
                break;
            case chanel_up:
                pressKey(chanel_up);
                break;
            case mute:
                pressKey(mute);
                break;
            case menu:
                pressKey(menu);
                break;
            case index:
                pressKey(index);
                break;
            case r_buttton:
                pressKey(r_buttton);
                break;
            case g_buttton:
                pressKey(g_buttton);
                break;
            case y_buttton:
                pressKey(y_buttton);
                break;
            case b_buttton:
                pressKey(b_buttton);
                break;


            case btn_one:
                pressKey(btn_one);
                break;
            case btn_two:
                pressKey(btn_two);
                break;
            case btn_three:
                pressKey(btn_three);
                break;
            case btn_four:
                pressKey(btn_four);
                break;
            case btn_five:
                pressKey(btn_five);
                break;
            case btn_six:
                pressKey(btn_six);
                break;
            case btn_seven:
                pressKey(btn_seven);
                break;
            case btn_eight:
                pressKey(btn_eight);
                break;
            case btn_nine:
                pressKey(btn_nine);
                break;
            case btn_zero:
                pressKey(btn_zero);
                break;


            case power:
                pressKey(power);
                break;
            case voldown:
                pressKey(voldown);
                break;
            case volup:
                pressKey(volup);
                break;
            case chanel_list:
                pressKey(chanel_list);
                break;
            case chanel_down:
                pressKey(chanel_down);
                break;

            case button_up:
                pressKey(button_up);
                break;
            case button_ok:
                pressKey(button_ok);
                break;
            case button_left:
                pressKey(button_left);
                break;
            case button_right:
                pressKey(button_right);
                break;
            case button_down:
                pressKey(button_down);
                break;

            // The only key that changes the screen instead of sending a code; it neither vibrates
            // nor calls transmitKey.
            case numpad_buttton:

                // isShown is true only when the panel and all of its ancestors are visible, so if
                // the panel is hidden any other way the else branch runs and shows it again.
                if (buttonsLayoutUpDown.isShown()) {

                    // Hidden before its fade-out starts, so the swap happens at once and the
                    // animation only adds the visual fade.
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // The animations are shared static fields of MD_Select_tv_Brands; any
                        // exception while applying them is ignored, and the visibility swap below
                        // still runs.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception s) {

                    }
                    // Shown after the animation attempt so the number panel appears even if that
                    // attempt threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the direction pad is shown and the number panel hidden before
                    // the fades are applied, so the final state does not depend on the animations.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {

                        // Same shared animations as the first branch with the roles swapped; a
                        // failure here is ignored the same way.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception s) {
                    }
                }
                // Ends the numpad case; the panels stay as set until the next numpad click or
                // until the view is rebuilt.
                break;
        }
    }
}
