/*
 * Turns touches into gamepad key events for one listener. Touches on this view press A or B,
 * chosen by the half touched. A joystick view handed to setJoystickView maps its touch point to a
 * d-pad direction. Each source tracks its held key, so the later up names the same code. With no
 * listener, events are dropped.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** Two game buttons, A on the left half and B on the right; the joystick view gives directions. */
public class GamepadView extends View {
    public interface GamepadListener {
        void onGamepadKey(int action, int keyCode);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GamepadListener listener;
    private int buttonDown = KeyEvent.KEYCODE_UNKNOWN;
    private int directionDown = KeyEvent.KEYCODE_UNKNOWN;

    public GamepadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF455A64);
    }

    public void setListener(GamepadListener listener) {
        this.listener = listener;
    }

    private void key(int action, int keyCode) {
        if (listener != null) {
            listener.onGamepadKey(action, keyCode);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setJoystickView(View joystick) {
        joystick.setOnTouchListener((v, event) -> {
            float dx = event.getX() - v.getWidth() / 2f;
            float dy = event.getY() - v.getHeight() / 2f;
            // The larger offset from the joystick's centre picks the axis: dx 30, dy -10 gives
            // DPAD_RIGHT, and equal offsets go to the vertical axis.
            int key = Math.abs(dx) > Math.abs(dy)
                    ? (dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT)
                    : (dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                key = KeyEvent.KEYCODE_UNKNOWN;
            }
            // Only a change sends events, the old direction's up before the new one's down, so
            // moving within one direction repeats nothing.
            if (key != directionDown) {
                if (directionDown != KeyEvent.KEYCODE_UNKNOWN) {
                    key(KeyEvent.ACTION_UP, directionDown);
                }
                if (key != KeyEvent.KEYCODE_UNKNOWN) {
                    key(KeyEvent.ACTION_DOWN, key);
                }
                directionDown = key;
            }
            return true;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 80% of the smaller of a quarter width and a half height: a 400 by 200 view
        // gives min(100, 100) * 0.8 = 80, with the circles centred at x 100 and 300.
        float r = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.8f;
        canvas.drawCircle(getWidth() / 4f, getHeight() / 2f, r, paint);
        canvas.drawCircle(getWidth() * 3 / 4f, getHeight() / 2f, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The half touched on down fixes the button for the whole gesture; sliding across
                // the middle keeps it.
                buttonDown = event.getX() < getWidth() / 2f ? KeyEvent.KEYCODE_BUTTON_A : KeyEvent.KEYCODE_BUTTON_B;
                key(KeyEvent.ACTION_DOWN, buttonDown);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The check skips the up when no button is held.
                if (buttonDown != KeyEvent.KEYCODE_UNKNOWN) {
                    key(KeyEvent.ACTION_UP, buttonDown);
                }
                buttonDown = KeyEvent.KEYCODE_UNKNOWN;
                return true;
            default:
                return true;
        }
    }
}
