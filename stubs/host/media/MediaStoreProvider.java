// Stands for the device's media store (MediaStore's "media" provider): the rows a test adds for files
// it makes, answered to queries on the images, video and audio collections with "DATA like ?" filters.
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {
    private final List<Object[]> rows = new ArrayList<>();

    /** Registers a new, empty media store for this test. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds the file to the collection (e.g. MediaStore.Images.Media.EXTERNAL_CONTENT_URI); album is its audio album. */
    public MediaStoreProvider add(Uri collection, File file, String album) {
        File folder = file.getParentFile();
        rows.add(new Object[]{collection, file.getPath(), file.getName(), folder.getName(), String.valueOf(folder.getPath().hashCode()),
                String.valueOf(file.length()), album});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.SIZE, MediaStore.Audio.AudioColumns.ALBUM};
        // Only the first selection argument is used, as a case-insensitive LIKE pattern on the
        // file path; the selection text itself and sortOrder are ignored, unlike the real media
        // store.
        Pattern like = selection == null ? null
                : Pattern.compile(Pattern.quote(selectionArgs[0]).replace("%", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            if (!row[0].equals(uri) || (like != null && !like.matcher((String) row[1]).matches())) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                for (int c = 0; c < columns.length; c++) {
                    if (columns[c].equals(projection[i])) {
                        values[i] = row[c + 1];
                    }
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here, whereas the real media store accepts inserts, updates and deletes.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
