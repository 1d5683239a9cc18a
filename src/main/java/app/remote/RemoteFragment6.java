/*
 * Runs one TV remote screen as a fragment. onCreateView inflates its layout once and keeps it.
 * initViews may skin the buttons from a theme folder, builds a table of IR commands keyed by each
 * button's view id, and registers the fragment as the click listener. A click goes through onClick
 * to pressKey, which calls sendIrCode to look up the stored command, split it into a carrier
 * frequency and a pulse pattern and hand both to the IrEmitter, then vibrates. The table holds
 * strings that buildIrPayload has already turned from space-separated hex words into
 * comma-separated decimals, so a click only parses integers.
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
 * Each ImageView field holds a button found by id in initViews. That view id is also the key into
 * irCodes, so onClick can pass the id straight to pressKey.
 */
public class RemoteFragment6 extends Fragment implements View.OnClickListener {
    ImageView avButton;
    ImageView bButton;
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
    ImageView buttonDown;
    ImageView buttonLeft;
    ImageView buttonOk;
    ImageView buttonRight;
    RelativeLayout buttonsLayoutUpDown;
    ImageView buttonUp;
    ImageView channelDownButton;
    ImageView channelListButton;
    ImageView channelUpButton;
    /**
     * Set from getActivity at the start of onCreateView, before initViews runs. It is used for
     * preferences, the files directory, toasts and the vibrator service.
     */
    Context context;
    ImageView gButton;
    ImageView indexButton;
    /**
     * Dialog that sendIrCode shows when the device reports no IR emitter; it is created at the
     * start of initViews.
     */
    ExitDialog irNotSupportedHandler;
    /**
     * Raw SparseArray from button view id to a payload string of the form
     * frequency,duration,duration,... as produced by buildIrPayload. It is filled in initViews and
     * only read after that.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after initViews has run. If sendIrCode reaches it while it is
     * still null, the NullPointerException is caught there and turned into a toast.
     */
    IrEmitter irTransmitter;
    ImageView menuButton;
    ImageView muteButton;
    RelativeLayout numbersLayout;
    ImageView numpadButton;
    ImageView powerButton;
    ImageView rButton;
    /**
     * Inflated once; later onCreateView calls return this same view, so the command table and
     * listeners are not rebuilt.
     */
    View rootView;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView yButton;
    LinearLayout topLayout;

