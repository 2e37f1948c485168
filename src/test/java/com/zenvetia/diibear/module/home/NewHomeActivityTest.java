/*
 * Checks how NewHomeActivity builds its tab bar and its startup prompts for a signed-in guardian.
 * Each test registers backend replies, signs in with two children through open, and waits for the
 * child-validation request. It then reads the tab host through reflection, tab indicators through
 * ShadowTabHost, dialogs through ShadowDialog, and started screens through the activity's shadow.
 * The school's center_type and menu list choose the tabs, while the survey, resource,
 * guardian-binding and face-photo replies choose what home shows on top. Replies are handled
 * asynchronously, so checks poll with until.
 */
package com.zenvetia.diibear.module.home;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signInAs;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTabHost;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.MessageRefreshEvent;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.fragment.HomeCourseFragment2;
import com.zenvetia.diibear.module.home.fragments.HomeFragment2;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;
import com.zenvetia.diibear.module.survey.SurveyDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewHomeActivityTest {
    /**
     * Both children get the same center type, because %s and %1$s both read the first format
     * argument. For example, String.format(CHILDREN, "2") makes both Tom and Amy course children
     * of school 3.
     */
    private static final String CHILDREN = "[{\"id\":11,\"fullname\":\"Tom Lee\",\"centers\":[{\"id\":3,\"center_type\":\"%s\"}]},"
            + "{\"id\":12,\"fullname\":\"Amy Lee\",\"centers\":[{\"id\":3,\"center_type\":\"%1$s\"}]}]";
    /** A school whose menu holds the store, course and activity parts: no store tab. */
    private static final String MENUS = "{\"status\":1,\"menus\":[{\"centerid\":3,\"menu\":[\"e-store\",\"course act\",\"parentcenter_activity\"]}]}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Signing in stores the school's upload version; home then builds its tabs at once.
        com.zenvetia.diibear.util.SharePrefUtils.saveInt("uploadType", 1);
    }

    private NewHomeActivity open(String centerType) throws Exception {
        return open(centerType, MENUS);
    }

    /**
     * Signs in as child 11 with the given children and menus, builds home, and requires that home
     * has asked whether child 11 is validated before the test goes on.
     */
    private NewHomeActivity open(String centerType, String menus) throws Exception {
        signInAs(11, String.format(CHILDREN, centerType), menus);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent()).setup().get();
        request(backend, "GET", "/api/student/11/validate_by_parents");
        return home;
    }

    /** Each tab as "tag=fragment class", in order (FragmentTabHost keeps them in mTabs). */
    private static List<String> tabs(NewHomeActivity home) throws Exception {
        List<String> shown = new ArrayList<>();
        // Reads FragmentTabHost's private tab list by reflection and turns each entry into text
        // such as news=Message2Fragment. The field names mTabs, tag and clss must match the
        // AndroidX class, or getDeclaredField throws NoSuchFieldException.
        Field field = FragmentTabHost.class.getDeclaredField("mTabs");
        field.setAccessible(true);
        for (Object info : (List<?>) field.get(home.findViewById(R.id.tab_host_main_menu))) {
            // The entries are private TabInfo objects, so the fields are looked up on their
            // runtime class and opened with setAccessible.
            Field tag = info.getClass().getDeclaredField("tag");
            Field type = info.getClass().getDeclaredField("clss");
            tag.setAccessible(true);
            type.setAccessible(true);
            shown.add(tag.get(info) + "=" + ((Class<?>) type.get(info)).getSimpleName());
        }
        return shown;
    }

    /**
     * Returns the indicator view of the tab with this tag as a ViewGroup, so a test can inspect
     * its children, such as the dot at index 2.
     */
    private static ViewGroup indicator(NewHomeActivity home, String tag) {
        ShadowTabHost tabs = Shadow.extract(home.findViewById(R.id.tab_host_main_menu));
        return (ViewGroup) ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag(tag))).getIndicatorAsView();
    }

    /** The prompt on screen (the feed's loading dialogs come and go beside it). */
    private static AlertDialog prompt() throws Exception {
        // Uses a one-element array so the lambda can store the dialog. The loop keeps the last
        // AlertDialog that is still showing, and until polls until one is found.
        final AlertDialog[] found = new AlertDialog[1];
        until(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of that class the activity started (it also asks for permissions). */
    static Intent started(android.app.Activity from, Class<?> screen) {
        // Consumes started intents in order until one names the wanted class. Intents without a
        // component are skipped, and every intent read here is gone from the shadow's queue
        // afterwards.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached only when the queue runs out without a match.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * Collects, depth first, the text of every visible TextView under v. An invisible view hides
     * its whole subtree, so a badge is counted only when it and all its parents are VISIBLE.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    @Test
    public void aNormalChildGetsHomeNewsMomentsAndProfileTabs() throws Exception {
        NewHomeActivity home = open("1");
        assertEquals(Arrays.asList("home=HomeFragment2", "news=Message2Fragment", "moments=NewMomentFragment",
                "profile=SwNewPersonFragment"), tabs(home));
        // The home fragment must be added to the fragment manager under the tag home, not only
        // registered as the tab's class.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment2);
    }

    @Test
    public void otherSchoolsGetTheStoreTabTooAndOpenOnIt() throws Exception {
        // A menu that lists only moments brings in the estore tab as the third tab, and home opens
        // on that tab with the title bar hidden.
        NewHomeActivity home = open("1", "{\"status\":1,\"menus\":[{\"centerid\":3,\"menu\":[\"moments\"]}]}");
        assertEquals(Arrays.asList("home=HomeFragment2", "news=Message2Fragment", "estore=SwEstoreFragment",
                "moments=NewMomentFragment", "profile=SwNewPersonFragment"), tabs(home));
        assertEquals("estore", ((FragmentTabHost) home.findViewById(R.id.tab_host_main_menu)).getCurrentTabTag());
        assertEquals(View.GONE, home.findViewById(R.id.title_bar_main).getVisibility());
    }

    @Test
    public void aCourseChildGetsTheCourseTabs() throws Exception {
        // Center type 2 swaps in course fragments for home, news and profile and adds a course
        // tab.
        NewHomeActivity home = open("2");
        assertEquals(Arrays.asList("home=HomeCourseFragment2", "course=CourseFragment", "news=CourseHappingsFragment",
                "moments=NewMomentFragment", "profile=ProfileFragment"), tabs(home));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeCourseFragment2);
    }

    @Test
    public void choosingAnotherChildInTheTitleBarMakesItCurrent() throws Exception {
        NewHomeActivity home = open("1");
        // Clicking the title bar opens the child selector as a popup; row 1 is Amy Lee, id 12, the
        // second child in CHILDREN.
        ScreenTestSupport.click(home.findViewById(R.id.rel_layout_title_bar));
        ListView children = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_child_selector);
        shadowOf(children).performItemClick(1);
        // Switching child sends the validation request for child 12, and the test waits for it
        // before checking the current child.
        request(backend, "GET", "/api/student/12/validate_by_parents");
        assertEquals(12, GlobalParams.currentChild.getId());
        assertEquals("Amy Lee", ((TextView) home.findViewById(R.id.text_title_child_name)).getText().toString());
    }

    @Test
    public void theNewsTabCountsPersonalAndGroupMessagesAndTheMomentsTabShowsADot() throws Exception {
        // student_validated 0 is expected to make the moments indicator show its dot, which is
        // child 2 of the indicator.
        backend.answer("GET", "/api/student/11/validate_by_parents", 200, "{\"student_validated\":0}");
        backend.answer("GET", "/api/commbookv2/unread_count/", 200, "[{\"student\":11,\"count\":3},{\"student\":12,\"count\":1}]");
        backend.answer("POST", "/api/groupchat/total_unread/", 200, "{\"unread_count\":2}");
        NewHomeActivity home = open("1");
        ViewGroup moments = indicator(home, "moments");
        until(() -> moments.getChildAt(2).getVisibility() == View.VISIBLE);

        // Posting MessageRefreshEvent makes home count again; the group chat request is awaited
        // before the badge is read.
        EventBus.getDefault().post(new MessageRefreshEvent(true));
        ViewGroup news = indicator(home, "news");
        request(backend, "POST", "/api/groupchat/total_unread/");
        // The news badge adds the unread counts of both children and the group chat: 3 + 1 + 2 =
        // 6.
        until(() -> texts(news, new ArrayList<>()).contains("6"));

        // Opening the moments tab asks again; a closed switch hides the dot.
        backend.answer("GET", "/api/student/11/update_validate_by_parents", 200, "{\"student_validated\":1}");
        ((FragmentTabHost) home.findViewById(R.id.tab_host_main_menu)).setCurrentTabByTag("moments");
        request(backend, "GET", "/api/student/11/update_validate_by_parents");
        until(() -> moments.getChildAt(2).getVisibility() == View.GONE);
    }

    @Test
    public void aMandatorySurveyIsPromptedAndOpened() throws Exception {
        backend.answer("GET", "/api/survey/mandatory/", 200, "{\"surveys\":[{\"student_id\":11,\"survey_data\":"
                + "[{\"id\":5,\"title\":\"Lunch\",\"description\":\"How was it?\",\"filled\":false}]}]}");
        NewHomeActivity home = open("1");
        ScreenTestSupport.click(prompt().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent survey = started(home, SurveyDetailActivity.class);
        assertEquals(SurveyDetailActivity.class.getName(), survey.getComponent().getClassName());
        // The prompt passes survey 5 on and marks it as mandatory.
        assertEquals(5, survey.getIntExtra("surveyId", 0));
        assertTrue(survey.getBooleanExtra("survey_is_mandatory", false));
        // While a mandatory survey is prompted, the new-resource request has not been made.
        assertEquals(null, backend.lastRequest("GET", "/api/resources/hqresource/hqresource_guardian/"));
    }

    @Test
    public void withoutASurveyANewResourceIsPromptedAndOpened() throws Exception {
        // An empty survey list lets home go on to ask for new resources and prompt for the first
        // one, id 8.
        backend.answer("GET", "/api/survey/mandatory/", 200, "{\"surveys\":[]}");
        backend.answer("GET", "/api/resources/hqresource/hqresource_guardian/", 200,
                "{\"data\":[{\"id\":8,\"title\":\"Guide\",\"file_url\":\"http://f.example/g.pdf\",\"images\":[\"http://f.example/1.png\"]}]}");
        NewHomeActivity home = open("1");
        ScreenTestSupport.click(prompt().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent resource = started(home, ResourcePdfDetailActivity.class);
        assertEquals(ResourcePdfDetailActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals(8, resource.getIntExtra("id", 0));
        assertEquals("Guide", resource.getStringExtra("title"));
    }

    @Test
    public void aSecondGuardianIsInvitedToFillInTheirInfo() throws Exception {
        // binding_type 0 with account_filled true is expected to show the grey invite overlay with
        // the student's name.
        backend.answer("GET", "/api/guardians/binding-type/", 200,
                "{\"status\":1,\"data\":{\"binding_type\":0,\"account_filled\":true,\"student_name\":\"Tom Lee\"}}");
        NewHomeActivity home = open("1");
        View overlay = home.findViewById(R.id.rl_invite_gray);
        until(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.second_friend_invite, "Tom Lee"),
                ((TextView) home.findViewById(R.id.at_info)).getText().toString());
        // btn_save opens ParentInfoActivity for the second guardian, carrying the student's name.
        home.findViewById(R.id.btn_save).performClick();
        Intent info = started(home, ParentInfoActivity.class);
        assertEquals(ParentInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Tom Lee", info.getStringExtra("name"));
        assertTrue(info.getBooleanExtra("is_second", false));
    }

    @Test
    public void aFacePhotoThatFailedToSyncIsFlagged() throws Exception {
        // A sync code of -1 is expected to make home show the iv_cover flag.
        backend.answer("GET", "/api/face_recognition/benchmark_photo/get_detail", 200, "{\"sync_status\":{\"code\":-1}}");
        NewHomeActivity home = open("1");
        String query = request(backend, "GET", "/api/face_recognition/benchmark_photo/get_detail").query;
        // The query is used as the assertion message, so a failure shows what was sent. The
        // request asks with user_id 7, not with the child id 11.
        assertTrue(query, query.contains("category=guardian") && query.contains("user_id=7"));
        until(() -> home.findViewById(R.id.iv_cover).getVisibility() == View.VISIBLE);
    }
}
