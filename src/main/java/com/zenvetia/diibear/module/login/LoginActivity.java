/*
 * Runs the sign-in screen. A user can log in with an account name and password, or switch to a
 * phone number and SMS code. A WebView also loads an OAuth authorize page, and when it redirects
 * with a code, that code is exchanged for a token. Each login path posts to its own endpoint and
 * parses the reply in analyseResult into a PostToGetTokenAndProfileRsp, which stores the token,
 * user and children. It then calls getMenu, which joins the account's center ids, fetches and
 * saves menus, records the user in GlobalParams and SharedPreferences, and fades the form out
 * before opening NewHomeActivity. The click handler and these callbacks share mLoginType,
 * defaultCode, username, password and token, so the handler must set these fields before the
 * request that reads them. An account whose children array is empty goes to getBindingType
 * instead, which picks a follow-up screen from the binding type.
 */
package com.zenvetia.diibear.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean.Child;
import com.zenvetia.diibear.http.NetworkBean.GetMenuRsp;
import com.zenvetia.diibear.http.NetworkBean.MiscConfig;
import com.zenvetia.diibear.http.NetworkBean.PostToGetTokenAndProfileRsp;
import com.zenvetia.diibear.http.NetworkBean.School;
import com.zenvetia.diibear.model.ShortMsgRsp;
import com.zenvetia.diibear.model.ShortMsgRsp.AreacodeListBean;
import com.zenvetia.diibear.model.parentinvite.BindingTypeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.login.SMSBroadcastReceiver.OnReceiveSMSListener;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;
import com.zenvetia.diibear.util.ActivityManager;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnReceiveSMSListener {

  /**
   * SharedPreferences keys. onResume reads the username and password entries back into the fields.
   * Every successful login parse writes the token entry. AUTO_LOGIN is set to true once the local
   * user record is found after menus load.
   */
  public static final String PROPERTIES_USERNAME = "Properties_Username";
  public static final String PROPERTIES_TOKEN = "Properties_token";
  /**
   * Holds the comma-joined center ids built by getCenterIds. getMenu writes it before its empty
   * check, so an empty string replaces any earlier value.
   */
  private static final String CENTER_ID = "centerId";
  public static final String AUTO_LOGIN = "autoLogin";
  public static final String PROPERTIES_PASSWORD = "Properties_password";
  /**
   * Copied from the two edit fields on each login click, trimmed. The password-login bodies read
   * them, and setUserAndChildren and getBindingType persist them afterwards. The OAuth path never
   * sets them, so it sees whatever an earlier click left.
   */
  private String username;
  private String password;

  /**
   * Set from the login reply in analyseResult, then handed to setUserAndChildren or
   * setUserAndChildrenByMsgLogin when the menus arrive.
   */
  private String token;
  /**
   * Built once on first use in showUserHowToGetAccount and reused after that. onBackPressed
   * cancels it before any exit handling.
   */
  private Dialog howToGetAccountDialog;
  @BindView(R.id.garden_name)
  TextView gardenName;
  @BindView(R.id.new_logo)
  ImageView newLogo;

  @BindView(R.id.activity_new_user)
  TextView activityNewUser;

  @BindView(R.id.text_common_problem)
  TextView textCommonProblem;

  @BindView(R.id.rl_bg)
  RelativeLayout rlBg;

  @BindString(R.string.cannot_login)
  String noAccount;

  @BindView(R.id.info_loading)
  TextView infoLoading;

  @BindView(R.id.rl_hide)
  RelativeLayout rlHide;

  @BindView(R.id.edit_username)
  CustomerEditText editUsername;
  @BindView(R.id.edit_password)
  CustomerEditText editPassword;
  @BindView(R.id.tv_code)
  CustomerTextView tv_code;//国家号码
  @BindView(R.id.edit_userphone)
  CustomerEditText edit_userphone;//输入手机号
  @BindView(R.id.edit_num)
  CustomerEditText edit_num;//输入短信验证码
  @BindView(R.id.btn_msg)
  CustomerTextView btn_msg;//发送短信验证码
  @BindView(R.id.linear_phone)
  LinearLayout linear_phone;
  @BindView(R.id.relative_num)
  RelativeLayout relative_num;

  @BindView(R.id.text_login_way)
  TextView text_login_way;

  @BindView(R.id.webView1)
  WebView mWebView;
  private ToastUtils toastUtil;
  /**
   * Both fades are created in onBindFinish through alphaAnimation. getMenu's onCompleted starts
   * them, so onBindFinish must run before any login reply arrives.
   */
  private AlphaAnimation alphaAniShow;
  private AlphaAnimation alphaAniHide;

  /**
   * Picker labels, one per entry of GlobalParams.areaCodeList and in the same order. The picker's
   * selected index is used directly on that list, so the two lists must not drift apart.
   */
  private List<String> options1Items = new ArrayList<>();
  /**
   * Copy of the most recently fetched area codes. getAreaCode clears it before refilling it, so it
   * never holds two fetches at once.
   */
  private List<AreacodeListBean> mAreaCodeList = new ArrayList<>();
  /**
   * Selected area code in the server's form. The display drops the first two characters, so "0086"
   * is shown as "+86". While it equals "0086", btn_msg requires an 11-character phone number.
   */
  private String defaultCode = "0086";
  private String[] perms = {};
  /**
   * Registered in onBindFinish and unregistered in onDestroy. This activity is its listener, and
   * onReceived writes the received text into the code field.
   */
  private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();
  /**
   * Written by getMsgCode's analyseResult and read by its onSuccess. As a field, it keeps an older
   * message when a later reply carries neither message key.
   */
  private String errorMessage;
  /**
   * Each startTime call replaces it with a new running timer.
   */
  private CountDownTimer countDownTimer;
  @BindView(R.id.user_xieyi)
  TextView user_xieyi;
  /**
   * 0 means account and password login, 1 means phone and SMS code. onBindFinish resets it to 0,
   * the text_login_way click toggles it, and the login click branches on it.
   */
  private int mLoginType;
  /**
   * Width applied to the how-to-get-account dialog window.
   */
  @BindDimen(R.dimen.dp240)
  int dialogWidth;

  @Override
  protected int getLayoutId() {
    // Layout that BaseActivity inflates for this screen.
    return R.layout.activity_login;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated views, string, dimension and click handlers to this activity once the
    // base onCreate has finished.
    ButterKnife.bind(this);
  }

  /**
   * Both fades last 1500 ms, the same as the delay in getMenu, so the logo starts fading in just
   * as the form finishes fading out.
   */
  private void alphaAnimation() {
    alphaAniShow = new AlphaAnimation(0.0f, 1.0f);
    alphaAniShow.setDuration(1500);
    alphaAniHide = new AlphaAnimation(1.0f, 0.0f);
    alphaAniHide.setDuration(1500);
  }

  @Override
  protected void onBindFinish() {
    // Prepares the form: it prefills the saved credentials, puts the cursor at the end of the
    // username, starts in password mode, loads the area codes, listens for SMS, builds the
    // agreement links and starts the OAuth page.
    MobclickAgentHelper.pageLogin();
    editUsername.setText(GlobalParams.username);
    editPassword.setText(GlobalParams.password);
    editUsername.setSelection(editUsername.getText().toString().length());
    mLoginType = 0;
    // With no cached area codes it fetches them, and getAreaCode builds the labels. Otherwise the
    // labels are built from the cache here. Each label is country_cn, then " +", then the code
    // without its first two characters; an area code "0086" becomes "... +86".
    if (GlobalParams.areaCodeList.size() == 0) {
      getAreaCode();
    } else {
      StringBuffer sb = new StringBuffer();
      for (AreacodeListBean areacodeListBean : GlobalParams.areaCodeList) {
        sb.append(areacodeListBean.getCountry_cn());
        sb.append(" " + "+");
        sb.append(areacodeListBean.getArea_code().substring(2));
        options1Items.add(sb.toString());
        // The buffer is cleared after each label so the next label starts empty.
        sb.delete(0, sb.length());
      }
    }
    // Enlarges the touchable area around the small login-mode toggle text.
    ViewUtils.expandViewTouchDelegate(text_login_way, 30, 10, 30, 10);
    mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
    // Listens for the system SMS_RECEIVED broadcast at the highest priority. The matching
    // unregisterReceiver in onDestroy keeps the receiver from outliving the activity.
    IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    filter.setPriority(Integer.MAX_VALUE);
    registerReceiver(mSMSBroadcastReceiver, filter);
    alphaAnimation();

    String xyname = getResources().getString(R.string.txt_xieyi_name);
    String xyname2 = getResources().getString(R.string.txt_xieyi_name2);
    // The two agreement names are joined by the one-character "、". The span ranges are derived
    // from the name lengths: with names of 4 and 6 characters, the first span covers [0,4) and the
    // second starts at 5 to skip the separator, covering [5,11).
    String xystr = xyname + "、" + xyname2;
    SpannableString txt_name = new SpannableString(xystr);
    // Green text with no underline. A tap opens the bundled yonghu.html page in MainWebActivity
    // under the "url" extra.
    txt_name.setSpan(new NoLineColorSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(R.color.main_green_color));
        //去除连接下划线
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/www/yonghu.html");
        openActivity(MainWebActivity.class, bundle);
      }
    }, 0, xyname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Second link, same styling, opening the bundled xieyi.html page.
    txt_name.setSpan(new NoLineColorSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(R.color.main_green_color));
        //去除连接下划线
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/www/xieyi.html");
        openActivity(MainWebActivity.class, bundle);
      }
    }, xyname.length() + 1, xyname.length() + 1 + xyname2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // 设置部分文字点击事件
    user_xieyi.setHighlightColor(Color.TRANSPARENT);
    // The transparent highlight hides the tap background. LinkMovementMethod is what makes taps on
    // the spans reach their onClick.
    user_xieyi.setText(txt_name);
    user_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
    initWeb();
  }

  private void initWeb() {
    // Watches navigation for the OAuth redirect. A URL containing "front/?code=" has its code read
    // and sent to getShiwaiOauthToken, and returning true stops the WebView from loading that
    // page. Any other URL is loaded explicitly. If reading the code throws, the method returns
    // false and the WebView handles the URL.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
          if (url.contains("front/?code=")) {

            String code = readValueFromUrlStrByParamName(url, "code");
            getShiwaiOauthToken(code);
            return true;
          }
        } catch (Exception e) {
          return false;
        }
        mWebView.loadUrl(url);
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the keyboard, through editUsername, each time a portal page finishes loading.
        KeyBoardUtils.closeKeyboard(act, editUsername);
      }
    });
    WebSettings webSettings = mWebView.getSettings();
    // The portal page runs with JavaScript and DOM storage on, no cache, and mixed HTTP/HTTPS
    // content allowed from API 21 up.
    webSettings.setJavaScriptEnabled(true);
    // 关闭webview中缓存
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    //WebView加载混合内容
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // 开启DOM storage API 功能
    webSettings.setDomStorageEnabled(true);

    // The state parameter carries the current time in milliseconds, so every load requests a
    // different state value. redirect_uri is sent empty.
    mWebView.loadUrl(
        "http://portal.school.example/oauth/portal/authorize?app_id=YOUR_APP_ID&redirect_uri=&response_type=code&state="
            + System.currentTimeMillis());
  }

  /**
   * 监听按键
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key walks back through the portal's history first, and finishes the activity once
    // there is no page to return to. Other keys return false and are not consumed here.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (mWebView.canGoBack()) {
        mWebView.goBack();
        return true;
      } else {
        finish();
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the value of the first query pair that begins with param and "=". For
   * "x/front/?code=ab12&state=7" and "code", it keeps "code=ab12&state=7", splits on "&", and
   * "code=ab12" yields "ab12". The match must start at position 0 of a pair, so "mycode=1" is
   * skipped. Values are returned without URL decoding. Null, empty input or no match returns null.
   */
  public String readValueFromUrlStrByParamName(String urlStr, String param) {

    if (urlStr != null && urlStr.length() > 0) {
      // Everything up to and including the first "?" is dropped. Without a "?", the whole string
      // is split as pairs.
      int startCharIndex = urlStr.indexOf("?");
      if (startCharIndex >= 0) {
        urlStr = urlStr.substring(startCharIndex + 1);
      }
      String[] nvArrary = urlStr.split("&");  //据&符可以拆分出参数字符串，参数字符串根据=可以拆分出参数名和参数值
      String tmpName;
      for (String nv : nvArrary) {
        tmpName = param + "=";
        if (nv.indexOf(tmpName) == 0) {
          return nv.substring(tmpName.length());
        }
      }
    }
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the saved credentials overwrite both GlobalParams and any text
    // typed before the pause.
    GlobalParams.username = SharePrefUtils.getString(PROPERTIES_USERNAME);
    GlobalParams.password = SharePrefUtils.getString(PROPERTIES_PASSWORD);
    editUsername.setText(GlobalParams.username);
    editPassword.setText(GlobalParams.password);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in onBindFinish.
    unregisterReceiver(mSMSBroadcastReceiver);
  }

  @OnClick({R.id.text_common_problem, R.id.activity_new_user, R.id.text_login, R.id.tv_code,
      R.id.btn_msg, R.id.btn_parent_register, R.id.text_login_way})
  void onClick(View v) {
    // Single dispatcher for every bound click target. The help and registration links open portal
    // pages in MainWebActivity through the "url" extra.
    switch (v.getId()) {
      case R.id.text_common_problem:
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://portal.school.example/front/#/forget");
        openActivity(MainWebActivity.class, bundle);
        break;
      case R.id.activity_new_user:
        Bundle registerBundle = new Bundle();
        registerBundle.putString("url", "http://portal.school.example/front/#/register");
        openActivity(MainWebActivity.class, registerBundle);
        break;
      case R.id.btn_parent_register:
        startActivity(new Intent(act, ParentRegisterActivity.class));
        break;
      case R.id.text_login_way:
        // From API 23 on, a missing permission triggers a request and returns without switching
        // mode, so the user must tap the toggle again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (!PermissionUtils.hasPermission(perms, this)) {
            PermissionUtils.requestRxPermissions(perms, this);
            return;
          }
        }
        // Mode 0 switches to SMS mode: it shows the phone and code rows, hides the account fields,
        // and relabels the toggle. The else branch reverses every step.
        if (mLoginType == 0) {//验证码登录
          linear_phone.setVisibility(View.VISIBLE);
          relative_num.setVisibility(View.VISIBLE);
          editUsername.setVisibility(View.GONE);
          editPassword.setVisibility(View.GONE);
          mLoginType = 1;
          text_login_way.setText(getString(R.string.way_username));
        } else {
          editUsername.setVisibility(View.VISIBLE);
          editPassword.setVisibility(View.VISIBLE);
          linear_phone.setVisibility(View.GONE);
          relative_num.setVisibility(View.GONE);
          mLoginType = 0;
          text_login_way.setText(getString(R.string.way_short_msg));
        }
        break;
      case R.id.btn_msg:
        // Rejects a phone that is blank once spaces are removed. For area code "0086" the raw
        // field text must be exactly 11 characters, spaces included. Only then does the countdown
        // start, disabling the button, and the code request go out.
        if (TextUtils.isEmpty(edit_userphone.getText().toString().replace(" ", "").trim())) {
          ToastUtils.showToast(act, R.string.hint_input_phone, false,
              getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
        } else if ("0086".equals(defaultCode) && (edit_userphone.getText().toString().length() > 11
            || edit_userphone.getText().toString().length() < 11)) {
          ToastUtils.showToast(act, R.string.input_right_telphone, false,
              getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
        } else {
          startTime();
          getMsgCode();
        }
        break;
      case R.id.text_login://登录
        // Both fields are read in either mode, but only password mode requires them to be
        // non-empty. A missing network ends the click before any request.
        username = editUsername.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        if (mLoginType == 0 && (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {

          PromptManager.showToast(R.string.none_username_or_password);
          return;
        }
        if (!CommonUtils.isNetworkConnected()) {
          PromptManager.showToast(R.string.open_network);
          return;
        }
        // The chosen login type is saved under "loginType" as soon as the request is issued,
        // before its result is known.
        if (mLoginType == 1) {
          getTokenByMsg();
          SharePrefUtils.saveInt("loginType", 1);
        } else {
          getShiwaiToken();
          SharePrefUtils.saveInt("loginType", 0);
        }
        break;

      case R.id.tv_code:
        // Rebuilt on every tap, using the labels available at that moment.
        initOptionPicker();
        break;
    }
  }

  /**
   * Password login with login_type 2. An HTTP 400 is reported as a wrong username or password and
   * any other failure as a generic one. onCompleted also shows the generic message whenever the
   * success flag is false, which includes onSuccess clearing it after a null parse.
   */
  private void getShiwaiToken() {
    JsonObject params = new JsonObject();
    params.addProperty("username", username);
    params.addProperty("password", password);
    params.addProperty("login_type", 2);

    HttpManager.postNoToken("/jwt-token-shiwai/", null, params, this,
        new HttpManager.OnResponse<PostToGetTokenAndProfileRsp>() {
          @Override
          public void onStart() {
            showLoadDialog();
          }

          @Override
          public void onCompleted() {
            cancelLoadDialog();
            if (!isSuccess()) {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public void onFailed(int code, String errMsg, String errDetail) {
            if (code == 400) {
              showToast(R.string.username_password_error);
            } else {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public PostToGetTokenAndProfileRsp analyseResult(String result) {

            LogUtils.d("login response received");
            PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(result,
                PostToGetTokenAndProfileRsp.class);
            if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username)
                || TextUtils.isEmpty(rsp.token)) {
              return null;
            }
            token = rsp.token;
            SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
            GlobalParams.token = token;

            rsp.user.username = rsp.user.username.trim();
            try {
              dbManager.saveUserAndChildren(rsp);
            } catch (SQLException e) {
              e.printStackTrace();
              return null;
            }

            if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
              Child child = rsp.user.children[0];
              if (child.centers != null && child.centers.length > 0) {
                MiscConfig config = child.centers[0].miscConfig;
                if (config != null) {
                  GlobalParams.canDownload = config.canShare;
                  SharePrefUtils.saveBoolean("canEditInfo", config.allow_parent_update_info);
                }
              }
            }

            return rsp;
          }

          @Override
          public void onSuccess(PostToGetTokenAndProfileRsp rsp) {
            if (rsp == null) {
              setSuccess(false);
              return;
            }
            getMenu(rsp, 0);
            getUploadType(rsp);
          }
        });
  }

  /**
   * Same flow as getShiwaiToken, but it posts the code taken from the portal redirect instead of
   * credentials. The menu step still uses type 0, so setUserAndChildren saves whatever username
   * and password the fields hold.
   */
  private void getShiwaiOauthToken(String code) {
    JsonObject params = new JsonObject();
    params.addProperty("code", code);
    params.addProperty("login_type", 2);

    HttpManager.postNoToken("/jwt-oauth-shiwai/", null, params, this,
        new HttpManager.OnResponse<PostToGetTokenAndProfileRsp>() {
          @Override
          public void onStart() {
            showLoadDialog();
          }

          @Override
          public void onCompleted() {
            cancelLoadDialog();
            if (!isSuccess()) {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public void onFailed(int code, String errMsg, String errDetail) {
            if (code == 400) {
              showToast(R.string.username_password_error);
            } else {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public PostToGetTokenAndProfileRsp analyseResult(String result) {

            LogUtils.d("login response received");
            PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(result,
                PostToGetTokenAndProfileRsp.class);
            if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username)
                || TextUtils.isEmpty(rsp.token)) {
              return null;
            }
            token = rsp.token;
            SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
            GlobalParams.token = token;

            rsp.user.username = rsp.user.username.trim();
            try {
              dbManager.saveUserAndChildren(rsp);
            } catch (SQLException e) {
              e.printStackTrace();
              return null;
            }

            if (rsp != null && rsp.user != null && rsp.user.children != null && rsp.user.children.length > 0) {
              Child child = rsp.user.children[0];
              if (child.centers != null && child.centers.length > 0) {
                MiscConfig config = child.centers[0].miscConfig;
                if (config != null) {
                  GlobalParams.canDownload = config.canShare;
                  SharePrefUtils.saveBoolean("canEditInfo", config.allow_parent_update_info);
                }
              }
            }

            return rsp;
          }

          @Override
          public void onSuccess(PostToGetTokenAndProfileRsp rsp) {
            if (rsp == null) {
              setSuccess(false);
              return;
            }
            getMenu(rsp, 0);
            getUploadType(rsp);
          }
        });
  }

  @OnLongClick(R.id.text_login)
  boolean longClick(View v) {
    return false;
  }

  /**
   * Creates the dialog on first use with a custom style and the width from dialogWidth. Its button
   * cancels it. Later calls only show it again if it is not already showing.
   */
  private void showUserHowToGetAccount() {
    if (howToGetAccountDialog == null) {
      howToGetAccountDialog = new Dialog(this, R.style.HowToGetAccountDialog);
      View view = LayoutInflater.from(this).inflate(R.layout.layout_how_to_get_account, null);
      howToGetAccountDialog.setContentView(view);
      WindowManager.LayoutParams lp = howToGetAccountDialog.getWindow().getAttributes();
      lp.width = dialogWidth;
      howToGetAccountDialog.getWindow().setAttributes(lp);

      Button btnHowToGetAccount = (Button) view.findViewById(R.id.btn_how_to_get_account);
      btnHowToGetAccount.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (howToGetAccountDialog != null) {
            howToGetAccountDialog.cancel();
          }
        }
      });
    }
    if (!howToGetAccountDialog.isShowing()) {
      howToGetAccountDialog.show();
    }
  }

  /**
   * Credential login against /jwt-token-auth/ with no login_type, logged first as a login event.
   * The parse step matches getShiwaiToken.
   */
  private void getTokenAndProfile() {
    MobclickAgentHelper.login();
    JsonObject params = new JsonObject();
    params.addProperty("username", username);
    params.addProperty("password", password);

    HttpManager.postNoToken("/jwt-token-auth/", null, params, this,
        new HttpManager.OnResponse<PostToGetTokenAndProfileRsp>() {
          @Override
          public void onStart() {
            showLoadDialog();
          }

          @Override
          public void onCompleted() {
            cancelLoadDialog();
            if (!isSuccess()) {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public void onFailed(int code, String errMsg, String errDetail) {
            if (code == 400) {
              showToast(R.string.username_password_error);
            } else {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public PostToGetTokenAndProfileRsp analyseResult(String result) {

            LogUtils.d("login response received");
            PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(result,
                PostToGetTokenAndProfileRsp.class);
            if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username)
                || TextUtils.isEmpty(rsp.token)) {
              return null;
            }
            token = rsp.token;
            SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
            GlobalParams.token = token;

            rsp.user.username = rsp.user.username.trim();
            try {
              dbManager.saveUserAndChildren(rsp);
            } catch (SQLException e) {
              e.printStackTrace();
              return null;
            }

            if (rsp != null && rsp.user != null && rsp.user.children != null
                && rsp.user.children.length > 0) {
              Child child = rsp.user.children[0];
              if (child.centers != null && child.centers.length > 0) {
                MiscConfig config = child.centers[0].miscConfig;
                if (config != null) {
                  GlobalParams.canDownload = config.canShare;
                  SharePrefUtils.saveBoolean("canEditInfo", config.allow_parent_update_info);
                }
              }
            }

            return rsp;
          }

          @Override
          public void onSuccess(PostToGetTokenAndProfileRsp rsp) {
            if (rsp == null) {
              setSuccess(false);
              return;
            }
            //没有孩子
            if (rsp != null && rsp.user != null && rsp.user.children != null
                && rsp.user.children.length == 0) {
              getBindingType();
              return;
            }

            // Shows the first child's first center logo, loaded with Glide, and its name on the UI
            // thread. These are the views that fade in after the menus load.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (rsp != null && rsp.user != null && rsp.user.children != null
                    && rsp.user.children.length > 0) {
                  Child firstChild = rsp.user.children[0];
                  if (firstChild != null && firstChild.centers != null
                      && firstChild.centers.length > 0) {
                    //显示园所logo和名称
                    Glide.with(act).load(firstChild.centers[0].logo)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.img_place_holder))
                        .into(newLogo);
                    gardenName.setText(firstChild.centers[0].name);
                  }
                }
              }
            });

            getMenu(rsp, 0);
            getUploadType(rsp);
          }
        });
  }

  /**
   * Accepts only a reply with status 1. Binding type 1 opens ChildActivity. Type 0 opens
   * ParentInfoActivity when the account is filled and ParentActivity otherwise, both with the
   * relationship flag and student name. Type 3 opens CommittedActivity with the child name and
   * relation. Types 4 and 5 open RegisterSuccessActivity with ishide false. Any other type opens
   * nothing, but the credentials are still saved whenever data is present.
   */
  public void getBindingType() {
    HttpManager.get("/api/guardians/binding-type/", null, null, this,
        new HttpManager.OnResponse<BindingTypeBean>() {

          @Override
          public BindingTypeBean analyseResult(String result) {
            JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
            if (obj.has("status") && obj.get("status").getAsInt() == 1) {
              return JsonUtils.fromJson(obj, BindingTypeBean.class);
            }
            return null;
          }

          @Override
          public void onSuccess(BindingTypeBean rsp) {
            if (rsp != null && rsp.getData() != null) {
              if (rsp.getData().getBinding_type() == 1) {
                Intent intent = new Intent(act, ChildActivity.class);
                intent.putExtra("account_filled", rsp.getData().isAccount_filled());
                startActivity(intent);
              } else if (rsp.getData().getBinding_type() == 0) {
                if (rsp.getData().isAccount_filled()) {
                  Intent intent = new Intent(act, ParentInfoActivity.class);
                  intent.putExtra("is_relationship", true);
                  intent.putExtra("name", rsp.getData().getStudent_name());
                  startActivity(intent);
                } else {
                  Intent intent = new Intent(act, ParentActivity.class);
                  intent.putExtra("is_relationship", true);
                  intent.putExtra("name", rsp.getData().getStudent_name());
                  startActivity(intent);
                }
              } else if (rsp.getData().getBinding_type() == 3) {
                Intent intent = new Intent(act, CommittedActivity.class);
                intent.putExtra("childName", rsp.getData().getStudent_name());
                intent.putExtra("relation", rsp.getData().getRelation());
                startActivity(intent);
              } else if (rsp.getData().getBinding_type() == 4) {
                Intent intent = new Intent(act, RegisterSuccessActivity.class);
                intent.putExtra("account_filled", rsp.getData().isAccount_filled());
                intent.putExtra("ishide", false);
                startActivity(intent);
              } else if (rsp.getData().getBinding_type() == 5) {
                Intent intent = new Intent(act, RegisterSuccessActivity.class);
                intent.putExtra("account_filled", rsp.getData().isAccount_filled());
                intent.putExtra("ishide", false);
                startActivity(intent);
              }
              SharePrefUtils.saveString(PROPERTIES_USERNAME, username);
              SharePrefUtils.saveString(PROPERTIES_PASSWORD, password);
            }
          }
        });
  }


  /**
   * 获取所有menus
   * type=0     账号密码登录
   * type=1     验证码登录
   */
  private void getMenu(final PostToGetTokenAndProfileRsp rsp, final int type) {
    // Example: ids "3,5,7" produce "/api/menu/3,5,7/". The JWT header is built from rsp.token
    // because this request goes out through getNoToken. An account with no centers stops here with
    // a failure toast.
    final String centerIds = getCenterIds(rsp);
    SharePrefUtils.saveString(CENTER_ID, centerIds);
    if (TextUtils.isEmpty(centerIds)) {
      showToast(R.string.failed_to_login);
      return;
    }
    String getMenuUrl = String.format("/api/menu/%1$s/", centerIds);
    ArrayMap<String, String> header = new ArrayMap<>();
    header.put("Authorization", "JWT " + rsp.token);
    HttpManager.getNoToken(getMenuUrl, header, null, this,
        new HttpManager.OnResponse<GetMenuRsp>() {

          @Override
          public void onStart() {
            showLoadDialog();
          }

          @Override
          public void onCompleted() {
            cancelLoadDialog();
            // On success, the form fades out over 1500 ms. When the fade ends, the form is made
            // invisible, the background turns white and the loading text appears. The listener is
            // attached right after startAnimation, which still catches the end because the
            // animation finishes later.
            if (isSuccess()) {
              rlHide.startAnimation(alphaAniHide);
              alphaAniHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                  rlHide.setVisibility(View.INVISIBLE);
                  rlBg.setBackgroundResource(com.luck.picture.lib.R.color.white);
                  infoLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
              });
              // After 1500 ms the logo and center name fade in. The end of that fade opens
              // NewHomeActivity and finishes this screen. Either bind_status value leads there.
              postDelayed(new Runnable() {

                @Override
                public void run() {
                  newLogo.startAnimation(alphaAniShow);
                  gardenName.startAnimation(alphaAniShow);
                }
              }, 1500);
              if (SharePrefUtils.getInt("bind_status")
                  == 1) {  // 0  没有绑定 ， 1 绑定了
                alphaAniShow.setAnimationListener(new Animation.AnimationListener() {
                  @Override
                  public void onAnimationStart(Animation animation) {

                  }

                  @Override
                  public void onAnimationEnd(Animation animation) {
                    newLogo.setVisibility(View.VISIBLE);
                    gardenName.setVisibility(View.VISIBLE);
                    startActivity(new Intent(act, NewHomeActivity.class));
                    LogUtils.d("trace jump NewHomeActivity");
                    finish();
                  }

                  @Override
                  public void onAnimationRepeat(Animation animation) {

                  }
                });
              } else {

                LogUtils.d("trace jump checkBindStatus");
                alphaAniShow.setAnimationListener(new Animation.AnimationListener() {
                  @Override
                  public void onAnimationStart(Animation animation) {

                  }

                  @Override
                  public void onAnimationEnd(Animation animation) {
                    newLogo.setVisibility(View.VISIBLE);
                    gardenName.setVisibility(View.VISIBLE);
                    startActivity(new Intent(act, NewHomeActivity.class));
                    LogUtils.d("trace jump NewHomeActivity");
                    finish();
                  }

                  @Override
                  public void onAnimationRepeat(Animation animation) {

                  }
                });
              }
            }
          }

          @Override
          public GetMenuRsp analyseResult(String result) {
            // The menus are saved to the database inside the parse step, before onSuccess sees
            // them. A null parse result makes onSuccess clear the success flag.
            LogUtils.d(result);
            GetMenuRsp menusRsp = JsonUtils.fromJson(result, GetMenuRsp.class);
            dbManager.saveMenus(menusRsp);
            return menusRsp;
          }

          @Override
          public void onSuccess(GetMenuRsp menuRsp) {
            if (menuRsp == null) {
              setSuccess(false);
              return;
            }

            // Type 0 must find the saved user and a first child, or the success flag is cleared
            // and onCompleted skips the navigation. Type 1 ignores the result. The username from
            // the reply is saved last, replacing the typed name that the helper just stored.
            if (type == 0) {
              if (!setUserAndChildren(rsp.user.username.trim(), password, token, username)) {
                setSuccess(false);
              }
            } else {
              setUserAndChildrenByMsgLogin(rsp.user.username, token, username);
            }
            SharePrefUtils.saveString(PROPERTIES_USERNAME, rsp.user.username);

          }
        });
  }

  /**
   * Looks up the user saved by analyseResult, treating a SQLException as not found. It then stores
   * the token, username and auto-login flag, with no password, and sets the globals. The globals
   * are set before the children check, so they stay set even when it returns false.
   */
  boolean setUserAndChildrenByMsgLogin(String nameOrEmail, String token, String username) {

    UserBean user = null;
    try {
      user = dbManager.queryUserByNameOrEmail(nameOrEmail);
    } catch (SQLException e) {
    }
    if (user == null) {
      return false;
    }
    SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
    SharePrefUtils.saveString(PROPERTIES_USERNAME, username);
    SharePrefUtils.saveBoolean(AUTO_LOGIN, true);
    GlobalParams.token = token;
    GlobalParams.currentUser = user;
    GlobalParams.username = username;

    ForeignCollection<ChildBean> children = user.getChildren();
    if (children == null || children.size() <= 0) {
      return false;
    }
    // Takes the first child through ORMLite's closeable iterator. The finally block closes it on
    // every path. It returns true even if that first child is null.
    CloseableIterator<ChildBean> iterator = children.closeableIterator();
    try {
      ChildBean child = iterator.first();
      if (child != null) {
        GlobalParams.currentChild = child;
      }
      return true;
    } catch (SQLException e) {
    } finally {
      try {
        iterator.close();
      } catch (IOException e) {
      }
    }

    return false;
  }

  /**
   * Same steps as setUserAndChildrenByMsgLogin, but it also saves the password to preferences and
   * to GlobalParams.
   */
  private boolean setUserAndChildren(String nameOrEmail, String password, String token,
      String username) {
    UserBean user = null;
    try {
      user = dbManager.queryUserByNameOrEmail(nameOrEmail);
    } catch (SQLException e) {
    }
    if (user == null) {
      return false;
    }

    SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
    SharePrefUtils.saveString(PROPERTIES_USERNAME, username);
    SharePrefUtils.saveBoolean(AUTO_LOGIN, true);
    SharePrefUtils.saveString(PROPERTIES_PASSWORD, password);
    GlobalParams.token = token;
    GlobalParams.currentUser = user;
    GlobalParams.username = username;
    GlobalParams.password = password;

    ForeignCollection<ChildBean> children = user.getChildren();
    if (children == null || children.size() <= 0) {
      return false;
    }
    CloseableIterator<ChildBean> iterator = children.closeableIterator();
    try {
      ChildBean child = iterator.first();
      if (child != null) {
        GlobalParams.currentChild = child;
      }
      return true;
    } catch (SQLException e) {
    } finally {
      try {
        iterator.close();
      } catch (IOException e) {
      }
    }

    return false;
  }

  /**
   * Joins every center id of every child with commas and cuts the final comma. Children with
   * centers [3] and [5,7] give "3,5,7," and then "3,5,7". Duplicate ids are kept. No centers gives
   * "".
   */
  private String getCenterIds(PostToGetTokenAndProfileRsp rsp) {
    StringBuilder builder = new StringBuilder();

    if (rsp != null && rsp.user != null && rsp.user.children != null) {
      for (Child c : rsp.user.children) {
        if (c.centers != null) {
          for (School s : c.centers) {
            builder.append(s.id).append(',');
          }
        }
      }
    }
    if (builder.length() != 0) {
      return builder.substring(0, builder.length() - 1);
    }

    return builder.toString();
  }

  /**
   * Times of the last two back presses, with the newest in the last slot.
   */
  private final long[] exitTime = new long[2];

  @Override
  public void onBackPressed() {
    if (howToGetAccountDialog != null && howToGetAccountDialog.isShowing()) {
      howToGetAccountDialog.cancel();
      return;
    }
    // Shifts the older time left, then records the current time. Presses at 10000 and 11000 ms
    // differ by 1000, which is within the 2500 ms window, so the app exits. The first press is
    // compared against 0 and therefore only shows the hint.
    System.arraycopy(exitTime, 1, exitTime, 0, exitTime.length - 1);
    exitTime[exitTime.length - 1] = System.currentTimeMillis(); // 数组长度，最后一位 表示当前的时间
    if (exitTime[exitTime.length - 1] - exitTime[0] > 2500) {
      // 两次按返回键间隔超过2500ms，提示再按一次退出
      showToast(R.string.click_twice_exit);
    } else {
      super.onBackPressed();
      // Calls ActivityManager's exit after the default back handling.
      ActivityManager.getManager().exit();
    }
  }

  /**
   * Stores medication_type as a side effect when the reply has it. It returns the type value or
   * -1, and either value is saved under "uploadType".
   */
  private void getUploadType(PostToGetTokenAndProfileRsp rsp) {
    ArrayMap<String, String> header = new ArrayMap<>();
    header.put("Authorization", "JWT " + rsp.token);
    HttpManager.getNoToken("/api/photo/get_upload_version/", header, null, this,
        new HttpManager.OnResponse<Integer>() {

          @Override
          public Integer analyseResult(String result) {
            JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
            if (obj.has("medication_type")) {
              SharePrefUtils.saveInt("medication_type", obj.get("medication_type").getAsInt());
            }
            if (obj.has("type")) {
              return obj.get("type").getAsInt();
            }
            return -1;
          }

          @Override
          public void onSuccess(Integer uploadType) {
            SharePrefUtils.saveInt("uploadType", uploadType);
          }
        });
  }

  /**
   * 国家码的选择器
   */
  private void initOptionPicker() {//条件选择器初始化
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
        new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // options1 indexes GlobalParams.areaCodeList, while the labels came from
            // options1Items, so both must keep the same order. The view shows "+" and the code
            // without its first two characters, and defaultCode keeps the full code.
            tv_code.setText("+" + GlobalParams.areaCodeList.get(options1).getArea_code().substring(2));
            defaultCode = GlobalParams.areaCodeList.get(options1).getArea_code();

          }
        })

        .setContentTextSize(20)
        .setSelectOptions(0)
        .setTitleBgColor(Color.WHITE)
        .setCancelColor(Color.BLACK)
        .setSubmitColor(getResources().getColor(R.color.main_green_color))
        .setTextColorCenter(Color.BLACK)
        .isCenterLabel(false)
        .build();

    pvOptions.setPicker(options1Items);//一级选择器
    pvOptions.show();
  }

  /**
   * 获取国家码
   */
  public void getAreaCode() {
    // Accepts only status 1 and reads the areacode_list array.
    HttpManager.getNoToken("/api/shortmessage/area_code/", null, null, this,
        new HttpManager.OnResponse<List<ShortMsgRsp.AreacodeListBean>>() {
          @Override
          public List<ShortMsgRsp.AreacodeListBean> analyseResult(String result) {
            JsonObject json = new JsonParser().parse(result).getAsJsonObject();
            if (json.has("status") && json.get("status").getAsInt() == 1) {
              List<ShortMsgRsp.AreacodeListBean> areacodeListBeans = Arrays.asList(
                  JsonUtils.fromJson(json.get("areacode_list").getAsJsonArray(),
                      ShortMsgRsp.AreacodeListBean[].class));
              return areacodeListBeans;
            }
            return null;
          }

          @Override
          public void onSuccess(List<ShortMsgRsp.AreacodeListBean> rsp) {
            // An empty or rejected reply leaves every list untouched.
            if (rsp == null || rsp.size() <= 0) {
              return;
            }
            if (mAreaCodeList.size() > 0) {
              mAreaCodeList.clear();
            }
            mAreaCodeList.addAll(rsp);
            //生成全局变量，成为内存级别
            GlobalParams.areaCodeList.addAll(rsp);
            StringBuffer sb = new StringBuffer();
            for (AreacodeListBean areacodeListBean : mAreaCodeList) {
              sb.append(areacodeListBean.getCountry_cn());
              sb.append(" " + "+");
              sb.append(areacodeListBean.getArea_code().substring(2));
              options1Items.add(sb.toString());
              sb.delete(0, sb.length());
            }
          }
        });
  }



  /**
   * 查询账号绑定状态
   */
  private void checkBindStatus(PostToGetTokenAndProfileRsp rsp) {
    ArrayMap<String, String> params = new ArrayMap<>();
    params.put("Authorization", "JWT " + rsp.token);
    HttpManager.getNoToken("/api/shortmessage/get_binding_status/", params, null, this,
        new HttpManager.OnResponse<Integer>() {
          @Override
          public Integer analyseResult(String result) {
            JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
            return obj.get("status_code").getAsInt();
          }

          @Override
          public void onSuccess(Integer statusCode) {
            if (statusCode == 0) {
              SharePrefUtils.saveInt("bind_status", 1);// 0  没有绑定 ， 1 绑定了
              openActivity(AccountSecurityActivity.class);
              finish();
            } else {
              SharePrefUtils.saveInt("bind_status", 1);// 0  没有绑定 ， 1 绑定了
              LogUtils.d("trace jump getMenu");
              getMenu(rsp, 1);
            }
          }
        });
  }

  /**
   * Counts down 60 s and ticks every 100 ms. Each tick disables the button and formats the whole
   * seconds left with integer division, so 59,950 ms shows 59. onFinish restores the button text
   * and enables it.
   */
  private void startTime() {
    countDownTimer = new CountDownTimer(60000, 100) {
      @Override
      public void onTick(long millisUntilFinished) {
        btn_msg.setEnabled(false);
        btn_msg.setText(String.format(getResources().getString(R.string.send),
            millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        btn_msg.setEnabled(true);
        btn_msg.setText(getResources().getString(R.string.get_msg_code));
      }
    }.start();
  }

  /**
   * 获取验证码
   */
  private void getMsgCode() {
    // Repeats the blank-phone check, so the method is safe to call on its own.
    if (TextUtils.isEmpty(edit_userphone.getText().toString().replace(" ", "").trim())) {
      ToastUtils.showToast(act, R.string.hint_input_phone, false,
          getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));

      return;
    }
    String mobilePhone = edit_userphone.getText().toString().replace(" ", "").trim();
    JsonObject body = new JsonObject();
    // The request sends sms_type 3, the full area code, the phone without spaces and the username
    // from GlobalParams. The "sent" toast appears before the reply arrives.
    body.addProperty("sms_type", 3);
    body.addProperty("area_code", defaultCode);
    body.addProperty("phone_number", mobilePhone);
    body.addProperty("username", GlobalParams.username);
    LogUtils.d("trace params:" + body.toString());
    ToastUtils.showToast(act, R.string.text_has_send, false,
        getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
    HttpManager.postNoToken("/api/shortmessage/send_short_message/", null, body, this,
        new HttpManager.OnResponse<Integer>() {
          @Override
          public Integer analyseResult(String result) {
            JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
            // The reply's message_cn is used by default, and its message replaces it when the
            // current language is "en".
            if (obj.has("message_cn")) {
              errorMessage = obj.get("message_cn").getAsString();
            }
            if (Utils.getCurrentLanguage().equals("en")) {
              if (obj.has("message")) {
                errorMessage = obj.get("message").getAsString();
              }
            }

            return obj.get("status_code").getAsInt();
          }

          @Override
          public void onSuccess(Integer statusCode) {
            // status_code 0 means the send failed, and the toast shows the server message or a
            // generic failure. Any other value repeats the "sent" toast.
            if (statusCode == 0) {
              if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showToast(act, errorMessage, false,
                    getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
              } else {
                ToastUtils.showToast(act, R.string.get_msg_code_failed, false,
                    getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
              }
            } else {
              ToastUtils.showToast(act, R.string.text_has_send, false,
                  getColor(com.luck.picture.lib.R.color.white), getColor(R.color.toast_bg));
            }

          }
        });
  }

  /**
   * 验证码登录
   */
  private void getTokenByMsg() {
    // Requires both a code and a phone number. The code is sent as a JSON number through
    // Integer.parseInt, along with sms_type 3, the full area code and the phone without spaces.
    if (TextUtils.isEmpty(edit_num.getText().toString().replace(" ", "").trim())) {
      ToastUtils.showToast(act, R.string.toast_please_type_verification_code, false,
          getColor(com.luck.picture.lib.R.color.white), getColor(R.color.yellow));
      return;
    }
    int verification = Integer.parseInt(edit_num.getText().toString().replace(" ", "").trim());
    if (TextUtils.isEmpty(edit_userphone.getText().toString().replace(" ", "").trim())) {
      ToastUtils.showToast(act, R.string.hint_input_phone, false,
          getColor(com.luck.picture.lib.R.color.white), getColor(R.color.yellow));
      return;
    }
    String mobilePhone = edit_userphone.getText().toString().replace(" ", "").trim();
    JsonObject body = new JsonObject();
    body.addProperty("sms_type", 3);
    body.addProperty("verification", verification);
    body.addProperty("area_code", defaultCode);
    body.addProperty("phone_number", mobilePhone);
    LogUtils.d("trace params :" + body.toString());
    HttpManager.postNoToken("/api/shortmessage/sms_login/", null, body, this,
        new HttpManager.OnResponse<PostToGetTokenAndProfileRsp>() {

          @Override
          public void onStart() {
            showLoadDialog();
          }

          @Override
          public void onCompleted() {
            cancelLoadDialog();
            if (!isSuccess()) {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public void onFailed(int code, String errMsg, String errDetail) {
            if (code == 400) {
              showToast(R.string.username_password_error);
            } else {
              showToast(R.string.failed_to_login);
            }
          }

          @Override
          public PostToGetTokenAndProfileRsp analyseResult(String result) {

            LogUtils.d("login response received");

            // This endpoint wraps the login data in response_data. Replies without it count as a
            // failure. The token is also stored under "login_token".
            com.google.gson.JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
            if (!obj.has("response_data")) {
              return null;
            }
            PostToGetTokenAndProfileRsp rsp = JsonUtils.fromJson(
                obj.get("response_data").getAsJsonObject().toString(),
                PostToGetTokenAndProfileRsp.class);
            if (rsp == null || rsp.user == null || TextUtils.isEmpty(rsp.user.username)
                || TextUtils.isEmpty(rsp.token)) {
              return null;
            }
            token = rsp.token;
            SharePrefUtils.saveString(PROPERTIES_TOKEN, token);
            SharePrefUtils.saveString("login_token", rsp.token);
            GlobalParams.token = token;

            rsp.user.username = rsp.user.username.trim();
            try {
              dbManager.saveUserAndChildren(rsp);
            } catch (SQLException e) {
              e.printStackTrace();
              return null;
            }

            if (rsp != null && rsp.user != null && rsp.user.children != null
                && rsp.user.children.length > 0) {
              Child child = rsp.user.children[0];
              if (child.centers != null && child.centers.length > 0) {
                MiscConfig config = child.centers[0].miscConfig;
                if (config != null) {
                  GlobalParams.canDownload = config.canShare;
                  SharePrefUtils.saveBoolean("canEditInfo", config.allow_parent_update_info);
                }
              }
            }

            return rsp;
          }

          @Override
          public void onSuccess(PostToGetTokenAndProfileRsp rsp) {
            if (rsp == null) {
              setSuccess(false);
              return;
            }
            //没有孩子
            if (rsp != null && rsp.user != null && rsp.user.children != null
                && rsp.user.children.length == 0) {
              getBindingType();
              return;
            }

            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (rsp != null && rsp.user != null && rsp.user.children != null
                    && rsp.user.children.length > 0) {
                  Child firstChild = rsp.user.children[0];
                  if (firstChild != null && firstChild.centers != null
                      && firstChild.centers.length > 0) {
                    //显示园所logo和名称
                    Glide.with(act).load(firstChild.centers[0].logo)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.img_place_holder))
                        .into(newLogo);
                    gardenName.setText(firstChild.centers[0].name);
                  }
                }
              }
            });
            SharePrefUtils.saveString("login_token", rsp.token);
            getMenu(rsp, 1);
            getUploadType(rsp);
          }
        });
  }

  @Override
  public void onReceived(String message) {
    edit_num.setText(message);
  }
}
