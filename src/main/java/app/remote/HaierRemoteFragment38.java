/*
 * Drives a television through the phone's infrared emitter from an on-screen keypad. When the view
 * is first created, initViews binds the button views and may reskin them from theme images stored
 * in app-private files. It also fills irCodes by converting each button's hex pattern with
 * parseIrPattern into a comma-separated string of carrier frequency and pulse durations. A click
 * goes through onClick to pressKey, which calls sendCommand to split that string back into numbers
 * and hand them to the emitter, then vibrates. The numpad button instead swaps the arrow-pad
 * layout for the digit layout. The inflated rootView is kept, so this setup runs once per fragment
 * instance.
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
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each IR button's view id serves as both its switch label in onClick and its key into irCodes. A
 * new key therefore needs a layout id, a setOnClickListener call and an irCodes entry, all under
 * that same id.
 */
public class HaierRemoteFragment38 extends Fragment implements View.OnClickListener{
    /**
     * Reassigned from getContext on every onCreateView call; used for preferences, the files
     * directory, toasts and the vibrator service.
     */
    Context context;
    View rootView;
    /**
     * Created in onCreateView right after initViews returns; sendCommand asks it whether an
     * emitter exists before transmitting.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
    /**
     * Raw SparseArray from view id to the string built by parseIrPattern; because it is raw, get
     * returns Object, which sendCommand turns into text with String.valueOf.
     */
    SparseArray irCodes;
    LinearLayout topLayout;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all state is
     * built in onCreateView rather than here.
     */
    public HaierRemoteFragment38() {
    }

    /**
     * Key views bound in initViews; each one gets this fragment as its click listener.
     */
    ImageView powerButton,volDownButton,volUpButton,channelUpButton,channelDownButton,muteButton,
            avButton,channelListButton,indexButton,btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,
            btnSeven,btnEight,btnNine, btnZero,buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,
            menuButton,rButton,gButton,numpadButton,yButton,bButton;
    /**
     * Shown by sendCommand when the device reports no IR emitter.
     */
    com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog notifier;
    /**
     * Toggled by the numpad button; after each toggle exactly one of the two has been set visible
     * and the other gone.
     */
    RelativeLayout buttonsLayoutUpDown,numbersLayout;

    /**
     * Needs rootView already inflated and context already set, since every view lookup and the
     * theme preference read go through them. applyTheme runs before the key fields below are
     * assigned, but it looks its views up on rootView itself, so it does not depend on them.
     */
    private void initViews() {
        notifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());

        // The preference names a folder under the app files directory; the value "default" means
        // no custom theme, so the layout's own images stay.
        if (!AppPrefs.getInstance().getString("theme_pref_folder","default",context).equals("default")){
            applyTheme();
        }

        powerButton=(ImageView)rootView.findViewById(R.id.power);
        volDownButton=(ImageView)rootView.findViewById(R.id.voldown);
        volUpButton=(ImageView)rootView.findViewById(R.id.volup);
        channelUpButton=(ImageView)rootView.findViewById(R.id.chanel_up);
        channelDownButton=(ImageView)rootView.findViewById(R.id.chanel_down);
        muteButton=(ImageView)rootView.findViewById(R.id.mute);
        avButton=(ImageView)rootView.findViewById(R.id.btn_av);
        channelListButton=(ImageView)rootView.findViewById(R.id.chanel_list);
        indexButton=(ImageView)rootView.findViewById(R.id.index);

        btnOne=(ImageView)rootView.findViewById(R.id.btn_one);
        btnTwo=(ImageView)rootView.findViewById(R.id.btn_two);
        btnThree=(ImageView)rootView.findViewById(R.id.btn_three);
        btnFour=(ImageView)rootView.findViewById(R.id.btn_four);
        btnFive=(ImageView)rootView.findViewById(R.id.btn_five);
        btnSix=(ImageView)rootView.findViewById(R.id.btn_six);
        btnSeven=(ImageView)rootView.findViewById(R.id.btn_seven);
        btnEight=(ImageView)rootView.findViewById(R.id.btn_eight);
        btnNine=(ImageView)rootView.findViewById(R.id.btn_nine);
        btnZero=(ImageView)rootView.findViewById(R.id.btn_zero);

        topLayout=rootView.findViewById(R.id.md_top_layout);
        buttonsLayoutUpDown=rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=rootView.findViewById(R.id.md_numbers_layout);

