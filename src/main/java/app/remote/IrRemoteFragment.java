/*
 * Shows a TV remote screen whose buttons send infrared patterns through the device's emitter.
 * onCreateView stores the activity as context and inflates the layout once. It then runs
 * setupViews, which may apply a saved image theme, binds the views, converts each button's hex
 * pattern with buildIrPattern into a comma string stored in irCodes under that button's view id,
 * and registers this fragment as every button's click listener; only after that is irTransmitter
 * created. A click goes to onClick, which hands the view id to handleKeyPress; that calls
 * sendIrCode to turn the stored string into a frequency and duration array for the emitter, then
 * vibrates. The numpad button instead swaps between the arrow layout and the digit layout.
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
 * Implements View.OnClickListener itself, so one onClick method handles every button and picks the
 * action by view id.
 */
public class IrRemoteFragment extends Fragment implements View.OnClickListener {
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    LinearLayout topLayout;
    Context context;
    /**
     * Built in setupViews from the hosting activity and shown by sendIrCode whenever the device
     * reports no IR emitter.
     */
    ExitDialog irErrorNotifier;

    /**
     * Maps a button's view id to the comma-separated string that buildIrPattern produced for it.
     * Only setupViews fills it, and sendIrCode reads it with the same id that onClick matched.
     * numpad_buttton has no entry because its click toggles layouts instead of sending.
     */
    SparseArray irCodes;
    /**
     * Inflated only on the first onCreateView call; later calls see it non-null and return the
     * same view without binding or converting patterns again.
     */
    View rootView;
    /**
     * Assigned in onCreateView after setupViews returns, so nothing in setupViews may touch it;
     * sendIrCode dereferences it on every click.
     */
    IrEmitter irTransmitter;

    private void setupViews() {
        // Uses getActivity() rather than the context field, though both point to the same activity
        // because onCreateView sets context before calling this method.
        irErrorNotifier = new ExitDialog(getActivity());

        // Reads the theme folder preference with "default" as the fallback, so a missing
        // preference and an explicit "default" both keep the layout's built-in images.
        String path = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);

        // applyTheme runs before the buttons below are looked up. That order is harmless because
        // applyTheme does its own findViewById calls on rootView, which onCreateView has already
        // inflated.
        if (!path.equals("default"))
            applyTheme();

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        avButton = (ImageView) rootView.findViewById(R.id.btn_av);
        channelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton = (ImageView) rootView.findViewById(R.id.index);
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

        topLayout = rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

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

        // Hides the top layout on every first creation, whatever its visibility in the XML.
        topLayout.setVisibility(View.GONE);

        // Every key below is the same R.id constant that onClick matches and passes on, so a click
        // id reaches its pattern directly. Each value is converted once here, so clicks only split
        // and parse a ready string.
        irCodes = new SparseArray();
        // All pattern strings go through buildIrPattern. A string that fails to parse is stored
        // unchanged in hex form, and sendIrCode then fails when it tries to read it as decimal
        // numbers.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FF 0156 0055 0015 0E50"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E50"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 06A5 0156 0055 0015 0E4B"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 06A5 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 06A5 0156 0055 0015 0E4B"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 06A6 0156 0055 0015 0E4B"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 06A5 0156 0055 0015 0E4B"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 06A6 0156 0055 0015 0E4B"));

        // Every listener is this fragment, including numpadButton, which has no IR code. onClick
        // tells the buttons apart by view id.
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

