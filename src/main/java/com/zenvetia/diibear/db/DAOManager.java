/*
 * Wraps the ORMLite DAOs that DAOHelper provides into one process-wide object, reached through
 * getInstance. It stores and reads the signed-in user, their children and schools, per-child feeds
 * (portfolios, attendance, happenings, weekly updates, announcements, moments and centre menus)
 * and two photo-upload queues. The save methods turn NetworkBean responses into table beans,
 * usually deleting the rows already held for GlobalParams.currentChild before inserting the new
 * ones. Where a row needs a stored parent, the parent is inserted and queried back so the child
 * row links to the persisted instance. Several multi-step writes run inside
 * TransactionManager.callInTransaction on the helper's connection source, so close, which drops
 * the helper, must come after all such calls. The query methods map table beans back into model
 * objects and split the comma-joined URL strings that the save methods build.
 */
package com.zenvetia.diibear.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.db.bean.AnnouncementAttachmentBean;
import com.zenvetia.diibear.db.bean.AnnouncementBean;
import com.zenvetia.diibear.db.bean.AttendanceBean;
import com.zenvetia.diibear.db.bean.CenterMenuBean;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.ChildHealthBean;
import com.zenvetia.diibear.db.bean.ChildSchoolBean;
import com.zenvetia.diibear.db.bean.HappeningBean;
import com.zenvetia.diibear.db.bean.ImmunisationTakenBean;
import com.zenvetia.diibear.db.bean.InvoiceBean;
import com.zenvetia.diibear.db.bean.MessageBean;
import com.zenvetia.diibear.db.bean.MomentBean;
import com.zenvetia.diibear.db.bean.MomentCommentBean;
import com.zenvetia.diibear.db.bean.MomentPhotoBean;
import com.zenvetia.diibear.db.bean.PhotoForRecordUploadBean;
import com.zenvetia.diibear.db.bean.PortfolioBean;
import com.zenvetia.diibear.db.bean.ReceiptBean;
import com.zenvetia.diibear.db.bean.SchoolBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.db.bean.WeeklyUpdateBean;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Attendance;
import com.zenvetia.diibear.model.Message;
import com.zenvetia.diibear.model.PhotoForUploadBean;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.WeeklyUpdate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * DAO facade to simplify retrieving result sets.
 *
 */
public class DAOManager implements DBManager {
    /**
     * Single shared instance, created on the first getInstance call. close releases the helper but
     * leaves this reference set, so getInstance keeps returning the same object afterwards.
     */
    public static DAOManager manager;
    /**
     * Source of every DAO below and of the connection source each transaction uses. close sets it
     * to null, and after that any method that calls helper.getConnectionSource() throws a
     * NullPointerException.
     */
    public DAOHelper helper;
    /**
     * The key type of each DAO is the type its queryForId takes, which is why querySchoolById
     * passes an int and queryChildById a long.
     */
    public Dao<UserBean, Integer> userDao;
    public Dao<ChildBean, Long> childDao;
    public Dao<ChildHealthBean, Long> childHealthDao;
    public Dao<MessageBean, Integer> messageDao;
    public Dao<SchoolBean, Integer> schoolDao;
    public Dao<ChildSchoolBean, Integer> childSchoolDao;
    public Dao<PortfolioBean, Long> portfolioDao;
    public Dao<ImmunisationTakenBean, Long> immunisationTakenDao;
    public Dao<AttendanceBean, Long> attendanceDao;
    public Dao<ReceiptBean, Long> receiptDao;
    public Dao<InvoiceBean, Long> invoiceDao;
    public Dao<HappeningBean, Long> happeningDao;
    public Dao<WeeklyUpdateBean, Long> weeklyUpdateDao;
    public Dao<AnnouncementBean, Long> announcementDao;
    public Dao<AnnouncementAttachmentBean, Long> annAttachmentDao;
    public Dao<MomentBean, Long> momentDao;
    public Dao<MomentCommentBean, Long> momentCommentDao;
    public Dao<MomentPhotoBean, Long> momentPhotoDao;
    public Dao<CenterMenuBean, Integer> centerMenuDao;
    /**
     * The two upload-queue DAOs are private and are used only by the upload methods at the end of
     * this class. The record queue's methods also copy centre tag, assessment subject and students
     * values, which the plain queue's methods do not.
     */
    private Dao<PhotoForRecordUploadBean, Integer> photoRecordUploadDao;
    private Dao<PhotoForUploadBean,Integer> photoUploadDao;

    /**
     * Gets the helper through OpenHelperManager, which counts its users, and caches all 21 DAOs
     * once so later calls reuse them. The matching releaseHelper call is in close.
     */
    public DAOManager(Context context) {
        helper = OpenHelperManager.getHelper(context, DAOHelper.class);
        userDao = helper.getUserDao();
        childDao = helper.getChildDao();
        childHealthDao = helper.getChildHealthDao();
        messageDao = helper.getMessageDao();
        schoolDao = helper.getSchoolDao();
        childSchoolDao = helper.getChildSchoolDao();
        portfolioDao = helper.getPortfolioDao();
        immunisationTakenDao = helper.getImmunisationTakenDao();
        attendanceDao = helper.getAttendanceDao();
        receiptDao = helper.getReceiptDao();
        invoiceDao = helper.getInvoiceDao();
        happeningDao = helper.getHappeningDao();
        weeklyUpdateDao = helper.getWeeklyUpdateDao();
        announcementDao = helper.getAnnouncementDao();
        annAttachmentDao = helper.getAnnAttachmentDao();
        momentDao = helper.getMomentDao();
        momentCommentDao = helper.getMomentCommentDao();
        momentPhotoDao = helper.getMomentPhotoDao();
        centerMenuDao = helper.getCenterMenuDao();
        photoRecordUploadDao = helper.getPhotoRecordUploadDao();
        photoUploadDao = helper.getPhotoUploadDao();
    }

    /**
     * Lazily builds the instance from the application context, so the singleton does not hold on
     * to the Activity or Service passed in. After the first call the context argument is ignored.
     */
    public static DAOManager getInstance(Context context) {
        if(manager == null) {
            manager = new DAOManager(context.getApplicationContext());
        }

        return manager;
    }

