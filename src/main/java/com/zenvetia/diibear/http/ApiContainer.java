/*
 * Holds the server base address and the request paths for the app's HTTP API as static string
 * constants. API_HOST is settled once, during class initialization, from a stored preference or
 * the built-in release host; every other public field is a compile-time constant. Most fields are
 * relative paths that start with a slash. Some end in an open query key whose value is appended
 * afterward, and many are java.util.Formatter templates with positional placeholders such as %1$d
 * that String.format must fill first. IMAGE_CDN and UPLOAD_URL are full URLs rather than paths,
 * and several names map to identical path text.
 */
package com.zenvetia.diibear.http;

import com.zenvetia.diibear.util.SharePrefUtils;

/**
 * 接口地址管理类
 */
public final class ApiContainer {

    /**
     * Fallback host, picked only when the stored debug value is empty. It carries a scheme and no
     * trailing slash, so appending a path that starts with a slash gives exactly one separator
     * between host and path.
     */
    private static final String releaseHost ="https://kindergarten.example";


    /**
     * Assigned exactly once, in the static block below, so it stays fixed once the class is
     * initialized. Its value comes from a method call rather than a literal, so it is not a
     * compile-time constant: other classes read the field at run time instead of having its text
     * copied into them. That is what lets the stored preference take effect without recompiling.
     */
    public static final String API_HOST;

    static {
        // 读取调试地址设置：非空时替换正式地址
        // This runs during class initialization, so the preference must be set before any code
        // touches this class; a non-empty "debugUrlKey" (as DebugUrlModifyActivity writes it)
        // replaces the release host.
        String debugUrl = SharePrefUtils.getString("debugUrlKey", "");
        // isEmpty tests length only, so the default empty string selects releaseHost. Any other
        // stored text, including a run of spaces, becomes the host verbatim. For example, a stored
        // value equal to releaseHost gives the same result as storing nothing.
        API_HOST = debugUrl.isEmpty() ? releaseHost : debugUrl;
    }

    /**
     * Unlike API_HOST, every path field from here down is initialized from a literal or another
     * constant. The compiler therefore copies its text into each class that reads it, so editing a
     * path takes effect only in classes that are recompiled.
     */
    public static final String CAN_INVITE = "/api/guardians/can_invite_relative/";
    /**
     * Plain paths such as this one contain no % sign, so they can be used directly. Passing them
     * through String.format with no arguments would also return them unchanged.
     */
    public static final String REGISTER_INFO = "/api/healthupdate/app/register_info/";
    public static final String SHOW_INFO = "/api/healthupdate/app/show_info/";
    public static final String SOURCE_INFO = "/api/healthupdate/app/source_info/";
    public static final String EDIT_INFO = "/api/healthupdate/app/edit_info/";
    public static final String MEMBER_DELETE = "/api/healthupdate/app/delete_member/";

    public static final String IS_FIRST_REGISTER = "/api/healthupdate/app/is_first_register/";

    //今日体温提交
    public static final String TEMPERATURE_SUBMIT = "/api/healthupdate/app/submit_temperature/";
    //获取今日体温相关信息
    public static final String TEMPERATURE_INFO = "/api/healthupdate/app/temperature_info/";

    //获取视频直播地址
    public static final String GET_TOKEN = "/api/yingshi/get_token/";

    //获取孩子信息
    public static final String GET_STUDENT_INFO = "/api/infanttracking/child/retrieve/?studentid=";

    //获取所有产品和分类
    public static final String GET_ALL_PRODUCT_LIST = "/api/estore/product/";
    //获取所有课程
    public static final String GET_ALL_MODULE = "/api/courseact/app/coursemodule/";
    //    /api/courseact/app/course_comment/
//    获取课程评论
    public static final String COURSE_COMMENT = "/api/courseact/app/course_comment/";
    //    /api/courseact/app/submit_comment/
//    提交一条新的评论
    public static final String COURSE_COMMENT_SUBMIT = "/api/courseact/app/submit_comment/";
    //    获取所有产品详情
    public static final String GET_ALL_PRODUCT_DETAIL = "/api/estore/product/%1$d/";
    //    获取产品课程
    public static final String GET_COURSE_LIST = "/api/student/%1$d/all_klassschedules/?page=%2$d&number=%3$d";
    //    获取学生剩余课时
    public static final String GET_LEFT_LESSONS = "/api/student/%1$d/left_lessons/?page=%2$d&number=%3$d";
    //    获取签到的课程历史
    public static final String GET_SIGNED_COURSE_HISTORY = "/api/student/%1$d/attendance_record/?klassid=%2$d&status=%3$d&page=%4$d&number=%5$d";

