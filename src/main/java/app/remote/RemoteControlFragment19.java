/*
 * Shows a TV remote layout and turns each button press into an infrared transmission. The first
 * time the view is created, initViews looks up the buttons. If a theme folder other than "default"
 * is stored in preferences, it reskins them from PNG files in that folder. It also converts each
 * button's hex code once into a "carrier,duration,..." string, stored in irCodes under the
 * button's view id. A press runs from onClick to onKeyPressed, which calls sendIrCode to split
 * that string and pass the numbers to the IrEmitter, then vibrates. The numpad button instead
 * swaps the direction-pad group for the number group. rootView, irCodes and irTransmitter are
 * filled once and reused on later onCreateView calls.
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
 * One listener instance serves all thirty buttons; onClick tells them apart by view id, and the
 * same ids are the keys of irCodes.
 */
public class RemoteControlFragment19 extends Fragment implements View.OnClickListener {

    /**
     * Filled by initViews from rootView; each of these views gets this fragment as its click
     * listener there.
     */
    ImageView btnPower;
    ImageView btnVolDown;
    ImageView btnVolUp;
    ImageView btnChannelUp;
    ImageView btnChannelDown;
    ImageView btnMute;
    ImageView btnAv;
    ImageView btnChannelList;
    ImageView btnIndex;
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
     * These two groups take turns on screen: each numpad press hides the visible one and shows the
     * other.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    LinearLayout topLayout;

    /**
     * Reassigned from getContext() on every onCreateView call, even when rootView is reused.
     */
    Context context;
    /**
     * Inflated once; while it is non-null, onCreateView returns it without inflating again or
     * rerunning initViews.
     */
    View rootView;

    /**
     * Created in onCreateView right after initViews, so it is still null while initViews runs; a
     * press before it exists ends in the NullPointerException branch of sendIrCode.
     */
    IrEmitter irTransmitter;

    /**
     * Raw SparseArray keyed by view id; each value is a String produced by parseIrCode, so get
     * returns Object and sendIrCode turns it back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Shown by sendIrCode whenever the device reports no IR emitter; it is built from
     * getActivity(), so initViews needs the fragment attached.
     */
    ExitDialog unsupportedHandler;


    /**
     * Needs rootView inflated and context set first, as onCreateView arranges. It runs once per
     * inflation and fills every view field, irCodes and the click wiring.
     */
    private void initViews() {

        // Made up front so sendIrCode can show it on any later press without building it there.
        unsupportedHandler = new ExitDialog(getActivity());

        // Theming runs before the field lookups below, but applyTheme finds its own views through
        // rootView and uses context, so it does not depend on those fields being set yet.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default")) {
            applyTheme();
        }


