/*
 * Drives an on-screen TV remote. It builds a table of infrared patterns keyed by button view id,
 * sends all buttons to one click handler, and passes the matching pattern to the device's IR
 * emitter. onCreateView inflates the layout once and keeps it; initViews may skin the views from a
 * theme folder, then converts each hex code with buildIrPattern and registers the listeners, and
 * after that the emitter is created. A click runs onClick, then pressKey, then transmitKey, which
 * splits the stored string back into a carrier value and a duration array, and pressKey then
 * vibrates. The numpad key does not transmit: it swaps the d-pad panel and the number panel. Send
 * failures end in a toast or the notifier dialog, not an exception.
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
 * Acts as its own click listener for every key, so a single onClick switch routes every button.
 * The inflated view and the code table live in fields and are reused as long as the instance
 * lives.
 */
public class HaierRemoteFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView only after initViews has run. transmitKey reads it on every key
     * press.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated once. A non-null value makes onCreateView skip inflation, initViews and emitter
     * creation on later calls, so listeners and codes are not set up twice.
     */
    View rootView;
    /**
     * Reset from getContext() on every onCreateView call. Theme loading, toasts and the vibrator
     * all use it.
     */
    Context context;
    /**
     * Raw SparseArray from button view id to the comma-separated string made by buildIrPattern.
     * The numpad key is the only clickable key with no entry, and onClick never looks it up.
     */
    SparseArray irCodes;
    /**
     * Each of these views is fetched in initViews and gets this fragment as its click listener.
     */
    ImageView power, volDown, volUp, chanelUp, chanelDown, mute, btnAv, chanelList, index, btnOne, btnTwo, btnThree,
            btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero
            , buttonUp, buttonLeft, buttonRight, buttonDown, menu, r_buttton, g_buttton, numpad_buttton, y_buttton, b_buttton, buttonOk;
    /**
     * Shown by transmitKey when the emitter reports no IR hardware.
     */
    ExitDialog irNotifier;
    /**
     * Two panels that occupy the same area. The numpad key shows one and hides the other.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    /**
     * Fetched and then hidden in initViews.
     */
    LinearLayout topLayout;

    /**
     * Needs rootView and context to be set first, which onCreateView does before calling it. The
     * theme runs before the views are looked up, because applyTheme finds its own views through
     * rootView. The code table is filled before the listeners are attached, so no click can arrive
     * before its pattern exists.
     */
    private void initViews() {
        irNotifier = new ExitDialog(getActivity());
        // The theme is skipped only when the stored folder name is exactly "default". A missing
        // preference also reads as "default" here.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        power = rootView.findViewById(R.id.power);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        chanelUp = rootView.findViewById(R.id.chanel_up);
        chanelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chanelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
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
        menu = rootView.findViewById(R.id.menu);
        r_buttton = rootView.findViewById(R.id.r_buttton);
        g_buttton = rootView.findViewById(R.id.g_buttton);
        numpad_buttton = rootView.findViewById(R.id.numpad_buttton);
        y_buttton = rootView.findViewById(R.id.y_buttton);
        b_buttton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden every time the views are set up, whether or not a theme is
        // applied.
        topLayout.setVisibility(View.GONE);
        // Every hex code is converted once, here, so each key press only splits an already-built
        // string.
        irCodes = new SparseArray();
        // Each put stores the string buildIrPattern returns. If a code fails to parse, the raw hex
        // text is stored unchanged, and transmitKey then fails on it and shows the error toast.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // buildIrPattern keeps every word after the fourth, whatever the header words hold. So
        // strings of different lengths or layouts, like this one, go through the same conversion.
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06EC"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3E"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));

        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // The power entry is built and sent the same way as every other key. Nothing gives it
        // special handling.
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 05DA 0157 0055 0015 0E3F"));

        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // The numpad key gets the same listener, but onClick handles it as a panel toggle instead
        // of a transmit.
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        chanelUp.setOnClickListener(this);
        chanelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
        menu.setOnClickListener(this);
        r_buttton.setOnClickListener(this);
        g_buttton.setOnClickListener(this);
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);

    }

    /**
     * Rebuilds the emitter call from the stored string. For "41451,52,78," the split gives
     * ["41451","52","78"], because String.split drops trailing empty strings, so the carrier is
     * 41451 and the durations are [52, 78]. Without an emitter it logs and shows the dialog
     * instead.
     */
    private void transmitKey(int id) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // irCodes.get returns null for an id with no entry, and String.valueOf then yields
                // the text "null". Parsing that throws NumberFormatException, which the generic
                // catch below turns into the toast.
                String pattern = String.valueOf(irCodes.get(id));
                String[] patten = pattern.split(",");
                // The array is one shorter than the split because the first element is the carrier
                // value, not a duration. Element i comes from split element i + 1.
                int[] converted = new int[patten.length - 1];
                for (int i = 0; i < converted.length; i++) {
                    converted[i] = Integer.parseInt(patten[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(patten[0]), converted);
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
     * Pairs each theme image name with the view it should paint. For each pair it loads
     * <filesDir>/<theme folder>/<name>.png through Glide and then pads the view. The names must
     * match the PNG file names in the folder, and the view ids must exist in the inflated layout.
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
        // The background image is the last entry. Like the two rocker backgrounds, it keeps its
        // layout padding in the loop below.
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : list) {
            // The folder name comes from the same preference that initViews checked, so here it is
            // never "default". The "/" fallback applies only if the preference has no value.
            String url = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            // The folder listing only writes each file name to the debug log. Its result does not
            // change what is loaded.
            File file = context.getFilesDir();
            File filed = new File(file.toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = filed.listFiles();
            if (files != null) {
                for (File f : files) {
                    Log.d("files", f.getName());
                }
            }
            // Glide loads the file asynchronously into the view held by the model object. A
            // missing PNG does not stop the loop from reaching the next entry.
            Glide.with(this)
                    .load(url)
                    .into(object.getImage());
            // The three background images get no padding. The four arrow keys get the larger
            // _20sdp inset on all sides, and every other entry gets _7sdp.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }


    /**
     * On the first call it inflates the layout without attaching it to container, sets up the
     * views, and creates the emitter. Later calls return the cached view as it is, while context
     * is still refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews. That order is safe because initViews and applyTheme never
            // touch the emitter; only key presses do.
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter or its frequency ranges is swallowed, so
            // view creation still returns rootView.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange freq : freqs) {
                        freq.getMinFrequency();
                        freq.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {

            }


        }
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String irmac) {
        // Any parse failure before irmac is reassigned falls into the empty catch. The caller then
        // gets the original hex text back unchanged.
        try {
            // Words are split on single spaces, so a doubled space would produce an empty word and
            // a parse failure.
            String[] burstA = irmac.split(" ");
            // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
            // list, and the remove and add calls below would throw on it.
            List<String> burst = new ArrayList<>(Arrays.asList(burstA));
            // Each remove(0) shifts the list left. After the first removal, index 0 holds the
            // second word, which is the one parsed as the frequency.
            burst.remove(0);
            int frequency = Integer.parseInt(burst.remove(0), 16);
            // The third and fourth words are discarded without being read, so their values never
            // affect the output.
            burst.remove(0);
            burst.remove(0);

            // Every remaining word is parsed as hex and multiplied by 26 in place. For example,
            // 0x0003 becomes 3 × 26 = 78.
            for (int i = 0; i < burst.size(); i++)
                burst.set(i, Integer.toString(Integer.parseInt(burst.get(i), 16) * 26));

            // The carrier is inserted at the front only after the loop, so it is not multiplied by
            // 26. The int cast truncates toward zero.
            burst.add(0, Integer.toString((int) (1000000d / ((double) frequency * .241246))));
            // From here on nothing can throw, so the output string is either complete or the input
            // is returned untouched.
            irmac = "";
            for (String value : burst)
                irmac += value + ",";
        } catch (Exception alwaystoyou) {

        }
        // A successful result always ends with a comma. transmitKey relies on split dropping that
        // trailing empty piece.
        return irmac;
    }

    /**
     * Called for every transmitting key from onClick. The outer try guards against anything that
     * escapes transmitKey's own handlers. The 100 ms vibration runs after every attempt, even when
     * no IR hardware exists or sending failed.
     */
    public void pressKey(int id) {
        try {
            transmitKey(id);
        } catch (Exception ignored) {

        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect one-shot at default amplitude. Older releases
        // use the plain duration overload, which has the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Every case except numpad_buttton passes its own view id to pressKey, and that id is also
        // the key into irCodes. A new button therefore needs a matching irCodes entry, a listener,
        // and a case here.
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
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);

                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);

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
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);

                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);

                break;

            case R.id.button_up:
                pressKey(R.id.button_up);

                break;
            case R.id.button_left:
                pressKey(R.id.button_left);

                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);

                break;
            case R.id.button_right:
                pressKey(R.id.button_right);

                break;
            case R.id.button_down:
                pressKey(R.id.button_down);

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
            // Toggles between the d-pad panel and the number panel based on whether the d-pad is
            // currently shown.
            case R.id.numpad_buttton:
                // isShown is true only if the panel and all its ancestors are visible, so a hidden
                // parent also sends the press to the else branch.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations are static fields of another class. If using them
                    // throws, the error is ignored, and the visibility swap on the next lines
                    // still happens without a fade.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Showing the d-pad and hiding the numbers happen before the fades start. So
                    // the panels still swap even if the animations below fail.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }

                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);

                break;
            // The last key case. Any id not listed in the switch is ignored, with no transmit and
            // no vibration.
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);

                break;

        }
    }

}