    /**
     * Template with one positional integer slot: String.format(GET_HOME_SIGNED, 12) returns
     * "/api/student/12/enrichment_attendance_day/". A String argument for %1$d throws
     * IllegalFormatConversionException, and omitting the argument throws
     * MissingFormatArgumentException.
     */
    public static final String GET_HOME_SIGNED = "/api/student/%1$d/enrichment_attendance_day/";
    /**
     * Three integer slots in the order id, page, number: String.format(GET_HISTORY_SIGNED, 12, 1,
     * 20) gives "/api/student/12/attendance_history/?page=1&number=20". String.format ignores
     * arguments beyond the third, so an extra one passes silently.
     */
    public static final String GET_HISTORY_SIGNED = "/api/student/%1$d/attendance_history/?page=%2$d&number=%3$d";
    //获取课程详情
    public static final String GET_COURSE_DETAIL = "/api/student/%1$d/new_lesson_detail/";
    /**
     * Same three-slot shape as GET_HISTORY_SIGNED, but the paging keys are page and size rather
     * than page and number. The first argument fills a student query value instead of a path
     * segment.
     */
    public static final String GET_DEPOSIT_DATA = "/api/deposit/?student=%1$d&page=%2$d&size=%3$d";
    /**
     * Mirrors GET_DEPOSIT_DATA under a different prefix: String.format(GET_CREDIT_DATA, 5, 2, 10)
     * yields "/api/credit/?student=5&page=2&size=10".
     */
    public static final String GET_CREDIT_DATA = "/api/credit/?student=%1$d&page=%2$d&size=%3$d";
    /**
     * One slot placed mid-path, so the formatted result keeps its trailing slash: an argument of
     * 31 gives "/api/invoice/31/".
     */
    public static final String GET_INVOCE_DATA = "/api/invoice/%1$d/";
    public static final String GET_DEVICE_INFORMATION = "/api/device_information/";
    /**
     * Plain path with no slot; the two after it are likewise used as written.
     */
    public static final String GET_ENVIROMENT_DATA = "/api/environment/";
    public static final String GET_INSTRUCTION_DATA_LIST = "/api/instructionguide/activity/iga_home/";
    public static final String GET_INSTRUCTION_DATA_ACTIVITY_LIST = "/api/instructionguide/activity/iga_view/";
    /**
     * The slot sits between record and record_list, so the argument becomes the middle path
     * segment rather than a query value.
     */
    public static final String GET_CREDIT_HISTORY_LIST = "/api/record/%1$d/record_list/";
    public static final String GET_OBSERVE_EVALUATE = "/api/observe_evaluate/evaluate/list/";
    public static final String GET_MOUNT_PIC = "/api/infanttracking/photo/";
    /**
     * Mixes a path slot and a query slot: String.format(GET_RECORD_LIST_PDF, 8, 2) gives
     * "/api/record/8/pdf/?type=2". Both placeholders use d, so both arguments must be integral
     * values.
     */
    public static final String GET_RECORD_LIST_PDF = "/api/record/%1$d/pdf/?type=%2$d";
    //获取历史图片根据月份
    public static final String SVC_GET_MOMENTS_SORTED_BY_DATE = "/api/photo/";
    //获取新历史图片根据月份
    public static final String SVC_GET_MOMENTS_SORTED_BY_DATE_NEW = "/api/photo/%1$d/student_photos/";
    /**
     * From here to POINT_SETTING the paths share the /api/courseact/app/ prefix; only the two
     * course entries below take an argument.
     */
    public static final String GET_ALL_LEVEL_LIST = "/api/courseact/app/level_list/";
    public static final String GET_ALL_COURSE_LIST = "/api/courseact/app/module_courselist/";
    public static final String GET_MY_COURSE_LIST = "/api/courseact/app/purchased_courses/";
    public static final String GET_COLLECTION_COURSE_LIST = "/api/courseact/app/my_fav/";
    /**
     * The id slot is followed by a trailing slash. GET_COURSE_LESSON_CONTENT on the next line uses
     * the same prefix with content/ appended, so both format with the same single id.
     */
    public static final String GET_COURSE_LESSON_DETAIL = "/api/courseact/app/course/%1$d/";
    public static final String GET_COURSE_LESSON_CONTENT = "/api/courseact/app/course/%1$d/content/";
    /**
     * Holds exactly the same text as DELETE_COLLECTION_COURSE on the next line, so the two fields
     * resolve to one path. Anything that tells the two uses apart has to come from the request
     * itself, not from the path.
     */
    public static final String COLLECTION = "/api/courseact/app/add_fav/";
    public static final String DELETE_COLLECTION_COURSE = "/api/courseact/app/add_fav/";
    public static final String ACTIVITY_MESSAGE = "/api/courseact/app/activity_message/";
    public static final String COURSE_MESSAGE = "/api/courseact/app/course_message/";
    public static final String POINT_SETTING = "/api/courseact/app/show_pointlist/";
//获取我的积分奖励申请列表
    public static final String POINT_REWARD_APPLICATION_LIST = "/api/courseact/app/show_exchange_history/";
//获取可选择积分奖励列表
    public static final String POINT_REWARD_LIST = "/api/courseact/app/show_coursepoints/";
    //    /api/courseact/app/exchange/
////    POST提交一条积分换礼申请
    public static final String POINT_REWARD_APPLICATION = "/api/courseact/app/exchange/";
    public static final String MY_POINTS = "/api/courseact/app/show_point_history/";
////    POST新建一条荣誉信息
    public static final String MY_HONOR = "/api/courseact/app/create_my_honor/";
    // /api/courseact/app/show_question_detail/	GET
//显示一条帖子信息
    public static final String GET_COMMUNITY_QUESTION_DETAIL = "/api/courseact/app/show_question_detail/";
    //    /api/courseact/app/show_questions/
//    获取课程社区（帖子）列表
    public static final String GET_STUDY_COMMUNITY_LIST = "/api/courseact/app/show_questions/";
    //    /api/courseact/app/my_comment/
//获取我的评论列表
    public static final String COURSE_COMMENT_MY = "/api/courseact/app/my_comment/";
    //    /api/courseact/app/submit_answer/
//提交回复
    public static final String INPUT_ANSWER = "/api/courseact/app/submit_answer/";
    //    /api/courseact/app/show_newest_question/
//显示最新提问
    public static final String COURSE_COMMUNITY_NEW = "/api/courseact/app/show_newest_question/";
    //    /api/courseact/app/submit_question/
//提交一个新问题
    public static final String CREATE_COMMUNITY_QUESTION = "/api/courseact/app/submit_question/";
    //    /api/courseact/app/learning_record/	GET
//获取学习记录
    public static final String GET_STUDY_RECORD_LIST = "/api/courseact/app/learning_record/";
    //    /api/courseact/app/my_question/	GET
//    获取我的提问列表
    public static final String GET_MY_QUESTION_LIST = "/api/courseact/app/my_question/";
    //    /api/courseact/app/my_answer/
//    获取我的回复
    public static final String GET_MY_ANSWER_LIST = "/api/courseact/app/my_answer/";
    //    /api/courseact/app/my_answer_detail/
////    显示一个回复的详细信息
    public static final String GET_MY_ANSWER_DETAIL = "/api/courseact/app/my_answer_detail/";
    //    /api/courseact/app/show_homework/
    public static final String HOMEWORK_LESSON_DETAIL = "/api/courseact/app/show_homework/";
    //    /api/courseact/app/upload_homework/
////    上传一个课程作业
    public static final String HOMEWORK_LESSON_COMMIT = "/api/courseact/app/upload_homework/";
    //    /api/courseact/app/upload_homework_file/
////    上传一个课程作业
    public static final String HOMEWORK_LESSON_COMMIT_FILE = "/api/courseact/app/upload_homework_file/";
    //    /api/courseact/app/course/hot/
////    获取最为热门的课程
    public static final String PARENTCENTER_COURSE_HOT = "/api/courseact/app/course/hot/";
    //       /api/courseact/app/course/most_saw
////    获取观看最多的课程
    public static final String PARENTCENTER_MOST_SAW = "/api/courseact/app/course/most_saw/";
    //    /api/courseact/app/my_videos/	GET
//获取我的视频列表
    public static final String VIDEO_MY = "/api/courseact/app/my_videos/";
    //    /api/courseact/app/delete_video/	GET
    public static final String VIDEO_MY_DELETE = "/api/courseact/app/delete_video/";
//获取收藏的视频集合
    public static final String VIDEO_MY_COLLECTION = "/api/courseact/app/my_videocollection/";
    //    /api/courseact/app/my_browse_records/
    public static final String VIDEO_CURRENT_BROWSE = "/api/courseact/app/my_browse_records/";
    //    /api/courseact/browse_history/
    public static final String LESSON_BROWSE_HiSTORY = "/api/courseact/browse_history/";
    //    /api/courseact/app/search/
//搜索
    public static final String COURSE_SEARCH = "/api/courseact/app/search/";
    //    /api/courseact/app/tag_list/
//获得热点搜索关键字
    public static final String HOT_SEARCH = "/api/courseact/app/tag_list/";
    //    /api/courseact/app/search_history/
//保存搜索历史
    public static final String SEARCH_HISTORY = "/api/courseact/app/search_history/";
    //      /api/courseact/app/video_collection/
//GET收藏视频
//POST取消收藏
    public static final String VIDEO_MY_COLLECTION_OPERATE = "/api/courseact/app/video_collection/";
//返回用户最后记录时间
    public static final String SAVE_PROGRESS = "/api/courseact/app/content_progress/";
    /**
     * Plain path with no placeholder. The courseact entries from here on mix two sub-prefixes,
     * app/ and diibear_act/, so check the prefix when copying a neighbour.
     */
    public static final String MY_RANKING = "/api/courseact/app/points_ranking/";
    public static final String ACTIVITY_SIGN_UP = "/api/courseact/diibear_act/sign_up/";
    //        /api/courseact/diibear_act/committee_member_desc/
//社区成员信息
    public static final String ACTIVITY_INFO_PARENT = "/api/courseact/diibear_act/committee_member_desc/";
    public static final String ACTIVITY_INFO_PARENT_CHANGE = "/api/courseact/diibear_act/update_committee_member_info/";
    //        /api/courseact/activity/sign_in/
    public static final String QR_CODE = "/api/courseact/activity/sign_in/";
    public static final String MY_VOLUNTEER = "/api/courseact/app/my_volunteer/";
    public static final String PARENTCENTER_BANNER = "/api/courseact/app/banner_list/";
    public static final String PARENTCENTER_VIDEO = "/api/courseact/app/random_videos/";
    public static final String PARENTCENTER_CHANGE = "/api/courseact/app/change/";
    /**
     * Unlike its neighbours, this path uses hyphens rather than underscores between words. It must
     * match the server's spelling character for character.
     */
    public static final String CHART_LINE = "/api/courseact/app/recent-finished-course-num/";
    public static final String COURSE_SIGN_UP = "/api/courseact/app/sign_up/";
    //    /api/shortmessage/sms_login/
//短信登录
    public static final String MSG_LOGIN = "/api/shortmessage/sms_login/";
//使用Token登录
    public static final String LOGIN_BY_TOKEN = "/api/shortmessage/userinfomations/";
    //        /api/shortmessage/bind_phone/
//       GET-返回用户已经绑定的手机号码
//POST-用户绑定手机号码
    public static final String BIND_PHONE_NUM = "/api/shortmessage/bind_phone/";
    //    /api/shortmessage/send_short_message/
//GET-返回短信发送状态
    public static final String MSG_GET_PHONE_NSG = "/api/shortmessage/send_short_message/";

