/*
 * Handles the end of the OK button's scale animation in MD_Tv_PairingActivity. When a boolean
 * preference flag is set, it shows an interstitial first and leaves the PIN check to
 * PinConfirmListener. Otherwise it checks the PIN length itself and submits the PIN on a
 * background thread.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import ads.AdManager;

class PinAnimationListener implements Animation.AnimationListener {
    /**
     * Package-visible because PinConfirmListener reads both fields.
     */
    final MD_Tv_PairingActivity activity;
    final EditText pinInput;

    PinAnimationListener(MD_Tv_PairingActivity activity, EditText pinInput) {
        this.activity = activity;
        this.pinInput = pinInput;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.remoteConfig.getBoolean("remoteConfig_wifiRemetePairButtonInterstitial", false)) {
            AdManager.getInstance().showInterstitial(this.activity, new PinConfirmListener(this));
        } else {
            // Only the length is checked. For example, 5 characters show a toast, while exactly 6
            // are sent as typed.
            if (pinInput.getText().length()!=6) {
                Toast.makeText(activity,"enter correct pin",Toast.LENGTH_SHORT).show();
            }
            else
            {
                new Thread(() -> sendPin(pinInput)).start();
            }

        }

    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Runs on the thread started above and passes the raw text to PairingController.submitPin.
     */
    private void sendPin(EditText pin) {activity.pairingController.submitPin(pin.getText().toString());}

}
