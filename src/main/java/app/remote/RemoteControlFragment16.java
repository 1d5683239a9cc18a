/*
 * Turns a TV remote layout into an infrared sender: each on-screen button is tied to a stored
 * pattern, and a tap sends that pattern through the device's IR emitter. onCreateView inflates the
 * layout once. It then calls initViews, which optionally skins the buttons from theme image files,
 * finds every button, fills irCodes with patterns that toIrPattern builds from space-separated hex
 * strings, and makes this fragment the listener for every button. A tap goes through onClick to
 * pressKey, which calls sendIrKey and then vibrates. sendIrKey splits the stored pattern into a
 * carrier frequency and a list of durations and hands them to the emitter. The numpad button sends
 * nothing; it switches between the direction pad and the number pad.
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
 * Keeps its views, the code table and the emitter in instance fields. onCreateView reuses rootView
 * after the first inflation, so these fields stay filled for as long as this fragment instance is
 * kept.
 */
public class RemoteControlFragment16 extends Fragment implements View.OnClickListener {
    ImageView btnEight;
    ImageView btnFive;
    ImageView btnFour;
    ImageView btnNine;
    ImageView btnOne;
    ImageView btnSeven;
    ImageView btnSix;
    ImageView btnThree;
    ImageView btnTwo;
    ImageView btnZero;
    ImageView buttonDown;
    ImageView buttonLeft;
    ImageView buttonOk;
    ImageView buttonRight;
    ImageView buttonUp;
    ImageView channelDownButton;
    ImageView channelListButton;
    ImageView channelUpButton;
    /**
     * Set from getActivity on every onCreateView call. It is used for preferences, the files
     * directory, toasts and the vibrator service, so it must be set before initViews and pressKey
     * run.
     */
    Context context;
    ImageView greenButton;
    ImageView indexButton;
    /**
     * Maps a button's view id to the comma-separated pattern text from toIrPattern. It is a raw
     * SparseArray, so sendIrKey gets each value back as an Object and turns it into text with
     * String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after initViews has run; it is first used when a click reaches
     * sendIrKey.
     */
    IrEmitter irManager;
    ImageView menuButton;
    ImageView muteButton;
    /**
     * The number pad; the numpad toggle in onClick keeps exactly one of this and
     * buttonsLayoutUpDown visible after each tap.
     */
    RelativeLayout numbersLayout;
    ImageView numpadButton;
    RelativeLayout buttonsLayoutUpDown;
    ImageView powerButton;
    ImageView redButton;
    /**
     * Inflated on the first onCreateView and then kept; later calls on the same instance return it
     * without repeating the view lookups or rebuilding the code table.
     */
    View rootView;
    LinearLayout topLayout;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView yellowButton;
    ImageView blueButton;
    ImageView btnAv;
    /**
     * Shown by sendIrKey when the device reports no IR emitter, in place of sending anything.
     */
    ExitDialog messageHelper;

    /**
     * Requires rootView and context to be set first, and onCreateView does both before calling it.
     * The order is theme images, then view lookups, then the code table, then click listeners, so
     * every view a click can come from already has its pattern stored.
     */
    private void initViews() {
        messageHelper = new ExitDialog(getActivity());
        // With no saved preference the lookup returns "default", so the stock drawables stay and
        // no theme files are read.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            // Runs before the button fields below are assigned, which is why applyThemeImages
            // looks its views up directly on rootView.
            applyThemeImages();
        }
        powerButton = (ImageView) rootView.findViewById(R.id.power);
        volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
        volUpButton = (ImageView) rootView.findViewById(R.id.volup);
        channelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
        channelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        btnAv = (ImageView) rootView.findViewById(R.id.btn_av);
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


        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is removed from the layout and takes no space.
        topLayout.setVisibility(View.GONE);
        // Rebuilt from scratch on each initViews call. Its keys are the same view ids that onClick
        // passes to pressKey, so an id with no entry here reaches sendIrKey with no pattern.
        irCodes = new SparseArray();

