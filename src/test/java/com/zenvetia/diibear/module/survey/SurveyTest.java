/*
 * Robolectric tests for the survey list and detail screens, run against the backend that setUp
 * fetches after signing in student 42. The list cases drive PullToRefreshListView with raw touch
 * events, a press low and a release high, to load the next page. They check the page index in the
 * query and the extras passed when a survey is opened. The detail cases open SurveyDetailActivity
 * through openDetail and fill its question views. They then click submit and check the POST body,
 * that no POST was sent, or the toast.
 */
package com.zenvetia.diibear.module.survey;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.view.SurveyMultiChoiceItem;
import com.zenvetia.diibear.view.SurveyQuestionItem;
import com.zenvetia.diibear.view.SurveySingleChoiceItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyTest {
    /**
     * Three questions with types 0, 1 and 2, and only the first is required. The cases read them
     * as the single choice, multi choice and text views in that order. The option ids 11, 12, 21
     * and 22 are the values that come back as answers.
     */
    private static final String DETAIL = "[{\"id\":1,\"type\":0,\"title\":\"Lunch?\",\"required\":true,"
            + "\"options\":[{\"id\":11,\"name\":\"Yes\"},{\"id\":12,\"name\":\"No\"}]},"
            + "{\"id\":2,\"type\":1,\"title\":\"Fruit\",\"required\":false,"
            + "\"options\":[{\"id\":21,\"name\":\"Apple\"},{\"id\":22,\"name\":\"Pear\"}]},"
            + "{\"id\":3,\"type\":2,\"title\":\"Notes\",\"required\":false}]";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        signIn(42, "Ann");
    }

    /**
     * Builds one list entry. Its id and title are the values the opened detail intent must carry.
     */
    private static String survey(int id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"description\":\"d\",\"filled\":false,"
                + "\"publishDate\":\"2024-05-01 10:00\",\"authorName\":\"Ms Lee\"}";
    }

    @Test
    public void listPagesThroughSurveysAndOpensOne() throws Exception {
        backend.answer("GET", "/api/student/42/surveys/", 200, "[" + survey(3, "Trip") + "]");
        SurveyListActivity screen = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        PullToRefreshListView ptr = screen.findViewById(R.id.ptr_survey_list);
        ListView list = screen.findViewById(android.R.id.list);
        // The adapter count includes the list's header and footer rows, so one survey gives 3 and
        // two surveys give 4.
        until(() -> list.getAdapter().getCount() == 3);

        // The first load asks for page 0.
        assertTrue(backend.lastRequest("GET", "/api/student/42/surveys/").query.contains("page=0"));
        // A pull up asks for the next page and appends it.
        backend.answer("GET", "/api/student/42/surveys/", 200, "[" + survey(4, "Menu") + "]");
        // A down at y 900 followed by an up at y 0, sent straight to the widget, is the pull up
        // that asks for the next page.
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 900, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 0, 0));
        until(() -> list.getAdapter().getCount() == 4);
        assertTrue(backend.lastRequest("GET", "/api/student/42/surveys/").query.contains("page=1"));

        // With the header row at position 0, position 2 is the second survey, the one with id 4.
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurveyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra(SurveyListActivity.EXTRA_SURVEY_ID, -1));
        assertEquals("Menu", opened.getStringExtra(SurveyListActivity.EXTRA_SURVEY_TITLE));
    }

    @Test
    public void aPullUpWithoutNetworkEndsAndTheNextOneAsksForTheSamePage() throws Exception {
        backend.answer("GET", "/api/student/42/surveys/", 200, "[" + survey(3, "Trip") + "]");
        SurveyListActivity screen = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        PullToRefreshListView ptr = screen.findViewById(R.id.ptr_survey_list);
        ListView list = screen.findViewById(android.R.id.list);
        until(() -> list.getAdapter().getCount() == 3);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline pull.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 900, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 0, 0));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        backend.answer("GET", "/api/student/42/surveys/", 200, "[" + survey(4, "Menu") + "]");
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 10, 900, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 0, 0));
        until(() -> list.getAdapter().getCount() == 4);
        assertTrue(backend.lastRequest("GET", "/api/student/42/surveys/").query.contains("page=1"));
    }

    /**
     * Registers DETAIL and opens survey 3. The request's query must be exactly "survey=3", and the
     * helper waits until all three question views are added.
     */
    private SurveyDetailActivity openDetail() throws Exception {
        backend.answer("GET", "/api/student/42/view_survey/", 200, DETAIL);
        Intent intent = new Intent().putExtra(SurveyListActivity.EXTRA_SURVEY_ID, 3)
                .putExtra(SurveyListActivity.EXTRA_SURVEY_TITLE, "Trip");
        SurveyDetailActivity screen = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
        assertEquals("survey=3", request(backend, "GET", "/api/student/42/view_survey/").query);
        ViewGroup questions = screen.findViewById(R.id.ll_survey_detail);
        until(() -> questions.getChildCount() == 3);
        return screen;
    }

    @Test
    public void detailShowsTheThreeKindsOfQuestionAndSavesTheAnswersAnonymously() throws Exception {
        backend.answer("POST", "/api/student/42/save_survey/", 200, "{\"status\":1}");
        SurveyDetailActivity screen = openDetail();
        ViewGroup questions = screen.findViewById(R.id.ll_survey_detail);
        // The single choice view uses option ids as radio button view ids, so id 12 picks the
        // second option. In the multi choice view, child 1 of ll_multi_option is option 22.
        SurveySingleChoiceItem single = (SurveySingleChoiceItem) questions.getChildAt(0);
        SurveyMultiChoiceItem multi = (SurveyMultiChoiceItem) questions.getChildAt(1);
        SurveyQuestionItem text = (SurveyQuestionItem) questions.getChildAt(2);
        ((RadioButton) single.findViewById(12)).setChecked(true);
        ((CheckBox) ((ViewGroup) multi.findViewById(R.id.ll_multi_option)).getChildAt(1)).setChecked(true);
        text.getEditText().setText("none");
        ((CheckBox) screen.findViewById(R.id.check_anonymity)).setChecked(true);

        click(screen.findViewById(R.id.text_survey_submit));
        // The body must name survey 3 and carry is_anonymous. It must hold one answer per question
        // in order, with choice answers sent as option-id strings.
        BackendStandIn.Recorded sent = request(backend, "POST", "/api/student/42/save_survey/");
        JsonObject body = JsonParser.parseString(sent.bodyText()).getAsJsonObject();
        assertEquals(3, body.get("survey").getAsInt());
        assertTrue(body.get("is_anonymous").getAsBoolean());
        JsonArray answers = body.getAsJsonArray("questions");
        assertEquals(3, answers.size());
        assertEquals("12", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("22", answers.get(1).getAsJsonObject().get("answer").getAsString());
        assertEquals("none", answers.get(2).getAsJsonObject().get("answer").getAsString());
        // The screen finishes with RESULT_OK after the save answers status 1.
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anUnansweredRequiredQuestionStopsTheSave() throws Exception {
        // Only the optional text question is answered, so the required first question is left
        // empty.
        SurveyDetailActivity screen = openDetail();
        ViewGroup questions = screen.findViewById(R.id.ll_survey_detail);
        ((SurveyQuestionItem) questions.getChildAt(2)).getEditText().setText("none");

        click(screen.findViewById(R.id.text_survey_submit));

        // The 100 ms wait gives any request time to reach the backend before the check that no
        // save was sent.
        Thread.sleep(100);
        assertNull(backend.lastRequest("POST", "/api/student/42/save_survey/"));
    }

    @Test
    public void anEmptySurveyIsRefused() throws Exception {
        SurveyDetailActivity screen = openDetail();
        click(screen.findViewById(R.id.text_survey_submit));
        assertEquals(screen.getString(R.string.you_not_fill_survey), toastText());
    }
}
