/*
 * Fragment that shows a TV remote layout and sends infrared key codes through the device's emitter
 * when its buttons are tapped. onCreateView inflates the layout once and runs initViews. initViews
 * may reskin the layout from theme images in app storage, finds every button, fills a table from
 * view id to a converted timing string, and registers the fragment as the click listener. A tap
 * goes from onClick to pressKey, which calls sendIrCode to split the stored string into a carrier
 * frequency and pulse durations for IrEmitter.transmit, then vibrates briefly. The numpad button
 * sends nothing and instead swaps the arrow pad with the number pad, and failures while sending
 * end in a toast or errorHandler.show() rather than an exception leaving the fragment.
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
 * The fragment is the one OnClickListener for all thirty buttons registered in initViews, so every
 * tap reaches onClick with the tapped view, and the view's id selects both the switch case and the
 * irCodes entry.
 */
public class IrRemoteFragment22 extends Fragment implements View.OnClickListener {

    ImageView powerButton;

    ImageView volDownButton;

    ImageView volUpButton;

    ImageView chanelUpButton;

    ImageView chanelDownButton;

    ImageView muteButton;

    ImageView avButton;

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

    /**
     * Has no entry in irCodes; onClick uses it only to toggle between upDownLayout and
     * numbersLayout.
     */
    ImageView numpadButton;

    ImageView yButton;

    ImageView bButton;

    /**
     * Shown or hidden opposite to numbersLayout by the numpad button; the first toggle starts from
     * whatever visibility the inflated layout gives both containers.
     */
    RelativeLayout upDownLayout;

    RelativeLayout numbersLayout;
    /**
     * Built in initViews from getActivity(); sendIrCode shows it when the device reports no IR
     * emitter.
     */
    ExitDialog errorHandler;

    /**
     * Inflated on the first onCreateView and kept, so the field lookups, listeners and code table
     * are built once per fragment instance.
     */
    View rootView;

    /**
     * Reassigned from getActivity() on every onCreateView; used for preferences, theme file paths,
     * toasts and the vibrator service.
     */
    Context context;

    /**
     * Hidden in initViews; nothing else here changes it.
     */
    LinearLayout topLayout;

    /**
     * Raw SparseArray keyed by button view id, each value being the comma-separated string
     * returned by convertIrCode; get returns null for an id that was never put.
     */
    SparseArray irCodes;

    /**
     * Created in onCreateView only after initViews returns; sendIrCode asks it whether an emitter
     * exists before each transmit.
     */
    IrEmitter irHelper;


    /**
     * Must run after rootView is inflated, since every lookup goes through rootView. The theme
     * branch is taken only when the stored theme_pref_folder value is something other than the
     * default text "default", and applyTheme then looks up its own views through rootView, so it
     * does not depend on the fields assigned below.
     */
    private void initViews() {

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }

