/*
 * Gives the Logik screen three remote pages, which the shared brand screen adds again on each
 * resume; LOGIK-GENERIC comes first and is the page scrolled to.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment11;
import app.remote.IrRemoteFragment12;
import app.remote.IrRemoteFragment14;

/** Logik models (the page assignment is not in the first commit, see README). */
public class MD_Logik_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new IrRemoteFragment11(), "LOGIK-GENERIC");
        adapter.addFragment(new IrRemoteFragment12(), "LOGIK-1");
        adapter.addFragment(new IrRemoteFragment14(), "LOGIK-2");
    }
}
