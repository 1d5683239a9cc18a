/*
 * Drives a single TV remote screen: it inflates the layout once, wires every image button to one
 * click handler, and fills a table of IR codes keyed by the button's view id. Each code starts as
 * a string of space-separated hex words. setupViews converts it once into a comma-separated
 * decimal list, and a press turns that list back into a frequency and an int array for
 * IrEmitter.transmit, followed by a short vibration. When a theme folder is stored in AppPrefs,
 * PNG files from the app's files directory replace the button images. context and rootView must be
 * set before setupViews runs, because both the theme loading and the code table depend on them.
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
 * The fragment is its own click listener: every wired button routes to onClick, which either sends
 * the code stored under that button's id or toggles the numpad.
 */
public class HaierRemoteFragment42 extends Fragment implements View.OnClickListener {

    /**
     * buttonsLayout and numpadLayout are shown one at a time; the numpad_buttton case in onClick
     * swaps their visibility.
     */
    RelativeLayout buttonsLayout, numpadLayout;
    /**
     * The inflated view is cached, so later onCreateView calls return this same view instead of
     * inflating again.
     */
    View rootView;
    /**
     * The ImageView fields are only used to attach the click listener; onClick and sendIrKey work
     * from view ids, not from these references.
     */
    ImageView volUpButton, volDownButton, powerButton, channelDownButton, avButton, channelUpButton, channelListButton,
            muteButton, indexButton, btnSix, btnFour, btnFive, btnEight, btnSeven, btnThree, btnTwo, btnOne, btnNine, btnZero, menuButton,
            rButton, gButton, numpadButton, bButton, yButton, buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk;
    /**
     * Created once in onCreateView and queried on every press, so it must exist before any button
     * can be clicked.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray holding one converted pattern String per button view id; sendIrKey reads it
     * back through String.valueOf because the raw type returns Object.
     */
    SparseArray irCodes;
    /**
     * Looked up only so setupViews can hide it with GONE.
     */
    LinearLayout topLayout;
    /**
     * Created in setupViews and shown by sendIrKey when the device reports no IR emitter.
     */
    ExitDialog themeDialog;
    /**
     * Taken from getActivity() at the start of onCreateView; theme loading, toasts and the
     * vibrator service all read it.
     */
    Context context;

    /**
     * Builds the view only on the first call; the IR table and listeners are set up once, together
     * with the inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before setupViews, because applyTheme and the AppPrefs lookup there need a
        // non-null context.
        context = getActivity();
        // A cached rootView skips inflation, view lookup and code-table construction entirely.
        if (rootView == null) {
            // The layout must be inflated before setupViews, since every findViewById there runs
            // against rootView.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Find Id of all buttons
            this.setupViews();
            // Set up the IR transmitter
            irTransmitter = IrEmitter.create(context);

            // The emitter probe sits inside a catch-all try, so an exception while querying the
            // hardware does not stop onCreateView from returning the view.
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
        // Returns either the freshly inflated view or the cached one from an earlier call.
        return rootView;
    }

    /**
     * Order matters here: theming runs first on the raw views, then the fields are looked up, then
     * the code table is filled, and the listeners are attached last, so no click can arrive before
     * its code exists.
     */
    private void setupViews() {

        // Built here so sendIrKey can show it without building a dialog on each press.
        themeDialog = new ExitDialog(getActivity());
        // Change Remote Button Images
        String folder = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        // applyTheme runs only when the stored folder name differs from "default"; with no stored
        // value the default is returned and the stock images stay.
        if (!folder.equals("default")) {
            applyTheme();
        }
        // applyTheme looks the views up through rootView itself, so calling it before these fields
        // are assigned is fine.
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
        buttonsLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);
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
        // The top section is always hidden on this screen; nothing in the file makes it visible
        // again.
        topLayout.setVisibility(View.GONE);
        // Add IR Pattern to Sparse Array
        irCodes = new SparseArray<String>();
        // Each entry is converted once by parseIrPattern at setup time, so a press only has to
        // split and parse integers. A later put with the same id would replace the earlier one;
        // here each id appears once. numpad_buttton is the only button given a listener without an
        // entry.
        irCodes.put(R.id.voldown, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.volup, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.chanel_up, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.chanel_down, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.mute, this.parseIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_av, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.index, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_one, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_two, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_three, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_four, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_five, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_six, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_seven, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_eight, this.parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_nine, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.btn_zero, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0629 0156 0055 0015 0E52"));
        // Several entries share the same layout of words and differ only in some inner values; a
        // code's length and its leading words must follow the same layout, because parseIrPattern
        // drops fixed positions.
        irCodes.put(R.id.power, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.r_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.g_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.y_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.b_buttton, this.parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button_up, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_left, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_right, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_down, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button_ok, this.parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));

