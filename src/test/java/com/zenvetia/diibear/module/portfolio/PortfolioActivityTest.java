package com.zenvetia.diibear.module.portfolio;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Portfolio lists and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PortfolioActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void portfolioListShowsTheChildsPortfoliosFromTheServer() throws Exception {
        backend.answer("GET", "/api/student/11/portfoliov2new/", 200,
                "{\"status\":1,\"page\":1,\"portfolios\":[{\"id\":3,\"content\":\"Spring term book\",\"author_name\":\"Ms Wu\","
                        + "\"last_update\":\"2024-03-01T08:00:00Z\",\"portfolio\":[\"http://img/a.jpg\"],\"year\":2024,\"term\":\"1\"},"
                        + "{\"id\":4,\"content\":\"Empty\",\"portfolio\":[]}]}");
        PortfolioActivity screen = Robolectric.buildActivity(PortfolioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioActivity.class)).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("Spring term book"));
        // A portfolio without images is left out of the list.
        assertTrue(!texts(screen.getWindow().getDecorView()).contains("Empty"));
        assertEquals("1", backend.lastRequest("GET", "/api/student/11/portfoliov2new/").query.replaceAll(".*page=(\\d+).*", "$1"));
    }

    @Test
    public void uploadPortfolioSendsEachSavedDrawingPage() throws Exception {
        backend.answer("POST", "/api/portfoliov4/v1/upload_image_to_qiniu/", 200, "{\"success\":1}");
        File dir = new File(com.zenvetia.diibear.ConstantValues.SCREENSHOT_PATH);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Draw_77p0.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPortfolioActivity.class);
        intent.putExtra(DrawActivity.BUNDLE_IMAGE_ID, 77L);
        intent.putExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 2);
        UploadPortfolioActivity screen = Robolectric.buildActivity(UploadPortfolioActivity.class, intent).setup().get();
        java.lang.reflect.Method upload = UploadPortfolioActivity.class.getDeclaredMethod("upload");
        upload.setAccessible(true);
        upload.invoke(screen);
        BackendStandIn.Recorded sent = CourseTestSupport.awaitRequest(backend, "POST", "/api/portfoliov4/v1/upload_image_to_qiniu/");
        assertEquals("Draw_77p0.jpg", sent.parts().get("image").filename);
        await(screen::isFinishing);
    }

    @Test
    public void printOrderListShowsTheChildsPortfolioOrders() throws Exception {
        backend.answer("GET", "/api/portfoliov6/student_order/", 200,
                "{\"order_list\":[{\"name\":\"Year book 2024\",\"order_no\":\"PO-9\",\"quantity\":2,\"student_name\":\"Tom\",\"total_price\":\"40.00\"}]}");
        PortfolioOrderListActivity screen = Robolectric.buildActivity(PortfolioOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioOrderListActivity.class)).setup().get();
        BackendStandIn.Recorded sent = CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov6/student_order/");
        assertTrue(sent.query, sent.query.contains("student_id=11"));
        await(() -> texts(screen.getWindow().getDecorView()).toString().contains("Year book 2024"));
    }
}
