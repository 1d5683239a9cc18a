/*
 * Shows a TV remote keypad and sends an infrared code when a button is tapped. onCreateView
 * inflates the layout once. initViews then finds the buttons, skins them through applyThemeImages
 * when a theme is chosen, turns each hex code into a comma-separated frequency-and-durations
 * string with parseIrPattern, stores that string in irCodes under the button's view id, and makes
 * the fragment the click listener. onClick sends each tap to onKeyPressed, which calls transmitKey
 * to split the stored string and pass it to the IrEmitter, then vibrates; the numpad button
 * instead swaps the direction pad and the number pad. rootView, context and irCodes are shared
 * state that onCreateView must fill before any tap arrives.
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
 * One listener instance serves every button, so all taps arrive in onClick and are told apart only
 * by view id.
 */
public class RemoteKeypadFragment2 extends Fragment implements View.OnClickListener{


    /**
     * Dialog that transmitKey shows when the device reports no IR emitter; initViews creates it
     * with the hosting activity.
     */
    ExitDialog irFallback;
    /**
     * Assigned in onCreateView after initViews returns and read only by transmitKey; if it were
     * still null there, the NullPointerException would be caught and shown as a toast.
     */
    IrEmitter irTransmitter;


    /**
     * Cached inflated layout: onCreateView inflates and initializes only while this is null, so
     * later calls get back the same view with its listeners and codes in place.
     */
    View rootView;
    /**
     * The hosting activity, reassigned on every onCreateView call; theme file paths, preferences,
     * toasts and vibration all read it.
     */
    Context context;
    /**
     * The two containers that the numpad button shows alternately in onClick.
     */
    RelativeLayout dpadLayout, numpadLayout;
    LinearLayout topLayout;

    /**
     * Maps a button's view id to the string parseIrPattern built for it. With the raw type, get
     * returns Object, and transmitKey turns that into text with String.valueOf.
     */
    SparseArray irCodes;

    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton,indexButton,menuButton
            ,dpadUp,dpadLeft,dpadRight,dpadDown,dpadOk,numpadButton,redButton,greenButton,yellowButton,blueButton;

    ImageView btnOne,btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero;


    /**
     * Needs rootView and context to be set, since every lookup and the theme loading go through
     * them; its only caller is onCreateView, right after inflation.
     */
    private void initViews()
    {
        // Theme images are loaded only when the saved theme folder preference holds something
        // other than "default"; otherwise the layout's own images stay.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyThemeImages();
        }
        irFallback = new ExitDialog(getActivity());
        if(!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")){
            applyThemeImages();
        }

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

        topLayout = (LinearLayout)rootView.findViewById(R.id.md_top_layout);
        dpadLayout = (RelativeLayout)rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = (RelativeLayout)rootView.findViewById(R.id.md_numbers_layout);

        dpadUp = rootView.findViewById(R.id.button_up);
        dpadLeft = rootView.findViewById(R.id.button_left);
        dpadRight = rootView.findViewById(R.id.button_right);
        dpadDown = rootView.findViewById(R.id.button_down);
        dpadOk = rootView.findViewById(R.id.button_ok);

        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // The top section is hidden at creation, and nothing in this class shows it again.
        topLayout.setVisibility(View.GONE);


        // Codes are converted once here, so a tap only splits a prepared string. The keys are the
        // same view ids that onClick passes on, which is how a button finds its code.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrPattern("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0324"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_av, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.chanel_list, parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));

