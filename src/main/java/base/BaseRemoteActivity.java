package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the network-remote screens: hooks run once the subclass has built its views. */
public abstract class BaseRemoteActivity extends AppCompatActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onSetup();
        loadNativeAd();
    }

    protected void onSetup() {
    }

    protected void loadNativeAd() {
    }

    protected void hideVisibleLayout() {
    }
}
