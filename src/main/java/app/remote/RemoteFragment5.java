/*
 * Shows a TV remote screen and sends infrared commands when its buttons are tapped. On the first
 * view creation, bindViews looks up the buttons and, if a theme is chosen, skins them from PNG
 * files in a theme folder under the app's files directory. It then turns each button's Pronto hex
 * code into a "frequency,duration,..." string stored by view id and registers the fragment as
 * click listener. A tap reaches onClick, which passes the view id to pressKey; pressKey calls
 * sendIrCode, which splits the stored string into a carrier frequency and an int pattern for the
 * IrEmitter, then vibrates. The numpad toggle sends nothing and instead swaps the d-pad and
 * number-pad layouts.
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
 * Acts as the click listener for every remote button, so one switch in onClick routes all taps.
 * The irCodes table is keyed by view id, and onClick passes the tapped view's own id to pressKey.
 * For each IR key, the id used in onClick, the id given to irCodes.put and the view's id in the
 * layout must therefore be the same value, or the tap finds no code.
 */
public class RemoteFragment5 extends Fragment implements View.OnClickListener {

    //IR CODES
    SparseArray irCodes;

    //UI references.
    ImageView powerButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView numberOneButton;
    ImageView numberTwoButton;
    ImageView numberThreeButton;
    ImageView numberFourButton;
    ImageView numberFiveButton;
    ImageView numberSixButton;
    ImageView numberSevenButton;
    ImageView numberEightButton;
    ImageView numberNineButton;
    ImageView numberZeroButton;
    /**
     * Hidden in bindViews; nothing else in this class changes its visibility.
     */
    LinearLayout topLayout;

    /**
     * The numpad toggle in onClick keeps this and numpadLayout exclusive: whichever branch runs,
     * one ends VISIBLE and the other GONE.
     */
    RelativeLayout dpadLayout;
    RelativeLayout numpadLayout;
    ImageView dpadUpButton;
    ImageView dpadLeftButton;
    ImageView dpadRightButton;
    ImageView dpadDownButton;
    ImageView dpadOkButton;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    /**
     * Has no entry in irCodes; onClick handles it by switching layouts rather than by sending a
     * code.
     */
    ImageView numpadToggleButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Inflated once and kept. onCreateView returns this same view on later calls, so bindViews,
     * the theme and the IR table are built only the first time.
     */
    View rootView;
    /**
     * Set to the hosting activity on each onCreateView call. Preferences, file paths, toasts and
     * the vibrator service are all reached through it.
     */
    Context context;
    /**
     * Shown by sendIrCode on every press when the device reports no IR emitter.
     */
    ExitDialog errorNotifier;
    /**
     * Stays null until onCreateView creates it after bindViews. If a call on it in sendIrCode ever
     * ran while it was null, the NullPointerException would be caught there and shown as a toast.
     */
    IrEmitter irTransmitter;

