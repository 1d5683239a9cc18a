/*
 * Maps the remote's named keys to Android KeyEvent codes and its press kinds to wire numbers.
 * RemoteConnection.sendKey puts key.code in field 1 and type.code in field 2 of a field-10
 * message.
 */
package remote;

import android.view.KeyEvent;

/** The keys and press types of the remote protocol; a key's number is its Android key code. */
public final class RemoteKeys {
    private RemoteKeys() {
    }

    /**
     * Each constant carries the KeyEvent value of the same name, and only that number goes on the
     * wire, never the enum name; a new key needs one more constant with its KeyEvent code.
     */
    public enum Key {
        KEYCODE_HOME(KeyEvent.KEYCODE_HOME), KEYCODE_BACK(KeyEvent.KEYCODE_BACK),
        KEYCODE_0(KeyEvent.KEYCODE_0), KEYCODE_1(KeyEvent.KEYCODE_1), KEYCODE_2(KeyEvent.KEYCODE_2),
        KEYCODE_3(KeyEvent.KEYCODE_3), KEYCODE_4(KeyEvent.KEYCODE_4), KEYCODE_5(KeyEvent.KEYCODE_5),
        KEYCODE_6(KeyEvent.KEYCODE_6), KEYCODE_7(KeyEvent.KEYCODE_7), KEYCODE_8(KeyEvent.KEYCODE_8),
        KEYCODE_9(KeyEvent.KEYCODE_9),
        KEYCODE_DPAD_UP(KeyEvent.KEYCODE_DPAD_UP), KEYCODE_DPAD_DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
        KEYCODE_DPAD_LEFT(KeyEvent.KEYCODE_DPAD_LEFT), KEYCODE_DPAD_RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
        KEYCODE_DPAD_CENTER(KeyEvent.KEYCODE_DPAD_CENTER),
        KEYCODE_VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP), KEYCODE_VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN),
        KEYCODE_POWER(KeyEvent.KEYCODE_POWER), KEYCODE_ENTER(KeyEvent.KEYCODE_ENTER),
        KEYCODE_MEDIA_PLAY_PAUSE(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), KEYCODE_MUTE(KeyEvent.KEYCODE_MUTE),
        KEYCODE_CHANNEL_UP(KeyEvent.KEYCODE_CHANNEL_UP), KEYCODE_CHANNEL_DOWN(KeyEvent.KEYCODE_CHANNEL_DOWN),
        KEYCODE_TV(KeyEvent.KEYCODE_TV);

        public final int code;

        Key(int code) {
            this.code = code;
        }
    }

    /**
     * Only one press kind exists, sent as 3.
     */
    public enum PressType {
        SHORT(3);

        public final int code;

        PressType(int code) {
            this.code = code;
        }
    }
}
