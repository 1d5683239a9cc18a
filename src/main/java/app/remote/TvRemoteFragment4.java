/*
 * Shows a television remote screen and turns taps on its buttons into infrared transmissions, each
 * followed by a short vibration. onCreateView inflates the layout once and caches it in rootView.
 * It then calls initViews, which looks up the buttons, may apply a saved image theme and fills
 * irCodes, and after that creates the emitter. A tap reaches onClick, which passes the button's
 * view id to sendKeyAndVibrate; sendIrCode looks that id up in irCodes, splits the stored comma
 * string into a carrier frequency and a duration array, and hands both to the emitter. The numpad
 * button instead swaps which of two button panels is visible.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Acts as its own click listener for every remote button, so all taps funnel through the single
 * onClick switch, keyed by view id.
 */
public class TvRemoteFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of onCreateView, before initViews runs, because the
     * theme check, preference reads, file paths, toasts and vibration all go through it.
     */
    Context context;
    /**
     * Inflated only once; later onCreateView calls return this same view without repeating setup,
     * so listeners, codes and theme images are applied a single time per fragment instance.
     */
    View rootView;
    /**
     * Created in onCreateView only after initViews has run; sendIrCode asks it whether hardware
     * exists before every transmission.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    LinearLayout topLayout;
    /**
     * numpadLayout and upDownLayout are the two panels swapped by the numpad button; after each
     * toggle in onClick one is VISIBLE and the other GONE.
     */
    RelativeLayout numpadLayout;
    RelativeLayout upDownLayout;
    /**
     * Raw map from a button's view id to the comma-separated string built by parseIrCode; because
     * it is raw, get returns Object and sendIrCode turns it back into text with String.valueOf.
     */
    SparseArray irCodes;

    /**
     * Button views looked up in initViews; each gets this fragment as its click listener, and
     * every one except numpadButton has an irCodes entry under its own view id.
     */
    ImageView powerButton;
    ImageView buttonFive;
    ImageView buttonFour;
    ImageView buttonNine;
    ImageView buttonOk;
    ImageView buttonOne;
    ImageView buttonSeven;
    ImageView buttonSix;
    ImageView buttonTwo;
    ImageView buttonZero;
    ImageView channelDownButton;
    ImageView channelListButton;
    ImageView channelUpButton;
    ImageView avButton;
    ImageView indexButton;
    ImageView muteButton;
    ImageView buttonThree;
    ImageView volUpButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonEight;
    ImageView volDownButton;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    /**
     * Built in initViews from the hosting activity and shown by sendIrCode when the device reports
     * no infrared emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog unsupportedHandler;

    /**
     * Must run after rootView is inflated and context is set, since every lookup goes through
     * rootView and the theme check reads preferences through context. It never touches
     * irTransmitter, which onCreateView creates afterwards.
     */
    private void initViews() {

        unsupportedHandler = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());
        // Any stored folder name other than the literal default triggers theme loading; when
        // nothing is stored, the default argument makes the comparison equal and the layout's own
        // images stay.
        if (!AppPrefs.getInstance().getString("theme_pref_folder",
            "default",
            context
        ).equals("default")) {
            // Runs before the button fields below are assigned; it finds its own views through
            // rootView, so it does not depend on them.
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        buttonOne = rootView.findViewById(R.id.btn_one);
        buttonTwo = rootView.findViewById(R.id.btn_two);
        buttonThree = rootView.findViewById(R.id.btn_three);
        buttonFour = rootView.findViewById(R.id.btn_four);
        buttonFive = rootView.findViewById(R.id.btn_five);
        buttonSix = rootView.findViewById(R.id.btn_six);
        buttonSeven = rootView.findViewById(R.id.btn_seven);
        buttonEight = rootView.findViewById(R.id.btn_eight);
        buttonNine = rootView.findViewById(R.id.btn_nine);
        buttonZero = rootView.findViewById(R.id.btn_zero);
        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);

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

        // The top bar is hidden on this screen whether or not a theme was applied.
        topLayout.setVisibility(View.GONE);

        // Every code is parsed once here at setup, so a tap only splits the stored string and
        // parses decimal integers instead of reading hex again.
        irCodes = new SparseArray();


        // Each key is the view id the matching button reports in onClick, which lets onClick
        // forward the clicked id unchanged; a string parseIrCode cannot read is stored as given
        // and only fails later inside sendIrCode.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4C"));
        // parseIrCode discards the first, third and fourth words of each string here, so
        // differences between entries in those positions have no effect on what is sent.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0155 0055 0015 0E4C"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4B"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4C"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0155 0055 0015 0E4C"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));

        // Every listener is this fragment; a view left out here would never reach onClick even
        // though it has a stored code.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);

        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        buttonSix.setOnClickListener(this);
        buttonSeven.setOnClickListener(this);
        buttonEight.setOnClickListener(this);
        buttonNine.setOnClickListener(this);
        buttonZero.setOnClickListener(this);

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);

        menuButton.setOnClickListener(this);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // numpadButton has no irCodes entry; onClick treats it as a panel toggle rather than a
        // transmission.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Takes a view id, not a raw code. The stored string has the form frequency,d1,d2,..., and
     * split drops the trailing empty piece, so strings[0] is the frequency and the rest become the
     * duration array; for stored text 41451,416,832, it sends frequency 41451 with durations {416,
     * 832}.
     */
    private void sendIrCode(int code) {
        try {
            // Checked on every tap; without hardware nothing is parsed and the dialog is shown
            // instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry gives null, which String.valueOf turns into the text null;
                // its single piece fails parseInt below and ends in the toast, exactly as a string
                // that parseIrCode left unconverted does.
                String[] strings = String.valueOf(irCodes.get(code)).split(",");
                // One slot fewer than the pieces, because the first piece is the frequency.
                int[] vector = new int[strings.length - 1];

                // The loop reads from index i + 1 so the frequency piece is skipped.
                for (int i = 0; i < vector.length; i++) {
                    vector[i] = Integer.parseInt(
                        strings[i + 1]
                    );
                }

                // The frequency is parsed here, after the durations; a NumberFormatException from
                // either step lands in the general catch.
                irTransmitter.transmit(
                    Integer.parseInt(
                        strings[0]
                    ),
                    vector
                );
            }
            else {
                Log.e("LOG", "not supported options");
                // Surfaces the missing hardware through the dialog created in initViews rather
                // than a toast.
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            // Both catches show the same message, so the user cannot tell a null emitter from a
            // code that failed to parse.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themable view with the base name of a PNG in the chosen theme folder under the
     * app's private files directory, loads each image with Glide, then sets padding. Several names
     * load into separate background views, for example power into power_bg, while the arrows, OK
     * and digit names load straight into the button views.
     */
    private void applyTheme() {

        // List order only sets the load order; each entry is handled on its own in the loop below.
        ArrayList<MD_ThemeModelObject> viewsList = new ArrayList<>();

        viewsList.add(
            new MD_ThemeModelObject(
                "btn_av",
                rootView.findViewById(R.id.btn_av_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "power",
                rootView.findViewById(R.id.power_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "mute",
                rootView.findViewById(R.id.mute_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "ch_updown_background",
                rootView.findViewById(R.id.ch_updown_background)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "dpad_background",
                rootView.findViewById(R.id.dpad_background)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "button_up",
                rootView.findViewById(R.id.button_up)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "button_right",
                rootView.findViewById(R.id.button_right)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "button_down",
                rootView.findViewById(R.id.button_down)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "button_left",
                rootView.findViewById(R.id.button_left)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "button_ok",
                rootView.findViewById(R.id.button_ok)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_one",
                rootView.findViewById(R.id.btn_one)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_two",
                rootView.findViewById(R.id.btn_two)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_three",
                rootView.findViewById(R.id.btn_three)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_four",
                rootView.findViewById(R.id.btn_four)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_five",
                rootView.findViewById(R.id.btn_five)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_six",
                rootView.findViewById(R.id.btn_six)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_seven",
                rootView.findViewById(R.id.btn_seven)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_eight",
                rootView.findViewById(R.id.btn_eight)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_nine",
                rootView.findViewById(R.id.btn_nine)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "btn_zero",
                rootView.findViewById(R.id.btn_zero)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "vol_updown_back",
                rootView.findViewById(R.id.vol_updown_back)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "index",
                rootView.findViewById(R.id.index_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "menu",
                rootView.findViewById(R.id.menu_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "chanel_list",
                rootView.findViewById(R.id.chanel_list_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "r_buttton",
                rootView.findViewById(R.id.r_buttton_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "g_buttton",
                rootView.findViewById(R.id.g_buttton_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "numpad_buttton",
                rootView.findViewById(R.id.numpad_buttton_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "y_buttton",
                rootView.findViewById(R.id.y_buttton_bg)
            )
        );
        viewsList.add(
            new MD_ThemeModelObject(
                "b_buttton",
                rootView.findViewById(R.id.b_buttton_bg)
            )
        );
        // The full-screen background view; it and the two rocker backgrounds keep their padding
        // unchanged below.
        viewsList.add(
            new MD_ThemeModelObject(
                "theme_bg_iv",
                rootView.findViewById(R.id.theme_bg_iv)
            )
        );


        for (MD_ThemeModelObject mDThemeModelObject : viewsList) {

            // For a stored folder of blue, the power entry resolves to filesDir/blue/power.png.
            // The slash default is never used in practice, because applyTheme is only called after
            // initViews has found a stored value other than default.
            String localPath = context.getFilesDir() + "/" +
                AppPrefs.getInstance().getString("theme_pref_folder",
                              "/",
                              context
                ) + "/" + mDThemeModelObject.getName() + ".png";

            // The folder is opened as a directory only so its contents can be logged; it is
            // rebuilt on each pass of the outer loop, so the listing is logged once per themed
            // view and has no effect on which images load.
            File file = new File(context.getFilesDir().toString() + "/" +
                                     AppPrefs.getInstance().getString("theme_pref_folder",
                                                   "/",
                                                   context
                                     ));

            // listFiles() returns null for a missing path, and the loop below then logs nothing.
            File[] files = file.listFiles();

            for (File anInput : files != null ? files : new File[0]) {
                Log.d("files", anInput.getName());
            }

            // Glide.with(this) ties the request to this fragment's lifecycle, and the file is
            // loaded off the main thread.
            Glide.with(this).load(localPath).into(mDThemeModelObject.getImage());


            // theme_bg_iv, ch_updown_background and vol_updown_back keep their padding; every
            // other view in the list gets a uniform inset.
            if (!mDThemeModelObject.getName().equals("theme_bg_iv") &&
                !mDThemeModelObject.getName().equals("ch_updown_background") &&
                !mDThemeModelObject.getName().equals("vol_updown_back")) {

                // Only the four arrow views take the larger _20sdp inset on all sides.
                if (mDThemeModelObject.getName().equals("button_up") || mDThemeModelObject.getName()
                    .equals("button_right") || mDThemeModelObject.getName()
                    .equals("button_down") || mDThemeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float and the int cast truncates, so 52.5
                    // becomes 52.
                    mDThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
                                                             (int) getResources().getDimension(R.dimen._20sdp),
                                                             (int) getResources().getDimension(R.dimen._20sdp),
                                                             (int) getResources().getDimension(R.dimen._20sdp)
                    );
                }
                else {
                    // Applied to button_ok, dpad_background, the digits and every _bg view in the
                    // list.
                    mDThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
                                                             (int) getResources().getDimension(R.dimen._7sdp),
                                                             (int) getResources().getDimension(R.dimen._7sdp),
                                                             (int) getResources().getDimension(R.dimen._7sdp)
                    );
                }
            }
        }
    }

    /**
     * Called again whenever the fragment's view is recreated; the null check on rootView makes
     * setup run once, and later calls return the view already built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assigned on every call and before the inflate branch, because initViews and applyTheme
        // reach preferences and files through it.
        context = getActivity();

        if (rootView == null) {
            // attachToRoot is false, leaving the fragment machinery to add the returned view to
            // the container.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);


            // Has to follow the inflate, since every findViewById in it goes through rootView.
            initViews();

            // Created only after initViews has finished, so the field is null until this line.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange irFreq : irTransmitter.getCarrierFrequencies()) {
                        irFreq.getMinFrequency();
                        irFreq.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Returned whether freshly inflated or cached from an earlier call.
        return rootView;
    }

    // Converts a space-separated hex IR code into a comma-separated list of frequency and pulse durations.
    protected String parseIrCode(String irCode) {
        // Starts as the input, so any parse failure returns the original text unchanged;
        // sendIrCode then fails on it and shows its toast.
        String frequencyy = irCode;
        try {
            // An extra space yields an empty word; if it lands in a position that is parsed,
            // parseInt rejects it and the original string is returned.
            String[] irArray = irCode.split(" ");
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // cannot have elements removed.
            ArrayList<String> irList = new ArrayList(Arrays.asList(irArray));
            irList.remove(0);
            // After the first removal the frequency word sits at index 0 and is read as hex, so
            // 0064 gives 100.
            int frequency = Integer.parseInt(irList.remove(0), 16);
            // The third and fourth words are discarded as well, so every word after them is
            // converted the same way.
            irList.remove(0);
            irList.remove(0);

            // Each remaining hex word is multiplied by 26: 0010 is 16 and becomes 416, and 0020 is
            // 32 and becomes 832.
            for (int i = 0; i < irList.size(); i++) {
                irList.set(i, Integer.toString(Integer.parseInt(irList.get(i), 16) * 26));
            }

            // Inserted at index 0 so sendIrCode reads it first. A frequency word of 100 gives
            // 1000000 / (100 × 0.241246) = 1000000 / 24.1246 ≈ 41451.46, truncated to 41451; a
            // word of 0000 divides by zero, giving Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            irList.add(0, Integer.toString((int) (1000000.0d / (((double) frequency) * 0.241246d))));

            // Each value, the last included, is followed by a comma. Input 0000 0064 0000 0001
            // 0010 0020 therefore yields 41451,416,832, and the trailing comma is harmless because
            // split in sendIrCode drops trailing empty strings.
            frequencyy = "";
            StringBuilder frequencyyBuilder = new StringBuilder(frequencyy);
            Iterator it = irList.iterator();

            while (it.hasNext()) {
                frequencyyBuilder.append((String) it.next());
                frequencyyBuilder.append(",");
            }

            frequencyy = frequencyyBuilder.toString();
        } catch (Exception e2) {
        }
        // Returns the converted string or, after a failure, the input exactly as given; the return
        // value does not say which one happened.
        return frequencyy;
    }

    /**
     * Public entry point for one key press: sends the code stored for the given view id, then
     * vibrates. sendIrCode already catches its own exceptions, and this outer catch means the
     * vibration still follows a failed or unsupported send.
     */
    public void sendKeyAndVibrate(int keyIrCode) {
        try {
            sendIrCode(
                keyIrCode
            );
        } catch (Exception e) {
        }

        // The vibration runs regardless of whether a code was sent, failed, or the dialog was
        // shown.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 100 ms one-shot; older releases fall back
            // to the plain 100 ms call.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Dispatches on the clicked view's id. For each transmitting button the id itself is the
     * irCodes key, so each case forwards its own id; numpad_buttton is the one case that changes
     * the layout instead.
     */
    @Override
    public void onClick(View view) {
        // Ids with no matching case do nothing.
        switch (view.getId()) {
            case R.id.b_buttton:
                sendKeyAndVibrate(R.id.b_buttton);
                break;
            case R.id.btn_av:
                sendKeyAndVibrate(R.id.btn_av);
                break;
            case R.id.btn_eight:
                sendKeyAndVibrate(R.id.btn_eight);
                break;
            case R.id.btn_five:
                sendKeyAndVibrate(R.id.btn_five);
                break;
            case R.id.btn_four:
                sendKeyAndVibrate(R.id.btn_four);
                break;
            case R.id.btn_nine:
                sendKeyAndVibrate(R.id.btn_nine);
                break;
            case R.id.btn_one:
                sendKeyAndVibrate(R.id.btn_one);
                break;
            case R.id.btn_seven:
                sendKeyAndVibrate(R.id.btn_seven);
                break;
            case R.id.btn_six:
                sendKeyAndVibrate(R.id.btn_six);
                break;
            case R.id.btn_three:
                sendKeyAndVibrate(R.id.btn_three);
                break;
            case R.id.btn_two:
                sendKeyAndVibrate(R.id.btn_two);
                break;
            case R.id.btn_zero:
                sendKeyAndVibrate(R.id.btn_zero);
                break;
            case R.id.button_down:
                sendKeyAndVibrate(R.id.button_down);
                break;
            case R.id.button_left:
                sendKeyAndVibrate(R.id.button_left);
                break;
            case R.id.button_ok:
                sendKeyAndVibrate(R.id.button_ok);
                break;
            case R.id.button_right:
                sendKeyAndVibrate(R.id.button_right);
                break;
            case R.id.button_up:
                sendKeyAndVibrate(R.id.button_up);
                break;
            case R.id.chanel_down:
                sendKeyAndVibrate(R.id.chanel_down);
                break;
            case R.id.chanel_up:
                sendKeyAndVibrate(R.id.chanel_up);
                break;
            case R.id.chanel_list:
                sendKeyAndVibrate(R.id.chanel_list);
                break;
            case R.id.g_buttton:
                sendKeyAndVibrate(R.id.g_buttton);
                break;
            case R.id.index:
                sendKeyAndVibrate(R.id.index);
                break;
            case R.id.menu:
                sendKeyAndVibrate(R.id.menu);
                break;
            case R.id.mute:
                sendKeyAndVibrate(R.id.mute);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and every ancestor are visible, so a hidden
                // parent sends the toggle to the else branch, which shows the up/down panel.
                if (upDownLayout.isShown()) {

                    // Hidden before the fade-out starts; the visibility calls, not the animations,
                    // decide which panel stays on screen.
                    upDownLayout.setVisibility(View.GONE);
                    // Animation failures are swallowed so the panels still switch.
                    try {
                        upDownLayout.startAnimation(
                            MD_Select_tv_Brands.fadeOutAnimation
                        );
                        // setAnimation only schedules the fade-in, which plays when numpadLayout
                        // is drawn after being made visible below.
                        numpadLayout.setAnimation(
                            MD_Select_tv_Brands.fadeInAnimation
                        );
                    } catch (Exception e) {
                    }
                    // Set after the try, so the numpad appears even if the animation setup threw.
                    numpadLayout.setVisibility(View.VISIBLE);
                }
                else {

                    // Reverse toggle: both visibilities are switched before the animations are
                    // attached, so a failure inside the try still leaves the panels swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(
                            MD_Select_tv_Brands.fadeInAnimation
                        );
                        numpadLayout.setAnimation(
                            MD_Select_tv_Brands.fadeOutAnimation
                        );
                    } catch (Exception e2) {
                    }
                }
                // No code is sent and no vibration happens for this button.
                break;
            case R.id.power:
                sendKeyAndVibrate(R.id.power);
                break;
            case R.id.r_buttton:
                sendKeyAndVibrate(R.id.r_buttton);
                break;
            case R.id.voldown:
                sendKeyAndVibrate(R.id.voldown);
                break;
            case R.id.volup:
                sendKeyAndVibrate(R.id.volup);
                break;
            case R.id.y_buttton:
                sendKeyAndVibrate(R.id.y_buttton);
                break;
        }
    }
}
