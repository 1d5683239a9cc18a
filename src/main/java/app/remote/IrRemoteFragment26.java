/*
 * Shows a TV remote screen whose buttons send infrared signals through the device's IR emitter. On
 * the first onCreateView it inflates the layout once. If a theme folder is set, it reskins views
 * from PNG files stored under app storage. It then converts each code button's hex string into a
 * comma-separated frequency-and-durations string, stored in a SparseArray keyed by that button's
 * view id. A click goes from onClick to pressKey, which calls transmitCode to split the stored
 * string back into a carrier frequency and an int pattern for the emitter, then vibrates. The
 * numpad button instead swaps which of two button layouts is visible.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own click listener. Every button registered in initViews is routed through
 * the single onClick switch, so a new button needs a listener call, an irCodes entry and a switch
 * case.
 */
public class IrRemoteFragment26 extends Fragment implements View.OnClickListener {
  /**
   * Set from getActivity() on every onCreateView. The toast, vibrator, preference and file-path
   * lookups all read it, so those run only after the fragment has been created.
   */
  Context context;
  /**
   * Shown by transmitCode when the emitter reports no IR hardware, instead of attempting a
   * transmit.
   */
  ExitDialog notSupportedHandler;
  /**
   * Created once, together with the first inflation of rootView. transmitCode asks it both whether
   * hardware exists and to send the pattern.
   */
  com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;

  /**
   * Cached across onCreateView calls: once non-null, the layout is not inflated again, and
   * initViews, theming and code parsing are not repeated.
   */
  View rootView;
  ImageView powerButton;
  ImageView volDownButton;
  ImageView volUpButton;
  ImageView chanelUpButton;
  ImageView chanelDownButton;
  ImageView muteButton;
  ImageView btnAv;
  ImageView chanelListButton;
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
  LinearLayout topLayout;
  ImageView buttonUp;
  ImageView buttonLeft;
  ImageView buttonRight;
  ImageView buttonDown;
  ImageView buttonOk;

  ImageView menuButton;
  ImageView rButton;
  ImageView gButton;
  ImageView numpadButton;
  ImageView yButton;
  ImageView bButton;

  /**
   * Shown by default and toggled against numbersLayout by the numpad button.
   */
  RelativeLayout buttonsLayoutUpDown;
  RelativeLayout numbersLayout;

  /**
   * Raw SparseArray keyed by button view id. Each value is the String that parseIrCode returned
   * for that button. An id with no entry yields null from get, which transmitCode turns into the
   * text "null".
   */
  SparseArray irCodes;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Refreshed before the null check so the context is current even when the cached view is
    // reused.
    context = getActivity();

    if (rootView == null) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
      // Must run before the emitter is created only because it needs rootView. It also builds
      // irCodes, which every later click depends on.
      initViews();

      irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);

      // Any exception while querying the emitter's frequency ranges is swallowed, so the view is
      // still returned on devices where that query fails.
      try {
        irTransmitter.hasIrEmitter();

        if (irTransmitter.hasIrEmitter()) {
          ConsumerIrManager.CarrierFrequencyRange[] freqs = irTransmitter.getCarrierFrequencies();

          for (ConsumerIrManager.CarrierFrequencyRange range : freqs) {
            range.getMinFrequency();
            range.getMaxFrequency();
          }
        }
      } catch (Exception e) {

      }
    }

    return rootView;
  }

  /**
   * Runs once per inflation. The order matters: the theme is applied first, then views are looked
   * up, codes are parsed, and listeners are attached last, so no click can arrive before irCodes
   * is filled.
   */
  private void initViews() {

    // Built here so transmitCode can show it without creating a dialog per click.
    notSupportedHandler = new ExitDialog(getActivity());

    // The theme is applied only when the stored folder name differs from the literal default
    // "default". An unset preference therefore keeps the layout's built-in images.
    if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
      applyTheme();
    }

    powerButton = rootView.findViewById(R.id.power);
    volDownButton = rootView.findViewById(R.id.voldown);
    volUpButton = rootView.findViewById(R.id.volup);
    chanelUpButton = rootView.findViewById(R.id.chanel_up);
    chanelDownButton = rootView.findViewById(R.id.chanel_down);
    muteButton = rootView.findViewById(R.id.mute);
    btnAv = rootView.findViewById(R.id.btn_av);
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
    buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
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

    // The top layout is always hidden in this remote, whatever the theme.
    topLayout.setVisibility(View.GONE);

    // codes
    irCodes = new SparseArray();

    // volume down
    irCodes.put(R.id.voldown, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

    // volume up
    irCodes.put(R.id.volup, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));

    // chanel up
    irCodes.put(R.id.chanel_up, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

    // chanel down
    irCodes.put(R.id.chanel_down, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));

    //mute
    irCodes.put(R.id.mute, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
    //av
    irCodes.put(R.id.btn_av, parseIrCode(
            "0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C"));
    //chennel list
    irCodes.put(R.id.chanel_list, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    //index
    irCodes.put(R.id.index, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
    //1
    irCodes.put(R.id.btn_one, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    //2
    irCodes.put(R.id.btn_two, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    //3
    irCodes.put(R.id.btn_three, parseIrCode(
            "0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
    //4
    irCodes.put(R.id.btn_four, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
    //5
    irCodes.put(R.id.btn_five, parseIrCode(
            "0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
    //6
    irCodes.put(R.id.btn_six, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    //7
    irCodes.put(R.id.btn_seven, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4E"));
    //8
    irCodes.put(R.id.btn_eight, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    //9
    irCodes.put(R.id.btn_nine, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
    //0
    irCodes.put(R.id.btn_zero, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

    // power
    irCodes.put(R.id.power, parseIrCode(
            "0000 006D 0000 0024 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));

    // menu
    irCodes.put(R.id.menu, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

    // r
    irCodes.put(R.id.r_buttton, parseIrCode(
            "0000 006D 0000 0024 0157 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0157 0055 0015 04D8"));
    // g
    irCodes.put(R.id.g_buttton, parseIrCode(
            "0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
    // y
    irCodes.put(R.id.y_buttton, parseIrCode(
            "0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
    // b
    irCodes.put(R.id.b_buttton, parseIrCode(
            "0000 006D 0000 0024 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));

    // up
    irCodes.put(R.id.button_up, parseIrCode(
            "0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
    // left
    irCodes.put(R.id.button_left, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
    // right
    irCodes.put(R.id.button_right, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
    // down
    irCodes.put(R.id.button_down, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
    // ok
    irCodes.put(R.id.button_ok, parseIrCode(
            "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

    // Each listener is bound after irCodes is fully built, so every code button already has its
    // entry when it becomes clickable.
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
    // Numpad has no irCodes entry; onClick handles it as a layout toggle rather than a transmit.
    numpadButton.setOnClickListener(this);
    yButton.setOnClickListener(this);
    bButton.setOnClickListener(this);
  }

  /**
   * Takes a view id, looks up its converted string and turns it into emitter arguments. The first
   * comma field is the carrier frequency and the remaining fields are the pattern. For
   * "41451,546,260," the split gives three fields because the trailing empty string is dropped, so
   * the frequency is 41451 and the pattern is [546, 260].
   */
  private void transmitCode(int resid) {

    try {
      // Hardware is checked on every press, not once, so the dialog appears for each attempt on a
      // device without an emitter.
      if (irTransmitter.hasIrEmitter()) {
        // String.valueOf turns a missing entry into "null". A string that parseIrCode could not
        // convert keeps its spaces. Either way parseInt fails below and the generic catch shows
        // the toast.
        String[] parts = String.valueOf(irCodes.get(resid)).split(",");

        // One slot fewer than the fields, because field 0 is the frequency, not a duration. A
        // single field gives an empty pattern array.
        int[] newparts = new int[parts.length - 1];
        for (int i = 0; i < newparts.length; i++) {
          newparts[i] = (Integer.parseInt(parts[i + 1]));
        }
        // Parsed after the loop; a bad frequency field still ends in the catch and a toast, with
        // nothing transmitted.
        int carrierFrequency = Integer.parseInt(parts[0]);
        irTransmitter.transmit(carrierFrequency, newparts);
      } else {
        Log.e("LOG", "not supported options");
        // The dialog is the only feedback in this branch; no toast is shown.
        notSupportedHandler.show();
      }
    } catch (NullPointerException e) {
      // Both catch blocks show the same toast, so any failure during lookup, parsing or transmit
      // reaches the user as one generic message.
      Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    } catch (Exception e) {
      Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Pairs a file base name with a view in the layout, then loads "<filesDir>/<theme
   * folder>/<name>.png" into each view and sets its padding by category. Several names end in
   * "_bg" ids, so themed images go to background views rather than to the clickable buttons,
   * except for the d-pad and digit buttons, which are themed directly.
   */
  private void applyTheme() {

    ArrayList<MD_ThemeModelObject> arrayList = new ArrayList<>();
    arrayList.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
    arrayList.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
    arrayList.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
    arrayList.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
    arrayList.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
    arrayList.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
    arrayList.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
    arrayList.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
    arrayList.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
    arrayList.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
    arrayList.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
    arrayList.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
    arrayList.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
    arrayList.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
    arrayList.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
    arrayList.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
    arrayList.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
    arrayList.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
    arrayList.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
    arrayList.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
    arrayList.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
    arrayList.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
    arrayList.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
    arrayList.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
    arrayList.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
    arrayList.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
    arrayList.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
    arrayList.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
    arrayList.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
    // This entry is handled in the first branch below, so the full-screen background keeps its
    // layout padding.
    arrayList.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));

    for (MD_ThemeModelObject modelObject : arrayList) {

      // The preference default here is "/", but this method runs only when the value is not
      // "default", so the stored folder name is what normally ends up in the path.
      String filePath = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObject.getName() + ".png";
      // Rebuilt for each view with the same folder path. It is used only to list the folder's
      // contents to the debug log.
      File folder1 = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));

      File[] folderFiles = folder1.listFiles();
      // listFiles returns null when the folder does not exist or cannot be read; the check skips
      // logging in that case.
      if (folderFiles != null) {
        for (File f : folderFiles) {
          Log.d("files", f.getName());
        }
      }

      // Glide loads asynchronously from the file path. A missing PNG does not stop the loop, so
      // each remaining view is still processed.
      Glide.with(this).load(filePath).into(modelObject.getImage());

      // Three names are large background images and are left at their layout padding. The four
      // arrow keys get the wide padding, and every other view gets the small padding.
      if (modelObject.getName().equals("theme_bg_iv") || modelObject.getName().equals("ch_updown_background") || modelObject.getName().equals("vol_updown_back")) {
        // background images keep their layout padding
      } else if (modelObject.getName().equals("button_up") || modelObject.getName().equals("button_right") || modelObject.getName().equals("button_down") || modelObject.getName().equals("button_left")) {
        // getDimension returns pixels as a float; the int cast truncates. The same value is
        // applied to all four sides.
        modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
      } else {
        modelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
      }
    }

  }

  /**
   * Converts a space-separated hex code into "frequency,d1,d2,...," with a trailing comma. Token 0
   * is dropped. Token 1 is the frequency word, and tokens 2 and 3 are dropped. Each remaining
   * token is parsed as hex and multiplied by 26. For example, a frequency word 0064 (100) becomes
   * 1000000 / (100 × 0.241246) ≈ 41451.5, truncated to 41451, and a token 000A becomes 10 × 26 =
   * 260.
   */
  protected String parseIrCode(String irCodeText) {

    String returnedIrCodeText = irCodeText;
    try {
      // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would throw
      // on remove.
      List<String> parts = new ArrayList<String>(Arrays.asList(irCodeText.split(" ")));
      // Each remove(0) shifts the list, so these four removals consume tokens 0 through 3 in
      // order.
      parts.remove(0);

      // Parsed as base 16. A non-hex token throws here and sends control to the catch, which
      // returns the input unchanged.
      double frequency = (double) Integer.parseInt(parts.remove(0), 16);
      parts.remove(0);
      parts.remove(0);

      for (int i = 0; i < parts.size(); i++) {
        // Replaced in place, so after the loop parts holds only decimal durations, in their
        // original order.
        parts.set(i, Integer.toString(26 * Integer.parseInt(parts.get(i), 16)));
      }
      // A frequency word of zero gives division by zero in double arithmetic, which yields
      // Infinity rather than an exception. The int cast then clamps it to Integer.MAX_VALUE.
      frequency = 1000000 / (frequency * 0.241246);
      // Inserted at index 0 so transmitCode can treat the first comma field as the carrier
      // frequency.
      parts.add(0, Integer.toString((int) frequency));

      // Cleared only after all parsing succeeded. An exception earlier leaves the original spaced
      // text to be returned.
      returnedIrCodeText = "";
      for (String part : parts) {
        // Leaves a trailing comma. String.split in transmitCode drops the trailing empty field, so
        // it does not become an extra pattern entry.
        returnedIrCodeText += part + ",";
      }
    } catch (Exception e) {

    }
    return returnedIrCodeText;
  }

  /**
   * Public entry point for one key press. The vibration runs after transmitCode whatever the
   * outcome, including the no-emitter dialog and the error toast, so the user always feels the
   * press.
   */
  public void pressKey(int resID) {
    try {
      transmitCode(resID);
    } catch (Exception e) {

    }

    // Fetched on each press rather than cached. This assumes the device has a vibrator service.
    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    // VibrationEffect exists only from API 26, so older devices take the duration-only call. Both
    // paths use 100 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      //deprecated in API 26
      v.vibrate(100);
    }
  }

  @Override
  public void onClick(View v) {
    // Each code case passes its own view id, which is also the irCodes key, so the id used by
    // findViewById, the map key and the case label must all match.
    switch (v.getId()) {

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

      case R.id.power:
        pressKey(R.id.power);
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

      // Toggles between the up/down button block and the number pad, with at most one of them
      // visible after each click.
      case R.id.numpad_buttton:
        // isShown is true only if the view and all its ancestors are visible, so a hidden parent
        // also sends control to the else branch.
        if (buttonsLayoutUpDown.isShown()) {
          buttonsLayoutUpDown.setVisibility(View.GONE);
          try {
            // The shared fade animations are static fields on another class. Any exception from
            // them is ignored so that the visibility change still completes.
            buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
            numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
          } catch (Exception e) {

          }
          // Made visible after the animation is attached, so the fade-in applies when the pad
          // appears.
          numbersLayout.setVisibility(View.VISIBLE);
        } else {
          // In this branch the visibility is set before the animations are started, the reverse of
          // the first branch.
          buttonsLayoutUpDown.setVisibility(View.VISIBLE);
          numbersLayout.setVisibility(View.GONE);
          try {
            buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
            numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
          } catch (Exception e) {

          }
        }
        // Other ids, such as the hidden top layout, have no case and are ignored.
        break;
    }
  }
}
