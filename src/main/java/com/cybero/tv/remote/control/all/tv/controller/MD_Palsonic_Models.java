/*
 * Supplies the Palsonic screen with three remote-control fragments, adding each to the adapter
 * under a fixed title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment14;
import app.remote.RemoteControlFragment15;
import app.remote.RemoteControlFragment16;

/** Palsonic models (the page assignment is not in the first commit, see README). */
public class MD_Palsonic_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The three calls run in order: the generic page first, then PALSONIC-1 and PALSONIC-2,
        // each with a new fragment.
        adapter.addFragment(new RemoteControlFragment14(), "PALSONIC-GENERIC");
        adapter.addFragment(new RemoteControlFragment15(), "PALSONIC-1");
        adapter.addFragment(new RemoteControlFragment16(), "PALSONIC-2");
    }
}
