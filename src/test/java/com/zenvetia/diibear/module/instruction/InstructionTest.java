/*
 * Tests the instruction activity detail screen and the photo viewer it opens. MoudleDetailActivity
 * either fetches the activity by id when hasData is set, or shows a MonentItem passed as an extra
 * without any request. Tapping an illustration starts PhotoActivity with every photo in one flat
 * list and the index of the tapped one. The photo screen's counter then tracks the pager.
 */
package com.zenvetia.diibear.module.instruction;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.bindRow;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.InstructionAct;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InstructionTest {
    /**
     * Two illustration groups, with two photos and one photo, so three photos in all.
     */
    private static final String ILLUSTRATIONS = "[{\"illustration_photos\":[{\"img\":\"http://img.example/1.jpg\"},{\"img\":\"http://img.example/2.jpg\"}]},"
            + "{\"illustration_photos\":[{\"img\":\"http://img.example/3.jpg\"}]}]";

    @Test
    public void anActivityFromTheServerIsShownAndItsPhotosOpenInThePager() throws Exception {
        BackendStandIn backend = backend();
        signIn(42, "Ann");
        // The answer carries the activity under the key "date"; language 1 is checked below.
        backend.answer("GET", "/api/instructionguide/activity/validate_by_parents/", 200,
                "{\"status\":1,\"date\":{\"name\":\"Pouring\",\"language\":1,\"teaching_aids\":[\"cups\",\"water\"],"
                        + "\"illustrations\":" + ILLUSTRATIONS + "}}");
        // hasData together with id makes the screen ask the backend, and the id is sent as the
        // query id=12.
        Intent intent = new Intent().putExtra("hasData", true).putExtra("id", 12);
        MoudleDetailActivity screen = Robolectric.buildActivity(MoudleDetailActivity.class, intent).setup().get();
        assertEquals("id=12", request(backend, "GET", "/api/instructionguide/activity/validate_by_parents/").query);
        TextView title = screen.findViewById(R.id.tv_title);
        until(() -> "Pouring".equals(title.getText().toString()));
        // Language 1 is shown as the txt_language_en string.
        assertEquals(screen.getString(R.string.txt_language_en), ((TextView) screen.findViewById(R.id.tv_language)).getText().toString());
        // Teaching aids are numbered from 1 and joined by newlines.
        assertEquals("1.cups\n2.water", ((TextView) screen.findViewById(R.id.tv_realia_value)).getText().toString());

        RecyclerView pictures = screen.findViewById(R.id.rv_pictures);
        // Row 1 is the second group, and its first child is that group's only photo.
        ViewGroup second = (ViewGroup) bindRow(pictures, 1);
        click(second.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        // The first group holds indices 0 and 1, so the second group's first photo is index 2 of
        // the flattened list of 3.
        assertEquals(2, opened.getIntExtra("index", -1));
        assertEquals(3, opened.getStringArrayListExtra("photos").size());

        // Built from the captured intent; the counter reads index + 1 over the total, so "3/3",
        // and "1/3" after moving to page 0.
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, opened).setup().get();
        TextView counter = photos.findViewById(R.id.tv_photoTitle);
        assertEquals("3/3", counter.getText().toString());
        ((ViewPager) photos.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
    }

    @Test
    public void anActivityFromAMomentIsShownWithoutAsking() {
        // Only the moment extra is passed, with neither hasData nor id, so the screen fills in its
        // views directly.
        MonentItem moment = new MonentItem();
        moment.setInstruct_name("Sorting");
        moment.setLanguage(0);
        moment.setTeaching_aids(new ArrayList<>(Arrays.asList("beads")));
        // The same illustration JSON, parsed as an array of IllustrationsBean.
        moment.setIllustrations(Arrays.asList(JsonUtils.fromJson(ILLUSTRATIONS, InstructionAct.DateBean.IllustrationsBean[].class)));
        MoudleDetailActivity screen = Robolectric.buildActivity(MoudleDetailActivity.class,
                new Intent().putExtra("moment", moment)).setup().get();
        assertEquals("Sorting", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1.beads", ((TextView) screen.findViewById(R.id.tv_realia_value)).getText().toString());
        // The picture list has one row per group (2), not one per photo (3).
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
    }
}
