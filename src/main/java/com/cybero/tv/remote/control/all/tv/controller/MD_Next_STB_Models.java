/*
 * Supplies the NEXT STB screen with three remote layouts by adding one new fragment per page to
 * the given adapter.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment26;
import app.remote.IrRemoteFragment27;
import app.remote.IrRemoteFragment28;

/** NEXT STB models (the page assignment is not in the first commit, see README). */
public class MD_Next_STB_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Each call creates a fresh fragment, and the titles follow the GENERIC, 1, 2 order shared
        // by the brand classes.
        adapter.addFragment(new IrRemoteFragment26(), "NEXT STB-GENERIC");
        adapter.addFragment(new IrRemoteFragment27(), "NEXT STB-1");
        adapter.addFragment(new IrRemoteFragment28(), "NEXT STB-2");
    }
}
