package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment38;
import app.remote.HaierRemoteFragment39;
import app.remote.HaierRemoteFragment4;

/** Dick Smith models (the page assignment is not in the first commit, see README). */
public class MD_Dick_Smith_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment38(), "DICK SMITH-GENERIC");
        adapter.addFragment(new HaierRemoteFragment39(), "DICK SMITH-1");
        adapter.addFragment(new HaierRemoteFragment4(), "DICK SMITH-2");
    }
}
