/*
 * Turns taps on an infrared TV remote layout into IR transmissions, with a vibration pulse for
 * each key press. onCreateView inflates the layout once and keeps it. It then calls initViews,
 * which looks up the buttons, optionally skins them from a theme folder through applyTheme, and
 * fills a map from view id to a comma-separated timing string built by buildIrTimings. onClick
 * routes each key id to onRemoteKey, which calls sendIrCommand to split the stored string into a
 * first number and a pattern for the emitter. The numpad key sends nothing and instead swaps
 * between the direction pad and the number pad.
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
 * Keeps view references and the id-to-code map as fields because they are filled once in initViews
 * and read later from click callbacks; the fragment itself is the click listener for every button.
 */
public class IrRemoteFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of onCreateView, before initViews runs, since initViews
     * and applyTheme read preferences and files through it.
     */
    Context context;
    View rootView;
    /**
     * Created in onCreateView after initViews, so it is only used from click handling and never
     * during view setup.
     */
    IrEmitter irHelper;
    /**
     * Shown by sendIrCommand when the device reports no IR emitter.
     */
    ExitDialog errorHandler;
    /**
     * Raw SparseArray keyed by button view id; each value is the String returned by
     * buildIrTimings, such as "41451,260,520," with its trailing comma.
     */
    SparseArray irCodes;
    LinearLayout topLayout;


    /**
     * Each of these is bound in initViews and has this fragment as its click listener; all but
     * numpadButton have an entry in irCodes.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton,
            muteButton, btnZero, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight,
            btnNine, avButton, channelListButton, indexButton, buttonUp, buttonLeft, buttonRight, buttonDown,
            buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * The two panels the numpad key toggles between: the direction pad and the digit keys.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;


    /**
     * Must run after rootView is inflated and context is set, because every findViewById and
     * preference read here depends on them. Order inside: theme check, view lookup, code table,
     * listeners, theme check again.
     */
    private void initViews() {

        // Built from the host activity.
        errorHandler = new ExitDialog(getActivity());

        // The preference holds the name of a theme folder under the app's files directory; the
        // value "default" skips applyTheme and keeps the layout's own images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // These lookups are cast to the field types on assignment, so each id must refer to an
        // ImageView in activity_haier_1, or a ClassCastException is thrown.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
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
        // topLayout is looked up only to be hidden below.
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


        // GONE hides the top bar and also frees the space it took in the layout.
        topLayout.setVisibility(View.GONE);
        // Values are Strings produced by buildIrTimings; every key except numpad_buttton gets an
        // entry here.
        irCodes = new SparseArray();
        // Each string is converted once here, at view setup, so a press only splits and parses the
        // stored result. All codes in this first group share the same first four words, so
        // buildIrTimings gives them the same leading header value.
        irCodes.put(R.id.voldown, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.volup, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.chanel_up, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.chanel_down, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.mute, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_av, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        irCodes.put(R.id.chanel_list, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_one, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_two, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_three, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_four, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_five, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_six, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_seven, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_eight, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_nine, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.btn_zero, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.power, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0712"));
        irCodes.put(R.id.menu, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0712"));


        // The color keys use a different second word than the group above, so the header value
        // buildIrTimings puts first differs for them; their third and fourth words are dropped
        // like every other code's.
        irCodes.put(R.id.r_buttton, buildIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // The direction pad and OK codes below use the same header words as the first group.
        irCodes.put(R.id.button_up, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_left, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_right, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.button_down, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.button_ok, buildIrTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));


        // Registering this fragment for each view sends every tap to onClick, which switches on
        // the view id.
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
        // numpadButton is registered like the others, but onClick handles it by toggling panels
        // rather than transmitting.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);


        // Same folder check as at the start; applyTheme finds its own views by id, so it does not
        // depend on the fields bound above.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

    }

    /**
     * Looks up the stored string for viewId, splits it on commas and sends the first number
     * separately from the rest. For "41451,260,520," split drops the trailing empty piece, giving
     * ["41451","260","520"], so transmit gets 41451 and the pattern {260, 520}.
     */
    private void sendIrCommand(int viewId) {
        try {
            if (irHelper.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", whose parse below
                // throws NumberFormatException and ends in the toast instead of a transmit.
                String irData = String.valueOf(irCodes.get(viewId));
                String[] array = irData.split(",");
                // The pattern is one shorter than the split array because element 0 is not part of
                // it; a string with no commas, such as buildIrTimings' unchanged input after a
                // parse error, gives an empty pattern and fails when element 0 is parsed.
                int[] pattern = new int[array.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(array[i + 1]);
                }
                irHelper.transmit(Integer.parseInt(array[0]), pattern);
            } else {
                // When no emitter is present nothing is transmitted; the dialog is shown and
                // onRemoteKey still vibrates afterwards.
                Log.e("LOG", "not supported options");
                errorHandler.show();
            }

        } catch (NullPointerException e) {
            // Both catch blocks show the same message, so any failure during lookup, parsing or
            // transmission is reported the same way and does not propagate to onRemoteKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs each image file name with the view it skins, then loads filesDir/folder/name.png into
     * each view with Glide. Uses this fragment as the Glide host and reads context, so it needs
     * the fragment attached and rootView inflated.
     */
    private void applyTheme() {

        // Names here must match PNG file names in the theme folder; each view's image is found
        // only by its name.
        ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();

        // Several entries point at a separate view whose id ends in _bg instead of the clickable
        // view of the same name, while the d-pad and digit entries point at the clickable views
        // themselves.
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
        // This entry is excluded from padding in the loop below, together with
        // ch_updown_background and vol_updown_back.
        themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // Each pass loads one image and then sets padding according to the entry's name.
        for (MD_ThemeModelObject object : themeModelObjects) {


            // Example: with folder preference "dark", the entry "power" resolves to filesDir +
            // "/dark/power.png".
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";

            // Lists the same theme folder only to log each file name; File.listFiles returns null
            // when the path is not a readable directory, which the ternary below turns into an
            // empty loop.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = directory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }

            // Glide loads the file off the main thread and sets it into the view when ready, so
            // the image can appear after this method returns.
            Glide.with(this).load(path).into(object.getImage());

            // The three background entries keep their layout padding; every other themed image
            // gets equal padding on all four sides.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                // The four d-pad arrows get the larger _20sdp inset on each side; getDimension
                // returns pixels as a float, which the int cast truncates.
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    // All other themed keys, including OK and the digits, get _7sdp on each side.
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }


        }


    }

    /**
     * Keeps the inflated view in rootView and returns it on later calls, so initViews, the code
     * table and listener setup run only for the first inflation of this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refreshed on every call, before the null check, so it points at the current activity
        // even when the cached view is reused.
        context = getActivity();

        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Called before irHelper exists; nothing in initViews transmits, so the emitter only
            // has to exist by the time clicks arrive.
            initViews();

            // The emitter wrapper that sendIrCommand checks and transmits through.
            irHelper = IrEmitter.create(context);

            try {
                irHelper.hasIrEmitter();
            } catch (Exception e) {
            }
            try {
                if (irHelper.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }

            } catch (Exception e) {
            }
        }


        // The same view instance is returned on every call once created.
        return rootView;
    }

    /**
     * Converts a space-separated hex timing string into "header,t1,t2,...," where every timing
     * word is multiplied by 26 and the header is 1000000 / (frequency word × 0.241246), truncated.
     * Example: "0000 0064 0000 0001 000A 0014" drops the first word, reads 0x64 = 100 as
     * frequency, drops the next two, turns 0x0A and 0x14 into 260 and 520, and puts 41451 first,
     * giving "41451,260,520,".
     */
    protected String buildIrTimings(String originalTimings) {
        // On a parse error the input is returned unchanged.
        String irCode = originalTimings;

        try {
            // The ArrayList wrapper is needed because Arrays.asList is fixed-size, and the remove
            // and add calls below would throw on it.
            List<String> timings = new ArrayList<String>(Arrays.asList(originalTimings.split(" ")));
            // The first word is discarded by position; input with fewer than four words throws
            // here or just below, and the original string is returned.
            timings.remove(0);

            //This is the IR frequency.
            int frequency = Integer.parseInt(timings.remove(0), 16);

            // These two words are removed without being read, so they have no effect on the
            // output.
            timings.remove(0);
            timings.remove(0);


            // Index 0 is now the first timing word, since the four header words are gone; each
            // entry is replaced in place by its product.
            for (int i = 0; i < timings.size(); i++) {
                int value = Integer.parseInt(timings.get(i), 16);

                //Convert from pronto timing to actual timing.
                value = value * 26;

                // Stored back as decimal text, so no hex remains in the result.
                timings.set(i, Integer.toString(value));
            }

            // The product frequency * 0.241246 is a double and the quotient is truncated toward
            // zero by the cast; a frequency word of 0 gives Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            int headerCode = (int) (1000000.0 / (frequency * 0.241246));
            // Inserted at index 0 so that sendIrCommand finds it as the first comma-separated
            // value.
            timings.add(0, "" + Integer.toString(headerCode));

            // Cleared only after all parsing has succeeded, so a failure above still returns the
            // input as it was.
            irCode = "";
            // Every value, including the last, is followed by a comma; String.split in
            // sendIrCommand drops the trailing empty piece.
            for (String t : timings) {
                irCode += t + ",";
            }
        } catch (Exception e) {

        }
        return irCode;
    }

    /**
     * Entry point for a key press: attempts the transmit, then always vibrates for 100 ms, whether
     * or not an emitter was found or sending failed.
     */
    public void onRemoteKey(int viewId) {
        try {
            // sendIrCommand catches its own exceptions; this outer catch keeps any that escape
            // from skipping the vibration below.
            sendIrCommand(viewId);
        } catch (Exception e) {
        }
        // The Vibrator is fetched on each press from the context set in onCreateView.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older releases use the duration-only call with
        // the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Passes each key's view id unchanged to onRemoteKey, which picks the IR code from irCodes;
     * the numpad case is the only one that changes the layout instead.
     */
    @Override
    public void onClick(View v) {
        // A switch on R.id values needs them to be compile-time constants, as they are in an
        // application module.
        switch (v.getId()) {

            case R.id.voldown:
                onRemoteKey(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteKey(R.id.volup);
                break;
            case R.id.chanel_up:
                onRemoteKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteKey(R.id.chanel_down);
                break;
            case R.id.mute:
                onRemoteKey(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteKey(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onRemoteKey(R.id.chanel_list);
                break;
            case R.id.index:
                onRemoteKey(R.id.index);
                break;
            case R.id.btn_zero:
                onRemoteKey(R.id.btn_zero);
                break;
            case R.id.btn_one:
                onRemoteKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteKey(R.id.btn_nine);
                break;
            case R.id.power:
                onRemoteKey(R.id.power);
                break;
            case R.id.button_up:
                onRemoteKey(R.id.button_up);
                break;
            case R.id.button_left:
                onRemoteKey(R.id.button_left);
                break;
            case R.id.button_right:
                onRemoteKey(R.id.button_right);
                break;
            case R.id.button_down:
                onRemoteKey(R.id.button_down);
                break;
            case R.id.button_ok:
                onRemoteKey(R.id.button_ok);
                break;
            case R.id.menu:
                onRemoteKey(R.id.menu);
                break;
            case R.id.r_buttton:
                onRemoteKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onRemoteKey(R.id.g_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible, so the
                // branch follows what is actually on screen.
                if (buttonsLayoutUpDown.isShown()) {


                    // Hides the direction pad and shows the digits; both visibilities are set so
                    // that exactly one panel is visible after each press.
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try {
                        // The animations come from static fields of MD_Select_tv_Brands; any
                        // exception while starting them is swallowed so the visibility change
                        // still completes.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }

                    // Set after the animation calls, so the digits become visible even if
                    // animation setup threw.
                    numbersLayout.setVisibility(View.VISIBLE);


                } else {

                    // Reverse case: the direction pad comes back and the digits are hidden, with
                    // fade-in and fade-out swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try {

                        // startAnimation plays at once on the panel being shown, while
                        // setAnimation only attaches the fade to the hidden one.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.y_buttton:
                onRemoteKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onRemoteKey(R.id.b_buttton);
                break;


        }
    }
}
