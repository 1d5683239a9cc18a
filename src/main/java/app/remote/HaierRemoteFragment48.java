/*
 * Drives an infrared TV remote screen. onCreateView inflates the layout once, then initViews binds
 * every button to this fragment's onClick and fills irCodes with frame strings that buildIrFrames
 * converts from Pronto hex, keyed by each button's view id. A click flows from onClick to
 * sendIrCommand, which calls transmitIr to split the stored string into a carrier frequency and a
 * duration array for the IrEmitter, then vibrates. The numpad button instead swaps the arrow pad
 * for the digit pad, and a saved theme folder other than "default" makes applyThemeImages load
 * PNGs from app storage.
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
 * One fragment instance owns the IR table, the view references and the single cached layout they
 * all come from.
 */
public class HaierRemoteFragment48 extends Fragment implements View.OnClickListener {


    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, btnAv, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    Context context;
    IrEmitter irHelper;
    /**
     * Raw SparseArray keyed by view id; values are the comma-separated strings put in initViews
     * and read back through String.valueOf in transmitIr.
     */
    SparseArray irCodes;
    /**
     * Created in initViews and shown by transmitIr when the device reports no IR emitter.
     */
    ExitDialog errorNotifier;
    /**
     * Cached so that onCreateView inflates and initializes only on its first call.
     */
    View rootView;
    /**
     * The two pads that the numpad button toggles: one is shown while the other is hidden.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;




    /**
     * Must run after context and rootView are assigned, since the theme check reads preferences
     * through context and every lookup goes through rootView. Theme images are applied before the
     * fields are bound, which works because applyThemeImages looks up its own views.
     */
    private void initViews() {
        errorNotifier = new ExitDialog(getActivity());
        // Any saved folder name other than the literal "default" counts as a custom theme; a
        // missing key falls back to "default" and keeps the stock images.
        if (!AppPrefs.getInstance()
                .getString("theme_pref_folder", "default", context).equals("default")) {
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
        // The top layout is hidden every time the view is built, whatever the theme.
        topLayout.setVisibility(View.GONE);

        // Keys are the same view ids that onClick passes to sendIrCommand, so a button transmits
        // only if its id is put here. numpad_buttton has no entry because onClick handles it
        // without transmitting. Each value is the string from buildIrFrames, or the raw hex if
        // conversion failed.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0015 0015 0016 0015 0016 0016 0016 0016 0015 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0016 0015 0015 0016 0016 0016 0016 0015 0017 0015 0041 0015 0040 0016 0015 0016 0040 0016 0624 0156 0056 0015 0E4C"));
        irCodes.put(R.id.volup, buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0015 0016 0016 0016 0016 0015 0015 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0016 0015 0041 0015 0015 0016 0016 0016 0015 0015 0041 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0627 0157 0056 0015 0E50"));
        irCodes.put(R.id.chanel_up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.chanel_down, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E49"));
        irCodes.put(R.id.mute, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_av, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.chanel_list, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003F 0016 0015 0016 0040 0016 003F 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0041 0015 0041 0015 0016 0016 0015 0016 0016 0015 0040 0015 0015 0016 0040 0016 0625 0156 0055 0015 0E4C"));
        irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0016 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 003F 0016 0015 0016 0016 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0015 0016 0040 0016 0626 0156 0056 0015 0E4C"));
        irCodes.put(R.id.btn_one, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_two, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_three, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_four, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0624 0156 0055 0016 0E48"));
        irCodes.put(R.id.btn_five, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_six, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0016 003F 0016 0040 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0040 0016 003F 0016 0623 0156 0055 0015 0E4B"));
        irCodes.put(R.id.btn_seven, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_eight, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_nine, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_zero, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E47"));
        irCodes.put(R.id.power, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0624 0157 0055 0015 0624"));
        irCodes.put(R.id.menu, buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.r_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));
        irCodes.put(R.id.g_buttton, buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0040 0016 0623 0157 0055 0015 0623"));
        irCodes.put(R.id.y_buttton, buildIrFrames("0000 006D 0014 0002 0159 00AD 0016 0016 0015 0016 0016 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0096 0016 0932 0159 0056 0015 0932"));
        irCodes.put(R.id.b_buttton, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0016 0623"));
        irCodes.put(R.id.button_up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_left, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button_right, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_down, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 003F 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button_ok, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));


        // Every bound button, numpad_buttton included, routes to this fragment's onClick, which
        // tells them apart by view id.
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
     * Parses the stored string back into numbers: element 0 is the carrier frequency and the rest
     * become the pattern. For a stored "41451,416,832," the split gives three elements, because
     * Java's split drops the trailing empty string, so irSignal is {416, 832} sent at 41451. A key
     * with no entry yields "null" from String.valueOf, and an unconverted hex string yields one
     * unparsable element; both throw NumberFormatException and end in the toast.
     */
    private void transmitIr(int keyCode) {
        try {
            // Nothing is parsed when the IrEmitter reports no emitter; the user gets the
            // ExitDialog instead.
            if (irHelper.hasIrEmitter()) {
                String irData = String.valueOf(this.irCodes.get(keyCode));
                String[] pattern = irData.split(",");
                int[] irSignal = new int[pattern.length - 1];
                for (int i = 0; i < irSignal.length; i++) {
                    irSignal[i] = Integer.parseInt(pattern[i + 1]);
                }
                irHelper.transmit(Integer.parseInt(pattern[0]), irSignal);
            } else {
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Pairs each image name with a view, then loads <files dir>/<theme folder>/<name>.png into
     * that view with Glide. With a folder named neon, the power entry loads filesDir +
     * "/neon/power.png" into the view found by power_bg. Some entries target separate background
     * views whose ids end in _bg, while the digits and arrows load straight into the button views.
     */
    private void applyThemeImages() {

        ArrayList<MD_ThemeModelObject> models = new ArrayList<>();
        models.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));

        models.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        models.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        models.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        models.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        models.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        models.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        models.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        models.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        models.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));

        models.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        models.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        models.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        models.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        models.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        models.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        models.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        models.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        models.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        models.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));

        models.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        models.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        models.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));

        models.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        models.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        models.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        models.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        models.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        models.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        models.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject item : models) {
            String imgName = item.getName() + ".png";
            // The preference default here is "/", but this method only runs when initViews has
            // found a folder other than "default".
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance()
                    .getString("theme_pref_folder", "/", context) +
                    "/" + imgName;

            // The folder listing is rebuilt and logged once per image and has no effect on which
            // path is loaded.
            File internal_file_dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance()
                    .getString("theme_pref_folder", "/", context));
            File[] files = internal_file_dir.listFiles();

            if (files != null) {
                for (File f : files) {
                    Log.d("files", f.getName());
                }
            }
            // Glide loads the file asynchronously, tied to this fragment's lifecycle.
            Glide.with(this).load(path).into(item.getImage());
            // The three full-size backgrounds keep their padding. The four arrow images get _20sdp
            // on every side and every other image gets _7sdp, so themed art sits inset within its
            // view.
            if (!item.getName().equals("theme_bg_iv") && !item.getName().equals("ch_updown_background") && !item.getName().equals("vol_updown_back")) {

                if (item.getName().equals("button_up") || item.getName().equals("button_right") || item.getName().equals("button_down") || item.getName().equals("button_left")) {
                    item.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {
                    item.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }
        }
    }


    /**
     * Inflation and initViews happen only while rootView is null; later calls return the cached
     * view, so irCodes and listeners are built once per fragment instance. context is refreshed on
     * every call before that check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1,
                    container, false);
            initViews();
            // irHelper is created after initViews; nothing needs it until a click reaches
            // transmitIr.
            irHelper = IrEmitter.create(context);
            // The carrier ranges are only queried when an emitter is present, and any exception
            // here is swallowed so the layout is still returned.
            try {
                irHelper.hasIrEmitter();
                if (irHelper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input if it cannot be parsed.
    protected String buildIrFrames(String prontoHex) {
        // Starting from the input means any parse failure returns the hex string unchanged.
        String irFrames = prontoHex;
        try {
            // Words are split on single spaces; a double space yields an empty word whose parse
            // throws, so the input comes back unconverted.
            List<String> frames = new ArrayList<String>(Arrays.asList(prontoHex.split(" ")));
            // The first word is dropped unparsed, leaving the frequency word at the front.
            frames.remove(0);
            // Frequency in Hz is 1E06 divided by the word times 0.241246; a word of 0064 (100)
            // gives 1E06 / 24.1246 ≈ 41451 after truncation. A zero word divides a double by zero,
            // giving Infinity, which the int cast turns into Integer.MAX_VALUE.
            int frequency = (int) (1E06 / (Integer.parseInt(frames.remove(0), 16) * 0.241246));
            // Both count words are discarded, so every remaining word is treated as a duration
            // whatever the counts say.
            frames.remove(0);
            frames.remove(0);
            // Each duration is multiplied by a fixed 26 regardless of the computed frequency; 0010
            // (16) becomes 416.
            for (int i = 0; i < frames.size(); i++) {
                frames.set(i, Integer.toString(Integer.parseInt(frames.get(i),
                        16) * 26));
            }

            // The frequency goes in front so transmitIr can read it as element 0.
            frames.add(0, Integer.toString(frequency));

            // Every element, the last included, is followed by a comma; the trailing comma is
            // harmless because String.split drops trailing empty strings.
            irFrames = "";
            for (String s : frames) {
                irFrames += s + ",";
            }
        } catch (Exception e) {
        }

        return irFrames;
    }

    /**
     * Transmission errors are handled inside transmitIr; this outer catch only keeps a stray
     * exception from skipping the vibration, which runs on every call whether or not a signal was
     * sent.
     */
    public void sendIrCommand(int rcKeyCode) {
        try {
            transmitIr(rcKeyCode);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    /**
     * Each transmitting case passes its own view id as the key into irCodes, so a new button needs
     * a case here, a put in initViews and a listener registration.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.power:
                sendIrCommand(R.id.power);
                break;
            case R.id.voldown:
                sendIrCommand(R.id.voldown);
                break;
            case R.id.volup:
                sendIrCommand(R.id.volup);
                break;
            case R.id.chanel_up:
                sendIrCommand(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendIrCommand(R.id.chanel_down);
                break;
            case R.id.mute:
                sendIrCommand(R.id.mute);
                break;
            case R.id.btn_av:
                sendIrCommand(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendIrCommand(R.id.chanel_list);
                break;
            case R.id.index:
                sendIrCommand(R.id.index);
                break;
            case R.id.btn_one:
                sendIrCommand(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendIrCommand(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendIrCommand(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendIrCommand(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendIrCommand(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendIrCommand(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendIrCommand(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendIrCommand(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendIrCommand(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendIrCommand(R.id.btn_zero);
                break;
            // Toggles between the arrow pad and the digit pad instead of sending a code. isShown
            // also requires every ancestor to be visible, so with a hidden parent the else branch
            // runs.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // Animation errors are swallowed so that numbersLayout is still made visible
                    // below.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Visibility is switched before animating here, so a failed animation still
                    // leaves the arrow pad showing.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                break;
            case R.id.button_up:
                sendIrCommand(R.id.button_up);
                break;
            case R.id.button_right:
                sendIrCommand(R.id.button_right);
                break;
            case R.id.button_down:
                sendIrCommand(R.id.button_down);
                break;
            case R.id.button_left:
                sendIrCommand(R.id.button_left);
                break;
            case R.id.button_ok:
                sendIrCommand(R.id.button_ok);
                break;
            case R.id.menu:
                sendIrCommand(R.id.menu);
                break;
            case R.id.r_buttton:
                sendIrCommand(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendIrCommand(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendIrCommand(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendIrCommand(R.id.b_buttton);
                break;

        }
    }


}
