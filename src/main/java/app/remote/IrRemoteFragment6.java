/*
 * Shows a TV remote screen on which most buttons send a fixed infrared pattern through the
 * device's IR emitter and then vibrate briefly, while one button swaps the arrow pad for the
 * number pad. onCreateView inflates the layout once and calls initViews. initViews optionally
 * applies a saved theme, converts every hex code string with buildIrPattern into decimal
 * "frequency,duration,..." text stored in irCodes by view id, and makes the fragment the click
 * listener. A click runs onClick, then pressKey, then sendIrCommand, which parses that text back
 * into integers for the emitter. context must be set before initViews runs.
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

public class IrRemoteFragment6 extends Fragment implements View.OnClickListener {

    /**
     * Set at the start of onCreateView and read by applyTheme, by the toasts in sendIrCommand and
     * by the vibrator lookup in pressKey.
     */
    Context context;
    View rootView;
    /**
     * Dialog that sendIrCommand shows when the emitter reports no IR hardware; it is created in
     * initViews.
     */
    ExitDialog notifier;
    /**
     * Created in onCreateView right after initViews, so the code table is built before the emitter
     * exists; sendIrCommand asks it for hardware support and then transmits through it.
     */
    IrEmitter irTransmitter;

    /**
     * Bound in initViews, and each one gets this fragment as its click listener.
     */
    ImageView power,volumeDown,volumeUp,channelUp,channelDown,mute,btnAv,channelList,
            index,btnZero,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,
            btnNine,buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,menuButton,
            rButton,gButton,numpadButton,yButton,bButton;
    /**
     * Raw SparseArray from view id to the text built by buildIrPattern. sendIrCommand reads it
     * through String.valueOf, so an id with no entry becomes the text "null" and fails to parse.
     * numpad_buttton has no entry because onClick handles it without sending anything.
     */
    SparseArray irCodes;
    /**
     * The two panels that the numpad button switches between; after each toggle in onClick exactly
     * one of them is visible and the other is GONE.
     */
    RelativeLayout updownLayout, numbersLayout;
    /**
     * Hidden in initViews and not touched again in this class.
     */
    LinearLayout topLayout;

    /**
     * Binds the views, fills the code table and attaches listeners. applyTheme runs first but
     * looks up its own image views through rootView, so it does not depend on the fields assigned
     * below; it does need context, which onCreateView sets before calling this.
     */
    private void initViews() {
        notifier = new ExitDialog(getActivity());
        // Theming runs only when the saved folder preference is something other than "default";
        // with no saved value the getter returns the given default "default", so the layout keeps
        // its own images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default")){
            applyTheme();
        }

        power =  rootView.findViewById(R.id.power);
        volumeDown =  rootView.findViewById(R.id.voldown);
        volumeUp =  rootView.findViewById(R.id.volup);
        channelUp =  rootView.findViewById(R.id.chanel_up);
        channelDown =  rootView.findViewById(R.id.chanel_down);
        mute =  rootView.findViewById(R.id.mute);
        btnAv =  rootView.findViewById(R.id.btn_av);
        channelList =  rootView.findViewById(R.id.chanel_list);
        index =  rootView.findViewById(R.id.index);
        btnOne =  rootView.findViewById(R.id.btn_one);
        btnTwo =  rootView.findViewById(R.id.btn_two);
        btnThree =  rootView.findViewById(R.id.btn_three);
        btnFour =  rootView.findViewById(R.id.btn_four);
        btnFive =  rootView.findViewById(R.id.btn_five);
        btnSix =  rootView.findViewById(R.id.btn_six);
        btnSeven =  rootView.findViewById(R.id.btn_seven);
        btnEight =  rootView.findViewById(R.id.btn_eight);
        btnNine =  rootView.findViewById(R.id.btn_nine);
        btnZero =  rootView.findViewById(R.id.btn_zero);
        topLayout =  rootView.findViewById(R.id.md_top_layout);
        updownLayout =  rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout =  rootView.findViewById(R.id.md_numbers_layout);
        buttonUp =  rootView.findViewById(R.id.button_up);
        buttonLeft =  rootView.findViewById(R.id.button_left);
        buttonRight =  rootView.findViewById(R.id.button_right);
        buttonDown =  rootView.findViewById(R.id.button_down);
        buttonOk =  rootView.findViewById(R.id.button_ok);
        menuButton =  rootView.findViewById(R.id.menu);
        rButton =  rootView.findViewById(R.id.r_buttton);
        gButton =  rootView.findViewById(R.id.g_buttton);
        numpadButton =  rootView.findViewById(R.id.numpad_buttton);
        yButton =  rootView.findViewById(R.id.y_buttton);
        bButton =  rootView.findViewById(R.id.b_buttton);

        // Removed from layout entirely (GONE rather than INVISIBLE), so it takes no space on this
        // screen.
        topLayout.setVisibility(View.GONE);
        // Rebuilt whenever initViews runs; onCreateView calls initViews only while rootView is
        // null, so in practice this happens once per fragment instance.
        irCodes = new SparseArray<String>();

        // Each hex string is converted once here rather than on every click. The stored value is
        // the comma-joined decimal text described at buildIrPattern, for example "41451,260,520,"
        // for a short input, and the key is the same view id that onClick later passes to
        // pressKey.
        irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        irCodes.put(R.id.chanel_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0688 0154 0055 0015 0E4F"));
        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0688 0155 0055 0015 0E4F"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.power, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E"));
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E"));

        // Every button shares this fragment as its listener, so onClick must have a case for each
        // id that should react; an id with no case falls through the switch and does nothing.
        power.setOnClickListener(this);
        volumeDown.setOnClickListener(this);
        volumeUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
     * Turns one stored entry into a carrier frequency and an int array of durations and transmits
     * it. Every failure inside ends in a toast or the dialog, so the exception never reaches
     * pressKey.
     */
    private void sendIrCommand(int command) {
        int carrierFrequency;
        int[] convertedPattern;
        try{
            // Without an emitter, nothing is parsed; the error is logged and the dialog is shown
            // instead.
            if(irTransmitter.hasIrEmitter()){
                // Element 0 is the frequency and the rest are durations. The trailing comma leaves
                // no empty last element because String.split drops trailing empty strings, so
                // "41451,260,520," gives three elements.
                String[] pattern = String.valueOf(irCodes.get(command)).split(",");
                // One slot fewer than the split result, because element 0 is the frequency; three
                // elements give a pattern of two durations.
                convertedPattern = new int[pattern.length-1];
                for(int i = 0; i < convertedPattern.length; i++){
                    // Shifted by one so that pattern[1] lands in convertedPattern[0]; a
                    // non-numeric element throws NumberFormatException, which the generic handler
                    // turns into a toast.
                    convertedPattern[i] = Integer.parseInt(pattern[i+1]);
                }
                // If buildIrPattern had returned its input unchanged, the text holds no comma,
                // split gives one element, the loop above does nothing, and this parse of the
                // whole space-separated string throws, ending in the toast.
                carrierFrequency = Integer.parseInt(pattern[0]);
                // The frequency is in Hz and the durations are the scaled values from
                // buildIrPattern, passed in the order they were stored.
                irTransmitter.transmit(carrierFrequency, convertedPattern);
            } else {
                Log.e("LOG", "not supported options");
                notifier.show();

            }
        }catch (NullPointerException e){
            // Both handlers show the same long toast; NullPointerException is caught separately
            // but handled the same way as any other exception.
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Loads replacement PNGs for the remote's images from a theme folder under the app's files
     * directory and then adjusts their padding. Each image is looked up as <folder>/<name>.png,
     * where the folder comes from the "theme_pref_folder" preference.
     */
    private void applyTheme(){
        // Each entry pairs a file base name with the image view that should show it. Several names
        // go to a separate background view with an _bg id rather than to the clickable button
        // itself, while the arrows, OK and digits are themed in place.
        ArrayList<MD_ThemeModelObject> models = new ArrayList<>();
        models.add(new MD_ThemeModelObject("btn_av" , (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        models.add(new MD_ThemeModelObject("power" , (ImageView) rootView.findViewById(R.id.power_bg)));
        models.add(new MD_ThemeModelObject("mute" , (ImageView) rootView.findViewById(R.id.mute_bg)));

        models.add(new MD_ThemeModelObject("ch_updown_background" , (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        models.add(new MD_ThemeModelObject("dpad_background" , (ImageView) rootView.findViewById(R.id.dpad_background)));

        models.add(new MD_ThemeModelObject("button_up" , (ImageView) rootView.findViewById(R.id.button_up)));
        models.add(new MD_ThemeModelObject("button_right" , (ImageView) rootView.findViewById(R.id.button_right)));
        models.add(new MD_ThemeModelObject("button_down" , (ImageView) rootView.findViewById(R.id.button_down)));
        models.add(new MD_ThemeModelObject("button_left" , (ImageView) rootView.findViewById(R.id.button_left)));
        models.add(new MD_ThemeModelObject("button_ok" , (ImageView) rootView.findViewById(R.id.button_ok)));

        models.add(new MD_ThemeModelObject("btn_one" , (ImageView) rootView.findViewById(R.id.btn_one)));
        models.add(new MD_ThemeModelObject("btn_two" , (ImageView) rootView.findViewById(R.id.btn_two)));
        models.add(new MD_ThemeModelObject("btn_three" , (ImageView) rootView.findViewById(R.id.btn_three)));
        models.add(new MD_ThemeModelObject("btn_four" , (ImageView) rootView.findViewById(R.id.btn_four)));
        models.add(new MD_ThemeModelObject("btn_five" , (ImageView) rootView.findViewById(R.id.btn_five)));
        models.add(new MD_ThemeModelObject("btn_six" , (ImageView) rootView.findViewById(R.id.btn_six)));
        models.add(new MD_ThemeModelObject("btn_seven" , (ImageView) rootView.findViewById(R.id.btn_seven)));
        models.add(new MD_ThemeModelObject("btn_eight" , (ImageView) rootView.findViewById(R.id.btn_eight)));
        models.add(new MD_ThemeModelObject("btn_nine" , (ImageView) rootView.findViewById(R.id.btn_nine)));
        models.add(new MD_ThemeModelObject("btn_zero" , (ImageView) rootView.findViewById(R.id.btn_zero)));

        models.add(new MD_ThemeModelObject("vol_updown_back" , (ImageView) rootView.findViewById(R.id.vol_updown_back)));


        models.add(new MD_ThemeModelObject("index" , (ImageView) rootView.findViewById(R.id.index_bg)));
        models.add(new MD_ThemeModelObject("menu" , (ImageView) rootView.findViewById(R.id.menu_bg)));
        models.add(new MD_ThemeModelObject("chanel_list" , (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        models.add(new MD_ThemeModelObject("r_buttton" , (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        models.add(new MD_ThemeModelObject("g_buttton" , (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        models.add(new MD_ThemeModelObject("numpad_buttton" , (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        models.add(new MD_ThemeModelObject("y_buttton" , (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        models.add(new MD_ThemeModelObject("b_buttton" , (ImageView) rootView.findViewById(R.id.b_buttton_bg)));



        // Full-screen background image; it is one of the three names that the padding step below
        // leaves alone.
        models.add(new MD_ThemeModelObject("theme_bg_iv" , (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        // Raw Iterator, so each element is cast back to MD_ThemeModelObject.
        for (Iterator iterator = models.iterator(); iterator.hasNext(); ) {
            MD_ThemeModelObject model = (MD_ThemeModelObject) iterator.next();
            // Builds filesDir/<folder>/<name>.png. The folder preference is read again on every
            // pass, here with "/" as its fallback default.
            String path = this.context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/", this.context) + "/" + model.getName() + ".png";
            // This listing feeds only the debug log below. listFiles returns null when the folder
            // is missing or not a directory, which the empty-array fallback turns into a loop that
            // runs zero times.
            File files[] = new File(this.context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/", this.context)).listFiles();

            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide loads the file path asynchronously into the view, with the request bound to
            // this fragment's lifecycle.
            com.bumptech.glide.Glide.with(this).load(path).into(model.getImage());


            // Padding rule: the full-screen background and the two rocker backgrounds keep their
            // layout padding. The four arrow images get 20sdp on every side, and everything else,
            // including dpad_background and button_ok, gets 7sdp.
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back")){
                if(model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left")){
                    // getDimension returns pixels as a float, which the cast truncates toward
                    // zero.
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }else{
                    model.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Inflates and sets up the view only on the first call. Later calls return the cached
     * rootView, so the bound fields, code table and emitter created the first time are all reused.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, before initViews and applyTheme read it.
        context = getContext();
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews, so building codes and theming never touch the emitter.
            irTransmitter = IrEmitter.create(context);
            // Queries the emitter's supported carrier ranges. Any exception here is swallowed so
            // that the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
                        int range_min = range.getMinFrequency();
                        int range_max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // The same instance on every call, including after the fragment's view is recreated.
        return rootView;
    }
    /**
     * Converts a space-separated hex code into comma-joined decimal text: carrier frequency first,
     * then each duration. Word 1 is dropped, word 2 is the carrier word, words 3 and 4 are
     * dropped, and every later word is a duration. Example "0000 0064 0001 0000 000A 0014" gives
     * carrier 0x64 = 100, durations 10 and 20 times 26 = 260 and 520, and the result
     * "41451,260,520,".
     */
    protected String buildIrPattern(String irPattern) {
        // Holds the input so that any exception in the try block returns it untouched.
        String pattern = irPattern;
        try {
            // Copied into an ArrayList because the list from Arrays.asList is fixed size, and
            // remove on it would throw UnsupportedOperationException.
            List<String> pulses = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));

            // drop the leading format word
            pulses.remove(0);

            // carrier frequency word
            int carrierFrequency = Integer.parseInt(pulses.remove(0), 16);

            // remove the two sequence lengths
            pulses.remove(0);
            // After these four removals, index 0 holds the first duration word, so the loop below
            // converts only durations.
            pulses.remove(0);

            // convert each hex duration to decimal and scale it by 26
            for (int i = 0; i < pulses.size(); i++) {
                // Parsed as base 16 and multiplied by 26, so "000A" (10) becomes "260"; a word
                // that is not valid hex throws and aborts the whole conversion.
                String temp = Integer.toString(Integer.parseInt(pulses.get(i), 16) * 26);
                pulses.set(i, temp);
            }

            // prepend the carrier frequency in Hz
            int fByHz = (int) (1000000 / (carrierFrequency * 0.241246));
            String fByHzStr = Integer.toString(fByHz);
            // Placed first because sendIrCommand reads element 0 as the frequency.
            pulses.add(0, fByHzStr);
            // Every value, including the last, is followed by a comma. That trailing comma is
            // harmless because split in sendIrCommand discards it.
            pattern = "";
            for (String x : pulses) {
                pattern += x + ",";
            }

        } catch (Exception e) {
            // on parse errors the input is returned unchanged
        }
        // On any exception, such as fewer than four words or a non-hex word, this is still the
        // original input, which later fails parsing in sendIrCommand and shows the toast.
        return pattern;
    }

    /**
     * Sends one code and then vibrates for 100 ms. It is public, so any id can be passed; ids
     * without an irCodes entry end in the toast.
     */
    public void pressKey(int command) {
        try {
            // sendIrCommand already catches its own exceptions, so this guard rarely matters. The
            // vibration below runs whether or not anything was transmitted, including when the
            // dialog is shown.
            sendIrCommand(command);
        } catch (Exception e) {
        }
        // Looked up on each press from the context captured in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O); older versions fall back to the millisecond
        // overload. Both branches ask for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Maps the clicked view's id to an action. Each code case passes on the same id it matched,
     * which is also the irCodes key, so adding a button means adding a code entry, a listener and
     * a case here.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId())
        {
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
            case R.id.power:
                pressKey(R.id.power);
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
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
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

            // Toggles between the arrow pad and the number pad instead of sending a code; this id
            // has no entry in irCodes.
            case R.id.numpad_buttton:
                // isShown is false if the view or any ancestor is not visible, and in that case
                // the else branch brings the arrow pad back.
                if (updownLayout.isShown()) {
                    updownLayout.setVisibility(View.GONE);
                    // The animations come from static fields on another class. Any exception while
                    // starting them is ignored so that the visibility switch still completes.
                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // setAnimation only attaches the animation to run when the view next
                        // draws, whereas startAnimation on the other panel starts at once.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the animations in this branch; in the else branch the visibility
                    // of both panels changes first and the animations follow.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Restores the arrow pad and hides the numbers, the reverse of the branch
                    // above.
                    updownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                // No default case, so clicks on any other id do nothing.
                break;

        }
    }
}
