/*
 * Gives the GoldStar screen three remote pages for the shared brand screen, rebuilt every time it
 * resumes; GOLDSTAR-GENERIC is added first and is the page shown when loading ends.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment44;
import app.remote.HaierRemoteFragment46;
import app.remote.HaierRemoteFragment47;

/** GoldStar models (the page assignment is not in the first commit, see README). */
public class MD_GOLD_STAR_MODELS extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment44(), "GOLDSTAR-GENERIC");
        adapter.addFragment(new HaierRemoteFragment46(), "GOLDSTAR-1");
        adapter.addFragment(new HaierRemoteFragment47(), "GOLDSTAR-2");
    }
}
