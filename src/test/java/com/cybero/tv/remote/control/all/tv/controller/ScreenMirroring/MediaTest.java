/*
 * Drives the media part of the app through its screens in order: the hub's tile opens the folder
 * list, a folder opens the file grid, and a file opens the viewer or player. Each next screen is
 * started from the Intent the screen before it sent. The media are real files written under the
 * app's files directory plus rows added to the installed MediaStoreProvider, so the folder names
 * the screens show are the parent directory names of those files. Tests share only that provider
 * and the helpers below, and each test begins from AppState.clear().
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_AudioDisplay_Activity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_ImageDisplay_Activity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities.Md_VideoDisplay;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import host.AppState;
import media.MediaStoreProvider;

/** Screen mirroring and media, from the hub home opens; the media are files and media store rows made here. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test fills this through chained add calls; the third argument is null for image and
     * video rows and a name for audio rows.
     */
    private MediaStoreProvider store;

    @Before
    public void setUp() {
        AppState.clear();
        store = MediaStoreProvider.install();
    }

    /**
     * Creates filesDir/storage/<path> along with any missing parent directories and writes three
     * bytes, so the file exists with nonzero length; for "DCIM/Camera/a.png" the screens list the
     * file under the folder "Camera".
     */
    private File file(String path) throws IOException {
        File file = new File(app.getFilesDir(), "storage/" + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * setup() runs create, start and resume; the looper is then drained so that work the activity
     * posted, such as loading its list, has run before the caller reads any views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes the oldest intent still queued on the shadow, so each call
     * sees the next one; the assertion fails the test if that intent targets a screen other than
     * expected.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The lookup is by adapter position and gives null for a row that is not laid out; the tests
     * only ask for rows near the top of short lists.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    /** The hub's tile for the type, its folder list, the first folder's files: the first file's intent. */
    private Intent openFirstFile(int tile, String permission, int folderList, Class<? extends Activity> display, String folder) {
        MD_ScreencastActivity hub = start(MD_ScreencastActivity.class, new Intent(app, MD_ScreencastActivity.class));
        hub.findViewById(tile).performClick();
        // The permission is granted after the hub's click but before MediaFilesActivity is built,
        // so that screen finds it already held and lists folders without asking; the grouping test
        // covers the asking path.
        shadowOf(app).grantPermissions(permission);
        MediaFilesActivity folders = start(MediaFilesActivity.class, next(hub, MediaFilesActivity.class));
        // Row 0 is the folder whose file was seen first, so with a.png added before c.png the
        // first row is Camera.
        row(folders, folderList, 0).itemView.performClick();
        Intent files = next(folders, display);
        assertEquals(folder, files.getStringExtra("folderName"));
        Activity grid = start(display, files);
        row(grid, R.id.recycler, 0).itemView.performClick();
        // The intent is returned without checking its target; each test asserts the target itself.
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void imagesTileFolderAndImageShowTheImage() throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File a = file("DCIM/Camera/a.png");
        File b = file("DCIM/Camera/b.png");
        // Camera gets a.png and b.png with a Shots file added between them, so one folder holds
        // two files and the other holds one.
        store.add(images, a, null).add(images, file("Pictures/Shots/c.png"), null).add(images, b, null);

        Intent image = openFirstFile(R.id.layoutImages, Manifest.permission.READ_MEDIA_IMAGES, R.id.imagefolderRecycler,
                Md_ImageDisplay_Activity.class, "Camera");
        assertEquals(Md_ImageMediaViewActivity.class.getName(), image.getComponent().getClassName());
        // The expected path is b, the later of the two Camera files added, so the grid's first row
        // must be b.png rather than a.png.
        assertEquals(b.getPath(), image.getStringExtra("imgPath"));
        Md_ImageMediaViewActivity viewer = start(Md_ImageMediaViewActivity.class, image);
        // The viewer shows the name part of the path it received as "imgPath".
        assertEquals("b.png", ((TextView) viewer.findViewById(R.id.mediaName)).getText().toString());
    }

    @Test
    public void videosTileFolderAndVideoPlayTheVideo() throws IOException {
        File clip = file("Movies/Trips/clip.mp4");
        // With a single row, Trips is folder row 0 and clip.mp4 is the grid's first file.
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip, null);

        Intent video = openFirstFile(R.id.layoutVideos, Manifest.permission.READ_MEDIA_VIDEO, R.id.videofolderRecycler,
                Md_VideoDisplay.class, "Trips");
        assertEquals(Md_VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        Md_VideoPlayerActivity player = start(Md_VideoPlayerActivity.class, video);
        VideoView view = player.findViewById(R.id.videoView);
        // The shadow records the path handed to the VideoView, so this checks the player got the
        // file's own path; isPlaying shows playback began without a tap.
        assertEquals(clip.getPath(), shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
    }

    @Test
    public void audiosTileFolderAndSongPlayTheSongUntilPaused() throws IOException {
        File song = file("Music/Live/song.mp3");
        // The row carries "Live" both as its directory and as its third value, so the same folder
        // name stands whichever of the two the list is built from.
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "Live");
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; here the clip lasts 60000 ms and has no preparation delay, so preparing completes at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));

        Intent audio = openFirstFile(R.id.layoutAudios, Manifest.permission.READ_MEDIA_AUDIO, R.id.audiofolderRecycler,
                Md_AudioDisplay_Activity.class, "Live");
        Md_AudioPlayer_activity player = start(Md_AudioPlayer_activity.class, audio);
        // player is a field read directly from the activity; playback must already be running when
        // the screen opens, and one click on play_pause must stop it.
        assertTrue(player.player.isPlaying());
        player.findViewById(R.id.play_pause).performClick();
        assertEquals(false, player.player.isPlaying());
    }

    @Test
    public void foldersGroupTheFilesOfOneFolderInTheOrderFirstSeen() throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Files alternate between the two directories, so grouping only neighbouring rows would
        // give four rows; the expected result is two names in first-seen order.
        store.add(images, file("DCIM/Camera/a.png"), null).add(images, file("Pictures/Shots/c.png"), null)
                .add(images, file("DCIM/Camera/b.png"), null).add(images, file("Pictures/Shots/d.png"), null);
        // No permission has been granted yet, so the screen must ask for it on this first visit.
        MediaFilesActivity folders = start(MediaFilesActivity.class, new Intent(app, MediaFilesActivity.class).putExtra("fileType", "Images"));
        // a first visit asks for the permission; the folders show once it is answered
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(folders).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The grant is made on the shadow first and then reported through the callback with result
        // 0, PackageManager.PERMISSION_GRANTED, as the platform would do after the user allows it.
        folders.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = folders.findViewById(R.id.imagefolderRecycler);
        List<String> names = new ArrayList<>();
        // Reads the folderName text of every adapter row; this works only while all rows are laid
        // out, which holds for two.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(folders, R.id.imagefolderRecycler, i).itemView.findViewById(R.id.folderName)).getText().toString());
        }
        assertEquals(List.of("Camera", "Shots"), names);
    }

    @Test
    public void beforeApi28AudioFoldersComeFromAlbumsEvenWhenNoFolderHasTheAlbumName() throws IOException {
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // "Greatest Hits" names no directory, while "Other" matches its own; both rows must still
        // become folders, giving a count of 2.
        store.add(audio, file("Music/Live/one.mp3"), "Greatest Hits").add(audio, file("Music/Other/two.mp3"), "Other");
        // Below API 33 the READ_MEDIA_* permissions do not exist, so the older storage permission
        // is granted instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static shared by every later test, so it is changed by reflection and
        // restored in finally even when the assertion fails; O_MR1 is API 27.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            MediaFilesActivity folders = start(MediaFilesActivity.class, new Intent(app, MediaFilesActivity.class).putExtra("fileType", "Audios"));
            assertEquals(2, ((RecyclerView) folders.findViewById(R.id.audiofolderRecycler)).getAdapter().getItemCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void startMirroringOpensCastSettingsOnWifiOrSaysNotSupported() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network gets a Wi-Fi transport, the case in which the button must open cast
        // settings.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MD_ScreencastActivity hub = start(MD_ScreencastActivity.class, new Intent(app, MD_ScreencastActivity.class));
        hub.findViewById(R.id.startScreenMirroring).performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no known activity handles, which is true of the cast-settings one here; the hub
        // must answer with the "Not supporting" toast instead.
        shadowOf(app).checkActivities(true);
        hub.findViewById(R.id.startScreenMirroring).performClick();
        assertEquals("Not supporting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introFromHomeEndsOnTheHubAndIsNotShownAgain() {
        // "fromMain" is passed as the String "true", not as a boolean.
        MD_OnBoardingActivity intro = start(MD_OnBoardingActivity.class,
                new Intent(app, MD_OnBoardingActivity.class).putExtra("fromMain", "true"));
        intro.findViewById(R.id.next_text_id).performClick();
        intro.findViewById(R.id.next_text_id).performClick();
        // Two taps on next move past two pages; the idle runs the page change's posted work before
        // get_started is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.get_started).performClick();
        next(intro, MD_ScreencastActivity.class);
        // Finishing the intro stores true under "screenMirroring" and finishes the activity, so
        // back does not return to it.
        assertTrue(new TvRemotePrefs(app).getBoolean("screenMirroring", false));
        assertTrue(intro.isFinishing());
    }
}
