/*
 * Runs an on-screen infrared TV remote: it inflates one layout, can skin its buttons with PNG
 * images from a theme folder in app storage, and maps each button's view id to an IR pattern
 * string. onCreateView inflates the view only once and calls initViews, which loads the theme
 * images, finds the views, fills irCodes through parseIrCode and registers this fragment as the
 * click listener; the IrEmitter is created after that. A tap goes from onClick to pressKey to
 * sendIrCommand, which turns the stored string back into a carrier frequency and an int pattern
 * and transmits it. The numpad button is the one exception: it sends nothing and instead swaps the
 * arrow-key panel for the digit panel. appContext, rootView, irCodes and irTransmitter are shared
 * by all of these, so they must be set before the first click.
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
 * One fragment acts as the OnClickListener for every button, so onClick has to tell taps apart by
 * view id. Each id it forwards to pressKey must also be a key in irCodes.
 */
@SuppressWarnings("ALL")
public class RemoteControlFragment24 extends Fragment implements View.OnClickListener {
    /**
     * Taken from getContext() each time onCreateView runs. pressKey, sendIrCommand and
     * applyThemeImages all read it, so none of them may run before onCreateView.
     */
    Context appContext;
    /**
     * Cached inflated layout. onCreateView builds it only while it is null, so any later call
     * returns the same view tree without running initViews again.
     */
    View rootView;
    ImageView  btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;
    /**
     * Created in onCreateView after initViews. If it is still null when sendIrCommand runs, the
     * resulting NullPointerException is caught there and shown as a toast.
     */
    IrEmitter irTransmitter;
    /**
     * Raw SparseArray from a button's view id to the comma-separated "frequency,duration,..."
     * string that parseIrCode returns. sendIrCommand reads it as an Object and splits it back
     * apart.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * Dialog that sendIrCommand shows when the device reports no IR emitter.
     */
    ExitDialog themeHelper;
    /**
     * The two panels that the numpad button swaps between. Whenever the toggle finishes, one of
     * them is visible and the other is GONE.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;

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


    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;

    /**
     * Must run after rootView is inflated, because every lookup and every theme image target is
     * found under rootView.
     */
    private void initViews() {
        themeHelper = new ExitDialog(getActivity());
        // Theme images load only when the stored folder name is something other than "default". If
        // nothing is stored, the fallback "default" also skips theming.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", appContext).equals("default")) {
            applyThemeImages();
        }
        //Find View by id
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);
        btnOne =  rootView.findViewById(R.id.btn_one);

        btnTwo =  rootView.findViewById(R.id.btn_two);
        btnThree =  rootView.findViewById(R.id.btn_three);
        btnFour =  rootView.findViewById(R.id.btn_four);
        btnFive =  rootView.findViewById(R.id.btn_five);
        btnSix =  rootView.findViewById(R.id.btn_six);
        btnSeven =  rootView.findViewById(R.id.btn_seven);
        btnEight =  rootView.findViewById(R.id.btn_eight);
        btnNine =  rootView.findViewById(R.id.btn_nine);
        btnZero =  rootView.findViewById(R.id.btn_zero);

        // These three containers are looked up only so their visibility can be changed. The top
        // layout is hidden below, and the other two are toggled in onClick.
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




        // The top layout is always hidden in this fragment, whatever the layout file sets.
        topLayout.setVisibility(View.GONE);

        //IR_Codes
        irCodes =  new SparseArray();
        // Each entry is stored already converted by parseIrCode, so a tap only has to split the
        // string and not parse hex again. The numpad button has no entry because onClick handles
        // it without sending.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FA 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05F9 0154 0055 0015 0E2F"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FA 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FA 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0155 0055 0015 0E4C"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FA 0156 0055 0015 0E4C"));

        //attach Listener to views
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
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);



    }

    /**
     * Looks up the pre-converted string for the view id and transmits it if an emitter exists.
     * Otherwise it logs and shows themeHelper. Any exception thrown while parsing or transmitting
     * ends in a toast, so this method does not throw to pressKey.
     */
    private void sendIrCommand(int viewId) {
        try {
            // Checked on every press, so a device without an emitter gets the dialog each time
            // rather than a crash.
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, String.valueOf of the null Object gives "null", and
                // Integer.parseInt then throws a NumberFormatException, which the generic catch
                // turns into a toast.
                String whole_ir_code = String.valueOf(irCodes.get(viewId));
                // parseIrCode ends its string with a comma. String.split drops trailing empty
                // strings, so "41451,416,416," gives three parts and not four.
                String[] parts = whole_ir_code.split(",");
                String carrierFrequency = parts[0];
                // Slot 0 is the carrier frequency, so the pattern has one fewer element than
                // parts. With three parts, the pattern is {416, 416}.
                int[] pattern = new int[parts.length - 1];
                for (int i = 0; i < pattern.length; i++)
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                // Frequency and pattern are passed exactly as parseIrCode computed them; no range
                // check is made against getCarrierFrequencies.
                irTransmitter.transmit(Integer.parseInt(carrierFrequency), pattern);
            } else {
                // No emitter: nothing is sent, and the user sees themeHelper instead.
                Log.e("LOG", "not supported options");
                themeHelper.show();
            }
        } catch (NullPointerException e) {
            // Covers a null irTransmitter, a null appContext lookup result, or any other null
            // reached inside the try.
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers NumberFormatException from a malformed or missing stored string, and any
            // error the transmit call raises.
            Toast.makeText(appContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view that should show it, then loads files/<theme
     * folder>/<name>.png into that view with Glide. Called from initViews only when a non-default
     * theme folder is stored, and before the button fields are assigned, so it looks up every view
     * itself from rootView.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> ivList = new ArrayList<>();
        ivList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        ivList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        ivList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        ivList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        ivList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        ivList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        ivList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        ivList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        ivList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        ivList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        ivList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        ivList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        ivList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        ivList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        ivList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        ivList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        ivList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        ivList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        ivList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        ivList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        ivList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        ivList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        ivList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        ivList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));



        ivList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        ivList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        ivList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        ivList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        ivList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));


        ivList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject iv : ivList) {
            // For example, a stored folder "blue" and the name "power" give
            // <filesDir>/blue/power.png. The fallback "/" only matters if the preference is
            // missing, which the caller's check has already ruled out.
            String imagePath = appContext.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext) + "/" + iv.getName() + ".png";
            // The directory is listed again for every image, and its file names are only written
            // to the debug log. The image path above does not depend on this listing.
            File directory = new File(appContext.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", appContext));
            File[] files = directory.listFiles();
            // listFiles returns null when the folder is missing or is not a directory. The null
            // check skips logging in that case, and Glide is still asked to load the path.
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            //Loading theme images here
            Glide.with(this).load(imagePath).into(iv.getImage());
            // The full-screen background and the two rocker backgrounds keep their layout padding.
            // Every other themed view gets padding so the image sits inset inside its frame.
            if (!iv.getName().equals("theme_bg_iv")&&!iv.getName().equals("ch_updown_background")&&!iv.getName().equals("vol_updown_back")){
                // The four arrow keys get the larger 20sdp inset on all sides. Everything else,
                // including OK, gets 7sdp.
                if (iv.getName().equals("button_up")||iv.getName().equals("button_right")||iv.getName().equals("button_down")||iv.getName().equals("button_left")) {
                    iv.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }else {
                    iv.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }

    }

    /**
     * Inflates and sets up the view tree the first time only. Later calls, for example after the
     * fragment's view is torn down and recreated, hand back the cached rootView with its listeners
     * and codes already in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when rootView is reused, so later presses use the current
        // context.
        appContext = getContext();
        if (rootView == null) {
            // Passing false for attachToRoot leaves attaching to the fragment manager. Attaching
            // here as well would add the view to the container twice.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created only after initViews, so nothing in initViews may use irTransmitter.
            irTransmitter = IrEmitter.create(appContext);
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }

                }

            } catch (Exception e)
            {


            }
        }
        return rootView;
    }


    /**
     * Turns a space-separated hex code into the "frequency,duration,...," string that
     * sendIrCommand expects. The first token is dropped, the second is read as the hex timebase,
     * and the next two are dropped. Every remaining token becomes its hex value times 26, and the
     * frequency 1000000 / (timebase * 0.241246), truncated to int, is put in front. If any step
     * throws, the catch leaves temps as the untouched input string.
     */
    protected String parseIrCode(String temps) {
        try {
            // Wrapped in a new ArrayList because the list returned by Arrays.asList cannot shrink,
            // and remove is called on it below.
            final List<String> t1 = new ArrayList<>(Arrays.asList(temps.split(" ")));
            // Each remove(0) shifts the list left, so these four removals take the first four
            // tokens in order. The timebase is the second original token.
            t1.remove(0);
            // converts the Pronto hex code to "frequency,duration,duration,..."
            int timebase = Integer.parseInt(t1.remove(0), 16);
            // These two removals drop the third and fourth original tokens. After this, only
            // duration tokens are left.
            t1.remove(0);
            t1.remove(0);
            // Example: a token "0010" is 16 in hex and becomes "416".
            for (int i = 0; i < t1.size(); i++) {
                t1.set(i, Integer.toString(Integer.parseInt(t1.get(i), 16) * 26));
            }
            // Example: a timebase token "0064" is 100, and 1000000 / (100 * 0.241246) is about
            // 41451.8, which the int cast truncates to 41451. A timebase of 0 divides a double by
            // zero and gives Infinity, which the cast turns into Integer.MAX_VALUE rather than
            // throwing.
            t1.add(0, Integer.toString((int) (1000000d / (timebase * 0.241246))));
            // Cleared only after every token has parsed, so a failure above returns the original
            // hex string. sendIrCommand then fails on Integer.parseInt and shows a toast.
            temps = "";
            for (String temp : t1) {
                temps = temps + temp + ",";
            }
        } catch (Exception e) {


        }
        // The result always ends with a trailing comma, which sendIrCommand's split ignores.
        return temps;
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms. Because sendIrCommand
     * handles its own errors, the vibration happens even when nothing was transmitted.
     */
    public void pressKey(int tag) {
        try {
            sendIrCommand(tag);
        } catch (Exception e) {


        }
        // appContext must already be set by onCreateView. The vibrator service is fetched fresh on
        // each press.
        Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26. Older devices use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }
    }

    /**
     * Every button except the numpad maps to pressKey with its own view id. Adding a button means
     * adding a view lookup, a listener, an irCodes entry and a case here.
     */
    @Override
    public void onClick(View view) {
        // Because this switches on R.id constants, those ids must be compile-time constants in the
        // module that holds this class.
        switch (view.getId()) {


            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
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
            // Does not transmit. It toggles which of the two control panels is shown.
            case R.id.numpad_buttton:
                // isShown is false if the panel or any ancestor is not visible. In that case the
                // else branch runs and shows the arrow panel.
                if (buttonsLayoutUpDown.isShown())
                {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {

                        // Both animations are static fields on MD_Select_tv_Brands. Any exception
                        // raised while applying them is swallowed, so the visibility changes still
                        // happen.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the animation to the number panel. It plays
                        // when that panel is next drawn, which happens after it is made visible
                        // just below.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }
                    catch (Exception e)
                    {

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Reverse direction: the arrow panel comes back and the digit panel is hidden
                    // before the animations are applied.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {

                    }


                }
                break;

        }
    }
}
