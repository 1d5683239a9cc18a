package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment29;
import app.remote.RemoteControlFragment3;
import app.remote.RemoteControlFragment30;

/** Pioneer models (the page assignment is not in the first commit, see README). */
public class MD_Pioneer_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new RemoteControlFragment29(), "PIONEER-GENERIC");
        adapter.addFragment(new RemoteControlFragment3(), "PIONEER-1");
        adapter.addFragment(new RemoteControlFragment30(), "PIONEER-2");
    }
}
