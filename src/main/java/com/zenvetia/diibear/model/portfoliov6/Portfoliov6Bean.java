/*
 * Holds one page of a paged list of portfolios: a total count, next and previous page links kept
 * as strings, and the results for this page. Each result is a ResultsBean, which nests a
 * Portfoliov6InfoBean and a StudentInfoBean. All three of these implement Parcelable, but the
 * outer page holder does not, so it cannot itself be put in a Parcel. ResultsBean writes its
 * nested beans with writeParcelable and reads them back with readParcelable, so each nested
 * class's own write order and Parcel constructor decide its part of the stream.
 */
package com.zenvetia.diibear.model.portfoliov6;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Portfoliov6Bean {

    /**
     * Nothing here checks count against results.size(); both are set separately.
     */
    private int count;
    /**
     * Kept as raw strings; nothing here parses them, and either may be null when unset.
     */
    private String next;
    private String previous;
    /**
     * Null until setResults runs; the setter keeps the caller's list without copying it.
     */
    private List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One portfolio entry; its nested info and student-count beans travel with it when it is
     * parcelled.
     */
    public static class ResultsBean implements Parcelable {

        private int id;
        private String name;
        private String portfoliov6_type;
        private int type;
        /**
         * May be null; writeParcelable writes a null marker for it and readParcelable then returns
         * null, so null survives a parcel round trip.
         */
        private Portfoliov6InfoBean portfoliov6_info;
        private int approval;
        private StudentInfoBean student_info;
        private int can_pre_sale;
        private String created_rule_time;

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

        public String getPortfoliov6_type() {
            return portfoliov6_type;
        }

        public void setPortfoliov6_type(String portfoliov6_type) {
            this.portfoliov6_type = portfoliov6_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Portfoliov6InfoBean getPortfoliov6_info() {
            return portfoliov6_info;
        }

        public void setPortfoliov6_info(Portfoliov6InfoBean portfoliov6_info) {
            this.portfoliov6_info = portfoliov6_info;
        }

        public int getApproval() {
            return approval;
        }

        public void setApproval(int approval) {
            this.approval = approval;
        }

        public StudentInfoBean getStudent_info() {
            return student_info;
        }

        public void setStudent_info(StudentInfoBean student_info) {
            this.student_info = student_info;
        }

        public int getCan_pre_sale() {
            return can_pre_sale;
        }

        public void setCan_pre_sale(int can_pre_sale) {
            this.can_pre_sale = can_pre_sale;
        }

        public String getCreated_rule_time() {
            return created_rule_time;
        }

        public void setCreated_rule_time(String created_rule_time) {
            this.created_rule_time = created_rule_time;
        }

        /**
         * Two ints, status and portfoliov6_id, parcelled in that order.
         */
        public static class Portfoliov6InfoBean implements Parcelable {

            private int status;
            private int portfoliov6_id;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPortfoliov6_id() {
                return portfoliov6_id;
            }

            public void setPortfoliov6_id(int portfoliov6_id) {
                this.portfoliov6_id = portfoliov6_id;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(this.status);
                parcel.writeInt(this.portfoliov6_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public Portfoliov6InfoBean() {
            }

            /**
             * Reads status then portfoliov6_id, mirroring writeToParcel.
             */
            protected Portfoliov6InfoBean(Parcel in) {
                this.status = in.readInt();
                this.portfoliov6_id = in.readInt();
            }

            /**
             * Rebuilds the info bean from a parcel; readParcelable in ResultsBean reaches it
             * through the class loader.
             */
            public static final Creator<Portfoliov6InfoBean> CREATOR = new Creator<Portfoliov6InfoBean>() {
                @Override
                public Portfoliov6InfoBean createFromParcel(Parcel source) {
                    return new Portfoliov6InfoBean(source);
                }

                @Override
                public Portfoliov6InfoBean[] newArray(int size) {
                    return new Portfoliov6InfoBean[size];
                }
            };
        }

        /**
         * Five student counts; nothing here checks that the smaller counts add up to
         * total_student_num.
         */
        public static class StudentInfoBean implements Parcelable {

            private int total_student_num;
            private int pending_student_num;
            private int approval_student_num;
            private int approved_student_num;
            private int student_num;

            public int getTotal_student_num() {
                return total_student_num;
            }

            public void setTotal_student_num(int total_student_num) {
                this.total_student_num = total_student_num;
            }

            public int getPending_student_num() {
                return pending_student_num;
            }

            public void setPending_student_num(int pending_student_num) {
                this.pending_student_num = pending_student_num;
            }

            public int getApproval_student_num() {
                return approval_student_num;
            }

            public void setApproval_student_num(int approval_student_num) {
                this.approval_student_num = approval_student_num;
            }

            public int getStudent_num() {
                return student_num;
            }

            public void setStudent_num(int student_num) {
                this.student_num = student_num;
            }

            public int getApproved_student_num() {
                return approved_student_num;
            }

            public void setApproved_student_num(int approved_student_num) {
                this.approved_student_num = approved_student_num;
            }

            /**
             * Writes in field declaration order, where approved_student_num comes before
             * student_num even though its getter is declared last; the Parcel constructor must
             * read in this same order.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(this.total_student_num);
                parcel.writeInt(this.pending_student_num);
                parcel.writeInt(this.approval_student_num);
                parcel.writeInt(this.approved_student_num);
                parcel.writeInt(this.student_num);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public StudentInfoBean() {
            }

            /**
             * Reads the five counts in the order writeToParcel writes them; any edit to one side
             * must be made on the other as well.
             */
            protected StudentInfoBean(Parcel in) {
                this.total_student_num = in.readInt();
                this.pending_student_num = in.readInt();
                this.approval_student_num = in.readInt();
                this.approved_student_num = in.readInt();
                this.student_num = in.readInt();
            }

            /**
             * Rebuilds the count bean from the five ints written by writeToParcel.
             */
            public static final Creator<StudentInfoBean> CREATOR = new Creator<StudentInfoBean>() {
                @Override
                public StudentInfoBean createFromParcel(Parcel source) {
                    return new StudentInfoBean(source);
                }

                @Override
                public StudentInfoBean[] newArray(int size) {
                    return new StudentInfoBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, portfoliov6_type, type, info bean, approval, student bean, can_pre_sale
         * and created_rule_time; the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.portfoliov6_type);
            parcel.writeInt(this.type);
            // writeParcelable stores the nested bean's class name before its fields, so the reader
            // can find that class's CREATOR; the flags value i is passed through.
            parcel.writeParcelable(this.portfoliov6_info, i);
            parcel.writeInt(this.approval);
            parcel.writeParcelable(this.student_info, i);
            parcel.writeInt(this.can_pre_sale);
            parcel.writeString(this.created_rule_time);
        }

        public ResultsBean() {
        }

        /**
         * Must read in the same order as writeToParcel; a shifted read would give wrong values for
         * that field and every later one.
         */
        protected ResultsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.portfoliov6_type = in.readString();
            this.type = in.readInt();
            // The class loader lets readParcelable resolve the class name written by
            // writeParcelable and reach Portfoliov6InfoBean.CREATOR.
            this.portfoliov6_info = in.readParcelable(Portfoliov6InfoBean.class.getClassLoader());
            this.approval = in.readInt();
            this.student_info = in.readParcelable(StudentInfoBean.class.getClassLoader());
            this.can_pre_sale = in.readInt();
            this.created_rule_time = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild ResultsBean objects from a parcel, and
         * newArray for typed arrays of them.
         */
        public static final Creator<ResultsBean> CREATOR = new Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel source) {
                return new ResultsBean(source);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };
    }
}
