/*
 * Shows a TV remote screen whose buttons send infrared patterns through IrEmitter. onCreateView
 * inflates the layout once and keeps it. It then calls initViews, which can reskin buttons from
 * PNG files in a theme folder under app storage, turns a fixed table of Pronto hex codes into
 * comma-separated decimal strings keyed by button view id, and makes this fragment the click
 * listener of every button. A click goes from onClick to onKeyPress, which calls sendIrCode to
 * split the stored string into a carrier frequency and a duration array for the emitter, then
 * vibrates for 100 ms. The numpad button sends nothing and instead swaps upDownLayout with
 * numbersLayout. Send failures end in a toast, and a device without an emitter gets the
 * ExitDialog.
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
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fields are filled once per fragment instance. initViews fills the views and irCodes, and
 * onCreateView creates irTransmitter right after that, so click handling depends on both steps
 * having run.
 */
public class RemoteFragment15 extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and then reused by later onCreateView calls. initViews and applyTheme look up
     * every view through it, so it must be set before either runs.
     */
    View rootView;
    Context context;
    LinearLayout topLayout;
    RelativeLayout upDownLayout,numbersLayout;
    /**
     * Maps a button's view id to the String that parseIrCode returned for it. The values are read
     * back with String.valueOf and split on commas. There are 29 entries, and numpad_buttton has
     * no entry.
     */
    SparseArray<Object> irCodes;
    /**
     * Shown by sendIrCode when the emitter reports no IR hardware.
     */
    ExitDialog errorReporter;
    ImageView power_button, voldown_button, volup_button, chanel_up_button, chanel_down_button, mute_button, btn_av, chanel_list_button, index_button, menu_button, btn_one, btn_two, btn_three, btn_four, btn_five, btn_six, btn_seven, btn_eight, btn_nine, btn_zero, button_up, button_left, button_right, button_down, button_ok, r_buttton, g_buttton, numpad_buttton, y_buttton, b_buttton;
    /**
     * Created in onCreateView only after initViews has run, and used only when a key is pressed.
     */
    IrEmitter irTransmitter;

    /**
     * Must run after rootView is inflated and context is set, because every lookup and the theme
     * file paths depend on them.
     */
    private void initViews() {
        errorReporter = new ExitDialog(getActivity());
        // The theme is applied only when the preference holds a folder name other than "default".
        // With no preference stored, the default "default" skips the theme. applyTheme finds its
        // own views through rootView, so calling it before the fields below are assigned does no
        // harm.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        power_button = rootView.findViewById(R.id.power);
        voldown_button = rootView.findViewById(R.id.voldown);
        volup_button = rootView.findViewById(R.id.volup);

        chanel_up_button = rootView.findViewById(R.id.chanel_up);
        chanel_down_button = rootView.findViewById(R.id.chanel_down);
        mute_button = rootView.findViewById(R.id.mute);
        btn_av = rootView.findViewById(R.id.btn_av);
        chanel_list_button = rootView.findViewById(R.id.chanel_list);
        index_button = rootView.findViewById(R.id.index);

        btn_one = rootView.findViewById(R.id.btn_one);
        btn_two = rootView.findViewById(R.id.btn_two);
        btn_three = rootView.findViewById(R.id.btn_three);
        btn_four = rootView.findViewById(R.id.btn_four);
        btn_five = rootView.findViewById(R.id.btn_five);
        btn_six = rootView.findViewById(R.id.btn_six);
        btn_seven = rootView.findViewById(R.id.btn_seven);
        btn_eight = rootView.findViewById(R.id.btn_eight);
        btn_nine = rootView.findViewById(R.id.btn_nine);
        btn_zero = rootView.findViewById(R.id.btn_zero);

        topLayout = rootView.findViewById(R.id.md_top_layout);

        upDownLayout=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);

        button_up = rootView.findViewById(R.id.button_up);
        button_left = rootView.findViewById(R.id.button_left);
        button_right = rootView.findViewById(R.id.button_right);
        button_down = rootView.findViewById(R.id.button_down);
        button_ok = rootView.findViewById(R.id.button_ok);
        menu_button = rootView.findViewById(R.id.menu);

        r_buttton = rootView.findViewById(R.id.r_buttton);
        g_buttton = rootView.findViewById(R.id.g_buttton);
        numpad_buttton = rootView.findViewById(R.id.numpad_buttton);
        y_buttton = rootView.findViewById(R.id.y_buttton);
        b_buttton = rootView.findViewById(R.id.b_buttton);

        // The top layout is hidden every time, whatever the theme.
        topLayout.setVisibility(View.GONE);
        // Each code is converted once here at setup, so a click only has to split and parse plain
        // decimal numbers. For example, a code with frequency word 006D becomes
        // "38028,552,552,552,1682,...," with the carrier frequency first.
        irCodes = new SparseArray<Object>();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        // Entries with burst-pair counts other than 0022 0003 go through the same parser.
        // parseIrCode ignores the count words and converts every word after them.
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        // This entry uses frequency word 0067 (103), so its carrier is 1,000,000 / (103 ×
        // 0.241246) = 40244 Hz. Its word 0014 (20) becomes 496 and 00A4 (164) becomes 4075.
        irCodes.put(R.id.index, parseIrCode("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0741 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E43"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0003 00AA 00AA 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AA 00AA 0015 0040 0015 0E44"));
        irCodes.put(R.id.power, parseIrCode("0000 006D 0022 0003 00AB 00AB 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0742 00AB 00AB 0015 0040 0015 0E44"));
        // With frequency word 006C (108) the carrier works out to 38380 Hz, and 0013 (19) becomes
        // 495.
        irCodes.put(R.id.menu, parseIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        // All 30 buttons route to this fragment's onClick. numpad_buttton is the only one without
        // an irCodes entry, and it toggles layouts instead of sending.
        power_button.setOnClickListener(this);
        voldown_button.setOnClickListener(this);
        volup_button.setOnClickListener(this);
        chanel_up_button.setOnClickListener(this);
        chanel_down_button.setOnClickListener(this);
        mute_button.setOnClickListener(this);
        btn_av.setOnClickListener(this);
        chanel_list_button.setOnClickListener(this);
        index_button.setOnClickListener(this);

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
        menu_button.setOnClickListener(this);
        r_buttton.setOnClickListener(this);
        g_buttton.setOnClickListener(this);
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);

    }

    /**
     * Turns the stored "freq,d1,d2,...," string back into numbers and hands them to the emitter.
     * Every failure is absorbed here and shown as a toast, so callers never see an exception from
     * this method.
     */
    private void sendIrCode(int rId) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // String.valueOf gives "null" for an id missing from irCodes. Parsing that throws,
                // and the generic catch below turns it into the toast. The trailing comma from
                // parseIrCode adds no element, because String.split drops trailing empty strings.
                String[] pattern = String.valueOf(irCodes.get(rId)).split(",");
                // Element 0 is the carrier frequency, so the duration array is one shorter than
                // the split result.
                int[] Pattern = new int[pattern.length - 1];
                for (int i = 0; i < Pattern.length; ++i) {
                    Pattern[i] = Integer.parseInt(pattern[i + 1]);
                }
                // If parseIrCode failed and stored the raw hex text, the first element still holds
                // spaces. parseInt throws, and the user sees the toast.
                irTransmitter.transmit(Integer.parseInt(pattern[0]), Pattern);
            } else {
                // Without an emitter nothing is parsed or sent, and only the dialog appears.
                Log.e("LOG", "not supported options");
                errorReporter.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception ex) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads a PNG for each named view from the theme folder under getFilesDir() and sets padding
     * by view group. It is called only from initViews, when a non-default theme folder is stored.
     */
    private void applyTheme() {

        // Each entry pairs a file stem with the view that shows it, and the stem becomes
        // "<stem>.png". Some entries target separate *_bg views, while the d-pad and digit entries
        // target the button views themselves.
        ArrayList<com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject> arr = new ArrayList<>();
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));

        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        arr.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


        for (com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject object : arr) {
            // Builds the image path. For a folder named t1 and the entry "power", this is
            // getFilesDir() + "/t1/power.png".
            String name = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            // listFiles returns null when the folder is missing or unreadable. The loop below
            // swaps in an empty array, so it only logs the names of files it finds. The listing is
            // repeated for every entry.
            File[] files = directory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                Log.d("files", file.getName());
            }
            // Glide loads the file into the view; what a missing file shows is left to Glide.
            com.bumptech.glide.Glide.with(this).load(name).into(object.getImage());
            // Padding falls into three groups. The three background images are left as they are,
            // the four arrow keys get 20sdp on every side, and every other view gets 7sdp.
            if (object.getName().equals("theme_bg_iv") || object.getName().equals("ch_updown_background") || object.getName().equals("vol_updown_back")) {
                // background images keep their padding
            } else if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
                object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
            } else {
                // getDimension returns pixels as a float, and the cast truncates it.
                object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }

    /**
     * Builds the view only on the first call for this fragment instance. Later calls reuse
     * rootView, so inflation, initViews and emitter creation happen once, while context is
     * refreshed from the current activity each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            // initViews has to follow the inflate because it finds views in rootView. It runs
            // before irTransmitter exists, which is fine because only clicks use the emitter.
            initViews();
            irTransmitter = IrEmitter.create(context);
            // Any exception from querying the emitter is swallowed, so the view is still returned.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int minFreq, maxFreq;
                        minFreq = range.getMinFrequency();
                        maxFreq = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }

        return rootView;
    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed
    protected String parseIrCode(String beforeCode) {
        // The result starts as the input text, so any failure below returns the input unchanged to
        // the caller.
        String patternString = beforeCode;
        int frequency, pulses;
        List<String> list;
        // Multiplying the frequency word by this factor gives the carrier period in microseconds.
        // Both the durations and the Hz value below come from that period.
        final double p = 0.241246d;
        try {
            // The words are copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and remove would throw. Double spaces produce empty words, which make
            // parseInt throw, so the input comes back unchanged.
            list = new ArrayList<String>(Arrays.asList(beforeCode.split(" ")));
            // The first word is dropped without being checked.
            list.remove(0);
            // The second word is read as hex: 006D gives 109, for a period of 109 × 0.241246 ≈
            // 26.296 µs. A word that is not valid hex throws, and the catch returns the input. An
            // empty input throws here too, because the list runs out.
            frequency = Integer.parseInt(list.remove(0), 16);
            // The two count words are dropped. Durations come from every word that remains, so the
            // counts play no part in the result.
            list.remove(0);
            list.remove(0);
            // The loop uses an index so each word can be replaced in place with set while it
            // iterates.
            for (int i = 0; i < list.size(); i++) {
                pulses = Integer.parseInt(list.get(i), 16);
                // Each hex word becomes a duration equal to the word times the carrier period,
                // frequency * p µs, truncated. For example, with 006D, 0015 (21) gives 552 and
                // 0040 (64) gives 1682. Even the largest word, FFFF, stays far below int overflow.
                list.set(i, Integer.toString((int) (pulses * frequency * p)));
            }
            // Puts the carrier frequency in Hz at the front, computed as one million divided by
            // the period. With 006D this is 1,000,000 / 26.296 ≈ 38028.87, truncated to 38028. A
            // frequency word of 0000 divides by 0.0, and the cast turns the resulting infinity
            // into Integer.MAX_VALUE.
            list.add(0, Integer.toString((int) (1000 * 1000 / (frequency * p))));
            // Joins the values with a comma after each one, giving for example "38028,552,1682,".
            // sendIrCode's split ignores that final comma.
            patternString = "";
            for (String s : list) {
                patternString = patternString + s + ",";
            }
            return patternString;
        } catch (Exception e) {
            return patternString;
        }
    }

    /**
     * Sends the code for the given view id, then vibrates for 100 ms. The vibration happens
     * whether the send worked, failed with a toast, or showed the dialog.
     */
    public void onKeyPress(int rId) {
        try {
            sendIrCode(rId);
        } catch (Exception e) {
        }
        // The vibrator is looked up on each press from the context that onCreateView stored.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect exists only from API 26 on, and older devices use the deprecated
            // duration-only call.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Every IR button forwards its own view id to onKeyPress, so that id is also its irCodes key.
     * A new button needs a layout id, a code in initViews, a listener and a case here.
     * numpad_buttton switches the visible layout instead of sending.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.voldown:
                onKeyPress(R.id.voldown);

                break;
            case R.id.volup:
                onKeyPress(R.id.volup);

                break;
            case R.id.power:
                onKeyPress(R.id.power);

                break;
            case R.id.btn_av:
                onKeyPress(R.id.btn_av);

                break;
            case R.id.chanel_up:
                onKeyPress(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                onKeyPress(R.id.chanel_down);
                break;
            case R.id.mute:
                onKeyPress(R.id.mute);

                break;
            case R.id.chanel_list:
                onKeyPress(R.id.chanel_list);

                break;
            case R.id.index:
                onKeyPress(R.id.index);

                break;
            case R.id.btn_one:
                onKeyPress(R.id.btn_one);

                break;
            case R.id.btn_two:
                onKeyPress(R.id.btn_two);

                break;
            case R.id.btn_three:
                onKeyPress(R.id.btn_three);

                break;
            case R.id.btn_four:
                onKeyPress(R.id.btn_four);

                break;
            case R.id.btn_five:
                onKeyPress(R.id.btn_five);

                break;
            case R.id.btn_six:
                onKeyPress(R.id.btn_six);

                break;
            case R.id.btn_seven:
                onKeyPress(R.id.btn_seven);

                break;
            case R.id.btn_eight:
                onKeyPress(R.id.btn_eight);

                break;
            case R.id.btn_nine:
                onKeyPress(R.id.btn_nine);

                break;
            case R.id.btn_zero:
                onKeyPress(R.id.btn_zero);

                break;
            case R.id.button_up:
                onKeyPress(R.id.button_up);

                break;
            case R.id.button_left:
                onKeyPress(R.id.button_left);

                break;
            case R.id.button_right:
                onKeyPress(R.id.button_right);

                break;
            case R.id.button_down:
                onKeyPress(R.id.button_down);

                break;
            case R.id.button_ok:
                onKeyPress(R.id.button_ok);

                break;
            case R.id.menu:
                onKeyPress(R.id.menu);

                break;

            case R.id.r_buttton:
                onKeyPress(R.id.r_buttton);

                break;
            case R.id.g_buttton:
                onKeyPress(R.id.g_buttton);

                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible and
                // attached. Any other state falls to the else branch, which shows upDownLayout
                // again.
                if (upDownLayout.isShown()){
                    upDownLayout.setVisibility(View.GONE);
                    // The fade animations come from static fields on MD_Select_tv_Brands. Any
                    // failure while starting them is ignored, so the visibility switch still
                    // completes.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Made visible after the animation is set, so the numbers layout replaces the
                    // hidden one even if the animation step failed.
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    // Visibility is switched before the animations start here. Its try block, like
                    // the first branch, ignores animation failures.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }

                break;
            case R.id.y_buttton:
                onKeyPress(R.id.y_buttton);

                break;
            case R.id.b_buttton:
                onKeyPress(R.id.b_buttton);

                break;

        }
    }
}
