/*
 * Builds a fragment showing a TV remote keypad that sends infrared codes when its buttons are
 * tapped. onCreateView inflates the layout once and calls initViews. initViews can reskin it from
 * image files and converts each Pronto hex string into a "frequency,duration,..." string stored in
 * irCodes under its button's view id. Each tap goes from onClick to pressKey, then to sendIrCode,
 * which looks up that string, splits it and passes it to the IrEmitter helper. The numpad button
 * sends nothing; it swaps the arrow-key panel and the digit panel.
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
import com.cybero.tv.remote.control.all.tv.controller.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own click listener for every button, so all taps arrive in onClick and are
 * told apart by view id.
 */
public class HaierRemoteFragment27 extends Fragment implements View.OnClickListener {

    /**
     * Inflated on the first onCreateView and kept, so later calls return the same view tree
     * without running initViews again.
     */
    View rootView;
    /**
     * Set from getActivity() at the start of each onCreateView; applyTheme, sendIrCode's toasts
     * and pressKey's vibrator all read it, so none of them can run before that.
     */
    Context context;

    /**
     * Created in onCreateView after initViews; sendIrCode checks it for an emitter before each
     * send, and a call made while it is still null lands in the NullPointerException handler.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irHelper;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog unsupportedNotifier;


    /**
     * Must run after rootView is inflated and context is set, because every lookup and applyTheme
     * read them; it wires views, builds the code table and registers the listeners.
     */
    private void initViews() {

        // Built here so it is ready before any tap can reach sendIrCode.
        unsupportedNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        // Any theme folder name other than "default" loads the custom images; with no stored value
        // the "default" fallback leaves the layout's own images.
        if (!com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // Each of these ids must exist in activity_haier_1, or the later setOnClickListener on
        // that field throws a NullPointerException.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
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


        // The top bar stays hidden on this remote no matter which theme is active.
        topLayout.setVisibility(View.GONE);

        // Keys are button view ids and values are strings from buildIrPattern; sendIrCode reads
        // them back with the id it is given.
        irCodes = new SparseArray();

        // Every code is converted once, here, so a press only has to split a ready string. A
        // string that fails to convert is stored as its original space-separated text and only
        // fails when pressed, through sendIrCode's parse error and toast.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0015 0E40"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CF 014F 0054 0014 0E03"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.power, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));


        // Thirty views get this listener, twenty-nine of which have an entry in irCodes; the one
        // without, numpad_buttton, is handled in onClick without a lookup.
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
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }


    /**
     * Filled by initViews from rootView; a field for an id the layout lacks stays null.
     */
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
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
    /**
     * Only one of these two panels is visible at a time, and onClick swaps them when the numpad
     * button is tapped.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;


    /**
     * Hidden in initViews right after it is looked up.
     */
    LinearLayout topLayout;

    /**
     * Raw SparseArray, so get returns Object and sendIrCode turns it into text with
     * String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Sends the code stored for a view id, or reports failure on screen. The outcome is one of
     * three: the helper transmits, the "not supported" dialog appears, or a toast appears after
     * any exception.
     */
    private void sendIrCode(int code) {
        try {
            // Checked on every press, not cached, so the answer always comes from the helper at
            // the time of the tap.
            if (irHelper.hasIrEmitter()) {

                // An id with no entry gives null, which String.valueOf turns into "null". That
                // leaves a single field, an empty duration array, and a NumberFormatException from
                // parsing "null" as the frequency, which ends in the toast. The trailing comma
                // from buildIrPattern leaves no empty last field, because String.split drops
                // trailing empty strings.
                String[] pattern = String.valueOf(irCodes.get(code)).split(",");
                // One slot fewer than the split fields, because field 0 is the frequency. For
                // "41451,385,385," this gives [385, 385].
                int patternArr[] = new int[pattern.length - 1];
                for (int i = 0; i < (pattern.length - 1); i++) {
                    patternArr[i] = Integer.parseInt(pattern[i + 1]);
                }

                // Field 0 is the carrier frequency in Hz, and the rest are durations in
                // microseconds, both as computed by buildIrPattern.
                irHelper.transmit(Integer.parseInt(pattern[0]), patternArr);
            } else {
                // Reached only when the helper reports no emitter; nothing is sent, and the
                // notifier dialog is the only feedback.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();

            }
        } catch (NullPointerException exception) {
            // Covers an unset irHelper or context-related null; the general handler below catches
            // parse errors from malformed or missing codes with the same message.
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            Toast.makeText(context, getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Points each themed ImageView at a PNG named after its entry inside the chosen theme folder
     * under the app's files directory, then sets padding so button art sits inside its background.
     */
    private void applyTheme() {
        // Some entries target a separate *_bg image behind a button, such as power_bg and mute_bg.
        // Others load the image onto the button view itself, as the d-pad arrows, OK and digits
        // do.
        ArrayList<com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjects.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // Thirty entries, each handled on its own; a missing file affects only that entry's image.
        for (com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject themeModelObject : themeModelObjects
        ) {
            // Built as filesDir/folder/name.png, so with folder "dark" the power entry reads
            // filesDir/dark/power.png. The name string must match the file name exactly.
            String path = context.getFilesDir() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";

            // The folder is listed only to log its file names; the listing has no effect on which
            // images load.
            File file = new File(context.getFilesDir().toString() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles() returns null when the folder is missing or is not a directory, and the
            // logging loop is then skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File fi : files
                ) {

                    Log.d("files", fi.getName());
                }
            }

            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle, so the image may appear after this loop has finished.
            Glide.with(this).load(path).into(themeModelObject.getImage());
            // The full background and the two rocker backgrounds keep their original size and get
            // no padding.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                // The four arrows get the larger inset so their art stays clear of the round d-pad
                // background.
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the cast truncates any fraction.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // Every other button, OK and the digits included, gets the smaller inset on
                    // all four sides.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }

            }

        }


    }

    /**
     * Because of the rootView check, a fragment whose view is created again reuses the first tree
     * without inflating or wiring anything a second time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Set before initViews, since applyTheme and the theme check both need a context.
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews, which never touches irHelper; only taps use it, and they
            // cannot arrive before this view is returned.
            irHelper = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
            try {
                irHelper.hasIrEmitter();
                boolean emitter = irHelper.hasIrEmitter();
                if (emitter) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }

        }


        // Returned in both cases, whether freshly inflated or reused.
        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." (durations as hex count *
    // carrier period).
    protected String buildIrPattern(String patternString) {
        // On any exception, such as bad hex or fewer than four words, the method returns its input
        // unchanged, since patternString is only replaced after the loop finishes.
        try {
            // Copied into an ArrayList because Arrays.asList has a fixed size and would throw on
            // remove.
            List<String> value = new ArrayList<String>(Arrays.asList(patternString.split(" ")));
            // Word 0 is discarded without being checked.
            value.remove(0);
            // Word 1, read as hex, sets the carrier period used for every duration and for the
            // frequency.
            int frequencyCode = Integer.parseInt(value.remove(0), 16);
            // Words 2 and 3 are discarded too, so every word from index 4 on is treated as a
            // duration.
            value.remove(0);
            value.remove(0);
            for (int i = 0; i < value.size(); i++) {
                // Each duration is its hex count times the carrier period, frequencyCode *
                // 0.241246 µs, truncated. For example, with "0064", "0010" = 16 becomes 385.
                value.set(i, Integer.toString((int) (Integer.parseInt(value.get(i), 16) * frequencyCode * 0.241246)));
            }

            // Inserted at index 0 after the loop, so sendIrCode finds the frequency first. With
            // code 100 the period is 24.1246 µs, and 1000000 / 24.1246 truncates to 41451 Hz. A
            // code of zero divides by 0.0, giving infinity, which the int cast turns into
            // Integer.MAX_VALUE.
            value.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));
            // Reassigned only here, after every step that can throw, so a failure before this line
            // still returns the original text.
            patternString = "";
            for (String str : value) {
                // Each value is followed by a comma, so the result ends with one, for example
                // "41451,385,771," from "0000 0064 0001 0000 0010 0020".
                patternString = patternString + str + ",";
            }
        } catch (Exception e) {

        }
        return patternString;
    }

    /**
     * Gives a 100 ms vibration on every press, whether or not sendIrCode managed to transmit.
     */
    public void pressKey(int code) {
        try {

            // sendIrCode handles its own errors; this handler also keeps the vibration from being
            // skipped by anything it lets through.
            sendIrCode(code);

        } catch (Exception e) {

        }

        // Reads context, so it is only reached after onCreateView has set context.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect; older versions use the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    /**
     * Each code-sending case passes its own id on to pressKey, so a button added to the layout
     * needs a case here, an irCodes entry and a listener in initViews.
     */
    @Override
    public void onClick(View v) {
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

            // The only case that sends no IR code; it toggles which panel is visible.
            case R.id.numpad_buttton:

                // isShown is false if any ancestor is hidden, so in that case this takes the else
                // branch and shows the arrow panel.
                if (buttonsLayoutUpDown.isShown()) {
                    // Hidden before its fade-out starts; the numbers panel gets the fade-in, and
                    // any exception from the shared animations is ignored, so the swap still
                    // happens.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {

                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception exception) {

                    }
                    // Set after the animation calls, so the digits become visible even if setting
                    // the animation threw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap: arrows visible and digits gone are set before the
                    // animations run, so the layout is correct even when the animations fail.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {

                        // Uses the same shared fade animations as the other branch, with their
                        // roles reversed.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception exception) {

                    }

                }
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            // Like the other colour keys, it goes through pressKey with its own view id as the
            // irCodes key.
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
