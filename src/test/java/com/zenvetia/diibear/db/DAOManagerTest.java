/*
 * Exercises DAOManager through sign-in, lookups, per-child content and the upload queues, all on a
 * real ORMLite database under Robolectric. signIn stores a user (pk 5, guardian 9) with child 11
 * at school 3 and child 12 with no school. The tests then check lookups, that saving twice updates
 * rather than duplicates, deletes, and a schema upgrade. setUp and tearDown reset the singleton,
 * the ORMLite helper and the current child, so each test starts empty.
 */
package com.zenvetia.diibear.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.db.bean.AnnouncementAttachmentBean;
import com.zenvetia.diibear.db.bean.AnnouncementBean;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.MessageBean;
import com.zenvetia.diibear.db.bean.MomentBean;
import com.zenvetia.diibear.db.bean.MomentCommentBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The local store as the screens use it, through DBManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DAOManagerTest {
    private final Gson gson = new Gson();
    private DAOManager manager;

    @Before
    public void setUp() {
        // Robolectric keeps statics across tests but closes each test's databases: start from a fresh helper.
        DAOManager.manager = null;
        // Clearing the helper makes getInstance open a new database rather than reuse one
        // Robolectric has closed.
        OpenHelperManager.setHelper(null);
        manager = DAOManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        manager.close();
        DAOManager.manager = null;
        // Clearing currentChild stops one test's chosen child from leaking into the next test.
        GlobalParams.currentChild = null;
    }

    private void signIn() throws Exception {
        String json = "{\"token\":\"t\",\"user\":{\"pk\":5,\"username\":\"Amy\",\"email\":\"Amy@Mail.TEST\","
                + "\"fullname\":\"Amy Li\",\"guardian\":{\"id\":9},\"children\":["
                + "{\"id\":11,\"fullname\":\"Tom\",\"centers\":[{\"id\":3,\"name\":\"North\",\"center_type\":\"k\"}]},"
                + "{\"id\":12,\"fullname\":\"Ann\",\"centers\":[]}]}}";
        DBManager db = manager;
        // The save goes through the DBManager type, as the screens call it.
        db.saveUserAndChildren(gson.fromJson(json, NetworkBean.PostToGetTokenAndProfileRsp.class));
    }

    @Test
    public void userWithChildrenAndSchoolsRoundTrip() throws Exception {
        signIn();
        signIn(); // a second sign-in replaces the children instead of adding to them

        // The lookup uses different letter case from the stored email, so it must match without
        // regard to case.
        UserBean user = manager.queryUserByNameOrEmail("AMY@mail.test");
        assertNotNull(user);
        assertEquals(9, user.getGuardianId());
        // After two sign-ins there is still one user with two children, so the second save
        // replaced rather than added.
        assertEquals(2, user.getChildren().size());
        assertEquals(1, manager.userDao.countOf());
        ChildBean tom = manager.queryChildById(11);
        assertEquals("Tom", tom.getFullname());
        assertEquals("k", tom.getCentertype());
        assertEquals(1, tom.getSchoolCount());
        assertEquals(5, tom.getUser().getUserId());
        // querySchoolByChildId returns the school id (3 here) and 0 for a child with no school.
        assertEquals(3, manager.querySchoolByChildId("11"));
        assertEquals("North", manager.querySchoolById(3).getName());
        assertEquals(0, manager.querySchoolByChildId("12"));

        manager.deleteUserAndChildren();
        assertNull(manager.queryUserByNameOrEmail("amy"));
        assertTrue(manager.queryAllChild().isEmpty());
    }

    @Test
    public void momentsMessagesAnnouncementsAndUploadsRoundTrip() throws Exception {
        signIn();
        // Moments and announcements are saved for the current child, and the queries below look
        // them up with child 11.
        GlobalParams.currentChild = manager.queryChildById(11);

        String moments = "{\"status\":1,\"photos\":[{\"batch_id\":40,\"owner_name\":\"Ms Wu\",\"timestamp\":100,"
                + "\"is_praised\":1,\"uploaded_photos\":[{\"photo\":\"p1.jpg\",\"thumb\":\"t1.jpg\"},{\"photo\":\"p2.jpg\"}]}]}";
        manager.saveMoments(gson.fromJson(moments, NetworkBean.GetMomentRsp.class), true);
        // Saving the same batch twice must leave one moment with its two photos.
        manager.saveMoments(gson.fromJson(moments, NetworkBean.GetMomentRsp.class), true);
        MomentBean moment = manager.queryMomentByBatchIdAndChild(40, 11);
        assertNotNull(moment);
        assertEquals(1, manager.momentDao.countOf());
        assertEquals(2, moment.getPhotos().size());
        MomentCommentBean comment = new MomentCommentBean();
        comment.setText("Lovely");
        comment.setMoment(moment);
        manager.addComment(comment);
        // The moment is read again so the assertion sees the comment as stored, not the object
        // held in memory.
        moment = manager.queryMomentByBatchIdAndChild(40, 11);
        assertEquals("Lovely", moment.getComments().iterator().next().getText());

        MessageBean message = new MessageBean();
        message.setId(21);
        manager.messageDao.create(message);
        // The server field msgContent must land in the stored msg_content.
        manager.updateMessage(gson.fromJson("{\"id\":21,\"msgContent\":\"see you at 5\"}",
                com.zenvetia.diibear.model.Message.class));
        assertEquals("see you at 5", manager.messageDao.queryForId(21).getMsg_content());

        String announcements = "{\"status\":1,\"results\":[{\"id\":77,\"title\":\"Trip\",\"timestamp\":5,"
                + "\"attachements\":[{\"name\":\"a.pdf\",\"url\":\"u/a.pdf\"},{\"name\":\"b.pdf\",\"url\":\"u/b.pdf\"}]}]}";
        manager.saveAnnouncement(gson.fromJson(announcements, NetworkBean.GetAnnouncementRsp.class), true);
        AnnouncementBean announcement = manager.queryAnnouncementByIdAndChildID(77, 11);
        assertNotNull(announcement);
        List<AnnouncementAttachmentBean> attachments = manager.annAttachmentDao.queryForAll();
        assertEquals(2, attachments.size());
        AnnouncementBean owner = attachments.get(0).getAnnouncement();
        // The attachment's owner is refreshed before its fields are read, because an ORMLite
        // foreign reference is loaded with little more than its id.
        manager.announcementDao.refresh(owner);
        assertEquals(77, owner.getAnnouncementId());

        RecordUploadPhoto photo = new RecordUploadPhoto();
        photo.setUuid("u-1");
        photo.setPhotoUri("/sdcard/p.jpg");
        photo.setTitle("first");
        manager.insertRecordPhotoUpload(Collections.singletonList(photo));
        photo.setTitle("second");
        // A second insert with the same uuid must update the queued row: the title changes and the
        // photo path is kept.
        manager.insertRecordPhotoUpload(Collections.singletonList(photo));
        List<RecordUploadPhoto> queued = manager.queryRecordPhotoUpload();
        assertEquals(1, queued.size());
        assertEquals("second", queued.get(0).getTitle());
        assertEquals("/sdcard/p.jpg", queued.get(0).getPhotoUri());

        // The photo also goes on the other upload queue, where the failed flag and the delete by
        // uuid are tested.
        manager.insertPhotoUpload(new ArrayList<>(Collections.singletonList(photo)));
        manager.updateUploadFailByUUID("u-1", true);
        assertTrue(manager.queryPhotoUpload().get(0).isFailed());
        manager.deleteUploadByUUID("u-1");
        assertTrue(manager.queryPhotoUpload().isEmpty());
    }

    @Test
    public void upgradeDropsAndRecreatesEveryTable() throws Exception {
        signIn();
        DAOHelper helper = manager.helper;
        // The upgrade from version 1 to 2 must drop every table, so the counts are 0 and school 3
        // is gone.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertEquals(0, manager.userDao.countOf());
        assertEquals(0, manager.childDao.countOf());
        assertFalse(manager.schoolDao.idExists(3));
        // Signing in again after the upgrade shows the tables were recreated and work.
        signIn();
        assertEquals(1, manager.userDao.countOf());
    }
}
