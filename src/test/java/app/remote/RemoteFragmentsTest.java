/*
 * Drives the infrared remote screens under Robolectric, with ShadowConsumerIrManager recording
 * each transmit as a frequency and a pattern. The main test walks every picker tile, opens each
 * distinct model screen once, presses every key of every pager page and compares what was sent
 * with the page's own code table, read by reflection. The other tests check the Pronto conversion
 * on two codes, the numpad toggle, and how theme images from the files directory are requested.
 * setUp clears the IR shadow and the shared app and recent-remote state, so every test starts from
 * nothing.
 */
package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybero.tv.remote.control.all.tv.controller.IrPicker;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import database.RecentRemotesState;
import host.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentsTest {

    /**
     * Keys pressed on every page; power_off is pressed only where the page shows it.
     */
    static final int[] KEYS = {R.id.power, R.id.voldown, R.id.volup, R.id.chanel_up, R.id.chanel_down,
            R.id.mute, R.id.btn_av, R.id.chanel_list, R.id.index, R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine,
            R.id.btn_zero, R.id.button_up, R.id.button_left, R.id.button_right, R.id.button_down,
            R.id.button_ok, R.id.menu, R.id.r_buttton, R.id.g_buttton, R.id.y_buttton, R.id.b_buttton,
            R.id.power_off};

    List<ShadowConsumerIrManager.Transmit> sent = ShadowConsumerIrManager.getTransmits();
    FragmentActivity activity;

    @Before
    public void setUp() {
        ShadowConsumerIrManager.reset();
        AppState.clear();
        RecentRemotesState.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    Fragment show(Fragment fragment) {
        // commitNow attaches the fragment at once, so requireView works as soon as show returns.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The fragment's own table entry for a key, as "frequency,slice,...," */
    static String tableEntry(Fragment fragment, int id) throws Exception {
        // Takes the first declared field whose type is exactly SparseArray. A key missing from it
        // yields the text "null".
        for (Field f : fragment.getClass().getDeclaredFields()) {
            if (f.getType() == SparseArray.class) {
                f.setAccessible(true);
                return String.valueOf(((SparseArray<?>) f.get(fragment)).get(id));
            }
        }
        throw new AssertionError("no table in " + fragment);
    }

    static int[] ints(String entry) {
        // The empty string and "null" both throw NumberFormatException, which the key loop reads
        // as no code; a trailing comma adds no element.
        return Arrays.stream(entry.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    /**
     * Every tile of the picker opens a model screen; their pages are together all the remotes, and
     * each key sends the page's own pattern, or shows the error toast (an empty code or one with a
     * zero slice), or, with no emitter, the dialog (sending nothing, still vibrating).
     */
    @Test
    public void everyRemoteIsAPageOfAPickedBrandAndEachKeySendsOrShowsTheDialog() throws Exception {
        Activity picker = IrPicker.open();
        RecyclerView grid = picker.findViewById(R.id.lvProducts);
        Map<String, Intent> screens = new TreeMap<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolled first so the row's view exists before it is looked up and clicked.
            grid.scrollToPosition(i);
            IrPicker.row(grid, i).findViewById(R.id.llContainer).performClick();
            Intent opened = shadowOf(picker).getNextStartedActivity();
            // Tiles that open the same screen class are kept once, so each model screen is pressed
            // through only once.
            screens.putIfAbsent(opened.getComponent().getClassName(), opened);
        }
        Set<String> pages = new TreeSet<>();
        for (Intent opened : screens.values()) {
            ViewPager pager = IrPicker.screen(opened).findViewById(R.id.view_pager);
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
            for (int p = 0; p < adapter.getCount(); p++) {
                pager.setCurrentItem(p, false);
                pressEveryKey(adapter.getItem(p));
                pages.add(adapter.getItem(p).getClass().getSimpleName());
            }
        }
        Set<String> remotes = new TreeSet<>();
        // Page class names must match, one to one, the file names of this source folder; the path
        // is relative to the directory the tests run in.
        for (String file : new File("src/main/java/app/remote").list()) remotes.add(file.replace(".java", ""));
        assertEquals(147, remotes.size());
        assertEquals(remotes, pages);
        CountDownLatch saved = new CountDownLatch(1); // the tiles' recent-remote saves run in turn off the main thread
        // The serial executor runs tasks one at a time in order, so when this task counts down,
        // every save queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        saved.await();
    }

    private static void pressEveryKey(Fragment page) throws Exception {
        ShadowConsumerIrManager.setHasIrEmitter(true);
        List<ShadowConsumerIrManager.Transmit> sent = ShadowConsumerIrManager.getTransmits();
        for (int id : KEYS) {
            View key = page.requireView().findViewById(id);
            // A hidden power_off is skipped rather than pressed; every other listed key must be
            // present on every page.
            if (id == R.id.power_off && key.getVisibility() != View.VISIBLE) continue;
            String what = page.getClass().getSimpleName() + " " + page.getResources().getResourceEntryName(id);
            // Transmits are cleared and the toast count noted for each key, so the assertions see
            // only this press.
            sent.clear();
            int toasts = ShadowToast.shownToastCount();
            // performClick returns true only when a click listener ran, so every pressed key must
            // be wired.
            assertTrue(what, key.performClick());
            int[] expected;
            try {
                expected = ints(tableEntry(page, id));
            } catch (NumberFormatException empty) {
                expected = new int[0];
            }
            // A code is sendable when it has a frequency plus at least one duration, all positive.
            // "38000,9000,4500," sends once at 38000 with pattern {9000, 4500}, while
            // "38000,0,4500," or a lone "38000," must toast.
            if (expected.length > 1 && Arrays.stream(expected).allMatch(v -> v > 0)) {
                assertEquals(what, 1, sent.size());
                assertEquals(what, expected[0], sent.get(0).frequency);
                assertArrayEquals(what, Arrays.copyOfRange(expected, 1, expected.length), sent.get(0).pattern);
            } else {
                // an empty placeholder or a code with a zero slice: the error toast
                assertEquals(what, 0, sent.size());
                assertEquals(what, toasts + 1, ShadowToast.shownToastCount());
            }
        }
        // Second phase: without an emitter, pressing power must open a new dialog, send nothing
        // and still vibrate for 100 ms.
        ShadowConsumerIrManager.setHasIrEmitter(false);
        // The earlier dialog is kept so assertNotSame proves a new one appeared for this page.
        Dialog before = ShadowDialog.getLatestDialog();
        sent.clear();
        ShadowVibrator.reset();
        page.requireView().findViewById(R.id.power).performClick();
        assertNotSame(page.toString(), before, ShadowDialog.getLatestDialog());
        assertTrue(page.toString(), ShadowDialog.getLatestDialog().isShowing());
        assertEquals(page.toString(), 0, sent.size());
        assertEquals(page.toString(), 100, shadowOf((Vibrator) page.requireContext().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Dismissed so the next page's check starts without this dialog showing.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void prontoCodeBecomesCarrierAndMicroseconds() {
        // voldown here is "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 ... 0015 0E4F"
        show(new HaierRemoteFragment10()).requireView().findViewById(R.id.voldown).performClick();

        int[] pattern = sent.get(0).pattern;
        // 0x6D = 109 units, and 109 × 0.241246 ≈ 26.296 µs per cycle; 1e6 divided by that is about
        // 38028.9, expected cut to 38028.
        assertEquals(38028, sent.get(0).frequency); // 1e6 / (0x6D * 0.241246)
        // The third and fourth words count pairs sent once (0x22 = 34) and repeated (0x02 = 2), so
        // (34 + 2) × 2 = 72 durations.
        assertEquals((0x22 + 0x02) * 2, pattern.length);
        // Each duration here is its cycle count times 26: 0x154 = 340 gives 8840.
        assertArrayEquals(new int[]{0x154 * 26, 0xAA * 26, 0x15 * 26, 0x15 * 26, 0x15 * 26, 0x40 * 26},
                Arrays.copyOf(pattern, 6));
        assertEquals(0xE4F * 26, pattern[pattern.length - 1]);
    }

    @Test
    public void durationsFollowTheCodesOwnCarrier() {
        // power here is "0000 007F 0000 0011 000A 0044 000A 0044 ...": 0x7F * 0.241246 µs a cycle
        show(new HaierRemoteFragment52()).requireView().findViewById(R.id.power).performClick();

        int[] pattern = sent.get(0).pattern;
        // 0x7F = 127 units, and 127 × 0.241246 ≈ 30.638 µs per cycle; 1e6 divided by that is about
        // 32638.95, also cut to 32638.
        assertEquals(32638, sent.get(0).frequency); // 1e6 / (0x7F * 0.241246)
        // A once-count of 0 and a repeat count of 0x11 = 17 pairs give 34 durations.
        assertEquals(0x11 * 2, pattern.length);
        // 10 × 30.638 ≈ 306.4 and 68 × 30.638 ≈ 2083.4, which become 306 and 2083.
        assertArrayEquals(new int[]{306, 2083, 306, 2083}, Arrays.copyOf(pattern, 4)); // 0xA and 0x44 cycles
    }

    @Test
    public void numpadSwapsThePanelsAndSendsNothing() {
        View root = show(new IrRemoteFragment2()).requireView();
        View numbers = root.findViewById(R.id.md_numbers_layout);
        View arrows = root.findViewById(R.id.buttons_layout_up_down);

        // The first press shows the number panel and hides the arrows, the second restores them,
        // and neither press transmits.
        root.findViewById(R.id.numpad_buttton).performClick();
        assertEquals(View.VISIBLE, numbers.getVisibility());
        assertEquals(View.GONE, arrows.getVisibility());

        root.findViewById(R.id.numpad_buttton).performClick();
        assertEquals(View.GONE, numbers.getVisibility());
        assertEquals(View.VISIBLE, arrows.getVisibility());
        assertEquals(0, sent.size());
    }

    @Test
    public void themeFolderImagesGoOnTheKeys() throws Exception {
        File folder = new File(activity.getFilesDir(), "blue");
        folder.mkdirs();
        // An empty file is enough: only the image request is checked, never decoded pixels.
        new FileOutputStream(new File(folder, "button_up.png")).close();
        AppPrefs.getInstance().putString("theme_pref_folder", "blue", activity);

        View root = show(new HaierRemoteFragment19()).requireView();

        View up = root.findViewById(R.id.button_up);
        // Arrow keys get 20sdp padding and digit keys 7sdp.
        assertEquals((int) activity.getResources().getDimension(R.dimen._20sdp), up.getPaddingLeft());
        assertEquals((int) activity.getResources().getDimension(R.dimen._7sdp), root.findViewById(R.id.btn_one).getPaddingTop());
        Object request = up.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Glide keeps its request in the view's tag, and the request's text names the model, here
        // the full path of the theme file.
        assertTrue(String.valueOf(request).contains("model=" + folder + "/button_up.png"));
    }

    @Test
    public void aMissingThemeFolderStillOpensTheRemote() {
        AppPrefs.getInstance().putString("theme_pref_folder", "deleted", activity);

        View root = show(new HaierRemoteFragment()).requireView();

        View up = root.findViewById(R.id.button_up);
        // A missing theme folder causes no failure while the screen opens, and the arrow padding
        // is the same as with a present folder.
        assertEquals((int) activity.getResources().getDimension(R.dimen._20sdp), up.getPaddingLeft());
        Object request = up.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request still points at the file's path inside the missing folder.
        assertTrue(String.valueOf(request).contains("model=" + activity.getFilesDir() + "/deleted/button_up.png"));
    }
}
