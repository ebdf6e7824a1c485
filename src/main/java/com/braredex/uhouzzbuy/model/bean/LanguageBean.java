/*
 * Pairs an identity string with a nested record holding locale IDs, a language code and a display
 * name.
 */
package com.braredex.uhouzzbuy.model.bean;

public class LanguageBean {
    public LanguageBeanData languageData;
    public String identity;

    public class LanguageBeanData{
        public String actualLocaleID;
        public String languageCode;
        public String languageName;
        public String localeID;
    }
}
