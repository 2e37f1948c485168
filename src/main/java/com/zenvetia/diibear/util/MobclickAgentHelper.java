/*
 * Sends fixed analytics event ids through MobclickAgent. Each wrapper sends one id with the
 * Application context, so callers need no context of their own. The ids must match those set up on
 * the analytics side, and renaming a string starts a new event.
 */
package com.zenvetia.diibear.util;

import com.umeng.analytics.MobclickAgent;
import com.zenvetia.diibear.module.base.App;

/**
 * Sends the app's analytics events (page views and actions) to Umeng under fixed event ids.
 */
public class MobclickAgentHelper {

    private static void event(String id) {
        // App.getInstance must already be set, as it is for any call made after the Application
        // starts.
        MobclickAgent.onEvent(App.getInstance(), id);
    }

    /**
     * Page views and actions go through the same onEvent call and differ only by their id.
     */
    public static void pageLogin() { event("page_login"); }
    public static void login() { event("login"); }
    public static void pageHome() { event("page_home"); }
    public static void refreshHome() { event("refresh_home"); }
    public static void loadMoreHome() { event("load_more_home"); }
    public static void chooseStudent() { event("choose_student"); }
    public static void pageAbout() { event("page_about"); }
    public static void pageFinanceInfo() { event("page_finance_info"); }
    public static void pageHappenings() { event("page_happenings"); }
    public static void pageHappeningsInfo() { event("page_happenings_info"); }
    public static void pageMoments() { event("page_moments"); }
    public static void pagePortfolioInfo() { event("page_portfolio_info"); }
    public static void pageProfile() { event("page_profile"); }
    public static void pageWeeklyUpdate() { event("page_weekly_update"); }
    public static void pageWeeklyUpdateInfo() { event("page_weekly_update_info"); }
    public static void postLikeMoments() { event("post_like_moments"); }
    public static void savePhoto() { event("save_photo"); }
    public static void sharePhoto() { event("share_photo"); }
    public static void turnOffNotification() { event("turn_off_notification"); }
}
