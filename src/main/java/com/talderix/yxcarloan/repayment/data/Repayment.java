/*
 * Holds one repayment plan as received from the GetRepaymentPlan answer; it has only getters. The
 * money fields start as the text "0", so an answer that leaves them out shows zero rather than
 * null. planList, the dates and overdueTipInfo stay null when they are missing.
 */
package com.talderix.yxcarloan.repayment.data;

import java.util.List;

/**
 * 一笔分期的还款计划：本期应还、已还和未还的期数与金额，以及每一期的明细。金额都是数字文本。
 */
public class Repayment {

    private boolean isOverdue;
    private String overdueTipInfo;
    private int curPeriod;
    private String curShdRepaymentAmount = "0";
    private String curShdRepaymentDate;
    private String noRepaymentAmount = "0";
    private String loanAmount = "0";
    private int loanPeriod;
    /**
     * The repaid, unpaid and overdue counts are kept as sent; nothing here checks them against
     * planList or loanPeriod.
     */
    private int repaymentPeriodsAccount;
    private int noRepaymentPeriodsAccount;
    private int overduePeriodAccount;
    private String repaymentAmount = "0";
    /**
     * May be null. RepaymentActivity swaps a null list for an empty one before filtering it.
     */
    private List<Period> planList;

    public boolean isIsOverdue() {
        return isOverdue;
    }

    public String getOverdueTipInfo() {
        return overdueTipInfo;
    }

    /**
     * 当前期（第一个未还的期），全部还清时为最后一期。
     */
    public int getCurPeriod() {
        return curPeriod;
    }

    /**
     * 本期应还金额，已还清时为 0。
     */
    public String getCurShdRepaymentAmount() {
        return curShdRepaymentAmount;
    }

    public String getCurShdRepaymentDate() {
        return curShdRepaymentDate;
    }

    /**
     * 所有未还期的金额合计。
     */
    public String getNoRepaymentAmount() {
        return noRepaymentAmount;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public int getLoanPeriod() {
        return loanPeriod;
    }

    public int getRepaymentPeriodsAccount() {
        return repaymentPeriodsAccount;
    }

    public int getNoRepaymentPeriodsAccount() {
        return noRepaymentPeriodsAccount;
    }

    public int getOverduePeriodAccount() {
        return overduePeriodAccount;
    }

    /**
     * 已还金额合计。
     */
    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public List<Period> getPlanList() {
        return planList;
    }

    /**
     * 一期：期数、还款日、应还金额，是否已还、是否逾期。
     */
    public static class Period {

        private int period;
        private String repaymentDate;
        private String amount;
        /**
         * RepaymentActivity checks isRepaid before isOverdue, so a period flagged both ways is
         * listed as repaid.
         */
        private boolean isRepaid;
        private boolean isOverdue;

        public int getPeriod() {
            return period;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isRepaid() {
            return isRepaid;
        }

        public boolean isOverdue() {
            return isOverdue;
        }
    }
}
