/*
 * Turns taps on a TV remote screen into infrared signals, with a vibration for each tap. The view
 * is inflated once and then reused. initViews looks up the buttons, fills irCodes and registers
 * this fragment as the click listener for every button; onCreateView then creates irTransmitter. A
 * tap reaches onClick, then pressKey, then sendIrCode, which reads the stored string for the
 * button and passes it to the emitter. Each stored string is built by convertIrTiming from a
 * Pronto hex string when the view is set up. When a theme folder is chosen in preferences,
 * applyTheme replaces button images with PNG files from app storage.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Is both the screen and the click listener for all of its buttons, so every tap goes through one
 * onClick switch keyed by view id.
 */
public class RemoteControlFragment6 extends Fragment implements View.OnClickListener {

    /**
     * Set from getContext() each time onCreateView runs. It is used by the IR emitter, the
     * preferences, the theme file paths, the toasts and the vibrator.
     */
    Context context;

    LinearLayout topLayout;
    /**
     * Only the numpad toggle in onClick uses these two containers. One of them is visible at a
     * time.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Each field is assigned in initViews. The numpad button is the only one with no IR code:
     * onClick uses it to swap layouts instead.
     */
    ImageView channelListButton, menuButton, indexButton, avButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, powerButton, muteButton, volUpButton, volDownButton, channelUpButton, channelDownButton, redButton, greenButton, yellowButton, blueButton, buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk,
            numpadButton;


    View rootView;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog irNotifier;
    /**
     * Created in onCreateView after initViews returns, so nothing inside initViews can use it.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    /**
     * Holds the theme folder preference read at the end of the first onCreateView.
     */
    String themeFolder;

    /**
     * Maps a button's view id to "frequency,duration,duration,...", the output of convertIrTiming.
     * Keys are the same R.id values that onClick passes to pressKey.
     */
    SparseArray<String> irCodes;

