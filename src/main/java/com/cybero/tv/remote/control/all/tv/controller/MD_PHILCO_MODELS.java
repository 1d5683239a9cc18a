/*
 * Supplies the Philco screen with three remote-control fragments, adding each to the given adapter
 * under a fixed title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment17;
import app.remote.RemoteControlFragment18;
import app.remote.RemoteControlFragment19;

/** Philco models (the page assignment is not in the first commit, see README). */
public class MD_PHILCO_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Every call builds a new fragment instance. Titles follow the GENERIC, 1, 2 pattern,
        // generic page first.
        adapter.addFragment(new RemoteControlFragment17(), "PHILCO-GENERIC");
        adapter.addFragment(new RemoteControlFragment18(), "PHILCO-1");
        adapter.addFragment(new RemoteControlFragment19(), "PHILCO-2");
    }
}