        buttonUp=(ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft=(ImageView) rootView.findViewById(R.id.button_left);
        buttonRight=(ImageView)rootView.findViewById(R.id.button_right);
        buttonDown=(ImageView)rootView.findViewById(R.id.button_down);
        buttonOk=(ImageView)rootView.findViewById(R.id.button_ok);
        menuButton=(ImageView)rootView.findViewById(R.id.menu);
        rButton=(ImageView)rootView.findViewById(R.id.r_buttton);
        gButton=(ImageView)rootView.findViewById(R.id.g_buttton);
        numpadButton=(ImageView)rootView.findViewById(R.id.numpad_buttton);
        yButton=(ImageView)rootView.findViewById(R.id.y_buttton);
        bButton=(ImageView)rootView.findViewById(R.id.b_buttton);

        // The top bar is hidden in this layout whether or not a theme is applied.
        topLayout.setVisibility(View.GONE);

        // Each pattern is converted once, here. A pattern that fails to parse is stored unchanged,
        // and sendCommand later fails on it and shows the error toast.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, parseIrPattern( "0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAC"));
        irCodes.put(R.id.volup, parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCC"));

        irCodes.put(R.id.chanel_up, parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0DCD"));
        irCodes.put(R.id.chanel_down, parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0045 0021 0DAC"));



        irCodes.put(R.id.mute,parseIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0021 0DA9"));
        irCodes.put(R.id.btn_av,parseIrPattern("0000 006D 0000 000D 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0022 0022 0023 0022 0023 0021 0DAE"));
        // Pattern lengths differ between keys; parseIrPattern converts any number of words the
        // same way, so no count has to match.
        irCodes.put(R.id.chanel_list,parseIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 000B 0021 0023 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0045 0043 0DD2" ));
        irCodes.put(R.id.power,parseIrPattern("0000 006D 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0022 0021 0DCC"));
        irCodes.put(R.id.menu,parseIrPattern("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0045 0021 0022 0021 0DA9"));



        irCodes.put(R.id.r_buttton,   parseIrPattern("0000 006D 0000 000A 0043 0045 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0045 0043 0045 0021 0023 0021 0DAB"));
        irCodes.put(R.id.g_buttton,   parseIrPattern("0000 006D 0000 000A 0043 0045 0043 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0045 0022 0022 0043 0023 0021 0DCD"));
        irCodes.put(R.id.y_buttton,   parseIrPattern("0000 006D 0000 000A 0043 0045 0043 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0021 0023 0043 0045 0022 0DAA"));
        irCodes.put(R.id.b_buttton,   parseIrPattern("0000 006D 0000 000A 0044 0044 0043 0023 0021 0022 0022 0022 0022 0023 0022 0044 0043 0045 0022 0022 0021 0023 0043 0DCD"));

        irCodes.put(R.id.btn_one, parseIrPattern( "0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0DAA" ));
        irCodes.put(R.id.btn_two, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0DCE" ));
        irCodes.put(R.id.btn_three, parseIrPattern( "0000 006D 0000 000D 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0DA8" ));
        irCodes.put( R.id.btn_four, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0DCD" ));
        irCodes.put(R.id.btn_five, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0DAA" ));
        irCodes.put(R.id.btn_six, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0DCD" ));
        irCodes.put(R.id.btn_seven, parseIrPattern( "0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0021 0DAC" ));
        irCodes.put(R.id.btn_eight, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0022 0021 0045 0043 0023 0021 0023 0021 0DCC" ));
        irCodes.put(R.id.btn_nine, parseIrPattern( "0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0045 0021 0DAA" ));
        irCodes.put(R.id.btn_zero, parseIrPattern( "0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0DCD" ));

        irCodes.put(R.id.button_up,parseIrPattern("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DD1"));
        irCodes.put(R.id.button_left,parseIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0043 0045 0021 0DAB"));
        irCodes.put(R.id.button_right,parseIrPattern("0000 006D 0000 000B 0022 0022 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0045 0021 0023 0043 0DCF"));
        irCodes.put(R.id.button_down,parseIrPattern("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAB"));
        irCodes.put(R.id.button_ok,parseIrPattern("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0023 0021 0023 0021 0DAC"));


        // numpadButton also gets a listener here but has no irCodes entry; onClick handles it
        // separately as a layout toggle.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        channelListButton.setOnClickListener(this);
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
     * Reverses parseIrPattern's encoding: the first comma-separated field goes to transmit as the
     * frequency, and the rest are the durations. Example: "41451,260,520," splits into three
     * fields because split drops the trailing empty string, giving frequency 41451 and durations
     * {260, 520}.
     */
    private void sendCommand(int keyInt) {

        try{
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf gives the text
                // "null". parseInt on that throws below, and the generic catch handles it.
                String irCodeSet = String.valueOf(irCodes.get(keyInt));
                String[] splitted = irCodeSet.split(",");
                // One slot fewer than the fields, because field 0 is the frequency, not a
                // duration.
                int[] irCodeNumerical = new int[splitted.length-1];
                for (int i=0;i<irCodeNumerical.length;i++){
                    irCodeNumerical[i]=Integer.parseInt(splitted[i+1]);
                }
                irTransmitter.transmit(Integer.parseInt(splitted[0]),irCodeNumerical);

            } else {
                // Without an emitter nothing is sent; the log line and the notifier dialog are the
                // only result.
                Log.e("LOG", "not supported options");
                notifier.show();
            }
        }catch (NullPointerException npe){
            // Both catches show the same toast, so a failure in lookup, parsing or transmit ends
            // here rather than reaching pressKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }catch(Exception e){
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Pairs each themeable view with the base name of its image and loads <filesDir>/<theme
     * folder>/<name>.png into it. Several entries target separate *_bg views rather than the
     * clickable key view, while the arrow, OK and digit entries target the key views themselves.
     */
    private void applyTheme(){
        ArrayList<MD_ThemeModelObject> themeModelObjectArrayList=new ArrayList<>();
        themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));

        themeModelObjectArrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));

         themeModelObjectArrayList.add(new MD_ThemeModelObject("dpad_background",rootView.findViewById(R.id.dpad_background)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
         themeModelObjectArrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));


        themeModelObjectArrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));

        themeModelObjectArrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        themeModelObjectArrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        // The background image entry is, like the two rocker backgrounds, left out of the padding
        // step below.
        themeModelObjectArrayList.add(new MD_ThemeModelObject("theme_bg_iv",rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject md_themeModelObject:themeModelObjectArrayList){
            String imagePath=context.getFilesDir()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context)+"/"+md_themeModelObject.getName()+".png";

            // Lists the theme folder only to log each file name; the listing does not change what
            // is loaded.
            File file = new File(context.getFilesDir().toString()+"/"+AppPrefs.getInstance().getString("theme_pref_folder","/",context));
            File[] list = file.listFiles();

            if (list != null) for( File f: list) {
                Log.d("files",f.getName());
            }

                // with(this) ties each load to this fragment's lifecycle.
                com.bumptech.glide.Glide.with(this)
                        .load(imagePath)
                        .into(md_themeModelObject.getImage());

            // The three background entries keep their padding. The four arrow keys get 20sdp on
            // every side, and every other entry gets 7sdp, insetting the themed image within the
            // view.
            if(!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {
                if(md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }else {
                    md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }


    }

    /**
     * Inflates and initialises only while rootView is null, so a later call reuses the same view
     * tree, listeners and irCodes; only context is refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getContext();
        if (rootView == null) {
            rootView=inflater.inflate(R.layout.activity_haier_1, container, false);

            // Must follow inflation because it looks up every view on rootView.
            initViews();

            irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
            // Any exception from probing the emitter is caught here, so view creation still
            // returns rootView.
            try {

                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {

                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs)
                    {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();

                    }


                }
            }catch (Exception e){


            }
        }
        return rootView;
    }

    /** Converts a Pronto hex code into "frequency,duration,duration,..." form. */
    protected String parseIrPattern(String sequence) {
        // Reads the sequence as space-separated hex words. Word 0 is dropped, word 1 gives freq,
        // and words 2 and 3 are dropped. Every remaining word becomes a duration multiplied by 26.
        // Example: "0000 0064 0000 0001 000A 0014" gives freq 100 and timerPeriod
        // 1E6/(100*0.241246) = 41451 after truncation. The durations are 10*26 = 260 and 20*26 =
        // 520, so the result is "41451,260,520,".
        try {

            List<String> pronto = new ArrayList<>(Arrays.asList(sequence.split(" ")));
            pronto.remove(0);
            int freq = Integer.parseInt(pronto.remove(0), 16);
            // This value becomes field 0 of the output, which sendCommand passes to transmit as
            // the frequency. A freq word of 0000 divides by 0.0, giving Infinity, which the int
            // cast turns into Integer.MAX_VALUE rather than throwing.
            int timerPeriod = (int) (1E06 / (freq * 0.241246));
            pronto.remove(0);
            pronto.remove(0);

            for (int i = 0 ; i < pronto.size() ; ++i) {
                // Every remaining word is scaled by the same factor of 26; a word that is not hex
                // throws, and the catch returns the input unchanged.
                int number = Integer.parseInt(pronto.get(i), 16) * 26;
                pronto.set(i, Integer.toString(number));
            }
            pronto.add(0, Integer.toString(timerPeriod));
            // Every value, the last included, is followed by a comma; sendCommand relies on split
            // discarding the trailing empty field.
            String outputString = "";
            for (String s : pronto)
                outputString += s + ",";
            return outputString;
        }catch (Exception e){
            // The returned text still holds spaces, so sendCommand cannot parse it as a number and
            // pressing that key shows the error toast.
            return sequence;
        }
    }
    /**
     * Sends the IR command and swallows anything that escapes, then vibrates for 100 ms whether or
     * not anything was transmitted.
     */
    public  void pressKey(int keyInt) {

        try{
            sendCommand(keyInt);

        }catch (Exception e){}
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above use a one-shot VibrationEffect at default amplitude; older releases use
        // the deprecated duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }else {
            v.vibrate((long) 100);
        }
    }


    @Override
    public void onClick(View v) {
        // Each IR case passes its own view id to pressKey, which is the irCodes key; an id with no
        // case does nothing.
        switch (v.getId()){
            case R.id.voldown: pressKey(R.id.voldown);
                break;

            case R.id.volup: pressKey(R.id.volup);
                break;

            case R.id.chanel_up: pressKey(R.id.chanel_up);
                break;

            case R.id.chanel_down: pressKey(R.id.chanel_down);
                break;

            case R.id.mute: pressKey(R.id.mute);
                break;

            case R.id.btn_av: pressKey(R.id.btn_av);
                break;

            case R.id.chanel_list: pressKey(R.id.chanel_list);
                break;

            case R.id.index: pressKey(R.id.index);
                break;

            case R.id.power: pressKey(R.id.power);
                break;

            case R.id.menu: pressKey(R.id.menu);
                break;


            case R.id.btn_one: pressKey(R.id.btn_one);
                break;

            case R.id.btn_two: pressKey(R.id.btn_two);
                break;

            case R.id.btn_three: pressKey(R.id.btn_three);
                break;

            case R.id.btn_four: pressKey(R.id.btn_four);
                break;

            case R.id.btn_five: pressKey(R.id.btn_five);
                break;

            case R.id.btn_six: pressKey(R.id.btn_six);
                break;

            case R.id.btn_seven: pressKey(R.id.btn_seven);
                break;

            case R.id.btn_eight: pressKey(R.id.btn_eight);
                break;

            case R.id.btn_nine: pressKey(R.id.btn_nine);
                break;

            case R.id.btn_zero: pressKey(R.id.btn_zero);
                break;

            case R.id.button_up: pressKey(R.id.button_up);
                break;

            case R.id.button_left: pressKey(R.id.button_left);
                break;

            case R.id.button_right: pressKey(R.id.button_right);
                break;

            case R.id.button_down: pressKey(R.id.button_down);
                break;

            case R.id.button_ok: pressKey(R.id.button_ok);
                break;

            case R.id.r_buttton: pressKey(R.id.r_buttton);
                break;

            case R.id.g_buttton: pressKey(R.id.g_buttton);
                break;

            case R.id.y_buttton: pressKey(R.id.y_buttton);
                break;

            case R.id.b_buttton: pressKey(R.id.b_buttton);
                break;

            // The numpad key sends no IR. It swaps between the arrow-pad and digit layouts,
            // choosing the direction from isShown, which is also false when an ancestor of the
            // arrow pad is hidden.
            case R.id.numpad_buttton:
                if (buttonsLayoutUpDown.isShown()){
                    buttonsLayoutUpDown.setVisibility(View.GONE);

                    try{
                        // The fade animations are static fields on another class; the try stops a
                        // failure there from blocking the swap, and the visibility changes sit
                        // outside it.
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    }catch (Exception e){}

                    numbersLayout.setVisibility(View.VISIBLE);
                }else {
                    buttonsLayoutUpDown.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);

                    try{
                        buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    }catch (Exception e){}
                }
                break;
        }
    }

}
