/*
 * Mutable record for one commercial-insurance coverage. The holder receives it through the view
 * callbacks, shows its detail text and premium, and sets the row's check box from checked.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

/**
 * One coverage of the commercial insurance: what it pays (detail), its premium in yuan, and
 * whether it is chosen.
 */
public class InsuranceData {

    private String insuranceDetail;
    /**
     * Whole yuan; 0 until it is set.
     */
    private int insurancePrice;
    private boolean checked;

    public String getInsuranceDetail() {
        return insuranceDetail;
    }

    public void setInsuranceDetail(String insuranceDetail) {
        this.insuranceDetail = insuranceDetail;
    }

    public int getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(int insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
