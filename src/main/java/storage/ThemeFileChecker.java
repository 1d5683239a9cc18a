/*
 * A theme counts as present when its folder lists any entry; a missing folder lists as null, so
 * the result is false.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Whether a theme's images are on the device: <filesDir>/<folder> holds files. */
public class ThemeFileChecker {
    public static boolean isDownloaded(String folder, Context context) {
        File[] files = new File(context.getFilesDir(), folder).listFiles();
        return files != null && files.length > 0;
    }
}
