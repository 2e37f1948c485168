/*
 * Serializable album entry holding what a timeline item shows: owner, dates, description,
 * counters, a praise flag, lists of photos, comments, praisers, class comments and tags, plus
 * status codes, an answers object and album info. Every accessor is a plain read or write with no
 * checks, so counters are not derived from list sizes and no field is computed from another.
 * Because no field is transient, serializing an instance writes every non-null reference it holds.
 */
package com.zenvetia.diibear.model;

import com.zenvetia.diibear.http.NetworkBean;

import java.io.Serializable;
import java.util.List;

/**
 * 相册
 */
public class Moments  implements Serializable {
	/**
	 * Fixed at 1L. With no transient fields, writing an instance also writes each list and nested
	 * object, so every non-null element class and list implementation must be Serializable, or
	 * writeObject throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The long batchId and the int batch_id coexist and are set independently; reading one does
	 * not reflect a value stored in the other.
	 */
	private long batchId;
	private String ownerName;// 发相册人名
	private String avatar;
	private String publishAt; // 相册创建时间
	private String humanizeEn; // 美化英文日期
	private String humanizeZh; // 美化中文日期
	private String desc; // 相册主题
	/**
	 * Not tied to cList: setting cList does not update this count, so the two can disagree.
	 */
	private int commentsCount; // 评论数量
	private long timestamp; // 时间戳
	/**
	 * Independent of praiseLists in the same way; neither setter touches the other.
	 */
	private int praisesCount; // 点赞数量
	/**
	 * The accessors are isPraised and setPraised, so bean introspection names this property
	 * praised, not isPraised.
	 */
	private boolean isPraised; // 是否点赞

	private List<MomentPhotos> pList; // 相册中的照片
	private List<MomentComment> cList; //评论列表

	/**
	 * The separate comments_and_observations string below has its own accessors; each is stored on
	 * its own and neither copies the other.
	 */
	private String comAndObse;   // 儿童视图的评语和观察记录
	private String approved_date;

	private String back_date;

	private List<PraiseListData> praiseLists; //点给赞的人

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * An instance never given a version reads 0, which is neither of the two values this comment
	 * lists.
	 */
	private int version;   //时间线选中的条目版本 1为家长 2为教师
	
	private int batch_id;
	
	private String batch_number;

	private List<Integer>  students; // 学生列表

	/**
	 * An unset instance reads 0, the first case described here.
	 */
	private int validated_by_parent ;  // 验证类别 0 代表不需要验证也不需要创建按钮  1需要验证且家长已经验证 2需要验证但家长未验证  3 返回错误但是还得在列表中显示

	/**
	 * Also 0 on a fresh instance.
	 */
	private int parents_type; // 2 代表多校不需要创建按钮  0单校

	private  List<NetworkBean.TagsArray> tagsArrays; // 按标签自定义给家长分享用

	private String theme_name; //主题名称  theme_name

	/**
	 * An unset instance reads 0, the first state listed here.
	 */
	private int additional_status; // 系统提炼的达成记录与关键证据字词 0 代表已经达成关键证据 1未达成记录与关键证据，达成记录为空 2未达成关键证据 3没有达成和关键证据


	public String getComments_and_observations() {
		return comments_and_observations;
	}

	public void setComments_and_observations(String comments_and_observations) {
		this.comments_and_observations = comments_and_observations;
	}

	private String comments_and_observations;


     private  List<ClassComments> classCommentsList;

	public List<ClassComments> getClassCommentsList() {
		return classCommentsList;
	}

	public void setClassCommentsList(List<ClassComments> classCommentsList) {
		this.classCommentsList = classCommentsList;
	}

	public List<PraiseListData> getPraiseLists() {
		return praiseLists;
	}

	public void setPraiseLists(List<PraiseListData> praiseLists) {
		this.praiseLists = praiseLists;
	}

	public int getAdditional_status() {
		return additional_status;
	}

	public void setAdditional_status(int additional_status) {
		this.additional_status = additional_status;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public List<NetworkBean.TagsArray> getTagsArrays() {
		return tagsArrays;
	}

	public void setTagsArrays(List<NetworkBean.TagsArray> tagsArrays) {
		this.tagsArrays = tagsArrays;
	}

	public int getParents_type() {
		return parents_type;
	}

	public void setParents_type(int parents_type) {
		this.parents_type = parents_type;
	}

	public int getValidated_by_parent() {
		return validated_by_parent;
	}

	public void setValidated_by_parent(int validated_by_parent) {
		this.validated_by_parent = validated_by_parent;
	}

	public List<Integer> getStudents() {
		return students;
	}

	public void setStudents(List<Integer> students) {
		this.students = students;
	}

	public String getBatch_number() {
		return batch_number;
	}

	public void setBatch_number(String batch_number) {
		this.batch_number = batch_number;
	}

	public int getBatch_id() {
		return batch_id;
	}

	public void setBatch_id(int batch_id) {
		this.batch_id = batch_id;
	}

	public String getBack_date() {
		return back_date;
	}

	public void setBack_date(String back_date) {
		this.back_date = back_date;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getApproved_date() {
		return approved_date;
	}

	public void setApproved_date(String approved_date) {
		this.approved_date = approved_date;
	}

	public long getBatchId() {
		return batchId;
	}

	public void setBatchId(long batchId) {
		this.batchId = batchId;
	}

	public String getPublishAt() {
		return publishAt;
	}

	public void setPublishAt(String publishAt) {
		this.publishAt = publishAt;
	}

	public  List<MomentPhotos> getpList() {
		return pList;
	}

	public void setpList(List<MomentPhotos> pList) {
		this.pList = pList;
	}

	public List<MomentComment> getcList() {
		return cList;
	}

	public void setcList(List<MomentComment> cList) {
		this.cList = cList;
	}

	public String getComAndObse() {
		return comAndObse;
	}

	public void setComAndObse(String comAndObse) {
		this.comAndObse = comAndObse;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getPraisesCount() {
		return praisesCount;
	}

	public void setPraisesCount(int praisesCount) {
		this.praisesCount = praisesCount;
	}

	public boolean isPraised() {
		return isPraised;
	}

	public void setPraised(boolean isPraised) {
		this.isPraised = isPraised;
	}

	public String getHumanizeEn() {
		return humanizeEn;
	}

	public void setHumanizeEn(String humanizeEn) {
		this.humanizeEn = humanizeEn;
	}

	public String getHumanizeZh() {
		return humanizeZh;
	}

	public void setHumanizeZh(String humanizeZh) {
		this.humanizeZh = humanizeZh;
	}

	/**
	 * Typed as a nested class of CameryPhoto and null until set; when it is non-null, that class
	 * must also be Serializable for writeObject to succeed.
	 */
	private CameryPhoto.PhotosBean.AnswersBean answers;

	public CameryPhoto.PhotosBean.AnswersBean getAnswers() {
		return answers;
	}

	public void setAnswers(CameryPhoto.PhotosBean.AnswersBean answers) {
		this.answers = answers;
	}

	public int getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(int owner_id) {
		this.owner_id = owner_id;
	}

	private int owner_id;

	public NetworkBean.AlbumInfo getAlbumInfo() {
		return albumInfo;
	}

	public void setAlbumInfo(NetworkBean.AlbumInfo albumInfo) {
		this.albumInfo = albumInfo;
	}

	/**
	 * Null until set, and written during serialization like every other reference field here.
	 */
	private NetworkBean.AlbumInfo albumInfo;
}
