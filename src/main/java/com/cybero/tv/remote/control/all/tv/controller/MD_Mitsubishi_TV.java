/*
 * Gives the Mitsubishi screen its three remote pages, added afresh each time the shared brand
 * screen resumes; MITSUBISHI-GENERIC leads the tabs and is selected by default.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment18;
import app.remote.IrRemoteFragment19;
import app.remote.IrRemoteFragment20;

/** Mitsubishi models (the page assignment is not in the first commit, see README). */
public class MD_Mitsubishi_TV extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new IrRemoteFragment18(), "MITSUBISHI-GENERIC");
        adapter.addFragment(new IrRemoteFragment19(), "MITSUBISHI-1");
        adapter.addFragment(new IrRemoteFragment20(), "MITSUBISHI-2");
    }
}
