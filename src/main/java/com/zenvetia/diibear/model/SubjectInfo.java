/*
 * Holds one subject record (its text fields, a list of status strings and a nested assessment) and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order. The nested StudentAssessmentBean is
 * carried through its own writeToParcel and CREATOR. StudentAssessmentBean parcels its four
 * strings the same way and has no public constructor, so in the shown code it is only built from a
 * Parcel.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubjectInfo implements Parcelable {

    private String development_domain;
    private String learning_objective;
    private String materials;
    private StudentAssessmentBean student_assessment;
    private String sub_point;
    /**
     * Stays null until set. writeStringList and createStringArrayList carry null back as null, and
     * a non-null list comes back as a new ArrayList holding the same strings in the same order.
     */
    private List<String> all_status;

    /**
     * Leaves every field null so that setters can fill it; the Parcel constructor below is the
     * other way to build an instance.
     */
    public SubjectInfo() {
    }

    public String getDevelopment_domain() {
        return development_domain;
    }

    public void setDevelopment_domain(String development_domain) {
        this.development_domain = development_domain;
    }

    public String getLearning_objective() {
        return learning_objective;
    }

    public void setLearning_objective(String learning_objective) {
        this.learning_objective = learning_objective;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public StudentAssessmentBean getStudent_assessment() {
        return student_assessment;
    }

    public void setStudent_assessment(StudentAssessmentBean student_assessment) {
        this.student_assessment = student_assessment;
    }

    public String getSub_point() {
        return sub_point;
    }

    public void setSub_point(String sub_point) {
        this.sub_point = sub_point;
    }

    public List<String> getAll_status() {
        return all_status;
    }

    public void setAll_status(List<String> all_status) {
        this.all_status = all_status;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: development_domain,
     * learning_objective, materials, student_assessment, sub_point, all_status. Adding or moving a
     * field on only one side shifts every later read and corrupts the rebuilt object.
     */
    protected SubjectInfo(Parcel in) {
        development_domain = in.readString();
        learning_objective = in.readString();
        materials = in.readString();
        // The class loader lets readParcelable locate StudentAssessmentBean.CREATOR. A null that
        // writeParcelable wrote comes back as null.
        student_assessment = in.readParcelable(StudentAssessmentBean.class.getClassLoader());
        sub_point = in.readString();
        all_status = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes no file descriptors, so there are no content
        // flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(development_domain);
        dest.writeString(learning_objective);
        dest.writeString(materials);
        dest.writeParcelable(student_assessment, flags);
        dest.writeString(sub_point);
        dest.writeStringList(all_status);
    }

    /**
     * Android calls createFromParcel to rebuild an instance when unparceling. newArray only
     * allocates the array, so every slot starts null.
     */
    public static final Creator<SubjectInfo> CREATOR = new Creator<SubjectInfo>() {
        @Override
        public SubjectInfo createFromParcel(Parcel in) {
            return new SubjectInfo(in);
        }

        @Override
        public SubjectInfo[] newArray(int size) {
            return new SubjectInfo[size];
        }
    };

    /**
     * Assessment details nested inside a subject. Both writeToParcel and the Parcel constructor
     * must keep the order end_date, remarks, start_date, status.
     */
    public static class StudentAssessmentBean implements Parcelable {

        private String end_date;
        private String remarks;
        private String start_date;
        private String status;

        protected StudentAssessmentBean(Parcel in) {
            end_date = in.readString();
            remarks = in.readString();
            start_date = in.readString();
            status = in.readString();
        }

        public static final Creator<StudentAssessmentBean> CREATOR = new Creator<StudentAssessmentBean>() {
            @Override
            public StudentAssessmentBean createFromParcel(Parcel in) {
                return new StudentAssessmentBean(in);
            }

            @Override
            public StudentAssessmentBean[] newArray(int size) {
                return new StudentAssessmentBean[size];
            }
        };

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(end_date);
            dest.writeString(remarks);
            dest.writeString(start_date);
            dest.writeString(status);
        }

        @Override
        public String toString() {
            // Joins end date, start date, status and remarks with single spaces, in that order. A
            // null field prints as the text null.
            return end_date + " " + start_date + " " + status + " " + remarks;
        }
    }
}
