package com.braredex.uhouzzbuy.activitys;

/**
 * The city-or-school search of ChooseCityOrSchoolActivity: the SearchActivity screen whose pick
 * goes back to the chooser as a CityOrSchoolEvent (as SearchActivity does when opened with
 * fromTag "3") instead of opening the house list.
 */
public class SearchCityOrSchoolActivity extends SearchActivity {

    @Override
    public void initData() {
        super.initData();
        fromTag = "3";
    }
}
