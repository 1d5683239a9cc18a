/*
 * Shows a TV remote screen whose buttons send infrared commands, each command stored as a hex
 * timing string that is converted once into a comma-separated "frequency,timing,..." string keyed
 * by the button's view id. onCreateView inflates the layout once, runs initViews and then creates
 * the IrEmitter. initViews optionally loads theme images, binds the buttons, fills irCodes and
 * registers this fragment as their click listener. A tap goes onClick → pressKey → sendIrCode,
 * which splits the stored string into a carrier frequency and a timing array for the emitter; the
 * numpad button instead swaps two layouts. rootView and context must be set before initViews or
 * applyTheme runs, and irTransmitter must exist before any key is sent.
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
 * One listener serves every button: onClick switches on the tapped view's id, and that same id is
 * the key into irCodes, so a button's layout id, its irCodes entry and its case label must all
 * match.
 */
public class TvRemoteFragment9 extends Fragment implements View.OnClickListener {

    /**
     * Bound in initViews from rootView; all except numpadButton have an irCodes entry and send IR,
     * while numpadButton only toggles between the direction pad and the number pad.
     */
    ImageView powerButton,
            volDownButton,
            volUpButton,
            chanelUpButton,
            chanelDownButton,
            muteButton,
            btnAv,
            chanelListButton,
            indexButton,
            btnZero,
            btnOne,
            btnTwo,
            btnThree,
            btnFour,
            btnFive,
            btnSix,
            btnSeven,
            btnEight,
            btnNine,

    buttonUp,buttonLeft,buttonRight,
            buttonDown,buttonOk,menuButton,
            rButton,gButton,numpadButton,
            yButton,bButton;

    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter; it is built from
     * getActivity(), so initViews must run while the fragment is attached.
     */
    ExitDialog unsupportedNotifier;

    /**
     * Only one of the two is visible at a time; the numpad case in onClick swaps them.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;
    LinearLayout topLayout;

    /**
     * Inflated once and kept across later onCreateView calls, so the views, listeners and irCodes
     * built in initViews are reused rather than rebuilt.
     */
    View rootView;

    Context context;

    /**
     * Raw SparseArray from button view id to the converted "frequency,timing,...,". Lookups for
     * ids that were never put return null, which sendIrCode turns into the text "null" and then
     * fails to parse.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews; sendIrCode dereferences it, so a click before it
     * exists ends in the caught NullPointerException and a toast.
     */
    IrEmitter irTransmitter;

