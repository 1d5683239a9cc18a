package smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.MD_Select_smart_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What a user does on the screens these tests go through. */
final class Ui {
    /** Lays a list out as on screen and gives one of its rows. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** On Wi-Fi, opens the smart-TV picker, searches until one brand is left, taps it; returns what it starts. */
    static Intent tapSmartBrand(String search) throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        Activity picker = Robolectric.buildActivity(MD_Select_smart_tv_Brands.class).setup().get();
        ((EditText) picker.findViewById(R.id.etSearch)).setText(search);
        RecyclerView grid = picker.findViewById(R.id.rokuProducts);
        Waits.until(() -> grid.getAdapter().getItemCount() == 1);
        // A brand tile takes one column, also when a search has narrowed the grid.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        row(grid, 0).findViewById(R.id.llContainer).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }
}
