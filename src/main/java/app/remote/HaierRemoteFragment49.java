/*
 * Drives an on-screen infrared remote: onCreateView inflates the layout once, and setupViews finds
 * each button, can reskin it from saved theme images, and fills irCodes with Pronto hex codes that
 * parseIrCode turns into "frequency,duration,...," strings. Each button uses this fragment as its
 * click listener. onClick passes the view id to onRemoteButton, which calls sendIrCode and then
 * vibrates for 100 ms. sendIrCode splits the stored string into a carrier frequency and an int
 * pattern for IrEmitter.transmit. The numpad button instead swaps the directional panel with the
 * number panel. irEmitter is created only after setupViews returns, so transmitting waits until
 * clicks arrive.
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
 * One fragment owns the layout, the id-to-code table and the click handling, so a button works
 * only when setupViews has both stored its code under its R.id and registered this class as its
 * listener.
 */
public class HaierRemoteFragment49 extends Fragment implements View.OnClickListener {

    /**
     * Set to the hosting activity at the top of onCreateView, before setupViews runs, because
     * preference reads, theme file paths and the failure toast all go through it.
     */
    Context mContext;
    /**
     * Stays null until onCreateView creates it, which happens after setupViews; sendIrCode is only
     * reached from clicks, so by then it is set.
     */
    IrEmitter irEmitter;
    /**
     * Built in setupViews from the activity and shown by sendIrCode when the device reports no IR
     * emitter.
     */
    ExitDialog errorDialog;

    LinearLayout layoutRemote;
    /**
     * layoutUpDown and layoutNums are the two panels that the numpad button swaps between; onClick
     * keeps one visible and the other gone.
     */
    RelativeLayout layoutNums, layoutUpDown;
    ImageView one, two, three, four, five, six, seven, eight, nine, zero;
    ImageView buttonUp, buttonRight, buttonDown, buttonLeft, buttonOk, power, voldown, volup, chanel_up, chanel_down, mute, menu, btn_av, r_buttton, g_buttton, numpad_buttton, y_buttton, b_buttton;
    ImageView index, chanel_list;
    /**
     * Cached root of the inflated layout; onCreateView inflates and runs setupViews only while
     * this is null, so later calls return the same tree with its listeners and codes already in
     * place.
     */
    View view;
    /**
     * Raw SparseArray keyed by button R.id, holding the strings built by parseIrCode; sendIrCode
     * reads it through String.valueOf, so an id with no entry comes back as the text "null" and
     * fails when parsed as a number.
     */
    SparseArray irCodes;

    /**
     * Wires the inflated view: optional theme first, then view lookups, the code table and
     * listeners. It needs view and mContext to be set already, which onCreateView does before
     * calling it.
     */
    private void setupViews() {

        // Created here instead of in sendIrCode so that each missing-emitter click reuses one
        // dialog.
        errorDialog = new ExitDialog(getActivity());
        // The theme folder preference defaults to "default"; any other stored value is taken as a
        // folder name under the app's files directory, and only then are the images swapped.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", mContext).equals("default")) {

            // applyTheme looks up its own ImageViews from view, so it does not depend on the
            // fields assigned below.
            applyTheme();

        }
        power = view.findViewById(R.id.power);
        voldown = view.findViewById(R.id.voldown);
        volup = view.findViewById(R.id.volup);
        chanel_up = view.findViewById(R.id.chanel_up);
        chanel_down = view.findViewById(R.id.chanel_down);
        mute = view.findViewById(R.id.mute);
        btn_av = view.findViewById(R.id.btn_av);
        chanel_list = view.findViewById(R.id.chanel_list);
        index = view.findViewById(R.id.index);
        one = view.findViewById(R.id.btn_one);
        two = view.findViewById(R.id.btn_two);
        three = view.findViewById(R.id.btn_three);
        four = view.findViewById(R.id.btn_four);
        five = view.findViewById(R.id.btn_five);
        six = view.findViewById(R.id.btn_six);
        seven = view.findViewById(R.id.btn_seven);
        eight = view.findViewById(R.id.btn_eight);
        nine = view.findViewById(R.id.btn_nine);
        zero = view.findViewById(R.id.btn_zero);
        layoutRemote = view.findViewById(R.id.md_top_layout);
        layoutUpDown = view.findViewById(R.id.buttons_layout_up_down);
        layoutNums = view.findViewById(R.id.md_numbers_layout);
        buttonUp = view.findViewById(R.id.button_up);
        buttonLeft = view.findViewById(R.id.button_left);
        buttonRight = view.findViewById(R.id.button_right);
        buttonDown = view.findViewById(R.id.button_down);
        buttonOk = view.findViewById(R.id.button_ok);
        menu = view.findViewById(R.id.menu);
        r_buttton = view.findViewById(R.id.r_buttton);
        g_buttton = view.findViewById(R.id.g_buttton);
        numpad_buttton = view.findViewById(R.id.numpad_buttton);
        y_buttton = view.findViewById(R.id.y_buttton);
        b_buttton = view.findViewById(R.id.b_buttton);

