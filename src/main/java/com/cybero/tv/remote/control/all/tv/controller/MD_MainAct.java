/*
 * Serves every brand routed here: the four page titles are the "brand_name" extra upper-cased with
 * -GENERIC, -1, -2 or -3 added, so "acme" gives ACME-GENERIC to ACME-3.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.TvRemoteFragment6;
import app.remote.TvRemoteFragment7;
import app.remote.TvRemoteFragment8;
import app.remote.TvRemoteFragment9;

/**
 * The IR remote of every brand without a screen of its own, named by the "brand_name" extra (the
 * page assignment is not in the first commit, see README).
 */
public class MD_MainAct extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // The extra must be present, or this throws NullPointerException when the pages are built
        // after resume; toUpperCase follows the default locale.
        String brand = getIntent().getStringExtra("brand_name").toUpperCase();
        adapter.addFragment(new TvRemoteFragment6(), brand + "-GENERIC");
        adapter.addFragment(new TvRemoteFragment7(), brand + "-1");
        adapter.addFragment(new TvRemoteFragment8(), brand + "-2");
        adapter.addFragment(new TvRemoteFragment9(), brand + "-3");
    }
}
