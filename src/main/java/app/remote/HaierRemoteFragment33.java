/*
 * Shows a TV remote screen whose image buttons each send an infrared command through the phone's
 * IR emitter, followed by a short vibration. When the view is first created, initViews looks up
 * the buttons and may apply a theme from a folder in app storage. It also converts each stored
 * space-separated hex code into a comma-separated string of a frequency and durations, keyed by
 * button id, and registers the fragment as the click listener. onClick passes key buttons to
 * sendKey, which calls transmitIrCode to parse that string back into numbers and hand them to
 * IrEmitter; the numpad button instead swaps the direction pad for the number pad. The view, the
 * code map and the emitter live in fields that are built once per fragment instance, so initViews
 * must run before any click can arrive.
 */
package app.remote;

import static com.cybero.tv.remote.control.all.tv.controller.R.id.*;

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
 * Fragment that also acts as the single click listener for every remote button, sharing all of its
 * state through package-private fields filled in onCreateView and initViews.
 */
public class HaierRemoteFragment33 extends Fragment implements View.OnClickListener {

/**
 * Dialog shown by transmitIrCode when the device reports no IR emitter; it is created at the start
 * of initViews.
 */
ExitDialog errorHandler;

/**
 * Host activity, refreshed on every onCreateView call and used for preferences, file paths, toasts
 * and the vibrator service.
 */
Context context;

/**
 * Inflated once and cached, so later onCreateView calls reuse it and every field below keeps
 * pointing into this same view tree.
 */
View rootView;

/**
 * Found in initViews only so it can be set to GONE there.
 */
LinearLayout topLayout;
/**
 * The two panels that the numpad button switches between; at most one of them is left visible
 * after each toggle.
 */
RelativeLayout buttonsLayoutUpDown, numbersLayout;

/**
 * Button views whose resource ids double as keys into irCodes and as cases in onClick.
 */
ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, btnAv, channelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

// IR stuff
SparseArray irCodes;
/**
 * Created in onCreateView after initViews, so it is set before any click can reach transmitIrCode.
 */
IrEmitter irTransmitter;


