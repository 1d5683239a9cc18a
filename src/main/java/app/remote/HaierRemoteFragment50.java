/*
 * Turns taps on on-screen remote buttons into infrared transmissions through the device's emitter.
 * On the first view creation, initViews binds every button, optionally re-skins them from PNG
 * files in the app's private files directory, and fills a table that maps each button's view id to
 * a converted pulse-pattern string. A tap goes through onClick to onKeyPressed, which calls
 * sendIrCode to parse that string into a carrier frequency and an int array for the emitter, then
 * vibrates briefly. One button instead swaps the direction pad and the number pad. The fields
 * rootView, context, irCodes and irTransmitter are shared state that onCreateView sets before the
 * click callbacks use them.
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
 * Fragment that is its own click listener for every button, so all taps go through one onClick.
 * Its view tree is built once and reused by later onCreateView calls for as long as the instance
 * lives.
 */
public class HaierRemoteFragment50 extends Fragment implements View.OnClickListener {


    /**
     * Inflated once in onCreateView and then kept; initViews and applyTheme look up every view
     * through it, so it must be set before either runs.
     */
    View rootView;
    /**
     * The hosting activity, assigned in onCreateView before initViews runs; it is used for
     * preferences, the files directory, resources, toasts and the vibrator service.
     */
    Context context;

    //buttons
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, btnAv, channelListButton, indexButton;
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;
    /**
     * numpadButton has no entry in irCodes; onClick handles its tap by toggling the two pad
     * layouts instead of transmitting.
     */
    ImageView menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;

