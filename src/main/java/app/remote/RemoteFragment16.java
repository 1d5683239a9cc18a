/*
 * Turns a phone with an infrared emitter into a TV remote screen. The fragment inflates one remote
 * layout and can reskin its buttons from theme images stored in app files. It also builds a table
 * from each button's view id to a ready-to-send IR pattern. Each click goes through onClick to
 * pressButton, which sends the stored pattern via the IrEmitter helper and then vibrates; the
 * numpad key instead swaps the arrow-pad panel with the number panel. onCreateView sets context,
 * inflates rootView, runs initViews (which needs both), and only then creates irTransmitter, which
 * sendIrCode reads.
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
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.ExitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener for every remote key, so all presses arrive at onClick and are
 * told apart by view id.
 */
public class RemoteFragment16 extends Fragment implements View.OnClickListener {

	/**
	 * Maps a button view id to the string returned by buildIrPattern: a frequency, then durations,
	 * all comma-separated with a trailing comma. It is a raw type, so get returns Object and
	 * sendIrCode turns the value into text with String.valueOf.
	 */
	SparseArray irCodes;

	ImageView powerButton;
	ImageView volDownButton;
	ImageView volUpButton;
	ImageView chanelUpButton;
	ImageView chanelDownButton;
	ImageView muteButton;
	ImageView avButton;
	ImageView indexButton;
	ImageView chanelListButton;

	ImageView buttonUp;
	ImageView buttonLeft;
	ImageView buttonRight;
	ImageView buttonDown;
	ImageView buttonOk;

	ImageView menuButton;
	ImageView rButton;
	ImageView gButton;
	ImageView yButton;
	ImageView bButton;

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

	ImageView numpadButton;

	/**
	 * Set from getActivity at the start of every onCreateView call; initViews, applyTheme,
	 * pressButton and the error toasts all read it.
	 */
	Context context;
	/**
	 * Inflated once. While it is non-null, onCreateView returns it as is and skips initViews, so
	 * the listeners, the code table and the transmitter are built only once per fragment instance.
	 */
	View rootView;
	RelativeLayout numbersLayout;
	RelativeLayout buttonsLayoutUpDown;
    /**
     * Shown by sendIrCode when the transmitter reports that no emitter is present.
     */
    ExitDialog fallbackHandler;
	/**
	 * Assigned in onCreateView after initViews has run, so it is still null while initViews
	 * executes; sendIrCode is the method that reads it.
	 */
	com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter irTransmitter;
	LinearLayout topLayout;

	/**
	 * Binds every remote view, fills irCodes and registers this fragment as the click listener.
	 * Both the theme check and every findViewById depend on context and rootView, so these must
	 * already be set when this runs.
	 */
	private void initViews() {

		// A theme folder other than "default" means custom button images are expected under app
		// files; applyTheme loads them into views of rootView.
		if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {

			applyTheme();
		}
		fallbackHandler = new ExitDialog(getActivity());

		if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", context).equals("default")) {

			applyTheme();
		}

		// Each cast assumes the id is an ImageView in activity_haier_1; any other view type would
		// throw ClassCastException here.
		powerButton = (ImageView) rootView.findViewById(R.id.power);
		volDownButton = (ImageView) rootView.findViewById(R.id.voldown);
		volUpButton = (ImageView) rootView.findViewById(R.id.volup);
		chanelUpButton = (ImageView) rootView.findViewById(R.id.chanel_up);
		chanelDownButton = (ImageView) rootView.findViewById(R.id.chanel_down);
		muteButton = (ImageView) rootView.findViewById(R.id.mute);
		avButton = (ImageView) rootView.findViewById(R.id.btn_av);

		chanelListButton = (ImageView) rootView.findViewById(R.id.chanel_list);
		indexButton = (ImageView) rootView.findViewById(R.id.index);

		btnOne = (ImageView) rootView.findViewById(R.id.btn_one);
		btnTwo = (ImageView) rootView.findViewById(R.id.btn_two);
		btnThree = (ImageView) rootView.findViewById(R.id.btn_three);
		btnFour = (ImageView) rootView.findViewById(R.id.btn_four);
		btnFive = (ImageView) rootView.findViewById(R.id.btn_five);
		btnSix = (ImageView) rootView.findViewById(R.id.btn_six);
		btnSeven = (ImageView) rootView.findViewById(R.id.btn_seven);
		btnEight = (ImageView) rootView.findViewById(R.id.btn_eight);
		btnNine = (ImageView) rootView.findViewById(R.id.btn_nine);
		btnZero = (ImageView) rootView.findViewById(R.id.btn_zero);