        // Set OnClick Listener
        powerButton.setOnClickListener(this);
        // Every view given a listener here must have a matching case in onClick, or its clicks are
        // ignored.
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
        // numpad_buttton gets a listener even though it has no IR code; onClick handles it by
        // toggling layouts instead of transmitting.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the stored "freq,d1,d2,...," string for a view id back into numbers and transmits it.
     * Any failure, including a missing entry or an unconverted code, ends in the same toast, and
     * nothing is thrown to the caller.
     */
    private void sendIrKey(int id) {
        try {
            // Without an emitter nothing is parsed or sent; the dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // A missing id makes irCodes.get return null, which String.valueOf turns into the
                // text "null". Parsing it below then throws NumberFormatException, and the generic
                // catch turns that into the toast. split also drops the trailing empty piece left
                // by parseIrPattern's final comma.
                String[] result = String.valueOf(irCodes.get(id)).split(",");
                // The first element is the frequency, so the pattern holds the remaining length
                // minus one values; for "41451,416,832" it becomes [416, 832].
                int[] pattern = new int[result.length - 1];

                // Shifts the index by one so the frequency in result[0] is skipped.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(result[i + 1]);
                }
                // For the example above this calls transmit(41451, [416, 832]).
                irTransmitter.transmit(Integer.parseInt(result[0]), pattern);
            } else {
                // Reached only when the hardware check fails, not on parse errors.
                Log.e("LOG", "not supported options");
                themeDialog.show();
            }
        } catch (NullPointerException nullPointerException) {
            // NullPointerException and every other exception produce the same toast text.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each image name with the view it themes, then loads <filesDir>/<theme
     * folder>/<name>.png into that view through Glide and adjusts its padding by name. The caller
     * calls this only when a non-default folder is stored.
     */
    private void applyTheme() {
        // Each name must match a PNG file name in the theme folder; the view it is paired with is
        // sometimes the button itself and sometimes a separate background view.
        ArrayList<MD_ThemeModelObject> mdThemeModelObjectArrayList = new ArrayList<>();
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        // The screen background is themed the same way as the buttons but is excluded from both
        // padding rules below.
        mdThemeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));


        // The folder is read from AppPrefs again on every iteration, so each image is built from
        // the current preference value.
        for (MD_ThemeModelObject mdThemeModelObject : mdThemeModelObjectArrayList) {
            // The path is built by string joining, giving, for example,
            // <filesDir>/myTheme/power.png for the "power" entry.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mdThemeModelObject.getName() + ".png";
            // Lists the theme folder's contents only to write each file name to the debug log; the
            // result does not affect what is loaded.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] list = file.listFiles();
            if (list != null) for (File f : list) {
                Log.d("files", f.getName());
            }
            // Glide loads the file into the view asynchronously, so the image may appear after
            // this method returns.
            Glide.with(this).load(path).into(mdThemeModelObject.getImage());
            // Buttons with plain images get a _7sdp inset on all sides; the screen background, the
            // two rocker backgrounds and the four arrows are left out here.
            if (!mdThemeModelObject.getName().equals("theme_bg_iv") && !mdThemeModelObject.getName().equals("ch_updown_background") && !mdThemeModelObject.getName().equals("vol_updown_back") && !mdThemeModelObject.getName().equals("button_up") && !mdThemeModelObject.getName().equals("button_right") && !mdThemeModelObject.getName().equals("button_down") && !mdThemeModelObject.getName().equals("button_left")) {
                mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
            // The four arrow buttons get the larger _20sdp inset instead, so each named view
            // receives at most one padding rule.
            if (mdThemeModelObject.getName().equals("button_up") || mdThemeModelObject.getName().equals("button_right") || mdThemeModelObject.getName().equals("button_down") || mdThemeModelObject.getName().equals("button_left")) {
                mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            }
        }
    }

    // Converts a hex IR code into a comma-separated string: carrier frequency first, then the pulse durations
    protected String parseIrPattern(String irPattern) {
        // Any parse or index error is swallowed, and the input is returned unchanged; sendIrKey
        // then fails to parse it and shows its toast.
        try {
            // Words must be separated by single spaces; a double space would yield an empty word,
            // and parsing it would fail.
            String[] result = irPattern.split(" ");
            List<String> list = new ArrayList<String>(Arrays.asList(result));
            // The first word is discarded without being read.
            list.remove(0);
            // The second word, read as hex, is the only value used to derive the leading number.
            int freq = Integer.parseInt(list.remove(0), 16);
            // The third and fourth words are also dropped, so every word from the fifth onward is
            // treated as a duration value.
            list.remove(0);
            list.remove(0);
            // Each remaining hex word is multiplied by 26: for example, "0010" is 16, giving 416,
            // and "0020" is 32, giving 832.
            for (int i = 0; i < list.size(); i++) {
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }
            // The leading value is 1000000 / (freq * 0.241246), truncated to int; for a second
            // word equal to hex 0064 (100) this gives 1000000 / 24.1246 = 41451. A value of zero
            // divides by 0.0, giving Infinity, which the cast turns into Integer.MAX_VALUE.
            list.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
            // The result is rebuilt with a comma after every element. "0000 0064 0000 0000 0010
            // 0020" becomes "41451,416,832,", and sendIrKey's split ignores the final comma.
            irPattern = "";
            for (String s : list) {
                irPattern += s + ",";
            }
        } catch (Exception ignored) {

        }
        // Returns the converted string on success, or the original hex text if the try failed
        // before the reassignment.
        return irPattern;
    }

    /**
     * Public entry point used by onClick: it sends the code and then always vibrates for 100 ms,
     * even when sending failed or the dialog was shown.
     */
    public void pressKey(int key) {
        try {
            // sendIrKey already catches its own exceptions; this extra try keeps the vibration
            // step reachable whatever happens there.
            sendIrKey(key);
        } catch (Exception ignored) {

        }
        // The vibrator is fetched from the stored context on every press.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above take a VibrationEffect one-shot with the default amplitude; older
        // versions use the plain vibrate(long) call for the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each case sends the code stored under the same id as the clicked view, so the case label,
     * the pressKey argument and the irCodes key must stay identical.
     */
    @Override
    public void onClick(View view) {
        // Ids with no case fall through the switch and do nothing.
        switch (view.getId()) {
//Top part
            case R.id.power:
                pressKey(R.id.power);

                break;
            case R.id.index:
                pressKey(R.id.index);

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
//Numpad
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
            case R.id.menu:
                pressKey(R.id.menu);

                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);

                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);

                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);

                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);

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
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when buttonsLayout and all its ancestors are visible, so
                // the first press with the arrow pad showing switches to the numpad, and the next
                // press switches back.
                if (buttonsLayout.isShown()) {
                    buttonsLayout.setVisibility(View.GONE);
                    // The fade animations come from static fields on another class; the try lets
                    // the visibility swap complete even if using them throws.
                    try {
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception exception) {

                    }
                    // The numpad is made visible after its fade-in animation is assigned, so the
                    // animation is in place when the view appears.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse direction sets both visibilities first and then starts the
                    // animations, the opposite order to the branch above.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception exception) {

                    }
                }
                break;
            // The remaining cases come after the numpad toggle, but they follow the same rule of
            // sending the code stored under the clicked view's own id.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
        }
    }
}
