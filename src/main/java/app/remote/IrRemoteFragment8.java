/*
 * Shows a TV remote screen and sends an infrared signal for each button the user taps.
 * onCreateView inflates the layout once, and initViews finds the buttons, can skin them from a
 * saved theme folder, and fills irCodes with Pronto strings that convertIrCode turns into
 * "frequency,duration,..." text. initViews also registers the fragment as the click listener for
 * every button. onClick passes each key's view ID to onKeyPressed, which calls sendIrCode to parse
 * the stored text and hand it to IrEmitter, then vibrates; the numpad button instead swaps two
 * button panels. irCodes and the view fields are filled during onCreateView, so no click can reach
 * sendIrCode before the table exists.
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

public class IrRemoteFragment8 extends Fragment implements View.OnClickListener{

    /**
     * Created in onCreateView after initViews; sendIrCode only touches it when a key is tapped, so
     * building the views first does not leave it unset at click time.
     */
    IrEmitter irTransmitter;
    /**
     * Dialog shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog unsupportedHandler;

    /**
     * This panel and numbersLayout are shown one at a time; the numpad button toggles which one is
     * visible.
     */
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;

    /**
     * Captured in onCreateView and used for preferences, file paths, toasts and the vibrator
     * service.
     */
    Context context;

    /**
     * Inflated only once per fragment instance; later onCreateView calls return this same view, so
     * the listeners and code table set up by initViews carry over.
     */
    View rootView;
    /**
     * Maps a button's view ID to its converted code string, such as "41451,416,832,". The
     * SparseArray is raw, so get returns Object, and an ID with no entry comes back as null.
     */
    SparseArray irCodes;

    ImageView powerButton;
    ImageView voldnBTn;
    ImageView volupBtn;
    ImageView channelupBtn;
    ImageView channeldownBtn;
    ImageView muteBtn;
    ImageView btnAv;
    ImageView chListBtn;
    ImageView indexBtn;

    ImageView menu;
    ImageView r_button;
    ImageView g_button;
    ImageView numpad_button;
    ImageView y_button;
    ImageView b_button;

    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;

    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView five;
    ImageView six;
    ImageView seven;
    ImageView eight;
    ImageView nine;
    ImageView zero;

    LinearLayout topLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the rootView check so that context is refreshed on every view creation, even
        // when the cached view is reused.
        context = getContext();
        // Guards the one-time setup; without it each recreation would inflate a new layout and
        // rebuild the whole code table.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            irTransmitter = IrEmitter.create(context);

            // Any exception from the emitter capability query is swallowed, so a failure here does
            // not stop the view from being returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFrequency = range.getMinFrequency();
                        int maxFrequency = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    private void initViews() {
        // Built here so that sendIrCode can show it whenever the emitter check fails.
        unsupportedHandler = new ExitDialog(getActivity());

        // A theme folder name other than "default" means custom button images are stored on disk.
        // applyThemeImages finds its own views through rootView, so it can run before the fields
        // below are assigned.
        String themename =  AppPrefs.getInstance().getString("theme_pref_folder", "default",context);
        if (!themename.equals("default")){
            applyThemeImages();
        }

        powerButton = rootView.findViewById(R.id.power);
        voldnBTn = rootView.findViewById(R.id.voldown);
        volupBtn = rootView.findViewById(R.id.volup);
        channelupBtn = rootView.findViewById(R.id.chanel_up);
        channeldownBtn = rootView.findViewById(R.id.chanel_down);
        muteBtn = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        chListBtn = rootView.findViewById(R.id.chanel_list);
        indexBtn = rootView.findViewById(R.id.index);

        one = rootView.findViewById(R.id.btn_one);
        two = rootView.findViewById(R.id.btn_two);
        three = rootView.findViewById(R.id.btn_three);
        four = rootView.findViewById(R.id.btn_four);
        five = rootView.findViewById(R.id.btn_five);
        six = rootView.findViewById(R.id.btn_six);
        seven = rootView.findViewById(R.id.btn_seven);
        eight = rootView.findViewById(R.id.btn_eight);
        nine = rootView.findViewById(R.id.btn_nine);
        zero = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);

        menu = rootView.findViewById(R.id.menu);
        r_button = rootView.findViewById(R.id.r_buttton);
        g_button = rootView.findViewById(R.id.g_buttton);
        numpad_button = rootView.findViewById(R.id.numpad_buttton);
        y_button = rootView.findViewById(R.id.y_buttton);
        b_button = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden on this remote layout.
        topLayout.setVisibility(View.GONE);
        // Keys are the same R.id values that onClick forwards, so every button ID listed in
        // onClick except numpad_buttton needs an entry here. An ID with no entry makes sendIrCode
        // fail its parse and show the error toast.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.volup, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4D"));

        irCodes.put(R.id.chanel_up, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.chanel_down, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_av, convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.chanel_list, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.index, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4E"));


        irCodes.put(R.id.btn_one, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_two, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_three, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_four, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_five, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FF 0156 0055 0015 0E54"));
        irCodes.put(R.id.btn_six, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_seven, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.btn_eight, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_nine, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.btn_zero, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E"));

        irCodes.put(R.id.power, convertIrCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.menu, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.r_buttton, convertIrCode("0000 006D 0000 0024 0156 00AC 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.g_buttton, convertIrCode("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));

        irCodes.put(R.id.y_buttton, convertIrCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 04D8"));
        irCodes.put(R.id.b_buttton, convertIrCode("0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 04D8"));

        irCodes.put(R.id.button_up, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_left, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button_right, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_down, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button_ok, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E"));

        // Every button, including numpad_button, routes to this fragment's onClick, which tells
        // them apart by view ID.
        powerButton.setOnClickListener(this);
        voldnBTn.setOnClickListener(this);
        volupBtn.setOnClickListener(this);
        channelupBtn.setOnClickListener(this);
        channeldownBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        chListBtn.setOnClickListener(this);
        indexBtn.setOnClickListener(this);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);

        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);

        menu.setOnClickListener(this);
        r_button.setOnClickListener(this);
        g_button.setOnClickListener(this);
        numpad_button.setOnClickListener(this);
        y_button.setOnClickListener(this);
        b_button.setOnClickListener(this);
    }

    /**
     * Turns a stored code string back into a carrier frequency and a duration array, then
     * transmits it. Given "41451,416,832,", Java's split drops the trailing empty piece and yields
     * three parts: 41451 becomes the frequency and intdata becomes {416, 832}.
     */
    private void sendIrCode(int resID) {
        try {
            // With no emitter, nothing is parsed; the error is logged and the unsupported dialog
            // is shown instead.
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf turns a missing entry into the text "null", which then fails
                // parseInt and ends in the generic toast below.
                String[] data = String.valueOf(irCodes.get(resID)).split(",");
                // One slot smaller than the split result, because element 0 holds the frequency
                // rather than a duration.
                int[] intdata = new int[data.length - 1];

                // Copies parts 1..n-1 into slots 0..n-2; an input that never went through
                // conversion has a single part, so this loop is skipped and parsing data[0]
                // throws.
                for (int i=0; i < (data.length - 1); i++) {
                    intdata[i] = Integer.parseInt(data[i + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(data[0]), intdata);
            } else {
                Log.e("LOG","not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
        catch (Exception e){
            Toast.makeText(context,getResources().getString(R.string.opps_something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themeable view with a file name; each file is loaded from files/<theme
     * folder>/<name>.png. The preference default here is "/", unlike the "default" checked in
     * initViews, but this method only runs once that check has found a real folder name.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> models = new ArrayList<>();
        // Several entries target separate *_bg views behind the buttons rather than the clickable
        // ImageViews. The d-pad and digit entries use the clickable views themselves.
        models.add(new MD_ThemeModelObject("btn_av",rootView.findViewById(R.id.btn_av_bg)));
        models.add(new MD_ThemeModelObject("power",rootView.findViewById(R.id.power_bg)));
        models.add(new MD_ThemeModelObject("mute",rootView.findViewById(R.id.mute_bg)));
        models.add(new MD_ThemeModelObject("ch_updown_background",rootView.findViewById(R.id.ch_updown_background)));
        models.add(new MD_ThemeModelObject("dpad_background",rootView.findViewById(R.id.dpad_background)));
        models.add(new MD_ThemeModelObject("button_up",rootView.findViewById(R.id.button_up)));
        models.add(new MD_ThemeModelObject("button_right",rootView.findViewById(R.id.button_right)));
        models.add(new MD_ThemeModelObject("button_down",rootView.findViewById(R.id.button_down)));
        models.add(new MD_ThemeModelObject("button_left",rootView.findViewById(R.id.button_left)));
        models.add(new MD_ThemeModelObject("button_ok",rootView.findViewById(R.id.button_ok)));
        models.add(new MD_ThemeModelObject("btn_one",rootView.findViewById(R.id.btn_one)));
        models.add(new MD_ThemeModelObject("btn_two",rootView.findViewById(R.id.btn_two)));
        models.add(new MD_ThemeModelObject("btn_three",rootView.findViewById(R.id.btn_three)));
        models.add(new MD_ThemeModelObject("btn_four",rootView.findViewById(R.id.btn_four)));
        models.add(new MD_ThemeModelObject("btn_five",rootView.findViewById(R.id.btn_five)));
        models.add(new MD_ThemeModelObject("btn_six",rootView.findViewById(R.id.btn_six)));
        models.add(new MD_ThemeModelObject("btn_seven",rootView.findViewById(R.id.btn_seven)));
        models.add(new MD_ThemeModelObject("btn_eight",rootView.findViewById(R.id.btn_eight)));
        models.add(new MD_ThemeModelObject("btn_nine",rootView.findViewById(R.id.btn_nine)));
        models.add(new MD_ThemeModelObject("btn_zero",rootView.findViewById(R.id.btn_zero)));
        models.add(new MD_ThemeModelObject("vol_updown_back",rootView.findViewById(R.id.vol_updown_back)));
        models.add(new MD_ThemeModelObject("index",rootView.findViewById(R.id.index_bg)));
        models.add(new MD_ThemeModelObject("menu",rootView.findViewById(R.id.menu_bg)));
        models.add(new MD_ThemeModelObject("chanel_list",rootView.findViewById(R.id.chanel_list_bg)));
        models.add(new MD_ThemeModelObject("r_buttton",rootView.findViewById(R.id.r_buttton_bg)));
        models.add(new MD_ThemeModelObject("g_buttton",rootView.findViewById(R.id.g_buttton_bg)));
        models.add(new MD_ThemeModelObject("numpad_buttton",rootView.findViewById(R.id.numpad_buttton_bg)));
        models.add(new MD_ThemeModelObject("y_buttton",rootView.findViewById(R.id.y_buttton_bg)));
        models.add(new MD_ThemeModelObject("b_buttton",rootView.findViewById(R.id.b_buttton_bg)));
        models.add(new MD_ThemeModelObject("theme_bg_iv",rootView.findViewById(R.id.theme_bg_iv)));



        for (MD_ThemeModelObject md_themeModelObject:models){
            // Builds the image path from the app's internal files directory, the saved theme
            // folder and the model name; for example, name "power" gives
            // .../files/<folder>/power.png.
            String path = context.getFilesDir()+"/"+AppPrefs.getInstance().getString("theme_pref_folder", "/",context)+"/"+md_themeModelObject.getName()+".png";
            // The folder is listed again for every model, and the file names are only written to
            // the debug log. A missing folder gives a null list, which the check below skips.
            File f = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder", "/",context));
            File[] list = f.listFiles();
            if (list != null) {
                for (File file : list) {
                    Log.d("files",file.getName());
                }
            }

            // Glide loads the image asynchronously into the view; a missing file does not throw
            // here.
            Glide.with(this).load(path).into(md_themeModelObject.getImage());
            // The main background and the two rocker backgrounds are drawn without padding; every
            // other themed view gets inset padding.
            if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background")
                    && !md_themeModelObject.getName().equals("vol_updown_back")){
                // The four d-pad arrows use 20sdp padding so their images sit smaller inside their
                // larger touch areas; all other buttons use 7sdp.
                if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") ||
                        md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")){
                    md_themeModelObject.getImage().setPadding((int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));
                }else{
                    md_themeModelObject.getImage().setPadding((int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));
                }

            }
        }
    }

    /**
     * Converts a Pronto hex code into "frequency,duration,duration,..." form;
     * returns the input unchanged if it cannot be parsed.
     */
    protected String convertIrCode(String rawData) {
        // Any exception leaves rawData untouched, because it is only cleared after every parse has
        // succeeded. The untouched text later fails in sendIrCode and shows the error toast.
        try {
            // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
            // remove calls below need it to.
            List<String> data = new ArrayList<String>(Arrays.asList(rawData.split(" ")));
            // The words are consumed from the front: the first is dropped, the second is read as
            // the hex frequency word, and the third and fourth (the sequence counts) are dropped.
            // Every later word is then treated as one flat list of durations.
            data.remove(0);
            int frequency  = Integer.parseInt(data.remove(0), 16);
            data.remove(0);
            data.remove(0);


            // Each hex duration word is scaled by a fixed 26, whatever the frequency word is. For
            // example, "0010" (16) becomes "416" and "0020" (32) becomes "832".
            for(int i = 0; i < data.size(); i++) {
                data.set(i, Integer.toString(Integer.parseInt(data.get(i), 16) * 26));
            }

            // The frequency word times 0.241246 gives the Pronto carrier period in microseconds,
            // and one million divided by that period gives hertz, truncated toward zero. For
            // example, a word of "0064" (100) gives 1000000 / 24.1246 = 41451.46, stored as 41451.
            int IR_CARRIER_FREQ = (int)((1000000L) / (0.241246 * frequency));
            // The frequency goes in front so that sendIrCode can read it back as element 0.
            data.add(0, Integer.toString(IR_CARRIER_FREQ ));
            // Joins every value with a trailing comma. Input "0000 0064 0000 0001 0010 0020"
            // becomes "41451,416,832,", and split in sendIrCode ignores the final empty piece.
            rawData = "";
            for (String hex : data) {
                rawData += hex + ",";
            }
        } catch (Exception e) {
        }
        return rawData;
    }

    /**
     * Public entry point for sending a key by view ID; the button press is felt even when sending
     * fails.
     */
    public void onKeyPressed(int id) {
        try {
            // sendIrCode already catches its own errors, so this outer catch only guards against
            // anything that escapes it.
            sendIrCode(id);
        } catch (Exception e) {}

        // The vibration runs after the send attempt whether it succeeded or not, lasting 100 ms in
        // both branches.
        Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O), so older devices use the long-duration
        // vibrate call instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }else{
            vibrate.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each key case forwards its own view ID, so the ID must also be a key in irCodes for a
        // signal to be sent.
        switch (view.getId()){
            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;
            case R.id.power:
                onKeyPressed(R.id.power);
                break;
            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;
            case R.id.index:
                onKeyPressed(R.id.index);
                break;
            case R.id.btn_one:
                onKeyPressed(R.id.btn_one);
                break;
            case R.id.btn_two:
                onKeyPressed(R.id.btn_two);
                break;
            case R.id.btn_three:
                onKeyPressed(R.id.btn_three);
                break;
            case R.id.btn_four:
                onKeyPressed(R.id.btn_four);
                break;
            case R.id.btn_five:
                onKeyPressed(R.id.btn_five);
                break;
            case R.id.btn_six:
                onKeyPressed(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onKeyPressed(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onKeyPressed(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onKeyPressed(R.id.btn_nine);
                break;
            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;
            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;
            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;
            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;
            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;
            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;
            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;
            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;
            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);
                break;
            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;
            case R.id.button_up:
                onKeyPressed(R.id.button_up);
                break;
            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;
            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;
            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
                break;

            // Swaps between the up/down panel and the number pad. isShown reflects the current
            // visibility, so each tap flips the state.
            case R.id.numpad_buttton:
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    // Errors from the fade animations, which come from static fields on
                    // MD_Select_tv_Brands, are ignored, so the number pad is still made visible
                    // below.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){}

                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is switched before the animations start; if the animation calls
                    // throw, the panels are still swapped.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){}

                }
                break;
        }
    }
}
