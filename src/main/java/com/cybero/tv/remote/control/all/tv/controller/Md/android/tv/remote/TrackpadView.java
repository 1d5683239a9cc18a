/*
 * Turns touch gestures into remote keys for one listener. A move that goes a fixed distance from
 * its start emits one direction key and restarts the measure from there. A touch that ends without
 * ever doing so counts as a tap, sent as a press then a release of the centre. Any other action,
 * such as cancel, clears the moved flag without a tap.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** A touch area: each swipe of a set length is a direction key, a tap is the centre key. */
public class TrackpadView extends View {
    public interface TrackpadListener {
        void onCenterPressed();

        void onCenterReleased();

        void onDirectionKey(int keyCode);
    }

    private TrackpadListener listener;
    private float startX;
    private float startY;
    private boolean moved;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    public void reset() {
        moved = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The distance is 48 density-independent pixels, so 96 px on a density-2 screen.
        float step = 48 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                // The longer axis picks the key: dx -120, dy 30 on that screen gives DPAD_LEFT,
                // and a steady 300 px drag gives at most three keys.
                if (Math.max(Math.abs(dx), Math.abs(dy)) >= step) {
                    moved = true;
                    // Resetting the origin is what lets one long swipe repeat the key.
                    startX = event.getX();
                    startY = event.getY();
                    if (listener != null) {
                        listener.onDirectionKey(Math.abs(dx) > Math.abs(dy)
                                ? (dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT)
                                : (dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && listener != null) {
                    listener.onCenterPressed();
                    listener.onCenterReleased();
                }
                reset();
                return true;
            default:
                reset();
                return true;
        }
    }
}