    /**
     * Requires rootView and context to be set first, which onCreateView does before calling it; it
     * runs once per fragment instance because the view is cached.
     */
    private void initViews() {
        errorHandler = new ExitDialog(getActivity());
        // The preference names a folder under the app files directory; the default value "default"
        // means no theme, so applyTheme runs only when a different folder name is stored.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // buttons
        powerButton = rootView.findViewById(power);
        volDownButton = rootView.findViewById(voldown);
        volUpButton = rootView.findViewById(volup);
        channelUpButton = rootView.findViewById(chanel_up);
        channelDownButton = rootView.findViewById(chanel_down);
        muteButton = rootView.findViewById(mute);
        btnAv = rootView.findViewById(btn_av);
        channelListButton = rootView.findViewById(chanel_list);
        indexButton = rootView.findViewById(index);
        btnOne = rootView.findViewById(btn_one);
        btnTwo = rootView.findViewById(btn_two);
        btnThree = rootView.findViewById(btn_three);
        btnFour = rootView.findViewById(btn_four);
        btnFive = rootView.findViewById(btn_five);
        btnSix = rootView.findViewById(btn_six);
        btnSeven = rootView.findViewById(btn_seven);
        btnEight = rootView.findViewById(btn_eight);
        btnNine = rootView.findViewById(btn_nine);
        btnZero = rootView.findViewById(btn_zero);
        topLayout = rootView.findViewById(md_top_layout);
        buttonsLayoutUpDown = rootView.findViewById(buttons_layout_up_down);
        numbersLayout = rootView.findViewById(md_numbers_layout);
        buttonUp = rootView.findViewById(button_up);
        buttonLeft = rootView.findViewById(button_left);
        buttonRight = rootView.findViewById(button_right);
        buttonDown = rootView.findViewById(button_down);
        buttonOk = rootView.findViewById(button_ok);
        menuButton = rootView.findViewById(menu);
        rButton = rootView.findViewById(r_buttton);
        gButton = rootView.findViewById(g_buttton);
        numpadButton = rootView.findViewById(numpad_buttton);
        yButton = rootView.findViewById(y_buttton);
        bButton = rootView.findViewById(b_buttton);

        // GONE removes the bar from layout space as well as from view, unlike INVISIBLE.
        topLayout.setVisibility(View.GONE);
        // init IR patterns
        irCodes = new SparseArray();
        // Each code is converted once here, so a click only has to split the string and parse
        // decimal numbers.
        irCodes.put(voldown, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(volup, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(chanel_up, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(mute, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_av, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 04F1"));
        irCodes.put(chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(index, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_one, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_two, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_five, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39"));
        irCodes.put(btn_six, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(power, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(menu, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 04F1"));
        // buildIrPattern drops the first token and the two count tokens without checking their
        // values, so these shorter strings go through exactly the same conversion as the longer
        // ones.
        irCodes.put(r_buttton, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(g_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(y_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(b_buttton, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(button_up, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 04F1"));
        irCodes.put(button_left, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        irCodes.put(button_right, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        irCodes.put(button_down, buildIrPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 04F1"));
        irCodes.put(button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));

        // Every button is routed to onClick, including numpad, which toggles panels instead of
        // transmitting.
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
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


    }

    /**
     * Reverses the format built by buildIrPattern. For a stored "259071,52,78,", String.split
     * drops the trailing empty piece, giving ["259071","52","78"], so the frequency is 259071 and
     * the pattern is [52, 78]. Every failure is caught here and turned into a toast, so nothing
     * propagates to sendKey.
     */
    private void transmitIrCode(int id) {
        try {


            if (irTransmitter.hasIrEmitter()) {

                // The SparseArray is raw, so get returns Object and String.valueOf is used to get
                // text back.
                String irCode = String.valueOf(irCodes.get(id));
                String[] irCodeArray = irCode.split(",");

                // Element 0 holds the frequency, so the pattern has one entry fewer than the split
                // array and is filled from index 1 onward.
                int irCodeIntArray[] = new int[irCodeArray.length - 1];
                for (int i = 0; i < irCodeIntArray.length; i++) {
                    int tempPos = i + 1;
                    irCodeIntArray[i] = Integer.parseInt(irCodeArray[tempPos]);
                }
                int frequency = Integer.parseInt(irCodeArray[0]);
                irTransmitter.transmit(frequency, irCodeIntArray);
            } else {
                // Without an emitter nothing is parsed or sent; the user sees the exit dialog
                // instead.
                Log.e("LOG","not supported options");
                errorHandler.show();
            }
        } catch (NullPointerException ignored) {
            // A NullPointerException and any other exception lead to the same localized toast.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Pairs each themed view with a file name and loads <filesDir>/<theme folder>/<name>.png into
     * it with Glide. Background entries use the *_bg views, while the four arrows and OK use the
     * button views themselves. Padding is then set per view so the icon sits inside its
     * background.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
        themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(b_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(theme_bg_iv)));

        for (MD_ThemeModelObject modelObject : themeModelObjects) {
            // Built fresh for each entry; with a folder "blue" and the name "power", this gives
            // filesDir + "/blue/power.png".
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
            // This directory listing is used only to debug-log file names and has no effect on
            // which image is loaded.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = f.listFiles();
            if (file != null) {
                for (File fil : file) {
                    Log.d("files", fil.getName());
                }
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, and the load runs
            // asynchronously.
            Glide.with(this).load(path).into(modelObject.getImage());

            // The background image and the two rocker backgrounds get no padding, so their images
            // keep the full view bounds.
            if (!modelObject.getName().equals("theme_bg_iv") &&
                    !modelObject.getName().equals("ch_updown_background") &&
                    !modelObject.getName().equals("vol_updown_back")) {
                if (modelObject.getName().equals("button_up") ||
                        modelObject.getName().equals("button_right") ||
                        modelObject.getName().equals("button_down") ||
                        modelObject.getName().equals("button_left")) {
                    // The four arrow buttons get a 20sdp inset on every side; getDimension returns
                    // pixels as a float, and the cast truncates the value.
                    modelObject.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp)
                    );
                } else {
                    // Every other themed view gets a smaller 7sdp inset.
                    modelObject.getImage().setPadding(
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp)
                    );
                }
            }
        }
    }

    /**
     * Inflates and initializes only when rootView is null, so a view recreated for the same
     * fragment instance returns the cached tree without rebuilding the codes or listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Updated on each call, even when the cached view is reused.
       context = getActivity();
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews; this order works because the emitter is only used inside
            // click handling.
            irTransmitter = IrEmitter.create(context);

            // Queries the emitter and its carrier frequency ranges, but the values read are not
            // kept, and any exception is swallowed so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] range = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : range) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception ignored) {
            }


        }

        return     rootView;
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,duration,...,". For an input
     * "0000 0010 0001 0000 0002 0003": "0000" is dropped, 0x10 = 16 gives 1000000/(16*0.241246) =
     * 259071, "0001" and "0000" are dropped, and 2*26 = 52 and 3*26 = 78, so the result is
     * "259071,52,78,". On any parse or index error, the input is returned unchanged; it then has
     * no commas, so parsing it in transmitIrCode fails and the toast is shown.
     */
    protected String buildIrPattern(String irCodeRaw) {
        String irpattern = irCodeRaw;
        try {
            // Wrapped in an ArrayList because the list returned by Arrays.asList cannot shrink,
            // and the removals below need that.
            List<String> irCode = new ArrayList<String>(Arrays.asList(irCodeRaw.split(" ")));
            // remove unused protocol id
            irCode.remove(0);
            // get frequency
            int frequencyHex = Integer.parseInt(irCode.remove(0), 16);
            // remove the two burst pair counts
            irCode.remove(0);
            // After these four removals from the front, only duration tokens remain; an input with
            // fewer than four tokens throws, which falls through to returning the raw string.
            irCode.remove(0);
            // carrier frequency in Hz
            int frequency = (int) (1000000 / (frequencyHex * 0.241246));
            // convert pulse counts to micro seconds
            for (int i = 0; i < irCode.size(); i++) {
                // Each token is read as base 16, so uppercase and lowercase hex both parse.
                int codeHex = Integer.parseInt(irCode.get(i), 16);
                // Each duration is scaled by the fixed factor 26 and stored back in place as
                // decimal text.
                irCode.set(i, Integer.toString(codeHex * 26));
            }
            // The frequency goes to index 0, which is where transmitIrCode reads it.
            irCode.add(0, Integer.toString(frequency));
            irpattern = "";
            for (String s : irCode) {
                // Every value, the last one included, is followed by a comma; the trailing empty
                // piece is discarded later by String.split.
                irpattern =irpattern + s + ',';
            }


        } catch (Exception ignored) {    }

        // Returns either the converted string or, on failure, the original input.
        return irpattern;
    }

    /**
     * Always vibrates after the transmit attempt, even when the dialog or the error toast was
     * shown instead of a signal being sent.
     */
    public void sendKey(int id) {
        try {
            // transmitIrCode already catches its own exceptions, so this outer catch only guards
            // the call itself.
            transmitIrCode(id);
        } catch (Exception ignored) { }

        // Looked up on each key press from the current context.
        Vibrator vibrator;
        // Vibrate for 100 milliseconds
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 a one-shot VibrationEffect at default amplitude is used; older versions fall
        // back to the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /* The OnClick listener */
    @Override
    public void onClick(View v) {
        // Every transmitting button shares one branch that passes its own view id to sendKey, so
        // the id must match a key in irCodes; the numpad case only toggles panels.
        switch (v.getId()) {
            case volup:
            case voldown:
            case menu:
            case mute:
            case index:
            case btn_av:
            case power:
            case btn_one:
            case btn_two:
            case btn_three:
            case btn_four:
            case btn_five:
            case btn_six:
            case btn_seven:
            case btn_eight:
            case btn_nine:
            case btn_zero:
            case chanel_up:
            case chanel_down:
            case chanel_list:
            case button_up:
            case button_down:
            case button_left:
            case button_right:
            case button_ok:
            case r_buttton:
            case g_buttton:
            case b_buttton:
            case y_buttton:
                // v.getId() is the same resource id used as the irCodes key in initViews.
                sendKey(v.getId());
                break;
            // Toggles between the direction-pad panel and the number panel.
            case numpad_buttton:
                // isShown is true only if the view and all of its ancestors are visible, not just
                // the view itself.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations are shared static fields of another class; a failure
                    // here is ignored, so the visibility switch still takes effect.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only schedules the fade-in for the next draw, while
                        // startAnimation on the outgoing panel starts its fade immediately.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The reverse switch: the direction pad is shown again and the number panel is
                    // hidden before the fades are applied.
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
