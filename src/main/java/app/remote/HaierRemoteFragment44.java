/*
 * Shows a TV remote layout and sends an infrared pattern when one of its buttons is tapped.
 * onCreateView inflates the layout once and calls initViews. initViews may skin the layout from
 * theme PNGs, binds the buttons, fills irCodes with one converted Pronto code per button view id,
 * and makes this fragment the click listener of every button. A tap runs onClick, then pressKey,
 * then sendIrCode, which splits the stored text into a carrier frequency and a duration array for
 * IrEmitter.transmit; pressKey then vibrates. The numpad button is the one button without a code:
 * it swaps the direction pad and the digit pad instead.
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
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves as the OnClickListener for all thirty button views, so onClick has to tell
 * the buttons apart by view id.
 */
public class HaierRemoteFragment44 extends Fragment implements View.OnClickListener {
    /**
     * Created in initViews and shown by sendIrCode when the device reports no IR emitter.
     */
    ExitDialog exitDialog;
    /**
     * Raw SparseArray keyed by each button's view id, holding the comma-separated text from
     * prontoToPattern. The same id is both the click id and the lookup key, so a new button needs
     * its code stored under exactly the id that onClick passes to pressKey.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView only after initViews has run, so it is still null during initViews;
     * a send attempted before then ends in sendIrCode's NullPointerException toast.
     */
    IrEmitter irEmitter;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView avButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView btnFive;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnFour;
    ImageView btnOne;
    ImageView btnSeven;
    ImageView btnSix;
    ImageView btnThree;
    ImageView btnTwo;
    ImageView btnZero;
    ImageView btnUp;
    ImageView btnLeft;
    ImageView btnRight;
    ImageView btnDown;
    ImageView btnOk;
    ImageView btnMute;
    ImageView btnMenu;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView btnBlue;
    /**
     * Hidden once in initViews and not touched again in this class.
     */
    LinearLayout topLayout;
    /**
     * Shown or hidden by the numpad button, always opposite to numbersLayout.
     */
    RelativeLayout lytDpad;
    RelativeLayout numbersLayout;
    /**
     * Inflated on the first onCreateView and kept, so later calls return the same view tree with
     * its listeners and codes already in place.
     */
    View rootView;
    /**
     * The host activity, reassigned on every onCreateView call; initViews, applyThemeImages and
     * pressKey all read it.
     */
    Context context;

