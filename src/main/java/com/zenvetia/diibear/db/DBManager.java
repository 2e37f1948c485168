/*
 * Declares the app's local-storage operations, grouped by record kind. They cover add, update and
 * query calls on database bean types, plus save methods that take network response objects and
 * store their contents. Some queries return model types instead of beans, so an implementation has
 * to turn stored rows into those types. The methods with no throws clause must deal with database
 * errors inside the implementation: addChild, updateChild, queryAllChild, queryAttendanceVo,
 * deleteUserAndChildren, and every save method except saveUserAndChildren and saveAttendance.
 */
package com.zenvetia.diibear.db;

import com.zenvetia.diibear.db.bean.AnnouncementAttachmentBean;
import com.zenvetia.diibear.db.bean.AnnouncementBean;
import com.zenvetia.diibear.db.bean.AttendanceBean;
import com.zenvetia.diibear.db.bean.CenterMenuBean;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.ChildSchoolBean;
import com.zenvetia.diibear.db.bean.HappeningBean;
import com.zenvetia.diibear.db.bean.MomentBean;
import com.zenvetia.diibear.db.bean.MomentCommentBean;
import com.zenvetia.diibear.db.bean.MomentPhotoBean;
import com.zenvetia.diibear.db.bean.PortfolioBean;
import com.zenvetia.diibear.db.bean.SchoolBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.db.bean.WeeklyUpdateBean;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Attendance;
import com.zenvetia.diibear.model.Message;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.model.WeeklyUpdate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public interface DBManager {
	/** UserBean Tb operation*/
	public void addUser(UserBean user) throws SQLException;
	public void updateUser(UserBean user) throws SQLException;
	/**
	 * One string serves both lookups. The caller does not say whether it holds a name or an email.
	 */
	public UserBean queryUserByNameOrEmail(String nameOrEmail) throws SQLException;
	
	/** ChildBean Tb operation */
	public void addChild(ChildBean child);
	public void updateChild(ChildBean child);
	public List<ChildBean> queryAllChild();
	/**
	 * Child ids are long here, while querySchoolByChildId takes the id as a String, so callers
	 * convert between the two forms.
	 */
	public ChildBean queryChildById(long childId) throws SQLException;
	
	/** Message operation*/
	public void updateMessage(Message message) throws SQLException;
	
	/** School Info operation*/
	public void addSchool(SchoolBean school) throws SQLException;
	public void updateSchool(SchoolBean school) throws SQLException;
	public SchoolBean querySchoolById(int id) throws SQLException;
	
	public void addChildSchool(ChildSchoolBean childSchool) throws SQLException;
	public long querySchoolByChildId(String childId) throws SQLException;
	
	/** WeeklyUpdate operation*/
	public void addWeeklyUpdate(WeeklyUpdateBean weeklyUpdate) throws SQLException;
	/**
	 * Filters stored weekly updates by child, update type and timestamp. It returns model
	 * WeeklyUpdate objects instead of the stored beans.
	 */
	public ArrayList<WeeklyUpdate> queryWeeklyUpdatesByChildId(long childId, String updateType, long timestamp) throws SQLException;
	
	/** PortFolio operation*/
	public void addPortfolio(PortfolioBean portfolio) throws SQLException;
	/**
	 * Like the weekly update query, this returns model Portfolio objects instead of PortfolioBean
	 * rows.
	 */
	public ArrayList<Portfolio> queryPortFolioByChildId(long childId) throws SQLException;
	
	/** Attendance operation */
	public Attendance queryAttendanceVo(String attType, String childId, String date);
	public void addAttendance(AttendanceBean attendance) throws SQLException;
	
	/** Announcement operation */
	public void addAnnouncement(AnnouncementBean announcement) throws SQLException;
	public AnnouncementBean queryAnnouncementByIdAndChildID(long id, long childId) throws SQLException;
	public void addAnnAttachment(AnnouncementAttachmentBean attachment) throws SQLException;
	
	/** Moment operation*/
	public void addMoment(MomentBean moment) throws SQLException;
	/**
	 * A moment is looked up by batch id and child id together. saveMomentComments takes the same
	 * pair.
	 */
	public MomentBean queryMomentByBatchIdAndChild(long batchId, long childId) throws SQLException;
	public void addComment(MomentCommentBean comment) throws SQLException;
	public void addPhoto(MomentPhotoBean photo) throws SQLException;
	
	/** Happening Day operation */
	public void addHappening(HappeningBean happeningVo) throws SQLException;
	
	/** Menu operation*/
	public void addCenterMenu(CenterMenuBean center) throws SQLException;
	/**
	 * Both menu queries return one String instead of beans. This one is keyed by child id, the
	 * next by center id.
	 */
	public String queryMenuByChildId(long id) throws SQLException;
	public String queryMenusByCenterId(long id) throws SQLException;
	
	/**
	 * Declared to throw SQLException, so code that closes the manager must handle it.
	 */
	public void close() throws SQLException;
	
	public void deleteUserAndChildren();

	void saveWeeklyUpdate(NetworkBean.GetWeeklyUpdateRsp rsp, boolean b);

	void saveAnnouncement(NetworkBean.GetAnnouncementRsp rsp, boolean b);

	/**
	 * One of only two save methods that declare SQLException; the other is saveAttendance.
	 */
	void saveUserAndChildren(NetworkBean.PostToGetTokenAndProfileRsp result) throws SQLException;

	void saveAttendance(NetworkBean.GetAttendanceRsp rsp) throws SQLException;

	/**
	 * Takes the comments as an array, together with the batch and child ids used to key a moment.
	 */
	void saveMomentComments(NetworkBean.MomentComment[] comments, long batchId, long childId);

	void saveMoments(NetworkBean.GetMomentRsp rsp, boolean b);

	void saveMenus(NetworkBean.GetMenuRsp rsp);

	void saveHappening(NetworkBean.GetHappeningsRsp rsp, boolean b);

	void savePortfolio(NetworkBean.GetPortfolioRsp rsp, boolean b);
}
