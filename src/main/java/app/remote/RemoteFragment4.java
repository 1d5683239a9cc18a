/*
 * Drives one TV remote screen: it inflates a single layout, can skin its buttons from PNG files in
 * a theme folder under app storage, and maps each button's view id to an IR code. Codes are
 * written as Pronto hex and converted once by parseIrCode into a comma-separated string of carrier
 * frequency and durations, which irCodes holds. A click goes from onClick to onKeyPressed, which
 * calls sendIrCode to split that string and hand it to the IR emitter, then vibrates. onCreateView
 * must run first, since it sets context, rootView and irTransmitter, which every later call reads;
 * the numpad button sends nothing and only swaps the visible pad.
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
 * Registers itself as the click listener of every button, so a single onClick dispatches all of
 * them by view id.
 */
public class RemoteFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView after initViews; while it is null, sendIrCode ends in its
     * NullPointerException branch and shows a toast.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once per fragment instance; later onCreateView calls return this same view without
     * rebuilding buttons or codes.
     */
    View rootView;
    Context context;
    /**
     * Raw SparseArray from button view id to the converted code string made by parseIrCode; an id
     * with no entry yields null on lookup.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * Two pads that share the same space; the numpad button toggles which one is visible.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog notifier;

    ImageView

            powerButton, volDownButton, volUpButton,  chanelUpButton,
            chanelDownButton, muteButton, avButton, chanelListButton,
            indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft,
            buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Needs rootView and context already set, as onCreateView does before calling it. It themes
     * the views, finds each view, hides the top layout, fills irCodes and attaches this fragment
     * as listener to each of the 30 buttons, numpad included.
     */
    private void initViews() {
        notifier = new ExitDialog(getActivity());
        // Theme images are loaded only when the saved folder is not "default"; applyTheme does its
        // own view lookups, so running it before the findViewById calls below is fine.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default"))
        {
            applyTheme();
        }

        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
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

        // The top layout is hidden on this screen whatever the theme.
        topLayout.setVisibility(View.GONE);

        // IR codes per button, given as Pronto hex and stored in the converted form
        irCodes = new SparseArray();
        // Each put converts its Pronto text at once, so every later press reuses the stored
        // string; a code that fails to parse is stored unchanged and fails later inside
        // sendIrCode.
        irCodes.put(R.id.voldown,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.volup,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.chanel_up,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.chanel_down,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.mute,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40"));

        irCodes.put(R.id.btn_av,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.chanel_list,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        // Unlike the other codes, this one's second word is 0067 rather than 006E, so parseIrCode
        // derives a different carrier and period for it and its durations scale accordingly.
        irCodes.put(R.id.index,
                parseIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));

        irCodes.put(R.id.btn_one,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_two,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.btn_three,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_four,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_five,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_six,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.btn_seven,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_eight,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_nine,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.btn_zero,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.power,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.menu,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.r_buttton,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.g_buttton,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.y_buttton,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));

        irCodes.put(R.id.b_buttton,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.button_up,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.button_left,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.button_right,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.button_down,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));

        irCodes.put(R.id.button_ok,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));



        // Each button, numpad included, routes to onClick; a view left without a listener here
        // would stay silent even if irCodes holds a code for it.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
     * Looks up the converted string for the view id, splits it, and passes the first field as
     * carrier and the rest as the duration pattern. Every failure, from a null emitter to a
     * malformed string, ends in the same toast instead of propagating to onKeyPressed.
     */
    private void sendIrCode(int key) {
        // Both locals start empty and are filled only on the emitter branch.
        int[] freqsToTry = null;
        int irCodeUsed = 0;
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf receives the Object from the raw SparseArray; an id with no entry
                // becomes the text "null", which splits to one field and then fails in parseInt,
                // landing in the generic catch.
                String irCode = String.valueOf(irCodes.get(key));
                // The trailing comma that parseIrCode appends adds no empty last field, because
                // String.split drops trailing empty strings.
                String[] values = irCode.split(",");
                // Field 0 is the carrier frequency and the rest are durations, so despite its name
                // this array holds the duration pattern. For "37683,9022,4537,557," values has 4
                // entries, giving 3 durations.
                freqsToTry = new int[values.length - 1];
                for (int i = 0; i < freqsToTry.length; i++) {
                    // Offset by one because values[0] holds the carrier, read separately below.
                    freqsToTry[i] = Integer.parseInt(values[i + 1]);
                }
                // A string left in Pronto form by a failed conversion contains no comma, so values
                // holds the whole text, the loop above runs zero times and this parse throws.
                irCodeUsed = Integer.parseInt(values[0]);
                // IrEmitter is this app's own wrapper; it receives the carrier and the pattern
                // exactly as parsed here.
                irTransmitter.transmit(irCodeUsed, freqsToTry);
            } else {
                // Without an emitter nothing is transmitted; the event is logged and the dialog is
                // opened instead.
                Log.e("LOG", "not supported options");
                notifier.show();
            }
        }
        catch (NullPointerException e) {
            // Both catch branches show the same message; the NullPointerException branch is what a
            // null irTransmitter reaches.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs each themable image view with a file base name, loads filesDir/themeFolder/name.png
     * into it with Glide, then sets padding by kind. Some keys are themed through separate
     * background views such as power_bg, while the dpad arrows, ok and the digits are themed on
     * their clickable views.
     */
    private void applyTheme() {

        // Each entry binds a base name to the view it fills; the list order only sets the order in
        // which loads are started.
        ArrayList<MD_ThemeModelObject> themedImageObjects = new ArrayList<>();
        themedImageObjects.add(new MD_ThemeModelObject("btn_av", ((ImageView) rootView.findViewById(R.id.btn_av_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themedImageObjects.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themedImageObjects.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themedImageObjects.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themedImageObjects.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themedImageObjects.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themedImageObjects.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themedImageObjects.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themedImageObjects.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themedImageObjects.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themedImageObjects.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themedImageObjects.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themedImageObjects.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themedImageObjects.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themedImageObjects.add(new MD_ThemeModelObject("r_buttton", ((ImageView) rootView.findViewById(R.id.r_buttton_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("g_buttton", ((ImageView) rootView.findViewById(R.id.g_buttton_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("numpad_buttton", ((ImageView) rootView.findViewById(R.id.numpad_buttton_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("y_buttton", ((ImageView) rootView.findViewById(R.id.y_buttton_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("b_buttton", ((ImageView) rootView.findViewById(R.id.b_buttton_bg))));
        themedImageObjects.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        for(MD_ThemeModelObject imageObject : themedImageObjects)
        {
            // With a saved folder named blue, the power entry resolves to filesDir/blue/power.png;
            // the default "/" here differs from the "default" used in initViews.
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/",context) + "/" + imageObject.getName() + ".png";
            // The folder is listed only to log each file name; listFiles returns null when the
            // folder is missing, which the check below covers, and the listing does not affect
            // what gets loaded.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/",context)).listFiles();
            if (files != null) for (File file : files) {
                Log.d("files",file.getName());
            }
            // Glide starts an asynchronous load into the view, bound to this fragment's lifecycle
            // through with(this).
            Glide.with(this).load(imagePath).into(imageObject.getImage());
            // Backgrounds keep their size; only buttons get padding
            if (imageObject.getName().equals("theme_bg_iv") || imageObject.getName().equals("ch_updown_background") || imageObject.getName().equals("vol_updown_back")) {

            }
            else
            {
                // The four dpad arrows get the larger 20sdp inset; every other non-background
                // entry, dpad_background included, falls to the 7sdp branch.
                if(imageObject.getName().equals("button_up") || imageObject.getName().equals("button_right") || imageObject.getName().equals("button_down") || imageObject.getName().equals("button_left")) {
                    imageObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp));
                }
                else
                {
                    // All four sides use the same dimension, converted to whole pixels by the int
                    // cast.
                    imageObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false, so the returned view is attached by the fragment machinery,
            // not here.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, which does not touch the emitter.
            irTransmitter = IrEmitter.create(context);
            // The emitter queries are wrapped so any exception from them is swallowed and the view
            // is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    int minFreq = -1;
                    int maxFreq = -1;
                    ConsumerIrManager.CarrierFrequencyRange[] cir = irTransmitter.getCarrierFrequencies();
                    // Each iteration overwrites minFreq and maxFreq, so after the loop they hold
                    // the bounds of the last range reported.
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : cir) {
                        minFreq = carrierFrequencyRange.getMinFrequency();
                        maxFreq = carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Later calls skip the whole block above and hand back the cached view.
        return rootView;
    }

    /**
     * Converts a Pronto hex code into "carrierFrequency,duration,duration,...," with each
     * duration being the Pronto value times the carrier period, truncated. On a parse error the
     * input is returned as is.
     */
    protected String parseIrCode(String irField) {
        // Everything runs inside one try; irField is reassigned only after every word has parsed,
        // so any non-hex word or too-short input leaves the original text to be returned.
        try {
            List<String> irPattern = new ArrayList<>(Arrays.asList(irField.split(" ")));
            // Drops the first header word; the second is read as the frequency word, and the third
            // and fourth are removed unread, so the durations are simply every word that follows.
            irPattern.remove(0);
            int frequency = Integer.parseInt(irPattern.remove(0), 16);
            irPattern.remove(0);
            irPattern.remove(0);
            // Converts in place with set, keeping the list length, so the carrier inserted
            // afterwards shifts every duration up by one index.
            for (int i = 0; i < irPattern.size(); i++) {
                // Each remaining word, lead-in and repeat pairs alike, is read as hex and
                // multiplied by the period of the carrier read above, frequency * 0.241246 µs, and
                // truncated. For example, with 0x006E, 0x0015 gives 557, 0x0040 gives 1698, 0x0154
                // gives 9022 and 0x00AB gives 4537.
                irPattern.set(i, Integer.toString((int) (Integer.parseInt(irPattern.get(i), 16) * frequency * 0.241246)));
            }
            // The carrier in Hz is the inverse of the period in microseconds: for 0x006E, 1000000
            // / (110 * 0.241246) = 1000000 / 26.537 ≈ 37683.2, truncated to 37683.
            double overhead = 0.241246;
            // Inserted at index 0 so the carrier precedes the durations, the order sendIrCode
            // splits on.
            irPattern.add(0, Integer.toString((int) (1000000.0 / (frequency * overhead))));
            // Rebuilt by repeated concatenation, each element followed by a comma, the last one
            // included.
            irField = "";
            Iterator<String> iterator = irPattern.iterator();
            while (iterator.hasNext()) {
                irField = irField + iterator.next() + ",";
            }
        } catch (Exception e) {
        }
        return irField;
    }

    /**
     * Public entry for a press by view id: sends the code, then vibrates for 100 ms whether or not
     * the send worked, since sendIrCode reports its own failures and the catch here swallows
     * anything else.
     */
    public void onKeyPressed(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }
        // Uses the context saved in onCreateView to reach the vibrator service.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older devices use the millisecond overload with
        // the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;

            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;

            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;

            case R.id.index:
                onKeyPressed(R.id.index);
                break;

            case R.id.power:
                onKeyPressed(R.id.power);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;


            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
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

            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;

            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;

            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;

            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;

            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;

            // View.isShown is true only when the pad and all its ancestors are visible, so a
            // hidden parent sends this toggle to the else branch.
            case R.id.numpad_buttton:
                // Toggles between the channel/volume pad and the number pad
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The animations come from static fields of another screen; any exception from
                    // them is swallowed so the visibility swap still completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation calls, so the number pad becomes visible even when
                    // they throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse swap: the channel/volume pad returns with a fade-in and the number
                    // pad is hidden.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        // setAnimation only attaches the fade-out to the number pad, which was set
                        // to GONE just above.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;
        }
    }
}