    //layouts
    LinearLayout topLayout;
    /**
     * After each numpad tap, onClick leaves exactly one of these two layouts visible, choosing by
     * whether buttonsLayoutUpDown is currently shown.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;

    //unsupported options dialog
    ExitDialog unsupportedHandler;
    //object to store IR Codes for different keys
    SparseArray irCodes;
    //variable to access emitter related properties
    IrEmitter irTransmitter;

    /**
     * Builds the screen state in a fixed order: dialog, optional theme, view lookups, IR table,
     * then listeners. It must run after rootView is inflated and context is set, because every
     * lookup and the theme code read them.
     */
    private void initViews() {

        // Created once here; sendIrCode reuses this same dialog on each tap made while no emitter
        // is found.
        unsupportedHandler = new ExitDialog(getActivity());

        // Re-skinning runs only when the saved theme folder is something other than the literal
        // "default". applyTheme looks its views up through rootView itself, so it does not depend
        // on the button fields, which are only assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default"
                , context).equals("default"))
            applyTheme();

        //initialize buttons
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
        // Each button's view id is also the key its IR pattern is stored under in irCodes, which
        // is what lets onClick pass the id straight through to onKeyPressed.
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

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);

        // These direction and OK ids are also used as theme file names in applyTheme, where the
        // four arrows get larger padding than OK.
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);

        // These ids are matched by exact spelling in the IR table, in onClick and in applyTheme's
        // theme names, so renaming one means changing all of those places.
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden unconditionally, and nothing in this class makes it visible
        // again.
        topLayout.setVisibility(View.GONE);

        //initialize object to store IR Codes for different keys
        irCodes = new SparseArray();
        //key volume down
        irCodes.put(R.id.voldown, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));

        //key volume up
        irCodes.put(R.id.volup, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));

        //key channel up
        irCodes.put(R.id.chanel_up, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));

        //key channel down
        irCodes.put(R.id.chanel_down, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //key mute
        irCodes.put(R.id.mute, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        // key av
        irCodes.put(R.id.btn_av, convertIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        //key channel list
        irCodes.put(R.id.chanel_list, convertIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        //key index
        irCodes.put(R.id.index, convertIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        //key 1
        irCodes.put(R.id.btn_one, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        //key 2
        irCodes.put(R.id.btn_two, convertIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //key 3
        irCodes.put(R.id.btn_three, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        //key 4
        irCodes.put(R.id.btn_four, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        //key 5
        irCodes.put(R.id.btn_five, convertIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //key 6
        irCodes.put(R.id.btn_six, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //key 7
        irCodes.put(R.id.btn_seven, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        //key 8
        irCodes.put(R.id.btn_eight, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //key 9
        irCodes.put(R.id.btn_nine, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        //key 0
        irCodes.put(R.id.btn_zero, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        //power
        irCodes.put(R.id.power, convertIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        //key menu
        irCodes.put(R.id.menu, convertIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FC 0156 0055 0015 0E4E"));
        //key r_button
        irCodes.put(R.id.r_buttton, convertIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //key g_button
        irCodes.put(R.id.g_buttton, convertIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //key y_button
        irCodes.put(R.id.y_buttton, convertIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //key b_button
        irCodes.put(R.id.b_buttton, convertIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        //key button up
        irCodes.put(R.id.button_up, convertIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));
        //key button left
        irCodes.put(R.id.button_left, convertIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));
        //key button right
        irCodes.put(R.id.button_right, convertIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));
        //key button down
        irCodes.put(R.id.button_down, convertIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));
        //key button ok
        irCodes.put(R.id.button_ok, convertIrPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        // Every key button gets this fragment as its listener, including numpadButton, which has
        // no IR code and takes its own branch in onClick.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    } //end initViews()

    //method to send Ir Codes related to the key which has been pressed
    private void sendIrCode(int key) {
        // Turns the stored comma-separated string for key into a frequency and a pulse array and
        // hands them to the emitter. For a stored string "41451,260,520," the split yields three
        // elements, because String.split drops the trailing empty one, giving frequency 41451 and
        // the pattern {260, 520}. Without an emitter, it shows the unsupported-options dialog
        // instead. Any failure is caught here and ends in the same toast, so callers never see an
        // exception from this method.
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf is applied to the raw table value; for an id with no entry this
                // yields the text "null", which then fails Integer.parseInt and lands in the
                // general catch below.
                String pattern = String.valueOf(irCodes.get(key));
                String[] rawPatternArray = pattern.split(",");

                //First element is always frequency
                int frequency = Integer.parseInt(rawPatternArray[0]);

                //Rest of the elements are IR codes
                int patternLength = rawPatternArray.length - 1;
                // The array is one shorter than the split result because index 0 held the
                // frequency, so each later element shifts down by one position.
                int[] finalPattern = new int[patternLength];
                for (int i = 0; i < patternLength; i++) {
                    finalPattern[i] = Integer.parseInt(rawPatternArray[i + 1]);
                }
                //Transmit the IR codes
                irTransmitter.transmit(frequency, finalPattern);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Parse failures end here, for example a table entry that convertIrPattern returned in
            // its original space-separated form: its spaces survive the comma split, and
            // Integer.parseInt rejects them.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces button and background images with PNG files from the saved theme folder under the
     * app's files directory. Each list entry pairs a theme file name with the view it paints. Some
     * names go to a separate view whose id ends in _bg, while the direction keys, OK and the
     * digits are painted directly on the button view. For folder "blue" and name "power", the file
     * loaded is <filesDir>/blue/power.png, into the view with id power_bg.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> mThemeModelObjectArrayList = new ArrayList<>();
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background entry; together with the two rocker backgrounds it keeps its
        // layout padding in the loop below.
        mThemeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject object : mThemeModelObjectArrayList) {

            // The preference is read again for every entry, with "/" as its fallback here rather
            // than "default". In the shown code, applyTheme is only called once the preference
            // differs from "default".
            String selectedTheme = context.getFilesDir() + "/"
                    + AppPrefs.getInstance().getString("theme_pref_folder", "/"
                    , context) + "/" + object.getName() + ".png";

            // The same folder is listed and each file name is written to the debug log. listFiles
            // returns null when the folder does not exist or cannot be read, and the null check
            // then skips the logging.
            String filePath = context.getFilesDir().toString() + "/"
                    + AppPrefs.getInstance().getString("theme_pref_folder", "/"
                    , context);
            File directory = new File(filePath);
            File[] files = directory.listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide loads the file asynchronously into the target view and ties the request to
            // this fragment's lifecycle.
            Glide.with(this)
                    .load(selectedTheme)
                    .into(object.getImage());


            // Padding insets the themed image within its view: the three background entries get
            // none, the four arrow keys get the _20sdp dimension, and every other entry gets
            // _7sdp, equally on all four sides.
            if (!object.getName().equals("theme_bg_iv")
                    && !object.getName().equals("ch_updown_background")
                    && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right")
                        || object.getName().equals("button_down")
                        || object.getName().equals("button_left")) {
                    // getDimension returns a float pixel size for the current screen, and the int
                    // cast truncates it, so a value of 52.5 becomes 52.
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }


    /**
     * Inflates the layout only the first time. On later calls for the same fragment instance, the
     * stored rootView is returned as is, so initViews and emitter creation run once per instance.
     * context is reassigned on every call, before the check, so initViews sees the current
     * activity when it reads preferences and resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs after inflation, because every lookup in initViews and applyTheme goes through
            // rootView.
            initViews();

            //init IR emitter
            irTransmitter = IrEmitter.create(context);

            // Exceptions from querying the emitter are swallowed here, so the inflated view is
            // still returned.
            try {
                //Check if device supports IR
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    //method to convert Ir pattern; returns the input unchanged if it cannot be parsed
    protected String convertIrPattern(String irCodes) {
        // Converts a space-separated list of four-digit hex words into the comma-separated form
        // that sendIrCode reads. Word 0 is dropped, word 1 becomes the frequency, words 2 and 3
        // are dropped, and each remaining word is parsed as hex and multiplied by 26. The output
        // frequency is 1000000 / (word1 * 0.241246), truncated to int. For "0000 0064 0001 0000
        // 000A 0014": 0x64 = 100 gives 1000000 / 24.1246 = 41451, and 0x0A and 0x14 give 260 and
        // 520, so the result is "41451,260,520,".
        try {
            String[] irArray = irCodes.split(" ");
            // The words are copied into an ArrayList because the list from Arrays.asList is
            // fixed-size, and the removals below would throw UnsupportedOperationException on it.
            List<String> IRList = new ArrayList<String>(Arrays.asList(irArray));

            //discard first value
            IRList.remove(0);
            //initialize frequency
            int frequency = Integer.parseInt(IRList.remove(0), 16);
            //Remove two values that are not part of the IR codes
            IRList.remove(0);
            // All words left after these removals become pulse durations; the two dropped words
            // are not used to limit or check how many words follow.
            IRList.remove(0);

            for (int i = 0; i < IRList.size(); i++) {
                // Parse as hex, then scale: 0x0010 = 16 becomes 416. The largest four-digit word,
                // 0xFFFF, gives 1703910, which stays well within int range.
                IRList.set(i, Integer.toString(Integer.parseInt(IRList.get(i), 16) * 26));
            }

            // The frequency is inserted at index 0 only after the loop, so it is not itself
            // multiplied by 26. A frequency word of 0000 makes the divisor 0.0; the division then
            // gives Infinity, and the int cast yields Integer.MAX_VALUE rather than throwing.
            IRList.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            //Turn the list back into a comma-separated string of values
            String patternString = "";
            for (String s : IRList) {
                // Every value, the last included, is followed by a comma; sendIrCode's split drops
                // the resulting trailing empty element.
                patternString += s + ',';
            }

            return patternString;
        } catch (Exception ex) {
            // Any parse or removal failure, such as fewer than four words or a word that is not
            // hex, returns the input unchanged, and sendIrCode later fails to parse that unchanged
            // string.
            return irCodes;
        }
    }

    //press of each key
    public void onKeyPressed(int key) {
        // Sends the key's code, then vibrates for 100 ms on every press, whether or not a code was
        // actually sent. sendIrCode already catches every Exception itself, so this outer catch
        // only covers anything that escapes it.
        try {
            sendIrCode(key);

        } catch (Exception e) {
            //already taken care of this in sendIrCode()
        }
        // The vibration call differs by API level: the one-shot VibrationEffect form exists only
        // from API 26 (O), and older devices use the plain duration overload.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        int vibrationTimeMillis = 100;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationTimeMillis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(vibrationTimeMillis);
        }
    }

    /**
     * Routes each key tap to onKeyPressed with the same view id, since that id is the key into the
     * IR table. An id with no case does nothing, and numpad_buttton is the only case that does not
     * transmit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
                break;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            // Toggles between the direction pad and the number pad. isShown also requires every
            // ancestor to be visible, so a hidden parent sends this tap to the else branch.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations come from static fields of MD_Select_tv_Brands. Any
                    // exception while applying them is ignored, so the visibility swap still
                    // completes on either branch.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch both visibilities are set before the animations are applied,
                    // the reverse of the order in the branch above.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
