/*
 * Finishes the PIN step after the interstitial shown by PinAnimationListener. Whether the ad
 * closes or fails, the PIN must be exactly six characters long. It is then sent to the activity's
 * PairingController on a background thread; otherwise a toast asks for a correct one.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import android.widget.EditText;
import android.widget.Toast;

import ads.AdListener;

class PinConfirmListener implements AdListener {
    /**
     * Gives access to the PIN field and activity held by the animation listener.
     */
    final PinAnimationListener animationListener;

    PinConfirmListener(PinAnimationListener pinAnimationListener) {
        this.animationListener = pinAnimationListener;
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClosed() {
        if (animationListener.pinInput.getText().length() != 6) {
            Toast.makeText(animationListener.activity, "enter correct pin", Toast.LENGTH_SHORT).show();
        } else {
            EditText input = this.animationListener.pinInput;
            new Thread(() -> submitPin(input)).start();
        }


    }

    private void submitPin(EditText pinInput) {
        this.animationListener.activity.pairingController.submitPin(pinInput.getText().toString());
    }

    private void submitPinRetry(EditText pinInput) {
        this.animationListener.activity.pairingController.submitPin(pinInput.getText().toString());
    }

    @Override
    public void onAdFailed() {
        // A failed ad follows the same length check, so the user is not blocked by ad errors.
        if (animationListener.pinInput.getText().length() != 6) {
            Toast.makeText(animationListener.activity, "enter correct pin", Toast.LENGTH_SHORT).show();
        } else {
            EditText input = this.animationListener.pinInput;
            new Thread(() -> submitPinRetry(input)).start();
        }

    }
}
