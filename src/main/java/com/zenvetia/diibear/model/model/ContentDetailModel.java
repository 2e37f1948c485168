/*
 * A content item that is both a header row for the adapter library's expandable lists, with child
 * rows typed as AttachmentsBean, and an Android Parcelable so it can be passed between components.
 * writeToParcel and the Parcel constructor mirror each other field by field. The nested
 * AttachmentsBean, ImagesBean and ZoomInfoBean types follow the same pattern through their own
 * CREATORs. Header rows report item type 0 and attachments report 1, which is how a multi-type
 * adapter tells them apart. Only select, is_finished and max_length can be changed after
 * construction.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument fixes the child row type to AttachmentsBean. The attachments field below is
 * a separate list that this class only stores and parcels.
 */
public class ContentDetailModel extends AbstractExpandableItem<ContentDetailModel.AttachmentsBean> implements MultiItemEntity, Parcelable {

    private List<AttachmentsBean> attachments;
    private String end_time;
    private int homework_ornot;
    private int id;
    private List<ImagesBean> images;
    private boolean is_finished;
    private int is_mine;
    private int lesson_time;
    private int max_length;
    private String name;
    /**
     * select has a setter and is parceled too, so a selection made on one side survives being
     * passed through a Parcel.
     */
    private boolean select;
    private String start_date;
    private String start_time;
    private int submit_homework_ornot;
    private String text;
    private int type;
    private String url;
    private ZoomInfoBean zoom_info;

