/*
 * Shows a TV remote-control screen and sends infrared commands for its buttons. onCreateView
 * inflates the layout once and keeps it in rootView. It then calls setupViews, which applies an
 * optional theme, binds the button views, converts each button's Pronto hex string with
 * buildIrSignal into a comma list of carrier frequency and microsecond durations stored in
 * irCodes, and registers the fragment as the click listener. A click reaches onClick, which either
 * calls pressKey or, for the numpad button, swaps the arrow pad and number pad; pressKey sends
 * through sendIrCommand and then vibrates. The IR emitter is created right after setupViews, so it
 * exists before any click can arrive.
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
 * Acts as its own click listener for every bound button, so all button handling passes through the
 * single switch on view ids in onClick.
 */
public class RemoteControlFragment29 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and then reused: onCreateView skips inflation and setup while this is
     * non-null, so setupViews runs at most once per fragment instance even if the view is
     * requested again.
     */
    View rootView;
    /**
     * Reassigned from getContext() on every onCreateView call. It is used for preferences, the
     * files directory, toasts and the vibrator service.
     */
    Context context;
    /**
     * Created in onCreateView after setupViews has finished. sendIrCommand asks it whether emitter
     * hardware exists before it parses or transmits anything.
     */
    IrEmitter irTransmitter;
    /**
     * Maps a button's view id to the string built by buildIrSignal, a carrier frequency followed
     * by durations, each with a trailing comma. It is filled once in setupViews and only read
     * afterwards, by sendIrCommand.
     */
    SparseArray irCodes;
    /**
     * Built in setupViews from the hosting activity and shown by sendIrCommand whenever the device
     * reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;
    /**
     * These two layouts trade visibility each time the numpad button is clicked; exactly one of
     * them is expected on screen at a time.
     */
    RelativeLayout buttonsLayoutUpDown, numbersLayout;
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelListButton,
            indexButton, btnOne, btnTwo, btnThree,
            btnFour, btnFive, btnSix, btnSeven,
            btnEight, btnNine, btnZero, buttonUp, buttonLeft, buttonRight,
            buttonDown, buttonOk, menuButton, redButton, greenButton, numpadButton, yellowButton, blueButton;
    /**
     * Container hidden during setup and not touched again in this class.
     */
    LinearLayout topLayout;

    /**
     * Must run after rootView has been inflated and context assigned, because applyTheme and every
     * findViewById below read those fields.
     */
    private void setupViews() {

        // Theming runs only when the stored folder preference differs from the default marker. The
        // value is read fresh from AppPrefs rather than cached, so a changed preference applies
        // the next time the view is built.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // The dialog needs the activity, so this relies on the fragment already being attached
        // when onCreateView calls setupViews.
        unsupportedNotifier = new ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // findViewById returns null for an id that is not in the inflated layout, and the
        // setOnClickListener calls further down would then throw, so every id bound here must
        // exist in activity_haier_1.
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
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
        buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
        buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
        buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);
        menuButton = (ImageView) rootView.findViewById(R.id.menu);

        // The colour buttons and the numpad button share one naming pattern; their ids must match
        // the names applyTheme uses for their backgrounds.
        redButton = (ImageView) rootView.findViewById(R.id.r_buttton);
        greenButton = (ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
        yellowButton = (ImageView) rootView.findViewById(R.id.y_buttton);
        blueButton = (ImageView) rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden as soon as the views are bound, before any click handling is
        // registered.
        topLayout.setVisibility(View.GONE);

        // Each Pronto string is converted once here, so a click only has to split the stored text
        // and parse integers. Keys are the same view ids that onClick passes to pressKey. The
        // numpad button has no entry because it only toggles layouts and never sends.
        irCodes = new SparseArray<>();
        // voldown
        irCodes.put(R.id.voldown,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // volUp
        irCodes.put(R.id.volup,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // channel_up
        irCodes.put(R.id.chanel_up,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        // channel_down
        irCodes.put(R.id.chanel_down,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // mute
        irCodes.put(R.id.mute,buildIrSignal("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AB 00AB 0015 0015 0015 0E68"));
        // btn_av
        irCodes.put(R.id.btn_av,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // chanel_list
        irCodes.put(R.id.chanel_list,buildIrSignal("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        // index
        irCodes.put(R.id.index,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_one
        irCodes.put(R.id.btn_one,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_two
        irCodes.put(R.id.btn_two,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_three
        irCodes.put(R.id.btn_three,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_four
        irCodes.put(R.id.btn_four,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        // btn_five
        irCodes.put(R.id.btn_five,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        // btn_six
        irCodes.put(R.id.btn_six,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        // btn_seven
        irCodes.put(R.id.btn_seven,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_eight
        irCodes.put(R.id.btn_eight,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // btn_nine
        irCodes.put(R.id.btn_nine,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E69"));
        // btn_zero
        irCodes.put(R.id.btn_zero,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // power
        irCodes.put(R.id.power,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E69"));
        // menu
        irCodes.put(R.id.menu,buildIrSignal("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0371"));
        // r_buttton
        irCodes.put(R.id.r_buttton,buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        // g_buttton
        irCodes.put(R.id.g_buttton,buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        // y_buttton
        irCodes.put(R.id.y_buttton,buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        // b_buttton
        irCodes.put(R.id.b_buttton,buildIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        // button_up
        irCodes.put(R.id.button_up,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0753 00AA 00AA 0015 0015 0015 0E68"));
        // button_left
        irCodes.put(R.id.button_left,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // button_right
        irCodes.put(R.id.button_right,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // button_down
        irCodes.put(R.id.button_down,buildIrSignal("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0752 00AA 00AA 0015 0015 0015 0E68"));
        // button_ok
        irCodes.put(R.id.button_ok,buildIrSignal("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // Every bound ImageView, including the numpad button, is routed to this fragment's
        // onClick, so adding a button means binding it here and adding a case there.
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
     * Sends the pattern stored under a view id. Element 0 is the carrier in Hz and the rest are
     * durations in microseconds. For example, "38028,552,1656," is sent as carrier 38028 with
     * pattern {552, 1656}.
     */
    private void sendIrCommand(int resId) {
        // Both exception handlers below show the same generic toast, so a click never surfaces an
        // exception to pressKey.
        try {
            // With no emitter nothing is parsed or sent; the user gets the unsupported dialog
            // instead.
            if(irTransmitter.hasIrEmitter()) {
                // Splitting on commas drops the trailing empty string left by buildIrSignal's
                // final comma, so parts holds exactly the carrier followed by the durations. For
                // example "37683,557," splits into two parts, not three.
                String[] parts = String.valueOf(irCodes.get(resId)).split(",");
                // The pattern is one element shorter than parts because element 0 is the carrier;
                // a stored string with a single number gives an empty pattern.
                int[] pats = new int[parts.length-1];
                for(int i = 0; i < pats.length; i++) {
                    // The offset of one skips the carrier, so pats[0] takes parts[1], the first
                    // duration.
                    pats[i] = Integer.parseInt(parts[i + 1]);
                }
                // The carrier is parsed from element 0 here and passed apart from the timing
                // array. A non-numeric element, such as an unconverted Pronto string whose words
                // are separated by spaces, throws NumberFormatException and lands in the generic
                // handler.
                irTransmitter.transmit(Integer.parseInt(parts[0]), pats);
            } else {
                // Logs before showing the dialog, so the log records the unsupported case even if
                // the dialog cannot be shown.
                Log.e("LOG", "not supported options");
                unsupportedNotifier.show();

            }
        }catch (NullPointerException np){
            // Reached when a field used here is still null, for example the transmitter before
            // onCreateView has created it.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }catch (Exception e){
            // Catches everything else from parsing and transmitting, including number-format
            // failures from a malformed stored string.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs thirty image names with views, loads each name's PNG from the theme folder under the
     * app's files directory into its view, then sets padding according to which group the name
     * belongs to.
     */
    private void applyTheme() {

        // Each name must match a PNG file name in the theme folder; the view is the target that
        // Glide loads into and that receives the padding.
        List<MD_ThemeModelObject> directories = new ArrayList<>();
        directories.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        directories.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        directories.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        directories.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        directories.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        directories.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        directories.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        directories.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        directories.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        directories.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        directories.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        directories.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        directories.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        directories.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        directories.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        directories.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        directories.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        directories.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        directories.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        directories.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        directories.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        directories.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        directories.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        directories.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        directories.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        directories.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        directories.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        directories.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        directories.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        directories.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        // Every entry is handled the same way, so the path, listing and padding rules below apply
        // to all thirty views in list order.
        for (MD_ThemeModelObject md_themeModelObject : directories) {

            // For a folder preference of "blue" and the entry "power", the path is filesDir +
            // "/blue/power.png". The "/" default only matters when the preference is absent, and
            // in that case setupViews never calls this method.
            String themPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";
            // The folder is listed once per entry and only its file names are logged; the listing
            // does not affect what is loaded. listFiles returns null for a missing or unreadable
            // folder, which the check below skips.
            File[] todayDirs = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (todayDirs != null) {
                for (File todayDir : todayDirs) {
                    Log.d("files",todayDir.getName());
                }
            }
            // Glide.with(this) ties the load to this fragment's lifecycle, and the file is loaded
            // asynchronously, so the image may appear after this method returns.
            Glide.with(this).load(themPath).into(md_themeModelObject.getImage());

            // The three names theme_bg_iv, ch_updown_background and vol_updown_back keep whatever
            // padding the layout gives them; every other entry gets one of the two paddings below.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {

                // The four arrow views get the larger _20sdp inset on all four sides.
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                    // getDimension returns pixels as a float, and the cast truncates it; the same
                    // value is used for left, top, right and bottom.
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {
                    // Every other padded entry, including dpad_background, button_ok, the digits
                    // and the colour buttons, gets the smaller _7sdp inset.
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }

            }
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is refreshed before the null check, so it is current even when the cached
        // rootView is returned without rebuilding.
        context = getContext();
        // Inflation, setup and emitter creation happen only on the first call; later calls return
        // the same view, with the same listeners and irCodes.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irTransmitter is assigned. That is fine because setupViews only builds
            // data and listeners, and the transmitter is first needed when a click arrives.
            setupViews();

            // Created once per inflated view, alongside irCodes, so both live as long as the
            // cached rootView.
            irTransmitter = IrEmitter.create(context);

            // The emitter query and carrier ranges are read inside a try with an empty catch, so
            // any exception from the IR service leaves view creation unaffected.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        // The same rootView object is returned on every call after the first.
        return rootView;
    }

    /**
     * Converts a Pronto hex string into "carrier,duration,duration,...," with a trailing comma. If
     * anything fails, such as fewer than four words or a word that is not hex, the original string
     * is returned unchanged, and sendIrCommand's later parse of it fails into the error toast.
     */
    protected String buildIrSignal(String pronto) {
        // Holds the input as the fallback result until the conversion completes.
        String temp = pronto;
        try {
            // A mutable copy is needed because words are removed from the front and then replaced
            // in place by index.
            List<String> list = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
            list.remove(0); // remove '0000' header
            // The second word sets the carrier period, which is used both to scale every duration
            // and to derive the frequency.
            int carrierFreqMultiplier = Integer.parseInt(list.remove(0), 16);
            // skip the two burst pair counts
            list.remove(0);
            // Both counts are discarded, so every word after them, in every burst sequence,
            // becomes a duration regardless of what the counts say.
            list.remove(0);
            for (int i = 0; i < list.size(); i++) {
                // Every remaining word is a count of carrier cycles. Each one is multiplied by the
                // carrier period, carrierFreqMultiplier * 0.241246 µs, and truncated, so with
                // "006D" "0015" = 21 becomes 552 and "003F" = 63 becomes 1656.
                int a = Integer.parseInt(list.get(i), 16);
                // a * carrierFreqMultiplier is evaluated in int before the double multiply. For
                // example the last word "0E68" with "006D" gives 3688 * 109 = 401992, times
                // 0.241246 is about 96978.96, truncated to 96978.
                a = (int) (a * carrierFreqMultiplier * 0.241246); // scale carrier cycles to microseconds
                list.set(i, Integer.toString(a));
            }
            // The frequency is the inverse of the same period: 1000000 / (109 * 0.241246) =
            // 1000000 / 26.295814 ≈ 38028.9, truncated to 38028; with "006E" it is 37683. A
            // multiplier of 0 makes the double division infinite, and the cast then yields
            // Integer.MAX_VALUE.
            int deltaFreq = (int) (1000000.0 / (carrierFreqMultiplier * 0.241246));

            // add frequency
            list.add(0, Integer.toString(deltaFreq));
            // convert to comma separated string
            temp = "";
            // Every element, the last one included, is followed by a comma; sendIrCommand's split
            // depends on trailing empty pieces being dropped.
            for (String s : list) {
                temp += s + ",";
            }
        } catch (Exception e) {
        }
        // Returns the converted list when every step succeeded, otherwise the untouched input.
        return temp;
    }

    /**
     * Sends the command for the given id and then vibrates for 100 ms whether or not the send
     * worked. sendIrCommand reports its own failures, and anything it still throws is swallowed
     * here so the vibration always runs.
     */
    public void pressKey(int resId) {

        try {
            sendIrCommand(resId);
        } catch (Exception e) {
        }

        Vibrator vibrator;
        // context comes from the last onCreateView, so this assumes a click can only arrive after
        // the view has been created.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26 (O), so older devices use the plain millisecond
        // overload with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }

    }

    @Override
    public void onClick(View v) {
        // Each IR case passes the clicked id straight to pressKey, so the id is also the irCodes
        // key. A new button needs an irCodes entry, a listener and a case here; ids without a case
        // do nothing.
        switch (v.getId()) {

            case R.id.power:
                pressKey(R.id.power);
                break;

            case R.id.voldown:
                pressKey(R.id.voldown);
                break;

            case R.id.volup:
                pressKey(R.id.volup);
                break;

            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;

            case R.id.mute:
                pressKey(R.id.mute);
                break;

            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;

            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;

            case R.id.index:
                pressKey(R.id.index);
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

            case R.id.numpad_buttton:
                // isShown is true only when this layout and all its ancestors are visible, so this
                // branch runs while the arrow pad is on screen.
                if (buttonsLayoutUpDown.isShown()) {
                    // The arrow pad is hidden before its fade-out starts, and the number pad is
                    // made visible after its fade-in is set.
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try {
                        // The animations come from static fields on MD_Select_tv_Brands. The try
                        // makes sure a failure while starting them cannot stop the visibility
                        // switch.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }

                    // Shown after the animation setup, so the number pad appears even if the
                    // animation calls failed.
                    numbersLayout.setVisibility(View.VISIBLE);


                } else {

                    // Opposite case: the arrow pad comes back and the number pad is hidden, with
                    // the fade-in and fade-out roles swapped.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    // As in the other branch, animation failures are ignored because the
                    // visibility has already been set above.
                    try {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }

                }
                // The numpad button never calls pressKey, so it neither transmits nor vibrates.
                break;

            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }
    }
}
