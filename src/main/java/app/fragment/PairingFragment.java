/*
 * Collects a pairing PIN and reports it, or a cancellation, to the host through OnPairingListener.
 * The OK button submits the field text straight away, or first shows an interstitial via AdManager
 * when the TvRemotePrefs flag is true, in which case onAdClosed or onAdFailed does the submitting.
 * pinSubmitted decides whether leaving the screen counts as a cancellation: onResume clears it
 * along with the field, and onPause and loss of field focus report a cancellation while it is
 * false. onPause and onResume skip their work while adShowing is true.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import androidx.appcompat.app.AppCompatActivity;
import ads.AdListener;
import ads.AdManager;

/**
 * PIN entry screen. The host must be an AppCompatActivity and implement OnPairingListener.
 */
public class PairingFragment extends Fragment {

    private View rootView;
    public EditText pinField;
    private Button cancelButton;
    public Button okButton;
    public OnPairingListener pairingListener;
    /**
     * Set on each submission and reset on each resume outside an interstitial.
     */
    public boolean pinSubmitted;
    /**
     * True from the interstitial request until its close or failure callback.
     */
    private boolean adShowing;
    TvRemotePrefs remoteConfig;
    AppCompatActivity adHost;

    /**
     * Puts the cursor at the end of the text and asks for the soft keyboard; needs an attached
     * activity.
     */
    private void focusPinField() {
        pinField.requestFocus();
        pinField.setSelection(pinField.getText().length());

        // Show keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pinField, 0);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        adHost = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.cybero.tv.remote.control.all.tv.controller.R.layout.fragment_pairing, container, false);
        remoteConfig = new TvRemotePrefs(adHost);
        AdManager.pairingActive = true;
        pinField = rootView.findViewById(R.id.pairing_pin);

        pinField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A trailing space causes the field to be reset to its trimmed text, so "1234 "
                // becomes "1234". The setText call fires this watcher again, but the trimmed text
                // no longer ends in a space, so it stops there. trim also removes leading spaces.
                if (charSequence.toString().endsWith(" ")){
                    pinField.setText(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        pinField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                // Focus loss counts as leaving the screen and cancels unless a PIN was already
                // submitted.
                if (!hasFocus) {
                    cancelIfNotSubmitted();
                }
            }
        });

        cancelButton = rootView.findViewById(R.id.pairing_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideKeyboard();
                pairingListener.onPairingCancelled();
            }
        });

        okButton = rootView.findViewById(R.id.pairing_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // Reads the key with default false, so a missing key submits directly without an
                // interstitial.
                boolean wifiRemotePairButtonInterstitial = remoteConfig.getBoolean("remoteConfig_wifiRemetePairButtonInterstitial", false);
                if (wifiRemotePairButtonInterstitial) {
                    adShowing = true;
                    // Submission moves into the ad callbacks and runs after the interstitial
                    // closes or fails to show.
                    AdManager.getInstance().showInterstitial(adHost, new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClosed() {
                            adShowing = false;
                            pinSubmitted = true;
                            hideKeyboard();
                            // OK is disabled after a submission so the same PIN is not sent twice.
                            okButton.setEnabled(false);
                            pinField.setEnabled(true);
                            pairingListener.onPinSubmitted(pinField.getText().toString());
                        }

                        @Override
                        public void onAdFailed() {
                            adShowing = false;
                            pinSubmitted = true;
                            hideKeyboard();

                            okButton.setEnabled(false);
                            pinField.setEnabled(true);
                            pairingListener.onPinSubmitted(pinField.getText().toString());
                        }
                    });
                }else {
                    pinSubmitted = true;
                    hideKeyboard();

                    okButton.setEnabled(false);
                    pinField.setEnabled(true);
                    pairingListener.onPinSubmitted(pinField.getText().toString());
                }
            }
        });

        return rootView;
    }

    @Override public void onPause() {
        super.onPause();
        // Leaving the screen without submitting reports a cancellation, unless an interstitial covers it.
        if (!adShowing) {
            cancelIfNotSubmitted();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume outside an interstitial starts a fresh attempt with an empty field.
        if (adShowing) {
            return;
        }
        pinSubmitted = false;
        pinField.setText("");
        focusPinField();
    }

    /**
     * Reports a cancellation only when no PIN was submitted, and hides the keyboard in both cases.
     */
    public void cancelIfNotSubmitted() {
        if (!pinSubmitted) {
            pairingListener.onPairingCancelled();
        }
        hideKeyboard();
    }

    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinField.getWindowToken(), 0);
    }

    public interface OnPairingListener {
        public void onPairingCancelled();

        public void onPinSubmitted(String pin);
    }

    /**
     * For activity hosts, super.onAttach(context) in the Context overload leads here, where the
     * host is checked for OnPairingListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof OnPairingListener) {
            pairingListener = (OnPairingListener)activity;
        } else {
            throw new ClassCastException(activity.toString()
                                         + " must implement OnPairingListener");
        }
    }
}
