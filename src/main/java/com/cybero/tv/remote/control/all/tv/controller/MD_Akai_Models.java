package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment15;
import app.remote.HaierRemoteFragment17;
import app.remote.HaierRemoteFragment18;

/** Akai models (the page assignment is not in the first commit, see README). */
public class MD_Akai_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment15(), "AKAI-GENERIC");
        adapter.addFragment(new HaierRemoteFragment17(), "AKAI-1");
        adapter.addFragment(new HaierRemoteFragment18(), "AKAI-2");
    }
}
