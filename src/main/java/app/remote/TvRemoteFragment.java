/*
 * Shows a TV remote layout in a fragment and sends infrared signals when its buttons are tapped.
 * onCreateView inflates the layout once and calls initViews. initViews may apply a stored image
 * theme, then looks up the buttons, converts each button's hex IR code with buildIrPattern into a
 * comma-separated string stored in irCodes under that button's view id, and registers the fragment
 * as the click listener for all of them. Only after that is the IrEmitter created. A tap reaches
 * onClick, which passes the view id to sendKey; sendKey calls sendIrCode to parse the stored
 * string into a frequency and a duration array and transmit it, then vibrates. The numpad button
 * sends nothing and instead swaps between the arrow-pad layout and the digits layout.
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
 * The fragment is its own click listener, so every button is routed through the single onClick
 * method and told apart there by view id.
 */
public class TvRemoteFragment extends Fragment implements View.OnClickListener {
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
    ImageView buttonUp;
    ImageView buttonLeft;
    ImageView buttonRight;
    ImageView buttonDown;
    ImageView buttonOk;
    ImageView menuButton;
    ImageView redButton;
    ImageView greenButton;
    ImageView numpadButton;
    ImageView yellowButton;
    ImageView blueButton;
    RelativeLayout upDownLayout;
    RelativeLayout numbersLayout;
    /**
     * Shown by sendIrCode on each tap made while the device reports no IR emitter.
     */
    ExitDialog exitDialog;
    /**
     * Inflated on the first onCreateView call and kept; later calls return this same view without
     * inflating again, rebuilding irCodes or re-registering listeners.
     */
    View rootView;
    /**
     * Set to the host activity at the very start of onCreateView, before initViews, applyTheme and
     * later sendIrCode read it for preferences, files and toasts.
     */
    Context context;
    LinearLayout topLayout;
    /**
     * Raw SparseArray keyed by view id; each value is the String returned by buildIrPattern, and
     * sendIrCode turns it back into text with String.valueOf before splitting it.
     */
    SparseArray irCodes;
    /**
     * Created in onCreateView only after initViews has run, so it is still null while views are
     * set up but is assigned before onCreateView returns and any tap can reach sendIrCode.
     */
    IrEmitter irTransmitter;
    ImageView power, powerOff, volDown, volUp, channelUp, channelDown, mute, btnAv, channelList, index;

    /**
     * Depends on onCreateView having already set rootView and context. The theme is applied first;
     * applyTheme finds its own views through rootView, so it does not need the fields assigned
     * below.
     */
    private void initViews() {
        exitDialog = new ExitDialog(getActivity());
        // A missing preference returns "default", so the stored theme images are loaded only when
        // a folder name other than "default" has been saved; otherwise the layout keeps its own
        // images.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
            applyTheme();
        }
        power = rootView.findViewById(R.id.power);
        powerOff = rootView.findViewById(R.id.power_off);
        volDown = rootView.findViewById(R.id.voldown);
        volUp = rootView.findViewById(R.id.volup);
        channelUp = rootView.findViewById(R.id.chanel_up);
        channelDown = rootView.findViewById(R.id.chanel_down);
        mute = rootView.findViewById(R.id.mute);
        btnAv = rootView.findViewById(R.id.btn_av);
        channelList = rootView.findViewById(R.id.chanel_list);
        index = rootView.findViewById(R.id.index);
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
        numbersLayout = rootView.findViewById(R.id.md_numbers_layout);
        buttonUp = rootView.findViewById(R.id.button_up);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonDown = rootView.findViewById(R.id.button_down);
        buttonOk = rootView.findViewById(R.id.button_ok);
        menuButton = rootView.findViewById(R.id.menu);
        redButton = rootView.findViewById(R.id.r_buttton);
        greenButton = rootView.findViewById(R.id.g_buttton);
        numpadButton = rootView.findViewById(R.id.numpad_buttton);
        yellowButton = rootView.findViewById(R.id.y_buttton);
        blueButton = rootView.findViewById(R.id.b_buttton);


