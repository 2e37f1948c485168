/*
 * Holds two sets of data in one class. The first is a display badge (dark and light image ids,
 * isGet, pregress, max, name and isFeture), filled by the seven-argument constructor. The second
 * is a list-style result (status, use_ornot, myhonor_num and honor_list of HonorListBean entries),
 * filled only by setters. Nothing links the two sets: the seven-argument constructor leaves status
 * at 0 and the list null, and the empty constructor leaves everything at defaults. HonorListBean
 * repeats the image ids and isFeture alongside its own id, counts, int get_ornot, name and index.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class HonorBean {
    public HonorBean() {
    }

    /**
     * Arguments are stored as given. pregress is not clamped to max and max may be 0, so a caller
     * forming a ratio from them must guard the division.
     */
    public HonorBean(int darkImage, int lightImage, boolean isGet, int pregress, int max, String name, boolean isFeture) {
        this.darkImage = darkImage;
        this.lightImage = lightImage;
        this.isGet = isGet;
        this.pregress = pregress;
        this.max = max;
        this.name = name;
        this.isFeture = isFeture;
    }

    public boolean isFeture() {
        return isFeture;
    }

    /**
     * Boolean accessors keep the "is" prefix on the getter and drop it on the setter, so isFeture
     * pairs with setFeture and isGet with setGet.
     */
    public void setFeture(boolean feture) {
        isFeture = feture;
    }

    private int darkImage;
    private int lightImage;
    private boolean isGet;
    private int pregress;
    private int max;
    private String name;
    private boolean isFeture;

    public int getDarkImage() {
        return darkImage;
    }

    public void setDarkImage(int darkImage) {
        this.darkImage = darkImage;
    }

    public int getLightImage() {
        return lightImage;
    }

    public void setLightImage(int lightImage) {
        this.lightImage = lightImage;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getPregress() {
        return pregress;
    }

    public void setPregress(int pregress) {
        this.pregress = pregress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    private int status;
    private int use_ornot;
    private int myhonor_num;
    /**
     * Null until setHonor_list is called; neither constructor creates it.
     */
    private List<HonorListBean> honor_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUse_ornot() {
        return use_ornot;
    }

    public void setUse_ornot(int use_ornot) {
        this.use_ornot = use_ornot;
    }

    public int getMyhonor_num() {
        return myhonor_num;
    }

    public void setMyhonor_num(int myhonor_num) {
        this.myhonor_num = myhonor_num;
    }

    public List<HonorListBean> getHonor_list() {
        return honor_list;
    }

    public void setHonor_list(List<HonorListBean> honor_list) {
        this.honor_list = honor_list;
    }

    public static class HonorListBean {

        private int id;
        /**
         * all_num and finish_num are independent ints, and nothing checks that finish_num stays
         * within all_num.
         */
        private int all_num;
        private int finish_num;
        /**
         * An int here, unlike the outer boolean isGet; this class has no conversion between them.
         */
        private int get_ornot;
        private String honor_name;
        private int index;
        private int darkImage;
        private int lightImage;
        private boolean isFeture;

        public int getDarkImage() {
            return darkImage;
        }

        public void setDarkImage(int darkImage) {
            this.darkImage = darkImage;
        }

        public int getLightImage() {
            return lightImage;
        }

        public void setLightImage(int lightImage) {
            this.lightImage = lightImage;
        }

        public boolean isFeture() {
            return isFeture;
        }

        public void setFeture(boolean feture) {
            isFeture = feture;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getGet_ornot() {
            return get_ornot;
        }

        public void setGet_ornot(int get_ornot) {
            this.get_ornot = get_ornot;
        }

        public String getHonor_name() {
            return honor_name;
        }

        public void setHonor_name(String honor_name) {
            this.honor_name = honor_name;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        public int getAll_num() {
            return all_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
