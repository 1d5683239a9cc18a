/*
 * Shows a TV remote screen as an Android fragment and sends infrared commands through the phone's
 * emitter when its buttons are tapped. onCreateView inflates the layout once and calls initViews.
 * initViews may apply a stored image theme, looks up the buttons, and fills irCodes by converting
 * each hex code string with parseIrCode. It then registers the fragment as the click listener for
 * every button. onClick passes the tapped view id to pressKey, which calls sendIrCode to turn the
 * stored string into a frequency and a pulse pattern for IrEmitter, then vibrates. The numpad
 * button instead swaps the up/down panel and the number panel.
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
 * View references, the code table and the emitter are instance fields. They live as long as the
 * fragment object, so a later onCreateView can reuse them with the cached rootView.
 */
public class HaierRemoteFragment11 extends Fragment implements View.OnClickListener {


    ImageView powerButton;

    ImageView volUpButton, volDownButton;

    ImageView channelUpButton, channelDownButton;

    ImageView muteButton;

    ImageView avButton;

    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;

    ImageView indexButton;

    ImageView menuButton;

    ImageView channelListButton;

    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk;

    ImageView redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * Hidden in initViews right after lookup and not shown again anywhere in this class.
     */
    LinearLayout topLayout;
    /**
     * These two panels are swapped by the numpad button in onClick, so at most one of them is
     * visible after a toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Keyed by layout view id. Each value is the comma-separated
     * "frequency,duration,duration,...," string produced by parseIrCode, or the raw hex if that
     * conversion failed. The raw SparseArray type makes get return Object, which is why sendIrCode
     * converts it with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews has run. It is first used at click time by
     * sendIrCode, so it is only needed before the first tap.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once and kept. Every lookup in initViews and applyTheme goes through it, so it must
     * be set before either runs.
     */
    View rootView;
    /**
     * Set at the start of every onCreateView, before initViews, because applyTheme and the
     * preference read in initViews use it immediately.
     */
    Context context;
    /**
     * Shown by sendIrCode whenever the emitter reports no IR hardware.
     */
    ExitDialog irNotifier;


