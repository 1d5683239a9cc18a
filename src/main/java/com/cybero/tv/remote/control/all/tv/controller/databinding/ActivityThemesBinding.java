/*
 * Inflates the themes screen layout once and resolves each of its views by id into a final field,
 * so an activity calls inflate, passes getRoot to setContentView and then uses the fields
 * directly.
 */
package com.cybero.tv.remote.control.all.tv.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** View binding of activity_themes.xml, as the build's view binding would write it. */
public final class ActivityThemesBinding {
    private final View rootView;
    public final TextView title;
    public final View backButton;
    public final View resetButton;
    public final TextView btnApply;
    public final ViewPager2 viewPager;
    public final RecyclerView themesList;

    /**
     * Lookups run once here; an id absent from the layout leaves its field null.
     */
    private ActivityThemesBinding(View rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        backButton = rootView.findViewById(R.id.back_button);
        resetButton = rootView.findViewById(R.id.resetButton);
        btnApply = rootView.findViewById(R.id.btnApply);
        viewPager = rootView.findViewById(R.id.viewPager);
        themesList = rootView.findViewById(R.id.themesList);
    }

    public static ActivityThemesBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves the root unattached, so the
        // caller must add it, for example through setContentView.
        return new ActivityThemesBinding(inflater.inflate(R.layout.activity_themes, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
