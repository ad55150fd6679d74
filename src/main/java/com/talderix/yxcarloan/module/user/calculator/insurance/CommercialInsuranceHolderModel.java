/*
 * Pricing tables that turn a selected coverage limit, and for some covers the car value or
 * driving-area mode, into a fresh InsuranceData. Each getter builds a new object, sets its detail
 * text to "赔付" plus the limit string, then chooses a fixed price by matching the exact limit
 * string. The class keeps no state, so each call is independent. The presenter calls these getters
 * and copies detail and price into the objects it retains.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

/**
 * describe  用于存放商业险的相关数据
 */

public class CommercialInsuranceHolderModel implements CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel {
    /**
     * 获得车身划痕的保险信息
     * @param carValue 车辆的价位
     * @param insuranceLimit 保险的档次
     * @return 车身划痕保险
     */
    @Override
    public InsuranceData getBodyScratchInsurance(int carValue, String insuranceLimit) {
        // A new object is returned on every call, so callers must copy the values they need into
        // their own retained data.
        InsuranceData bodyScratchInsurance = new InsuranceData();
        bodyScratchInsurance.setInsuranceDetail("赔付"+insuranceLimit);
        // Matching is by exact string, so a limit with different wording or spacing falls through
        // with no price set; a null limit throws NullPointerException at this switch in Java,
        // after the detail text is already built.
        switch (insuranceLimit) {
            case "2千":
                // The car value is split into three bands: below 300000, 300000 to 500000
                // inclusive, and above 500000; for example 400000 with "5千" prices at 585.
                if (carValue < 30 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(260);
                } else if (carValue >= 30 * 10000 && carValue <= 50 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(380);
                } else {
                    // Values above 500000 land here, and so do negative values from the first
                    // band's check failing only when carValue is at least 300000.
                    bodyScratchInsurance.setInsurancePrice(553);
                }
                break;
            case "5千":
                if (carValue < 30 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(371);
                } else if (carValue >= 30 * 10000 && carValue <= 50 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(585);
                } else {
                    bodyScratchInsurance.setInsurancePrice(715);
                }
                break;
            case "1万":
                if (carValue < 30 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(494);
                } else if (carValue >= 30 * 10000 && carValue <= 50 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(760);
                } else {
                    bodyScratchInsurance.setInsurancePrice(975);
                }
                break;
            case "2万":
                if (carValue < 30 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(741);
                } else if (carValue >= 30 * 10000 && carValue <= 50 * 10000) {
                    bodyScratchInsurance.setInsurancePrice(1157);
                } else {
                    bodyScratchInsurance.setInsurancePrice(1462);
                }
                break;
        }
        // For a limit string outside the four cases, only the detail text has been set and the
        // price keeps whatever InsuranceData starts with.
        return bodyScratchInsurance;
    }

    /**
     * 获得司机责任险的信息
     * @param insuranceLimit 保险的档次
     * @return 司机责任险
     */
    @Override
    public InsuranceData getDriverLiabilityInsurance(String insuranceLimit) {
        InsuranceData driverLiabilityInsurance = new InsuranceData();
        driverLiabilityInsurance.setInsuranceDetail("赔付"+insuranceLimit);
        // Prices grow in equal steps per tier and are rounded to whole units; for example 26.65f
        // rounds to 27 and 53.30f to 53.
        switch (insuranceLimit) {
            case "1万":
                // Math.round on a float returns an int, which is what setInsurancePrice receives
                // here.
                driverLiabilityInsurance.setInsurancePrice(Math.round(26.65f));
                break;
            case "2万":
                driverLiabilityInsurance.setInsurancePrice(Math.round(53.30f));
                break;
            case "3万":
                driverLiabilityInsurance.setInsurancePrice(Math.round(79.95f));
                break;
            case "4万":
                driverLiabilityInsurance.setInsurancePrice(Math.round(106.6f));
                break;
            case "5万":
                driverLiabilityInsurance.setInsurancePrice(Math.round(133.25f));
                break;
        }
        return driverLiabilityInsurance;
    }

    /**
     * 获得乘客责任险的信息
     * @param insuranceLimit 保险的档次
     * @return 乘客责任险
     */
    @Override
    public InsuranceData getPassengerLiabilityInsurance(String insuranceLimit) {
        InsuranceData passengerLiabilityInsurance = new InsuranceData();
        passengerLiabilityInsurance.setInsuranceDetail("赔付"+insuranceLimit);
        // Same shape as the driver table; for example 67.6f rounds to 68, 202.8f to 203 and 338.0f
        // stays 338.
        switch (insuranceLimit) {
            case "1万":
                passengerLiabilityInsurance.setInsurancePrice(Math.round(67.6f));
                break;
            case "2万":
                passengerLiabilityInsurance.setInsurancePrice(Math.round(135.2f));
                break;
            case "3万":
                passengerLiabilityInsurance.setInsurancePrice(Math.round(202.8f));
                break;
            case "4万":
                passengerLiabilityInsurance.setInsurancePrice(Math.round(270.4f));
                break;
            case "5万":
                passengerLiabilityInsurance.setInsurancePrice(Math.round(338.0f));
                break;
        }
        // An unmatched limit leaves the price unset here as well.
        return passengerLiabilityInsurance;
    }

    /**
     * 获得第三方责任险的信息
     * @param mode 行驶区域
     * @param insuranceLimit 保险赔付额度
     * @return 第三方责任险
     */
    @Override
    public InsuranceData getThirdPartyLiabilityInsurance(int mode, String insuranceLimit) {
        InsuranceData thirdPartyLiabilityInsurance = new InsuranceData();
        thirdPartyLiabilityInsurance.setInsuranceDetail("赔付"+insuranceLimit);
        // Nine limit tiers, each with two prices chosen by mode.
        switch (insuranceLimit) {
            case "5万":
                // Only mode 0 takes the higher price; every other mode value takes the lower one,
                // so "10万" gives 570 for mode 0 and 515 for mode 1 or any other number.
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(395);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(365);
                }
                break;
            case "10万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(570);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(515);
                }
                break;
            case "15万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(649);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(582);
                }
                break;
            case "20万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(707);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(627);
                }
                break;
            case "30万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(797);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(703);
                }
                break;
            case "50万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(957);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(837);
                }
                break;
            case "100万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1246);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1089);
                }
                break;
            case "150万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1430);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1251);
                }
                break;
            case "200万":
                if (mode == 0) {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1589);
                } else {
                    thirdPartyLiabilityInsurance.setInsurancePrice(1389);
                }
                break;
        }
        return thirdPartyLiabilityInsurance;
    }
}
