/*
 * Shows a fixed TV remote layout whose buttons send infrared patterns through the device's IR
 * emitter. onCreateView inflates the layout once and runs initViews, which may apply a file-based
 * theme, binds the button views, builds the id-to-pattern table and registers this fragment as the
 * click listener for each bound button; only then is the IrEmitter created. A click goes from
 * onClick to pressKey, which calls transmitKey to look the pattern up by view id, split it into a
 * carrier frequency and a duration array, and send it, then vibrates briefly. buildIrPattern
 * converts each pattern once, at setup, from space-separated hex words into a comma-separated
 * decimal string. The numpad button sends nothing and instead swaps the direction-pad and
 * number-pad layouts.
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

public class IrRemoteFragment25 extends Fragment implements View.OnClickListener {

    /**
     * Inflated view, kept across calls to onCreateView; because it is only inflated while null,
     * initViews and the emitter setup run once per fragment instance even if the view is requested
     * again.
     */
    View rootView;
    /**
     * Set at the start of every onCreateView; initViews, applyTheme, transmitKey and pressKey all
     * read it, so none of them can run before onCreateView.
     */
    Context context;
    /**
     * Hidden unconditionally in initViews and not touched again in this class.
     */
    LinearLayout topLayout;

    /**
     * The upDownLayout and numbersLayout pair is toggled by the numpad button in onClick; each
     * toggle sets one to VISIBLE and the other to GONE.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Raw SparseArray keyed by view id; each value is the string produced by buildIrPattern, for
     * example "41451,416,832,". Because it is untyped, transmitKey reads values through
     * String.valueOf instead of a cast.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after initViews returns; transmitKey dereferences it, and a
     * NullPointerException from a missing emitter object is caught there and turned into the
     * generic toast.
     */
    IrEmitter irTransmitter;
    /**
     * Shown by transmitKey when the device reports no IR emitter.
     */
    ExitDialog unsupportedNotifier;
    /**
     * Requires rootView to be inflated and context to be set, which onCreateView does before
     * calling this; it must run once, since it rebuilds the code table and re-registers every
     * listener.
     */
    private void initViews() {
        unsupportedNotifier = new ExitDialog(getActivity());
        // A stored theme folder other than "default" triggers applyTheme before the views are
        // bound, so themed images and padding are in place before any click can arrive.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();
        this.powerButton = rootView.findViewById(R.id.power);
        this.volDownButton = rootView.findViewById(R.id.voldown);
        this.volUpButton = rootView.findViewById(R.id.volup);
        this.chanelUpButton = rootView.findViewById(R.id.chanel_up);
        this.chanelDownButton = rootView.findViewById(R.id.chanel_down);
        this.muteButton = rootView.findViewById(R.id.mute);
        this.btnAv = rootView.findViewById(R.id.btn_av);
        this.chanelListButton = rootView.findViewById(R.id.chanel_list);
        this.indexButton = rootView.findViewById(R.id.index);
        this.btnOne = rootView.findViewById(R.id.btn_one);
        this.btnTwo = rootView.findViewById(R.id.btn_two);
        this.btnThree = rootView.findViewById(R.id.btn_three);
        this.btnFour = rootView.findViewById(R.id.btn_four);
        this.btnFive = rootView.findViewById(R.id.btn_five);
        this.btnSix = rootView.findViewById(R.id.btn_six);
        this.btnSeven = rootView.findViewById(R.id.btn_seven);
        this.btnEight = rootView.findViewById(R.id.btn_eight);
        this.btnNine = rootView.findViewById(R.id.btn_nine);
        this.btnZero = rootView.findViewById(R.id.btn_zero);
        // The casts assume the layout declares these ids with these container types; a different
        // type would throw ClassCastException here and abort view creation.
        topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        this.buttonUp = rootView.findViewById(R.id.button_up);
        this.buttonLeft = rootView.findViewById(R.id.button_left);
        this.buttonRight = rootView.findViewById(R.id.button_right);
        this.buttonDown = rootView.findViewById(R.id.button_down);
        this.buttonOk = rootView.findViewById(R.id.button_ok);
        this.menuButton = rootView.findViewById(R.id.menu);
        this.rButton = rootView.findViewById(R.id.r_buttton);
        this.gButton = rootView.findViewById(R.id.g_buttton);
        this.numpadButton = rootView.findViewById(R.id.numpad_buttton);
        this.yButton = rootView.findViewById(R.id.y_buttton);
        this.bButton = rootView.findViewById(R.id.b_buttton);
        // Hidden at setup and never shown again by this fragment.
        topLayout.setVisibility(View.GONE);
        // Rebuilt from scratch on each initViews call; each literal goes through buildIrPattern
        // here, so the hex-to-decimal conversion happens once instead of on every key press.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        // An empty literal comes back from buildIrPattern as an empty string, because the second
        // remove(0) on a one-element list throws and the catch keeps the input. transmitKey then
        // fails parsing the empty frequency and shows the generic toast, so these three buttons
        // vibrate but send nothing.
        irCodes.put(R.id.btn_av, buildIrPattern(""));
        irCodes.put(R.id.chanel_list, buildIrPattern(""));
        irCodes.put(R.id.index, buildIrPattern(""));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.power, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 064D 015B 0057 0016 0E6C"));

        // Every button shares this fragment as its listener and is told apart by view id in
        // onClick; numpadButton is registered too but has no entry in irCodes, because onClick
        // never passes its id to pressKey.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chanelListButton.setOnClickListener(this);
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
     * Takes a view id, splits its stored string on commas, and treats the first field as the
     * carrier frequency and the rest as the pattern. For "41451,416,832," String.split drops the
     * trailing empty field, giving ["41451","416","832"], so frequency 41451 and array [416, 832].
     */
    private void transmitKey(int i) {
        try {
            // The emitter check comes first so a device without IR hardware gets the notifier
            // dialog instead of a parse or transmit attempt.
            if (irTransmitter.hasIrEmitter()) {
                // An id missing from irCodes yields null, which String.valueOf turns into the text
                // "null"; parsing that throws NumberFormatException, handled by the second catch.
                String[] strArr = String.valueOf(irCodes.get(i)).split(",");
                // One slot fewer than the split fields because index 0 is the frequency and is
                // passed separately; a single-field string gives an empty pattern array.
                int[] iArr = new int[(strArr.length - 1)];
                for (int i2 = 0; i2 < iArr.length; i2++) {
                    iArr[i2] = Integer.parseInt(strArr[i2 + 1]);
                }
                // The return skips the unsupported-device branch once a transmission has been
                // issued.
                irTransmitter.transmit(Integer.parseInt(strArr[0]), iArr);
                return;
            }
            // Reached only when hasIrEmitter reports false; the dialog tells the user and no
            // pattern is parsed.
            Log.e("LOG", "not supported options");
            unsupportedNotifier.show();
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The button fields are filled by initViews from rootView and given this fragment as click
     * listener; each one's id is also its key in irCodes, except numpadButton.
     */
    ImageView powerButton;

    ImageView volDownButton;

    ImageView volUpButton;

    ImageView chanelUpButton;

    ImageView chanelDownButton;

    ImageView muteButton;

    ImageView btnAv;

    ImageView chanelListButton;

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

    ImageView btnZero;

    ImageView buttonUp;

    ImageView buttonLeft;

    ImageView buttonRight;

    ImageView buttonDown;

    ImageView buttonOk;

    ImageView menuButton;

    ImageView rButton;

    ImageView gButton;

    ImageView numpadButton;

    ImageView yButton;

    ImageView bButton;

    /**
     * Pairs each theme image name with the view that should show it, then loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide. Several pairs target a separate *_bg view
     * behind a button, while others such as the digits and the direction arrows load straight into
     * the clickable button view.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> themeModelObjArrayList = new ArrayList();
        MD_ThemeModelObject themeModelObj = new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg));
        themeModelObjArrayList.add(themeModelObj);
        themeModelObj = new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg));
        themeModelObjArrayList.add(themeModelObj);
        // theme_bg_iv is the whole-screen background and, like the two rocker backgrounds, is
        // excluded from the padding step below.
        themeModelObj = new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv));
        themeModelObjArrayList.add(themeModelObj);
        // Each entry is handled on its own, so a missing image for one name does not stop the
        // others from loading.
        for (MD_ThemeModelObject themeModelObject : themeModelObjArrayList) {
            // The folder comes from AppPrefs on every iteration; this method's fallback "/"
            // differs from the "default" value that initViews checks, and it only matters if the
            // preference changes between the two reads.
            String imgUrl = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";
            // The folder is listed again on each pass only to log file names; the array affects
            // nothing else in this method.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            // listFiles() returns null when the theme folder is missing
            if (files != null) {
                for (File f2 : files) {
                    Log.d("files", f2.getName());
                }
            }
            // Glide loads asynchronously and tied to this fragment's lifecycle, so the image can
            // appear after this method returns.
            Glide.with(this).load(imgUrl).into(themeModelObject.getImage());
            // Background images keep their layout padding; every other themed view gets inset so
            // the loaded image sits inside its touch area.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                // The four arrow views get the larger _20sdp inset, while all other buttons use
                // _7sdp; getDimension returns pixels as a float, so the cast truncates.
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Can be called again for the same fragment instance, for example when it returns from the
     * back stack; the cached rootView is then handed back without rebinding.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Refreshed before the null check so later code uses the current host context even when
        // the cached view is reused.
        this.context = getContext();
        if (rootView == null) {

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(R.layout.fragment_orange__i_a_d81_h_d, container, false);

            // Must run before the emitter is created only for ordering of setup; clicks are
            // handled later on the main thread, by which point irTransmitter has been assigned.
            initViews();

            irTransmitter = IrEmitter.create(context);
            // Exceptions while querying the emitter are swallowed so the view is still returned;
            // transmitKey checks hasIrEmitter again on each press.
            try {
                irTransmitter.hasIrEmitter();

                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange cfRange : irTransmitter.getCarrierFrequencies()) {
                        ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange = cfRange;
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception er) {

            }

        }
        // Returns the same view object on every call once it has been inflated.
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String buildIrPattern(String str) {
        // Starts as the input so that any parse failure below leaves the caller with the original
        // string.
        String result = str;
        try {
            // Worked example with input "0000 0064 0001 0000 0010 0020": the first word is
            // dropped, 0x64 = 100 becomes irp_unit, the next two words are dropped, and the
            // remaining words 0x10 and 0x20 become durations.
            String[] irParts = str.split(" ");
            List irParts_L = new ArrayList(Arrays.asList(irParts));
            // Four leading words are consumed here, so an input with fewer than four words throws
            // and falls back to returning the input.
            irParts_L.remove(0);
            int irp_unit = Integer.parseInt((String) irParts_L.remove(0), 16);
            irParts_L.remove(0);
            irParts_L.remove(0);
            for (int i = 0; i < irParts_L.size(); i++) {
                // Each remaining hex word is scaled by 26, so in the example 0x10 = 16 gives 416
                // and 0x20 = 32 gives 832; a non-hex word throws and the original string is
                // returned.
                irParts_L.set(i, Integer.toString(Integer.parseInt((String) irParts_L.get(i), 16) * 26));
            }
            // The frequency is computed from irp_unit and inserted at index 0 so transmitKey can
            // read it as the first field; with irp_unit 100, 1.0E6 / (100 * 0.241246) is about
            // 41451.46, truncated to 41451.
            irParts_L.add(0, Integer.toString((int) (1.0E6d / (((double) irp_unit) * 0.241246d))));
            // Cleared only after every word has parsed, so a failure earlier keeps the original
            // input as the result.
            result = "";
            for (Object part : irParts_L) {
                // Every field, the last included, is followed by a comma, giving "41451,416,832,"
                // in the example; String.split in transmitKey ignores the trailing empty field.
                result = result + (String) part + ",";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * transmitKey already catches its own exceptions, so this outer catch is a second guard; the
     * vibration below runs after every press, whether or not anything was transmitted.
     */
    public void pressKey(int i) {
        try {
            transmitKey(i);
        } catch (Exception e) {
        }
        // The 100 ms one-shot vibration needs the vibrator service from context, which
        // onCreateView must already have set.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O); older versions fall back to the
        // duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    /**
     * Every case except numpad_buttton passes the clicked id unchanged to pressKey, which uses it
     * as the irCodes key; ids not listed reach the default branch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            // Swaps the direction-pad and number-pad layouts instead of sending a code, which is
            // why this id has no entry in irCodes.
            case R.id.numpad_buttton:

                // isShown is true only when upDownLayout and all of its ancestors are visible, so
                // a hidden parent sends the toggle to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of another class; the try keeps a
                        // failure here from blocking the visibility change on the next line.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e_anim) {

                    }
                    // Set after the animation attempt, so numbersLayout becomes visible even when
                    // the animation calls throw.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // The visibility is switched before the animations start, so the layouts
                    // change even if the animation calls throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e_anim) {

                    }
                }
                break;
            // The yellow and blue keys go back to the normal path of pressKey.
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            default:
                break;
        }
    }
}
