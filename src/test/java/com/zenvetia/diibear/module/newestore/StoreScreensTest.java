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

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The parents' store screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoreScreensTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void askingAQuestionSendsItAndAnEmptyTitleCannotBeSent() throws Exception {
        backend.answer("POST", "/api/courseact/app/submit_question/", 200, "{}");
        AddCommunityQuestionActivity screen = Robolectric.buildActivity(AddCommunityQuestionActivity.class).setup().get();
        Button send = screen.findViewById(R.id.btn_input);
        ((EditText) screen.findViewById(R.id.edit_title)).setText("   ");
        assertFalse(send.isEnabled());

        ((EditText) screen.findViewById(R.id.edit_title)).setText(" Bedtime? ");
        ((EditText) screen.findViewById(R.id.edit_desc)).setText("When should a 4 year old sleep");
        click(send);
        String body = awaitRequest(backend, "POST", "/api/courseact/app/submit_question/").bodyText();
        assertTrue(body, body.contains("\"question_title\":\"Bedtime?\""));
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
        await(() -> texts(screen.getWindow().getDecorView()).contains("Eight o'clock"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bedtime?"));
        assertEquals("id=7", backend.lastRequest("GET", "/api/courseact/app/show_question_detail/").query);

        click(screen.findViewById(R.id.btn_send));
        settle();
        assertNull(backend.lastRequest("POST", "/api/courseact/app/submit_answer/"));
        assertEquals(screen.getString(R.string.store_answer_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_answer)).setText("Nine");
        click(screen.findViewById(R.id.btn_send));
        String body = awaitRequest(backend, "POST", "/api/courseact/app/submit_answer/").bodyText();
        assertTrue(body, body.contains("\"question_id\":7") && body.contains("\"answer\":\"Nine\""));
    }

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
        LessonDetailActivity screen = openOnSiteCourse("{\"id\":21,\"name\":\"Clay day\",\"kind\":3,\"price\":30.0,"
                + "\"buy_ornot\":0,\"apply_info\":{\"has_applied\":0,\"is_expired\":0}}");
        click(screen.findViewById(R.id.btn_sign_up));
        settle();
        assertNull(backend.lastRequest("POST", "/api/courseact/app/sign_up/"));
        assertEquals(screen.getString(R.string.store_lesson_buy_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseAlreadySignedUpForCannotBeSignedUpAgain() throws Exception {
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
}
