/*
 * Builds the commercial-insurance panel of the calculator and connects its widgets to an injected
 * presenter. The constructor finds the ten coverage rows and wires their check boxes, the header,
 * the package radio group and the limit pickers. It then prices everything at car value 0 and
 * selects the basic package. Every choice change ends in setCarValue, which asks the presenter to
 * price all rows. The InsuranceData that arrives through the view's set...Insurance methods is
 * stored in data and shown. refreshData then mirrors the checked states and pushes the total to
 * the listener.
 */
package com.talderix.yxcarloan.module.user.calculator.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.user.calculator.common.OptionPopupListener;
import com.talderix.yxcarloan.module.user.calculator.insurance.CommercialInsuranceHolderContract;
import com.talderix.yxcarloan.module.user.calculator.insurance.CommercialInsuranceHolderModule;
import com.talderix.yxcarloan.module.user.calculator.insurance.DaggerCommercialInsuranceHolderDeps;
import com.talderix.yxcarloan.module.user.calculator.insurance.InsuranceData;

import javax.inject.Inject;

/**
 * 商业险: the commercial-insurance part of the calculator. Each coverage is a row (check box,
 * detail, premium); the four packages check a set of rows; a tap on a row's detail picks its
 * limit. The presenter prices the rows from the car's value and sums the checked ones.
 */
public class CommercialInsuranceHolder implements CommercialInsuranceHolderContract.ICommercialInsuranceHolderView {

    /**
     * Told whenever the checked total may have changed.
     */
    public interface OnTotalChangeListener {
        void onTotalChange(int total);
    }

    /**
     * The presenter's coverage types, in row order.
     */
    static final int THIRD_PARTY = 1;
    static final int VEHICLE_LOSS = 2;
    static final int FREE_OF_RISK = 3;
    static final int CAR_THEFT = 4;
    static final int GLASS = 5;
    static final int COMBUSTION = 6;
    static final int WADING = 7;
    static final int SCRATCH = 8;
    static final int DRIVER = 9;
    static final int PASSENGER = 10;

    /**
     * Index i of ROW_IDS, ROW_NAMES and the four per-row arrays belongs to type i + 1; for
     * example, type 3, FREE_OF_RISK, is index 2. A new coverage therefore needs its constant, row
     * id and name at matching positions.
     */
    private static final int[] ROW_IDS = {R.id.row_third_party, R.id.row_vehicle_loss, R.id.row_free_of_risk, R.id.row_car_theft,
            R.id.row_glass, R.id.row_combustion, R.id.row_wading, R.id.row_scratch, R.id.row_driver, R.id.row_passenger};
    private static final int[] ROW_NAMES = {R.string.insurance_third_party, R.string.insurance_vehicle_loss, R.string.insurance_free_of_risk,
            R.string.insurance_car_theft, R.string.insurance_glass, R.string.insurance_combustion, R.string.insurance_wading,
            R.string.insurance_scratch, R.string.insurance_driver, R.string.insurance_passenger};

    /**
     * The limits the model prices, as its labels.
     */
    static final String[] THIRD_PARTY_LIMITS = {"5万", "10万", "15万", "20万", "30万", "50万", "100万", "150万", "200万"};
    /**
     * setCarValue passes the chosen label itself to the presenter, not its index.
     */
    static final String[] SCRATCH_LIMITS = {"2千", "5千", "1万", "2万"};
    /**
     * Shared by the driver and passenger pickers, so both always offer the same limits.
     */
    static final String[] SEAT_LIMITS = {"1万", "2万", "3万", "4万", "5万"};

    /**
     * The coverages of each package.
     */
    private static final int[] BASIC = {THIRD_PARTY, VEHICLE_LOSS};
    /**
     * check unchecks every type a package does not list, so choosing a package replaces the
     * current rows rather than adding to them.
     */
    private static final int[] ECONOMIC = {THIRD_PARTY, VEHICLE_LOSS, FREE_OF_RISK, CAR_THEFT};

