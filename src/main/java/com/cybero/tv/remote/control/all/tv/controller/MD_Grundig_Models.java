/*
 * Gives the Grundig screen three remote pages, added afresh on each resume of the shared brand
 * screen; GRUNDIG-GENERIC is first in tab order and is the page selected by default.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment48;
import app.remote.HaierRemoteFragment49;
import app.remote.HaierRemoteFragment5;

/** Grundig models (the page assignment is not in the first commit, see README). */
public class MD_Grundig_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment48(), "GRUNDIG-GENERIC");
        adapter.addFragment(new HaierRemoteFragment49(), "GRUNDIG-1");
        adapter.addFragment(new HaierRemoteFragment5(), "GRUNDIG-2");
    }
}