    //    /api/shortmessage/get_binding_status/
//是否已经绑定手机
    public static final String CHECK_BIND_PHONE_NUM = "/api/shortmessage/get_binding_status/";
    //    /api/shortmessage/check_code/
//确认短信验证码
    public static final String CHECK_MSG_CODE = "/api/shortmessage/check_code/";
    //    /api/shortmessage/rest_password/
//    重设密码
    public static final String RESET_BIND_PASSWORD = "/api/shortmessage/rest_password/";
    /**
     * %1$s accepts any argument and renders it as text, so either a String or a number works here,
     * and a null argument is written as the text null. The %1$d templates just below throw on
     * anything but an integral type.
     */
    public static final String SAVE_SURVEY = "/api/student/%1$s/save_survey/";
    public static final String GET_SURVEY_DETAIL = "/api/student/%1$s/view_survey/";
    public static final String GET_SURVEY_LIST = "/api/student/%1$s/surveys/";
    /**
     * Integral slot and no trailing slash: String.format(UPDATE_VALIDATE_BY_PARENT, 4) gives
     * "/api/student/4/update_validate_by_parents".
     */
    public static final String UPDATE_VALIDATE_BY_PARENT = "/api/student/%1$d/update_validate_by_parents";
    public static final String GET_VALIDATE_BY_PARENT = "/api/student/%1$d/validate_by_parents";
    public static final String RESOURCES = "/api/resources/app/resource/";
    /**
     * Slot in the middle of the path: String.format(ADD_SHOP_CART, 3) gives
     * "/api/estore/product/3/add-to-cart/". The product template GET_ALL_PRODUCT_DETAIL shares the
     * same prefix.
     */
    public static final String ADD_SHOP_CART = "/api/estore/product/%1$d/add-to-cart/";
    /**
     * CREATE_ORDER and ORDER_LIST hold identical text, as do COURSE_ORDER_LIST and
     * CREATE_COURSE_ORDER further down. All four resolve to the same path.
     */
    public static final String CREATE_ORDER = "/api/estore/purchase-order/";
    public static final String ORDER_LIST = "/api/estore/purchase-order/";
    public static final String ORDER_LIST_PORTFOLIO6 = "/api/portfoliov6/student_order/";
    /**
     * Same template as COURSE_ORDER_PAY further down, so either name formats to the same path for
     * a given integer.
     */
    public static final String GET_ODBC = "/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/";
    //    /api/resources/hqresource/hqresource_guardian/
//获取资源库
    public static final String GET_RESOURCE_HOME_DATA = "/api/resources/hqresource/hqresource_guardian/";
    //    /api/resources/hqresource/confirm_resource_read/
//确认HQ内容已读，用于自动更新阅读状态
    public static final String RESOURCE_HOME_DATA_READ = "/api/resources/hqresource/confirm_resource_read/";
    //    /api/invoice/homereminder/
//获取缴费提醒信息
    public static final String GET_PAYMENT_EVENT = "/api/invoice/homereminder/";
//获取发票详情
    public static final String GET_INVOICE_PAYMENT_HISTORY = "/api/invoice/%1$d/detail/";
    //    /api/calendarevent/event/?birth_month=
//获取日历事件列表
    public static final String GET_CALENDAR_EVENT = "/api/calendarevent/event/?birth_month=";
    //    /api/calendarevent/eventtype/
//获取日历时间类型整理表
    public static final String GET_CALENDAR_EVENT_TYPE = "/api/calendarevent/eventtype/";
    //    /api/calendarevent/centerlog/
//获取日历系统所记录的班级调课，停课操作
    public static final String GET_CALENDAR_CENTER_LOG = "/api/calendarevent/centerlog/";
    //    /api/portfoliov4/v1/update_student_portfolio_free_page/
//修改自由页面
    public static final String PORTFOLIO_V4_UPDATE_FREEPAGE = "/api/portfoliov4/v1/update_student_portfolio_free_page/";
    //    /api/portfoliov4/v1/update_student_portfolio_page/
//修改普通页面
    public static final String PORTFOLIO_V4_UPDATE_PAGE = "/api/portfoliov4/v1/update_student_portfolio_page/";
    //    /api/portfoliov4/v1/upload_image_to_qiniu/
//上传图片
    public static final String PORTFOLIO_V4_UPLOAD_TO_SERVER = "/api/portfoliov4/v1/upload_image_to_qiniu/";
    //    /api/portfoliov4/v1/get_center_tag/?klass_id=
//获取标签
    public static final String PORTFOLIO_V4_GET_TAGS = "/api/portfoliov4/v1/get_center_tag/?klass_id=";
    //    /api/portfoliov4/v1/create_student_portfolio_page/
//    添加普通页面
    public static final String PORTFOLIO_V4_ADD_STUDENT_MODEL_PAGE = "/api/portfoliov4/v1/create_student_portfolio_page/";
    //    /api/portfoliov4/v1/create_student_portfolio_free_page/
//添加自由页面
    public static final String PORTFOLIO_V4_ADD_STUDENT_PAGE = "/api/portfoliov4/v1/create_student_portfolio_free_page/";
    /**
     * Integral student slot; unlike the portfoliov4 paths around it, this one lives under
     * /api/student/.
     */
    public static final String PORTFOLIO_V4_SUBMIT = "/api/student/%1$d/submit_student_portfolio/";
    //    /api/portfoliov4/v1/free_page_backgrounds/
//    得到自由页面的背景添加页
    public static final String PORTFOLIO_V4_FREEPAGE = "/api/portfoliov4/v1/free_page_backgrounds/";
    //    /api/calendarevent/centerlog/
//历史事记
    public static final String GET_CALENDAR_LOG = "/api/calendarevent/centerlog/";
    //    /api/physicaltest/report/list/%1$d/
//最新体测信息
    public static final String GET_HEALTH_TEST_LIST = "/api/physicaltest/report/list/%1$d/";
    /**
     * ACTIVITY_LIST is the prefix of every entry down to ACTIVITY_SAVE. ACTIVITY_LIST_MY_DETAIL
     * and ACTIVITY_DETAIL hold the same text.
     */
    public static final String ACTIVITY_LIST = "/api/courseact/diibear_act/";
    public static final String ACTIVITY_LIST_MY = "/api/courseact/diibear_act/my_activity/";
    public static final String ACTIVITY_LIST_MY_DETAIL = "/api/courseact/diibear_act/activity/";
    public static final String ACTIVITY_DETAIL = "/api/courseact/diibear_act/activity/";
    public static final String ACTIVITY_CREATE = "/api/courseact/diibear_act/create_activity/";
    public static final String ACTIVITY_INTEREST_TAGS = "/api/courseact/diibear_act/tags/";
    public static final String ACTIVITY_INTEREST_CHANGE_TAGS = "/api/courseact/diibear_act/like_tags/";
    public static final String ACTIVITY_JUDGE_CREATE = "/api/courseact/diibear_act/is_committee_member/";
    public static final String ACTIVITY_SAVE_GET = "/api/courseact/diibear_act/get_act_staff/";
    public static final String ACTIVITY_SAVE = "/api/courseact/diibear_act/save_act_staff/";

