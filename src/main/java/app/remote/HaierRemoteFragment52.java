/*
 * Shows an on-screen TV remote whose buttons send infrared codes through the phone's emitter. The
 * first onCreateView inflates the layout and calls InitializeViews, which binds the buttons, may
 * apply a theme from app files, and fills irSignal by converting each hex code with buildIrTimings
 * into a "frequency,timing,timing," string keyed by the button's view id. A click runs onClick,
 * then pressKey, then PressHaierKey, which looks up that string, parses it and transmits it;
 * pressKey then vibrates. The numpad button instead swaps the direction pad and the number pad.
 * Clicks depend on the views, irSignal and irEmitter fields that the first onCreateView sets.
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
 * Acts as the click listener for its own buttons, so every bound button ends up in onClick with
 * its view id.
 */
public class HaierRemoteFragment52 extends Fragment implements View.OnClickListener {
    ImageView avButton;
    ImageView blueButton;
    ImageView btnEight;
    ImageView btnFive;
    ImageView btnFour;
    ImageView btnNine;
    ImageView btnOne;
    ImageView btnSeven;
    ImageView btnSix;
    ImageView btnThree;
    ImageView btnTwo;
    ImageView btnZero;
    /**
     * Set from getActivity() in onCreateView and used for preferences, theme files, toasts and the
     * vibrator, so it is null until the view is first created.
     */
    Context context;
    ExitDialog dialog;
    ImageView greenButton;
    ImageView indexButton;
    IrEmitter irEmitter;
    /**
     * Root view inflated once and cached; when it is non-null, InitializeViews has already run and
     * the buttons and irSignal are ready.
     */
    View irView;
    /**
     * Maps a button's view id to the comma-joined frequency and timings built by buildIrTimings;
     * onClick passes the same ids as keys, so a new button needs a matching entry here and a case
     * there.
     */
    SparseArray<String> irSignal;
    /**
     * Number pad; onClick shows it while switchkeypad is hidden, and hides it again when
     * switchkeypad returns.
     */
    RelativeLayout numbersLayout;
    ImageView numpadButton;
    ImageView redButton;
    /**
     * Direction-pad block, shown and hidden against numbersLayout when the numpad button is
     * pressed.
     */
    RelativeLayout switchkeypad;
    ImageView voldown;
    ImageView volup;
    ImageView mute;
    ImageView channellist;
    ImageView power;
    ImageView chanelup;
    ImageView chaneldown;
    ImageView menu;


    ImageView yellowButton;

    ImageView up;
    ImageView right;
    ImageView left;
    ImageView down;
    ImageView ok;
    /**
     * Looked up only to be hidden during setup.
     */
    LinearLayout topLayout;




