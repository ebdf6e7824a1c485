/*
 * Adds to BaseData one data object carrying an apartment's text sections, ids and posx/posy
 * strings. The nested DataEntity exposes each field both publicly and through a matching getter
 * and setter.
 */
package com.braredex.uhouzzbuy.model;

public class AboutApartmentResult extends BaseData {

    public DataEntity data;

    /**
     * Every value is a string, including hid, typeid, posx and posy, so callers must parse any
     * number themselves.
     */
    public static class DataEntity {

        public String generalnotice;
        public String nearbyfacilities;
        public String hid;
        public String posy;
        public String posx;
        public String typeid;
        public String about;
        public String depositnotice;
        public String transportation;

        /**
         * Each accessor only reads or writes its public field. Setting through a setter or
         * assigning directly gives the same state, with no checks or null handling either way.
         */
        public String getGeneralnotice() {
            return generalnotice;
        }

        /**
         * A setter stores whatever it is given, including null, which the getter then returns
         * unchanged.
         */
        public void setGeneralnotice(String generalnotice) {
            this.generalnotice = generalnotice;
        }

        public String getNearbyfacilities() {
            return nearbyfacilities;
        }

        public void setNearbyfacilities(String nearbyfacilities) {
            this.nearbyfacilities = nearbyfacilities;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getPosy() {
            return posy;
        }

        public void setPosy(String posy) {
            this.posy = posy;
        }

        public String getPosx() {
            return posx;
        }

        public void setPosx(String posx) {
            this.posx = posx;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getDepositnotice() {
            return depositnotice;
        }

        public void setDepositnotice(String depositnotice) {
            this.depositnotice = depositnotice;
        }

        public String getTransportation() {
            return transportation;
        }

        public void setTransportation(String transportation) {
            this.transportation = transportation;
        }
    }
}
