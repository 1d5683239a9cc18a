/*
 * Shows an on-screen TV remote and sends infrared codes when its buttons are tapped. onCreateView
 * inflates the layout once and calls initViews. initViews can restyle buttons with theme images
 * from app storage, binds the buttons, and fills a SparseArray that maps each button id to a
 * comma-separated pattern built by buildIrPattern from a Pronto hex string. A tap goes through
 * onClick to pressKey, which calls transmitIrCode to look up that pattern, split it into a carrier
 * frequency and durations, and pass them to the IrEmitter; pressKey then vibrates. The numpad
 * button instead swaps which of two panels is visible. rootView and context must be set before
 * initViews runs, and irEmitter must exist before a tap is handled.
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

/**
 * A single instance is the click listener for every bound remote button, so all taps go through
 * onClick. Its fields are filled by onCreateView and initViews and stay set for the life of the
 * fragment, because rootView is built once and reused.
 */
public class HaierRemoteFragment53 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() at the start of every onCreateView call. Used for preferences, theme
     * file paths, toasts and the vibrator service.
     */
    Context context;
    /**
     * Created in onCreateView right after initViews. transmitIrCode dereferences it on each tap,
     * so it must be set before any button can be clicked; a view only exists once onCreateView has
     * run, so that holds.
     */
    IrEmitter irEmitter;
    /**
     * Shown by transmitIrCode when the device reports no IR emitter, instead of attempting a
     * transmission.
     */
    ExitDialog exitDialog;
    View rootView;
    /**
     * Raw SparseArray keyed by view id. Each value is the String returned by buildIrPattern, for
     * example "41451,416,832,". Because the array is raw, get returns Object, and a missing key
     * returns null.
     */
    SparseArray irCodes;
    /**
     * Each of these is looked up in initViews and given this fragment as its click listener; none
     * is read outside initViews.
     */
    ImageView powerOffPressBtn, volDownPressBtn, volUpPressBtn, channelUpPressBtn, channelDownPressBtn, mutePressBtn, powerPressBtn, onePressBtn, twoPressBtn, threePressBtn, fourPressBtn, fivePressBtn, sixPressBtn, sevenPressBtn, eightPressBtn, ninePressBtn, zeroPressBtn, upPressBtn, leftPressBtn, rightPressBtn, downPressBtn, okPressBtn, menuPressBtn, redPressBtn, greenPressBtn, nmpdPressBtn, yellowPressBtn, bluePressBtn, avPressBtn, chncllstPressBtn, indxPressBtn;
    /**
     * The two panels that the numpad button swaps in onClick; each toggle makes one visible and
     * hides the other.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Hidden in initViews and not shown again anywhere in this class.
     */
    LinearLayout topLayout;

    /**
     * Needs rootView and context to be set already, because the theme check, applyThemeImages and
     * every findViewById read them; onCreateView assigns both before calling this. It runs once
     * per fragment instance, since onCreateView only calls it while rootView is still null.
     */
    private void initViews() {
        exitDialog = new ExitDialog(getActivity());
        // The stored theme folder name. "default", which is also returned when nothing is stored,
        // keeps the images from the layout. Any other value names a subfolder of the app's files
        // directory from which applyThemeImages loads PNG files.
        String string = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!string.equals("default")) {
            // Theming runs before the button fields are assigned. This is fine because
            // applyThemeImages looks up its own views through rootView.
            applyThemeImages();
        }
        powerPressBtn = (ImageView) rootView.findViewById(R.id.power);
        powerOffPressBtn = (ImageView) rootView.findViewById(R.id.power_off);
        volDownPressBtn = (ImageView) rootView.findViewById(R.id.voldown);
        volUpPressBtn = (ImageView) rootView.findViewById(R.id.volup);
        channelUpPressBtn = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownPressBtn = (ImageView) rootView.findViewById(R.id.chanel_down);
        mutePressBtn = (ImageView) rootView.findViewById(R.id.mute);
        avPressBtn = (ImageView) rootView.findViewById(R.id.btn_av);
        // These two lookups rely on the generic findViewById to infer ImageView from the field
        // type instead of casting explicitly.
        chncllstPressBtn = rootView.findViewById(R.id.chanel_list);
        indxPressBtn = rootView.findViewById(R.id.index);
        onePressBtn = (ImageView) rootView.findViewById(R.id.btn_one);
        twoPressBtn = (ImageView) rootView.findViewById(R.id.btn_two);
        threePressBtn = (ImageView) rootView.findViewById(R.id.btn_three);
        fourPressBtn = (ImageView) rootView.findViewById(R.id.btn_four);
        fivePressBtn = (ImageView) rootView.findViewById(R.id.btn_five);
        sixPressBtn = (ImageView) rootView.findViewById(R.id.btn_six);
        sevenPressBtn = (ImageView) rootView.findViewById(R.id.btn_seven);
        eightPressBtn = (ImageView) rootView.findViewById(R.id.btn_eight);
        ninePressBtn = (ImageView) rootView.findViewById(R.id.btn_nine);
        zeroPressBtn = (ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        upPressBtn = (ImageView) rootView.findViewById(R.id.button_up);
        leftPressBtn = (ImageView) rootView.findViewById(R.id.button_left);
        rightPressBtn = (ImageView) rootView.findViewById(R.id.button_right);
        downPressBtn = (ImageView) rootView.findViewById(R.id.button_down);
        okPressBtn = (ImageView) rootView.findViewById(R.id.button_ok);
        menuPressBtn = (ImageView) rootView.findViewById(R.id.menu);
        redPressBtn = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenPressBtn = (ImageView) rootView.findViewById(R.id.g_buttton);
        nmpdPressBtn = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowPressBtn = (ImageView) rootView.findViewById(R.id.y_buttton);
        bluePressBtn = (ImageView) rootView.findViewById(R.id.b_buttton);
        topLayout.setVisibility(View.GONE);
        // Each pattern is converted once here, so a tap only has to split the cached string. Every
        // id that onClick passes to pressKey gets an entry. The numpad button gets none because
        // onClick handles it without transmitting.
        irCodes = new SparseArray();
        // If a code string cannot be parsed, buildIrPattern stores it unchanged. That only shows
        // up later, as a toast when the button is pressed.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006C 0022 0002 014A 00A9 0013 0018 0013 0018 0013 0041 0013 0018 0013 0018 0013 0018 0013 0018 0013 0018 0013 0041 0013 0041 0013 0018 0013 0041 0013 0041 0013 0041 0013 0041 0013 0041 0013 0041 0013 0018 0013 0018 0013 0041 0013 0018 0013 0018 0013 0018 0013 0018 0013 0018 0013 0041 0013 0041 0013 0018 0013 0041 0013 0041 0013 0041 0013 0041 0013 05C9 014A 0056 0013 0DDE"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F3 0156 0055 0015 0E4C"));
        irCodes.put(R.id.power, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0015 0015 0015 0041 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0041 0015 0016 0015 0015 0015 0041 0015 0041 0015 0041 0015 0040 0016 0041 0015 0016 0015 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.power_off, buildIrPattern("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0015 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0155 0055 0015 0E40"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0016 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0041 0015 0016 0016 0041 0015 0016 0016 0015 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006c 0022 0002 0156 00ac 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 05ef 0157 0056 0015 0e4d"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006c 0022 0002 0157 00ab 0015 0016 0015 0016 0016 0041 0015 0016 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0040 0016 0041 0015 0041 0015 0016 0015 0016 0016 0015 0015 0040 0016 0015 0015 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 05ef 0156 0056 0016 0e4c"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006c 0022 0002 0157 00ab 0016 0015 0015 0016 0015 0041 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0016 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0040 0016 0041 0015 0041 0015 0040 0016 0015 0015 0016 0015 0041 0015 0040 0016 0015 0015 0016 0015 0016 0016 0015 0015 0040 0016 0041 0015 0016 0016 05ef 0157 0056 0015 0e4d"));
        // Forced visible here whatever the layout's own setting, so the power and power-off
        // buttons are both shown.
        powerOffPressBtn.setVisibility(View.VISIBLE);
        // Every button uses this fragment as its listener, and onClick tells them apart by view
        // id. Any of these calls throws a NullPointerException if the layout lacks the matching
        // id.
        powerPressBtn.setOnClickListener(this);
        powerOffPressBtn.setOnClickListener(this);
        volDownPressBtn.setOnClickListener(this);
        volUpPressBtn.setOnClickListener(this);
        channelUpPressBtn.setOnClickListener(this);
        channelDownPressBtn.setOnClickListener(this);
        mutePressBtn.setOnClickListener(this);
        avPressBtn.setOnClickListener(this);
        chncllstPressBtn.setOnClickListener(this);
        indxPressBtn.setOnClickListener(this);
        onePressBtn.setOnClickListener(this);
        twoPressBtn.setOnClickListener(this);
        threePressBtn.setOnClickListener(this);
        fourPressBtn.setOnClickListener(this);
        fivePressBtn.setOnClickListener(this);
        sixPressBtn.setOnClickListener(this);
        sevenPressBtn.setOnClickListener(this);
        eightPressBtn.setOnClickListener(this);
        ninePressBtn.setOnClickListener(this);
        zeroPressBtn.setOnClickListener(this);
        upPressBtn.setOnClickListener(this);
        leftPressBtn.setOnClickListener(this);
        rightPressBtn.setOnClickListener(this);
        downPressBtn.setOnClickListener(this);
        okPressBtn.setOnClickListener(this);
        menuPressBtn.setOnClickListener(this);
        redPressBtn.setOnClickListener(this);
        greenPressBtn.setOnClickListener(this);
        nmpdPressBtn.setOnClickListener(this);
        yellowPressBtn.setOnClickListener(this);
        bluePressBtn.setOnClickListener(this);
    }

    /**
     * Looks up the cached pattern for viewId and splits it on commas. The first element becomes
     * the carrier frequency and the rest become the duration array for irEmitter.transmit. Every
     * failure on the way is turned into a toast rather than thrown to the caller.
     */
    private void transmitIrCode(int viewId) {
        try {
            // Checked on every press. When it is false, nothing is parsed; the error is logged and
            // the exit dialog is shown instead.
            if (irEmitter.hasIrEmitter()) {
                // A missing key gives null, and String.valueOf turns that into the text "null".
                // Parsing that text fails below, so an unmapped id produces the toast. The
                // trailing comma left by buildIrPattern adds no empty element, because split drops
                // trailing empty strings: "41451,416,832," becomes ["41451","416","832"].
                String[] parts = String.valueOf(irCodes.get(viewId)).split(",");
                // Everything after the first element is a duration. In the example, parts.length
                // is 3, so durations gets 2 entries: 416 and 832.
                int length = parts.length - 1;
                int[] durations = new int[length];
                for (int i = 0; i < length; i++) {
                    durations[i] = Integer.parseInt(parts[i + 1]);
                }
                // The frequency is parsed only here. If buildIrPattern returned the raw Pronto
                // text, the string has no commas, parts[0] holds the whole space-separated text,
                // and parseInt throws a NumberFormatException, which the generic catch handles.
                irEmitter.transmit(Integer.parseInt(parts[0]), durations);
                return;
            }
            // Reached only when the emitter check is false. The early return above keeps a
            // successful transmit from reaching this point.
            Log.e("LOG", "not supported options");
            exitDialog.show();
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme file name with the ImageView that should show it, then loads
     * filesDir/<folder>/<name>.png into that view. For most buttons the target is a separate *_bg
     * image behind the button. The d-pad arrows, ok and digit buttons draw straight into the
     * clickable view. initViews calls this only when the stored folder is not "default".
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        arrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        Iterator<MD_ThemeModelObject> it = arrayList.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject next = it.next();
            // For a folder named "blue", the power entry resolves to <filesDir>/blue/power.png.
            // The "/" fallback here is never used in practice, because initViews calls this method
            // only after reading a stored value other than "default".
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + next.getName() + ".png";
            // Lists the theme folder on every loop pass, only to log the file names. listFiles
            // returns null for a missing or unreadable folder, and the next line replaces that
            // with an empty array so the loop cannot throw.
            File[] themeFiles = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            for (File file : themeFiles != null ? themeFiles : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle. The image therefore appears after this method returns, not during it.
            com.bumptech.glide.Glide.with(this).load(imagePath).into(next.getImage());
            // The three full-area backgrounds get no padding, so their images fill the space. The
            // four d-pad arrows get 20sdp on every side, and every other button gets 7sdp, which
            // insets the themed icon inside its touch area.
            if (!next.getName().equals("theme_bg_iv") && !next.getName().equals("ch_updown_background") && !next.getName().equals("vol_updown_back")) {
                if (next.getName().equals("button_up") || next.getName().equals("button_right") || next.getName().equals("button_down") || next.getName().equals("button_left")) {
                    next.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    next.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and initialises the view only on the first call and returns the same rootView on
     * later calls. As a result, listeners, theme images and the IR map are built once per fragment
     * instance, while context is refreshed every time.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to its
            // container itself.
            View inflate = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            rootView = inflate;
            initViews();
            // Created only after initViews; initViews never touches irEmitter, so this order is
            // enough.
            irEmitter = IrEmitter.create(context);
            // Any exception from querying the emitter or its carrier ranges is swallowed, so the
            // view is still returned. Whether the device can transmit is checked again on each
            // press in transmitIrCode.
            try {
                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irEmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Converts a Pronto hex code into "carrierFrequency,duration,duration,..."
    protected String buildIrPattern(String prontoCode) {
        // Drops the first word, reads the second as the frequency word, drops the next two count
        // words, scales every remaining hex word by 26, and puts the computed frequency in front.
        // For the input "0000 0064 0000 0001 0010 0020", the result is "41451,416,832,".
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove calls below would throw UnsupportedOperationException on it. Splitting on
            // a single space means doubled spaces would create empty words, which fail hex
            // parsing.
            ArrayList arrayList = new ArrayList(Arrays.asList(prontoCode.split(" ")));
            arrayList.remove(0);
            int parseInt = Integer.parseInt((String) arrayList.remove(0), 16);
            // The two sequence-length words are removed without being used. Every remaining pair,
            // from both sequences, ends up in one pattern and is sent back to back.
            arrayList.remove(0);
            arrayList.remove(0);
            for (int i = 0; i < arrayList.size(); i++) {
                // Each word is parsed as hex and multiplied by 26. For example, "0010" becomes 16
                // and then 416. A word that is not valid hex throws, and the catch below handles
                // it.
                arrayList.set(i, Integer.toString(Integer.parseInt((String) arrayList.get(i), 16) * 26));
            }
            // Computes 1,000,000 / (word × 0.241246), and the int cast truncates. For "0064" =
            // 100: 1,000,000 / 24.1246 ≈ 41451.46, which becomes 41451. Inserting it at index 0 is
            // what lets transmitIrCode read the frequency from parts[0]. Adding 0.0d changes
            // nothing.
            arrayList.add(0, Integer.toString((int) ((1000000.0d / (parseInt * 0.241246d)) + 0.0d)));
            Iterator it = arrayList.iterator();
            String pattern = "";
            // Appends a comma after every element, including the last. transmitIrCode's split does
            // not produce an empty entry from that trailing comma.
            while (it.hasNext()) {
                pattern = pattern + ((String) it.next()) + ",";
            }
            return pattern;
        } catch (Exception e) {
            return prontoCode;
        }
    }

    /**
     * Transmits the code for viewId and then always vibrates for 100 ms. It vibrates whether the
     * transmission succeeded, showed a toast, or showed the exit dialog. The empty catch covers
     * anything transmitIrCode itself does not catch, so the vibration still happens.
     */
    public void pressKey(int viewId) {
        try {
            transmitIrCode(viewId);
        } catch (Exception e) {
        }
        // Fetched again on every press rather than cached in a field.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26. Older versions use the deprecated duration-only
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100L);
        }
    }

    /**
     * Each transmitting case passes its own id to pressKey, so for mapped buttons it behaves like
     * pressKey(view.getId()). Ids without a case reach default and do nothing. The numpad case is
     * the only one that does not transmit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.numpad_buttton:
                // isShown is true only when this view and all its ancestors are visible and
                // attached. If a parent is hidden, the else path runs and shows the up/down panel.
                if (upDownLayout.isShown()) {
                    // The visibility change comes before the animation calls, so even if an
                    // animation throws and is swallowed, the panel swap still happens.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // Both animation objects are shared static fields of another class, and
                        // any exception from using them is ignored.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set visible after its fade-in animation is attached, so the panel's first
                    // draw uses that animation.
                    numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The reverse swap: the up/down panel comes back and the numbers panel is hidden.
                // The return statements in both the try and the catch make this case end here
                // instead of falling through to the power case.
                upDownLayout.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.power_off:
                pressKey(R.id.power_off);
                return;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            default:
                return;
        }
    }
}
