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
 * Fragment for one TV remote layout. Each button's view id is also the key of its IR code, so a
 * click sends the code stored under the clicked view's own id.
 */
public class HaierRemoteFragment42 extends Fragment implements View.OnClickListener {

    RelativeLayout buttonsLayout, numpadLayout;
    View rootView;
    ImageView volUpButton, volDownButton, powerButton, channelDownButton, avButton, channelUpButton, channelListButton,
            muteButton, indexButton, btnSix, btnFour, btnFive, btnEight, btnSeven, btnThree, btnTwo, btnOne, btnNine, btnZero, menuButton,
            rButton, gButton, numpadButton, bButton, yButton, buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk;
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by view id. Each value is the comma-separated string built by
     * parseIrPattern: the carrier frequency first, then the durations.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    ExitDialog themeDialog;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = z();
        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // returns it as is. Views, listeners and IR codes are then set up only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Find Id of all buttons
            this.setupViews();
            // Set up the IR transmitter
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            irTransmitter = IrEmitter.create(context);

            // Any exception from the emitter query is swallowed, so the view is still returned
            // when the query fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs =
                            irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minI = range.getMinFrequency();
                        int maxI = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    private void setupViews() {

        // Built before any listener is attached, because sendIrKey shows this dialog when no
        // emitter is present.
        themeDialog = new ExitDialog(z());
        // Change Remote Button Images
        String folder = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        // The theme is applied only when the stored folder is not "default". applyTheme looks
        // views up in rootView, so rootView must already be inflated when this runs.
        if (!folder.equals("default")) {
            applyTheme();
        }
        powerButton = rootView.findViewById(R.ViewIds.power);
        volDownButton = rootView.findViewById(R.ViewIds.voldown);
        volUpButton = rootView.findViewById(R.ViewIds.volup);
        channelUpButton = rootView.findViewById(R.ViewIds.chanel_up);
        channelDownButton = rootView.findViewById(R.ViewIds.chanel_down);
        muteButton = rootView.findViewById(R.ViewIds.mute);
        avButton = rootView.findViewById(R.ViewIds.btn_av);
        channelListButton = rootView.findViewById(R.ViewIds.chanel_list);
        indexButton = rootView.findViewById(R.ViewIds.index);
        btnOne = rootView.findViewById(R.ViewIds.btn_one);
        btnTwo = rootView.findViewById(R.ViewIds.btn_two);
        btnThree = rootView.findViewById(R.ViewIds.btn_three);
        btnFour = rootView.findViewById(R.ViewIds.btn_four);
        btnFive = rootView.findViewById(R.ViewIds.btn_five);
        btnSix = rootView.findViewById(R.ViewIds.btn_six);
        btnSeven = rootView.findViewById(R.ViewIds.btn_seven);
        btnEight = rootView.findViewById(R.ViewIds.btn_eight);
        btnNine = rootView.findViewById(R.ViewIds.btn_nine);
        btnZero = rootView.findViewById(R.ViewIds.btn_zero);
        topLayout = rootView.findViewById(R.ViewIds.md_top_layout);
        buttonsLayout = rootView.findViewById(R.ViewIds.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.ViewIds.md_numbers_layout);
        buttonUp = rootView.findViewById(R.ViewIds.button_up);
        buttonLeft = rootView.findViewById(R.ViewIds.button_left);
        buttonRight = rootView.findViewById(R.ViewIds.button_right);
        buttonDown = rootView.findViewById(R.ViewIds.button_down);
        buttonOk = rootView.findViewById(R.ViewIds.button_ok);
        menuButton = rootView.findViewById(R.ViewIds.menu);
        rButton = rootView.findViewById(R.ViewIds.r_buttton);
        gButton = rootView.findViewById(R.ViewIds.g_buttton);
        numpadButton = rootView.findViewById(R.ViewIds.numpad_buttton);
        yButton = rootView.findViewById(R.ViewIds.y_buttton);
        bButton = rootView.findViewById(R.ViewIds.b_buttton);
        topLayout.setVisibility(View.GONE);
        // Add IR Pattern to Sparse Array
        irCodes = new SparseArray<String>();
        // Each code string is parsed once here, so a click only splits the stored string and
        // parses decimal numbers. A key must match the id that onClick passes to pressKey, or the
        // press ends in the error toast.
        irCodes.put(R.ViewIds.voldown, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.volup, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.chanel_up, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.chanel_down, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.mute, this.parseIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.ViewIds.btn_av, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.chanel_list, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.index, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_one, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_two, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_three, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_four, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_five, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_six, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_seven, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_eight, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_nine, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.btn_zero, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.power, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.menu, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.r_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.g_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.y_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.b_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.ViewIds.button_up, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.button_left, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.button_right, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.button_down, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.ViewIds.button_ok, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));

