package host;

import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.PasswordPrefs;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application and empty preference files, but AppPrefs and
 * PasswordPrefs keep the handle they opened first. Tests call clear() first so they read this
 * test's files.
 */
public final class AppState {
    private AppState() {}

    public static void clear() {
        try {
            set(AppPrefs.class.getDeclaredField("preferences"), AppPrefs.getInstance());
            set(PasswordPrefs.class.getDeclaredField("preferences"), null);
            set(PasswordPrefs.class.getDeclaredField("instance"), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object owner) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(owner, null);
    }
}
