/*
 * Turns the phone into an infrared TV remote: tapping a button sends that button's stored infrared
 * code through the device emitter, then vibrates briefly. onCreateView inflates the layout once
 * and calls bindViews. bindViews optionally skins the buttons with theme images, converts every
 * hex code with buildPulseTimings into a comma-separated string kept in irCodes under the button's
 * view id, and registers the fragment as click listener. onClick hands the id to pressKey, which
 * calls sendIrCode to split the stored string into carrier frequency and pulse pattern and
 * transmit it. The numpad button instead swaps the arrow-pad and digit layouts.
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

import androidx.annotation.NonNull;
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
 * The fragment is the click listener for all of its own remote buttons. View ids are both the
 * switch labels in onClick and the keys of irCodes, so a new button needs a layout id, an irCodes
 * entry and an onClick case to transmit anything.
 */
public class HaierRemoteFragment3 extends Fragment implements View.OnClickListener {
    /**
     * Set from getContext() at the start of every onCreateView call and then used for preferences,
     * file paths, toasts and the vibrator service.
     */
    Context context;
    /**
     * Inflated only once per instance; later onCreateView calls return this same view, so
     * bindViews and the emitter setup do not run again.
     */
    View rootView;
    ImageView zeroButton, oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, volUpButton, volDownButton,
            channelUpButton, channelDownButton, muteButton,
            powerButton, channelListButton, indexButton,
            menuButton, avButton,upButton, rightButton, leftButton, downButton,
            okButton,redButton,greenButton,numpadButton,yellowButton,blueButton;
    /**
     * Dialog shown by sendIrCode whenever the device reports no infrared emitter.
     */
    ExitDialog unsupportedHandler;
    LinearLayout topLayout;
    /**
     * The two panels that onClick swaps on the numpad button, keeping one visible and the other
     * gone.
     */
    RelativeLayout numbersLayout, upDownLayout;
    /**
     * Raw SparseArray from button view id to the comma-separated string built by
     * buildPulseTimings. Values are read back through String.valueOf, so an id with no entry
     * yields the text "null" rather than a null reference.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView after bindViews has run; sendIrCode reads it only on a click, by
     * which time it has been assigned.
     */
    IrEmitter irManager;

    /**
     * Needs rootView and context already set, which onCreateView does before calling it. The theme
     * step runs first and looks up its views itself, so it does not depend on the button fields
     * assigned below.
     */
    private void bindViews() {
        unsupportedHandler = new ExitDialog(getActivity());
        // A missing preference reads as "default", so theme images are applied only when some
        // other folder name has been stored.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeBackgrounds();
        }
        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        avButton = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
        indexButton = rootView.findViewById(R.id.index);

        oneButton = rootView.findViewById(R.id.btn_one);
        twoButton = rootView.findViewById(R.id.btn_two);
        threeButton = rootView.findViewById(R.id.btn_three);
        fourButton = rootView.findViewById(R.id.btn_four);
        fiveButton = rootView.findViewById(R.id.btn_five);
        sixButton = rootView.findViewById(R.id.btn_six);
        sevenButton = rootView.findViewById(R.id.btn_seven);
        eightButton = rootView.findViewById(R.id.btn_eight);
        nineButton = rootView.findViewById(R.id.btn_nine);
        zeroButton = rootView.findViewById(R.id.btn_zero);

