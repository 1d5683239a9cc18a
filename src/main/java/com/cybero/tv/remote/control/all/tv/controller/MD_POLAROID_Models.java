package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment17;
import app.remote.RemoteControlFragment18;
import app.remote.RemoteControlFragment19;

/** Polaroid models (the page assignment is not in the first commit, see README). */
public class MD_POLAROID_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new RemoteControlFragment17(), "POLAROID-GENERIC");
        adapter.addFragment(new RemoteControlFragment18(), "POLAROID-1");
        adapter.addFragment(new RemoteControlFragment19(), "POLAROID-2");
    }
}
