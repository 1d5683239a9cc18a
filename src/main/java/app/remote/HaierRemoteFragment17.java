/*
 * Drives an on-screen TV remote. The fragment inflates its layout once, binds the buttons, can
 * skin them from theme images on disk, and builds a table from button view id to a ready-to-send
 * IR string. Each table entry is a Pronto hex code that buildIrCode turns into a comma-separated
 * list: the carrier frequency in hertz first, then pulse durations. A tap goes through onClick to
 * pressKey, which calls sendIrCode to split that string back into numbers for the IrEmitter, then
 * vibrates. The numpad button sends nothing; it swaps which key panel is visible.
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
import java.util.List;

/**
 * Acts as the click listener for all of its own buttons, so every tap reaches onClick with the
 * tapped view's id; the same ids are the keys of irCodes.
 */
public class HaierRemoteFragment17 extends Fragment implements View.OnClickListener {
    /**
     * Button views looked up from rootView in bindViews; they stay null until onCreateView has
     * inflated the layout, so nothing may use them earlier.
     */
    ImageView powerButton,muteButton,avButton,channelListButton,indexButton,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,
            btnEight,btnNine,btnZero,channelUpButton,channelDownButton,volUpButton,volDownButton,buttonUp,buttonLeft,buttonRight,buttonDown,
            buttonOk,menuButton,rButton,gButton,yButton,bButton,numpadButton;
    LinearLayout topLayout;
    /**
     * The two panels the numpad button switches between; after each toggle one of them is VISIBLE
     * and the other GONE.
     */
    RelativeLayout numbersLayout,buttonsLayoutUpDown;
    /**
     * Inflated once and kept; onCreateView returns this same view on later calls, so bindViews and
     * the IR table are not built a second time.
     */
    View rootView;

