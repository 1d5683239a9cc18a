/*
 * Gives the Haier screen three remote pages for the shared brand screen, rebuilt on every resume;
 * HAIER-GENERIC is added first and becomes the page shown once they load.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment52;
import app.remote.HaierRemoteFragment53;
import app.remote.HaierRemoteFragment55;

/** Haier models (the page assignment is not in the first commit, see README). */
public class MD_Haier_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment52(), "HAIER-GENERIC");
        adapter.addFragment(new HaierRemoteFragment53(), "HAIER-1");
        adapter.addFragment(new HaierRemoteFragment55(), "HAIER-2");
    }
}
