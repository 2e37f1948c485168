/*
 * Nested read-only bean for one medicine entry. It holds a name, a dosage, a request time,
 * completed and total counts kept as strings, and int codes for the measure and medicine type.
 */
package com.zenvetia.diibear.model;

public class MedicineRecord {

    public static class DataListBean {

        /**
         * complete_times and total_times are strings, so any progress figure needs parsing first,
         * for example "2" and "3" turned into ints to get 2 of 3. Either value may be null.
         */
        private String complete_times;
        private String dosage;
        /**
         * measure_type and medicine_type are int codes with no mapping defined here.
         */
        private int measure_type;
        private String medicine_name;
        private int medicine_type;
        private String request_time;
        private String total_times;

        public String getComplete_times() {
            return complete_times;
        }

        public String getDosage() {
            return dosage;
        }

        public int getMeasure_type() {
            return measure_type;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public int getMedicine_type() {
            return medicine_type;
        }

        public String getRequest_time() {
            return request_time;
        }

        public String getTotal_times() {
            return total_times;
        }
    }
}
