/*
 * Builds a Fragment that acts as an infrared TV remote with numbered, coloured, channel, volume
 * and direction-pad keys. onCreateView inflates the layout once, and initViews binds the views,
 * compiles each key's hex code string into a comma-separated "frequency,duration,..." string keyed
 * by view id, and registers the fragment as the click listener. A click goes through onClick and
 * pressKey to sendIrKey, which splits the stored string back into a carrier frequency and an int
 * pattern for the IrEmitter, then the device vibrates. When a theme folder is saved in AppPrefs,
 * applyTheme replaces key images with PNG files from app storage, and the numpad key swaps between
 * the direction-pad layout and the number layout.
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
 * Handles its own clicks: initViews sets this fragment as the listener on every key view, so all
 * key handling is in onClick.
 */
public class HaierRemoteFragment34 extends Fragment implements View.OnClickListener {
    /**
     * Context taken from getActivity() on each onCreateView call, and used for preferences, file
     * paths, toasts and the vibrator service.
     */
    Context c;
    ImageView btn_two, btn_three, btn_four, btn_five, btn_six, btn_seven, btn_eight, btn_nine,
            btn_zero, button_up, button_left, button_right, button_down, button_ok, menu, r_buttton, g_buttton,
            numpad_buttton, y_buttton, b_buttton;
    /**
     * The direction-pad group and the number group; the numpad key keeps exactly one of them
     * visible at a time.
     */
    RelativeLayout buttons_layout_up_down, md_numbers_layout;
    /**
     * Shown by sendIrKey when the device reports no IR emitter.
     */
    ExitDialog exitDialog;
    /**
     * Inflated root view, kept across onCreateView calls, so initViews and the IR code table are
     * built only on the first call.
     */
    View view;
    ImageView power, voldown, volup, chanel_up, chanel_down, mute, btn_av, chanel_list, index, btn_one;
    LinearLayout md_top_layout;
    /**
     * Raw SparseArray keyed by view id; each value is the comma-separated string made by
     * parseIrCode, and sendIrKey reads it back by the same id.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView right after initViews, before the view is returned, so it is set by
     * the time any click reaches sendIrKey.
     */
    IrEmitter irHelper;

