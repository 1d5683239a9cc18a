package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import host.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentsTest {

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
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    Fragment show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The fragment's own table entry for a key, as "frequency,slice,...," */
    static String tableEntry(Fragment fragment, int id) throws Exception {
        for (Field f : fragment.getClass().getDeclaredFields()) {
            if (f.getType() == SparseArray.class) {
                f.setAccessible(true);
                return String.valueOf(((SparseArray<?>) f.get(fragment)).get(id));
            }
        }
        throw new AssertionError("no table in " + fragment);
    }

    static int[] ints(String entry) {
        return Arrays.stream(entry.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    public void keyPressSendsTheFragmentsOwnPattern() throws Exception {
        Fragment fragment = show(new HaierRemoteFragment35());
        fragment.requireView().findViewById(R.id.volup).performClick();

        assertEquals(1, sent.size());
        int[] expected = ints(tableEntry(fragment, R.id.volup));
        assertEquals(expected[0], sent.get(0).frequency);
        assertArrayEquals(Arrays.copyOfRange(expected, 1, expected.length), sent.get(0).pattern);
    }

    @Test
    public void everyFragmentSendsEachKeyOrShowsTheDialog() throws Exception {
        String[] names = new File("src/main/java/app/remote").list();
        assertEquals(147, names.length);
        for (String name : names) {
            Fragment fragment = show((Fragment) Class.forName("app.remote." + name.replace(".java", ""))
                    .getDeclaredConstructor().newInstance());
            ShadowConsumerIrManager.setHasIrEmitter(true);
            for (int id : KEYS) {
                View key = fragment.requireView().findViewById(id);
                if (id == R.id.power_off && key.getVisibility() != View.VISIBLE) continue;
                String what = name + " " + activity.getResources().getResourceEntryName(id);
                sent.clear();
                int toasts = ShadowToast.shownToastCount();
                assertTrue(what, key.performClick());
                int[] expected;
                try {
                    expected = ints(tableEntry(fragment, id));
                } catch (NumberFormatException empty) {
                    expected = new int[0];
                }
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
            ShadowConsumerIrManager.setHasIrEmitter(false);
            Dialog before = ShadowDialog.getLatestDialog();
            fragment.requireView().findViewById(R.id.power).performClick();
            assertNotSame(name, before, ShadowDialog.getLatestDialog());
            assertTrue(name, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void prontoCodeBecomesCarrierAndMicroseconds() {
        // voldown here is "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0040 ... 0015 0E4F"
        show(new HaierRemoteFragment10()).requireView().findViewById(R.id.voldown).performClick();

        int[] pattern = sent.get(0).pattern;
        assertEquals(38028, sent.get(0).frequency); // 1e6 / (0x6D * 0.241246)
        assertEquals((0x22 + 0x02) * 2, pattern.length);
        assertArrayEquals(new int[]{0x154 * 26, 0xAA * 26, 0x15 * 26, 0x15 * 26, 0x15 * 26, 0x40 * 26},
                Arrays.copyOf(pattern, 6));
        assertEquals(0xE4F * 26, pattern[pattern.length - 1]);
    }

    @Test
    public void noEmitterShowsTheDialogSendsNothingAndStillVibrates() {
        ShadowConsumerIrManager.setHasIrEmitter(false);
        show(new RemoteFragment18()).requireView().findViewById(R.id.mute).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, sent.size());
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void numpadSwapsThePanelsAndSendsNothing() {
        View root = show(new IrRemoteFragment2()).requireView();
        View numbers = root.findViewById(R.id.md_numbers_layout);
        View arrows = root.findViewById(R.id.buttons_layout_up_down);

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
        new FileOutputStream(new File(folder, "button_up.png")).close();
        AppPrefs.getInstance().putString2("theme_pref_folder", "blue", activity);

        View root = show(new HaierRemoteFragment19()).requireView();

        View up = root.findViewById(R.id.button_up);
        assertEquals((int) activity.getResources().getDimension(R.dimen._20sdp), up.getPaddingLeft());
        assertEquals((int) activity.getResources().getDimension(R.dimen._7sdp), root.findViewById(R.id.btn_one).getPaddingTop());
        Object request = up.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request).contains("model=" + folder + "/button_up.png"));
    }
}
