package com.zenvetia.diibear.model.model;

import java.util.List;

public class StreetGetDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FinishDataBean> apply_data;
        private int apply_num;
        private List<FinishDataBean> create_activity_data;
        private int create_activity_num;
        private List<FinishDataBean> finish_data;
        private int finish_num;
        private List<FinishDataBean> join_data;
        private int join_num;
        private List<FinishDataBean> vol_data;
        private int vol_num;

        public List<FinishDataBean> getApply_data() {
            return apply_data;
        }

        public int getApply_num() {
            return apply_num;
        }

        public List<FinishDataBean> getCreate_activity_data() {
            return create_activity_data;
        }

        public int getCreate_activity_num() {
            return create_activity_num;
        }

        public List<FinishDataBean> getFinish_data() {
            return finish_data;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public List<FinishDataBean> getJoin_data() {
            return join_data;
        }

        public int getJoin_num() {
            return join_num;
        }

        public List<FinishDataBean> getVol_data() {
            return vol_data;
        }

        public int getVol_num() {
            return vol_num;
        }

        public static class FinishDataBean {

            private int act_id;
            private String activity_name;
            private String course_name;
            private String create_time;
            private String finish_time;
            private String name;

            public int getAct_id() {
                return act_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getName() {
                return name;
            }
        }
    }
}