    /**
     * Integral slot after medication_request/. GET_MEDICINE_RECORD_LIST and
     * GET_MEDICINE_RECORD_LIST_NEW share this prefix and differ only in the last segment.
     */
    public static final String POST_SEND_MEDICINE_REQUEST = "/api/medication/medication_request/%1$d/parent_add_requests/";
    /**
     * Sits among the medication entries but belongs to the courseact/app group; it is plain and
     * needs no formatting.
     */
    public static final String DELETE_HISTORY = "/api/courseact/app/del_history/";
    public static final String GET_MEDICINE_RECORD_LIST = "/api/medication/medication_request/%1$d/parent_show_requests/";
    public static final String GET_MEDICINE_RECORD_LIST_NEW = "/api/medication/medication_request/%1$d/parent_batch_show_requests/";
    //    getMedicineRecordListTime
    public static final String GET_MEDICINE_RECORD_LIST_TIME = "/api/medication/medication_request/show_timelist/";
    /**
     * The prefix here is medication_record, not medication_request as in the three list templates
     * above, though the single-slot layout is the same.
     */
    public static final String GET_MEDICINE_RECORD_DETAIL = "/api/medication/medication_record/%1$d/show_records/";
    public static final String GET_COLLECTION_DATA = "/api/student/%1$d/new_moments_video/ ";
    /**
     * One integral slot: String.format(GET_COLLECTION_NUM, 9) gives
     * "/api/student/9/not_validate_by_parents_amounts/".
     */
    public static final String GET_COLLECTION_NUM = "/api/student/%1$d/not_validate_by_parents_amounts/";
    public static final String GET_MEDICINE_NOTICE = "/api/medication/show_medication_notice/";
    /**
     * The three enrichment paths are plain; any ids they need are not part of the path text.
     */
    public static final String POST_APPLY_RESCHEDULE = "/api/enrichment/apply_reschedule/";
    public static final String POST_CANCEL_APPLY_RESCHEDULE = "/api/enrichment/cancel_apply_reschedule/";
    public static final String POST_CAN_APPLY_COURSE = "/api/enrichment/check_make_up_num/";
    public static final String GET_APPLY_COURSE_LIST = "/api/courseact/app/my_apply_list/";
    public static final String GET_APPLY_COURSE_DETAIL = "/api/courseact/app/my_apply_detail/";
    public static final String SUBMIT_COURSE_APPLY = "/api/courseact/app/submit_course_apply/";
    public static final String GET_ALL_ACTIVITY_LIST = "/api/infanttracking/activity/listactivity/";
    public static final String POST_UPDATE_ACTIVITY = "/api/infanttracking/activity/";
    public static final String START_LIVE_STUDY = "/api/courseact/app/study_livecourse/";
    public static final String START_LIVE_LIMIT = "/api/courseact/app/livecourse_buy_limit/";

    //POST	/api/group_messages/
//    Parent, Staff create group_info message
    public static final String GROUP_MESSAGE_SEND = "/api/group_messages/";
    //    Get	/api/group_messages/
//    GET and Update Staff Parent Message
    public static final String GROUP_MESSAGE = "/api/group_messages/?group_info_id=%1$d&version=2";
    /**
     * Two integral slots in the order group, chat: String.format(GROUP_MESSAGE_HISTORY, 39, 1000)
     * gives "/api/group_messages/?group_info_id=39&chat_id=1000&version=2". Swapping the arguments
     * swaps the query values without any error.
     */
    public static final String GROUP_MESSAGE_HISTORY = "/api/group_messages/?group_info_id=%1$d&chat_id=%2$d&version=2";

    /**
     * Same slots as GROUP_MESSAGE_HISTORY plus only_new=True. The capital T is sent exactly as
     * written, because String.format copies the template literally apart from its placeholders.
     */
    public static final String GROUP_MESSAGE_NEW = "/api/group_messages/?group_info_id=%1$d&chat_id=%2$d&only_new=True&version=2";
    /**
     * RECALL_GROUP_MESSAGE and RECALL_MESSAGE share the same one-slot shape but have different
     * roots, group_messages and commbookv2. The same id therefore yields two different paths.
     */
    public static final String RECALL_GROUP_MESSAGE = "/api/group_messages/%1$d/recall/";
    public static final String RECALL_MESSAGE = "/api/commbookv2/%1$d/recall/";

//GET	POST	get qiniu token to upload image
    public static final String GROUP_MESSAGE_QINIU_TOKEN = "/api/group_messages/%1$d/qiniu_token/";
    /**
     * The V2 template keeps the same slot and differs only in the final segment, so switching
     * between the two needs no change to the arguments.
     */
    public static final String GROUP_MESSAGE_QINIU_TOKEN_V2 = "/api/group_messages/%1$d/qiniu_token_v2/";
    public static final String GROUP_MESSAGE_AT_MARK = "/api/set_group_at_mark/";
    //    /api/reset_read_count/
//GET	POST	reset unread count
    public static final String GROUP_SIGN_AS_READ = "/api/reset_read_count/";

    /**
     * Hyphenated plain path under guardians. The guardian entries in this class mix hyphens and
     * underscores, as in binding-type below and relative-invite-link later.
     */
    public static final String REFUSE = "/api/guardians/my-rejected-students/";
    public static final String GROUP_MESSAGE_NOTICE = "/api/message_notice/";
    public static final String GROUP_MESSAGE_UNREAD = "/api/groupchat/total_unread/";
    public static final String GROUP_STUDENT_PERSON = "/api/commbookv2/get_guardian_for_student/";
    /**
     * Plain form of the settings path; GROUP_CHAT_NOTIFICATION below is the same path with a
     * group_info query slot added.
     */
    public static final String GROUP_CHAT_NOTIFICATION_SETTING = "/api/group_messages/settings/";

    //    /api/group_messages/settings/?group_info=39
//GET	PUT	同上
    public static final String GROUP_CHAT_NOTIFICATION = "/api/group_messages/settings/?group_info=%1$d";
    //    /api/groupchat/
//GET	PUT	修改群信息
//DELETE	POST	删除
    public static final String GROUP_CHAT_ID = "/api/groupchat/%1$d/";
    //    /api/groupchat/
//    主要获取群聊列表
    public static final String GROUP_CHAT = "/api/groupchat/";

    public static final String BINDING_TYPE = "/api/guardians/binding-type/";
    public static final String BINDING_CHILD = "/api/guardians/application/";

    public static final String SEARCH_CODE = "/api/guardians/check-code/";
    public static final String CHECK_CODE = "/api/guardians/check-sms-code/";
    public static final String PARENT_REGISTER = "/api/guardians/regisiter/";

    /**
     * The assessmentsv2 paths take no slots; their parameters are not part of the path text.
     */
    public static final String ASSESSMENT_ANALYSE = "/api/assessmentsv2/assessments/get_analysis_result/";
    public static final String ASSESSMENT_DETAIL = "/api/assessmentsv2/student_assessments/result_detail/";


    public static final String ASSESSMENT_CREATE_UPDATE = "/api/assessmentsv2/student_assessments/save_result/";
    //    /api/assessmentsv2/assessments/publish_assessment/
//    一个单一的评估如何被发布
    public static final String ASSESSMENT_PUBLISH = "/api/assessmentsv2/assessments/publish_assessment/";
    public static final String ASSESSMENT_STAR_NUM = "/api/assessmentsv2/scores/get_score_for_assessment/";


    /**
     * Plain portfoliov6 paths. The four student_rules ones below share one prefix and differ only
     * in the action segment.
     */
    public static final String PORTFOLIOV6_EDIT = "/api/portfoliov6/edit/";
    public static final String PORTFOLIOV6_STUDENTS = "/api/portfoliov6/student_rules/portfolio_students/";
    public static final String PORTFOLIOV6_CANCEL_PUBLISH = "/api/portfoliov6/student_rules/cancel_publish/";
    public static final String PORTFOLIOV6_APPROVE = "/api/portfoliov6/student_rules/approve/";
    public static final String PORTFOLIOV6_REJECT = "/api/portfoliov6/student_rules/reject/";

    /**
     * GET_CREDIT_PDF and GET_DEPOSIT_PDF each take one integral id: String.format(GET_DEPOSIT_PDF,
     * 7) gives "/api/deposit/7/pdf/".
     */
    public static final String GET_CREDIT_PDF = "/api/credit/%1$d/pdf/";
    public static final String GET_DEPOSIT_PDF = "/api/deposit/%1$d/pdf/";

