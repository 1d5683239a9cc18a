/*
 * Shows one fixed infrared remote-control layout and turns each button press into an infrared
 * transmission followed by a short vibration. On first view creation, bindViews looks up the
 * buttons and, if a theme folder is stored, re-skins them from image files under the app's files
 * directory. It then fills irCodes with one code string per button id, each converted once by
 * parseIrCode into a comma-separated "frequency,duration,..." form. A click reaches onClick, which
 * passes the button's own view id to sendKey; sendIrCode looks that id up in irCodes, splits the
 * string into a frequency and a pattern and hands them to the IrEmitter. The view, the code table
 * and the emitter are kept in fields and reused on later onCreateView calls, and the numpad button
 * does not transmit but swaps which of two button panels is visible.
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
 * Acts as its own click listener for every remote button, so all presses funnel into onClick and
 * are told apart only by view id; the same ids serve as keys into irCodes.
 */
public class RemoteControlFragment7 extends Fragment implements View.OnClickListener {

    /**
     * Button views bound in bindViews; each has this fragment as its click listener, and every one
     * except numpadButton has a matching entry in irCodes.
     */
    ImageView powerButton, chanelUpButton, chanelDownButton, btnTwo, btnThree, btnFour;
    ImageView btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, muteButton, upButton, leftButton, rightButton, downButton;
    ImageView okButton, menuButton, volDownButton, volUpButton, avButton, chanelListButton;
    ImageView btnOne, redButton, greenButton, numpadButton, yellowButton, blueButton, indexButton;

    /**
     * Shown by sendIrCode when the IrEmitter reports no emitter; it is built in bindViews, so it
     * stays null until the first onCreateView.
     */
    ExitDialog irErrorNotifier;

    /**
     * The two panels the numpad button swaps; after any numpad press exactly one of them is
     * VISIBLE and the other GONE.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Set to the hosting activity at the start of onCreateView, before bindViews runs, because
     * bindViews and applyTheme read preferences and files through it.
     */
    Context context;
    /**
     * Inflated once; a non-null value makes later onCreateView calls return the same view without
     * rebinding or rebuilding irCodes.
     */
    View rootView;

    /**
     * Raw SparseArray mapping a view id to the String returned by parseIrCode for that button;
     * sendIrCode reads it with the id that onClick passes along.
     */
    SparseArray irCodes;

    /**
     * Must run after rootView and context are set, since every lookup goes through rootView and
     * the theme check goes through context. It applies the theme first, then binds the buttons,
     * hides topLayout, builds the code table and registers the click listeners last, so irCodes is
     * complete before any listener exists.
     */
    private void bindViews() {

        // Built from getActivity() and kept for the no-emitter branch of sendIrCode.
        irErrorNotifier = new ExitDialog(getActivity());
        AppPrefs appPrefs = AppPrefs.getInstance();
        // Any stored theme folder other than the "default" marker triggers re-skinning; applyTheme
        // finds its views through rootView directly, so it does not need the button fields
        // assigned below.
        if(!appPrefs.getString("theme_pref_folder","default", context).equals("default")){

            applyTheme();
        }
        //BUTTONS
        powerButton = rootView.findViewById(R.id.power);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);

        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour = rootView.findViewById(R.id.btn_four);

