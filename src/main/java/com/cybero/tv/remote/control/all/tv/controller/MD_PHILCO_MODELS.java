package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.RemoteControlFragment14;
import app.remote.RemoteControlFragment15;
import app.remote.RemoteControlFragment16;

/** Philco models (the page assignment is not in the first commit, see README). */
public class MD_PHILCO_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new RemoteControlFragment14(), "PHILCO-GENERIC");
        adapter.addFragment(new RemoteControlFragment15(), "PHILCO-1");
        adapter.addFragment(new RemoteControlFragment16(), "PHILCO-2");
    }
}
