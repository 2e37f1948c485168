/*
 * Activity detail response holding a DataBean and a list of MsgListBean messages. The DataBean has
 * title, addr, deline_time and description text, a klasses list, time ranges and content. Every
 * level is read-only and returns nested objects and lists as held, so callers reach the content
 * through getData().getContent().
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class ActivityDetailBean {

    private DataBean data;
    private List<MsgListBean> msg_list;

    public DataBean getData() {
        return data;
    }

    public List<MsgListBean> getMsg_list() {
        return msg_list;
    }

    /**
     * One message line: msg text with int click, color and sign_type values, all returned as
     * stored.
     */
    public static class MsgListBean {

        private int click;
        /**
         * An int colour value; nothing here converts or checks it.
         */
        private int color;
        private String msg;
        private int sign_type;

        public int getClick() {
            return click;
        }

        public int getColor() {
            return color;
        }

        public String getMsg() {
            return msg;
        }

        public int getSign_type() {
            return sign_type;
        }
    }

    public static class DataBean {

        /**
         * Each entry is a pair of start and end date strings; nothing checks that start comes
         * before end.
         */
        private List<ActTimeBean> act_time;
        private String addr;
        private ContentBean content;
        private String deline_time;
        private String desc_detail;
        private List<String> klasses;
        private String title;

        public List<ActTimeBean> getAct_time() {
            return act_time;
        }

        public String getAddr() {
            return addr;
        }

        public ContentBean getContent() {
            return content;
        }

        public String getDeline_time() {
            return deline_time;
        }

        public String getDesc_detail() {
            return desc_detail;
        }

        public List<String> getKlasses() {
            return klasses;
        }

        public String getTitle() {
            return title;
        }

        public static class ActTimeBean {

            private String end_date;
            private String start_date;

            public String getEnd_date() {
                return end_date;
            }

            public String getStart_date() {
                return start_date;
            }
        }

        /**
         * Content holding text, a video string and an int type; both text and video are kept
         * whatever the type value is.
         */
        public static class ContentBean {

            private String text;
            private int type;
            private String video;

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
