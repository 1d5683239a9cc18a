/*
 * Runs an infrared TV remote screen. It inflates one layout, makes this fragment the click
 * listener for every key image, and keeps a pre-converted pulse string for each key in a map keyed
 * by the key's view id. A click looks up that string, splits it into a leading carrier value and a
 * list of durations, and hands both to the emitter helper, then vibrates briefly. The view, the
 * map and the helpers are built once in onCreateView and kept while the fragment keeps its view,
 * so context must be set and the layout inflated before initViews runs. An optional theme reloads
 * key images from PNG files in app storage, and one key switches between the arrow pad and the
 * numeric pad.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Serves as the single click listener for all of its key views, so onClick dispatches on the
 * clicked view's id instead of using one listener per view.
 */
public class HaierRemoteFragment39 extends Fragment  implements View.OnClickListener {

	/**
	 * Key views looked up in initViews; each gets this fragment as its click listener, and every
	 * one except numpadButton has a matching entry in irCodes.
	 */
	ImageView power,volDown, volUp, channelUp, channelDown, mute,  btnAv, channelList, index, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, buttonUp, buttonLeft, buttonRight, buttonDown, buttonOk, menuButton, rButton, gButton, numpadButton, yButton,  btnZero, bButton;
	/**
	 * Shown by sendIrCode when the helper reports that the device has no infrared emitter.
	 */
	ExitDialog errorNotifier;
	/**
	 * Inflated once; the null check in onCreateView keeps it, and everything set up from it,
	 * across later onCreateView calls on the same fragment instance.
	 */
	View rootView;
	/**
	 * Created after initViews, and first used when a key is pressed; nothing in initViews or
	 * applyTheme touches it.
	 */
	IrEmitter irHelper;
	/**
	 * Raw SparseArray from view id to the comma-joined text built by parseIrCode; values come back
	 * as Object and are turned into text by String.valueOf in sendIrCode.
	 */
	SparseArray irCodes;
	/**
	 * The hosting activity, assigned at the start of onCreateView; prefs lookups, theme file
	 * paths, toasts and the vibrator all read it.
	 */
	Context context;
	/**
	 * The two key groups swapped by the numpad key in onClick; each toggle makes one visible and
	 * the other gone.
	 */
	RelativeLayout buttonsLayoutUpDown, numpadLayout;
	/**
	 * Hidden unconditionally in initViews.
	 */
	LinearLayout topLayout;


