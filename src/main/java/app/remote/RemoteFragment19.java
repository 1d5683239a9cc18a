/*
 * Shows a TV remote screen and sends an infrared code for each button the user taps. When the view
 * is first created, initViews finds the buttons, converts every button's Pronto-style hex code
 * into a "frequency,duration,..." string stored in mKeyMap, and registers this fragment as the
 * click listener. onClick sends the view's id to pressKey, which calls sendIrCode to look up the
 * converted string, split it and pass it to the IR emitter, then vibrates. The numpad button
 * instead switches between the navigation pad and the number pad. When a theme folder is saved in
 * preferences, applyTheme replaces button images with PNG files from app storage.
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

public class RemoteFragment19 extends Fragment implements View.OnClickListener {
    /**
     * Assigned from getContext() at the start of onCreateView, before anything else in the
     * fragment reads it.
     */
    Context context;
    /**
     * Shown by sendIrCode when the device reports no IR emitter; it is built in initViews, so a
     * key press before that would hit a null field.
     */
    ExitDialog dialog;
    /**
     * Created in onCreateView after initViews; sendIrCode catches the NullPointerException it
     * would raise if a press came before creation.
     */
    IrEmitter irManager;
    /**
     * Raw SparseArray keyed by button view id, whose values are the converted
     * "frequency,duration,...," strings; it is read as Object and turned back into text with
     * String.valueOf.
     */
    SparseArray mKeyMap;
    /**
     * Inflated once and kept, so a later onCreateView reuses the same view tree and does not run
     * initViews again.
     */
    View root;
    /**
     * Each clickable button except numpad_buttton has an entry of the same id in mKeyMap;
     * numpad_buttton only switches layouts.
     */
    ImageView power,voldown,volup,chanel_up,chanel_down,mute,btn_av,chanel_list,index,btn_one,btn_two,btn_three,btn_four,btn_five,btn_six,btn_seven,btn_eight,btn_nine,btn_zero, button_up,button_down,button_left,button_right,button_ok
            ,r_buttton,g_buttton,numpad_buttton,y_buttton,b_buttton,menu;

    /**
     * Looked up only so it can be hidden at the end of initViews.
     */
    LinearLayout md_top_layout;
    /**
     * The two panels that numpad_buttton swaps: exactly one is meant to be visible at a time.
     */
    RelativeLayout buttons_layout_up_down,md_numbers_layout;



    /**
     * Needs root already inflated, because every lookup and applyTheme go through
     * root.findViewById; onCreateView calls it right after inflation.
     */
    private void initViews() {
        // Theme images load only when the saved folder name is something other than "default";
        // with no saved value the default "default" is returned and theming is skipped.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default"))
            applyTheme();
        // Built from the host activity, so it must run while the fragment is attached.
        dialog = new ExitDialog(getActivity());
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default"))
            applyTheme();

        // These lookups hold the ids that onClick later switches on and that key mKeyMap; an id
        // missing from the layout leaves a null field, and the setOnClickListener calls below
        // would then throw.
        power = root.findViewById(R.id.power);
        voldown = root.findViewById(R.id.voldown);
        volup = root.findViewById(R.id.volup);
        chanel_up = root.findViewById(R.id.chanel_up);
        chanel_down = root.findViewById(R.id.chanel_down);
        mute = root.findViewById(R.id.mute);
        btn_av = root.findViewById(R.id.btn_av);
        chanel_list = root.findViewById(R.id.chanel_list);
        index= root.findViewById(R.id.index);
        btn_one = root.findViewById(R.id.btn_one);
        btn_two = root.findViewById(R.id.btn_two);
        btn_three = root.findViewById(R.id.btn_three);
        btn_four = root.findViewById(R.id.btn_four);
        btn_five = root.findViewById(R.id.btn_five);
        btn_six = root.findViewById(R.id.btn_six);
        btn_seven = root.findViewById(R.id.btn_seven);
        btn_eight = root.findViewById(R.id.btn_eight);
        btn_nine = root.findViewById(R.id.btn_nine);
        btn_zero = root.findViewById(R.id.btn_zero);
        md_top_layout = root.findViewById(R.id.md_top_layout);
        buttons_layout_up_down = root.findViewById(R.id.buttons_layout_up_down);
        md_numbers_layout = root.findViewById(R.id.md_numbers_layout);
        button_up = root.findViewById(R.id.button_up);
        button_left = root.findViewById(R.id.button_left);
        button_right = root.findViewById(R.id.button_right);
        button_down = root.findViewById(R.id.button_down);
        button_ok = root.findViewById(R.id.button_ok);
        menu = root.findViewById(R.id.menu);
        r_buttton = root.findViewById(R.id.r_buttton);
        g_buttton = root.findViewById(R.id.g_buttton);
        numpad_buttton = root.findViewById(R.id.numpad_buttton);
        y_buttton = root.findViewById(R.id.y_buttton);
        b_buttton = root.findViewById(R.id.b_buttton);

        // The top layout is hidden for this remote, whatever visibility the layout file gives it.
        md_top_layout.setVisibility(View.GONE);

        // Every code is converted once here, so a key press only has to split an already converted
        // string instead of parsing hex each time.
        mKeyMap =  new SparseArray();
        mKeyMap.put(R.id.voldown, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.volup, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.chanel_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.chanel_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        // All codes go through the same fixed-position parse in parseIrCode, whatever their
        // leading words hold: the second word becomes the frequency and the third and fourth are
        // dropped.
        mKeyMap.put(R.id.btn_av, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0702"));
        mKeyMap.put(R.id.chanel_list, parseIrCode("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        mKeyMap.put(R.id.index, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_one, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_two, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_three, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.btn_four, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_five, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.btn_six, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_seven, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.btn_eight, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_nine, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.btn_zero, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.power, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        mKeyMap.put(R.id.menu, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.r_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        mKeyMap.put(R.id.g_buttton, parseIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0157 0055 0015 04D8"));
        mKeyMap.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        mKeyMap.put(R.id.b_buttton, parseIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        mKeyMap.put(R.id.button_up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.button_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.button_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        mKeyMap.put(R.id.button_down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        mKeyMap.put(R.id.button_ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        // The same listener instance handles every button; onClick tells them apart by view id.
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
        // numpad_buttton is registered like the others but has no mKeyMap entry; onClick handles
        // it before any IR lookup could take place.
        numpad_buttton.setOnClickListener(this);
        y_buttton.setOnClickListener(this);
        b_buttton.setOnClickListener(this);







    }

    // Sends the stored "frequency,duration,..." pattern of a key through the IR emitter.
    private void sendIrCode(int keyId) {
        // Any failure below, including a missing key, a malformed string or a null emitter, ends
        // in the same toast rather than a crash.
        try {
            // With no emitter the code is never parsed; the exit dialog is shown instead.
            if (irManager.hasIrEmitter()) {

                int ai[];
                // For an id with no entry, get returns null and String.valueOf gives "null", so
                // Integer.parseInt below throws and the generic handler shows the toast.
                String[] aa = String.valueOf(mKeyMap.get(keyId)).split(",");
                // The first field is the carrier frequency, so the pattern array holds one fewer
                // element. Split drops the trailing empty string left by the final comma, so no
                // empty duration is parsed.
                ai = new int[aa.length - 1];
                for (int i = 0; i < ai.length; i++) {
                    // Field i+1 of the string fills slot i of the pattern; for "41451,416,832" the
                    // result is [416, 832].
                    ai[i] = Integer.parseInt(aa[i + 1]);
                }
                // Carrier frequency and the on/off pattern are handed to the emitter in one call.
                irManager.transmit(Integer.parseInt(aa[0]), ai);

            } else {
                // An unsupported device only logs and shows the dialog; no toast is shown and no
                // exception is raised.
                Log.e("LOG", "not supported options");
                dialog.show();
            }


        } catch (NullPointerException e) {
            // Covers a null irManager or dialog, or a context that is not yet set.
            Toast.makeText( context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Catches everything else, such as a NumberFormatException from an unconverted code or
            // an error thrown by transmit.
            Toast.makeText( context,getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Pairs each theme image name with the ImageView that displays it, then loads
     * <filesDir>/<theme folder>/<name>.png into that view. Some names point to a separate
     * background view (the "_bg" ids), while the d-pad arrows, OK and the digits use the clickable
     * view itself.
     */
    private void applyTheme() {

        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", ((ImageView) root.findViewById(R.id.btn_av_bg))));
        list.add(new MD_ThemeModelObject("power", ((ImageView) root.findViewById(R.id.power_bg))));
        list.add(new MD_ThemeModelObject("mute", ((ImageView) root.findViewById(R.id.mute_bg))));
        list.add(new MD_ThemeModelObject("ch_updown_background", ((ImageView) root.findViewById(R.id.ch_updown_background))));
        list.add(new MD_ThemeModelObject("dpad_background", ((ImageView) root.findViewById(R.id.dpad_background))));
        list.add(new MD_ThemeModelObject("button_up", ((ImageView) root.findViewById(R.id.button_up))));
        list.add(new MD_ThemeModelObject("button_right", ((ImageView) root.findViewById(R.id.button_right))));
        list.add(new MD_ThemeModelObject("button_down", ((ImageView) root.findViewById(R.id.button_down))));
        list.add(new MD_ThemeModelObject("button_left", ((ImageView) root.findViewById(R.id.button_left))));
        list.add(new MD_ThemeModelObject("button_ok", ((ImageView) root.findViewById(R.id.button_ok))));
        list.add(new MD_ThemeModelObject("btn_one", ((ImageView) root.findViewById(R.id.btn_one))));
        list.add(new MD_ThemeModelObject("btn_two", ((ImageView) root.findViewById(R.id.btn_two))));
        list.add(new MD_ThemeModelObject("btn_three", ((ImageView) root.findViewById(R.id.btn_three))));
        list.add(new MD_ThemeModelObject("btn_four", ((ImageView) root.findViewById(R.id.btn_four))));
        list.add(new MD_ThemeModelObject("btn_five", ((ImageView) root.findViewById(R.id.btn_five))));
        list.add(new MD_ThemeModelObject("btn_six", ((ImageView) root.findViewById(R.id.btn_six))));
        list.add(new MD_ThemeModelObject("btn_seven", ((ImageView) root.findViewById(R.id.btn_seven))));
        list.add(new MD_ThemeModelObject("btn_eight", ((ImageView) root.findViewById(R.id.btn_eight))));
        list.add(new MD_ThemeModelObject("btn_nine", ((ImageView) root.findViewById(R.id.btn_nine))));
        list.add(new MD_ThemeModelObject("btn_zero", ((ImageView) root.findViewById(R.id.btn_zero))));
        list.add(new MD_ThemeModelObject("vol_updown_back", ((ImageView) root.findViewById(R.id.vol_updown_back))));
        // The "index", "menu" and "chanel_list" images go into their "_bg" background views, not
        // into the clickable icons.
        list.add(new MD_ThemeModelObject("index", ((ImageView) root.findViewById(R.id.index_bg))));
        list.add(new MD_ThemeModelObject("menu", ((ImageView) root.findViewById(R.id.menu_bg))));
        list.add(new MD_ThemeModelObject("chanel_list", ((ImageView) root.findViewById(R.id.chanel_list_bg))));
        list.add(new MD_ThemeModelObject("r_buttton", ((ImageView) root.findViewById(R.id.r_buttton_bg))));
        list.add(new MD_ThemeModelObject("g_buttton", ((ImageView) root.findViewById(R.id.g_buttton_bg))));
        list.add(new MD_ThemeModelObject("numpad_buttton", ((ImageView) root.findViewById(R.id.numpad_buttton_bg))));
        list.add(new MD_ThemeModelObject("y_buttton", ((ImageView) root.findViewById(R.id.y_buttton_bg))));
        list.add(new MD_ThemeModelObject("b_buttton", ((ImageView) root.findViewById(R.id.b_buttton_bg))));
        list.add(new MD_ThemeModelObject("theme_bg_iv", ((ImageView) root.findViewById(R.id.theme_bg_iv))));


        // Each entry is handled independently, so one missing PNG does not stop the other images
        // from loading.
        for (MD_ThemeModelObject md_themeModelObject : list) {
            // Uses "/" as the fallback folder here, while initViews uses "default" to decide
            // whether to theme; applyTheme only runs when a real folder name is saved.
            String url = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";
            // The folder is listed again for every entry, and its file names are only logged.
            File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
            File file[] = f.listFiles();
            // listFiles returns null when the folder does not exist, which this check covers.
            if (file != null)
            for (File file1 : file
            ) {
                Log.d("files", file1.getName());
            }
            // Glide loads the image asynchronously and is tied to this fragment's lifecycle, so
            // the request is dropped if the fragment goes away.
            Glide.with(RemoteFragment19.this).load(url).into(md_themeModelObject.getImage());

            // The full background images (theme_bg_iv, ch_updown_background, vol_updown_back) get
            // no padding, so they fill their views.
            if (!md_themeModelObject.getName().equals("theme_bg_iv")) {
                if (!md_themeModelObject.getName().equals("ch_updown_background"))
                    if (!md_themeModelObject.getName().equals("vol_updown_back"))
                        if (!md_themeModelObject.getName().equals("button_up") && !md_themeModelObject.getName().equals("button_right") && !md_themeModelObject.getName().equals("button_down") && !md_themeModelObject.getName().equals("button_left")) {
                            // Ordinary buttons get a 7sdp inset on all four sides.
                            md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                        } else {
                            // The four d-pad arrows get a larger 20sdp inset on all four sides.
                            md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                        }
            }
        }

    }


    /**
     * Builds the view only on the first call; later calls return the cached root, so initViews and
     * the emitter setup run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Because root is kept, the listeners and mKeyMap set up the first time stay valid when
        // the view is reattached.
        if (root == null) {
            root = inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before irManager exists; nothing in initViews touches the emitter, so this
            // order is fine as long as that stays true.
            initViews();

            // Must be created before any click reaches sendIrCode; otherwise a press ends in the
            // NullPointerException toast.
            this.irManager = IrEmitter.create(context);

            // Emitter queries that throw are swallowed, so view creation still returns root.
            try {
                this.irManager.hasIrEmitter();
                if (this.irManager.hasIrEmitter()) {


                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : this.irManager.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Returns the same cached view on every call.
        return this.root;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form; returns the input unchanged if it cannot be parsed.
    protected String parseIrCode(String keys) {
        // Starts as the raw input, so on any parse failure the unchanged hex string is returned;
        // that string has no commas, and sendIrCode then fails to parse it and shows the toast.
        String list = keys;

        try {
            // Splits on single spaces only; doubled spaces would give empty words and make
            // parseInt throw, leaving the input unchanged.
            ArrayList<String> aa = new ArrayList<String>(Arrays.asList(keys.split(" ")));
            // The first word is dropped without being read.
            aa.remove(0);
            // The second word, read as hexadecimal, is the frequency word used for the carrier
            // calculation below.
            int frequency = Integer.parseInt(aa.remove(0), 16);
            // The third and fourth words are dropped, so only the list of durations remains.
            aa.remove(0);
            aa.remove(0);
            // Each remaining hex word is replaced by its decimal value times 26; for example
            // "0010" becomes 416 and "0020" becomes 832.
            for (int i = 0; i < aa.size(); i++) {
                aa.set(i, Integer.toString(Integer.parseInt(aa.get(i), 16) * 26));
            }
            // Carrier = 1000000 / (frequency word × 0.241246), truncated to int. Example: word
            // "0064" is 100, 100 × 0.241246 = 24.1246, 1000000 / 24.1246 ≈ 41451.46, giving 41451.
            double tfort = 0.241246;
            // The carrier is put in front, so index 0 is the frequency and everything after it is
            // the pattern, the order sendIrCode expects.
            aa.add(0, Integer.toString((int) (1000000 / (frequency * tfort))));
            // From here on nothing can throw, so the fallback to the raw input is no longer
            // possible.
            list = "";
            for (String a : aa) {
                // Every value is followed by a comma, giving for example "41451,416,832,"; the
                // trailing comma is harmless because String.split drops trailing empty fields.
                list = list + a + ",";
            }
        } catch (Exception e) {
        }


        // Either the converted comma string or, after a parse failure, the original hex text.
        return list;
    }

    /**
     * Sends the key's code and then always vibrates for 100 ms as feedback, even when sending
     * failed or the device has no emitter.
     */
    public void pressKey(int keyId) {

        try {
            // sendIrCode already catches its own exceptions; this extra catch keeps the vibration
            // step reachable anyway.
            sendIrCode(keyId);

        } catch (Exception e) {

        }
        // Depends on context being set by onCreateView; calling this before the view exists would
        // throw here.
        Vibrator vibr = ((Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE));
        // VibrationEffect exists only from API 26; earlier versions fall back to the older
        // vibrate(long) call with the same 100 ms length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibr.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibr.vibrate(100);
        }
    }

    /**
     * Routes a tap by view id. Every button except numpad_buttton passes its own id to pressKey,
     * so the same id must also key mKeyMap.
     */
    @Override
    public void onClick(View view) {
        // A clicked view whose id has no case does nothing.
        switch (view.getId()) {
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                pressKey(R.id.chanel_list);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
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
            case R.id.button_up:
                pressKey(R.id.button_up);
                break;
            case R.id.button_left:
                pressKey(R.id.button_left);
                break;
            case R.id.button_ok:
                pressKey(R.id.button_ok);
                break;
            case R.id.button_right:
                pressKey(R.id.button_right);
                break;
            case R.id.button_down:
                pressKey(R.id.button_down);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            // Switches between the navigation pad and the number pad without sending any IR code
            // or vibrating.
            case R.id.numpad_buttton:
                // isShown is true only if the pad and all its ancestors are visible, so a hidden
                // parent makes this choose the other branch.
                if (buttons_layout_up_down.isShown()) {
                    buttons_layout_up_down.setVisibility(View.GONE);
                    try {
                        // The shared fade animations come from static fields on another class; any
                        // exception from them is ignored so the layout switch still completes.
                        buttons_layout_up_down.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        md_numbers_layout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception ignore) {

                    }

                    // The number pad is made visible last, after the navigation pad is hidden.
                    md_numbers_layout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse switch: shows the navigation pad and hides the number pad before
                    // starting the fades.
                    buttons_layout_up_down.setVisibility(View.VISIBLE);
                    md_numbers_layout.setVisibility(View.GONE);
                    try {
                        buttons_layout_up_down.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        md_numbers_layout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {

                    }
                }
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

        }
    }
}
