/*
 * Profile summary screen that shows the current user's name, child count and avatar from
 * GlobalParams.currentUser, and opens the edit or settings screen from two rows. The data is
 * filled in on bind and again on every resume, so changes made on the edit screen show up on
 * return.
 */
package com.zenvetia.diibear.module.profile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.LoginActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JPushHelper;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerTextView;

public class ProfileActivity extends BaseActivity {
    // UserProperty Avatar
    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;
    // UserProperty Name
    @BindView(R.id.tv_user_name)
    CustomerTextView mUserNameTv;
    // UserProperty Child count
    @BindView(R.id.tv_children_count)
    CustomerTextView mChildrenCountTv;

    @Override
    protected void onBindFinish() {
        // Logs the page view through MobclickAgentHelper before the first fill.
        MobclickAgentHelper.pageProfile();
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling here picks up edits made in other screens while this activity was paused.
        setData();
    }

    /**
     * Requires GlobalParams.currentUser and its children list to be non-null; otherwise this
     * throws a NullPointerException.
     */
    private void setData() {
        mUserNameTv.setText(GlobalParams.currentUser.getFullName());
        int childrenCount = GlobalParams.currentUser.getChildren().size();
        // Counts of 0 and 1 use the singular, so 0 gives "0 child", 1 gives "1 child" and 2 gives
        // "2 children".
        mChildrenCountTv.setText(childrenCount + " " + ((childrenCount <= 1) ? "child" : "children"));
        String url = GlobalParams.currentUser.getAvatar();
        // The default avatar is passed twice, as both the placeholder and the image for a failed
        // load.
        BitmapUtils.loadBitmap(act, url, mUserAvatarIv, R.drawable.default_user_avatar, R.drawable.default_user_avatar);
    }

    /**
     * The edit row opens the edit screen and the settings row the settings screen.
     */
    @OnClick({R.id.rl_edit_profile, R.id.rl_settings})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_profile:
                IntentBuilder.startActivity(this, EditProfileActivity.class);
                break;
            case R.id.rl_settings:
                IntentBuilder.startActivity(this, SettingActivity.class);
                break;
        }
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(act).setMessage(R.string.if_sure_log_out)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SharePrefUtils.saveString("Properties_token", "");
                        GlobalParams.token = "";
                        GlobalParams.currentUser = null;
                        GlobalParams.currentChild = null;
                        dbManager.deleteUserAndChildren();

                        // Update device
                        JPushHelper.getInstance(act).enableNotification(false);

                        IntentBuilder.startActivity(act, LoginActivity.class);
                        finish();
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }
}
