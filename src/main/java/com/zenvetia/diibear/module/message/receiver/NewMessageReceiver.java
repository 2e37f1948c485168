/*
 * Handles broadcasts from the push library. A custom message is only logged. An opened
 * notification has its extra JSON parsed into a PushModel, which initPush acts on. initPush first
 * calls setChildren to load the signed-in parent's children from the database, ordered by the
 * positions saved in the "childLocalIndex" preference. It then moves the child named by the push
 * to the front, saves the new order to the database and to that preference, and makes that child
 * current. Finally it starts the activity chosen by the push's "from" field, flagged
 * FLAG_ACTIVITY_NEW_TASK because a receiver has no activity task to join.
 */
package com.zenvetia.diibear.module.message.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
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
import com.zenvetia.diibear.module.finance.NewFinanceActivity;
import com.zenvetia.diibear.module.home.AttendanceActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.home.ResourcesPdfActivity;
import com.zenvetia.diibear.module.leave.LeaveHistoryActivity;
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
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 *  处理推送消息
 */
public class NewMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_GET_NEW_MESSAGE = "ACTION_GET_NEW_MESSAGE";

    public static final String EXTRA_APP_MODULE = "module";
    public static final String EXTRA_STUDENT_ID = "studentId";
    public static final String EXTRA_IS_NOTIFY = "isNotify";

    /**
     * Children that have at least one school, sorted by local index, and filled by setChildren.
     * initPush reorders this list in place, so entry 0 is the child being shown. It stays null
     * until setChildren gets a non-empty collection.
     */
    private ArrayList<ChildBean> children;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        LogUtils.d("zkf Receive Message");
        LogUtils.d("zkf" + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        //判断接收的action是否为MESSAGE_RECEIVED_ACTION
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {

            Bundle bundles = intent.getExtras();

            // A custom message is only logged; nothing is opened and no state changes.
            LogUtils.d("zkf [MyReceiver] 接收到推送下来的自定义消息: " + bundles.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            SharePrefUtils.getString("Properties_token");

            Bundle bundles = intent.getExtras();
            LogUtils.d("zkf ACTION_NOTIFICATION_OPENED");

            // Only an opened notification leads to navigation. Its extras hold the JSON string
            // whose fields (from, student, student_id, group_info, activity_id, course_id) pick
            // the target screen and child.
            if (bundles != null) {
                //json字符串
                String json = bundles.getString("cn.jpush.android.EXTRA");
                Gson gson = new Gson();
                // The "cn.jpush.android.EXTRA" payload is parsed into a PushModel. If the extra is
                // missing, Gson returns null, and initPush is not called.
                PushModel pushModel = gson.fromJson(json, PushModel.class);
                if (pushModel != null) {
                    initPush(pushModel, context);
                }
            }
        }
    }

    /**
     * Steps run in a fixed order. First the children are loaded and sorted, then the pushed
     * student is matched and moved to the front, and only then is an activity started. That
     * activity receives the matched child and the new order as JSON.
     */
    private void initPush(PushModel pushModel, Context c) {

        DAOManager mDAOManager = DAOManager.getInstance(c);
        // The username saved at login is used to find the parent's UserBean. A SQLException is
        // printed and leaves mUserBean null, which in turn leaves children untouched.
        String mParentUsername = SharePrefUtils.getString("Properties_Username");
        UserBean mUserBean = null;
        try {
            mUserBean = mDAOManager.queryUserByNameOrEmail(mParentUsername);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (mUserBean != null && mUserBean.getChildren() != null) {
            setChildren(mUserBean.getChildren());
        }

        // currentChild1 stays null unless a child's id matches the push. jsonObject is filled only
        // in the same step that sets currentChild1, so the else branch below can safely call
        // jsonObject.toString().
        ChildBean currentChild1 = null;
        JsonObject jsonObject = null;
        // Moving an entry from index i to index 0 shifts entries 0..i-1 up by one. The slot at i
        // then holds an entry already visited, and the loop goes on with the original entry at
        // i+1. With ids [5, 8, 9] and student "9", the match at i=2 gives [9, 5, 8] and the loop
        // ends.
        for (int i = 0; children != null && i < children.size(); i++) {//遍历一下，找出当前的child，利用的是sort后的children
            ChildBean child = children.get(i);
            // The literal text "null" is excluded because the server may send it as a string. Any
            // other value must parse as a long, or parseLong throws.
            if (pushModel.getStudent() != null && !"null".equals(pushModel.getStudent())) {
                if (child.getId() == Long.parseLong(pushModel.getStudent())) {
                    currentChild1 = children.remove(i);//remove 一个
                    children.add(0, currentChild1);
                    //更新孩子的顺序
                    DAOManager daoManager = DAOManager.getInstance(c.getApplicationContext());
                    jsonObject = new JsonObject();
                    // Every child's local index is rewritten to its new list position. With [9, 5,
                    // 8] the database gets 9→0, 5→1, 8→2, and the preference becomes
                    // {"9":"0","5":"1","8":"2"}. This is the format setChildren reads back.
                    for (int j = 0; j < children.size(); j++) {
                        ChildBean childBean = children.get(j);
                        childBean.setLocalIndex(j);
                        daoManager.updateChild(childBean);
                        jsonObject.addProperty(String.valueOf(childBean.getId()), String.valueOf(j));
                    }
                    SharePrefUtils.saveString("childLocalIndex", jsonObject.toString());

                    // This overrides the current child that sortAndUpdateCurrentChild set from the
                    // saved order. Subscribers to CurrentChildChangeEvent are told so they can
                    // refresh.
                    GlobalParams.currentChild = currentChild1;
                    EventBus.getDefault().post(new CurrentChildChangeEvent());
                    MobclickAgentHelper.chooseStudent();
                }
            }

            // This repeats the "student" block for the "student_id" field. If both fields name the
            // same child, this block skips the child that was already moved.
            if (pushModel.getStudent_id() != null && !"null".equals(pushModel.getStudent_id())) {
                if (child != currentChild1 && child.getId() == Long.parseLong(pushModel.getStudent_id())) {
                    // If student and student_id name different children, both get moved. The one
                    // matched last in the loop ends up at index 0 and becomes the current child.
                    currentChild1 = children.remove(i);//remove 一个
                    children.add(0, currentChild1);
                    //更新孩子的顺序
                    DAOManager daoManager = DAOManager.getInstance(c.getApplicationContext());
                    jsonObject = new JsonObject();
                    for (int j = 0; j < children.size(); j++) {
                        ChildBean childBean = children.get(j);
                        childBean.setLocalIndex(j);
                        daoManager.updateChild(childBean);
                        jsonObject.addProperty(String.valueOf(childBean.getId()), String.valueOf(j));
                    }
                    SharePrefUtils.saveString("childLocalIndex", jsonObject.toString());

                    GlobalParams.currentChild = currentChild1;
                    EventBus.getDefault().post(new CurrentChildChangeEvent());
                    MobclickAgentHelper.chooseStudent();
                }
            }
        }
        // Reached when the user, the children or a matching id is missing. Only routes that need
        // no child are handled here; any other "from" opens the home screen.
        if (currentChild1 == null) {//无法匹配到对应的child，跳转到home即可
            Log.e("mcl", "null");
            if ("groupchat".equals(pushModel.getFrom())) {
                Log.e("mcl", "groupchat");
                Intent intent = new Intent(c, CommBookGroupActivity.class);
                // group_info must hold a numeric group id. It is passed under the key
                // "currentChildId", and the group title under "currentChildName", which are the
                // keys CommBookGroupActivity receives here.
                long id = Long.parseLong(pushModel.getGroup_info());
                String title = pushModel.getGroup_title();
                intent.putExtra("currentChildId", id);
                intent.putExtra("currentChildName", title);
                intent.putExtra("isPush","isKpush");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                c.startActivity(intent);
            }else
            if ("publish_act".equals(pushModel.getFrom())) {
                Intent intent = new Intent(c, EventApplicationDetailActivity.class);
                String activity_id = pushModel.getActivity_id();
                // The event detail screen takes the activity id as an int, so activity_id must
                // parse with Integer.parseInt.
                intent.putExtra("id", Integer.parseInt(activity_id));
                intent.putExtra("isPush","isKpush");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                c.startActivity(intent);
            }else
            if ("Onoffcourse".equals(pushModel.getFrom())) {
                Intent intent = new Intent(c, LessonDetailActivity.class);
                // In this branch currentChild1 is null, so the "bean" extra is null. The lesson is
                // identified only through the LessonModel carrying course_id.
                intent.putExtra("bean", currentChild1);
                intent.putExtra("isPush","isKpush");
                LessonModel lessonModel = new LessonModel();
                lessonModel.setId(pushModel.getCourse_id());
                intent.putExtra("lesson",lessonModel);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                c.startActivity(intent);
            }else
            if ("activity_joinner".equals(pushModel.getFrom())) {
                Intent intent = new Intent(c, EventApplicationDetailActivity.class);
                intent.putExtra("bean", currentChild1);
                intent.putExtra("isPush","isKpush");
                intent.putExtra("id", Integer.parseInt(pushModel.getActivity_id()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                c.startActivity(intent);
            }
            else { //童地的push全部跳转到home，因为不知道跳哪
                // The home screen gets only the push marker, with no child bean or order JSON.
                Intent intent = new Intent(c, NewHomeActivity.class);
                intent.putExtra("isPush","isKpush");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                c.startActivity(intent);
            }
        } else{
            // Each case passes the matched child as "bean" and the marker "isPush"="isKpush". Many
            // cases also pass "childPush", the id-to-index JSON built above, so the opened screen
            // can see the new child order.
            switch (pushModel.getFrom()){
                case "survey":
                    Log.e("mcl", "survey");
                    //此处为 survey 跳转
                    Intent intent = new Intent(c,SurveyListActivity.class);
                    intent.putExtra("bean", currentChild1);
                    intent.putExtra("isPush","isKpush");
                    intent.putExtra("childPush",jsonObject.toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent);
                    break;
                case "assessments":
                    // An int preference "uploadType" of 2 selects AssessmentListActivity; any
                    // other value opens the older AssessmentActivity.
                    if (SharePrefUtils.getInt("uploadType") == 2) {
                        //assessment 第二版本，跳转到 assessmentListActivity
                        Intent intent3 = new Intent(c,AssessmentListActivity.class);
                        intent3.putExtra("bean", currentChild1);
                        intent3.putExtra("isPush","isKpush");
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                        c.startActivity(intent3);
                    }else{
                        //旧版跳转到 assessmentActivity
                        Intent intent2 = new Intent(c, AssessmentActivity.class);
                        intent2.putExtra("bean", currentChild1);
                        intent2.putExtra("isPush","isKpush");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                        c.startActivity(intent2);
                    }
                    break;
                case "commbookv2":
                    Log.e("mcl", "commbookv2");
                    //跳转到学生comm Book
                    Intent intent10 = new Intent(c,CommBookPersonalActivity.class);
                    // The personal communication book takes the child's id and full name as
                    // separate extras, in addition to the bean.
                    intent10.putExtra("currentChildId", currentChild1.getId());
                    intent10.putExtra("currentChildName", currentChild1.getFullname());
                    intent10.putExtra("bean", currentChild1);
                    intent10.putExtra("isPush","isKpush");
                    intent10.putExtra("childPush",jsonObject.toString());
                    intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent10);
                    break;
                case "groupchat":
                    Intent intent11 = new Intent(c, CommBookGroupActivity.class);
                    // It is the same group chat route as in the no-match branch: the group id and
                    // title come from the push, not from the matched child.
                    long id = Long.parseLong(pushModel.getGroup_info());
                    String title = pushModel.getGroup_title();
                    intent11.putExtra("currentChildId", id);
                    intent11.putExtra("currentChildName", title);
                    intent11.putExtra("isPush","isKpush");
                    intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent11);
                    break;
                case "portfolio":
                    Log.e("mcl", "portfolio");
                    Intent intent4 ;
                    // The same "uploadType" value 2 picks Portfolio4Activity over
                    // Portfolio3Activity. Both get identical extras, and a single startActivity
                    // call below launches whichever was built.
                    if (SharePrefUtils.getInt("uploadType") ==  2) {
                        intent4= new Intent(c,Portfolio4Activity.class);
                        intent4.putExtra("bean", currentChild1);
                        intent4.putExtra("isPush","isKpush");
                        intent4.putExtra("childPush",jsonObject.toString());
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    }else{
                        intent4 = new Intent(c,Portfolio3Activity.class);
                        intent4.putExtra("bean", currentChild1);
                        intent4.putExtra("isPush","isKpush");
                        intent4.putExtra("childPush",jsonObject.toString());
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    }
                    c.startActivity(intent4);
                    break;
                case "finance":
                    Log.e("mcl", "finance");
                    Intent intent5 = new Intent(c, NewFinanceActivity.class);
                    intent5.putExtra("bean", currentChild1);
                    intent5.putExtra("isPush","isKpush");
                    intent5.putExtra("childPush",jsonObject.toString());
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent5);
                    break;
                case "recipe":
                    Intent intent6 = new Intent(c, RecipesActivity.class);
                    intent6.putExtra("bean", currentChild1);
                    intent6.putExtra("isPush","isKpush");
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent6);
                    break;
                case "medication":
                    Log.e("mcl", "medication");
                    // Medication pushes have no screen of their own here and open the home screen
                    // with the child and order extras.
                    Intent intent12 = new Intent(c, NewHomeActivity.class);
                    intent12.putExtra("bean", currentChild1);
                    intent12.putExtra("isPush","isKpush");
                    intent12.putExtra("childPush",jsonObject.toString());
                    intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent12);
                    break;
                case "happenings":
                    Log.e("mcl", "happenings");
                    Intent intent7 = new Intent(c, HappeningActivity.class);
                    intent7.putExtra("bean", currentChild1);
                    intent7.putExtra("isPush","isKpush");
                    intent7.putExtra("childPush",jsonObject.toString());
                    intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent7);
                    break;
                case "announcement":
                    Log.e("mcl", "announcement");
                    // Announcements use the same HappeningActivity and extras as "happenings".
                    Intent intent13 = new Intent(c, HappeningActivity.class);
                    intent13.putExtra("bean", currentChild1);
                    intent13.putExtra("isPush","isKpush");
                    intent13.putExtra("childPush",jsonObject.toString());
                    intent13.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent13);
                    break;
                case "studentleave":
                    Intent intent14 = new Intent(c, LeaveHistoryActivity.class);
                    intent14.putExtra("bean", currentChild1);
                    intent14.putExtra("isPush","isKpush");
                    intent14.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent14);
                    break;
                case "remind_resource_guardians":
                    // It opens the resources PDF screen with no child or push extras.
                    Intent intent15 = new Intent(c, ResourcesPdfActivity.class);
                    intent15.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent15);
                    break;
                case "moment":
                    Intent intent16 = new Intent(c, NewHomeActivity.class);
                    intent16.putExtra("bean", currentChild1);
                    intent16.putExtra("isPush","isKpush");
                    // The home screen is opened on the tab at position 4, under the key
                    // "tabPositon" as spelled.
                    intent16.putExtra("tabPositon",4);
                    intent16.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent16);
                    break;
                case "attendance":
                    Log.e("mcl", "attendance");
                    Intent intent17 = new Intent(c, AttendanceActivity.class);
                    intent17.putExtra("bean", currentChild1);
                    intent17.putExtra("isPush","isKpush");
                    intent17.putExtra("childPush",jsonObject.toString());
                    intent17.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent17);
                    break;
                case "weeklyupdate":
                    Log.e("mcl", "weeklyupdate");
                    Intent intent8 = new Intent(c, WeeklyUpdateActivity.class);
                    intent8.putExtra("bean", currentChild1);
                    intent8.putExtra("isPush","isKpush");
                    intent8.putExtra("childPush",jsonObject.toString());
                    intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent8);
                    break;
                case "courseact_publish_course":
                    // It opens the home screen with no extras at all.
                    Intent intent18 = new Intent(c, NewHomeActivity.class);
                    intent18.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent18);
                    break;
                case "Onoffcourse":
                    Intent intent19 = new Intent(c, LessonDetailActivity.class);
                    intent19.putExtra("bean", currentChild1);
                    intent19.putExtra("isPush","isKpush");
                    LessonModel lessonModel = new LessonModel();
                    lessonModel.setId(pushModel.getCourse_id());
                    intent19.putExtra("lesson",lessonModel);
                    intent19.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent19);
                    break;
                case "activity_joinner":
                    Intent intent20 = new Intent(c, EventApplicationDetailActivity.class);
                    intent20.putExtra("bean", currentChild1);
                    intent20.putExtra("isPush","isKpush");
                    // As in the no-match branch, activity_id must parse as an int.
                    intent20.putExtra("id", Integer.parseInt(pushModel.getActivity_id()));
                    intent20.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent20);
                    break;
                default:
                    Log.e("mcl", "default");
                    // Any unlisted "from" value falls back to the home screen, carrying the child
                    // and the order JSON.
                    Intent intent9 = new Intent(c, NewHomeActivity.class);
                    intent9.putExtra("bean", currentChild1);
                    intent9.putExtra("isPush","isKpush");
                    intent9.putExtra("childPush",jsonObject.toString());
                    intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    c.startActivity(intent9);
                    break;
            }
        }
    }

    /**
     * It does nothing on a null or empty collection, so an earlier list is kept. Otherwise it
     * rebuilds children from scratch by clearing and refilling the list.
     */
    public void setChildren(ForeignCollection<ChildBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        children.clear();
        // The saved order is read from the same preference that initPush writes. An empty value
        // means no saved order, and every child gets the default index.
        String json = SharePrefUtils.getString("childLocalIndex", "");
        JsonObject jsonObject = null;
        if (!TextUtils.isEmpty(json)) {
            jsonObject = new JsonParser().parse(json).getAsJsonObject();
        }
        for (ChildBean bean : list) {
            // Children with a school count of zero or less are left out, so they can never be
            // matched or become current.
            if (bean.getSchoolCount() <= 0) {
                continue;
            }
            long childId = bean.getId();

            if (jsonObject != null && jsonObject.has(String.valueOf(childId))) {
                // Saved values are stored as strings such as "1". getAsInt parses them, giving 1.
                bean.setLocalIndex(jsonObject.get(String.valueOf(childId)).getAsInt());
            } else {
                // Children with no saved position get 1073741823 (Integer.MAX_VALUE / 2), so they
                // sort after every saved position. With {"12":"0"}, child 12 comes first and new
                // child 7 comes after it.
                bean.setLocalIndex(Integer.MAX_VALUE / 2);
            }
            children.add(bean);
        }
        sortAndUpdateCurrentChild();
    }

    /**
     * It sorts children by ascending local index and makes the first one the global current child.
     * On an empty list it returns without touching GlobalParams.currentChild.
     */
    private void sortAndUpdateCurrentChild() {
        if (children.size() <= 0) {
            return;
        }
        // Collections.sort is stable, so children with equal local indexes, such as several new
        // ones at the default, keep the order the database collection returned them in. Comparing
        // with < and > instead of subtraction avoids int overflow.
        Collections.sort(children, new Comparator<ChildBean>() {
            @Override
            public int compare(ChildBean lhs, ChildBean rhs) {
                if (lhs.getLocalIndex() > rhs.getLocalIndex()) {
                    return 1;
                }
                if (lhs.getLocalIndex() < rhs.getLocalIndex()) {
                    return -1;
                }
                return 0;
            }
        });
        // This gives a current child even when the push names none. initPush replaces it if a
        // student id matches.
        GlobalParams.currentChild = children.get(0);
    }


    @SuppressWarnings("unused")
    private void jumpActivity(Context context, Class<? extends Activity> componentName, String module, long studentId) {
        Intent intent = new Intent(context, componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_NOTIFY, true);
        bundle.putString(EXTRA_APP_MODULE, module);
        bundle.putLong(EXTRA_STUDENT_ID, studentId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra is printed as one "\nkey:..., value:..." line; the result is used only for
        // logging.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is read as an int and the connection flag as a boolean, matching
            // the types stored under those keys.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra JSON is logged and skipped, so it adds no lines.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.d("zkf This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field is printed as "[name - value]" under the extra's
                    // key. optString turns nested objects into text instead of throwing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. The loop goes on with the remaining keys and
                    // returns whatever was built.
                    LogUtils.d("zkf Get message extra JSON error!");
                }

            } else {
                // Any other key is printed with Bundle.get, so its value's toString is used
                // whatever its type.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
