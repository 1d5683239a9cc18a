/*
 * Shows an infrared TV remote as a Fragment: each tap on a button image looks up a prepared signal
 * by the view's id, sends it through IrEmitter, then vibrates briefly. onCreateView inflates the
 * layout once. initViews binds the views, optionally skins them from PNG files in app storage
 * through Glide, and fills codesByButton by converting Pronto hex strings with parseIrCode.
 * onClick routes taps to pressButton, which calls sendIrCode to split that text back into ints and
 * transmit it, or to show a dialog when the device has no emitter. The numpad button sends nothing
 * and instead swaps the arrow pad for the number pad.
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
 * One instance listens to every button, and onClick tells them apart by view id. The same id is
 * the key into codesByButton, so a button's layout id, its click case and its map entry must all
 * match for a press to send anything.
 */
public class HaierRemoteFragment15 extends Fragment implements View.OnClickListener {

    /**
     * Thirty button images, each given this fragment as its click listener in initViews.
     * numpadButton is the only one without an entry in codesByButton, because onClick handles it
     * as a layout switch instead of a signal.
     */
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton,
            muteButton, btnAv, chanelListButton, indexButton, btnOne, btnTwo, btnThree,
            btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, upButton,
            leftButton, rightButton, downButton, okButton, menuButton, rButton, gButton,
            numpadButton, yButton, bButton;

