/*
 * Holds one process-wide instance that keeps the credit qualification option lists and the user's
 * current choice in each category. setCreditBaseList takes the module list fetched from the server
 * and stores it whole. It routes each module's options into one of six lists by module id, and
 * copies the name, order number and id of each selected option into the shared RealCreditInfo.
 * Callers read the lists and getRealCreditInfo after that call, and setRealCreditInfo swaps in a
 * different choice holder.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.model;

import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CreditIdentityModel {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same lists and choices.
     */
    private static CreditIdentityModel instance = new CreditIdentityModel();

    /**
     * Each option list starts empty and is replaced by reference, not copied, when a module with
     * the matching id arrives; a module id absent from the server list leaves its list as it was.
     */
    public List<CreditBaseList.CreditBaseInfo> careerList = new ArrayList<>();

    public List<CreditBaseList.CreditBaseInfo> creditList = new ArrayList<>();

    public List<CreditBaseList.CreditBaseInfo> houseStateList = new ArrayList<>();

    public List<CreditBaseList.CreditBaseInfo> fundsList = new ArrayList<>();

    public List<CreditBaseList.CreditBaseInfo> insuranceList = new ArrayList<>();

    public List<CreditBaseList.CreditBaseInfo> incomeList = new ArrayList<>();

    /**
     * Current choices; a category with no selected option keeps its earlier values, which start as
     * the defaults of RealCreditInfo.
     */
    private RealCreditInfo realCreditInfo = new RealCreditInfo();

    public static CreditIdentityModel getInstance() {
        return instance;
    }

    /**
     * The full server list from the last setCreditBaseList call, held by reference rather than
     * copied.
     */
    private List<CreditBaseList> creditBaseList = new ArrayList<>();

    public List<CreditBaseList> getCreditBaseList() {
        return creditBaseList;
    }

    public RealCreditInfo getRealCreditInfo() {
        return realCreditInfo;
    }

    // Module ids: 1 income, 2 career, 3 credit, 4 house state, 5 insurance, 6 funds
    public void setCreditBaseList(List<CreditBaseList> listItems) {
        // Locks on this instance so two concurrent calls cannot interleave their writes to the
        // lists and the choice holder; readers using the public fields and getters take no lock.
        synchronized (this) {
            // Stored before the walk, so an exception partway through leaves the new list in place
            // with only some modules routed.
            this.creditBaseList = listItems;
            ListIterator<CreditBaseList> listIterator = listItems.listIterator();
            while (listIterator.hasNext()) {
                // Each module is matched against ids 2, 5, 1, 6, 3 and 4 in turn and any other id
                // is skipped; if two modules share an id, the later one replaces the list and
                // choice set by the earlier.
                CreditBaseList modleList = listIterator.next();
                if (modleList.getModuleId() == 2) {
                    careerList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        // When several options in one module are selected, each overwrites the
                        // previous one, so the last selected in list order is kept.
                        if (creditBaseInfo.getIsSelected()) {
                            // Example: module 2 with option A unselected and option B selected
                            // with orderNum 3 and id 12 sets realCareer to B's name,
                            // realCareerOrderNumber to 3 and realCareerId to 12.
                            realCreditInfo.realCareer = creditBaseInfo.getName();
                            realCreditInfo.realCareerOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realCareerId = creditBaseInfo.getId();
                        }
                    }
                } else if (modleList.getModuleId() == 5) {
                    // Insurance, income, funds, credit and house state follow the same pattern as
                    // career, each writing only its own three fields.
                    insuranceList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        if (creditBaseInfo.getIsSelected()) {
                            realCreditInfo.realInsurance = creditBaseInfo.getName();
                            realCreditInfo.realInsuranceOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realInsuranceId = creditBaseInfo.getId();
                        }
                    }
                } else if (modleList.getModuleId() == 1) {
                    incomeList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        if (creditBaseInfo.getIsSelected()) {
                            realCreditInfo.realIncome = creditBaseInfo.getName();
                            realCreditInfo.realIncomeOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realIncomeId = creditBaseInfo.getId();
                        }
                    }
                } else if (modleList.getModuleId() == 6) {
                    fundsList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        if (creditBaseInfo.getIsSelected()) {
                            realCreditInfo.realFunds = creditBaseInfo.getName();
                            realCreditInfo.realFundsOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realFundsId = creditBaseInfo.getId();
                        }
                    }
                } else if (modleList.getModuleId() == 3) {
                    creditList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        if (creditBaseInfo.getIsSelected()) {
                            realCreditInfo.realCredit = creditBaseInfo.getName();
                            realCreditInfo.realCreditOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realCreditId = creditBaseInfo.getId();
                        }
                    }
                } else if (modleList.getModuleId() == 4) {
                    houseStateList = modleList.getBaseInfo();
                    ListIterator<CreditBaseList.CreditBaseInfo> listIterator1 = modleList.getBaseInfo().listIterator();
                    while (listIterator1.hasNext()) {
                        CreditBaseList.CreditBaseInfo creditBaseInfo = listIterator1.next();
                        if (creditBaseInfo.getIsSelected()) {
                            realCreditInfo.realHouseState = creditBaseInfo.getName();
                            realCreditInfo.realHouseStateOrderNumber = creditBaseInfo.getOrderNum();
                            realCreditInfo.realHouseStateId = creditBaseInfo.getId();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the holder object itself; the next setCreditBaseList writes into this new object,
     * while references obtained earlier from getRealCreditInfo still point at the old one.
     */
    public void setRealCreditInfo(RealCreditInfo realCreditInfo) {
        this.realCreditInfo = realCreditInfo;
    }

}
