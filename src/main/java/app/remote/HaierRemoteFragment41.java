/*
 * Drives an infrared remote-control screen. A fragment inflates its layout once and fills a table
 * that maps each button's view id to a timing string parsed from a hex IR code. It also wires
 * every button to one click handler. A click reaches onClick, which either swaps the arrow pad and
 * number pad or calls pressKey with the view id; pressKey calls sendIrCode, which splits the
 * stored string into a carrier frequency and microsecond durations for the IrEmitter, then
 * vibrates. When preferences name a theme folder other than "default", button images come from PNG
 * files in app storage.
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
 * Implements OnClickListener itself so one instance serves as the listener for every button, and
 * onClick tells them apart by view id alone.
 */
public class HaierRemoteFragment41 extends Fragment implements View.OnClickListener {

    /**
     * Reassigned from getActivity() on every onCreateView call; used for preferences, file paths,
     * toasts and the vibrator service.
     */
    Context context;
    /**
     * Inflated only while null, so later onCreateView calls hand back this same view with its
     * listeners and code table already in place.
     */
    View rootView;
    /**
     * Holds the arrow pad; the numpad button swaps it with numbersLayout.
     */
    RelativeLayout updownLayout;
    RelativeLayout numbersLayout;
    ImageView powerButton;
    ImageView btnAv;
    ImageView menuButton;
    ImageView muteButton;
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView numpadButton;
    ImageView volUpButton;
    ImageView volDownButton;
    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView channelListButton;
    ImageView indexButton;
    ImageView btnOne;
    ImageView btnTwo;
    ImageView btnThree;
    ImageView btnFour;
    ImageView btnFive;
    ImageView btnSix;
    ImageView btnSeven;
    ImageView btnEight;
    ImageView btnNine;
    ImageView btnZero;

    ImageView rButton;
    ImageView gButton;
    ImageView yButton;
    ImageView bButton;

    /**
     * Hidden in initViews; nothing in this class makes it visible again.
     */
    LinearLayout topLayout;

    /**
     * Created in onCreateView right after initViews; if it were still null when sendIrCode runs,
     * the NullPointerException handler shows the error toast.
     */
    IrEmitter irHelper;

    /**
     * Shown by sendIrCode when the device reports no IR emitter, in place of sending anything.
     */
    ExitDialog notifier;

    /**
     * Raw map from a button's view id to its "frequency,duration,...," string; the keys are the
     * same ids onClick receives, so a click needs no translation step.
     */
    SparseArray irCodes;

    /**
     * Needs rootView already inflated, because applyTheme and every findViewById read it. It
     * themes, looks up views, fills irCodes and only then registers listeners, so a button can
     * never fire before its code is stored.
     */
    private void initViews() {
        notifier = new ExitDialog(getActivity());

        // The key falls back to "default" when unset, so the theme step is skipped unless a folder
        // name has been saved; applyTheme reads the same key again to find the images.
        String selectedTheme = AppPrefs.getInstance().getString("theme_pref_folder", "default", context);
        if (!(selectedTheme.equals("default"))) {
            applyTheme();
        }

        powerButton = rootView.findViewById(R.id.power);
        volDownButton = rootView.findViewById(R.id.voldown);
        volUpButton = rootView.findViewById(R.id.volup);
        channelUpButton = rootView.findViewById(R.id.chanel_up);
        channelDownButton = rootView.findViewById(R.id.chanel_down);
        muteButton = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelListButton = rootView.findViewById(R.id.chanel_list);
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
        updownLayout = rootView.findViewById(R.id.buttons_layout_up_down);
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

        topLayout.setVisibility(View.GONE);
        // A fresh table is built on each call, and every string is parsed once here rather than on
        // each click.
        irCodes = new SparseArray();

        // parseIrTimings drops the first, third and fourth hex words and keeps the second as the
        // frequency word. With 006D the period is 109 × 0.241246 = 26.295814 µs, so 0013 (19)
        // becomes 499 and 0369 (873) becomes 22956. All words after the fourth go out in one
        // transmit, so the pair counts in the header are never checked against the list.
        irCodes.put(R.id.voldown, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017" +
                " 003D 0016 0014 0016 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017" +
                " 0013 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0016 003D 0017 003D 0017" +
                " 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 " +
                "003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0016 0014 0016 003D 0017 0013" +
                " 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1D"));

