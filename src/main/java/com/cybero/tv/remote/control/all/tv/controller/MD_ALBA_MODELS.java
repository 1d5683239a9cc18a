/*
 * Gives the Alba screen its three remote pages for the shared brand-screen code, which calls
 * addPages on every resume; ALBA-GENERIC comes first and is the page shown on open.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment12;
import app.remote.HaierRemoteFragment13;
import app.remote.HaierRemoteFragment14;

/** Alba models (the page assignment is not in the first commit, see README). */
public class MD_ALBA_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment12(), "ALBA-GENERIC");
        adapter.addFragment(new HaierRemoteFragment13(), "ALBA-1");
        adapter.addFragment(new HaierRemoteFragment14(), "ALBA-2");
    }
}
