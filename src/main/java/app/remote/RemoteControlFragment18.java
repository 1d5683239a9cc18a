/*
 * Drives an on-screen TV remote: the fragment inflates its layout once, converts a fixed table of
 * hex IR code strings into comma-separated carrier-and-duration strings keyed by button view id,
 * and sends the matching pattern through IrEmitter when a button is clicked. Setup runs
 * onCreateView, then initViews (view lookup, optional theme images, code table, click listeners),
 * then IrEmitter creation. Each later click runs onClick, then pressKey, then sendIrCode, then
 * IrEmitter.transmit, followed by a 100 ms vibration. The code table, the views and the emitter
 * are fields shared by these methods, so initViews must have run against an inflated rootView
 * before any click arrives. One button sends no code and instead swaps which button panel is
 * visible.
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
 * Acts as its own click listener, so the single onClick below receives every button registered in
 * initViews and routes by view id.
 */
public class RemoteControlFragment18 extends Fragment    implements View.OnClickListener {

    /**
     * Each of these buttons has an entry in mIrCodes under its own view id, and onClick passes
     * that same id on to pressKey.
     */
    ImageView powerButton, volDownButton, volUpButton, channelUpButton, channelDownButton, muteButton, avButton, channelDeleteButton, indexButton, digitOneButton, digitTwoButton, digitThreeButton, digitFourButton, digitFiveButton, digitSixButton, digitSevenButton, digitEightButton, digitNineButton, digitZeroButton;
    /**
     * Hidden in initViews right after lookup; nothing in this class makes it visible again.
     */
    LinearLayout topLayout;
    /**
     * The numpad button switches which of these two panels is visible.
     */
    RelativeLayout upDownLayout, numbersLayout;

    /**
     * Like the buttons above, each of these has an IR code stored under its own view id.
     */
    ImageView dpadUpButton, dpadLeftButton, dpadRightButton, dpadDownButton, dpadOkButton, menuButton;
    /**
     * The red, green, yellow and blue buttons have IR codes; numpadButton has none and only
     * toggles between upDownLayout and numbersLayout in onClick.
     */
    ImageView redButton,greenButton,numpadButton,yellowButton,blueButton;

    /**
     * Reassigned from getActivity() on every onCreateView and used for preferences, the files
     * directory, toasts and the vibrator service.
     */
    Context context;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree without running
     * initViews again.
     */
    View rootView;

    /**
     * Created in onCreateView after initViews; sendIrCode uses it, so it must be set before the
     * first click is handled.
     */
    IrEmitter mIrManagerHelper;
    /**
     * Maps a button view id to the string built by parseIrCode: carrier frequency first, then the
     * durations, each followed by a comma.
     */
    SparseArray mIrCodes;
    /**
     * Dialog shown by sendIrCode when the device reports that it has no IR emitter.
     */
    ExitDialog unsupportedHandler;

    public RemoteControlFragment18() {
        // Required empty public constructor
    }

    /**
     * Wires the inflated layout: applies theme images when a non-default theme folder is stored,
     * looks up every button and panel, builds the IR code table and registers this fragment as the
     * click listener. It reads rootView and context, so onCreateView must set both before calling
     * it.
     */
    private void initViews() {
        // The preference names a folder under the app's files directory; with the value "default"
        // applyTheme is not called and the images from the layout are kept.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")))
            applyTheme();


        // Built with the hosting activity but only shown later, from sendIrCode.
        unsupportedHandler = new ExitDialog(getActivity());
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")))
            applyTheme();

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelDeleteButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        digitOneButton = rootView.findViewById(R.id.btn_one);
        digitTwoButton = rootView.findViewById(R.id.btn_two);
        digitThreeButton = rootView.findViewById(R.id.btn_three);
        digitFourButton = rootView.findViewById(R.id.btn_four);
        digitFiveButton = rootView.findViewById(R.id.btn_five);
        digitSixButton = rootView.findViewById(R.id.btn_six);
        digitSevenButton = rootView.findViewById(R.id.btn_seven);
        digitEightButton = rootView.findViewById(R.id.btn_eight);
        digitNineButton = rootView.findViewById(R.id.btn_nine);
        digitZeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        dpadUpButton = rootView.findViewById(R.id.button_up);
        dpadLeftButton = rootView.findViewById(R.id.button_left);
        dpadRightButton = rootView.findViewById(R.id.button_right);
        dpadDownButton = rootView.findViewById(R.id.button_down);
        dpadOkButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);

