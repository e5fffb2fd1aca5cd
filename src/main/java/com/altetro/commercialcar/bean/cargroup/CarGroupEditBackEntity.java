package com.altetro.commercialcar.bean.cargroup;

/**
 * The answer to creating a vehicle group: data.success, or the errors to show.
 */
public class CarGroupEditBackEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * success false means the group was not created; allErrors then holds the text to show.
     */
    public static class DataBeanX {
        private boolean success;
        private String allErrors;

        public boolean isSuccess() {
            return success;
        }

        public String getAllErrors() {
            return allErrors;
        }
    }
}
