/*
 * Turns the phone into an infrared TV remote built from a layout of image buttons. onCreateView
 * inflates and caches the layout once, then initViews binds the buttons. If a theme folder is
 * stored in preferences, initViews also reskins the buttons from PNG files in app storage. It then
 * fills commandCodes, mapping each button's view id to its Pronto hex code after parseIrCode has
 * converted it to a comma-separated frequency-and-durations string. A click runs onClick, then
 * onButtonPressed, then sendCommand, which splits that string and transmits it before the phone
 * vibrates; the numpad button instead swaps the d-pad group and the number group.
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
 * One instance serves as the click listener for every bound button, so onClick dispatches on the
 * clicked view's id rather than on separate listener objects.
 */
public class HaierRemoteFragment24 extends Fragment implements View.OnClickListener {

    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView btnAv;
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

    LinearLayout topLayout;
    /**
     * Shown by sendCommand whenever the device reports no IR emitter, instead of attempting a
     * transmit.
     */
    ExitDialog unsupportedIrHandler;
    /**
     * The two groups that the numpad button swaps: onClick makes one visible and sets the other to
     * GONE.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;
    /**
     * Inflated only on the first onCreateView and reused afterwards, so the bindings and code
     * table built in initViews survive later view creations of this fragment.
     */
    View rootView;
    Context context;
    /**
     * Raw map from a button's view id to the string that parseIrCode produced for it; sendCommand
     * reads values through String.valueOf, so an id never put here yields the text "null".
     */
    SparseArray commandCodes;
    /**
     * Created in onCreateView after initViews, which is enough because it is read only when a
     * click reaches sendCommand.
     */
    IrEmitter irManagerWrapper;

