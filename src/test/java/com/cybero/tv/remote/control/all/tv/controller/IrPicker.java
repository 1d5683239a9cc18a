/*
 * Holds static steps for driving the IR brand picker under Robolectric. open builds and sets up
 * MD_Select_tv_Brands, pick types a search and taps a tile, and screen starts whatever Intent that
 * tap queued. The grid is only read after until has polled while idling the main looper, and row
 * forces a layout so that view holders exist before a tile is read or clicked.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user does on the IR brand picker (home's "IR remotes" tile opens it). */
public final class IrPicker {
    private IrPicker() {}

    public static Activity open() {
        return Robolectric.buildActivity(MD_Select_tv_Brands.class,
                new Intent(RuntimeEnvironment.getApplication(), MD_Select_tv_Brands.class)).setup().get();
    }

    /**
     * Polls at most 1500 rounds, each idling the main looper and then sleeping 10 ms, so the wait
     * is bounded at about 15 s. The final assert fails the test if the condition never became
     * true.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts a model screen with the picker's Intent and waits until its pages are built. */
    public static Activity screen(Intent intent) throws Exception {
        // Starts the class named in the Intent's component, so the same helper serves
        // MD_SONIQ_MODELS, MD_MainAct or any other target. It then advances the main looper by 500
        // ms so that posted page setup can run.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /** Lays the list out as on screen and gives one of its rows. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout makes the RecyclerView bind its visible rows.
        // Without it, findViewHolderForAdapterPosition gives null for rows never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvName)).getText().toString();
    }

    /** Types the search, waits for the grid to hold that many tiles and taps the named one; returns what it starts. */
    public static Intent pick(Activity picker, String search, int tiles, String brand) throws InterruptedException {
        ((EditText) picker.findViewById(R.id.etSearch)).setText(search);
        RecyclerView grid = picker.findViewById(R.id.lvProducts);
        until(() -> grid.getAdapter().getItemCount() == tiles);
        // Every tile among the first tiles positions whose name matches is clicked on its
        // llContainer. If none matches, nothing starts and the returned Intent is null.
        for (int i = 0; i < tiles; i++) {
            if (name(grid, i).equals(brand)) row(grid, i).findViewById(R.id.llContainer).performClick();
        }
        ShadowLooper.idleMainLooper(); // an interstitial asked for answers on the main thread
        return shadowOf(picker).getNextStartedActivity();
    }
}