    /**
     * Must run after rootView is inflated, because every lookup here goes through rootView. It
     * does four things in order: finds views, hides the top bar, converts and stores each button's
     * IR code, and attaches click listeners. It ends by applying a theme when one is set.
     */
    private void initViews() {
        irNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden for this remote and is never shown again anywhere in this
        // class.
        topLayout.setVisibility(View.GONE);
        // The map is created fresh here, so it holds exactly the entries added below for this
        // inflated view.
        irCodes = new SparseArray<>();

        // All Pronto strings are converted once, when the view is set up, so a tap only needs to
        // split and parse a string. With leading word 006E this entry becomes a string that starts
        // "37683,9036..." only after the rounding shown in convertIrTiming: the frequency is 37683
        // and 0155 becomes 9049.
        irCodes.put(R.id.voldown, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0056 0015 0E3F"));

        irCodes.put(R.id.volup, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.chanel_up, convertIrTiming("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.chanel_down, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));

        irCodes.put(R.id.mute, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.btn_av, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        // This entry's third and fourth words differ from the others, but convertIrTiming discards
        // both words no matter what they hold. Its leading 006C gives a different frequency and
        // scale than 006E.
        irCodes.put(R.id.chanel_list, convertIrTiming("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, convertIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));

        irCodes.put(R.id.btn_one, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.btn_two, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));

        irCodes.put(R.id.btn_three, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.btn_four, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.btn_five, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        irCodes.put(R.id.btn_six, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.btn_seven, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0055 0015 0E3F"));

        irCodes.put(R.id.btn_eight, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        irCodes.put(R.id.btn_nine, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.btn_zero, convertIrTiming("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        irCodes.put(R.id.power, convertIrTiming("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));

        irCodes.put(R.id.menu, convertIrTiming("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        // The coloured buttons use leading word 006D, so their frequency and duration scale differ
        // slightly from entries that use 006E.
        irCodes.put(R.id.r_buttton, convertIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.g_buttton, convertIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));

        irCodes.put(R.id.y_buttton, convertIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.b_buttton, convertIrTiming("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        irCodes.put(R.id.button_left, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.button_right, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.button_down, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));

        irCodes.put(R.id.button_ok, convertIrTiming("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // Every listener points to this fragment, so adding a button means handling its id in
        // onClick as well as adding an irCodes entry.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button gets a listener like the rest, but onClick toggles layouts for it and
        // sends no IR code.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

        // The theme is applied only when the stored folder name is something other than "default".
        // When the preference is missing, the default "default" is returned and no theme is
        // applied.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
    }

    /**
     * Throws nothing to its caller: a missing emitter shows irNotifier, and any error shows a
     * toast. A missing map entry becomes the text "null" through String.valueOf. That text splits
     * into one element, and parsing it as the frequency fails, so the user sees the toast.
     */
    private void sendIrCode(int buttonId) {
        try {
            // This check runs on every tap, so a device with no emitter never reaches the parsing
            // below.
            if (irTransmitter.hasIrEmitter()) {
                // Stored code is "frequency,duration,duration,..."
                String[] zerr = String.valueOf(this.irCodes.get(buttonId)).split(",");
                // convertIrTiming leaves a trailing comma, but split drops trailing empty strings,
                // so the pattern length is the number of durations. For "37683,9022,4537," the
                // split gives 3 parts, and the pattern is {9022, 4537}.
                int[] pattern = new int[(zerr.length - 1)];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(zerr[i + 1]);
                }
                // The first element is the carrier frequency and the rest are the on/off
                // durations, in the order the Pronto words appeared.
                irTransmitter.transmit(Integer.parseInt(zerr[0]), pattern);
                return;
            }
            // Reached only when the emitter reports no IR hardware. The dialog is the user's only
            // feedback here.
            Log.e("LOG", "not supported options");
            irNotifier.show();
        } catch (NullPointerException e) {
            // Both catch blocks show the same toast. A NullPointerException is handled the same
            // way as any other failure, such as a number that cannot be parsed.
            Toast.makeText(this.context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Maps each theme image name to a view in rootView. For each pair it loads "<files dir>/<theme
     * folder>/<name>.png" and sets padding based on the name. The names must match the PNG file
     * names in the theme folder exactly, including the spelling "buttton".
     */
    private void applyTheme() {

        // Each entry pairs a file base name with the view that receives the image. Several entries
        // target a separate background view (an id ending in _bg), not the clickable button
        // itself.
        ArrayList<MD_ThemeModelObject> themeImages = new ArrayList<>();
        themeImages.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeImages.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeImages.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));

        themeImages.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeImages.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));

        themeImages.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeImages.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeImages.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeImages.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeImages.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));

        themeImages.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeImages.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeImages.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));

        themeImages.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeImages.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeImages.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));

        themeImages.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeImages.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeImages.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeImages.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));

        themeImages.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));

        themeImages.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeImages.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));