        // The d-pad keys are registered like the others; their views are also the ones applyTheme
        // pads, because it themes them directly instead of through separate background views.
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);

        // The colour keys and the numpad toggle share the same listener; only the four colour keys
        // and menu have entries in irCodes.
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }


    /**
     * Sends the stored pattern for one view id. Every failure is handled here with a dialog or a
     * toast, so callers do not need their own error handling.
     */
    private void sendIrCode(int remoteButtonId) {

        // Sends the raw IR pattern stored in irCodes for the given button to the built-in IR driver.
        // The pattern String holds the carrier frequency followed by the durations, separated by ",".
        try {
            // Checked on each send, not cached. A device without an emitter gets the dialog on
            // every press, and no parsing is tried.
            if (irTransmitter.hasIrEmitter()) {
                // irCodes is untyped, so this calls String.valueOf(Object). An id with no entry
                // gives the text "null"; the split then yields ["null"], the duration array has
                // length 0, and parsing field 0 throws NumberFormatException, which ends in the
                // toast.
                String irPattern = String.valueOf(irCodes.get(remoteButtonId));
                // buildIrPattern ends the string with ",", and String.split drops trailing empty
                // strings, so the array holds exactly 1 + the number of durations. For example,
                // "259071,38,77," gives ["259071","38","77"], which sends frequency 259071 with
                // pattern [38, 77]. Splitting with a negative limit would keep an empty
                // last field and break the count.
                String[] msPatternArray = irPattern.split(",");
                // Field 0 is the frequency, so the duration array is one shorter than the split
                // result. With ["41451","262","524"] it has length 2 and holds 262 and 524.
                int[] intPatternArray = new int[msPatternArray.length - 1];
                for (int i = 0; i < intPatternArray.length; i++) {
                    intPatternArray[i] = Integer.parseInt(msPatternArray[i + 1]);
                }
                // The frequency is parsed last, after the durations. A bad value anywhere in the
                // string therefore throws before transmit is ever called.
                irTransmitter.transmit(Integer.parseInt(msPatternArray[0]), intPatternArray);
            } else {
                // Reached only when the emitter check returns false. No parsing happens on this
                // path.
                Log.e("LOG", "not supported options");
                irErrorNotifier.show();
            }
        } catch (NullPointerException npe) {
            // Null dereferences (for example a null irTransmitter) and every other exception,
            // including NumberFormatException from a hex string that buildIrPattern could not
            // convert, all lead to the same long toast.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads one PNG per themed view from the folder named by the theme preference. Some names
     * target separate background views (power pairs with power_bg) and others target the button
     * views themselves (button_up, btn_one).
     */
    private void applyTheme() {
        // Each entry pairs the file base name with the view that receives the image; the name also
        // decides the padding further down.
        ArrayList<MD_ThemeModelObject> imageViews = new ArrayList<>();
        imageViews.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageViews.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageViews.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageViews.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageViews.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageViews.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageViews.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageViews.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageViews.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageViews.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageViews.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageViews.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageViews.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageViews.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageViews.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageViews.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageViews.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageViews.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageViews.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageViews.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageViews.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imageViews.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imageViews.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageViews.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imageViews.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject object : imageViews) {
            // Builds filesDir + "/" + folder + "/" + name + ".png". For example, folder "blue" and
            // name "power" gives <filesDir>/blue/power.png. The "/" fallback differs from
            // setupViews' "default", but this method is only called after setupViews has read a
            // non-"default" value.
            String path = context.getFilesDir() +
                    "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
                    + "/" + object.getName() + ".png";

            // The same folder is listed again on each iteration. File.listFiles returns null when
            // the path is not a readable directory, which is why the loop below is guarded.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = directory.listFiles();

            // The listing only feeds debug logging; the image is loaded from the built path
            // whether or not the file shows up here.
            if (files != null)
            for (File file : files) {
                Log.d("files", file.getName());
            }

            // Glide.with(this) ties the load to the fragment's lifecycle. A missing file is
            // handled inside Glide and is not thrown here, so the loop continues to the next view.
            com.bumptech.glide.Glide.with(this)
                    .load(path)
                    .into(object.getImage());

            // The three full-area backgrounds get no padding, so their images fill their views.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") &&
                    !object.getName().equals("vol_updown_back")) {
                // The four arrow keys get the larger 20sdp inset on every side. Every other padded
                // view, button_ok and the digits included, gets 7sdp in the else branch.
                if (object.getName().equals("button_up") || object.getName().equals("button_right") ||
                        object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before setupViews, because applyTheme and the preference reads use context
        // and would fail on null.
        context = getActivity();

        // Inflation, view setup and emitter creation happen only when rootView is still null. A
        // fragment whose view is recreated gets back the earlier view with its bindings and
        // irCodes intact.
        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            setupViews();
            irTransmitter = IrEmitter.create(context);

            // Any exception while querying the emitter is swallowed, so view creation still
            // returns rootView; sendIrCode runs its own emitter check on each click.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] frequencies = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : frequencies) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // The same instance is returned on every call, because rootView is assigned only when it
        // was null.
        return rootView;


    }

    // Takes a hex pattern string and converts it into a format usable by the Android IR driver:
    // the carrier frequency followed by the durations, each ended by ",".
    // On a parse error the input string is returned unchanged.
    protected String buildIrPattern(String rawPattern) {

        // Expects space-separated hex words: one leading word that is discarded, the frequency
        // word, two sequence-length words, then the durations.
        String[] numbers;
        List<String> newPatternTemp;
        // Starts as the input so that the catch block, which does nothing, leaves the original
        // string as the return value.
        String newPatternString = rawPattern;

        try {
            // Splits on a single space. A double space would produce an empty token whose hex
            // parse throws, so the input would come back unchanged.
            numbers = rawPattern.split(" ");

            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would throw on the remove calls below.
            newPatternTemp = new ArrayList<String>(Arrays.asList(numbers));

            // Remove pre-data
            newPatternTemp.remove(0);

            // Get base frequency
            int baseFreq = Integer.parseInt(newPatternTemp.remove(0), 16);

            // Remove the two sequence length fields
            newPatternTemp.remove(0);
            // After these four removals the list holds only durations. An input with fewer than
            // four words throws IndexOutOfBoundsException here, and the raw string is returned.
            newPatternTemp.remove(0);

            // Scale each duration by the carrier period, baseFreq * .241246 µs.
            for (int i = 0; i < newPatternTemp.size(); i++) {
                // Each word is read as hex, multiplied by the period and truncated. For example,
                // with "006D", "000A" is 10 and becomes 262. A four-digit word tops out at 65535 ×
                // 26.2958 = 1723296, well within int.
                int tempInt = Integer.parseInt(newPatternTemp.get(i), 16);
                // tempInt * baseFreq is multiplied as int before being widened to double, then
                // truncated. With baseFreq 100, the word "0002" becomes (int)(200 * .241246) = 48.
                int newDur = (int) (tempInt * baseFreq * .241246);
                newPatternTemp.set(i, Integer.toString(newDur));
            }

            // Now Calculate Freq String for beginning of pattern.
            // 1000000/(baseFreq*.241246)
            int converedFreq = (int) (1000000 / (baseFreq * .241246));
            // Inserted at index 0 only after the scaling loop, so the frequency is not scaled as a
            // duration. It must stay first because sendIrCode reads field 0 as the frequency.
            newPatternTemp.add(0, Integer.toString(converedFreq));

            // Convert our temp pattern array back into a string.
            newPatternString = "";
            // Every field, the last included, gets a trailing comma. For example, [41451, 48]
            // becomes "41451,48,", which sendIrCode's split turns back into two fields.
            for (String newPatternTemp1 : newPatternTemp) {
                newPatternString += (newPatternTemp1 + ",");
            }
        } catch (Exception e) {

        }
        return newPatternString;
    }

    /**
     * Public entry point taking a view id. It is called by onClick and can also be called with any
     * id that is a key in irCodes.
     */
    public void handleKeyPress(int key) {
        // sendIrCode already catches its own exceptions, so this guard rarely matters. Either way
        // the vibration below runs whether or not anything was sent.
        try {
            sendIrCode(key);
        } catch (Exception e) {
        }
        // The vibrator is fetched on every press instead of being stored, so it always comes from
        // the current context.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each sending case passes exactly the id it matched, so adding a button means adding a
        // matching irCodes entry, a listener in setupViews and a case here.
        switch (view.getId()) {
            case R.id.power:
                handleKeyPress(R.id.power);
                break;
            case R.id.voldown:
                handleKeyPress(R.id.voldown);
                break;
            case R.id.volup:
                handleKeyPress(R.id.volup);
                break;
            case R.id.chanel_up:
                handleKeyPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                handleKeyPress(R.id.chanel_down);
                break;
            case R.id.mute:
                handleKeyPress(R.id.mute);
                break;
            case R.id.btn_av:
                handleKeyPress(R.id.btn_av);
                break;
            case R.id.chanel_list:
                handleKeyPress(R.id.chanel_list);
                break;
            case R.id.index:
                handleKeyPress(R.id.index);
                break;
            case R.id.btn_one:
                handleKeyPress(R.id.btn_one);
                break;
            case R.id.btn_two:
                handleKeyPress(R.id.btn_two);
                break;
            case R.id.btn_three:
                handleKeyPress(R.id.btn_three);
                break;
            case R.id.btn_four:
                handleKeyPress(R.id.btn_four);
                break;
            case R.id.btn_five:
                handleKeyPress(R.id.btn_five);
                break;
            case R.id.btn_six:
                handleKeyPress(R.id.btn_six);
                break;
            case R.id.btn_seven:
                handleKeyPress(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                handleKeyPress(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                handleKeyPress(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                handleKeyPress(R.id.btn_zero);
                break;
            case R.id.button_up:
                handleKeyPress(R.id.button_up);
                break;
            case R.id.button_left:
                handleKeyPress(R.id.button_left);
                break;
            case R.id.button_ok:
                handleKeyPress(R.id.button_ok);
                break;
            case R.id.button_right:
                handleKeyPress(R.id.button_right);
                break;
            case R.id.button_down:
                handleKeyPress(R.id.button_down);
                break;
            case R.id.menu:
                handleKeyPress(R.id.menu);
                break;
            case R.id.r_buttton:
                handleKeyPress(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                handleKeyPress(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                handleKeyPress(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                handleKeyPress(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible. If the
                // arrow layout is hidden for any reason, this click takes the else branch and
                // brings it back.
                if (buttonsLayoutUpDown.isShown()) {
                    // Visibility is changed before the fade-out starts, so the arrow layout
                    // disappears at once even if the animation fields are null and the try block
                    // throws.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the fade-in; it plays when numbersLayout is
                        // next drawn, which setVisibility(VISIBLE) just below causes.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Outside the try, so the digits become visible even if the animation setup
                    // failed.
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // The reverse swap sets both visibilities first. The animations are started
                    // afterwards and are skipped without effect if they throw.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        // Attaches the fade-out to the digit layout just hidden; because that view
                        // is GONE, it is not drawn and the animation may never play.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // Ends the only case with no IR transmission and no vibration: the toggle changes
                // layouts only.
                break;
        }
    }
}
