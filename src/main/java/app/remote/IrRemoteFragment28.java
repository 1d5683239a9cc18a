/*
 * Shows an on-screen TV remote whose buttons send infrared patterns through IrEmitter.
 * onCreateView inflates the layout once and calls initViews. initViews may swap in theme images
 * from app storage, looks up the buttons, fills irCodes with each button's view id mapped to a
 * comma-separated pattern from buildIrPattern, and makes the fragment the click listener. A click
 * goes from onClick to pressKey, which calls transmitIr to look up the stored string, split it
 * into a carrier frequency and a duration array and pass them to the emitter, then vibrates for
 * 100 ms. The numpad button instead toggles which of two button panels is visible.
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
 * Fields are filled during the first onCreateView and read later by the click path. Because
 * onCreateView hands back the cached rootView, the lookups, the code table and the listeners stay
 * in place when the view is requested again.
 */
public class IrRemoteFragment28 extends Fragment implements View.OnClickListener{
    /**
     * Assigned from rootView in initViews. Every one of these buttons except btnNumpad has a
     * matching entry in irCodes; btnNumpad only toggles panels.
     */
    ImageView btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, btnPower, btnVolDown, btnVolUp, btnChannelUp, btnChannelDown,
            btnMute, btnAv, btnChannelList, btnIndex, btnUp, btnLeft, btnRight, btnDown, btnOk, btnMenu, btnRed, btnGreen, btnNumpad, btnYellow, btnBlue;

    /**
     * The numpad button shows one of these panels and hides the other. Which one starts visible is
     * set by the inflated layout, not here.
     */
    RelativeLayout layoutUpDown, layoutNumbers;

    /**
     * Raw SparseArray keyed by view id, holding the String built by buildIrPattern for that
     * button. transmitIr reads it back through String.valueOf, so an id with no entry becomes the
     * text "null" and fails to parse there.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView right after initViews; transmitIr checks hasIrEmitter on it before
     * each send and dereferences it without a null check.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated only once; later onCreateView calls return this same view without running initViews
     * again.
     */
    View rootView;
    /**
     * Reassigned from getContext on each onCreateView call and used for preferences, storage
     * paths, toasts and the vibrator.
     */
    Context context;
    /**
     * Shown by transmitIr when the device reports that it has no IR emitter.
     */
    ExitDialog fallbackHandler;
    /**
     * Looked up and immediately hidden in initViews; nothing else in this class shows it again.
     */
    LinearLayout topLayout;


    /**
     * Must run after rootView is inflated, because every lookup and applyThemeImages read views
     * from it. Theme images are applied first, then buttons are looked up, then the code table is
     * filled, and the listeners are attached last. This order means the table is complete before
     * any button can deliver a click.
     */
    private void initViews() {
        // Built from the hosting activity; it is used only when transmitIr finds no emitter.
        fallbackHandler = new ExitDialog(getActivity());

        // Theme images replace the layout's own images only when the stored folder preference
        // differs from "default". An unset preference returns "default", so nothing is replaced in
        // that case either.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
        }

        btnPower = rootView.findViewById(R.id.power);
        btnVolDown = rootView.findViewById(R.id.voldown);
        btnVolUp = rootView.findViewById(R.id.volup);
        btnChannelUp = rootView.findViewById(R.id.chanel_up);
        btnChannelDown = rootView.findViewById(R.id.chanel_down);
        btnMute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        btnChannelList = rootView.findViewById(R.id.chanel_list);
        btnIndex = rootView.findViewById(R.id.index);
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

