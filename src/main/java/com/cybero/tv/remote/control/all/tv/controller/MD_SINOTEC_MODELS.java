/*
 * Supplies the Sinotec screen with three remote layouts by adding fragments with fixed titles to
 * the given adapter.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment8;
import app.remote.RemoteControlFragment9;
import app.remote.RemoteFragment10;

/** Sinotec models (the page assignment is not in the first commit, see README). */
public class MD_SINOTEC_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new RemoteControlFragment8(), "SINOTEC-GENERIC");
        adapter.addFragment(new RemoteControlFragment9(), "SINOTEC-1");
        // The last page uses a RemoteFragment class, while the first two use RemoteControlFragment
        // classes.
        adapter.addFragment(new RemoteFragment10(), "SINOTEC-2");
    }
}
