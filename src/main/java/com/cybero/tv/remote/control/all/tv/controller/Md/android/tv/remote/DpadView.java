/*
 * Draws a filled circle with a smaller inner circle and turns touches on it into d-pad key codes.
 * A press reports the key under the finger. The same key is released on lift or cancel, however
 * far the finger has moved. The pressed key is also drawing state: while it is set, the inner
 * circle takes the ring colour, so it no longer stands out.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** A round d-pad: the touched quarter is a direction, the middle is the centre key. */
public class DpadView extends View {
    public interface DpadListener {
        void onDpadKeyPressed(int keyCode);

        void onDpadKeyReleased(int keyCode);
    }

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centre = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DpadListener listener;
    /**
     * KEYCODE_UNKNOWN means no key is held. onDraw and the release branch both rely on this value.
     */
    private int pressedKey = KeyEvent.KEYCODE_UNKNOWN;

    public DpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setColor(0xFF37474F);
        centre.setColor(0xFF607D8B);
    }

    public void setListener(DpadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the shorter side, so a 300 by 200 view draws a circle of radius
        // 100 centred at 150, 100.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ring);
        // While a key is held, the inner circle uses the ring colour and blends into it. When
        // nothing is held, it keeps its own lighter colour.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 3f, pressedKey == KeyEvent.KEYCODE_UNKNOWN ? centre : ring);
    }

    /** The key under a point: centre within a third of the radius, else the nearest direction. */
    int keyAt(float x, float y) {
        // For example, a 300 by 300 view has radius 150 and a centre zone of radius 50. The point
        // 160, 200 gives dx 10 and dy 50 with a distance of about 51, which is outside the centre
        // zone. Since dy is larger, the key is KEYCODE_DPAD_DOWN. A tie between dx and dy goes to
        // the vertical keys.
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (Math.hypot(dx, dy) < r / 3f) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        }
        return dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The key is fixed at the press, and moving the finger never changes it, so the
                // release always reports the key that was pressed.
                pressedKey = keyAt(event.getX(), event.getY());
                if (listener != null) {
                    listener.onDpadKeyPressed(pressedKey);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The guard skips a release when no press was recorded, for example an UP without
                // an earlier DOWN.
                if (pressedKey != KeyEvent.KEYCODE_UNKNOWN && listener != null) {
                    listener.onDpadKeyReleased(pressedKey);
                }
                pressedKey = KeyEvent.KEYCODE_UNKNOWN;
                invalidate();
                return true;
            default:
                // Moves and other actions are claimed but ignored, so the view keeps the gesture
                // until it ends.
                return true;
        }
    }
}