    /**
     * Runs once per inflated rootView. It must run after context and rootView are set, and it does
     * not touch irTransmitter.
     */
    private void initViews() {
        irNotifier = new ExitDialog(getActivity());

        // The theme is applied only when the stored folder preference differs from "default".
        // applyTheme therefore always sees a real folder name, unless the preference is missing,
        // in which case this comparison also yields "default".
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        powerButton = rootView.findViewById(R.id.power);


        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);

        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);


        avButton = rootView.findViewById(R.id.btn_av);

        channelListButton = rootView.findViewById(R.id.chanel_list);

        indexButton = rootView.findViewById(R.id.index);

        ///////////////// Numbers //////////////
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


        ///////////////////// layouts////////////////////
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        //////////////////// navigation panel ///////////////////////////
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


        // The top layout is hidden for this remote, so buttons inside it, if any, are not
        // reachable by the user.
        topLayout.setVisibility(View.GONE);


        // A new table is built on each initViews call, which replaces any earlier one.
        irCodes = new SparseArray<>();


        // Each entry is converted once here. A tap then only has to split decimal text and not
        // redo the hex conversion. Keys are the same R.id values that onClick passes to pressKey,
        // so a button works only if its id is registered both here and in the switch.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0624 0155 0055 0015 0E47"));


        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));


        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));


        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));


        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0624 0155 0055 0015 0E48"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0624 0155 0055 0015 0E48"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0624 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0624 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0624 0155 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));

        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E47"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0624 0155 0055 0015 0E47"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0624 0155 0055 0015 0E47"));


        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E48"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0624 0155 0055 0015 0E48"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0624 0155 0055 0015 0E47"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0624 0155 0055 0015 0E48"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E47"));


        // Every button uses this fragment as its listener, and onClick tells them apart by view
        // id. The numpad button has no entry in irCodes; onClick handles it separately.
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);


    }

    /**
     * Looks up the converted string for a view id and transmits it. For a stored value of
     * "41451,416,832," the split gives ["41451","416","832"], so irFreq is 41451 and irPattern is
     * [416, 832].
     */
    private void sendIrCode(int code) {
        try {
            // The hardware check runs on every tap, so a missing emitter gives the notifier dialog
            // instead of an attempt to transmit.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives the text
                // "null". parseInt then throws NumberFormatException, which the generic catch
                // turns into the error toast.
                String str = String.valueOf(irCodes.get(code));
                // parseIrCode leaves a trailing comma. String.split drops trailing empty strings,
                // so no empty element reaches parseInt.
                String[] parts = str.split(",");
                int irFreq = Integer.parseInt(parts[0]);
                // The first element is the frequency, so the pattern is one element shorter than
                // the split result. A value with no commas, such as an unconverted hex fallback,
                // fails at parseInt above.
                int[] irPattern = new int[parts.length - 1];

                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(parts[i + 1]);

                }

                irTransmitter.transmit(irFreq, irPattern);
            } else {
                Log.e("LOG", "not supported options");
                irNotifier.show();
            }

        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it styles, loads filesDir/folder/name.png into it
     * with Glide, and resets its padding. For folder "blue" and name "power", the path is filesDir
     * + "/blue/power.png".
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        // Several names point at separate background views (ids ending in _bg) and not at the
        // clickable buttons. The arrow and digit buttons themselves receive the image directly.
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

        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        // The folder path is rebuilt and its file list fetched on each pass. That list is only
        // written to the debug log and does not decide which images load.
        for (MD_ThemeModelObject object : arrayList) {
            // The default "/" is used here, but applyTheme runs only after initViews found a
            // non-"default" folder value.
            String str = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = dir.listFiles();

            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide.with(this) ties the request to this fragment's lifecycle. The image is
            // requested even when the file is absent from the listed folder.
            Glide.with(this).load(str).into(object.getImage());
            // The three large background images keep their layout padding, while button images are
            // inset so the artwork sits inside the button area.
            if (object.getName().equals("theme_bg_iv") ||
                    object.getName().equals("ch_updown_background") ||
                    object.getName().equals("vol_updown_back")
            ) {
                // background images keep their padding
            } else {
                // The four arrow keys get a larger inset (_20sdp) than the other buttons (_7sdp).
                // getDimension returns pixels as a float, which is truncated to int.
                if (object.getName().equals("button_up") ||
                        object.getName().equals("button_right") ||
                        object.getName().equals("button_down") ||
                        object.getName().equals("button_left")
                ) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }


    /**
     * Builds the view only on the first call; later calls return the cached rootView without
     * running initViews again. context is still refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {

            // Inflated with attachToRoot false, because the fragment manager adds the returned
            // view to the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();


            // Created after initViews, which is safe because the code table and listeners only
            // reach irTransmitter when a button is tapped.
            irTransmitter = IrEmitter.create(context);


            // Any failure while querying the emitter's carrier ranges is swallowed, so view
            // creation still returns rootView.
            try {
                boolean hasEmmiter = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencyRanges = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : carrierFrequencyRanges) {
                        int min = carrierFrequencyRange.getMinFrequency();
                        int max = carrierFrequencyRange.getMaxFrequency();


                    }

                }
            } catch (Exception e) {
            }

        }
        // On repeat calls this is the same view object created on the first call, with its
        // listeners and theme already in place.
        return rootView;
    }


    /**
     * Converts a space-separated hex code into the decimal string sendIrCode expects. It drops the
     * first word, turns the second into a frequency in Hz, drops the next two words, and
     * multiplies every remaining hex value by 26. Any parse error returns the input unchanged.
     */
    protected String parseIrCode(String hex) {
        try {
            String prontoCode = hex;
            // Splitting on a single space means a double space produces an empty token. parseInt
            // then throws, and the method returns the raw input.
            String[] numbersHex = prontoCode.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // cannot have elements removed.
            List<String> numbersIntegers = new ArrayList<String>(Arrays.asList(numbersHex));

            // drop the format word
            numbersIntegers.remove(0);

            // carrier frequency code, converted to Hz
            int Carrierfrequency = Integer.parseInt(numbersIntegers.remove(0), 16);
            // Worked example: a frequency word of hex 0064 is 100, 100 × 0.241246 = 24.1246,
            // 1000000 / 24.1246 ≈ 41451.6, and the int cast truncates this to 41451. A frequency
            // word of 0000 makes the divisor zero; in double arithmetic that gives Infinity, which
            // the cast clamps to Integer.MAX_VALUE instead of throwing.
            int frequency = (int) (1000000 / ((double) Carrierfrequency * 0.241246));

            // drop the two burst pair counts
            numbersIntegers.remove(0);
            // After these removals, the list holds only duration words. Their counts are not
            // checked against the list length, so every remaining word is converted.
            numbersIntegers.remove(0);

            // each unit is counted as 26 microseconds
            for (int i = 0; i < numbersIntegers.size(); i++)
                numbersIntegers.set(i, Integer.toString((Integer.parseInt(numbersIntegers.get(i), 16))
                        * 26));

            // put the frequency first
            numbersIntegers.add(0, Integer.toString(frequency));
            // Each element, including the last, is followed by a comma. The result therefore ends
            // in a comma, which sendIrCode's split ignores.
            String converted = "";
            for (String s : numbersIntegers) {
                converted += s + ",";

            }
            return converted;
        } catch (Exception e) {
            // Returning the original hex keeps the table entry non-null. Transmitting it later
            // fails in parseInt and shows the error toast.
            return hex;
        }
    }

    /**
     * Haptic feedback is given for every press, even when sending failed or no emitter exists,
     * because the vibration follows the send whatever its outcome.
     */
    public void pressKey(int viewId) {
        try {
            // sendIrCode already catches its own exceptions. This outer catch only adds a guard,
            // so the vibration below still runs.
            sendIrCode(viewId);
        } catch (Exception e) {
        }
        // Vibration lasts 100 ms. From API 26, the VibrationEffect form with default amplitude is
        // used; older versions use the duration-only call.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR case passes the same id it matched. To add a button, register its id here, put
        // its code in irCodes, and set its listener in initViews.
        switch (view.getId()) {


///////////////////////////////////////////////


            case R.id.power:
                // An id that is matched here but missing from irCodes ends in the error toast from
                // sendIrCode.
                pressKey(R.id.power);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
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

            case R.id.button_right:
                pressKey(R.id.button_right);

                break;

            case R.id.button_down:
                pressKey(R.id.button_down);

                break;

            case R.id.button_left:
                pressKey(R.id.button_left);

                break;

            case R.id.button_ok:
                pressKey(R.id.button_ok);

                break;

            case R.id.btn_av:

                pressKey(R.id.btn_av);

                break;
            case R.id.index:
                pressKey(R.id.index);


                break;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);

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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);

                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);

                break;
            // This case toggles panels and sends no IR code. isShown is true only if the panel and
            // all its ancestors are visible, so a hidden parent also leads to the else branch.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields read from another class. Any
                        // failure starting them is swallowed so the visibility change still
                        // completes. In this branch, numbersLayout is made visible after the try.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Here both visibilities are set before the animations start, the reverse of
                    // the branch above.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;

            // Views with other ids, such as the hidden top layout's contents, do nothing when
            // tapped.
            default:

                break;

        }

    }
}