    /**
     * Requires rootView to be inflated and context to be set first, because the theme step and
     * every findViewById below read them.
     */
    private void initViews()
    {
        // The theme is applied only when the stored folder name differs from "default"; applyTheme
        // looks the views up itself, so it does not depend on the fields assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        unsupportedIrHandler = new ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // Each id looked up here must exist in the inflated layout, or the matching
        // setOnClickListener call further down throws a NullPointerException.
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

        // The top bar is hidden unconditionally for this remote layout.
        topLayout.setVisibility(View.GONE);

        // Every code is converted once here while the view is built, so a click only has to split
        // the result and parse decimal numbers.
        commandCodes = new SparseArray();
        commandCodes.put(R.id.voldown,  parseIrCode(""));
        commandCodes.put(R.id.volup,  parseIrCode(""));
        // The keys are the same R.id values that onClick passes to onButtonPressed, so a button's
        // entry here and its case in onClick must use the same id.
        commandCodes.put(R.id.chanel_up,  parseIrCode("0000 006D 002F 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0003 0001 0055 0015 0E60 0155 0055 0015 0E60"));
        commandCodes.put(R.id.chanel_down,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        commandCodes.put(R.id.mute,  parseIrCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0003 0000 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_av,  parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0640 0155 0055 0015 0E41"));
        commandCodes.put(R.id.chanel_list,  parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        commandCodes.put(R.id.index,  parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41"));
        commandCodes.put(R.id.btn_one,  parseIrCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0003 0001 0011 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_two,  parseIrCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0003 0000 0011 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_three,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_four,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_five,  parseIrCode("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_six,  parseIrCode("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F"));
        commandCodes.put(R.id.btn_seven,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_eight,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_nine,  parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        commandCodes.put(R.id.btn_zero,  parseIrCode("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        commandCodes.put(R.id.power,  parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0615 0154 0056 0015 0E3F"));
        commandCodes.put(R.id.menu,  parseIrCode("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        commandCodes.put(R.id.r_buttton,  parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        commandCodes.put(R.id.g_buttton,  parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        commandCodes.put(R.id.y_buttton,  parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        commandCodes.put(R.id.b_buttton,  parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        commandCodes.put(R.id.button_up,  parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        commandCodes.put(R.id.button_left,  parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        commandCodes.put(R.id.button_right,  parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        commandCodes.put(R.id.button_down,  parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3E"));
        commandCodes.put(R.id.button_ok,  parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // All buttons share this fragment as their listener; the ids that reach onClick must match
        // the cases listed there.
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
        // The numpad button is registered like the others but has no entry in commandCodes,
        // because onClick handles its id by toggling layouts instead of sending a code.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Looks up the converted string for a view id and transmits it, turning every failure into a
     * single toast so a bad code never crashes the click handler.
     */
    private void sendCommand(int id) {
        try {
            // Checked on each press rather than cached, so the dialog is shown every time a button
            // is used on a device without an emitter.
            if (irManagerWrapper.hasIrEmitter()) {
                // Stored as "frequency,duration,duration,...,"
                String[] parts = String.valueOf(commandCodes.get(id)).split(",");
                // split(",") drops trailing empty fields, so "41451,385,385," gives three parts.
                // The first part is the frequency and the remaining two are the pattern.
                int length = parts.length - 1;
                // Each field after the first becomes one int of the on/off duration pattern; a
                // field that is not a decimal integer, such as an unconverted hex code or the text
                // "null", makes parseInt throw, which the generic catch below turns into the
                // toast.
                int[] patternArray = new int[length];
                for (int i = 0; i < length; i++) {
                    patternArray[i] = Integer.parseInt(parts[i + 1]);
                }
                // The first field is the carrier frequency in Hz that parseIrCode computed, for
                // example 41451.
                irManagerWrapper.transmit(Integer.parseInt(parts[0]), patternArray);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedIrHandler.show();
            }
        } catch (NullPointerException npe) {
            // Catches a null emitter or a null code lookup the same way as the generic handler
            // below, so the user sees the same message for any failure.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themeable view with the file name its image should come from, then loads each
     * image and adjusts its padding.
     */
    private void applyTheme() {
        // Several names here point at background views with a _bg id, not at the clickable button
        // with the same name, so the skin is drawn behind the button while the button keeps its
        // own image.
        ArrayList<MD_ThemeModelObject> watchList = new ArrayList<>();
        watchList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        watchList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        watchList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        watchList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        watchList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        watchList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        watchList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        watchList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        watchList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        watchList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        watchList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        watchList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        watchList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        watchList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        watchList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        watchList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        watchList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        watchList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        watchList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        watchList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        watchList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        watchList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        watchList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        watchList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        watchList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        watchList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        watchList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        watchList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        watchList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        watchList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // Each entry is handled on its own; a missing PNG affects only that view's image load, not
        // the other entries.
        for (MD_ThemeModelObject ib : watchList) {
            // Builds the path as files directory, theme folder, then entry name plus ".png"; a
            // folder "blue" and name "power" give .../files/blue/power.png.
            String uri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + ib.getName() + ".png";
            // The folder listing is used only for the debug log below and does not influence which
            // file Glide loads.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] fileList = file.listFiles();
            if (fileList != null) for (File in : fileList) {
                Log.d("files", in.getName());
            }
            // Glide is tied to this fragment's lifecycle, so loads still in flight are dropped if
            // the fragment goes away.
            Glide.with(this).load(uri).into(ib.getImage());

            // The full-screen background and the two rocker backgrounds keep their layout padding;
            // every other entry gets padding so the themed image sits inside its frame.
            if (!ib.getName().equals("theme_bg_iv") &&
                    !ib.getName().equals("ch_updown_background") &&
                    !ib.getName().equals("vol_updown_back")){
                // The four arrow keys get the larger 20sdp inset, while the OK key and all other
                // buttons fall through to 7sdp.
                if(ib.getName().equals("button_up") ||
                        ib.getName().equals("button_right") ||
                        ib.getName().equals("button_down") ||
                        ib.getName().equals("button_left")){
                    // getDimension returns pixels as a float, and the cast truncates it, so a
                    // value of 52.5 px becomes 52.
                    ib.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }else {
                    ib.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Can run several times for one fragment instance; only the first call inflates and wires the
     * layout, and later calls just refresh context and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, so toasts, preferences and the vibrator use the current
        // activity.
        context = getActivity();
        // Builds the layout, bindings, code table and emitter only once; on later calls the early
        // return keeps the existing ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before the emitter exists; this order works only because no code in initViews
            // touches irManagerWrapper.
            initViews();
            irManagerWrapper = IrEmitter.create(context);
            try {
                boolean hasIr = irManagerWrapper.hasIrEmitter();
            } catch (Exception e) {}
            // Emitter queries are wrapped so that an exception from the IR service cannot stop the
            // view from being returned.
            try {
                if (irManagerWrapper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] rangesArray = irManagerWrapper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : rangesArray) {
                        int minF = range.getMinFrequency();
                        int maxF = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returns the same view object on every call after the first.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,...,"; returns the input unchanged if it cannot be parsed.
    protected String parseIrCode(String code) {
        // Any exception in the steps below, whether from too few words or a non-hex word, leaves
        // code as the original text, because code is reassigned only after every conversion has
        // succeeded.
        try {
            // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size
            // and cannot shrink under the remove calls below.
            List<String> s = new ArrayList<>(Arrays.asList(code.split(" ")));
            // The first word is discarded without being checked.
            s.remove(0);
            // The second word is the raw frequency word, read as hex; with fewer than four words
            // in total, one of the removes below throws and the input is returned unchanged.
            int frequency = Integer.parseInt(s.remove(0), 16);
            // The third and fourth words are dropped unread, so every remaining word is converted
            // whatever counts they hold; exactly four words produce just "frequency,".
            s.remove(0);
            s.remove(0);
            for (int i = 0; i < s.size(); i++) {
                // Each remaining hex word is multiplied by the carrier period, frequency * 0.241246
                // µs, and truncated to get the value passed to the transmitter, so with a word of
                // 0x0064, 0x0010 (16) becomes 385.
                s.set(i, Integer.toString((int) (Integer.parseInt(s.get(i), 16) * frequency * 0.241246)));
            }
            // Turns the raw word into Hz by inverting the same period: 1E06 / (100 × 0.241246) =
            // 41451.8, truncated to 41451.
            frequency = (int) (1E06 / (frequency * 0.241246));
            // The frequency goes back in front, so it becomes the first comma field that
            // sendCommand reads as the carrier.
            s.add(0, Integer.toString(frequency));
            // The output ends with a trailing comma, e.g. "41451,385,385,". sendCommand relies on
            // split dropping that empty last field.
            code = "";
            // Every field, including the last, gets a trailing comma.
            for (String str : s) {
                code += str + ",";
            }
        } catch (Exception e) {
        }
        // Returns either the converted string or the untouched input; callers cannot tell which
        // from the return type alone.
        return code;
    }

    /**
     * Sends the code for the given view id and then vibrates for 100 ms, whether or not the
     * transmit succeeded or was skipped for lack of an emitter.
     */
    public void onButtonPressed(int button) {

        try {

            // sendCommand already handles its own failures; this catch only adds an outer guard so
            // that a failure here still lets the vibration run.
            sendCommand(button);

        } catch (Exception e) {

        }
        // The vibration is not inside the try, so an exception in these lines reaches the click
        // handler.
        Vibrator vibrator;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older releases use the deprecated duration-only
        // call with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Relies on every registered button having a case below; an id with no case falls through to
     * the empty default and does nothing.
     */
    @Override
    public void onClick(View view) {
        // Each send case passes on the same id it matched, which is also the key in commandCodes.
        switch (view.getId()) {
            // Sends whatever string initViews stored for this id.
            case R.id.voldown:
                onButtonPressed(R.id.voldown);
                break;
            case R.id.volup:
                onButtonPressed(R.id.volup);
                break;
            case R.id.chanel_up:
                onButtonPressed(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onButtonPressed(R.id.chanel_down);
                break;
            case R.id.mute:
                onButtonPressed(R.id.mute);
                break;
            case R.id.btn_av:
                onButtonPressed(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onButtonPressed(R.id.chanel_list);
                break;
            case R.id.index:
                onButtonPressed(R.id.index);
                break;
            case R.id.btn_one:
                onButtonPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onButtonPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onButtonPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onButtonPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onButtonPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onButtonPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onButtonPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onButtonPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onButtonPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onButtonPressed(R.id.btn_zero);
                break;
            // Power sends its stored code like any other button; it has no special handling.
            case R.id.power:
                onButtonPressed(R.id.power);
                break;
            case R.id.menu:
                onButtonPressed(R.id.menu);
                break;
            case R.id.r_buttton:
                onButtonPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onButtonPressed(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onButtonPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onButtonPressed(R.id.b_buttton);
                break;
            case R.id.button_up:
                onButtonPressed(R.id.button_up);
                break;
            case R.id.button_left:
                onButtonPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onButtonPressed(R.id.button_right);
                break;
            case R.id.button_down:
                onButtonPressed(R.id.button_down);
                break;
            case R.id.button_ok:
                onButtonPressed(R.id.button_ok);
                break;
            // Instead of sending a code, this toggles which of the two button groups is on screen.
            case R.id.numpad_buttton:
                // isShown is true only if the view and all of its ancestors are visible, so a
                // hidden parent also takes the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // The visibility change sits outside the try, so the swap still happens if the
                    // shared animations are missing and the try above throws.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Restores the d-pad group and hides the numbers; the visibility is set before
                    // the animations, so a failed animation leaves the layout in the correct
                    // state.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            // Clicks with an id not listed above, including any view registered later without a
            // case, are ignored.
            default:
        }
    }
}