    /**
     * The slot is %1$s, so the student id may be a String here. PHYSICALTEST_TRAININGCENTER_DETAIL
     * formats the same query key with %2$d and requires an integral type.
     */
    public static final String PHYSICALTEST_TRAININGCENTER = "/api/physicaltest/trainingcenter/?student_id=%1$s";
    /**
     * One integral slot for the segment after trainingcenter/, followed by the fixed segment
     * singup/ exactly as spelled.
     */
    public static final String POST_SIGN_UP_CLASS = "/api/physicaltest/trainingcenter/%1$d/singup/";
    //    /api/physicaltest/trainingcenter/trainingcenter_id/detail/
    public static final String PHYSICALTEST_TRAININGCENTER_DETAIL = "/api/physicaltest/trainingcenter/%1$d/detail/?student_id=%2$d";
    /**
     * No slash between the path and the question mark:
     * String.format(PHYSICALTEST_INTERVENTIONPLAN, 2) gives
     * "/api/physicaltest/interventionplan?property=2".
     */
    public static final String PHYSICALTEST_INTERVENTIONPLAN = "/api/physicaltest/interventionplan?property=%1$d";
    /**
     * Two integral slots, one in the path and one in the query: arguments 6 and 2 give
     * "/api/physicaltest/interventionplan/6/detail?property=2".
     */
    public static final String PHYSICALTEST_INTERVENTIONPLAN_DETAIL = "/api/physicaltest/interventionplan/%1$d/detail?property=%2$d";
    public static final String PHYSICALTEST_GUARDIANSUGGEST = "/api/physicaltest/guardiansuggest/?physical_test_id=%1$d&student_id=%2$d";
    /**
     * In this and the next three templates, the first argument fills the segment right after
     * /api/physicaltest/ and the second fills the one before the final slash. The same two
     * arguments can be reused across all four.
     */
    public static final String STUDENT_BODY_SHAPE = "/api/physicaltest/%1$d/student-body-shape/%2$d/";
    public static final String STUDENT_COMPREHENSIVE_DESCRIPTION = "/api/physicaltest/%1$d/student-comprehensive-description/%2$d/";
    public static final String STUDENT_BODY_PHYSIQUE = "/api/physicaltest/%1$d/student-body-physique/%2$d/";
    public static final String STUDENT_SPORT_RESULT = "/api/physicaltest/%1$d/student-sport-result/%2$d/";
    //    /api/physicaltest/interventionplan-category
    public static final String PHYSICALTEST_INTERVENTIONPLAN_CATEGORY = "/api/physicaltest/interventionplan-category";
    public static final String PHYSICALTEST_V2_STUDENT_INFO = "/api/physicaltest/v2/student_info/%1$d/";
    public static final String PHYSICALTEST_V2_STUDENT_OVERVIEW = "/api/physicaltest/v2/student_overview/?physical_test_id=%1$d&student_id=%2$d";
    public static final String PHYSICALTEST_V2_STUDENT_SPORT_AVG = "/api/physicaltest/v2/student_sport_avg/?physical_test_id=%1$d&student_id=%2$d";
    public static final String PHYSICALTEST_V2_STUDENT_BODY_SHAPE = "/api/physicaltest/v2/student_body_shape/%1$d/?physical_test_id=%2$d";
    /**
     * Three integral slots: String.format(PHYSICALTEST_V2_BETTER_ALERT, 12, 3, 1) gives
     * "/api/physicaltest/v2/better_alert/12/?physical_test=3&overview_level=1".
     */
    public static final String PHYSICALTEST_V2_BETTER_ALERT = "/api/physicaltest/v2/better_alert/%1$d/?physical_test=%2$d&overview_level=%3$d";
    public static final String PHYSICALTEST_V2_STUDENT_REPORT_RULER = "/api/physicaltest/v2/student_report_ruler/%1$d/?physical_test=%2$d&category=%3$d";
    /**
     * Also three slots, but the query keys are physical_test_id and number_of_time, while the two
     * templates above use physical_test. The argument order is the path value first, then the two
     * query values.
     */
    public static final String PHYSICALTEST_V2_STUDENT_PHYSICAL_TEST_RECORD = "/api/physicaltest/v2/student_physical_test_record/%1$d/?physical_test_id=%2$d&number_of_time=%3$d";

    /**
     * Holds the same template as STUDENT_BODY_SHAPE, so for equal arguments both format to the
     * same path.
     */
    public static final String PHYSICALTEST_V2_SEND_READ = "/api/physicaltest/%1$d/student-body-shape/%2$d/";


    /**
     * Takes an integral student id. GET_PORTFOLIO_IV_HTML further down formats the same path root
     * with %1$s and adds a student_portfolio_id query slot.
     */
    public static final String GET_PORTFOLIO_IV_HTML_OLD = "/api/student/%1$d/view_student_portfoliov4/";
    public static final String GET_PORTFOLIO_IV_HTML_NEW = "/api/pay/portfolios/student_portfolio_pages/";


    public static final String GET_INVOICE_URL = "/api/finance/get_redirect_url_from_cmb/";
    /**
     * Two text slots: String.format(GET_PORTFOLIO_IV_HTML, "12", "34") gives
     * "/api/student/12/view_student_portfoliov4/?student_portfolio_id=34". Numbers work too,
     * because %s converts any argument to text.
     */
    public static final String GET_PORTFOLIO_IV_HTML = "/api/student/%1$s/view_student_portfoliov4/?student_portfolio_id=%2$s";

    public static final String GET_STUDENT_PORTFOLIOV6_LIST = "/api/portfoliov6/parent/student/template/";
    /**
     * The student id goes in the query, not the path: an argument of 12 gives
     * "/api/parentdashboard/?student_id=12".
     */
    public static final String GET_ASSESSMENT_UNREAD = "/api/parentdashboard/?student_id=%1$d";
    public static final String PORTFOLIO_V4_GET_STYLE = "/api/portfoliov4/v1/get_template_style/";
    public static final String PORTFOLIOV6_CREATE = "/api/portfoliov6/rule/save/";
    public static final String PORTFOLIO_ASSESSMENT_LIST = "/api/portfoliov6/student_assessments/";
    public static final String PORTFOLIO_ADD_ASSESSMENT = "/api/portfoliov6/insert_assessment/";
    public static final String PAY_ORDER_PAGE = "/api/pay/orders/order_page/";
    /**
     * PHOTO_PRAISE and PHOTO_UN_PRAISE take text slots and end in _v2. The older
     * SVC_POST_TO_PRAISE and SVC_POST_TO_UNPRAISE near the end take integral slots and lack the
     * suffix.
     */
    public static final String PHOTO_PRAISE = "/api/photobatch/%1$s/praise_v2/";
    public static final String PHOTO_UN_PRAISE = "/api/photobatch/%1$s/unpraise_v2/";
    /**
     * GET_POROLIO_V6 and GET_POROLIO_V3 share the shape /api/portfoliovN/<id>/student/ and differ
     * only in the version digit.
     */
    public static final String GET_POROLIO_V6 = "/api/portfoliov6/%1$d/student/";
    public static final String CREATE_FAMILY_SUBMISSION = "/api/familytask/submission/";

    public static final String GET_POROLIO_V3 = "/api/portfoliov3/%1$d/student/";
    public static final String GET_NEW_FAMILY_TASK_LIST = "/api/familytask/task/%1$d/student/";
    public static final String FETCH_SIGN_QR_CODE = "/api/attendance/qrcode/";
    public static final String GET_ALBUM_NEW = "/api/photo/%1$d/student_albums/";
    /**
     * Same template as SVC_SEND_MOMENT_COMMENT further down; both format an integral id into
     * identical paths.
     */
    public static final String PHOTO_COMMENT = "/api/student/%1$d/postcomment/";
    public static final String FAMILY_TASK_COMMENT = "/api/familytask/submission/%1$d/comment/";
    /**
     * Text slot, so the value may be a String key rather than a number. UPDATE_PHOTO_INFO and
     * GET_PHOTO_DETAIL use the same %1$s form under parentgallery.
     */
    public static final String DELETE_PHOTO = "/api/parentgallery/delete/%1$s/";
    public static final String GET_UPLOAD_TYPE = "/api/photo/get_upload_version/";
    /**
     * Same plain path as SVC_POST_TO_GET_BATCH_ID near the end. SVC_PUT_TO_GET_BATCH_ID and
     * DELETE_RECORD_PHOTO are its one-slot forms.
     */
    public static final String CREATE_PHOTO_BATCH = "/api/photobatch/";
    public static final String GET_LOCAL_MENU_NUM = "/api/courseact/app/unread_num/";
    public static final String GET_IMG_S3_UPLOAD = "/api/photo/image_upload_v2/";
    public static final String RELATIONSHIP_BINDING_CHILD = "/api/guardians/invitation-binding/";
    public static final String CHECK_PHONE = "/api/guardians/check-phone/";
    public static final String GET_DATA_RECIPIES = "/api/recipev2/";
    public static final String GET_RECIPIES_LIST = "/api/recipev2/home_reminder/";
    public static final String ZHAJI_FACE = "/api/zhaji/faces/";