    /**
     * Needs rootView and context already set, because every lookup and the theme preference read
     * go through them; onCreateView sets both before calling this.
     */
    private void initViews() {
        this.exitDialog = new ExitDialog(getActivity());
        // Theme images load only when the stored folder name is something other than "default".
        // applyThemeImages runs before the button fields below are assigned, so it finds its views
        // through rootView itself.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", this.context).equals("default")) {
            applyThemeImages();
        }
        this.powerButton = (ImageView) this.rootView.findViewById(R.id.power);
        this.volDownButton = (ImageView) this.rootView.findViewById(R.id.voldown);
        this.volUpButton = (ImageView) this.rootView.findViewById(R.id.volup);
        this.channelUpButton = (ImageView) this.rootView.findViewById(R.id.chanel_up);
        this.channelDownButton = (ImageView) this.rootView.findViewById(R.id.chanel_down);
        this.btnMute = (ImageView) this.rootView.findViewById(R.id.mute);
        this.avButton = (ImageView) this.rootView.findViewById(R.id.btn_av);
        this.channelListButton = (ImageView) this.rootView.findViewById(R.id.chanel_list);
        this.indexButton = (ImageView) this.rootView.findViewById(R.id.index);
        this.btnOne = (ImageView) this.rootView.findViewById(R.id.btn_one);
        this.btnTwo = (ImageView) this.rootView.findViewById(R.id.btn_two);
        this.btnThree = (ImageView) this.rootView.findViewById(R.id.btn_three);
        this.btnFour = (ImageView) this.rootView.findViewById(R.id.btn_four);
        this.btnFive = (ImageView) this.rootView.findViewById(R.id.btn_five);
        this.btnSix = (ImageView) this.rootView.findViewById(R.id.btn_six);
        this.btnSeven = (ImageView) this.rootView.findViewById(R.id.btn_seven);
        this.btnEight = (ImageView) this.rootView.findViewById(R.id.btn_eight);
        this.btnNine = (ImageView) this.rootView.findViewById(R.id.btn_nine);
        this.btnZero = (ImageView) this.rootView.findViewById(R.id.btn_zero);
        this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.md_top_layout);
        this.lytDpad = (RelativeLayout) this.rootView.findViewById(R.id.buttons_layout_up_down);
        this.numbersLayout = (RelativeLayout) this.rootView.findViewById(R.id.md_numbers_layout);
        this.btnUp = (ImageView) this.rootView.findViewById(R.id.button_up);
        this.btnLeft = (ImageView) this.rootView.findViewById(R.id.button_left);
        this.btnRight = (ImageView) this.rootView.findViewById(R.id.button_right);
        this.btnDown = (ImageView) this.rootView.findViewById(R.id.button_down);
        this.btnOk = (ImageView) this.rootView.findViewById(R.id.button_ok);
        this.btnMenu = (ImageView) this.rootView.findViewById(R.id.menu);
        this.redButton = (ImageView) this.rootView.findViewById(R.id.r_buttton);
        this.greenButton = (ImageView) this.rootView.findViewById(R.id.g_buttton);
        this.numpadButton = (ImageView) this.rootView.findViewById(R.id.numpad_buttton);
        this.yellowButton = (ImageView) this.rootView.findViewById(R.id.y_buttton);
        this.btnBlue = (ImageView) this.rootView.findViewById(R.id.b_buttton);
        this.topLayout.setVisibility(View.GONE);
        // Each Pronto string is converted once here, not on every press. prontoToPattern swallows
        // its own errors, so a bad string does not fail at this point; it surfaces later as a
        // toast when that button is pressed.
        this.irCodes = new SparseArray();
        this.irCodes.put(R.id.voldown, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0015 0014 003C 0014 0014 0014 0014 0014 0306"));
        this.irCodes.put(R.id.volup, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0305"));
        this.irCodes.put(R.id.chanel_up, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.chanel_down, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0306"));
        this.irCodes.put(R.id.mute, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.btn_av, prontoToPattern("0000 006D 0012 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 012D 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 030E"));
        this.irCodes.put(R.id.chanel_list, prontoToPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));
        this.irCodes.put(R.id.index, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.btn_one, prontoToPattern("0000 006E 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0015 0014 0015 0014 0305"));
        this.irCodes.put(R.id.btn_two, prontoToPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0013 0306"));
        this.irCodes.put(R.id.btn_three, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0014 0014 0015 0014 0306"));
        this.irCodes.put(R.id.btn_four, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 0306"));
        this.irCodes.put(R.id.btn_five, prontoToPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0013 003D 0014 0015 0014 0015 0013 0306"));
        this.irCodes.put(R.id.btn_six, prontoToPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0014 0014 003C 0014 0015 0014 0014 0014 0306"));
        this.irCodes.put(R.id.btn_seven, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0306"));
        this.irCodes.put(R.id.btn_eight, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0013 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0015 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.btn_nine, prontoToPattern("0000 006D 0000 0011 0014 003C 0014 003C 0013 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0014 0013 003C 0014 0015 0014 0015 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0013 0306"));
        this.irCodes.put(R.id.btn_zero, prontoToPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0015 0014 0306"));
        this.irCodes.put(R.id.power, prontoToPattern("0000 006D 0000 0011 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0015 0014 0014 0014 003D 0014 0015 0014 0014 0014 0014 0014 0015 0014 0016 0014 0015 0014 0309"));
        this.irCodes.put(R.id.menu, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0013 003D 0014 0015 0013 003D 0014 0015 0013 0307"));
        this.irCodes.put(R.id.r_buttton, prontoToPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        this.irCodes.put(R.id.g_buttton, prontoToPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        this.irCodes.put(R.id.y_buttton, prontoToPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));
        this.irCodes.put(R.id.b_buttton, prontoToPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        this.irCodes.put(R.id.button_up, prontoToPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.button_left, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0306"));
        this.irCodes.put(R.id.button_right, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0305"));
        this.irCodes.put(R.id.button_down, prontoToPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0306"));
        this.irCodes.put(R.id.button_ok, prontoToPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0013 003C 0014 0014 0014 0015 0014 0015 0014 0014 0014 0014 0014 0305"));
        // The numpad button also gets this listener even though irCodes has no entry for it;
        // onClick handles it apart and never sends anything for it.
        this.powerButton.setOnClickListener(this);
        this.volDownButton.setOnClickListener(this);
        this.volUpButton.setOnClickListener(this);
        this.channelUpButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.btnMute.setOnClickListener(this);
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
        this.btnUp.setOnClickListener(this);
        this.btnLeft.setOnClickListener(this);
        this.btnRight.setOnClickListener(this);
        this.btnDown.setOnClickListener(this);
        this.btnOk.setOnClickListener(this);
        this.btnMenu.setOnClickListener(this);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        this.numpadButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.btnBlue.setOnClickListener(this);
    }

    /**
     * Reads the stored text for view id i, which is the frequency followed by durations and a
     * trailing comma. It turns that into a frequency and an int array for the emitter, or reports
     * why it cannot.
     */
    private void sendIrCode(int i) {
        try {
            // Checked before any parsing, so a device without an emitter goes straight to the log
            // line and the exit dialog and never reaches transmit.
            if (this.irEmitter.hasIrEmitter()) {
                // For an id with no entry, SparseArray.get returns null and String.valueOf turns
                // that into the text "null". It then splits into one element, and parseInt on it
                // throws, which lands in the generic catch and its toast.
                String[] split = String.valueOf(this.irCodes.get(i)).split(",");
                // String.split drops trailing empty strings, so the final comma adds no element.
                // "41451,385,771," splits into three parts, which gives length 2 and the array
                // [385, 771].
                int length = split.length - 1;
                int[] iArr = new int[length];
                for (int i2 = 0; i2 < length; i2++) {
                    int i4 = i2 + 1;
                    iArr[i2] = Integer.parseInt(split[i4]);
                }
                // The first element is the carrier frequency that prontoToPattern put in front of
                // the durations.
                this.irEmitter.transmit(Integer.parseInt(split[0]), iArr);
                return;
            }
            // Without an emitter there is no toast; the user sees the exit dialog instead.
            Log.e("LOG", "not supported options");
            this.exitDialog.show();
        } catch (NullPointerException unused) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception unused2) {
            Toast.makeText(this.context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each theme file base name with an ImageView, loads the matching PNG from the theme
     * folder into it and sets padding by the kind of view. The result depends on initViews calling
     * it only when a theme folder is selected.
     */
    private void applyThemeImages() {

        ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
        // Most entries target separate *_bg views that sit behind the buttons. The direction-pad
        // and digit entries use the clickable button views themselves, so the theme image replaces
        // what those buttons show.
        MD_ThemeModelObject md_ThemeModelObject = new MD_ThemeModelObject("btn_av", (ImageView) this.rootView.findViewById(R.id.btn_av_bg));
        MD_ThemeModelObject md_ThemeModelObject2 = new MD_ThemeModelObject("power", (ImageView) this.rootView.findViewById(R.id.power_bg));
        MD_ThemeModelObject md_ThemeModelObject3 = new MD_ThemeModelObject("mute", (ImageView) this.rootView.findViewById(R.id.mute_bg));
        MD_ThemeModelObject md_ThemeModelObject4 = new MD_ThemeModelObject("ch_updown_background", (ImageView) this.rootView.findViewById(R.id.ch_updown_background));
        MD_ThemeModelObject md_ThemeModelObject5 = new MD_ThemeModelObject("dpad_background", (ImageView) this.rootView.findViewById(R.id.dpad_background));
        MD_ThemeModelObject md_ThemeModelObject6 = new MD_ThemeModelObject("button_up", (ImageView) this.rootView.findViewById(R.id.button_up));
        MD_ThemeModelObject md_ThemeModelObject7 = new MD_ThemeModelObject("button_right", (ImageView) this.rootView.findViewById(R.id.button_right));
        MD_ThemeModelObject md_ThemeModelObject8 = new MD_ThemeModelObject("button_down", (ImageView) this.rootView.findViewById(R.id.button_down));
        MD_ThemeModelObject md_ThemeModelObject9 = new MD_ThemeModelObject("button_left", (ImageView) this.rootView.findViewById(R.id.button_left));
        MD_ThemeModelObject md_ThemeModelObject10 = new MD_ThemeModelObject("button_ok", (ImageView) this.rootView.findViewById(R.id.button_ok));
        MD_ThemeModelObject md_ThemeModelObject11 = new MD_ThemeModelObject("btn_one", (ImageView) this.rootView.findViewById(R.id.btn_one));
        MD_ThemeModelObject md_ThemeModelObject12 = new MD_ThemeModelObject("btn_two", (ImageView) this.rootView.findViewById(R.id.btn_two));
        MD_ThemeModelObject md_ThemeModelObject13 = new MD_ThemeModelObject("btn_three", (ImageView) this.rootView.findViewById(R.id.btn_three));
        MD_ThemeModelObject md_ThemeModelObject14 = new MD_ThemeModelObject("btn_four", (ImageView) this.rootView.findViewById(R.id.btn_four));
        MD_ThemeModelObject md_ThemeModelObject15 = new MD_ThemeModelObject("btn_five", (ImageView) this.rootView.findViewById(R.id.btn_five));
        MD_ThemeModelObject md_ThemeModelObject16 = new MD_ThemeModelObject("btn_six", (ImageView) this.rootView.findViewById(R.id.btn_six));
        MD_ThemeModelObject md_ThemeModelObject17 = new MD_ThemeModelObject("btn_seven", (ImageView) this.rootView.findViewById(R.id.btn_seven));
        MD_ThemeModelObject md_ThemeModelObject18 = new MD_ThemeModelObject("btn_eight", (ImageView) this.rootView.findViewById(R.id.btn_eight));
        MD_ThemeModelObject md_ThemeModelObject19 = new MD_ThemeModelObject("btn_nine", (ImageView) this.rootView.findViewById(R.id.btn_nine));
        MD_ThemeModelObject md_ThemeModelObject20 = new MD_ThemeModelObject("btn_zero", (ImageView) this.rootView.findViewById(R.id.btn_zero));
        MD_ThemeModelObject md_ThemeModelObject21 = new MD_ThemeModelObject("vol_updown_back", (ImageView) this.rootView.findViewById(R.id.vol_updown_back));
        MD_ThemeModelObject md_ThemeModelObject22 = new MD_ThemeModelObject("index", (ImageView) this.rootView.findViewById(R.id.index_bg));
        MD_ThemeModelObject md_ThemeModelObject23 = new MD_ThemeModelObject("menu", (ImageView) this.rootView.findViewById(R.id.menu_bg));
        MD_ThemeModelObject md_ThemeModelObject24 = new MD_ThemeModelObject("chanel_list", (ImageView) this.rootView.findViewById(R.id.chanel_list_bg));
        MD_ThemeModelObject md_ThemeModelObject25 = new MD_ThemeModelObject("r_buttton", (ImageView) this.rootView.findViewById(R.id.r_buttton_bg));
        MD_ThemeModelObject md_ThemeModelObject26 = new MD_ThemeModelObject("g_buttton", (ImageView) this.rootView.findViewById(R.id.g_buttton_bg));
        MD_ThemeModelObject md_ThemeModelObject27 = new MD_ThemeModelObject("numpad_buttton", (ImageView) this.rootView.findViewById(R.id.numpad_buttton_bg));
        MD_ThemeModelObject md_ThemeModelObject28 = new MD_ThemeModelObject("y_buttton", (ImageView) this.rootView.findViewById(R.id.y_buttton_bg));
        MD_ThemeModelObject md_ThemeModelObject29 = new MD_ThemeModelObject("b_buttton", (ImageView) this.rootView.findViewById(R.id.b_buttton_bg));
        MD_ThemeModelObject md_ThemeModelObject30 = new MD_ThemeModelObject("theme_bg_iv", (ImageView) this.rootView.findViewById(R.id.theme_bg_iv));

        arrayList.add(md_ThemeModelObject);
        arrayList.add(md_ThemeModelObject2);
        arrayList.add(md_ThemeModelObject3);
        arrayList.add(md_ThemeModelObject4);
        arrayList.add(md_ThemeModelObject5);
        arrayList.add(md_ThemeModelObject6);
        arrayList.add(md_ThemeModelObject7);
        arrayList.add(md_ThemeModelObject8);
        arrayList.add(md_ThemeModelObject9);
        arrayList.add(md_ThemeModelObject10);
        arrayList.add(md_ThemeModelObject11);
        arrayList.add(md_ThemeModelObject12);
        arrayList.add(md_ThemeModelObject13);
        arrayList.add(md_ThemeModelObject14);
        arrayList.add(md_ThemeModelObject15);
        arrayList.add(md_ThemeModelObject16);
        arrayList.add(md_ThemeModelObject17);
        arrayList.add(md_ThemeModelObject18);
        arrayList.add(md_ThemeModelObject19);
        arrayList.add(md_ThemeModelObject20);
        arrayList.add(md_ThemeModelObject21);
        arrayList.add(md_ThemeModelObject22);
        arrayList.add(md_ThemeModelObject23);
        arrayList.add(md_ThemeModelObject24);
        arrayList.add(md_ThemeModelObject25);
        arrayList.add(md_ThemeModelObject26);
        arrayList.add(md_ThemeModelObject27);
        arrayList.add(md_ThemeModelObject28);
        arrayList.add(md_ThemeModelObject29);
        arrayList.add(md_ThemeModelObject30);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MD_ThemeModelObject themeModelObject = (MD_ThemeModelObject) it.next();
            // The image path is <filesDir>/<theme folder>/<name>.png; each entry's name must match
            // a file name in the theme folder. Here the preference falls back to "/" if missing,
            // not to "default" as it does in initViews.
            String str = this.context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context) + "/" + themeModelObject.getName() + ".png";
            StringBuilder sb = new StringBuilder();
            sb.append(this.context.getFilesDir().toString());
            sb.append("/");
            sb.append(AppPrefs.getInstance().getString("theme_pref_folder", "/", this.context));
            // The folder listing is only written to the debug log and is rebuilt for each of the
            // thirty entries. listFiles returns null when the folder is missing or unreadable,
            // hence the null guard.
            File[] themeFiles = new File(sb.toString()).listFiles();
            if (themeFiles != null) {
                for (File file : themeFiles) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads the file into the view asynchronously, tied to this fragment's
            // lifecycle, so the image may appear after this method has returned.
            Glide.with(this).load(str).into(themeModelObject.getImage());
            // The three background views, the screen background and the two rocker backs, get no
            // padding and so fill their bounds. Every other entry is inset.
            if (!themeModelObject.getName().equals("theme_bg_iv") && !themeModelObject.getName().equals("ch_updown_background") && !themeModelObject.getName().equals("vol_updown_back")) {
                if (themeModelObject.getName().equals("button_up") || themeModelObject.getName().equals("button_right") || themeModelObject.getName().equals("button_down") || themeModelObject.getName().equals("button_left")) {
                    // The four arrow views get a 20sdp inset on each side and every remaining
                    // entry gets 7sdp. getDimension returns pixels as a float, and the cast
                    // truncates them to whole pixels.
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Refreshed on every call, even when the cached view is reused, so later Toasts,
        // preference reads and vibrator lookups use the current activity.
        this.context = getActivity();
        // Inflating and wiring run only on the first call. A later call, for example after the
        // fragment's view is destroyed and created again, skips initViews and returns the same
        // view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_haier_1, viewGroup, false);
            initViews();
            // The emitter is created only after initViews has finished, so nothing inside
            // initViews may send a code.
            this.irEmitter = IrEmitter.create(this.context);
            // Any exception thrown while querying the emitter here is swallowed, so onCreateView
            // still returns the view.
            try {
                this.irEmitter.hasIrEmitter();
                if (this.irEmitter.hasIrEmitter()) {
                    for (ConsumerIrManager.CarrierFrequencyRange carrierFrequencyRange : this.irEmitter.getCarrierFrequencies()) {
                        carrierFrequencyRange.getMinFrequency();
                        carrierFrequencyRange.getMaxFrequency();
                    }
                }
            } catch (Exception unused) {
            }
        }
        return this.rootView;
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." text.
    protected String prontoToPattern(String str) {
        // If anything throws before str is reassigned, the method returns the Pronto text it was
        // given. sendIrCode then reads that text as a single element, fails in parseInt and shows
        // the toast. A failure later in the loop would return the partly built text.
        try {
            // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
            // would throw on remove.
            List arrayList = new ArrayList(Arrays.asList(str.split(" ")));
            // Pronto word 0, the format word, is dropped without being checked, so every code is
            // treated the same way whatever that word holds.
            arrayList.remove(0);
            // Word 1 is the carrier frequency code, parsed as hex and used both for the frequency
            // and as the multiplier for every duration.
            int parseInt = Integer.parseInt((String) arrayList.remove(0), 16);
            // Words 2 and 3, the two Pronto sequence lengths, are dropped unread. Every word after
            // them is converted, so a code with both a once sequence and a repeat sequence is sent
            // as one pattern that holds both.
            arrayList.remove(0);
            arrayList.remove(0);
            for (int i = 0; i < arrayList.size(); i++) {
                // Every remaining word, including each sequence's final gap, is multiplied by the
                // carrier period, parseInt * 0.241246 µs, and truncated. For example, with 0x0064,
                // 0x0010 becomes 385 and 0x0020 becomes 771.
                arrayList.set(i, Integer.toString((int) (Integer.parseInt((String) arrayList.get(i), 16) * parseInt * 0.241246d)));
            }
            // The frequency goes at index 0, where sendIrCode expects it, as the truncated
            // reciprocal of the period. For example, 0x0068 gives 104 × 0.241246 = 25.09 µs and
            // 1000000 / 25.09 gives 39857 Hz.
            arrayList.add(0, Integer.toString((int) (1000000.0d / (((double) parseInt) * 0.241246d))));
            // str is reset here, so from this point an exception returns the partly built text
            // instead of the input.
            str = "";
            Iterator iterator = arrayList.iterator();
            // Each value is followed by a comma, so the result ends in one. "0000 0064 0000 0001
            // 0010 0020" gives "41451,385,771,".
            while (iterator.hasNext()) {
                str = str + ((String) iterator.next()) + ",";
            }
        } catch (Exception unused) {
        }
        return str;
    }

    /**
     * Sends the code for view id i and then vibrates. Any exception from the send is swallowed, so
     * the vibration runs even when the send fails or the device has no emitter.
     */
    public void pressKey(int i) {
        try {
            sendIrCode(i);
        } catch (Exception unused) {
        }
        // The vibrator service is looked up through the current context on every press, not
        // cached.
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older devices use the plain millisecond
        // call. Both paths vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case passes its own view id to pressKey, which uses it as the irCodes key. The
        // switches are nested through their default branches: an id matched at any level runs one
        // case and stops, and an id matched at no level does nothing.
        int id = view.getId();
        switch (id) {
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.btn_av:
                pressKey(R.id.btn_av);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.index:
                pressKey(R.id.index);
                break;
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when lytDpad and all its ancestors are visible. If it is
                // false, the else path runs and shows the direction pad.
                if (this.lytDpad.isShown()) {
                    this.lytDpad.setVisibility(View.GONE);
                    // The animation calls sit in their own try. Any exception from them is
                    // ignored, and numbersLayout is still made visible right after.
                    try {
                        this.lytDpad.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception unused) {
                    }
                    this.numbersLayout.setVisibility(View.VISIBLE);
                    // The numpad toggle returns here and below without calling pressKey, so it
                    // neither sends a code nor vibrates.
                    return;
                }
                // This branch shows the direction pad and hides the digits before animating, so
                // the swap stands even if the animation throws.
                this.lytDpad.setVisibility(View.VISIBLE);
                this.numbersLayout.setVisibility(View.GONE);
                try {
                    this.lytDpad.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    this.numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                } catch (Exception unused2) {
                }
                return;
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            default:
                // Digit buttons are checked at this level, after none of the ids above has
                // matched.
                switch (id) {
                    case R.id.btn_eight:
                        pressKey(R.id.btn_eight);
                        break;
                    case R.id.btn_five:
                        pressKey(R.id.btn_five);
                        break;
                    case R.id.btn_four:
                        pressKey(R.id.btn_four);
                        break;
                    case R.id.btn_nine:
                        pressKey(R.id.btn_nine);
                        break;
                    case R.id.btn_one:
                        pressKey(R.id.btn_one);
                        break;
                    case R.id.btn_seven:
                        pressKey(R.id.btn_seven);
                        break;
                    case R.id.btn_six:
                        pressKey(R.id.btn_six);
                        break;
                    case R.id.btn_three:
                        pressKey(R.id.btn_three);
                        break;
                    case R.id.btn_two:
                        pressKey(R.id.btn_two);
                        break;
                    case R.id.btn_zero:
                        pressKey(R.id.btn_zero);
                        break;
                    default:
                        // Direction-pad and OK buttons are checked here.
                        switch (id) {
                            case R.id.button_down:
                                pressKey(R.id.button_down);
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
                            case R.id.button_up:
                                pressKey(R.id.button_up);
                                break;
                            default:
                                // Channel-down and channel-list are checked last; an id not listed
                                // at any level falls through and nothing happens.
                                switch (id) {
                                    case R.id.chanel_down:
                                        pressKey(R.id.chanel_down);
                                        break;
                                    case R.id.chanel_list:
                                        pressKey(R.id.chanel_list);
                                        break;
                                }
                        }
                }
        }
    }
}
