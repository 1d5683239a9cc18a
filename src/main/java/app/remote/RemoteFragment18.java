/*
 * Drives one IR remote layout. onCreateView inflates the layout once and runs initViews, which may
 * apply a stored theme, binds every button, converts each Pronto string with parseIrCode into
 * irCodes and makes the fragment every button's click listener; the IrEmitter is created only
 * after that. A press goes from onClick to pressKey to sendIrCode, which rebuilds the frequency
 * and the int pattern from the stored string and transmits them, and pressKey then vibrates. The
 * numpad button sends nothing and swaps the d-pad block for the number pad instead. All state sits
 * in instance fields tied to the one kept rootView.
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

import androidx.annotation.NonNull;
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
 * Remote-control screen: each button's view id is also the key of its IR code, so a click sends
 * the code stored under the id of the view that was tapped.
 */
public class RemoteFragment18 extends Fragment implements View.OnClickListener {
    /**
     * Set only in initViews and used there only to attach this fragment as listener. onClick tells
     * presses apart by view id and never reads these fields. If the layout lacks one of the ids,
     * that field stays null and its setOnClickListener call throws, which ends initViews.
     */
    ImageView btnAv, btnEight, btnFive, btnFour, btnNine, btnOne, btnSeven, btnSix, btnThree, btnTwo, btnZero, buttonDown, numpadButton, buttonLeft, buttonOk, buttonRight, buttonUp, channelDownButton, bButton, channelListButton, volDownButton, gButton, indexButton, powerButton, volUpButton, rButton, yButton, menuButton, channelUpButton, muteButton;
    /**
     * onClick tests its isShown to pick the direction of the numpad toggle. Each toggle leaves
     * this block and numpadLayout in opposite visibility.
     */
    RelativeLayout buttonsLayoutUpDown;
    /**
     * Set from getContext on every onCreateView. It is used for the theme preference, the file
     * paths in applyTheme, the toasts in sendIrCode, IrEmitter.create and the vibrator lookup in
     * pressKey.
     */
    Context context;
    /**
     * Shown by sendIrCode instead of a transmit when the device reports no IR emitter.
     */
    ExitDialog notifier;
    /**
     * sendIrCode asks it hasIrEmitter on every press, before any string is parsed.
     */
    IrEmitter irTransmitter;
    /**
     * Every findViewById in initViews and applyTheme goes through this view, so it must be
     * assigned before either of them runs.
     */
    View rootView;
    /**
     * The counterpart of buttonsLayoutUpDown in the numpad toggle: each branch makes one of the
     * two GONE and the other VISIBLE.
     */
    RelativeLayout numpadLayout;
    /**
     * Found only so that initViews can hide it.
     */
    LinearLayout topLayout;
    /**
     * Keys are view ids. Values are strings from parseIrCode in the form
     * "frequency,duration,duration,...,". numpad_buttton has no entry because onClick handles it
     * without sending anything.
     */
    SparseArray irCodes;