    public static final String RESET_PASSWORD = "/api/guardian_password/reset/";
    /**
     * CREATE_FACE is the plain collection path, and UPDATE_FACE adds one integral id beneath it;
     * for example, 15 gives "/api/face_recognition/benchmark_photo/15/".
     */
    public static final String CREATE_FACE = "/api/face_recognition/benchmark_photo/";

    public static final String UPDATE_FACE = "/api/face_recognition/benchmark_photo/%1$d/";
    /**
     * This path and FACE_PERMISSION end without a trailing slash, unlike the two benchmark_photo
     * paths above.
     */
    public static final String FACE_PERMISSION_DETAIL = "/api/face_recognition/benchmark_photo/get_detail";
    public static final String FACE_PERMISSION = "/api/face_recognition/benchmark_photo/is_active_for_app";
    public static final String RED_POINT = "/api/face_recognition/guardian_benchmark_check/";
    /**
     * The four app_pay paths are plain and come in two families, /api/pay/ and /api/estore/, with
     * a different segment spelling in each.
     */
    public static final String PAY_CREATE_ORDER_WECHAT = "/api/pay/wechat_pay/app_pay/";
    public static final String PAY_CREATE_ORDER_ALIPAY = "/api/pay/ali_pay/app_pay/";
    public static final String PAY_CREATE_ORDER_ALIPAY_PARENT = "/api/estore/ali/app_pay/";
    public static final String PAY_CREATE_ORDER_WECHAT_PARENT = "/api/estore/we_chat/app_pay/";
    public static final String GET_LEAVE_LIST = "/api/student_leave/home_reminder/";
    public static final String GET_LEAVE_HISTORY = "/api/student_leave/leave_history/";
    /**
     * REVOKE_CHILD_LEAVE is APPLY_CHILD_LEAVE with one integral id appended as a segment: 44 gives
     * "/api/student_leave/44/".
     */
    public static final String REVOKE_CHILD_LEAVE = "/api/student_leave/%1$d/";
    /**
     * The leave id is a query value here: String.format(GET_LEAVE_DETAIL, 44) gives
     * "/api/student_leave/leave_detail/?leave_id=44".
     */
    public static final String GET_LEAVE_DETAIL = "/api/student_leave/leave_detail/?leave_id=%1$d";
    public static final String GET_LEAVE_UNREAD = "/api/student_leave/is_have_unread_leaves/";
    public static final String CLASS_LIST = "/api/guardians/klasses/";
    public static final String APPLY_CHILD_LEAVE = "/api/student_leave/";
    public static final String GET_LEAVE_ANNOUNCEMENT = "/api/student_leave/unread_leaves/";

    public static final String SVC_GET_OAUTH_TOKEN_SHIWAI_USER = "/api/user_info/";

    /**
     * This path and the next sit outside /api/, directly under the host root, as does
     * SVC_GET_TOKEN near the end.
     */
    public static final String SVC_GET_OAUTH_TOKEN_SHIWAI = "/jwt-oauth-shiwai/";
    public static final String SVC_GET_TOKEN_SHIWAI = "/jwt-token-shiwai/";

    /**
     * Both album fields point under /api/portfoliov5/select/. PORTFOLIO_V6_ALBUMS_PHOTO holds the
     * same text as PORTFOLIO_V5_GET_ALBUMS_DETAIL further down.
     */
    public static final String PORTFOLIO_V6_ALBUMS = "/api/portfoliov5/select/albums/";
    public static final String PORTFOLIO_V6_ALBUMS_PHOTO = "/api/portfoliov5/select/photos_or_videos/";
    public static final String PORTFOLIOV6_SHARE = "/api/portfoliov6/new/share/";
    //student-portfolio-iv-list
    public static final String GET_STUDENT_PORTFOLIO_IV = "/api/student/%1$s/student_portfoliov4s/";
    public static final String GET_STUDENT_PORTFOLIO_IV_NEW = "/api/pay/portfolios/app_portfolios/";
    //    /api/portfoliov5/select/pages_of_one_style/?style_id=91
    public static final String PORTFOLIO_V5_GET_STYPE_PAGES = "/api/portfoliov5/select/pages_of_one_style/";
    //    /api/portfoliov5/select/photos_or_videos/?tag=20&student_id=126&page=1&size=10
//    portfolio 得到照片或者视频的列表
    public static final String PORTFOLIO_V5_GET_ALBUMS_DETAIL = "/api/portfoliov5/select/photos_or_videos/";
    //    /api/portfoliov5/select/album_tags/?student_id=126
//    portfolio 提取照片标签
    public static final String PORTFOLIO_V5_GET_ALBUMS_TAG = "/api/portfoliov5/select/album_tags/";
    /**
     * PORTFOLIOV6_DELETE and PORTFOLIO_V6_DELETE differ by one underscore in the name but hold
     * different paths; the second has an extra page/ segment. Choose by path text, not by name.
     */
    public static final String PORTFOLIOV6_DELETE = "/api/portfoliov6/delete/";
    /**
     * One integral slot and no trailing slash; GET_ALBUM_NEW holds the same text plus a trailing
     * slash.
     */
    public static final String PORTFOLIO_V5_GET_ALBUMS = "/api/photo/%1$d/student_albums";

    public static final String PORTFOLIO_V6_DELETE = "/api/portfoliov6/page/delete/";
    //portfolio 新建一个页面
    public static final String PORTFOLIO_V5_ADD_PAGE = "/api/portfoliov5/student_portfolios/create_single_page/";
    public static final String PORTFOLIO_LIST_V6_ADD_PAGE = "/api/portfoliov6/add/pages/";
    public static final String PORTFOLIO_LIST_V6_ADD_PORTFOLIO_PAGE = "/api/portfoliov6/student_rules/add_portfoliov6_page/";
    public static final String PORTFOLIO_LIST_V6_DETAIL = "/api/portfoliov6/template/rule/pages/";
    //    portfoliov5/student_portfolios/update_single_page/
//    修改一个页面
    public static final String PORTFOLIO_V5_UPDATE = "/api/portfoliov5/student_portfolios/update_single_page/";
    /**
     * PORTFOLIO_V5_ADD_PAGE, PORTFOLIO_V5_UPDATE and this entry share the student_portfolios
     * prefix and differ only in the _single_page action segment.
     */
    public static final String PORTFOLIO_V5_DELETE = "/api/portfoliov5/student_portfolios/delete_single_page/";
    public static final String PORTFOLIO_V5_SUBMIT = "/api/portfoliov5/student_portfolios/guardian_complete/";
    public static final String PORTFOLIOV6_COMMIT_VIDEO = "/api/portfoliov5/student_portfolios/upload_qr_code/";


    //portfolio 获取尺寸类型
    public static final String PORTFOLIO_V4_GET_FREEPAGES_TEMPLATES = "/api/portfoliov4/v1/portfolio_free_page_templates/";
    /**
     * Text slot for the student. POST_PORTFOLIO_DOWNLOAD below adds a second text slot in the
     * query; for example, "12" and "34" give
     * "/api/student/12/save_portfoliov4/?student_portfolio_id=34".
     */
    public static final String POST_PORTFOLIO_TO_SERVER = "/api/student/%1$s/save_student_portfoliov4/";
    public static final String POST_PORTFOLIO_DOWNLOAD = "/api/student/%1$s/save_portfoliov4/?student_portfolio_id=%2$s";
    public static final String SVC_SEND_MOMENT_COMMENT = "/api/student/%1$d/postcomment/";

    /**
     * One integral slot under photobatch; SVC_DELETE_MOMENT_COMMENT two lines down uses the
     * photocomment root instead.
     */
    public static final String SVC_GET_MOMENT_COMMENTS = "/api/photobatch/%1$d/comments/";
    public static final String SELECT_PHOTO = "/api/student/%1$d/validate_photo_batch/";
    public static final String SVC_DELETE_MOMENT_COMMENT = "/api/photocomment/%1$d/";
    public static final String SVC_GET_MOMENTS_V2 = "/api/student/%1$d/moments_video_v2/";
    public static final String PROTFOLIO_V4_CREATE_FREE_PAGE_MODEL = "/api/portfoliov4/v1/create_portfolio_free_page_template/";

