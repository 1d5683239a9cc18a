package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment12;
import app.remote.HaierRemoteFragment13;
import app.remote.HaierRemoteFragment14;

/** AOC models (the page assignment is not in the first commit, see README). */
public class MD_AOC_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment12(), "AOC-GENERIC");
        adapter.addFragment(new HaierRemoteFragment13(), "AOC-1");
        adapter.addFragment(new HaierRemoteFragment14(), "AOC-2");
    }
}
