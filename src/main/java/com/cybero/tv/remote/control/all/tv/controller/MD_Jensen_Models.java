/*
 * Gives the Jensen screen three remote pages for the shared brand screen, mixing two fragment
 * families; JENSEN-GENERIC is added first and is the page shown after each resume.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import app.remote.HaierRemoteFragment9;
import app.remote.IrRemoteFragment;
import app.remote.IrRemoteFragment10;

/** Jensen models (the page assignment is not in the first commit, see README). */
public class MD_Jensen_Models extends MD_Brand_Models {
    @Override
    protected void addPages(MD_Elements_Models.TabPagerAdapter adapter) {
        adapter.addFragment(new HaierRemoteFragment9(), "JENSEN-GENERIC");
        adapter.addFragment(new IrRemoteFragment(), "JENSEN-1");
        adapter.addFragment(new IrRemoteFragment10(), "JENSEN-2");
    }
}
