/*
 * Shows a TV remote screen as a fragment and sends an infrared pattern for each button tap.
 * onCreateView inflates the layout once and keeps it. bindViews then finds the buttons, loads
 * optional theme images, fills irCodes with one converted pattern per button id and makes this
 * fragment the click listener for every button. A tap reaches onClick, which passes the view's id
 * to sendIrWithHaptics; that sends the matching pattern through sendIrCode and then vibrates.
 * Patterns start as hex text, which parseIrPattern turns into the comma-separated decimal string
 * that sendIrCode splits back into a carrier value and an int array.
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
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick handles every registered button. The view
 * fields are filled by bindViews and stay null until onCreateView has run.
 */
public class HaierRemoteFragment35 extends Fragment  implements View.OnClickListener{

    /**
     * Bound and hidden in bindViews; no other code in the class touches it.
     */
    LinearLayout topLayout;
    /**
     * Each of these is bound in bindViews and gets this fragment as its click listener. All of
     * them except numpadButton also have an entry in irCodes under their view id.
     */
    ImageView powerButton, volDownButton, volUpButton, channelDownButton, menuButton, muteButton,channelUpButton,
            avButton, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero,
            buttonUp, buttonDown, buttonLeft, buttonRight, buttonOk,
            rButton, gButton, yButton, bButton,numpadButton;

    /**
     * The navigation group and the number pad. After each numpad tap, one of them is visible and
     * the other is gone.
     */
    RelativeLayout buttonsLayout,numbersLayout;

    /**
     * Inflated once and kept across calls to onCreateView, so bindViews and the IR setup run only
     * on the first creation for this fragment instance.
     */
    View rootView;
    /**
     * Taken from getActivity() at the start of each onCreateView. It is used for preferences, the
     * files directory, toasts and the vibrator service, so all of those paths need onCreateView to
     * have run first.
     */
    Context context;
    /**
     * Dialog that sendIrCode shows in place of sending when the transmitter reports no IR emitter.
     */
    ExitDialog irFallback;
    /**
     * Maps a button's view id to the string parseIrPattern built for it. It is a raw type, so get
     * returns Object, and sendIrCode turns the value back into text with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after bindViews and used by sendIrCode on every tap. If it is still
     * null, that call throws, and the NullPointerException branch shows the error toast.
     */
    IrEmitter irTransmitter;

    /**
     * Must run after rootView is inflated and context is set, because both are read here. The
     * order is: fallback dialog and theme images, then view lookups, then the code table, and the
     * listeners last.
     */
    private void bindViews() {

        irFallback = new ExitDialog(getActivity());
        // The theme folder preference falls back to "default", so with no stored value the
        // layout's own images stay. Any other value loads PNGs from that folder over the views.
        // applyThemeImages looks up its views itself, so it does not depend on the field
        // assignments that follow.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))) {
            applyThemeImages();
        }


        // These ids are also the keys of irCodes and the onClick cases. If a view is missing from
        // the inflated layout, its field stays null and its setOnClickListener call below throws.
        powerButton          = rootView.findViewById(R.id.power);
        volDownButton        = rootView.findViewById(R.id.voldown);
        volUpButton          = rootView.findViewById(R.id.volup);
        channelUpButton      = rootView.findViewById(R.id.chanel_up);
        channelDownButton    = rootView.findViewById(R.id.chanel_down);
        muteButton           = rootView.findViewById(R.id.mute);
        avButton             = rootView.findViewById(R.id.btn_av);
        channelListButton    = rootView.findViewById(R.id.chanel_list);
        indexButton          = rootView.findViewById(R.id.index);
        btnOne               = rootView.findViewById(R.id.btn_one);
        btnTwo               = rootView.findViewById(R.id.btn_two);
        btnThree             = rootView.findViewById(R.id.btn_three);
        btnFour              = rootView.findViewById(R.id.btn_four);
        btnFive              = rootView.findViewById(R.id.btn_five);
        btnSix               = rootView.findViewById(R.id.btn_six);
        btnSeven             = rootView.findViewById(R.id.btn_seven);
        btnEight             = rootView.findViewById(R.id.btn_eight);
        btnNine              = rootView.findViewById(R.id.btn_nine);
        btnZero              = rootView.findViewById(R.id.btn_zero);
        menuButton           = rootView.findViewById(R.id.menu);
        buttonUp             = rootView.findViewById(R.id.button_up);
        buttonLeft           = rootView.findViewById(R.id.button_left);
        buttonRight          = rootView.findViewById(R.id.button_right);
        buttonDown           = rootView.findViewById(R.id.button_down);
        buttonOk             = rootView.findViewById(R.id.button_ok);
        topLayout            = rootView.findViewById(R.id.md_top_layout);
        buttonsLayout        = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout        = rootView.findViewById(R.id.md_numbers_layout);
        rButton              = rootView.findViewById(R.id.r_buttton);
        gButton              = rootView.findViewById(R.id.g_buttton);
        numpadButton         = rootView.findViewById(R.id.numpad_buttton);
        yButton              = rootView.findViewById(R.id.y_buttton);
        bButton              = rootView.findViewById(R.id.b_buttton);

