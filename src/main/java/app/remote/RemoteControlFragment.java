/*
 * Shows a TV remote screen as a Fragment and sends an infrared pattern for each pressed key
 * through the device's IR emitter. onCreateView inflates the layout once and keeps it; initViews
 * then reskins the buttons from PNG files when a theme is chosen, looks up every button, fills
 * irCodes with patterns keyed by view id and registers this fragment as the click listener.
 * onClick passes the clicked view id to pressKey, which calls sendIrCode to split the stored
 * string into a carrier frequency and a duration array for the emitter, then vibrates. The numpad
 * key sends nothing; it swaps the arrow pad with the digit pad. parseIrCode turns the hex pattern
 * strings into the comma-separated form that sendIrCode reads.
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
 * One listener serves every button: each click arrives in onClick, and the view id is both the
 * switch key and the key into irCodes, so a button's id and its irCodes entry must match for that
 * key to transmit.
 */
public class RemoteControlFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are filled by findViewById in initViews and used only to attach this fragment as
     * their click listener; they are null until onCreateView has run initViews.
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

    /**
     * Takes part in the same id-to-pattern lookup as the keys above; its irCodes entry is stored
     * under R.id.menu.
     */
    ImageView menuButton;

    /**
     * numpadButton has no irCodes entry and is handled on its own in onClick, where it toggles the
     * layouts instead of transmitting.
     */
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * The four arrows and OK form the directional pad inside buttonsLayoutUpDown, the group that
     * the numpad key hides and shows.
     */
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;

    /**
     * Hidden in initViews straight after lookup, and not shown again anywhere in this class.
     */
    LinearLayout topLayout;

    /**
     * These two layouts are kept in opposite visibility states by the numpad toggle in onClick:
     * when one is VISIBLE the other is GONE.
     */
    RelativeLayout numbersLayout;
    RelativeLayout buttonsLayoutUpDown;

    /**
     * Set from getActivity() at the start of every onCreateView call, before initViews runs,
     * because applyTheme, the preference lookups and the toasts all read it.
     */
    Context context;
    /**
     * Inflated only once; later onCreateView calls return this same instance, so initViews and the
     * IR setup run only on the first call.
     */
    View rootView;
    /**
     * Shown by sendIrCode when the device reports no IR emitter. It is built at the start of
     * initViews, so it exists before any button can be clicked.
     */
    ExitDialog errorReporter;

    /**
     * Created in onCreateView right after initViews; sendIrCode queries it on every key press.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray keyed by view id; each value is the String returned by parseIrCode, or the
     * unchanged input string when parsing failed.
     */
    SparseArray irCodes;//codes will be stored in this array

    /**
     * Requires rootView and context to be set already, since applyTheme and every findViewById
     * read them; onCreateView assigns both before calling this.
     */
    private void initViews(){
        errorReporter = new ExitDialog(getActivity());
        // The "default" fallback means that a missing preference also skips theming. applyTheme
        // runs before the fields below are assigned, because it looks views up directly from
        // rootView.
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

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        // Hides the top strip as soon as it is found, so it never appears with this layout.
        topLayout.setVisibility(View.GONE);

        // Filled again from scratch whenever initViews runs, which onCreateView limits to the
        // first inflation.
        irCodes = new SparseArray();
        // Each pattern is converted once here instead of on every press. If a string cannot be
        // parsed, parseIrCode stores it unchanged, and the later integer parse in sendIrCode then
        // fails and shows the error toast.
        irCodes.put(R.id.voldown, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//volume down
        irCodes.put(R.id.volup, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//volume up
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));//channel up
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));//channel down
        irCodes.put(R.id.mute, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 03dd"));//mute

        // parseIrCode gives special treatment only to the first four words and scales every later
        // word the same way, so patterns of different lengths and letter case all parse through
        // the same path.
        irCodes.put(R.id.btn_av, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));//av channel button

        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));//channel list button
        // Longer patterns like this one and menu go through the same conversion; the result simply
        // holds more durations.
        irCodes.put(R.id.index, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 03dd"));//index

        irCodes.put(R.id.btn_one, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//1
        irCodes.put(R.id.btn_two, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//2
        irCodes.put(R.id.btn_three, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//3
        irCodes.put(R.id.btn_four, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//4
        irCodes.put(R.id.btn_five, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//5
        irCodes.put(R.id.btn_six, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//6
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//7
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//8
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//9
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 03dd"));//0

        irCodes.put(R.id.power, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 03dd"));//power

        irCodes.put(R.id.menu, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//menu

        irCodes.put(R.id.r_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//red button
        irCodes.put(R.id.g_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//green button
        irCodes.put(R.id.y_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//yellow button
        irCodes.put(R.id.b_buttton, parseIrCode("0000 0068 0000 0044 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 03dd 0168 00b4 0016 0043 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//blue button

        irCodes.put(R.id.button_up, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//up
        irCodes.put(R.id.button_left, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//left
        irCodes.put(R.id.button_right, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//right
        irCodes.put(R.id.button_down, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//down
        irCodes.put(R.id.button_ok, parseIrCode("0000 0068 0000 0022 0168 00b4 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0016 0016 0016 0016 0043 0016 0016 0016 0043 0016 0016 0016 0016 0016 0043 0016 0043 0016 0043 0016 0016 0016 0043 0016 0016 0016 0043 0016 0043 0016 03dd"));//ok


        // All thirty views share this listener. A view registered here without a matching case in
        // onClick would do nothing when clicked.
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
        // Registered like the others, but its onClick case toggles layouts and never reaches
        // pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * code is a view id used as the irCodes key. A missing key makes String.valueOf return "null",
     * which fails the frequency parse and ends in the toast rather than transmitting.
     */
    private void sendIrCode(int code) {
        try {

            // Checked on every press, so the result is never cached; without an emitter the
            // ExitDialog is shown and nothing is parsed.
            if(irTransmitter.hasIrEmitter()) {
                final String pattern = String.valueOf(irCodes.get(code)); //get the IR code
                // The trailing comma from parseIrCode yields no extra element, because split drops
                // trailing empty strings. "41451,241,482," splits into 3 parts.
                String[] numStr = pattern.split(",");
                // The first element is the carrier, so the duration array is one shorter than the
                // split result.
                int[] code2 = new int[numStr.length - 1];

                // Example: "41451,241,482," splits into ["41451","241","482"]; code2 becomes
                // [241,482] and frequency becomes 41451.
                for (int i = 0; i < code2.length; i++) {
                    code2[i] = Integer.parseInt(numStr[i + 1]);
                }

                int frequency = Integer.parseInt(numStr[0]);

                // Receives the carrier in hertz and the on/off durations in the order parseIrCode
                // produced them.
                irTransmitter.transmit(frequency, code2); //send the IR code to the IR transmitter

            } else {
                Log.e("LOG", "not supported options");
                errorReporter.show();
            }

        } catch (NullPointerException e) {
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view that should display it, then loads the image for
     * each pair from the app's files directory. Only initViews calls this, and only when the theme
     * preference is set to something other than "default".
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeList = new ArrayList<>();
        themeList.add(new MD_ThemeModelObject("btn_av",rootView.findViewById(R.id.btn_av_bg)));
        themeList.add(new MD_ThemeModelObject("power",rootView.findViewById(R.id.power_bg)));
        themeList.add(new MD_ThemeModelObject("mute",rootView.findViewById(R.id.mute_bg)));
        themeList.add(new MD_ThemeModelObject("ch_updown_background",rootView.findViewById(R.id.ch_updown_background)));
        themeList.add(new MD_ThemeModelObject("dpad_background",rootView.findViewById(R.id.dpad_background)));
        themeList.add(new MD_ThemeModelObject("button_up",rootView.findViewById(R.id.button_up)));
        themeList.add(new MD_ThemeModelObject("button_right",rootView.findViewById(R.id.button_right)));
        themeList.add(new MD_ThemeModelObject("button_down",rootView.findViewById(R.id.button_down)));
        themeList.add(new MD_ThemeModelObject("button_left",rootView.findViewById(R.id.button_left)));
        themeList.add(new MD_ThemeModelObject("button_ok",rootView.findViewById(R.id.button_ok)));
        themeList.add(new MD_ThemeModelObject("btn_one",rootView.findViewById(R.id.btn_one)));
        themeList.add(new MD_ThemeModelObject("btn_two",rootView.findViewById(R.id.btn_two)));
        themeList.add(new MD_ThemeModelObject("btn_three",rootView.findViewById(R.id.btn_three)));
        themeList.add(new MD_ThemeModelObject("btn_four",rootView.findViewById(R.id.btn_four)));
        themeList.add(new MD_ThemeModelObject("btn_five",rootView.findViewById(R.id.btn_five)));
        themeList.add(new MD_ThemeModelObject("btn_six",rootView.findViewById(R.id.btn_six)));
        themeList.add(new MD_ThemeModelObject("btn_seven",rootView.findViewById(R.id.btn_seven)));
        themeList.add(new MD_ThemeModelObject("btn_eight",rootView.findViewById(R.id.btn_eight)));
        themeList.add(new MD_ThemeModelObject("btn_nine",rootView.findViewById(R.id.btn_nine)));
        themeList.add(new MD_ThemeModelObject("btn_zero",rootView.findViewById(R.id.btn_zero)));
        themeList.add(new MD_ThemeModelObject("vol_updown_back",rootView.findViewById(R.id.vol_updown_back)));
        themeList.add(new MD_ThemeModelObject("index",rootView.findViewById(R.id.index_bg)));
        themeList.add(new MD_ThemeModelObject("menu",rootView.findViewById(R.id.menu_bg)));
        themeList.add(new MD_ThemeModelObject("chanel_list",rootView.findViewById(R.id.chanel_list_bg)));
        themeList.add(new MD_ThemeModelObject("r_buttton",rootView.findViewById(R.id.r_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("g_buttton",rootView.findViewById(R.id.g_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("numpad_buttton",rootView.findViewById(R.id.numpad_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("y_buttton",rootView.findViewById(R.id.y_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("b_buttton",rootView.findViewById(R.id.b_buttton_bg)));
        themeList.add(new MD_ThemeModelObject("theme_bg_iv",rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject model : themeList) {

            // With a theme folder "t1" and the name "power", the path is the files directory
            // followed by "/t1/power.png". The "/" fallback differs from initViews' "default", but
            // this method only runs once a folder is stored.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) +"/" + model.getName() +".png";

            // The listing goes only to the debug log; the Glide load below builds its own path and
            // does not depend on it.
            File f = new File(context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File files[] = f.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, and the image
            // replaces whatever the view showed before.
            Glide.with(this).load(path).into(model.getImage());

            // The else pairs with the inner if, so the three background names get no padding at
            // all, the four arrows get _20sdp on every side and all other themed views get _7sdp.
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back"))
                if (model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left"))
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp));
                else
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp));
        }
    }

    /**
     * Runs on each view creation, but the inflate, initViews and emitter setup run only while
     * rootView is still null, so a recreated view reuses the first view and its listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when rootView is reused, so context follows the current
        // activity.
        context = getActivity();
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before the emitter is created; initViews does not touch irTransmitter, and
            // clicks can only come after this method returns.
            initViews();

            // Assigned before the method returns, so sendIrCode always finds it set by the time a
            // key press can reach it.
            irTransmitter = IrEmitter.create(context); //get IR blaster manager

            // Any exception from the emitter queries is swallowed, so the view is still returned
            // on devices where the query fails.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }

        return rootView;
    }

    //changes the format of an infrared code so that it can be read by an Android phone
    protected String parseIrCode(String pattern) {
        // Converts a space-separated hex pattern into "carrier,d1,d2,...,". It drops the first,
        // third and fourth words unread, reads the second as the carrier word and multiplies each
        // remaining word by its period, truncated. Example: "0000 0064 0000 0001 000A 0014" gives
        // 100 × 0.241246 = 24.1246 and 1000000 / 24.1246 = 41451, so the result is
        // "41451,241,482,". On any exception, such as a non-hex word or fewer than four words,
        // the input is returned unchanged.
        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList throws
            // UnsupportedOperationException on remove.
            List<String> numStr = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
            int i;
            // Each remove(0) shifts the list left, so these four calls consume the first four
            // words in order; only the second is kept, as the carrier word.
            numStr.remove(0);
            final int frequency = Integer.parseInt(numStr.remove(0), 16);
            numStr.remove(0);
            numStr.remove(0);
            // After the removals the list holds only duration words, so each index is overwritten
            // in place with its scaled decimal value.
            for (i = 0; i < numStr.size(); i++) {
                // A word of FFFF gives 65535 × 24.1246 = 1581005 with "0064", well inside int
                // range. A non-hex word throws and leaves the input unchanged.
                numStr.set(i, Integer.toString((int) (Integer.parseInt(numStr.get(i), 16) * frequency * .241246)));
            }
            // Added last, at index 0, so the loop above never rescales it. The value is truncated
            // to an int like the durations.
            numStr.add(0, Integer.toString((int) (1000000 / (frequency * .241246))));
            // Reusing the parameter lets the catch block fall through to return the untouched
            // input if anything above threw.
            pattern = "";
            Iterator<String> iterator = numStr.iterator();
            while (iterator.hasNext()) {
                // Every element, the last included, gets a trailing comma; sendIrCode's split
                // drops the resulting empty tail.
                pattern += iterator.next() + ",";
            }
        } catch (Exception ignored) {}
        // Returns either the converted string or, after any exception, the original pattern.
        return pattern;
    }

    //called when a key has been pressed.
    public void pressKey(int code){
        // Wrapped separately so that a failure in sending cannot skip the vibration below.
        try {
            sendIrCode(code);
        } catch (Exception ignored) { }
        //vibrate
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices on API 26 and above use VibrationEffect; older ones fall back to the millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case passes an id equal to v.getId(), so the matching irCodes entry is sent; a view
        // with no case here does nothing on click.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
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
            case R.id.index:
                pressKey(R.id.index);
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all of its ancestors are visible, so the
                // first branch runs whenever the directional pad can actually be seen.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // The animations are static fields of another class. A failure here is
                        // ignored, so the visibility change still happens even without animation.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the animation, which takes effect when the
                        // layout next draws after becoming VISIBLE below.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignore) {

                    }

                    // The digit pad is shown only after the directional pad is hidden, so the two
                    // groups swap in a single step.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse swap brings the directional pad back and hides the digit pad,
                    // leaving the two states exact opposites.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        // Attached to a view that was just set GONE, so whether it plays depends
                        // on the platform's drawing of gone views.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignore) {

                    }
                }
                // No default case: clicks from any other view fall through without effect.
                break;
        }
    }
}
