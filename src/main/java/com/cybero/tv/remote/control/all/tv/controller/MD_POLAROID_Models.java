/*
 * Gives the Polaroid screen three remote pages by adding new remote-control fragments to the
 * adapter it receives.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment23;
import app.remote.RemoteControlFragment25;
import app.remote.RemoteControlFragment27;

/** Polaroid models (the page assignment is not in the first commit, see README). */
public class MD_POLAROID_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The fragment numbers skip values and do not match the titles; each title is bound only
        // to its own call.
        adapter.addFragment(new RemoteControlFragment23(), "POLAROID-GENERIC");
        adapter.addFragment(new RemoteControlFragment25(), "POLAROID-1");
        adapter.addFragment(new RemoteControlFragment27(), "POLAROID-2");
    }
}
