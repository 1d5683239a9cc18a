/*
 * Drives a TV remote screen. On first creation it inflates one layout, finds each key view, stores
 * for each sending key a Pronto-style hex code converted by buildIrPattern into a comma-separated
 * string, and registers itself as the click listener. A click goes from onClick to pressKey, which
 * calls sendIrCode to split that string back into a carrier frequency and burst durations, hand
 * them to the IrEmitter, and then vibrate for 100 ms. When a theme folder is set in AppPrefs,
 * applyTheme loads PNG files from app storage into the key views through Glide. onCreateView must
 * set context and rootView before initViews runs, since initViews reads both.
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
 * This one listener handles every clickable key. The pressed key's view id is also its key into
 * irCodes, so adding a button needs four things that all use the same id: a findViewById, a put
 * into irCodes, a setOnClickListener, and a case in onClick.
 */
public class HaierRemoteFragment5 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() at the start of onCreateView. Preference reads, Toasts, the vibrator
     * lookup and the theme file paths all go through it.
     */
    Context context;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog errorNotifier;
    /**
     * One field per key image. Each is assigned in initViews and given this fragment as its click
     * listener.
     */
    ImageView powerButton,  volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton,
            avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero,
            buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Only ever hidden, in initViews; nothing in this class makes it visible.
     */
    LinearLayout topLayout;
    /**
     * The two panels that the numpad key switches between. onClick shows one and hides the other.
     */
    RelativeLayout upDownLayout, numpadLayout;
    /**
     * Created in onCreateView after initViews. sendIrCode asks it hasIrEmitter before each
     * transmit.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a key's view id to the string returned by buildIrPattern, and sendIrCode reads it with
     * the same id. Because the type is raw, get returns Object, which sendIrCode turns back into
     * text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Inflated once and kept. A later onCreateView on the same fragment instance returns the same
     * view tree without running initViews again.
     */
    View rootView;

    /**
     * Builds the key setup in one pass: optional theme, view lookups, the code table, and click
     * listeners. It needs rootView and context already set, and it runs only on the first
     * onCreateView of an instance.
     */
    private void initViews() {
        // Theme images are loaded only when the stored folder preference is something other than
        // "default".
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Takes the hosting activity. sendIrCode shows this dialog when no emitter is present.
        errorNotifier = new ExitDialog(getActivity());
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // Each lookup uses an id from the inflated layout. An id missing from that layout gives
        // null, and the matching setOnClickListener below would then throw.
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

        // These are layout containers, not keys. Only the two panels fetched after the first one
        // take part in the numpad toggle.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        topLayout.setVisibility(View.GONE);

        // Each put pairs a view id with its converted code. Conversion happens once here, so a
        // click only splits and parses the stored result. numpad_buttton has no entry; onClick
        // handles that key without sending anything.
        irCodes = new SparseArray<>();
        // Each hex string is a run of four-digit words separated by single spaces. buildIrPattern
        // skips the first, third and fourth words, reads the second as the frequency word, and
        // scales every word after the fourth.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0665"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0000 0022 0156 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0000 0022 0156 00AC 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0664"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        // Every key gets the same listener, this fragment; onClick tells the keys apart by view
        // id.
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
        // numpadButton gets the listener too, but it has no irCodes entry, so its click toggles
        // panels instead of transmitting.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the stored string for the given id back into numbers and transmits it. The first
     * comma-separated field becomes the carrier frequency and the remaining fields become the
     * pattern array. Any exception along the way ends in a long Toast rather than escaping.
     */
    private void sendIrCode(int key) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives the text
                // "null". That text fails in parseInt, so the call lands in the Toast branch.
                String newString = String.valueOf(irCodes.get(key));
                // The trailing comma left by buildIrPattern adds no extra field, because split
                // drops trailing empty strings. For example, "38028,552,1682," splits into exactly
                // three fields.
                String[] pattern = newString.split(",");

                // The array has one slot fewer than the number of fields, because field zero is
                // the frequency. With the three fields above it holds 552 and 1682.
                int[] patternInt = new int[pattern.length - 1];
                for (int i = 0; i < patternInt.length; i++)
                    patternInt[i] = Integer.parseInt(pattern[i + 1]);

                // Every duration is parsed in the loop before this line, so a malformed field
                // stops the call before anything is transmitted.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), patternInt);
            } else {
                // With no emitter, the call logs and shows the dialog instead of transmitting.
                Log.e("LOG", "not supported options");
                errorNotifier.show();
            }
        } catch (NullPointerException nll) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Points each themable view at a PNG file named after its entry. The file sits in the folder
     * named by the theme_pref_folder preference, under the app's files directory. Key images are
     * then inset with padding.
     */
    private void applyTheme() {
        // Each entry pairs a file base name with the view that should display it. Some names
        // differ from the id they load into; for example, "power" goes into power_bg rather than
        // the power key itself.
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background, like the two rocker backgrounds, is left unpadded by the
        // check below.
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject modelObject : themeModelObjects) {
            // Example: with the preference set to "ocean" and the entry "mute", the path is the
            // files directory followed by /ocean/mute.png. The preference is read again on every
            // pass of the loop.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // The folder is listed on every pass only to log its file names. The listing does not
            // affect which file is loaded.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] themeFiles = f.listFiles();
            // listFiles returns null when the folder does not exist or is not a directory; the
            // null check keeps the logging loop from throwing in that case.
            if (themeFiles != null) for (File s : themeFiles) {
                Log.d("files", s.getName());
            }
            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle, so the loop does not wait for any image to finish.
            Glide.with(this)
                    .load(path)
                    .into(modelObject.getImage());
            // The three background entries keep their bounds. Every other entry gets equal padding
            // on all four sides, which insets the drawn image inside the view.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                // The four D-pad arrows take the larger _20sdp inset. Everything else, including
                // dpad_background and button_ok, takes _7sdp.
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the int cast truncates; for
                    // example, 52.5 becomes 52.
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Creates the view once per fragment instance and reuses it on later calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before anything else, because initViews and applyTheme read preferences and
        // files through it.
        context = getActivity();
        // rootView lives as long as the fragment instance. When the fragment's view is created
        // again, the existing tree is handed back without rebuilding codes or listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews and before the view is returned for display.
            irTransmitter = IrEmitter.create(context);
            // Queries the emitter's carrier frequency ranges. Any exception here is swallowed, so
            // the view is still returned.
            try {
                boolean hasIrEmitter = irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    android.hardware.ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    for (android.hardware.ConsumerIrManager.CarrierFrequencyRange range : ranges) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception ex) {
            }
        }
        // Every call after the first returns the cached tree.
        return rootView;
    }

    /**
     * Turns a Pronto-style hex string into the comma-separated form that sendIrCode reads: the
     * carrier frequency in Hz first, then every burst duration. Example: a header of "0000 006D
     * 0000 0022" followed by "0015 0040" gives "38028,552,1682,".
     */
    protected String buildIrPattern(String hexCode){
        // On a parse failure the input is returned unchanged
        String code = hexCode;
        // Any exception inside this block, such as a non-hex word or fewer than four words, leaves
        // code holding the original hex string.
        try {
            String[] hexCodeArray = hexCode.split(" ");
            // The list is copied into an ArrayList because Arrays.asList gives a fixed-size list,
            // and remove on it would throw.
            List<String> hexCodeList = new ArrayList<>(Arrays.asList(hexCodeArray));
            // The first word is discarded without being parsed.
            hexCodeList.remove(0);
            // The second word, parsed as hex, is the frequency word. Both the scaling loop and the
            // frequency calculation below use it.
            int freq = Integer.parseInt(hexCodeList.remove(0), 16);
            // The third and fourth words are discarded. The loop then converts every word after
            // them without checking those two values.
            hexCodeList.remove(0);
            hexCodeList.remove(0);
            for (int i = 0; i < hexCodeList.size(); i++) {
                // Each word is scaled by the carrier period, freq * 0.241246 µs, and truncated.
                // For example, with 0x006D, 0x0015 = 21 gives 552 and 0x0040 = 64 gives 1682.
                int val = (int) (Integer.parseInt(hexCodeList.get(i), 16) * freq * 0.241246);
                // Converted values replace the hex words in place, so after the loop the list
                // holds decimal durations in their original order.
                hexCodeList.set(i, Integer.toString(val));
            }

            // Prepend the frequency
            double frequency = 1000000 / (freq * 0.241246);
            // Inserted at index 0 so that sendIrCode reads it as the first field.
            hexCodeList.add(0, Integer.toString((int) frequency));

            // Reset only after every word has converted, so a failure earlier still returns the
            // input string.
            code = "";
            // Each value is followed by a comma, so the result always ends with one; sendIrCode's
            // split ignores it.
            for (String aHexCodeList : hexCodeList) code += aHexCodeList + ",";
        }catch(Exception e){}
        return code;
    }

    /**
     * Sends the code stored for the given view id, then vibrates whether or not sending worked.
     */
    public void pressKey(int button) {
        // Because of this guard, an exception that escapes sendIrCode still does not skip the
        // vibration below.
        try{
            sendIrCode(button);
        }catch (Exception ignored){}
        // The vibrator is looked up through the activity context stored in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later use a one-shot VibrationEffect; older versions use the duration
        // overload. Both vibrate for 100 ms at default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //deprecated in API 26
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Dispatches by view id. Each sending key passes its own id to pressKey, and that id is also
     * its irCodes key.
     */
    @Override
    public void onClick(View v) {
        // There is no default branch, so a view whose id has no case is ignored. Each new key
        // needs a case here as well as an irCodes entry.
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
            case R.id.menu:
                pressKey(R.id.menu);
            break;
            // Toggles between the up-down rocker panel and the number pad.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all of its ancestors are visible. If a
                // parent is hidden, this takes the else branch and shows the rocker panel again.
                if (upDownLayout.isShown()) {
                    // Visibility is set outside the try, so a failed animation still swaps the
                    // panels.
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands. If
                        // starting them throws, the exception is ignored and the swap happens
                        // without animation.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse case: the rocker panel comes back, the number pad is hidden, and the
                    // fade directions are swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);

                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
            break;
        }
    }
}
