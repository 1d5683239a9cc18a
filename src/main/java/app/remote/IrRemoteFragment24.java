/*
 * Turns taps on an on-screen TV remote into infrared transmissions. When the view is first built,
 * every button is looked up, one Pronto-style hex string per button is converted into a
 * comma-separated "frequency,durations…" string, and those strings are stored in a map keyed by
 * the button's view id. Each click passes the clicked id to sendAndVibrate, which looks up the
 * stored string, splits it back into a carrier frequency and an int pattern, and hands both to the
 * IrEmitter before giving a short vibration. A saved theme folder can swap the button images for
 * PNG files from app storage, and one button toggles between the arrow-pad panel and the number
 * panel.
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
 * Registers itself as the click listener for every button. This lets a single onClick switch route
 * all key presses, using the view id both as the switch label and as the lookup key into irCodes.
 */
public class IrRemoteFragment24 extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView only after initViews has run. Clicks can only arrive after the view
     * is returned, so sendIrCode sees it set; a null here would be caught there as a
     * NullPointerException and shown as a toast.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray from a button's view id to the string built by parseIrPattern, such as
     * "38028,9019,…,". A lookup for an id that was never put returns null.
     */
    SparseArray irCodes;
    /**
     * Taken from getContext() at the start of each onCreateView. It is used for preferences, file
     * paths, toasts and the vibrator service.
     */
    Context context;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog notifier;
    View rootView;
    /**
     * One field per key. Each is bound by id in initViews, and all of them except numpadButton
     * have a matching entry in irCodes.
     */
    ImageView powerButton,volDownButton,volUpButton
            ,chanelUpButton,chanelDownButton,muteButton,avButton,
            chanelListButton,indexButton,btnOne,btnTwo
            ,btnThree,btnFour,btnFive,btnSix,btnSeven
            ,btnEight,btnNine,btnZero,buttonUp,buttonLeft,
            buttonRight,buttonDown,buttonOk,menuButton,rButton,
            gButton,yButton,bButton;
    /**
     * Found in initViews and hidden there straight away; nothing else in this class touches it.
     */
    LinearLayout topLayout;
    /**
     * The two panels that the numpad button swaps between; at any time only one of them is left
     * visible by onClick.
     */
    RelativeLayout upDownLayout,numbersLayout;
    ImageView numpadButton;

    public IrRemoteFragment24() {
        // Required empty public constructor
    }

    /**
     * Must run after rootView is inflated, because every lookup here goes through rootView. It
     * applies the theme first, then binds views, then fills irCodes, and finally attaches
     * listeners. Any id missing from the layout would make a later setOnClickListener call throw.
     */
    private void initViews() {
        notifier = new ExitDialog(getActivity());
        // The theme is only loaded when the stored folder name differs from the literal "default".
        // With no preference saved, the fallback "default" skips applyTheme entirely.
        if(!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){
            applyTheme();
        }
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);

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
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown= rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

         // Hidden in code rather than in the layout, so the layout file alone does not show its
         // final state.
         topLayout.setVisibility(View.GONE);

        // Every put converts its hex string once, at build time. For example, the frequency word
        // 006D is 109; 109 × 0.241246 = 26.2958, and 1000000 / 26.2958 truncates to 38028. A later
        // word 0016 (22) then becomes 22 × 1000000 / 38028 = 578, and 0015 (21) becomes 552.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.volup,parseIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E43"));
        irCodes.put(R.id.chanel_up,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.chanel_down,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));

        irCodes.put(R.id.mute,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E47"));
        // This string has 0075 as its frequency word instead of 006D. Traced through
        // parseIrPattern, 117 × 0.241246 = 28.2258, so its carrier comes out as 1000000 / 28.2258
        // → 35428. Every duration in this entry is therefore divided by that value instead of
        // 38028.
        irCodes.put(R.id.btn_av,parseIrPattern("0000 0075 0022 0002 0140 00A1 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0015 0014 0014 0015 0014 0015 0014 0014 0014 0015 003B 0007 0022 0015 003B 0015 003B 0015 003B 0015 003B 0002 004E 0015 003B 0001 0027 0014 003C 0014 0596 0140 004F 0015 0596"));
        irCodes.put(R.id.chanel_list,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index,parseIrPattern("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F1 0155 0055 0015 05F1"));
        irCodes.put(R.id.btn_one,parseIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0016 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.btn_two,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_three,parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.btn_four,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_five,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.btn_six,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.btn_seven,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_eight,parseIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.btn_nine,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.btn_zero,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.power,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.menu,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.r_buttton,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0054 0016 05F8"));
        irCodes.put(R.id.g_buttton,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.y_buttton,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.b_buttton,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.button_up,parseIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0054 0016 05F8"));
        irCodes.put(R.id.button_left,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.button_right,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0016 05FA"));
        irCodes.put(R.id.button_down,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.button_ok,parseIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        // Every listener points to this fragment, so adding a new key means binding it here,
        // adding a case in onClick and adding an irCodes entry with the same id.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
        // The numpad button gets a listener but has no irCodes entry. Its onClick case only
        // switches panels and never transmits.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Looks up the stored string for a view id, splits it on commas, takes element 0 as the
     * carrier frequency and the remaining elements as the pattern, then transmits. Every failure
     * ends in the same toast. For example, an id that is not in irCodes becomes the text "null"
     * through String.valueOf, which gives one part, an empty pattern, and a NumberFormatException
     * from parseInt.
     */
    private void sendIrCode(int key){
        try{
            int[] pattern;
            // The emitter is queried on every press, so the dialog path is taken whenever the
            // device reports no emitter, even though irCodes was filled anyway.
            if(irManager.hasIrEmitter()){
                // The trailing comma from parseIrPattern is harmless here, because String.split
                // drops trailing empty strings. For example, "38028,9019,4496," splits into three
                // parts.
                String[] irParameters = String.valueOf(irCodes.get(key)).split(",");
                // The length is one less than the number of parts, because element 0 holds the
                // frequency. If parseIrPattern fell back to the raw hex string, there are no
                // commas, so this becomes 0 and the frequency parse below throws.
                pattern = new int[irParameters.length -1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(irParameters[i + 1]);
                }
                // Parsed after the pattern loop. A bad frequency still surfaces as an exception
                // here, before transmit is reached.
                int carrierFreq = Integer.parseInt(irParameters[0]);
                irManager.transmit(carrierFreq,pattern);}
            else {
                // The log and the dialog are the only feedback when there is no emitter; no toast
                // is shown on this path.
                Log.e("LOG","not supported options");
                notifier.show();
            }}catch (NullPointerException e){Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();}
        catch (Exception e){Toast.makeText(context,getResources().getString( R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();}
    }


    /**
     * Loads the selected theme's images into the remote's views
     */
    private void applyTheme() {
        // Pairs a file base name with the view to decorate. Views are looked up through rootView
        // here, because applyTheme runs before initViews binds the button fields. Several entries
        // target separate "_bg" views rather than the clickable buttons.
        List<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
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

        // The only full-screen background entry, and one of the three names excluded from padding
        // below.
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject themeModelObject : themeModelObjects) {
            // This builds filesDir/<folder>/<name>.png. The fallback here is "/", unlike the
            // "default" used in initViews, so an empty preference would give a path with doubled
            // slashes.
            String filePath = context.getFilesDir() + "/" +  AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            // The folder is listed again for each entry. Its file names are only written to the
            // debug log and do not affect which image is loaded.
            File path = new File(context.getFilesDir().toString()+ "/" +  AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = path.listFiles();
            if (files != null) for(File f: files){
                Log.d("files",f.getName());
            }
            // Glide is bound to this fragment, so the loads follow its lifecycle. The path string
            // is passed as it stands, and no check is made that the file exists.
            Glide.with(IrRemoteFragment24.this)
                    .load(filePath)
                    .into(themeModelObject.getImage());

            // The three background images keep the padding they already had; every other entry is
            // padded below.
            if(!themeModelObject.getName().equals("theme_bg_iv") && //<- ignored from padding
                    !themeModelObject.getName().equals("ch_updown_background") && //<- ignored from padding
                    !themeModelObject.getName().equals("vol_updown_back")         //<- ignored from padding
            ) {
                // The four arrow keys get _20sdp on all sides and every other padded view gets
                // _7sdp. getDimension returns pixels as a float, and the cast truncates them.
                if(themeModelObject.getName().equals("button_up") // <-- for Up button of D-Pad.
                || themeModelObject.getName().equals("button_right") // <-- for Right button of D-Pad.
                || themeModelObject.getName().equals("button_down") // <-- for Down button of D-Pad.
                || themeModelObject.getName().equals("button_left")) // <-- for Left button of D-Pad.
                    themeModelObject.getImage().setPadding(
                            (int)getResources().getDimension(R.dimen._20sdp),
                            (int)getResources().getDimension(R.dimen._20sdp),
                            (int)getResources().getDimension(R.dimen._20sdp),
                            (int)getResources().getDimension(R.dimen._20sdp)
                    );
                else // <-- general padding
                    themeModelObject.getImage().setPadding(
                            (int)getResources().getDimension(R.dimen._7sdp),
                            (int)getResources().getDimension(R.dimen._7sdp),
                            (int)getResources().getDimension(R.dimen._7sdp),
                            (int)getResources().getDimension(R.dimen._7sdp)
                    );
            }


        }
    }

    /**
     * Builds the view only once per fragment instance. On later calls the cached rootView is
     * returned without re-running initViews or recreating irManager, so irCodes and the listeners
     * from the first build stay in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached view is reused, so context always follows
        // the current attachment.
        context = getContext();
        // Inflate the layout for this fragment
        if(rootView == null){
            // Inflated with attachToRoot false, so the fragment system adds the view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
             // Created only after initViews. Nothing inside initViews may therefore depend on
             // irManager being set.
             irManager = IrEmitter.create(context);
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                    int minFreq = r.getMinFrequency();
                    int maxFreq = r.getMaxFrequency();
                }
            }} catch (Exception ignored){}
        }

        // Returns the same View object on every call after the first.
        return rootView;
    }

    /***
     * method to convert pronto format to consumerIr format
     * @param protonPronto
     * @return carrier frequency followed by the pattern, as a comma separated string
     */
    protected String parseIrPattern(String protonPronto) {
        // Parses the space-separated hex words. The first word is dropped, the second is turned
        // into a carrier frequency, the next two are dropped, and every remaining word is turned
        // into microseconds. The result is frequency followed by durations, each followed by a
        // comma. Any exception, such as a non-hex word or too few words, returns the input
        // unchanged.
        List<String> pattern;
        int carrierFreq;
        int periodTimeMicros;
        String irParameter;
        try {

            // The split result is copied into an ArrayList, because the list from Arrays.asList
            // cannot shrink and the remove calls below would throw.
            pattern = new ArrayList<>(Arrays.asList(protonPronto.split(" ")));
            // The first word is discarded without being checked.
            pattern.remove(0);

            // For example, "006D" is read as base 16 and gives 109, which the next line turns into
            // 38028. A zero word would divide by zero in floating point, and the cast would then
            // clamp the result to Integer.MAX_VALUE.
            carrierFreq = Integer.parseInt(pattern.remove(0), 16);
            carrierFreq = (int) (1000000 / (carrierFreq * 0.241246));

            //remove the burst pair counts
            pattern.remove(0);
            // After these removals, index 0 is the first duration word. The counts that were
            // dropped are never used to check the number of words that follow.
            pattern.remove(0);

            //convert each duration to consumer IR API format
            for (int i = 0; i < pattern.size(); i++) {
                // Converts each cycle count to microseconds using this code's own carrier
                // period, truncated like the frequency above.
                pattern.set(i, Integer.toString((int) (Integer.parseInt(pattern.get(i), 16) * 1000000.0 / carrierFreq)));
            }
            //add carrier frequency in front of the pattern
            pattern.add(0, Integer.toString(carrierFreq));
            // Built by repeated concatenation, so every value, the last one included, ends with a
            // comma. sendIrCode relies on split dropping that trailing empty piece.
            irParameter = "";
            for(String s : pattern){
                irParameter +=  s + ",";
            }
            // Returned only when every word parsed. For the strings in initViews, this is the
            // frequency followed by all durations after the fourth word.
            return irParameter;
        } catch (Exception e) {
            // In the fallback, the raw hex string is stored in irCodes. It then fails again, at
            // click time, inside sendIrCode.
            irParameter = protonPronto;
            return irParameter;
        }

    }


    /**
     * Public entry point for each key press. It transmits first and then vibrates for 100 ms, so
     * the user gets haptic feedback even when the send fails.
     */
    public void sendAndVibrate(int key){
        // sendIrCode already catches its own exceptions; this outer catch also absorbs anything
        // thrown from inside its catch blocks, such as the toast calls.
        try{  sendIrCode(key);}catch (Exception ignored){}
        // Fetched on every press rather than cached, so it always uses the current context field.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
// Vibrate for 100 milliseconds
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Uses VibrationEffect on API 26 and above. Older devices take the plain duration
            // overload in the else branch.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    /**
     * Every transmitting case passes the clicked id straight on as the key. A case whose id has no
     * entry in irCodes ends in the toast from sendIrCode rather than a crash.
     */
    @Override
    public void onClick(View view) {
        // An id that matches no case is ignored. Only views registered in initViews can reach this
        // method.
        switch (view.getId()){
            case R.id.power:
                sendAndVibrate(R.id.power);
                break;
            case R.id.voldown:
                sendAndVibrate(R.id.voldown);
                break;
            case R.id.volup:
                sendAndVibrate(R.id.volup);
                break;
            case R.id.chanel_up:
                sendAndVibrate(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendAndVibrate(R.id.chanel_down);
                break;
            case R.id.mute:
                sendAndVibrate(R.id.mute);
                break;
            case R.id.chanel_list:
                sendAndVibrate(R.id.chanel_list);
                break;
            case R.id.btn_av:
                sendAndVibrate(R.id.btn_av);
                break;
            case R.id.index:
                sendAndVibrate(R.id.index);
                break;
            case R.id.btn_one:
                sendAndVibrate(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendAndVibrate(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendAndVibrate(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendAndVibrate(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendAndVibrate(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendAndVibrate(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendAndVibrate(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendAndVibrate(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendAndVibrate(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendAndVibrate(R.id.btn_zero);
                break;

            case R.id.button_up:
                sendAndVibrate(R.id.button_up);
                break;
            case R.id.button_left:
                sendAndVibrate(R.id.button_left);
                break;
            case R.id.button_right:
                sendAndVibrate(R.id.button_right);
                break;
            case R.id.button_down:
                sendAndVibrate(R.id.button_down);
                break;
            case R.id.button_ok:
                sendAndVibrate(R.id.button_ok);
                break;

            case R.id.menu:
                sendAndVibrate(R.id.menu);
                break;
            case R.id.r_buttton:
                sendAndVibrate(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                sendAndVibrate(R.id.g_buttton);
                break;
            // The only case that does not transmit; it just swaps which panel is visible.
            case R.id.numpad_buttton:
                // isShown also needs every ancestor to be visible, so a hidden parent would send
                // control to the else branch.
                if(upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another class. Any exception from
                        // these calls is swallowed, and numbersLayout is still made visible just
                        // below.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception ignored){}
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // On this path both visibilities are set before the animations start, unlike
                    // the first branch, which hides one panel first and shows the other only after
                    // the animation calls.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception ignored){}
                }
                break;

            case R.id.y_buttton:
                sendAndVibrate(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendAndVibrate(R.id.b_buttton);
                break;
        }
    }
}
