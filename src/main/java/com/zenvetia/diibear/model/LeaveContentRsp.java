package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveContentRsp implements Parcelable {

    private String attached_material_url;
    private String update_user;
    private String student_name;
    private String student_avatar;
    private int id;
    private int student;
    private String date_of_application;
    private String from_date;
    private String to_date;
    private String remarks;
    private int leave_type;
    private String attached_material;
    private String reject_reason;
    private int leave_status;
    private int last_update_by;
    private String last_update;
    private boolean is_guardian_read;

    public String getAttached_material_url() {
        return attached_material_url;
    }

    public void setAttached_material_url(String attached_material_url) {
        this.attached_material_url = attached_material_url;
    }

    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_avatar() {
        return student_avatar;
    }

    public void setStudent_avatar(String student_avatar) {
        this.student_avatar = student_avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public String getDate_of_application() {
        return date_of_application;
    }

    public void setDate_of_application(String date_of_application) {
        this.date_of_application = date_of_application;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(int leave_type) {
        this.leave_type = leave_type;
    }

    public String getAttached_material() {
        return attached_material;
    }

    public void setAttached_material(String attached_material) {
        this.attached_material = attached_material;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public int getLeave_status() {
        return leave_status;
    }

    public void setLeave_status(int leave_status) {
        this.leave_status = leave_status;
    }

    public int getLast_update_by() {
        return last_update_by;
    }

    public void setLast_update_by(int last_update_by) {
        this.last_update_by = last_update_by;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public boolean isIs_guardian_read() {
        return is_guardian_read;
    }

    public void setIs_guardian_read(boolean is_guardian_read) {
        this.is_guardian_read = is_guardian_read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attached_material_url);
        dest.writeString(this.update_user);
        dest.writeString(this.student_name);
        dest.writeString(this.student_avatar);
        dest.writeInt(this.id);
        dest.writeInt(this.student);
        dest.writeString(this.date_of_application);
        dest.writeString(this.from_date);
        dest.writeString(this.to_date);
        dest.writeString(this.remarks);
        dest.writeInt(this.leave_type);
        dest.writeString(this.attached_material);
        dest.writeString(this.reject_reason);
        dest.writeInt(this.leave_status);
        dest.writeInt(this.last_update_by);
        dest.writeString(this.last_update);
        dest.writeByte((byte) (this.is_guardian_read ? 1 : 0));
    }

    public LeaveContentRsp() {
    }

    protected LeaveContentRsp(Parcel in) {
        this.attached_material_url = in.readString();
        this.update_user = in.readString();
        this.student_name = in.readString();
        this.student_avatar = in.readString();
        this.id = in.readInt();
        this.student = in.readInt();
        this.date_of_application = in.readString();
        this.from_date = in.readString();
        this.to_date = in.readString();
        this.remarks = in.readString();
        this.leave_type = in.readInt();
        this.attached_material = in.readString();
        this.reject_reason = in.readString();
        this.leave_status = in.readInt();
        this.last_update_by = in.readInt();
        this.last_update = in.readString();
        this.is_guardian_read = in.readByte() != 0;
    }

    public static final Creator<LeaveContentRsp> CREATOR = new Creator<LeaveContentRsp>() {
        @Override
        public LeaveContentRsp createFromParcel(Parcel source) {
            return new LeaveContentRsp(source);
        }

        @Override
        public LeaveContentRsp[] newArray(int size) {
            return new LeaveContentRsp[size];
        }
    };
}
