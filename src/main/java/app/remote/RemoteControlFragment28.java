/*
 * Builds one fixed IR remote screen: it inflates a layout, finds its buttons, and stores one IR
 * code per button in a table keyed by the button's view id. Each code is a hex pulse string that
 * parseIrCode turns into a comma-separated list, with a computed frequency first and scaled pulse
 * lengths after it. A click goes from onClick through pressButton to sendIr, which looks up the
 * stored list, splits it back into a frequency and a pattern, and hands them to the IrEmitter;
 * every press also vibrates the device. If a theme folder is set in AppPrefs, applyTheme loads PNG
 * images from that folder over the buttons. The numpad button sends nothing and instead switches
 * between the number pad and the up/down layout.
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
import com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment that is also the single click listener for every button it wires up, so all presses go
 * through onClick.
 */
public class RemoteControlFragment28 extends Fragment implements View.OnClickListener{

    /**
     * Created in onCreateView after initViews, so it is null until the first view is built; sendIr
     * runs only on clicks, which come later.
     */
    IrEmitter irTransmitter;
    /**
     * Set to the host activity at the start of every onCreateView; initViews, applyTheme, sendIr
     * and pressButton all use it.
     */
    Context context;
    /**
     * Dialog shown by sendIr when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog remoteFallback;
    /**
     * Raw SparseArray mapping a view id to the comma-separated string from parseIrCode; sendIr
     * reads it with the same id that onClick passes in.
     */
    SparseArray irCodes;
    /**
     * Kept across view rebuilds, so the layout is inflated and initViews runs only once per
     * fragment instance.
     */
    View rootView;
    ImageView powerButton, volDownButton, volUpButton, chanelUpButton, chanelDownButton, muteButton, avButton, chanelListButton, indexButton, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero  ;

    LinearLayout topLayout;
    /**
     * Two alternating panels; the numpad button keeps exactly one of them visible.
     */
    RelativeLayout numpadLayout, upDownLayout;

    ImageView buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton, bButton;

    /**
     * Needs rootView inflated and context set before it is called, since it looks up views and
     * reads preferences; onCreateView follows that order.
     */
    private void initViews() {
        remoteFallback = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());
        // The theme is applied only when the stored folder name is not "default". applyTheme finds
        // its own views, so running it before the button fields are set is fine.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default",context).equals("default")) {
            applyTheme();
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

        topLayout = rootView.findViewById(R.id.md_top_layout);
        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numpadLayout = rootView.findViewById(R.id.md_numbers_layout);

        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        rButton = rootView.findViewById(R.id.r_buttton);
        gButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yButton = rootView.findViewById(R.id.y_buttton);
        bButton = rootView.findViewById(R.id.b_buttton);

        // The top layout stays hidden on this screen no matter which theme is set.
        topLayout.setVisibility(View.GONE);