    /**
     * Closes the helper, then calls releaseHelper to lower OpenHelperManager's usage count for the
     * getHelper call made in the constructor. helper is nulled last, so the null check keeps
     * helper.close from running a second time.
     */
    @Override
    public void close() {
        if (helper != null) {
            helper.close();
        }
        OpenHelperManager.releaseHelper();
        helper = null;
    }

    /**
     * A null user is ignored. create always inserts a new row, so callers that may already hold
     * this user must use updateUser, as saveUserAndChildren does after its lookup.
     */
    @Override
    public void addUser(UserBean user) throws SQLException {
        if (user != null) {
            userDao.create(user);
        }
    }

    /**
     * Writes every column of the bean to the row that has the bean's id. A null bean is ignored.
     */
    @Override
    public void updateUser(UserBean user) throws SQLException {
        if (user != null) {
            userDao.update(user);
        }
    }

    /**
     * Lower-cases the input with the default locale, the same way saveUserAndChildren stores name
     * and email, and compares it with both columns. For example, 'Alice' finds a row whose name or
     * email is 'alice'. Returns the first match or null, and a null input throws a
     * NullPointerException before any query runs.
     */
    @Override
    public UserBean queryUserByNameOrEmail(String str) throws SQLException {
        String lowerCaseStr = str.toLowerCase(Locale.getDefault());
        List<UserBean> userLst = userDao.queryBuilder().where().eq("name", lowerCaseStr).or().eq("email", lowerCaseStr).query();
        return userLst.size() > 0 ? userLst.get(0) : null;
    }

