/*
 * Gives the Hyundai screen its three remote pages, which the shared brand screen adds on each
 * resume; HYUNDAI-GENERIC leads the tab order and is selected when loading ends.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment6;
import app.remote.HaierRemoteFragment7;
import app.remote.HaierRemoteFragment8;

/** Hyundai models (the page assignment is not in the first commit, see README). */
public class MD_Hyundai_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment6(), "HYUNDAI-GENERIC");
        adapter.addFragment(new HaierRemoteFragment7(), "HYUNDAI-1");
        adapter.addFragment(new HaierRemoteFragment8(), "HYUNDAI-2");
    }
}
