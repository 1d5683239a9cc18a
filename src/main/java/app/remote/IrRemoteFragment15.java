/*
 * Builds a single-brand infrared TV remote screen: it inflates one layout, binds every button to
 * one click handler, and sends a stored IR pattern through the device's emitter when a button is
 * pressed. At setup, each button's hex code string is converted by parseIrCode into a comma-joined
 * "frequency,duration,duration,..." string and stored in a table keyed by the button's view id. On
 * a click, onClick passes that id to sendKey, which calls transmitIrCode to split the string back
 * into numbers, then vibrates. If a theme folder is saved in preferences, button images are first
 * replaced with PNG files from that folder. One button only swaps the d-pad panel and the number
 * panel.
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
 * Implements View.OnClickListener itself, so every button registered in initViews routes to
 * onClick, where the view id picks the action. The view is inflated once and reused, so fields set
 * in initViews stay valid while this fragment instance lives.
 */
public class IrRemoteFragment15 extends Fragment implements View.OnClickListener {

    /**
     * Top-row buttons; each one has an entry in irCodes under its own view id.
     */
    ImageView volUpButton,
            volDownButton,
            channelUpButton,
            channelDownButton,
            muteButton,
            powerButton,
            avButton,
            channelListButton,
            indexButton,menuButton;
    /**
     * Digit buttons, found in initViews; their ids are both irCodes keys and onClick cases.
     */
    ImageView btnOne,
            btnTwo,
            btnThree,
            btnFour,
            btnFive,
            btnSix,
            btnSeven,
            btnEight,
            btnNine,
            btnZero;
    /**
     * D-pad, colour and numpad buttons; numpadButton has no irCodes entry because onClick uses it
     * only to toggle panels.
     */
    ImageView dpadUpButton,
            dpadLeftButton,
            dpadRightButton,
            dpadDownButton,
            dpadOkButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * Raw SparseArray whose values are the strings returned by parseIrCode, keyed by R.id values;
     * transmitIrCode reads a value back through String.valueOf, so a missing key becomes the text
     * "null" and fails number parsing.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews; transmitIrCode dereferences it, so it must be set
     * before the first click, which the inflate-then-return order ensures.
     */
    IrEmitter irTransmitter;
    View rootView;
    /**
     * Shown by transmitIrCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;
    /**
     * Set to the host activity on each onCreateView call; theme file paths, toasts and the
     * vibrator service all read it.
     */
    Context context;