        topLayout.setVisibility(View.GONE);
        // A fresh table each time bindViews runs, which onCreateView allows only once per
        // rootView.
        irCodes = new SparseArray();

        // Each pattern is converted here, once, so a tap only has to split the stored decimal
        // string. The numpad button has no entry because onClick never sends anything for it.
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        // This entry and the next start with different header words from the rest. parseIrPattern
        // reads the second word of each pattern separately, so each entry is converted with its
        // own carrier value.
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrPattern("0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 020D"));
        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.power, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 05EC 0156 0056 0014 0E44"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0055 0015 0E44"));
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05ED 0155 0056 0015 0E44"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0156 0056 0015 0E44"));
        // Registered last, after irCodes is full. numpadButton is included even though it sends
        // nothing, because onClick handles its layout toggle.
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the stored decimal string back into numbers and sends it. With a stored "41451,385,",
     * split on commas drops the trailing empty piece and gives two parts. irArray then has length
     * 1 and holds 385, and 41451 is passed as the carrier.
     */
    private void sendIrCode(int id){

        try {
            // Checked on every tap, so the fallback dialog appears each time a button is used on a
            // device without an emitter.
            if(irTransmitter.hasIrEmitter()){
                // An id with no entry gives the text "null". That splits into one part, so irArray
                // has length 0, and parsing "null" as the carrier throws into the generic catch,
                // which shows the toast.
                String irPattern = String.valueOf(irCodes.get(id));

                String [] irCodeArray = irPattern.split(",");
                int i = irCodeArray.length;

                // One less than the number of parts, because the first part is the carrier and not
                // a duration.
                int [] irArray = new int[i-1];
                for(int j = 0; j< i-1; j++){
                    // j+1 skips the carrier. A part that is not a decimal number throws
                    // NumberFormatException, which the generic catch below handles.
                    irArray[j] = Integer.parseInt(irCodeArray[j+1]);
                }
                // The carrier is passed separately and every duration follows in the order
                // parseIrPattern wrote them.
                irTransmitter.transmit(Integer.parseInt(irCodeArray[0]), irArray);
            }else{
                Log.e("LOG", "not supported options");
                // After the dialog, control returns normally, so sendIrWithHaptics still vibrates;
                // the missing emitter is not reported back to it.
                irFallback.show();
            }
        }catch(NullPointerException ne){
            // Both catch branches show the same toast and return normally. The caller therefore
            // cannot tell a failed send from a successful one.
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch (Exception e){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pairs each theme image name with the view that should show it, then loads
     * filesDir/folder/name.png into that view. For a folder "blue" and the name "power", the path
     * is filesDir/blue/power.png. Some names target separate background views such as power_bg;
     * others target the button views themselves, so the image replaces the button's own picture.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> imagesArray = new ArrayList<>();
        imagesArray.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imagesArray.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imagesArray.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imagesArray.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imagesArray.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imagesArray.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imagesArray.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imagesArray.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imagesArray.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imagesArray.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imagesArray.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imagesArray.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imagesArray.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imagesArray.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imagesArray.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imagesArray.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imagesArray.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imagesArray.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imagesArray.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imagesArray.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imagesArray.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imagesArray.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imagesArray.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imagesArray.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imagesArray.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imagesArray.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imagesArray.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imagesArray.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imagesArray.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // theme_bg_iv has no button behind it. The padding rule below skips it, together with the
        // two rocker backgrounds.
        imagesArray.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject modelObject : imagesArray) {
            // The folder preference is read again for each of the thirty entries. No check is made
            // here that the PNG exists before it is handed to Glide.
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // The listing only feeds debug logging and is repeated for every entry. listFiles
            // returns null for a missing folder, and the empty-array fallback turns that into zero
            // iterations instead of a NullPointerException.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = directory.listFiles();
            for(File file: files != null ? files : new File[0]){
                Log.d("files", file.getName());
            }

            // Passing this fragment ties the Glide load to the fragment's lifecycle.
            Glide.with(HaierRemoteFragment35.this).load(imagePath).into(modelObject.getImage());
            // Padding applies to every entry except the full background and the channel and volume
            // rocker backgrounds. The four arrow buttons get _20sdp on each side. Every other
            // view, the OK key included, gets _7sdp, which shrinks the drawn image inside the
            // view's bounds.
            if (!(modelObject.getName().equals("theme_bg_iv")) && !(modelObject.getName().equals("ch_updown_background")) && !(modelObject.getName().equals("vol_updown_back")) ){
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Runs before the transmitter exists. bindViews does not use it, and a tap can only
            // reach sendIrCode after this method has returned.
            bindViews();

            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter or its carrier ranges is swallowed, so a
            // device problem here never stops the view from being returned.
            try {
                if(irTransmitter.hasIrEmitter()){}
                if(irTransmitter.hasIrEmitter()){
                    for (ConsumerIrManager.CarrierFrequencyRange r : irTransmitter.getCarrierFrequencies()) {
                        r.getMinFrequency();
                        r.getMaxFrequency();
                    }
                }
            }catch (Exception e){}

        }
        // Returned whether or not the IR queries above succeeded.
        return rootView;

    }

    /**
     * Turns a space-separated hex pattern into the comma-separated decimal string that sendIrCode
     * reads: carrier first, then one value per remaining word. With made-up input "0000 0064 0000
     * 0000 0010" the result is "41451,385," because 1000000 / (100 * 0.241246) truncates to 41451
     * and 0x10 * 100 * 0.241246 truncates to 385. The string always ends with a comma.
     */
    protected String parseIrPattern(String irPatternString) {
        // Starts as the input, so any exception below returns the unchanged hex text. That text
        // has no commas, so sendIrCode parses the whole string as the carrier; this fails and ends
        // in its toast.
        String irPatternIntString = irPatternString;
        try {
            // split the string by spaces, drop the first 'word' and read the frequency 'word' as hex
            List<String> irPattern = new ArrayList(Arrays.asList((irPatternString.split(" "))));
            // The first word is dropped without being checked.
            irPattern.remove(0);

            // The second word is read as base 16, so a made-up "0064" gives 100, which both
            // scaling formulas below use. A zero here makes every duration 0 and the carrier
            // Integer.MAX_VALUE, because the double division gives Infinity and the int cast
            // clamps it.
            int frequency = Integer.parseInt(irPattern.remove(0),16);
            // Words three and four are dropped without being read. Every word after them becomes a
            // duration, whatever those two words contain.
            irPattern.remove(0);
            irPattern.remove(0);

            // convert the other 'words' to integers
            for (int i = 0; i < irPattern.size(); i++) {
                // Every word after the first four is treated as hex and multiplied by the carrier
                // period in microseconds, frequency * 0.241246, truncated to int. A word
                // that is not valid hex aborts the whole conversion.
                irPattern.set(i, Integer.toString((int) (Integer.parseInt(irPattern.get(i), 16) * frequency * 0.241246)));
            }
            // put the frequency at the front of the ArrayList
            irPattern.add(0, Integer.toString((int) (1000000.0/(frequency*0.241246))));

            // Build the new ircode string!
            irPatternIntString = "";
            // A comma is appended after every value, the last one included. sendIrCode relies on
            // String.split dropping the trailing empty piece this leaves.
            Iterator<String> irCodeIterator = irPattern.iterator();
            while(irCodeIterator.hasNext()){
                irPatternIntString += irCodeIterator.next() + ",";
            }

        }catch(Exception e){}

        // Either the decimal string or, after any failure, the original hex text.
        return irPatternIntString;
    }

    /**
     * Sends first, then vibrates for 100 ms whether or not the send worked, so every button that
     * transmits gives the same feedback. The try around sendIrCode also catches anything thrown
     * outside its own handlers.
     */
    public void sendIrWithHaptics(int resourceId) {
        try {
            sendIrCode(resourceId);
        } catch (Exception e) {
        }
        final Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect needs API 26. Older versions use the duration-only call; both paths
        // vibrate for 100 ms.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)) {
            vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vib.vibrate(100);
        }
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Each case passes its own view id, which is also the irCodes key. A new button needs both
        // an entry in bindViews and a case here; an id with a case but no entry ends in the error
        // toast.
        switch (v.getId()){
            case R.id.power :
                sendIrWithHaptics(R.id.power);
                break;
            case R.id.voldown :
                sendIrWithHaptics(R.id.voldown);
                break;
            case R.id.volup :
                sendIrWithHaptics(R.id.volup);
                break;
            case R.id.chanel_up :
                sendIrWithHaptics(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendIrWithHaptics(R.id.chanel_down);
                break;
            case R.id.mute :
                sendIrWithHaptics(R.id.mute);
                break;
            case R.id.btn_av :
                sendIrWithHaptics(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendIrWithHaptics(R.id.chanel_list);
                break;
            case R.id.index:
                sendIrWithHaptics(R.id.index);
                break;
            case R.id.btn_one:
                sendIrWithHaptics(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendIrWithHaptics(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendIrWithHaptics(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendIrWithHaptics(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendIrWithHaptics(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendIrWithHaptics(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendIrWithHaptics(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendIrWithHaptics(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendIrWithHaptics(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendIrWithHaptics(R.id.btn_zero);
                break;
            case R.id.button_up:
                sendIrWithHaptics(R.id.button_up);
                break;
            case R.id.button_left:
                sendIrWithHaptics(R.id.button_left);
                break;
            case R.id.button_ok:
                sendIrWithHaptics(R.id.button_ok);
                break;
            case R.id.button_right:
                sendIrWithHaptics(R.id.button_right);
                break;
            case R.id.button_down:
                sendIrWithHaptics(R.id.button_down);
                break;
            case R.id.menu:
                sendIrWithHaptics(R.id.menu);
                break;
            case R.id.r_buttton:
                sendIrWithHaptics(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendIrWithHaptics(R.id.g_buttton);
                break;
            // The only case that sends nothing; it switches which of the two layouts is shown.
            case R.id.numpad_buttton:
                // isShown is true only when the layout and all its ancestors are visible, so a
                // hidden parent sends control to the else branch.
                if(buttonsLayout.isShown()){
                    buttonsLayout.setVisibility(View.GONE);
                    try{
                        // The fade animations come from static fields of MD_Select_tv_Brands. Any
                        // failure there is ignored, so the visibility switch still happens, just
                        // without animation. startAnimation starts at once, while setAnimation
                        // only attaches the animation to the view.
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){}

                    numbersLayout.setVisibility(View.VISIBLE);
                }else{
                    // The reverse switch: the navigation group comes back, the numbers are hidden,
                    // and the two fades trade places.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);


                    try{
                        buttonsLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){}

                }
                break;
            case R.id.y_buttton:
                sendIrWithHaptics(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendIrWithHaptics(R.id.b_buttton);
                break;

        }
    }
}