        // Keys are the same R.id values that onClick passes to pressButton. Every clickable button
        // except numpad_buttton gets an entry here.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.volup, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0343"));
        irCodes.put(R.id.chanel_up, parseIrCode("0000 006D 0000 0013 0130 0099 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0099 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 031F"));
        irCodes.put(R.id.chanel_down, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_av, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.chanel_list, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_one, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.btn_two, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.btn_three, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_four, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038F"));
        irCodes.put(R.id.btn_five, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_six, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_seven, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0344"));
        irCodes.put(R.id.btn_eight, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.btn_nine, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.btn_zero, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 03B4"));

        irCodes.put(R.id.power, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.menu, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.r_buttton, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.g_buttton, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.y_buttton, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.b_buttton, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));


        irCodes.put(R.id.button_up, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));
        irCodes.put(R.id.button_left, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));
        irCodes.put(R.id.button_right, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));
        irCodes.put(R.id.button_down, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));
        irCodes.put(R.id.button_ok, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        // All buttons share this fragment as their listener; the switch in onClick tells them
        // apart by view id.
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
        buttonUp.setOnClickListener(this);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        numpadButton.setOnClickListener(this);
        yButton.setOnClickListener(this);
        bButton.setOnClickListener(this);

    }

    /**
     * Reads the stored string for key, splits it on commas into a frequency and a pulse pattern,
     * and transmits it. All failures inside end in a toast instead of reaching the caller.
     */
    private void sendIr(int key){
        try{
            if (irTransmitter.hasIrEmitter()){
                // A key with no entry gives the text "null" here; it has no commas, so parsing it
                // below throws and the toast is shown.
                String irCode = String.valueOf(irCodes.get(key));
                // String.split drops trailing empty strings, so the trailing comma that
                // parseIrCode appends does not create an empty last element.
                String[] dataArray = irCode.split(",");
                // One slot fewer than the split result, because element 0 is the frequency and
                // only the rest is the pattern. For "259071,52,78," this gives codeArray {52, 78}.
                int[] codeArray = new int[dataArray.length - 1];
                for (int i = 0; i < codeArray.length; i++) {
                    codeArray[i] = Integer.parseInt(dataArray[i + 1]);
                }
                // If parseIrCode returned its input unchanged, the single element here is the
                // whole hex string, so this parse throws and the toast follows.
                int freq = Integer.parseInt(dataArray[0]);
                irTransmitter.transmit(freq, codeArray);
            }else {
                // Without an emitter nothing is sent; the log line and the dialog are the only
                // result.
                Log.e("LOG","not supported options");
                remoteFallback.show();
            }

        }catch (NullPointerException e){
            // The NullPointerException branch and the general branch show the same toast, so a
            // failed lookup, parse or transmit all look the same to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }catch (Exception e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs each themed view with an image name, then for each pair loads <filesDir>/<theme
     * folder>/<name>.png into that view and sets its padding. The names must match the PNG file
     * names in the theme folder.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> modeList= new ArrayList<>();

        // Several buttons are themed through a separate background view (the *_bg ids), while the
        // d-pad and digit buttons get the image on the button view itself.
        modeList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        modeList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        modeList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        modeList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        modeList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        modeList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        modeList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        modeList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        modeList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        modeList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        modeList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        modeList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        modeList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        modeList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        modeList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        modeList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        modeList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        modeList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        modeList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        modeList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        modeList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        modeList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        modeList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        modeList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        modeList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        modeList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        modeList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        modeList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        modeList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        // The full-screen background image is also in this list, but it is one of the three names
        // that get no padding below.
        modeList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for(final MD_ThemeModelObject model: modeList){
            // Here the preference falls back to "/" rather than "default". For folder "blue" and
            // name "power" the path is <filesDir>/blue/power.png.
            String uri = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder","/",context)+ "/"  + model.getName() + ".png";

            // Lists the theme folder and logs each file name. This happens on every pass of the
            // outer loop and does not change what gets loaded.
            final File f = new File(context.getFilesDir().toString() + "/"+ AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            File[] files = f.listFiles();
            // listFiles returns null when the path is not a readable directory, so the logging is
            // skipped then.
            if (files != null) {
                for (File inFile : files) {
                    Log.d("files",inFile.getName());
                }
            }
            // Glide loads the PNG path asynchronously into the view, with this fragment as the
            // lifecycle owner.
            Glide.with(this).load(uri).into(model.getImage());
            // The three background views keep their own padding; every other themed view gets one
            // of the two paddings below.
            if (!model.getName().equals("theme_bg_iv") && !model.getName().equals("ch_updown_background") && !model.getName().equals("vol_updown_back")) {
                // The four d-pad arrows get the larger _20sdp inset on all sides; the other
                // buttons get _7sdp.
                if (model.getName().equals("button_up") || model.getName().equals("button_right") || model.getName().equals("button_down") || model.getName().equals("button_left")){
                    model.getImage().setPadding((int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));
                }else {
                    model.getImage().setPadding((int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused, so later clicks use the
        // current activity.
        context = getActivity();
        // On later calls the same view is returned as it is, without a new inflate, initViews or
        // emitter.
        if (rootView == null){
            // Inflated with attachToRoot false; the fragment system attaches the returned view to
            // the container.
            rootView   = inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must come after the inflate, because initViews and applyTheme look everything up
            // through rootView.
            initViews();

            // Created after initViews; the first button press cannot happen before this
            // assignment.
            irTransmitter = IrEmitter.create(context);
            // does the device have an ir emitter? if so, query its carrier frequencies
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            }catch (Exception e){

            }
        }

        // The same cached view is returned every time; a new inflate happens only on the first
        // call.
        return rootView;
    }
    /**
     * Turns a space-separated hex string into "frequency,pulse,pulse,...," for sendIr. Token 0 is
     * dropped, token 1 is read in hex as freq, tokens 2 and 3 are dropped, each remaining token is
     * read in hex and multiplied by 26, and int(1e6 / (freq * 0.241246)) goes in front. Example:
     * "0000 0010 0000 0001 0002 0003" gives freq 16, pulses 2*26=52 and 3*26=78, and front value
     * 1e6/3.859936 truncated to 259071, so the result is "259071,52,78,".
     */
    protected String parseIrCode(String hexString) {
        String results = "";
        try {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the remove and add calls below would throw UnsupportedOperationException on it.
            List<String> pattern = new ArrayList<String>(Arrays.asList(hexString.split(" ")));

            // The first token is removed unread. After this, index 0 holds the frequency token
            // that the next statement removes and parses.
            pattern.remove(0);
            // select carrier frequency for IR transmission
            int freq = Integer.parseInt(pattern.remove(0), 16);

            // Two more header tokens are removed unread, so the loop below sees only pulse counts.
            // A string with fewer than four tokens makes one of these removes throw, and the catch
            // returns the input unchanged.
            pattern.remove(0);
            pattern.remove(0);

            // convert every hex pulse count of the pattern
            for (int i = 0; i < pattern.size(); ++i) {
                // calculate pulse length
                pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
            }

            // prepend the frequency to the transmission pattern
            pattern.add(0, Integer.toString((int) (1e6 / (freq * 0.241246))));

            // Every element, the last one included, gets a comma after it, so the result always
            // ends with ","; sendIr's split ignores that trailing separator.
            for (String str : pattern) {
                results += str + ",";
            }
        } catch (Exception e) {
            // an unparsable code is passed on unchanged
            results = hexString;
        }
        // On success this is the comma list; on any parse error it is the original hex string,
        // which sendIr then cannot parse.
        return  results;
    }



    /**
     * Sends the code for id and then vibrates for 100 ms. The vibration also happens when nothing
     * was sent, because sendIr handles its own errors and returns normally.
     */
    public void pressButton(int id){
        try{
            sendIr(id);

        }catch (Exception e){
        }
        // The system service is cast to Vibrator and used directly.
        Vibrator v = (Vibrator) context. getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26 (O); older devices use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onClick(View v) {

        // Every case except numpad_buttton passes its own id to pressButton, and that id is also
        // the irCodes key. A click from an id not listed here does nothing.
        switch (v.getId()){
            case R.id.power:
                pressButton(R.id.power);
                break;
            case R.id.voldown:
                pressButton(R.id.voldown);
                break;
            case R.id.volup:
                pressButton(R.id.volup);
                break;
            case R.id.chanel_up:
                pressButton(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressButton(R.id.chanel_down);
                break;
            case R.id.mute:
                pressButton(R.id.mute);
                break;
            case R.id.btn_av:
                pressButton(R.id.btn_av);
                break;
            case R.id.chanel_list:
                pressButton(R.id.chanel_list);
                break;
            case R.id.index:
                pressButton(R.id.index);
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
            case R.id.button_up:
                pressButton(R.id.button_up);
                break;
            case R.id.button_left:
                pressButton(R.id.button_left);
                break;
            case R.id.button_right:
                pressButton(R.id.button_right);
                break;
            case R.id.button_down:
                pressButton(R.id.button_down);
                break;
            case R.id.button_ok:
                pressButton(R.id.button_ok);
                break;
            case R.id.r_buttton:
                pressButton(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressButton(R.id.g_buttton);
                break;

            // Toggles between the up/down panel and the number pad instead of sending IR; one
            // panel is set visible and the other is set gone.
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden parent also sends control to the else branch.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The shared fade animations are static fields of MD_Select_tv_Brands. Any
                        // exception while starting them is caught, so the visibility change still
                        // happens.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){
                    }
                    numpadLayout.setVisibility(View.VISIBLE);
                }else{
                    // The reverse switch: the up/down panel becomes visible and fades in, and the
                    // number pad is hidden.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numpadLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){
                    }
                }
                break;
            // The y and b buttons, and menu below them, come after the numpad case but are handled
            // the same way as the other IR keys.
            case R.id.y_buttton:
                pressButton(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressButton(R.id.b_buttton);
                break;
            case R.id.menu:
                pressButton(R.id.menu);
                break;
        }
    }
}