    /**
     * Set by the Dagger component in the constructor; it is null until inject runs, so nothing
     * that calls the presenter may run before that.
     */
    @Inject
    CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter presenter;

    private final Context context;
    private final View detailView;
    private final RadioGroup optionGroup;
    private final TextView totalView;
    private final TextView areaView;
    private final CheckBox[] checkBoxes = new CheckBox[ROW_IDS.length];
    private final TextView[] detailViews = new TextView[ROW_IDS.length];
    private final TextView[] priceViews = new TextView[ROW_IDS.length];
    /**
     * Last InsuranceData shown for each row. A slot stays null until its row is first shown, and
     * refreshData treats null as unchecked.
     */
    private final InsuranceData[] data = new InsuranceData[ROW_IDS.length];
    private OnTotalChangeListener listener;

    /**
     * The choices the prices are made from.
     */
    private int carValue;
    /**
     * The driving-area position: passed as the first argument of setThirdPartyLiabilityInsurance,
     * and used by updateArea to pick the area label.
     */
    private int mode = 0;
    /**
     * Start values, each one of the labels in its limit array; glassType is a position in
     * insurance_glass_types.
     */
    private String thirdPartyLimit = "10万";
    private String scratchLimit = "2千";
    private String driverLimit = "1万";
    private String passengerLimit = "1万";
    private int glassType = 0;