    /**
     * Needs irView to be inflated first, because both this method and setBackgroundImages look
     * views up from it; onCreateView sets irView right before the call.
     */
    private void InitializeViews() {
        this.dialog = new ExitDialog(getActivity());
        // A stored theme folder other than "default" means custom button images are loaded from
        // app storage before the buttons are bound.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            setBackgroundImages();
        }
        this.power = this.irView.findViewById(R.id.power);
        this.voldown = this.irView.findViewById(R.id.voldown);
        this.volup = this.irView.findViewById(R.id.volup);
        this.chanelup = this.irView.findViewById(R.id.chanel_up);
        this.chaneldown = this.irView.findViewById(R.id.chanel_down);
        this.mute = this.irView.findViewById(R.id.mute);
        this.avButton = this.irView.findViewById(R.id.btn_av);
        this.channellist = this.irView.findViewById(R.id.chanel_list);
        this.indexButton = this.irView.findViewById(R.id.index);
        this.btnOne = this.irView.findViewById(R.id.btn_one);
        this.btnTwo = this.irView.findViewById(R.id.btn_two);
        this.btnThree = this.irView.findViewById(R.id.btn_three);
        this.btnFour = this.irView.findViewById(R.id.btn_four);
        this.btnFive = this.irView.findViewById(R.id.btn_five);
        this.btnSix = this.irView.findViewById(R.id.btn_six);
        this.btnSeven = this.irView.findViewById(R.id.btn_seven);
        this.btnEight = this.irView.findViewById(R.id.btn_eight);
        this.btnNine = this.irView.findViewById(R.id.btn_nine);
        this.btnZero = this.irView.findViewById(R.id.btn_zero);
        this.topLayout = this.irView.findViewById(R.id.md_top_layout);
        this.switchkeypad = this.irView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = this.irView.findViewById(R.id.md_numbers_layout);
        this.up = this.irView.findViewById(R.id.button_up);
        this.left = this.irView.findViewById(R.id.button_left);
        this.right = this.irView.findViewById(R.id.button_right);
        this.down = this.irView.findViewById(R.id.button_down);
        this.ok = this.irView.findViewById(R.id.button_ok);
        this.menu = this.irView.findViewById(R.id.menu);
        this.redButton = this.irView.findViewById(R.id.r_buttton);
        this.greenButton = this.irView.findViewById(R.id.g_buttton);
        this.numpadButton = this.irView.findViewById(R.id.numpad_buttton);
        this.yellowButton = this.irView.findViewById(R.id.y_buttton);
        this.blueButton = this.irView.findViewById(R.id.b_buttton);
        // The top bar is always hidden for this remote.
        this.topLayout.setVisibility(View.GONE);
        // The table is rebuilt here, and since InitializeViews runs only when irView was null,
        // each code string is converted just once per fragment instance.
        this.irSignal = new SparseArray();
        // Each entry converts its code at setup time, so a code that fails to convert is stored in
        // its raw space-separated form and only fails later, when the button is pressed.
        this.irSignal.put(R.id.voldown, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.volup, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.chanel_up, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.chanel_down, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.mute, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_av, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.chanel_list, buildIrTimings("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
        this.irSignal.put(R.id.index, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_one, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_two, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_three, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_four, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_five, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_six, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_seven, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_eight, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_nine, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.btn_zero, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.power, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030E"));
        this.irSignal.put(R.id.menu, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.r_buttton, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.g_buttton, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.y_buttton, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.b_buttton, buildIrTimings("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        this.irSignal.put(R.id.button_up, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.button_left, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.button_right, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.button_down, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 030E"));
        this.irSignal.put(R.id.button_ok, buildIrTimings("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
        // All 30 bound buttons share this fragment as listener; the layouts get no listener and so
        // never reach onClick.
        this.power.setOnClickListener(this);
        this.voldown.setOnClickListener(this);
        this.volup.setOnClickListener(this);
        this.chanelup.setOnClickListener(this);
        this.chaneldown.setOnClickListener(this);
        this.mute.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channellist.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.btnOne.setOnClickListener(this);
        this.btnTwo.setOnClickListener(this);
        this.btnThree.setOnClickListener(this);
        this.btnFour.setOnClickListener(this);
        this.btnFive.setOnClickListener(this);
        this.btnSix.setOnClickListener(this);
        this.btnSeven.setOnClickListener(this);
        this.btnEight.setOnClickListener(this);
        this.btnNine.setOnClickListener(this);
        this.btnZero.setOnClickListener(this);
        this.up.setOnClickListener(this);
        this.left.setOnClickListener(this);
        this.right.setOnClickListener(this);
        this.down.setOnClickListener(this);
        this.ok.setOnClickListener(this);
        this.menu.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);
    }

    /**
     * Looks the pattern up by view id, splits off the first value as the carrier frequency and
     * sends the rest as the timing array. Any failure, including a pattern that does not parse,
     * ends in a toast instead of a crash.
     */
    private void PressHaierKey(int res) {

        try {
            if (this.irEmitter.hasIrEmitter()) {
                // An id without an entry gives null, and String.valueOf turns it into "null",
                // which then fails in parseInt and shows the toast. Java's split drops the
                // trailing empty piece left by buildIrTimings' final comma, so "41451,306,2083,"
                // gives three parts.
                String[] irPattern = String.valueOf(this.irSignal.get(res)).split(",");
                // One slot fewer than the parts, because part 0 is the frequency; the three-part
                // example yields a two-value timing array {306, 2083}.
                int[] b = new int[(irPattern.length - 1)];
                for (int i = 0; i < b.length; i++) {
                    b[i] = Integer.parseInt(irPattern[i + 1]);
                }
                // Sends the pattern at the parsed frequency, for example 41451, with the timings
                // in microseconds.
                this.irEmitter.transmit(Integer.parseInt(irPattern[0]), b);
            } else {
                // Without an emitter, nothing is sent and the dialog created in InitializeViews is
                // shown.
                Log.e("LOG", "not supported options");
                dialog.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themeable view with the base name of its image file. For every pair it loads
     * "<files dir>/<theme folder>/<name>.png" into the view, then pads each view unless it is a
     * background piece.
     */
    private void setBackgroundImages() {

        // Several entries point at separate "_bg" views rather than the clickable buttons, so the
        // theme image goes behind the button while the d-pad arrows and digits get the image
        // directly.
        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList = new ArrayList<>();
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av",irView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power",irView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute",irView.findViewById(R.id.mute_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background",irView.findViewById(R.id.ch_updown_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background",irView.findViewById(R.id.dpad_background)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up",irView.findViewById(R.id.button_up)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right",irView.findViewById(R.id.button_right)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down",irView.findViewById(R.id.button_down)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left",irView.findViewById(R.id.button_left)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok",irView.findViewById(R.id.button_ok)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one",irView.findViewById(R.id.btn_one)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two",irView.findViewById(R.id.btn_two)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three",irView.findViewById(R.id.btn_three)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four",irView.findViewById(R.id.btn_four)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five",irView.findViewById(R.id.btn_five)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six",irView.findViewById(R.id.btn_six)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven",irView.findViewById(R.id.btn_seven)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight",irView.findViewById(R.id.btn_eight)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine",irView.findViewById(R.id.btn_nine)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero",irView.findViewById(R.id.btn_zero)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back",irView.findViewById(R.id.vol_updown_back)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("index",irView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu",irView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list",irView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton",irView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton",irView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton",irView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton",irView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton",irView.findViewById(R.id.b_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv",irView.findViewById(R.id.theme_bg_iv)));

        // The preference is re-read for each view, so all 30 images come from whichever folder is
        // stored when this loop runs.
        for (MD_ThemeModelObject modelObject : themeModelObjectArrayList) {

            String themeUrl = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/",context) + "/" + modelObject.getName() + ".png";
            // Lists the theme folder only to log each file name; listFiles returns null when the
            // folder does not exist, and the null check skips the logging in that case.
            File testFile = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/",context));
            File[] listFiles = testFile.listFiles();
            if (listFiles != null) {
                for (File f : listFiles) {
                    Log.d("files", f.getName());
                }
            }

            // Glide loads the file asynchronously into the view, so the image may appear after
            // onCreateView has returned.
            Glide.with(this).load(themeUrl).into(modelObject.getImage());
            // The full-screen background and the channel and volume rocker backgrounds keep their
            // own layout padding.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background")
                    &&!modelObject.getName().equals("vol_updown_back")){

                // Digits, the color keys, OK and the other single buttons get the smaller _7sdp
                // inset, and the four arrow keys get _20sdp, presumably so the arrow art sits
                // further inside each touch area.
                if (!modelObject.getName().equals("button_up") && !modelObject.getName().equals("button_right") &&
                        !modelObject.getName().equals("button_down") && !modelObject.getName().equals("button_left")){
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int)
                            getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));

                } else {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

                }
            }
        }
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every call, but the views below are built only on the first one, because the
        // inflated view is cached.
        this.context = getActivity();
        if (this.irView == null) {
            // Passing false to attachToRoot leaves attaching the view to the fragment framework,
            // which adds the returned view itself.
            this.irView = inflater.inflate(R.layout.activity_haier_1, container, false);
            InitializeViews();
            // Created after InitializeViews; this order still works because the emitter is used
            // only on a click, and clicks can only come once the view has been returned.
            this.irEmitter = IrEmitter.create(this.context);
            // Any exception from querying the emitter is swallowed, so the remote view is still
            // returned on devices where the query fails.
            try {
                this.irEmitter.hasIrEmitter();
                if (this.irEmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange freqs : this.irEmitter.getCarrierFrequencies()) {
                        freqs.getMinFrequency();
                        freqs.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.irView;
    }

    // Turns a hex code into "frequency,timing,timing,...,"; on failure the input may be returned unchanged.
    protected String buildIrTimings(String irTimingsStr) {
        try {
            // The list is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and the remove calls below would throw on it.
            List<String> timingsList = new ArrayList<>(Arrays.asList(irTimingsStr.split(" ")));
            // Input is split on single spaces, so the code string must separate its four-digit
            // words with exactly one space. The first word is dropped.
            timingsList.remove(0);
            // The second word is read as hex and becomes the carrier word that every later
            // duration is scaled by.
            int FCARR = Integer.parseInt(timingsList.remove(0), 16);
            // The third and fourth words are dropped too, so only the burst durations remain in
            // the list for the loop.
            timingsList.remove(0);
            timingsList.remove(0);
            for (int i = 0; i < timingsList.size(); i++) {
                // Each word is multiplied by the carrier period in microseconds, FCARR * 0.241246,
                // and truncated. Example for 007F: 000A (10) becomes 306 and 0044 (68) becomes 2083.
                timingsList.set(i, Integer.toString((int) (Integer.parseInt(timingsList.get(i), 16) * FCARR * 0.241246d)));
            }
            // The carrier frequency in hertz is 1,000,000 divided by the period in microseconds;
            // for a carrier word of 0064 (100), the period is 24.1246, giving 41451.46, which
            // truncates to 41451 and becomes the first list element.
            timingsList.add(0, Integer.toString((int) (1000000.0d / (FCARR * 0.241246d))));
            // The values are joined with a comma after each one, trailing comma included, which
            // PressHaierKey's split ignores.
            irTimingsStr = "";
            for (String s : timingsList) {
                irTimingsStr = irTimingsStr + s + ",";
            }
        } catch (Exception e) {
        }
        return irTimingsStr;
    }

    /**
     * Errors from sending are swallowed here as a second guard, so the vibration still happens
     * even when nothing was transmitted.
     */
    public void pressKey(int key) {
        try {
            PressHaierKey(key);
        } catch (Exception e) {
        }
        // A 100 ms buzz confirms every press, whether or not a signal was sent.
        Vibrator myVibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The createOneShot API exists from SDK 26,
            // so older versions use the deprecated duration-only call.
            myVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            myVibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Every IR case passes its own view id, which must also be the key used in irSignal.
        // Unlisted ids fall to the default case and do nothing.
        switch (v.getId()) {
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                return;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                return;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.numpad_buttton:
                // isShown also needs all ancestors to be visible, so the pad counts as hidden
                // whenever a parent is hidden. In that case this branch is skipped and the pad is
                // shown.
                if (switchkeypad.isShown()) {
                    switchkeypad.setVisibility(View.GONE);
                    // The fade animations come from static fields of another class. A failure
                    // there is swallowed, so the visibility swap still completes without
                    // animation.
                    try {
                        switchkeypad.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

                    } catch (Exception e) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Restores the direction pad and hides the digits, the reverse of the branch
                // above.
                switchkeypad.setVisibility(View.VISIBLE);
                numbersLayout.setVisibility(View.GONE);
                try {
                    switchkeypad.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }
}
