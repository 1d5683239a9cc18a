/*
 * Fills the SEG screen's tab adapter with three remote-control fragments, one per page, under
 * fixed titles.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment4;
import app.remote.RemoteControlFragment5;
import app.remote.RemoteControlFragment6;

/** SEG models (the page assignment is not in the first commit, see README). */
public class MD_SEG_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The generic page comes first, then SEG-1 and SEG-2. Each call creates a new fragment
        // instance.
        adapter.addFragment(new RemoteControlFragment4(), "SEG-GENERIC");
        adapter.addFragment(new RemoteControlFragment5(), "SEG-1");
        adapter.addFragment(new RemoteControlFragment6(), "SEG-2");
    }
}
