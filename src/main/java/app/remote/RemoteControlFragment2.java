/*
 * Shows a TV remote screen and sends infrared codes when its buttons are tapped. On first view
 * creation it inflates the layout once and may skin the buttons with PNGs from a theme folder in
 * app storage. It then looks up the buttons and builds a table from view id to an IR code,
 * converting each hex word string once into a comma-separated list of integers. It registers
 * itself as every button's click listener. Each tap then goes through onClick to pressKey, which
 * transmits that id's code through IrEmitter and vibrates, except the numpad button, which swaps
 * two button panels.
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
 * Fragment that is also the click listener for all of its buttons, so a single onClick dispatches
 * on view id. The view ids do double duty as keys into irCodes, which is why pressKey is always
 * called with the same id that was clicked.
 */
public class RemoteControlFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Button views, assigned in initViews; they stay null until onCreateView has inflated rootView
     * and called initViews.
     */
    ImageView power, power_off, volDown, volUp, channelUp, channelDown, mute, btnAv, chanelList,
            index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine,
            btnZero,
            buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton,
            redButton, greenButton, numpadButton, yellowButton, blueButton;

    /**
     * Inflated once and kept across onCreateView calls, so the lookups, code table and listeners
     * in initViews are set up only for the first inflation.
     */
    View rootView;
    /**
     * Created in onCreateView after initViews. sendIrCode uses it to check for hardware and to
     * transmit, and clicks can only arrive once the returned view is on screen.
     */
    IrEmitter irTransmitter;
    /**
     * Refreshed from getContext() on every onCreateView call. Preferences, theme file paths,
     * toasts and the vibrator service all read it.
     */
    Context context;
    /**
     * Log tag used only when the device reports no IR emitter.
     */
    private static final String TAG = "LOG";
    /**
     * Raw SparseArray keyed by view id. Each value is the String that parseIrSignal returned: the
     * first number is the carrier value and the rest are durations, all comma-separated.
     */
    SparseArray irCodes;
    /**
     * The two panels that the numpad button swaps between; only one of them is visible after each
     * toggle.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Dialog shown by sendIrCode when the device has no IR emitter.
     */
    ExitDialog dialogHelper;
    /**
     * Header area that initViews hides for this screen.
     */
    LinearLayout topLayout;

    /**
     * One-time setup for a freshly inflated rootView. It may apply a theme, looks up every button,
     * fills irCodes and attaches the click listener. Run it only after rootView is set, because
     * every lookup goes through it.
     */
    private void initViews() {
        dialogHelper = new ExitDialog(getActivity());
        // "default" is both the fallback and the value that means no theme, so applyTheme runs
        // only when a folder name has been saved under theme_pref_folder.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        power =  rootView.findViewById(R.id.power);
        power_off =  rootView.findViewById(R.id.power_off);
        volDown =  rootView.findViewById(R.id.voldown);
        volUp =  rootView.findViewById(R.id.volup);
        channelUp =  rootView.findViewById(R.id.chanel_up);
        channelDown =  rootView.findViewById(R.id.chanel_down);
        mute =  rootView.findViewById(R.id.mute);
        btnAv =  rootView.findViewById(R.id.btn_av);
        chanelList =  rootView.findViewById(R.id.chanel_list);
        index =  rootView.findViewById(R.id.index);
        btnOne =  rootView.findViewById(R.id.btn_one);
        btnTwo =  rootView.findViewById(R.id.btn_two);
        btnThree =  rootView.findViewById(R.id.btn_three);
        btnFour =  rootView.findViewById(R.id.btn_four);
        btnFive =  rootView.findViewById(R.id.btn_five);
        btnSix =  rootView.findViewById(R.id.btn_six);
        btnSeven =  rootView.findViewById(R.id.btn_seven);
        btnEight =  rootView.findViewById(R.id.btn_eight);
        btnNine =  rootView.findViewById(R.id.btn_nine);
        btnZero =  rootView.findViewById(R.id.btn_zero);
        topLayout =  rootView.findViewById(R.id.md_top_layout);
        upDownLayout =  rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout =  rootView.findViewById(R.id.md_numbers_layout);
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

        // The header is hidden on every inflation, whatever the layout file sets.
        topLayout.setVisibility(View.GONE);

        // Built fresh for each inflation. Only ids put here can be transmitted; any other id makes
        // sendIrCode fall into its error toast.
        irCodes = new SparseArray();
        // Each code is converted by parseIrSignal now, at setup, so a tap only splits and parses
        // the stored decimal list. If a string failed to parse, the raw text would be stored
        // instead, and that button would show the error toast on every tap.
        irCodes.put(R.id.voldown, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));
        irCodes.put(R.id.volup, parseIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5"));
        irCodes.put(R.id.chanel_up, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 06F5 0156 0055 0016 06F5"));
        irCodes.put(R.id.chanel_down, parseIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5"));
        irCodes.put(R.id.mute, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));

        irCodes.put(R.id.btn_av, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F7 0156 0055 0016 06F7"));
        irCodes.put(R.id.chanel_list, parseIrSignal("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.index, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 06F6 0156 0055 0015 0E46"));

        irCodes.put(R.id.btn_one, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0155 0055 0016 0E45"));
        irCodes.put(R.id.btn_two, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E42"));
        irCodes.put(R.id.btn_three, parseIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0015 0E46"));
        irCodes.put(R.id.btn_four, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E46"));
        irCodes.put(R.id.btn_five, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45"));
        irCodes.put(R.id.btn_six, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));
        irCodes.put(R.id.btn_seven, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0016 0E45"));
        irCodes.put(R.id.btn_eight, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F8 0156 0055 0016 06F8"));
        irCodes.put(R.id.btn_nine, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0054 0016 0E43"));
        irCodes.put(R.id.btn_zero, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0156 0055 0016 0E49"));

        // Power and power_off are two separate entries with different codes, so both buttons can
        // be shown at once; power_off is made visible a few lines below.
        irCodes.put(R.id.power, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F6 0156 0055 0016 06F6"));
        irCodes.put(R.id.power_off, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F7 0156 0055 0016 06F7"));

        irCodes.put(R.id.menu, parseIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F8 0156 0055 0016 0E47"));
        // The four colour buttons are keyed by their own ids, not by the *_bg ids that applyTheme
        // uses, so theming does not affect which code is sent.
        irCodes.put(R.id.r_buttton, parseIrSignal("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.g_buttton, parseIrSignal("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.y_buttton, parseIrSignal("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.b_buttton, parseIrSignal("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button_up, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 06F4 0155 0055 0016 06F4"));
        irCodes.put(R.id.button_left, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0157 0055 0016 06F6"));
        irCodes.put(R.id.button_right, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F7 0156 0055 0016 0E47"));
        irCodes.put(R.id.button_down, parseIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45"));
        irCodes.put(R.id.button_ok, parseIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F5 0155 0055 0016 06F5"));

        // Forces the second power button visible whatever the layout declares.
        power_off.setVisibility(View.VISIBLE);

        // listeners
        power.setOnClickListener(this);
        power_off.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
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
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button shares this listener, but onClick handles its id by toggling panels,
        // not by sending a code, and irCodes has no entry for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the converted code for btnId and transmits it. The first comma-separated number is
     * passed as the carrier value and the remaining numbers as the pattern. Any failure while
     * building or sending the pattern ends in a toast and is not rethrown.
     */
    private void sendIrCode(int btnId) {
        try {
            // Hardware is checked on every tap, not cached. Without an emitter nothing is parsed
            // and the dialog is shown.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null". The parse below then
                // throws NumberFormatException, which ends in the toast.
                String irSignal = String.valueOf(irCodes.get(btnId));
                // parseIrSignal leaves a trailing comma. String.split drops trailing empty
                // strings, so for "38028,552,1682," this yields three elements, not four.
                String irSignalAsString[] = irSignal.split(",");
                // One slot fewer than the split, because element 0 is the carrier value, not part
                // of the pattern; for the example above hex gets two entries, 552 and 1682.
                int hex[] = new int[irSignalAsString.length - 1];
                for (int i = 1; i < irSignalAsString.length; ++i) {
                    hex[i - 1] = Integer.parseInt(irSignalAsString[i]);
                }
                // The carrier value is parsed separately from the pattern and passed first.
                irTransmitter.transmit(Integer.parseInt(irSignalAsString[0]), hex);
            } else {
                Log.e(TAG, "not supported options");
                // Shown on each tap while no emitter is present, so the user sees the dialog on
                // every button press.
                dialogHelper.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themable ImageView with a file base name and loads <filesDir>/<theme
     * folder>/<name>.png into it with Glide. Most names target a separate *_bg view behind a
     * button, but the four arrows, OK and the digits load straight into the button views
     * themselves.
     */
    private void applyTheme() {
        final ArrayList<MD_ThemeModelObject> themeList = new ArrayList<>();
        themeList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themeList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themeList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        // Each entry is handled on its own: Glide starts an asynchronous load and the padding is
        // set right away, so padding does not wait for the image.
        for (MD_ThemeModelObject themeModelObject : themeList) {
            // Builds the path from the saved folder name; for a folder "t1" and name "mute" it is
            // <filesDir>/t1/mute.png. A missing file does not stop the other entries from being
            // processed.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            final File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle, so it follows the
            // fragment's start, stop and destroy.
            Glide.with(this).load(path).into(themeModelObject.getImage());
            // The full-screen background and the two rocker backgrounds keep their layout padding.
            // The four arrows get 20sdp, and every other view gets 7sdp, so the loaded image sits
            // inside the button area.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (!themeModelObject.getName().equals("button_up") && !themeModelObject.getName().equals("button_right") && !themeModelObject.getName().equals("button_down") && !themeModelObject.getName().equals("button_left")) {
                    themeModelObject.getImage().setPadding(((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)));
                } else {
                    themeModelObject.getImage().setPadding(((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)));
                }
            }
        }
    }

    /**
     * Inflates and sets up the view only on the first call. Later calls, for example after the
     * fragment's view has been torn down and rebuilt, return the same cached rootView without
     * running initViews again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before initViews, because the theme preference lookup and applyTheme both need
        // context.
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, so taps go to sendIrCode only once both the code table and
            // the transmitter exist.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] rangesArray = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : rangesArray) {
                        int minfq = range.getMinFrequency();
                        int maxfq = range.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Returns the cached view on every call, including calls after the first.
        return rootView;
    }

    /**
     * Converts a space-separated hex code into the comma list that sendIrCode expects. Word 2 is
     * read as the frequency word, words 1, 3 and 4 are discarded, and every remaining word becomes
     * a scaled decimal duration. On any exception the input is returned unchanged.
     */
    protected String parseIrSignal(String signal) {
        try {
            // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and the next lines remove words from it.
            List<String> p = new ArrayList<>(Arrays.asList(signal.split(" ")));
            // After this removal the frequency word is at index 0, which is why every later read
            // and removal uses index 0.
            p.remove(0);
            // Parsed as base 16; "006D" gives 109.
            int frequency = Integer.parseInt(p.remove(0), 16);
            // These two removals drop the two header words that follow the frequency, so the loop
            // below starts at the first duration.
            p.remove(0);
            p.remove(0);

            // Rewrites each remaining word in place, so the order of durations is kept.
            for (int i = 0; i < p.size(); i++) {
                int length = Integer.parseInt(p.get(i), 16);
                // Each word counts carrier cycles, and the code scales it by the period of the
                // frequency above, frequency * .241246 µs, truncated. For example, with 006D, 0015
                // is 21, giving 552, and 0040 is 64, giving 1682.
                length = (int) (length * frequency * .241246);
                p.set(i, Integer.toString(length));
            }

            // Carrier value derived from the same factor as the durations: with frequency 109, 109
            // * .241246 is about 26.296, and 1,000,000 / 26.296 gives about 38028.9. The next line
            // truncates that to 38028.
            double codeTimer = 1000 * 1000 / (frequency * .241246);
            int val = (int) codeTimer;
            // Placed at index 0 so sendIrCode can split off the carrier value as the first
            // element.
            p.add(0, Integer.toString(val));

            // Every number, the last included, is followed by a comma, for example
            // "38028,552,1682,"; sendIrCode depends on split dropping that trailing empty piece.
            String pronto = "";

            for (String s : p)
                pronto += s + ",";

            return pronto;
        } catch (Exception e) {
            // The fallback returns the original spaced hex text. sendIrCode cannot parse that as a
            // decimal list, so a key whose code failed here shows the error toast when pressed.
            return signal;
        }
    }


    /**
     * Public entry for one key press: it sends the code for keyCode, then vibrates for 100 ms. The
     * vibration happens whether or not a code was sent, because sendIrCode handles its own
     * failures.
     */
    public void pressKey(int keyCode) {
        try {
            sendIrCode(keyCode);
        } catch (Exception e) {

        }
        // Looked up on each press. A device without a vibrator still returns a Vibrator object, so
        // the calls below do not need a null check there.
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older releases use the long-duration overload,
        // with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }
    }

    /**
     * Maps each tapped view to an action; every id except the numpad toggle is forwarded unchanged
     * to pressKey, so it must have a matching irCodes entry.
     */
    @Override
    public void onClick(View v) {
        // The switch uses R.id values as case labels, which requires them to be compile-time
        // constants in this module.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.power_off:
                pressKey(R.id.power_off);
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
            // Toggles between the up/down panel and the number panel. isShown is true only when
            // the view and all its ancestors are visible, so a panel hidden by a parent counts as
            // not shown and the else branch runs.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class. Any exception from
                        // them is swallowed, so the visibility swap still takes effect without
                        // animation.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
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
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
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
            // Taps on any view not listed here, including views that share this listener, are
            // ignored.
            default:
        }
    }

}
