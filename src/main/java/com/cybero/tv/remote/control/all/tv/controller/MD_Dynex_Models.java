/*
 * Gives the Dynex screen its three remote pages, which the shared brand screen adds on each
 * resume; DYNEX-GENERIC goes first, so it is selected when the pages appear.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment40;
import app.remote.HaierRemoteFragment41;
import app.remote.HaierRemoteFragment43;

/** Dynex models (the page assignment is not in the first commit, see README). */
public class MD_Dynex_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment40(), "DYNEX-GENERIC");
        adapter.addFragment(new HaierRemoteFragment41(), "DYNEX-1");
        adapter.addFragment(new HaierRemoteFragment43(), "DYNEX-2");
    }
}
