/*
 * Filled by Gson; status stays null when the page sends no status field.
 */
package com.talderix.yxcarloan.main.data;

/**
 * Data of the page's "showSpecialBtn" call: status "yes" asks for the close button.
 */
public class WebViewStatus {

    private String status;

    public String getStatus() {
        return status;
    }
}