        themeImages.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        themeImages.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeImages.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));

        themeImages.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));

        themeImages.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeImages.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        // The full screen background image is listed last. Like the two rocker backgrounds, it
        // keeps its padding.
        themeImages.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // The folder path is rebuilt, and its files are listed to the log, on every pass of this
        // loop. The load below does not depend on that listing.
        for (MD_ThemeModelObject themeImage : themeImages) {


            // The preference default here is "/", but applyTheme only runs after initViews has
            // seen a folder name other than "default", so the stored value is normally used.
            String imagePathThemeChnnage = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeImage.getName() + ".png";
            String themePathJson = context.getFilesDir().toString() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context);
            File f = new File(themePathJson);
            File[] files = f.listFiles();
            // listFiles returns null when the folder is missing or cannot be read. The null check
            // skips the logging in that case, and Glide still tries the PNG path.
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide is tied to this fragment's lifecycle. When the file is missing, the view keeps
            // whatever Glide shows on failure and no exception reaches this loop.
            Glide.with(this).load(imagePathThemeChnnage).into(themeImage.getImage());

            // There are three padding cases: the three background images keep the padding they
            // already have, the four arrow images get _20sdp on every side, and every other image
            // gets _7sdp.
            if (themeImage.getName().equals("theme_bg_iv") || themeImage.getName().equals("ch_updown_background") || themeImage.getName().equals("vol_updown_back")) {
                // backgrounds keep their original padding
            } else
                if (themeImage.getName().equals("button_up") || themeImage.getName().equals("button_right") || themeImage.getName().equals("button_down") || themeImage.getName().equals("button_left")) {
                    themeImage.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else
                    themeImage.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

        }
    }

    /**
     * Inflates and wires the view only the first time. Later calls return the same rootView, so
     * irCodes, listeners and theme images are set up once for the life of this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The context is refreshed on every call, even when the cached view is returned, so later
        // taps use the current host's context.
        context = getContext();

        // rootView is cached in a field. It is null only before the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before irTransmitter is created, which is safe because initViews only converts
            // and stores codes; sending happens later, on tap.
            initViews();

            // IrEmitter.create is given the context that was just assigned. sendIrCode relies on
            // this field being set before any tap.
            irTransmitter = IrEmitter.create(context);

            // Any exception from this probe is swallowed, so an emitter that throws here still
            // lets the view finish setup.
            try {
                irTransmitter.hasIrEmitter();
            } catch (Exception e) {
            }


            // The frequency ranges are read into local variables and go no further. The IR codes
            // sent later are not checked against these ranges.
            try {
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

            // Read with the default "default", which matches the check in initViews.
            themeFolder = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        }
        // On later calls this is the same view instance, with its listeners and images intact.
        return rootView;
    }


    /**
     * Converts a Pronto hex code into "frequency,duration,duration,...".
     * On failure before conversion starts, the input is returned unchanged.
     */
    protected String convertIrTiming(String pronto) {
        // Set to the input first, so the catch block below returns the Pronto text unchanged.
        // sendIrCode then fails to parse that text and shows its toast.
        String result = pronto;
        try {
            // Words are split on single spaces only. Double spaces would produce empty words, and
            // parseInt fails on those.
            List<String> list = new ArrayList<>(Arrays.asList(pronto.split(" ")));
            // The first word is dropped without being read.
            list.remove(0);
            // The second word is the carrier timing unit in hex. 006E gives 110 here and is then
            // removed from the list.
            int frequencyTime = Integer.parseInt(list.remove(0), 16);
            // 110 * 0.241246 is about 26.537, and 1,000,000 / 26.537 is about 37683.2, which
            // truncates to 37683. A zero timing word makes this an integer cast of Infinity rather
            // than an exception.
            int frequency = (int) (1000000 / (((double) frequencyTime) * 0.241246));
            // The third and fourth words are removed without being read, so every remaining word
            // is converted as a duration.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Every count is scaled by the carrier period, frequencyTime * 0.241246 µs, and
                // truncated. So with 006E, 0015 (21) becomes 557 and 0040 (64) becomes 1698.
                list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequencyTime * 0.241246)));
            }
            // The frequency is put back at index 0 after the durations are converted, so
            // sendIrCode reads it as the first comma-separated value.
            list.add(0, Integer.toString(frequency));

            // Reset only after every word has converted, so a failure above never returns a
            // half-built string.
            result = "";
            for (String zerr : list) {
                // Each value, including the last, is followed by a comma. sendIrCode's split
                // discards the trailing empty part.
                result += zerr + ",";
            }
        } catch (Exception e) {

        }
        // Returns the comma string on success, or the original Pronto text when parsing failed.
        return result;
    }


    /**
     * The vibration runs after the send attempt, whether or not the send succeeded, so the user
     * feels every tap even when no IR is sent.
     */
    public void pressKey(int buttonId) {
        // sendIrCode already catches its own exceptions, so this outer catch only matters for
        // failures that escape its handlers.
        try {
            sendIrCode(buttonId);
        } catch (Exception e) {
        }

        // Looked up on every tap through the stored context.
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26.
        // Older devices use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Each IR button passes its own id to pressKey, and that id is also its irCodes key. The
     * numpad id is the only case that changes layouts instead of sending.
     */
    @Override
    public void onClick(View view) {

        // Ids with no case here do nothing. A button that has a listener but no case is silently
        // ignored.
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

            case R.id.power:
                pressKey(R.id.power);
                break;

            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;

            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;

            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            // Toggles between the arrow pad and the number pad, choosing the direction by what is
            // shown now.
            case R.id.numpad_buttton:

                // isShown is also false when an ancestor is hidden. In that case this branch is
                // skipped and the else branch shows the arrow pad.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    numbersLayout.setVisibility(View.VISIBLE);
                    // Visibility is changed before the animations start, so if the shared
                    // animations throw, the layout still switches and the exception is ignored.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }

                } else {
                    // The reverse of the branch above: the arrow pad fades in and the number pad
                    // is hidden.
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
