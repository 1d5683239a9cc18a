/*
 * Gives the Olevia screen three remote pages by adding fragments with fixed titles to the adapter
 * it receives.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment8;
import app.remote.IrRemoteFragment9;
import app.remote.RemoteControlFragment;

/** Olevia models (the page assignment is not in the first commit, see README). */
public class MD_Olevia_TV_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new IrRemoteFragment8(), "OLEVIA-GENERIC");
        adapter.addFragment(new IrRemoteFragment9(), "OLEVIA-1");
        // The last page reuses the plain RemoteControlFragment layout instead of a numbered IR
        // fragment.
        adapter.addFragment(new RemoteControlFragment(), "OLEVIA-2");
    }
}
