/*
 * Supplies the Zenith screen with three TV-remote fragments, each added to the given adapter under
 * a fixed title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.TvRemoteFragment;
import app.remote.TvRemoteFragment2;
import app.remote.TvRemoteFragment4;

/** Zenith models (the page assignment is not in the first commit, see README). */
public class MD_ZENITH_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Fragment numbers 1, 2 and 4 are paired with the GENERIC, 1 and 2 titles in this order.
        adapter.addFragment(new TvRemoteFragment(), "ZENITH-GENERIC");
        adapter.addFragment(new TvRemoteFragment2(), "ZENITH-1");
        adapter.addFragment(new TvRemoteFragment4(), "ZENITH-2");
    }
}