    /**
     * Raw SparseArray from view id to the string parseIrCode built, such as "38028,578,552,".
     * Because it is untyped, get returns Object, which sendIrCode turns back into text with
     * String.valueOf. It is filled only in initViews.
     */
    SparseArray codesByButton;
    /**
     * Inflated once and then kept, so a later onCreateView on the same instance returns this view
     * without rebinding the buttons or rebuilding the codes.
     */
    View rootView;
    /**
     * Created next to rootView in onCreateView; sendIrCode needs it to be set before any click
     * arrives.
     */
    IrEmitter irTransmitter;
    /**
     * Taken from getActivity on every onCreateView, and used for preference reads, file paths,
     * toasts and the vibrator service.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * The arrow pad and the number pad; the numpad case in onClick flips which of the two is
     * visible.
     */
    RelativeLayout upDownLayout, numbersLayout;
    /**
     * Shown by sendIrCode when hasIrEmitter reports no emitter.
     */
    ExitDialog unsupportedHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned even when the cached view is reused, so later toasts, preference reads and
        // vibration go through the current host activity.
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the Fragment framework adds the returned view to
            // container itself; attaching here as well would add it twice.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Must follow the inflate, since initViews and applyTheme look up every view through
            // rootView.
            initViews();

            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }



        // Once the view exists, every call returns the same view object.
        return rootView;
    }

    /**
     * Builds all per-instance state in a fixed order: dialog, optional theme, view lookups, the
     * code map, then listeners. Listeners are attached only after the map is filled, so every key
     * a click can ask for is already present.
     */
    private void initViews() {


        // Created up front so that sendIrCode can show it on devices without an emitter.
        unsupportedHandler = new ExitDialog(getActivity());

        // The theme runs only when the stored folder name exists and differs from "default"; a
        // missing preference reads as "default" and leaves the layout's own images in place.
        // applyTheme finds its views through rootView itself, so it does not depend on the fields
        // assigned below.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
            applyTheme();

        // The results are used without null checks. Every id here must exist in the inflated
        // layout, or the setOnClickListener calls below throw a NullPointerException.
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        chanelUpButton = rootView.findViewById(R.id.chanel_up);
        chanelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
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

        // Containers looked up so the top bar can be hidden and the numpad case can swap the two
        // pads.
        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        upButton = rootView.findViewById(R.id.button_up);
        leftButton = rootView.findViewById(R.id.button_left);
        rightButton = rootView.findViewById(R.id.button_right);
        downButton = rootView.findViewById(R.id.button_down);
        okButton = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden on every inflate, whatever the layout declares.
        topLayout.setVisibility(View.GONE);

        // Every key below is a view id that is also handled in onClick. The values are parseIrCode
        // results, computed once here rather than on each press.
        codesByButton = new SparseArray();

        // Each entry stores converted text. If a string cannot be parsed, parseIrCode returns it
        // unchanged, and the failure only surfaces later, when sendIrCode cannot read a number
        // from it and shows the error toast.
        codesByButton.put(R.id.voldown, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        // Entries do not share one carrier word. Each string carries its own, and sendIrCode
        // transmits every button at the carrier computed from that button's string.
        codesByButton.put(R.id.volup, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.chanel_up, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.chanel_down, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.mute, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_av, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        // Pronto words may be upper or lower case. parseInt with radix 16 accepts both, so a
        // mixed-case string converts the same way.
        codesByButton.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        codesByButton.put(R.id.index, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));

        codesByButton.put(R.id.btn_one, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.btn_two, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_three, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_four, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.btn_five, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_six, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.btn_seven, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.btn_eight, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_nine, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.btn_zero, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.power, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.menu, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));

        codesByButton.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));

        codesByButton.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 05FA 0156 0055 0016 05FA"));

        codesByButton.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        codesByButton.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        codesByButton.put(R.id.button_up, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.button_left, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.button_right, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.button_down, parseIrCode("0000 006d 0022 0002 0155 00ab 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 05d5 0155 0055 0016 0e55"));

        codesByButton.put(R.id.button_ok, parseIrCode("0000 0067 0022 0002 0152 00ad 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0573 0152 0055 0016 0db7"));


        // One shared listener for all thirty buttons. The numpad entry is included so that onClick
        // can toggle the pads.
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
        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Reads the stored text for buttonId and transmits it. For example, "38028,578,552," splits
     * into three parts because split drops the trailing empty string; part 0 becomes the carrier
     * 38028 and data is {578, 552}. An id with no entry gives String.valueOf(null), the text
     * "null", whose parseInt throws, so the catch shows the error toast instead of transmitting.
     */
    private void sendIrCode(int buttonId) {
        try {
            // Checked on every press rather than cached. Without an emitter nothing is parsed and
            // the dialog appears instead.
            if (irTransmitter.hasIrEmitter()) {
                String[] myIntsAsStrings = String.valueOf(codesByButton.get(buttonId)).split(",");
                // One shorter than the parts, since index 0 holds the carrier.
                int[] data = new int[myIntsAsStrings.length - 1];
                for (int i = 0; i < data.length; i++) {
                    data[i] =
                            Integer.parseInt(myIntsAsStrings[i + 1]);
                }
                // The carrier is parsed only after all durations, so any unreadable part aborts
                // before transmit is reached.
                irTransmitter.transmit(Integer.parseInt(myIntsAsStrings[0]), data);
            } else {
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example when irTransmitter or codesByButton is not yet
            // set, gets the same toast as any other failure.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Skins the remote from PNG files in the app's files directory. Each pair links a file base
     * name to an ImageView, and <filesDir>/<theme folder>/<name>.png is loaded into that view.
     * Some names point at the button view itself (button_up, btn_one) and others at a separate
     * *_bg view, so the padding set below lands on whichever view the pair holds.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> themeObjectsArrayList = new ArrayList<>();
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        themeObjectsArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject b : themeObjectsArrayList) {

            // Built as plain text from the preference; for a folder named ocean it would be
            // <filesDir>/ocean/power.png. Glide receives it as a string path.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + b.getName() + ".png";
            // The folder is listed again on each pass and the names are only logged. listFiles
            // returns null when the folder is absent, and the null check skips the loop in that
            // case.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, so pending loads are
            // paused and cleared along with the fragment.
            Glide.with(this).load(path).into(b.getImage());

            // The three full-size backgrounds keep the padding the layout gives them.
            if (!b.getName().equals("theme_bg_iv") && !b.getName().equals("ch_updown_background") && !b.getName().equals("vol_updown_back")) {

                // The four arrow images get the _20sdp dimension on every side and all other
                // buttons get _7sdp. getDimension returns pixels as a float, and the int cast
                // truncates it.
                if (b.getName().equals("button_up") || b.getName().equals("button_right") || b.getName().equals("button_down") || b.getName().equals("button_left")) {

                    b.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                } else {

                    b.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                }

            }

        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String parseIrCode(String test) {
        // Starting from the input means any exception below returns the original string, never a
        // half-built one, because output is replaced only after every word has converted.
        String output = test;
        try {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow
            // the remove calls. Splitting on single spaces means a double space yields an empty
            // word, whose parseInt throws and sends the input back unchanged.
            List<String> items = new ArrayList<String>(Arrays.asList(test.split(" ")));
            // Drops the first Pronto word. Only the second word, the carrier, is kept; the two
            // words after it, which in Pronto hold sequence lengths, are discarded, so every
            // remaining word is treated as a duration whatever they say. Fewer than four words
            // throws IndexOutOfBoundsException, which the catch absorbs.
            items.remove(0);
            int frequency = Integer.parseInt(items.remove(0), 16);
            items.remove(0);
            items.remove(0);
            // Each duration word becomes a count times the carrier period, frequency * 0.241246
            // µs, truncated. For example with 006d, 0016 = 22 gives 578, 0015 = 21 gives 552 and
            // 0040 = 64 gives 1682; with 0067 they give 546, 521 and 1590.
            for (int i = 0; i < items.size(); i++) {
                // The word times the carrier word is computed as int before the double factor is
                // applied, so products past 2147483647 wrap. With the shown words it stays small:
                // 0x0e55 = 3669 times 109 is 399921.
                items.set(i, Integer.toString((int) (Integer.parseInt(items.get(i),
                        16) * frequency * 0.241246)));
            }
            // The carrier is computed as 1000000 / (word * 0.241246) and truncated. Worked
            // numbers: 006d gives 1000000 / 26.2958 = 38028, and 0067 gives 1000000 / 24.8483 =
            // 40244. A carrier word of 0000 divides by 0.0 and gives Infinity, which the int cast
            // turns into 2147483647.
            items.add(0, Integer
                    .toString((int) (1000000 / (frequency * 0.241246))));
            // The result always ends with a comma, for example "38028,8966,4496,578,552,...,". The
            // reader relies on split dropping that trailing empty element.
            output = "";
            // Joins in list order: carrier first, then the durations in the order they appear in
            // the hex string, each followed by a comma.
            Iterator<String> iterator = items.iterator();
            while (iterator.hasNext()) {
                output += iterator.next() + ",";
            }
        } catch (Exception ex) {
        }
        return output;
    }

    /**
     * Sends the code and then vibrates for 100 ms in every case, so a press on a phone without an
     * emitter, or with an unreadable code, still gives haptic feedback. The catch here also
     * absorbs anything thrown while sendIrCode builds its toast.
     */
    public void pressButton(int i) {
        try {
            sendIrCode(i);
        } catch (Exception e) {
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26 (O). Older versions fall back to vibrate(long) with
        // the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }


    @Override
    public void onClick(View v) {
        // Each case forwards the clicked view's own id, which is also its key in codesByButton. An
        // id with no case does nothing.
        switch (v.getId()) {

            case R.id.power:
                pressButton(R.id.power);
                break;

            case R.id.btn_one:
                pressButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                pressButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                pressButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                pressButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                pressButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                pressButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                pressButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                pressButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                pressButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                pressButton(R.id.btn_zero);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;

            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;
            // The only case that transmits nothing.
            case R.id.numpad_buttton:
                // Toggles between the arrow pad and the number pad.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields on MD_Select_tv_Brands. The try
                        // keeps a failure there from stopping the toggle, and the visibility
                        // changes sit outside it, so the swap happens either way. startAnimation
                        // starts at once, while setAnimation only attaches the animation to play
                        // when numbersLayout is next drawn.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities change before the animations, unlike the branch above,
                    // where numbersLayout appears only after them.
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
