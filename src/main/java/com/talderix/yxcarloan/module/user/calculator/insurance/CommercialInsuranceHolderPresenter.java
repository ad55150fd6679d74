/*
 * Presenter that keeps one InsuranceData per commercial cover, reprices them and pushes them to
 * the view. Limit-based covers are priced through the model and copied into the retained objects.
 * Rate-based covers are computed here from the car value. Checked flags are flipped by
 * changeDataState, and getTotalPrice sums the checked covers. The same ten objects are passed to
 * the view on every update, so the view and presenter share their state. The free-of-risk price
 * reads the third-party and motor-loss prices, so those two must be set before
 * setFreeOfRiskInsurance is called. A boolean tracks whether the detail and option panels are
 * shown, for the toggle.
 */
package com.talderix.yxcarloan.module.user.calculator.insurance;

import com.talderix.yxcarloan.R;

/**
 * describe  商业险的presenter
 */

public class CommercialInsuranceHolderPresenter implements CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter {
    /**
     * 需要疯转的商业险的view
     */
    private CommercialInsuranceHolderContract.ICommercialInsuranceHolderView commercialInsuranceHolderView;

    /**
     * 需要返回的商业险模型
     */
    private CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel commercialInsuranceHolderModel;

    /**
     * Tracks the last panel state this presenter requested; starts hidden and is flipped by the
     * toggle and cleared by the reset.
     */
    private boolean insuranceIsShow = false;

    /**
     * These objects are final and mutated in place, never replaced, so references handed to the
     * view stay valid and keep their checked flags across repricing.
     */
    private final InsuranceData thirdPartyLiabilityInsurance = new InsuranceData();
    private final InsuranceData motorVehicleLossInsurance = new InsuranceData();
    private final InsuranceData freeOfRiskInsurance = new InsuranceData();
    private final InsuranceData fullCarTheftInsurance = new InsuranceData();
    private final InsuranceData glassBreakageInsurance = new InsuranceData();
    private final InsuranceData spontaneousCombustionLossInsurance = new InsuranceData();
    private final InsuranceData wadingRisksInsurance = new InsuranceData();
    private final InsuranceData bodyScratchInsurance = new InsuranceData();
    private final InsuranceData driverLiabilityInsurance = new InsuranceData();
    private final InsuranceData passengerLiabilityInsurance = new InsuranceData();

    public CommercialInsuranceHolderPresenter(CommercialInsuranceHolderContract.ICommercialInsuranceHolderView commercialInsuranceHolderView, CommercialInsuranceHolderContract.ICommercialInsuranceHolderModel commercialInsuranceHolderModel) {
        this.commercialInsuranceHolderView = commercialInsuranceHolderView;
        this.commercialInsuranceHolderModel = commercialInsuranceHolderModel;
    }

    @Override
    public void changeDataState(int type, boolean isChecked) {
        // Type codes 1 to 10 map to the covers in field order; any other code changes nothing but
        // the view is still refreshed.
        switch (type) {
            case 1:
                thirdPartyLiabilityInsurance.setChecked(isChecked);
                break;
            case 2:
                motorVehicleLossInsurance.setChecked(isChecked);
                break;
            case 3:
                freeOfRiskInsurance.setChecked(isChecked);
                break;
            case 4:
                fullCarTheftInsurance.setChecked(isChecked);
                break;
            case 5:
                glassBreakageInsurance.setChecked(isChecked);
                break;
            case 6:
                spontaneousCombustionLossInsurance.setChecked(isChecked);
                break;
            case 7:
                wadingRisksInsurance.setChecked(isChecked);
                break;
            case 8:
                bodyScratchInsurance.setChecked(isChecked);
                break;
            case 9:
                driverLiabilityInsurance.setChecked(isChecked);
                break;
            case 10:
                passengerLiabilityInsurance.setChecked(isChecked);
                break;
        }
        commercialInsuranceHolderView.refreshData();
    }