	/**
	 * Needs rootView inflated and context set. The theme is applied before the key fields are
	 * looked up, which works because applyTheme finds its own views on rootView rather than
	 * reading these fields.
	 */
	private void initViews(){

		// Built from the activity each time the view is first created, and shown only when no
		// emitter is present.
		errorNotifier = new ExitDialog(getActivity());

		// Any stored folder name other than "default" selects a theme folder; with no stored value
		// the default "default" applies and the layout's own images stay.
		if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {
			applyTheme();
		}

		// Every id here must exist in activity_haier_1, since each field is used without a null
		// check when listeners are set below.
		power = rootView.findViewById(R.id.power);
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
		topLayout = rootView.findViewById(R.id.md_top_layout);
		buttonsLayoutUpDown = rootView.findViewById(R.id.buttons_layout_up_down);
		numpadLayout = rootView.findViewById(R.id.md_numbers_layout);


		// GONE removes the top bar from layout entirely so it takes no space, unlike INVISIBLE.
		topLayout.setVisibility(View.GONE);

		// Each literal below is a space-separated list of four-digit hex words in the layout
		// parseIrCode expects; a literal that fails to parse is stored unconverted and later ends
		// in the error toast in sendIrCode.
		String irCodeVolDown = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";
		String irCodeVolUp = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";
		String irCodeChannelUp = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325";
		String irCodeChannelDown = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325";
		String irCodeMute = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325";

		String irCodeAv = "0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333";

		// The literals differ in length and in their second word, so each one is converted with
		// its own frequency value rather than a shared one.
		String irCodeChannelList = "0000 006D 0022 0002 0156 00AB 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E";
		String irCodeIndex = "0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333";

		String irCodeNumberOne = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325";
		String irCodeNumberTwo = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";
		String irCodeNumberThree = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325";
		String irCodeNumberFour = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD";
		String irCodeNumberFive = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325";
		String irCodeNumberSix = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";
		String irCodeNumberSeven = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325";
		String irCodeNumberEight = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD";
		String irCodeNumberNine = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325";
		String irCodeNumberZero = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD";

		String irCodePower = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";

		String irCodeMenu = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325";

		String irCodeRButton = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44";
		String irCodeGButton = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44";
		String irCodeYButton = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44";
		String irCodeBButton = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44";
		String irCodeButtonUp = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B";
		String irCodeButtonLeft = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";
		String irCodeButtonRight = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325";
		String irCodeButtonDown = "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F";
		String irCodeButtonOk = "0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD";


		// Keys are the same view ids onClick passes to pressKey, so on a device with an emitter an
		// id missing here sends nothing and shows the error toast instead.
		irCodes = new SparseArray();

		// All hex conversion happens here, once per view creation, so a click only has to split
		// the stored text and parse decimal numbers.
		irCodes.put(R.id.voldown, parseIrCode(irCodeVolDown));
		irCodes.put(R.id.volup, parseIrCode(irCodeVolUp));
		irCodes.put(R.id.chanel_up, parseIrCode(irCodeChannelUp));
		irCodes.put(R.id.chanel_down, parseIrCode(irCodeChannelDown));
		irCodes.put(R.id.mute, parseIrCode(irCodeMute));
		irCodes.put(R.id.btn_av, parseIrCode(irCodeAv));
		irCodes.put(R.id.chanel_list, parseIrCode(irCodeChannelList));
		irCodes.put(R.id.index, parseIrCode(irCodeIndex));
		irCodes.put(R.id.btn_one, parseIrCode(irCodeNumberOne));
		irCodes.put(R.id.btn_two, parseIrCode(irCodeNumberTwo));
		irCodes.put(R.id.btn_three, parseIrCode(irCodeNumberThree));
		irCodes.put(R.id.btn_four, parseIrCode(irCodeNumberFour));
		irCodes.put(R.id.btn_five, parseIrCode(irCodeNumberFive));
		irCodes.put(R.id.btn_six, parseIrCode(irCodeNumberSix));
		irCodes.put(R.id.btn_seven, parseIrCode(irCodeNumberSeven));
		irCodes.put(R.id.btn_eight, parseIrCode(irCodeNumberEight));
		irCodes.put(R.id.btn_nine, parseIrCode(irCodeNumberNine));
		irCodes.put(R.id.btn_zero, parseIrCode(irCodeNumberZero));
		irCodes.put(R.id.power, parseIrCode(irCodePower));
		irCodes.put(R.id.menu, parseIrCode(irCodeMenu));
		irCodes.put(R.id.r_buttton, parseIrCode(irCodeRButton));
		irCodes.put(R.id.g_buttton, parseIrCode(irCodeGButton));
		irCodes.put(R.id.y_buttton, parseIrCode(irCodeYButton));
		irCodes.put(R.id.b_buttton, parseIrCode(irCodeBButton));
		irCodes.put(R.id.button_up, parseIrCode(irCodeButtonUp));
		irCodes.put(R.id.button_left, parseIrCode(irCodeButtonLeft));
		irCodes.put(R.id.button_right, parseIrCode(irCodeButtonRight));
		irCodes.put(R.id.button_down, parseIrCode(irCodeButtonDown));
		irCodes.put(R.id.button_ok, parseIrCode(irCodeButtonOk));


		// numpadButton is bound like the others but has no irCodes entry; onClick handles it as a
		// layout toggle and never calls pressKey for it.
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
	 * Checks for an emitter on every press; without one it logs and shows errorNotifier instead of
	 * transmitting.
	 */
	private void sendIrCode(int buttonId) {

		try {
			if (irHelper.hasIrEmitter()) {
				// String.valueOf turns a missing map entry into the text "null", which fails
				// Integer.parseInt below and lands in the general catch.
				String code = String.valueOf(irCodes.get(buttonId));
				// The stored text ends with a comma and split drops the trailing empty piece, so
				// irData holds only the parsed values; for example "38380,495,4246," gives three
				// pieces.
				String[] irData = code.split(",");

				// Index 0 holds the carrier value from parseIrCode, so the pattern array is one
				// element shorter and is filled from index 1 onward.
				int[] irDataConverted = new int[irData.length - 1];
				for (int i = 0; i < irDataConverted.length; i++) {
					irDataConverted[i] = Integer.parseInt(irData[i + 1]);
				}

				// The first stored value goes in as the frequency argument and the remaining
				// durations as the pattern, in stored order.
				irHelper.transmit(Integer.parseInt(irData[0]), irDataConverted);
			} else {
				Log.e("LOG", "not supported options");
				errorNotifier.show();
			}
		} catch (NullPointerException e) {
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		}


	}

	/**
	 * Pairs each theme file base name with the view it repaints, then loads <files dir>/<theme
	 * folder>/<name>.png into each view with Glide and adjusts its padding.
	 */
	private void applyTheme() {
		ArrayList<MD_ThemeModelObject> themeModelObjects = new ArrayList<>();
		// Several names point at a separate background view such as btn_av_bg or power_bg rather
		// than the key view, so the theme image goes into that view, not into the key icon found
		// in initViews.
		themeModelObjects.add(new MD_ThemeModelObject("btn_av", rootView.findViewById(R.id.btn_av_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("power", rootView.findViewById(R.id.power_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("mute", rootView.findViewById(R.id.mute_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("ch_updown_background", rootView.findViewById(R.id.ch_updown_background)));
		themeModelObjects.add(new MD_ThemeModelObject("dpad_background", rootView.findViewById(R.id.dpad_background)));
		themeModelObjects.add(new MD_ThemeModelObject("button_up", rootView.findViewById(R.id.button_up)));
		themeModelObjects.add(new MD_ThemeModelObject("button_right", rootView.findViewById(R.id.button_right)));
		themeModelObjects.add(new MD_ThemeModelObject("button_down", rootView.findViewById(R.id.button_down)));
		themeModelObjects.add(new MD_ThemeModelObject("button_left", rootView.findViewById(R.id.button_left)));
		themeModelObjects.add(new MD_ThemeModelObject("button_ok", rootView.findViewById(R.id.button_ok)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_one", rootView.findViewById(R.id.btn_one)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_two", rootView.findViewById(R.id.btn_two)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_three", rootView.findViewById(R.id.btn_three)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_four", rootView.findViewById(R.id.btn_four)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_five", rootView.findViewById(R.id.btn_five)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_six", rootView.findViewById(R.id.btn_six)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_seven", rootView.findViewById(R.id.btn_seven)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_eight", rootView.findViewById(R.id.btn_eight)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_nine", rootView.findViewById(R.id.btn_nine)));
		themeModelObjects.add(new MD_ThemeModelObject("btn_zero", rootView.findViewById(R.id.btn_zero)));
		themeModelObjects.add(new MD_ThemeModelObject("vol_updown_back", rootView.findViewById(R.id.vol_updown_back)));
		themeModelObjects.add(new MD_ThemeModelObject("index", rootView.findViewById(R.id.index_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("menu", rootView.findViewById(R.id.menu_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("chanel_list", rootView.findViewById(R.id.chanel_list_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("r_buttton", rootView.findViewById(R.id.r_buttton_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("g_buttton", rootView.findViewById(R.id.g_buttton_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("numpad_buttton", rootView.findViewById(R.id.numpad_buttton_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("y_buttton", rootView.findViewById(R.id.y_buttton_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("b_buttton", rootView.findViewById(R.id.b_buttton_bg)));
		themeModelObjects.add(new MD_ThemeModelObject("theme_bg_iv", rootView.findViewById(R.id.theme_bg_iv)));


		for (MD_ThemeModelObject object : themeModelObjects) {
			// The path is built by plain string joining; for a folder "neon" and name "power" it
			// becomes <files dir>/neon/power.png.
			String path = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + object.getName() + ".png";
			// Lists the theme folder again on every iteration only to log file names; listFiles
			// returns null for a missing folder, and the empty array below absorbs that.
			File[] files = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context)).listFiles();
			for (File file : files != null ? files : new File[0]) {
				Log.d("files", file.getName());
			}

			// Glide loads asynchronously, so this loop does not wait for any file to be read.
			Glide.with(this)
					.load(path)
					.into(object.getImage());
			// The three full-size backgrounds keep their padding; the four arrow keys get 20sdp on
			// all sides and every other themed view 7sdp, so the PNG sits inset within the view.
			if (!object.getName().equals("theme_bg_iv") && !object.getName().equals("ch_updown_background") && !object.getName().equals("vol_updown_back")) {
				if (object.getName().equals("button_up") || object.getName().equals("button_right") || object.getName().equals("button_down") || object.getName().equals("button_left")) {
					// getDimension returns a float in pixels, and the cast to int truncates it.
					object.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp),
							(int) getResources().getDimension(R.dimen._20sdp),
							(int) getResources().getDimension(R.dimen._20sdp),
							(int) getResources().getDimension(R.dimen._20sdp));
				} else {
					object.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp),
							(int) getResources().getDimension(R.dimen._7sdp),
							(int) getResources().getDimension(R.dimen._7sdp),
							(int) getResources().getDimension(R.dimen._7sdp));
				}
			}
		}
	}

	/**
	 * Inflates and sets up the view only on the first call and returns the same rootView on every
	 * call after that.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Set before initViews, because the theme check and applyTheme read prefs and files
		// through it.
		context = getActivity();

		// Reusing rootView skips initViews, so a theme change, the code map and the IrEmitter are
		// set up only the first time this fragment instance creates its view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_haier_1, container, false);

			initViews();

			irHelper = IrEmitter.create(context);


			// Exceptions from querying the emitter here are swallowed, so the view is still
			// returned on devices where the query fails.
			try {
				irHelper.hasIrEmitter();
				if (irHelper.hasIrEmitter()) {
					for (ConsumerIrManager.CarrierFrequencyRange r : irHelper.getCarrierFrequencies()) {
						r.getMinFrequency();
						r.getMaxFrequency();
					}
				}
			} catch (Exception e) {
			}

		}

		return rootView;
	}


	/**
	 * Returns the carrier value followed by each scaled word, all as decimal text joined with
	 * commas and ending in a trailing comma. On any exception it returns irCode unchanged, which
	 * sendIrCode cannot parse.
	 */
	protected String parseIrCode(String irCode) {
		try {
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
			// remove calls below would throw UnsupportedOperationException on it.
			List<String> code = new ArrayList<>(Arrays.asList(irCode.split(" ")));
			int frequency;

			// Drops the four header words, keeping the second as the frequency value
			code.remove(0);
			// Fewer than four words make one of these removes throw IndexOutOfBoundsException,
			// which the catch turns into returning the raw input.
			frequency = Integer.parseInt(code.remove(0), 16);
			code.remove(0);
			code.remove(0);

			// Every remaining word, across all burst pairs, is read as hex and scaled by the
			// carrier period, frequency * 0.241246 µs, truncated. For example, with 006C, 0013 =
			// 19 becomes 495 and 00A3 = 163 becomes 4246. A non-hex word throws, and the whole
			// code falls back to the raw input.
			for (int i = 0; i < code.size(); i++) {
				code.set(i, Integer.toString((int) (Integer.parseInt(code.get(i), 16) * frequency * 0.241246)));
			}

			// Computed after the loop and inserted at index 0, so it becomes the first transmit
			// argument. With frequency 108: 108 * 0.241246 = 26.054568, and 1000000 / 26.054568 =
			// 38380.7, truncated to 38380. A frequency word of 0 divides by 0.0, giving Infinity,
			// which casts to Integer.MAX_VALUE without throwing.
			code.add(0, Integer.toString((int)(1000000 / (frequency * 0.241246))));

			// Every part is followed by a comma, including the last one; sendIrCode depends on
			// split dropping the resulting trailing empty string.
			String result = "";

			for (String codePart : code) {
				result += codePart + ",";
			}

			return result;
		} catch (Exception e) {
		}

		// Reached only through the catch; the returned text still uses spaces rather than commas,
		// so it is stored as it is.
		return irCode;
	}


	/**
	 * Sends the code stored under keyCode and then vibrates for 100 ms whether or not the send
	 * worked, because sendIrCode handles its own failures and this catch covers anything left
	 * over.
	 */
	public void pressKey(int keyCode) {
		try {
			sendIrCode(keyCode);
		} catch (Exception e) {

		}
		// The vibration comes after the send attempt, so the user still feels a tap when the error
		// dialog or toast appears.
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// VibrationEffect exists from API 26 (O); older devices use the millisecond overload
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			//deprecated in API 26
			v.vibrate(100);
		}

	}


	/**
	 * Every transmit case passes the clicked id unchanged, so the switch only selects which ids
	 * transmit; an id with no case does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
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
			case R.id.power:
				pressKey(R.id.power);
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
			// isShown is true only when the view and all its ancestors are visible, so this also
			// reads false if a parent is hidden and the branch then shows the arrow pad.
			case R.id.numpad_buttton:
				if (buttonsLayoutUpDown.isShown()) {
					buttonsLayoutUpDown.setVisibility(View.GONE);
					// The fade animations are static fields on MD_Select_tv_Brands; any exception
					// from them is ignored, and the visibility changes around this block still
					// happen.
					try {
						buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
						numpadLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
					} catch (Exception e) {
					}
					numpadLayout.setVisibility(View.VISIBLE);
				} else {
					// Reverse of the branch above: the arrow pad is shown and given the fade-in,
					// and the numpad is hidden before the fade-out is attached to it.
					buttonsLayoutUpDown.setVisibility(View.VISIBLE);
					numpadLayout.setVisibility(View.GONE);
					try {
						buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
						numpadLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
					} catch (Exception e) {
					}

				}
				break;
		}
	}
}