        // The md_top_layout container is hidden as soon as the buttons are found; nothing else in
        // this class makes it visible again.
        layoutRemote.setVisibility(View.GONE);
// view/button id to remote button code
        irCodes = new SparseArray();
// voldown
        irCodes.put(R.id.voldown, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// volup
        irCodes.put(R.id.volup, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// chanel up
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// chanel down
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// mute
        irCodes.put(R.id.mute, parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
// btn av
        irCodes.put(R.id.btn_av, parseIrCode("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030E"));
// chanel list
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// index
        irCodes.put(R.id.index, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 1
        irCodes.put(R.id.btn_one, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 2
        irCodes.put(R.id.btn_two, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 3
        irCodes.put(R.id.btn_three, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 4
        irCodes.put(R.id.btn_four, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 5
        irCodes.put(R.id.btn_five, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 6
        irCodes.put(R.id.btn_six, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 7
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 8
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 9
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// 0
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// power
        irCodes.put(R.id.power, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// menu
        irCodes.put(R.id.menu, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// color buttons
        irCodes.put(R.id.r_buttton, parseIrCode("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        // These colour-button codes carry 0073 as their second word, so parseIrCode gives them a
        // carrier of 1000000 / (115 * 0.241246) = 36044.7, truncated to 36044, rather than the
        // 38380 used by the 006C codes.
        irCodes.put(R.id.g_buttton, parseIrCode("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
// up
        irCodes.put(R.id.button_up, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// left
        irCodes.put(R.id.button_left, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// right
        irCodes.put(R.id.button_right, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// down
        irCodes.put(R.id.button_down, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));
// ok
        irCodes.put(R.id.button_ok, parseIrCode("0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 05CB 015B 0057 0016 0E6C"));

        // Each listed button sends its clicks to onClick. numpad_buttton is registered but has no
        // irCodes entry; onClick handles it separately as a panel toggle, and the other ids look
        // up their code.
        power.setOnClickListener(this);
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
        chanel_up.setOnClickListener(this);
        chanel_down.setOnClickListener(this);
        mute.setOnClickListener(this);
        btn_av.setOnClickListener(this);
        chanel_list.setOnClickListener(this);
        index.setOnClickListener(this);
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
        r_buttton.setOnClickListener(this);
        g_buttton.setOnClickListener(this);
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);


    }

    /**
     * Turns the stored string for id back into numbers and transmits it: the first field is the
     * carrier frequency and the rest form the on/off pattern. Any failure ends in a toast, not an
     * exception.
     */
    private void sendIrCode(int id) {

        try {
            // Checked on each click, so a device without an emitter gets the dialog every time
            // rather than a failed transmit.
            if (irEmitter.hasIrEmitter()) {
                // parseIrCode ends every string with a comma, and String.split drops trailing
                // empty strings, so "38380,573,573," splits into exactly three fields.
                String[] irCode = String.valueOf(irCodes.get(id)).split(",");
                // One slot less than the field count because field 0 is the frequency; with
                // "38380,573,573," the pattern is {573, 573}.
                int[] pattenArray = new int[irCode.length - 1];
                for (int i = 0; i < pattenArray.length; i++) {
                    pattenArray[i] = Integer.parseInt(irCode[i + 1]);
                }
                // If parseIrCode had failed and kept the original space-separated hex, there is
                // only one field, the pattern is empty, and this parseInt throws, which leads to
                // the toast below.
                irEmitter.transmit(Integer.parseInt(irCode[0]), pattenArray);
            } else {
                Log.e("LOG", "not supported options");
                // Log and dialog are the only response on hardware without IR; nothing is
                // transmitted.
                errorDialog.show();
            }
        } catch (NullPointerException e) {
            // Both catch branches show the same message, so a missing field, a bad number or a
            // transmit error all look the same to the user.
            Toast.makeText(mContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mContext, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Swaps button and background images for PNGs from the selected theme folder, then adjusts
     * padding so the new images sit inside their frames. It reads view and mContext, so it must
     * run after inflation.
     */
    private void applyTheme() {

        // Pairs a theme file base name with the ImageView it paints; some names target separate
        // *_bg views behind a button, while the directional, digit and theme background entries
        // paint the view itself.
        ArrayList<MD_ThemeModelObject> drawableArrayList = new ArrayList<>();
        drawableArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) view.findViewById(R.id.btn_av_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("power", (ImageView) view.findViewById(R.id.power_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("mute", (ImageView) view.findViewById(R.id.mute_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) view.findViewById(R.id.ch_updown_background)));
        drawableArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) view.findViewById(R.id.dpad_background)));
        drawableArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) view.findViewById(R.id.button_up)));
        drawableArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) view.findViewById(R.id.button_right)));
        drawableArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) view.findViewById(R.id.button_down)));
        drawableArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) view.findViewById(R.id.button_left)));
        drawableArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) view.findViewById(R.id.button_ok)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) view.findViewById(R.id.btn_one)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) view.findViewById(R.id.btn_two)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) view.findViewById(R.id.btn_three)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) view.findViewById(R.id.btn_four)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) view.findViewById(R.id.btn_five)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) view.findViewById(R.id.btn_six)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) view.findViewById(R.id.btn_seven)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) view.findViewById(R.id.btn_eight)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) view.findViewById(R.id.btn_nine)));
        drawableArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) view.findViewById(R.id.btn_zero)));
        drawableArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) view.findViewById(R.id.vol_updown_back)));
        drawableArrayList.add(new MD_ThemeModelObject("index", (ImageView) view.findViewById(R.id.index_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("menu", (ImageView) view.findViewById(R.id.menu_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) view.findViewById(R.id.chanel_list_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) view.findViewById(R.id.r_buttton_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) view.findViewById(R.id.g_buttton_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) view.findViewById(R.id.numpad_buttton_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) view.findViewById(R.id.y_buttton_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) view.findViewById(R.id.b_buttton_bg)));
        drawableArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) view.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject drawable : drawableArrayList) {
            // The file for each entry is <filesDir>/<folder>/<name>.png, for example the "power"
            // entry loads power.png from the chosen folder into power_bg.
            final String pathName = mContext.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", mContext) + "/" + drawable.getName() + ".png";
            // Lists the theme folder on each pass only to log its contents; listFiles returns null
            // when the path is not a readable directory, hence the check.
            File file = new File(mContext.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", mContext));
            File[] files = file.listFiles();
            if (files != null) for (File current : files) {
                Log.d("files", current.getName());
            }
            // Glide loads asynchronously and is tied to this fragment's lifecycle; a missing file
            // leaves the view without the new image and raises no error here.
            Glide.with(this).load(pathName).into(drawable.getImage());
            // theme_bg_iv, ch_updown_background and vol_updown_back keep their layout padding;
            // every other entry gets padding below.
            if (!drawable.getName().equals("theme_bg_iv") && !(drawable.getName()).equals("ch_updown_background")) {
                if (!(drawable.getName()).equals("vol_updown_back")) {
                    // The four directional arrows get the larger 20sdp inset, and all remaining
                    // buttons get 7sdp.
                    if (!drawable.getName().equals("button_up") &&
                            !drawable.getName().equals("button_right") &&
                            !drawable.getName().equals("button_down") &&
                            !drawable.getName().equals("button_left")) {
                        // getDimension returns pixels as a float; the cast truncates, so
                        // fractional pixels are dropped.
                        drawable.getImage().setPadding(((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)), ((int) getResources().getDimension(R.dimen._7sdp)));
                    } else {
                        drawable.getImage().setPadding(((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)), ((int) getResources().getDimension(R.dimen._20sdp)));
                    }
                }
            }
        }
    }

    /**
     * Inflates the remote layout on the first call only and then creates the emitter; later calls
     * return the cached view unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken first because setupViews and applyTheme read preferences and files through it.
        mContext = getActivity();
        if (view == null) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irEmitter exists; setupViews only prepares data and listeners, so this
            // order is fine as long as it never transmits.
            setupViews();

            // Must be assigned before any click reaches sendIrCode, which calls hasIrEmitter on it
            // without a null check.
            irEmitter = IrEmitter.create(mContext);
            try {

                irEmitter.hasIrEmitter();
                if (irEmitter.hasIrEmitter()) {
                    final ConsumerIrManager.CarrierFrequencyRange[] freqs = irEmitter.getCarrierFrequencies();
                    for (final ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        final int minFreq = range.getMinFrequency();
                        final int maxFreq = range.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }
        }
        // Returns the cached tree on every call, so listeners and irCodes survive repeated view
        // creation.
        return view;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if parsing fails
    protected String parseIrCode(String code) {
        // Starts as the input so that any exception below returns the hex string unchanged.
        String newCode = code;
        try {
            // Splits on single spaces only; a double space yields an empty item, parseInt fails on
            // it, and the original code comes back.
            String[] items = code.split(" ");
            List<String> togglings = new ArrayList<>(Arrays.asList(items));
            // Drops the first word, which is 0000 in every code stored here, without checking it.
            togglings.remove(0);
            // The second word sets both the carrier and the duration unit; for "006C" it is 108.
            int hz = Integer.parseInt(togglings.remove(0), 16);
            // The third and fourth words are dropped, so each remaining word is converted and sent
            // in order.
            togglings.remove(0);
            togglings.remove(0);
            for (int i = 0; i < togglings.size(); i++) {
                // Each remaining hex word becomes a duration by the code's own carrier period,
                // hz * 0.241246 µs, truncated like the carrier below, e.g. "0016" with "006C" is
                // 22 * 108 * 0.241246 = 573.2, so 573. A word that is not hex throws, and the
                // whole input is returned unchanged.
                togglings.set(i, Integer.toString((int) (Integer.parseInt(togglings.get(i), 16) * hz * 0.241246)));
            }
            // Carrier in Hz from the same unit: 1000000 / (108 * 0.241246) = 38380.99, and the int
            // cast makes it 38380.
            double time = (1000000 / (hz * 0.241246));
            // Placed first because sendIrCode reads field 0 as the frequency.
            togglings.add(0, Integer.toString((int) time));
            // Cleared only once conversion has succeeded, so a partial result is never returned.
            newCode = "";
            for (String s : togglings) {
                // Leaves a trailing comma after the last value; sendIrCode relies on split
                // discarding the resulting empty field.
                newCode = newCode + s + ",";
            }
        } catch (Exception e) {
        }
        // Either the converted string or, after any parse failure, the untouched input.
        return newCode;
    }

    /**
     * Sends the code for id and then gives a 100 ms vibration as press feedback. Failures in
     * sendIrCode are already turned into a toast, so the vibration happens whether or not the
     * transmission worked.
     */
    public void onRemoteButton(int id) {
        try {
            // sendIrCode catches its own exceptions, so this guard only adds a second layer.
            sendIrCode(id);
        } catch (Exception e) {
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26, so older devices fall back to the millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
//           deprecated in API 26
            vibrator.vibrate(100);
        }

    }

    /**
     * Routes each registered button to onRemoteButton with its own id, and treats numpad_buttton
     * as a switch between the directional and number panels. An id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each case passes the id it matched, so an added button needs a case here, an irCodes
        // entry and a listener in setupViews.
        switch (v.getId()) {
            case R.id.chanel_up:
                onRemoteButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onRemoteButton(R.id.chanel_down);
                break;
            case R.id.voldown:
                onRemoteButton(R.id.voldown);
                break;
            case R.id.volup:
                onRemoteButton(R.id.volup);
                break;
            case R.id.power:
                onRemoteButton(R.id.power);
                break;
            case R.id.mute:
                onRemoteButton(R.id.mute);
                break;
            case R.id.btn_av:
                onRemoteButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                onRemoteButton(R.id.chanel_list);
                break;
            case R.id.index:
                onRemoteButton(R.id.index);
                break;
            case R.id.btn_one:
                onRemoteButton(R.id.btn_one);
                break;
            case R.id.btn_two:
                onRemoteButton(R.id.btn_two);
                break;
            case R.id.btn_three:
                onRemoteButton(R.id.btn_three);
                break;
            case R.id.btn_four:
                onRemoteButton(R.id.btn_four);
                break;
            case R.id.btn_five:
                onRemoteButton(R.id.btn_five);
                break;
            case R.id.btn_six:
                onRemoteButton(R.id.btn_six);
                break;
            case R.id.btn_seven:
                onRemoteButton(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                onRemoteButton(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                onRemoteButton(R.id.btn_nine);
                break;
            case R.id.btn_zero:
                onRemoteButton(R.id.btn_zero);
                break;
            case R.id.button_up:
                onRemoteButton(R.id.button_up);
                break;
            case R.id.button_down:
                onRemoteButton(R.id.button_down);
                break;
            case R.id.button_left:
                onRemoteButton(R.id.button_left);
                break;
            case R.id.button_right:
                onRemoteButton(R.id.button_right);
                break;
            case R.id.button_ok:
                onRemoteButton(R.id.button_ok);
                break;
            case R.id.menu:
                onRemoteButton(R.id.menu);
                break;
            case R.id.r_buttton:
                onRemoteButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                onRemoteButton(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                onRemoteButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                onRemoteButton(R.id.b_buttton);
                break;
            // Toggles the panels without sending any IR code and without vibration.
            case R.id.numpad_buttton:
                // isShown is true only when the panel and all its ancestors are visible and
                // attached, so a hidden parent also sends control to the else branch.
                if (layoutUpDown.isShown()) {
                    layoutUpDown.setVisibility(View.GONE);
                    try {
                        // The shared fade animations come from another class; the try keeps the
                        // panel swap working even if starting them throws.
                        layoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        layoutNums.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {

                    }
                    // Set after the animations so the number panel is visible whether or not they
                    // ran.
                    layoutNums.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the directional panel returns and the numbers are hidden
                    // before the animations start.
                    layoutUpDown.setVisibility(View.VISIBLE);
                    layoutNums.setVisibility(View.GONE);
                    try {
                        layoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        layoutNums.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {

                    }

                }
                break;

        }
    }
}
