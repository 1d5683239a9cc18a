/*
 * Fills the Niko screen's adapter with three remote-layout fragments, each added with a fixed
 * title.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment5;
import app.remote.IrRemoteFragment6;
import app.remote.IrRemoteFragment7;

/** Niko models (the page assignment is not in the first commit, see README). */
public class MD_Niko_TV_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The pages are added in call order: the generic page first, then NIKO-1 and NIKO-2.
        adapter.addFragment(new IrRemoteFragment5(), "NIKO-GENERIC");
        adapter.addFragment(new IrRemoteFragment6(), "NIKO-1");
        adapter.addFragment(new IrRemoteFragment7(), "NIKO-2");
    }
}
