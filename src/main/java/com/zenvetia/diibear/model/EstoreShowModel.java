/*
 * Parcelable record for one shown item: poster avatar, name and user id, title, text, topic, a
 * video URL, status, and interaction state (like and comment counts, liked, collected and
 * own-video flags). Only the like count, comment count, liked flag and collected flag have
 * setters, so just those four can change on an existing instance, and a later parcel carries the
 * changed values. writeToParcel and the Parcel constructor handle all fourteen fields in one fixed
 * order.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EstoreShowModel implements Parcelable {

    private String avatar;
    private int comment_num;
    private int id;
    private boolean is_collected;
    private boolean is_myvideo;
    private int like_num;
    private boolean like_ornot;
    private String name;
    private int status;
    private String text;
    private String title;
    private String topic;
    private int user_id;
    private String video_url;

    public EstoreShowModel() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getId() {
        return id;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public boolean isIs_myvideo() {
        return is_myvideo;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public boolean isLike_ornot() {
        return like_ornot;
    }

    public void setLike_ornot(boolean like_ornot) {
        this.like_ornot = like_ornot;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.comment_num);
        dest.writeInt(this.id);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader turns any nonzero
        // byte back into true, so is_collected true goes out as 1 and returns as true.
        dest.writeByte(this.is_collected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_myvideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.like_num);
        dest.writeByte(this.like_ornot ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.topic);
        dest.writeInt(this.user_id);
        dest.writeString(this.video_url);
    }

    /**
     * Mirrors writeToParcel field for field; because a Parcel stores values by position, adding a
     * field to one method but not the other makes every later read receive the value meant for its
     * neighbour.
     */
    protected EstoreShowModel(Parcel in) {
        this.avatar = in.readString();
        this.comment_num = in.readInt();
        this.id = in.readInt();
        this.is_collected = in.readByte() != 0;
        this.is_myvideo = in.readByte() != 0;
        this.like_num = in.readInt();
        this.like_ornot = in.readByte() != 0;
        this.name = in.readString();
        this.status = in.readInt();
        this.text = in.readString();
        this.title = in.readString();
        this.topic = in.readString();
        this.user_id = in.readInt();
        this.video_url = in.readString();
    }

    /**
     * CREATOR lets Android rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<EstoreShowModel> CREATOR = new Creator<EstoreShowModel>() {
        @Override
        public EstoreShowModel createFromParcel(Parcel source) {
            return new EstoreShowModel(source);
        }

        @Override
        public EstoreShowModel[] newArray(int size) {
            return new EstoreShowModel[size];
        }
    };
}
