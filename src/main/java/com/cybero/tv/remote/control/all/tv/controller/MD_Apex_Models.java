/*
 * Gives the Apex screen its three remote pages, added afresh each time the shared brand screen
 * resumes; APEX-GENERIC goes first and is the page the screen scrolls to.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment2;
import app.remote.HaierRemoteFragment20;
import app.remote.HaierRemoteFragment21;

/** Apex models (the page assignment is not in the first commit, see README). */
public class MD_Apex_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment2(), "APEX-GENERIC");
        adapter.addFragment(new HaierRemoteFragment20(), "APEX-1");
        adapter.addFragment(new HaierRemoteFragment21(), "APEX-2");
    }
}
