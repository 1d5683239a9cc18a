/*
 * Supplies the NEC screen with three remote layouts by adding one fragment per page to the adapter
 * it is given.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment21;
import app.remote.IrRemoteFragment22;
import app.remote.IrRemoteFragment23;

/** NEC models (the page assignment is not in the first commit, see README). */
public class MD_NEC_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Titles follow the BRAND-GENERIC, BRAND-1, BRAND-2 pattern; the calls run in this order,
        // generic page first.
        adapter.addFragment(new IrRemoteFragment21(), "NEC-GENERIC");
        adapter.addFragment(new IrRemoteFragment22(), "NEC-1");
        adapter.addFragment(new IrRemoteFragment23(), "NEC-2");
    }
}