        // Each code string is converted by toIrPattern once, here at setup, so a press only has to
        // split on commas. A string that fails to convert is stored unchanged and only fails
        // later, inside sendIrKey.
        irCodes.put(R.id.voldown, toIrPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
        irCodes.put(R.id.volup, toIrPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015" +
                " 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
        irCodes.put(R.id.chanel_up, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.chanel_down, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.mute, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_av, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 " +
                "0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 " +
                "0016 00ac"));
        irCodes.put(R.id.chanel_list, toIrPattern
                ("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 " +
                        "0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 " +
                        "0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.index, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015" +
                " 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_one, toIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_two, toIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_three, toIrPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_four, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_five, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_six, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_seven, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040" +
                " 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_eight, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.btn_nine, toIrPattern("0000 006d 0022 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 " +
                "0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 " +
                "0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 00ac"));
        irCodes.put(R.id.btn_zero, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.power, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f" +
                " 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040" +
                " 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.menu, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0040 " +
                "0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        // These four colour-key strings use upper-case hex digits; Integer.parseInt with radix 16
        // accepts either case, so they convert the same way as the others.
        irCodes.put(R.id.r_buttton, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, toIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_left, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_right, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_down, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
        irCodes.put(R.id.button_ok, toIrPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));

        // Every button is sent to the one onClick in this class, which tells them apart by view
        // id.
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has a listener but no entry in irCodes; onClick handles its id by
        // switching layouts and never passes it to pressKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }


    /**
     * Reads the stored pattern for a view id, splits "freq,d1,d2,...," on commas and transmits.
     * String.split drops trailing empty strings, so the final comma adds no element. For
     * "41451,416,832," the split gives [41451, 416, 832], ir becomes {416, 832}, and 41451 is
     * passed as the frequency.
     */
    private void sendIrKey(int key) {
        try {
            if (irManager.hasIrEmitter()) {
                // A missing key makes String.valueOf receive null and return "null". A string
                // toIrPattern could not convert still has spaces and no commas. In both cases the
                // split yields one element, ir is empty, and Integer.parseInt(pattern[0]) throws
                // NumberFormatException, which the catch below turns into the error toast.
                String[] pattern = String.valueOf(irCodes.get(key)).split(",");
                int[] ir = new int[pattern.length - 1];
                // Element 0 is skipped because it holds the carrier frequency; each later element
                // is a duration, shifted down one index into ir.
                for (int i = 0; i < ir.length; i++) {
                    ir[i] = Integer.parseInt(pattern[i + 1]);
                }
                // The first element becomes the carrier frequency argument, and the remaining
                // durations are sent in their stored order.
                irManager.transmit(Integer.parseInt(pattern[0]), ir);
            } else {
                // When there is no emitter, nothing is transmitted; the failure is logged and the
                // dialog explains it to the user.
                Log.e("LOG", "not supported options");
                messageHelper.show();
            }
        } catch (NullPointerException ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themable view with a file base name, then loads "<filesDir>/<theme
     * folder>/<name>.png" into that view with Glide. It then sets padding so the image sits inside
     * the button shape.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> theme_images = new ArrayList<>();
        // Several names load into a separate "_bg" view rather than the view whose id matches the
        // name; for example "power" goes into power_bg, "index" into index_bg, and "btn_av" into
        // btn_av_bg.
        theme_images.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        theme_images.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        theme_images.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        theme_images.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        theme_images.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        theme_images.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        theme_images.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        theme_images.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        theme_images.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        theme_images.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        theme_images.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        theme_images.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        theme_images.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        theme_images.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        theme_images.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        theme_images.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        theme_images.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        theme_images.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        theme_images.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        theme_images.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        theme_images.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        theme_images.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        theme_images.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        theme_images.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        theme_images.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        theme_images.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        theme_images.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        theme_images.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        theme_images.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background image comes last; its name is also one of the three the
        // padding step below skips.
        theme_images.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject obj : theme_images) {
            // For example, a folder preference "blue" and the name "mute" give filesDir +
            // "/blue/mute.png". The "/" default here is never used in practice, because this
            // method only runs after initViews found a value other than "default".
            String file_path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + obj.getName() + ".png";
            // Builds the theme folder path the same way as file_path, without the file name, so it
            // can be listed for logging.
            File file_dir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] directory_dir = file_dir.listFiles();
            // listFiles returns null when the folder is missing or is not a directory; the
            // empty-array fallback lets the loop run zero times instead of throwing.
            for (File f : directory_dir == null ? new File[0] : directory_dir) {
                Log.d("files", f.getName());
            }
            // Glide loads in the background and ties the request to this fragment's lifecycle. A
            // missing file shows up as a Glide load failure, not as an exception from this line.
            Glide.with(this).load(file_path).into(obj.getImage());
            // The three full-background images get no padding. The four arrow keys get _20sdp on
            // every side, and every other key gets _7sdp.
            if (!obj.getName().equals("theme_bg_iv") && !obj.getName().equals("ch_updown_background") && !obj.getName().equals("vol_updown_back")) {
                if (obj.getName().equals("button_up") || obj.getName().equals("button_right") || obj.getName().equals("button_down") || obj.getName().equals("button_left")) {
                    // getDimension returns a float pixel size; the cast to int truncates it, so a
                    // value such as 52.5 becomes 52.
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    /**
     * Refreshes context on every call. Inflation and all setup happen only while rootView is still
     * null, so a recreated view for the same instance returns the existing tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews because setup never touches the emitter; only clicks use it,
            // and they cannot arrive before this method returns.
            irManager = IrEmitter.create(context);
            // The whole emitter probe sits in a try with an empty catch, so a failing query never
            // stops the view from being returned.
            try {
                this.irManager.hasIrEmitter();
                // Without an emitter the view is still returned as normal; buttons stay clickable,
                // and sendIrKey shows the dialog on each press.
                if (!this.irManager.hasIrEmitter()) {
                    return rootView;
                }
                for (ConsumerIrManager.CarrierFrequencyRange r : irManager.getCarrierFrequencies()) {
                    r.getMinFrequency();
                    r.getMaxFrequency();
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    // Turns a space-separated hex IR code into "frequency,duration,duration,...,";
    // returns the input unchanged if it cannot be parsed.
    protected String toIrPattern(String json) {
        // Starts as the input, so if anything below throws, the empty catch leaves the original
        // text to be returned.
        String irtrans = json;
        int i;
        try {
            // The list from Arrays.asList has a fixed size, so it is copied into an ArrayList,
            // which allows the header words to be removed.
            List<String> ircode = new ArrayList<>(Arrays.asList(json.split(" ")));
            // The first word is dropped. The second is parsed as hex and kept as the frequency
            // word, and the third and fourth are dropped. After these removals only duration words
            // remain; a string with fewer than four words throws and is returned unchanged.
            ircode.remove(0);
            int i2 = Integer.parseInt(ircode.remove(0), 16);
            ircode.remove(0);
            ircode.remove(0);
            // Each remaining word is parsed as hex and multiplied by 26, and the result replaces
            // the word in place as decimal text. For example, "0010" becomes 16, then 416, stored
            // as "416".
            for (i = 0; i < ircode.size(); i++) {
                ircode.set(i, Integer.toString(Integer.parseInt(ircode.get(i), 16) * 26));
            }

            // For a frequency word of 0x64 (100): 1000000 / (0.241246 × 100) = 41451.46, and the
            // cast truncates it to 41451. A zero word divides by 0.0, which gives Infinity and
            // casts to Integer.MAX_VALUE.
            int carrrierFrequency = (int) (1000000 / (0.241246 * i2));
            // The frequency is put at the front so sendIrKey finds it at pattern[0] and treats
            // everything after it as durations.
            ircode.add(0, Integer.toString(carrrierFrequency));

            // Each value is joined with a comma after it, including the last one, giving text such
            // as "41451,416,832,". sendIrKey relies on split ignoring that trailing empty field.
            irtrans = "";
            for (String s : ircode) {
                irtrans += s + ",";
            }
        } catch (Exception ex) {
        }
        return irtrans;
    }

    /**
     * Public entry for a key press by view id: it sends the code, then vibrates for 100 ms. The
     * vibration happens whether or not the send worked, because sendIrKey reports its own failures
     * and returns normally.
     */
    public void pressKey(int code) {
        try {
            sendIrKey(code);
        } catch (Exception ex) {
        }

        // Looked up on every press instead of being stored in a field.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the VibrationEffect form is used; older releases fall back to the
        // millisecond overload of vibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else
            vibrator.vibrate(100);
    }

    /**
     * Routes by view id through a chain of switches. Each default falls through to the next
     * switch, and every IR case passes its own id to pressKey, which is also its key in irCodes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            // If the direction pad is on screen, it is hidden and the number pad shown; otherwise
            // the reverse. isShown is true only when the view and all of its ancestors are
            // visible, so the direction pad counts as on screen only if every parent is visible
            // too.
            case R.id.numpad_buttton:
                if (this.buttonsLayoutUpDown.isShown()) {
                    this.buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The animations are static fields of another class. Any exception from
                    // starting them is swallowed, and the visibility changes sit outside this try,
                    // so the layout still switches even when animating fails.
                    try {
                        this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation attempt so the number pad becomes visible even when
                    // the try above threw.
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse case: both visibilities are set before animating, so a failing animation
                // cannot leave both pads hidden.
                this.buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.power:
                pressKey(R.id.power);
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
            default:
                // Second stage of the chain, which covers only digit keys; ids not matched fall
                // into the next switch.
                switch (view.getId()) {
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
                    default:
                        // Third stage, covering the remaining digit keys.
                        switch (view.getId()) {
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
                            default:
                                // Fourth stage, covering the direction pad and its OK key.
                                switch (view.getId()) {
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
                                    default:
                                        // Last stage, covering the channel-down and channel-list
                                        // keys.
                                        switch (view.getId()) {
                                            case R.id.chanel_down:
                                                pressKey(R.id.chanel_down);
                                                return;
                                            case R.id.chanel_list:
                                                pressKey(R.id.chanel_list);
                                                return;
                                            default:
                                                // Any other view id does nothing: no send and no
                                                // vibration.
                                                return;
                                        }
                                }
                        }
                }
        }
    }
}