        // The top layout is hidden here and this fragment never shows it again.
        topLayout.setVisibility(View.GONE);
        // Each key put below is the id of the view that sends that code, which lets onClick hand
        // v.getId() straight to sendKey. Every string is converted once here rather than on every
        // tap.
        irCodes = new SparseArray();
        irCodes.put(R.id.voldown, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.volup, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));

        irCodes.put(R.id.chanel_up, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02CD"));

        irCodes.put(R.id.chanel_down, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));

        irCodes.put(R.id.btn_av, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.chanel_list, buildIrPattern("0000 006C 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0712"));

        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));

        irCodes.put(R.id.btn_one, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 0345"));

        irCodes.put(R.id.btn_two, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.btn_three, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.btn_four, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.btn_five, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.btn_six, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.btn_seven, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.btn_eight, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02CD"));

        irCodes.put(R.id.btn_nine, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0345"));

        irCodes.put(R.id.btn_zero, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.power, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 02F5"));

        irCodes.put(R.id.power_off, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 02CD"));

        irCodes.put(R.id.menu, buildIrPattern("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0345"));


        // buildIrPattern takes the carrier from each string's second field, so entries whose
        // second field differs, such as these four and the chanel_list entry, are sent at a
        // different frequency from the rest.
        irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E43"));
        irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));
        irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0617 0155 0055 0015 0E42"));


        irCodes.put(R.id.button_up, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));

        irCodes.put(R.id.button_left, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.button_right, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.button_down, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));

        irCodes.put(R.id.button_ok, buildIrPattern("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));

        // The power-off button is made visible here whatever visibility the layout gives it.
        powerOff.setVisibility(View.VISIBLE);
        power.setOnClickListener(this);
        powerOff.setOnClickListener(this);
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
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        // The numpad button has no entry in irCodes; onClick handles it as a layout toggle instead
        // of passing it to sendKey.
        numpadButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);

    }

    /**
     * Looks up the converted pattern for a view id, splits it on commas, takes the first value as
     * the carrier frequency and the rest as the duration array, and hands both to the emitter's
     * transmit.
     */
    private void sendIrCode(int position) {

        try {
            if (irTransmitter.hasIrEmitter()) {
                // For an id with no entry, get returns null and String.valueOf yields "null", so
                // the parseInt below throws and the catch shows the error toast. The same happens
                // when buildIrPattern failed and stored the raw hex text, which contains no
                // commas.
                String str = String.valueOf(irCodes.get(position));
                // Patterns end with a comma. split drops trailing empty strings, so
                // "40244,397,795," gives three elements, not four.
                String[] arr = str.split(",");
                // One shorter than the token array because arr[0] is the frequency; for
                // "40244,397,795," arr has three elements, the frequency is 40244 and intArray is
                // {397, 795}.
                int[] intArray = new int[arr.length - 1];
                for (int i = 0; i < intArray.length; i++) {
                    intArray[i] = Integer.parseInt(arr[i + 1]);
                }
                // Integer.parseInt here and in the loop above throws on any non-numeric token,
                // which sends control to the catches instead of transmitting a partial pattern.
                irTransmitter.transmit(Integer.parseInt(arr[0]), intArray);
            } else {
                Log.e("LOG", "not supported options");
                // Without an emitter nothing is transmitted; the log line and the dialog repeat on
                // every tap.
                exitDialog.show();
            }
        } catch (NullPointerException e) {
            // Both catches show the same toast, so parse errors and transmit failures all end here
            // and no exception from this method reaches sendKey.
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The null check on rootView makes inflation, initViews and emitter creation happen only on
     * the first call for this fragment instance; later calls reuse everything already built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        context = getActivity();
        if (rootView == null) {
            // Assigned before initViews, which reads rootView for every lookup and for applyTheme.
            rootView = inflater.inflate(R.layout.activity_haier_1, group, false);
            initViews();

            // Created after initViews; the listeners registered there cannot fire before this
            // method returns, so sendIrCode always finds it assigned.
            irTransmitter = IrEmitter.create(context);

            try {
                irTransmitter.hasIrEmitter();
                if (irTransmitter.hasIrEmitter()) {
                    // Find the supported frequency ranges
                    ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();
                    for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
                        int min = range.getMinFrequency();
                        int max = range.getMaxFrequency();
                    }
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    // Turns a hex IR code into "frequency,duration,duration,...," form
    protected String buildIrPattern(String irCommand) {
        // Starts as the input so that, if any step below throws, the unchanged hex text is
        // returned; it has no commas, and sendIrCode then fails to parse it and shows its toast.
        String pattern = irCommand;
        try {
            // Tokens are split on single spaces and copied into an ArrayList because the list from
            // Arrays.asList is fixed-size and the remove calls below would throw on it.
            List<String> list = new ArrayList<String>(Arrays.asList(irCommand.split(" ")));
            list.remove(0);
            // After the first remove this takes the second token and parses it as hex. Example
            // with 0x67 = 103: a duration token 0010 is 16, and 16 × 103 × 0.241246 = 397.57,
            // truncated to 397; 0020 gives 795.
            int frequencyCode = Integer.parseInt(list.remove(0), 16);
            // The third and fourth tokens are discarded, so durations start at the fifth. An input
            // with fewer than four tokens makes a remove throw, and a non-hex token makes parseInt
            // throw; both fall to the empty catch.
            list.remove(0);
            list.remove(0);

            // Each duration times the carrier period, frequencyCode * 0.241246 µs, truncated.
            for (int i = 0; i < list.size(); i++)
                list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequencyCode * 0.241246)));
            // Inserted only after the loop, so the frequency is not parsed as hex or scaled.
            // Example: code 0x67 = 103, and 1000000 / (103 × 0.241246) truncates to 40244.
            list.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));
            // Rebuilt as every value followed by a comma, the last one included; String.split in
            // sendIrCode drops the trailing empty piece.
            pattern = "";
            for (String x : list) {
                pattern += (x + ",");
            }

        } catch (Exception e) {
        }
        return pattern;
    }

    /**
     * Sends the code, then always vibrates for 100 ms, whether or not anything was transmitted,
     * because sendIrCode catches its own failures and this try swallows any left.
     */
    public void sendKey(int keycode) {
        try {
            sendIrCode(keycode);
        } catch (Exception e) {
        }
        // Looked up on every press through the context set in onCreateView.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect one-shot at the device's default strength.
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Older releases use the plain millisecond overload, which API 26 deprecates.
            v.vibrate(100);
        }
    }

    /**
     * Every IR case passes the clicked id unchanged to sendKey, so a new button needs a pattern
     * put in initViews, a listener and a case here; ids not listed fall through and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_zero:
                sendKey(R.id.btn_zero);
                break;
            case R.id.btn_one:
                sendKey(R.id.btn_one);
                break;
            case R.id.btn_two:
                sendKey(R.id.btn_two);
                break;
            case R.id.btn_three:
                sendKey(R.id.btn_three);
                break;
            case R.id.btn_four:
                sendKey(R.id.btn_four);
                break;
            case R.id.btn_five:
                sendKey(R.id.btn_five);
                break;
            case R.id.btn_six:
                sendKey(R.id.btn_six);
                break;
            case R.id.btn_seven:
                sendKey(R.id.btn_seven);
                break;
            case R.id.btn_eight:
                sendKey(R.id.btn_eight);
                break;
            case R.id.btn_nine:
                sendKey(R.id.btn_nine);
                break;
            case R.id.voldown:
                sendKey(R.id.voldown);
                break;
            case R.id.volup:
                sendKey(R.id.volup);
                break;
            case R.id.chanel_up:
                sendKey(R.id.chanel_up);
                break;
            case R.id.chanel_down:
                sendKey(R.id.chanel_down);
                break;
            case R.id.btn_av:
                sendKey(R.id.btn_av);
                break;
            case R.id.power:
                sendKey(R.id.power);
                break;
            case R.id.mute:
                sendKey(R.id.mute);
                break;
            case R.id.index:
                sendKey(R.id.index);
                break;
            case R.id.power_off:
                sendKey(R.id.power_off);
                break;
            case R.id.chanel_list:
                sendKey(R.id.chanel_list);
                break;
            case R.id.button_up:
                sendKey(R.id.button_up);
                break;
            case R.id.button_left:
                sendKey(R.id.button_left);
                break;
            case R.id.button_right:
                sendKey(R.id.button_right);
                break;
            case R.id.button_down:
                sendKey(R.id.button_down);
                break;
            case R.id.button_ok:
                sendKey(R.id.button_ok);
                break;
            case R.id.menu:
                sendKey(R.id.menu);
                break;
            case R.id.r_buttton:
                sendKey(R.id.r_buttton);
                break;
            case R.id.g_buttton:
                sendKey(R.id.g_buttton);
                break;
            case R.id.y_buttton:
                sendKey(R.id.y_buttton);
                break;
            case R.id.b_buttton:
                sendKey(R.id.b_buttton);
                break;
            case R.id.numpad_buttton:
                // isShown is true only when the view and all its ancestors are visible, so if the
                // arrow pad is hidden for any reason the else branch shows it. Each tap leaves
                // exactly one of the two layouts visible.
                if (upDownLayout.isShown()) {
                    upDownLayout.setVisibility(View.GONE);
                    try {
                        // The animations are static fields read from another class; any exception
                        // from starting or attaching them is swallowed, so the visibility change
                        // after this block still happens.
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
                    } catch (NullPointerException ew) {
                    } catch (Exception eq) {
                    }
                    numbersLayout.setVisibility(View.VISIBLE);
                } else {
                    // Reverse direction: the arrow pad comes back and the digits layout is hidden
                    // before its fade-out animation is attached.
                    upDownLayout.setVisibility(View.VISIBLE);
                    numbersLayout.setVisibility(View.GONE);
                    try {
                        upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
                        numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
                    } catch (NullPointerException ew) {
                    } catch (Exception eq) {
                    }
                }

                break;
        }
    }

    /**
     * Pairs each theme image name with the view it styles, loads the matching PNG from the app's
     * files directory into that view with Glide, then sets padding by name. Several entries use
     * the *_bg ids, so backgrounds behind buttons are themed rather than the button views
     * themselves. Each name must match a file name in the theme folder.
     */
    private void applyTheme() {
        ArrayList<MD_ThemeModelObject> objects = new ArrayList<>();
        objects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
        objects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
        objects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
        objects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
        objects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
        objects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
        objects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
        objects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
        objects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
        objects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
        objects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
        objects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
        objects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
        objects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
        objects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
        objects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
        objects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
        objects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
        objects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
        objects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
        objects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
        objects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
        objects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
        objects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
        objects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
        objects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
        objects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
        objects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
        objects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
        objects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

        for (MD_ThemeModelObject mdThemeModelObject : objects) {
            // Example: with folder "blue" and name "power", this gives <filesDir>/blue/power.png.
            // The folder comes from the same preference that initViews checked before calling this
            // method.
            String mPath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + mdThemeModelObject.getName() + ".png";

            // Same folder path as above without the file name; it is rebuilt and listed again for
            // every object in the list.
            File directory = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)
            );
            // listFiles returns null when the folder is missing or unreadable, and the loop below
            // is then skipped.
            File[] files = directory.listFiles();
            // The listing only writes file names to the debug log and does not affect which file
            // is loaded.
            if (files != null) {
                for (File file : files) {
                    Log.d("files", file.getName());
                }
            }

            // Glide binds the request to this fragment's lifecycle and decodes the image off the
            // main thread, so the image may appear after this method has returned.
            Glide.with(this)
                    .load(mPath)
                    .into(mdThemeModelObject.getImage());


            // The three large background images keep their padding. The four arrow keys get _20sdp
            // on every side, and every other themed view gets _7sdp. getDimension returns pixels
            // as a float, and the int cast truncates any fraction.
            if (!mdThemeModelObject.getName().equals("theme_bg_iv") && !mdThemeModelObject.getName().equals("ch_updown_background") && !mdThemeModelObject.getName().equals("vol_updown_back")) {
                if (mdThemeModelObject.getName().equals("button_up") || mdThemeModelObject.getName().equals("button_right") || mdThemeModelObject.getName().equals("button_down") || mdThemeModelObject.getName().equals("button_left")) {
                    mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                } else {
                    mdThemeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
                }
            }

        }
    }

}