    /**
     * Must run after view is inflated, because every lookup here, including those in applyTheme,
     * goes through view.findViewById.
     */
    private void initViews() {
        // Built once with the hosting activity; sendIrKey only shows it and never rebuilds it.
        exitDialog = new ExitDialog(getActivity());

        // The default "default" means no theme was chosen, and the layout images are left as they
        // are; any other stored folder name causes the key images to be loaded from that folder.
        if (!(AppPrefs.getInstance().getString("theme_pref_folder", "default", c).equals("default"))) {
            applyTheme();
        }
        //buttons
        power = view.findViewById(R.id.power);
        voldown = view.findViewById(R.id.voldown);
        volup = view.findViewById(R.id.volup);
        chanel_up = view.findViewById(R.id.chanel_up);
        chanel_down = view.findViewById(R.id.chanel_down);
        mute = view.findViewById(R.id.mute);
        btn_av = view.findViewById(R.id.btn_av);
        chanel_list = view.findViewById(R.id.chanel_list);
        index = view.findViewById(R.id.index);
        btn_one = view.findViewById(R.id.btn_one);
        btn_two = view.findViewById(R.id.btn_two);
        btn_three = view.findViewById(R.id.btn_three);
        btn_four = view.findViewById(R.id.btn_four);
        btn_five = view.findViewById(R.id.btn_five);
        btn_six = view.findViewById(R.id.btn_six);
        btn_seven = view.findViewById(R.id.btn_seven);
        btn_eight = view.findViewById(R.id.btn_eight);
        btn_nine = view.findViewById(R.id.btn_nine);
        btn_zero = view.findViewById(R.id.btn_zero);
        md_top_layout = view.findViewById(R.id.md_top_layout);

        buttons_layout_up_down = view.findViewById(R.id.buttons_layout_up_down);
        md_numbers_layout = view.findViewById(R.id.md_numbers_layout);

        button_up = view.findViewById(R.id.button_up);
        button_left = view.findViewById(R.id.button_left);
        button_right = view.findViewById(R.id.button_right);
        button_down = view.findViewById(R.id.button_down);
        button_ok = view.findViewById(R.id.button_ok);
        menu = view.findViewById(R.id.menu);
        r_buttton = view.findViewById(R.id.r_buttton);
        g_buttton = view.findViewById(R.id.g_buttton);
        numpad_buttton = view.findViewById(R.id.numpad_buttton);
        y_buttton = view.findViewById(R.id.y_buttton);
        b_buttton = view.findViewById(R.id.b_buttton);

        // The top bar is always hidden in this layout, whatever the theme.
        md_top_layout.setVisibility(View.GONE);


        // Each entry is compiled once, when the view is first built, so a click only needs to
        // split the stored string. parseIrCode returns its input unchanged if a string cannot be
        // parsed, and sendIrKey then fails to read the number and shows the error toast.
        irCodes = new SparseArray();
        //buttons
        irCodes.put(R.id.voldown, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 040C"));
        irCodes.put(R.id.volup, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041C"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0421"));
        irCodes.put(R.id.mute, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0421"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03DB"));
        // This code and the coloured-key and left codes are longer than the others; parseIrCode
        // does not depend on length and converts every token after the four it drops.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006C 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.index, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F3"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 044A"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0439"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0439"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0423"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 040C"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 043B"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.power, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 0403"));
        irCodes.put(R.id.menu, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EB 0155 0055 0015 0E42"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_up, parseIrCode("0000 0068 0000 000D 0060 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F5"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006C 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EC 0155 0055 0015 0E42"));
        irCodes.put(R.id.button_right, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03F4"));
        irCodes.put(R.id.button_down, parseIrCode("0000 0068 0000 000D 005F 0017 002E 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 03DD"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0017 0017 0017 0017 0017 041D"));

        /*Set OnClick Listenr*/
        //Buttons OnClick
        power.setOnClickListener(this);
        voldown.setOnClickListener(this);
        volup.setOnClickListener(this);
        chanel_up.setOnClickListener(this);
        chanel_down.setOnClickListener(this);
        mute.setOnClickListener(this);
        btn_av.setOnClickListener(this);
        chanel_list.setOnClickListener(this);
        index.setOnClickListener(this);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_five.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_seven.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_nine.setOnClickListener(this);
        btn_zero.setOnClickListener(this);

        button_up.setOnClickListener(this);
        button_left.setOnClickListener(this);
        button_right.setOnClickListener(this);
        button_down.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        menu.setOnClickListener(this);
        r_buttton.setOnClickListener(this);
        g_buttton.setOnClickListener(this);
        // The numpad key gets the listener like the rest but has no irCodes entry; onClick handles
        // it as a layout toggle and never sends IR for it.
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);


    }

    /* Send Ir Codes */
    private void sendIrKey(int keyCode) {
        // Reads the string stored for keyCode, sends token 0 as the carrier frequency and every
        // later token as the pattern. The catch blocks turn any failure, such as a missing entry
        // or an unparsable token, into the same error toast, so a key press never throws out of
        // here.
        try {
            if (irHelper.hasIrEmitter()) {
                // For an id with no entry, get returns null and the concatenation gives the text
                // "null", which parseInt rejects, so the call ends at the toast and no transmit
                // occurs.
                String data = irCodes.get(keyCode) + "";
                String[] spIrData = data.split(",");
                // One slot fewer than the token count, because token 0 is the frequency. Example:
                // "41451,241,385," splits into three tokens (String.split drops the trailing empty
                // token), which gives frequency 41451 and pattern [241, 385].
                int[] newData = new int[spIrData.length - 1];
                for (int i = 0; i < newData.length; i++) {
                    newData[i] = Integer.parseInt(spIrData[i + 1]);
                }
                irHelper.transmit(Integer.parseInt(spIrData[0]), newData);
            } else {
                // Without an emitter, nothing is parsed or sent; the exit dialog is the only
                // feedback.
                Log.e("LOG", "not supported options");
                exitDialog.show();
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a field not yet set, gets the same toast as
            // any other exception.
            Toast.makeText(c, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(c, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each view with the file name it is themed from, loads filesDir/<theme
     * folder>/<name>.png into it with Glide, and sets padding by kind of view. The name strings
     * must match the PNG names inside the theme folder, and several map to separate "_bg" views
     * rather than to the clickable key itself.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> viewsArrayList = new ArrayList<>();
        viewsArrayList.add(new MD_ThemeModelObject("btn_av", (ImageView) view.findViewById(R.id.btn_av_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("power", (ImageView) view.findViewById(R.id.power_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("mute", (ImageView) view.findViewById(R.id.mute_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) view.findViewById(R.id.ch_updown_background)));
        viewsArrayList.add(new MD_ThemeModelObject("dpad_background", (ImageView) view.findViewById(R.id.dpad_background)));
        viewsArrayList.add(new MD_ThemeModelObject("button_up", (ImageView) view.findViewById(R.id.button_up)));
        viewsArrayList.add(new MD_ThemeModelObject("button_right", (ImageView) view.findViewById(R.id.button_right)));
        viewsArrayList.add(new MD_ThemeModelObject("button_down", (ImageView) view.findViewById(R.id.button_down)));
        viewsArrayList.add(new MD_ThemeModelObject("button_left", (ImageView) view.findViewById(R.id.button_left)));
        viewsArrayList.add(new MD_ThemeModelObject("button_ok", (ImageView) view.findViewById(R.id.button_ok)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_one", (ImageView) view.findViewById(R.id.btn_one)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_two", (ImageView) view.findViewById(R.id.btn_two)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_three", (ImageView) view.findViewById(R.id.btn_three)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_four", (ImageView) view.findViewById(R.id.btn_four)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_five", (ImageView) view.findViewById(R.id.btn_five)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_six", (ImageView) view.findViewById(R.id.btn_six)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_seven", (ImageView) view.findViewById(R.id.btn_seven)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_eight", (ImageView) view.findViewById(R.id.btn_eight)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_nine", (ImageView) view.findViewById(R.id.btn_nine)));
        viewsArrayList.add(new MD_ThemeModelObject("btn_zero", (ImageView) view.findViewById(R.id.btn_zero)));
        viewsArrayList.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) view.findViewById(R.id.vol_updown_back)));

        viewsArrayList.add(new MD_ThemeModelObject("index", (ImageView) view.findViewById(R.id.index_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("menu", (ImageView) view.findViewById(R.id.menu_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("chanel_list", (ImageView) view.findViewById(R.id.chanel_list_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("r_buttton", (ImageView) view.findViewById(R.id.r_buttton_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("g_buttton", (ImageView) view.findViewById(R.id.g_buttton_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) view.findViewById(R.id.numpad_buttton_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("y_buttton", (ImageView) view.findViewById(R.id.y_buttton_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("b_buttton", (ImageView) view.findViewById(R.id.b_buttton_bg)));
        viewsArrayList.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) view.findViewById(R.id.theme_bg_iv)));


        // Each pass rebuilds the folder path and lists its files only for debug logging; the image
        // load uses filePath alone.
        for (MD_ThemeModelObject views : viewsArrayList) {   // Loop through ArrayList

            // The fallback "/" differs from initViews' "default" check, but applyTheme runs only
            // after that check found a stored folder name.
            String filePath = c.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", c) + "/" + views.getName() + ".png";
            File f = new File(c.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", c));
            // listFiles returns null when the path is not a readable directory, hence the null
            // guard before logging.
            File file[] = f.listFiles();

            if (file != null) for (File file1 : file) {
                Log.d("files", file1.getName());
            }


            // Glide loads asynchronously and is bound to this fragment's lifecycle; a missing PNG
            // does not throw here.
            Glide.with(this).load(filePath).into(views.getImage());

            // The three full-area backgrounds keep their layout padding; every other themed image
            // is padded so the loaded picture sits inside its button area.
            if (!views.getName().equals("theme_bg_iv") && !views.getName().equals("ch_updown_background") && !views.getName().equals("vol_updown_back")) {

                // The four arrow images get the larger _20sdp inset and all remaining key images
                // get _7sdp.
                if (!views.getName().equals("button_up") && !views.getName().equals("button_right") && !views.getName().equals("button_down") && !views.getName().equals("button_left")) {
                    views.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                } else {
                    views.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }
            }

        }
    }

    /**
     * Reuses the cached view if one exists, so a recreated view hierarchy keeps its listeners and
     * irCodes. On the first call it inflates the layout, runs initViews, creates the emitter
     * helper and queries its carrier ranges. It returns the same view object every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed before the null check, because initViews and applyTheme read c during the
        // first build.
        c = getActivity();
        // Only the first call builds anything; later calls just return the stored view.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();

            // Created after initViews; initViews only stores codes and registers listeners, and
            // does not touch irHelper.
            irHelper = IrEmitter.create(c);

            // Any exception from the emitter query is swallowed, so the view is still returned
            // even if the query fails.
            try {
                final boolean hasEmitter = irHelper.hasIrEmitter();
                if (irHelper.hasIrEmitter()) {
                    final ConsumerIrManager.CarrierFrequencyRange[] freqs = irHelper.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange f : freqs) {
                        final int minFreq = f.getMinFrequency();
                        final int maxFreq = f.getMaxFrequency();
                    }
                }

            } catch (Exception e) {

            }
        }


        return view;
    }

    /* Parse Ir Codes */
    protected String parseIrCode(String irdata) {
        // Converts a space-separated hex code into "frequency,d1,d2,...," with durations in
        // microseconds. The first four tokens are dropped, and the second of them is the timebase.
        // Example: timebase 100 gives a period of 100 × 0.241246 = 24.1246 µs, a burst "000A" (10)
        // gives 241, "0010" (16) gives 385, and the prefix is 1000000 / 24.1246 = 41451, so the
        // result is "41451,241,385,".
        String code = "";
        try {
            int timebase;
            // Copied into an ArrayList because Arrays.asList is fixed-size and the remove and add
            // calls below would throw on it.
            final List<String> ir = new ArrayList<>(Arrays.asList(irdata.split(" ")));
            ir.remove(0); // type
            // The timebase is read as hex. A timebase of 0 does not throw: every duration becomes
            // 0, and the frequency cast turns Infinity into Integer.MAX_VALUE.
            timebase = Integer.parseInt(ir.remove(0), 16);
            ir.remove(0);
            ir.remove(0);
            // scale every hex burst value by the carrier period, timebase * 0.241246 µs, truncated
            for (int i = 0; i < ir.size(); i++)
                ir.set(i, Integer.toString((int) (Integer.parseInt(ir.get(i), 16) * timebase * 0.241246)));
            // The frequency in Hz is the reciprocal of the µs period, truncated. It is inserted at
            // index 0, which is where sendIrKey reads it.
            ir.add(0, Integer.toString((int) (1000000 / (timebase * 0.241246))));
            String id = "";
            for (String s : ir) {
                code += id + s;
                id = ",";
            }
            // The trailing comma is harmless, because String.split in sendIrKey drops trailing
            // empty tokens.
            code += ",";
        } catch (Exception e) {
            // Any parse failure, such as fewer than four tokens or a non-hex token, returns the
            // input unchanged rather than a partial result.
            return irdata;
        }
        return code;
    }

    /* Click Events Of Boards */
    public void pressKey(int resourceId) {


        // sendIrKey already catches everything itself, and this outer catch guarantees the
        // vibration below still runs.
        try {
            sendIrKey(resourceId);
        } catch (Exception ignore) {
        }
        // The 100 ms vibration happens on every press, whether or not the IR send succeeded or the
        // device has an emitter.
        Vibrator v = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26; older devices use the long-duration vibrate
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }

    /**
     * Every key except the numpad key passes its own view id to pressKey, so the id must equal the
     * key used in irCodes. Adding a key means adding a view lookup, a listener, an irCodes entry
     * and a case here.
     */
    @Override
    public void onClick(View v) {
        // Ids with no case, such as a view that has no listener, do nothing.
        switch (v.getId()) {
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
            case R.id.power: {
                pressKey(R.id.power);
                break;
            }
            case R.id.volup: {
                pressKey(R.id.volup);
                break;
            }
            case R.id.voldown: {
                pressKey(R.id.voldown);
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
            case R.id.chanel_list: {
                pressKey(R.id.chanel_list);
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
            case R.id.menu: {
                pressKey(R.id.menu);
                break;
            }
            case R.id.button_up: {
                pressKey(R.id.button_up);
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
            case R.id.button_down: {
                pressKey(R.id.button_down);
                break;
            }
            case R.id.button_right: {
                pressKey(R.id.button_right);
                break;
            }

            case R.id.r_buttton: {
                pressKey(R.id.r_buttton);
                break;
            }
            case R.id.g_buttton: {
                pressKey(R.id.g_buttton);
                break;
            } case R.id.y_buttton: {
                pressKey(R.id.y_buttton);
                break;
            }
            case R.id.b_buttton: {
                pressKey(R.id.b_buttton);
                break;
            }
            // Sends no IR; it only flips which of the two key groups is visible.
            case R.id.numpad_buttton: {
               /* for layout switching*/

                if (buttons_layout_up_down.isShown()) {
                    // isShown also checks the ancestors' visibility, so if a parent were hidden
                    // this branch would be skipped and the else branch would show the direction
                    // pad.
                    buttons_layout_up_down.setVisibility(View.GONE);
                    // The fade animations are static objects from another class; any exception
                    // they raise is ignored so the layout still switches.
                    try {
                        buttons_layout_up_down.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        md_numbers_layout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignore) {
                    }
                    // Set after the try so the number layout becomes visible even if the animation
                    // step threw.
                    md_numbers_layout.setVisibility(View.VISIBLE);

                } else {
                    // In the reverse direction the visibility is set before the animations, so the
                    // switch is likewise not affected by an animation failure.
                    buttons_layout_up_down.setVisibility(View.VISIBLE);
                    md_numbers_layout.setVisibility(View.GONE);
                    try {
                        buttons_layout_up_down.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        md_numbers_layout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
        }
    }
}