    /**
     * Raw SparseArray from button view id to the string buildIrCode produced, for example one
     * starting "38028,552," for a code whose frequency word is 006D; an entry whose conversion
     * failed holds the unconverted hex text instead.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView right after bindViews; sendIrCode asks it before every send whether
     * the device can emit IR.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irBlaster ;
    /**
     * The host activity, captured at the start of onCreateView; the theme preference reads, toasts
     * and the vibrator lookup all use it, so it must be set before bindViews runs.
     */
    Context context;
    /**
     * Shown by sendIrCode in place of a send when irBlaster reports no emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog irFallbackHandler;


    /**
     * Wires the inflated layout: it applies a theme if one is chosen, caches each button view,
     * hides the top row, fills irCodes and registers this fragment as the click listener. It reads
     * rootView and context, so onCreateView sets both first. The rootView null check in
     * onCreateView keeps it from running twice and registering everything again.
     */
    private void bindViews(){
        // Built from getActivity() at bind time, so the dialog belongs to the activity the
        // fragment is attached to at that moment.
        irFallbackHandler = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());
        // The stored folder name falls back to "default", so images are loaded only after some
        // other folder name has been saved under theme_pref_folder.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){ // If Theme Preference Is Not Default Then
            applyThemeImages();
        }
        //Remote
        powerButton = rootView.findViewById(R.id.power);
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
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        volUpButton = rootView.findViewById(R.id.volup);
        volDownButton = rootView.findViewById(R.id.voldown);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);
        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
  topLayout.setVisibility(View.GONE); //Layout Hide

  // A fresh table on each bindViews call; every put converts its Pronto string once here, so a tap
  // only splits a string that is already computed. A second put with the same id would replace the
  // first.
  irCodes=new SparseArray();
        // Frequency word 006E (110) gives 1000000 / (110 * 0.241246) ≈ 37683.0, truncated to a
        // leading 37683; all entries but one use 006D or 006E, so their frequencies sit near
        // 38000.
        irCodes.put(R.id.voldown,buildIrCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061E 0155 0055 0016 061E"));
        irCodes.put(R.id.volup,buildIrCode("0000 006E 0022 0002 0155 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061D 0154 0055 0016 061D"));
        irCodes.put(R.id.chanel_up,buildIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.chanel_down,buildIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.mute,buildIrCode("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 061A 0154 0055 0016 061A"));
        irCodes.put(R.id.btn_av,buildIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0015 0622"));
        // Unlike every other entry, the third and fourth words here are 0000 and 0022 and the
        // frequency word is 006C. buildIrCode drops words three and four without reading them, so
        // this code converts the same way: it gets a leading 38380, with 0014 becoming 521 and
        // 0040 becoming 1667.
        irCodes.put(R.id.chanel_list,buildIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E44"));
        irCodes.put(R.id.btn_one,buildIrCode("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 061A 0154 0055 0016 061A"));
        irCodes.put(R.id.btn_two,buildIrCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 061F 0154 0055 0016 061F"));
        irCodes.put(R.id.btn_three,buildIrCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 061F 0155 0055 0016 061F"));
        irCodes.put(R.id.btn_four,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.btn_five,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.btn_six,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0155 0055 0016 0623"));
        irCodes.put(R.id.btn_seven,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.btn_eight,buildIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0623 0155 0055 0016 0623"));
        irCodes.put(R.id.btn_nine,buildIrCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 061B 0155 0055 0015 061B"));
        irCodes.put(R.id.btn_zero,buildIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0620 0156 0055 0015 0620"));
        irCodes.put(R.id.power,buildIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0622 0157 0055 0016 0622"));
        irCodes.put(R.id.menu,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0621"));
        irCodes.put(R.id.r_buttton,buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton,buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton,buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton,buildIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43"));
        irCodes.put(R.id.button_left,buildIrCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 061D 0156 0054 0016 061D"));
        irCodes.put(R.id.button_right,buildIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.button_down,buildIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
        irCodes.put(R.id.button_ok,buildIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // All thirty views share one listener, this fragment, so routing happens by id in onClick;
        // the numpad button is the one registered view with no irCodes entry.
        powerButton.setOnClickListener(this);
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
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for a view id, splits it at commas into a frequency and a
     * duration array, and passes both to irBlaster.transmit. With "38028,552,552," the split
     * yields three parts, because the trailing comma adds no empty part. That makes irData {552,
     * 552} and the frequency 38028.
     */
    private void sendIrCode(int buttonValue) {
        try {
            if(irBlaster.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text null, whose parseInt below
                // fails, so an unknown id ends in the catch rather than in an early return.
                String[] parts = String.valueOf(irCodes.get(buttonValue)).split(",");
                // Part 0 is the frequency, so the pattern is one element shorter than the parts.
                // Unconverted Pronto text has no commas, which leaves an empty pattern and a
                // failing parseInt of part 0.
                int[] irData = new int[parts.length - 1];
                for (int k = 0; k < irData.length; k++) {
                    // Offset by one: irData[0] comes from parts[1].
                    irData[k] = Integer.parseInt(parts[k + 1]);
                }
                // The frequency and every duration are parsed before transmit is called, so a
                // malformed number fails with nothing sent.
                irBlaster.transmit(Integer.parseInt(parts[0]), irData);
            } else {
                Log.e("LOG", "not supported options");
                // The dialog replaces the send and nothing is retried; pressKey still vibrates
                // afterwards.
                irFallbackHandler.show();
            }
        }catch (NullPointerException e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each image file name with the view it skins, then loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide and pads it. Several pairs point at separate
     * _bg views rather than at the clickable buttons. Needs rootView already inflated, since it
     * does its own lookups.
     */
    private void applyThemeImages(){
        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList<>();
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power",(ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute",(ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background",(ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background",(ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up",(ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right",(ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down",(ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left",(ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok",(ImageView) rootView.findViewById(R.id.button_ok)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one",(ImageView) rootView.findViewById(R.id.btn_one)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two",(ImageView) rootView.findViewById(R.id.btn_two)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three",(ImageView) rootView.findViewById(R.id.btn_three)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four",(ImageView) rootView.findViewById(R.id.btn_four)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five",(ImageView) rootView.findViewById(R.id.btn_five)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six",(ImageView) rootView.findViewById(R.id.btn_six)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven",(ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight",(ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine",(ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero",(ImageView) rootView.findViewById(R.id.btn_zero)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back",(ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("index",(ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu",(ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list",(ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton",(ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton",(ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton",(ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton",(ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton",(ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv",(ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // Worked path: for the pair ("power", power_bg) and a saved folder name F, the image comes
        // from <filesDir>/F/power.png.
        for (MD_ThemeModelObject t : themeModelObjectArrayList){
            // Plain string concatenation with "/" separators; the + operator turns getFilesDir()
            // into its path text.
            String themeImagePath = context.getFilesDir()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+t.getName()+".png";
            // The folder is listed only to log each file name under the tag files. listFiles
            // returns null when the path is not a directory, and the check skips logging in that
            // case.
            File[] themeFiles = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context)).listFiles();
            if (themeFiles != null) for (File rr : themeFiles){
                Log.d("files",rr.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle; the load runs
            // asynchronously, so the padding below is applied before the image arrives.
            Glide.with(this).load(themeImagePath).into(t.getImage());
            // The three full-size backgrounds get no padding; the rest get padding on all four
            // sides, taken from dimension resources and truncated to whole pixels.
            if (!t.getName().equals("theme_bg_iv") && !t.getName().equals("ch_updown_background") && !t.getName().equals("vol_updown_back")) {
                // Only the four direction arrows get the larger _20sdp padding; button_ok, though
                // it sits in the same pad, falls to the _7sdp branch.
                if (t.getName().equals("button_up") || t.getName().equals("button_right") || t.getName().equals("button_down") || t.getName().equals("button_left")){
                    t.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }else {
                    t.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }

    }

    /**
     * Runs the one-time setup only while rootView is null, so a recreated view hierarchy reuses
     * the first inflated view, its bound fields and its IR table.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before bindViews, because the theme check and the theme paths read it.
        context=getActivity();
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false); // layout file name
            // Binding runs before irBlaster exists, which works because irBlaster is first used on
            // a tap.
            bindViews();
            irBlaster = IrEmitter.create(context);
            try {
                irBlaster.hasIrEmitter();
                if (irBlaster.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irBlaster.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            }catch (Exception e){

            }
        }
        // The cached view is returned on every later call, so container and savedInstanceState
        // only matter the first time.
        return rootView;
    }

    /**
     * Turns a space-separated Pronto hex code into the comma string sendIrCode expects: the
     * frequency in hertz comes first, followed by each duration scaled to microseconds. For
     * frequency word 006D (109) the leading value is 1000000 / (109 * 0.241246) ≈ 38028.9,
     * truncated to 38028. A successful result ends with a comma after its last value.
     */
    protected String buildIrCode(String irCodeString)
    {
        // Every step that can throw comes before the rebuild of irCodeString, so callers always
        // get a string back and never an exception.
        try {
            // Break up IR codes into elements in an array
            List<String> irCodeList = new ArrayList<String>(Arrays.asList(irCodeString.split(" ")));

            // First element is protocol - won't need that
            irCodeList.remove(0);

            // Second element is the carrier frequency word
            int frequencyWord = Integer.parseInt(irCodeList.remove(0), 16);

            // Next two elements are the lengths of startIR and repeatIR - don't need them
            irCodeList.remove(0);
            irCodeList.remove(0);

            // Go through rest of elements and convert to integer, multiply by the carrier period
            for (int i = 0; i < irCodeList.size(); i++) {
                // The multiplier is frequencyWord * 0.241246 µs, the product truncated, so with
                // 006D a duration word of 0015 (21) becomes 552, 003F (63) becomes 1656 and 0156
                // (342) becomes 8993.
                irCodeList.set(i, Integer.toString((int) (Integer.parseInt(irCodeList.get(i), 16) * frequencyWord * 0.241246)));
            }

            // Done parsing the Pronto code. Add in the frequency again so that we can form the array of data
            irCodeList.add(0, Integer.toString((int) (1000000 / (frequencyWord * 0.241246))));

            // The parameter is reused as the output buffer; it is overwritten only once every word
            // has parsed, and each value, the last included, is followed by a comma.
            irCodeString = "";
            for ( String s : irCodeList) {
                irCodeString=irCodeString+s+",";
            }
        } catch (Exception e) {
        }
        // After a failure this is still the original spaced hex text; it later fails to parse in
        // sendIrCode, which shows the toast there.
        return irCodeString;
    }

    /**
     * Sends the code for a view id, then vibrates for 100 ms whether or not the send worked, so
     * every tap gets the same feedback.
     */
    public void pressKey(int buttonValue){
        // sendIrCode already catches its own exceptions; this outer catch also keeps any that
        // escape from skipping the vibration below.
        try{
            sendIrCode(buttonValue);
        }catch (Exception e){
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect; a 100 ms one-shot at the default amplitude
            // matches the older 100 ms call below.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Maps a tapped view id to an action. Each IR case calls pressKey with the id it matched,
     * which is also that button's irCodes key. The numpad case only switches panels and neither
     * sends nor vibrates, and ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chanel_up :
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down :
                pressKey(R.id.chanel_down);
                break;
            case R.id.chanel_list :
                pressKey(R.id.chanel_list);
                break;
            case R.id.volup :
                pressKey(R.id.volup);
                break;
            case R.id.voldown :
                pressKey(R.id.voldown);
                break;
            case R.id.mute :
                pressKey(R.id.mute);
                break;
            case R.id.power :
                pressKey(R.id.power);
                break;
            case R.id.btn_av :
                pressKey(R.id.btn_av);
                break;
            case R.id.index :
                pressKey(R.id.index);
                break;
            case R.id.button_up :
                pressKey(R.id.button_up);
                break;
            case R.id.button_left :
                pressKey(R.id.button_left);
                break;
            case R.id.button_right :
                pressKey(R.id.button_right);
                break;
            case R.id.button_down :
                pressKey(R.id.button_down);
                break;
            case R.id.button_ok :
                pressKey(R.id.button_ok);
                break;
            case R.id.btn_one :
                pressKey(R.id.btn_one);
                break;
            case R.id.btn_two :
                pressKey(R.id.btn_two);
                break;
            case R.id.btn_three :
                pressKey(R.id.btn_three);
                break;
            case R.id.btn_four :
                pressKey(R.id.btn_four);
                break;
            case R.id.btn_five :
                pressKey(R.id.btn_five);
                break;
            case R.id.btn_six :
                pressKey(R.id.btn_six);
                break;
            case R.id.btn_seven :
                pressKey(R.id.btn_seven);
                break;
            case R.id.btn_eight :
                pressKey(R.id.btn_eight);
                break;
            case R.id.btn_nine :
                pressKey(R.id.btn_nine);
                break;
            case R.id.btn_zero :
                pressKey(R.id.btn_zero);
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
            // Toggle: when the non-digit panel is on screen it is hidden and the digit panel is
            // shown; otherwise the reverse happens.
            case R.id.numpad_buttton:
                // isShown is true only when this view and all its ancestors are visible and it is
                // attached, so a panel hidden through a parent counts as not shown and the else
                // branch runs.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fades are static fields of MD_Select_tv_Brands. Any failure while
                        // starting them is swallowed, so the visibility changes around this block
                        // still take effect.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation attaches the fade to numbersLayout without starting it at
                        // once, unlike startAnimation on the line above.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e2) {

                    }
                    // Made VISIBLE outside the try, so the digit panel still appears if attaching
                    // the fade failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse branch: visibility changes first and the fades come after, the
                    // opposite order from the branch above.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e2) {

                    }

                }
                break;
        }
    }

}