		topLayout = (LinearLayout) rootView.findViewById(R.id.md_top_layout);

		buttonsLayoutUpDown = (RelativeLayout) rootView.findViewById(R.id.buttons_layout_up_down);
		numbersLayout = (RelativeLayout) rootView.findViewById(R.id.md_numbers_layout);
		buttonUp = (ImageView) rootView.findViewById(R.id.button_up);
		buttonLeft = (ImageView) rootView.findViewById(R.id.button_left);
		buttonRight = (ImageView) rootView.findViewById(R.id.button_right);
		buttonDown = (ImageView) rootView.findViewById(R.id.button_down);
		buttonOk = (ImageView) rootView.findViewById(R.id.button_ok);

		menuButton = (ImageView) rootView.findViewById(R.id.menu);
		rButton = (ImageView) rootView.findViewById(R.id.r_buttton);
		gButton = (ImageView) rootView.findViewById(R.id.g_buttton);
		numpadButton = (ImageView) rootView.findViewById(R.id.numpad_buttton);
		yButton = (ImageView) rootView.findViewById(R.id.y_buttton);
		bButton = (ImageView) rootView.findViewById(R.id.b_buttton);

		// The top strip of this layout is always hidden for this remote.
		topLayout.setVisibility(View.GONE);

		// Every key that sends a code gets an entry here, while numpad_buttton gets none because
		// onClick handles it locally. Patterns are converted once at setup, so a press only has to
		// split and parse.
		irCodes = new SparseArray<String>();

