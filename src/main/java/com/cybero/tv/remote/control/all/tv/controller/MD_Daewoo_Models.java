/*
 * Gives the Daewoo screen three remote pages, added afresh each time the shared brand screen
 * resumes; DAEWOO-GENERIC comes first and is the one scrolled to.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment29;
import app.remote.HaierRemoteFragment3;
import app.remote.HaierRemoteFragment30;

/** Daewoo models (the page assignment is not in the first commit, see README). */
public class MD_Daewoo_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment29(), "DAEWOO-GENERIC");
        adapter.addFragment(new HaierRemoteFragment3(), "DAEWOO-1");
        adapter.addFragment(new HaierRemoteFragment30(), "DAEWOO-2");
    }
}