    /**
     * Three student-rooted templates with one integral slot each; they differ only in the last
     * segment.
     */
    public static final String SVC_GET_PORTFOLIO_NEW = "/api/student/%1$d/ngportfolio/";
    public static final String SVC_GET_PORTFOLIO = "/api/student/%1$d/portfoliov2new/";
    public static final String SVC_GET_HAPPENING = "/api/student/%1$d/happenings/";
    /**
     * A full URL with its own scheme and a trailing slash, unlike the relative paths. Prefixing it
     * with API_HOST would yield a malformed address.
     */
    public static final String IMAGE_CDN = "https://img-cdn.example/";

    public static final String QIU_NIU_TOKEN_FOR_UPLOAD_PHOTO_VIDEO = "/api/parentgallery/applytoken/";
    public static final String UPDATE_PHOTO_INFO = "/api/parentgallery/update/%1$s/";
    public static final String FIRST_GET_PHOTOS = "/api/parentgallery/default/";
    public static final String PHOTO_LIST_SEAR_PHOTO = "/api/parentgallery/search/";
    /**
     * Another full URL, this one without a trailing slash, so any path added to it needs its own
     * leading slash.
     */
    public static final String UPLOAD_URL = "http://upload.qiniu.com";
    public static final String GET_ALL_TAGS = "/api/parentgallery/tags/";
    /**
     * Text slot followed by a trailing slash: "ab" gives "/api/parentgallery/applyaudiotoken/ab/".
     */
    public static final String UPLOAD_AUDIO_AND_STORY = "/api/parentgallery/applyaudiotoken/%1$s/";
    public static final String GET_PHOTO_DETAIL = "/api/parentgallery/view/%1$s/";


    public static final String GET_VIP_LIST = "/api/courseact/vip/card_course/";
    public static final String POST_UPDATE_LANGUAGE = "/api/student/%1$d/update_assessment_subject/";
    public static final String POST_PARENT_LANGUAGE = "/api/student/%1$d/save_assessment_subject/";
    /**
     * Two integral slots, the student in the path and the class in the query: 12 and 5 give
     * "/api/student/12/assessment_subjects/?class_id=5".
     */
    public static final String GET_ASSESSMENT_THEME_LIST = "/api/student/%1$d/assessment_subjects/?class_id=%2$d";
    public static final String GET_THEME_LIST = "/api/student/%1$d/get_assessment_subjects/";
    /**
     * Same student-then-query order as GET_ASSESSMENT_THEME_LIST, with student_subject_id as the
     * query key.
     */
    public static final String GET_ASSESSMENT_CONTENT = "/api/student/%1$d/view_assessment_subject/?student_subject_id=%2$d";
    /**
     * The ESTORE_SHOW fields all point under /api/courseact/app/ and take no slots.
     */
    public static final String ESTORE_SHOW_LIST = "/api/courseact/app/video_list/";
    public static final String ESTORE_SHOW_LIST_TOPIC = "/api/courseact/app/video_topic_list/";
    public static final String ESTORE_SHOW_UPLOAD_VIDEO = "/api/courseact/app/upload_video/";

    public static final String ESTORE_SHOW_HOME_PERSON = "/api/courseact/app/personal_homepage/";
    public static final String ESTORE_SHOW_CREATE_VIDEO = "/api/courseact/app/create_video/";

    public static final String ESTORE_SHOW_VIDEO_COMMENT_LIST = "/api/courseact/app/video_comment_list/";
    public static final String ESTORE_SHOW_VIDEO_COMMENT_COMMIT = "/api/courseact/app/submit_video_commment/";
    public static final String ESTORE_SHOW_VIDEO_LIKE = "/api/courseact/app/video_like/";
    /**
     * Text slot in the query: a style id of "91" gives
     * "/api/portfoliov4/style_pages/?style_id=91".
     */
    public static final String GET_ADD_PORTFOLIO_STYLE_PAGE = "/api/portfoliov4/style_pages/?style_id=%1$s";

    public static final String COURSE_HOMEWORK_MY_FINISH = "/api/courseact/app/finish_homework/";
    public static final String COURSE_HOMEWORK_MY_NOTFINISH = "/api/courseact/app/not_finish_homework/";
    public static final String COURSE_MY_EXPERIENCE = "/api/courseact/app/my_experience/";
    public static final String COURSE_ORDER_LIST = "/api/estore/purchase-order/";
    public static final String CREATE_COURSE_ORDER = "/api/estore/purchase-order/";
    /**
     * Same template as GET_ODBC. ORDER_DETAIL is the same root without the final segment.
     */
    public static final String COURSE_ORDER_PAY = "/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/";
    //重置密码验证验证码
    public static final String OBTAIN_VERIFICATION_CODE = "/api/guardian_password/forgot/";

    public static final String RELATIVE_INVITE_LINK = "/api/guardians/relative-invite-link/";
    public static final String GET_RECEIVE_LIST = "/api/guardians/student/pickup/";
    public static final String ADD_RECEIVE = "/api/guardians/pickup/guardian/";
    /**
     * One integral slot between detail/ and guardian/: 3 gives
     * "/api/guardians/detail/3/guardian/".
     */
    public static final String PARENT_DETAIL = "/api/guardians/detail/%1$d/guardian/";
    public static final String MODIFY_RECEIVE = "/api/guardians/pickup/retrive/";
    /**
     * Needs two steps: String.format fills the id, then the status value is appended after the
     * open status= key. An id of 8 followed by an appended 1 gives
     * "/api/guardians/pickup/8/detail/?status=1". Appending before formatting also works, unless
     * the appended text holds a % sign.
     */
    public static final String DELETE_RECEIVE = "/api/guardians/pickup/%1$d/detail/?status=";

    public static final String GET_PARENT_LIST = "/api/guardians/relative/";
    public static final String PARENT_INTERVENTION_PLAN = "/api/physicaltest/%1$d/parent/intervention-plan/";
    public static final String FAMILY_TASK_LIST = "/api/infanttracking/photo/%1$d/photo/";
    /**
     * Same template as FAMILY_TASK_COMMENT and FAMILY_TASK_DELETE_COMMENT, so all three names
     * format to one path for a given id.
     */
    public static final String FAMILY_TASK_ANSWER_COMMENT = "/api/familytask/submission/%1$d/comment/";

    public static final String AREA_CODE = "/api/shortmessage/area_code/";
    /**
     * An alias of AREA_CODE. Both are compile-time constants equal to the same literal, so they
     * refer to the same interned String and compare equal even with ==.
     */
    public static final String GET_SHORT_MSG_AREACODE = AREA_CODE;
    public static final String INPUT_COMM_BOOK_COMPLAINT = "/api/complain_report/save_complain/";

