/*
 * Gives the Pioneer screen three remote pages by adding freshly created remote-control fragments
 * to the given adapter.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment2;
import app.remote.RemoteControlFragment20;
import app.remote.RemoteControlFragment22;

/** Pioneer models (the page assignment is not in the first commit, see README). */
public class MD_Pioneer_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The titles keep the brand pattern; the fragment numbers 2, 20 and 22 do not follow the
        // page numbers.
        adapter.addFragment(new RemoteControlFragment2(), "PIONEER-GENERIC");
        adapter.addFragment(new RemoteControlFragment20(), "PIONEER-1");
        adapter.addFragment(new RemoteControlFragment22(), "PIONEER-2");
    }
}