        redButton=rootView.findViewById(R.id.r_buttton);
        greenButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yellowButton=rootView.findViewById(R.id.y_buttton);
        blueButton=rootView.findViewById(R.id.b_buttton);


        topLayout.setVisibility(View.GONE);

        // Each code is converted once here, so a click only has to split and parse the stored
        // string. If a code cannot be converted, parseIrCode returns it unchanged and sendIrCode
        // later fails to parse it and shows the error toast.
        mIrCodes = new SparseArray<>();
        // Codes with the second word "006D" all get the same leading value: 0x006D is 109, and
        // 1000000 / (109 × 0.241246) truncates to 38028. A following "0149" (329) becomes 8651,
        // and "00A6" (166) becomes 4365.
        mIrCodes.put(R.id.voldown, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));
        mIrCodes.put(R.id.volup, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        // This code uses a different header, but parseIrCode discards the first, third and fourth
        // words ("0000", "0022", "0002") just as it does "0000 … 0000 0022" above, so only the
        // second word changes the output.
        mIrCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        mIrCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        mIrCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));
        mIrCodes.put(R.id.btn_one, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_two, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_three, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_four, parseIrCode("0000 006D 0000 0022 0149 00A6 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B 0015 006F 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B 0015 006F 0015 002B 0015 002B 0015 002B 0015 006F 0015 002B 0015 006F 0015 006F 0015 002B 0015 0906"));
        mIrCodes.put(R.id.btn_five, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_six, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 0909"));
        mIrCodes.put(R.id.power, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.menu, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        mIrCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        mIrCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        mIrCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52"));
        mIrCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52"));

        // Only this code has "006E" as its second word: 110 × 0.241246 gives a multiplier of about
        // 26.54 and a leading value of 37683 instead of 38028.
        mIrCodes.put(R.id.button_up, parseIrCode("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));
        mIrCodes.put(R.id.button_left, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));
        mIrCodes.put(R.id.button_right, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.button_down, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));
        mIrCodes.put(R.id.button_ok, parseIrCode("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        // All thirty buttons report to onClick. Every registered button has a case there; a button
        // added here without a matching case would be ignored silently by the switch.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelDeleteButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        digitOneButton.setOnClickListener(this);
        digitTwoButton.setOnClickListener(this);
        digitThreeButton.setOnClickListener(this);
        digitFourButton.setOnClickListener(this);
        digitFiveButton.setOnClickListener(this);
        digitSixButton.setOnClickListener(this);
        digitSevenButton.setOnClickListener(this);
        digitEightButton.setOnClickListener(this);
        digitNineButton.setOnClickListener(this);
        digitZeroButton.setOnClickListener(this);
        dpadUpButton.setOnClickListener(this);
        dpadLeftButton.setOnClickListener(this);
        dpadRightButton.setOnClickListener(this);
        dpadDownButton.setOnClickListener(this);
        dpadOkButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }

    /**
     * Looks up the stored string for the view id, splits it on commas, uses the first value as the
     * carrier frequency and the rest as the pattern, and passes both to IrEmitter.transmit.
     * Without an emitter it logs and shows unsupportedHandler; any exception shows a long error
     * toast instead of propagating.
     */
    private void sendIrCode(int view) {
        try {

            if (mIrManagerHelper.hasIrEmitter()) {
                // first value is the carrier frequency, the rest is the pulse pattern
                String irDataString = String.valueOf(mIrCodes.get(view));
                // String.split drops trailing empty strings, so the trailing comma from
                // parseIrCode adds no empty element. If the id has no entry, String.valueOf(null)
                // yields "null", which makes Integer.parseInt fail on irDataArray[0] and ends in
                // the toast.
                String[] irDataArray = irDataString.split(",");
                // One slot fewer than the split, because index 0 holds the frequency. For example
                // "38028,578,1130," splits into three values and gives the two-element pattern
                // [578, 1130].
                int[] array = new int[irDataArray.length - 1];

                for (int i = 0; i < array.length; i++) {
                    array[i] = Integer.parseInt(irDataArray[i + 1]);
                }
                // The frequency comes from the same stored string, so each table entry carries its
                // own carrier value independently of the other buttons.
                mIrManagerHelper.transmit(Integer.parseInt(irDataArray[0]), array);

            } else
            {
                Log.e("LOG","not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }


    }

    /**
     * Pairs each themable view with an image name, loads "<filesDir>/<theme folder>/<name>.png"
     * into it with Glide, and sets inner padding by name. Views are looked up straight from
     * rootView, so this works even though initViews calls it before the button fields are
     * assigned.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList();
        // For these buttons the image goes to a separate view whose id ends in _bg, while the
        // d-pad and digit entries below put it on the button view itself.
        arrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        arrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        arrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));


        arrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        arrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        arrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        arrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        arrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        arrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        arrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        arrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        arrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        arrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        arrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        arrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        arrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        arrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        arrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        arrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        arrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        arrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        arrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        arrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        arrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        arrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        arrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));


        // Receives an image like the others but is excluded from the padding rules below.
        arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (MD_ThemeModelObject themeModelObject : arrayList) {
            // With a stored folder "blue", the power entry resolves to
            // "<filesDir>/blue/power.png". The "/" fallback differs from the "default" fallback in
            // initViews; applyTheme is only reached when initViews read a value other than
            // "default".
            String imgPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + themeModelObject.getName() + ".png";

            // The folder is listed on each iteration only to log its file names; File.listFiles
            // returns null when the path is not a directory or cannot be read, which the check
            // below guards.
            File files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File[] files1 = files.listFiles();


            if (files1 != null)
            for (File file : files1) {
                Log.d("files", file.getName());
            }

            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(imgPath).into(themeModelObject.getImage());
            // Padding rules: theme_bg_iv and the two rocker backgrounds get none, the four arrow
            // keys get _20sdp on every side, and every other entry, including button_ok and
            // dpad_background, gets _7sdp.
            if (!(themeModelObject.getName().equals("theme_bg_iv"))) {
                if (!(themeModelObject.getName().equals("ch_updown_background") || themeModelObject.getName().equals("vol_updown_back"))) {

                    if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                        // getDimension returns pixels as a float, and the int cast truncates the
                        // fraction.
                        themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                    } else
                        themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

    /**
     * Runs setup only while rootView is still null; any later call returns the cached view without
     * inflating again or rebuilding the code table.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Refreshed on every call, even when the cached view is reused, because toasts,
        // preferences and the vibrator read this field.
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Needs rootView and context from the lines above. The emitter is created afterwards,
            // which works because it is only used once a click arrives.
            initViews();
            mIrManagerHelper = IrEmitter.create(context);
            try {
                mIrManagerHelper.hasIrEmitter();
            } catch (Exception e) {
            }


            try {
                if (mIrManagerHelper.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] range = mIrManagerHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange loopRange : range) {

                        loopRange.getMinFrequency();
                        loopRange.getMaxFrequency();

                    }
                }
            } catch (Exception e) {
            }


        }

        return rootView;
    }

    /**
     * Turns a space-separated hex code into "frequency,d1,d2,...,", with a trailing comma. The
     * first word is dropped, the second is the carrier value, the next two are dropped, and each
     * remaining word is multiplied by the carrier period, value * 0.241246 µs, and truncated. On
     * any parse failure the input string is returned unchanged.
     */
    protected String parseIrCode(String codeSet) {
        // Starts as the input, so a failure anywhere below returns the code unchanged; sendIrCode
        // then cannot parse it and shows the error toast.
        String list = codeSet;
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // its remove calls would throw.
            List<String> items = new ArrayList<String>(Arrays.asList(codeSet.split(" ")));
            // Input with fewer than four words throws IndexOutOfBoundsException here or in the
            // next removes, and the catch keeps the original string.
            items.remove(0);
            // get rid of "frequency" column
            int frequency = Integer.parseInt(items.remove(0), 16);
            // get rid of "start sequence 1" column
            items.remove(0);
            // get rid of "start sequence 2" column
            items.remove(0);
            // Each remaining word is read as hex and scaled by the carrier period, frequency *
            // 0.241246 µs, truncated. For example, with "006D", "0016" is 22 and becomes 578, and
            // "006F" is 111 and becomes 2918. An odd count of words is kept as is.
            for (int i = 0; i < items.size(); i++) {
                items.set(i, Integer.toString((int) (Integer.parseInt(items.get(i),
                        16) * frequency * 0.241246)));
            }
            // Placed at the front as the carrier value. A second word of "0000" makes the divisor
            // 0.0; double division then gives Infinity, which the int cast turns into
            // Integer.MAX_VALUE instead of throwing, while every duration becomes 0.
            items.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
            // Every value, the last included, gets a trailing comma; sendIrCode depends on
            // String.split dropping the resulting empty tail.
            list = "";
            for (String item : items) {
                list += item + ",";
            }
        } catch (Exception e) {

        }
        return list;
    }


    /**
     * Entry point for one key press: sends the code, then vibrates for 100 ms whether or not
     * sending worked, because sendIrCode handles its own errors and anything else thrown is
     * swallowed here.
     */
    public void pressKey(int viewId) {
        try {
            sendIrCode(viewId);

        } catch (Exception e) {
        }

        // Uses context, so it depends on onCreateView having run first.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; older devices use the duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Each case passes its own id on, so the view id doubles as the key into mIrCodes. A case with
     * no table entry ends in the error toast, and a registered button with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voldown: {
                pressKey(R.id.voldown);
                break;
            }

            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }

            case R.id.chanel_up: {
                pressKey(R.id.chanel_up);
                break;
            }
            case R.id.chanel_down: {
                pressKey(R.id.chanel_down);
                break;
            }
            case R.id.mute: {
                pressKey(R.id.mute);
                break;
            }
            case R.id.btn_av: {
                pressKey(R.id.btn_av);
                break;
            }
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
                break;
            }
            case R.id.index: {
                pressKey(R.id.index);
                break;
            }
            case R.id.btn_one: {
                pressKey(R.id.btn_one);

                break;
            }
            case R.id.btn_two: {

                pressKey(R.id.btn_two);
                break;
            }
            case R.id.btn_three: {

                pressKey(R.id.btn_three);
                break;
            }
            case R.id.btn_four: {

                pressKey(R.id.btn_four);
                break;
            }
            case R.id.btn_five: {

                pressKey(R.id.btn_five);
                break;
            }
            case R.id.btn_six: {

                pressKey(R.id.btn_six);
                break;
            }
            case R.id.btn_seven: {

                pressKey(R.id.btn_seven);
                break;
            }
            case R.id.btn_eight: {

                pressKey(R.id.btn_eight);
                break;
            }
            case R.id.btn_nine: {

                pressKey(R.id.btn_nine);
                break;
            }
            case R.id.btn_zero: {

                pressKey(R.id.btn_zero);
                break;
            }
            case R.id.button_up: {

                pressKey(R.id.button_up);
                break;
            }
            case R.id.button_right: {

                pressKey(R.id.button_right);
                break;
            }

            case R.id.button_down: {

                pressKey(R.id.button_down);
                break;
            }

            case R.id.button_left: {

                pressKey(R.id.button_left);
                break;
            }
            case R.id.button_ok: {

                pressKey(R.id.button_ok);
                break;
            }

            case R.id.menu: {

                pressKey(R.id.menu);
                break;
            }
            case R.id.power: {

                pressKey(R.id.power);
                break;
            }
            case R.id.r_buttton: {

                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {

                pressKey(R.id.g_buttton);
                break;
            }
            case R.id.y_buttton: {

                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {

                pressKey(R.id.b_buttton);
                break;
            }
            // Toggles panels instead of sending a code. isShown is true only when upDownLayout and
            // all of its ancestors are visible, and that decides which panel is shown next.
            case R.id.numpad_buttton: {
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Any exception from the animations, which are static fields of
                    // MD_Select_tv_Brands, is swallowed, so both visibility changes in this branch
                    // still happen.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // Here the visibility changes come first, so they take effect even if the
                    // animation calls throw.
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
}
