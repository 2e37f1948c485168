/*
 * Counts and lists of a user's activity records in five groups: applied, created, finished, joined
 * and volunteered. All five lists share the FinishDataBean element type, so one list screen can
 * show any group. That element is Parcelable, so a whole list can be passed between activities in
 * an Intent. Each count sits beside its list, but nothing here ties a count to its list's size.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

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

        /** Parcelable: MyStudyStreetActivity hands a list of these to StreetLookListActivity. */
        public static class FinishDataBean implements Parcelable {

            /**
             * Parcel order follows these fields: act_id first as an int, then the five strings in
             * declaration order. A new field must go at the same position in both writeToParcel
             * and the Parcel constructor.
             */
            private int act_id;
            private String activity_name;
            private String course_name;
            private String create_time;
            private String finish_time;
            private String name;

            public FinishDataBean() {
            }

            /**
             * Reads back in exactly the order writeToParcel wrote. A mismatch does not fail; it
             * shifts every later value into the wrong field.
             */
            protected FinishDataBean(Parcel in) {
                act_id = in.readInt();
                activity_name = in.readString();
                course_name = in.readString();
                create_time = in.readString();
                finish_time = in.readString();
                name = in.readString();
            }

            /**
             * Android finds this public static CREATOR field by name to rebuild instances,
             * including typed lists and arrays through newArray.
             */
            public static final Creator<FinishDataBean> CREATOR = new Creator<FinishDataBean>() {
                @Override
                public FinishDataBean createFromParcel(Parcel in) {
                    return new FinishDataBean(in);
                }

                @Override
                public FinishDataBean[] newArray(int size) {
                    return new FinishDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors are written, so no content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // act_id goes first, as an int, because the constructor calls readInt before any
                // readString.
                dest.writeInt(act_id);
                dest.writeString(activity_name);
                dest.writeString(course_name);
                dest.writeString(create_time);
                dest.writeString(finish_time);
                dest.writeString(name);
            }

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
