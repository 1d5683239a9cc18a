/*
 * Fills the Prima screen's adapter with three remote-control fragments under the PRIMA titles, one
 * call per page.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment29;
import app.remote.RemoteControlFragment3;
import app.remote.RemoteControlFragment30;

/** Prima models (the page assignment is not in the first commit, see README). */
public class MD_PRIMA_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Page order is the order of these calls. The fragment class numbers have no relation to
        // the page numbers.
        adapter.addFragment(new RemoteControlFragment29(), "PRIMA-GENERIC");
        adapter.addFragment(new RemoteControlFragment3(), "PRIMA-1");
        adapter.addFragment(new RemoteControlFragment30(), "PRIMA-2");
    }
}
