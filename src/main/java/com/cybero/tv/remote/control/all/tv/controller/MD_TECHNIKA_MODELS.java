/*
 * Gives the Technika screen three remote pages by adding new RemoteFragment instances to the
 * adapter it receives.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteFragment11;
import app.remote.RemoteFragment12;
import app.remote.RemoteFragment13;

/** Technika models (the page assignment is not in the first commit, see README). */
public class MD_TECHNIKA_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The calls run in page order, and the titles follow the GENERIC, 1, 2 pattern used by the
        // brand classes.
        adapter.addFragment(new RemoteFragment11(), "TECHNIKA-GENERIC");
        adapter.addFragment(new RemoteFragment12(), "TECHNIKA-1");
        adapter.addFragment(new RemoteFragment13(), "TECHNIKA-2");
    }
}
