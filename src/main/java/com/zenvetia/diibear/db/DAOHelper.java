/*
 * Manages the app's local SQLite database through ORMLite. The constructor names the database file
 * and its schema version. onCreate builds one table per bean class, and onUpgrade drops every one
 * of those tables and rebuilds them, so any rise in the version discards all stored rows. Each
 * getter fetches a Dao from the base class on its first call and caches it in a field for later
 * calls. A getter returns null when that lookup fails, and close shuts the helper and clears three
 * of the cached Daos.
 */
package com.zenvetia.diibear.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenvetia.diibear.db.bean.AnnouncementAttachmentBean;
import com.zenvetia.diibear.db.bean.AnnouncementBean;
import com.zenvetia.diibear.db.bean.ArticalBean;
import com.zenvetia.diibear.db.bean.ArticalBookmarkBean;
import com.zenvetia.diibear.db.bean.ArticalCommentBean;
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
import com.zenvetia.diibear.model.PhotoForUploadBean;
import com.zenvetia.diibear.util.LogUtils;

import java.sql.SQLException;

/**
 * Database
 */
public class DAOHelper extends OrmLiteSqliteOpenHelper {
	
	/**
	 * Name of the database file the base helper opens. Changing it points the helper at a
	 * different, empty file instead of carrying the existing data over.
	 */
	private final static String DATABASE_NAME = "diibear_db";
	/**
	 * Schema version passed to the base helper. When it is higher than the version stored in an
	 * existing database file, onUpgrade runs and wipes every table, so raising it costs users all
	 * locally cached data.
	 */
	private final static int DATABASE_VERSiON = 11340;

	/**
	 * Each Dao field starts null and is filled by its getter on first use. close() resets only
	 * userDao, photoRecordUploadDao and photoUploadDao; the other fields keep the Dao they already
	 * hold.
	 */
	private Dao<UserBean, Integer> userDao;
	private Dao<ChildBean, Long> childDao;
	private Dao<ChildHealthBean, Long> childHealthDao;
	private Dao<MessageBean, Integer> messageDao;
	private Dao<SchoolBean, Integer> schoolDao;
	private Dao<ChildSchoolBean, Integer> childSchoolDao;
	private Dao<PortfolioBean, Long> portfolioDao;
	private Dao<ImmunisationTakenBean, Long> immunisationTakenDao;
	private Dao<AttendanceBean, Long> attendanceDao;
	private Dao<ReceiptBean, Long> receiptDao;
	private Dao<InvoiceBean, Long> invoiceDao;
	private Dao<HappeningBean, Long> happeningDao;
	private Dao<WeeklyUpdateBean,Long> weeklyUpdateDao;
	private Dao<AnnouncementBean, Long> announcementDao;
	private Dao<AnnouncementAttachmentBean, Long> annAttachmentDao;
	private Dao<MomentBean, Long> momentDao;
	private Dao<MomentCommentBean, Long> momentCommentDao;
	private Dao<MomentPhotoBean,Long> momentPhotoDao;
	private Dao<CenterMenuBean,Integer> centerMenuDao;
	private Dao<PhotoForRecordUploadBean,Integer> photoRecordUploadDao;
	private Dao<PhotoForUploadBean,Integer> photoUploadDao;
	
