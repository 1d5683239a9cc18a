/*
 * Gives the Dick Smith screen three remote pages for the shared brand screen, rebuilt on every
 * resume; the DICK SMITH-GENERIC page is first and is shown by default.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment32;
import app.remote.HaierRemoteFragment36;
import app.remote.HaierRemoteFragment37;

/** Dick Smith models (the page assignment is not in the first commit, see README). */
public class MD_Dick_Smith_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment32(), "DICK SMITH-GENERIC");
        adapter.addFragment(new HaierRemoteFragment36(), "DICK SMITH-1");
        adapter.addFragment(new HaierRemoteFragment37(), "DICK SMITH-2");
    }
}
