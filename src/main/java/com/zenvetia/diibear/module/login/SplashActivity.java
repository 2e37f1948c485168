/*
 * Decides where the app goes after launch. On first launch it shows a consent popup; after that,
 * or once the user agrees, it opens the guide, opens the login page, or logs in silently with
 * saved credentials or tokens. The three login paths (username and password, short-message token,
 * stored token) each parse the reply in analyseResult, save the user and children through
 * dbManager and setUserAndChildren, then fill in the center logo and name and call getMenu and
 * getUploadType. getMenu ends in MSG_OPEN_HOME_PAGE or MSG_OPEN_LOGIN_PAGE on handler. All state
 * is shared through SharePrefUtils keys and GlobalParams static fields.
 */
package com.zenvetia.diibear.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.sql.SQLException;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Preference key for the guide flag. It reads as true until something stores false, so a fresh
     * install counts as needing the guide.
     */
    public static final String needShowGuide = "showGuide";
    /**
     * Preference key for consent. It defaults to true, which means the popup is still owed, and
     * only the agree button or a later launch stores false.
     */
    public static final String needShowXieyi = "showXieyi";
    /**
     * Used in milliseconds both as the delay on navigation messages and as the wait before the
     * home fade-in starts.
     */
    private static final int OPEN_PAGE_DELAY = 1500;//闪屏页延时进入下一个页面
    /**
     * Preference key that getMenu fills with the comma-joined center ids, or with an empty string
     * when there are none.
     */
    private static final String CENTER_ID = "centerId";
    /**
     * The message codes below are the only ones handler acts on; any other code falls through to
     * default and is ignored.
     */
    private static final int MSG_OPEN_GUIDE_PAGE = 1;
    private static final int MSG_OPEN_LOGIN_PAGE = 2;
    private static final int MSG_OPEN_HOME_PAGE = 3;
    /**
     * Both animations stay null until alphaAnimation() runs. Every path that can post
     * MSG_OPEN_HOME_PAGE calls it first, because the handler starts them without checking.
     */
    private AlphaAnimation alphaAniShow;
    private AlphaAnimation alphaAniHide;

    @BindView(R.id.iv_guide_page_logo)
    ImageView ivGuidePageLogo;
    @BindView(R.id.text_guide)
    CustomerTextView textGuide;
    @BindView(R.id.new_logo)
    ImageView newLogo;
    @BindView(R.id.garden_name)
    TextView gardenName;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.info_loading)
    TextView infoLoading;
    private PopupWindow popWindow;
    /**
     * Created with the no-argument constructor while the activity is built, so its messages run on
     * the main looper and can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_OPEN_GUIDE_PAGE:
                    openPage(GuideFirstActivity.class);
                    break;
                case MSG_OPEN_LOGIN_PAGE:
                    openPage(LoginActivity.class);
                    break;
                case MSG_OPEN_HOME_PAGE:
                    // The splash logo and text fade out over 1200 ms. The listener is attached
                    // while this same message is still being handled, before any animation frame
                    // runs, so onAnimationEnd is still delivered.
                    ivGuidePageLogo.startAnimation(alphaAniHide);
                    textGuide.startAnimation(alphaAniHide);
                    alphaAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the fade-out ends, the splash views are hidden for good and the
                            // screen switches to a white background with the loading text.
                            ivGuidePageLogo.setVisibility(View.INVISIBLE);
                            textGuide.setVisibility(View.INVISIBLE);

                            rlBg.setBackgroundResource(com.luck.picture.lib.R.color.white);
                            infoLoading.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // The fade-in starts 1500 ms after the fade-out began, leaving a 300 ms gap
                    // after the 1200 ms hide. The full timeline is: hide from 0 to 1200, show from
                    // 1500 to 2700, then open home.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // newLogo and gardenName were filled by the login onSuccess callback.
                            // Here they only fade in.
                            newLogo.startAnimation(alphaAniShow);
                            gardenName.startAnimation(alphaAniShow);
                        }
                    }, OPEN_PAGE_DELAY);
                    // Both views share the same alphaAniShow instance, so this single listener
                    // fires once and opens home once.
                    alphaAniShow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // An AlphaAnimation does not change the view's own visibility, so the
                            // views are set visible here to keep them shown while home opens.
                            newLogo.setVisibility(View.VISIBLE);
                            gardenName.setVisibility(View.VISIBLE);
                            // This is the only place that reaches NewHomeActivity. Finishing here
                            // removes the splash from the back stack.
                            startActivity(new Intent(act, NewHomeActivity.class));
                            finish();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new pair of 1200 ms fades is built on each call. Calling it again replaces the instances
     * that the handler will use.
     */
    private void alphaAnimation() {
        alphaAniShow = new AlphaAnimation(0.0f, 1.0f);
        alphaAniShow.setDuration(1200);

        alphaAniHide = new AlphaAnimation(1.0f, 0.0f);
        alphaAniHide.setDuration(1200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. The handler and the login callbacks use those views later
        // without null checks.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgent.setDebugMode(false);//release版本设置false
        // The popup is built on every launch, even when consent is already stored, so popWindow is
        // never null for later code.
        initPop();
        // isFirst stays true until consent has been saved. For example, on a fresh install it is
        // true and the else branch shows the popup.
        boolean isFirst = SharePrefUtils.getBoolean(needShowXieyi, true);

        if (!isFirst) {
            SharePrefUtils.saveBoolean(needShowXieyi, false);

            boolean isShowGuide = SharePrefUtils.getBoolean(needShowGuide, true);
            // The guide wins over everything else while the CommonUtils condition holds and the
            // guide flag is still at its default of true.
            if (CommonUtils.isDiibear() && isShowGuide) {
                handler.sendEmptyMessageDelayed(MSG_OPEN_GUIDE_PAGE, OPEN_PAGE_DELAY);
            } else {
                // Saved credentials are copied into GlobalParams here because loginByUserAndPwd
                // and setUserAndChildren read them from there, not from preferences.
                GlobalParams.username = SharePrefUtils.getString("Properties_Username");
                GlobalParams.password = SharePrefUtils.getString("Properties_password");
                alphaAnimation();
                // If auto-login is turned off, the user always goes to the login page, whether or
                // not credentials are saved.
                if (!SharePrefUtils.getBoolean(LoginActivity.AUTO_LOGIN, true)) {
                    handler.sendEmptyMessageDelayed(MSG_OPEN_LOGIN_PAGE, OPEN_PAGE_DELAY);
                } else if (TextUtils.isEmpty(GlobalParams.username) || TextUtils.isEmpty(GlobalParams.password)) {
                    String token = SharePrefUtils.getString("Properties_token");
                    if (TextUtils.isEmpty(token)) {
                        handler.sendEmptyMessageDelayed(MSG_OPEN_LOGIN_PAGE, OPEN_PAGE_DELAY);
                    } else {
                        loginByOauthToken();
                    }
                } else {
                    // With credentials but no network, no request is made and the login page opens
                    // after the usual delay.
                    if (CommonUtils.isNetworkConnected()) {
                        // A loginType of 0, which is also the value when nothing is saved, means
                        // password login. Any other value selects short-message login.
                        int loginType = SharePrefUtils.getInt("loginType", 0);
                        if (loginType == 0) {
                            loginByUserAndPwd();
                        } else {
                            loginByShortMsg();
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_OPEN_LOGIN_PAGE, OPEN_PAGE_DELAY);
                    }
                }
            }
        } else {
            // On first launch nothing navigates. The popup is posted to popupHandler with a 950 ms
            // delay, and only its agree button continues the flow.
            popupHandler.sendEmptyMessageDelayed(0, 950);
        }
    }


    /**
     * Builds the consent popup. The body text contains two clickable ranges that open local pages
     * in MainWebActivity, and the agree button repeats the routing from onBindFinish.
     */
    private void initPop() {
        View conentView = View.inflate(this, R.layout.layout_pop_xieyi, null);
        TextView btnRefuse = conentView.findViewById(R.id.btn_refuse);
        TextView btnAgree = conentView.findViewById(R.id.btn_agree);
        TextView tv_xieyi = conentView.findViewById(R.id.tv_xieyi);

        String fordontstr = getResources().getString(R.string.txt_xieyi_content);
        String agreement = getResources().getString(R.string.txt_xieyi_name);
        String agreement2 = getResources().getString(R.string.txt_xieyi_name2);

        // The span offsets below depend on this exact concatenation. For example, with lengths 10,
        // 4 and 6, the first link covers [10,14), the separator sits at 14, and the second link
        // covers [15,21).
        String str = fordontstr + agreement + "、" + agreement2;
        SpannableString spannableString = new SpannableString(str);
        // The override recolours the link text and turns off its underline. Tapping it opens the
        // first page without dismissing the popup.
        spannableString.setSpan(new NoLineColorSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_bg));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // MainWebActivity opens on top of this activity, so the user comes back to the
                // same popup.
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/www/yonghu.html");
                openActivity(MainWebActivity.class, bundle);
            }
        }, fordontstr.length(), fordontstr.length() + agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The start offset adds 1 to skip the one-character separator. If the separator's length
        // changed, this offset would have to change with it.
        spannableString.setSpan(new NoLineColorSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_bg));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/www/xieyi.html");
                openActivity(MainWebActivity.class, bundle);
            }
        }, fordontstr.length() + agreement.length() + 1, fordontstr.length() + agreement.length() + 1 + agreement2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped range from flashing a background.
        // LinkMovementMethod is what passes taps on the text to the spans' onClick.
        tv_xieyi.setHighlightColor(Color.TRANSPARENT);
        tv_xieyi.setText(spannableString);//设置内容
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // The popup is 200 pixels narrower than the screen. On a 1080-pixel-wide display that
        // gives 880 pixels, and the height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels;
        popWindow = new PopupWindow(conentView, width - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        // Outside touches are consumed while the popup is not focusable, which it is not by
        // default. So a tap outside does not dismiss it even though outside touches are enabled.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !popWindow.isFocusable()) {
                    return true;
                }
                return false;
            }
        });
        popWindow.setBackgroundDrawable(null);

        //设置监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing only shows a toast. The popup stays open, and there is no route forward
                // except agreeing.
                switch (v.getId()) {
                    case R.id.btn_refuse:
                        Toast.makeText(act, "您只有同意协议及政策才能正常使用本产品", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.btn_agree:
                        // Consent is saved before routing, so the next launch takes the branch in
                        // onBindFinish that skips the popup.
                        SharePrefUtils.saveBoolean(needShowXieyi, false);
                        boolean isShowGuide = SharePrefUtils.getBoolean(needShowGuide, true);
                        if (CommonUtils.isDiibear() && isShowGuide) {
                            handler.sendEmptyMessageDelayed(MSG_OPEN_GUIDE_PAGE, OPEN_PAGE_DELAY);
                            popWindow.dismiss();
                            return;
                        } else {
                            GlobalParams.username = SharePrefUtils.getString("Properties_Username");
                            GlobalParams.password = SharePrefUtils.getString("Properties_password");
                            alphaAnimation();
                            // Unlike onBindFinish, this path has no stored-token fallback. Missing
                            // credentials and disabled auto-login both send the user straight to
                            // the login page.
                            if (TextUtils.isEmpty(GlobalParams.username) || TextUtils.isEmpty(GlobalParams.password)
                                    || !SharePrefUtils.getBoolean(LoginActivity.AUTO_LOGIN, true)) {
                                handler.sendEmptyMessageDelayed(MSG_OPEN_LOGIN_PAGE, OPEN_PAGE_DELAY);
                                popWindow.dismiss();
                                return;
                            } else {
                                // These login calls run asynchronously. The popup is dismissed
                                // right after they start, and their callbacks decide the next
                                // page.
                                if (CommonUtils.isNetworkConnected()) {
                                    int loginType = SharePrefUtils.getInt("loginType", 0);
                                    if (loginType == 0) {
                                        loginByUserAndPwd();
                                    } else {
                                        loginByShortMsg();
                                    }
                                } else {
                                    handler.sendEmptyMessageDelayed(MSG_OPEN_LOGIN_PAGE, OPEN_PAGE_DELAY);
                                }
                            }
                        }
                        popWindow.dismiss();
                        break;
                }
            }
        };

        //设置按钮监听
        btnRefuse.setOnClickListener(listener);
        btnAgree.setOnClickListener(listener);
    }


    /**
     * Only message 0 is handled, and it centres the popup on the decor view. The delayed send in
     * onBindFinish is its only source.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    popWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    popWindow.update();
                    break;
            }
        }
    };

    /**
     * Turns a login reply into the menu fetch. Empty center ids end at the login page at once.
     * Otherwise the menu is fetched, saved through dbManager inside analyseResult, and success
     * opens home while failure opens login.
     */
    private void getMenu(NetworkBean.PostToGetTokenAndProfileRsp rsp) {
        String centerId = getCenterIds(rsp);
        // The id string is saved even when it is empty, so a stale value from an earlier user is
        // overwritten.
        SharePrefUtils.saveString(CENTER_ID, centerId);
        if (TextUtils.isEmpty(centerId)) {
            handler.sendEmptyMessage(MSG_OPEN_LOGIN_PAGE);
            return;
        }
        // The joined ids go straight into the path. For example, centers 12 and 15 give
        // /api/menu/12,15/.
        HttpManager.get(String.format("/api/menu/%1$s/", centerId), this,
                new HttpManager.OnResponse<NetworkBean.GetMenuRsp>() {

                    @Override
                    public NetworkBean.GetMenuRsp analyseResult(String response) {
                        LogUtils.d(response);
                        NetworkBean.GetMenuRsp menuRsp = JsonUtils.fromJson(response, NetworkBean.GetMenuRsp.class);
                        dbManager.saveMenus(menuRsp);
                        return menuRsp;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(NetworkBean.GetMenuRsp rsp) {
                        // Home is reached only after the menu has been saved, because
                        // analyseResult stores it before onSuccess runs.
                        handler.sendEmptyMessage(MSG_OPEN_HOME_PAGE);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String body) {
                        handler.sendEmptyMessage(MSG_OPEN_LOGIN_PAGE);
                    }
                });
    }

    /**
     * Walks every center of every child and joins their ids with commas. Duplicates are kept:
     * children with centers [3,5] and [5] give "3,5,5". A null reply, user or child list gives "",
     * and children with null centers are skipped.
     */
    private String getCenterIds(NetworkBean.PostToGetTokenAndProfileRsp rsp) {
        StringBuilder sb = new StringBuilder();
        if (rsp == null || rsp.user == null || rsp.user.children == null) {
            return "";
        }
        for (NetworkBean.Child child : rsp.user.children) {
            if (child.centers != null) {
                for (NetworkBean.School s : child.centers) {
                    sb.append(s.id).append(",");
                }
            }
        }
        // The trailing comma is dropped with substring. The length check avoids calling substring
        // on an empty builder, which would otherwise ask for a negative end index.
        return sb.length() == 0 ? sb.toString() : sb.substring(0, sb.length() - 1);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed navigation and popup messages are removed, so nothing opens a page or
        // shows the popup after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        popupHandler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the popup from staying attached to the window of a destroyed
        // activity.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Finishing after the start means pressing back from the opened page does not return to the
     * splash.
     */
    private void openPage(Class<? extends Activity> clazz) {
        Intent intent = new Intent(act, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * Requires that the user row already exists locally, so callers save the reply first. It
     * returns false if the lookup finds nothing or throws. Otherwise it writes the token and
     * credentials to preferences and GlobalParams, and it returns true only if the user has at
     * least one child and reading the first one does not throw.
     */
    boolean setUserAndChildren(String username, String pwd, String token) {
        UserBean mUserBean = null;
        try {
            mUserBean = dbManager.queryUserByNameOrEmail(username);
        } catch (SQLException e) {

        }
        if (mUserBean == null) {
            return false;
        }
        // These writes happen before the children check, so a false return can still leave a new
        // token and credentials stored.
        SharePrefUtils.saveString("Properties_token", token);
        SharePrefUtils.saveString("Properties_Username", username);
        SharePrefUtils.saveString("Properties_password", pwd);

        GlobalParams.token = token;
        GlobalParams.currentUser = mUserBean;
        GlobalParams.username = username;
        GlobalParams.password = pwd;
        boolean ret = false;
        ForeignCollection<ChildBean> children = mUserBean.getChildren();
        if (children != null && children.size() > 0) {
            // The ORMLite iterator holds a database cursor, so it is closed in finally whether
            // first() succeeds or throws.
            CloseableIterator<ChildBean> iterator = children.closeableIterator();
            try {
                // currentChild is changed only when a first child is read. A null child still
                // gives true, leaving the earlier currentChild in place.
                ChildBean child = iterator.first();
                if (child != null) {
                    GlobalParams.currentChild = child;
                }
                ret = true;
            } catch (SQLException e) {
            } finally {
                try {
                    iterator.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }


    /**
     * Runs alongside getMenu and does not affect navigation. It stores the medication type when
     * the reply has one and passes the type on to onSuccess, or null when the field is missing.
     */
    private void getUploadType() {
        HttpManager.get("/api/photo/get_upload_version/", this, new HttpManager.OnResponse<Integer>() {
            /**
             * 获取上传照片类型
             */
            @Override
            public Integer analyseResult(String response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                if (jsonObject.has("medication_type")) {
                    SharePrefUtils.saveInt("medication_type", jsonObject.get("medication_type").getAsInt());//配药的默认类型
                }
                if (jsonObject.has("type")) {
                    return jsonObject.get("type").getAsInt();
                }
                return null;
            }

            @Override
            public void onSuccess(Integer rsp) {
                SharePrefUtils.saveInt("uploadType", rsp);
                LogUtils.d("zkf upload type :" + rsp);
            }
        });
    }

    /**
     * Sends the credentials that onBindFinish or the agree button copied into GlobalParams, with
     * login_type 2.
     */
    private void loginByUserAndPwd() {
        JsonObject paramJson = new JsonObject();

        paramJson.addProperty("username", GlobalParams.username);
        paramJson.addProperty("password", GlobalParams.password);
        paramJson.addProperty("login_type", 2);

        HttpManager.post("/jwt-token-shiwai/", paramJson, SplashActivity.this,
                new HttpManager.OnResponse<NetworkBean.PostToGetTokenAndProfileRsp>() {

                    @Override
                    public NetworkBean.PostToGetTokenAndProfileRsp analyseResult(String response) {
                        LogUtils.d("login:" + response);
                        NetworkBean.PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(response, NetworkBean.PostToGetTokenAndProfileRsp.class);

                        // Any reply without a user, a username or a token becomes null. onSuccess
                        // then flags failure, and onCompleted sends the user to login.
                        if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username) || TextUtils.isEmpty(rsp.token)) {
                            return null;
                        }
                        rsp.user.username = rsp.user.username.trim();
                        // The token goes into GlobalParams before saving, and setUserAndChildren
                        // writes it again together with the credentials.
                        GlobalParams.token = rsp.token;
                        try {
                            // The user must be in the database before setUserAndChildren runs,
                            // because that method reads the user back by name.
                            dbManager.saveUserAndChildren(rsp);
                        } catch (SQLException ignore) {
                            return null;
                        }

                        // The lookup uses the saved username from GlobalParams, not the trimmed
                        // name from the server.
                        boolean isSuccess = setUserAndChildren(GlobalParams.username, GlobalParams.password, rsp.token);
                        if (!isSuccess) {
                            return null;
                        }
                        // Only the first child's first center decides the download and edit-info
                        // settings. All other centers are ignored here.
                        if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
                            NetworkBean.Child child = rsp.user.children[0];
                            if (child.centers != null && child.centers.length > 0) {
                                NetworkBean.MiscConfig miscConfig = child.centers[0].miscConfig;
                                if (miscConfig != null) {
                                    GlobalParams.canDownload = miscConfig.canShare;
                                    SharePrefUtils.saveBoolean("canEditInfo", miscConfig.allow_parent_update_info);
                                }
                            }
                        }


                        return rsp;
                    }

                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onSuccess(final NetworkBean.PostToGetTokenAndProfileRsp rsp) {
                        // A null result comes from a rejection in analyseResult. setSuccess(false)
                        // is what the isSuccess() check in onCompleted reads to open the login
                        // page.
                        if (rsp == null) {
                            setSuccess(false);
                            return;
                        }
                        // These views are filled now but stay hidden until the MSG_OPEN_HOME_PAGE
                        // fade-in shows them.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
                                    NetworkBean.Child child = rsp.user.children[0];
                                    if (child != null) {
                                        if (child.centers != null && child.centers.length > 0) {
                                            Glide.with(act).load(child.centers[0].logo).apply(new RequestOptions().fitCenter().placeholder(R.drawable.img_place_holder)).into(newLogo);
                                            gardenName.setText(child.centers[0].name);
                                        }
                                    }
                                }

                            }
                        });
                        // getMenu alone decides between home and login. getUploadType only stores
                        // settings.
                        getMenu(rsp);
                        getUploadType();//获取上传照片的类型
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog from onStart is always closed here. Navigation happens only
                        // when the result was flagged as failed.
                        cancelLoadDialog();
                        if (!isSuccess()) {
                            handler.sendEmptyMessage(MSG_OPEN_LOGIN_PAGE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String body) {
                    }
                });
    }

    /**
     * Uses its own preference key for the token. An empty value opens the login page directly,
     * with no request.
     */
    private void loginByShortMsg() {
        final String token = SharePrefUtils.getString("login_token");

        if (TextUtils.isEmpty(token)) {
            openPage(LoginActivity.class);
            return;
        }

        ArrayMap<String, String> headers = new ArrayMap<>();
        // The saved token is sent as a JWT Authorization header on a request made without the
        // default token.
        headers.put("Authorization", "JWT " + token);

        HttpManager.getNoToken("/api/shortmessage/userinfomations/", headers, null,
                SplashActivity.this,
                new HttpManager.OnResponse<NetworkBean.PostToGetTokenAndProfileRsp>() {

                    @Override
                    public NetworkBean.PostToGetTokenAndProfileRsp analyseResult(String response) {
                        LogUtils.d("login:" + response);
                        //这里返回的数据和通过用户密码登录的数据格式不一样，需要格式转换一下
                        StringBuffer sbBuffer = new StringBuffer();
                        // This reply has no token field, so one is spliced in after the first
                        // character. For example, the reply {"user":{...}} with token abc becomes
                        // {"token": "abc", "user":{...}}. It relies on the reply starting with an
                        // opening brace.
                        sbBuffer.append("\"token\": ").append("\"").append(token).append("\", ");

                        StringBuffer result = new StringBuffer();
                        result.append(response);
                        result.insert(1, sbBuffer.toString());//在第一个位置插入token

                        NetworkBean.PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(result.toString(), NetworkBean.PostToGetTokenAndProfileRsp.class);

                        if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username) || TextUtils.isEmpty(rsp.token)) {
                            return null;
                        }
                        rsp.user.username = rsp.user.username.trim();
                        GlobalParams.token = rsp.token;
                        try {
                            dbManager.saveUserAndChildren(rsp);
                        } catch (SQLException ignore) {
                            return null;
                        }

                        // Once the reply has been normalised, the steps from here on match
                        // password login: save, look up by the saved username, then apply the
                        // first center's settings.
                        boolean isSuccess = setUserAndChildren(GlobalParams.username, GlobalParams.password, rsp.token);
                        if (!isSuccess) {
                            return null;
                        }
                        if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
                            NetworkBean.Child child = rsp.user.children[0];
                            if (child.centers != null && child.centers.length > 0) {
                                NetworkBean.MiscConfig miscConfig = child.centers[0].miscConfig;
                                if (miscConfig != null) {
                                    GlobalParams.canDownload = miscConfig.canShare;
                                    SharePrefUtils.saveBoolean("canEditInfo", miscConfig.allow_parent_update_info);
                                }
                            }
                        }

                        return rsp;
                    }

                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onSuccess(final NetworkBean.PostToGetTokenAndProfileRsp rsp) {
                        if (rsp == null) {
                            setSuccess(false);
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
                                    NetworkBean.Child child = rsp.user.children[0];
                                    if (child != null) {
                                        if (child.centers != null && child.centers.length > 0) {
                                            Glide.with(act).load(child.centers[0].logo).apply(new RequestOptions().fitCenter().placeholder(R.drawable.img_place_holder)).into(newLogo);
                                            gardenName.setText(child.centers[0].name);
                                        }
                                    }
                                }

                            }
                        });
                        getMenu(rsp);
                        getUploadType();//获取上传照片的类型
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                        if (!isSuccess()) {
                            handler.sendEmptyMessage(MSG_OPEN_LOGIN_PAGE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String body) {
                        // On a failed request the login page opens directly from this callback.
                        openPage(LoginActivity.class);
                    }
                });
    }

    /**
     * Used when no username and password are saved but a token is. The reply is a bare user, which
     * is wrapped with the stored token so that the shared save and menu code can take it.
     */
    private void loginByOauthToken() {
        JsonObject paramJson = new JsonObject();
        final String token = SharePrefUtils.getString("Properties_token");

        HttpManager.get("/api/user_info/", SplashActivity.this,
                new HttpManager.OnResponse<NetworkBean.UserWithChild>() {


                    @Override
                    public NetworkBean.UserWithChild analyseResult(String response) {
                        LogUtils.d("login:" + response);

                        NetworkBean.UserWithChild rsp = JsonUtils.fromJson(response, NetworkBean.UserWithChild.class);

                        // Only a null reply is rejected here, so a reply with a null username
                        // would fail at the trim below.
                        if (rsp == null) {
                            return null;
                        }

                        rsp.username = rsp.username.trim();
                        // The wrapper is built through an instance of NetworkBean because
                        // PostToGetTokenAndProfileRsp is created as an inner class of it.
                        NetworkBean.PostToGetTokenAndProfileRsp rspSave = new NetworkBean().new PostToGetTokenAndProfileRsp();
                        rspSave.token = token;
                        rspSave.user = rsp;
                        try {
                            dbManager.saveUserAndChildren(rspSave);
                        } catch (SQLException ignore) {
                            return null;
                        }

                        // Uses the server's username because the saved one was empty on this path.
                        // That name is then written to preferences along with whatever password
                        // value GlobalParams holds.
                        boolean isSuccess = setUserAndChildren(rsp.username, GlobalParams.password, token);
                        if (!isSuccess) {
                            return null;
                        }

                        if (rsp != null && rsp.children != null && rsp.children.length > 0) {
                            NetworkBean.Child child = rsp.children[0];
                            if (child.centers != null && child.centers.length > 0) {
                                NetworkBean.MiscConfig miscConfig = child.centers[0].miscConfig;
                                if (miscConfig != null) {
                                    GlobalParams.canDownload = miscConfig.canShare;
                                    SharePrefUtils.saveBoolean("canEditInfo", miscConfig.allow_parent_update_info);
                                }
                            }
                        }

                        return rsp;
                    }

                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onSuccess(final NetworkBean.UserWithChild rsp) {
                        if (rsp == null) {
                            setSuccess(false);
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rsp != null && rsp.children != null && rsp.children.length > 0) {
                                    NetworkBean.Child child = rsp.children[0];
                                    if (child != null) {
                                        if (child.centers != null && child.centers.length > 0) {
                                            Glide.with(act).load(child.centers[0].logo).apply(new RequestOptions().fitCenter().placeholder(R.drawable.img_place_holder)).into(newLogo);
                                            gardenName.setText(child.centers[0].name);
                                        }
                                    }
                                }

                            }
                        });
                        // A second wrapper is built for getMenu, because getCenterIds reads the
                        // children through rsp.user.
                        NetworkBean result = new NetworkBean();
                       NetworkBean.PostToGetTokenAndProfileRsp rspNew =  result.new PostToGetTokenAndProfileRsp();
                        rspNew.token = token;
                        rspNew.user = rsp;
                        getMenu(rspNew);
                        getUploadType();//获取上传照片的类型
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                        if (!isSuccess()) {
                            handler.sendEmptyMessage(MSG_OPEN_LOGIN_PAGE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String body) {
                        // Failures and error bodies are passed to the base callbacks. Navigation
                        // on failure is still decided by the isSuccess() check in onCompleted.
                        super.onFailed(errorCode, msg, body);

                    }

                    @Override
                    public void onErrorMsgBody(String body) {
                        super.onErrorMsgBody(body);
                    }
                });
    }
}
