/*
 * Supplies the Viore screen with three remote layouts, each added to the given adapter under a
 * fixed title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteFragment2;
import app.remote.RemoteFragment21;
import app.remote.RemoteFragment3;

/** Viore models (the page assignment is not in the first commit, see README). */
public class MD_VIORE_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The fragment numbers 2, 21 and 3 do not follow the page order; only the pairing in each
        // call matters.
        adapter.addFragment(new RemoteFragment2(), "VIORE-GENERIC");
        adapter.addFragment(new RemoteFragment21(), "VIORE-1");
        adapter.addFragment(new RemoteFragment3(), "VIORE-2");
    }
}
