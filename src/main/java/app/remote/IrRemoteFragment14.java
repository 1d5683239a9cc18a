/*
 * Turns a grid of on-screen remote buttons into infrared transmissions. When the view is first
 * built, `initViews` stores one Pronto hex code per button id, converted by `convertProntoToRaw`
 * into a comma-separated "frequency,duration,..." string. It also registers the fragment as the
 * click listener for every button and, if a custom theme folder is set, loads button images from
 * app storage. A click goes through `onClick` to `transmitAndVibrate`, which calls `sendIrCode` to
 * look up the stored string, parse it into a carrier frequency and an on/off pattern, and hand
 * both to the `IrEmitter`, then vibrates for 100 ms. The numpad button instead swaps which of two
 * button panels is visible.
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
 * Acts as the single `OnClickListener` for all its buttons, so `onClick` must have a case for
 * every view id registered in `initViews`, or that button does nothing.
 */
public class IrRemoteFragment14 extends Fragment implements View.OnClickListener{

    /**
     * Keyed by the same `R.id` values the buttons carry, so the clicked view's id is the lookup
     * key; values are the strings produced by `convertProntoToRaw`, not the raw Pronto text.
     */
    SparseArray<String> irCodes;
    ImageView powerButton;
    ImageView volDownButton;
    ImageView volUpButton;
    ImageView chanelUpButton;
    ImageView chanelDownButton;
    ImageView muteButton;
    /**
     * Built once and reused: `onCreateView` inflates and initialises only while this is null, so a
     * fragment whose view is recreated keeps the same button wiring and code table.
     */
    View rootView;
    ImageView btnAv,chanelListButton,indexButton;
    ImageView btnOne, btnFour, btnTwo, btnFive, btnThree, btnSix, btnSeven, btnEight, btnNine, btnZero;
    /**
     * Set at the start of every `onCreateView`, before `initViews` reads preferences and before
     * any click can use it for toasts or the vibrator service.
     */
    Context context;
    ImageView buttonUp,buttonLeft,buttonRight,buttonDown,buttonOk,menuButton,rButton,gButton,yButton,bButton,numpadButton;
    /**
     * These two panels share screen space: the numpad button shows one and hides the other, and
     * `upDownLayout`'s visibility decides which way the next toggle goes.
     */
    RelativeLayout upDownLayout,numbersLayout;
    /**
     * Shown by `sendIrCode` when the emitter reports no infrared hardware.
     */
    ExitDialog feedback;
    /**
     * Created in `onCreateView` right after `initViews`, so it is null while the code table is
     * being built, which is fine because only `sendIrCode` uses it.
     */
    IrEmitter irTransmitter;
    /**
     * Looked up only so `initViews` can hide it straight away.
     */
    LinearLayout topLayout;

