/*
 * Holds VIP card data: a status code, a VIP flag, a card count value, a date, a block of paged
 * data and a separate list of id/name entries. DataBean carries the current page and the page
 * count together with two lists. One list holds courses with regular and VIP prices. The other
 * holds cards with prices, a kind, a show flag and a local selection flag. No logic runs in these
 * classes: every member is a plain field with a getter and setter, so values are whatever the
 * filling code stores.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class VipCardBean {

    /**
     * Primitive fields default to 0 or false and object fields to null. A list that was never set
     * is null, not empty.
     */
    private int status;
    private boolean vip_ornot;
    private int can_set_cards;
    /**
     * The date is kept as an unparsed string.
     */
    private String date;

    /**
     * Holds the paged lists. It is null if never set, so callers must check it before reading its
     * lists.
     */
    private DataBean data;

    /**
     * Sits outside DataBean and carries no page information of its own.
     */
    private List<ViptocenterListBean> viptocenter_list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isVip_ornot() {
        return vip_ornot;
    }

    public void setVip_ornot(boolean vip_ornot) {
        this.vip_ornot = vip_ornot;
    }

    public int getCan_set_cards() {
        return can_set_cards;
    }

    public void setCan_set_cards(int can_set_cards) {
        this.can_set_cards = can_set_cards;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ViptocenterListBean> getViptocenter_list() {
        return viptocenter_list;
    }

    public void setViptocenter_list(List<ViptocenterListBean> viptocenter_list) {
        this.viptocenter_list = viptocenter_list;
    }

    /**
     * The nested classes are static, so each one can be created without a VipCardBean instance.
     */
    public static class DataBean {
        /**
         * current_page and page_nums are stored exactly as given; nothing here keeps current_page
         * within page_nums.
         */
        private int current_page;
        private int page_nums;

        private List<CoursesListBean> courses_list;

        /**
         * Each card entry carries a local isSelect flag alongside its data fields.
         */
        private List<CardsListBean> cards_list;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_nums() {
            return page_nums;
        }

        public void setPage_nums(int page_nums) {
            this.page_nums = page_nums;
        }

        public List<CoursesListBean> getCourses_list() {
            return courses_list;
        }

        public void setCourses_list(List<CoursesListBean> courses_list) {
            this.courses_list = courses_list;
        }

        public List<CardsListBean> getCards_list() {
            return cards_list;
        }

        public void setCards_list(List<CardsListBean> cards_list) {
            this.cards_list = cards_list;
        }

        public static class CoursesListBean {
            private int course_id;
            /**
             * Prices are strings, so any arithmetic or comparison on them needs parsing first.
             */
            private String price;
            private String name;
            /**
             * is_hqset is stored as an int rather than a boolean, and no value range is enforced
             * on it.
             */
            private int is_hqset;
            private String vip_courseprice;

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_hqset() {
                return is_hqset;
            }

            public void setIs_hqset(int is_hqset) {
                this.is_hqset = is_hqset;
            }

            public String getVip_courseprice() {
                return vip_courseprice;
            }

            public void setVip_courseprice(String vip_courseprice) {
                this.vip_courseprice = vip_courseprice;
            }
        }

        public static class CardsListBean {
            private int card_id;
            private String vip_lowprice;
            /**
             * kind is a plain int code with no range checked here.
             */
            private int kind;
            private String vip_price;
            private boolean show;

            /**
             * Under JavaBean naming this field is exposed as the property select, through
             * isSelect() and setSelect(). Like show, it defaults to false.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getVip_lowprice() {
                return vip_lowprice;
            }

            public void setVip_lowprice(String vip_lowprice) {
                this.vip_lowprice = vip_lowprice;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public int getCard_id() {
                return card_id;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }

    /**
     * One id/name pair in viptocenter_list.
     */
    public static class ViptocenterListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
