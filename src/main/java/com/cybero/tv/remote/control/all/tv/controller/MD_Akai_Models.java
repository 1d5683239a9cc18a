/*
 * Gives the Akai screen three remote pages for the shared brand screen, rebuilt on each resume;
 * AKAI-GENERIC, the first added, is the tab selected once the pages load.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment;
import app.remote.HaierRemoteFragment10;
import app.remote.HaierRemoteFragment11;

/** Akai models (the page assignment is not in the first commit, see README). */
public class MD_Akai_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment(), "AKAI-GENERIC");
        adapter.addFragment(new HaierRemoteFragment10(), "AKAI-1");
        adapter.addFragment(new HaierRemoteFragment11(), "AKAI-2");
    }
}