    /**
     * 得到保险的总金额
     * @return 保险的总金额
     */
    @Override
    public int getTotalPrice() {
        // Only checked covers are summed, using each cover's latest stored price; a cover that was
        // checked but never priced contributes whatever price it started with.
        int totalPrice = 0;
        if(thirdPartyLiabilityInsurance.isChecked()) {
            totalPrice = totalPrice + thirdPartyLiabilityInsurance.getInsurancePrice();
        }
        if(motorVehicleLossInsurance.isChecked()) {
            totalPrice = totalPrice + motorVehicleLossInsurance.getInsurancePrice();
        }
        if (freeOfRiskInsurance.isChecked()) {
            totalPrice = totalPrice + freeOfRiskInsurance.getInsurancePrice();
        }
        if (fullCarTheftInsurance.isChecked()) {
            totalPrice = totalPrice + fullCarTheftInsurance.getInsurancePrice();
        }
        if (glassBreakageInsurance.isChecked()) {
            totalPrice = totalPrice + glassBreakageInsurance.getInsurancePrice();
        }
        if (spontaneousCombustionLossInsurance.isChecked()) {
            totalPrice = totalPrice + spontaneousCombustionLossInsurance.getInsurancePrice();
        }
        if (wadingRisksInsurance.isChecked()) {
            totalPrice = totalPrice + wadingRisksInsurance.getInsurancePrice();
        }
        if (bodyScratchInsurance.isChecked()) {
            totalPrice = totalPrice + bodyScratchInsurance.getInsurancePrice();
        }
        if (driverLiabilityInsurance.isChecked()) {
            totalPrice = totalPrice + driverLiabilityInsurance.getInsurancePrice();
        }
        if (passengerLiabilityInsurance.isChecked()) {
            totalPrice = totalPrice + passengerLiabilityInsurance.getInsurancePrice();
        }
        return totalPrice;
    }

    /**
     * 初始化保险的详情和选项
     */
    @Override
    public void resetInsuranceDetailAndOption() {
        // Clearing the flag makes the next showOrHiddenInsuranceDetailAndOption call show the
        // panels rather than hide them.
        insuranceIsShow = false;
        commercialInsuranceHolderView.hiddenInsuranceDetail();
        commercialInsuranceHolderView.hiddenInsuranceOption();
    }

    @Override
    public void selectInsurance(int insuranceId) {
        // Maps the clicked option's resource id to a preset on the view; unknown ids are ignored.
        switch (insuranceId) {
            case R.id.all_insurance:
                commercialInsuranceHolderView.selectAllInsurance();
                break;
            case R.id.economic_insurance:
                commercialInsuranceHolderView.selectEconomicInsurance();
                break;
            case R.id.basic_insurance:
                commercialInsuranceHolderView.selectBasicInsurance();
                break;
            case R.id.custom_insurance:
                commercialInsuranceHolderView.selectCustomInsurance();
                break;
        }
    }

    /**
     * 设置车身划痕险
     * @param carValue 车辆的价格
     * @param bodyScratchInsurance 选择车身划痕险
     */
    @Override
    public void setBodyScratchInsurance(int carValue, String bodyScratchInsurance) {
        // Only detail and price are copied from the fresh model result, so the retained object's
        // checked flag survives a change of limit.
        InsuranceData bodyScratchInsuranceData = commercialInsuranceHolderModel.getBodyScratchInsurance(carValue, bodyScratchInsurance);
        this.bodyScratchInsurance.setInsuranceDetail(bodyScratchInsuranceData.getInsuranceDetail());
        this.bodyScratchInsurance.setInsurancePrice(bodyScratchInsuranceData.getInsurancePrice());
        commercialInsuranceHolderView.setBodyScratchInsurance(this.bodyScratchInsurance);
    }

    @Override
    public void setDriverLiabilityInsurance(String driverLiabilityInsurance) {
        // Same copy pattern as body scratch: price and detail are taken, the checked flag is kept.
        InsuranceData driverLiabilityInsuranceData = commercialInsuranceHolderModel.getDriverLiabilityInsurance(driverLiabilityInsurance);
        this.driverLiabilityInsurance.setInsurancePrice(driverLiabilityInsuranceData.getInsurancePrice());
        this.driverLiabilityInsurance.setInsuranceDetail(driverLiabilityInsuranceData.getInsuranceDetail());
        commercialInsuranceHolderView.setDriverLiabilityInsurance(this.driverLiabilityInsurance);
    }

    @Override
    public void setFreeOfRiskInsurance() {
        // Uses the stored prices whether or not those two covers are checked, so both must be
        // priced first or this result is stale.
        int price = thirdPartyLiabilityInsurance.getInsurancePrice() + motorVehicleLossInsurance.getInsurancePrice();
        // Twenty percent, rounded: with third party 570 and motor loss 5406, 5976 * 20 / 100 =
        // 1195.2, which rounds to 1195.
        int totalPrice = Math.round(price * 20f / 100f);
        freeOfRiskInsurance.setInsurancePrice(totalPrice);
        commercialInsuranceHolderView.setFreeOfRiskInsurance(freeOfRiskInsurance);
    }

