package com.altetro.commercialcar.bean;

/**
 * One condition grade of a valuation: the dealer purchase range and the private sale range.
 */
public class VehicleValuationBean {
    /**
     * Null when the answer omits the range.
     */
    private RangeBean purchase;
    private RangeBean personal;

    public RangeBean getPurchase() {
        return purchase;
    }

    public RangeBean getPersonal() {
        return personal;
    }

    /**
     * A price range in units of 10,000 yuan.
     */
    public static class RangeBean {
        /**
         * 1.5 means 15,000 yuan. The value is 0 when the answer omits it.
         */
        private double min;
        private double max;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }
}