    public ContentDetailModel() {
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getHomework_ornot() {
        return homework_ornot;
    }

    public int getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public boolean isIs_finished() {
        return is_finished;
    }

    public void setIs_finished(boolean is_finished) {
        this.is_finished = is_finished;
    }

    public int getIs_mine() {
        return is_mine;
    }

    public int getLesson_time() {
        return lesson_time;
    }

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getSubmit_homework_ornot() {
        return submit_homework_ornot;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public ZoomInfoBean getZoom_info() {
        return zoom_info;
    }

    /**
     * Always 0 for this header row. AttachmentsBean returns 1, and the two values must stay
     * distinct for rows to be told apart by type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 0, so every instance sits at the top level of the expandable hierarchy whatever its
     * data.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in exactly the same
     * order. Parcel data carries no field names, so adding, removing or moving a field on one side
     * only shifts every later read and corrupts the rest of the object. Only fields declared here
     * are written, so state inherited from AbstractExpandableItem is not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list differently from an empty one, and createTypedArrayList
        // restores null for it.
        dest.writeTypedList(this.attachments);
        dest.writeString(this.end_time);
        dest.writeInt(this.homework_ornot);
        dest.writeInt(this.id);
        dest.writeTypedList(this.images);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.is_finished ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_mine);
        dest.writeInt(this.lesson_time);
        dest.writeInt(this.max_length);
        dest.writeString(this.name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeString(this.start_date);
        dest.writeString(this.start_time);
        dest.writeInt(this.submit_homework_ornot);
        dest.writeString(this.text);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        // zoom_info may be null; writeParcelable then writes a null marker, and readParcelable
        // returns null for it.
        dest.writeParcelable(this.zoom_info, flags);
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them; CREATOR calls
     * it.
     */
    protected ContentDetailModel(Parcel in) {
        this.attachments = in.createTypedArrayList(AttachmentsBean.CREATOR);
        this.end_time = in.readString();
        this.homework_ornot = in.readInt();
        this.id = in.readInt();
        this.images = in.createTypedArrayList(ContentDetailModel.ImagesBean.CREATOR);
        this.is_finished = in.readByte() != 0;
        this.is_mine = in.readInt();
        this.lesson_time = in.readInt();
        this.max_length = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
        this.start_date = in.readString();
        this.start_time = in.readString();
        this.submit_homework_ornot = in.readInt();
        this.text = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        // The class loader passed here is used to resolve the class name stored in the Parcel back
        // to ZoomInfoBean.
        this.zoom_info = in.readParcelable(ZoomInfoBean.class.getClassLoader());
    }

    /**
     * The Parcel framework looks up this static CREATOR by name to rebuild the type. The nested
     * beans each declare their own CREATOR, and the typed-list reads above depend on those.
     */
    public static final Creator<ContentDetailModel> CREATOR = new Creator<ContentDetailModel>() {
        @Override
        public ContentDetailModel createFromParcel(Parcel source) {
            return new ContentDetailModel(source);
        }

        @Override
        public ContentDetailModel[] newArray(int size) {
            return new ContentDetailModel[size];
        }
    };

    /**
     * One attachment row with a file link, a name, a lesson name, and commit and homework flags.
     * It reports item type 1 and can hold its own nested attachments.
     */
    public static class AttachmentsBean implements MultiItemEntity, Parcelable {

        /**
         * A list of the same type, so an attachment can contain further attachments. Parceling
         * walks this list recursively through the same CREATOR, and a null list stays null.
         */
        private ArrayList<AttachmentsBean> attachments;
        private boolean commit;
        private String file_url;
        private boolean homework;
        private int id;
        private String lessonName;
        private String name;

        public AttachmentsBean() {
        }

        public ArrayList<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public void setAttachments(ArrayList<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public boolean isCommit() {
            return commit;
        }

        public void setCommit(boolean commit) {
            this.commit = commit;
        }

        public String getFile_url() {
            return file_url;
        }

        public boolean isHomework() {
            return homework;
        }

        public void setHomework(boolean homework) {
            this.homework = homework;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Always 1, distinct from the 0 returned by the outer model, so attachment rows and header
         * rows get different view types.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.attachments);
            dest.writeByte(this.commit ? (byte) 1 : (byte) 0);
            dest.writeString(this.file_url);
            dest.writeByte(this.homework ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
            dest.writeString(this.lessonName);
            dest.writeString(this.name);
        }

        /**
         * Reads in the write order: list, commit, file_url, homework, id, lessonName, name.
         */
        protected AttachmentsBean(Parcel in) {
            this.attachments = in.createTypedArrayList(AttachmentsBean.CREATOR);
            this.commit = in.readByte() != 0;
            this.file_url = in.readString();
            this.homework = in.readByte() != 0;
            this.id = in.readInt();
            this.lessonName = in.readString();
            this.name = in.readString();
        }

        public static final Creator<AttachmentsBean> CREATOR = new Creator<AttachmentsBean>() {
            @Override
            public AttachmentsBean createFromParcel(Parcel source) {
                return new AttachmentsBean(source);
            }

            @Override
            public AttachmentsBean[] newArray(int size) {
                return new AttachmentsBean[size];
            }
        };
    }

    /**
     * A single image URL, parceled as one string.
     */
    public static class ImagesBean implements Parcelable {

        private String url;

        public ImagesBean() {
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        protected ImagesBean(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
            @Override
            public ImagesBean createFromParcel(Parcel source) {
                return new ImagesBean(source);
            }

            @Override
            public ImagesBean[] newArray(int size) {
                return new ImagesBean[size];
            }
        };
    }

    /**
     * One integer status, parceled as a single int. The outer model writes it with
     * writeParcelable, so on the receiving side it can come back as null.
     */
    public static class ZoomInfoBean implements Parcelable {

        private int zoom_status;

        public ZoomInfoBean() {
        }

        public int getZoom_status() {
            return zoom_status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.zoom_status);
        }

        protected ZoomInfoBean(Parcel in) {
            this.zoom_status = in.readInt();
        }

        public static final Creator<ZoomInfoBean> CREATOR = new Creator<ZoomInfoBean>() {
            @Override
            public ZoomInfoBean createFromParcel(Parcel source) {
                return new ZoomInfoBean(source);
            }

            @Override
            public ZoomInfoBean[] newArray(int size) {
                return new ZoomInfoBean[size];
            }
        };
    }
}
