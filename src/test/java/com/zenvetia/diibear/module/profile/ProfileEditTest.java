/*
 * Drives the newer profile editor. setUp scripts the four GETs it sends when it opens: profile,
 * committee description, phone binding status and faces. The first test waits for the loaded
 * fields and then walks the avatar flow: the photo dialog, the gallery pick, the crop request, a
 * cropped file written where the crop intent asks, and the multipart upload whose returned avatar
 * URL ends up on the current user. The second test follows the name row into
 * ChangeUserInfoActivity, built from the intent the editor started, and checks that the new name
 * is posted and kept.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile editor: loading, the avatar, and the field and committee editors it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProfileEditTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        backend.answer("GET", "/api/guardian/profile/70/", 200,
                "{\"name\":\"Ann Lee\",\"contact_no\":\"555-0101\",\"email\":\"ann@example.com\",\"address\":\"1 Lake Road\"}");
        backend.answer("GET", "/api/courseact/diibear_act/committee_member_desc/", 200, "{\"data\":{\"is_committee\":1,\"desc\":\"Class rep\"}}");
        backend.answer("GET", "/api/shortmessage/get_binding_status/", 200, "{\"status_code\":1,\"area_code\":\"0086\",\"phone_number\":\"13800000000\"}");
        // The faces reply carries only a status and no data list.
        backend.answer("GET", "/api/zhaji/faces/", 200, "{\"status\":1}");
    }

    @Test
    public void theProfileIsLoadedAndTheAvatarUploaded() throws Exception {
        backend.answer("POST", "/api/guardian/profile/70/avatar/", 200, "{\"status\":1,\"avatar\":\"https://cdn.example/a.jpg\"}");
        final NewEditProfileActivity edit = Robolectric.buildActivity(NewEditProfileActivity.class, new Intent()).setup().get();
        // Both values are polled together because the phone comes from the profile reply and the
        // introduction from the committee reply, which are separate requests.
        await(() -> "555-0101".equals(edit.mTelTv.getText().toString()) && "Class rep".equals(edit.tv_introduction_info.getText().toString()));
        assertEquals("1 Lake Road", edit.mAddressTv.getText().toString());
        // The loaded address is copied onto GlobalParams.currentUser as well as shown.
        assertEquals("1 Lake Road", GlobalParams.currentUser.getAddress());

        // The avatar flow runs with external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(edit.findViewById(R.id.rl_profile_top));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The gallery pick is answered with a content Uri, which leads the editor to start the
        // crop request.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop request names its output through MediaStore.EXTRA_OUTPUT, so the test writes
        // the cropped file under ConstantValues.IMAGE_PATH with that last path segment.
        Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File cropped = new File(ConstantValues.IMAGE_PATH, out.getLastPathSegment());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(cropped)) {
            o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The crop result carries no data intent; the upload uses the file at the output location
        // the editor asked for.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        BackendStandIn.Recorded upload = awaitRequest(backend, "POST", "/api/guardian/profile/70/avatar/");
        // The multipart part named avatar carries the cropped file's name.
        assertEquals(cropped.getName(), upload.parts().get("avatar").filename);
        // The avatar URL from the upload reply is stored on the current user.
        await(() -> "https://cdn.example/a.jpg".equals(GlobalParams.currentUser.getAvatar()));
    }

    @Test
    public void nameIsChangedThroughChangeUserInfo() throws Exception {
        backend.answer("POST", "/api/guardian/profile/70/name/", 200, "{\"status\":1}");
        NewEditProfileActivity edit = Robolectric.buildActivity(NewEditProfileActivity.class, new Intent()).setup().get();
        click(edit.findViewById(R.id.rl_edit_name));
        // The editor's started intent is reused as it is, so the extras it passes are also under
        // test.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        // getIntExtra falls back to 0 here, so a missing type extra makes this assertion fail.
        assertEquals(ChangeUserInfoActivity.CHANGE_TYPE_NAME, open.getIntExtra(ChangeUserInfoActivity.EXTRA_CHANGE_USER_INFO_TYPE, 0));

        final ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, open).setup().get();
        change.mInfoEt.setText("Ann Wong");
        click(change.mDoneTv);
        assertEquals("Ann Wong", JsonParser.parseString(awaitRequest(backend, "POST", "/api/guardian/profile/70/name/").bodyText())
                .getAsJsonObject().get("name").getAsString());
        await(change::isFinishing);
        // After the success reply the new name is kept on GlobalParams.currentUser.
        assertEquals("Ann Wong", GlobalParams.currentUser.getFullName());
    }
}