		// IR pattern for each button, keyed by its view id
		irCodes.put(R.id.voldown, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
		irCodes.put(R.id.volup, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.chanel_up, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
		irCodes.put(R.id.chanel_down,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
		// The third and fourth words differ here from most keys. buildIrPattern discards both of
		// those words, so only the second word and the words after the fourth shape the stored
		// result.
		irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
		irCodes.put(R.id.btn_av, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));
		// This shorter pattern goes through the same conversion. Its second word sets the
		// frequency and each of its remaining words becomes one duration.
		irCodes.put(R.id.chanel_list, buildIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
		irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_one, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
		irCodes.put(R.id.btn_two, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_three, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
		irCodes.put(R.id.btn_four, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_five, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_six, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_seven, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_eight, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
		irCodes.put(R.id.btn_nine, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.btn_zero, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.power, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 04D8"));
		irCodes.put(R.id.menu, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));
		irCodes.put(R.id.r_buttton, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
		irCodes.put(R.id.g_buttton, buildIrPattern("0000 006D 0000 0024 0157 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0157 0055 0015 04D8"));
		irCodes.put(R.id.y_buttton, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));
		irCodes.put(R.id.b_buttton, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));
		irCodes.put(R.id.button_up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
		irCodes.put(R.id.button_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
		irCodes.put(R.id.button_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.button_down,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
		irCodes.put(R.id.button_ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));


		// Registration must follow the lookups above; a null from findViewById would make
		// setOnClickListener throw NullPointerException.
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
		// The numpad key is registered like the others even though it has no irCodes entry;
		// onClick gives it its own branch.
		numpadButton.setOnClickListener(this);
		yButton.setOnClickListener(this);
		bButton.setOnClickListener(this);

	}

	/**
	 * Looks up the converted pattern for a button id and splits it on commas. The first number is
	 * passed as the frequency and the rest as an int array to irTransmitter.transmit. With no
	 * emitter present, it logs and shows fallbackHandler instead of sending.
	 */
	private void sendIrCode(int currentBtnId) {

		try {
			if (irTransmitter.hasIrEmitter()) {
				// For an id missing from irCodes, get returns null and String.valueOf gives the
				// text "null". Parsing that throws below, and the catch shows the error toast.
				String irCode = String.valueOf(irCodes.get(currentBtnId));
				// split drops trailing empty strings, so the trailing comma left by buildIrPattern
				// adds no empty element: "38028,8892,4446," gives three parts.
				String[] num = irCode.split(",");
				// The array is one slot shorter than the parts because part 0 is the frequency;
				// for the example above, t becomes {8892, 4446}.
				int t[] = new int[num.length - 1];
				for (int i = 0; i < t.length; i++) {
					t[i] = Integer.parseInt(num[i + 1]);
				}
				// The frequency comes from num[0], e.g. 38028, and the durations array follows,
				// e.g. {8892, 4446, 546, 1638, ...}.
				irTransmitter.transmit(Integer.parseInt(num[0]), t);

			} else {
				Log.e("LOG", "not supported options");
                fallbackHandler.show();
			}
		} catch(NullPointerException e){
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(context, getResources().getString(R.string.opps_something_went_wrong), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets context on every call but inflates and initializes only the first time, returning the
	 * view kept in rootView on later calls.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = getActivity();
		if (rootView == null) {

			// attachToRoot is false because the fragment framework attaches the returned view to
			// the container itself.
			rootView = inflater.inflate(R.layout.activity_haier_1, container, false);
			// Must follow inflation, since initViews and applyTheme look up views in rootView.
			initViews();

			irTransmitter = com.cybero.tv.remote.control.all.tv.controller.Utils.IrEmitter.create(context);
			// Each emitter query sits in its own try with an empty catch, so a failing query
			// cannot stop onCreateView from returning rootView.
			try {
				if (irTransmitter.hasIrEmitter()) {
				}
			} catch (Exception e) {
			}
			try {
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


	// Converts a hex IR code into a comma-separated carrier frequency followed by pulse durations
	protected String buildIrPattern(String time) {

		// irCode starts as the input and is cleared only after every word is converted. Any
		// exception therefore returns the input unchanged; for example, an input with fewer than
		// four words fails at a remove and comes back as is.
		String hex = "", irCode = time;

		try {
			// Words must be separated by exactly one space; a doubled space yields an empty word
			// whose hex parse throws.
			List<String> elements = new ArrayList<>(Arrays.asList(time.split(" ")));
			double frequency;
			int freq;

			// The first word is dropped without being checked.
			elements.remove(0);

			// The second word holds the frequency value in hex; "006D" parses to 109.
			freq = Integer.parseInt(elements.remove(0), 16); // frequency
			// The third and fourth words are also dropped, so every word after them is converted,
			// whatever those two words contain.
			elements.remove(0);
			elements.remove(0);

			// For "006D": 109 * 0.241246 = 26.295814.
			frequency = (freq * 0.241246);

			// cycle counts become durations of 26 units per cycle
			for (int i = 0; i < elements.size(); i++) {
				hex = elements.get(i);

				// For example, "0015" is 21, which gives 546; "003F" is 63, giving 1638; "00AB" is
				// 171, giving 4446.
				elements.set(i, Integer.toString(Integer.parseInt(hex, 16) * 26));
			}
			// The first element becomes the integer part of 1,000,000 / frequency: for 26.295814
			// that is 38028.87, truncated to 38028 by the cast. It is inserted after the loop so
			// it is not multiplied by 26.
			elements.add(0, Integer.toString((int) ((1000 * 1000 / frequency))));

			irCode = "";
			Iterator<String> iterator;
			iterator = elements.iterator();

			// Every value is followed by a comma, including the last, giving e.g.
			// "38028,8892,4446,546,". sendIrCode's split ignores that final comma.
			while (iterator.hasNext()) {
				irCode += iterator.next() + ",";
			}
		} catch (Exception e) {

		}
		return irCode;
	}


	/**
	 * Sends first, then vibrates for 100 ms. Because sendIrCode catches its own exceptions, the
	 * vibration happens even when sending failed or fell back to fallbackHandler.
	 */
	public void pressButton(int currentBtnId) {
		int vibrate_time = 100;
		sendIrCode(currentBtnId);
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// VibrationEffect exists from API 26 (O); older devices use the duration-only vibrate
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			v.vibrate(VibrationEffect.createOneShot(vibrate_time, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			v.vibrate(vibrate_time);
		}
	}


	@Override
	public void onClick(View view) {

		// Each IR case forwards its own id, so the id passed to pressButton always equals
		// view.getId(). A view id with no case does nothing.
		switch (view.getId()) {

			case R.id.btn_av:
				pressButton(R.id.btn_av);
				break;

			case R.id.power:
				pressButton(R.id.power);
				break;

			case R.id.mute:
				pressButton(R.id.mute);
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

			case R.id.menu:
				pressButton(R.id.menu);
				break;

			case R.id.r_buttton:
				pressButton(R.id.r_buttton);
				break;

			case R.id.g_buttton:
				pressButton(R.id.g_buttton);
				break;

			case R.id.numpad_buttton:
				// isShown is true only when the view and all its ancestors are visible. If an
				// ancestor is hidden, the else branch runs and makes the arrow pad visible.
				if (buttonsLayoutUpDown.isShown()) {
					// Visibility is changed outside the try, so the panels still swap even if the
					// shared animations from MD_Select_tv_Brands throw.
					buttonsLayoutUpDown.setVisibility(View.GONE);
					try {
						buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeOutAnimation);
						// setAnimation attaches the fade-in to the number panel, while the arrow
						// pad's fade-out is started directly with startAnimation.
						numbersLayout.setAnimation(MD_Select_tv_Brands.fadeInAnimation);
					} catch (Exception e) {
					}
					numbersLayout.setVisibility(View.VISIBLE);
				} else {
					// Reverse swap: the arrow pad returns and the number panel is hidden.
					buttonsLayoutUpDown.setVisibility(View.VISIBLE);
					numbersLayout.setVisibility(View.GONE);
					try {
						buttonsLayoutUpDown.startAnimation(MD_Select_tv_Brands.fadeInAnimation);
						numbersLayout.setAnimation(MD_Select_tv_Brands.fadeOutAnimation);
					} catch (Exception e) {
					}
				}
				break;

			case R.id.y_buttton:
				pressButton(R.id.y_buttton);
				break;

			case R.id.b_buttton:
				pressButton(R.id.b_buttton);
				break;


		}
	}

	/**
	 * Pairs each theme image name with the view that shows it, loads the matching PNG from the
	 * theme folder into each view, and pads most of them. It is called only from initViews and
	 * needs rootView already inflated.
	 */
	private void applyTheme() {
		// Each name here must match a PNG file name in the theme folder. Several entries target
		// background views ending in _bg rather than the clickable buttons themselves.
		ArrayList<com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject> themeModelList = new ArrayList<>();
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_av", (ImageView) rootView.findViewById(R.id.btn_av_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("power", (ImageView) rootView.findViewById(R.id.power_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("mute", (ImageView) rootView.findViewById(R.id.mute_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("ch_updown_background", (ImageView) rootView.findViewById(R.id.ch_updown_background)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("dpad_background", (ImageView) rootView.findViewById(R.id.dpad_background)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_up", (ImageView) rootView.findViewById(R.id.button_up)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_right", (ImageView) rootView.findViewById(R.id.button_right)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_down", (ImageView) rootView.findViewById(R.id.button_down)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_left", (ImageView) rootView.findViewById(R.id.button_left)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("button_ok", (ImageView) rootView.findViewById(R.id.button_ok)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_one", (ImageView) rootView.findViewById(R.id.btn_one)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_two", (ImageView) rootView.findViewById(R.id.btn_two)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_three", (ImageView) rootView.findViewById(R.id.btn_three)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_four", (ImageView) rootView.findViewById(R.id.btn_four)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_five", (ImageView) rootView.findViewById(R.id.btn_five)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_six", (ImageView) rootView.findViewById(R.id.btn_six)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_seven", (ImageView) rootView.findViewById(R.id.btn_seven)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_eight", (ImageView) rootView.findViewById(R.id.btn_eight)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_nine", (ImageView) rootView.findViewById(R.id.btn_nine)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("btn_zero", (ImageView) rootView.findViewById(R.id.btn_zero)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("vol_updown_back", (ImageView) rootView.findViewById(R.id.vol_updown_back)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("index", (ImageView) rootView.findViewById(R.id.index_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("menu", (ImageView) rootView.findViewById(R.id.menu_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("chanel_list", (ImageView) rootView.findViewById(R.id.chanel_list_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("r_buttton", (ImageView) rootView.findViewById(R.id.r_buttton_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("g_buttton", (ImageView) rootView.findViewById(R.id.g_buttton_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("numpad_buttton", (ImageView) rootView.findViewById(R.id.numpad_buttton_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("y_buttton", (ImageView) rootView.findViewById(R.id.y_buttton_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("b_buttton", (ImageView) rootView.findViewById(R.id.b_buttton_bg)));
		themeModelList.add(new com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject("theme_bg_iv", (ImageView) rootView.findViewById(R.id.theme_bg_iv)));

		for (com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject md_themeModelObject : themeModelList) {
			// With a theme folder named, say, "blue", the power entry resolves to filesDir +
			// "/blue/power.png".
			String imageURi = context.getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context) + "/" + md_themeModelObject.getName() + ".png";
			File f = new File(context.getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", context));
			// listFiles returns null when the folder is missing or is not a directory, hence the
			// null check; the names found are only logged.
			File[] files = f.listFiles();
			if (files != null) for (File file : files) {
				Log.d("files", file.getName());
			}
			// Glide loads the image asynchronously and ties the request to this fragment's
			// lifecycle.
			Glide.with(this).load(imageURi).into(md_themeModelObject.getImage());
			// The three background images keep their own padding. The four arrow keys get _20sdp
			// on every side, and every other entry gets _7sdp.
			if (!md_themeModelObject.getName().equals("theme_bg_iv") && !md_themeModelObject.getName().equals("ch_updown_background") && !md_themeModelObject.getName().equals("vol_updown_back")) {
				if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
					md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));

				} else {
					md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
				}
			}

		}


	}
}