    /**
     * Builds the whole interactive screen in a fixed order: dialog, optional theme, view lookups,
     * the irCodes table, then click listeners. The listeners come last so no tap can reach
     * sendIrCode before its code is in irCodes.
     */
    private void initViews() {

        unsupportedNotifier = new ExitDialog(getActivity());

        // A theme is applied only when the "theme_pref_folder" preference holds something other
        // than "default". applyTheme looks views up on rootView itself, so it can run before the
        // fields below are assigned.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default"))
            applyTheme();

        powerButton=rootView.findViewById(R.id.power);
        volDownButton=rootView.findViewById(R.id.voldown);
        volUpButton=rootView.findViewById(R.id.volup);
        chanelUpButton=rootView.findViewById(R.id.chanel_up);
        chanelDownButton=rootView.findViewById(R.id.chanel_down);
        muteButton=rootView.findViewById(R.id.mute);
        btnAv=rootView.findViewById(R.id.btn_av);
        chanelListButton=rootView.findViewById(R.id.chanel_list);
        indexButton=rootView.findViewById(R.id.index);
        btnOne=rootView.findViewById(R.id.btn_one);
        btnTwo=rootView.findViewById(R.id.btn_two);
        btnThree=rootView.findViewById(R.id.btn_three);
        btnFour=rootView.findViewById(R.id.btn_four);
        btnFive=rootView.findViewById(R.id.btn_five);
        btnSix=rootView.findViewById(R.id.btn_six);
        btnSeven=rootView.findViewById(R.id.btn_seven);
        btnEight=rootView.findViewById(R.id.btn_eight);
        btnNine=rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);
        topLayout=rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);

        // The top strip of this layout is never shown on this screen.
        topLayout.setVisibility(View.GONE);

        // Created fresh here; because initViews runs only when rootView is null, the table is
        // filled once per fragment instance.
        irCodes = new SparseArray();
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
        //SET CODES
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        // Each entry is converted by parseIrCode right here at setup, so later taps only split an
        // already converted string. A string that fails to convert is stored unchanged and fails
        // only when that button is pressed.
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E40"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D9 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D9 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D9 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D9 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            // Direction pad and OK codes follow the same format and are converted the same way as
            // the entries above.
            irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E40"));
            irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
            irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05DA 0157 0055 0015 0E40"));
            irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3"));
            irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));

        // Every bound button, including numpadButton, routes taps to onClick; a button left out
        // here would show but do nothing.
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
     * Reads the converted string for the id, splits on commas, treats the first field as the
     * carrier frequency and the rest as the timing pattern, and hands both to the emitter. Any
     * failure ends in a toast rather than a crash.
     */
    private void sendIrCode(int id) {
        try {

            // Without an emitter no code is parsed or sent; the user sees the unsupported dialog
            // instead.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing (null) entry into "null", which makes the later
                // parseInt throw. Java's split drops trailing empty strings, so the trailing comma
                // left by parseIrCode adds no empty field: "41451,260,520," splits into three
                // fields.
                String[] irRawCode = String.valueOf(irCodes.get(id)).split(",");
                // One slot fewer than the fields because field 0 is the frequency; for
                // "41451,260,520," this gives a pattern of {260, 520} and a frequency of 41451.
                int[] intPattern = new int[irRawCode.length - 1];
                for (int i = 0; i < irRawCode.length - 1; i++) {
                    intPattern[i] = Integer.parseInt(irRawCode[i + 1]);
                }

                // Parsing the frequency here rather than earlier means a string that parseIrCode
                // left unconverted (it still holds spaces) throws NumberFormatException at this
                // point and is reported by the catch below.
                irTransmitter.transmit(Integer.parseInt(irRawCode[0]), intPattern);
            }
            else {
                // Logged under the tag "LOG" before the dialog is shown.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        }
        catch(NullPointerException npe){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Replaces button and background images with PNG files from the theme folder in app storage.
     * Each MD_ThemeModelObject pairs a file base name with the view that receives it, and the view
     * is found on rootView by its own id.
     */
    private void applyTheme() {
        // Several names point at separate background views (for example "power" at power_bg), so
        // the image lands behind the button rather than on the tappable view.
        ArrayList<MD_ThemeModelObject> themeList =new ArrayList<>();
        themeList.add(new MD_ThemeModelObject("btn_av",rootView.findViewById(R.id.btn_av_bg)));
        themeList.add(new MD_ThemeModelObject("power",rootView.findViewById(R.id.power_bg)));
        themeList.add(new MD_ThemeModelObject("mute",rootView.findViewById(R.id.mute_bg)));
        themeList.add(new MD_ThemeModelObject("ch_updown_background",rootView.findViewById(R.id.ch_updown_background)));
        themeList.add(new MD_ThemeModelObject("dpad_background",rootView.findViewById(R.id.dpad_background)));
        themeList.add(new MD_ThemeModelObject("button_up",rootView.findViewById(R.id.button_up)));
        themeList.add(new MD_ThemeModelObject("button_right",rootView.findViewById(R.id.button_right)));
        themeList.add(new MD_ThemeModelObject("button_down",rootView.findViewById(R.id.button_down)));
        themeList.add(new MD_ThemeModelObject("button_left",rootView.findViewById(R.id.button_left)));
        themeList.add(new MD_ThemeModelObject("button_ok",rootView.findViewById(R.id.button_ok)));
        themeList.add(new MD_ThemeModelObject("btn_one",rootView.findViewById(R.id.btn_one)));
        themeList.add(new MD_ThemeModelObject("btn_two",rootView.findViewById(R.id.btn_two)));
        themeList.add(new MD_ThemeModelObject("btn_three",rootView.findViewById(R.id.btn_three)));
        themeList.add(new MD_ThemeModelObject("btn_four",rootView.findViewById(R.id.btn_four)));
        themeList.add(new MD_ThemeModelObject("btn_five",rootView.findViewById(R.id.btn_five)));
        themeList.add(new MD_ThemeModelObject("btn_six",rootView.findViewById(R.id.btn_six)));
        themeList.add(new MD_ThemeModelObject("btn_seven",rootView.findViewById(R.id.btn_seven)));
        themeList.add(new MD_ThemeModelObject("btn_eight",rootView.findViewById(R.id.btn_eight)));
        themeList.add(new MD_ThemeModelObject("btn_nine",rootView.findViewById(R.id.btn_nine)));
        themeList.add(new MD_ThemeModelObject("btn_zero",rootView.findViewById(R.id.btn_zero)));
        themeList.add(new MD_ThemeModelObject("vol_updown_back",rootView.findViewById(R.id.vol_updown_back)));
        themeList.add(new MD_ThemeModelObject("index",rootView.findViewById(R.id.index_bg)));
        themeList.add(new MD_ThemeModelObject("menu",rootView.findViewById(R.id.menu_bg)));
        themeList.add(new MD_ThemeModelObject("chanel_list",rootView.findViewById(R.id.chanel_list_bg)));
        themeList.add(new MD_ThemeModelObject("r_buttton",rootView.findViewById(R.id.r_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("g_buttton",rootView.findViewById(R.id.g_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("numpad_buttton",rootView.findViewById(R.id.numpad_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("y_buttton",rootView.findViewById(R.id.y_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("b_buttton",rootView.findViewById(R.id.b_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("theme_bg_iv",rootView.findViewById(R.id.theme_bg_iv)));


        // Each entry is handled alone; a missing file affects only that view, since Glide does the
        // loading.
        for (MD_ThemeModelObject item:themeList) {


            // The path is filesDir + "/" + theme folder + "/" + name + ".png"; with folder "blue"
            // and name "power" it is ".../files/blue/power.png". The fallback folder here is "/",
            // while initViews falls back to "default".
            String pathFile =context.getFilesDir()+"/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+item.getName()+".png";

            // Lists the theme folder and logs each file name under the tag "files"; listFiles
            // returns null when the folder is missing, which the check below guards. This runs
            // once per theme item.
            File theFolderFiles = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            File[] files = theFolderFiles.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }

            // Glide loads asynchronously and ties the request to this fragment's lifecycle, so it
            // must be called while the fragment is attached.
            Glide.with(this).load(pathFile).into(item.getImage());
            // The full-screen background image and the two rocker backgrounds keep their own
            // padding; only button images get inset.
            if (!item.getName().equals("theme_bg_iv"))
            {
                if(!item.getName().equals("ch_updown_background")&&!item.getName().equals("vol_updown_back")){
                    // The four arrow images get the larger _20sdp inset on each side, and every
                    // other button image gets _7sdp, so the PNGs sit inside their touch areas.
                    if(item.getName().equals("button_up")||item.getName().equals("button_right")||item.getName().equals("button_down")||item.getName().equals("button_left"))
                    {
                        item.getImage().setPadding((int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));
                    }
                    else
                    {
                        item.getImage().setPadding((int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));
                    }
                }
            }

        }

    }

    /**
     * Inflates and sets up only on the first call; later calls return the same cached rootView, so
     * initViews and IrEmitter.create run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context=getContext();
        // context is refreshed on every call, but views, listeners and irCodes are built only
        // while rootView is null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must come after rootView is assigned, because initViews and applyTheme look up every
            // view through it.
            initViews();

            // Assigned only after initViews has registered the listeners. A tap arriving in that
            // gap reaches sendIrCode with a null transmitter and ends in the caught
            // NullPointerException.
            irTransmitter = IrEmitter.create(context);
            // Any exception from probing the emitter is swallowed, so the screen still appears on
            // devices where the probe fails.
            try {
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
        // Returning the cached view on later calls keeps the earlier bindings and irCodes intact.
        return rootView;

    }


    // Converts a hex IR code into "frequency,timing,timing,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String rawIRCode) {

        // Starts as the input so any exception returns it unchanged. Worked example: "X 0064 Y Z
        // 000A 0014" drops X, reads 0064 = 100 as the frequency word, drops Y and Z, turns 000A
        // into 260 and 0014 into 520, and returns "41451,260,520,".
        String converted = rawIRCode;

        try {

            // Tokens are split on single spaces, so a double space gives an empty token, makes
            // parseInt throw, and leaves the code unconverted.
            List<String> irCodeSplit = new ArrayList<String>(Arrays.asList(rawIRCode.split(" ")));
            // The first four tokens are header words: the first is ignored, the second holds the
            // frequency word, and the third and fourth are dropped. Each remove(0) shifts the
            // list, so these calls must stay in this order.
            irCodeSplit.remove(0);
            // Parsed as hex, so "0064" gives 100. Fewer than four tokens throws and leaves the
            // input unconverted.
            int freq = Integer.parseInt(irCodeSplit.remove(0), 16);
            irCodeSplit.remove(0);
            irCodeSplit.remove(0);

            // Every remaining token is a hex timing word and is scaled by 26 in place; "000A"
            // becomes "260" and "0014" becomes "520".
            for (int i = 0; i < irCodeSplit.size(); i++) {
                irCodeSplit.set(i, Integer.toString(Integer.parseInt(irCodeSplit.get(i), 16) * 26));
            }
            // Turns the frequency word into a carrier frequency. For 100: 100 × 0.241246 =
            // 24.1246, then 1000000 / 24.1246 ≈ 41451.46, which truncates to 41451. A word of 0
            // divides by 0.0 to Infinity, and the int cast clamps that to Integer.MAX_VALUE.
            freq = (int) (1000000 / (freq * 0.241246));
            // Putting the frequency first matches sendIrCode, which reads field 0 as the frequency
            // and the rest as the pattern.
            irCodeSplit.add(0, Integer.toString(freq));
            // Cleared only after every token has parsed, so a mid-loop failure still returns the
            // original text.
            converted = "";
            for (String item : irCodeSplit)
                converted += item + ",";
        } catch (Exception ex) {
        }
        // Every field, including the last, ends in a comma; sendIrCode tolerates this because
        // split drops the trailing empty field.
        return converted;
    }


    /**
     * Sends the code for the given view id and then vibrates for 100 ms. The vibration happens
     * whether or not the send worked, because send errors are handled inside sendIrCode and this
     * catch swallows anything else.
     */
    public void pressKey(int id) {
        try {


            sendIrCode(id);

        } catch (Exception e) {

        }


        // A null context here, such as after detach, throws out of pressKey, since only the send
        // is inside the try.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older devices use the deprecated vibrate(long)
        // with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each IR case passes the tapped view's own id to pressKey, so adding a button needs a
     * matching case, irCodes entry and listener registration.
     */
    @Override
    public void onClick(View v) {
        // Switching on R.id values requires them to be compile-time constants, which holds for ids
        // in the app's own R class. Ids not listed fall through and nothing happens.
        switch (v.getId()) {

            case R.id.power:
                pressKey(R.id.power);
                break;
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
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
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
            // Toggles which pad is visible. isShown is false when the direction pad or any of its
            // ancestors is hidden, and in that case the direction pad is shown.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations are static fields of MD_Select_tv_Brands; any failure to
                    // start them is swallowed so the visibility swap still completes.
                    try{
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // On this path both visibilities are set before the animations are attached,
                    // while the other branch shows the number pad after the animation block.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){

                    }
                }
                break;
            // Like the other colour keys, this sends its stored code through pressKey.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
