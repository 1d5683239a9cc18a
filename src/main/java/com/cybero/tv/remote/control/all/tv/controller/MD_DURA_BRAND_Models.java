/*
 * Gives the Durabrand screen three remote pages for the shared brand screen, rebuilt on each
 * resume; DURABRAND-GENERIC is added first and is the page selected once they load.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment38;
import app.remote.HaierRemoteFragment39;
import app.remote.HaierRemoteFragment4;

/** Durabrand models (the page assignment is not in the first commit, see README). */
public class MD_DURA_BRAND_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment38(), "DURABRAND-GENERIC");
        adapter.addFragment(new HaierRemoteFragment39(), "DURABRAND-1");
        adapter.addFragment(new HaierRemoteFragment4(), "DURABRAND-2");
    }
}
