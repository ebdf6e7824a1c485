/*
 * Plain holder for a school row: ids, names, countries, first_letter and the isAddLetter flag.
 */
package com.braredex.uhouzzbuy.model.bean;

public class SchoolItem {
    public String id;
    public String rid;
    public String chinesename;
    public String chinesecountry;
    public String englishname;
    public String englishcountry;
    public String first_letter;
    public boolean isAddLetter;
}
