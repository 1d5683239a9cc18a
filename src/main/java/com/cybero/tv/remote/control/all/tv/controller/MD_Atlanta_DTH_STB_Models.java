/*
 * Gives the Atlanta DTH/STB screen three remote pages, which the shared brand screen adds on every
 * resume; the titles contain a slash, and ATLANTA DTH/STB-GENERIC is first and selected by
 * default.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment22;
import app.remote.HaierRemoteFragment23;
import app.remote.HaierRemoteFragment24;

/** Atlanta DTH/STB models (the page assignment is not in the first commit, see README). */
public class MD_Atlanta_DTH_STB_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment22(), "ATLANTA DTH/STB-GENERIC");
        adapter.addFragment(new HaierRemoteFragment23(), "ATLANTA DTH/STB-1");
        adapter.addFragment(new HaierRemoteFragment24(), "ATLANTA DTH/STB-2");
    }
}
