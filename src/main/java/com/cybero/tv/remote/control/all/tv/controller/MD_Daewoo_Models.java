package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment32;
import app.remote.HaierRemoteFragment36;
import app.remote.HaierRemoteFragment37;

/** Daewoo models (the page assignment is not in the first commit, see README). */
public class MD_Daewoo_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment32(), "DAEWOO-GENERIC");
        adapter.addFragment(new HaierRemoteFragment36(), "DAEWOO-1");
        adapter.addFragment(new HaierRemoteFragment37(), "DAEWOO-2");
    }
}
