/*
 * Gives the Orange screen two remote pages, generic and LiveBox, by adding them to the given
 * adapter.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.IrRemoteFragment25;
import app.remote.OrangeLiveBoxFragment;

/** Orange models: the two pages whose layouts carry the brand name. */
public class MD_Orange_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        // Only two pages are added here, unlike the three-page brands.
        adapter.addFragment(new IrRemoteFragment25(), "ORANGE-GENERIC");
        adapter.addFragment(new OrangeLiveBoxFragment(), "ORANGE-1");
    }
}
