/*
 * Reads one touch gesture from the press to the lift and reports it once through a listener. Only
 * the press and lift points are compared, so the path in between is ignored. A short movement
 * becomes a centre tap, and a longer one becomes the d-pad key of its dominant axis. onTouchEnd
 * always follows either report.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import remote.RemoteKeys;

/** A pad that turns a swipe into the d-pad key of its main direction and a tap into the centre key. */
public class MD_Tv_TrackpadView extends View {
    public interface TrackpadListener {
        void onDirectionSwipe(RemoteKeys.Key direction);

        void onCenterTap();

        void onTouchEnd();
    }

    private TrackpadListener listener;
    /**
     * Holds the press position, which is recorded on ACTION_DOWN and read on ACTION_UP to measure
     * the drag.
     */
    private float downX;
    private float downY;

    public MD_Tv_TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Movement below the system touch slop on both axes counts as a tap. For example, with
            // a slop of 16 and a drag of dx 5, dy -10, the larger value 10 is under 16, so the
            // gesture is a tap.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                listener.onCenterTap();
            } else if (Math.abs(dx) > Math.abs(dy)) {
                listener.onDirectionSwipe(dx > 0 ? RemoteKeys.Key.KEYCODE_DPAD_RIGHT : RemoteKeys.Key.KEYCODE_DPAD_LEFT);
            } else {
                listener.onDirectionSwipe(dy > 0 ? RemoteKeys.Key.KEYCODE_DPAD_DOWN : RemoteKeys.Key.KEYCODE_DPAD_UP);
            }
            listener.onTouchEnd();
        }
        // The view claims every event, including ACTION_DOWN, so that it keeps receiving the
        // gesture up to its ACTION_UP.
        return true;
    }
}