	/**
	 * A null cursor factory makes the base helper use the default cursors. The version constant
	 * passed here decides whether onCreate or onUpgrade runs when the file is first opened.
	 */
	public DAOHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSiON);
	}
	
	/**
	 * Runs when the database has no tables yet, and again at the end of onUpgrade.
	 * TableUtils.createTable issues a plain CREATE TABLE, which throws if the table already
	 * exists. Every class listed here must therefore also be in onUpgrade's drop list, or the
	 * rebuild fails on the table left behind.
	 */
	@Override
	public void onCreate(SQLiteDatabase theDatabase, ConnectionSource connectionSource) {
		try {
			LogUtils.trace(DAOHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, UserBean.class);
			TableUtils.createTable(connectionSource, ChildBean.class);
			TableUtils.createTable(connectionSource, ChildHealthBean.class);
			TableUtils.createTable(connectionSource, MessageBean.class);
			TableUtils.createTable(connectionSource, SchoolBean.class);
			TableUtils.createTable(connectionSource, ChildSchoolBean.class);
			TableUtils.createTable(connectionSource, ArticalBean.class);
			TableUtils.createTable(connectionSource, ArticalCommentBean.class);
			TableUtils.createTable(connectionSource, PortfolioBean.class);
			TableUtils.createTable(connectionSource, ImmunisationTakenBean.class);
			TableUtils.createTable(connectionSource, AttendanceBean.class);
			TableUtils.createTable(connectionSource, ReceiptBean.class);
			TableUtils.createTable(connectionSource, HappeningBean.class);
			TableUtils.createTable(connectionSource, ArticalBookmarkBean.class);
			TableUtils.createTable(connectionSource, WeeklyUpdateBean.class);
			TableUtils.createTable(connectionSource, AnnouncementBean.class);
			TableUtils.createTable(connectionSource, AnnouncementAttachmentBean.class);
			TableUtils.createTable(connectionSource, MomentBean.class);
			TableUtils.createTable(connectionSource, MomentCommentBean.class);
			TableUtils.createTable(connectionSource, MomentPhotoBean.class);
			TableUtils.createTable(connectionSource, CenterMenuBean.class);
			TableUtils.createTable(connectionSource, InvoiceBean.class);
			TableUtils.createTable(connectionSource, PhotoForRecordUploadBean.class);
			TableUtils.createTable(connectionSource, PhotoForUploadBean.class);
		} catch (SQLException e) {
			// Any SQL failure stops table creation. It is logged and rethrown unchecked because
			// the overridden signature cannot throw SQLException, so opening the database fails
			// instead of going on with missing tables.
			LogUtils.e(DAOHelper.class.getName(), "Can't create database " + e.getMessage());
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Migrates by dropping and recreating the tables instead of altering them, so every row in
	 * every listed table is lost. Example: a file stored at version 11330, opened by code at
	 * 11340, passes the check, drops all 24 tables and gets them back empty from onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// An equal or lower new version skips the whole block and leaves the existing tables as
		// they are.
		if (newVersion > oldVersion) {
			try {
				LogUtils.trace(DAOHelper.class.getName(), "onUpgrade");
				// The true argument makes ORMLite ignore errors. A table that does not exist in
				// the old file therefore does not stop the drops that follow it.
				TableUtils.dropTable(connectionSource, UserBean.class, true);
				TableUtils.dropTable(connectionSource, ChildBean.class, true);
				TableUtils.dropTable(connectionSource, ChildHealthBean.class, true);
				TableUtils.dropTable(connectionSource, MessageBean.class, true);
				TableUtils.dropTable(connectionSource, SchoolBean.class, true);
				TableUtils.dropTable(connectionSource, ChildSchoolBean.class, true);
				TableUtils.dropTable(connectionSource, ArticalBean.class, true);
				TableUtils.dropTable(connectionSource, ArticalCommentBean.class, true);
				TableUtils.dropTable(connectionSource, PortfolioBean.class, true);
				TableUtils.dropTable(connectionSource, ImmunisationTakenBean.class, true);
				TableUtils.dropTable(connectionSource, AttendanceBean.class, true);
				TableUtils.dropTable(connectionSource, ReceiptBean.class, true);
				TableUtils.dropTable(connectionSource, HappeningBean.class, true);
				TableUtils.dropTable(connectionSource, ArticalBookmarkBean.class, true);
				TableUtils.dropTable(connectionSource, WeeklyUpdateBean.class, true);
				TableUtils.dropTable(connectionSource, AnnouncementBean.class, true);
				TableUtils.dropTable(connectionSource, AnnouncementAttachmentBean.class, true);
				TableUtils.dropTable(connectionSource, MomentBean.class, true);
				TableUtils.dropTable(connectionSource, MomentCommentBean.class, true);
				TableUtils.dropTable(connectionSource, MomentPhotoBean.class, true);
				TableUtils.dropTable(connectionSource, CenterMenuBean.class, true);
				TableUtils.dropTable(connectionSource, InvoiceBean.class, true);
				TableUtils.dropTable(connectionSource, PhotoForRecordUploadBean.class, true);
				TableUtils.dropTable(connectionSource, PhotoForUploadBean.class, true);
				// Rebuilds the schema from onCreate's table list. onCreate throws if any of its
				// tables was not dropped above.
				onCreate(db, connectionSource);
			} catch (SQLException e) {
				// Rethrown unchecked for the same reason as in onCreate. Tables dropped before the
				// failure stay dropped.
				LogUtils.e(DAOHelper.class.getName(), "Can't drop databases " + e.getMessage());
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * Closes the base helper first, then clears three cached Daos so their getters fetch new ones
	 * on the next call.
	 */
	@Override
	public void close() {
		super.close();
		userDao = null;
		photoRecordUploadDao = null;
		photoUploadDao = null;
	}
	
	/**
	 * Gets the Dao from the base helper on the first call and caches it. If getDao throws, the
	 * stack trace is printed and null is returned. The field stays null, so the next call tries
	 * again. Callers must check for null before using the result.
	 */
	public Dao<UserBean, Integer> getUserDao() {
		if (null == userDao) {
			try {
				userDao = getDao(UserBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return userDao;
	}

	/**
	 * Same lazy caching as getUserDao, with Long keys. A null return means the lookup failed, and
	 * a later call retries.
	 */
	public Dao<ChildBean, Long> getChildDao() {
		if (null == childDao) {
			try {
				childDao = getDao(ChildBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return childDao;
	}

	public Dao<ChildHealthBean, Long> getChildHealthDao() {
		if (null == childHealthDao) {
			try {
				childHealthDao = getDao(ChildHealthBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return childHealthDao;
	}

	public Dao<MessageBean, Integer> getMessageDao() {
		if (null == messageDao) {
			try {
				messageDao = getDao(MessageBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return messageDao;
	}

	/**
	 * Integer-keyed like the user and message Daos. It fails the same way, returning null and
	 * retrying on the next call.
	 */
	public Dao<SchoolBean, Integer> getSchoolDao() {
		if (null == schoolDao) {
			try {
				schoolDao = getDao(SchoolBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return schoolDao;
	}

	public Dao<ChildSchoolBean, Integer> getChildSchoolDao() {
		if (null == childSchoolDao) {
			try {
				childSchoolDao = getDao(ChildSchoolBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return childSchoolDao;
	}

	public Dao<PortfolioBean, Long> getPortfolioDao() {
		if (null == portfolioDao) {
			try {
				portfolioDao = getDao(PortfolioBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return portfolioDao;
	}

	/**
	 * Caches on first success only. After a failure the field stays null, so every later call goes
	 * back to the base helper until getDao succeeds.
	 */
	public Dao<ImmunisationTakenBean, Long> getImmunisationTakenDao() {
		if (null == immunisationTakenDao) {
			try {
				immunisationTakenDao = getDao(ImmunisationTakenBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return immunisationTakenDao;
	}

	public Dao<AttendanceBean, Long> getAttendanceDao() {
		if (null == attendanceDao) {
			try {
				attendanceDao = getDao(AttendanceBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return attendanceDao;
	}
	
	public Dao<ReceiptBean, Long> getReceiptDao() {
		if (null == receiptDao) {
			try {
				receiptDao = getDao(ReceiptBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return receiptDao;
	}

	/**
	 * The invoice table is created and dropped with the others, so its rows disappear on any
	 * version upgrade just like the rest.
	 */
	public Dao<InvoiceBean, Long> getInvoiceDao() {
		if (null == invoiceDao) {
			try {
				invoiceDao = getDao(InvoiceBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return invoiceDao;
	}
	
	public Dao<HappeningBean, Long> getHappeningDao() {
		if (null == happeningDao) {
			try {
				happeningDao = getDao(HappeningBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return happeningDao;
	}
	
	public Dao<WeeklyUpdateBean, Long> getWeeklyUpdateDao() {
		if (null == weeklyUpdateDao) {
			try {
				weeklyUpdateDao = getDao(WeeklyUpdateBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return weeklyUpdateDao;
	}
	
	public Dao<AnnouncementBean, Long> getAnnouncementDao() {
		if (null == announcementDao) {
			try {
				announcementDao = getDao(AnnouncementBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return announcementDao;
	}
	
	/**
	 * Serves the AnnouncementAttachmentBean table under a shorter getter name. It returns null if
	 * getDao fails, like the other getters.
	 */
	public Dao<AnnouncementAttachmentBean, Long> getAnnAttachmentDao() {
		if (null == annAttachmentDao) {
			try {
				annAttachmentDao = getDao(AnnouncementAttachmentBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return annAttachmentDao;
	}
	
	public Dao<MomentBean, Long> getMomentDao() {
		if (null == momentDao) {
			try {
				momentDao = getDao(MomentBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return momentDao;
	}
	
	public Dao<MomentCommentBean, Long> getMomentCommentDao() {
		if (null == momentCommentDao) {
			try {
				momentCommentDao = getDao(MomentCommentBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return momentCommentDao;
	}
	
	public Dao<MomentPhotoBean, Long> getMomentPhotoDao() {
		if (null == momentPhotoDao) {
			try {
				momentPhotoDao = getDao(MomentPhotoBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return momentPhotoDao;
	}
	
	/**
	 * Integer-keyed cached Dao. Once it is set, it is kept across close() because close does not
	 * reset this field.
	 */
	public Dao<CenterMenuBean, Integer> getCenterMenuDao() {
		if (null == centerMenuDao) {
			try {
				centerMenuDao = getDao(CenterMenuBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return centerMenuDao;
	}
	/**
	 * This field is one of the three cleared by close(), so the first call after close fetches a
	 * Dao again.
	 */
	public Dao<PhotoForRecordUploadBean, Integer> getPhotoRecordUploadDao() {
		if (null == photoRecordUploadDao) {
			try {
				photoRecordUploadDao = getDao(PhotoForRecordUploadBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return photoRecordUploadDao;
	}
	/**
	 * Also cleared by close(). PhotoForUploadBean comes from the model package, not the db bean
	 * package, yet its table is created and dropped with the rest.
	 */
	public Dao<PhotoForUploadBean, Integer> getPhotoUploadDao() {
		if (null == photoUploadDao) {
			try {
				photoUploadDao = getDao(PhotoForUploadBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return photoUploadDao;
	}
}