        btnFive = rootView.findViewById(R.id.btn_five);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);
        muteButton = rootView.findViewById(R.id.mute);

        // topLayout is bound only to be hidden a few lines down; it gets no click listener.
        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        avButton = rootView.findViewById(R.id.btn_av);
        chanelListButton = rootView.findViewById(R.id.chanel_list);

        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);

        btnOne = rootView.findViewById(R.id.btn_one);
        indexButton = rootView.findViewById(R.id.index);

        topLayout.setVisibility(View.GONE);

        // A fresh table is built on each bindViews call, and since bindViews only runs while
        // rootView is null, this happens once per fragment instance.
        irCodes = new SparseArray();

        // Each entry converts its space-separated hex code here, once, so sendIrCode only has to
        // split on commas at click time. If a code fails to convert, parseIrCode hands back the
        // original text, which later fails Integer.parseInt in sendIrCode and ends in the error
        // toast instead of a transmission.
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0621 0155 0055 0016 0621"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0616 0155 0056 0014 0E42"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0155 0056 0014 0E42"));

        irCodes.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0617 0155 0055 0015 0E42"));

        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AA 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0616 0156 0055 0014 0E42"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0156 0055 0015 0E42"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // numpadButton is registered too but has no code entry; onClick routes it to the panel
        // toggle instead of sendKey.
        powerButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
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
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the converted code for a view id and transmits it. With a stored value like
     * "414514,52,78,", split drops the trailing empty piece, so freq becomes 414514 and pat
     * becomes {52, 78}; element 0 is always read as the carrier frequency and every later element
     * as the pattern.
     */
    private void sendIrCode(int data) {

        try {
            // The emitter check comes before any parsing, so on a device without one nothing is
            // parsed and the dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // An id with no entry yields null, which String.valueOf turns into the text
                // "null"; Integer.parseInt then throws and the generic catch shows the toast.
                String irDataString = String.valueOf(irCodes.get(data));
                String[] pattern = irDataString.split(",");
                int freq = Integer.parseInt(pattern[0]);
                // Sized one shorter than the split result because index 0 holds the frequency; the
                // loop shifts each later element down by one.
                int[] pat = new int[pattern.length - 1];

                for (int index = 0; index < pat.length; index++) {
                    pat[index] = Integer.parseInt(pattern[index + 1]);
                }

                // Any exception thrown by the transmit call is caught below and reported with the
                // same toast.
                irTransmitter.transmit(freq, pat);
            } else {
                // Logs under the tag "LOG" and shows irErrorNotifier; no toast is shown in this
                // branch.
                Log.e("LOG", "not supported options");
                irErrorNotifier.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-skins the remote from PNG files named after each entry's key inside the folder named by
     * the theme_pref_folder preference under getFilesDir(). Each MD_ThemeModelObject pairs a key
     * with the view found by id; for several buttons the image goes to a separate view with a _bg
     * id instead of the button itself.
     */
    private void applyTheme(){

        ArrayList<MD_ThemeModelObject> themeObject = new ArrayList<>();
        themeObject.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));//avButton
        themeObject.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));//powerButton
        themeObject.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));//muteButton
        themeObject.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));//channel up/down background
        themeObject.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        themeObject.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        themeObject.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        themeObject.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        themeObject.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        themeObject.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        themeObject.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        themeObject.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        themeObject.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        themeObject.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        themeObject.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        themeObject.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        themeObject.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        themeObject.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        themeObject.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        themeObject.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        themeObject.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));//volume up/down background
        themeObject.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));//indexButton
        themeObject.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));//menuButton
        themeObject.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));//chanelListButton
        themeObject.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));//redButton
        themeObject.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));//greenButton
        themeObject.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));//numpadButton
        themeObject.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));//yellowButton
        themeObject.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));//blueButton
        themeObject.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for(MD_ThemeModelObject object :themeObject){

            AppPrefs appPrefs= AppPrefs.getInstance();
            // With a folder value of "blue" and the key "power", the path becomes
            // <filesDir>/blue/power.png; the preference is read again for every entry.
            String imagePath = context.getFilesDir()+"/"+appPrefs.getString("theme_pref_folder", "/",context)+"/"+object.getName()+".png";
            // Lists the theme folder and logs each file name under the "files" tag; it sits inside
            // the loop, so it runs once per theme entry. listFiles returns null when the folder
            // does not exist or cannot be read, which the null check covers.
            File[] h = new File(context.getFilesDir().toString()+"/"+appPrefs.getString("theme_pref_folder", "/",context)).listFiles();
            if (h != null) {
                for (File s:h){
                    Log.d("files",s.getName());
                }
            }

            // Glide loads the file asynchronously and ties the request to this fragment's
            // lifecycle, so a load failure is handled through Glide instead of being thrown from
            // this call.
            Glide.with(this).load(imagePath).into(object.getImage());

            // The three full background images keep their padding untouched; every other themed
            // view gets equal padding on all four sides.
            if(!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background")
                    && !object.getName().equals("vol_updown_back")){

                // The four arrow buttons take the larger 20sdp inset and all remaining themed
                // views take 7sdp. getDimension returns pixels as a float, and the int cast drops
                // any fraction.
                if(object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")){

                   object.getImage().setPadding(
                            (int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),
                            (int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));


                }else{

                    object.getImage().setPadding(
                            (int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),
                            (int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));

                }

            }

        }

    }

    /**
     * Sets context first because bindViews depends on it, then inflates and binds only when no
     * view is cached. The emitter is created after bindViews, and the returned view is the same
     * object on every later call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.context = getActivity();

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();

            // Created only on the first inflation, like rootView, so sendIrCode keeps using the
            // same IrEmitter across later onCreateView calls.
            irTransmitter = IrEmitter.create(context);

            // Any exception from querying the emitter or its carrier frequency ranges is
            // swallowed, so the view is still returned when these calls fail.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {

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

    LinearLayout topLayout;
    /**
     * Assigned in onCreateView after bindViews; sendIrCode uses it for both the emitter check and
     * the transmission.
     */
    IrEmitter irTransmitter;

    // Turns a space separated hex code into "frequency,duration,duration,...,"; returns the input unchanged on failure
    protected String parseIrCode(String data) {

        // Expects at least four space-separated hex words: the first and the third and fourth are
        // dropped, the second is the frequency word, and the rest are durations. With "0000 000A
        // 0000 0000 0002 0003" the frequency word is 10, the durations become 2*26=52 and 3*26=78,
        // the estimate is (int)(1000000 / (10 * 0.241246)) = 414514, and the result is
        // "414514,52,78," with a trailing comma.
        try {
            // Copied into an ArrayList because the fixed-size list from Arrays.asList does not
            // support remove or add. Splitting on a single space means doubled spaces yield empty
            // words, which fail parseInt and leave the input unchanged.
            List<String> list = new ArrayList<String>(Arrays.asList(data.split(" ")));

            list.remove(0); 			// Remove the formatting info
            // Fewer than four words makes one of these remove calls throw
            // IndexOutOfBoundsException, and a non-hex word throws NumberFormatException; either
            // way the catch returns data as passed in.
            int hexFreq = Integer.parseInt(list.remove(0), 16);
            list.remove(0); 			// Skip the remaining header words
            list.remove(0);

            // Parse the remainder of the codes
            for (int i = 0; i < list.size(); i++) {
                // Each duration word is scaled by 26 in place, so the list keeps its order and
                // length before the frequency is inserted at index 0.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            }

            // Estimate the frequency and add it on at the front
            list.add(0, Integer.toString((int) (1000000 / (hexFreq * .241246))));

            // A frequency word of zero divides by 0.0, giving Infinity, which the int cast clamps
            // to Integer.MAX_VALUE instead of throwing. Nothing from here on can throw, so data is
            // either fully rebuilt or left exactly as the caller passed it.
            data = "";

            for (String item : list) {
                data += item + ",";
            }
        } catch (Exception e) {
        }

        // The return type cannot distinguish success from failure; a failed conversion of a
        // space-separated code still contains spaces, which is what makes the parseInt in
        // sendIrCode fail later.
        return data;
    }


    /**
     * Transmits the code for the given view id and then vibrates for 100 ms on every call, whether
     * or not the transmission worked, since sendIrCode reports its own failures and this catch
     * absorbs anything left.
     */
    public void sendKey(int key) {

        try {
            sendIrCode(key);
        } catch (Exception e) {
        }

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Fetches the Vibrator on each press; API 26 and later get a one-shot VibrationEffect at
        // default amplitude, and older releases use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Each transmitting case passes the clicked view's own id, which is also its key in irCodes,
     * so a new button needs a matching irCodes entry, a listener in bindViews and a case here. A
     * click whose id matches no case does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.power:
                sendKey(R.id.power);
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
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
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

            case R.id.menu:
                sendKey(R.id.menu);
                break;

            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;

            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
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
            // Swaps the two panels instead of transmitting. isShown is true only when upDownLayout
            // and all its ancestors are visible, so the first branch runs only while that panel is
            // actually on screen.
            case R.id.numpad_buttton:

                if(upDownLayout.isShown()){

                    upDownLayout.setVisibility(View.GONE);

                    // Visibility is changed outside the try, so a failure with the shared static
                    // animations loses only the fade, not the panel swap. The outgoing panel gets
                    // startAnimation while the incoming one gets setAnimation, which only attaches
                    // the animation to the view.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){

                    }

                    numbersLayout.setVisibility(View.VISIBLE);
                }else{

                    // Reverse case: upDownLayout becomes visible, numbersLayout is removed from
                    // layout, and the fades run in the opposite direction.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){

                    }
                }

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

        }
    }


}