    public CommercialInsuranceHolder(View root) {
        context = root.getContext();
        detailView = root.findViewById(R.id.ll_insurance_detail);
        optionGroup = (RadioGroup) root.findViewById(R.id.rg_insurance_option);
        totalView = (TextView) root.findViewById(R.id.tv_commercial_total);
        areaView = (TextView) root.findViewById(R.id.tv_driving_area);
        // Injection comes before any listener or pricing below, since all of them reach the
        // presenter field.
        DaggerCommercialInsuranceHolderDeps.builder()
                .commercialInsuranceHolderModule(new CommercialInsuranceHolderModule(this)).build().inject(this);
        for (int i = 0; i < ROW_IDS.length; i++) {
            // Row i is coverage type i + 1; for example, the fifth row, i = 4, is GLASS = 5.
            final int type = i + 1;
            View row = root.findViewById(ROW_IDS[i]);
            checkBoxes[i] = (CheckBox) row.findViewById(R.id.cb_insurance);
            checkBoxes[i].setText(ROW_NAMES[i]);
            checkBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row checked by hand makes the choice a custom one. Switching the group
                    // may apply the package it leaves again, so the row's new state is read first.
                    boolean checked = ((CheckBox) v).isChecked();
                    if (optionGroup.getCheckedRadioButtonId() != R.id.custom_insurance) {
                        // check fires the group's listener at once, so presenter.selectInsurance
                        // for the custom option runs before changeDataState below.
                        optionGroup.check(R.id.custom_insurance);
                    }
                    presenter.changeDataState(type, checked);
                }
            });
            detailViews[i] = (TextView) row.findViewById(R.id.tv_insurance_detail);
            priceViews[i] = (TextView) row.findViewById(R.id.tv_insurance_price);
        }
        root.findViewById(R.id.ll_insurance_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing or hiding is left to the presenter; the view's show and hidden methods
                // only switch between VISIBLE and GONE.
                presenter.showOrHiddenInsuranceDetailAndOption();
            }
        });
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fires on any change of the checked button, including the calls to
                // optionGroup.check in this class, and passes on the checked id.
                presenter.selectInsurance(checkedId);
            }
        });
        initPickers();
        presenter.resetInsuranceDetailAndOption();
        updateArea();
        // Runs while listener is still null, so this first total is not reported outside. Every
        // row already holds priced data before the basic package marks its rows.
        setCarValue(0);
        // Because the group's listener is already set, this goes through presenter.selectInsurance
        // just as a tap would.
        optionGroup.check(R.id.basic_insurance);
    }

    public void setOnTotalChangeListener(OnTotalChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Prices every coverage for this car value (yuan); the free-of-risk one last, as it follows
     * the third-party and vehicle-loss prices.
     */
    public void setCarValue(int carValue) {
        this.carValue = carValue;
        // Third-party is priced from the area mode and its limit rather than the car value, and
        // wading takes no input at all.
        presenter.setThirdPartyLiabilityInsurance(mode, thirdPartyLimit);
        presenter.setMotorVehicleLossInsurance(carValue);
        presenter.setFullCarTheftInsurance(carValue);
        presenter.setGlassBreakageInsurance(carValue, glassType);
        presenter.setSpontaneousCombustionLossInsurance(carValue);
        presenter.setWadingRisksInsurance();
        presenter.setBodyScratchInsurance(carValue, scratchLimit);
        presenter.setDriverLiabilityInsurance(driverLimit);
        presenter.setPassengerLiabilityInsurance(passengerLimit);
        presenter.setFreeOfRiskInsurance();
        // Runs once after all ten rows, so the check boxes and the total update a single time per
        // change.
        refreshData();
    }

    /**
     * Read from the presenter on every call; nothing is cached here.
     */
    public int getTotalPrice() {
        return presenter.getTotalPrice();
    }

    private void initPickers() {
        // Each picker stores the chosen label or position, then reprices everything at the current
        // car value.
        detailViews[THIRD_PARTY - 1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(R.string.insurance_third_party, THIRD_PARTY_LIMITS, new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        // For example, position 4 stores "30万", and setCarValue recomputes every
                        // row, not only this one.
                        thirdPartyLimit = THIRD_PARTY_LIMITS[position];
                        setCarValue(carValue);
                    }
                });
            }
        });
        detailViews[SCRATCH - 1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(R.string.insurance_scratch, SCRATCH_LIMITS, new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        scratchLimit = SCRATCH_LIMITS[position];
                        setCarValue(carValue);
                    }
                });
            }
        });
        detailViews[DRIVER - 1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(R.string.insurance_driver, SEAT_LIMITS, new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        driverLimit = SEAT_LIMITS[position];
                        setCarValue(carValue);
                    }
                });
            }
        });
        detailViews[PASSENGER - 1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(R.string.insurance_passenger, SEAT_LIMITS, new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        passengerLimit = SEAT_LIMITS[position];
                        setCarValue(carValue);
                    }
                });
            }
        });
        detailViews[GLASS - 1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is kept and passed on as glassType, so reordering
                // insurance_glass_types changes which glass type gets priced.
                pick(R.string.insurance_glass, context.getResources().getStringArray(R.array.insurance_glass_types), new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        glassType = position;
                        setCarValue(carValue);
                    }
                });
            }
        });
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(R.string.insurance_driving_area, context.getResources().getStringArray(R.array.insurance_driving_areas), new OptionPopupListener() {
                    @Override
                    public void onItemClick(int position) {
                        // updateArea indexes the same array the picker showed, so the label always
                        // matches the chosen position.
                        mode = position;
                        updateArea();
                        setCarValue(carValue);
                    }
                });
            }
        });
    }

    private void updateArea() {
        // mode starts at 0 and otherwise comes from a picker over this same array, so the index is
        // in range as long as the array is not empty.
        areaView.setText(context.getResources().getStringArray(R.array.insurance_driving_areas)[mode]);
    }

    /**
     * Shows a plain list dialog. Tapping an item closes it and passes that item's index to the
     * listener; dismissing it calls nothing, so the old choice stays.
     */
    private void pick(int title, String[] options, final OptionPopupListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(options, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                listener.onItemClick(which);
            }
        }).show();
    }

    /**
     * Stores the row's data for refreshData and writes its texts. A null detail leaves the detail
     * text already on screen, but the price is always rewritten; for example, 1200 is shown
     * through the insurance_price string.
     */
    private void show(int type, InsuranceData insuranceData) {
        data[type - 1] = insuranceData;
        if (insuranceData.getInsuranceDetail() != null) {
            detailViews[type - 1].setText(insuranceData.getInsuranceDetail());
        }
        priceViews[type - 1].setText(context.getString(R.string.insurance_price, insuranceData.getInsurancePrice()));
    }

    /**
     * Sends a state for all ten types, not just the listed ones. For example, with BASIC, types 1
     * and 2 get true and types 3 to 10 get false.
     */
    private void check(int[] types) {
        for (int type = 1; type <= ROW_IDS.length; type++) {
            boolean checked = false;
            for (int t : types) {
                checked |= t == type;
            }
            presenter.changeDataState(type, checked);
        }
    }

    @Override
    public void refreshData() {
        for (int i = 0; i < data.length; i++) {
            checkBoxes[i].setChecked(data[i] != null && data[i].isChecked());
        }
        int total = presenter.getTotalPrice();
        totalView.setText(context.getString(R.string.insurance_price, total));
        if (listener != null) {
            listener.onTotalChange(total);
        }
    }

    @Override
    public void selectAllInsurance() {
        // Lists all ten types, so every row is checked.
        check(new int[]{THIRD_PARTY, VEHICLE_LOSS, FREE_OF_RISK, CAR_THEFT, GLASS, COMBUSTION, WADING, SCRATCH, DRIVER, PASSENGER});
    }

    @Override
    public void selectEconomicInsurance() {
        check(ECONOMIC);
    }

    @Override
    public void selectBasicInsurance() {
        check(BASIC);
    }

    /**
     * The rows stay as they are; the user checks them one by one.
     */
    @Override
    public void selectCustomInsurance() {
    }

    @Override
    public void hiddenInsuranceDetail() {
        detailView.setVisibility(View.GONE);
    }

    @Override
    public void hiddenInsuranceOption() {
        optionGroup.setVisibility(View.GONE);
    }

    @Override
    public void showInsuranceDetail() {
        detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInsuranceOption() {
        optionGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Each set...Insurance callback hands its data to show under its type constant, which decides
     * the row and the data slot it lands in.
     */
    @Override
    public void setThirdPartyLiabilityInsurance(InsuranceData thirdPartyLiabilityInsurance) {
        show(THIRD_PARTY, thirdPartyLiabilityInsurance);
    }

    @Override
    public void setMotorVehicleLossInsurance(InsuranceData motorVehicleLossInsurance) {
        show(VEHICLE_LOSS, motorVehicleLossInsurance);
    }

    @Override
    public void setFreeOfRiskInsurance(InsuranceData freeOfRiskInsurance) {
        show(FREE_OF_RISK, freeOfRiskInsurance);
    }

    @Override
    public void setFullCarTheftInsurance(InsuranceData fullCarTheftInsurance) {
        show(CAR_THEFT, fullCarTheftInsurance);
    }

    @Override
    public void setGlassBreakageInsurance(InsuranceData glassBreakageInsurance) {
        show(GLASS, glassBreakageInsurance);
    }

    @Override
    public void setSpontaneousCombustionLossInsurance(InsuranceData spontaneousCombustionLossInsurance) {
        show(COMBUSTION, spontaneousCombustionLossInsurance);
    }

    @Override
    public void setWadingRisksInsurance(InsuranceData wadingRisksInsurance) {
        show(WADING, wadingRisksInsurance);
    }

    @Override
    public void setBodyScratchInsurance(InsuranceData bodyScratchInsurance) {
        show(SCRATCH, bodyScratchInsurance);
    }

    @Override
    public void setDriverLiabilityInsurance(InsuranceData driverLiabilityInsurance) {
        show(DRIVER, driverLiabilityInsurance);
    }

    @Override
    public void setPassengerLiabilityInsurance(InsuranceData passengerLiabilityInsurance) {
        show(PASSENGER, passengerLiabilityInsurance);
    }
}
