/*
 * Thin AppCompatActivity base that adds a support action bar accessor and a factory for
 * interstitial loaders; each getAdHelper call builds a new, empty loader.
 */
package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens: AppCompatActivity plus the members its subclasses call. */
public class BaseActivity extends AppCompatActivity {

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /** The screen's interstitial loader. */
    public BaseRemoteActivity.AdHelper getAdHelper() {
        return new BaseRemoteActivity.AdHelper(this);
    }
}
