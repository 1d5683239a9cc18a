/*
 * Drives an infrared TV remote screen. On first view creation it inflates the layout and, when a
 * theme folder is chosen, re-skins buttons from PNGs under the app's files directory. It also
 * converts one Pronto-style hex string per key into a comma-separated carrier-and-durations
 * string, stored in irCodes by view id. A tap reaches onClick, which passes the view id to
 * sendKeyPress; that calls sendIrCode to split the stored string back into a frequency and an int
 * pattern for IrEmitter, then vibrates for 100 ms. The numpad key sends nothing and swaps the
 * arrow pad for the number pad instead.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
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
 * The fragment is its own click listener, so every button below routes through onClick.
 */
public class RemoteControlFragment5 extends Fragment implements View.OnClickListener {
    /**
     * Activity captured in onCreateView and reassigned on every call; used for preferences, the
     * files directory, toasts and the vibrator service.
     */
    Context context;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter; built at the start of
     * initViews.
     */
    ExitDialog irFallback;
    /**
     * Inflated once and reused: onCreateView only inflates and wires it while it is null, so later
     * calls return the same view tree with its listeners and codes intact.
     */
    View rootView;
    LinearLayout topLayout;
    /**
     * Raw SparseArray from view id to the string produced by buildIrCode, for example power maps
     * to "38028,8993,4522,525,1682,...,39627,". Filled once in initViews and read by sendIrCode on
     * every tap.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView right after initViews; sendIrCode asks it for hasIrEmitter before
     * each transmit.
     */
    IrEmitter irTransmitter;

    /**
     * Every one of these gets this fragment as click listener; numpadButton toggles layouts, and
     * the rest send the code stored under their own view id.
     */
    ImageView powerButton,volDownButton,volUpButton,channelUpButton,channelDownButton,muteButton,btnAv,channelListButton,
            indexButton,btnOne,btnThree,btnTwo,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnZero,buttonUp,buttonLeft,buttonRight,
            buttonDown,buttonOk,menuButton,rButton,gButton,yButton,bButton,numpadButton;

    /**
     * The arrow-pad group and the number-pad group; the numpad key keeps one visible and the other
     * gone.
     */
    RelativeLayout buttonsLayoutUpDown,numpadLayout;

    /**
     * Builds the fallback dialog, applies the stored theme when one is chosen, looks up every
     * control, fills irCodes and registers the click listener. Requires rootView and context to be
     * set, which onCreateView does before calling it.
     */
    private void initViews() {
        irFallback = new ExitDialog(getActivity());
        // A folder preference other than "default" turns on theming. applyTheme can run before the
        // lookups below because it finds its views from rootView on its own.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))) {
            applyTheme();
        }