        irCodes.put(R.id.btn_one, parseIrPattern("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_two, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_three, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_four, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_five, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_six, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_seven, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.btn_eight, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0397"));
        irCodes.put(R.id.btn_nine, parseIrPattern("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.btn_zero, parseIrPattern("0000 006D 0000 0013 0134 009D 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 03BD"));

        irCodes.put(R.id.power, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.menu, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0371"));

        // These colour-button strings have nonzero third and fourth words and a second block after
        // the first; parseIrPattern ignores those two words, so the whole tail joins one flat
        // pattern.
        irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));

        // The up, down and right arrows hold the same strings as channel up, channel down and
        // volume up, so each pair sends an identical signal. The left arrow's string differs from
        // volume down's.
        irCodes.put(R.id.button_up, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0324"));
        irCodes.put(R.id.button_left, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.button_right, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 034B"));
        irCodes.put(R.id.button_down, parseIrPattern("0000 006D 0000 0013 0134 009C 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 009C 0013 0013 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0371"));
        irCodes.put(R.id.button_ok, parseIrPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0615 0155 0055 0015 0E3F"));

        // Listeners are attached only after irCodes is filled. The numpad button is registered too
        // even though it has no code, because onClick handles it without transmitting.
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

        dpadUp.setOnClickListener(this);
        dpadLeft.setOnClickListener(this);
        dpadRight.setOnClickListener(this);
        dpadDown.setOnClickListener(this);
        dpadOk.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }


    /**
     * Looks up the prepared string for keycode and splits it on commas into a carrier frequency
     * and durations, then sends them. A failure ends in a toast instead of propagating to the
     * caller.
     */
    private void transmitKey(int keycode ) {

        try {


            // Without an emitter nothing is parsed, and the fallback dialog is shown instead.
            if (irTransmitter.hasIrEmitter()) {


                // A keycode with no entry gives null, which String.valueOf turns into "null";
                // parsing that as the frequency throws NumberFormatException and ends in the
                // generic toast. A pattern that parseIrPattern returned unchanged fails the same
                // way, because its space-separated text splits into one non-numeric field.
                String s=String.valueOf(irCodes.get(keycode));


                String[] glist = s.split(",");

                // Field 0 is the carrier frequency that parseIrPattern computed, for example 41451
                // for a second word of "0064".
                int freq = Integer.parseInt(glist[0]);

                // Every field after the frequency is one duration. For "38028,499,499," this is a
                // two-element pattern.
                int[] pattern = new int[glist.length - 1];

                for (int i = 0; i < glist.length - 1; i++) {
                    pattern[i] = Integer.parseInt(glist[i + 1]);
                }


                    irTransmitter.transmit(freq, pattern);


            } else {
                Log.e("LOG", "not supported options");
                irFallback.show();
            }
        } catch (NullPointerException e) {
            // Both catch branches show the same message, so a missing field and a parse failure
            // look identical to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Pairs each theme file name with the ImageView it skins. Some names go to a separate
     * background view (btn_av fills btn_av_bg), while the digits and arrows fill the button view
     * itself. Needs rootView and context to be set.
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> mylist = new ArrayList<>();
        mylist.add(new MD_ThemeModelObject("btn_av", ((ImageView) rootView.findViewById(R.id.btn_av_bg))));
        mylist.add(new MD_ThemeModelObject("power", ((ImageView) rootView.findViewById(R.id.power_bg))));
        mylist.add(new MD_ThemeModelObject("mute", ((ImageView) rootView.findViewById(R.id.mute_bg))));
        mylist.add(new MD_ThemeModelObject("ch_updown_background", ((ImageView) rootView.findViewById(R.id.ch_updown_background))));
        mylist.add(new MD_ThemeModelObject("dpad_background", ((ImageView) rootView.findViewById(R.id.dpad_background))));
        mylist.add(new MD_ThemeModelObject("button_up", ((ImageView) rootView.findViewById(R.id.button_up))));
        mylist.add(new MD_ThemeModelObject("button_right", ((ImageView) rootView.findViewById(R.id.button_right))));
        mylist.add(new MD_ThemeModelObject("button_down", ((ImageView) rootView.findViewById(R.id.button_down))));
        mylist.add(new MD_ThemeModelObject("button_left", ((ImageView) rootView.findViewById(R.id.button_left))));
        mylist.add(new MD_ThemeModelObject("button_ok", ((ImageView) rootView.findViewById(R.id.button_ok))));
        mylist.add(new MD_ThemeModelObject("btn_one", ((ImageView) rootView.findViewById(R.id.btn_one))));
        mylist.add(new MD_ThemeModelObject("btn_two", ((ImageView) rootView.findViewById(R.id.btn_two))));
        mylist.add(new MD_ThemeModelObject("btn_three", ((ImageView) rootView.findViewById(R.id.btn_three))));
        mylist.add(new MD_ThemeModelObject("btn_four", ((ImageView) rootView.findViewById(R.id.btn_four))));
        mylist.add(new MD_ThemeModelObject("btn_five", ((ImageView) rootView.findViewById(R.id.btn_five))));
        mylist.add(new MD_ThemeModelObject("btn_six", ((ImageView) rootView.findViewById(R.id.btn_six))));
        mylist.add(new MD_ThemeModelObject("btn_seven", ((ImageView) rootView.findViewById(R.id.btn_seven))));
        mylist.add(new MD_ThemeModelObject("btn_eight", ((ImageView) rootView.findViewById(R.id.btn_eight))));
        mylist.add(new MD_ThemeModelObject("btn_nine", ((ImageView) rootView.findViewById(R.id.btn_nine))));
        mylist.add(new MD_ThemeModelObject("btn_zero", ((ImageView) rootView.findViewById(R.id.btn_zero))));
        mylist.add(new MD_ThemeModelObject("vol_updown_back", ((ImageView) rootView.findViewById(R.id.vol_updown_back))));
        mylist.add(new MD_ThemeModelObject("index", ((ImageView) rootView.findViewById(R.id.index_bg))));
        mylist.add(new MD_ThemeModelObject("menu", ((ImageView) rootView.findViewById(R.id.menu_bg))));
        mylist.add(new MD_ThemeModelObject("chanel_list", ((ImageView) rootView.findViewById(R.id.chanel_list_bg))));
        mylist.add(new MD_ThemeModelObject("r_buttton", ((ImageView) rootView.findViewById(R.id.r_buttton_bg))));
        mylist.add(new MD_ThemeModelObject("g_buttton", ((ImageView) rootView.findViewById(R.id.g_buttton_bg))));
        mylist.add(new MD_ThemeModelObject("numpad_buttton", ((ImageView) rootView.findViewById(R.id.numpad_buttton_bg))));
        mylist.add(new MD_ThemeModelObject("y_buttton", ((ImageView) rootView.findViewById(R.id.y_buttton_bg))));
        mylist.add(new MD_ThemeModelObject("b_buttton", ((ImageView) rootView.findViewById(R.id.b_buttton_bg))));
        mylist.add(new MD_ThemeModelObject("theme_bg_iv", ((ImageView) rootView.findViewById(R.id.theme_bg_iv))));

        for (MD_ThemeModelObject modelObject : mylist){
            // The image for each pair is read from the app files directory, then the theme folder,
            // then "<name>.png". For example, a folder "dark" and the name "mute" give a path
            // ending in "dark/mute.png".
            String lines = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";

            // Listing the theme directory only writes each file name to the debug log, once per
            // image. A directory that doesn't exist yields null and is skipped.
            File sd = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

            File[] themeFiles = sd.listFiles();
            if (themeFiles != null) {
                for (File f : themeFiles) {
                    Log.d("files", f.getName());
                }
            }

            // Glide loads the file into the view asynchronously, and with(this) ties the request
            // to this fragment's lifecycle.
            Glide.with(this).load(lines).into(modelObject.getImage());

            // The full background and the two rocker backgrounds get no padding. The four arrows
            // get _20sdp on every side, and every other view gets _7sdp; getDimension's pixel
            // value is truncated to an int.
            if (!modelObject.getName().equals("theme_bg_iv") && !modelObject.getName().equals("ch_updown_background") && !modelObject.getName().equals("vol_updown_back")) {
                if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {

                    modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }

    }



    /**
     * Runs each time the view is created. context is refreshed on every call, but inflating,
     * initViews and creating the emitter happen only while rootView is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);


            initViews();

            irTransmitter = IrEmitter.create(context);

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

        // Later calls return the cached view without rebuilding its state.
        return rootView;

    }



    /**
     * Turns a space-separated hex code into "frequency,duration,...," text. The first word is
     * dropped, the second sets the scale, the third and fourth are dropped, and every remaining
     * word becomes a scaled decimal duration. Tracing "0000 0064 0000 0001 0010 0020" gives
     * "41451,385,771,".
     */
    protected String parseIrPattern(String irPattern) {

        String s = irPattern;

        try {
            List<String> glist;


            // Copied into an ArrayList because the fixed-size list from Arrays.asList would reject
            // the remove calls below.
            glist = new ArrayList<>(Arrays.asList(irPattern.split(" ")));

            glist.remove(0);
            // The word is read as hex, so "0064" gives 100.
            String frequency_string = glist.remove(0);
            int freq = Integer.parseInt(frequency_string, 16);

            // The third and fourth words are removed without being read, so nothing limits how
            // many durations follow: every remaining word is converted.
            glist.remove(0);
            glist.remove(0);

            for (int i = 0; i < glist.size(); i++) {
                // j*freq is an int product computed before the double factor applies, so it wraps
                // once it exceeds Integer.MAX_VALUE; two "FFFF" words would do that.
                int j = Integer.parseInt(glist.get(i), 16);
                // Every duration word is multiplied by the period of the carrier the second word
                // gives, freq * 0.241246 µs, and truncated. For example, with "0064", "0010" is 16
                // and becomes 385.
                j = (int) (j*freq*0.241246);
                glist.set(i, Integer.toString(j));
            }

            // One million divided by the period gives hertz: "0064" gives a period of 24.1246, and
            // 1000000 / 24.1246 = 41451.46, truncated to 41451. A "0000" word makes the divisor
            // 0.0, so the double division yields infinity, the cast gives Integer.MAX_VALUE with
            // no exception, and every duration becomes 0.
            freq = (int) (1000000 / (freq * 0.241246));

            // The frequency goes first because transmitKey reads field 0 as the carrier.
            glist.add(0, Integer.toString(freq));

            // Every value, the last included, is followed by a comma. String.split in transmitKey
            // discards the trailing empty field, so the final comma adds no duration.
            s = "";
            for (String l : glist) {
                s = s + l + ",";
            }
        } catch (Exception e) {
            // a malformed pattern is returned unchanged
        }
       return s;
    }

    /**
     * Public entry point for one key. It transmits and then vibrates for 100 ms whether or not
     * sending succeeded, because transmitKey reports its own failures and this catch swallows
     * anything left.
     */
    public void onKeyPressed(int keycode){

        try {

            transmitKey(keycode);

        }catch (Exception e){

        }

        // Uses context, so it needs onCreateView to have run first.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect exists only from API 26 (O); older devices use the long overload
            // below.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each transmitting case passes the tapped view's own id, which is also its irCodes key.
        // An id without a case does nothing.
        switch (view.getId()){
            case R.id.power:
                onKeyPressed(R.id.power);
                break;

            case R.id.voldown:
                onKeyPressed(R.id.voldown);
                break;

            case R.id.volup:
                onKeyPressed(R.id.volup);
                break;

            case R.id.chanel_up:
                onKeyPressed(R.id.chanel_up);
                break;

            case R.id.chanel_down:
                onKeyPressed(R.id.chanel_down);
                break;

            case R.id.mute:
                onKeyPressed(R.id.mute);
                break;

            case R.id.btn_av:
                onKeyPressed(R.id.btn_av);
                break;

            case R.id.chanel_list:
                onKeyPressed(R.id.chanel_list);
                break;

            case R.id.index:
                onKeyPressed(R.id.index);
                break;

            case R.id.menu:
                onKeyPressed(R.id.menu);
                break;

            case R.id.r_buttton:
                onKeyPressed(R.id.r_buttton);
                break;

            case R.id.g_buttton:
                onKeyPressed(R.id.g_buttton);
                break;

            case R.id.numpad_buttton:
                // isShown is true only if the view and all its ancestors are visible. The first
                // tap hides the direction pad and shows the number pad, and the next tap reverses
                // that.
                if (dpadLayout.isShown()) {
                    dpadLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are static fields of MD_Select_tv_Brands. Any
                        // exception they raise is swallowed, so the visibility swap still
                        // completes.
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) { /* Do nothing */}
                    numpadLayout.setVisibility(View.VISIBLE);
                } else {
                    dpadLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        dpadLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) { /* Do nothing */}
                }
                break;

            case R.id.y_buttton:
                onKeyPressed(R.id.y_buttton);
                break;

            case R.id.b_buttton:
                onKeyPressed(R.id.b_buttton);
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

            case R.id.btn_zero:
                onKeyPressed(R.id.btn_zero);
                break;

            case R.id.button_up:
                onKeyPressed(R.id.button_up);

                break;

            case R.id.button_left:
                onKeyPressed(R.id.button_left);
                break;

            case R.id.button_right:
                onKeyPressed(R.id.button_right);
                break;

            case R.id.button_down:
                onKeyPressed(R.id.button_down);
                break;

            case R.id.button_ok:
                onKeyPressed(R.id.button_ok);

                break;
        }

    }
}