    /**
     * Two panels that occupy the same slot: the numpad button hides one and shows the other.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;

    /**
     * Finds every view, applies an optional theme, fills irCodes and registers listeners; requires
     * rootView and context to be set first, as onCreateView does, and runs only once per fragment
     * instance.
     */
    private void initViews() {
        // Built here so transmitIrCode can show it without a null check when no emitter exists.
        unsupportedNotifier = new ExitDialog(getActivity());
        // The default "default" is returned when no theme has been chosen; in that case the
        // layout's own drawables stay untouched and applyThemeBackgrounds is skipped.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", this.context).equals("default")) {
            applyThemeBackgrounds();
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
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // This remote never shows the top layout, whatever the theme.
        topLayout.setVisibility(View.GONE);



        // Each code string is converted once here, not on every press, so onClick only has to
        // split and parse decimal numbers.
        irCodes = new SparseArray<>();

        // Every key put here must match a case in onClick that calls sendKey with the same id; an
        // id without an entry reaches transmitIrCode as "null" and ends in the error toast.
        irCodes.put(R.id.voldown,parseIrCode("000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.volup,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 06EA"));
        irCodes.put(R.id.chanel_up,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.chanel_down,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.mute,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        irCodes.put(R.id.btn_av,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 06E9"));
        irCodes.put(R.id.chanel_list,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.index,parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_one,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EA"));
        irCodes.put(R.id.btn_two,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        irCodes.put(R.id.btn_three,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06E9"));
        irCodes.put(R.id.btn_four,parseIrCode("0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.btn_five,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EA"));
        irCodes.put(R.id.btn_six,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.btn_seven,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.btn_eight,parseIrCode("0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EB"));
        irCodes.put(R.id.btn_nine,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.btn_zero,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.power,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.menu,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 06E9"));



        // Colour keys use the same table as every other key; only their view ids distinguish them.
        irCodes.put(R.id.r_buttton,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 06ED"));
        irCodes.put(R.id.g_buttton,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.y_buttton,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));
        irCodes.put(R.id.b_buttton,parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 06E9"));

        // D-pad codes; their keys are the same ids that applyThemeBackgrounds pads by _20sdp when
        // a theme is active.
        irCodes.put(R.id.button_up,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));
        irCodes.put(R.id.button_left,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));
        irCodes.put(R.id.button_right,parseIrCode("0000 006D 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EA"));
        irCodes.put(R.id.button_down,parseIrCode("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 06E9"));
        irCodes.put(R.id.button_ok,parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EB"));


        // Registering this fragment as the listener is what connects each button to onClick; a
        // button left out here would never send its code.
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

        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button is registered like the others but is handled in onClick by toggling
        // panels instead of transmitting.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);

        blueButton.setOnClickListener(this);


    }





    /**
     * Looks up the converted string for the given view id, splits it on commas, uses the first
     * number as the carrier frequency and the rest as the pattern array. For a stored value
     * "41451,416,832," split drops the trailing empty token, giving three parts, a two-element
     * pattern {416, 832}, and frequency 41451. Every exception is caught here and shown as a
     * toast, so callers never see a failure.
     */
    private void transmitIrCode(int irCodeKey) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf is needed because the raw SparseArray returns Object; if
                // parseIrCode had failed, the value still holds spaces and no commas, so the
                // single element fails Integer.parseInt below and the catch shows the toast.
                String[] irCodeUs = String.valueOf(irCodes.get(irCodeKey)).split(",");
                // Length minus one leaves out the frequency at index 0; a value with only a
                // frequency yields an empty pattern.
                int[] ints = new int[irCodeUs.length - 1];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = Integer.parseInt(irCodeUs[i + 1]);
                }
                // The frequency is parsed last, after the pattern loop, so a bad pattern number
                // throws before anything is transmitted.
                irTransmitter.transmit(Integer.parseInt(irCodeUs[0]), ints);
            } else {
                // With no emitter, nothing is parsed; the notifier dialog is the only feedback
                // besides the log line.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        }catch (NullPointerException e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces button images with PNGs from the chosen theme folder under the app's files
     * directory, one file per entry name, and adjusts padding so the images sit correctly. Each
     * entry pairs a file base name with the view that receives the image; several names point at
     * separate background views (for example "power" uses power_bg), while the d-pad and digit
     * names point at the buttons themselves.
     */
    private void applyThemeBackgrounds() {
        // The first argument of each entry is used both as the PNG file name and in the padding
        // rules below, so renaming one changes which file is loaded and which padding applies.
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        // Runs for each entry, so the folder listing below is repeated once per entry.
        for (MD_ThemeModelObject themeModelObject : themeModelObjects) {
            // For theme folder "blue" and entry "power", this builds filesDir + "/blue/power.png";
            // the "/" default is only used if the preference disappears between the check in
            // initViews and this call.
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // Used only to write each file name in the folder to the debug log.
            File[] files = f.listFiles();
            // listFiles returns null when the theme folder is missing
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, and the image loads
            // asynchronously, so it may show after this method returns.
            Glide.with(this).load(imgPath).into(themeModelObject.getImage());
            // The full-screen background and the two rocker backgrounds keep the layout's padding;
            // every other entry gets padding so its image does not fill the whole view.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                // Arrow images get the larger _20sdp inset on all four sides; OK, digits and the
                // remaining entries get _7sdp.
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float for the current screen; the cast
                    // truncates, so 52.5 becomes 52.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and sets up the remote only on the first call; later calls, such as after the
     * fragment's view is recreated, return the same cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call so toasts and the vibrator use the current host activity.
        context = getActivity();
        // The null check keeps initViews from running twice, which would rebuild irCodes and
        // re-register listeners on a view that already has them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews; initViews does not use it, and clicks can only arrive after
            // this method returns.
            irTransmitter = IrEmitter.create(context);
            try
            {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter
                        ()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies

                            () ) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }catch(Exception e){}
        }
        // Returns the cached view; attaching it to a container that already has it is left to the
        // fragment framework.
        return rootView;
    }

    /**
     * Converts a space-separated hex code into the comma string that transmitIrCode expects: the
     * first token is dropped, the second is read as hex and turned into a frequency value, the
     * third and fourth are dropped, and every remaining token is read as hex and multiplied by 26.
     * For the input "A 0064 B C 0010 0020", 0x64 = 100 gives 1000000 / (100 * 0.241246) =
     * 41451.46, truncated to 41451; 0x10 = 16 and 0x20 = 32 become 416 and 832, so the result is
     * "41451,416,832,". Any exception returns the input unchanged.
     */
    protected String parseIrCode(String irCode) {
        try {
            int freq;
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // remove(0) on it would throw.
            List<String> values = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
            // The first token is removed without being parsed, so its content never affects the
            // result.
            values.remove(0);
            // Parsed as base 16, so "006D" and "6D" give the same value; a non-hex token throws
            // and the original string is returned.
            freq = Integer.parseInt(values.remove(0), 16);
            // The third and fourth tokens are also discarded; only tokens from the fifth on become
            // pattern entries.
            values.remove(0);
            values.remove(0);
            for (int i = 0; i < values.size(); i++) {
                // Replaces each remaining token in place with its hex value times 26, in decimal,
                // keeping the original order.
                values.set(i, Integer.toString((Integer.parseInt(values.get(i), 16) * 26)));
            }
            // A second token of zero divides by zero in double arithmetic, giving Infinity, which
            // the int cast turns into Integer.MAX_VALUE rather than throwing.
            double factor = 1000000.0 / (freq * 0.241246);
            // The frequency goes in front so transmitIrCode can read it from index 0.
            values.add(0, Integer.toString((int) factor));
            // Reassigned only after all parsing has succeeded, so an exception thrown earlier
            // leaves the original text to be returned.
            irCode = "";
            for (String value : values) {
                // Every value, including the last, gets a comma; String.split later discards the
                // trailing empty token.
                value += ",";
                irCode += value;
            }
        } catch (Exception e) {
        }
        return irCode;
    }

    /**
     * Entry point from onClick for every key that transmits: it attempts the send, then vibrates
     * for 100 ms whether or not the send worked, since transmitIrCode reports its own errors.
     */
    public void sendKey(int irCodeKey){
        try {
            transmitIrCode(irCodeKey);
        }catch (Exception e){
        }
        // Obtained on each press through the current context, so it needs the fragment to still
        // have its host activity.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 (O) the one-shot VibrationEffect form is used; older versions fall back
            // to the plain duration overload.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Dispatches on the clicked view's id. Every case except the numpad button passes its own id
     * to sendKey, which depends on the same ids being keys in irCodes.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.voldown: {
                sendKey(R.id.voldown);

                break;
            }
            case R.id.volup: {
                sendKey(R.id.volup);
                break;
            }
            case R.id.chanel_up: {
                sendKey(R.id.chanel_up);

                break;
            }
            case R.id.chanel_down: {
                sendKey(R.id.chanel_down);

                break;
            }
            case R.id.mute: {
                sendKey(R.id.mute);
                break;
            }
            case R.id.power: {
                sendKey(R.id.power);

                break;
            }
            case R.id.btn_av: {
                sendKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                sendKey(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                sendKey(R.id.index);
                break;
            }
            case R.id.menu: {
                sendKey(R.id.menu);
                break;
            }
            case R.id.r_buttton: {
                sendKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                sendKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {
                sendKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                sendKey(R.id.b_buttton);
                break;
            }
            // Toggles between the d-pad panel and the number panel; no IR code is sent for this
            // button.
            case R.id.numpad_buttton: {
                // isShown is false if this panel or any ancestor is hidden, so in that case the
                // else branch runs and makes the d-pad panel visible.
                if(buttonsLayoutUpDown.isShown()){
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class, and any exception
                        // from them is swallowed so the visibility change still takes effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception ew){

                    }

                    // Set after the animation attempt, so the number panel becomes visible even if
                    // the animation setup threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Reverse of the branch above: the d-pad panel is made visible and the number
                    // panel hidden before the animations start.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception ew){

                    }
                }
                break;
            }





            // Digit keys: each sends the code stored under its own id.
            case R.id.btn_one: {
                sendKey(R.id.btn_one);
                break;
            }
            case R.id.btn_two: {
                sendKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {
                sendKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {
                sendKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {
                sendKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {
                sendKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {
                sendKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {
                sendKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {
                sendKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {
                sendKey(R.id.btn_zero);
                break;
            }




            // D-pad keys follow the same id-to-code lookup as the digits.
            case R.id.button_up: {
                sendKey(R.id.button_up);
                break;
            }
            case R.id.button_left: {
                sendKey(R.id.button_left);
                break;
            }
            case R.id.button_right: {
                sendKey(R.id.button_right);
                break;
            }
            case R.id.button_down: {
                sendKey(R.id.button_down);
                break;
            }
            case R.id.button_ok: {
                sendKey(R.id.button_ok);
                break;
            }


        }
    }

}
