/*
 * Holds a list of placement entries under place4. Each entry has a validity window given as begin
 * and end time strings, an id, an image, a link, two place values, a priority and a terminal code.
 * The class only stores these values. It does no filtering by time, sorting by priority or
 * matching on terminal code, so that work belongs to the caller.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import java.util.List;

public class PubListBusiness {
    /**
     * Has no initializer, so getPlace4 returns null until it is set.
     */
    private List<Place4Bean> place4;

    public List<Place4Bean> getPlace4() {
        return place4;
    }

    public void setPlace4(List<Place4Bean> place4) {
        this.place4 = place4;
    }


    /**
     * A static nested class, so entries can be created on their own without a PubListBusiness
     * instance.
     */
    public static class Place4Bean {
        /**
         * The window bounds are strings, so checking whether an entry is currently valid requires
         * parsing both values first.
         */
        private String effBeginTime;
        private String effEndTime;
        private int operationId;
        private String operationImg;
        private String operationUrl;
        private String place1;
        private String place2;
        /**
         * Priority is an int here, while Sugarbean keeps its priority as a String, so the two
         * cannot be compared directly.
         */
        private int priority;
        private int terminalCode;

        public String getEffBeginTime() {
            return effBeginTime;
        }

        public void setEffBeginTime(String effBeginTime) {
            this.effBeginTime = effBeginTime;
        }

        public String getEffEndTime() {
            return effEndTime;
        }

        public void setEffEndTime(String effEndTime) {
            this.effEndTime = effEndTime;
        }

        public int getOperationId() {
            return operationId;
        }

        public void setOperationId(int operationId) {
            this.operationId = operationId;
        }

        public String getOperationImg() {
            return operationImg;
        }

        public void setOperationImg(String operationImg) {
            this.operationImg = operationImg;
        }

        public String getOperationUrl() {
            return operationUrl;
        }

        public void setOperationUrl(String operationUrl) {
            this.operationUrl = operationUrl;
        }

        public String getPlace1() {
            return place1;
        }

        public void setPlace1(String place1) {
            this.place1 = place1;
        }

        public String getPlace2() {
            return place2;
        }

        public void setPlace2(String place2) {
            this.place2 = place2;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getTerminalCode() {
            return terminalCode;
        }

        public void setTerminalCode(int terminalCode) {
            this.terminalCode = terminalCode;
        }
    }
}