        // These lookups come after applyTheme; several of them (arrows, OK, digits) are the very
        // views applyTheme may already have loaded images into.
        powerButton=rootView.findViewById(R.id.power);
        volDownButton=rootView.findViewById(R.id.voldown);
        volUpButton=rootView.findViewById(R.id.volup);
        channelUpButton=rootView.findViewById(R.id.chanel_up);
        channelDownButton=rootView.findViewById(R.id.chanel_down);
        muteButton=rootView.findViewById(R.id.mute);
        btnAv=rootView.findViewById(R.id.btn_av);
        channelListButton=rootView.findViewById(R.id.chanel_list);
        indexButton=rootView.findViewById(R.id.index);
        btnOne=rootView.findViewById(R.id.btn_one);
        btnTwo=rootView.findViewById(R.id.btn_two);
        btnThree=rootView.findViewById(R.id.btn_three);
        btnFour=rootView.findViewById(R.id.btn_four);
        btnFive=rootView.findViewById(R.id.btn_five);
        btnSix=rootView.findViewById(R.id.btn_six);
        btnSeven=rootView.findViewById(R.id.btn_seven);
        btnEight=rootView.findViewById(R.id.btn_eight);
        btnNine=rootView.findViewById(R.id.btn_nine);
        btnZero=rootView.findViewById(R.id.btn_zero);

        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);

        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp=rootView.findViewById(R.id.button_up);
        buttonLeft=rootView.findViewById(R.id.button_left);
        buttonRight=rootView.findViewById(R.id.button_right);
        buttonDown=rootView.findViewById(R.id.button_down);
        buttonOk=rootView.findViewById(R.id.button_ok);
        menuButton=rootView.findViewById(R.id.menu);
        rButton=rootView.findViewById(R.id.r_buttton);
        gButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yButton=rootView.findViewById(R.id.y_buttton);
        bButton=rootView.findViewById(R.id.b_buttton);


        // The top strip is hidden every time the views are set up, whatever the layout declares.
        topLayout.setVisibility(View.GONE);

        // A fresh map on each initViews run, so the entries below are the complete key set.
        irCodes = new SparseArray();


        // Each string is converted once here, not per tap. With frequency word 006D (109) the
        // period is 109 × 0.241246 = 26.2958 µs. So header 0156 (342) becomes 8993, 00AC (172)
        // becomes 4522, 0014 (20) becomes 525, 0040 (64) becomes 1682 and the final 05E3 (1507)
        // becomes 39627. The stored carrier is 1000000 / 26.2958, truncated to 38028.
        irCodes.put(R.id.voldown,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.volup,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.chanel_up,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.chanel_down,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.mute,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_av,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));
        // This entry alone uses frequency word 006C (108), so its period is 26.0546 µs and its
        // carrier 38380. Its 00AB (171) header words become 4455 each, and the final 0712 (1810)
        // becomes 47158.
        irCodes.put(R.id.chanel_list,buildIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_one,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_two,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_three,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_four,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_five,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_six,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_seven,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_eight,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_nine,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.btn_zero,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.power,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        // Same 006D carrier as the keys above, but the second header word is 00AB (171), which
        // converts to 4496 instead of 4522.
        irCodes.put(R.id.menu,buildIrCode("0000 006D 0000 0022 0156 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        // The colour keys use frequency word 0x006E, which gives 37683. buildIrCode scales their
        // durations by that carrier's own period, 26.537 µs.
        irCodes.put(R.id.r_buttton,buildIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.g_buttton,buildIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        irCodes.put(R.id.y_buttton,buildIrCode("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));
        // Unlike the other colour keys, its short words are 0015 (21), which convert to 557
        // instead of the 530 that 0014 gives at the 26.537 µs period.
        irCodes.put(R.id.b_buttton,buildIrCode("0000 006E 0000 0022 0153 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05C4"));
        // Arrow and OK keys share the 006D carrier of the volume and digit keys, so they convert
        // exactly as in the volume trace above.
        irCodes.put(R.id.button_up,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_left,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_right,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_down,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));
        irCodes.put(R.id.button_ok,buildIrCode("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));


        // click listeners

        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
        // The numpad key has no irCodes entry; it is registered anyway because onClick handles it
        // as a layout toggle and never sends it.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }


    /**
     * Parses a stored string back into transmit arguments. For "38028,8993,4522,..." this gives
     * frequency 38028 and pattern {8993, 4522, ...}; split drops the empty field after the
     * trailing comma.
     */
    private void sendIrCode(int selectedCode) {
        String irCode;
        try {
            // The emitter check runs before every send, so a device without one gets the dialog
            // instead of a transmit attempt.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null".
                // Parsing that as the carrier then throws NumberFormatException, which the generic
                // catch turns into the toast.
                irCode = String.valueOf(irCodes.get(selectedCode));
                String[] arr = irCode.split(",");
                // One slot fewer than the split parts, because arr[0] is the carrier. A string
                // buildIrCode failed to convert has no commas, so the pattern is empty and parsing
                // the carrier throws.
                int[] irValues = new int[arr.length - 1];
                for (int i = 0; i < irValues.length; i++) {
                    irValues[i] = Integer.parseInt(arr[i + 1]);
                }

                // Carrier in Hz plus the durations, already scaled to microseconds by
                // buildIrCode's period factor.
                irTransmitter.transmit(Integer.parseInt(arr[0]), irValues);
            } else {
                Log.e("LOG", "not supported options");
                irFallback.show();
            }
        } catch (NullPointerException e) {
            // Null and other failures show the same long toast and return without transmitting, so
            // nothing propagates to sendKeyPress from these paths.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it skins, then loads
     * <filesDir>/<folder>/<name>.png into each view. Must run after rootView is inflated and
     * context is set, because it reads both.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> md_themeModelObjects = new ArrayList();
        // Some names target a separate *_bg view behind the control, while arrows, OK and digits
        // are skinned on the button view itself.
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        md_themeModelObjects.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        md_themeModelObjects.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        md_themeModelObjects.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        md_themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        md_themeModelObjects.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        md_themeModelObjects.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        // The screen background; one of three names that get no padding in the loop below.
        md_themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject md_themeModelObject : md_themeModelObjects) {
            // With folder preference "t1" and name power the path is <filesDir>/t1/power.png. The
            // "/" default is only used if the preference is absent at this point.
            String imgUri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";

            // The folder is listed again on each pass of the outer loop only to log file names.
            // listFiles returns null when the path is not a readable directory, hence the
            // empty-array fallback.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide loads asynchronously and is bound to this fragment's lifecycle, so an image
            // may appear after applyTheme has returned.
            Glide.with(RemoteControlFragment5.this).load(imgUri).into(md_themeModelObject.getImage());
            // The three background images keep their padding. The four arrows get _20sdp on every
            // side and every other themed control gets _7sdp.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }
            }

        }
    }


    /**
     * Runs setup only while rootView is null. Later calls reuse the existing tree and skip
     * initViews and emitter creation, though context is refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        if (rootView == null) {
            // attachToRoot is false; the fragment manager adds the returned view to the container
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, so nothing in initViews may use irTransmitter.
            irTransmitter = IrEmitter.create(context);

            // Probes the emitter and reads each supported carrier range. Any exception here is
            // swallowed, so the view is still returned.
            try {

                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter
                            .getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                        int minFreq = r.getMinFrequency();
                        int maxFreq = r.getMaxFrequency();
                    }
                }

            } catch (Exception exception) {

            }


        }

        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrCode(String patternIR) {
        try {
            List<String> tokens = new ArrayList<String>(Arrays.asList(patternIR.split(" ")));
            // Drops the leading word, reads the second as the frequency word in hex, then drops
            // the next two unchecked. Every remaining token is therefore treated as a duration,
            // whatever the count word says.
            tokens.remove(0);
            int frequency = Integer.parseInt(tokens.remove(0), 16);
            tokens.remove(0);
            tokens.remove(0);
            for (int i = 0; i < tokens.size(); i++) {
                // Converts each hex duration to a decimal duration by the carrier period,
                // frequency * 0.241246 µs, truncated.
                tokens.set(i, Integer.toString((int) (Integer.parseInt(tokens.get(i), 16) * frequency * 0.241246)));
            }

            // The carrier goes first, e.g. 1000000 / (109 × 0.241246) = 38028 for 006D. Both steps
            // truncate toward zero. A frequency word of 0000 does not throw: dividing by 0.0 gives
            // Infinity, which casts to Integer.MAX_VALUE, and every duration becomes 0.
            tokens.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            // Each token gets a trailing comma, so the result always ends in ','. sendIrCode
            // relies on split discarding that empty last field.
            patternIR = "";
            for (String s : tokens) {
                patternIR += s + ',';
            }

        } catch (Exception e) {
        }
        // If parsing threw before patternIR was reassigned, the original hex text comes back
        // unchanged. sendIrCode then cannot parse a carrier from it and shows the error toast.
        return patternIR;
    }


    /**
     * Sends the code for the given view id, then vibrates for 100 ms whether or not the send
     * succeeded. context must already be set by onCreateView, or the service lookup fails.
     */
    public void sendKeyPress(int KeyId) {
        try {
            sendIrCode(KeyId);
        } catch (Exception e) {
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and up uses a one-shot VibrationEffect at default amplitude; older releases take
        // the plain millisecond overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case passes the clicked view's own id, which is also its irCodes key. Ids not
        // listed here are ignored.
        int id = v.getId();
        switch (id) {
            case R.id.voldown:
                sendKeyPress(R.id.voldown);
                break;
            case R.id.volup:
                sendKeyPress(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKeyPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKeyPress(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKeyPress(R.id.mute);
                break;
            case R.id.btn_av:
                sendKeyPress(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKeyPress(R.id.chanel_list);
                break;
            case R.id.index:
                sendKeyPress(R.id.index);
                break;
            case R.id.btn_one:
                sendKeyPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKeyPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKeyPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKeyPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKeyPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKeyPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKeyPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKeyPress(R.id.btn_eight);
                break;

            case R.id.btn_nine:
                sendKeyPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKeyPress(R.id.btn_zero);
                break;
            case R.id.power:
                sendKeyPress(R.id.power);
                break;
            case R.id.button_up:
                sendKeyPress(R.id.button_up);
                break;
            case R.id.button_left:
                sendKeyPress(R.id.button_left);
                break;
            case R.id.button_ok:
                sendKeyPress(R.id.button_ok);
                break;
            case R.id.button_right:
                sendKeyPress(R.id.button_right);
                break;
            case R.id.button_down:
                sendKeyPress(R.id.button_down);
                break;
            case R.id.menu:
                sendKeyPress(R.id.menu);
                break;
            case R.id.r_buttton:
                sendKeyPress(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKeyPress(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible. The arrow
                // pad is hidden first, then the shared fade animations from MD_Select_tv_Brands
                // are applied, with any failure ignored, and the number pad is shown last.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception exception) {
                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse direction: arrows back and number pad gone, with the fade-in and
                    // fade-out roles swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception exception) {
                    }

                }
                break;
            case R.id.y_buttton:
                sendKeyPress(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKeyPress(R.id.b_buttton);
                break;

        }
    }
}