    /**
     * Must run after `rootView` is inflated and `context` is set, because the theme step and every
     * `findViewById` read from them. The order inside is: theme, view lookups, code table, then
     * listeners.
     */
    private void initViews() {
        // Created up front so `sendIrCode` can show it on a device without an emitter.
        feedback=new ExitDialog(getActivity());
        // The theme is applied only when the stored folder is something other than "default".
        // `applyTheme` reads the same key but falls back to "/", so a missing preference takes
        // this branch only if the preference store returns the given default.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        // Each lookup is cast to `ImageView`; if the inflated layout lacks one of these ids, the
        // later `setOnClickListener` call on that field throws.
        powerButton=(ImageView) rootView.findViewById(R.id.power);
        volDownButton=(ImageView) rootView.findViewById(R.id.voldown);
        volUpButton=(ImageView) rootView.findViewById(R.id.volup);
        chanelUpButton=(ImageView) rootView.findViewById(R.id.chanel_up);
        chanelDownButton=(ImageView) rootView.findViewById(R.id.chanel_down);
        muteButton=(ImageView) rootView.findViewById(R.id.mute);
        btnAv=(ImageView) rootView.findViewById(R.id.btn_av);
        chanelListButton=(ImageView) rootView.findViewById(R.id.chanel_list);
        indexButton=(ImageView) rootView.findViewById(R.id.index);
        btnOne=(ImageView) rootView.findViewById(R.id.btn_one);
        btnTwo=(ImageView) rootView.findViewById(R.id.btn_two);
        btnThree=(ImageView) rootView.findViewById(R.id.btn_three);
        btnFour=(ImageView) rootView.findViewById(R.id.btn_four);
        btnFive=(ImageView) rootView.findViewById(R.id.btn_five);
        btnSix=(ImageView) rootView.findViewById(R.id.btn_six);
        btnSeven=(ImageView) rootView.findViewById(R.id.btn_seven);
        btnEight=(ImageView) rootView.findViewById(R.id.btn_eight);
        btnNine=(ImageView) rootView.findViewById(R.id.btn_nine);
        btnZero=(ImageView) rootView.findViewById(R.id.btn_zero);
        topLayout=(LinearLayout) rootView.findViewById(R.id.md_top_layout);
        upDownLayout=(RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
        numbersLayout=(RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
        buttonUp=(ImageView) rootView.findViewById(R.id.button_up);
        buttonLeft=(ImageView) rootView.findViewById(R.id.button_left);
        buttonRight=(ImageView) rootView.findViewById(R.id.button_right);
        buttonDown=(ImageView) rootView.findViewById(R.id.button_down);
        buttonOk=(ImageView) rootView.findViewById(R.id.button_ok);
        menuButton=(ImageView) rootView.findViewById(R.id.menu);
        rButton=(ImageView) rootView.findViewById(R.id.r_buttton);
        gButton=(ImageView) rootView.findViewById(R.id.g_buttton);
        numpadButton=(ImageView) rootView.findViewById(R.id.numpad_buttton);
        yButton=(ImageView) rootView.findViewById(R.id.y_buttton);
        bButton=(ImageView) rootView.findViewById(R.id.b_buttton);
        // Hidden for good here, so nothing in the top row is visible or clickable in this remote.
        topLayout.setVisibility(View.GONE);
        // A new table is built on each call. Each entry below turns a Pronto string into a raw
        // string once, at start-up, so a click only has to split and parse integers.
        irCodes = new SparseArray<>();
        // These codes share the header "0000 006D 0022 0002". `convertProntoToRaw` drops the
        // first, third and fourth words and keeps 006D (109), which makes a carrier of 38028 Hz
        // for every key in this group.
        irCodes.put(R.id.voldown,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.volup,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_up,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_down,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.mute,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_av,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.chanel_list,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.index,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_one,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_two,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_three,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_four,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_five,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_six,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_seven,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.btn_eight,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_nine,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.btn_zero,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E47"));
        irCodes.put(R.id.power,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.menu,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        // The four colour keys use a different header, "0000 0068 0000 000D", so their carrier
        // comes from 0x68 = 104: 1E06 / (104 × 0.241246) truncates to 39857 Hz. Their duration
        // words are scaled by that same factor.
        irCodes.put(R.id.r_buttton,
                convertProntoToRaw("0000 0068 0000 000D 005F 0017 0017 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));
        irCodes.put(R.id.g_buttton,
                convertProntoToRaw("0000 0068 0000 000D 005F 0017 0030 0017 0030 0017 0017 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.y_buttton,
                convertProntoToRaw("0000 0068 0000 000D 005F 0017 0030 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03D8"));
        irCodes.put(R.id.b_buttton,
                convertProntoToRaw("0000 0068 0000 000D 005F 0017 0017 0017 0017 0017 0030 0017 0030 0017 0017 0017 0030 0017 0030 0017 0030 0017 0017 0017 0017 0017 0017 0017 0017 03F1"));
        irCodes.put(R.id.button_up,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.button_left,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FA 0156 0056 0015 0E48"));
        irCodes.put(R.id.button_right,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.button_down,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FB 0156 0056 0015 0E48"));
        irCodes.put(R.id.button_ok,
                convertProntoToRaw("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FA 0156 0056 0015 0E47"));
        // Every button, including the numpad toggle, goes to the same `onClick`. A button added to
        // the layout needs a line here, a case there and, unless it only changes the view, an
        // `irCodes` entry.
        powerButton.setOnClickListener(this);
        volDownButton.setOnClickListener(this);
        volUpButton.setOnClickListener(this);
        chanelUpButton.setOnClickListener(this);
        chanelDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        btnAv.setOnClickListener(this);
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
     * Parses the stored string for `id` and transmits it, or shows the no-emitter dialog. Every
     * failure ends in a toast rather than an exception: an id with no entry gives the text "null",
     * which splits into one field, so the pattern is empty and parsing "null" as the frequency
     * throws `NumberFormatException`.
     */
    private void sendIrCode(int id) {
        try {
            if (irTransmitter.hasIrEmitter()) {
                // stored as "frequency,duration,duration,...,"
                String[] parts = String.valueOf(irCodes.get(id)).split(",");
                // The first field is the frequency, so the pattern has one slot fewer than there
                // are fields. For example, "38028,8993,4496," splits into 3 fields and gives a
                // 2-entry pattern.
                int count = parts.length - 1;
                // Java's `split` discards the trailing empty string left by the final comma, so
                // `parts` has no blank last element and every slot here is filled with a parsed
                // number.
                int[] pattern = new int[count];
                int next;
                // Copies `parts[1..]` into `pattern[0..]`, shifting each duration down by one to
                // skip the frequency field. The first entry is an on-burst and the entries then
                // alternate off and on.
                for (int index = 0; index < count; index = next) {
                    next = index + 1;
                    pattern[index] = Integer.parseInt(parts[next]);
                }
                // The frequency is parsed last. If `convertProntoToRaw` had failed and left the
                // Pronto text unchanged, the string has no commas, the pattern is empty, and this
                // parse of the whole text throws, which leads to the toast.
                irTransmitter.transmit(Integer.parseInt(parts[0]), pattern);
            } else {
                // No emitter on the device: nothing is sent, and the dialog is shown instead of an
                // error toast.
                Log.e("LOG", "not supported options");
                feedback.show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs each themeable image slot with a file base name. Each image is loaded from
     * `<filesDir>/<theme folder>/<name>.png` and given padding by kind. For most buttons the image
     * goes into a separate "_bg" view behind the button; for the arrows, OK and the digits it goes
     * into the button view itself.
     */
    private void applyTheme() {
        // Each name must match an image file in the theme folder. A name with no file just gives a
        // failed Glide load for that view.
        List<MD_ThemeModelObject> list = new ArrayList<>();
        list.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
        list.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
        list.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
        list.add(new MD_ThemeModelObject("ch_updown_background",
                (ImageView) rootView.findViewById(R.id.ch_updown_background)));
        list.add(new MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
        list.add(new MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
        list.add(new MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
        list.add(new MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
        list.add(new MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
        list.add(new MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
        list.add(new MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
        list.add(new MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
        list.add(new MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
        list.add(new MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
        list.add(new MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
        list.add(new MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
        list.add(new MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
        list.add(new MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
        list.add(new MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
        list.add(new MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
        list.add(new MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
        list.add(new MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
        list.add(new MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
        list.add(new MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
        list.add(new MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
        list.add(new MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
        list.add(new MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
        list.add(new MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
        list.add(new MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
        list.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
        // The theme folder is read again for each entry; changing the preference while this runs
        // would split images across folders.
        for (MD_ThemeModelObject object : list) {
            // Built by string joining. With the fallback "/" the path contains "//" segments,
            // which file paths accept.
            String path = context.getFilesDir() + "/"
                    + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
                    + "/" + object.getName() + ".png";
            // Only used to log the folder's file names. `listFiles` returns null if the folder is
            // missing, hence the null check before the loop.
            File[] files = new File(context.getFilesDir().toString() + "/"
                    + AppPrefs.getInstance().getString("theme_pref_folder", "/", context))
                    .listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }
            // Glide loads the file asynchronously and bound to this fragment's lifecycle. The view
            // keeps its layout image until the load finishes, or for good if the file is missing.
            Glide.with(this).load(path).into(object.getImage());
            // backgrounds keep their size, arrow keys get a larger inset than the other buttons
            if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background")
                    && !object.getName().equals("vol_updown_back")) {
                // Arrow keys get 20sdp of padding on every side and all other buttons 7sdp. The
                // three background images skipped above keep zero added padding, so they fill
                // their frame.
                if (!object.getName().equals("button_up") && !object.getName().equals("button_right")
                        && !object.getName().equals("button_down") && !object.getName().equals("button_left")) {
                    object.getImage()
                            .setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp),
                            (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                } else {
                    object.getImage()
                            .setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp),
                            (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                }
            }
        }
    }

    /**
     * Builds the view only on the first call. Later calls return the cached `rootView` without
     * running `initViews` again or creating a new emitter.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Assigned before `initViews` because the preference reads and the theme paths need it.
        context=getContext();
        if (rootView == null) {
            int index = 0;
            // Inflate the layout for this fragment
            rootView= inflater.inflate(R.layout.activity_haier_1, container, false);
            // Runs before `irTransmitter` exists, which is fine because `initViews` only stores
            // codes and registers listeners. Clicks cannot arrive until this method has returned
            // the view.
            initViews();
            // Created once per fragment instance, since this block runs only while `rootView` is
            // null.
            irTransmitter = IrEmitter.create(context);
            // Any exception while querying the emitter is swallowed, so a device that fails here
            // still shows the remote. Transmission errors then surface later, from `sendIrCode`.
            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    ConsumerIrManager.CarrierFrequencyRange[] ranges = irTransmitter.getCarrierFrequencies();
                    int length = ranges.length;
                    for (; index < length; index++) {
                        ConsumerIrManager.CarrierFrequencyRange range = ranges[index];
                        range.getMinFrequency();
                        range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }
        }
        // On a repeat call this returns the view built earlier. A caller that attaches it to a new
        // container gets the same instance each time.
        return  rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...,"
    protected String convertProntoToRaw(String code) {
        // Any parse error leaves `code` as the original Pronto text, because it is only cleared
        // once the whole conversion has succeeded. A caller then sees a string with no commas.
        try {
            // `Arrays.asList` gives a fixed-size list, and calling `remove` on it throws, so it is
            // copied into an `ArrayList` before the header words are removed.
            List<String> list = new ArrayList<>(Arrays.asList(code.split(" ")));
            // After these four removes only the duration words remain. The first, third and fourth
            // header words are discarded without being checked, and the second becomes
            // `frequencyCode`.
            list.remove(0);
            // Parsed as hex. For example, "006D" gives 109 and "0068" gives 104.
            int frequencyCode = Integer.parseInt(list.remove(0), 16);
            // Each remove takes the current first element, so the next two calls discard what were
            // the third and fourth words of the original string.
            list.remove(0);
            list.remove(0);
            // Works in place: each hex word is replaced by its decimal microsecond string, so list
            // positions and the on/off order stay the same.
            for (int i = 0; i < list.size(); i++) {
                // Each duration is a count of carrier cycles. Multiplying by the carrier period,
                // frequencyCode * 0.241246 µs, and truncating turns it into microseconds. For
                // example, with "006D", "0156" is 342 cycles, which gives 8993 µs, and "0015" is
                // 21 cycles, which gives 552 µs.
                list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequencyCode * 0.241246)));
            }
            // Inserts the carrier frequency in Hz at the front, as the reciprocal of the period in
            // microseconds. With 006D the period is 109 × 0.241246 = 26.2958 µs, and 1E06 /
            // 26.2958 truncates to 38028.
            list.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));
            // Cleared only here, after every parse has succeeded; see the catch behaviour noted
            // above.
            code = "";
            Iterator<String> iterator = list.iterator();
            // Every value, including the last, is followed by a comma. `sendIrCode`'s `split`
            // relies on dropping the trailing empty field.
            while (iterator.hasNext()) {
                code = code + iterator.next() + ",";
            }
        } catch (Exception e) {
        }
        // Returns the converted string, or the unchanged input if parsing failed part-way.
        return code;
    }

    /**
     * Always vibrates for 100 ms after a press, whether or not the IR send worked, so the haptic
     * feedback does not show that anything was transmitted.
     */
    public void transmitAndVibrate(int id) {
        try {
            // `sendIrCode` already catches its own exceptions; this outer catch only guards
            // anything that escapes, so the vibration below still runs.
            sendIrCode(id);
        } catch (Exception e) {
        }
        // Uses `context`, so this must not run before `onCreateView` has set it.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and above use the one-shot `VibrationEffect` at the device's default strength.
        // Older versions fall back to the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate(100L);
        }
    }

    /**
     * Sends by the clicked view's own id, so each case passes the id it matched to
     * `transmitAndVibrate`. Only the numpad case changes the view instead of transmitting.
     */
    @Override
    public void onClick(View v) {
        // `R.id` constants in a `switch` need them to be compile-time constants, which holds only
        // in an application module and not in a library module.
        switch (v.getId())
        {
            case R.id.b_buttton:
                transmitAndVibrate(R.id.b_buttton);
                break;
            case R.id.btn_av:
                transmitAndVibrate(R.id.btn_av);
                break;
            case R.id.chanel_up:
                transmitAndVibrate(R.id.chanel_up);
                break;
            case R.id.g_buttton:
                transmitAndVibrate(R.id.g_buttton);
                break;
            case R.id.index:
                transmitAndVibrate(R.id.index);
                break;
            case R.id.menu:
                transmitAndVibrate(R.id.menu);
                break;
            case R.id.mute:
                transmitAndVibrate(R.id.mute);
                break;
            // Toggles between the direction panel and the number pad. It sends no IR code and has
            // no vibration.
            case R.id.numpad_buttton:
                // `isShown` is also false if an ancestor is hidden; in that case this takes the
                // else branch and shows the direction panel.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields of another class. Any exception they
                        // throw is caught, so the visibility change that follows still happens and
                        // the panels never end up both hidden.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (Exception e) {
                    }
                    // Set after the try block, so the number pad appears even when the animations
                    // fail.
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is switched before the animations start, so the panels swap even
                    // if the animation calls throw.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.power:
                transmitAndVibrate(R.id.power);
                break;
            case R.id.r_buttton:
                transmitAndVibrate(R.id.r_buttton);
                break;
            case R.id.voldown:
                transmitAndVibrate(R.id.voldown);
                break;
            case R.id.volup:
                transmitAndVibrate(R.id.volup);
                break;
            case R.id.y_buttton:
                transmitAndVibrate(R.id.y_buttton);
                break;
            case R.id.btn_eight:
                transmitAndVibrate(R.id.btn_eight);
                break;
            case R.id.btn_five:
                transmitAndVibrate(R.id.btn_five);
                break;
            case R.id.btn_four:
                transmitAndVibrate(R.id.btn_four);
                break;
            case R.id.btn_nine:
                transmitAndVibrate(R.id.btn_nine);
                break;
            case R.id.btn_one:
                transmitAndVibrate(R.id.btn_one);
                break;
            case R.id.btn_seven:
                transmitAndVibrate(R.id.btn_seven);
                break;
            case R.id.btn_six:
                transmitAndVibrate(R.id.btn_six);
                break;
            case R.id.btn_three:
                transmitAndVibrate(R.id.btn_three);
                break;
            case R.id.btn_two:
                transmitAndVibrate(R.id.btn_two);
                break;
            case R.id.btn_zero:
                transmitAndVibrate(R.id.btn_zero);
                break;
            case R.id.button_down:
                transmitAndVibrate(R.id.button_down);
                break;
            case R.id.button_left:
                transmitAndVibrate(R.id.button_left);
                break;
            case R.id.button_ok:
                transmitAndVibrate(R.id.button_ok);
                break;
            case R.id.button_right:
                transmitAndVibrate(R.id.button_right);
                break;
            case R.id.button_up:
                transmitAndVibrate(R.id.button_up);
                break;
            case R.id.chanel_down:
                transmitAndVibrate(R.id.chanel_down);
                break;
            case R.id.chanel_list:
                transmitAndVibrate(R.id.chanel_list);
                break;
            // Ids registered without a case of their own end here and do nothing.
            default:
                break;
        }
    }
}
