/*
 * Assessment entry that can be edited through setters and can also travel as a Parcel.
 * writeToParcel and the protected Parcel constructor must handle the ten fields in the same order,
 * and CREATOR is what Android calls to rebuild the object. point2 is a boxed Integer, so it can be
 * null, which the plain int fields cannot express.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentContent implements Parcelable {

    private String childSay;
    private String content;
    private int has_sub_domain;
    private int id;
    private int point;
    /**
     * Boxed so it can hold null; unboxing it into an int while it is null throws
     * NullPointerException.
     */
    private Integer point2;
    private int structure_id;
    private int student_structure_id;
    private boolean teacherWord;
    private int type;

    public AssessmentContent() {
    }

    public void setChildSay(String childSay) {
        this.childSay = childSay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHas_sub_domain(int has_sub_domain) {
        this.has_sub_domain = has_sub_domain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Integer getPoint2() {
        return point2;
    }

    public void setPoint2(Integer point2) {
        this.point2 = point2;
    }

    public void setStructure_id(int structure_id) {
        this.structure_id = structure_id;
    }

    public void setStudent_structure_id(int student_structure_id) {
        this.student_structure_id = student_structure_id;
    }

    public boolean isTeacherWord() {
        return teacherWord;
    }

    public void setTeacherWord(boolean teacherWord) {
        this.teacherWord = teacherWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor below: ten fields, each read with
        // the matching call for string, int, value or byte.
        dest.writeString(this.childSay);
        dest.writeString(this.content);
        dest.writeInt(this.has_sub_domain);
        dest.writeInt(this.id);
        dest.writeInt(this.point);
        // writeValue rather than writeInt, because point2 may be null; it writes a type tag ahead
        // of the value, so null comes back as null.
        dest.writeValue(this.point2);
        dest.writeInt(this.structure_id);
        dest.writeInt(this.student_structure_id);
        // A boolean goes as a single byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.teacherWord ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    protected AssessmentContent(Parcel in) {
        this.childSay = in.readString();
        this.content = in.readString();
        this.has_sub_domain = in.readInt();
        this.id = in.readInt();
        this.point = in.readInt();
        // Reads the tagged value written by writeValue and casts it back; a null written there is
        // returned as null.
        this.point2 = (Integer) in.readValue(Integer.class.getClassLoader());
        this.structure_id = in.readInt();
        this.student_structure_id = in.readInt();
        this.teacherWord = in.readByte() != 0;
        this.type = in.readInt();
    }

    /**
     * Like every Parcelable creator, it must stay public static final and named CREATOR for
     * Android to find it.
     */
    public static final Creator<AssessmentContent> CREATOR = new Creator<AssessmentContent>() {
        @Override
        public AssessmentContent createFromParcel(Parcel source) {
            return new AssessmentContent(source);
        }

        @Override
        public AssessmentContent[] newArray(int size) {
            return new AssessmentContent[size];
        }
    };
}
