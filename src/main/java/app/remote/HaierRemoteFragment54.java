/*
 * Drives an on-screen TV remote: it inflates a button layout, maps each button's view id to an
 * infrared timing string, and sends that string through the device's IR emitter when the button is
 * tapped. onCreateView sets context, inflates the layout once and calls bindViews. bindViews may
 * reskin buttons from PNG files in app storage, fills irCodes from hex strings through
 * parseIrPattern, and registers the fragment as click listener. irTransmitter is created only
 * after that. A tap runs onClick, then pressButton, then sendIrCode, which splits the stored
 * string into carrier and durations for the emitter and then vibrates; the numpad button instead
 * swaps two layouts.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own click listener, so every button shares onClick and is told apart only by
 * its view id.
 */
public class HaierRemoteFragment54 extends Fragment implements View.OnClickListener {
  /**
   * Button views looked up in bindViews; every one except numpadButton has an IR string stored in
   * irCodes under its own view id.
   */
  ImageView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
          nineButton, zeroButton, powerButton, volDownButton, volUpButton, channelUpButton,
          channelDownButton, avButton, indexButton, channelListButton, dpadUpButton,
          dpadLeftButton, dpadRightButton, dpadDownButton, okButton, menuButton,
          redButton, greenButton, yellowButton, blueButton, numpadButton,muteButton;
  /**
   * The numpad button swaps these two, so after any toggle one is visible and the other is GONE.
   */
  RelativeLayout numbersLayout, upDownLayout;
  LinearLayout topLayout;
  /**
   * Set from getActivity() at the start of each onCreateView, before bindViews runs, because
   * bindViews reads the theme preference through it.
   */
  Context context;
  /**
   * Created in onCreateView after bindViews; sendIrCode only reaches it from clicks, and a null
   * here lands in sendIrCode's NullPointerException branch with a toast.
   */
  com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
  /**
   * Raw SparseArray keyed by view id; each value is the comma string built by parseIrPattern,
   * turned back into a String in sendIrCode through String.valueOf.
   */
  SparseArray irCodes;
  View rootView;
  /**
   * Shown by sendIrCode when irTransmitter reports that the device has no IR emitter.
   */
  com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog unsupportedNotifier;

