/*
 * Shows the settings screen: a push-notification toggle backed by a stored boolean, the app name
 * and version, and entries that open password change, feedback, about and a bundled privacy page.
 * Turning the toggle on saves and enables push at once. Turning it off goes through a confirmation
 * dialog, which either restores the check or saves and disables push. Logout is confirmed in a
 * second dialog that clears the stored login, global session fields, local user data and WebView
 * cookies, then opens login and closes both the home screen and this one. Both dialogs are built
 * on first use and reused after.
 */
package com.zenvetia.diibear.module.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.AboutActivity;
import com.zenvetia.diibear.module.home.FeedbackActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.login.LoginActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.util.AppUtils;
import com.zenvetia.diibear.util.JPushHelper;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerButton;

public class SettingActivity extends BaseActivity {

	@BindView(R.id.cb_notification)
	CheckBox checkNotification;
	@BindView(R.id.t_service)
	TextView txtTitle;
	@BindView(R.id.rl_suggesstions)
	RelativeLayout rl_suggesstions;
	@BindView(R.id.rl_about_us)
	RelativeLayout rl_about_us;
	@BindView(R.id.btn_logout)
	CustomerButton btn_logout;
	@BindView(R.id.tv_version)
	TextView mTvVersion;
	@BindView(R.id.tv_code)
	TextView mTvCode;
	@BindColor(R.color.main_green_color)
	int colorMainGreen;

	/**
	 * Preference key for the notification switch; when nothing is stored yet the switch reads as
	 * on.
	 */
	public static final String ENABLE_NOTIFICATION = "enableNotification";
	/**
	 * Built lazily on first use and kept, so repeated toggles or taps reuse one dialog instead of
	 * creating new ones.
	 */
	private AlertDialog disableNotificationDialog;
	private androidx.appcompat.app.AlertDialog logoutDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void onBindFinish() {
		txtTitle.setText(R.string.title_settting);
		// The stored state is applied before the listener is attached, so loading it does not save
		// it again or open the dialog.
		checkNotification.setChecked(SharePrefUtils.getBoolean(ENABLE_NOTIFICATION, true));
		checkNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking saves nothing by itself; the stored flag changes only if the user
				// confirms in the dialog.
				if (isChecked) {
					SharePrefUtils.saveBoolean(ENABLE_NOTIFICATION, true);
					JPushHelper.getInstance(act).enableNotification(true);
				} else {
					showCloseNotificationDialog();
				}
			}
		});
		// Fills the format placeholder of each string resource, with the app name here and the
		// version name on the next line.
		mTvVersion.setText(String.format(getResources().getString(R.string.string_about), AppUtils.getAppName(act)));
		mTvCode.setText(String.format(getResources().getString(R.string.string_version), AppUtils.getVersionName(act)));
	}

	/**
	 * Asks before turning push off; the box is already unchecked while the dialog is open.
	 */
	private void showCloseNotificationDialog() {
		if (disableNotificationDialog == null) {
			// Not cancelable, so the user must press a button; otherwise the box could stay
			// unchecked while the stored flag is still true.
			disableNotificationDialog = new AlertDialog.Builder(act)
					.setCancelable(false)
					.setMessage(R.string.prompt_to_turn_off_notificaiton)
					.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Re-checking fires the change listener, which saves true and
							// re-enables push, so the box and the stored flag both end up back on.
							checkNotification.setChecked(true);
						}
					})
					.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming records the opt-out event, stores false so the next
							// screen load shows the box unchecked, and disables push.
							MobclickAgentHelper.turnOffNotification();
							SharePrefUtils.saveBoolean(ENABLE_NOTIFICATION, false);
							JPushHelper.getInstance(act).enableNotification(false);
						}
					})
					.create();
		}

		// Guards against showing the same dialog twice if the listener fires again while it is
		// still open.
		if (!disableNotificationDialog.isShowing()) {
			disableNotificationDialog.show();
		}
	}

	/**
	 * One handler for six ids; the view id picks the destination.
	 */
	@OnClick({R.id.b_back, R.id.rl_change_password, R.id.rl_suggesstions, R.id.rl_about_us, R.id.btn_logout, R.id.rl_privacy_policy})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.b_back:
				finish();
				break;
			case R.id.rl_change_password:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.rl_privacy_policy:
				Bundle privacyBundle = new Bundle();
				// Opens a page bundled in the app assets in the in-app web screen, passing its
				// path under the "url" key.
				privacyBundle.putString("url", "file:///android_asset/www/xieyi.html");
				openActivity(MainWebActivity.class, privacyBundle);
				break;
			case R.id.rl_suggesstions:
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.rl_about_us:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.btn_logout:
				if (logoutDialog == null) {
					initLogoutDialog();
				}
				// Reads currentUser here, before the confirm button sets it to null.
				LogUtils.d(GlobalParams.currentUser.getUserId() + "===" + JPushInterface.getRegistrationID(this));
				logoutDialog.show();
				break;
		}
	}

	/**
	 * The cancel button has no listener and only dismisses; only the OK button logs out.
	 */
	private void initLogoutDialog() {
		logoutDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
				.setMessage(R.string.if_sure_log_out)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//禁止掉极光推送通知
						JPushHelper.getInstance(act).enableNotification(false);

						// Clearing the auto-login flag and the saved token keeps the next launch
						// from reusing this session.
						SharePrefUtils.saveBoolean("autoLogin", false);
						SharePrefUtils.saveString("Properties_token", "");
						GlobalParams.token = "";
						GlobalParams.currentUser = null;
						GlobalParams.currentChild = null;
						//清除数据库
						dbManager.deleteUserAndChildren();
						//清空WebView相关缓存
						CookieManager.getInstance().removeAllCookies(null);
						// Flush writes the emptied cookie store to storage right away.
						CookieManager.getInstance().flush();
						startActivity(new Intent(act, LoginActivity.class));
						// Closes the home screen held in its static field, so back navigation from
						// login cannot return to it.
						NewHomeActivity.instance.finish();
						finish();

					}
				})
				.create();
	}
}
