/*
 * Gives the Bauhn screen three remote pages for the shared brand screen, rebuilt each time it
 * resumes; BAUHN-GENERIC is added first, so it is the page shown when loading ends.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment25;
import app.remote.HaierRemoteFragment26;
import app.remote.HaierRemoteFragment27;

/** Bauhn models (the page assignment is not in the first commit, see README). */
public class MD_Bauhn_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment25(), "BAUHN-GENERIC");
        adapter.addFragment(new HaierRemoteFragment26(), "BAUHN-1");
        adapter.addFragment(new HaierRemoteFragment27(), "BAUHN-2");
    }
}
