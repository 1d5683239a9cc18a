/*
 * Fills the Wharfedale screen's adapter with three remote layouts: one RemoteFragment and two
 * keypad fragments.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteFragment7;
import app.remote.RemoteKeypadFragment;
import app.remote.RemoteKeypadFragment2;

/** wharfedale models (the page assignment is not in the first commit, see README). */
public class MD_WHAR_FEDALE_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The generic page uses a RemoteFragment, and the numbered pages use the two keypad
        // layouts, added in this order.
        adapter.addFragment(new RemoteFragment7(), "WHARFEDALE-GENERIC");
        adapter.addFragment(new RemoteKeypadFragment(), "WHARFEDALE-1");
        adapter.addFragment(new RemoteKeypadFragment2(), "WHARFEDALE-2");
    }
}
