/*
 * Shows a button-based TV remote and turns each tap into an infrared transmission. onCreateView
 * inflates the layout once and keeps it in rootView, and initViews, called on that first
 * inflation, binds the buttons and fills irCodes with comma-separated strings that buildIrCode
 * derives from hex code strings. It then creates irTransmitter. A tap goes through onClick to
 * sendKey, which calls transmitCode to split the stored string into a frequency and a pattern for
 * irTransmitter, then vibrates the phone. The numpad button sends nothing; it swaps which of two
 * button panels is visible. If a theme folder is stored in preferences, applyTheme replaces button
 * images with PNG files from app storage before the buttons are wired.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * Acts as its own click listener, so every button reaches the one onClick switch rather than
 * having separate listeners.
 */
public class HaierRemoteFragment28 extends Fragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls: once set, later calls return the same view without inflating
     * again or rebuilding irCodes.
     */
    View rootView;
    /**
     * Refreshed from getContext() on every onCreateView call, and used for preferences, file
     * paths, toasts and the vibrator service.
     */
    Context context;
    /**
     * Shown by transmitCode whenever the device reports no IR emitter, in place of sending
     * anything.
     */
    ExitDialog unsupportedNotifier;
    /**
     * Assigned in onCreateView after initViews returns, so no click can reach transmitCode before
     * it is set.
     */
    IrEmitter irTransmitter;

    /**
     * Hidden unconditionally during initViews; nothing else in this class shows it again.
     */
    LinearLayout topLayout;
    /**
     * Together with numbersLayout, one of two panels that the numpad button toggles so that only
     * one is visible at a time.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    /**
     * Raw SparseArray mapping a button's view id to the string buildIrCode produced for it;
     * transmitCode converts the looked-up value with String.valueOf.
     */
    SparseArray irCodes;


    /**
     * Each ImageView below is looked up by id in initViews and given this fragment as its click
     * listener; the id it carries is also the key into irCodes.
     */
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView oneButton;
    ImageView twoButton;
    ImageView threeButton;
    ImageView fourButton;
    ImageView fiveButton;
    ImageView sixButton;
    ImageView sevenButton;
    ImageView eightButton;
    ImageView nineButton;
    ImageView zeroButton;
    ImageView upButton;
    ImageView leftButton;
    ImageView rightButton;
    ImageView downButton;
    ImageView okButton;
    ImageView menuButton;

    ImageView redButton;
    ImageView greenButton;
    /**
     * The only wired button with no irCodes entry; onClick treats it as a panel switch instead of
     * a key.
     */
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Needs rootView and context set beforehand, which onCreateView does. It first applies any
     * theme, then binds views, then builds codes, and finally attaches listeners.
     */
    private void initViews() {

        // Built here once per inflated view and reused for every later press that finds no
        // emitter.
        unsupportedNotifier = new ExitDialog(getActivity());


        // Reads the stored theme folder name with "default" as the fallback, so a missing
        // preference and an explicit "default" both leave the layout's own images untouched.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default", context).equals("default")) {
            applyTheme();
        }

        powerButton=rootView.findViewById(R.id.power);
        volDownButton=rootView.findViewById(R.id.voldown);
        volUpButton=rootView.findViewById(R.id.volup);
        chanelUpButton=rootView.findViewById(R.id.chanel_up);
        chanelDownButton=rootView.findViewById(R.id.chanel_down);
        muteButton=rootView.findViewById(R.id.mute);
        avButton=rootView.findViewById(R.id.btn_av);
        chanelListButton=rootView.findViewById(R.id.chanel_list);
        indexButton=rootView.findViewById(R.id.index);

        oneButton=rootView.findViewById(R.id.btn_one);
        twoButton=rootView.findViewById(R.id.btn_two);
        threeButton=rootView.findViewById(R.id.btn_three);
        fourButton=rootView.findViewById(R.id.btn_four);
        fiveButton=rootView.findViewById(R.id.btn_five);
        sixButton=rootView.findViewById(R.id.btn_six);
        sevenButton=rootView.findViewById(R.id.btn_seven);
        eightButton=rootView.findViewById(R.id.btn_eight);
        nineButton=rootView.findViewById(R.id.btn_nine);
        zeroButton=rootView.findViewById(R.id.btn_zero);
        topLayout=rootView.findViewById(R.id.md_top_layout);
        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);

        upButton=rootView.findViewById(R.id.button_up);
        leftButton=rootView.findViewById(R.id.button_left);
        rightButton=rootView.findViewById(R.id.button_right);
        downButton=rootView.findViewById(R.id.button_down);
        okButton=rootView.findViewById(R.id.button_ok);
        menuButton=rootView.findViewById(R.id.menu);
        redButton=rootView.findViewById(R.id.r_buttton);
        greenButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yellowButton=rootView.findViewById(R.id.y_buttton);
        blueButton=rootView.findViewById(R.id.b_buttton);

        // Hidden before any listener is attached, so this panel never appears on this remote.
        topLayout.setVisibility(View.GONE);

        // A fresh map per inflation; because each entry is converted here, a press only has to
        // split a prepared string.
        irCodes = new SparseArray();

        // Each entry stores buildIrCode's output, not the hex text. If conversion throws,
        // buildIrCode hands back the hex text unchanged, and that entry then fails when parsed in
        // transmitCode and shows the error toast on each press.
        irCodes.put(
                R.id.voldown,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.volup,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.chanel_up,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.chanel_down,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.mute,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.btn_av,
                buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94")
        );
        irCodes.put(
                R.id.chanel_list,
                buildIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F")
        );
        irCodes.put(
                R.id.index,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 067B 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_one,
                buildIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067B 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_two,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4B")
        );

        irCodes.put(
                R.id.btn_three,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_four,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067B 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_five,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_six,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_seven,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_eight,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_nine,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );

        irCodes.put(
                R.id.btn_zero,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );


        irCodes.put(
                R.id.power,
                buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94")
        );
        irCodes.put(
                R.id.menu,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4B")
        );


        // These four entries differ from the rest in their third and fourth fields, but
        // buildIrCode discards both fields, so only the second field and the values after the
        // fourth affect what is sent.
        irCodes.put(
                R.id.r_buttton,
                buildIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB")
        );
        irCodes.put(
                R.id.g_buttton,
                buildIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC")
        );
        irCodes.put(
                R.id.y_buttton,
                buildIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC")
        );
        irCodes.put(
                R.id.b_buttton,
                buildIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED")
        );

        irCodes.put(
                R.id.button_up,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.button_left,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.button_right,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.button_down,
                buildIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067B 0155 0055 0015 0E4A")
        );
        irCodes.put(
                R.id.button_ok,
                buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 067B 0155 0055 0015 0E4A")
        );


        // Every button, including numpad, ends up in onClick. A new button needs a field and
        // lookup here, an irCodes entry if it sends a code, and a case in onClick.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);


    }




    /**
     * Looks up the prepared string for a view id, splits it into a carrier value and a pattern,
     * and hands both to irTransmitter. Every failure ends in a toast or the unsupported dialog, so
     * nothing propagates to sendKey.
     */
    private void transmitCode(int button) {
        try {
            // Checked on every press, not only once at start, so the dialog appears each time on a
            // device without an emitter.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into "null". Parsing
                // that then throws NumberFormatException, which the general catch turns into the
                // toast.
                String irCode = String.valueOf(irCodes.get(button));
                // The trailing comma buildIrCode leaves is dropped by split, so for
                // "41451,416,832," the array is ["41451","416","832"] with no empty last element.
                String[] irCodeArray = irCode.split(",");

                // One slot fewer than the array because element 0 is the frequency; for the
                // example above the pattern is [416, 832].
                int[] pattern = new int[irCodeArray.length - 1];
                for (int i = 0; i < (irCodeArray.length - 1); i++) {
                    pattern[i] = Integer.parseInt(irCodeArray[i + 1]);
                }
                // Element 0 is passed as the carrier frequency, exactly as buildIrCode computed
                // it, with no further scaling here.
                irTransmitter.transmit(
                        Integer.parseInt(irCodeArray[0]),
                        pattern
                );

            } else {
                // No pattern is built or sent on this path; the user only sees the dialog.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();
            }
        } catch (NullPointerException e) {
            // Both catches show the same message, so a null field and a malformed code look
            // identical to the user and neither is logged.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }
    }



    /**
     * Pairs a file name with the view it restyles and loads filesDir/<theme folder>/<name>.png
     * into each view, then pads most views so the new image sits inside its button. It runs before
     * initViews looks up the buttons, and it needs only rootView and context.
     */
    private void applyTheme(){
        // Several entries target background views with an _bg suffix or panel backgrounds rather
        // than the clickable buttons, so the click targets keep their own ids while their
        // backdrops change.
        ArrayList<MD_ThemeModelObject> themeObjects = new ArrayList<>();
        themeObjects.add(new MD_ThemeModelObject("btn_av",((ImageView)rootView.findViewById(R.id.btn_av_bg))));
        themeObjects.add(new MD_ThemeModelObject("power",((ImageView)rootView.findViewById(R.id.power_bg))));
        themeObjects.add(new MD_ThemeModelObject("mute",((ImageView)rootView.findViewById(R.id.mute_bg))));
        themeObjects.add(new MD_ThemeModelObject("ch_updown_background",((ImageView)rootView.findViewById(R.id.ch_updown_background))));
        themeObjects.add(new MD_ThemeModelObject("dpad_background",((ImageView)rootView.findViewById(R.id.dpad_background))));
        themeObjects.add(new MD_ThemeModelObject("button_up",((ImageView)rootView.findViewById(R.id.button_up))));
        themeObjects.add(new MD_ThemeModelObject("button_right",((ImageView)rootView.findViewById(R.id.button_right))));
        themeObjects.add(new MD_ThemeModelObject("button_down",((ImageView)rootView.findViewById(R.id.button_down))));
        themeObjects.add(new MD_ThemeModelObject("button_left",((ImageView)rootView.findViewById(R.id.button_left))));
        themeObjects.add(new MD_ThemeModelObject("button_ok",((ImageView)rootView.findViewById(R.id.button_ok))));
        themeObjects.add(new MD_ThemeModelObject("btn_one",((ImageView)rootView.findViewById(R.id.btn_one))));
        themeObjects.add(new MD_ThemeModelObject("btn_two",((ImageView)rootView.findViewById(R.id.btn_two))));
        themeObjects.add(new MD_ThemeModelObject("btn_three",((ImageView)rootView.findViewById(R.id.btn_three))));
        themeObjects.add(new MD_ThemeModelObject("btn_four",((ImageView)rootView.findViewById(R.id.btn_four))));
        themeObjects.add(new MD_ThemeModelObject("btn_five",((ImageView)rootView.findViewById(R.id.btn_five))));
        themeObjects.add(new MD_ThemeModelObject("btn_six",((ImageView)rootView.findViewById(R.id.btn_six))));
        themeObjects.add(new MD_ThemeModelObject("btn_seven",((ImageView)rootView.findViewById(R.id.btn_seven))));
        themeObjects.add(new MD_ThemeModelObject("btn_eight",((ImageView)rootView.findViewById(R.id.btn_eight))));
        themeObjects.add(new MD_ThemeModelObject("btn_nine",((ImageView)rootView.findViewById(R.id.btn_nine))));
        themeObjects.add(new MD_ThemeModelObject("btn_zero",((ImageView)rootView.findViewById(R.id.btn_zero))));
        themeObjects.add(new MD_ThemeModelObject("vol_updown_back",((ImageView)rootView.findViewById(R.id.vol_updown_back))));
        themeObjects.add(new MD_ThemeModelObject("index",((ImageView)rootView.findViewById(R.id.index_bg))));
        themeObjects.add(new MD_ThemeModelObject("menu",((ImageView)rootView.findViewById(R.id.menu_bg))));
        themeObjects.add(new MD_ThemeModelObject("chanel_list",((ImageView)rootView.findViewById(R.id.chanel_list_bg))));
        themeObjects.add(new MD_ThemeModelObject("r_buttton",((ImageView)rootView.findViewById(R.id.r_buttton_bg))));
        themeObjects.add(new MD_ThemeModelObject("g_buttton",((ImageView)rootView.findViewById(R.id.g_buttton_bg))));
        themeObjects.add(new MD_ThemeModelObject("numpad_buttton",((ImageView)rootView.findViewById(R.id.numpad_buttton_bg))));
        themeObjects.add(new MD_ThemeModelObject("y_buttton",((ImageView)rootView.findViewById(R.id.y_buttton_bg))));
        themeObjects.add(new MD_ThemeModelObject("b_buttton",((ImageView)rootView.findViewById(R.id.b_buttton_bg))));
        themeObjects.add(new MD_ThemeModelObject("theme_bg_iv",((ImageView)rootView.findViewById(R.id.theme_bg_iv))));

        for(MD_ThemeModelObject md_themeModelObject:themeObjects){
            // For a stored folder "blue" and the entry "power", this yields
            // <filesDir>/blue/power.png. The "/" fallback here is never used in practice, because
            // applyTheme only runs when the stored value differs from "default".
            String path = context.getFilesDir()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/", context)+ "/"+md_themeModelObject.getName()+".png";

            File[] files;
            File Path = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/", context));
            files = Path.listFiles();

            for (File f : files != null ? files : new File[0]) {
                Log.d("files",f.getName());
            }

            // Glide is bound to this fragment, so the load is asynchronous and follows the
            // fragment's lifecycle; a missing file leaves the view as Glide's failure handling
            // decides, not as an exception here.
            Glide.with(this)
                    .load(path)
                    .into(md_themeModelObject.getImage());



            // The full-screen background and the two rocker backgrounds keep zero added padding so
            // their images fill the area they cover.
            if(
                    !(md_themeModelObject.getName().equals("theme_bg_iv"))&&
                            !(md_themeModelObject.getName().equals("ch_updown_background"))&&
                            !(md_themeModelObject.getName().equals("vol_updown_back"))
            ){

                // The four arrow images get the larger _20sdp inset on every side; every other
                // padded image gets _7sdp. getDimension returns pixels as a float, which is
                // truncated to int.
                if(
                        (md_themeModelObject.getName().equals("button_up"))||
                                (md_themeModelObject.getName().equals("button_right"))||
                                (md_themeModelObject.getName().equals("button_down"))||
                                (md_themeModelObject.getName().equals("button_left"))
                )
                {md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int)getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));}else{
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }
        }
    }


    /**
     * Inflates and initializes only on the first call; later calls, for example after the
     * fragment's view is recreated, return the cached rootView with its existing listeners and
     * codes.
     */
    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        // Set before initViews because theme loading, preferences and the dialog all rely on
        // context.
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter exists; that ordering holds because initViews only
            // registers listeners and never transmits.
            initViews();


            irTransmitter = IrEmitter.create(context);

            try {
                if (!irTransmitter.hasIrEmitter()) {

                }
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minf = range.getMinFrequency();
                        int maxf = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        // Returns the same view instance every time, whether or not this call inflated it.
        return rootView;
    }

    /**
     * Converts a space-separated hex code into "frequency,value,value,...,". The frequency is
     * computed from the second field, the first, third and fourth fields are dropped, and every
     * remaining field is multiplied by 26. Any exception returns the input unchanged.
     */
    protected String buildIrCode(String rawIrCode) {


        // A short string throws on one of the remove calls, and a non-hex field throws in
        // parseInt; both lead to the unchanged-input return below.
        try {

// разбиваем строчку на части
            List<String> irList = new ArrayList<>(Arrays.asList(rawIrCode.split(" ")));

// нулевой элемент тоже нам не нужен
            irList.remove(0);

// извлекаем частоту тактирования (в hex-формате)
            int centralFreq = Integer.parseInt(irList.remove(0), 16);

// так же не нужны данные что передаются в следующем байте в hex-формате
            irList.remove(0);

// и следующее значение тоже не используем
            irList.remove(0);

// теперь пошло то что нам нужно, переводим в из hex в decimal
            for (int x = 0; x < irList.size(); x++) {
                // Each remaining field is read as hex and scaled by 26; for example "0010" is 16,
                // which becomes "416" and replaces the hex text in the same slot.
                irList.set(x, Integer.toString(Integer.parseInt(irList.get(x), 16)*26));
            }

// добавляем в указанной позиции частоту тактирования
            irList.add(0, Integer.toString((int)(1000000/(centralFreq*0.241246))));

// и заворачиваем получившийся список в строку, с указанием разделитель
            String fullCode="";
            // By this point index 0 holds (int)(1000000 / (second field × 0.241246)). For a
            // hypothetical input "0000 0064 0000 0002 0010 0020", 0x64 = 100, 100 × 0.241246 =
            // 24.1246, and 1000000 / 24.1246 truncates to 41451. The list is then [41451, 416,
            // 832].
            for (String element : irList) {
                // Every element, including the last, gets a comma after it, so the example becomes
                // "41451,416,832,"; transmitCode relies on split discarding that final empty part.
                fullCode += element+",";
            }


            // Successful output always contains commas, which is what transmitCode splits on.
            return fullCode;
        } catch (Exception e) {

        }
        // Only reached through the catch; the returned hex text has no commas, so it later parses
        // as a single field and fails at press time.
        return rawIrCode;
    }

    /**
     * Tries to send the code for a view id, then vibrates no matter what happened, so the user
     * feels a press even with no emitter or a failed send.
     */
    public void sendKey(int t) {
        try{
            // transmitCode already catches everything it throws, so this outer catch sees nothing
            // under normal control flow.
            transmitCode(t);
        }catch (Exception e){

        }

        // Looked up on each press rather than cached, using the context last set in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        //Vibrate for 100 milliseconds
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // API 26 and above need a VibrationEffect; here it is a single 100 ms pulse at the
            // device's default strength.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Older releases only offer the duration-based call, with the same 100 ms length.
            v.vibrate(100);
        }
    }

    /**
     * Each IR case passes the very id it matched, which is the irCodes key; numpad is the only
     * case that does not call sendKey.
     */
    @Override
    public void onClick(View v) {

        // Any clicked view whose id matches no case does nothing.
        switch (v.getId()) {
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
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
            // Switches between the arrow panel and the number panel, making exactly one of them
            // visible after each tap.
            case R.id.numpad_buttton:
                // isShown is also false when an ancestor is hidden, in which case the else branch
                // runs and makes the arrow panel visible.
                if(upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // An exception from the shared fade animations is swallowed, so the visibility
                    // change still completes without them.
                    try{
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception ex){}
                    // Set after the animation block so the number panel appears even if assigning
                    // the fade-in failed.
                    numbersLayout.setVisibility(View.VISIBLE);

                }
                else{
                    // Visibility is set before the animations here, the reverse of the other
                    // branch, so a failed animation still leaves the arrow panel shown and the
                    // numbers hidden.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try{
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

                    }catch (Exception ex){}

                }
                break;
        }
    }
}
