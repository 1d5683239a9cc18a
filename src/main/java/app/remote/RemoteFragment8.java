/*
 * Runs an infrared TV remote screen: each on-screen button sends a fixed pulse pattern through the
 * device's IR emitter and then gives a short vibration. On its first view creation the fragment
 * inflates the layout and may restyle the buttons from PNG files in a stored theme folder. It then
 * converts every button's hex code string into a comma-separated "frequency,durations" string,
 * kept in a table keyed by view id. A click looks up that string, parses it into integers and
 * hands them to the emitter. One button instead swaps between the arrow pad and the number pad.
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

public class RemoteFragment8 extends Fragment implements View.OnClickListener {

    IrEmitter irTransmitter;
    /**
     * Maps a view id to the encoded string that encodeIrCommand built for it in initViews. The
     * SparseArray is raw, so get returns an Object, and transmitIrCode turns it back into text
     * with String.valueOf.
     */
    SparseArray irCodes;
    /**
     * Kept across onCreateView calls so the layout, theme, listeners and code table are set up
     * only once for each fragment instance.
     */
    View rootView;
    Context context;
    /**
     * Shown by transmitIrCode when the emitter reports it has no IR hardware.
     */
    ExitDialog notifier;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView rButton;
    ImageView gButton;
    ImageView numpadButton;
    ImageView yButton;
    ImageView bButton;
    ImageView btnZero;
    /**
     * Hidden in initViews and never shown again in this class.
     */
    LinearLayout topLayout;
    ImageView menuButton;
    ImageView muteButton;
    /**
     * Shares its space with numbersLayout, and the numpad button toggles between the two.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set again on every call, before the cached-view check, so it follows the current host
        // activity even when rootView is reused.
        context = getActivity();
        // Inflation, view wiring and emitter creation happen only on the first call, and later
        // calls return the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_e_m_r_s_o_n_3, container, false);
            // Must run after the inflate because it looks up all its views through rootView.
            initViews();

            // Must be created before any click can reach transmitIrCode, which calls methods on
            // this emitter.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter is swallowed, so a failed hardware query
            // never stops the view from being returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    // Walks the carrier ranges the emitter reports, but only when hasIrEmitter
                    // returned true.
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    private void initViews() {
        // Created before any button can be clicked, because transmitIrCode shows it when no
        // emitter is present.
        notifier = new ExitDialog(getActivity());
        // Theming is skipped when the stored folder name is exactly "default", which is also the
        // fallback when the preference is unset. This check's fallback is "default", while
        // applyTheme builds paths with "/" as its fallback.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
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
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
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

        topLayout.setVisibility(View.GONE);


        // Filled once, because initViews runs only when rootView was null. Each value is
        // encodeIrCommand's output, for example "41451,416,...," for a well-formed code, or the
        // raw input when parsing failed.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.volup, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.chanel_up,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.chanel_down, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.mute,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        // For an empty string, split(" ") gives one empty token. Removing the header then runs
        // past the end of the list, and encodeIrCommand's catch returns "" unchanged. Pressing
        // this key later makes transmitIrCode's parse fail, so its catch shows the error toast.
        // The same holds for the chanel_list, index and colour-button entries below.
        irCodes.put(R.id.btn_av, encodeIrCommand(""));
        irCodes.put(R.id.chanel_list, encodeIrCommand(""));
        irCodes.put(R.id.index, encodeIrCommand(""));
        irCodes.put(R.id.btn_one, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_two, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_three, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_four, encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_five,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_six,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_seven,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_eight,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_nine,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.btn_zero,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.power,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.menu,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.r_buttton, encodeIrCommand(""));
        irCodes.put(R.id.g_buttton, encodeIrCommand(""));
        irCodes.put(R.id.y_buttton, encodeIrCommand(""));
        irCodes.put(R.id.b_buttton, encodeIrCommand(""));
        irCodes.put(R.id.button_up,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.button_left,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.button_right,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.button_down,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        irCodes.put(R.id.button_ok,encodeIrCommand("0000 006D 002C 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 036C 0155 00AC 0014 0DEF"));
        // Every button shares this fragment as its listener, and onClick tells them apart by view
        // id. numpadButton is registered too, but it has no entry in irCodes; onClick handles it
        // as a layout toggle instead of a key.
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
     * Parses the stored string back into a frequency and an int pattern and transmits it. For
     * "41451,416,416," the call is transmit(41451, {416, 416}).
     */
    private void transmitIrCode(int code) {
        try {
            // When the emitter reports no hardware, nothing is parsed; the failure is logged and
            // the notifier dialog opens instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id missing from irCodes yields null here, and String.valueOf turns it into
                // "null". parseInt on that then throws, and the catch below shows the toast.
                String data = String.valueOf(irCodes.get(code));
                // The encoded strings end with a comma, and String.split drops trailing empty
                // strings, so arr holds exactly the frequency plus the durations.
                String[] arr = data.split(",");
                // first entry is the carrier frequency, the rest is the pattern
                int[] pattern = new int[arr.length - 1];
                // Uses index i + 1 so that arr[0], the frequency, is left out of the pattern.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(arr[i + 1]);
                }
                // Any parse or transmit exception reaches one of the two catch blocks, and both
                // show the same toast.
                irTransmitter.transmit(Integer.parseInt(arr[0]), pattern);
            } else {
                Log.e("LOG", "not supported options");
                notifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a list of (image name, ImageView) pairs and loads <filesDir>/<theme
     * folder>/<name>.png into each view. For the power, mute, av, index, menu, channel-list and
     * colour keys, the targets are separate *_bg views. For the arrows, OK and digits, the targets
     * are the clickable views themselves.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();

        themeModelObjects.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeModelObjects.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeModelObjects.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeModelObjects.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeModelObjects.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeModelObjects.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeModelObjects.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeModelObjects.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeModelObjects.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // Each pass re-reads the preference and rebuilds the folder path. With the folder "blue"
        // and the name "power", the path is <filesDir>/blue/power.png.
        for (MD_ThemeModelObject md_themeModelObject : themeModelObjects) {
            String imagesPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder",
                    "/", context) + "/" + md_themeModelObject.getName() + ".png";
            File filesDir = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString(
                    "theme_pref_folder", "/", context));

            // listFiles returns null when the path is not a readable directory, hence the null
            // check. The loop only writes each file name to the debug log and has no effect on the
            // images.
            File[] files = filesDir.listFiles();
            if (files != null) for (File f : files) {
                Log.d("files", f.getName());
            }
            // Glide.with(this) ties the load to this fragment's lifecycle. If the PNG file is
            // missing, the load fails without throwing here.
            Glide.with(this).load(imagesPath).into(md_themeModelObject.getImage());
            // The three large background images get no padding. The four arrow keys get _20sdp on
            // every side, and all other themed images get _7sdp. getDimension returns pixels as a
            // float, and the cast truncates them to whole pixels.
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
     * Adds nothing beyond the superclass; all setup happens in onCreateView because it needs the
     * inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        // Every IR case passes its own view id to sendKey, because irCodes is keyed by those same
        // ids. A new button therefore needs a case here, an irCodes entry and a listener in
        // initViews.
        switch (view.getId()) {
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            // Swaps the arrow pad and the number pad instead of sending a key, and neither sendKey
            // nor vibration runs for this button.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so this
                // decides which pad is currently on screen.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations are static fields on the brand-selection screen. Any
                    // exception from using them is swallowed, and the visibility change still
                    // happens.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the animation, which plays when the view is
                        // next drawn. startAnimation on the other view begins right away.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animation block so the number pad becomes visible even if the
                    // animation calls throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse path: the arrow pad comes back and the number pad is hidden before
                    // the animations are attached.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...,"; returns the input unchanged if it can't be parsed
    protected String encodeIrCommand(String format) {
        // Starts as the input so that any exception before result is reset returns the format
        // string unchanged. An empty input is handled this way.
        String result = format;
        try {
            // Wrapped in a new ArrayList because the list from Arrays.asList is fixed-size, and
            // the remove and add calls below would throw on it.
            ArrayList<String> hexCodes = new ArrayList(Arrays.asList(format.split(" ")));
            // unused type code
            hexCodes.remove(0); // 0000
            // remove(0) returns the removed token, so this reads the second header word as the
            // frequency value and takes it out of the list in one step.
            int freq = Integer.parseInt(hexCodes.remove(0), 16); // frequency
            // unused number of codes
            hexCodes.remove(0);
            // unused number of codes
            hexCodes.remove(0);
            // By this point the four header words are gone, so the loop touches only durations.
            // Each hex word is multiplied by 26, so "0010" is 16 and becomes 416.
            for (int i = 0; i < hexCodes.size(); i++) {
                hexCodes.set(i, Integer.toString(Integer.parseInt(hexCodes.get(i), 16) * 26));
            }
            // Converts the header word into the frequency passed to transmit. With a word value of
            // 100: 1000000 / (100 × 0.241246) = 1000000 / 24.1246 ≈ 41451.46, truncated to 41451.
            // A word value of 0 divides by zero as a double, and the int cast of Infinity gives
            // Integer.MAX_VALUE rather than an exception.
            freq = (int) (1000000.0 / ((double) freq * 0.241246));
            // add frequency
            hexCodes.add(0, Integer.toString(freq));
            // Joins every token with a trailing comma, such as "41451,416,416,". transmitIrCode's
            // split ignores that final empty part.
            result = "";
            for (String code : hexCodes) {
                result += code + ",";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Public entry point for a key press: it attempts the transmission and then vibrates for 100
     * ms. The vibration follows every attempt, whether or not a code was sent, because
     * transmitIrCode catches its own exceptions.
     */
    public void sendKey(int keyCode) {
        try {
            transmitIrCode(keyCode);
        } catch (Exception e) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (Android O). Older devices use the long-argument
        // vibrate call with the same 100 ms duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else vibrator.vibrate(100);
    }

}