        topLayout=rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);



        upButton=rootView.findViewById(R.id.button_up);
        leftButton=rootView.findViewById(R.id.button_left);
        rightButton=rootView.findViewById(R.id.button_right);
        downButton=rootView.findViewById(R.id.button_down);
        okButton=rootView.findViewById(R.id.button_ok);
        menuButton=rootView.findViewById(R.id.menu);
        redButton=rootView.findViewById(R.id.r_buttton);
        greenButton=rootView.findViewById(R.id.g_buttton);
        numpadButton=rootView.findViewById(R.id.numpad_buttton);
        yellowButton=rootView.findViewById(R.id.y_buttton);
        blueButton=rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden unconditionally every time the views are bound.
        topLayout.setVisibility(View.GONE);

        // Each code is converted once here at bind time, so a click only splits an already
        // computed string. A code that buildPulseTimings cannot parse is stored as its raw hex
        // text, and the failure then surfaces at send time as a toast instead of here.
        irCodes = new SparseArray();
        // Keys are the same R.id values that onClick switches on; putting an id that is already
        // present would replace its earlier string.
        irCodes.put(R.id.voldown, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.volup, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.chanel_up, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));

        irCodes.put(R.id.chanel_down, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.mute, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_av, buildPulseTimings("0000 006D 0000 0013 0072 0072 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 005F 0012 0038 0012 0038 0012 0038 0012 0038 0012 0038 0012 005F 0012 005F 0012 005F 0012 005F 0012 0096 0012 036B"));
        irCodes.put(R.id.chanel_list, buildPulseTimings("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, buildPulseTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4C"));

        irCodes.put(R.id.btn_one, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_two, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_three, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_four, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_five, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_six, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_seven, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_eight, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_nine, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.btn_zero, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));

        irCodes.put(R.id.power, buildPulseTimings("0000 006B 0000 0013 0073 0073 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 0061 0012 003A 0012 003A 0012 003A 0012 003A 0012 003A 0012 0061 0012 003A 0012 0061 0012 0061 0012 0098 0012 036C"));

        irCodes.put(R.id.menu, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 0061 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.r_buttton, buildPulseTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildPulseTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildPulseTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildPulseTimings("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));


        irCodes.put(R.id.button_up, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.button_left, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.button_right, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 0061 0013 0061 0013 0098 0013 036C"));
        irCodes.put(R.id.button_down, buildPulseTimings("0000 006B 0000 0013 0073 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0061 0013 003A 0013 003A 0013 003A 0013 003A 0013 0098 0013 036C"));
        irCodes.put(R.id.button_ok, buildPulseTimings("0000 006B 0000 0026 015B 00AD 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0041 0015 0625 015B 0056 0015 0E95 015B 0056 0015 04EB"));


        // Every button fetched above gets this fragment as listener; if any of these ids were
        // absent from the inflated layout, findViewById would return null and this call would
        // throw.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);

        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);

        upButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has no irCodes entry; onClick handles it as a layout toggle and never
        // transmits for it.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);




    }

    /**
     * Transmits the code stored for a view id. Example: a stored "41451,241,482," splits into
     * "41451", "241" and "482", because Java's split drops the trailing empty piece after the last
     * comma; the first becomes the frequency argument and the other two form a pattern array of
     * length 2.
     */
    private void sendIrCode(int id) {
        try {
            // Checked on every send, so a device without an emitter gets the dialog on each tap
            // rather than a transmit attempt.
            if (irManager.hasIrEmitter()) {
                // The first value is the carrier frequency, the rest is the pattern.
                String[] ms = String.valueOf(irCodes.get(id)).split(",");
                // One slot fewer than the split pieces, because piece 0 is the frequency and not
                // part of the pattern.
                int[] data = new int[ms.length - 1];
                int index;
                for (index = 0; index < ms.length - 1; index++) {
                    data[index] = Integer.parseInt(ms[index + 1]);
                }
                // A parse failure above, such as the "null" text for an unmapped id or an
                // unconverted raw hex code, throws NumberFormatException and lands in the generic
                // catch below.
                irManager.transmit(Integer.parseInt(ms[0]), data);

            } else {
                // Logs first, then shows the dialog; no transmission is attempted on this path.
                Log.e("LOG", "not supported options");
                unsupportedHandler.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For each listed view, loads <filesDir>/<theme folder>/<name>.png into it with Glide, then
     * sets padding by name. Each name serves both as the image file name and as the key for the
     * padding choice below, so renaming one without the other loses either the image or the
     * intended padding.
     */
    private void applyThemeBackgrounds() {
        ArrayList<MD_ThemeModelObject> imageViews = new ArrayList<>();
        imageViews.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        imageViews.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        imageViews.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        imageViews.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        imageViews.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        imageViews.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        imageViews.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        imageViews.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        imageViews.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        imageViews.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        imageViews.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        imageViews.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        imageViews.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        imageViews.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        imageViews.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        imageViews.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        imageViews.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        imageViews.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        imageViews.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        imageViews.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        imageViews.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));

        imageViews.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        imageViews.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        imageViews.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        imageViews.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        imageViews.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background image is listed last and is the one entry skipped by the
        // padding logic.
        imageViews.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject imageView : imageViews) {
            // The folder default here is "/", unlike the "default" used in bindViews, but
            // bindViews only calls this method after finding a stored folder name.
            String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + imageView.getName() + ".png";
            // The folder is listed only to log each file name. It is re-listed for every themed
            // view, so the same names are logged once per entry; a missing folder gives null,
            // which the check below skips.
            File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide loads asynchronously and is tied to this fragment's lifecycle; a load failure
            // is reported through Glide rather than thrown at this call.
            Glide.with(this)
                    .load(path)
                    .into(imageView.getImage());
            if (!imageView.getName().equals("theme_bg_iv")) {
                // Example: "vol_updown_back" takes this empty branch and keeps its layout padding,
                // "button_left" gets _20sdp on all four sides, and "btn_five" gets _7sdp.
                if (imageView.getName().equals("ch_updown_background") || imageView.getName().equals("vol_updown_back")) {
                    // background images get no padding
                } else if (imageView.getName().equals("button_up") || imageView.getName().equals("button_right") || imageView.getName().equals("button_down") || imageView.getName().equals("button_left")) {
                    // getDimension returns pixels as a float; the int cast truncates toward zero.
                    imageView.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    imageView.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    /**
     * Returns the cached view when one exists, so repeated view creation reuses the bound layout
     * and its listeners. The container is passed with attachToRoot false, leaving the framework to
     * attach the view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, including the ones that reuse the cached view.
        context = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            bindViews();
            // The emitter is created after bindViews; theme and code setup do not need it, and it
            // is first read when a button is clicked.
            irManager = IrEmitter.create(context);
            // Any exception from querying the emitter or its frequency ranges is swallowed, so a
            // failing query never stops the layout from being returned.
            try {
                irManager.hasIrEmitter();
                if (irManager.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irManager.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    /**
     * Builds pulse timings from a code of space-separated hex words.
     *
     * @param rawTimings the code as space-separated hex words.
     * @return The carrier frequency followed by the pulse durations, comma-separated,
     * or the input unchanged if it cannot be parsed.
     */
    protected String buildPulseTimings(String rawTimings) {
        try {
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the removes and
            // the add below change the list's length.
            List<String> pulses = new ArrayList<String>(Arrays.asList(rawTimings.split(" ")));
            // Input layout as read here: word 0 is dropped, word 1 is the frequency word, words 2
            // and 3 are dropped, and every remaining word is a duration. Example "0000 0064 0000
            // 0001 000A 0014": freq is 0x64 = 100, and durations 10 and 20 remain.
            pulses.remove(0);
            int freq = Integer.parseInt(pulses.remove(0), 16);
            pulses.remove(0);
            pulses.remove(0);
            // Each duration word is multiplied by the carrier period derived from freq, freq *
            // 0.241246 µs, and truncated. Example with 006B: 0013 is 19, giving 490.
            for (int i = 0; i < pulses.size(); i++) {
                // Continuing the example with freq 100: 10 becomes (int)(10*100*0.241246) = 241,
                // and 20 becomes (int)(482.492) = 482.
                pulses.set(i, Integer.toString((int) (Integer.parseInt(pulses.get(i), 16) * freq * 0.241246)));
            }
            // The frequency goes back in at index 0 only after the loop, so it is never scaled as a
            // duration.
            pulses.add(0, Integer.toString(
                    (int) (1e6 / (freq * 0.241246))));
            // Appends a comma after every item, including the last; sendIrCode relies on split
            // discarding the final empty piece. The finished example reads "41451,241,482,", the
            // first value being (int)(1e6 / 24.1246).
            String s = "";
            for (String a : pulses) {
                s += (a + ",");
            }
            return s;
        } catch (Exception e) {
            // Fewer than four words makes a remove on the list throw IndexOutOfBoundsException,
            // and a non-hex word makes parseInt throw NumberFormatException; both return the input
            // unchanged.
            return rawTimings;
        }
    }

    /**
     * Sends the code, then vibrates for 100 ms. The vibration happens even when sending failed or
     * no emitter exists, because sendIrCode handles its own failures and anything else is
     * swallowed here.
     */
    public void pressKey(int id) {
        try {
            sendIrCode(id);
        } catch (Exception e) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect is available from API 26 (O); older versions use the plain millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // The id of the tapped view selects the case, and the transmit cases pass that same id on
        // to pressKey.
        int id = view.getId();
        // Each transmit case depends only on irCodes holding its id. Ids with no case, such as
        // views not registered in bindViews, do nothing.
        switch (id) {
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
            /**
             * numbers
             * group**/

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
            /*D-Pad*/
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
            /*Menu*/
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all of its ancestors are visible, so a
                // hidden parent sends the toggle down the show branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of another screen. If using them
                        // throws, the exception is ignored and the visibility change still takes
                        // effect, just without animation.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignored) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);

                } else {
                    // Example of the toggle: the first tap with the arrow pad visible hides it and
                    // shows the digits, and the next tap reverses both.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