        this.topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        this.layoutUpDown = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        this.layoutNumbers = (RelativeLayout)rootView.findViewById(R.id.md_numbers_layout);
        btnUp = rootView.findViewById(R.id.button_up);
        btnLeft = rootView.findViewById(R.id.button_left);
        btnRight = rootView.findViewById(R.id.button_right);
        btnDown = rootView.findViewById(R.id.button_down);
        btnOk = rootView.findViewById(R.id.button_ok);
        btnMenu = rootView.findViewById(R.id.menu);
        btnRed = rootView.findViewById(R.id.r_buttton);
        btnGreen = rootView.findViewById(R.id.g_buttton);
        btnNumpad = rootView.findViewById(R.id.numpad_buttton);
        btnYellow = rootView.findViewById(R.id.y_buttton);
        btnBlue = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden for this remote whether or not a theme is active.
        topLayout.setVisibility(View.GONE);

        // Refilled on each initViews call, which happens once per inflated view, so entries never
        // accumulate across calls.
        irCodes = new SparseArray();

        // Add all the IR codes to a SparseArray to map the pressed button to its IR command
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 0015 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 003F 0016 0015 0016 0040 0016 0040 0016 0015 0015 0040 0015 0016 0016 003F 0016 0016 0016 0016 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0040 0015 0041 0015 05FD 0156 0056 0016 05FD"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0016 0016 0016 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 05FD 0156 0056 0016 05FD"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 05F7 0157 0055 0015 05F7"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0015 0016 0016 0015 0016 0040 0016 0015 0015 0041 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0015 0016 0015 0016 0016 0015 0016 0016 0015 0041 0015 0015 0016 0015 0016 0016 0015 0040 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FB 0157 0056 0015 05FB"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0016 0016 003F 0016 0016 0016 0040 0016 003F 0016 0040 0016 003F 0016 0015 0015 0040 0015 0016 0016 003F 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0041 0015 0015 0016 0016 0016 0040 0016 0040 0016 003F 0016 0040 0016 05FA 0156 0056 0015 0E4B"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0054 0016 05F9"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0017 0015 0016 0016 0015 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0015 0015 0016 0016 0016 0016 0015 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05FC 0156 0056 0015 0E4E"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0015 0015 0016 0016 0016 0015 0015 0041 0015 0017 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0015 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05FC 0157 0056 0015 05FC"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0158 00AC 0016 0015 0015 0016 0016 0016 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0017 0015 0016 0016 0016 0016 0040 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05FC 0157 0056 0016 05FC"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0016 0016 0015 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0015 0015 0017 0015 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 05FC 0156 0056 0016 05FC"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0157 00AD 0015 0016 0016 0015 0016 0015 0015 0016 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0016 0016 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 05FE 0156 0056 0016 05FE"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0016 0015 0016 0016 0040 0016 0016 0016 0015 0015 0017 0015 0015 0016 0016 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FE 0157 0056 0016 05FE"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0015 0041 0015 0015 0016 0016 0016 0016 0015 0016 0016 0016 0016 0015 0015 0041 0015 0017 0015 0041 0015 0041 0015 0040 0016 0040 0016 0040 0016 05FC 0158 0056 0016 05FC"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0015 0041 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0016 0016 003F 0016 0015 0016 003F 0016 05FA 0156 0055 0015 0E4B"));
        // buildIrPattern handles these shorter strings in the same way. It drops the same leading
        // words whatever they hold and scales every word that remains into a duration.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));

        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0016 0016 003F 0016 0040 0016 0040 0016 003F 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0015 0015 0041 0015 0041 0015 0040 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 05FA 0157 0056 0015 05FA"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 05FA 0157 0056 0015 05FA"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 003F 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0015 0016 0015 0016 0040 0015 0040 0015 0041 0015 0016 0015 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 05FB 0157 0056 0015 05FB"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));


        // Every button is handled by this fragment's onClick
        btnPower.setOnClickListener(this);
        btnVolDown.setOnClickListener(this);
        btnVolUp.setOnClickListener(this);
        btnChannelUp.setOnClickListener(this);
        btnChannelDown.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        btnChannelList.setOnClickListener(this);
        btnIndex.setOnClickListener(this);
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
        btnUp.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnNumpad.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
    }

    /**
     * Looks up the stored pattern for id and sends it. The string is split on commas: element 0 is
     * the carrier frequency and the rest become the durations. For "41451,260,520," irValues is
     * [41451, 260, 520], because split drops the trailing empty piece, and the emitter receives
     * 41451 with {260, 520}.
     */
    private void transmitIr(int id) {
        try {
            // Without an emitter nothing is parsed; the fallback dialog appears instead and the
            // method returns normally.
            if(irTransmitter.hasIrEmitter()) {
                // A missing id turns into the string "null" here, which then fails parseInt below
                // and ends in the catch with a toast.
                String[] irValues = String.valueOf(irCodes.get(id)).split(",");

                // The array is one slot shorter than irValues because index 0 holds the frequency;
                // the loop shifts each later value down by one index.
                int[] pattern = new int[irValues.length-1];
                for(int i=0;i<pattern.length;i++) {
                    pattern[i] = Integer.parseInt(irValues[i+1]);
                }

                // If buildIrPattern could not convert the code, the stored string still contains
                // spaces and no commas. This parse then throws, and the user sees the error toast
                // instead of a transmission.
                int hz = Integer.parseInt(irValues[0]);

                irTransmitter.transmit(hz,pattern);
            } else {
                Log.e("LOG", "not supported options");
                fallbackHandler.show();
            }

        } catch (NullPointerException e) {
            // Exceptions from the lookup, the parsing or the transmit call end here with the same
            // long toast, so none of them reach pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Replaces button and background images with PNG files from the chosen theme folder under the
     * app's files directory. Each name paired with a view becomes a file name: with folder "blue",
     * the name "power" loads <filesDir>/blue/power.png into the power background view. It is
     * called from initViews before the button fields are assigned, so it works on views looked up
     * here rather than on those fields.
     */
    private void applyThemeImages() {
        // Each entry pairs a theme file name with the view it fills. Several names point at a
        // separate background view (ids ending in _bg) rather than at the clickable button itself.
        ArrayList<MD_ThemeModelObject> objectArrayList = new ArrayList<>();

        objectArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        objectArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        objectArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));

        objectArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        objectArrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));

        objectArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        objectArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        objectArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        objectArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        objectArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));

        objectArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        objectArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        objectArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        objectArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        objectArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        objectArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        objectArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        objectArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        objectArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        objectArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));

        objectArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));

        objectArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        objectArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));

        objectArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        objectArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        objectArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        objectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // Each pass builds the path, starts the image load and then sets padding for one entry;
        // passes share no state apart from the list.
        for (MD_ThemeModelObject md_themeModelObject : objectArrayList) {

            // The folder is read again with "/" as fallback. This method only runs after initViews
            // found a stored value other than "default", so the fallback does not apply on that
            // path.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";
            // Lists the theme folder only to log each file name. The load below uses path whether
            // or not a matching file appears in this listing.
            File f2 = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = f2.listFiles();

            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle; the target is the view paired with the current name.
            Glide.with(this).load(path).into(md_themeModelObject.getImage());

            // The three full-area backgrounds keep the padding from the layout. Every other entry
            // gets equal padding on all four sides so the themed image sits inside the button's
            // area.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back"))
            {
                // The four arrow keys get the larger _20sdp inset; all other padded entries,
                // button_ok included, get _7sdp.
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {


                    // getDimension returns pixels as a float, and the int cast drops the
                    // fractional part.
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {

                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }


        }
    }
    /**
     * Returns the cached view when one exists, so initViews and the emitter setup run only on the
     * first call for this fragment instance. On the first call it inflates the layout, wires the
     * buttons and creates the emitter before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before the early return, so the click path uses the current context even when the
        // old view is reused.
        context = getContext();
        if( rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
        // initViews reads rootView and context, and both are set just above this call.
        initViews();

        // transmitIr dereferences this field without a check, so it has to exist before any click.
        // Creating it here, before rootView is returned, makes it available by the time a click
        // can arrive.
        irTransmitter = IrEmitter.create(context);

        try {
            boolean ret = irTransmitter.hasIrEmitter();
            if (irTransmitter.hasIrEmitter()) {
                ConsumerIrManager.CarrierFrequencyRange[] arr = irTransmitter.getCarrierFrequencies();
                for (ConsumerIrManager.CarrierFrequencyRange item : arr) {
                    item.getMinFrequency();
                    item.getMaxFrequency();
                }
            }
        }
        catch (Exception e){}

        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it can't be parsed
    protected String buildIrPattern(String irCode){

        // Starts as the input, so any parse failure below returns the raw code unchanged.
        String pattern = irCode;

        try {

            // Words are split on single spaces. An extra space creates an empty word, and if that
            // word reaches parseInt it throws, so the input comes back unchanged.
            String[] temp = irCode.split(" ");
            List<String> validParts = new ArrayList<>();

            validParts = new ArrayList<String>(Arrays.asList(temp));
            // The first word is discarded without being read.
            validParts.remove(0);

            String str;

            // The second word is parsed as hex for the frequency calculation; for example, 0064
            // gives hz = 100.
            int hz = Integer.parseInt(validParts.remove(0), 16);
            // The third and fourth words are dropped unread, so the list now holds only the words
            // that become durations.
            validParts.remove(0);
            validParts.remove(0);

            for (int i = 0; i < validParts.size(); i++) {
                str = validParts.get(i);
                // Each remaining hex word is multiplied by 26; for example, 000A becomes 10 × 26 =
                // 260 and 0014 becomes 520.
                validParts.set(i, Integer.toString(Integer.parseInt(str, 16) * 26));
            }

            // The frequency is placed first: 1000000 / (hz × 0.241246), truncated. For hz = 100
            // that is 1000000 / 24.1246 ≈ 41451.46, stored as 41451. An hz of 0 divides by 0.0 and
            // gives Infinity, which the int cast turns into Integer.MAX_VALUE rather than
            // throwing.
            validParts.add(0, Integer.toString((int) (1000000 / (hz * 0.241246))));

            // A comma is appended after every item, so the result ends in a trailing comma, as in
            // "41451,260,520,". The split in transmitIr discards that empty last piece.
            pattern = "";
            for (String s : validParts) {
                pattern = pattern + s + ",";
            }
        }
        catch (Exception e){}

        return pattern;

    }

    /**
     * Sends the code for id, then vibrates for 100 ms. The vibration happens whether or not the
     * send worked, because transmitIr handles its own errors and anything else is swallowed here.
     * The id must be a key of irCodes for a transmission to happen.
     */
    public void pressKey(int id) {
        try{
            transmitIr(id);
        }
        catch (Exception e){}

        // The vibrator is fetched on every press from the context saved in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The createOneShot API exists only from SDK
            // 26, so older devices use the deprecated duration-only call.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each IR case passes the clicked view's own id to pressKey, so the switch acts as a filter:
     * ids without a case do nothing. The numpad case toggles between the two panels instead of
     * transmitting.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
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

            case R.id.numpad_buttton:

                // isShown is false when the panel or any ancestor is not visible, so a hidden
                // parent also sends control to the else branch.
                if(layoutUpDown.isShown()) {
                    this.layoutUpDown.setVisibility(View.GONE);

                    try {

                        // The animations come from static fields of MD_Select_tv_Brands. The try
                        // lets the panel swap finish even if starting them throws.
                        this.layoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        this.layoutNumbers.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {}

                    // Set after the try, so the numbers panel appears even when the animation
                    // calls fail.
                    this.layoutNumbers.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities change before the animation attempt, so the swap holds
                    // even if animating throws.
                    this.layoutUpDown.setVisibility(View.VISIBLE);
                    this.layoutNumbers.setVisibility(View.GONE);

                    try {

                        this.layoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        this.layoutNumbers.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {}
                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            default:
                break;
        }
    }
}