        btnPower = (ImageView) rootView.findViewById(R.id.power);
        btnVolDown = (ImageView) rootView.findViewById(R.id.voldown);
        btnVolUp = (ImageView) rootView.findViewById(R.id.volup);
        btnChannelUp = (ImageView) rootView.findViewById(R.id.chanel_up);
        btnChannelDown = (ImageView) rootView.findViewById(R.id.chanel_down);
        btnMute = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
        btnChannelList = (ImageView) rootView.findViewById(R.id.chanel_list);
        btnIndex = (ImageView) rootView.findViewById(R.id.index);
        btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
        btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
        btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
        btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
        btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);


        // The top layout is looked up only so it can be hidden a few lines below; nothing else in
        // this class touches it.
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // Hidden on every inflation, so the top row never shows in this remote regardless of the
        // layout's own visibility.
        topLayout.setVisibility(View.GONE);

        // Codes are converted once per view creation, not per press. Taking the volume-down header
        // 006D = 109 gives a carrier of 1000000 / (109 * 0.241246) ≈ 38028. Its first pair 00B1
        // 00AB becomes 4654,4496, and each 0015 0017 pair becomes 552,604.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AE 00AC 0018 003F 0018 0E87"));

        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0041 0015 0041 0015 05F2 00AE 00AC 0018 003F 0018 0E8A"));

        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));

        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F0 00AF 00AC 0018 003F 0018 0E86"));


        // This code has a different header from the ones above. Its 0067 = 103 gives a carrier of
        // 1000000 / (103 * 0.241246) ≈ 40244, and its first pair 005E 0018 becomes 2335,596. The
        // third and fourth words are dropped by parseIrCode, so they don't affect the result.
        irCodes.put(R.id.btn_av, parseIrCode("0000 0067 0000 000D 005E 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 0431"));


        // With 0068 = 104, the carrier becomes 1000000 / (104 * 0.241246) ≈ 39857, and each word
        // is scaled by 104 * 0.241246 ≈ 25.09. For example, 0030 = 48 becomes 1204.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C1"));


        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));


        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));


        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));

        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0018 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0017 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0018 0015 0042 0015 0018 0015 0017 0015 0017 0015 0042 0015 0042 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0042 0015 05F1 00AF 00AC 0018 003F 0018 0E8D"));

        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0003 00B0 00AD 0015 0018 0015 0017 0015 0017 0015 0042 0015 0018 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0042 0015 0017 0014 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0042 0014 0018 0015 0018 0015 0018 0015 0018 0015 0017 0015 0042 0014 0042 0015 0018 0015 0042 0015 0042 0015 0041 0015 0042 0015 0042 0015 05F2 00AF 00AC 0018 003F 0018 0E8C"));

        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));

        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0041 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));

        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));

        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));

        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));

        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0003 00B1 00AC 0015 0018 0015 0018 0015 0018 0015 0042 0014 0018 0015 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0016 0015 0042 0015 0017 0015 0018 0015 0017 0015 0018 0015 0016 0015 0042 0015 0017 0015 0042 0015 0017 0015 0016 0015 0018 0015 0018 0015 0042 0015 0017 0015 0042 0015 0016 0015 0042 0015 0042 0015 0042 0015 0041 0015 05F3 00AF 00AC 0018 003F 0018 0E8E"));


        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0018 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0014 05F3 00B0 00AC 0018 003F 0018 05F3"));

        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));


        // The four colour buttons share the 0068 header, so they share the ≈39857 carrier computed
        // for the channel-list code.
        irCodes.put(R.id.r_buttton, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));

        irCodes.put(R.id.g_buttton, parseIrCode("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        irCodes.put(R.id.y_buttton, parseIrCode("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));

        irCodes.put(R.id.b_buttton, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EE 00AF 00AC 0018 003F 0018 0E87"));

        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));

        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));

        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));

        // OK uses the 0067 header like btn_av, so its durations are scaled by about 24.85 per
        // unit; for example, 002F = 47 becomes 1167.
        irCodes.put(R.id.button_ok, parseIrCode("0000 0067 0000 000D 005E 0018 002F 0018 0018 0018 002F 0018 0018 0018 0018 0018 002F 0018 002F 0018 002F 0018 0018 0018 0018 0018 0018 0018 0018 03ED"));

        // All thirty views are registered, but numpad_buttton has no entry in irCodes; onClick
        // handles it separately and never calls onKeyPressed for it.
        btnPower.setOnClickListener(this);
        btnVolDown.setOnClickListener(this);
        btnVolUp.setOnClickListener(this);
        btnChannelUp.setOnClickListener(this);
        btnChannelDown.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        btnChannelList.setOnClickListener(this);
        btnIndex.setOnClickListener(this);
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
     * Takes a view id, looks up its converted code and sends it. Every failure ends in a toast
     * instead of an exception, so callers see no error.
     */
    private void sendIrCode(int btnIrCodeId) {
        try {
            // The emitter check runs on every press rather than once. If irTransmitter is still
            // null, the NullPointerException catch below shows the toast.
            if (irTransmitter.hasIrEmitter()) {
                // For an id that has no entry, get returns null and String.valueOf gives the text
                // "null". That makes parseInt below throw, and the generic catch shows the toast.
                String IrCode = String.valueOf(irCodes.get(btnIrCodeId));
                // parseIrCode ends its output with a comma; String.split drops trailing empty
                // strings, so no blank token reaches parseInt.
                String[] codes = IrCode.split(",");

                // Token 0 is the carrier frequency and the rest are durations, so the pattern has
                // one slot fewer than the token count. For "38028,4654,4496," that gives a pattern
                // of {4654, 4496} and a carrier of 38028.
                int[] Pattern = new int[codes.length - 1];
                for (int x = 0; x < Pattern.length; x++) {
                    Pattern[x] = Integer.parseInt(codes[x + 1]);
                }
                // The carrier goes as its own argument, so it is parsed separately from the
                // pattern.
                irTransmitter.transmit(Integer.parseInt(codes[0]), Pattern);
            } else {
                // The missing-emitter case is logged and the dialog is shown; nothing is
                // transmitted.
                Log.e("LOG","not supported options");
                unsupportedHandler.show();
            }

        } catch (NullPointerException e) {
            // Both catch blocks show the same toast, so a null field and a malformed code string
            // look the same to the user.
            Toast.makeText(
                    context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG
            ).show();
        } catch (Exception e) {
            Toast.makeText(
                    context,
                    getResources().getString(R.string.opps_something_went_wrong),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Loads one PNG per named view from the stored theme folder. Each name is the file stem looked
     * up in that folder. Some entries point at separate background views (ids ending in _bg or the
     * named backgrounds); others reskin the button view itself, such as the arrows and digits.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        arrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        arrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        arrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject md_themeModelObject : arrayList) {
            // The image path is filesDir/<theme folder>/<name>.png. For example, folder "blue" and
            // name "power" give filesDir + "/blue/power.png".
            String str = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/",context) + "/" + md_themeModelObject.getName() + ".png";
            // The folder is listed again for every entry, only to log its file names. listFiles
            // returns null when the path is not a readable directory, which is why an empty array
            // is used instead.
            File[] themeFiles = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/",context)).listFiles();
            for (File name : themeFiles != null ? themeFiles : new File[0]) {
                Log.d("files", name.getName());
            }
            // Glide loads the file into the view asynchronously. If the PNG is missing, Glide
            // handles the failed load itself and the loop carries on with the next entry.
            Glide.with(this).load(str).into(md_themeModelObject.getImage());
            // The three background images keep their layout padding. The four arrows get _20sdp on
            // every side, and every other themed view gets _7sdp, so the themed images sit inset
            // within their views.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        context = getContext();
        // The null check keeps initViews from running twice on the same views, which would
        // register listeners and rebuild irCodes again.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            // Initialize view components
            initViews();
            // The emitter is created after initViews; that is safe because clicks can only arrive
            // after this method has returned the view.
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        return rootView;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *                       IR INTERFACE
     * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    // Converts a space-separated hex IR code into "frequency,duration,duration,..." form.
    protected String parseIrCode(String irCodeStr) {
        // If any step throws, the catch leaves irCodeStr as it was passed in, so the raw hex text
        // is returned. sendIrCode then fails on parseInt and shows its toast.
        try {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow
            // the remove and add calls below.
            List<String> irCode = new ArrayList<String>(Arrays.asList(irCodeStr.split(" ")));
            // The first word is dropped without being checked; every code in this class starts
            // with 0000.
            irCode.remove(0);
            // The second word, read as hex, is the frequency word that both the carrier and the
            // durations are derived from. For example, 006D gives 109.
            int frequency = Integer.parseInt(irCode.remove(0), 16);
            // The third and fourth words are dropped as well, so the number of durations comes
            // from the remaining tokens, not from these words.
            irCode.remove(0);
            irCode.remove(0);
            for (int i = 0; i < irCode.size(); i++) {
                // Each hex word is multiplied by the carrier period of its code, frequency *
                // 0.241246 µs, and truncated. For example, with 006D, 0041 = 65 becomes 1709.
                irCode.set(i, Integer.toString((int) (Integer.parseInt(irCode.get(i), 16) * frequency * 0.241246)));
            }
            // The carrier is inserted at index 0 only after the loop, so it is not scaled along
            // with the durations. The int casts truncate, so 38028.4 becomes 38028.
            irCode.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

            // Builds the output by string concatenation. Each value is followed by a comma,
            // including the last, so "38028,4654,4496," is a typical result.
            irCodeStr = "";
            for (String c : irCode) {
                irCodeStr += c + ",";
            }
        } catch (Exception e) {
        }
        return irCodeStr;
    }

    /**
     * Public entry point for a press: sends the code for the given view id, then vibrates.
     */
    public void onKeyPressed(int btnIrCodeId){
        try {
            // sendIrCode already catches its own exceptions; this outer catch also keeps a failed
            // send from stopping the vibration below.
            sendIrCode(btnIrCodeId);
        } catch (Exception e) {
        }

        // Vibration runs after every press, whether the transmission succeeded, failed or was
        // skipped for lack of an emitter.
        Vibrator vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR button passes its own id straight through, so the id used to look up irCodes is
        // the one put there in initViews. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
                break;
            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
            // The numpad button sends nothing and does not vibrate; it only swaps which button
            // group is visible.
            case R.id.numpad_buttton:
                // isShown is true only if the group and all its ancestors are visible, so this
                // branch picks "hide the d-pad, show the numbers."
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The fade animations are shared objects from MD_Select_tv_Brands. If
                        // starting them throws, the error is ignored and the visibility switch
                        // still completes.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Here both visibilities are set before the animations start, so the swap
                    // holds even if the animation calls throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