        // getActivity() is used here, so the fragment has to be attached when initViews runs,
        // which holds inside onCreateView.
        errorHandler = new ExitDialog(getActivity());

        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }


        // findViewById returns null for an id the inflated layout lacks, and the matching
        // setOnClickListener call further down would then throw out of onCreateView.
        powerButton = rootView.findViewById(R.id.power);


        volDownButton = rootView.findViewById(R.id.voldown);

        volUpButton = rootView.findViewById(R.id.volup);

        chanelUpButton = rootView.findViewById(R.id.chanel_up);

        chanelDownButton = rootView.findViewById(R.id.chanel_down);

        muteButton = rootView.findViewById(R.id.mute);

        avButton = rootView.findViewById(R.id.btn_av);

        chanelListButton = rootView.findViewById(R.id.chanel_list);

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



        // Three containers rather than buttons: topLayout is hidden right below, and the other two
        // are the panes the numpad button swaps.
        topLayout=rootView.findViewById(R.id.md_top_layout);
        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);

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


        topLayout.setVisibility(View.GONE);

        // Every key in this table is the same view id that onClick later passes to pressKey. Each
        // Pronto-style string is converted once here, so a tap only has to split and parse the
        // stored result. A button whose id has no entry gets null from get, which sendIrCode turns
        // into the generic error toast.
        irCodes = new SparseArray();

        irCodes.put(R.id.voldown,convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.volup,convertIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.chanel_up,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_down,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.mute,convertIrCode("0000 006D 0000 0024 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
        irCodes.put(R.id.btn_av,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.chanel_list,convertIrCode("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_one,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_two,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_three,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_four,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_five,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_six,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_seven,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_eight,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_nine,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.btn_zero,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.power,convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.menu,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.r_buttton,convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.g_buttton,convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.y_buttton,convertIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0157 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton,convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.button_up,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_left,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_right,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_down,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        // All thirty buttons share this fragment as listener; onClick tells them apart only by
        // view id, so each id used here needs a case there.
        powerButton.setOnClickListener(this);


        volDownButton.setOnClickListener(this);

        volUpButton.setOnClickListener(this);

        chanelUpButton.setOnClickListener(this);

        chanelDownButton.setOnClickListener(this);

        muteButton.setOnClickListener(this);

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
     * Looks up the converted string for a view id, rebuilds the frequency and duration array, and
     * hands both to IrEmitter.transmit. Example: a stored "38000,338,169," splits to
     * ["38000","338","169"] because String.split drops the trailing empty field, so element 0
     * gives the frequency 38000 and irData becomes {338, 169}.
     */
    private void sendIrCode(int index) {
        try {
            if (irHelper.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which yields one
                // field that fails Integer.parseInt and ends in the catch. An input that
                // convertIrCode could not convert is stored as its original spaced text with no
                // commas, so it fails the same way.
                String[] irDataArray = String.valueOf(irCodes.get(index)).split(",");
                // One slot fewer than the split array, because field 0 is the carrier frequency
                // and only the rest are durations.
                int[] irData = new int[irDataArray.length - 1];
                for (int i = 0; i < irData.length; i++) {
                    irData[i] = Integer.parseInt(irDataArray[i + 1]);
                }
                // The frequency is parsed last, after the duration loop, so a bad duration field
                // stops the send before any transmit call.
                irHelper.transmit(Integer.parseInt(irDataArray[0]), irData);
            }
            else {
                Log.e("LOG", "not supported options");
                errorHandler.show();
            }
        } catch (NullPointerException ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Pairs each themeable ImageView with the file name it is skinned from, then loads
     * <filesDir>/<theme_pref_folder>/<name>.png into it with Glide and adjusts its padding.
     * Several entries use the _bg background views rather than the button views that initViews
     * registers for clicks, so the theme image and the click target can be different views.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> imgList = new ArrayList<>();
        imgList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imgList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imgList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imgList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imgList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imgList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imgList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imgList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imgList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imgList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imgList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imgList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imgList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imgList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imgList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imgList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imgList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imgList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imgList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imgList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imgList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        imgList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imgList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imgList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        imgList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imgList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imgList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imgList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imgList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        imgList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        // Thirty entries, each handled on its own pass through the same steps: build the path, log
        // the folder, load the image, set padding.
        for (MD_ThemeModelObject mD_ThemeModelObject : imgList) {
            // Example: with theme_pref_folder set to "blue", the power entry loads filesDir +
            // "/blue/power.png". The "/" default here differs from initViews' "default", but
            // applyTheme is only reached when a value other than "default" was read there.
            String imagePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mD_ThemeModelObject.getName() + ".png";

            // Lists the theme folder's contents to the debug log on every pass of the outer loop.
            // listFiles returns null when the path does not exist or is not a directory, and the
            // empty-array substitute keeps the for-each from throwing in that case.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files = directory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide.with(this) ties the image request to this fragment's lifecycle; the image
            // lands in whatever ImageView the entry was built with.
            Glide.with(this).load(imagePath).into(mD_ThemeModelObject.getImage());
            // The three background images (theme_bg_iv, ch_updown_background, vol_updown_back)
            // keep the padding they have; every other entry gets an inset below.
            if (!mD_ThemeModelObject.getName().equals("theme_bg_iv") && !mD_ThemeModelObject.getName().equals("ch_updown_background") && !mD_ThemeModelObject.getName().equals("vol_updown_back")) {
                // The four arrow images get the larger _20sdp inset on all sides, and everything
                // else, including OK and the number keys, gets _7sdp. getDimension returns pixels
                // as a float and the cast truncates, so 52.5 becomes 52.
                if (mD_ThemeModelObject.getName().equals("button_up") || mD_ThemeModelObject.getName().equals("button_right") || mD_ThemeModelObject.getName().equals("button_down") || mD_ThemeModelObject.getName().equals("button_left")) {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    mD_ThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    /**
     * On the first call this inflates the layout, runs initViews and creates irHelper; later calls
     * skip all of that and return the cached rootView. context is refreshed before the null check,
     * so every call sees the current activity.
     */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Assigned after initViews; it is read in sendIrCode, which only runs from a tap after
            // this method has returned.
            irHelper = IrEmitter.create(context);
            try {
                irHelper.hasIrEmitter();
            }
            catch (Exception ex) {
            }
            try {
                if (irHelper.hasIrEmitter()) {
                    for (android.hardware.ConsumerIrManager.CarrierFrequencyRange range : irHelper.getCarrierFrequencies()) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }
            catch (Exception e) {

            }
        }

        return rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,...,"; on failure the input is returned unchanged
    protected String convertIrCode(String irData) {
        // Holds the input until the conversion completes; any exception thrown below leaves it as
        // the original spaced text.
        String irCode = irData;

        try {
            // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size
            // and would throw on remove.
            List<String> irList = new ArrayList<>(Arrays.asList(irData.split(" ")));
            // Drops the first word, keeps the second as a hex frequency value, then drops the next
            // two, so only duration words remain. A string with fewer than four words throws here
            // and the input is returned as it was.
            irList.remove(0);
            int freq = Integer.parseInt(irList.remove(0), 16);
            irList.remove(0);
            irList.remove(0);

            // Each remaining word is parsed as hex and multiplied by 26 in place; for example
            // "0010" gives 16 * 26 = 416. A word that is not valid hex throws and the whole
            // conversion falls back to the input.
            for (int i = 0; i < irList.size(); i++) {
                int resLong = Integer.parseInt(irList.get(i), 16) * 26;
                irList.set(i, Integer.toString(resLong));
            }

            // The frequency becomes 1000000 / (freq * 0.241246), truncated to an int. Example:
            // freq 100 gives a divider of 24.1246 and 1000000 / 24.1246 ≈ 41451.4, stored as
            // 41451. If freq is 0 the divider is 0.0, the double division gives Infinity, and the
            // cast yields Integer.MAX_VALUE.
            double freqCorrect = 0.241246;
            double divider = freq * freqCorrect;
            freq = (int) (1000000 / divider);
            // Inserted at index 0 so sendIrCode can read the frequency as the first comma field.
            irList.add(0, Integer.toString(freq));

            // Every element, the last one included, is followed by a comma; for example [41451,
            // 416] becomes "41451,416,", and sendIrCode's split drops the empty tail.
            irCode = "";
            for (String s : irList)
                irCode = irCode + s + ",";
        } catch (Exception ignored) {
        }

        return irCode;
    }

    /**
     * Handles one key press: transmits the code stored under key, then vibrates for 100 ms. The
     * vibration runs whether or not the send succeeded, since sendIrCode catches its own failures
     * and returns normally.
     */
    public void pressKey(int key){

        int osVersion = Build.VERSION.SDK_INT;

        sendIrCode(key);

        // Uses the VibrationEffect one-shot form from API 26 (O) on, and the plain duration
        // overload on older releases.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(osVersion>= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

        }else {
            v.vibrate(100);
        }
    }
    /**
     * Each IR case passes its own view id as the key, so a button's id must match the id it was
     * stored under in irCodes for its code to be found.
     */
    @Override
    public void onClick(View v) {

            switch (v.getId()){

                case R.id.btn_av:
                    pressKey(R.id.btn_av);
                    break;

                case R.id.power:
                    pressKey(R.id.power);
                    break;

                case R.id.volup:
                    pressKey(R.id.volup);
                    break;

                case R.id.voldown:
                    pressKey(R.id.voldown);
                    break;

                case R.id.menu:
                    pressKey(R.id.menu);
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

                case R.id.chanel_list:
                    pressKey(R.id.chanel_list);
                    break;

                case R.id.button_ok:
                    pressKey(R.id.button_ok);
                    break;

                case R.id.button_down:
                    pressKey(R.id.button_down);
                    break;

                case R.id.r_buttton:
                    pressKey(R.id.r_buttton);
                    break;

                case R.id.b_buttton:
                    pressKey(R.id.b_buttton);
                    break;

                case R.id.button_right:
                    pressKey(R.id.button_right);
                    break;

                case R.id.g_buttton:
                    pressKey(R.id.g_buttton);
                    break;

                case R.id.button_up:
                    pressKey(R.id.button_up);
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

                case R.id.button_left:
                    pressKey(R.id.button_left);
                    break;

                case R.id.y_buttton:
                    pressKey(R.id.y_buttton);
                    break;

                case R.id.index:
                    pressKey(R.id.index);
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



                // The only case that sends nothing: it swaps which of the two keypad containers is
                // visible.
                case R.id.numpad_buttton:

                    // isShown is true only when the view and every ancestor are visible, so a
                    // hidden parent also sends control to the else branch.
                    if(upDownLayout.isShown()){

                        // The visibility change comes first and does not depend on the animations.
                        // The fade animations are static fields on MD_Select_tv_Brands, and any
                        // exception from using them is swallowed.
                        upDownLayout.setVisibility(View.GONE);
                        try {


                            upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                            numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        } catch (Exception e) {

                        }
                        // numbersLayout is made visible only after the animation block, so it
                        // appears even if that block threw.
                        numbersLayout.setVisibility(View.VISIBLE);

                    }else {
                        // Restores the arrow pad and hides the number pad before animating, so the
                        // pane state is settled even if an animation call throws.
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
}
