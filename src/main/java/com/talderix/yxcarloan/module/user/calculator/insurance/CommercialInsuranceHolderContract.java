package com.talderix.yxcarloan.module.user.calculator.insurance;

/**
 * describe  商业险的契约接口
 */

public interface CommercialInsuranceHolderContract {
    /**
     * Pure lookups from a tier label to an InsuranceData that carries a display detail and an int
     * price. In CommercialInsuranceHolderModel the label must match exactly, for example "2千" or
     * "1万". A label that is not listed gets the detail text but no price, and a null label throws
     * NullPointerException from the string switch.
     */
    interface ICommercialInsuranceHolderModel {
        /**
         * 获得车身划痕的保险信息
         * @param carValue 车辆的价位
         * @param insuranceLimit 保险的档次
         * @return 车身划痕保险
         */
        InsuranceData getBodyScratchInsurance(int carValue, String insuranceLimit);

        /**
         * 获得司机责任险的信息
         * @param insuranceLimit 保险的档次
         * @return 司机责任险
         */
        InsuranceData getDriverLiabilityInsurance(String insuranceLimit);

        /**
         * 获得乘客责任险的信息
         * @param insuranceLimit 保险的档次
         * @return 乘客责任险
         */
        InsuranceData getPassengerLiabilityInsurance(String insuranceLimit);

        /**
         * 获得第三方责任险的信息
         * @param mode 行驶区域
         * @param insuranceLimit 保险赔付额度
         * @return 第三方责任险
         */
        InsuranceData getThirdPartyLiabilityInsurance(int mode, String insuranceLimit);
    }

    /**
     * Owns one InsuranceData per coverage. The set methods recompute a price and pass the same
     * held object to the view. changeDataState only flips the checked flag and asks the view to
     * refresh. getTotalPrice sums only the checked ones. The free-of-risk price is derived from
     * the third-party and vehicle-loss prices as they stand when it is called, so it does not
     * follow later changes to them.
     */
    interface ICommercialInsuranceHolderPresenter {
        /**
         * 改变保险的状态
         * @param type 需要改变的保险类型
         * @param isChecked 需要改变的状态值
         */
        void changeDataState(int type,boolean isChecked);

        /**
         * 获取保险总价格
         * @return 保险总价
         */
        int getTotalPrice();

        /**
         * 初始化保险的详情和选项
         */
        void resetInsuranceDetailAndOption();

        /**
         * 选择保险的方式
         * @param insuranceId 选中的标致id
         */
        void selectInsurance(int insuranceId);

        /**
         * 设置车身划痕险
         * @param bodyScratchInsurance 车身划痕险
         */
        void setBodyScratchInsurance(int carValue, String bodyScratchInsurance);

        /**
         * 设置司机责任险
         * @param driverLiabilityInsurance 司机责任险
         */
        void setDriverLiabilityInsurance(String driverLiabilityInsurance);

        /**
         * 设置不计免赔险
         */
        void setFreeOfRiskInsurance();

        /**
         * 设置全车盗抢险
         */
        void setFullCarTheftInsurance(int carValue);

        /**
         * 设置玻璃破损险
         */
        void setGlassBreakageInsurance(int carValue, int glassBreakageInsurance);

        /**
         * 设置机动车损失险
         */
        void setMotorVehicleLossInsurance(int carValue);

        /**
         * 设置乘客责任险
         * @param passengerLiabilityInsurance 乘客责任险
         */
        void setPassengerLiabilityInsurance(String passengerLiabilityInsurance);

        /**
         * 设置自燃损失险
         */
        void setSpontaneousCombustionLossInsurance(int carValue);

        /**
         * 设置第三方责任险的价格
         * @param mode  行驶区域
         * @param insuranceLimit 保险赔付额度
         */
        void setThirdPartyLiabilityInsurance(int mode, String insuranceLimit);

        /**
         * 设置涉水损失险
         */
        void setWadingRisksInsurance();

        /**
         * 隐藏或者显示保险的详情和选择框
         */
        void showOrHiddenInsuranceDetailAndOption();
    }

    /**
     * Passive side of the contract. The InsuranceData objects it receives are the presenter's own
     * instances. Later presenter updates change them in place, so refreshData is enough to show
     * new checked states.
     */
    interface ICommercialInsuranceHolderView {
        /**
         * 隐藏保险的详情
         */
        void hiddenInsuranceDetail();

        /**
         * 隐藏保险的选项
         */
        void hiddenInsuranceOption();

        /**
         * 刷新保险的状态
         */
        void refreshData();

        /**
         * 设置全选
         */
        void selectAllInsurance();

        /**
         * 设置车身划痕险
         * @param bodyScratchInsurance 车身划痕险
         */
        void setBodyScratchInsurance(InsuranceData bodyScratchInsurance);

        /**
         * 设置司机责任险
         * @param driverLiabilityInsurance 司机责任险
         */
        void setDriverLiabilityInsurance(InsuranceData driverLiabilityInsurance);

        /**
         * 设置乘客责任险
         * @param passengerLiabilityInsurance 乘客责任险
         */
        void setPassengerLiabilityInsurance(InsuranceData passengerLiabilityInsurance);

        /**
         * 设置第三方责任险
         * @param thirdPartyLiabilityInsurance 第三方责任险
         */
        void setThirdPartyLiabilityInsurance(InsuranceData thirdPartyLiabilityInsurance);

        /**
         * 设置经济型保险的组合
         */
        void selectEconomicInsurance();

        /**
         * 设置基础型保险的组合
         */
        void selectBasicInsurance();

        /**
         * 设置自定义保险的组合
         */
        void selectCustomInsurance();

        /**
         * 设置不计免赔险
         **/
        void setFreeOfRiskInsurance(InsuranceData freeOfRiskInsurance);

        /**
         * 设置全车盗抢险
         *
         * @param fullCarTheftInsurance 全车盗抢险
         */
        void setFullCarTheftInsurance(InsuranceData fullCarTheftInsurance);

        /**
         * 设置玻璃破损险
         **/
        void setGlassBreakageInsurance(InsuranceData glassBreakageInsurance);

        /**
         * 设置机动车损失险
         **/
        void setMotorVehicleLossInsurance(InsuranceData motorVehicleLossInsurance);

        /**
         * 设置自燃损失险
         **/
        void setSpontaneousCombustionLossInsurance(InsuranceData spontaneousCombustionLossInsurance);

        /**
         * 设置涉水损失险
         **/
        void setWadingRisksInsurance(InsuranceData wadingRisksInsurance);

        /**
         * 显示保险的详情
         */
        void showInsuranceDetail();

        /**
         * 显示保险的选项
         */
        void showInsuranceOption();
    }
}
