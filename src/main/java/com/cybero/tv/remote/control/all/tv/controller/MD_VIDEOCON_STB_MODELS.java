/*
 * Fills the Videocon set-top-box screen's adapter with three remote fragments, each under a fixed
 * title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteFragment14;
import app.remote.RemoteFragment15;
import app.remote.RemoteFragment16;

/** Videocon STB models (the page assignment is not in the first commit, see README). */
public class MD_VIDEOCON_STB_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The titles keep the space in "VIDEOCON STB". Pages are added in this order, with the
        // generic page first.
        adapter.addFragment(new RemoteFragment14(), "VIDEOCON STB-GENERIC");
        adapter.addFragment(new RemoteFragment15(), "VIDEOCON STB-1");
        adapter.addFragment(new RemoteFragment16(), "VIDEOCON STB-2");
    }
}
