/*
 * Read-only food report split into three nested beans: ContentBean holds string lists plus image
 * and thumbnail strings per meal slot, EnergyBean holds a value and a _per value per slot, and
 * NutritionBean holds nutrient totals. The same five slots (breakfast, morning_snack, lunch, noon,
 * dinner) recur in ContentBean and EnergyBean, so one slot's data is split across both beans and
 * matched only by getter name. Getters only: unset objects and lists come back null, unset numbers
 * 0.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class FoodRsp {

    /**
     * content, energy and nutrition are independent; any one may be null while the others are
     * filled.
     */
    private ContentBean content;
    private EnergyBean energy;
    private NutritionBean nutrition;

    public ContentBean getContent() {
        return content;
    }

    public EnergyBean getEnergy() {
        return energy;
    }

    public NutritionBean getNutrition() {
        return nutrition;
    }

    public static class EnergyBean {

        /**
         * Each slot pairs a value with a _per companion, and nothing here checks that the _per
         * values add up to any total. Stored as float, values keep about seven significant digits,
         * e.g. 0.1f is held as 0.100000001.
         */
        private float breakfast;
        private float breakfast_per;
        private float dinner;
        private float dinner_per;
        private float lunch;
        private float lunch_per;
        private float morning_snack;
        private float morning_snack_per;
        private float noon;
        private float noon_per;
        /**
         * total_calories alone is a String, unlike the float slot values, so it must be parsed
         * before comparing it with their sum.
         */
        private String total_calories;

        public float getBreakfast() {
            return breakfast;
        }

        public float getBreakfast_per() {
            return breakfast_per;
        }

        public float getDinner() {
            return dinner;
        }

        public float getDinner_per() {
            return dinner_per;
        }

        public float getLunch() {
            return lunch;
        }

        public float getLunch_per() {
            return lunch_per;
        }

        public float getMorning_snack() {
            return morning_snack;
        }

        public float getMorning_snack_per() {
            return morning_snack_per;
        }

        public float getNoon() {
            return noon;
        }

        public float getNoon_per() {
            return noon_per;
        }

        public String getTotal_calories() {
            return total_calories;
        }
    }

    public static class ContentBean {

        /**
         * Each slot has three members: a string list, a full image string and a thumbnail string;
         * an unset list is null, not empty, so check for null before iterating.
         */
        private List<String> breakfast;
        private String breakfast_img;
        private String breakfast_img_thumbnail;
        private List<String> dinner;
        private String dinner_img;
        private String dinner_img_thumbnail;
        private List<String> lunch;
        private String lunch_img;
        private String lunch_img_thumbnail;
        private List<String> morning_snack;
        private String morning_snack_img;
        private String morning_snack_img_thumbnail;
        private List<String> noon;
        private String noon_img;
        private String noon_img_thumbnail;

        public List<String> getBreakfast() {
            return breakfast;
        }

        public String getBreakfast_img() {
            return breakfast_img;
        }

        public String getBreakfast_img_thumbnail() {
            return breakfast_img_thumbnail;
        }

        public List<String> getDinner() {
            return dinner;
        }

        public String getDinner_img() {
            return dinner_img;
        }

        public String getDinner_img_thumbnail() {
            return dinner_img_thumbnail;
        }

        public List<String> getLunch() {
            return lunch;
        }

        public String getLunch_img() {
            return lunch_img;
        }

        public String getLunch_img_thumbnail() {
            return lunch_img_thumbnail;
        }

        public List<String> getMorning_snack() {
            return morning_snack;
        }

        public String getMorning_snack_img() {
            return morning_snack_img;
        }

        public String getMorning_snack_img_thumbnail() {
            return morning_snack_img_thumbnail;
        }

        public List<String> getNoon() {
            return noon;
        }

        public String getNoon_img() {
            return noon_img;
        }

        public String getNoon_img_thumbnail() {
            return noon_img_thumbnail;
        }
    }

    public static class NutritionBean {

        /**
         * NutritionBean uses double, unlike EnergyBean's floats, so mixing values from both
         * promotes the float side to double; an unset nutrient reads 0.0, indistinguishable from a
         * reported zero.
         */
        private double calcium;
        private double calories;
        private double dietary_fiber;
        private double fat;
        private double iron;
        private double niacin;
        private double protein;
        private double sodium;
        private double vitamins_a;
        private double vitamins_b1;
        private double vitamins_b2;
        private double vitamins_c;
        private double vitamins_e;

        public double getCalcium() {
            return calcium;
        }

        public double getCalories() {
            return calories;
        }

        public double getDietary_fiber() {
            return dietary_fiber;
        }

        public double getFat() {
            return fat;
        }

        public double getIron() {
            return iron;
        }

        public double getNiacin() {
            return niacin;
        }

        public double getProtein() {
            return protein;
        }

        public double getSodium() {
            return sodium;
        }

        public double getVitamins_a() {
            return vitamins_a;
        }

        public double getVitamins_b1() {
            return vitamins_b1;
        }

        public double getVitamins_b2() {
            return vitamins_b2;
        }

        public double getVitamins_c() {
            return vitamins_c;
        }

        public double getVitamins_e() {
            return vitamins_e;
        }
    }
}
