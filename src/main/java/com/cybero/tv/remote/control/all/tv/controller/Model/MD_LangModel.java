/*
 * Holds one language entry: a code and display name fixed in the constructor, plus a selected flag
 * that setSelected changes. selected has package access, so classes in this package can also read
 * or write it directly.
 */
package com.cybero.tv.remote.control.all.tv.controller.Model;

public class MD_LangModel {
    boolean selected;
    private String languageName;
    private String languageCode;

    public MD_LangModel(String languageCode, String languageName, boolean selected) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.selected=selected;
    }

    public String getLanguageName() {

        return this.languageName;
    }

    public String getLanguageCode() {

        return this.languageCode;
    }

    public boolean getSelected() {

        return this.selected;
    }

    public void setSelected(boolean selected) {

         this.selected = selected;
    }
}
