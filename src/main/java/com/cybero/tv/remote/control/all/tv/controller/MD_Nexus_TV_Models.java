/*
 * Fills the Nexus screen's tab adapter with three remote-layout fragments: a generic one and two
 * numbered ones.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment29;
import app.remote.IrRemoteFragment3;
import app.remote.IrRemoteFragment4;

/** Nexus models (the page assignment is not in the first commit, see README). */
public class MD_Nexus_TV_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The fragment numbers do not follow the page order; each title is bound only to the
        // fragment passed beside it.
        adapter.addFragment(new IrRemoteFragment29(), "NEXUS-GENERIC");
        adapter.addFragment(new IrRemoteFragment3(), "NEXUS-1");
        adapter.addFragment(new IrRemoteFragment4(), "NEXUS-2");
    }
}
