/*
 * Fills the Orion screen's tab adapter with three remote-control fragments, each paired with a
 * fixed title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment10;
import app.remote.RemoteControlFragment11;
import app.remote.RemoteControlFragment12;

/** Orion models (the page assignment is not in the first commit, see README). */
public class MD_Orion_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The pages are added in call order with titles ORION-GENERIC, ORION-1 and ORION-2, and
        // each call creates a new fragment.
        adapter.addFragment(new RemoteControlFragment10(), "ORION-GENERIC");
        adapter.addFragment(new RemoteControlFragment11(), "ORION-1");
        adapter.addFragment(new RemoteControlFragment12(), "ORION-2");
    }
}