    @Override
    public void setFullCarTheftInsurance(int carValue) {
        // A fixed 78 plus 0.3445 percent of car value, computed in float; a car value of 400000
        // gives 78 + 1378 = 1456.
        int totalPrice = Math.round(78 + carValue * 0.3445f / 100);
        fullCarTheftInsurance.setInsurancePrice(totalPrice);
        commercialInsuranceHolderView.setFullCarTheftInsurance(fullCarTheftInsurance);
    }

    @Override
    public void setGlassBreakageInsurance(int carValue, int glassBreakageInsurance) {
        // Only 0 selects the lower domestic-glass rate of 0.15 percent; any other value selects
        // the imported-glass rate of 0.25 percent, so 400000 gives 600 or 1000.
        if (glassBreakageInsurance == 0) {
            this.glassBreakageInsurance.setInsurancePrice(Math.round(carValue * 0.15f / 100));
            this.glassBreakageInsurance.setInsuranceDetail("国产玻璃");
        } else {
            this.glassBreakageInsurance.setInsurancePrice(Math.round(carValue * 0.25f / 100));
            this.glassBreakageInsurance.setInsuranceDetail("进口玻璃");
        }
        commercialInsuranceHolderView.setGlassBreakageInsurance(this.glassBreakageInsurance);
    }

    @Override
    public void setMotorVehicleLossInsurance(int carValue) {
        // A fixed 1054 plus 1.088 percent of car value; 400000 gives 1054 + 4352 = 5406, and float
        // arithmetic may shift very large values by a unit after rounding.
        int totalPrice = Math.round(1054 + carValue * 1.088f / 100);
        motorVehicleLossInsurance.setInsurancePrice(totalPrice);
        commercialInsuranceHolderView.setMotorVehicleLossInsurance(motorVehicleLossInsurance);
    }

    @Override
    public void setPassengerLiabilityInsurance(String passengerLiabilityInsurance) {
        // Passenger cover follows the same model copy pattern, keeping the checked flag.
        InsuranceData insurancePrice = commercialInsuranceHolderModel.getPassengerLiabilityInsurance(passengerLiabilityInsurance);
        this.passengerLiabilityInsurance.setInsuranceDetail(insurancePrice.getInsuranceDetail());
        this.passengerLiabilityInsurance.setInsurancePrice(insurancePrice.getInsurancePrice());
        commercialInsuranceHolderView.setPassengerLiabilityInsurance(this.passengerLiabilityInsurance);
    }

    @Override
    public void setSpontaneousCombustionLossInsurance(int carValue) {
        // A flat 0.15 percent of car value, so 400000 gives 600; no base amount is added.
        int totalPrice = Math.round(carValue * 0.15f / 100);
        spontaneousCombustionLossInsurance.setInsurancePrice(totalPrice);
        commercialInsuranceHolderView.setSpontaneousCombustionLossInsurance(spontaneousCombustionLossInsurance);
    }

    @Override
    public void setThirdPartyLiabilityInsurance(int mode, String insuranceLimit) {
        InsuranceData insuranceData = commercialInsuranceHolderModel.getThirdPartyLiabilityInsurance(mode, insuranceLimit);
        // Price and detail depend on both the driving-area mode and the limit string, as looked up
        // in the model.
        thirdPartyLiabilityInsurance.setInsurancePrice(insuranceData.getInsurancePrice());
        thirdPartyLiabilityInsurance.setInsuranceDetail(insuranceData.getInsuranceDetail());
        commercialInsuranceHolderView.setThirdPartyLiabilityInsurance(thirdPartyLiabilityInsurance);
    }

    @Override
    public void setWadingRisksInsurance() {
        // A constant premium; 52.7f rounds to 53 and does not depend on the car value.
        int totalPrice = Math.round(52.7f);
        wadingRisksInsurance.setInsurancePrice(totalPrice);
        commercialInsuranceHolderView.setWadingRisksInsurance(wadingRisksInsurance);
    }

    @Override
    public void showOrHiddenInsuranceDetailAndOption() {
        // Panels are shown or hidden together, chosen by the flag before it is flipped below.
        if (!insuranceIsShow) {
            commercialInsuranceHolderView.showInsuranceDetail();
            commercialInsuranceHolderView.showInsuranceOption();
        } else {
            commercialInsuranceHolderView.hiddenInsuranceDetail();
            commercialInsuranceHolderView.hiddenInsuranceOption();
        }
        insuranceIsShow = !insuranceIsShow;
    }
}
