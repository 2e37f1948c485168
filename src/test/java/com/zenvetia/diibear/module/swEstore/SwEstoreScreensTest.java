/*
 * Drives the study-centre store screens in Robolectric against canned backend answers. Each test
 * registers responses on the shared backend, hosts a fragment or launches an activity, and waits
 * with await or awaitRequest for the asynchronous load to reach the views. It then clicks and
 * checks the started intent, a popup or a request body. setUp must run first so every test has a
 * fresh backend and a signed-in user. Answers are registered before the screen is built, because
 * the screens request their data as soon as they are created.
 */
package com.zenvetia.diibear.module.swEstore;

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

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.CenterMenuBean;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.ScanQRCodeActivity;
import com.zenvetia.diibear.module.newestore.fragment.EstoreActivityFragment;
import com.zenvetia.diibear.module.swEstore.fragment.RecommendFragment;
import com.zenvetia.diibear.module.swEstore.fragment.SwEstoreFragment;
import com.zenvetia.diibear.module.swEstore.fragment.SwEstoreSchoolFragment;
import com.zenvetia.diibear.module.swEstore.fragment.SwNewPersonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The study centre's recommendations and points prizes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SwEstoreScreensTest {
    /**
     * Records and answers HTTP calls. It is replaced in setUp before each test, and the answers
     * registered on it decide what every screen loads.
     */
    private BackendStandIn backend;

    /**
     * Attaches the fragment to the content view of a freshly set-up FragmentActivity, so getView
     * is non-null when this returns. The same instance is returned so callers can keep its
     * concrete type.
     */
    private static <T extends androidx.fragment.app.Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the transaction synchronous; with commit the fragment's view would not
        // exist until the main looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void withoutTheStoreMenuTheLastTabStillShowsTheParentActivities() throws Exception {
        // A CenterMenuBean whose menus string is "e-store" is saved through DAOManager before the
        // fragment is created, so the stored menu is in place when the tabs are built.
        CenterMenuBean menu = new CenterMenuBean();
        menu.setMenus("e-store");
        DAOManager.getInstance(RuntimeEnvironment.getApplication()).addCenterMenu(menu);
        SwEstoreFragment store = host(new SwEstoreFragment());
        PagerAdapter tabs = ((ViewPager) store.getView().findViewById(R.id.viewPager)).getAdapter();
        // Five tabs are expected, and index 4, the last tab, must be an EstoreActivityFragment.
        assertEquals(5, tabs.getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) tabs).getItem(4) instanceof EstoreActivityFragment);
    }

    @Test
    public void theStudyCentreShowsPointsAndHonorsAndOpensTheScanner() throws Exception {
        // Three answers feed the person screen: a points total of 120 and an honor count of 3;
        // create_my_honor only needs to answer status 1.
        backend.answer("GET", "/api/courseact/app/show_coursepoints/", 200, "{\"my_points\":120}");
        backend.answer("GET", "/api/courseact/app/create_my_honor/", 200, "{\"status\":1}");
        backend.answer("GET", "/api/courseact/app/show_honors/", 200, "{\"status\":1,\"myhonor_num\":3}");
        com.zenvetia.diibear.GlobalParams.currentUser.setAvatar("a.png");
        SwNewPersonFragment person = host(new SwNewPersonFragment());
        // Polls for both values, 120 anywhere in the view's texts and exactly "3" in tv_honor, so
        // the honor count is checked on its own view.
        await(() -> texts(person.getView()).contains("120") && "3".equals(((android.widget.TextView) person.getView().findViewById(R.id.tv_honor)).getText().toString()));
        click(person.getView().findViewById(R.id.iv_scan));
        // getNextStartedActivity hands back the intent the scan click started; a null here would
        // fail on getComponent.
        Intent opened = shadowOf(person.getActivity()).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Runs before each test: a new backend from CourseTestSupport, then signIn, so the screens see
     * a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void recommendationsShowTheFirstThreeHotCoursesAndOpenOne() throws Exception {
        // Builds a four-course hot list with ids 1 to 4, named Hot 1 to Hot 4. The ternary puts a
        // comma before every entry except the first, so the JSON stays valid.
        StringBuilder hot = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= 4; i++) {
            hot.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Hot ").append(i).append("\",\"kind\":1}");
        }
        backend.answer("GET", "/api/courseact/app/course/hot/", 200, hot + "]}");
        RecommendFragment fragment = host(RecommendFragment.newInstance());
        // Hot 3 appearing while Hot 4 never does shows the list is cut to the first three entries
        // of the answer.
        await(() -> texts(fragment.getView()).contains("Hot 3"));
        assertFalse(texts(fragment.getView()).contains("Hot 4"));

        RecyclerView weekHot = fragment.getView().findViewById(R.id.rv_week_hot);
        // Child 1 is the second row, Hot 2, so the launched LessonDetail2Activity must get a
        // lesson parcel with id 2.
        click(weekHot.getChildAt(1));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LessonDetail2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((LessonModel) opened.getParcelableExtra("lesson")).getId());
    }

    @Test
    public void theCoursePageShowsTheLevelsOfItsModule() throws Exception {
        // One module, Reading with id 3. Level A has a son entry A1 and Level B has none, and the
        // popup must list both top levels.
        backend.answer("GET", "/api/courseact/app/coursemodule/", 200, "{\"data\":[{\"id\":3,\"name\":\"Reading\"}]}");
        backend.answer("POST", "/api/courseact/app/level_list/", 200, "{\"data\":[{\"id\":1,\"name\":\"Level A\","
                + "\"son\":[{\"id\":10,\"name\":\"A1\"}]},{\"id\":2,\"name\":\"Level B\"}]}");
        SwEstoreSchoolFragment courses = host(SwEstoreSchoolFragment.newInstance());
        // Waits for the level_list POST to be recorded, then settle lets its response reach the
        // fragment, so the levels are loaded before tv_screen is clicked.
        awaitRequest(backend, "POST", "/api/courseact/app/level_list/");
        settle();
        click(courses.getView().findViewById(R.id.tv_screen));
        // The popup appears asynchronously, so the test polls for Robolectric's latest popup
        // window instead of reading it right after the click.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        List<String> levels = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The collected texts serve as the failure message, showing what the popup held.
        assertTrue(levels.toString(), levels.contains("Level A") && levels.contains("Level B"));
    }

    @Test
    public void theFilterOpensAfterSwitchingToAModuleWhoseLevelsHaveNotLoaded() throws Exception {
        // Two modules, Reading and Art. The first level_list answer serves the module that is
        // selected initially.
        backend.answer("GET", "/api/courseact/app/coursemodule/", 200, "{\"data\":[{\"id\":3,\"name\":\"Reading\"},{\"id\":4,\"name\":\"Art\"}]}");
        backend.answer("POST", "/api/courseact/app/level_list/", 200, "{\"data\":[{\"id\":1,\"name\":\"Level A\"}]}");
        SwEstoreSchoolFragment courses = host(SwEstoreSchoolFragment.newInstance());
        awaitRequest(backend, "POST", "/api/courseact/app/level_list/");
        settle();
        // level_list is re-answered with an empty object before the switch, so the second module's
        // levels come back with no data list. The test only requires that the filter popup still
        // opens afterwards.
        backend.answer("POST", "/api/courseact/app/level_list/", 200, "{}");
        RecyclerView modules = courses.getView().findViewById(R.id.rvr_type_select);
        // Scrolling to position 1 and waiting until Art is the only visible row makes child 0 the
        // Art item.
        modules.scrollToPosition(1);
        await(() -> texts(modules).equals(java.util.Collections.singletonList("Art")));
        click(modules.getChildAt(0));
        // Waits until two level_list requests are recorded: the first load and the one triggered
        // by choosing Art.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("/api/courseact/app/level_list/")).count() == 2);
        settle();
        click(courses.getView().findViewById(R.id.tv_screen));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    @Test
    public void aPrizeWithoutADescriptionStillShows() throws Exception {
        // The item JSON has no desc field; the test passes once the name Ball is rendered.
        backend.answer("GET", "/api/courseact/points/items/8/", 200, "{\"data\":{\"id\":8,\"name\":\"Ball\",\"point\":30}}");
        // applicationId picks the item to fetch (8 matches the answered path), and allpoint is the
        // balance compared against the item's point price.
        PrizeDetailActivity prize = Robolectric.buildActivity(PrizeDetailActivity.class,
                new Intent().putExtra("applicationId", 8).putExtra("allpoint", 50)).setup().get();
        await(() -> texts(prize.getWindow().getDecorView()).contains("Ball"));
    }

    @Test
    public void aPrizeIsExchangedOnlyWithEnoughPoints() throws Exception {
        // Kite costs 80 points. With a balance of 50 the button stays disabled, because 50 is less
        // than 80.
        backend.answer("GET", "/api/courseact/points/items/7/", 200, "{\"data\":{\"id\":7,\"name\":\"Kite\",\"point\":80,\"desc\":\"Red\"}}");
        backend.answer("POST", "/api/courseact/app/exchange_item/", 200, "{\"data\":{\"status\":1}}");
        PrizeDetailActivity poor = Robolectric.buildActivity(PrizeDetailActivity.class,
                new Intent().putExtra("applicationId", 7).putExtra("allpoint", 50)).setup().get();
        await(() -> texts(poor.getWindow().getDecorView()).contains("Kite"));
        assertFalse(poor.findViewById(R.id.tv_button).isEnabled());

        // A second activity with a balance of 100 covers the 80-point price. The wait lets the
        // item load before the enabled state is checked.
        PrizeDetailActivity rich = Robolectric.buildActivity(PrizeDetailActivity.class,
                new Intent().putExtra("applicationId", 7).putExtra("allpoint", 100)).setup().get();
        await(() -> rich.findViewById(R.id.tv_button).isEnabled());
        click(rich.findViewById(R.id.tv_button));
        // The exchange POST body must carry the price as point 80 and the item id 7.
        String body = awaitRequest(backend, "POST", "/api/courseact/app/exchange_item/").bodyText();
        assertTrue(body, body.contains("\"point\":80") && body.contains("\"id\":7"));
    }
}
