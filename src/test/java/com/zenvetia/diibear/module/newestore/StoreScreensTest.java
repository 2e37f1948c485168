/*
 * Robolectric tests drive the community question, course, search, order, homework, product,
 * activity, short video, sign-in scan, upload service, favourites and honour screens against
 * BackendStandIn. CourseTestSupport supplies the backend, the sign-in and the await, awaitRequest,
 * click, settle and texts helpers. Each test registers canned answers by method and path, opens an
 * activity, fragment host or service with the extras it reads, and acts through its views. It then
 * checks the recorded request bodies or queries along with toasts, popups, dialogs, started
 * intents, and button states. Negative cases call settle and then expect a null lastRequest,
 * showing that nothing was sent. The test instance also collects upload progress events from the
 * default EventBus, registering in setUp and unregistering in tearDown.
 */
package com.zenvetia.diibear.module.newestore;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.settle;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.model.model.GoodModel;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.module.newestore.service.ShowVideoUploadService;
import com.zenvetia.diibear.module.newestore.service.WorkUploadService;
import com.zenvetia.diibear.util.JsonUtils;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.newestore.fragment.ProductFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The parents' store screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoreScreensTest {
    private BackendStandIn backend;
    /**
     * The upload services may post events from their own threads while the test thread streams
     * this list, which is why it is a copy-on-write list.
     */
    private final List<PhotoUploadProgressEvent> uploadEvents = new CopyOnWriteArrayList<>();

    /**
     * The homework upload test reads the progress events collected here.
     */
    @Subscribe
    public void on(PhotoUploadProgressEvent event) {
        uploadEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
        // Registration comes after sign-in. Unregistering in tearDown stops this instance from
        // collecting events once its test is over, since the default bus outlives each test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void askingAQuestionSendsItAndAnEmptyTitleCannotBeSent() throws Exception {
        backend.answer("POST", "/api/courseact/app/submit_question/", 200, "{}");
        AddCommunityQuestionActivity screen = Robolectric.buildActivity(AddCommunityQuestionActivity.class).setup().get();
        Button send = screen.findViewById(R.id.btn_input);
        ((EditText) screen.findViewById(R.id.edit_title)).setText("   ");
        // A title of only spaces keeps the send button disabled.
        assertFalse(send.isEnabled());

        ((EditText) screen.findViewById(R.id.edit_title)).setText(" Bedtime? ");
        ((EditText) screen.findViewById(R.id.edit_desc)).setText("When should a 4 year old sleep");
        // The padded title " Bedtime? " must reach the body trimmed to "Bedtime?".
        click(send);
        String body = awaitRequest(backend, "POST", "/api/courseact/app/submit_question/").bodyText();
        assertTrue(body, body.contains("\"question_title\":\"Bedtime?\""));
        // After a successful submit, the screen closes itself.
        await(screen::isFinishing);
    }

    @Test
    public void aQuestionShowsItsAnswersAndTakesANewOneButNotAnEmptyOne() throws Exception {
        backend.answer("GET", "/api/courseact/app/show_question_detail/", 200,
                "{\"question_dic\":{\"id\":7,\"question_title\":\"Bedtime?\",\"question_desc\":\"Sleep hours\"},"
                        + "\"answer_list\":[{\"name\":\"Mia\",\"answer\":\"Eight o'clock\",\"create_time\":\"2024-01-02\"}]}");
        backend.answer("POST", "/api/courseact/app/submit_answer/", 200, "{}");
        Intent intent = new Intent().putExtra("id", 7);
        CommunityQuestionDetailActivity screen = Robolectric.buildActivity(CommunityQuestionDetailActivity.class, intent).setup().get();
        // The detail arrives asynchronously, so the test waits for the answer text before checking
        // the title.
        await(() -> texts(screen.getWindow().getDecorView()).contains("Eight o'clock"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bedtime?"));
        // The detail query is exactly id=7, taken from the "id" extra.
        assertEquals("id=7", backend.lastRequest("GET", "/api/courseact/app/show_question_detail/").query);

        // With the answer field empty, tapping send posts nothing and toasts store_answer_empty
        // instead.
        click(screen.findViewById(R.id.btn_send));
        settle();
        assertNull(backend.lastRequest("POST", "/api/courseact/app/submit_answer/"));
        assertEquals(screen.getString(R.string.store_answer_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_answer)).setText("Nine");
        click(screen.findViewById(R.id.btn_send));
        String body = awaitRequest(backend, "POST", "/api/courseact/app/submit_answer/").bodyText();
        // The answer body pairs question_id 7 from the extra with the typed answer "Nine".
        assertTrue(body, body.contains("\"question_id\":7") && body.contains("\"answer\":\"Nine\""));
    }

    /**
     * Registers course 21's detail and a sign-up answer, then opens the detail screen for a kind 3
     * lesson and waits until "Clay day" is shown. Every detail JSON passed in must therefore carry
     * the name Clay day, or the wait never completes.
     */
    private LessonDetailActivity openOnSiteCourse(String detail) throws Exception {
        backend.answer("GET", "/api/courseact/app/course/21/", 200, detail);
        backend.answer("POST", "/api/courseact/app/sign_up/", 200, "{}");
        LessonModel lesson = new LessonModel();
        lesson.setId(21);
        lesson.setKind(3);
        LessonDetailActivity screen = Robolectric.buildActivity(LessonDetailActivity.class,
                new Intent().putExtra("lesson", lesson)).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("Clay day"));
        return screen;
    }

    @Test
    public void anOnSiteCourseShowsWhereAndWhenAndSignsUp() throws Exception {
        // A free course with has_applied 0 and is_expired 0 can be signed up for, and the place
        // "Hall B" is shown. The sign-up body must carry course_id 21.
        LessonDetailActivity screen = openOnSiteCourse("{\"id\":21,\"name\":\"Clay day\",\"kind\":3,\"addr\":\"Hall B\","
                + "\"start_time\":\"09:00\",\"end_time\":\"11:00\",\"applicant_num\":3,\"limit_num\":10,\"price\":0,"
                + "\"apply_info\":{\"has_applied\":0,\"is_expired\":0}}");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Hall B"));
        click(screen.findViewById(R.id.btn_sign_up));
        String body = awaitRequest(backend, "POST", "/api/courseact/app/sign_up/").bodyText();
        assertTrue(body, body.contains("\"course_id\":21"));
    }

    @Test
    public void aPaidOnSiteCourseNotBoughtStaysLocked() throws Exception {
        // A price of 30.0 with buy_ornot 0 keeps the course locked: tapping sign-up sends nothing
        // and toasts store_lesson_buy_first.
        LessonDetailActivity screen = openOnSiteCourse("{\"id\":21,\"name\":\"Clay day\",\"kind\":3,\"price\":30.0,"
                + "\"buy_ornot\":0,\"apply_info\":{\"has_applied\":0,\"is_expired\":0}}");
        click(screen.findViewById(R.id.btn_sign_up));
        settle();
        assertNull(backend.lastRequest("POST", "/api/courseact/app/sign_up/"));
        assertEquals(screen.getString(R.string.store_lesson_buy_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseAlreadySignedUpForCannotBeSignedUpAgain() throws Exception {
        // With has_applied 1, the button starts disabled and reads store_lesson_signed_up, so a
        // second sign-up cannot be sent.
        LessonDetailActivity screen = openOnSiteCourse("{\"id\":21,\"name\":\"Clay day\",\"kind\":3,\"price\":0,"
                + "\"apply_info\":{\"has_applied\":1,\"is_expired\":0}}");
        Button signUp = screen.findViewById(R.id.btn_sign_up);
        assertFalse(signUp.isEnabled());
        assertEquals(screen.getString(R.string.store_lesson_signed_up), signUp.getText().toString());
    }

    @Test
    public void aCourseCommentIsPostedAndAnEmptyOneCannotBe() throws Exception {
        backend.answer("POST", "/api/courseact/app/submit_comment/", 200, "{}");
        Intent intent = new Intent().putExtra("course_id", 21);
        EditCommentActivity screen = Robolectric.buildActivity(EditCommentActivity.class, intent).setup().get();
        Button release = screen.findViewById(R.id.btn_release);
        // The release button follows the content field: disabled when empty, enabled with text,
        // disabled again when cleared.
        assertFalse(release.isEnabled());
        ((EditText) screen.findViewById(R.id.edit_content)).setText("Lovely course");
        assertTrue(release.isEnabled());
        ((EditText) screen.findViewById(R.id.edit_content)).setText("");
        assertFalse(release.isEnabled());

        ((EditText) screen.findViewById(R.id.edit_content)).setText("Lovely course");
        click(release);
        String body = awaitRequest(backend, "POST", "/api/courseact/app/submit_comment/").bodyText();
        assertTrue(body, body.contains("\"course_id\":21") && body.contains("\"comment\":\"Lovely course\""));
    }

    @Test
    public void searchShowsTheHistorySearchesByNameAndClearsTheHistory() throws Exception {
        // The history holds one entry, "sleep"; the search answers one course, "Sleep well";
        // deleting the history answers ok.
        backend.answer("GET", "/api/courseact/app/search_history/", 200, "{\"status\":1,\"data\":[\"sleep\"]}");
        backend.answer("POST", "/api/courseact/app/search/", 200, "{\"courselist\":[{\"id\":3,\"course_name\":\"Sleep well\",\"kind\":1,\"price\":\"0\"}]}");
        backend.answer("GET", "/api/courseact/app/del_history/", 200, "{\"status\":1,\"data\":\"ok\"}");
        CourseSearchActivity screen = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("sleep"));
        // The cancel view doubles as the search trigger. With an empty field it must send no
        // search request.
        click(screen.findViewById(R.id.cancel));
        settle();
        assertNull(backend.lastRequest("POST", "/api/courseact/app/search/"));

        ((EditText) screen.findViewById(R.id.search_et)).setText("sleep ");
        click(screen.findViewById(R.id.cancel));
        String body = awaitRequest(backend, "POST", "/api/courseact/app/search/").bodyText();
        assertTrue(body, body.contains("\"name\":\"sleep\""));
        await(() -> texts(screen.getWindow().getDecorView()).contains("Sleep well"));

        // Deleting the history sends the del_history GET, and afterwards the flow_record container
        // must hold no children.
        click(screen.findViewById(R.id.delete_search_history));
        awaitRequest(backend, "GET", "/api/courseact/app/del_history/");
        await(() -> ((android.view.ViewGroup) screen.findViewById(R.id.flow_record)).getChildCount() == 0);
    }

    @Test
    public void buyingALockedVideoCourseReachesAlipayWhichAnswersUnpaidSoItStaysLocked() throws Exception {
        // Course 30 costs 12.0 and is not bought (buy_ornot 0). Its content list is empty.
        backend.answer("GET", "/api/courseact/app/course/30/", 200, "{\"data\":{\"id\":30,\"name\":\"Words\",\"price\":12.0,\"buy_ornot\":0}}");
        backend.answer("GET", "/api/courseact/app/course/30/content/", 200, "{\"data\":[]}");
        backend.answer("POST", "/api/estore/ali/app_pay/", 200, "{\"data\":{\"order_string\":\"o-30\"}}");
        LessonModel lesson = new LessonModel();
        lesson.setId(30);
        lesson.setKind(1);
        LessonDetail2Activity screen = Robolectric.buildActivity(LessonDetail2Activity.class,
                new Intent().putExtra("lesson", lesson)).setup().get();
        // rl_gray2 becoming visible marks the locked state, so the test waits for it before
        // tapping buy.
        await(() -> screen.findViewById(R.id.rl_gray2).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.tv_button));
        // The latest popup is the pay chooser opened by tv_button; rl_alipay is tapped inside it.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pay.getContentView().findViewById(R.id.rl_alipay));
        String body = awaitRequest(backend, "POST", "/api/estore/ali/app_pay/").bodyText();
        // The pay body must name course 30 and its unit_price of 12.0.
        assertTrue(body, body.contains("\"id\":30") && body.contains("\"unit_price\":12.0"));
        // Once the order is answered, the unpaid result must toast pay_cancel. rl_gray2 must stay
        // visible, so the course remains locked.
        await(() -> screen.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_gray2).getVisibility());
    }

    @Test
    public void theOrderListPayPopupShowsTheWholeOrdersTotal() throws Exception {
        // Order 5 totals 30.00 and has two product lines, 10.00 and 20.00. The popup must show the
        // whole 30.00 rather than one line's price.
        backend.answer("GET", "/api/estore/purchase-order/", 200, "{\"results\":[{\"id\":5,\"order_no\":\"N5\",\"total_price\":\"30.00\","
                + "\"order_status\":0,\"order_products\":[{\"name\":\"Bag\",\"quantity\":1,\"total_price\":\"10.00\"},"
                + "{\"name\":\"Cup\",\"quantity\":2,\"total_price\":\"20.00\"}]}]}");
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("page", 1)).setup().get();
        // The order list lives in a ProductFragment found by type. findFirst().get() throws if no
        // such fragment is attached.
        View products = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductFragment).findFirst().get().getView();
        // The wait covers both the product text and the pay button, since either may bind after
        // the other.
        await(() -> texts(products).contains("Cup") && products.findViewById(R.id.tv_pay) != null);
        click(products.findViewById(R.id.tv_pay));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The expected text is the currency prefix followed by the order total, 30.00.
        assertEquals("\uffe530.00", ((TextView) pay.getContentView().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void homeworkLoadsAndIsSubmittedButNotWhenEmpty() throws Exception {
        backend.answer("POST", "/api/courseact/app/show_homework/", 200, "{\"data\":{\"content_name\":\"Lesson 2\",\"homework\":\"Draw a cat\",\"answer\":\"\"}}");
        backend.answer("POST", "/api/courseact/app/upload_homework/", 200, "{\"homework_id\":40}");
        // The "id" extra becomes content_id 8 and "totalId" becomes course_id 21 in the upload
        // body.
        Intent intent = new Intent().putExtra("id", 8).putExtra("totalId", 21).putExtra("name", "Art");
        HomeWorkActivity screen = Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("Draw a cat"));
        // With an empty answer loaded, the submit button stays disabled until text is typed.
        assertFalse(screen.findViewById(R.id.tv_button).isEnabled());
        ((EditText) screen.findViewById(R.id.et_homework)).setText("A cat");
        click(screen.findViewById(R.id.tv_button));
        String body = awaitRequest(backend, "POST", "/api/courseact/app/upload_homework/").bodyText();
        assertTrue(body, body.contains("\"course_id\":21") && body.contains("\"content_id\":8") && body.contains("\"answer\":\"A cat\""));
        // After a successful upload, the homework screen closes.
        await(screen::isFinishing);
    }

    @Test
    public void aProductShowsItsPicturesAndIsOrderedForTheChosenChild() throws Exception {
        // The detail lists two pictures. The test waits for the indicator to read exactly 1/3,
        // which also shows the detail has loaded.
        backend.answer("GET", "/api/estore/product/9/", 200, "{\"pictures\":[\"a.png\",\"b.png\"]}");
        GoodModel good = JsonUtils.fromJson("{\"id\":\"9\",\"name\":\"Bear bag\",\"price_after_gst\":\"20\",\"description\":\"Soft\"}", GoodModel.class);
        GoodDetailActivity screen = Robolectric.buildActivity(GoodDetailActivity.class, new Intent().putExtra("bean", good)).setup().get();
        await(() -> "1/3".equals(((TextView) screen.findViewById(R.id.tv_num_tags)).getText().toString()));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bear bag"));
        // The first tv_buy opens the size popup, and the popup's own tv_buy confirms. The order
        // screen must then receive number "1" as a string and the current child's id as user_id.
        click(screen.findViewById(R.id.tv_buy));
        PopupWindow sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sizes.getContentView().findViewById(R.id.tv_buy));
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("number"));
        assertEquals(CourseTestSupport.CHILD_ID, order.getLongExtra("user_id", 0));
    }

    @Test
    public void anActivitySignsTheChildUpWithTheChosenButton() throws Exception {
        // msg_list holds one clickable button, "Join", with sign_type 2.
        backend.answer("GET", "/api/courseact/diibear_act/activity/", 200, "{\"data\":{\"title\":\"Picnic\",\"addr\":\"Park\","
                + "\"klasses\":[],\"act_time\":[],\"desc_detail\":\"Bring food\"},\"msg_list\":[{\"click\":1,\"color\":2,\"msg\":\"Join\",\"sign_type\":2}]}");
        backend.answer("GET", "/api/courseact/diibear_act/sign_up/", 200, "{\"status\":1}");
        EventApplicationDetailActivity screen = Robolectric.buildActivity(EventApplicationDetailActivity.class,
                new Intent().putExtra("id", 6)).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("Join"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Picnic"));
        click(screen.findViewById(R.id.btn_1));
        String query = awaitRequest(backend, "GET", "/api/courseact/diibear_act/sign_up/").query;
        // The sign-up query combines sign_type 2 from the button, activity_id 6 from the extra and
        // student_id 11.
        assertTrue(query, query.contains("sign_type=2") && query.contains("activity_id=6") && query.contains("student_id=11"));
        await(() -> screen.getString(R.string.hint_apply_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShortVideoIsRecordedAsSeenAndLiked() throws Exception {
        backend.answer("POST", "/api/courseact/app/browse_records/", 200, "{}");
        backend.answer("POST", "/api/courseact/app/video_like/", 200, "{}");
        // The video starts at like_num 3.
        EstoreShowModel video = JsonUtils.fromJson("{\"id\":12,\"title\":\"Jump\",\"like_num\":3,\"video_url\":\"v.mp4\"}", EstoreShowModel.class);
        Intent intent = new Intent().putParcelableArrayListExtra("list", new ArrayList<>(Collections.singletonList(video))).putExtra("index", 0);
        ShowVideoPlayActivity screen = Robolectric.buildActivity(ShowVideoPlayActivity.class, intent).setup().get();
        // Opening the player records a browse for video 12 without any tap.
        assertTrue(awaitRequest(backend, "POST", "/api/courseact/app/browse_records/").bodyText().contains("\"video_id\":12"));
        texts(screen.getWindow().getDecorView());
        // The first child of rv_tiktok is the page for the only video in the list.
        TextView like = ((RecyclerView) screen.findViewById(R.id.rv_tiktok)).getChildAt(0).findViewById(R.id.tv_like);
        click(like);
        String body = awaitRequest(backend, "POST", "/api/courseact/app/video_like/").bodyText();
        assertTrue(body, body.contains("\"like_ornot\":1"));
        // A like is sent with like_ornot 1, and the count shown goes from 3 to 4.
        await(() -> "4".equals(like.getText().toString()));
    }

    @Test
    public void aPickedVideoWithATitleIsCreatedAndHandedToTheUploadService() throws Exception {
        backend.answer("POST", "/api/courseact/app/create_video/", 200, "{\"id\":55}");
        AddShowVideoActivity screen = Robolectric.buildActivity(AddShowVideoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("Jump");
        // Committing with a title but no picked video toasts store_add_video_pick.
        click(screen.findViewById(R.id.tv_commit));
        assertEquals(screen.getString(R.string.store_add_video_pick), ShadowToast.getTextOfLatestToast());

        // Tapping iv_video starts the picker. receiveResult then returns a temp .mp4 through
        // PictureSelector.putIntentResult as the picked item.
        click(screen.findViewById(R.id.iv_video));
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("clip", ".mp4").getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(screen.findViewById(R.id.tv_commit));
        // create_video answers id 55, and that id must reach ShowVideoUploadService as its
        // batch_id.
        assertTrue(awaitRequest(backend, "POST", "/api/courseact/app/create_video/").bodyText().contains("\"title\":\"Jump\""));
        await(screen::isFinishing);
        Intent upload = shadowOf(screen).getNextStartedService();
        assertEquals(ShowVideoUploadService.class.getName(), upload.getComponent().getClassName());
        assertEquals(55, upload.getLongExtra("batch_id", 0));
        // One pending upload record is also stored through DAOManager.
        assertEquals(1, DAOManager.getInstance(screen).queryPhotoUpload().size());
    }

    @Test
    public void aScannedSignInCodeOpensTheSignResultAndABadOneIsRefused() throws Exception {
        backend.answer("POST", "/api/courseact/activity/sign_in/", 200, "{\"data\":[]}");
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // handleDecode is called directly with JSON text holding id 4 and status 1. The scanner
        // must start SignResultActivity and finish.
        scan.handleDecode(new Result("{\"id\":4,\"status\":1}", null, null, BarcodeFormat.QR_CODE), null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(SignResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(scan.isFinishing());
        // The sign result screen, built from that intent, posts sign_in with the scanned id and
        // status.
        Robolectric.buildActivity(SignResultActivity.class, result).setup();
        String body = awaitRequest(backend, "POST", "/api/courseact/activity/sign_in/").bodyText();
        assertTrue(body, body.contains("\"id\":4") && body.contains("\"status\":1"));

        ScanQRCodeActivity other = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // Text that is not a sign-in code starts nothing, but the scanner still finishes.
        other.handleDecode(new Result("not a code", null, null, BarcodeFormat.QR_CODE), null);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theUploadServiceSendsTheVideoThroughTheS3FormAndCallsBack() throws Exception {
        // The upload_video answer points the form action back at the backend's /s3/ with one key
        // field, and names /api/cb/ with data d1 as the callback. The service must then send three
        // requests in order: upload_video with video_id 55, the form with key v/1.mp4, and the
        // callback carrying d1.
        backend.answer("POST", "/api/courseact/app/upload_video/", 200, "{\"type\":\"aws3\",\"callback_url\":\"/api/cb/\",\"callback_url_data\":\"d1\","
                + "\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"v/1.mp4\"}]}}");
        // The form post is answered 204 with an empty body.
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/cb/", 200, "{\"id\":1}");
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("clip", ".mp4").getPath());
        media.setCutPath("u-1");
        Intent intent = new Intent().putParcelableArrayListExtra("uploadRecordPhotoList", new ArrayList<>(Collections.singletonList(media)))
                .putExtra("batch_id", 55L);
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(ShowVideoUploadService.class, intent).create().startCommand(0, 1);
        assertTrue(awaitRequest(backend, "POST", "/api/courseact/app/upload_video/").bodyText().contains("\"video_id\":55"));
        assertEquals("v/1.mp4", awaitRequest(backend, "POST", "/s3/").parts().get("key").text());
        assertTrue(awaitRequest(backend, "POST", "/api/cb/").bodyText().contains("\"data\":\"d1\""));
    }

    @Test
    public void aHomeworkFileTheStorageRefusesIsReportedFailedAndCanBeSentAgain() throws Exception {
        backend.answer("POST", "/api/courseact/app/upload_homework_file/", 200, "{\"type\":\"aws3\",\"callback_url\":\"/api/cb/\","
                + "\"callback_url_data\":\"d1\",\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"h/1.jpg\"}]}}");
        // The storage form refuses the file with 403.
        backend.answer("POST", "/s3/", 403, "");
        File file = File.createTempFile("work", ".jpg");
        // Writing 10 KiB gives the upload a non-empty file to send.
        Files.write(file.toPath(), new byte[10 * 1024]);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCutPath("w-1");
        Intent intent = new Intent().putParcelableArrayListExtra("uploadRecordPhotoList", new ArrayList<>(Collections.singletonList(media)))
                .putExtra("batch_id", 9L);
        ServiceController<WorkUploadService> service = Robolectric.buildService(WorkUploadService.class, intent).create();
        service.startCommand(0, 1);
        awaitRequest(backend, "POST", "/s3/");
        // The test waits for an event whose type is not 2, then settles. After that, no event may
        // report isOk, at least one must have type 3, and the callback must never be posted.
        await(() -> uploadEvents.stream().anyMatch(e -> e.getType() != 2));
        settle();
        assertTrue(uploadEvents.stream().noneMatch(PhotoUploadProgressEvent::isOk));
        assertTrue(uploadEvents.stream().anyMatch(e -> e.getType() == 3));
        assertNull(backend.lastRequest("POST", "/api/cb/"));
        // A second start, with start id 2, must request upload_homework_file again; the count runs
        // over all recorded requests, so 2 means one retry.
        service.startCommand(0, 2);
        await(() -> backend.requests().stream().filter(r -> r.path.equals("/api/courseact/app/upload_homework_file/")).count() == 2);
    }

    @Test
    public void deletingASecondFavouriteRemovesThatCourseNotTheFirstAgain() throws Exception {
        backend.answer("GET", "/api/courseact/app/my_fav/", 200, "{\"data\":[{\"id\":1,\"name\":\"Sleep well\",\"kind\":1,\"status\":3},"
                + "{\"id\":2,\"name\":\"Words\",\"kind\":1,\"status\":3}]}");
        backend.answer("POST", "/api/courseact/app/add_fav/", 200, "{}");
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Each pass deletes whichever row is now first and confirms with btn_release, so the count
        // drops from 2 to 1 and then 0. left is copied per pass because the lambda can capture
        // only an effectively final variable.
        for (int course = 1; course <= 2; course++) {
            click(list.getChildAt(0).findViewById(R.id.btn_delete));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_release));
            int left = 2 - course;
            await(() -> list.getAdapter().getItemCount() == left);
        }
        // The last add_fav body must name course 2, showing that the second delete targeted the
        // row that moved up rather than course 1 again.
        assertTrue(backend.lastRequest("POST", "/api/courseact/app/add_fav/").bodyText().contains("\"course_id\":2"));
    }

    @Test
    public void honoursNotReadyCloseTheLoadingDialogInsteadOfBlockingTheScreen() throws Exception {
        // A status of 0 from create_my_honor must close the loading dialog, and show_honors must
        // never be requested.
        backend.answer("GET", "/api/courseact/app/create_my_honor/", 200, "{\"status\":0}");
        HonorActivity screen = Robolectric.buildActivity(HonorActivity.class).setup().get();
        awaitRequest(backend, "GET", "/api/courseact/app/create_my_honor/");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.lastRequest("GET", "/api/courseact/app/show_honors/"));
    }
}
