/*
 * Drives a TV remote screen: onCreateView inflates the layout once and caches it, and initViews
 * can re-skin it from a theme folder, then binds the buttons and fills irCodes with each button's
 * IR timing. parseIrPattern pre-converts each timing into a comma-separated decimal string keyed
 * by the button's view id. A tap goes onClick, then pressKey, then sendIrCode, which splits that
 * string into a carrier frequency and a pulse array for IrEmitter.transmit; afterwards the phone
 * vibrates. The numpad button instead swaps the arrow pad and the number pad. context and rootView
 * must both be set before initViews runs, because the theme lookup and every findViewById call
 * read them.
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
 * Acts as its own click listener for all of its buttons, so onClick tells taps apart by view id
 * rather than by separate listener objects.
 */
public class RemoteControlFragment30 extends Fragment implements View.OnClickListener{
    /**
     * Raw map from a button's view id to the string parseIrPattern produced for it, such as
     * "41451,416,832,". It is filled once in initViews and read by sendIrCode. An id with no
     * entry, such as the numpad toggle, yields null from get.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView after initViews has run; sendIrCode uses it both to check for IR
     * hardware and to transmit.
     */
    IrEmitter irTransmitter;
    /**
     * Inflated on the first onCreateView call and kept. Later calls return it unchanged, without
     * re-binding, re-theming or recreating the emitter.
     */
    View rootView;
    /**
     * Shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog toastNotifier;
    /**
     * Clickable buttons whose view ids double as keys into irCodes. Each one gets this fragment as
     * its click listener in initViews.
     */
    ImageView power,volUp,volDown,channelUp,
            channelDown,mute,btnAv,channelList,index,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,
            btnSeven,btnEight,btnNine,btnZero,buttonUp,buttonDown,buttonLeft,buttonRight,buttonOk,
            bButton, yButton,gButton,rButton,numpadButton,menuButton;
    LinearLayout top_layout;
    /**
     * Swapped by the numpad case in onClick, which always makes one of the two visible and the
     * other GONE.
     */
    RelativeLayout upDownLayout,numbersLayout;
    /**
     * Set from getActivity at the start of onCreateView, before initViews and the emitter setup
     * read it.
     */
    Context context;
    /**
     * Needs rootView already inflated. It themes the views first, then looks up the buttons,
     * builds irCodes and finally registers the listeners.
     */
    private void initViews() {
        toastNotifier = new ExitDialog(getActivity());
        // The preference holds the name of a theme folder under the app's files directory. The
        // value "default", which is also returned when nothing is stored, keeps the layout's
        // built-in images and skips applyTheme.
        String currentTheme = AppPrefs.getInstance().getString("theme_pref_folder","default",context);
        if(!currentTheme.equals("default")){
            applyTheme();
        }
        power =  rootView.findViewById(R.id.power);
        volDown =  rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp =  rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute =  rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
        index =  rootView.findViewById(R.id.index);
        btnOne =  rootView.findViewById(R.id.btn_one);
        btnTwo =  rootView.findViewById(R.id.btn_two);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnFour =  rootView.findViewById(R.id.btn_four);
        btnFive =  rootView.findViewById(R.id.btn_five);
        btnSix =  rootView.findViewById(R.id.btn_six);
        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnEight =  rootView.findViewById(R.id.btn_eight);
        btnNine =  rootView.findViewById(R.id.btn_nine);
        btnZero = rootView.findViewById(R.id.btn_zero);

        top_layout= rootView.findViewById(R.id.md_top_layout);

        upDownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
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




        // The top bar is hidden for this remote whether or not a theme is applied.
        top_layout.setVisibility(View.GONE);


        //--------------------------------------------------------------------
        //--------------------------- Numeric Keys ---------------------------
        //--------------------------------------------------------------------
        irCodes = new SparseArray();
        // Each pattern is converted once here, during view setup, so a tap only has to split an
        // already-decimal string. If a pattern fails to parse, parseIrPattern stores the raw
        // space-separated text instead, and sendIrCode later fails on it and shows its error
        // toast.
        irCodes.put(R.id.voldown,parseIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        irCodes.put(R.id.volup,parseIrPattern("0000 006D 0000 000C 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0DCB"));
        irCodes.put(R.id.chanel_up,parseIrPattern("0000 006D 0000 000C 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCC"));
        irCodes.put(R.id.chanel_down,parseIrPattern("0000 006D 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0023 0021 0022 0022 0045 0021 0DA9"));
        irCodes.put(R.id.mute,parseIrPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0F75"));
        irCodes.put(R.id.btn_av,parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0022 0043 0023 0021 0022 0022 0DCB"));
        irCodes.put(R.id.chanel_list,parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index,parseIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.btn_one,parseIrPattern("0000 006D 0000 000D 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0021 0DA9"));
        irCodes.put(R.id.btn_two,parseIrPattern("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0DCB"));
        irCodes.put(R.id.btn_three,parseIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0DAA"));
        irCodes.put(R.id.btn_four,parseIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0DC8"));
        irCodes.put(R.id.btn_five,parseIrPattern("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0DAA"));
        irCodes.put(R.id.btn_six,parseIrPattern("0000 006D 0000 000C 0022 0023 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0DCE"));
        irCodes.put(R.id.btn_seven,parseIrPattern("0000 006D 0000 000D 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0022 0DAC"));
        irCodes.put(R.id.btn_eight,parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0045 0043 0023 0021 0023 0021 0DCF"));
        irCodes.put(R.id.btn_nine,parseIrPattern("0000 006D 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0021 0DAD"));
        irCodes.put(R.id.btn_zero,parseIrPattern("0000 006D 0000 000D 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0DCF"));
        //---------------------------------------------------------------------------
        //--------------------------- Other usefull keys ---------------------------
        //---------------------------------------------------------------------------
        irCodes.put(R.id.power,parseIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCC"));
        irCodes.put(R.id.r_buttton,parseIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.menu,parseIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0045 0043 0045 0021 0022 0022 0022 0043 0DCC"));
        irCodes.put(R.id.g_buttton,parseIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.y_buttton,parseIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.b_buttton,parseIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        //---------------------------------------------------------------------------
        //---------------------------Special Keys -----------------------------------
        //---------------------------------------------------------------------------
        irCodes.put(R.id.button_up,parseIrPattern("0000 006D 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0022 0043 0023 0021 0DCD"));
        irCodes.put(R.id.button_left,parseIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0043 0023 0021 0DCB"));
        irCodes.put(R.id.button_right,parseIrPattern("0000 006D 0000 000B 0021 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0043 0045 0021 0023 0021 0DAB"));
        irCodes.put(R.id.button_down,parseIrPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0044 0044 0022 0DAA"));
        irCodes.put(R.id.button_ok  ,parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        //---------------------------------------------------------------------------
        //-------------------------- Setting onClick Listeners ----------------------
        //---------------------------------------------------------------------------
        power.setOnClickListener(this);
        volDown.setOnClickListener(this);
        volUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        mute.setOnClickListener(this);
        btnAv.setOnClickListener(this);
        channelList.setOnClickListener(this);
        index.setOnClickListener(this);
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
     * Looks up the converted string for a view id, splits it on commas, and passes part 0 to
     * transmit as the carrier frequency and the remaining parts as the pulse array. A missing
     * entry ends in the error toast rather than an exception: String.valueOf(null) gives "null",
     * which parseInt rejects. Unconverted text ends the same way.
     */
    private void sendIrCode(int irpattern) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // split discards the trailing empty field left by parseIrPattern's final comma.
                // For example, "41451,416,832," becomes three parts, which gives a two-element
                // pulse array.
                String[] irPatArr = String.valueOf(irCodes.get(irpattern)).split(",");
                // One slot fewer than the number of parts, because part 0 is the frequency, not a
                // pulse.
                int[] irPat=new int[irPatArr.length -1];

                for (int i=0;i<irPat.length;i++) {
                    irPat[i] = Integer.parseInt(irPatArr[i+1]);

                }
                // the first entry is the carrier frequency, the rest is the on/off pattern
                irTransmitter.transmit(Integer.parseInt(irPatArr[0]), irPat);
            }
            else {
                // With no emitter nothing is sent; the condition is logged and the ExitDialog is
                // shown instead of transmitting.
                Log.e("LOG","not supported options");
                toastNotifier.show();

            }
        }
        catch (NullPointerException e){
            // This and the general handler below show the same toast, so a null reference and a
            // parse or transmit failure look identical to the user.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
        catch (Exception e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Pairs each theme image name with the view it skins, then loads <filesDir>/<theme
     * folder>/<name>.png into that view with Glide. Most names target a separate *_bg view. The
     * arrows, OK and digit buttons are instead skinned on the clickable views themselves. The four
     * background views (ch_updown_background, dpad_background, vol_updown_back and theme_bg_iv)
     * use their own ids.
     */
    private void applyTheme(){
        ArrayList<MD_ThemeModelObject> themeObjectsArray=new ArrayList<>();
        themeObjectsArray.add(new MD_ThemeModelObject("btn_av",(ImageView) rootView.findViewById( R.id.btn_av_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("power",(ImageView) rootView.findViewById(R.id.power_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("mute",(ImageView) rootView.findViewById(R.id.mute_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("ch_updown_background",(ImageView)rootView.findViewById(R.id.ch_updown_background)));
        themeObjectsArray.add(new MD_ThemeModelObject("dpad_background",(ImageView)rootView.findViewById(R.id.dpad_background)));
        themeObjectsArray.add(new MD_ThemeModelObject("button_up",(ImageView)rootView.findViewById(R.id.button_up)));
        themeObjectsArray.add(new MD_ThemeModelObject("button_right",(ImageView)rootView.findViewById(R.id.button_right)));
        themeObjectsArray.add(new MD_ThemeModelObject("button_down",(ImageView)rootView.findViewById(R.id.button_down)));
        themeObjectsArray.add(new MD_ThemeModelObject("button_left",(ImageView)rootView.findViewById(R.id.button_left)));
        themeObjectsArray.add(new MD_ThemeModelObject("button_ok",(ImageView)rootView.findViewById(R.id.button_ok)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_one",(ImageView)rootView.findViewById(R.id.btn_one)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_two",(ImageView)rootView.findViewById(R.id.btn_two)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_three",(ImageView)rootView.findViewById(R.id.btn_three)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_four",(ImageView)rootView.findViewById(R.id.btn_four)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_five",(ImageView)rootView.findViewById(R.id.btn_five)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_six",(ImageView)rootView.findViewById(R.id.btn_six)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_seven",(ImageView)rootView.findViewById(R.id.btn_seven)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_eight",(ImageView)rootView.findViewById(R.id.btn_eight)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_nine",(ImageView)rootView.findViewById(R.id.btn_nine)));
        themeObjectsArray.add(new MD_ThemeModelObject("btn_zero",(ImageView)rootView.findViewById(R.id.btn_zero)));
        themeObjectsArray.add(new MD_ThemeModelObject("vol_updown_back",(ImageView)rootView.findViewById(R.id.vol_updown_back)));
        themeObjectsArray.add(new MD_ThemeModelObject("index",(ImageView)rootView.findViewById(R.id.index_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("menu",(ImageView)rootView.findViewById(R.id.menu_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("chanel_list",(ImageView)rootView.findViewById(R.id.chanel_list_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("r_buttton",(ImageView)rootView.findViewById(R.id.r_buttton_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("g_buttton",(ImageView)rootView.findViewById(R.id.g_buttton_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("numpad_buttton",(ImageView)rootView.findViewById(R.id.numpad_buttton_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("y_buttton",(ImageView)rootView.findViewById(R.id.y_buttton_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("b_buttton",(ImageView)rootView.findViewById(R.id.b_buttton_bg)));
        themeObjectsArray.add(new MD_ThemeModelObject("theme_bg_iv",(ImageView)rootView.findViewById(R.id.theme_bg_iv)));
        for (MD_ThemeModelObject object: themeObjectsArray ){
            // Built on each pass from the same preference. Here an unset value would fall back to
            // "/", but initViews calls this method only when a folder name other than "default" is
            // stored.
            String imagePath=context.getFilesDir()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+object.getName()+".png";
            // Lists the theme folder on every pass and logs each file name under the "files" tag.
            // File.listFiles returns null when the path is not a readable directory, and the null
            // check skips that case.
            File []filesArray=new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context)).listFiles();
            if (filesArray != null) for(File file:filesArray){
                Log.d("files", file.getName());
            }
            // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
            Glide.with(RemoteControlFragment30.this).load(imagePath).into(object.getImage());
            // theme_bg_iv, ch_updown_background and vol_updown_back get no padding. The four
            // arrows get _20sdp on every side, and every other name, including dpad_background and
            // button_ok, gets _7sdp.
            if (!object.getName().equals("theme_bg_iv")){
                if(!object.getName().equals("ch_updown_background")&&!object.getName().equals("vol_updown_back")){
                    if (!object.getName().equals("button_up")&&!object.getName().equals("button_right")&&!object.getName().equals("button_down")&&!object.getName().equals("button_left")){

                        // getDimension already returns the size in pixels as a float; the int cast
                        // truncates it, so 17.5 becomes 17.
                        object.getImage().setPadding((int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp),(int)getResources().getDimension(R.dimen._7sdp));

                    }else{
                        object.getImage().setPadding((int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._20sdp));

                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        context=getActivity();
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            initViews();
            // Built once per inflated view and reused for every later sendIrCode call.
            irTransmitter = IrEmitter.create(context);
            // Any failure while querying the emitter is swallowed, so view creation still returns
            // the layout.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {//check whether the device has an IR emitter
                    // read the supported carrier frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
            return rootView;
        } else {

            return rootView;
        }
    }
    /**
     * Converts a space-separated hex pattern into the comma-separated decimal string sendIrCode
     * expects. Word 0 is dropped, word 1 becomes the carrier frequency, words 2 and 3 are dropped,
     * and every remaining word is multiplied by 26. Worked example: "0000 0064 0000 0001 0010
     * 0020" gives frequency 1000000 / (100 × 0.241246), about 41451. Its pulses are 16 × 26 = 416
     * and 32 × 26 = 832, so it returns "41451,416,832,".
     */
    protected String parseIrPattern(String pattern) {
        try {
            // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size,
            // and the remove and add calls below would throw on it.
            List<String> basePattern = new ArrayList<>(Arrays.asList(pattern.split(" ")));
            basePattern.remove(0); // remove 0000
            int ferqIndex = Integer.parseInt(basePattern.remove(0), 16); // Frequency index
            basePattern.remove(0);
            // Both count words are discarded unchecked, so the pulse list is simply every word
            // after the fourth, whatever their number.
            basePattern.remove(0); // remove the two burst pair counts
            for (int x = 0; x < basePattern.size(); ++x) {
                // Each word is read as hex and scaled in place. Four hex digits give at most 65535
                // × 26 = 1703910, well inside int range.
                basePattern.set(x, Integer.toString(Integer.parseInt(basePattern.get(x), 16) * 26)); // convert hex values to values that can be  understood by Android's ConsumerIrManager
            }
            // Inserted at index 0 only after the loop, so the frequency is not scaled by 26. The
            // int cast truncates, and a frequency word of zero divides by 0.0: that gives
            // Infinity, which the cast turns into Integer.MAX_VALUE rather than throwing.
            basePattern.add(0, Integer.toString((int) (1000000 / (ferqIndex * .241246))));    // Calculate the frequency then add it to basePattern
            String basePart = "";
            for (String value : basePattern) {
                // Every value, including the last, is followed by a comma. sendIrCode relies on
                // String.split dropping that trailing empty field.
                basePart += value + ",";
            }
            return basePart;
        }catch(Exception e){
            // Any failure returns the input unchanged and still space-separated, including a
            // pattern of fewer than four words, where remove(0) throws on an empty list. The
            // problem then only surfaces when sendIrCode cannot parse the stored text and shows
            // its toast.
            return pattern;
        }
    }
    /**
     * Entry point used by onClick. It sends the code for a view id, then vibrates for 100 ms
     * whether or not an emitter exists or the send worked, since sendIrCode handles its own
     * failures.
     */
    public void pressKey(int irpattern) {
        try {
            sendIrCode(irpattern);
        }
        catch (Exception e){
                        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect only exists from API 26 (O). Older devices take the else branch and
            // use vibrate(long) with the same 100 ms duration.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }

    }
    @Override
    public void onClick(View view) {
        // Each IR case passes its own id, which is also its irCodes key. Ids with no case here do
        // nothing.
        switch (view.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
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
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;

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
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            // The only case that neither sends a code nor vibrates; it swaps the arrow pad and the
            // number pad.
            case R.id.numpad_buttton:
                // isShown is true only when the view and every ancestor are visible. If the
                // fragment's view is hidden, this falls to the else branch and shows the arrow
                // pad.
                if(upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The fade animations are read from static fields on MD_Select_tv_Brands.
                        // Any failure here is swallowed, so the visibility swap still completes.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        // startAnimation plays the fade on the pad being hidden right away, while
                        // setAnimation only attaches the fade-in to the pad that becomes visible
                        // next.
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){

                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    // Same swallowed-failure handling as above, with the fades reversed: the arrow
                    // pad fades in and the number pad is given the fade-out.
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){

                    }


                }
                break;


        }
    }
}