    /**
     * Looks up the payload for button id i and splits it on commas: field 0 is the carrier
     * frequency in Hz, the rest are the on/off durations in microseconds. For a payload
     * 38028,525,1577, split gives three fields, pattern gets length 2 holding 525 and 1577, and
     * transmit receives 38028. The trailing comma that buildIrPayload leaves is dropped by
     * String.split, so it adds no empty field.
     */
    private void sendIrCode(int i) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, String.valueOf turns the missing value into the text
                // null. That text then fails Integer.parseInt and ends in the error toast instead
                // of a transmit. A payload left in hex form (see buildIrPayload) has no commas and
                // fails the same way.
                String[] split = String.valueOf(irCodes.get(i)).split(",");
                // One shorter than the field count, because split[0] is the frequency and not a
                // duration.
                int[] pattern = new int[(split.length - 1)];
                for (int i2 = 0 ; i2 < pattern.length ; i2++) {
                    pattern[i2] = Integer.parseInt(split[i2 + 1]);
                }
                irTransmitter.transmit(Integer.parseInt(split[0]), pattern);
                return;
            }
            // Reached only when hasIrEmitter is false, so the user sees the dialog rather than
            // nothing.
            Log.e("LOG", "not supported options");
            irNotSupportedHandler.show();
        } catch (NullPointerException e) {
            Toast.makeText(context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, this.getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run after rootView is inflated and context is set, because every lookup goes through
     * rootView and the theme check reads preferences through context.
     */
    private void initViews() {
        // Built from the hosting activity, so this needs the fragment to be attached when
        // initViews runs.
        irNotSupportedHandler = new ExitDialog(getActivity());

        // A stored theme folder name other than default triggers the skinning. applyTheme runs
        // before the button fields below are assigned, which works because it looks up its views
        // through rootView itself.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default", context).equals("default")) {
            applyTheme();
        }


        // Every id here must exist in the inflated layout. A missing one leaves its field null,
        // and the setOnClickListener calls further down would then throw.
        powerButton = this.rootView.findViewById(R.id.power);
        volDownButton = this.rootView.findViewById(R.id.voldown);
        volUpButton = this.rootView.findViewById(R.id.volup);
        channelUpButton = this.rootView.findViewById(R.id.chanel_up);
        channelDownButton = this.rootView.findViewById(R.id.chanel_down);
        muteButton = this.rootView.findViewById(R.id.mute);
        avButton = this.rootView.findViewById(R.id.btn_av);
        channelListButton = this.rootView.findViewById(R.id.chanel_list);
        indexButton = this.rootView.findViewById(R.id.index);
        btnOne = this.rootView.findViewById(R.id.btn_one);
        btnTwo = this.rootView.findViewById(R.id.btn_two);
        btnThree = this.rootView.findViewById(R.id.btn_three);
        btnFour = this.rootView.findViewById(R.id.btn_four);
        btnFive = this.rootView.findViewById(R.id.btn_five);
        btnSix = this.rootView.findViewById(R.id.btn_six);
        btnSeven = this.rootView.findViewById(R.id.btn_seven);
        btnEight = this.rootView.findViewById(R.id.btn_eight);
        btnNine = this.rootView.findViewById(R.id.btn_nine);
        btnZero = this.rootView.findViewById(R.id.btn_zero);
        topLayout = this.rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown = this.rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = this.rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = this.rootView.findViewById(R.id.button_up);
        buttonLeft = this.rootView.findViewById(R.id.button_left);
        buttonRight = this.rootView.findViewById(R.id.button_right);
        buttonDown = this.rootView.findViewById(R.id.button_down);
        buttonOk = this.rootView.findViewById(R.id.button_ok);
        menuButton = this.rootView.findViewById(R.id.menu);
        rButton = this.rootView.findViewById(R.id.r_buttton);
        gButton = this.rootView.findViewById(R.id.g_buttton);
        numpadButton = this.rootView.findViewById(R.id.numpad_buttton);
        yButton = this.rootView.findViewById(R.id.y_buttton);
        bButton = this.rootView.findViewById(R.id.b_buttton);


        // The top strip is hidden unconditionally on this screen.
        topLayout.setVisibility(View.GONE);

        // A fresh table on each call. Since initViews only runs when rootView is first inflated,
        // the table is built once per layout.
        this.irCodes = new SparseArray();

        // Each entry is converted when the table is built, so a click pays only for splitting on
        // commas. The volume-down entry yields 35 fields: one frequency and 34 durations.
        this.irCodes.put(R.id.voldown, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.volup,buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0303"));
        this.irCodes.put(R.id.chanel_up,buildIrPayload("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.chanel_down, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.mute, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0301"));
        this.irCodes.put(R.id.btn_av, buildIrPayload("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0304"));
        // The longer entries carry different values in the words buildIrPayload skips. It converts
        // every remaining word the same way, so long and short entries need no separate handling.
        this.irCodes.put(R.id.chanel_list, buildIrPayload("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E46"));
        this.irCodes.put(R.id.index, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0013 003C 0014 0015 0013 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0015 0013 0305"));
        this.irCodes.put(R.id.btn_one, buildIrPayload("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0015 0014 0014 0014 0015 0014 0015 0013 0305"));
        this.irCodes.put(R.id.btn_two, buildIrPayload("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0013 0305"));
        // This entry's second word differs from its neighbours, so buildIrPayload derives another
        // carrier from it. 006E gives 37683 Hz, against 38028 Hz for 006D.
        this.irCodes.put(R.id.btn_three, buildIrPayload("0000 006E 0000 0011 0014 003C 0014 003C 0013 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0301"));
        this.irCodes.put(R.id.btn_four, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.btn_five, buildIrPayload("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0014 0014 0015 0014 0014 0013 003C 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0304"));
        this.irCodes.put(R.id.btn_six, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0015 0013 0304"));
        this.irCodes.put(R.id.btn_seven, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003D 0014 003C 0014 0015 0014 0014 0014 0015 0013 003C 0014 0015 0014 0014 0014 0015 0014 0015 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0306"));
        this.irCodes.put(R.id.btn_eight, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.btn_nine, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 0015 0014 0015 0014 0014 0014 0305"));
        this.irCodes.put(R.id.btn_zero, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0013 003C 0014 0014 0014 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0305"));

        // numpad_buttton gets no entry here because onClick handles it locally and never calls
        // pressKey for it.
        this.irCodes.put(R.id.power, buildIrPayload("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.menu, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0303"));
        this.irCodes.put(R.id.r_buttton, buildIrPayload("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E47"));
        this.irCodes.put(R.id.g_buttton, buildIrPayload("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        this.irCodes.put(R.id.y_buttton, buildIrPayload("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0056 0015 0E46"));
        this.irCodes.put(R.id.b_buttton, buildIrPayload("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EE 0156 0055 0015 0E47"));
        this.irCodes.put(R.id.button_up, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0305"));
        this.irCodes.put(R.id.button_left, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        this.irCodes.put(R.id.button_right, buildIrPayload("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 0304"));
        this.irCodes.put(R.id.button_down, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 003C 0014 0015 0014 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0014 0015 0014 0305"));
        this.irCodes.put(R.id.button_ok, buildIrPayload("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0014 0014 0014 0013 003C 0014 0014 0014 0015 0014 0014 0014 0014 0014 0014 0014 0305"));

        // Every button shares this fragment as its listener, and onClick dispatches on the view
        // id. A button registered here without an irCodes entry would reach sendIrCode and end in
        // the error toast.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.avButton.setOnClickListener(this);
        this.channelListButton.setOnClickListener(this);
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
        this.buttonUp.setOnClickListener(this);
        this.buttonLeft.setOnClickListener(this);
        this.buttonRight.setOnClickListener(this);
        this.buttonDown.setOnClickListener(this);
        this.buttonOk.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.rButton.setOnClickListener(this);
        this.gButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yButton.setOnClickListener(this);
        this.bButton.setOnClickListener(this);
    }


    /**
     * Pairs an image name with a view, then loads one png per pair. Most names target a separate
     * background view with a _bg id. The d-pad arrows, OK and the digits are skinned directly on
     * the clickable views, so the padding set below changes how those buttons look.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : list) {
            // Builds the image path as files directory, theme folder, then name plus .png. With a
            // folder named blue, the power pair loads <filesDir>/blue/power.png into the power_bg
            // view.
            String mVideouri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/", context) + "/" + object.getName() + ".png";

            // Logs the folder contents on every pass of the loop. listFiles returns null when the
            // folder does not exist, which is why the null check guards the loop.
            File file = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/", context));
            File[] files = file.listFiles();
            if (files != null) for (File f :files) {

                Log.d("files",f.getName());
            }


            // Glide.with(this) ties the load to this fragment's lifecycle, so a load still running
            // when the fragment is destroyed is cancelled.
            Glide.with(this).load(mVideouri).into(object.getImage());


            // Backgrounds keep their padding; d-pad arrows get a larger inset than the other buttons
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    /**
     * Sets context first because initViews needs it. It inflates and initialises only on the first
     * call and returns the cached rootView afterwards. The carrier-range query runs inside a try
     * that ignores any exception, so a failing emitter query never stops the view from being
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (this.rootView == null) {
            // attachToRoot is false, so the container attaches the returned view itself.
            this.rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            irTransmitter = IrEmitter.create(context);
            try {
                irTransmitter.hasIrEmitter();
                if (this.irTransmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : this.irTransmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for the IR emitter
    protected String buildIrPayload(String str) {
        // On any exception, such as a non-hex word or fewer than four words, the original hex
        // string is returned. That string has no commas, so it later fails the parsing in
        // sendIrCode.
        String payload = "";
        try {
            List<String> arrayList = new ArrayList<>(Arrays.asList(str.split(" ")));
            // Drops the first word, reads the second as the hex frequency code, then drops the
            // third and fourth. What remains holds only the burst durations, which the loop
            // converts in place.
            arrayList.remove(0);
            int frequencyCode = Integer.parseInt(arrayList.remove(0), 16);
            arrayList.remove(0);
            arrayList.remove(0);
            for (int i = 0; i < arrayList.size(); i++) {
                // Each remaining word is a burst length counted in carrier cycles. Multiplying by
                // the carrier period, frequencyCode * 0.241246 µs, and truncating turns it into
                // microseconds, so with 006D 0014 (20) becomes 525 and 003C (60) becomes 1577.
                arrayList.set(i, Integer.toString((int) (Integer.parseInt(arrayList.get(i), 16) * frequencyCode * 0.241246d)));
            }
            // Inserted only after the loop, so the frequency is never converted as a duration.
            // 0x6D is 109, and 109 times 0.241246 gives a period of 26.2958 µs. 1000000 divided by
            // that truncates to 38028 Hz.
            arrayList.add(0, Integer.toString((int) (1000000.0d / (((double) frequencyCode) * 0.241246d))));
            // Every part, the last one included, gets a trailing comma. The string is built by
            // repeated concatenation, one part at a time.
            for (String part : arrayList) {
                payload = payload + part + ",";
            }
            // str is replaced only once the whole conversion has succeeded, so a failure partway
            // still returns the untouched input.
            str = payload;
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Entry point for an IR button press. It sends the code, then vibrates for 100 ms whether the
     * send worked or not, so a press always gives feedback even when only a toast or dialog
     * follows.
     */
    public void pressKey(int i) {
        try {
            sendIrCode(i);
        } catch (Exception e) {
        }
        Vibrator vibrationManager = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect is available only from API 26 (O); older devices use the plain duration
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            vibrationManager.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrationManager.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each IR case passes its own view id to pressKey, matching the keys used when irCodes was
        // built. Ids without a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                return;
            case R.id.voldown:
                pressKey(R.id.voldown);
                return;
            case R.id.volup:
                pressKey(R.id.volup);
                return;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                return;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                return;
            case R.id.mute:
                pressKey(R.id.mute);
                return;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                return;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                return;
            case R.id.index:
                pressKey(R.id.index);
                return;
            case R.id.btn_one:
                pressKey(R.id.btn_one);
                return;
            case R.id.btn_two:
                pressKey(R.id.btn_two);
                return;
            case R.id.btn_three:
                pressKey(R.id.btn_three);
                return;
            case R.id.btn_four:
                pressKey(R.id.btn_four);
                return;
            case R.id.btn_five:
                pressKey(R.id.btn_five);
                return;
            case R.id.btn_six:
                pressKey(R.id.btn_six);
                return;
            case R.id.btn_seven:
                pressKey(R.id.btn_seven);
                return;
            case R.id.btn_eight:
                pressKey(R.id.btn_eight);
                return;
            case R.id.btn_nine:
                pressKey(R.id.btn_nine);
                return;
            case R.id.btn_zero:
                pressKey(R.id.btn_zero);
                return;
            case R.id.button_up:
                pressKey(R.id.button_up);
                return;
            case R.id.button_left:
                pressKey(R.id.button_left);
                return;
            case R.id.button_right:
                pressKey(R.id.button_right);
                return;
            case R.id.button_down:
                pressKey(R.id.button_down);
                return;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                return;
            case R.id.menu:
                pressKey(R.id.menu);
                return;
            case R.id.r_buttton:
                this.pressKey(R.id.r_buttton);
                return;
            case R.id.g_buttton:
                this.pressKey(R.id.g_buttton);
                return;
            case R.id.numpad_buttton:
                // Toggles between the d-pad layout and the number pad
                if (this.buttonsLayoutUpDown.isShown()) {
                    this.buttonsLayoutUpDown.setVisibility(View.GONE);
                    // The fade animations are static fields of MD_Select_tv_Brands. Any exception
                    // while starting them is ignored, so the visibility swap still happens.
                    try {
                        this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reverse direction: the d-pad panel returns and the number panel hides, with the
                // fade-in and fade-out swapped.
                this.buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    this.buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.y_buttton:
                this.pressKey(R.id.y_buttton);
                return;
            case R.id.b_buttton:
                this.pressKey(R.id.b_buttton);
                return;
            // Clicks from views not listed above are ignored.
            default:
                return;
        }
    }
}
