/*
 * Gson models for the grouped city list: each CityList holds a group letter and its cities, and
 * @SerializedName maps the server's capitalized keys onto the fields. The getters cover absent
 * JSON fields, giving "" for a missing group name and an empty list for missing cities.
 */
package com.talderix.yxcarloan.city.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the city list (all cities whose spelling starts with the same letter), as the
 * grouping-list endpoint answers it.
 */
public class CityList {

    //分组字母，如 "B"
    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("CityList")
    private List<City> cityList;

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Never null: a group without cities gives an empty list.
     */
    public List<City> getCityList() {
        // The empty list is stored, not just returned, so items added to the result stay in this
        // group.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    /**
     * 城市: an empty City (id 0, no name) stands for "no city".
     */
    public static class City {

        /**
         * Left at 0 when absent, and CityListModel and CityActivity treat id 0 as no city.
         */
        @SerializedName("CityId")
        private int cityId;

        @SerializedName("CityName")
        private String cityName;

        //城市全拼，如 "beijing"
        @SerializedName("CitySpell")
        private String citySpell;

        //热门城市
        @SerializedName("IsHot")
        private boolean hot;

        /**
         * The no-argument form gives the empty City: id 0, null name and spell, not hot.
         */
        public City() {
        }

        public City(int cityId, String cityName, String citySpell) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.citySpell = citySpell;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCitySpell() {
            return citySpell;
        }

        public void setCitySpell(String citySpell) {
            this.citySpell = citySpell;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }
    }
}
