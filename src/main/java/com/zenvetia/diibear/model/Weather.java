/*
 * Weather payload with an int status and a DataBean holding one InBean and one OutBean reading.
 * Both readings keep measurements as strings, each paired with a List<Integer> colour field.
 * InBean also carries formaldehyde, voc and an int score, while OutBean carries out_aqi. Only the
 * two readings implement Serializable; Weather and DataBean do not.
 */
package com.zenvetia.diibear.model;

import java.io.Serializable;
import java.util.List;

public class Weather {

    /**
     * getData returns this reference as held, so it is null if it was never assigned.
     */
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds the in and out readings side by side; each getter returns null if that part was never
     * filled.
     */
    public static class DataBean {

        private InBean in;
        private OutBean out;

        public InBean getIn() {
            return in;
        }

        public OutBean getOut() {
            return out;
        }

        /**
         * Outdoor reading; every measurement is kept as text, so parsing numbers is left to
         * callers.
         */
        public static class OutBean implements Serializable {

            private String createtime;
            private String humidity;
            /**
             * Each colour list is separate from its value string, and nothing here ties their
             * lengths or contents together.
             */
            private List<Integer> humidity_color;
            private String level;
            private String out_aqi;
            private String pm2_5;
            private List<Integer> pm2_5_color;
            private String temperature;
            private List<Integer> temperature_color;

            public String getCreatetime() {
                return createtime;
            }

            public String getHumidity() {
                return humidity;
            }

            public List<Integer> getHumidity_color() {
                return humidity_color;
            }

            public String getLevel() {
                return level;
            }

            public String getOut_aqi() {
                return out_aqi;
            }

            public String getPm2_5() {
                return pm2_5;
            }

            public List<Integer> getPm2_5_color() {
                return pm2_5_color;
            }

            public String getTemperature() {
                return temperature;
            }

            public List<Integer> getTemperature_color() {
                return temperature_color;
            }
        }

        /**
         * Indoor reading with the same shape as OutBean, plus formaldehyde, voc and their colour
         * lists, and an int score in place of out_aqi.
         */
        public static class InBean implements Serializable {

            private String createtime;
            private String formaldehyde;
            private List<Integer> formaldehyde_color;
            private String humidity;
            private List<Integer> humidity_color;
            private String level;
            private String pm2_5;
            private List<Integer> pm2_5_color;
            /**
             * The only numeric measurement in either reading; all the others stay as strings.
             */
            private int score;
            private String temperature;
            private List<Integer> temperature_color;
            private String voc;
            private List<Integer> voc_color;

            public String getCreatetime() {
                return createtime;
            }

            public String getFormaldehyde() {
                return formaldehyde;
            }

            public List<Integer> getFormaldehyde_color() {
                return formaldehyde_color;
            }

            public String getHumidity() {
                return humidity;
            }

            public List<Integer> getHumidity_color() {
                return humidity_color;
            }

            public String getLevel() {
                return level;
            }

            public String getPm2_5() {
                return pm2_5;
            }

            public List<Integer> getPm2_5_color() {
                return pm2_5_color;
            }

            public int getScore() {
                return score;
            }

            public String getTemperature() {
                return temperature;
            }

            public List<Integer> getTemperature_color() {
                return temperature_color;
            }

            public String getVoc() {
                return voc;
            }

            public List<Integer> getVoc_color() {
                return voc_color;
            }
        }
    }
}
