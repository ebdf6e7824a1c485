/*
 * Describes a school with names, location, counts and type fields, all held as strings, and
 * identifies it only by id, because equals and hashCode look at id alone.
 */
package com.braredex.uhouzzbuy.bean;

public class School  implements Cloneable{
    public String id;
    public String chinesename;
    public String chinesecountry;
    public String englishname;
    public String imgjson;
    public String rid;
    public String englishcountry;
    public String housecount;
    public String posx;
    public String posy;
    public String chinesecity;
    public String englishcity;
    public String countryid;
    public String address;
    public String publictype;
    public String schooltype;
    public String first_zh; //  大写字母

    public School() {
    }

    /**
     * Copies each field reference; every field is an immutable String, so the copy does not change
     * when the source does.
     */
    public School(School school) {
        id = school.id;
        chinesename = school.chinesename;
        chinesecountry = school.chinesecountry;
        englishname = school.englishname;
        imgjson = school.imgjson;
        rid = school.rid;
        englishcountry = school.englishcountry;
        housecount = school.housecount;
        posx = school.posx;
        posy = school.posy;
        chinesecity = school.chinesecity;
        englishcity = school.englishcity;
        countryid = school.countryid;
        address = school.address;
        publictype = school.publictype;
        schooltype = school.schooltype;
        first_zh = school.first_zh;
    }

    @Override
    public Object clone() {
        Object obj=null;
        try{
            obj=(School)super.clone();
        }catch(CloneNotSupportedException e){
            System.out.println(e.toString());
        }
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        // Needs id set on both objects; two schools with the same id are equal even if their names
        // or counts differ, so sets and maps keep only one of them.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        School school = (School) o;
        return id.equals(school.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, so it agrees with equals.
        return id.hashCode();
    }
}
