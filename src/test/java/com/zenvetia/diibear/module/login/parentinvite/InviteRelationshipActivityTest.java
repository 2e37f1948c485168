package com.zenvetia.diibear.module.login.parentinvite;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A test runs on a signed-in state, because signIn() puts a user and child 11 in place before the
 * screen starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InviteRelationshipActivityTest {

    @Test
    public void theInviteLinkOfTheChildIsCopiedAndShared() throws Exception {
        BackendStandIn backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        backend.answer("GET", "/api/guardians/relative-invite-link/", 200,
                "{\"status\":1,\"data\":{\"invite_url\":\"https://invite.example/r/abc\"}}");
        final InviteRelationshipActivity invite = Robolectric.buildActivity(InviteRelationshipActivity.class,
                new Intent().putExtra("studentId", 11)).setup().get();
        // The student id from the intent is sent as the query.
        assertEquals("student_id=11", awaitRequest(backend, "GET", "/api/guardians/relative-invite-link/").query);
        final ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link arrives asynchronously, so the copy button is clicked again on each check until
        // a clip appears; click() idles the looper, so each retry passes the debounce.
        await(() -> {
            click(invite.findViewById(R.id.btn_copy_link));
            return clipboard.hasPrimaryClip();
        });
        assertEquals("https://invite.example/r/abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Platform.SHARED is emptied first, so entry 0 is the share made by this click.
        Platform.SHARED.clear();
        click(invite.findViewById(R.id.btn_invite));
        String shared = Platform.SHARED.get(0);
        // The shared entry is expected to start with the platform name and a space and to contain
        // the link as url=.
        assertTrue(shared, shared.startsWith(Wechat.NAME + " ") && shared.contains("url=https://invite.example/r/abc"));
    }
}
