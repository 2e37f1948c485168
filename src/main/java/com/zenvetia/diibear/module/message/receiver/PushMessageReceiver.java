/*
 * Receives push-service callbacks and turns a tapped notification into an app screen. When a
 * notification is opened, its extras JSON becomes a PushModel. initPush then loads the signed-in
 * user's children from the database, ordered by a persisted index. If the payload names one of
 * those children, it moves that child to the front, rewrites every child's stored index and makes
 * that child current. The payload's from field then picks the activity to start, with an isPush
 * extra that marks the launch as coming from a push. Arriving notifications and custom messages
 * only broadcast a new-message signal, and tag, alias and mobile-number results are handed to
 * TagAliasOperatorHelper.
 */
package com.zenvetia.diibear.module.message.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.model.PushModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.assessment.AssessmentActivity;
import com.zenvetia.diibear.module.family_task.FamilyTaskDetailActivity;
import com.zenvetia.diibear.module.finance.NewFinanceActivity;
import com.zenvetia.diibear.module.home.AttendanceActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.home.ResourcesPdfActivity;
import com.zenvetia.diibear.module.leave.LeaveHistoryActivity;
import com.zenvetia.diibear.module.login.SplashActivity;
import com.zenvetia.diibear.module.message.CommBookGroupActivity;
import com.zenvetia.diibear.module.message.CommBookPersonalActivity;
import com.zenvetia.diibear.module.message.HappeningActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateActivity;
import com.zenvetia.diibear.module.newassessment.AssessmentListActivity;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.portfolio.Portfolio3Activity;
import com.zenvetia.diibear.module.portfolio.Portfolio4Activity;
import com.zenvetia.diibear.module.recipes.RecipesActivity;
import com.zenvetia.diibear.module.survey.SurveyListActivity;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";

	/**
	 * Children of the signed-in user that have at least one school, sorted by local index; null
	 * until setChildren receives a non-empty collection, and left as is when a later call gets an
	 * empty one.
	 */
	private ArrayList<ChildBean> children;

	/**
	 * Custom in-app messages are not parsed; only the new-message broadcasts are sent.
	 */
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[onMessage] " + customMessage);
		processCustomMessage(context, customMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageOpened] " + message);
		// Any exception from parsing or routing, such as malformed JSON, a non-numeric id or a
		// missing from field, is caught below, and the tap then opens nothing further.
		try {
			//打开自定义的Activity

			String token = SharePrefUtils.getString("Properties_token");
			// notificationExtras holds the JSON that Gson maps onto PushModel; with no extras the
			// tap is ignored.
			String strItem = message.notificationExtras;

			LogUtils.d("xyz ACTION_NOTIFICATION_OPENED");
			if (strItem != null) {
				// With no saved token the app restarts at the splash screen on a cleared task, and
				// routing below still runs and starts its own activity.
				if(TextUtils.isEmpty(token)){
					jumpActivity(context, SplashActivity.class);
				}
				PushModel model = new Gson().fromJson(strItem, PushModel.class);
				initPush(model, context);
			}
		} catch (Throwable e) {

		}

	}

	/**
	 * A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one;
	 * CLEAR_TASK also drops activities already in that task.
	 */
	private void jumpActivity(Context context, Class<? extends Activity> activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/**
	 * Picks the child the push is about and starts the screen for its from value. Children come
	 * from the user whose name or email was saved as Properties_Username; a SQLException is only
	 * printed, leaving user null.
	 */
	private void initPush(PushModel model, Context context) {
		DAOManager daoManager = DAOManager.getInstance(context);
		String username = SharePrefUtils.getString("Properties_Username");

		UserBean user = null;
		try {
			user = daoManager.queryUserByNameOrEmail(username);

		} catch (SQLException e) {
			e.printStackTrace();

		}
		// Children are reloaded only when the user has some; otherwise the field keeps whatever an
		// earlier call set.
		if (user != null && user.getChildren() != null) {
			this.setChildren(user.getChildren());

		}
		// the child named by the push, moved to the front of the list
		ChildBean child = null;
		// Assigned together with child, so it is non-null whenever child is; the switch below
		// relies on that when it calls toString on it.
		JsonObject handledResult = null;
		// Each child id is compared with the payload's student and student_id fields; a literal
		// "null" string counts as absent, and a non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		for (int i = 0; i < children.size(); i++) {
			ChildBean current = children.get(i);
			if (model.getStudent() != null && !"null".equals(model.getStudent())){
				if (current.getId() == Long.parseLong(model.getStudent())) {
					// The match moves to the front, e.g. ids [3, 5, 8] with student "8" become [8,
					// 3, 5], saved as {"8":"0","3":"1","5":"2"}.
					child = children.remove(i);
					children.add(0, child);
					DAOManager daoManager1 = DAOManager.getInstance(context.getApplicationContext());
					handledResult = new JsonObject();
					for (int j = 0; j < children.size(); j++) {
						final ChildBean eachChild = children.get(j);
						// Indices are rewritten 0..n-1 in list order and saved under
						// childLocalIndex, the same key setChildren reads, so the new order
						// survives later loads.
						eachChild.setLocalIndex(j);
						daoManager1.updateChild(eachChild);
						handledResult.addProperty(String.valueOf(eachChild.getId()), String.valueOf(j));
					}
					SharePrefUtils.saveString("childLocalIndex", handledResult.toString());
					GlobalParams.currentChild = child;
					EventBus.getDefault().post(new CurrentChildChangeEvent());
					MobclickAgentHelper.chooseStudent();
				}
			}



			// Same handling for payloads that carry student_id; the child != current check stops a
			// child already moved by the student match in this iteration from being processed
			// again.
			if (model.getStudent_id() != null && !"null".equals(model.getStudent_id())){
				if (child != current && current.getId() == Long.parseLong(model.getStudent_id())) {
					child = children.remove(i);
					children.add(0, child);
					DAOManager daoManager1 = DAOManager.getInstance(context.getApplicationContext());
					handledResult = new JsonObject();
					for (int j = 0; j < children.size(); j++) {
						final ChildBean eachChild = children.get(j);
						eachChild.setLocalIndex(j);
						daoManager1.updateChild(eachChild);
						handledResult.addProperty(String.valueOf(eachChild.getId()), String.valueOf(j));
					}
					SharePrefUtils.saveString("childLocalIndex", handledResult.toString());
					GlobalParams.currentChild = child;
					EventBus.getDefault().post(new CurrentChildChangeEvent());
					MobclickAgentHelper.chooseStudent();
				}
			}

		}

		Intent intent = null;
		// No matching child: only routes that need no child are handled here, and the bean extras
		// below carry null.
		if (child==null) {
			Log.e("abc","null");
			if ("groupchat".equals(model.getFrom())){
				Log.e("abc","groupchat");
				intent = new Intent(context, CommBookGroupActivity.class);
				// group_info must parse as a long and is sent as the group id under the
				// currentChildId key.
				intent.putExtra("currentChildId", Long.parseLong(model.getGroup_info()));
				intent.putExtra("currentChildName", model.getGroup_title());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isPush","isKpush");

				context.startActivity(intent);
			}else if ("publish_act".equals(model.getFrom())){

				intent = new Intent(context, EventApplicationDetailActivity.class);

				// activity_id must be numeric; otherwise parseInt throws and the catch in
				// onNotifyMessageOpened ends the tap handling.
				intent.putExtra("id",Integer.parseInt(model.getActivity_id()));
				intent.putExtra("isPush","isKpush");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if ("Onoffcourse".equals(model.getFrom())){
				intent = new Intent(context, LessonDetailActivity.class);
				intent.putExtra("bean",child);
				intent.putExtra("isPush","isKpush");
				// Only the id is filled in, so LessonDetailActivity receives a LessonModel holding
				// just course_id.
				LessonModel bean = new LessonModel();
				bean.setId(model.getCourse_id());
				intent.putExtra("lesson",bean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			}else if ("activity_joinner".equals(model.getFrom())){
				intent = new Intent(context, EventApplicationDetailActivity.class);
				intent.putExtra("bean",child);
				intent.putExtra("isPush","isKpush");
				intent.putExtra("id",Integer.parseInt(model.getActivity_id()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else {
				intent = new Intent(context, NewHomeActivity.class);

				intent.putExtra("isPush","isKpush");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} else {
			// A string switch on a null from throws NullPointerException, which the caller's catch
			// absorbs.
			switch (model.getFrom()) {
				case "commbookv2":
					Log.e("abc","commbookv2");
					intent = new Intent(context, CommBookPersonalActivity.class);
					intent.putExtra("currentChildId", child.getId());
					intent.putExtra("currentChildName", child.getFullname());
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					// childPush hands the screen the rewritten id-to-index JSON.
					intent.putExtra("childPush",handledResult.toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "happenings":
					Log.e("abc","happenings");
					intent = new Intent(context, HappeningActivity.class);

					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				// announcement opens the same HappeningActivity with the same extras as
				// happenings.
				case "announcement":
					Log.e("abc","announcement");
					intent = new Intent(context, HappeningActivity.class);

					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "moment":
					intent = new Intent(context, NewHomeActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					// moment opens the home screen on tab position 4, without childPush.
					intent.putExtra("tabPositon",4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "portfolio":
					Log.e("abc","portfolio");


					// A stored uploadType of 2 selects Portfolio4Activity; any other value selects
					// Portfolio3Activity.
					if (SharePrefUtils.getInt("uploadType") == 2) {
						intent = new Intent(context, Portfolio4Activity.class);
						intent.putExtra("bean",child);
						intent.putExtra("isPush","isKpush");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("childPush",handledResult.toString());
					} else {
						intent = new Intent(context, Portfolio3Activity.class);
						intent.putExtra("bean",child);
						intent.putExtra("isPush","isKpush");
						intent.putExtra("childPush",handledResult.toString());

						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent);
					break;
				case "assessments":


					// The same uploadType test chooses between the list and the single assessment
					// screen; neither gets childPush.
					if (SharePrefUtils.getInt("uploadType") == 2) {
						intent = new Intent(context, AssessmentListActivity.class);
						intent.putExtra("bean",child);
						intent.putExtra("isPush","isKpush");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent = new Intent(context, AssessmentActivity.class);
						intent.putExtra("bean",child);
						intent.putExtra("isPush","isKpush");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent);
					break;
				// studentleave, like familytask and recipe below, sends the child but no
				// childPush.
				case "studentleave":
					intent = new Intent(context, LeaveHistoryActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "survey":
					Log.e("abc","survey");


					intent = new Intent(context, SurveyListActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "weeklyupdate":
					Log.e("abc","weeklyupdate");

					intent = new Intent(context, WeeklyUpdateActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "finance":
					Log.e("abc","finance");

					intent = new Intent(context, NewFinanceActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "attendance":
					Log.e("abc","attendance");
					intent = new Intent(context, AttendanceActivity.class);
					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "medication":
					Log.e("abc","medication");
					intent = new Intent(context, NewHomeActivity.class);

					intent.putExtra("bean",child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "familytask":
					intent = new Intent(context, FamilyTaskDetailActivity.class);
					intent.putExtra("bean", child);

					// task_id must be numeric, and has_submission is always false from a push.
					intent.putExtra("task_id", Integer.parseInt(model.getTask_id()));
					intent.putExtra("has_submission", false);
					intent.putExtra("isPush","isKpush");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "recipe":
					intent = new Intent(context, RecipesActivity.class);
					intent.putExtra("bean", child);
					intent.putExtra("isPush","isKpush");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				// groupchat ignores the matched child and opens the group from group_info, as in
				// the no-child branch.
				case "groupchat":
					intent = new Intent(context, CommBookGroupActivity.class);
					intent.putExtra("currentChildId", Long.parseLong(model.getGroup_info()));
					intent.putExtra("currentChildName", model.getGroup_title());
					intent.putExtra("isPush","isKpush");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				// These two routes pass no extras at all, not even isPush.
				case "remind_resource_guardians":
					intent = new Intent(context, ResourcesPdfActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case "courseact_publish_course":
					intent = new Intent(context, NewHomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				// Unlisted from values open the home screen with the child and childPush, the same
				// extras medication gets.
				default:
					Log.e("abc","default");
					intent = new Intent(context, NewHomeActivity.class);

					intent.putExtra("bean", child);
					intent.putExtra("isPush","isKpush");
					intent.putExtra("childPush",handledResult.toString());

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
			}
		}
	}

	/**
	 * Reads which notification button was tapped from the action extra and only logs it; a missing
	 * extra returns early.
	 */
	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		Bundle bundle = intent.getExtras();
		String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

		//开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
		if (nActionExtra == null) {
			Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		if (nActionExtra.equals("my_extra1")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	/**
	 * Arriving notifications trigger the same broadcasts as custom messages; the notification
	 * itself is not passed on.
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageArrived] " + message);
		processCustomMessage(context, null);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		Log.e(TAG, "[onRegister] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[onCommandResult] " + cmdMessage);
	}

	/**
	 * Tag, alias and mobile-number results go to TagAliasOperatorHelper first, then to the base
	 * receiver.
	 */
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		super.onNotificationSettingsCheck(context, isOn, source);
		Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
	}

	/**
	 * Rebuilds children from the database collection: entries with no school are dropped, each
	 * kept child gets its index from the childLocalIndex JSON, and the sorted list sets
	 * GlobalParams.currentChild. A null or empty collection returns at once and keeps the earlier
	 * list.
	 */
	public void setChildren(ForeignCollection<ChildBean> foreignChildren) {
		if (foreignChildren == null || foreignChildren.size() <= 0) {
			return;
		}
		if (children == null) {
			children = new ArrayList<ChildBean>();
		}
		children.clear();
		final String localIndexJson = SharePrefUtils.getString("childLocalIndex", "");
		JsonObject jo = null;
		if (!TextUtils.isEmpty(localIndexJson)) {
			final JsonParser parser = new JsonParser();
			// A saved value that is not a JSON object makes getAsJsonObject throw.
			final JsonElement element = parser.parse(localIndexJson);
			jo = element.getAsJsonObject();
		}
		for (ChildBean bean : foreignChildren) {
			if (bean.getSchoolCount() > 0) {
				long localId = bean.getId();
				if (jo != null && jo.has(String.valueOf(localId))) {
					// Indices are stored as strings like "0"; getAsInt parses them.
					int index = jo.get(String.valueOf(localId)).getAsInt();
					bean.setLocalIndex(index);
				} else {
					// Children without a saved index get Integer.MAX_VALUE / 2, which is
					// 1073741823, so they sort after every saved one; e.g. saved
					// {"12":"0","7":"1"} and an unsaved 9 give the order 12, 7, 9.
					bean.setLocalIndex(Integer.MAX_VALUE / 2);
				}
				children.add(bean);
			}
		}
		this.sortAndUpdateCurrentChild();
	}

	/**
	 * Sorts ascending by local index; Collections.sort is stable, so equal indices, such as
	 * several unsaved children, keep their collection order. The first child becomes current, so
	 * this must run after every index is set.
	 */
	private void sortAndUpdateCurrentChild() {
		if (this.children.size() <= 0) {
			return;
		}
		Collections.sort(this.children, new Comparator<ChildBean>() {

			@Override
			public int compare(ChildBean lhs, ChildBean rhs) {
				// Comparing rather than subtracting keeps the sign correct for any pair of int
				// indices.
				if (lhs.getLocalIndex() > rhs.getLocalIndex()) {
					return 1;
				} else if (lhs.getLocalIndex() < rhs.getLocalIndex()) {
					return -1;
				}
				return 0;
			}
		});
		GlobalParams.currentChild = this.children.get(0);
	}

	/**
	 * The message argument is not read, which is why onNotifyMessageArrived can pass null.
	 */
	private void processCustomMessage(Context context, CustomMessage message) {
		// The home screen refreshes its message badge and an open chat loads what is new.
		context.sendBroadcast(new Intent(NewMessageReceiver.ACTION_GET_NEW_MESSAGE));
		context.sendBroadcast(new Intent(CommBookPersonalActivity.ACTION_GET_NEW_MESSAGE));
	}
}