    /**
     * Runs once per inflated rootView, because onCreateView calls it only when rootView is still
     * null. The context field must already be set, since the theme check and applyTheme read it.
     */
    private void initViews() {

        // Created first, so it exists before any press can reach the no-emitter branch of
        // sendIrCode.
        notifier = new ExitDialog(getActivity());


        // Any theme folder other than "default" gets its images from app storage. applyTheme looks
        // views up through rootView itself, so it does not depend on the button fields assigned
        // below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // findViewById on rootView works before the view is attached to the activity, so these
        // lookups need only the inflated layout.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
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
        // These three are containers, not buttons: they get no listener and no irCodes entry.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);

        // The top row stays hidden for this layout no matter what the layout file sets.
        this.topLayout.setVisibility(View.GONE);

        // SparseArray maps int ids without boxing and keeps one value per key, so a second put
        // under the same id would replace the first.
        this.irCodes = new SparseArray<>();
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


        // Each code is converted once here, not on every press. The key must be the same id that
        // onClick passes to pressKey, or the press turns into the "something went wrong" toast.
        this.irCodes.put(R.id.voldown, parseIrCode("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        this.irCodes.put(R.id.volup, parseIrCode("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        this.irCodes.put(R.id.chanel_up, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        this.irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        this.irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.index, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.btn_one, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.btn_two, parseIrCode("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        this.irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        this.irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06EA"));
        this.irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        this.irCodes.put(R.id.btn_six, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        this.irCodes.put(R.id.btn_eight, parseIrCode("0000 006C 0000 0022 00AA 00AA 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        this.irCodes.put(R.id.btn_nine, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.btn_zero, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.power, parseIrCode("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EC"));
        // This header declares a repeat section. parseIrCode drops the pair counts, so the once
        // and repeat bursts go out back to back in a single transmit call.
        this.irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        // These ids are used in the same form in onClick and, as both view id and PNG name, in
        // applyTheme, so renaming one means changing every place that uses it.
        this.irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EB"));
        this.irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06EC"));
        this.irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));


        // The four arrow views that get these codes are also the views applyTheme pads by 20sdp.
        this.irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        this.irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        this.irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        this.irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        this.irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));

        // All 30 views share this one listener, and onClick tells them apart by getId. 29 of them
        // reach a pressKey case and numpadButton reaches the toggle.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.btnAv.setOnClickListener(this);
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
        this.rButton.setOnClickListener(this);
        this.gButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yButton.setOnClickListener(this);
        this.bButton.setOnClickListener(this);

    }

    /**
     * Splits the stored string back into a carrier frequency (first field) and on/off durations
     * (the rest). A missing key gives a null value, and String.valueOf turns that into "null". A
     * string that parseIrCode could not convert comes back with spaces and no commas. Both cases
     * fail in parseInt and end in the toast, not a crash.
     */
    private void sendIrCode(int code) {
        try {
            // Without an emitter nothing is parsed. The dialog is shown in place of sending.
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is a raw SparseArray, so get returns Object. String.valueOf gives back
                // the stored String unchanged.
                String[] parts = String.valueOf(this.irCodes.get(code)).split(",");
                // The frequency takes field 0, so the pattern holds every field after it. The
                // trailing comma from parseIrCode adds no empty field, because String.split drops
                // trailing empty strings.
                int count = parts.length - 1;
                // A string with only a frequency field gives a count of 0 and an empty pattern.
                int[] pattern = new int[count];
                for (int j = 0; j < count; j++) {
                    pattern[j] = Integer.parseInt(parts[j + 1]);
                }
                // For the stored string "41451,260,520,", parts is [41451, 260, 520], count is 2,
                // pattern is [260, 520] and freq is 41451.
                int freq = Integer.parseInt(parts[0]);
                // irCodes is left as it is, so the same entry is split and parsed again on every
                // press.
                this.irTransmitter.transmit(freq, pattern);
            } else {
                Log.e("LOG", "not supported options");
                this.notifier.show();
            }
        } catch (NullPointerException e) {
            // Reached, for example, when irTransmitter or notifier is still null at the time of a
            // press.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // NumberFormatException from parseInt and anything transmit throws end here with the
            // same toast, so no failure reaches pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each entry pairs a file name with the view that shows it. The image is loaded from
     * filesDir/<theme folder>/<name>.png, so the name strings must match the PNG names in the
     * theme folder exactly, not the view ids.
     */
    private void applyTheme() {

        // Rebuilt on every call. It pairs 30 PNG names with their target views, all looked up
        // through rootView.
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        // btn_av, power, mute, index, menu, chanel_list and the colour and numpad keys send their
        // image to the matching _bg view. The d-pad and digit entries use the clicked views
        // themselves.
        list.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The only entry whose view is not tied to a button.
        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // For the theme folder "blue" and the entry "power", the image is loaded from
        // <filesDir>/blue/power.png into power_bg.
        for (MD_ThemeModelObject themeModelObject : list) {
            // The fallback "/" only matters if the preference is missing. This method is reached
            // only when it holds a folder other than "default".
            String imageUrl = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            File path = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = path.listFiles();
            if (file != null) for (File f : file) {
                Log.d("files", f.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(imageUrl).into(themeModelObject.getImage());
            // Full-size backgrounds get no padding, so their image fills the view.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {

                // The four d-pad arrows get wider padding (20sdp) than the other buttons (7sdp),
                // which keeps the themed arrow art smaller inside its view.
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    themeModelObject
                            .getImage()
                            .setPadding(
                                    (int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp),
                                    (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // 23 of the 30 entries land here: all but the three full-size backgrounds and
                    // the four arrows, including dpad_background and button_ok. getDimension
                    // returns pixels as a float, and the int cast cuts off the fraction.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }
            }
        }
    }

    /**
     * A new fragment instance starts with rootView null and so runs the full setup again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initViews, because the theme lookup and applyTheme both read this field.
        context = getContext();
        // The inflated view is kept for the life of the fragment instance. Coming back to the
        // fragment reuses it, without a second inflate or a second round of initViews and code
        // conversion.
        if (rootView == null) {
            // With attachToRoot false, container only supplies layout parameters; the fragment
            // manager adds the view itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews. This is safe only because nothing in initViews sends a
            // code, and no click can arrive before this line runs.
            this.irTransmitter = IrEmitter.create(context);
            // An exception from these emitter queries is caught, so onCreateView still returns
            // rootView.
            try {
                irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : this.irTransmitter.getCarrierFrequencies()) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e2) {
            }
        }
        // On a later call this is the view from the first inflate, with whatever d-pad or
        // number-pad visibility the last toggle left.
        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." form.
    protected String parseIrCode(String ircode) {
        // An input with fewer than four words makes one of the remove(0) calls throw, and the
        // catch returns the input as it came in.
        try {
            // A mutable copy is needed because the header words are removed in place.
            // Arrays.asList alone is fixed-size and would throw on remove.
            List<String> deadpool = new ArrayList<>(Arrays.asList(ircode.split(" ")));
            // First word dropped unread. Its value is never checked, so every input is treated as
            // the same kind of code.
            deadpool.remove(0);
            // Second word is the carrier frequency word, in hex. It is used only for the first
            // output field.
            int freq = Integer.parseInt(deadpool.remove(0), 16);
            // Third and fourth words (the burst pair counts) are dropped. All remaining words are
            // converted regardless of those counts.
            deadpool.remove(0);
            // For the input "0000 0064 0000 0001 000A 0014", the list now holds only [000A, 0014].
            deadpool.remove(0);

            // 000A becomes 10 × 26 = 260 and 0014 becomes 20 × 26 = 520. A four-digit word is at
            // most 65535, and 65535 × 26 = 1703910 fits easily in an int. A word too long for an
            // int, such as FFFFFFFF, throws in parseInt and lands in the catch.
            for (int i = 0; i < deadpool.size(); i++) {
                // Converts each carrier-cycle count to microseconds with a fixed multiplier of 26
                // for every code. It does not use the frequency word, so 006C and 006D codes get
                // the same scaling.
                deadpool.set(i, Integer.toString(Integer.parseInt(deadpool.get(i), 16) * 26));
            }

            // Inserted at index 0 after the loop, so the frequency is never multiplied by 26.
            deadpool.add(0, Integer.toString((int) (1E06 / (freq * 0.241246))));
            // Reassigned only once every word has parsed. If any hex word fails, the catch returns
            // the input unchanged, and sendIrCode then fails on it at send time.
            ircode = "";
            // For the frequency word 0064 (100), 1E06 / (100 × 0.241246) ≈ 41451.46, and the cast
            // gives 41451, so the output is "41451,260,520,". A word of 0000 divides by 0.0,
            // giving Infinity, which the int cast turns into Integer.MAX_VALUE without throwing.
            for (String part : deadpool) {
                ircode = ircode + part + ",";
            }
        } catch (Exception e) {
        }
        // Either the converted comma form or the untouched input. The caller cannot tell the two
        // apart until sendIrCode parses the string.
        return ircode;
    }

    /**
     * Vibrates for 100 ms on every press, even when no code was sent: sendIrCode catches its own
     * failures, and this catch adds a second guard. On API 26+ a VibrationEffect is required in
     * place of the deprecated long overload.
     */
    public void pressKey(int key) {
        try {
            sendIrCode(key);
        } catch (Exception e) {
        }
        // Looked up through the context field on every press, after the send has either finished
        // or failed.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Below API 26 the long overload takes the same 100 ms directly.
            v.vibrate(100);
        }
    }

    /**
     * 29 cases send codes and 1 toggles the pads, one for each of the 30 listeners attached in
     * initViews and matching the 29 irCodes entries.
     */
    @Override
    public void onClick(View view) {
        // Each IR case passes the clicked id through unchanged, so adding a button needs a
        // matching irCodes entry, a listener in initViews and a case here.
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                return;

            // Every case from here to b_buttton has the same form: the clicked id goes straight to
            // pressKey, which sends and then vibrates.
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;

            case R.id.mute:
                pressKey(R.id.mute);
                return;

            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.numpad_buttton:
                // Toggles between the d-pad block and the number pad. isShown also checks ancestor
                // visibility, so it can be false while the d-pad view itself is VISIBLE.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations are static fields on another screen. The try keeps a
                        // failure there from blocking the toggle, since the visibility changes sit
                        // outside it.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try, so the number pad appears even if the animation calls
                    // throw.
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the branch above, both visibility changes come before the try, so the
                    // layouts are already switched when the animations start.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // Returns without calling pressKey, so this button neither sends a code nor
                // vibrates.
                return;
            // An id with no case ends here and does nothing. A view given this listener without a
            // case gets neither a code nor a vibration.
            default:

        }
    }
}
