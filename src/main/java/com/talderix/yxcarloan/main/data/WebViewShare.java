/*
 * Serializable holder for what a WebView page shares: title, link, image, description and a few
 * page and car-related values. Each field has only a plain getter and setter with no checks or
 * conversion, so whatever a caller sets is returned unchanged. Unset strings read back as null and
 * pageId as 0.
 */
package com.talderix.yxcarloan.main.data;

import java.io.Serializable;

/**
 * 功能描述:WebView分享配置
 */

public class WebViewShare implements Serializable{
    private String title;             //分享标题
    private String url;               //链接
    private String imgSrc;            //分享图片链接
    /**
     * Kept apart from imgSrc; the two are separate fields, and setting one never fills the other.
     */
    private String img;               //分享图片
    private String des;               //分享描述
    private String packageName;
    private String carSerialShowName;
    /**
     * Kept as a String, so no number parsing or formatting happens here; callers get back exactly
     * the text they set.
     */
    private String downPayments;
    /**
     * Primitive int, so a value that was never set reads as 0 rather than null.
     */
    private int pageId;

    public String getCarSerialShowName() {
        return carSerialShowName;
    }

    public String getDes() {
        return des;
    }

    public String getDownPayments() {
        return downPayments;
    }

    public String getImg() {
        return img;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCarSerialShowName(String carSerialShowName) {
        this.carSerialShowName = carSerialShowName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDownPayments(String downPayments) {
        this.downPayments = downPayments;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
