/*
 * Flat record of a language's name, code and two locale IDs, the same four fields that
 * LanguageBean nests.
 */
package com.braredex.uhouzzbuy.model.bean;

public class LanguageInforBean {
    public String actualLocaleID;
    public String languageCode;
    public String languageName;
    public String localeID;

    /**
     * Builds a debug string with each field quoted. Null fields print as null.
     */
    @Override
    public String toString() {
        return "LanguageInforBean{" +
                "actualLocaleID='" + actualLocaleID + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", languageName='" + languageName + '\'' +
                ", localeID='" + localeID + '\'' +
                '}';
    }
}
