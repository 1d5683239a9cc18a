/*
 * Gives the Mascom screen three remote pages for the shared brand screen, rebuilt on every resume;
 * MASCOM-GENERIC is added first and is the page shown once loading ends.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment15;
import app.remote.IrRemoteFragment16;
import app.remote.IrRemoteFragment17;

/** Mascom models (the page assignment is not in the first commit, see README). */
public class MD_Mascom_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new IrRemoteFragment15(), "MASCOM-GENERIC");
        adapter.addFragment(new IrRemoteFragment16(), "MASCOM-1");
        adapter.addFragment(new IrRemoteFragment17(), "MASCOM-2");
    }
}