  /**
   * Runs once per inflated rootView and needs both rootView and context set beforehand; it
   * reskins, finds views, builds the code table and attaches listeners, in that order.
   */
  private void bindViews() {
    unsupportedNotifier = new com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog(getActivity());
    // The theme is applied before the fields are assigned, but applyThemeImages looks views up on
    // rootView itself, so this order does not matter; the "default" value skips reskinning
    // entirely.
    if (!com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default"))
      applyThemeImages();
    powerButton = rootView.findViewById(R.id.power);
    volDownButton = rootView.findViewById(R.id.voldown);
    volUpButton = rootView.findViewById(R.id.volup);
    channelUpButton = rootView.findViewById(R.id.chanel_up);
    channelDownButton = rootView.findViewById(R.id.chanel_down);
    muteButton = (ImageView) rootView.findViewById(R.id.mute);
    avButton = (ImageView) rootView.findViewById(R.id.btn_av);
    channelListButton=(ImageView)rootView.findViewById(R.id.chanel_list);
    indexButton =(ImageView) rootView.findViewById(R.id.index);
    oneButton = rootView.findViewById(R.id.btn_one);
    twoButton = rootView.findViewById(R.id.btn_two);
    threeButton = rootView.findViewById(R.id.btn_three);
    fourButton = rootView.findViewById(R.id.btn_four);
    fiveButton = rootView.findViewById(R.id.btn_five);
    sixButton = rootView.findViewById(R.id.btn_six);
    sevenButton = rootView.findViewById(R.id.btn_seven);
    eightButton = rootView.findViewById(R.id.btn_eight);
    nineButton = rootView.findViewById(R.id.btn_nine);
    zeroButton = rootView.findViewById(R.id.btn_zero);
    topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);
    upDownLayout = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
    numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
    dpadUpButton = rootView.findViewById(R.id.button_up);
    dpadLeftButton = rootView.findViewById(R.id.button_left);
    dpadRightButton = rootView.findViewById(R.id.button_right);
    dpadDownButton = rootView.findViewById(R.id.button_down);
    okButton = rootView.findViewById(R.id.button_ok);
    menuButton = rootView.findViewById(R.id.menu);
    redButton = rootView.findViewById(R.id.r_buttton);
    greenButton = rootView.findViewById(R.id.g_buttton);
    numpadButton = rootView.findViewById(R.id.numpad_buttton);
    yellowButton = rootView.findViewById(R.id.y_buttton);
    blueButton = rootView.findViewById(R.id.b_buttton);
    // The top bar is hidden outright; no code in this class makes it visible again.
    topLayout.setVisibility(View.GONE);
    // Each key is the id of the view that is tapped, because onClick passes that same id to
    // pressButton; the 29 entries cover every listened button except numpad_buttton, which never
    // sends IR.
    irCodes = new SparseArray();
    irCodes.put(R.id.voldown, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050C"));
    irCodes.put(R.id.volup, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050C"));
    irCodes.put(R.id.chanel_up, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 050C"));
    irCodes.put(R.id.chanel_down, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 050C"));
    irCodes.put(R.id.mute, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 050C"));
    irCodes.put(R.id.btn_av, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 050D"));
    irCodes.put(R.id.chanel_list, parseIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
    irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
    irCodes.put(R.id.btn_one, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 050D"));
    irCodes.put(R.id.btn_two, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_three, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_four, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_five, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_six, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_seven, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_eight, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_nine, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.btn_zero, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.power, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050D"));
    irCodes.put(R.id.menu, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 050C"));
    irCodes.put(R.id.r_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
    irCodes.put(R.id.g_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
    irCodes.put(R.id.y_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
    irCodes.put(R.id.b_buttton, parseIrPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));
    irCodes.put(R.id.button_up, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050C"));
    irCodes.put(R.id.button_left, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050D"));
    irCodes.put(R.id.button_right, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050C"));
    irCodes.put(R.id.button_down, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050C"));
    irCodes.put(R.id.button_ok, parseIrPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 050C"));
    // Every listener is this fragment, so adding a button needs a view lookup, a listener line, an
    // irCodes entry and a case in onClick.
    powerButton.setOnClickListener(this);
    volDownButton.setOnClickListener(this);
    volUpButton.setOnClickListener(this);
    channelUpButton.setOnClickListener(this);
    channelDownButton.setOnClickListener(this);
    muteButton.setOnClickListener(this);
    avButton.setOnClickListener(this);
    channelListButton.setOnClickListener(this);
    indexButton.setOnClickListener(this);
    oneButton.setOnClickListener(this);
    twoButton.setOnClickListener(this);
    threeButton.setOnClickListener(this);
    fourButton.setOnClickListener(this);
    fiveButton.setOnClickListener(this);
    sixButton.setOnClickListener(this);
    sevenButton.setOnClickListener(this);
    eightButton.setOnClickListener(this);
    nineButton.setOnClickListener(this);
    zeroButton.setOnClickListener(this);
    dpadUpButton.setOnClickListener(this);
    dpadLeftButton.setOnClickListener(this);
    dpadRightButton.setOnClickListener(this);
    dpadDownButton.setOnClickListener(this);
    okButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);
    redButton.setOnClickListener(this);
    greenButton.setOnClickListener(this);
    numpadButton.setOnClickListener(this);
    yellowButton.setOnClickListener(this);
    blueButton.setOnClickListener(this);
  }

  /**
   * Looks up the stored string for a view id, splits it into carrier frequency and duration array,
   * and hands both to irTransmitter. Any failure, including a missing table entry or a string that
   * parseIrPattern could not convert, ends in the same toast.
   */
  private void sendIrCode(int method) {
    try {
      if (irTransmitter.hasIrEmitter()) {
        // String.split drops trailing empty strings, so the trailing comma from parseIrPattern
        // adds no empty part. For a made-up value "38000,342,171," the parts are 38000, 342 and
        // 171. A missing key gives the text "null", and parseInt then throws into the generic
        // catch.
        String[] parts = String.valueOf(irCodes.get(method)).split(",");
        // One slot fewer than parts, because parts[0] is the carrier and the durations start at
        // parts[1].
        int[] pattern = new int[parts.length - 1];
        for (int index = 0; index < pattern.length; index++) pattern[index] = Integer.parseInt(parts[index + 1]);
        irTransmitter.transmit(Integer.parseInt(parts[0]), pattern);
      } else {
        // No emitter means nothing is sent; the dialog tells the user instead, and pressButton
        // still vibrates afterwards.
        Log.e("LOG", "not supported options");
        unsupportedNotifier.show();
      }
    } catch (NullPointerException ignored) {
      // Both catch blocks show the same message, so a null emitter, a null table entry and a bad
      // number all look alike to the user.
      Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    } catch (Exception ignored) {
      Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Pairs a theme image name with the view it reskins, then loads each image from the chosen theme
   * folder with Glide and sets padding by kind of view. Power, mute, AV, index, menu, channel list
   * and the colour keys target separate background views, while the d-pad arrows, OK and digits
   * are reskinned on the button views themselves.
   */
  private void applyThemeImages() {
    ArrayList<MD_ThemeModelObject> list = new ArrayList<>();
    list.add(new MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
    list.add(new MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
    list.add(new MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
    list.add(new MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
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
    // The whole-screen background is themed too and, like the two rocker backgrounds, later gets
    // no padding.
    list.add(new MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));
    // Each name must match a PNG in the theme folder exactly; a folder preference of "blue", for
    // example, gives filesDir/blue/power.png for the power entry.
    for (MD_ThemeModelObject modelObj : list) {
      String imagePath = context.getFilesDir() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + modelObj.getName() + ".png";
      // The folder listing is read again for every entry and its names are only logged; nothing
      // here checks that the PNG exists before loading it.
      File[] files = new File(context.getFilesDir().toString() + "/" + com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
      if (files != null) for (File file1 : files) {
        Log.d("files", file1.getName());
      }
      // Glide loads the file into the view, so a missing file is handled by Glide rather than by
      // this method.
      Glide.with(HaierRemoteFragment54.this).load(imagePath).into(modelObj.getImage());
      // theme_bg_iv and the two rocker backgrounds keep their own size. The four arrows get _20sdp
      // of padding on each side, and every other themed view gets _7sdp.
      if (!modelObj.getName().equals("theme_bg_iv") && !modelObj.getName().equals("ch_updown_background") && !modelObj.getName().equals("vol_updown_back"))
        if (modelObj.getName().equals("button_up") || modelObj.getName().equals("button_right") || modelObj.getName().equals("button_down") || modelObj.getName().equals("button_left"))
          modelObj.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
        else
          modelObj.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
    }
  }

  /**
   * Called by the framework each time the view is needed; state is built only the first time, and
   * the same rootView is returned on later calls.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = getActivity();
    // The null check keeps bindViews and the IR table from running twice and from stacking
    // listeners when the fragment's view is requested again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

      bindViews();

      // Built after bindViews because nothing reads it until a button is tapped.
      irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
      try {
        irTransmitter.hasIrEmitter();

        if (irTransmitter.hasIrEmitter()) {
          for (ConsumerIrManager.CarrierFrequencyRange range : irTransmitter.getCarrierFrequencies()) {
            range.getMinFrequency();
            range.getMaxFrequency();
          }
        }
      } catch (Exception ignored) {
      }

    }
    return rootView;
  }


  /**
   * Converts a space-separated hex code into "frequency,duration,...,". The first word and the two
   * count words are dropped, the second word gives the carrier, and each remaining word is
   * multiplied by that carrier's period, the word times 0.241246 µs, and truncated.
   */
  protected String parseIrPattern(String irPattern) {
    try {
      // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
      // reject the remove calls below.
      List<String> pattern = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));
      pattern.remove(0);
      // The second word is read as hex and used both to scale every duration and to compute the
      // carrier value added at the front below.
      int frequency = Integer.parseInt(pattern.remove(0), 16);
      // These two removals drop the third and fourth words, so the loop sees only the duration
      // words that follow.
      pattern.remove(0);
      pattern.remove(0);
      for (int index = 0; index < pattern.size(); index++) {
        // Worked numbers with 006F: 0081 = 129 becomes 3454, 0020 = 32 becomes 856, 0061 = 97
        // becomes 2597.
        pattern.set(index, Integer.toString((int) (Integer.parseInt(pattern.get(index), 16) * frequency * 0.241246)));
      }
      // Inserted at index 0, so sendIrCode finds the carrier in parts[0]; a made-up word 0064
      // (100) gives a period of 24.1246 and 1000000 / 24.1246 = 41451 after truncation.
      pattern.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
      irPattern = "";
      // Every value, the last one included, gets a trailing comma, which the split in sendIrCode
      // ignores.
      for (String time : pattern) irPattern += time + ",";
      return irPattern;
    } catch (Exception ignored) {
    }
    // On any parse error the input is returned unchanged with its spaces, so the first parseInt in
    // sendIrCode fails and shows the error toast.
    return irPattern;
  }

  /**
   * Sends the code for a view id and then gives 100 ms of haptic feedback, which happens whether
   * or not the send worked.
   */
  public void pressButton(int id) {
    try {
      // sendIrCode already catches its own exceptions; this outer catch only guards calls from
      // elsewhere.
      sendIrCode(id);
    } catch (Exception ignored) {
    }
    // The vibrator is looked up through context, so this needs onCreateView to have run first.
    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    // API 26 and later use a one-shot VibrationEffect at default amplitude, and older versions use
    // the plain millisecond call, both for 100 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      v.vibrate(100);
    }
  }

  @Override
  public void onClick(View view) {
    // Each IR case passes its own view id on, because the id doubles as the key into irCodes; a
    // tapped id with no case does nothing.
    switch (view.getId()) {
      case R.id.voldown:
        pressButton(R.id.voldown);
        break;
      case R.id.volup:
        pressButton(R.id.volup);
        break;
      case R.id.menu:
        pressButton(R.id.menu);
        break;
      case R.id.power:
        pressButton(R.id.power);
        break;

      //---------------DP Buttons---------//
      case R.id.button_up:
        pressButton(R.id.button_up);
        break;
      case R.id.button_right:
        pressButton(R.id.button_right);
        break;
      case R.id.button_down:
        pressButton(R.id.button_down);
        break;
      case R.id.button_left:
        pressButton(R.id.button_left);
        break;
      case R.id.button_ok:
        pressButton(R.id.button_ok);
        break;

      //-----------channelUp/Down Buttons---------//
      case R.id.chanel_up:
        pressButton(R.id.chanel_up);
        break;
      case R.id.chanel_down:
        pressButton(R.id.chanel_down);
        break;

      //-----------number Buttons---------//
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

      //-----------RGBY Buttons---------//
      case R.id.r_buttton:
        pressButton(R.id.r_buttton);
        break;
      case R.id.y_buttton:
        pressButton(R.id.y_buttton);
        break;
      case R.id.g_buttton:
        pressButton(R.id.g_buttton);
        break;
      case R.id.b_buttton:
        pressButton(R.id.b_buttton);
        break;

      //-----------others---------//
      case R.id.index:
        pressButton(R.id.index);
        break;
      case R.id.chanel_list:
        pressButton(R.id.chanel_list);
        break;
      case R.id.btn_av:
        pressButton(R.id.btn_av);
        break;
      case R.id.mute:
        pressButton(R.id.mute);
        break;

      // The numpad button sends nothing and only swaps the rocker panel and the digit panel.
      case R.id.numpad_buttton:
        // isShown is true only if the panel and all its ancestors are visible, so a hidden parent
        // sends control to the else branch and shows the rocker panel.
        if (upDownLayout.isShown()) {
          upDownLayout.setVisibility(View.GONE);

          // The fade animations come from static fields of MD_Select_tv_Brands; any exception
          // while applying them is swallowed, so the visibility change still happens.
          try {
            upDownLayout.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
            numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);

          } catch (Exception e) {
          }
          numbersLayout.setVisibility(View.VISIBLE);
        } else {
          upDownLayout.setVisibility(View.VISIBLE);

          // The digits are hidden before the fade animations are set, the reverse of the first
          // branch, where numbersLayout becomes visible only after they are set.
          numbersLayout.setVisibility(View.GONE);
          try {

            upDownLayout.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
            numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);

          } catch (Exception e) {
          }
        }
        break;
    }
  }
}