    /**
     * Needs rootView inflated and context set first, because every lookup and the theme preference
     * read go through them. Steps run in this order: theme, field lookups, code table, listeners.
     * applyTheme does its own findViewById calls, so running it before the fields are assigned
     * does not matter.
     */
    private void bindViews() {
        errorNotifier = new ExitDialog(getActivity());

        // When the preference key is absent, the default "default" is returned and the layout's
        // own images stay. Any other stored folder name leads to applyTheme.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        //UI references.
        powerButton = rootView.findViewById(R.id.power);
        volumeDownButton = rootView.findViewById(R.id.voldown);
        volumeUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        numberOneButton = rootView.findViewById(R.id.btn_one);
        numberTwoButton = rootView.findViewById(R.id.btn_two);
        numberThreeButton = rootView.findViewById(R.id.btn_three);
        numberFourButton = rootView.findViewById(R.id.btn_four);
        numberFiveButton = rootView.findViewById(R.id.btn_five);
        numberSixButton = rootView.findViewById(R.id.btn_six);
        numberSevenButton = rootView.findViewById(R.id.btn_seven);
        numberEightButton = rootView.findViewById(R.id.btn_eight);
        numberNineButton = rootView.findViewById(R.id.btn_nine);
        numberZeroButton = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.md_top_layout);
        dpadLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);
        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadToggleButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        //Layouts
        topLayout.setVisibility(View.GONE);

        //IR Codes Init
        irCodes = new SparseArray<>();

        // Pronto hex. The second word 006D is 109, which parseIrCode turns into 38028 Hz. Every
        // later pair is on/off counts, e.g. 0155 00AB becomes 8966,4496 and 0015 0040 becomes
        // 552,1682.
        irCodes.put(R.id.voldown,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        // Each entry is stored as the string parseIrCode returns, not as an int array, and
        // sendIrCode parses it back on every press. If conversion threw, the spaced Pronto text
        // itself is stored, and pressing that key shows the error toast.
        irCodes.put(R.id.volup,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.chanel_up,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.chanel_down,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.mute,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_av,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        // This code uses carrier word 006C (108), so its period is 0.241246 × 108 = 26.054568 µs.
        // The frequency becomes 38380 Hz, and its 0014 and 00AB counts turn into 521 and 4455.
        irCodes.put(R.id.chanel_list,parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_one,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_two,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_three,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_four,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_five,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_six,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_seven,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_eight,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_nine,parseIrCode("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.btn_zero,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.power,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.menu,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        // Carrier word 006E is 110, which gives 37683 Hz. Durations are scaled by this carrier's
        // period, 26.537 µs.
        irCodes.put(R.id.r_buttton,parseIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        // With 006E, 0014 becomes 530 and 003F becomes 1671. The lead pair 0153 00AA becomes
        // 8996,4511, and the closing 05C4 gap becomes 39168.
        irCodes.put(R.id.g_buttton,parseIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.y_buttton,parseIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        // Here the short counts are 0015 rather than 0014, so with 006E each comes out as 21 ×
        // 26.53706 = 557 instead of 530.
        irCodes.put(R.id.b_buttton,parseIrCode("0000 006E 0000 0022 0153 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05C4"));
        irCodes.put(R.id.button_up,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_left,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_right,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_down,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));
        irCodes.put(R.id.button_ok,parseIrCode("0000 006D 0000 0022 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0630"));

        //Set on click listeners.
        powerButton.setOnClickListener(this);
        // A button only reaches pressKey if its listener is set here; having an entry in irCodes
        // is not enough.
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        numberOneButton.setOnClickListener(this);
        numberTwoButton.setOnClickListener(this);
        numberThreeButton.setOnClickListener(this);
        numberFourButton.setOnClickListener(this);
        numberFiveButton.setOnClickListener(this);
        numberSixButton.setOnClickListener(this);
        numberSevenButton.setOnClickListener(this);
        numberEightButton.setOnClickListener(this);
        numberNineButton.setOnClickListener(this);
        numberZeroButton.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // Registered like the IR keys, but onClick gives its id a separate case that switches
        // layouts.
        numpadToggleButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Fetches the stored string for the id and splits it on commas: piece 0 is the carrier
     * frequency in Hz and the rest are on/off durations. For a 006D code,
     * "38028,8966,4496,552,..." gives frequency 38028 and a pattern that starts 8966, 4496. Every
     * failure is turned into a dialog or toast and the method returns normally, so the catch in
     * pressKey never sees it.
     */
    private void sendIrCode(int viewId) {
        try {
            // Checked on every press, so a device without an emitter gets the dialog each time.
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is a raw SparseArray, so get returns Object. For an id with no entry it
                // is null and String.valueOf yields "null". That has no comma, so parseInt("null")
                // below throws and ends in the toast.
                String c = String.valueOf(irCodes.get(viewId));
                // parseIrCode ends the string with a comma. String.split drops the trailing empty
                // piece, so every remaining piece is a number.
                String[] irCodeStr = c.split(",");
                // One slot fewer than the pieces, because piece 0 is the frequency and is passed
                // separately.
                int[] irCodeInt = new int[irCodeStr.length - 1];
                for (int i = 0; i < irCodeInt.length; i++) {
                    irCodeInt[i] = Integer.parseInt(irCodeStr[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(irCodeStr[0]), irCodeInt);
            } else {
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException e) {
            // NullPointerException is also an Exception, and both handlers show the same toast.
            // Errors such as NumberFormatException from a malformed string fall to the second
            // handler.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For each themed view, Glide loads <filesDir>/<theme folder>/<name>.png into it, then pads
     * the foreground buttons so the image sits inside their bounds. The name strings here are the
     * file stems looked up on disk. Renaming one means the matching PNG must carry the new name in
     * each theme folder.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imageViews = new ArrayList<>();

        // For this key and most other keys, the image goes into a separate *_bg view behind the
        // clickable button, under the button's own name.
        ImageView btn_av_bg = rootView.findViewById(R.id.btn_av_bg);
        imageViews.add(new MD_ThemeModelObject("btn_av", btn_av_bg));

        ImageView power_bg = rootView.findViewById(R.id.power_bg);
        imageViews.add(new MD_ThemeModelObject("power", power_bg));

        ImageView mute_bg = rootView.findViewById(R.id.mute_bg);
        imageViews.add(new MD_ThemeModelObject("mute", mute_bg));

        ImageView ch_updown_background = rootView.findViewById(R.id.ch_updown_background);
        imageViews.add(new MD_ThemeModelObject("ch_updown_background", ch_updown_background));

        ImageView dpad_background = rootView.findViewById(R.id.dpad_background);
        imageViews.add(new MD_ThemeModelObject("dpad_background", dpad_background));

        // The d-pad arrows, OK and the digit keys get the theme image on the clickable view
        // itself, not on a background view.
        ImageView button_up = rootView.findViewById(R.id.button_up);
        imageViews.add(new MD_ThemeModelObject("button_up", button_up));

        ImageView button_right = rootView.findViewById(R.id.button_right);
        imageViews.add(new MD_ThemeModelObject("button_right", button_right));

        ImageView button_down = rootView.findViewById(R.id.button_down);
        imageViews.add(new MD_ThemeModelObject("button_down", button_down));

        ImageView button_left = rootView.findViewById(R.id.button_left);
        imageViews.add(new MD_ThemeModelObject("button_left", button_left));

        ImageView button_ok = rootView.findViewById(R.id.button_ok);
        imageViews.add(new MD_ThemeModelObject("button_ok", button_ok));

        ImageView btn_one = rootView.findViewById(R.id.btn_one);
        imageViews.add(new MD_ThemeModelObject("btn_one", btn_one));

        ImageView btn_two = rootView.findViewById(R.id.btn_two);
        imageViews.add(new MD_ThemeModelObject("btn_two", btn_two));

        ImageView btn_three = rootView.findViewById(R.id.btn_three);
        imageViews.add(new MD_ThemeModelObject("btn_three", btn_three));

        ImageView btn_four = rootView.findViewById(R.id.btn_four);
        imageViews.add(new MD_ThemeModelObject("btn_four", btn_four));

        ImageView btn_five = rootView.findViewById(R.id.btn_five);
        imageViews.add(new MD_ThemeModelObject("btn_five", btn_five));

        ImageView btn_six = rootView.findViewById(R.id.btn_six);
        imageViews.add(new MD_ThemeModelObject("btn_six", btn_six));

        ImageView btn_seven = rootView.findViewById(R.id.btn_seven);
        imageViews.add(new MD_ThemeModelObject("btn_seven", btn_seven));

        ImageView btn_eight = rootView.findViewById(R.id.btn_eight);
        imageViews.add(new MD_ThemeModelObject("btn_eight", btn_eight));

        ImageView btn_nine = rootView.findViewById(R.id.btn_nine);
        imageViews.add(new MD_ThemeModelObject("btn_nine", btn_nine));

        ImageView btn_zero = rootView.findViewById(R.id.btn_zero);
        imageViews.add(new MD_ThemeModelObject("btn_zero", btn_zero));

        ImageView vol_updown_back = rootView.findViewById(R.id.vol_updown_back);
        imageViews.add(new MD_ThemeModelObject("vol_updown_back", vol_updown_back));

        ImageView index_bg = rootView.findViewById(R.id.index_bg);
        imageViews.add(new MD_ThemeModelObject("index", index_bg));

        ImageView menu_bg = rootView.findViewById(R.id.menu_bg);
        imageViews.add(new MD_ThemeModelObject("menu", menu_bg));

        ImageView chanel_list_bg = rootView.findViewById(R.id.chanel_list_bg);
        imageViews.add(new MD_ThemeModelObject("chanel_list", chanel_list_bg));

        ImageView r_buttton_bg = rootView.findViewById(R.id.r_buttton_bg);
        imageViews.add(new MD_ThemeModelObject("r_buttton", r_buttton_bg));

        ImageView g_buttton_bg = rootView.findViewById(R.id.g_buttton_bg);
        imageViews.add(new MD_ThemeModelObject("g_buttton", g_buttton_bg));

        ImageView numpad_buttton_bg = rootView.findViewById(R.id.numpad_buttton_bg);
        imageViews.add(new MD_ThemeModelObject("numpad_buttton", numpad_buttton_bg));

        ImageView y_buttton_bg = rootView.findViewById(R.id.y_buttton_bg);
        imageViews.add(new MD_ThemeModelObject("y_buttton", y_buttton_bg));

        ImageView b_buttton_bg = rootView.findViewById(R.id.b_buttton_bg);
        imageViews.add(new MD_ThemeModelObject("b_buttton", b_buttton_bg));

        // Full-screen background image; the padding step below leaves it out.
        ImageView theme_bg_iv = rootView.findViewById(R.id.theme_bg_iv);
        imageViews.add(new MD_ThemeModelObject("theme_bg_iv", theme_bg_iv));


        for (MD_ThemeModelObject imageView : imageViews) {
            // With a folder value of "t1", the name "mute" resolves to <filesDir>/t1/mute.png. The
            // fallback here is "/" rather than the "default" used in bindViews.
            String fullPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + imageView.getName() + ".png";

            //getting all files from theme folder
            File customThemefolder = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // The folder is listed again for each themed view. The names only go to the debug log
            // and do not affect which file is loaded.
            File[] customThemeFiles = customThemefolder.listFiles();
            // listFiles returns null when the folder is missing or cannot be read. An empty array
            // replaces it, so the loop below simply logs nothing.
            if (customThemeFiles == null) customThemeFiles = new File[0];
            for (File file : customThemeFiles){
                Log.d("files",file.getName());
            }



            // Glide.with(this) ties the request to this fragment's lifecycle, and the path is
            // passed as a plain string.
            Glide.with(this).load(fullPath).into(imageView.getImage());

            // The three background images get no padding, so they fill their views. Arrow keys get
            // 20sdp on each side and every other themed view gets 7sdp.
            if (!imageView.getName().equals("theme_bg_iv") &&
                    !imageView.getName().equals("ch_updown_background") &&
                    !imageView.getName().equals("vol_updown_back")) {
                if (imageView.getName().equals("button_up") || imageView.getName().equals("button_right") || imageView.getName().equals("button_down") || imageView.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the int cast truncates it, so
                    // all four sides get the same whole-pixel value.
                    imageView.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    imageView.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * The first call inflates the layout, binds it and creates the emitter. Later calls only
     * refresh context and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before bindViews, which reads preferences and files through it.
        context = getActivity();

        if (rootView == null) {
            //Layout
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before irTransmitter is assigned, so nothing in bindViews may call the emitter.
            bindViews();

            //Infrared Transmitter Init
            // Created only on first inflation. sendIrCode uses it only from clicks, after this has
            // run.
            irTransmitter = IrEmitter.create(context);
            try {
                // These checks and the carrier-range loop read values without storing them, so the
                // block changes no state. Any exception here is swallowed, and view creation
                // continues.
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }

            } catch (Exception e) {
            }
        }

        // Every call returns the same instance.
        return rootView;
    }

    /**
     * Converts a Pronto hex string into "frequencyHz,d1,d2,...,", with each duration in
     * microseconds. The first word is dropped, the second is the carrier word, and the third and
     * fourth are dropped too, so the burst count is never checked: every word after the header
     * becomes a duration. If any step throws, such as a non-hex word or fewer than four words, the
     * input is returned unchanged.
     */
    protected String parseIrCode(String CCFCode) {
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls below would throw on it.
            List<String> get_code = new ArrayList<String>(Arrays.asList(CCFCode.split(" ")));
            get_code.remove(0);

            // A zero carrier word does not throw. Every duration becomes 0, and the frequency step
            // divides by 0.0, giving Infinity, which the int cast turns into Integer.MAX_VALUE.
            int frequency = Integer.parseInt(get_code.remove(0), 16);
            // Together with the next line, drops the third and fourth header words, 0000 and 0022
            // in every code in this class.
            get_code.remove(0);
            get_code.remove(0);

            for (int i = 0; i < get_code.size(); i++) {
                // Each hex count is multiplied by the carrier period, frequency * 0.241246 µs, and
                // truncated. For example, with 006D, 0x0015 = 21 gives 552 and 0x0630 = 1584 gives
                // 41652.
                int valor = (int) (Integer.parseInt(get_code.get(i), 16) * frequency * 0.241246);
                // Replaced in place, so the list keeps the on/off order the pattern needs.
                get_code.set(i, Integer.toString(valor));
            }

            // Inserted after the loop so that index 0 holds the frequency, the reciprocal of the
            // carrier period above. For 006C, 1000000 / 26.054568 = 38380.98, truncated to 38380.
            get_code.add(0, Integer.toString((int) (1000000 / (0.241246 * frequency))));

            // Each value is followed by a comma, including the last. For a 006D code the result
            // begins "38028,8966,4496,552,1682," and ends "552,41652,".
            String finalCode = "";
            for (String s : get_code) {
                finalCode = finalCode + s + ",";
            }

            return finalCode;
        } catch (Exception e) {

        }
        // Reached only after an exception. The spaced text contains no commas, so sendIrCode fails
        // to parse it and shows the toast.
        return CCFCode;
    }

    /**
     * Called by onClick for every IR key. It sends the code, then vibrates for 100 ms whether or
     * not sending worked, because sendIrCode reports its own errors and returns normally.
     */
    public void pressKey(int viewId) {
        try {
            sendIrCode(viewId);
        } catch (Exception e) {

        }

        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect exists from API 26 (O); older devices take the plain millisecond
            // overload below.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR case passes its own id, so that id also selects the irCodes entry. A switch like
        // this needs the R.id values to be compile-time constants. An id with no case here does
        // nothing.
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

            // Alternates the two pad layouts, depending on whether the d-pad is shown right now.
            case R.id.numpad_buttton:
                // isShown is false if this view or any ancestor is not visible, so a hidden parent
                // also leads to the else branch.
                if (dpadLayout.isShown()) {
                    dpadLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields read from another class. Any exception
                        // from starting them is swallowed, so the visibility still switches.
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the try, so the number pad appears even when the animation step
                    // fails.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set before the animations here, so the d-pad is visible for
                    // its fade-in.
                    dpadLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }
                }

                break;
        }
    }
}
