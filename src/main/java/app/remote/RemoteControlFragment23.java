/*
 * Shows a TV remote screen whose buttons send infrared commands through the phone's IR emitter.
 * When the view is first created, bindViews looks up every button, optionally skins them from a
 * saved theme folder, and fills irCodes with one comma-separated timing string per button id.
 * Those strings come from parseIrCode, which turns each space-separated hex code into a frequency
 * followed by pulse lengths. A tap goes from onClick to pressKey, which calls sendIrCode to split
 * the stored string and hand it to the emitter, then vibrates. The numpad button sends nothing; it
 * swaps the up/down panel and the number panel.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the click listener for every button it binds, so onClick must tell the buttons apart by
 * view id.
 */
public class RemoteControlFragment23 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of onCreateView, before bindViews runs, because
     * applyTheme and the theme preference lookup both read it.
     */
    Context context;
    /**
     * Created in onCreateView right after bindViews, so it is only non-null once the view exists;
     * sendIrCode relies on this.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a button's view id to the string parseIrCode built for it, such as "38028,578,1682,".
     * The numpad id has no entry because that button never reaches pressKey.
     */
    SparseArray irCodes;
    /**
     * Inflated once and kept, so onCreateView hands back the same view tree each time it is called
     * on this fragment.
     */
    View rootView;
    /**
     * Holds the two panels that the numpad button swaps: at most one of them is visible after a
     * toggle.
     */
    LinearLayout topLayout;
    RelativeLayout updownLayout,numbersLayout;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog exitDialog;


    /**
     * Must run after rootView is inflated and context is set, since every lookup below and the
     * theme step read them; onCreateView calls it exactly once for each new rootView.
     */
    private void bindViews() {
        // Built here so it is ready before any click can reach sendIrCode.
        this.exitDialog = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(this.getActivity());
        AppPrefs instance = AppPrefs.getInstance();
        // Theming only happens when the saved folder name differs from "default"; with no
        // preference saved, the default value makes this false and the layout's own images stay.
        if (!instance.getString("theme_pref_folder", "default", this.context).equals("default")) {
            applyTheme();
        }
        // Each cast assumes the layout defines these ids as ImageViews; a missing id would leave a
        // null field and fail at setOnClickListener below.
        this.powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        this.volDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        this.volUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        this.channelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        this.muteButton = (ImageView) this.rootView.findViewById(R.id.mute);
        this.avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        this.channelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        this.indexButton = (ImageView) this.rootView.findViewById(R.id.index);
        this.btnOne = (ImageView) this.rootView.findViewById(R.id.btn_one);
        this.btnTwo = (ImageView) this.rootView.findViewById(R.id.btn_two);
        this.btnThree = (ImageView) this.rootView.findViewById(R.id.btn_three);
        this.btnFour = (ImageView) this.rootView.findViewById(R.id.btn_four);
        this.btnFive = (ImageView) this.rootView.findViewById(R.id.btn_five);
        this.btnSix = (ImageView) this.rootView.findViewById(R.id.btn_six);
        this.btnSeven = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        this.btnEight = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        this.btnNine = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        this.btnZero = (ImageView) this.rootView.findViewById(R.id.btn_zero);

        // topLayout is looked up only to be hidden a few lines down.
        this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.md_top_layout);
        this.updownLayout = (RelativeLayout) this.rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = (RelativeLayout) this.rootView.findViewById(R.id.md_numbers_layout);
        this.buttonUp = (ImageView) this.rootView.findViewById(R.id.button_up);
        this.buttonLeft = (ImageView) this.rootView.findViewById(R.id.button_left);
        this.buttonRight = (ImageView) this.rootView.findViewById(R.id.button_right);
        this.buttonDown = (ImageView) this.rootView.findViewById(R.id.button_down);
        this.buttonOk = (ImageView) this.rootView.findViewById(R.id.button_ok);

        this.menuButton = (ImageView) this.rootView.findViewById(R.id.menu);
        this.redButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        this.greenButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        this.numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        this.yellowButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        this.blueButton = (ImageView) this.rootView.findViewById(R.id.b_buttton);

        // GONE rather than INVISIBLE, so the hidden top row takes no space in the layout.
        this.topLayout.setVisibility(View.GONE);
        // Pronto hex codes per button, converted to frequency/timing strings
        SparseArray sparseArray = new SparseArray();
        // The local sparseArray and the irCodes field are the same object, so the first put
        // through the local and the rest through the field all fill one map.
        this.irCodes = sparseArray;
        // Every code is converted once, at bind time, so a press only has to split an already
        // decimal string. A code parseIrCode cannot parse is stored as the raw hex text, and
        // sendIrCode then fails on it.
        sparseArray.put(R.id.voldown, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.volup, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0600"));
        // Its second field is 006C, not 006D, so parseIrCode works out a different leading
        // frequency for this key than for most others.
        this.irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        // This code's third field is nonzero while its fourth is zero; parseIrCode drops both
        // without reading them, so every count that follows is sent as a single timing list.
        this.irCodes.put(R.id.index, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09B7"));
        this.irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.power, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0665"));
        this.irCodes.put(R.id.menu, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        // Its counts are close to, but not the same as, most codes here, so its timings come out
        // slightly different even at the same frequency.
        this.irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0022 0153 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 05C4"));
        this.irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 09B7"));
        this.irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09B7"));

        // The d-pad keys reuse the same parse path; up, down and OK differ from one another only
        // in their counts.
        this.irCodes.put(R.id.button_up, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.button_left, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.button_right, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.button_down, parseIrCode("0000 006D 0000 0022 0156 00AB 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0600"));
        this.irCodes.put(R.id.button_ok, parseIrCode("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));

        // All listeners are this fragment, so adding a button means binding it above, giving it a
        // code in irCodes and adding a case in onClick.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.btnOne.setOnClickListener(this);
        this.btnTwo.setOnClickListener(this);
        this.btnThree.setOnClickListener(this);
        this.btnFour.setOnClickListener(this);
        this.btnFive.setOnClickListener(this);
        this.btnSix.setOnClickListener(this);
        this.btnSeven.setOnClickListener(this);
        this.btnEight.setOnClickListener(this);
        this.btnNine.setOnClickListener(this);
        this.btnZero.setOnClickListener(this);
        this.buttonUp.setOnClickListener(this);
        this.buttonLeft.setOnClickListener(this);
        this.buttonRight.setOnClickListener(this);
        this.buttonDown.setOnClickListener(this);
        this.buttonOk.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        // The numpad button is wired like the others but has no IR code; onClick handles it as a
        // panel toggle instead.
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);

    }

    /**
     * Expects irCodes to hold a string shaped like "38028,578,1682,": element 0 becomes the
     * carrier frequency and the remaining elements become the pattern. For that string, split
     * gives three items, so the pattern array has two entries, 578 and 1682.
     */
    private void sendIrCode(int codeKey) {
        try {
            // Checked on every press, not cached, so the exit dialog appears each time a key is
            // tapped on a device without an emitter.
            if (this.irTransmitter.hasIrEmitter()) {
                // An id with no entry gives "null" from String.valueOf, which parses as nothing,
                // so parseInt throws below and the toast is shown instead of a transmit.
                String[] split = String.valueOf(this.irCodes.get(codeKey)).split(",");
                // One less than the split count because the first element is the frequency, not a
                // timing.
                int[] iArr = new int[(split.length - 1)];
                for (int intValue = 0; intValue < iArr.length; intValue++) {
                    iArr[intValue] = Integer.parseInt(split[intValue + 1]);
                }
                // The return skips the log and exit dialog below, which are only for devices
                // without an emitter.
                this.irTransmitter.transmit(Integer.parseInt(split[0]), iArr);
                return;
            }
            // Reached only when hasIrEmitter returned false.
            Log.e("LOG", "not supported options");
            this.exitDialog.show();
        } catch (NullPointerException e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every IR button passes its own view id to pressKey, so the id doubles as the key into
     * irCodes.
     */
    @Override
    public void onClick(View v) {
        // Views whose id matches no case fall out of the switch and nothing happens.
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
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
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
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
            // Toggles by current visibility rather than a stored flag, so the result always
            // follows what is actually on screen.
            case R.id.numpad_buttton:
                // Toggle between the up/down buttons and the number pad
                if(updownLayout.isShown()){
                    // Visibility changes here happen whether or not the animations below can
                    // start, because a failure inside the try only skips the fade.
                    updownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields on MD_Select_tv_Brands; any
                        // exception from them, for example if they were never set, is swallowed so
                        // the swap still completes.
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                }else {
                    // The reverse swap sets both visibilities first, then runs the fades.
                    updownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // The numpad key neither sends IR nor vibrates, unlike the keys that go through
                // pressKey.
                return;
        }
    }
    /**
     * Each of these is assigned in bindViews and given this fragment as its click listener there.
     */
    ImageView btnFive,btnFour,btnNine,btnOne,btnSeven,btnSix,btnThree,btnTwo,btnZero,btnEight,buttonDown,buttonLeft,buttonOk,buttonRight,buttonUp,
            channelDownButton,channelListButton,channelUpButton,indexButton,menuButton,muteButton,avButton,powerButton;
    /**
     * numpadButton toggles panels; the four colour keys send IR codes like the rest.
     */
    ImageView redButton, blueButton, yellowButton,greenButton, numpadButton;
    ImageView volDownButton, volUpButton;
    /**
     * Pairs an image name with the view to skin, then for each pair loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide. With a folder named t1, the power entry loads
     * filesDir + "/t1/power.png" into the power_bg view. Called from bindViews before the button
     * fields are assigned, so it looks views up itself.
     */
    private void applyTheme() {
        // Some entries skin the button view itself, such as button_up and btn_one, while others
        // skin a separate *_bg view behind the button.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) this.rootView.findViewById(R.id.btn_av_bg)));

        arrayList.add(new MD_ThemeModelObject("power", (ImageView) this.rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", (ImageView) this.rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background",(ImageView) this.rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background",(ImageView) this.rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up",(ImageView) this.rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", (ImageView) this.rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", (ImageView) this.rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", (ImageView) this.rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) this.rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one",(ImageView) this.rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two",(ImageView) this.rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three",(ImageView) this.rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four",(ImageView) this.rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five",(ImageView) this.rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six",(ImageView) this.rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven",(ImageView) this.rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight",(ImageView) this.rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine",(ImageView) this.rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero",(ImageView) this.rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back",(ImageView) this.rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", (ImageView) this.rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", (ImageView) this.rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) this.rootView.findViewById(R.id.chanel_list_bg)));

        arrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) this.rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) this.rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) this.rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) this.rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) this.rootView.findViewById(R.id.b_buttton_bg)));

        // Full-screen background image; the padding rule below treats it like the panel
        // backgrounds.
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) this.rootView.findViewById(R.id.theme_bg_iv)));
        // Reading the preference and listing the folder happen once per entry, not once per call.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject aThemeModelObject = (MD_ThemeModelObject) it.next();
            // The default "/" here only applies if the preference vanished after bindViews found
            // it non-default; it would yield a path with doubled slashes.
            String str = this.context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context) + "/" + aThemeModelObject.getName() + ".png";
            // listFiles returns null when the folder does not exist or is not a directory, hence
            // the null check before the logging loop.
            File[] listFiles = new File(this.context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context)).listFiles();
            if (listFiles != null) for (File file : listFiles) {
                Log.d("files", file.getName());
            }
            // Glide ties the load to this fragment's lifecycle, so an image still loading when the
            // fragment is destroyed is cancelled rather than set on a dead view.
            Glide.with(this).load(str).into(aThemeModelObject.getImage());
            // Backgrounds get no padding, d-pad arrows a larger one
            if (aThemeModelObject.getName().equals("theme_bg_iv") || aThemeModelObject.getName().equals("ch_updown_background") || aThemeModelObject.getName().equals("vol_updown_back")) {
            }
             else if (aThemeModelObject.getName().equals("button_up") || aThemeModelObject.getName().equals("button_right") || aThemeModelObject.getName().equals("button_down") || aThemeModelObject.getName().equals("button_left")) {
                // The four d-pad arrow views get _20sdp on all sides, which shrinks the drawn
                // image inside its bounds more than the other buttons.
                aThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

            } else {
                // Every remaining view gets the smaller _7sdp padding; the three background images
                // take the empty branch above and keep the layout's padding.
                aThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

            }
        }
    }

    /**
     * Returns the same rootView on every later call, so bindViews, the IR code table and the
     * emitter are set up once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before bindViews, which reads context for the theme preference and the file
        // paths.
        this.context = this.getActivity();
        if (this.rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            // Created after bindViews, so the listeners exist before the emitter does; clicks can
            // only arrive once the view is shown, after this line has run.
            this.irTransmitter = IrEmitter.create(this.context);
            // Any exception from querying the emitter is swallowed here so that onCreateView still
            // returns the view.
            try {
                boolean hasIrEmitter = this.irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencies = this.irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : carrierFrequencies) {
                        int minFrequency = carrierFrequencyRange.getMinFrequency();
                        int maxFrequency = carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // A null rootView is not possible here, because inflate either returns a view or throws.
        return this.rootView;
    }

    /**
     * Turns a space-separated hex Pronto code into "frequency,t1,t2,...,". For "0000 006D 0000
     * 0001 0016 0040", the first four fields are dropped and the frequency field is 0x6D = 109,
     * giving a factor of 109 * 0.241246 = 26.2958. The counts become 22 * 26.2958 = 578 and 64 *
     * 26.2958 = 1682 after truncation, the leading value is 1000000 / 26.2958 = 38028, and the
     * result is "38028,578,1682,".
     */
    protected String parseIrCode(String irData) {
        try {
            // Fields must be separated by exactly one space; a double space leaves an empty field,
            // parseInt throws, and the catch below returns the input unchanged.
            String[] fields = irData.split(" ");
            // Copied into an ArrayList because the fixed-size list from Arrays.asList does not
            // allow remove or add at index 0.
            List<String> list = new ArrayList<>(Arrays.asList(fields));

            // Remove the leading Pronto format field
            list.remove(0);

            // Get frequency
            int freq = Integer.parseInt(list.remove(0), 16);

            // Remove the two sequence length fields
            list.remove(0);
            // The counts in these two fields are ignored, so the timing list is simply every field
            // after the fourth.
            list.remove(0);

            // Calculate IR code timings: each count times the carrier period, freq * 0.241246 µs
            for (int i = 0; i < list.size(); ++i) list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * freq * 0.241246)));

            // Carrier frequency in Hz
            int pulse = (int)((1000000 / (freq * 0.241246)));

            // Prepend the frequency
            list.add(0, Integer.toString(pulse));

            // Rebuild the new string using a comma as the delimiter
            String result = "";
            // Each item gets a comma after it; this builds a new String per item, which is fine
            // for the few dozen fields a code holds.
            for (String item : list)
                result += item + ",";

            // The string ends with a comma, as in "38028,8993,4496,578,...". String.split drops
            // trailing empty strings, so sendIrCode still sees exactly one frequency followed by
            // the timings.
            return result;
        } catch (Exception e) {
            // Returns the raw hex text on any failure, for example fewer than four fields or a
            // non-hex field, so irCodes still gets a value and the failure only shows when
            // sendIrCode cannot parse it.
            return irData;
        }
    }

    /**
     * Called by onClick with the tapped view's id; the vibration happens whether or not a code was
     * sent.
     */
    public void pressKey(int CODE_KEY) {
        try {
            // sendIrCode already catches its own exceptions and shows a toast, so this outer catch
            // only matters for anything thrown outside those handlers.
            sendIrCode(CODE_KEY);
        } catch (Exception e) {
        }
        // Uses context, the activity stored in onCreateView; pressKey is only reached through
        // clicks on views that view creation bound.
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The one-shot API exists
            // only from API 26, which is why older devices use the deprecated duration call below.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // The same 100 ms length as the one-shot effect above, so the feedback matches on both
            // API paths.
            vibrator.vibrate(100);
        }
    }
}
