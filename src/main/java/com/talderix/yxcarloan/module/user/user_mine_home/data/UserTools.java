/*
 * Maps one tool entry from JSON through Gson keys; ToolsGridViewAdapter reads ToolIcon and
 * ToolName to fill a grid cell.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.data;

import com.google.gson.annotations.SerializedName;

public class UserTools {
    /**
     * The SignId key is stored in mFeedback, so getFeedback and setFeedback read and write the
     * SignId value, which is 0 when absent.
     */
    @SerializedName("SignId")
    private int mFeedback;

    @SerializedName("ToolIcon")
    private String mToolIcon;

    @SerializedName("ToolName")
    private String mToolName;

    /**
     * Weight and UrlLink are mapped but not read by the grid adapter.
     */
    @SerializedName("Weight")
    private int mWeight;

    @SerializedName("UrlLink")
    private String mUrlLink;

    
    public int getFeedback() {
        return mFeedback;
    }

    
    public void setFeedback(int mFeedback) {
        this.mFeedback = mFeedback;
    }

    
    public String getToolIcon() {
        return mToolIcon;
    }

    
    public void setToolIcon(String mToolIcon) {
        this.mToolIcon = mToolIcon;
    }

    
    public String getToolName() {
        return mToolName;
    }

    
    public void setToolName(String mToolName) {
        this.mToolName = mToolName;
    }

    
    public int getWeight() {
        return mWeight;
    }

    
    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    
    public String getUrlLink() {
        return mUrlLink;
    }

    
    public void setUrlLink(String mUrlLink) {
        this.mUrlLink = mUrlLink;
    }


}
