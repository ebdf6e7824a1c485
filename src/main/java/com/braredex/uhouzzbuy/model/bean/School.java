/*
 * Holds a school's names, country, city, address, map position and type strings, and can be
 * duplicated through the copy constructor or clone. Equality and hashing use only id, so two
 * School objects with the same id count as one HashSet entry or HashMap key.
 */
package com.braredex.uhouzzbuy.model.bean;

public class School implements Cloneable {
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
    public String first_zh;

    public School() {
    }

    /**
     * Copies every field by reference; since all fields are Strings, the result matches what clone
     * produces.
     */
    public School(School school) {
        this.id = school.id;
        this.chinesename = school.chinesename;
        this.chinesecountry = school.chinesecountry;
        this.englishname = school.englishname;
        this.imgjson = school.imgjson;
        this.rid = school.rid;
        this.englishcountry = school.englishcountry;
        this.housecount = school.housecount;
        this.posx = school.posx;
        this.posy = school.posy;
        this.chinesecity = school.chinesecity;
        this.englishcity = school.englishcity;
        this.countryid = school.countryid;
        this.address = school.address;
        this.publictype = school.publictype;
        this.schooltype = school.schooltype;
        this.first_zh = school.first_zh;
    }

    /**
     * Shallow field-by-field copy from Object.clone, allowed because the class implements
     * Cloneable; returns null only if that exception is thrown.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        School school = (School) o;
        // Requires a non-null id on this object; two schools with equal id are equal whatever
        // their other fields hold.
        return id.equals(school.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
