/*
 * Gives the Westinghouse screen three remote pages by adding new RemoteFragment instances under
 * fixed titles.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteFragment4;
import app.remote.RemoteFragment5;
import app.remote.RemoteFragment6;

/** Westinghouse models (the page assignment is not in the first commit, see README). */
public class MD_WESTING_HOUSE_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Pages are added in call order, generic first, and each call creates its own fragment
        // instance.
        adapter.addFragment(new RemoteFragment4(), "WESTINGHOUSE-GENERIC");
        adapter.addFragment(new RemoteFragment5(), "WESTINGHOUSE-1");
        adapter.addFragment(new RemoteFragment6(), "WESTINGHOUSE-2");
    }
}
