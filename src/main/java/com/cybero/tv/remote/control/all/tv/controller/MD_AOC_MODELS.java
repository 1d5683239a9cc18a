/*
 * Gives the AOC screen three remote pages, which the shared brand screen adds on every resume; the
 * AOC-GENERIC page is first and is selected when the pages appear.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment15;
import app.remote.HaierRemoteFragment17;
import app.remote.HaierRemoteFragment18;

/** AOC models (the page assignment is not in the first commit, see README). */
public class MD_AOC_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment15(), "AOC-GENERIC");
        adapter.addFragment(new HaierRemoteFragment17(), "AOC-1");
        adapter.addFragment(new HaierRemoteFragment18(), "AOC-2");
    }
}