        // The closing word 0E1B (3611) scales to 94954 µs, two carrier cycles shorter than the
        // 0E1D that ends voldown.
        irCodes.put(R.id.volup, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017" +
                " 003D 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017" +
                " 0013 0017 003D 0017 0013 0017 003D 0017 0013 0016 0014 0016 003D 0017 003D 0017" +
                " 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 0013 0017 0013 0017" +
                " 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0016" +
                " 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0369 0157 00AC 0017" +
                " 0E1B"));

        // Scaling truncates instead of rounding: 036B (875) gives 23008.84, stored as 23008.
        irCodes.put(R.id.chanel_up, parseIrTimings("" +
                "0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013" +
                " 0017 003D 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017" +
                " 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC" +
                " 0017 0E1C"));

        // Neighbouring words such as 0016 and 0017 differ by one carrier cycle: 22 × 26.295814
        // gives 578 and 23 gives 604.
        irCodes.put(R.id.chanel_down, parseIrTimings("" +
                "0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0016 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 036B 0157 00AB 0017 0E1D"));

        // 003C (60) under 006D scales to 1577, one cycle under the 1604 of 003D.
        irCodes.put(R.id.mute, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AC 0017 0013 0017 003D 0016 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003C 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003C 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D" +
                " 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 0369 0156 00AC 0017" +
                " 0E1C"));

        // The frequency word 006E (110) gives a 26.53706 µs period and a first field of 1000000 /
        // 26.53706 = 37683; 0155 (341) becomes 9049 and 00AA (170) becomes 4511.
        irCodes.put(R.id.btn_av, parseIrTimings("" +
                "0000 006E 002C 0002 0155 00AA 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003C 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 0013 0017 0013 0017 003D" +
                " 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0016 0014" +
                " 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0364 0154 00AB 0017" +
                " 0E0C"));

        // A different frequency word, 006C (108), gives a 26.054568 µs period and a first field of
        // 38380; 0014 (20) becomes 521, 0040 (64) becomes 1667 and 0712 (1810) becomes 47158. The
        // header's zero third word makes no difference, as the parser discards it.
        irCodes.put(R.id.chanel_list, parseIrTimings("" +
                "0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014" +
                " 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014" +
                " 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014" +
                " 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040" +
                " 0014 0014 0014 0014 0014 0040 0014 0712"));

        // Under 006E the final 0E12 (3602) becomes 95586.
        irCodes.put(R.id.index, parseIrTimings("" +
                "0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0016 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 0013" +
                " 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 003D" +
                " 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0366 0156 00AB 0017" +
                " 0E12"));

        // Digit buttons are stored like every other key, under the digit view's own id, so onClick
        // passes that id straight through.
        irCodes.put(R.id.btn_one, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003C 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003C 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 003D 0016 0013 0017 0013" +
                " 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D" +
                " 0017 003C 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0157 00AB 0017" +
                " 0E1C"));

        // The last word 0E1F (3615) scales to 95059.
        irCodes.put(R.id.btn_two, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AC 0016 0014 0016 003D 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 0013" +
                " 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D" +
                " 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 0369 0156 00AC 0016" +
                " 0E1F"));

        irCodes.put(R.id.btn_three, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0016 0014 0016 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 0013" +
                " 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0016 0014 0016 003D" +
                " 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017" +
                " 0E1B"));

        // 0368 (872) gives 22929 and the closing 0E1A (3610) gives 94927 under 006D.
        irCodes.put(R.id.btn_four, parseIrTimings("" +
                "0000 006D 002C 0002 0156 00AC 0016 0014 0016 003D 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0016 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D" +
                " 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 0013" +
                " 0017 003D 0017 0013 0017 003C 0017 003D 0017 003D 0017 0368 0156 00AC 0016" +
                " 0E1A"));

        // Under 006E, 0366 (870) gives 23087 and 0E11 (3601) gives 95559.
        irCodes.put(R.id.btn_five, parseIrTimings("" +
                "0000 006E 002C 0002 0156 00AC 0017 0013 0017 003C 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0016 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0016 003D 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D" +
                " 0016 0014 0016 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0016 003D 0017 003D 0017 0366 0155 00AB 0017" +
                " 0E11"));

        // 0367 (871) under 006E gives 23113 and 0E14 (3604) gives 95639.
        irCodes.put(R.id.btn_six, parseIrTimings("" +
                "0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0016 0014 0016 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0016 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013" +
                " 0017 003D 0016 0014 0016 003D 0017 003D 0017 003D 0017 0367 0156 00AB 0017" +
                " 0E14"));

        irCodes.put(R.id.btn_seven, parseIrTimings("" +
                "0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0016 0013 0017 0013 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC 0017" +
                " 0E1D"));

        // Written without the leading empty string, which does not change the joined text. Where
        // two pieces meet there must be exactly one space. A missing space would fuse two words
        // into one large hex value. A doubled space would yield an empty word that makes parseInt
        // throw, so the raw text would be stored unparsed.
        irCodes.put(R.id.btn_eight, parseIrTimings("0000 006D 002C 0002 0157 00AB 0017" +
                " 0013 0017 003D 0017 0013 0017 003D 0016 003D 0017 0013 0017 0013 0017 0013 0017" +
                " 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0016" +
                " 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0013 0017 003D 0017 003D 0016" +
                " 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0017 003D 0017 0013 0017" +
                " 0013 0017 0013 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 003D" +
                " 0017 003D 0017 003D 0017 0369 0156 00AC 0017 0E1D"));

        irCodes.put(R.id.btn_nine, parseIrTimings("" +
                "0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0016 0014 0016 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 0013 0016 0014 0016 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013" +
                " 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003C 0017 003D" +
                " 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0366 0155 00AB 0017" +
                " 0E11"));

        irCodes.put(R.id.btn_zero, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013" +
                " 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D" +
                " 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D 0016 036A 0156 00AC 0016" +
                " 0E1B"));

        // Under 006E, 0365 (869) becomes 23060 and the stored string starts with 37683.
        irCodes.put(R.id.power, parseIrTimings("0000 006E 002C 0002 0155 00AA 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0017 003D 0017 0013 0017 0013 0017 0013 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 003D 0017 0013" +
                " 0017 0013 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 003D 0016 0014 0016 003D 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013" +
                " 0017 0013 0017 003D 0017 0013 0017 003D 0016 0014 0016 003D 0017 003D 0017 003D" +
                " 0017 003D 0017 0365 0155 00AB 0017 0E0C"));

        // Under 006E, 0368 (872) gives 23140.
        irCodes.put(R.id.menu, parseIrTimings("" +
                "0000 006E 002C 0002 0156 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003C 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013 0017 003D 0016 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0017 003D 0016 0368 0155 00AB 0017" +
                " 0E11"));

        // The red, green, yellow and blue codes are short frames of 0x0C or 0x0B pairs. After
        // parsing they are still scaled by their own carrier period like the rest.
        irCodes.put(R.id.r_buttton, parseIrTimings("" +
                "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044" +
                " 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));

        // Under 006D, 0022 (34) becomes 894, 0044 (68) becomes 1788 and the closing 0A40 (2624)
        // becomes 69000.
        irCodes.put(R.id.g_buttton, parseIrTimings("" +
                "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044" +
                " 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));

        irCodes.put(R.id.y_buttton, parseIrTimings("" +
                "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044" +
                " 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));

        irCodes.put(R.id.b_buttton, parseIrTimings("" +
                "0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044" +
                " 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));

        // Same header and 006D period as the volume and channel codes, so its durations scale by
        // the same 26.295814 µs.
        irCodes.put(R.id.button_up, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0016 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003C 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013" +
                " 0017 003D 0017 003D 0016 0014 0016 0013 0017 0013 0017 0013 0017 0013 0017 003D" +
                " 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0016 036B 0156 00AC 0016" +
                " 0E1C"));

        irCodes.put(R.id.button_left, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AB 0017 0013 0017 003D 0017 0013 0017 003D 0017 003D" +
                " 0016 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 003D 0016 0014 0016 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 003D 0017 0013 0017 003D" +
                " 0017 003D 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 0013" +
                " 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D 0017 0369 0156 00AC 0017" +
                " 0E1D"));

        irCodes.put(R.id.button_right, parseIrTimings("" +
                "0000 006D 002C 0002 0157 00AC 0017 0013 0017 003D 0016 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003C 0017 0013 0017 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003C 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0016 0014 0016 0013 0017 003D 0017 003D 0017 0013" +
                " 0017 003D 0017 003D 0017 003D 0017 003D 0016 003D 0017 0369 0156 00AC 0017" +
                " 0E1C"));

        irCodes.put(R.id.button_down, parseIrTimings("" +
                "0000 006D 002C 0002 0156 00AC 0017 0013 0017 003D 0017 0013 0016 003D 0017 003D" +
                " 0017 0013 0017 0013 0017 0013 0017 003D 0017 0013 0017 0013 0017 0013 0017 0013" +
                " 0017 003D 0016 0014 0016 003D 0017 0013 0017 0013 0017 003D 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0016 003D 0017 003D 0017 003D 0017 003D 0017 0013 0017 0013" +
                " 0017 003D 0017 0013 0017 0013 0016 0014 0016 0013 0017 0013 0017 003D 0017 003D" +
                " 0017 0013 0017 003D 0017 003D 0017 003D 0016 003D 0017 036B 0157 00AB 0017" +
                " 0E1D"));

        // The same hex word scales differently under another frequency word: here 0013 gives 504
        // rather than the 499 it gives under 006D. Likewise 003C gives 1592 and 0305 (773) gives
        // 20513.
        irCodes.put(R.id.button_ok, parseIrTimings("" +
                "0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014" +
                " 0014 003C 0014 0014 0014 0015 0014 0015 0013 003C 0014 0014 0014 0015 0014 0015" +
                " 0014 0014 0014 0014 0014 0305"));

        // numpadButton is registered as well even though irCodes has no entry for it, because
        // onClick handles it without calling pressKey.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
     * The first comma field is the frequency and the rest are durations. Any failure ends in a
     * toast rather than an exception.
     */
    private void sendIrCode(int code) {
        try {
            if (irHelper.hasIrEmitter()) {
                // A missing key turns into the text "null", which splits into one field; the
                // timing array is then empty and parsing "null" as the frequency throws into the
                // generic handler.
                String irInfo = String.valueOf(irCodes.get(code));
                // If parseIrTimings failed, the stored text is the raw hex with no commas, so this
                // also yields one field and a parse failure below.
                String[] irStringArray = irInfo.split(",");

                // One shorter than the split because the frequency is not a timing:
                // "38028,9019,4496," splits into three fields, giving frequency 38028 and timings
                // {9019, 4496}.
                int[] irTimingsArray = new int[irStringArray.length - 1];
                for (int i = 0; i < irTimingsArray.length; i++) {
                    irTimingsArray[i] = Integer.parseInt(irStringArray[i + 1]);
                }
                int frequency = Integer.parseInt(irStringArray[0]);
                irHelper.transmit(frequency, irTimingsArray);
            } else {
                // No emitter: logs and shows the ExitDialog instead of transmitting.
                Log.e("LOG", "not supported options");
                notifier.show();
            }
        } catch (NullPointerException exception) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each entry pairs a PNG base name with a view, sometimes a _bg background view rather than
     * the clickable button. The image for each comes from filesDir/<theme folder>/<name>.png. Runs
     * from initViews before the button fields are assigned, so it finds views through rootView
     * directly.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> list = new ArrayList<>();

        list.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));

        list.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));

        list.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));

        list.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));

        list.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject object : list) {
            // The "/" fallback is not reached from initViews, which calls this only when the
            // stored value differs from its own "default" fallback, meaning the key is set.
            String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";

            File internalImagesFolder = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

            // listFiles gives null for a missing or unreadable folder; the null check keeps the
            // loop, which only writes names to the debug log, from throwing.
            File[] files = internalImagesFolder.listFiles();
            if (files != null) for (File file : files) {
                Log.d("files", file.getName());
            }
            // Glide.with(this) ties each load to this fragment's lifecycle, and the image is
            // loaded by file path.
            Glide.with(this).load(filePath).into(object.getImage());

            // The full-screen background and the two rocker backgrounds get no padding. The four
            // arrows get _20sdp on every side, and each other themed view gets _7sdp, insetting
            // the image within its view.
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
                if ((object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") ||
                        object.getName().equals("button_left"))) {
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else
                    object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, even when the kept rootView is returned unchanged.
        context = getActivity();
        // Only the first call inflates and builds; later calls skip straight to returning the kept
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
            initViews();
            // Created after initViews; no click can reach sendIrCode before this method returns
            // the view, so the order is harmless.
            irHelper = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so a device without IR
            // support still gets its screen.
            try {
                irHelper.hasIrEmitter();
                if (irHelper.hasIrEmitter()) {

                    for (ConsumerIrManager.CarrierFrequencyRange range : irHelper.getCarrierFrequencies()) {

                        range.getMinFrequency();
                        range.getMaxFrequency();

                    }
                }
            } catch (Exception exception) {
            }
        }
        return rootView;
    }

    // Converts a hex IR code into "frequency,duration,duration,..."; returns the input unchanged if it cannot be parsed.
    protected String parseIrTimings(String header) {
        String timing = header;

        try {

            // Copied into an ArrayList because Arrays.asList is fixed-size and the remove calls
            // below would throw UnsupportedOperationException.
            List arrayList = new ArrayList(Arrays.asList(header.split(" ")));
            // Removal is always from index 0, so each call drops the next word in order: first
            // word, then the frequency word, then two more header words. Fewer than four words
            // makes a remove throw, leaving timing equal to header.
            arrayList.remove(0);
            // Parsed as hex, so 006D is 109; a non-hex word here or in the loop throws into the
            // empty catch.
            int frequency = Integer.parseInt((String) arrayList.remove(0), 16);
            arrayList.remove(0);
            arrayList.remove(0);
            // Each count of carrier cycles becomes microseconds through the carrier period,
            // frequency * 0.241246 µs, truncated. For example, with 006D, 0017 is 23, giving 604;
            // 003D is 61, giving 1604; 0E1D is 3613, giving 95006.
            for (int index = 0; index < arrayList.size(); ++index)
                arrayList.set(index, Integer.toString((int) (Integer.parseInt((String) arrayList.get(index), 16) * frequency * 0.241246)));
            // Inserted after the loop so it is not scaled like a duration, and at index 0 so it
            // leads the string. For 006D: 1000000 / 26.295814 ≈ 38028.9, truncated to 38028. A
            // 0000 frequency word gives infinity, which the int cast turns into Integer.MAX_VALUE,
            // and every duration becomes 0.
            arrayList.add(0, Integer.toString(((int) (1000000 / (frequency * 0.241246)))));
            // Output looks like "38028,9019,4496,604,...,". The trailing comma is left in and
            // relied on being dropped by split.
            timing = "";
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String code = (String) iterator.next();
                timing += (code + ",");
            }
        } catch (Exception exception) {
        }
        return timing;
    }

    /**
     * Callable from outside as well as from onClick. sendIrCode catches its own failures, so the
     * vibration below runs after every press, whether or not a code was sent.
     */
    public void pressKey(int code) {
        try {
            sendIrCode(code);
        } catch (Exception exception) {
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26 (O); older releases use the duration-only
        // vibrate with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * Each case except the numpad passes its own id to pressKey, the same id used as the irCodes
     * key; a view id not listed falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.power:
                pressKey(R.id.power);
                break;
            case R.id.volup:
                pressKey(R.id.volup);
                break;
            case R.id.voldown:
                pressKey(R.id.voldown);
                break;
            case R.id.chanel_up:
                pressKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                pressKey(R.id.chanel_down);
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
            case R.id.menu:
                pressKey(R.id.menu);
                break;
            case R.id.r_buttton:
                pressKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                pressKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                pressKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                pressKey(R.id.b_buttton);
                break;
            case R.id.mute:
                pressKey(R.id.mute);
                break;
            case R.id.numpad_buttton:
                // isShown also requires every ancestor to be visible, so a hidden parent would
                // send the toggle to the else branch.
                if (updownLayout.isShown()) {
                    // The arrow pad is hidden before the try, and numbersLayout is made visible
                    // after it, so a throwing animation cannot stop the swap.
                    updownLayout.setVisibility(View.GONE);
                    try {
                        // startAnimation runs the fade-out immediately, while setAnimation only
                        // attaches the fade-in to run when numbersLayout is next drawn.
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception exception) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: both visibilities are set before the try, so the swap is
                    // complete even if an animation call throws.
                    updownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        updownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
