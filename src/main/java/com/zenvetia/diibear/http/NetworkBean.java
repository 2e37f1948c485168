/*
 * Plain data types that the Gson annotations here bind to JSON, grouped as nested classes of one
 * container. Replies nest in layers: a token-and-profile reply carries a user, the user's children
 * carry schools, and each school carries a MiscConfig. Moment replies carry Moment or Moment2
 * entries, which in turn hold MomentPhoto, TagsArray, ClassComments and PraiseListData arrays.
 * Where @SerializedName is present, the annotation string is what must match the JSON key, not the
 * Java field name. UpdatePhotoRsp is the only Parcelable type, and eight types implement
 * Serializable.
 */
package com.zenvetia.diibear.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.diibear.model.CameryPhoto;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences the inspection that would ask for narrower visibility, because every member below is
 * kept public so code in other packages can read and fill it.
 */
@SuppressWarnings("WeakerAccess")
public class NetworkBean {

    /**
     * Static nested, so it can be built with plain new; each flag keeps Java's false default when
     * its key is absent from the JSON.
     */
    public static class MiscConfig {
        public boolean allow_parent_update_info;
        public boolean canReply;
        public boolean canShare;
        public boolean purchased;
    }

    /**
     * A non-static inner class, so constructing it with new needs an enclosing NetworkBean
     * instance; the same holds for every other class here declared without static.
     */
    public class PostToGetTokenAndProfileRsp {
        public String token;
        public UserWithChild user;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class UserWithChild {
        public String avatar;
        /**
         * Gson leaves an array null, not empty, when its key is missing, so readers should
         * null-check before iterating.
         */
        public Child[] children;
        public String email;
        public String fullname;
        public Guardian guardian;
        /**
         * A long, so large numeric keys fit without overflow.
         */
        public long pk;
        public String user_type;
        public String username;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Guardian {
        public long id;
    }

    public class Child {
        public String avatar;
        public int birth_range;
        public School[] centers;
        public String date_of_birth;
        public String fullname;
        /**
         * A byte holds only -128..127, unlike the int gender in AddChild, EditChild and
         * AddChildRsp.
         */
        public byte gender;
        public long id;
        /**
         * Binds the lowercase JSON key nickname to this camelCase field.
         */
        @SerializedName("nickname")
        public String nickName;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class School {
        public String center_type;
        public int id;
        public String logo;
        public MiscConfig miscConfig;
        public String name;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class PostToSignUpRsp {
        public String token;
        public User user;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }

        /**
         * Repeats UserWithChild's fields as a separate type; because it is nested inside an inner
         * class, a PostToSignUpRsp instance is needed to construct it with new.
         */
        public class User {
            public String avatar;
            public Child[] children;
            public String email;
            public String fullname;
            public Guardian guardian;
            public long pk;
            public String user_type;
            public String username;
        }
    }

    public static class PostToEditAvatarRsp {
        public String avatar;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Same two fields as PostToGetQiniuTokenRsp, but static and without a toString override.
     */
    public static class UploadMediaRsp {
        public String qiniu_key;
        public String uptoken;
    }

    /**
     * Carries an id, which EditChild lacks; otherwise both share the same annotated keys.
     */
    public static class AddChild {
        public String avatar;
        @SerializedName("date_of_birth")
        public String dateOfBirth;
        @SerializedName("enter_date")
        public String enterDate;
        @SerializedName("fullname")
        public String fullName;
        public int gender;
        public long id;
        @SerializedName("nickname")
        public String nickMame;
    }

    public static class EditChild {
        public String avatar;
        @SerializedName("date_of_birth")
        public String dateOfBirth;
        @SerializedName("enter_date")
        public String enterDate;
        @SerializedName("fullname")
        public String fullName;
        public int gender;
        @SerializedName("nickname")
        public String nickMame;
    }

    public class UserInfo {
        public String address;
        public String avatar_thumbnail_150x150;
        public String contact_no;
        public String email;
        public long id;
        public String name;
    }

    /**
     * Pairs an unread count with the student id it belongs to; toString emits JSON through
     * JsonUtils.
     */
    public static class CombookUnreadCount {
        public int count;
        public long student;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class AddChildRsp {
        public String avatar;
        public int birth_range;
        public String date_of_birth;
        public String fullname;
        public int gender;
        public long id;
        /**
         * Unlike Child.nickName, this field has no annotation, so it binds to a key spelled
         * exactly nickName under the default naming.
         */
        public String nickName;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class EditChildRsp {
        public String avatar;
        public int birth_range;
        public String date_of_birth;
        public int gender;
        public long id;
        /**
         * The annotation maps the lowercase key fullname onto this camelCase field, while
         * AddChildRsp keeps the field named fullname directly.
         */
        @SerializedName("fullname")
        public String fullName;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    /**
     * EditNameRsp through EditPasswordRsp all share this one status field and differ only in type
     * name.
     */
    public class EditNameRsp {
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class EditTelRsp {
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class EditEmailRsp {
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class EditAddressRsp {
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class EditPasswordRsp {
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetAnnouncementRsp {
        /**
         * The announcements arrive under the key results alongside a numeric status.
         */
        public Announcement[] results;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public static class Pages {
        public String image_url;
    }

    public static class Attachment {
        public String name;
        public String url;
    }

    public static class Announcement {
        /**
         * The annotation pins the JSON key to the exact spelling attachements; changing that
         * string breaks the mapping, while the field name may change freely.
         */
        @SerializedName("attachements")
        public Attachment[] attachments;
        public String center_logo;
        public String content;
        public String h5_url;
        public long id;
        public boolean isread;
        public int kind;
        /**
         * The annotation pins the key to pages, so renaming the field keeps the JSON binding
         * intact.
         */
        @SerializedName("pages")
        public Pages[] pages;
        public String pdf;
        public String published_by_name;
        public String published_by_nickname;
        public String published_by_url;
        /**
         * Read state arrives twice, as the boolean isread and as this int; both are stored exactly
         * as the server sends them.
         */
        public int read_ornot;
        public String send_date;
        public String tag;
        public String text;
        public long timestamp;
        public String title;
        public int type;
    }

    public class GetWeeklyUpdateRsp {
        public WeeklyUpdate[] results;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class WeeklyUpdate {
        public long id;
        /**
         * Image URLs arrive as a plain string array.
         */
        public String[] image_urls;
        public String pdf;
        public String share_date;
        public String submit_by_name;
        public String submit_by_url;
        public long timestamp;
        public String title;
        public String week;
    }

    public class GetMenuRsp {
        public Menu[] menus;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Menu {
        public long centerid;
        /**
         * Each entry pairs a centre id with its list of menu strings.
         */
        public String[] menu;
    }

    public class GetHappeningsRsp {
        public Happening[] results;
        public int status;
        /**
         * A total count delivered separately from the results array, so its value need not equal
         * results.length.
         */
        public int totals;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Happening {
        public String center_name;
        public int id;
        public String[] images;
        public boolean isread;
        public String pdf;
        public String published_by_name;
        public String published_by_nickname;
        public String published_by_url;
        public String send_date;
        public long timestamp;
        public String title;
    }

    public class GetFinanceDetailRsp {
        public String pdf;
        public int status;
        public String thumbnail;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetInvoiceRsp {
        /**
         * count, next and previous are stored as received; the type does not compute or check any
         * of them.
         */
        public int count;
        public String next;
        public String previous;
        public Invoice[] results;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Invoice {
        public int auto_generated;
        /**
         * Money amounts are kept as strings, so the server's decimal text survives unchanged;
         * parse them before doing arithmetic.
         */
        public String balance;
        public String bill_no;
        public int center;
        public String date_created;
        public String date_due;
        public String date_generated;
        public String description;
        public long id;
        public String invoice_no;
        public String origin_balance;
        public boolean paid;
        public String remarks;
        public String sales_person;
        public int status;
        public long student;
        public String void_remarks;
    }

    public class GetReceiptRsp {
        public int page;
        /**
         * Paging here uses a page number and an int array of pages instead of the next and
         * previous strings used by GetInvoiceRsp.
         */
        public int[] pages;
        public Receipt[] receipts;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Receipt {
        public long id;
        public String receipt_no;
        public String time;
    }

    public class GetAttendanceRsp {
        public String date;
        public Overviews[] overviews;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Overviews {
        public String date;
        public Records[] records;
        /**
         * An ArrayList rather than an array, so unlike records it can be grown in place; Gson
         * fills it only when the key is present.
         */
        public ArrayList<Records> temp_records;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Records {
        public String attendance_type;
        public long id;
        public String imageurl;
        public String pick_up;
        public String recorded_on;
        public String temperature;
        public String weight;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class PortfolioDetail {
        public String author_name;
        public String author_url;
        public String center_name;
        public String content;
        public long id;
        public String last_update;
        public String pdf;
        public String[] portfolio;
        public String term;
        public long timestamp;
        public int year;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetPortfolioRsp {
        public int page;
        public int[] pages;
        public PortfolioDetail[] portfolios;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetMomentRsp {
        /**
         * Reply and share permission arrive as bytes here, whereas MiscConfig holds canReply and
         * canShare as booleans.
         */
        public byte canReply;
        public byte canShare;
        public ClassComments[] comments;
        public Moment[] photos;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class Moment {
        public int additional_status;
        public String approved_date;
        public String avatar;
        public String back_date;
        public int batch_id;
        public String batch_number;
        public ClassComments[] comments;
        public String comments_and_observations;
        public int comments_count;
        public int expected_no_of_photo;
        public int is_praised;
        public String owner_name;
        public int parents_type;
        public int praise_count;
        public PraiseListData[] praise_list;
        public String publish_at;
        public String publish_at_humanize_en;
        public String publish_at_humanize_zh;
        /**
         * Boxed Integer values, so elements must be unboxed with care if the JSON contains null
         * entries.
         */
        public List<Integer> selected_photos;
        public int shared;
        public TagsArray[] tags_array;
        public long timestamp;
        public MomentPhoto[] uploaded_photos;
        public int validated_by_parent;
        public int version;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public static class AssessmentSubject implements Serializable {
        /**
         * A fixed serialVersionUID keeps previously serialized instances readable after compatible
         * field additions.
         */
        private static final long serialVersionUID = 1;

        public int id;
        public String name;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class CenterTag implements Serializable {
        private static final long serialVersionUID = 1;

        public int id;
        public String name_en;
        public String name_other;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public class MomentPhoto implements Serializable {
        private static final long serialVersionUID = 1;

        /**
         * Holds the static AssessmentSubject and CenterTag types, both Serializable, so they
         * serialize alongside the photo.
         */
        public AssessmentSubject assessment_subject;
        public String caption;
        public CenterTag center_tag;
        public String comments;
        public int id;
        public String location;
        public String photo;
        public String photo_url;
        public String student_avatar;
        public String student_name;
        public String takendate;
        public String thumb;
        public String upload_date;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape and any structural
     * change alters it.
     */
    public class TagsArray implements Serializable {
        public int id;
        public String name_en;
        public String name_other;

        @Override
        public String toString() {
            // Hand-built string that lists name_other, then name_en, then id, instead of
            // delegating to a helper like the other types do.
            return "TagsArray{" +
                    "name_other='" + name_other + '\'' +
                    ", name_en='" + name_en + '\'' +
                    ", id=" + id +
                    '}';
        }

        /**
         * Plain accessor that returns the public field unchanged.
         */
        public String name_other() {
            return name_other;
        }

        public String name_en() {
            return name_en;
        }
    }

    public class MomentComment implements Serializable {
        private static final long serialVersionUID = 1;

        public String avatar;
        public int comment_by_id;
        public String comment_by_name;
        public String comment_date;
        public int comment_from;
        public String comment_text;
        public String humanize_en;
        public String humanize_zh;
        public int id;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class PostToPraiseRsp {
        /**
         * Private, yet Gson's reflective binding still fills it; callers outside the class reach
         * it only through the getter and setter below.
         */
        private ClassComments.RelationShip relationship;
        /**
         * A byte here, while Moment and Moment2 store is_praised as an int.
         */
        public byte is_praised;
        public long photobatch_id;
        public int praise_count;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }

        public ClassComments.RelationShip getRelationship() {
            return relationship;
        }

        public void setRelationship(ClassComments.RelationShip relationship) {
            this.relationship = relationship;
        }
    }

    public class PostToGetQiniuTokenRsp {
        public String qiniu_key;
        public String uptoken;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class PostToSendMomentCommentRsp {
        /**
         * The created comment arrives as a nested object together with a status code.
         */
        public CommentDetail comment;
        public int status;
    }

    public class CommentDetail {
        public long comment_by_id;
        public String comment_by_name;
        public String comment_date;
        public String comment_date_humanize_en;
        public String comment_date_humanize_zh;
        public String comment_text;
        /**
         * Named from here, whereas MomentComment stores the equivalent value as comment_from.
         */
        public int from;
        public long id;
    }

    public class GetCommBookRsp {
        public String next;
        public String previous;
        public CommBookMessage[] results;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Static and Serializable with a fixed UID, so messages can be serialized without an enclosing
     * instance.
     */
    public static class CommBookMessage implements Serializable {
        private static final long serialVersionUID = 1;

        public String audio_length;
        public String avatar;
        public String content;
        public String content_type;
        public int create_by;
        public String create_time;
        public String filename;
        public long id;
        public String image_url;
        public String name;
        public String nickname;
        public boolean recalled;
        public int student;
        public String thumbnail_img;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class CommbookUploadImageRsp {
        public String avatar;
        public String content;
        public String content_type;
        public long create_by;
        public String create_time;
        public long id;
        public String image_url;
        public String name;
        public long student;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Static with a payment id, a type string and an integer quantity.
     */
    public static class PaymentItem {
        public long payment_id;
        public String payment_type;
        public int quantity;
    }

    public class OrderItem {
        public String additional_subsidy;
        public String date_for;
        public String description;
        public String discount_amount;
        public String discount_name;
        public String financial_assistance;
        public String gst;
        public long id;
        public long invoice;
        public boolean is_deposit;
        /**
         * Quantity arrives as a string here but as an int in PaymentItem.
         */
        public String quantity;
        public String subsidy;
        public String unit_price;
    }

    public class Order {
        /**
         * A long here, while Invoice holds auto_generated as an int.
         */
        public long auto_generated;
        public String balance;
        public long center;
        public String date_created;
        public String date_due;
        public String date_generated;
        public String description;
        public long id;
        public String invoice_no;
        /**
         * Order lines are nested inside each order and keep every amount as a string.
         */
        public OrderItem[] items;
        public String origin_balance;
        public boolean paid;
        public String paid_time;
        public String remarks;
        public String sales_person;
        public int status;
        public long student;
        public String student_name;
        public String void_remarks;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public static class GetOrderRsp {
        public int count;
        public String next;
        public String previous;
        public Order[] results;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Supports two transports: Gson uses the annotated keys, and Parcel uses writeToParcel
     * together with the Parcel constructor.
     */
    public static class UpdatePhotoRsp implements Parcelable {
        public String story;
        @SerializedName("created_date")
        public String createdDate;
        @SerializedName("childrens")
        public List<String> children;
        public List<String> tags;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one,
         * and direct new calls depend on it.
         */
        public UpdatePhotoRsp() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * alone shifts values into the wrong fields. createStringArrayList returns null when a
         * null list was written.
         */
        protected UpdatePhotoRsp(Parcel in) {
            story = in.readString();
            createdDate = in.readString();
            children = in.createStringArrayList();
            tags = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order story, createdDate, children, tags must stay in step with the Parcel
            // constructor.
            dest.writeString(story);
            dest.writeString(createdDate);
            dest.writeStringList(children);
            dest.writeStringList(tags);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds this by the exact name CREATOR, so it must stay public static final.
         */
        public static final Creator<UpdatePhotoRsp> CREATOR = new Creator<UpdatePhotoRsp>() {
            @Override
            public UpdatePhotoRsp createFromParcel(Parcel in) {
                return new UpdatePhotoRsp(in);
            }

            @Override
            public UpdatePhotoRsp[] newArray(int size) {
                // Returns an array of the requested size whose slots all start as null.
                return new UpdatePhotoRsp[size];
            }
        };
    }

    public static class PostToFaceRsp {
        public String face_image_upload_date;
        public String face_recognition_image;
        public String facepp_faceset_token;
        public int klass_id;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetMomentSortedByDateRsp {
        public String next;
        public String previous;
        /**
         * Photos arrive under the key results here, but under photos in
         * GetAlbumListSortedByDateRsp, even though both hold MomentPhoto arrays.
         */
        public MomentPhoto[] results;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    public class GetAlbumListSortedByDateRsp {
        public String next;
        public MomentPhoto[] photos;
        public String previous;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Serializable without a declared UID, so its serialized form is tied to the current class
     * shape.
     */
    public static class AlbumInfo implements Serializable {
        public int count;
        public String cover;
        public int id;
        public String name;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    /**
     * Same shape as GetMomentRsp, except that photos holds Moment2 entries.
     */
    public class GetMomentRsp2 {
        public byte canReply;
        public byte canShare;
        public ClassComments[] comments;
        public Moment2[] photos;
        public int status;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    /**
     * Carries Moment's fields plus album_info, answers, owner_id, owner_nickname and
     * sub_batch_list.
     */
    public class Moment2 implements Serializable {
        public int additional_status;
        public AlbumInfo album_info;
        /**
         * Reuses a type nested in CameryPhoto for answer data.
         */
        public CameryPhoto.PhotosBean.AnswersBean answers;
        public String approved_date;
        public String avatar;
        public String back_date;
        public int batch_id;
        public String batch_number;
        public ClassComments[] comments;
        public String comments_and_observations;
        public int comments_count;
        public int expected_no_of_photo;
        public int is_praised;
        public int owner_id;
        public String owner_name;   // 名字
        public String owner_nickname;   // 昵称
        public int parents_type;
        public int praise_count;
        public PraiseListData[] praise_list;
        public String publish_at;
        public String publish_at_humanize_en;
        public String publish_at_humanize_zh;
        public List<Integer> selected_photos;
        public int shared;
        /**
         * Holds entries of this same type, so a batch can contain sub-batches to whatever depth
         * the JSON has; code that walks it must recurse.
         */
        public ArrayList<Moment2> sub_batch_list;
        public TagsArray[] tags_array;
        public long timestamp;
        public MomentPhoto[] uploaded_photos;
        public int validated_by_parent;
        public int version;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }
}