    public static final String CHANGE_POINTS = "/api/courseact/app/exchange_item/";
    public static final String CONFIRM_READ_ANNOUNCEMENT = "/api/announcement/newannouncement/confirm_student_read/";
    /**
     * Same template as SVC_PUT_TO_GET_BATCH_ID; a batch id of 6 gives "/api/photobatch/6/" through
     * either name.
     */
    public static final String DELETE_RECORD_PHOTO = "/api/photobatch/%1$d/";
    public static final String FACE_GET_TOKEN = "/api/face_recognition/benchmark_photo/qiniu-credentials/";
    public static final String FAMILY_TASK_DELETE_COMMENT = "/api/familytask/submission/%1$d/comment/";
    public static final String FAMILY_TASK_SUBMISSION_QINIU = "/api/familytask/submission/%1$d/qiniu-credentials/";
    public static final String GET_FAMILY_MEMBER_DETAIL = "/api/courseact/diibear_act/committee_member_info/";
    public static final String GET_FAMILY_MEMBER_LIST = "/api/courseact/diibear_act/house_committee/";
    public static final String GET_FAMILY_TASK_DETAIL = "/api/familytask/task/%1$d/";
    /**
     * Four integral slots, filled in the order id, year, month, day. All four must be given,
     * because a missing argument throws MissingFormatArgumentException.
     */
    public static final String GET_HAND_RING_DATA = "/api/braceletrecord/record_list/student_bracelet_record?id=%1$d&year=%2$d&month=%3$d&day=%4$d";
    /**
     * Two integral slots in the query: String.format(GET_HAND_RING_DATA_LIST, 12, 2) gives
     * "/api/braceletrecord/record_list/student_history_bracelet_record?id=12&page=2".
     */
    public static final String GET_HAND_RING_DATA_LIST = "/api/braceletrecord/record_list/student_history_bracelet_record?id=%1$d&page=%2$d";
    public static final String GET_INSTRUCTION_ACT_DETAIL = "/api/instructionguide/activity/validate_by_parents/";
    public static final String GET_STUDENT_LIST = "/api/guardians/students/";
    public static final String GET_SURVEY_CHOOSE = "/api/survey/mandatory/";
    /**
     * Same template as SVC_GET_INVOICE_DETAIL, so the two names format identically.
     */
    public static final String OBTAIN_INVOICE_DETAIL = "/api/invoice/%1$d/pdf/";
    /**
     * Student id in the path and record id in the query: 12 and 40 give
     * "/api/student/12/receipt_detail/?id=40". SVC_GET_FINANCE_DETAIL uses the same path with a
     * text slot and no query.
     */
    public static final String OBTAIN_RECEIPT_DETAIL = "/api/student/%1$d/receipt_detail/?id=%2$d";
    public static final String ORDER_DETAIL = "/api/estore/purchase-order/%1$d/";
    public static final String PHYSICALTEST_V2_GET_SUGGESSTION = "/api/physicaltest/expertadvice/";
    public static final String PHYSICALTEST_V2_SEND_SUGGESSTION = "/api/physicaltest/guardiansuggest/createphysicaltest/";
    public static final String POINT_SHOW_ORNOT = "/api/courseact/app/point_hornor_showornot/";
    public static final String PORTFOLIOV6_SUBMIT = "/api/portfoliov6/submit/";
    public static final String PORTFOLIOV6_TEMPLATE_RULE = "/api/portfoliov6/template/rule/";
    public static final String PORTFOLIOV6_TEMPLATE_RULE_PAGE = "/api/portfoliov6/student_rules/template_rule_pages/";
    public static final String PORTFOLIOV6_TEMPLATE_SELECT = "/api/portfoliov6/template/page/select/";
    public static final String PORTFOLIO_LIST_V6 = "/api/portfoliov6/klass/rules/";
    public static final String PORTFOLIO_LIST_V6_UPDATE_PORTFOLIO = "/api/portfoliov6/student_rules/update_portfoliov6_page/";
    public static final String PORTFOLIO_ORDERDETAIL = "/api/portfoliov6/portfolio_order_detail/";
    public static final String PORTFOLIO_V4_LOOK_DELETE = "/api/portfoliov4/student_page/%1$d/";
    public static final String PRIZE_DETAIL = "/api/courseact/points/items/%1$d/";
    public static final String PRIZE_LIST = "/api/courseact/points/appitems/";
    public static final String SEND_SMS = "/api/staffs/send_captcha/";
    public static final String SHOW_COURSES = "/api/courseact/app/show_courses/";
    public static final String SHOW_HONORS = "/api/courseact/app/show_honors/";
    public static final String STUDENT_DETAIL = "/api/guardians/student/";
    /**
     * Integral slot and no trailing slash: 10 gives
     * "/api/gallerycn/student/photo/10/delete_photo".
     */
    public static final String STUDENT_PHOTO_DELETE = "/api/gallerycn/student/photo/%1$d/delete_photo";
    public static final String SUBMISSION_DELETE_COMMENT = "/api/familytask/submission/%1$d/";
    public static final String SUBMISSION_LIKE = "/api/familytask/submission/%1$d/like/";
    public static final String SUBMISSION_UNLIKE = "/api/familytask/submission/%1$d/unlike/";
    public static final String SVC_GET_ABOUT_US = "/api/center/%1$d/aboutusnew/";
    public static final String SVC_GET_ANNOUNCEMENT = "/api/parentcommunication/%1$d/announcement/";
    /**
     * Ends with an open student_id= key and no placeholder, so the id is appended, not formatted:
     * appending 12 gives "/api/assessmentnames/?student_id=12".
     */
    public static final String SVC_GET_ASSESSMENT = "/api/assessmentnames/?student_id=";
    /**
     * Text slot, while SVC_GET_COMM_BOOK and SVC_GET_WEEKLY_UPDATE below use integral slots under
     * the same /api/student/ root. Check the conversion letter before passing a String.
     */
    public static final String SVC_GET_ATTENDANCES = "/api/student/%1$s/attendance_day/";
    public static final String SVC_GET_COMM_BOOK = "/api/student/%1$d/commbookv2/";
    public static final String SVC_GET_FINANCE_DETAIL = "/api/student/%1$s/receipt_detail/";
    public static final String SVC_GET_INVOICE = "/api/invoice/";
    public static final String SVC_GET_INVOICE_DETAIL = "/api/invoice/%1$d/pdf/";
    public static final String SVC_GET_MENUS = "/api/menu/%1$s/";
    public static final String SVC_GET_PROFILE = "/api/guardian/profile/%1$d/";
    public static final String SVC_GET_RECEIPT = "/api/student/%1$s/receipts/";
    /**
     * Another root-level path outside /api/, like SVC_GET_OAUTH_TOKEN_SHIWAI and
     * SVC_GET_TOKEN_SHIWAI.
     */
    public static final String SVC_GET_TOKEN = "/jwt-token-auth/";
    public static final String SVC_GET_UNREAD_COMM_BOOK_NUMBER = "/api/commbookv2/unread_count/";
    public static final String SVC_GET_WEEKLY_UPDATE = "/api/student/%1$d/weeklyupdate/";
    public static final String SVC_POST_FEEDBACK = "/api/feedback/";
    public static final String SVC_POST_MARK_AS_READ = "/api/markasread/";
    /**
     * Plain commbookv2 root. RECALL_MESSAGE, SVC_GET_UNREAD_COMM_BOOK_NUMBER and the two token
     * paths below hold longer paths under it.
     */
    public static final String SVC_POST_SEND_MESSAGE = "/api/commbookv2/";
    public static final String SVC_POST_TO_ADD_CHILD = "/api/student/";
    public static final String SVC_POST_TO_ADD_ORDER_INFO = "/api/financev2/create_invoice/";
    /**
     * The five profile edit paths take a text slot for the segment after profile/. SVC_GET_PROFILE
     * uses an integral slot in the same position.
     */
    public static final String SVC_POST_TO_EDIT_ADDRESS = "/api/guardian/profile/%1$s/address/";
    public static final String SVC_POST_TO_EDIT_EMAIL = "/api/guardian/profile/%1$s/email/";
    public static final String SVC_POST_TO_EDIT_NAME = "/api/guardian/profile/%1$s/name/";
    public static final String SVC_POST_TO_EDIT_PASSWORD = "/api/guardian/profile/%1$s/changepwd/";
    public static final String SVC_POST_TO_EDIT_TEL = "/api/guardian/profile/%1$s/contactno/";
    public static final String SVC_POST_TO_GET_BATCH_ID = "/api/photobatch/";
    public static final String SVC_POST_TO_GET_QINIU_TOKEN = "/api/commbookv2/qiniu_token/";
    public static final String SVC_POST_TO_GET_QINIU_TOKEN_V2 = "/api/commbookv2/qiniu_token_v2/";
    /**
     * SVC_POST_TO_PRAISE and SVC_POST_TO_UNPRAISE take integral ids; 6 gives
     * "/api/photobatch/6/praise/".
     */
    public static final String SVC_POST_TO_PRAISE = "/api/photobatch/%1$d/praise/";
    public static final String SVC_POST_TO_UNPRAISE = "/api/photobatch/%1$d/unpraise/";
    /**
     * Text slot right under /api/student/, so "12" gives "/api/student/12/"; SVC_POST_TO_ADD_CHILD
     * is the same root without the slot.
     */
    public static final String SVC_PUT_TO_EDIT_CHILD = "/api/student/%1$s/";
    public static final String SVC_PUT_TO_GET_BATCH_ID = "/api/photobatch/%1$d/";
    public static final String SVC_UPLOAD_USER_AVATAR = "/api/guardian/profile/%1$s/avatar/";
    /**
     * Plain path. VIDEO_CURRENT_BROWSE near the top points at my_browse_records/, a different
     * segment under the same courseact/app prefix.
     */
    public static final String VIDEO_ADD_CURRENT_BROWSE = "/api/courseact/app/browse_records/";
}
