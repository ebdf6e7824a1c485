/*
 * Plain data holder that carries a list of city records and a list of school records under one
 * data field; it extends BaseData and adds no methods of its own.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class OftenGoCityOrSchoolResult extends BaseData {

	public DataEntity data;

	/**
	 * DataEntity, OftenGoCity and OftenGoSchool are non-static inner classes, so each instance
	 * needs an enclosing instance, e.g. result.new DataEntity() and then entity.new OftenGoCity().
	 */
	public class DataEntity{

		public List<OftenGoCity> city;
		public List<OftenGoSchool> school;

		public class OftenGoCity{
			/**
			 * Coordinates, counts and ids are kept as strings, so callers parse them before any
			 * arithmetic.
			 */
			public String rid;
			public String housecount;
			public String logo;
			public String posy;
			public String posx;
			public String countryid;
			public String chinesecountry;
			public String chinesestate;
			public String chinesecity;
			public String englishcountry;
			public String englishstate;
			public String englishcity;
		}

		public class OftenGoSchool{
			public String rid;
			public String englishname;
			public String id;
			public String posy;
			public String posx;
			public String address;
			public String publictype;
			public String countryid;
			public String chinesename;
			public String schooltype;
		}
	}
}
