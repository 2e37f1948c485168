/*
 * Parcelable homework entry: an answer, a content name, the homework text, an int submit flag and
 * a list of file strings. writeToParcel writes these five in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeworkModel implements Parcelable {
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private String answer;

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    private String content_name;

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    private String homework;

    public int getSubmit_homework_ornot() {
        return submit_homework_ornot;
    }

    public void setSubmit_homework_ornot(int submit_homework_ornot) {
        this.submit_homework_ornot = submit_homework_ornot;
    }

    /**
     * Any int is accepted; no values are checked here.
     */
    private int submit_homework_ornot;

    public List<String> getHomework_file() {
        return homework_file;
    }

    public void setHomework_file(List<String> homework_file) {
        this.homework_file = homework_file;
    }

    private List<String> homework_file;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.answer);
        dest.writeString(this.content_name);
        dest.writeString(this.homework);
        dest.writeInt(this.submit_homework_ornot);
        // The list is written last. writeStringList stores a null list as a marker that
        // createStringArrayList turns back into null, so a null list stays null after the round
        // trip.
        dest.writeStringList(this.homework_file);
    }

    public HomeworkModel() {
    }

    protected HomeworkModel(Parcel in) {
        this.answer = in.readString();
        this.content_name = in.readString();
        this.homework = in.readString();
        this.submit_homework_ornot = in.readInt();
        // createStringArrayList builds a new ArrayList from the parcel, so the recreated object
        // holds its own list instance.
        this.homework_file = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HomeworkModel> CREATOR = new Parcelable.Creator<HomeworkModel>() {
        @Override
        public HomeworkModel createFromParcel(Parcel source) {
            return new HomeworkModel(source);
        }

        @Override
        public HomeworkModel[] newArray(int size) {
            return new HomeworkModel[size];
        }
    };
}
