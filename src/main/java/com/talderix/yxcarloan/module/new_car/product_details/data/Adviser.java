/*
 * Holds one adviser record parsed from JSON by Gson, with plain getters and setters and no logic.
 * Gson fills the fields directly by reflection, so the accessors play no part in parsing and only
 * the @SerializedName keys must match the payload.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.google.gson.annotations.SerializedName;

public class Adviser {


    /**
     * Each JSON key is capitalized while the field is camelCase, so these annotations are what
     * bind them; without one, that field stays at its default.
     */
    @SerializedName("Cn400")
    private String cn400;

    @SerializedName("ExTen")
    private String exTen;

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Photo")
    private String photo;

    /**
     * Numeric fields keep 0 and strings keep null when their key is missing, because Gson leaves
     * absent fields at their Java defaults.
     */
    @SerializedName("Rate")
    private int rate;

    @SerializedName("ServiceNumber")
    private int serviceNumber;

    @SerializedName("SkillLevelId")
    private int skillLevelId;

    @SerializedName("WorkingYears")
    private int workingYears;


    public String getCn400() {
        return cn400;
    }


    public String getExTen() {
        return exTen;
    }


    public int getId() {
        return id;
    }


    public String getName() {
        return name;
    }


    public String getPhoto() {
        return photo;
    }


    public int getRate() {
        return rate;
    }


    public int getServiceNumber() {
        return serviceNumber;
    }


    public int getSkillLevelId() {
        return skillLevelId;
    }


    public int getWorkingYears() {
        return workingYears;
    }

    public void setCn400(String cn400) {
        this.cn400 = cn400;
    }

    public void setExTen(String exTen) {
        this.exTen = exTen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setServiceNumber(int serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setSkillLevelId(int skillLevelId) {
        this.skillLevelId = skillLevelId;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }
}
