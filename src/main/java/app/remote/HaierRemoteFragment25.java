/*
 * Shows a TV remote screen, converts hex IR code strings into comma-separated timing lists when
 * the view is created, and sends the matching list through an IR emitter when a key view is
 * tapped. onCreateView inflates the layout once, then bindViews finds the views, optionally
 * restyles them from theme images, fills irCodes keyed by view id and registers the fragment as
 * click listener. onClick routes each key id to pressKey, which calls sendIrCode and then
 * vibrates; sendIrCode splits the stored string back into a first value and a timing array for
 * transmit. The numpad key sends nothing and instead swaps the navigation and number button
 * panels. context and rootView must be set before bindViews runs, and irCodes must be filled
 * before any tap is handled.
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
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener for every remote key view, so all key taps arrive at onClick.
 */
public class HaierRemoteFragment25 extends Fragment implements
        View.OnClickListener {
    /**
     * Activity captured in onCreateView and used for preferences, the files directory, toasts and
     * the vibrator service, so it stays null until the view is first created.
     */
    Context context;
    View rootView;
    /**
     * Created in onCreateView after bindViews; sendIrCode relies on it, and a null value ends in
     * the NullPointerException branch there.
     */
    IrEmitter irHelper;
    /**
     * Raw SparseArray from a key view id to the comma-separated string built by buildIrPattern;
     * sendIrCode reads it back with String.valueOf, so a missing id becomes the text null.
     */
    SparseArray irCodes;
    LinearLayout topLayout;
    /**
     * The numpad key toggles which of this panel and numbersLayout is visible.
     */
    RelativeLayout buttonsLayoutUpDown;
    RelativeLayout numbersLayout;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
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
    ImageView btnAv;
    ImageView chanelListButton;
    ImageView indexButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;
    ImageView numpadButton;
    /**
     * Dialog shown by sendIrCode when the emitter reports no IR hardware.
     */
    ExitDialog irFallback;
    /**
     * Needs rootView inflated and context set, since the theme check, every findViewById and
     * applyTheme read them; onCreateView calls it right after inflating. When the stored theme
     * folder is anything but default, applyTheme restyles the views from image files first.
     */
    private void bindViews()
    {
        if(!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default"))
        {
            applyTheme();
        }
        irFallback=new ExitDialog(getActivity());
        if(!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default"))
        {
            applyTheme();
        }
        // Each lookup casts to the view type declared in the layout; an id missing from
        // activity_haier_1 leaves the field null, and the setOnClickListener call further down
        // then throws.
        powerButton=(ImageView) rootView.findViewById(R.id.power);
        volDownButton=(ImageView) rootView.findViewById(R.id.voldown);
        volUpButton=(ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton=(ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton=(ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton=(ImageView) rootView.findViewById(R.id.mute);
        btnAv=(ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton=(ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton=(ImageView) rootView.findViewById(R.id.index);
        btnOne=(ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo=(ImageView) rootView.findViewById(R.id.btn_two);
        btnThree=(ImageView) rootView.findViewById(R.id.btn_three);
        btnFour=(ImageView) rootView.findViewById(R.id.btn_four);
        btnFive=(ImageView) rootView.findViewById(R.id.btn_five);
        btnSix=(ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven=(ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight=(ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine=(ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero=(ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout=(LinearLayout)rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown=(RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=(RelativeLayout)rootView.findViewById(R.id.md_numbers_layout);
        buttonUp=(ImageView)rootView.findViewById(R.id.button_up);
        buttonLeft=(ImageView)rootView.findViewById(R.id.button_left);
        buttonRight=(ImageView)rootView.findViewById(R.id.button_right);
        buttonDown=(ImageView)rootView.findViewById(R.id.button_down);
        buttonOk=(ImageView)rootView.findViewById(R.id.button_ok);
        menuButton=(ImageView)rootView.findViewById(R.id.menu);
        rButton=(ImageView)rootView.findViewById(R.id.r_buttton);
        gButton=(ImageView)rootView.findViewById(R.id.g_buttton);
        numpadButton=(ImageView)rootView.findViewById(R.id.numpad_buttton);
        yButton=(ImageView)rootView.findViewById(R.id.y_buttton);
        bButton=(ImageView)rootView.findViewById(R.id.b_buttton);


        // The top bar is hidden on this screen regardless of theme.
        topLayout.setVisibility(View.GONE);
        // Every key that transmits gets one entry; the numpad key has none because onClick handles
        // it locally. The strings are converted once here, not on each tap.
        irCodes = new SparseArray();
        // Each entry is keyed by the same view id that onClick passes to pressKey, so changing a
        // layout id means changing it here and in onClick together.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5E"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5E"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 002F 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0003 0001 0055 0015 0E60 0155 0055 0015 0E60"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0003 0000 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0640 0155 0055 0015 0E41"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0003 0001 0011 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0003 0000 0011 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F 0155 0055 0015 0E5F"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0156 0055 0015 0E45"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0030 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57 0155 0055 0015 0E57 0155 0055 0015 0E57 0155 0003 0000 0055 0015 0E57 0155 0055 0015 0E57 0155 0003 0000 0055 0015 0E57 0155 0055 0015 0E57"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0024 0015 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0660 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0E56 0155 0055 0015 0003 0000 0E56"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        // Listeners are attached only after irCodes is filled, so the first tap already finds its
        // entry.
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
        // The numpad key shares the same listener but onClick handles it without touching irCodes.
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
    }

    /**
     * Turns the stored pattern back into numbers: the first comma field becomes the first argument
     * of transmit and the rest become the int timing array. For the string 41451,52,78,
     * String.split drops the trailing empty field, so pairs is [41451, 52, 78], chars is [52, 78]
     * and transmit receives 41451 and that array.
     */
    private void sendIrCode(int id) {
        try {
            // Without an emitter nothing is parsed; the fallback dialog is shown instead.
            if (irHelper.hasIrEmitter()) {
                // An id with no entry yields the text null, so pairs has one element, chars is
                // empty and parseInt of null throws NumberFormatException, which lands in the
                // generic catch below and shows the toast.
                String[] pairs = String.valueOf(irCodes.get(id)).split(",");
                // One shorter than pairs because the first field is not part of the timing array.
                int[] chars = new int[pairs.length - 1];

                for (int i = 0; i < chars.length; i++) {
                    chars[i] = Integer.parseInt(pairs[i + 1]);
                }
                irHelper.transmit(Integer.parseInt(pairs[0]), chars);

            } else {
                Log.e("LOG", "not supported options");
                irFallback.show();
            }
        }
        catch (NullPointerException e)
        {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme image name with the view it restyles, then for every pair loads
     * filesDir/<theme folder>/<name>.png into that view with Glide. Most names match a button view
     * id, but several point at separate _bg views behind the buttons, and theme_bg_iv is the
     * screen background.
     */
    @SuppressWarnings("RedundantCast")
    private void applyTheme()
    {
        ArrayList<MD_ThemeModelObject> mData=new ArrayList<MD_ThemeModelObject>();
        mData.add(new MD_ThemeModelObject("btn_av",(ImageView)rootView.findViewById(R.id.btn_av_bg)));
        mData.add(new MD_ThemeModelObject("power",(ImageView)rootView.findViewById(R.id.power_bg)));
        mData.add(new MD_ThemeModelObject("mute",(ImageView)rootView.findViewById(R.id.mute_bg)));
        mData.add(new MD_ThemeModelObject("ch_updown_background",(ImageView)rootView.findViewById(R.id.ch_updown_background)));
        mData.add(new MD_ThemeModelObject("dpad_background",(ImageView)rootView.findViewById(R.id.dpad_background)));
        mData.add(new MD_ThemeModelObject("button_up",(ImageView)rootView.findViewById(R.id.button_up)));
        mData.add(new MD_ThemeModelObject("button_right",(ImageView)rootView.findViewById(R.id.button_right)));
        mData.add(new MD_ThemeModelObject("button_down",(ImageView)rootView.findViewById(R.id.button_down)));
        mData.add(new MD_ThemeModelObject("button_left",(ImageView)rootView.findViewById(R.id.button_left)));
        mData.add(new MD_ThemeModelObject("button_ok",(ImageView)rootView.findViewById(R.id.button_ok)));
        mData.add(new MD_ThemeModelObject("btn_one",(ImageView)rootView.findViewById(R.id.btn_one)));
        mData.add(new MD_ThemeModelObject("btn_two",(ImageView)rootView.findViewById(R.id.btn_two)));
        mData.add(new MD_ThemeModelObject("btn_three",(ImageView)rootView.findViewById(R.id.btn_three)));
        mData.add(new MD_ThemeModelObject("btn_four",(ImageView)rootView.findViewById(R.id.btn_four)));
        mData.add(new MD_ThemeModelObject("btn_five",(ImageView)rootView.findViewById(R.id.btn_five)));
        mData.add(new MD_ThemeModelObject("btn_six",(ImageView)rootView.findViewById(R.id.btn_six)));
        mData.add(new MD_ThemeModelObject("btn_seven",(ImageView)rootView.findViewById(R.id.btn_seven)));
        mData.add(new MD_ThemeModelObject("btn_eight",(ImageView)rootView.findViewById(R.id.btn_eight)));
        mData.add(new MD_ThemeModelObject("btn_nine",(ImageView)rootView.findViewById(R.id.btn_nine)));
        mData.add(new MD_ThemeModelObject("btn_zero",(ImageView)rootView.findViewById(R.id.btn_zero)));
        mData.add(new MD_ThemeModelObject("vol_updown_back",(ImageView)rootView.findViewById(R.id.vol_updown_back)));
        mData.add(new MD_ThemeModelObject("index",(ImageView)rootView.findViewById(R.id.index_bg)));
        mData.add(new MD_ThemeModelObject("menu",(ImageView)rootView.findViewById(R.id.menu_bg)));
        mData.add(new MD_ThemeModelObject("chanel_list",(ImageView)rootView.findViewById(R.id.chanel_list_bg)));
        mData.add(new MD_ThemeModelObject("r_buttton",(ImageView)rootView.findViewById(R.id.r_buttton_bg)));
        mData.add(new MD_ThemeModelObject("g_buttton",(ImageView)rootView.findViewById(R.id.g_buttton_bg)));
        mData.add(new MD_ThemeModelObject("numpad_buttton",(ImageView)rootView.findViewById(R.id.numpad_buttton_bg)));
        mData.add(new MD_ThemeModelObject("y_buttton",(ImageView)rootView.findViewById(R.id.y_buttton_bg)));
        mData.add(new MD_ThemeModelObject("b_buttton",(ImageView)rootView.findViewById(R.id.b_buttton_bg)));
        mData.add(new MD_ThemeModelObject("theme_bg_iv",(ImageView)rootView.findViewById(R.id.theme_bg_iv)));

        // The preference default here is a slash, unlike default in bindViews; bindViews calls
        // this only when a non-default folder is stored, so the stored value is the one used.
        for (MD_ThemeModelObject obj: mData) {
            String imgPath = context.getFilesDir()+"/"
                    +AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+obj.getName()+".png";

            // Each pass lists the theme folder and logs every file name; listFiles returns null
            // when the folder is missing or unreadable, which the null check covers.
            File[] listFile;
            File root = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            listFile = root.listFiles();
            if (listFile != null) for (File file : listFile)
            {
                Log.d("files",file.getName());
            }

            // Glide performs the load asynchronously, so this loop does not wait for each image.
            Glide.with(this).load(imgPath).into(obj.getImage());
            // The three background images get no padding; the four arrow keys get _20sdp on all
            // sides and every other view _7sdp, so the themed icon sits inset inside its button.
            if (!obj.getName().equals("theme_bg_iv")&&!obj.getName().equals("ch_updown_background")&&!obj.getName().equals("vol_updown_back"))
            {
                if (obj.getName().equals("button_up")||obj.getName().equals("button_right")||obj.getName().equals("button_down")||obj.getName().equals("button_left"))
                {
                    // getDimension returns pixels as a float; the int cast drops the fraction.
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp));
                }
                else
                {
                    obj.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp),(int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and binds only while rootView is still null; later calls reuse the same view tree,
     * so bindViews and IrEmitter.create run once per fragment instance while context is refreshed
     * on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before bindViews because the theme check and applyTheme read preferences and files
        // through it.
        context=getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1,
                    container, false);
            bindViews();


            // Created after bindViews; taps cannot arrive before this view is returned, so
            // irHelper is in place before sendIrCode runs.
            irHelper = IrEmitter.create(context);
            try {
                irHelper.hasIrEmitter();
            } catch (Exception e) {

            }
            // Any exception while querying the emitter is swallowed, so the fragment still returns
            // its view.
            try {
                if (irHelper.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();


                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }
            catch (Exception e)
            {

            }

        }

        return rootView;

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR emitter.
    protected String buildIrPattern(String input) {
        // Drops the first token, turns the second from hex into the first output value as 1000000
        // / (value * 0.241246) truncated to int, drops the third and fourth tokens unread, and
        // multiplies each remaining hex token by 26. Example: 0000 0064 0000 0001 0002 0003 gives
        // 0x64 = 100 and 1000000 / 24.1246 = 41451.46, then 0x2 * 26 = 52 and 0x3 * 26 = 78, so
        // the result is 41451,52,78 with a trailing comma.
        try {
            String[] irLengthStrings = input.split(" ");
            List cur = new ArrayList<>(Arrays.asList(irLengthStrings));

            // Header fields are removed from the front, so after the four removals index 0 holds
            // the first timing token.
            cur.remove(0);

            int irHexFrequency = Integer.parseInt((String) cur.remove(0), 16);
            // A hex value of zero makes the divisor zero; double division then gives Infinity, and
            // the int cast on insertion yields Integer.MAX_VALUE.
            final double irMicrosecondsPerCycle = 1000000 / (irHexFrequency * 0.241246);

            // The third and fourth tokens are discarded without being read, so every remaining
            // token becomes a duration whatever those fields hold.
            cur.remove(0);
            cur.remove(0);

            for (int i = 0; i < cur.size(); i++) {
                // Tokens must be plain hex; a non-hex token, or the empty token produced by a
                // double space, throws NumberFormatException and aborts the whole conversion.
                int irStringLengthUnit = Integer.parseInt((String) cur.get(i), 16);
                int irMicrosecondsLengthUnit = irStringLengthUnit * 26;
                cur.set(i, Integer.toString(irMicrosecondsLengthUnit));
            }

            // Inserted at index 0 so the computed value comes before the durations, the order
            // sendIrCode expects.
            cur.add(0, Integer.toString((int) irMicrosecondsPerCycle));

            // input is overwritten only once every token has converted; any earlier exception
            // leaves the original hex string as the return value, which sendIrCode then fails to
            // parse and answers with its toast.
            input = "";
            Iterator<String> irLengthStringsIterator = cur.iterator();

            while (irLengthStringsIterator.hasNext()) {
                String lenString = irLengthStringsIterator.next();
                // Every value, including the last, is followed by a comma; String.split in
                // sendIrCode discards the resulting trailing empty field.
                input += lenString + ",";
            }
        } catch (Exception exception) {
        }

        return input;
    }

    /**
     * Sends the code for the given key view id, then vibrates for 100 ms whether or not the send
     * succeeded. API 26 and later use a one-shot VibrationEffect at default amplitude; older
     * releases use the plain millisecond overload.
     */
    public void pressKey(int id) {
        try {
            sendIrCode(id);

        } catch (Exception e) {
        }

        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }
    }

    /**
     * Routes each key view id to pressKey with that same id, which must match an irCodes key for
     * anything to be sent; the numpad id instead toggles panels and sends nothing. Ids without a
     * case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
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
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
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
                // isShown is true only if the view and all its ancestors are visible, so when an
                // ancestor is hidden the else branch runs and shows the navigation panel.
                if (buttonsLayoutUpDown.isShown()) {
                    buttonsLayoutUpDown.setVisibility(View.GONE);
                    try
                    {
                        // The animations are static members of another class; a failure starting
                        // them is swallowed and the visibility switch still happens.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation attaches the animation without starting it, unlike
                        // startAnimation on the outgoing panel.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }
                    catch (Exception e)
                    {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the navigation panel returns and the number panel hides,
                    // with visibility set before the animations rather than after.
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try
                    {
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }
                    catch (Exception e)
                    {

                    }
                }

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
