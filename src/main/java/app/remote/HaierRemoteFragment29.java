/*
 * Runs one TV remote screen. It maps each button's view id to an infrared pattern and sends that
 * pattern through IrEmitter when the button is tapped. onCreateView inflates and caches the view.
 * It then calls bindViews, which finds the buttons, may reskin them from PNG files via applyTheme,
 * fills irCodes by passing each hex code through parseIrCode, and registers the fragment as click
 * listener. A tap goes onClick → pressKey → sendIrCode, which splits the stored comma-separated
 * string back into a carrier value and a duration array; pressKey then vibrates. The numpad button
 * instead swaps which button panel is visible, and all click handling relies on fields that
 * onCreateView sets first.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Serves as its own OnClickListener, so one switch in onClick handles every button registered in
 * bindViews.
 */
public class HaierRemoteFragment29 extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept. Later onCreateView calls return this same view instead of inflating
     * again, so bindViews and the irCodes setup run only the first time.
     */
    View rootView;
    Context context;
    ExitDialog unsupportedHelper;
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by button view id. Each value is the string parseIrCode returned for
     * that button, read back as an Object in sendIrCode; the numpad button has no entry.
     */
    SparseArray irCodes;
    //For Buttons
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton, oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton,
            menuButton, numpadButton, leftButton, rightButton, upButton, downButton, okButton, redButton, greenButton, yellowButton, blueButton;

    /**
     * The two panels swapped by the numpad button; onClick keeps one VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;
    LinearLayout topLayout;

    /**
     * Must run after rootView and context are set, because applyTheme, AppPrefs and every lookup
     * read them; onCreateView calls it right after inflating.
     */
    private void bindViews() {
        // Built here, before irTransmitter exists; sendIrCode shows it when the device reports no
        // emitter.
        unsupportedHelper = new ExitDialog(getActivity());
        // A theme is applied only when the stored folder name is not "default", which is also the
        // fallback when nothing is stored, so by default the layout keeps its own drawables.
        // applyTheme does its own lookups, so calling it before the fields below are assigned is
        // fine.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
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
        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);

        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // The top bar of the inflated layout is hidden on this remote.
        topLayout.setVisibility(View.GONE);

        // Each key below is the view id that the matching button reports in onClick, so the id
        // doubles as the lookup key. A button whose id is absent here yields the text "null" in
        // sendIrCode and ends in the error toast.
        irCodes = new SparseArray<>();

        // Each code is converted once at bind time, not on every press. If parseIrCode cannot
        // parse a string it stores the raw input, which later fails to parse in sendIrCode and
        // shows the error toast.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AC 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F4 0156 0055 0016 06F4"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));

        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));


        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AC 0016 0040 0016 0015 0015 0016 0016 0016 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 003F 0016 0016 0015 0016 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E47"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));

        // Every button, numpad included, routes to onClick on this fragment. A new button needs a
        // line here, a case in onClick and, if it transmits, an irCodes entry.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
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
     * Reached only through pressKey with a view id. The stored value must be the carrier followed
     * by durations, separated by commas, as parseIrCode builds it.
     */
    private void sendIrCode(int IrCodeKey) {
        try {
            // When no emitter is reported, nothing is parsed and the ExitDialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // The raw SparseArray returns an Object, so String.valueOf turns a missing entry
                // into the text "null" rather than throwing here.
                String s = String.valueOf(irCodes.get(IrCodeKey));
                // split drops the trailing empty item left by parseIrCode's final comma. For
                // example, "41451,572,416," gives c = ["41451","572","416"].
                String[] c = s.split(",");
                // The first item is the carrier, so the pattern is one shorter than c. In the
                // example ca becomes [572,416], and 41451 is passed as the frequency.
                int[] ca = new int[c.length - 1];
                for (int i = 0; i < ca.length; i++) {
                    ca[i] = Integer.parseInt(c[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(c[0]), ca);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedHelper.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reskins the remote from PNG files in the app's files directory, inside the folder named by
     * theme_pref_folder. Each entry pairs a file base name with the view that receives it. Several
     * names differ from the view id, such as "power" going into power_bg, so each name must match
     * a file, not an id.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        // For every entry the path is filesDir/<folder>/<name>.png; with folder "blue" and name
        // "mute" it ends in /blue/mute.png.
        for (MD_ThemeModelObject o : list) {
            String path = context.getFilesDir() + "/" +
                    AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
                    + "/" + o.getName() + ".png";
            File folder = new File(context.getFilesDir().toString() + "/" +
                    AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // The folder listing is only logged, once per entry, and does not affect what is
            // loaded. listFiles returns null when the folder does not exist, hence the null check.
            File[] files1 = folder.listFiles();
            if (files1 != null) for (File f : files1) {
                Log.d("files", f.getName());
            }
            // Glide loads the file asynchronously, and the request is tied to this fragment's
            // lifecycle through with(this).
            Glide.with(this).load(path).into(o.getImage());
            // The full-screen background and the two rocker backgrounds keep the layout's padding;
            // every other themed view is padded below.
            if (!o.getName().equals("theme_bg_iv") && !o.getName().equals("ch_updown_background") && !o.getName().equals("vol_updown_back")) {
                // The four arrow keys get the larger _20sdp inset on each side, and the remaining
                // buttons get _7sdp. getDimension returns pixels as a float, which the cast
                // truncates.
                if (o.getName().equals("button_up") || o.getName().equals("button_right") || o.getName().equals("button_down") || o.getName().equals("button_left")) {
                    o.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    o.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and binds only when no view is cached, so coming back to this fragment reuses the
     * same buttons, listeners and codes.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every call and set before bindViews, because applyTheme, AppPrefs, the
        // toasts and the vibrator all read it.
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();

            // Created after bindViews has run; sendIrCode reads it on each click.
            irTransmitter = IrEmitter.create(context);

            // Any exception while querying the emitter or its carrier ranges is swallowed, so the
            // view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] irFreqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange irFreq : irFreqs) {
                        int min = irFreq.getMinFrequency();
                        int max = irFreq.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }

    // Converts a Pronto hex code into "carrier,duration,duration,..." form; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String input) {
        // Starting from the input means any exception below returns the raw string unchanged.
        String irCodeString = input;

        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
            // on remove. Words must be separated by single spaces, since a double space produces
            // an empty item that makes parseInt throw.
            List<String> items = new ArrayList<String>(Arrays.asList(input.split(" ")));

            items.remove(0);
            // The second word, read as hex, is the frequency value used for the carrier below; the
            // first word was dropped unread.
            int frequency = Integer.parseInt(items.remove(0), 16); //Frequency

            // The third and fourth words are discarded as well, and every word left is treated as
            // a duration.
            items.remove(0);

            items.remove(0);

            // Each remaining hex word is replaced in place by its decimal value times 26; for
            // example "0010" is 16, which becomes 416. Integer arithmetic is used, so the double
            // cast adds nothing.
            for (int i = 0; i < items.size(); i++) {
                String s = items.get(i);
                int d = Integer.parseInt(s, 16);
                double v = (d * 26);

                int new_int = (int) v;

                items.set(i, Integer.toString(new_int));
            }

            // The carrier is 1000000 divided by (frequency × 0.241246) in double arithmetic, then
            // truncated. A frequency word of 0064 (100) gives about 41451.46, stored as 41451. A
            // frequency of 0 gives Infinity, which the cast turns into Integer.MAX_VALUE rather
            // than throwing.
            double main_cycle = (1000000 / (frequency * 0.241246));

            // Inserted at index 0 because sendIrCode reads the first comma-separated item as the
            // carrier.
            items.add(0, Integer.toString((int) main_cycle));

            // Every item, the last one included, gets a trailing comma, as in "41451,416,";
            // sendIrCode relies on split dropping that final empty item.
            StringBuilder sb = new StringBuilder();
            for (String s : items) {
                sb.append(s);
                sb.append(",");
            }
            irCodeString = sb.toString();


        } catch (Exception e) {
        }

        return irCodeString;
    }

    /**
     * Takes a view id, which is the irCodes key, not a code string. sendIrCode already catches its
     * own exceptions, and vibration follows every call whether or not anything was sent.
     */
    public void pressKey(int IrCode) {
        try {
            sendIrCode(IrCode);

        } catch (Exception e) {
        }
        // Vibrates for 100 ms. API 26 and later use a one-shot VibrationEffect at default
        // amplitude, and older versions use the duration-only vibrate call.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR case passes its own view id as the irCodes key, so the case label and the
        // argument must stay the same id.
        switch (view.getId()) {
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
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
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
            // The numpad button transmits nothing; it swaps the direction-key panel and the number
            // panel.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all of its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Exceptions from the shared animations are swallowed. In this branch
                    // numbersLayout is made visible after the try, so the swap completes either
                    // way.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animation calls, so the swap happens even if
                    // they throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