        // Set OnClick Listener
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
        // The numpad button has no entry in irCodes. onClick handles it as a layout toggle and
        // never sends it.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Sends the code stored under id. If there is no emitter, nothing is sent and the dialog is
     * shown. Any exception, including an unmapped id or a code that failed to parse, ends in a
     * toast and is not rethrown.
     */
    private void sendIrKey(int id) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is raw, so get returns Object, and String.valueOf turns a missing entry
                // into the text "null". That gives one element, which parseInt rejects below.
                String[] result = String.valueOf(irCodes.get(id)).split(",");
                // The stored string ends with a comma, and split drops trailing empty strings. For
                // "38028,8892,4472," the result has 3 elements and the pattern gets 2.
                int[] pattern = new int[result.length - 1];

                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(result[i + 1]);
                }
                // Element 0 is the carrier frequency in Hz. Only the elements after it form the
                // pattern.
                irTransmitter.transmit(Integer.parseInt(result[0]), pattern);
            } else {
                // Reached only when no emitter is reported. The dialog is the user's only notice
                // that nothing was sent.
                Log.e("LOG", "not supported options");
                themeDialog.show();
            }
        } catch (NullPointerException nullPointerException) {
            // Both catch branches show the same toast. Because nothing is rethrown, pressKey still
            // vibrates after a failed send.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces button images with PNGs from the theme folder named in prefs. Each entry's name is
     * the file's base name, and each view is the target for that file.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> mdThemeModelObjectArrayList = new ArrayList<>();
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.ViewIds.btn_av_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.ViewIds.power_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.ViewIds.mute_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.ViewIds.ch_updown_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.ViewIds.dpad_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.ViewIds.button_up)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.ViewIds.button_right)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.ViewIds.button_down)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.ViewIds.button_left)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.ViewIds.button_ok)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.ViewIds.btn_one)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.ViewIds.btn_two)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.ViewIds.btn_three)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.ViewIds.btn_four)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.ViewIds.btn_five)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.ViewIds.btn_six)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.ViewIds.btn_seven)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.ViewIds.btn_eight)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.ViewIds.btn_nine)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.ViewIds.btn_zero)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.ViewIds.vol_updown_back)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.ViewIds.index_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.ViewIds.menu_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.ViewIds.chanel_list_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.ViewIds.r_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.ViewIds.g_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.ViewIds.numpad_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.ViewIds.y_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.ViewIds.b_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.ViewIds.theme_bg_iv)));


        for (MD_ThemeModelObject mdThemeModelObject : mdThemeModelObjectArrayList) {
            // The file path is filesDir, then the folder pref, then the entry name plus ".png".
            // For example, a folder "blue" and the entry "power" give <filesDir>/blue/power.png.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mdThemeModelObject.getName() + ".png";
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] list = file.listFiles();
            for (File f : list) {
                Log.d("files", f.getName());
            }
            // One image load per entry, into that entry's view. Entries whose file does not exist
            // still go through the padding rules below.
            Glide.with(this).load(path).into(mdThemeModelObject.getImage());
            // Backgrounds get no padding and the four arrows are handled below. Every other entry
            // gets 7sdp on all sides, dpad_background included, because it is not in this
            // exclusion list.
            if (!mdThemeModelObject.getName().equals("theme_bg_iv") && !mdThemeModelObject.getName().equals("ch_updown_background") && !mdThemeModelObject.getName().equals("vol_updown_back") && !mdThemeModelObject.getName().equals("button_up") && !mdThemeModelObject.getName().equals("button_right") && !mdThemeModelObject.getName().equals("button_down") && !mdThemeModelObject.getName().equals("button_left")) {
                mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
            // The four arrows get a larger 20sdp inset on all sides.
            if (mdThemeModelObject.getName().equals("button_up") || mdThemeModelObject.getName().equals("button_right") || mdThemeModelObject.getName().equals("button_down") || mdThemeModelObject.getName().equals("button_left")) {
                mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            }
        }
    }

    // Converts a hex IR code into a comma-separated string: carrier frequency first, then the pulse durations
    protected String parseIrPattern(String irPattern) {
        // On any exception the input is returned unchanged, with its spaces. sendIrKey then fails
        // to parse it and shows the error toast.
        try {
            String[] result = irPattern.split(" ");
            List<String> list = new ArrayList<String>(Arrays.asList(result));
            // The first word is dropped without being read.
            list.remove(0);
            // The second word is read as hex. It only feeds the frequency formula below and is not
            // sent as a duration.
            int freq = Integer.parseInt(list.remove(0), 16);
            // The third and fourth words are dropped unread. Every word after them is sent,
            // whatever those two words hold.
            list.remove(0);
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Each remaining hex word is scaled by a fixed 26. For example, 0015 (21) becomes
                // 546, and 0156 (342) becomes 8892.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // The frequency is inserted at index 0 only after the scaling loop, so it is never
            // multiplied by 26. 006D (109) gives 1000000 / (109 * 0.241246) = 38028.87, truncated
            // by the int cast to 38028. 006C (108) gives 38380.
            list.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            irPattern = "";
            // Every value, the last one included, is followed by a comma. sendIrKey depends on
            // split discarding that trailing empty piece.
            for (String s : list) {
                irPattern += s + ",";
            }
        } catch (Exception ignored) {

        }
        return irPattern;
    }

    /**
     * Always vibrates for 100 ms after the send attempt, whether the code was sent, no emitter was
     * found, or the send failed.
     */
    public void pressKey(int key) {
        try {
            sendIrKey(key);
        } catch (Exception ignored) {

        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O). Older devices use the deprecated
        // duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Every sending case passes the clicked view's own id. A new button needs its view lookup,
        // a listener, an irCodes entry under the same id, and a case here.
        switch (view.getId()) {
//Top part
            case R.ViewIds.power:
                pressKey(R.ViewIds.power);

                break;
            case R.ViewIds.index:
                pressKey(R.ViewIds.index);

                break;
            case R.ViewIds.voldown:
                pressKey(R.ViewIds.voldown);

                break;
            case R.ViewIds.volup:
                pressKey(R.ViewIds.volup);

                break;
            case R.ViewIds.mute:
                pressKey(R.ViewIds.mute);

                break;
//Numpad
            case R.ViewIds.btn_one:
                pressKey(R.ViewIds.btn_one);

                break;
            case R.ViewIds.btn_two:
                pressKey(R.ViewIds.btn_two);

                break;
            case R.ViewIds.btn_three:
                pressKey(R.ViewIds.btn_three);

                break;
            case R.ViewIds.btn_four:
                pressKey(R.ViewIds.btn_four);

                break;
            case R.ViewIds.btn_five:
                pressKey(R.ViewIds.btn_five);

                break;
            case R.ViewIds.btn_six:
                pressKey(R.ViewIds.btn_six);

                break;
            case R.ViewIds.btn_seven:
                pressKey(R.ViewIds.btn_seven);

                break;
            case R.ViewIds.btn_eight:
                pressKey(R.ViewIds.btn_eight);

                break;
            case R.ViewIds.btn_nine:
                pressKey(R.ViewIds.btn_nine);

                break;
            case R.ViewIds.btn_zero:
                pressKey(R.ViewIds.btn_zero);

                break;
            case R.ViewIds.menu:
                pressKey(R.ViewIds.menu);

                break;
            case R.ViewIds.btn_av:
                pressKey(R.ViewIds.btn_av);

                break;
            case R.ViewIds.r_buttton:
                pressKey(R.ViewIds.r_buttton);

                break;
            case R.ViewIds.g_buttton:
                pressKey(R.ViewIds.g_buttton);

                break;
            case R.ViewIds.chanel_up:
                pressKey(R.ViewIds.chanel_up);

                break;
            case R.ViewIds.button_up:
                pressKey(R.ViewIds.button_up);
                break;
            case R.ViewIds.button_left:
                pressKey(R.ViewIds.button_left);
                break;
            case R.ViewIds.button_right:
                pressKey(R.ViewIds.button_right);
                break;
            case R.ViewIds.chanel_down:
                pressKey(R.ViewIds.chanel_down);
                break;
            case R.ViewIds.button_down:
                pressKey(R.ViewIds.button_down);
                break;
            case R.ViewIds.numpad_buttton:
                // isShown is true only when this view and all its ancestors are visible. So if a
                // parent is hidden, this branch is skipped and the else branch runs.
                if (buttonsLayout.isShown()) {
                    buttonsLayout.setVisibility(View.GONE);
                    // Animation failures are swallowed so the visibility switch still completes.
                    // The numpad is made visible after the fade is set, so it fades in.
                    try {
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception exception) {

                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse toggle. The d-pad block comes back and the numpad is hidden before
                    // its fade-out is assigned.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception exception) {

                    }
                }
                break;
            case R.ViewIds.y_buttton:
                pressKey(R.ViewIds.y_buttton);
                break;
            case R.ViewIds.button_ok:
                pressKey(R.ViewIds.button_ok);
                break;
            case R.ViewIds.chanel_list:
                pressKey(R.ViewIds.chanel_list);
                break;
            case R.ViewIds.b_buttton:
                pressKey(R.ViewIds.b_buttton);
                break;
        }
    }
}