    /**
     * SQL errors are printed and swallowed, so the caller cannot tell the insert failed. Inside
     * saveUserAndChildren the transaction then carries on, and the following queryChildById
     * returns null.
     */
    @Override
    public void addChild(ChildBean child) {
        if (child != null) {
            try {
                childDao.create(child);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like addChild, this reports a failure only through the printed stack trace.
     */
    @Override
    public void updateChild(ChildBean child) {
        if (child != null) {
            try {
                childDao.update(child);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no child has this id.
     */
    @Override
    public ChildBean queryChildById(long id) throws SQLException {
        return childDao.queryForId(id);
    }

    /**
     * Returns null, not an empty list, when the query fails, so callers must check for null.
     */
    @Override
    public List<ChildBean> queryAllChild() {
        try {
            return childDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null school is ignored. create inserts even when a school with this id exists, which is
     * why saveUserAndChildren calls querySchoolById first.
     */
    @Override
    public void addSchool(SchoolBean schoolBean) throws SQLException {
        if (schoolBean != null) {
            schoolDao.create(schoolBean);
        }
    }

    @Override
    public void updateSchool(SchoolBean schoolBean) throws SQLException {
        if (schoolBean != null) {
            schoolDao.update(schoolBean);
        }
    }

    /**
     * Returns null when no school has this id.
     */
    @Override
    public SchoolBean querySchoolById(int id) throws SQLException {
        return schoolDao.queryForId(id);
    }

    /**
     * Inserts one child-to-school link row. A null bean is ignored.
     */
    @Override
    public void addChildSchool(ChildSchoolBean childSchoolBean) throws SQLException {
        if (childSchoolBean != null) {
            childSchoolDao.create(childSchoolBean);
        }
    }

    /**
     * Matches the child_id column against the string form of the child id and returns the school
     * id from the first link, or 0 when the child has none. queryMenuByChildId passes this value
     * on as a centre id.
     */
    @Override
    public long querySchoolByChildId(String childId) throws SQLException {
        List<ChildSchoolBean> childSchoolLst = childSchoolDao.queryBuilder().where().eq("child_id", childId).query();
        return childSchoolLst.size() > 0 ? childSchoolLst.get(0).getSchool().getId() : 0;
    }

    /**
     * Replaces every locally stored child and child-school link with the ones in the login
     * response, and inserts or updates the user. It all runs in one transaction, so an exception
     * in any step rolls every step back and reaches the caller as an SQLException. User rows other
     * than the matched one are kept.
     */
    @Override
    public void saveUserAndChildren(final NetworkBean.PostToGetTokenAndProfileRsp rsp) throws SQLException {

        TransactionManager.callInTransaction(helper.getConnectionSource(),
                new Callable<Void>() {
                    public Void call() throws Exception {

                        // Clear old children and their school links before inserting new user
                        List<ChildSchoolBean> oldChildSchools = childSchoolDao.queryForAll();
                        // Links are deleted before children because each link row refers to a
                        // child row.
                        childSchoolDao.delete(oldChildSchools);

                        List<ChildBean> oldChildren = childDao.queryForAll();
                        childDao.delete(oldChildren);

                        // Insert new user info
                        NetworkBean.UserWithChild user = rsp.user;
                        // Looks the user up by username only. The query also checks the email
                        // column, so a stored user whose email equals this username also matches.
                        UserBean userBean = queryUserByNameOrEmail(user.username);
                        if (userBean == null) {
                            // A new user gets every field from the response. Username and email
                            // are lower-cased so queryUserByNameOrEmail can find them again, which
                            // means both must be non-null.
                            UserBean newUserBean = new UserBean();
                            newUserBean.setAvatar(user.avatar);
                            newUserBean.setUserId(user.pk);
                            newUserBean.setFullName(user.fullname);
                            newUserBean.setName(user.username.toLowerCase(Locale.getDefault()));
                            newUserBean.setEmail(user.email.toLowerCase(Locale.getDefault()));

                            // guardian is optional. Without it, the guardian id keeps its default
                            // value.
                            if (user.guardian != null) {
                                newUserBean.setGuardianId(user.guardian.id);
                            }

                            addUser(newUserBean);
                        } else {
                            // An existing row is overwritten with the same fields, including the
                            // server pk, and saved with updateUser rather than inserted again.
                            userBean.setAvatar(user.avatar);
                            userBean.setUserId(user.pk);
                            userBean.setFullName(user.fullname);
                            userBean.setName(user.username.toLowerCase(Locale.getDefault()));
                            userBean.setEmail(user.email.toLowerCase(Locale.getDefault()));

                            if (user.guardian != null) {
                                userBean.setGuardianId(user.guardian.id);
                            }

                            updateUser(userBean);
                        }

                        // Associate with children and center of children if any
                        userBean = queryUserByNameOrEmail(user.username);
                        // The user was queried again just above, so each child links to the
                        // persisted row and its id. user.children must be non-null, or the loop
                        // throws and the transaction rolls back.
                        for (NetworkBean.Child child : user.children) {
                            ChildBean childBean = new ChildBean();
                            childBean.setAvatar(child.avatar);
                            childBean.setDate_of_birth(child.date_of_birth);
                            childBean.setFullname(child.fullname);
                            childBean.setGender(child.gender);
                            childBean.setId(child.id);
                            childBean.setNickName(child.nickName);
                            childBean.setBirth_region(child.birth_range);
                            // Only the first centre sets the centre type, while schoolCount counts
                            // all of them. For example, centres [A of type x, B of type y] give
                            // type x and a count of 2.
                            if (child.centers != null && child.centers.length > 0) {
                                childBean.setCentertype(child.centers[0].center_type);
                            }
                            childBean.setUser(userBean);
                            // A child whose centres array is null is stored with a count of 0, and
                            // the continue below gives it no links.
                            if (child.centers != null) {
                                childBean.setSchoolCount(child.centers.length);
                            } else {
                                childBean.setSchoolCount(0);
                            }

                            addChild(childBean);

                            // Associate with centers if any
                            childBean = queryChildById(child.id);
                            // Children without centres have no school links to add.
                            if (child.centers == null) {
                                continue;
                            }
                            // The child was read back above, so each link refers to the stored
                            // row. Each centre is upserted by its server id and then linked.
                            for (NetworkBean.School school : child.centers) {
                                // Schools can be shared between children, so an existing row is
                                // updated in place rather than inserted twice. The school is then
                                // read back so the link uses the stored instance.
                                SchoolBean schoolBean = querySchoolById(school.id);
                                if (schoolBean == null) {
                                    schoolBean = new SchoolBean(school.id, school.name, school.logo);
                                    addSchool(schoolBean);
                                } else {
                                    schoolBean.setId(school.id);
                                    schoolBean.setName(school.name);
                                    schoolBean.setLogo(school.logo);
                                    updateSchool(schoolBean);
                                }
                                schoolBean = querySchoolById(school.id);

                                // One link row is added per child and centre. A child in two
                                // centres gets two rows, and querySchoolByChildId later uses the
                                // first one.
                                ChildSchoolBean childSchoolBean = new ChildSchoolBean();
                                childSchoolBean.setChild(childBean);
                                childSchoolBean.setSchool(schoolBean);
                                addChildSchool(childSchoolBean);
                            }
                        }

                        // Returning null satisfies the Callable<Void> contract. Only a thrown
                        // exception aborts and rolls back.
                        return null;
                    }
                });
    }

    /**
     * Clears the user table, the children and every child-school link in one transaction, links
     * first and users last. An SQLException is printed, not passed to the caller.
     */
    @Override
    public void deleteUserAndChildren() {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            // Delete relationship between children and schools
                            DeleteBuilder<ChildSchoolBean, Integer> deleteBuilder = childSchoolDao.deleteBuilder();
                            // A DeleteBuilder with no where clause removes every row of its table.
                            deleteBuilder.delete();

                            // Delete children
                            DeleteBuilder<ChildBean, Long> deleteChild = childDao.deleteBuilder();
                            deleteChild.delete();

                            // Delete user
                            DeleteBuilder<UserBean, Integer> deleteUser = userDao.deleteBuilder();
                            deleteUser.delete();

                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh MessageBean from the model and updates the row with the same id. update
     * writes every column, so any MessageBean field not copied here is stored with the value a new
     * bean holds. A null message is ignored.
     */
    @Override
    public void updateMessage(Message message) throws SQLException {
        if(message != null){
            MessageBean msgBean = new MessageBean();
            msgBean.setId(message.getId());
            msgBean.setMsg_content(message.getMsgContent());
            msgBean.setMsg_type(message.getMsgType());
            msgBean.setMsgId(message.getMsgId());
            msgBean.setPublishbyid(message.getPublishbyid());
            msgBean.setAttachmentName(message.getAttachmentName());
            msgBean.setSend_name(message.getSendName());
            msgBean.setSend_time(message.getSendTime());
            msgBean.setStudentid(message.getStudentid());
            msgBean.setUri(message.getUri());
            msgBean.setUrl(message.getUrl());
            msgBean.setAvatar(message.getAvatar());
            msgBean.setAudio_length(message.getAudioLength());
            messageDao.update(msgBean);
        }
    }

    /**
     * A null portfolio is ignored. Each call inserts a new row.
     */
    @Override
    public void addPortfolio(PortfolioBean portfolio) throws SQLException {
        if (portfolio != null) {
            portfolioDao.create(portfolio);
        }
    }

    /**
     * Stores portfolios for GlobalParams.currentChild, which must be set. A null response or
     * status 0 is skipped. With delete true, the child's earlier rows are removed first; with
     * delete false, new rows are appended. The delete and the inserts are separate statements, not
     * one transaction.
     */
    @Override
    public void savePortfolio(NetworkBean.GetPortfolioRsp rsp, boolean delete) {
        if(rsp != null && rsp.status != 0) {
            try {
                if (delete) {
                    long childId = GlobalParams.currentChild.getId();
                    // Only the current child's rows are deleted; other children's portfolios stay.
                    List<PortfolioBean> oldPortfolios = portfolioDao.queryBuilder().where().eq("childId", childId).query();
                    portfolioDao.delete(oldPortfolios);
                }

                NetworkBean.PortfolioDetail[] portDetailLst = rsp.portfolios;

                for (int i = 0; i < portDetailLst.length; i++) {
                    NetworkBean.PortfolioDetail portDetail = portDetailLst[i];
                    // Entries with no images are not stored. The first image becomes the cover,
                    // and all images are joined with a trailing comma, so ['a.jpg','b.jpg'] is
                    // saved as 'a.jpg,b.jpg,'.
                    if (portDetail.portfolio.length != 0) {
                        PortfolioBean pBean = new PortfolioBean();
                        pBean.setChildId(GlobalParams.currentChild.getId());
                        pBean.setFirstImgUrl(portDetail.portfolio[0]);
                        String images = "";
                        for (int j = 0; j < portDetail.portfolio.length; j++) {
                            images += portDetail.portfolio[j]+",";
                        }
                        pBean.setImages(images);
                        pBean.setTerm(portDetail.term);
                        pBean.setYear(portDetail.year);
                        pBean.setPortfolioId(portDetail.id);
                        pBean.setSchoolName(portDetail.center_name);
                        pBean.setPublishTime(portDetail.last_update);
                        pBean.setTimestamp(portDetail.timestamp);
                        pBean.setPublishBy(portDetail.author_name);
                        pBean.setAvatarUrl(portDetail.author_url);
                        pBean.setContent(portDetail.content);
                        addPortfolio(pBean);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns a list, which is empty when the child has no rows. It relies on each stored
     * images string ending with a comma, as savePortfolio writes it.
     */
    @Override
    public ArrayList<Portfolio> queryPortFolioByChildId(long childId) throws SQLException{
        ArrayList<Portfolio> portfolioLst = new ArrayList<>();
        List<PortfolioBean> pBeanLst = portfolioDao.queryBuilder().where().eq("childId", childId).query();
        if(!pBeanLst.isEmpty()) {
            for (PortfolioBean bean:pBeanLst) {
                Portfolio portfolioVo = new Portfolio();
                portfolioVo.setFirstImgUrl(bean.getFirstImgUrl());
                String imagesStr = bean.getImages();
                // Drops the trailing comma before splitting: 'a.jpg,b.jpg,' becomes 'a.jpg,b.jpg'
                // and then ['a.jpg','b.jpg'].
                portfolioVo.setImages(imagesStr.substring(0,imagesStr.length()-1).split(","));
                portfolioVo.setTerm(bean.getTerm());
                portfolioVo.setYear(bean.getYear());
                portfolioVo.setId(bean.getPortfolioId());
                portfolioVo.setPublishTime(bean.getPublishTime());
                portfolioVo.setSchoolName(bean.getSchoolName());
                portfolioVo.setPublishedBy(bean.getPublishBy());
                portfolioVo.setAvatarUrl(bean.getAvatarUrl());
                portfolioLst.add(portfolioVo);
            }
        }
        return portfolioLst;
    }

    @Override
    public void addAttendance(AttendanceBean attendance) throws SQLException {
        if (attendance != null) {
            attendanceDao.create(attendance);
        }
    }

    /**
     * Replaces the current child's attendance rows for the response date with the records in the
     * response; rows for other dates are kept. The child id is stored as a string, the same form
     * queryAttendanceVo must be given. A null response is ignored.
     */
    @Override
    public void saveAttendance(NetworkBean.GetAttendanceRsp rsp) throws SQLException {
        if (rsp == null) {
            return;
        }

        NetworkBean.Overviews[] overviewses = rsp.overviews;
        String date = rsp.date;

        // The current child id is read once and used for both the delete and every insert.
        String childId = String.valueOf(GlobalParams.currentChild.getId());

        // Old rows are deleted before the inserts without a transaction, so an error partway
        // through leaves the date with only some records.
        List<AttendanceBean> attdnLst = attendanceDao.queryBuilder().where().eq("childId",childId ).and()
                .eq("date",date).query();

        attendanceDao.delete(attdnLst);

        // An empty overviews array still clears the date's rows and adds none. Overviews whose
        // records are null are skipped, and every other record becomes one row tagged with the
        // response date.
        for (int i = 0; i < overviewses.length; i++) {
            NetworkBean.Overviews overviews = overviewses[i];
            NetworkBean.Records[] recordses = overviews.records;
            if(recordses != null) {
                for (int j = 0; j < recordses.length; j++) {
                    NetworkBean.Records records = recordses[j];
                    AttendanceBean aBean = new AttendanceBean();
                    aBean.setAttendance_type(records.attendance_type);
                    aBean.setAttendanceId(records.id);
                    aBean.setChildId(childId);
                    aBean.setImageurl(records.imageurl);
                    aBean.setPick_up(records.pick_up);
                    aBean.setRecorded_on(records.recorded_on);
                    aBean.setTemperature(records.temperature);
                    aBean.setWeight(records.weight);
                    aBean.setDate(date);
                    addAttendance(aBean);
                }
            }
        }
    }

    /**
     * Returns an Attendance that is never null: when no row matches or the query fails, its fields
     * keep their defaults. Only the first matching row is used, and an empty image URL is not
     * copied, so the default stays.
     */
    @Override
    public Attendance queryAttendanceVo(String attType, String childId, String date) {
        Attendance aVO = new Attendance();
        try {
            List<AttendanceBean> attendanceLst = attendanceDao.queryBuilder().where().eq("attendance_type",attType).and()
                    .eq("childId",childId).and().eq("date",date).query();

            if(attendanceLst.size() > 0) {
                AttendanceBean bean = attendanceLst.get(0);
                if(bean.getImageurl() != null && !"".equals(bean.getImageurl())){
                    aVO.setImageurl(bean.getImageurl());
                }
                aVO.setPick_up(bean.getPick_up());
                aVO.setRecorded_on(bean.getRecorded_on());
                aVO.setTemperature(bean.getTemperature());
                aVO.setWeight(bean.getWeight());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return aVO;
    }

    @Override
    public void addHappening(HappeningBean happeningBean) throws SQLException {
        if (happeningBean != null) {
            happeningDao.create(happeningBean);
        }
    }

    /**
     * Stores happenings for GlobalParams.currentChild. Unlike savePortfolio, it does not check the
     * response status. With delete true, the child's stored happenings are removed first.
     */
    @Override
    public void saveHappening(NetworkBean.GetHappeningsRsp rsp, boolean delete) {
        if (rsp == null) {
            return;
        }

        try {
            if (delete) {
                long childId = GlobalParams.currentChild.getId();
                List<HappeningBean> happLst = happeningDao.queryBuilder().where().eq("childId", childId).query();
                happeningDao.delete(happLst);
            }

            NetworkBean.Happening[] happeningses = rsp.results;
            // A null or empty results array stores nothing, though with delete true the old rows
            // are already gone. A happening with no images is skipped, and the rest have their
            // URLs joined with a trailing comma, so ['x','y'] becomes 'x,y,'.
            if(happeningses != null && happeningses.length > 0) {
                for (int i = 0; i < happeningses.length; i++) {
                    NetworkBean.Happening happ = happeningses[i];
                    if(happ.images != null && happ.images.length > 0) {
                        HappeningBean happeningBean = new HappeningBean();
                        happeningBean.setHappeningId(happ.id);
                        happeningBean.setPublished_by_url(happ.published_by_url);
                        happeningBean.setSend_date(happ.send_date);
                        happeningBean.setTitle(happ.title);
                        happeningBean.setChildId(GlobalParams.currentChild.getId());
                        happeningBean.setFirstImageUrl(happ.images[0]);
                        String content = "";
                        for (int j = 0; j < happ.images.length; j++) {
                            content += happ.images[j] + ",";
                        }
                        happeningBean.setImages(content);
                        happeningBean.setSchoolName(happ.center_name);
                        happeningBean.setTimestamp(happ.timestamp);
                        happeningBean.setPublished_by(happ.published_by_name);
                        addHappening(happeningBean);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addWeeklyUpdate(WeeklyUpdateBean weeklyUpdateBean) throws SQLException {
        if (weeklyUpdateBean != null) {
            weeklyUpdateDao.create(weeklyUpdateBean);
        }
    }

    /**
     * Follows the same flow as savePortfolio for weekly updates. A null response or status 0 is
     * ignored, delete true clears the current child's rows first, and an update with an empty
     * image list is skipped.
     */
    @Override
    public void saveWeeklyUpdate(NetworkBean.GetWeeklyUpdateRsp rsp, boolean delete) {
        if(rsp != null && rsp.status != 0) {
            try {
                if (delete) {
                    long childId = GlobalParams.currentChild.getId();
                    List<WeeklyUpdateBean> oldUpdates = weeklyUpdateDao.queryBuilder().where().eq("childId", childId).query();
                    weeklyUpdateDao.delete(oldUpdates);
                }

                NetworkBean.WeeklyUpdate[] updates = rsp.results;

                for (int i = 0; i < updates.length; i++) {
                    NetworkBean.WeeklyUpdate update = updates[i];
                    if (update.image_urls.length != 0) {
                        WeeklyUpdateBean wBean = new WeeklyUpdateBean();
                        wBean.setChildId(GlobalParams.currentChild.getId());
                        wBean.setFirst_url(update.image_urls[0]);
                        wBean.setWeeklyUpdateId(update.id);
                        // URLs are joined with a trailing comma. queryWeeklyUpdatesByChildId
                        // splits the string, and String.split drops the trailing empty item, so
                        // 'a,b,' comes back as ['a','b'].
                        String content = "";
                        for (int j = 0; j < update.image_urls.length; j++) {
                            content += update.image_urls[j] + ",";
                        }
                        wBean.setImage_urls(content);
                        wBean.setShare_date(update.share_date);
                        wBean.setSubmit_by_url(update.submit_by_url);
                        wBean.setTitle(update.title);
                        wBean.setWeek(update.week);
                        wBean.setTimestamp(update.timestamp);
                        wBean.setSubmit_by(update.submit_by_name);
                        wBean.setPdf(update.pdf);
                        addWeeklyUpdate(wBean);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pages weekly updates newest first, at most three per call. 'getOldWeeklyUpdate' keeps only
     * rows older than timestamp, and any other unknown type applies no time filter. With stored
     * timestamps 10 to 50 in steps of 10, the old type with 40 gives 30, 20, 10.
     */
    @Override
    public ArrayList<WeeklyUpdate> queryWeeklyUpdatesByChildId(long childId, String updateType, long timestamp) throws SQLException {
        ArrayList<WeeklyUpdate> wLst = new ArrayList<>();
        ArrayList<WeeklyUpdateBean> wBeanLst = new ArrayList<>();
        Where<WeeklyUpdateBean, Long> where = weeklyUpdateDao.queryBuilder().orderBy("timestamp",false).limit((long)3).where()
                .eq("childId", childId);
        // 'getNewWeeklyUpdate' keeps rows newer than timestamp, but the descending order and the
        // limit still pick the newest three. With timestamps 10 to 50 and a timestamp of 10, it
        // returns 50, 40, 30.
        if("getOldWeeklyUpdate".equals(updateType)) {
            where.and().lt("timestamp", timestamp);
        } else if ("getNewWeeklyUpdate".equals(updateType)) {
            where.and().gt("timestamp", timestamp);
        }
        // Returns an empty list, never null, when nothing matches.
        List<WeeklyUpdateBean> wBeanList = where.query();
        if(!wBeanList.isEmpty()) {
            for (WeeklyUpdateBean wBean:wBeanList) {
                WeeklyUpdate w = new WeeklyUpdate();
                w.setFirst_url(wBean.getFirst_url());
                w.setId(wBean.getWeeklyUpdateId());
                w.setShare_date(wBean.getShare_date());
                w.setSubmit_by_url(wBean.getSubmit_by_url());
                w.setTitle(wBean.getTitle());
                w.setWeek(wBean.getWeek());
                w.setImage_urls(wBean.getImage_urls().split(","));
                w.setSubmit_by(wBean.getSubmit_by());
                w.setTimestamp(wBean.getTimestamp());
                w.setPdf(wBean.getPdf());
                wLst.add(w);
            }
        }
        return wLst;
    }

    /**
     * A null bean is ignored. Each call inserts a new announcement row.
     */
    @Override
    public void addAnnouncement(AnnouncementBean announcementBean) throws SQLException {
        if (announcementBean != null) {
            announcementDao.create(announcementBean);
        }
    }

    /**
     * A null bean is ignored. The attachment row links to whatever announcement the bean holds.
     */
    @Override
    public void addAnnAttachment(AnnouncementAttachmentBean attachmentBean) throws SQLException {
        if (attachmentBean != null) {
            annAttachmentDao.create(attachmentBean);
        }
    }

    /**
     * Returns the first announcement with this server id for this child, or null. saveAnnouncement
     * uses it to get the stored row its attachments point at.
     */
    @Override
    public AnnouncementBean queryAnnouncementByIdAndChildID(long announcementId, long childId) throws SQLException {
        List<AnnouncementBean> anLst = announcementDao.queryBuilder().where().eq("announcementId", announcementId).and().eq("childId", childId).query();
        return anLst.size() > 0 ? anLst.get(0) : null;
    }

    /**
     * Stores announcements for GlobalParams.currentChild when the response is non-null with a
     * non-zero status. The optional delete of the child's old announcements runs before the
     * transaction and outside it, so a failure rolls back only the inserts. Each announcement is
     * inserted and read back, then its attachments are inserted pointing at that stored row.
     */
    @Override
    public void saveAnnouncement(final NetworkBean.GetAnnouncementRsp rsp, boolean delete) {
        if (rsp != null && rsp.status != 0) {
            try {
                if (delete) {
                    long childId = GlobalParams.currentChild.getId();
                    List<AnnouncementBean> lst = announcementDao.queryBuilder().where().eq("childId", childId).query();
                    announcementDao.delete(lst);
                }

                TransactionManager.callInTransaction(helper.getConnectionSource(),
                        new Callable<Void>() {
                            public Void call() throws Exception {
                                NetworkBean.Announcement[] annList = rsp.results;

                                // results must be non-null; an empty array stores nothing.
                                for (int i = 0; i < annList.length; i++) {
                                    NetworkBean.Announcement ann = annList[i];
                                    AnnouncementBean anBean = new AnnouncementBean();
                                    anBean.setContent(ann.content);
                                    anBean.setAnnouncementId(ann.id);
                                    anBean.setPublished_by_url(ann.published_by_url);
                                    anBean.setSend_date(ann.send_date);
                                    anBean.setTag(ann.tag);
                                    anBean.setTimestamp(ann.timestamp);
                                    anBean.setTitle(ann.title);
                                    anBean.setChildId(GlobalParams.currentChild.getId());
                                    anBean.setPublished_by(ann.published_by_name);
                                    addAnnouncement(anBean);
                                    // Read back by server id and child so the attachments
                                    // reference the persisted announcement.
                                    anBean = queryAnnouncementByIdAndChildID(anBean.getAnnouncementId(), anBean.getChildId());
                                    NetworkBean.Attachment[] attachs = ann.attachments;
                                    // Attachments are optional; a null array means none are
                                    // stored.
                                    if (attachs != null) {
                                        for (int j = 0; j < attachs.length; j++) {
                                            NetworkBean.Attachment att = attachs[j];
                                            AnnouncementAttachmentBean attBeans = new AnnouncementAttachmentBean();
                                            attBeans.setName(att.name);
                                            attBeans.setUrl(att.url);
                                            attBeans.setAnnouncement(anBean);
                                            addAnnAttachment(attBeans);
                                        }
                                    }
                                }
                                return null;
                            }
                        });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMoment(MomentBean momentBean) throws SQLException {
        if (momentBean != null) {
            momentDao.create(momentBean);
        }
    }

    /**
     * Returns the first moment with this batch id for this child, or null.
     */
    @Override
    public MomentBean queryMomentByBatchIdAndChild(long batchId, long childId) throws SQLException {
        List<MomentBean> anLst = momentDao.queryBuilder().where().eq("childId", childId).and().eq("batchId",batchId).query();
        return anLst == null || anLst.isEmpty() ? null : anLst.get(0);
    }

    /**
     * Stores moments for GlobalParams.currentChild in one transaction, including the delete.
     * Nothing changes when the response is null, its status is 0, or photos is null, even if
     * isDelete is true.
     */
    @Override
    public void saveMoments(final NetworkBean.GetMomentRsp rsp, final boolean isDelete) {
        if (rsp != null && rsp.status != 0) {
            try {
                final long childId = GlobalParams.currentChild.getId();
                TransactionManager.callInTransaction(helper.getConnectionSource(),
                        new Callable<Void>() {
                            public Void call() throws Exception {
                                if (rsp.photos != null) {
                                    // Each moment's comments and photos are deleted before the
                                    // moment itself.
                                    if(isDelete) {
                                        // Delete all Moments along with their photos and comments
                                        List<MomentBean> momentBeanLst = momentDao.queryBuilder().where().eq("childId",childId).query();
                                        for (MomentBean momentBean : momentBeanLst) {
                                            momentCommentDao.delete(momentBean.getComments());
                                            momentPhotoDao.delete(momentBean.getPhotos());
                                        }
                                        momentDao.delete(momentBeanLst);
                                    }
                                    // Insert all Moments along with their photos
                                    for (NetworkBean.Moment moment : rsp.photos) {
                                        MomentBean momentBean = new MomentBean();
                                        momentBean.setAvatar(moment.avatar);
                                        momentBean.setBatchId(moment.batch_id);
                                        momentBean.setComAndObse(moment.comments_and_observations);
                                        momentBean.setOwnerName(moment.owner_name);
                                        momentBean.setPublishAt(moment.publish_at);
                                        momentBean.setChildId(childId);
                                        momentBean.setTimestamp(moment.timestamp);
                                        momentBean.setCommentsCount(moment.comments_count);
                                        // Only 1 counts as praised; any other value stores false.
                                        momentBean.setPraised(moment.is_praised == 1);
                                        momentBean.setPraiseCount(moment.praise_count);
                                        momentBean.setHumanizeZh(moment.publish_at_humanize_zh);
                                        momentBean.setHumanizeEn(moment.publish_at_humanize_en);
                                        addMoment(momentBean);

                                        // Query to get Moment
                                        momentBean = queryMomentByBatchIdAndChild(moment.batch_id, childId);

                                        // Insert all photos of a Moment
                                        for (NetworkBean.MomentPhoto momentPhoto : moment.uploaded_photos) {
                                            // The moment was read back by batch id, so each photo
                                            // row links to the stored moment. uploaded_photos must
                                            // be non-null, or the transaction rolls back.
                                            MomentPhotoBean momentPhotoBean = new MomentPhotoBean();
                                            momentPhotoBean.setCaption(momentPhoto.caption);
                                            momentPhotoBean.setComments(momentPhoto.comments);
                                            momentPhotoBean.setLocation(momentPhoto.location);
                                            momentPhotoBean.setPhoto(momentPhoto.photo);
                                            momentPhotoBean.setTakendate(momentPhoto.location);
                                            momentPhotoBean.setThumb(momentPhoto.thumb);
                                            momentPhotoBean.setMoment(momentBean);
                                            addPhoto(momentPhotoBean);
                                        }
                                    }
                                }
                                return null;
                            }
                        });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null photo is ignored. Each call inserts a new photo row.
     */
    @Override
    public void addPhoto(MomentPhotoBean photo) throws SQLException {
        if (photo != null) {
            momentPhotoDao.create(photo);
        }
    }

    /**
     * A null comment is ignored. Each call inserts a new comment row.
     */
    @Override
    public void addComment(MomentCommentBean comment) throws SQLException {
        if (comment != null) {
            momentCommentDao.create(comment);
        }
    }

    /**
     * Replaces the comments of one moment, found by batch id and child, inside a transaction. A
     * null array changes nothing, and an empty one clears the moment's comments. If the moment is
     * not stored, the comments are dropped without an error.
     */
    @Override
    public void saveMomentComments(final NetworkBean.MomentComment[] rsp, final long childId, final long batchId) {
        if (rsp == null) {
            return;
        }

        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {

                            MomentBean momentBean = queryMomentByBatchIdAndChild(batchId, childId);
                            if (momentBean != null) {
                                // Delete old comments
                                momentCommentDao.delete(momentBean.getComments());

                                // Insert new comments
                                for (NetworkBean.MomentComment comment : rsp) {
                                    MomentCommentBean commentBean = new MomentCommentBean();
                                    commentBean.setAvatar(comment.avatar);
                                    commentBean.setById(comment.comment_by_id);
                                    commentBean.setByName(comment.comment_by_name);
                                    commentBean.setDate(comment.comment_date);
                                    commentBean.setFrom(comment.comment_from);
                                    commentBean.setCommentId(comment.id);
                                    commentBean.setText(comment.comment_text);
                                    commentBean.setHumanizeZh(comment.humanize_zh);
                                    commentBean.setHumanizeEn(comment.humanize_en);
                                    // Each comment links to the moment found above.
                                    commentBean.setMoment(momentBean);
                                    addComment(commentBean);
                                }
                            }

                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean is ignored. Each call inserts a new menu row.
     */
    @Override
    public void addCenterMenu(CenterMenuBean menuBean) throws SQLException {
        if (menuBean != null) {
            centerMenuDao.create(menuBean);
        }
    }

    /**
     * Returns the menus string of the first row for the centre, or an empty string when none is
     * stored.
     */
    @Override
    public String queryMenusByCenterId(long centerId) throws SQLException {
        List<CenterMenuBean> lst = centerMenuDao.queryBuilder().where().eq("centerId", centerId).query();
        return lst.size() > 0 ? lst.get(0).getMenus() : "";
    }

    /**
     * Goes from child to school through the first child-school link, then to that centre's menus.
     * A child with no link gives centre id 0.
     */
    @Override
    public String queryMenuByChildId(long childId) throws SQLException {
        return queryMenusByCenterId(querySchoolByChildId(""+childId));
    }

    /**
     * Only a response with status exactly 1 is stored, a stricter test than the other save
     * methods, which skip only status 0. When menus is present, the delete and the inserts run in
     * one transaction.
     */
    @Override
    public void saveMenus(final NetworkBean.GetMenuRsp rsp) {
        if (rsp == null || rsp.status != 1) {
            return;
        }

        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {

                            if (rsp.menus != null) {
                                // Delete old menus
                                centerMenuDao.delete(centerMenuDao.queryForAll());

                                // Add new menus
                                for (NetworkBean.Menu menu : rsp.menus) {
                                    CenterMenuBean menuBean = new CenterMenuBean();
                                    menuBean.setCenterId(menu.centerid);

                                    StringBuffer buffer = new StringBuffer();
                                    // Each weekly entry is appended followed by a comma, building
                                    // the single menus string stored for the centre.
                                    for (String menuWeekly : menu.menu) {
                                        buffer.append(menuWeekly + ",");
                                    }
                                    if (buffer.length() != 0) {
                                        buffer.substring(0, buffer.length() - 1);
                                    }

                                    menuBean.setMenus(buffer.toString());
                                    addCenterMenu(menuBean);
                                }
                            }

                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Adds or refreshes record-upload queue rows keyed by uuid, all in one transaction. Each entry
     * is marked not failed, so re-queuing a photo clears an earlier failed flag. A null or empty
     * list does nothing, and SQL errors are printed.
     */
    public void insertRecordPhotoUpload(final List<RecordUploadPhoto> uploads) {
        if(uploads!=null && !uploads.isEmpty()){
            try {
                TransactionManager.callInTransaction(helper.getConnectionSource(),
                        new Callable<Void>() {
                            public Void call() throws Exception {

                                for(RecordUploadPhoto upload : uploads ) {
                                    // The lookup returns the existing row for this uuid or a new
                                    // unsaved bean. An existing row keeps its id and is updated; a
                                    // new bean is inserted.
                                    PhotoForRecordUploadBean photoBean = queryPhotoRecordUploadByUUID(upload.getUuid());
                                    if(photoBean==null){
                                        photoBean = new PhotoForRecordUploadBean();
                                    }
                                    photoBean.setBatchId(upload.getBatchId());
                                    photoBean.setDesc(upload.getDesc());
                                    photoBean.setLocation(upload.getLocation());
                                    photoBean.setPhotoName(upload.getPhotoName());
                                    photoBean.setPhotoPath(upload.getPhotoUri());
                                    photoBean.setTakenDate(upload.getTakenDate());
                                    photoBean.setTitle(upload.getTitle());
                                    photoBean.setUuid(upload.getUuid());
                                    photoBean.setCenter_tag_id(upload.getCenter_tag_id());
                                    photoBean.setAssessment_subject_id(upload.getAssessment_subject_id());
                                    photoBean.setIsFailed(false);
                                    photoBean.setStudents(upload.getStudents());

                                    // This runs inside the surrounding transaction, so an SQL
                                    // error for one photo rolls back the whole batch.
                                    addOrUpdateRecordPhotoUpload(photoBean);

                                }
                                return null;
                            }
                        });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns the first row with this uuid, or a new empty bean rather than null when there is
     * none.
     */
    public PhotoForRecordUploadBean queryPhotoRecordUploadByUUID(String UUID) throws SQLException{
        List<PhotoForRecordUploadBean> list = photoRecordUploadDao.queryBuilder().where().eq("uuid",UUID).query();
        if(list!=null && !list.isEmpty()) {
            return list.get(0);
        }
        return new PhotoForRecordUploadBean();
    }

    /**
     * createOrUpdate inserts when the bean's id is unset or no row has it, and updates otherwise.
     * A null bean is ignored.
     */
    public void addOrUpdateRecordPhotoUpload(PhotoForRecordUploadBean uploadBean) throws SQLException {
        if(uploadBean != null) {
            photoRecordUploadDao.createOrUpdate(uploadBean);
        }
    }

    /**
     * Deletes every row with this uuid; no match does nothing.
     */
    public void deleteRecordUploadByUUID(String uuid)throws SQLException{
        List<PhotoForRecordUploadBean> list = photoRecordUploadDao.queryBuilder().where().eq("uuid",uuid).query();
        if(list!=null && list.size() > 0) {
            photoRecordUploadDao.delete(list);
        }
    }

    /**
     * Empties the record-upload queue in one transaction; errors are printed, not thrown.
     */
    public void deleteAllRecordUploadPhotos() {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            photoRecordUploadDao.delete(photoRecordUploadDao.queryForAll());
                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps every row of the plain upload queue into RecordUploadPhoto models, including the id and
     * failed flag. Unlike queryRecordPhotoUpload, it does not copy students. Returns an empty list
     * when the queue is empty.
     */
    public List<RecordUploadPhoto> queryPhotoUpload() throws SQLException{
        List<RecordUploadPhoto> uploads = new ArrayList<>();
        List<PhotoForUploadBean> photoBeans = photoUploadDao.queryForAll();
        if(photoBeans!=null) {
            for (PhotoForUploadBean bean : photoBeans) {
                RecordUploadPhoto photoBean = new RecordUploadPhoto();
                photoBean.setBatchId(bean.getBatchId());
                photoBean.setDesc(bean.getDesc());
                photoBean.setId(bean.getId());
                photoBean.setLocation(bean.getLocation());
                photoBean.setPhotoName(bean.getPhotoName());
                photoBean.setPhotoUri(bean.getPhotoPath());
                photoBean.setTakenDate(bean.getTakenDate());
                photoBean.setTitle(bean.getTitle());
                photoBean.setUuid(bean.getUuid());
                photoBean.setFailed(bean.isFailed());
                uploads.add(photoBean);
            }
        }
        return uploads;
    }

    /**
     * Same mapping for the record-upload queue, also copying students. Returns an empty list when
     * the queue is empty.
     */
    public List<RecordUploadPhoto> queryRecordPhotoUpload() throws SQLException{
        List<RecordUploadPhoto> uploads = new ArrayList<>();
        List<PhotoForRecordUploadBean> photoBeans = photoRecordUploadDao.queryForAll();
        if(photoBeans!=null) {
            for (PhotoForRecordUploadBean bean : photoBeans) {
                RecordUploadPhoto photoBean = new RecordUploadPhoto();
                photoBean.setBatchId(bean.getBatchId());
                photoBean.setDesc(bean.getDesc());
                photoBean.setId(bean.getId());
                photoBean.setLocation(bean.getLocation());
                photoBean.setPhotoName(bean.getPhotoName());
                photoBean.setPhotoUri(bean.getPhotoPath());
                photoBean.setTakenDate(bean.getTakenDate());
                photoBean.setTitle(bean.getTitle());
                photoBean.setUuid(bean.getUuid());
                photoBean.setFailed(bean.isFailed());
                photoBean.setStudents(bean.getStudents());
                uploads.add(photoBean);
            }
        }
        return uploads;
    }



    /**
     * Sets the failed flag on the first plain-queue row with this uuid; no match does nothing.
     */
    public void updateUploadFailByUUID(String uuid,boolean failed) throws SQLException {
        List<PhotoForUploadBean> list = photoUploadDao.queryBuilder().where().eq("uuid",uuid).query();
        if(list!=null && list.size() > 0) {
            PhotoForUploadBean uploadBean = list.get(0);
            uploadBean.setIsFailed(failed);
            photoUploadDao.update(uploadBean);
        }
    }


    /**
     * Deletes every plain-queue row with this uuid; no match does nothing.
     */
    public void deleteUploadByUUID(String uuid)throws SQLException{
        List<PhotoForUploadBean> list = photoUploadDao.queryBuilder().where().eq("uuid",uuid).query();
        if(list!=null && list.size() > 0) {
            photoUploadDao.delete(list);
        }
    }

    /**
     * Empties the plain upload queue in one transaction; errors are printed, not thrown.
     */
    public void deleteAllUploadPhotos() {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            photoUploadDao.delete(photoUploadDao.queryForAll());
                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first plain-queue row with this uuid, or a new empty bean rather than null.
     */
    public PhotoForUploadBean queryPhotoUploadByUUID(String UUID) throws SQLException{
        List<PhotoForUploadBean> list = photoUploadDao.queryBuilder().where().eq("uuid",UUID).query();
        if(list!=null && !list.isEmpty()) {
            return list.get(0);
        }
        return new PhotoForUploadBean();
    }

    /**
     * Plain-queue counterpart of insertRecordPhotoUpload: upserts each entry by uuid inside one
     * transaction and clears its failed flag. It copies no centre tag, assessment subject or
     * students.
     */
    public void insertPhotoUpload(final List<RecordUploadPhoto> uploads) {
        if(uploads!=null && !uploads.isEmpty()){
            try {
                TransactionManager.callInTransaction(helper.getConnectionSource(),
                        new Callable<Void>() {
                            public Void call() throws Exception {

                                for(RecordUploadPhoto upload : uploads ) {
                                    PhotoForUploadBean photoBean = queryPhotoUploadByUUID(upload.getUuid());
                                    if(photoBean==null){
                                        photoBean = new PhotoForUploadBean();
                                    }
                                    photoBean.setBatchId(upload.getBatchId());
                                    photoBean.setDesc(upload.getDesc());
                                    photoBean.setLocation(upload.getLocation());
                                    photoBean.setPhotoName(upload.getPhotoName());
                                    photoBean.setPhotoPath(upload.getPhotoUri());
                                    photoBean.setTakenDate(upload.getTakenDate());
                                    photoBean.setTitle(upload.getTitle());
                                    photoBean.setUuid(upload.getUuid());
                                    photoBean.setIsFailed(false);
                                    // An existing uuid keeps its row id and is updated; otherwise
                                    // a new row is inserted. A failure rolls back the batch.
                                    addOrUpdatePhotoUpload(photoBean);

                                }
                                return null;
                            }
                        });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * createOrUpdate inserts or updates by the bean's id. A null bean is ignored.
     */
    public void addOrUpdatePhotoUpload(PhotoForUploadBean uploadBean) throws SQLException {
        if(uploadBean != null) {
            photoUploadDao.createOrUpdate(uploadBean);
        }
    }
}
