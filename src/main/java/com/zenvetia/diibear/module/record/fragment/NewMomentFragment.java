/*
 * Shows one child's timeline in a RecyclerView with sticky day headers, merging moments, activity
 * records, medication logs, bracelet readings and instruction-guide activities into one
 * newest-first list. Each timeline fetch method fills its own staging list, and its completion
 * callback either counts the finished request in numTag or, when it alone makes up the round for
 * the selected type, posts the merge at once. When the round is complete, message 107 (or 108) on
 * mHandler turns the staged rows into MonentItem entries in monentItemList, sorts them, clears the
 * staging lists and resets numTag. Refreshes reset the paging cursors and set isDoingRefresh so
 * the merge replaces rather than appends, and scrolling to the end pages on through loadMoreData.
 * The fragment also hands pending photo uploads from the local database to an upload service on
 * resume, follows their progress through bus events, and handles praise, comment and reply actions
 * on list items.
 */
package com.zenvetia.diibear.module.record.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.event.MonmentRefreshEvent;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.CommentSucessData;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.HandActivityRsp;
import com.zenvetia.diibear.model.InstructionAct;
import com.zenvetia.diibear.model.MomentComment;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.NewMedicineAct;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.handring.HandRingActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.instruction.MoudleDetailActivity;
import com.zenvetia.diibear.module.instruction.PhotoActivity;
import com.zenvetia.diibear.module.moments.CommentsDetailActivity;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.moments.ParentPicDetailActivity;
import com.zenvetia.diibear.module.newassessment.adapter.MomentAdapter;
import com.zenvetia.diibear.module.photo.MediaToUploadActivity;
import com.zenvetia.diibear.module.portfolio.PortfolioPhotosActivity;
import com.zenvetia.diibear.module.record.CollectionActivity;
import com.zenvetia.diibear.module.record.UploadPhotoActivity;
import com.zenvetia.diibear.module.record.ValidatedActivity;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.module.record.adapter.TypeSelectorAdapter;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.CustomDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日记模块的activity fragment
 */
public class NewMomentFragment extends BaseFragment {
    /**
     * Page size for the activity list and the instruction list; the moment and medication requests
     * send the literal "30" themselves, so changing this constant alone leaves those two at 30
     * rows per page.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Message codes handled by mHandler: START_REFRESH shows the loading dialog, END_REFRESH hides
     * it, SHOW_NODATA toggles the empty-list text after each sort, and UPDATE_BY_CHILD refetches
     * in the same way as 1007 when the child-change broadcast arrives.
     */
    private static final int END_REFRESH = 1002;
    private static final int START_REFRESH = 1001;
    private static final int SHOW_NODATA = 1011;
    private static final int UPDATE_BY_CHILD = 101;


    /**
     * Sent as page_size both in the query string and in the body of the activity request.
     */
    private final int pageSize = PAGE_SIZE;
    /**
     * Id cursor for the activity list: the id of the last activity row received, sent as
     * current_id so the next page continues after it; -1 means no row yet, and
     * resetLocalActivityRecordStatus puts it back to -1.
     */
    private long lastActivityItemId = -1;
    @BindView(R.id.rv_moment)
    RecyclerView rvActivityList;

    @BindView(R.id.ref_swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.text_no_data)
    TextView noDataText;
    /**
     * Total reported in the "count" field of the activity response; -1 until a response carries it
     * and again after each reset.
     */
    private int totalActivityItemCount = -1;
    /**
     * Page number of the activity list; 1 on the first request of a round and 2 after the first
     * load-more, as loadMoreData explains.
     */
    private int pageCount = 1;
    // Page of the medication, bracelet and instruction lists, which have no id cursor.
    private int listPage = 1;

    /**
     * Backing list of the adapter and the only list the click handlers index by adapter position;
     * every change to it is followed by an adapter notify call so positions in the views stay in
     * step with it.
     */
    private ArrayList<MonentItem> monentItemList = new ArrayList<>();
    private ArrayList<MonentItem> tempItemList = new ArrayList<>();

    /**
     * The adapter is built in the field initializer around monentItemList itself, so whatever the
     * merge adds to or removes from that list is what the adapter shows after a notify.
     */
    private MomentAdapter activityListAdapter = new MomentAdapter(monentItemList,act);
    /**
     * Activity rows staged by fetchActivityItemList until the next merge message converts and
     * clears them.
     */
    private ArrayList<ActivityItem> activityItemList = new ArrayList<>();
    /**
     * Selected filter, as mapped in initTypeSelectPopWindow: 4 all, 5 moments only, 0 food, 1 nap,
     * 2 potty, 3 medication, 7 instruction guide; it decides which requests a refresh starts and
     * which callback posts the merge.
     */
    private int currentSelectedActivityType = 4;  // All


    /**
     * Sticky day headers drawn from the adapter; the data observer registered in
     * initWidgetProperty drops them on every full data change so re-sorted rows get fresh headers.
     */
    private StickyRecyclerHeadersDecoration headersDecor;


    @BindView(R.id.choose_bar)
    RelativeLayout choose_bar;
    @BindView(R.id.tv_select_type)
    CustomerTextView tv_select_type;
    /**
     * Filter dropdown, created once in initTypeSelectPopWindow and toggled by a tap on the choose
     * bar.
     */
    private PopupWindow popWindow;
    /**
     * String resource ids of the filter labels in display order; the click handler switches on the
     * id rather than the row index, so the optional instruction row at the end does not shift the
     * meaning of the others.
     */
    private ArrayList<Integer> activityTypeList = new ArrayList<>();

    private TypeSelectorAdapter adapter;
    /**
     * Popups for deleting and writing comments; each show call builds a new window and stores it
     * here so its own listeners can dismiss it.
     */
    private PopupWindow deletePopupWindow;
    private PopupWindow popupWindow;
    /**
     * Text field of the most recent comment popup; commentPic reads the comment text from this
     * field, so it must run while that popup's field is still the one stored here.
     */
    private EditText inputComment;
    private TextView btn_submit;
    public static final String TAG_COMMON_ALL = "monent_common_all";
    /**
     * Request codes of the screens opened from list items: REQUEST_COMMENTS replaces one item's
     * comment list, REQUEST_CHANGES refetches everything, and REQUEST_EDIT_PHOTO removes the
     * returned position from the list.
     */
    public static final int REQUEST_COMMENTS = 4;
    public static final int REQUEST_CHANGES = 5;
    public static final int REQUEST_EDIT_PHOTO = 12;
    /**
     * Index of the last praise tap; the praise callbacks read it back when the server answers.
     */
    private int mCurrentPosition;   // 当前点击 prise list 位置

    @BindView(R.id.relative_select)
    RelativeLayout relative_select;
    /**
     * Moments staged by getDataFromServer through handleMomentsRsp; cleared at every merge and
     * every reset.
     */
    private ArrayList<Moments> mList = new ArrayList<>();
    /**
     * Moments staged by getDataFromServer2 through handleMomentsRsp2; message 107 turns the
     * parent-validated ones into type 5 or type 8 items.
     */
    private ArrayList<Moments> mList2 = new ArrayList<>();


    @BindView(R.id.tv_collection_num)
    CustomerTextView tv_collection_num;

    @BindView(R.id.btn_collect)
    CustomerButton btn_collect;
    /**
     * Medication logs, bracelet records and instruction activities staged by their fetch methods;
     * each list is emptied at the end of every merge.
     */
    private ArrayList<NewMedicineAct.DataBean> newMedicineItemList = new ArrayList<>();
    private List<HandActivityRsp.DateBean> mHandList = new ArrayList<>();
    private List<InstructionAct.DateBean> mInstructionList = new ArrayList<>();


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the fragment; merging, sorting and every view change driven by the message codes run on that
     * thread, one message at a time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            switch (flag){

                // A pending refresh first empties monentItemList and stops the spinner, so the new
                // round replaces the old rows; without the flag, as in a load-more round, the
                // converted rows are appended to what is already shown.
                case 107:     // 合并全部数据并排序
                    if (isDoingRefresh) {
                        monentItemList.clear();
                        isDoingRefresh = false;
                        refreshLayout.setRefreshing(false);
                    }
                    // Only moments with a non-zero validated_by_parent are converted; version 3
                    // moments become type 8 items, opened as parent pictures by the click handler,
                    // and all other versions become type 5.
                    for (Moments item : mList2) {
                        if (item.getValidated_by_parent() != 0) {
                            MonentItem monentItem = new MonentItem();
                            if (item.getVersion() == 3) {
                                monentItem.setType(8);    // parent picture
                            } else {
                                monentItem.setType(5);    // Monment
                            }
                            // The moment's publish time is the item's date, which both the sort
                            // and the day report read.
                            monentItem.setDate(item.getPublishAt());
                            monentItem.setAvator(item.getAvatar());
                            monentItem.setParents_type(item.getParents_type());
                            monentItem.setTeachername(item.getOwnerName());
                            monentItem.setcList(item.getcList());
                            monentItem.setCommentsCount(item.getCommentsCount());
                            monentItem.setPraisesCount(item.getPraisesCount());
                            monentItem.setPraised(item.isPraised());
                            monentItem.setHumanizeEn(item.getHumanizeEn());
                            monentItem.setHumanizeZh(item.getHumanizeZh());
                            monentItem.setVersion(item.getVersion());
                            monentItem.setBatch_number(item.getBatch_number());
                            monentItem.setTagsArrays(item.getTagsArrays());
                            monentItem.setTheme_name(item.getTheme_name());
                            monentItem.setAdditional_status(item.getAdditional_status());
                            // The praise list is taken as delivered; praise and unpraise later
                            // replace it with a copied list instead of changing it in place.
                            monentItem.setPraiseLists(item.getPraiseLists());

                            // The same comment list is stored both through setcList and
                            // setCommentList, and the class comments go in separately; the comment
                            // popups work on the class comments list.
                            monentItem.setCommentList(item.getcList());
                            monentItem.setClassCommentsList(item.getClassCommentsList());
                            monentItem.setComments_and_observations(item.getComments_and_observations());
                            monentItem.setOwner_name(item.getOwnerName());
                            monentItem.setOwner_id(item.getOwner_id());



                            // An album is attached only when the moment carries one with a
                            // non-empty name; the photo click handler checks that name before it
                            // opens the album-backed detail screen.
                            if (item.getAlbumInfo() != null && !TextUtils.isEmpty(item.getAlbumInfo().name)) {
                                MonentItem.AlbumInfo alb = new MonentItem.AlbumInfo();
                                alb.setCount(item.getAlbumInfo().count);
                                alb.setCover(item.getAlbumInfo().cover);
                                alb.setId(item.getAlbumInfo().id);
                                alb.setName(item.getAlbumInfo().name);
                                monentItem.setAlbum_info(alb);
                            }
                            monentItem.setAnswers(item.getAnswers());

                            // Each photo is copied into a new MomentPhotos; name_en and name_other
                            // are set on the item for every photo, so the last photo of the batch
                            // supplies the values that remain.
                            List<MomentPhotos> photos = new ArrayList<>();
                            if (item.getpList() != null && item.getpList().size() > 0) {
                                for (MomentPhotos monentPhotos : item.getpList()) {
                                    MomentPhotos mom = new MomentPhotos();
                                    mom.setThumb(monentPhotos.getThumb());
                                    mom.setPhoto(monentPhotos.getPhoto());
                                    mom.setComments(monentPhotos.getComments());
                                    mom.setCaption(monentPhotos.getCaption());
                                    mom.setRecord_selected(monentPhotos.isRecord_selected());
                                    mom.setId(monentPhotos.getId());
                                    photos.add(mom);
                                    monentItem.setName_en(monentPhotos.getName_en());
                                    monentItem.setName_other(monentPhotos.getName_other());
                                }
                            }
                            // banchid holds the moment's batch id, which praise, comment posting
                            // and the comment result in onActivityResult use to address this
                            // moment.
                            monentItem.setBanchid(item.getBatchId());
                            monentItem.setMonentPhotos(photos);

                            monentItemList.add(monentItem);
                        }

                    }

                    // Medication logs become type 101 items; the UTC record time in ISO form has
                    // "T" replaced by a space and "Z" removed before Utils.utc2Local converts it,
                    // and that result is the item's sort date.
                    for (NewMedicineAct.DataBean data : newMedicineItemList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(101); // drug administration log
                        monentItem.setDate(Utils.utc2Local(data.getRecord_time().replace("T", " ").replace("Z", ""))); // record_time
                        monentItem.setAdministered_teacher_avatar(data.getAdministered_teacher_avatar());
                        monentItem.setRecord_time(data.getRecord_time());
                        monentItem.setTeacher_note(data.getTeacher_note());
                        monentItem.setVerified_medication_record(data.getVerified_medication_record());
                        // The administering teacher's nickname is preferred and the plain name is
                        // used only when the nickname is empty, the same rule as for activity
                        // creators and moment owners.
                        if (!StringUtil.isEmpty(data.getAdministered_teacher_nickname())) {
                            monentItem.setAdministered_teacher(data.getAdministered_teacher_nickname());
                        } else {
                            monentItem.setAdministered_teacher(data.getAdministered_teacher());
                        }
                        monentItem.setMedication_request_id(data.getMedication_request_id());

                        List<MomentPhotos> photos = new ArrayList<>();
                        if (data.getRecord_image_list() != null && data.getRecord_image_list().size() > 0) {
                            for (NewMedicineAct.DataBean.RecordImageListBean monentPhotos : data.getRecord_image_list()) {
                                MomentPhotos mom = new MomentPhotos();
                                // Medication photos use the web image URL as the thumbnail and
                                // image_url as the full-size photo.
                                mom.setThumb(monentPhotos.getWeb_image_url());
                                mom.setPhoto(monentPhotos.getImage_url());
                                LogUtils.d("dbg sssss222 :" + monentPhotos.getImage_url());
                                photos.add(mom);
                            }
                        }
                        // The photobatch value becomes banchid, as the batch id does for moments.
                        monentItem.setBanchid(data.getPhotobatch());
                        monentItem.setMonentPhotos(photos);
                        monentItemList.add(monentItem);
                    }

                    // Activity rows keep their server activity type as the item type; the day
                    // report reads types 0, 1 and 2 as food, nap and potty.
                    for (ActivityItem item : activityItemList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(item.getActivityType());
                        // can_update arrives as a string and must hold an integer, because
                        // Integer.parseInt throws for anything else.
                        monentItem.setCan_update(Integer.parseInt(item.getCan_update()));
                        monentItem.setActivityid(item.getId());
                        monentItem.setAvator(item.getCreated_by());
                        if (!StringUtil.isEmpty(item.getCreate_by_nickname())) {
                            monentItem.setTeachername(item.getCreate_by_nickname());
                        } else {
                            monentItem.setTeachername(item.getCreate_by_name());
                        }
                        // Only the fields of the row's own kind are copied: meal and amount fields
                        // for type 0, end time and tag for type 1, potty fields for type 2.
                        if (item.getActivityType() == 0) {
                            monentItem.setAmountType(item.getActivity().getAmountType());
                            monentItem.setMealType(item.getActivity().getMealType());
                            monentItem.setBottleAmount(item.getActivity().getBottleAmount());
                            monentItem.setMealTypeDisplay(item.getActivity().getMealTypeDisplay());
                            monentItem.setAmountTypeDisplay(item.getActivity().getAmountTypeDisplay());
                            monentItem.setFoodAmount(item.getActivity().getFoodAmount());
                            monentItem.setMealItemList(item.getActivity().getMealItemList());
                        }

                        if (1 == item.getActivityType()) {
                            // The end time is copied only when present; the day report skips naps
                            // without a usable end time.
                            if (item.getActivity().getEnd_time() != null) {
                                monentItem.setEndTime(item.getActivity().getEnd_time());
                            }
                            monentItem.setTag(item.getActivity().getTag());
                        }
                        if (2 == item.getActivityType()) {
                            monentItem.setPottyType(item.getActivity().getPottyType());
                            monentItem.setPottyDisplay(item.getActivity().getPottyDisplay());
                            monentItem.setPottyStubList(item.getActivity().getPottyStubList());
                            monentItem.setPottyTypeDisplay(item.getActivity().getPottyTypeDisplay());
                        }

                        monentItem.setDate(item.getActiveTime());
                        monentItem.setNots(item.getNote());

                        List<MomentPhotos> photos = new ArrayList<>();
                        List<MonentItem.StudentInfo> studentInfoList = new ArrayList<>();
                        // The try block keeps one malformed row from stopping the merge: if
                        // getPhotoBatch() is null, the upload check below throws, the catch logs
                        // it, and the item is still added with the students gathered so far and no
                        // photos.
                        try {
                            if (item.getStudentList() != null && item.getStudentList().size() > 0) {
                                for (ActivityItem.Student student : item.getStudentList()) {
                                    MonentItem.StudentInfo studentInfo = new MonentItem.StudentInfo();
                                    studentInfo.setAvatar_url(student.getAvatar_url());
                                    studentInfo.setId(student.getId());
                                    studentInfoList.add(studentInfo);
                                }
                            }
                            if (item.getPhotoBatch() != null) {
                                monentItem.setBanchid(item.getPhotoBatch().getIdX());
                            }
                            if (item.getPhotoBatch().getUploadedPhotos() != null && item.getPhotoBatch().getUploadedPhotos().size() > 0) {
                                for (ActivityItem.UploadedPhoto photo : item.getPhotoBatch().getUploadedPhotos()) {
                                    MomentPhotos mom = new MomentPhotos();
                                    mom.setThumb(photo.getThumb());
                                    mom.setPhoto(photo.getPhotoUrl());
                                    photos.add(mom);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        monentItem.setStudentInfo(studentInfoList);
                        monentItem.setMonentPhotos(photos);
                        monentItemList.add(monentItem);
                    }

                    // Bracelet records become type 6 items dated by the current heart-rate time;
                    // create_time is kept because the click handler passes it to the bracelet
                    // screen.
                    for (HandActivityRsp.DateBean dateBean : mHandList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(6);   // bracelet
                        monentItem.setMax_heart_rate(dateBean.getMax_heart_rate());
                        monentItem.setMin_heart_rate(dateBean.getMin_heart_rate());
                        monentItem.setMax_heart_rate_time(dateBean.getMax_heart_rate_time());
                        monentItem.setMin_heart_rate_time(dateBean.getMin_heart_rate_time());
                        monentItem.setCurrent_heart_rate(dateBean.getCurrent_heart_rate());
                        monentItem.setCurrent_heart_rate_time(dateBean.getCurrent_heart_rate_time());
                        monentItem.setSleep_time(dateBean.getSleep_time());
                        monentItem.setStep_number(dateBean.getStep_number());
                        monentItem.setCreate_time(dateBean.getCreate_time());
                        monentItem.setDate(dateBean.getCurrent_heart_rate_time());

                        monentItemList.add(monentItem);
                    }

                    // Instruction activities become type 7 items dated by their creation time.
                    for (InstructionAct.DateBean instructionAct : mInstructionList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(7);  // instruction activity
                        monentItem.setInstruct_name(instructionAct.getName());
                        monentItem.setDirect_purpose(instructionAct.getDirect_purpose());
                        monentItem.setError_control(instructionAct.getError_control());
                        monentItem.setVice_name(instructionAct.getVice_name());
                        monentItem.setCover(instructionAct.getCover());
                        monentItem.setLanguage(instructionAct.getLanguage());
                        monentItem.setPoint_of_consciousness(instructionAct.getPoint_of_consciousness());
                        monentItem.setDate(instructionAct.getCreated_time());
                        monentItem.setInstruct_id(instructionAct.getId());
                        monentItem.setIndirect_purpose(instructionAct.getIndirect_purpose());
                        monentItem.setDemonstrations(instructionAct.getDemonstrations());
                        monentItem.setPre_works(instructionAct.getPre_works());
                        monentItem.setPractices(instructionAct.getPractices());
                        monentItem.setGames(instructionAct.getGames());
                        monentItem.setIllustrations(instructionAct.getIllustrations());
                        monentItem.setTeaching_aids(instructionAct.getTeaching_aids());
                        List<String> mPath = new ArrayList<>();

                        // Flattens the photos of every illustration into one list of image paths,
                        // in order; both the illustrations and each photo list must be non-null,
                        // as no check guards these loops.
                        for (InstructionAct.DateBean.IllustrationsBean illustrations : instructionAct.getIllustrations()) {
                            for (InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean illustration_photos : illustrations.getIllustration_photos()) {
                                mPath.add(illustration_photos.getImg());  // path 集合
                            }
                        }
                        monentItem.setIllustrationsPhotos(mPath);

                        monentItemList.add(monentItem);
                    }



                    //adapter 刷新
                    sortActivityListByTime(monentItemList.size(), mList.size() + activityItemList.size());//排序
                    // numTag goes back to 0 so the next round counts its requests from scratch;
                    // the sort above and totalCount read the staged sizes before the lists are
                    // cleared below, since clearing first would make those counts zero.
                    numTag = 0;
                    totalCount = activityItemList.size() + mList.size();  // 集合总数:条目数 + 日记数
                    activityItemList.clear();
                    mList.clear();
                    mList2.clear();
                    newMedicineItemList.clear();
                    mHandList.clear();
                    mInstructionList.clear();
                    // The spinner is stopped here as well, which also covers rounds that were
                    // started without the refresh flag.
                    refreshLayout.setRefreshing(false);
                    break;
                // Reached from the medication callbacks in medication mode when a medication page
                // is empty or failed; it converts medication and activity rows like 107 but
                // appends them to monentItemList without reading isDoingRefresh.
                case 108:     // 合并用药记录与条目数据并排序
                    for (NewMedicineAct.DataBean data : newMedicineItemList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(101); // drug administration log
                        monentItem.setDate(Utils.utc2Local(data.getRecord_time().replace("T", " ").replace("Z", ""))); // record_time
                        monentItem.setAdministered_teacher_avatar(data.getAdministered_teacher_avatar());
                        monentItem.setRecord_time(data.getRecord_time());
                        monentItem.setTeacher_note(data.getTeacher_note());
                        monentItem.setVerified_medication_record(data.getVerified_medication_record());
                        if (!StringUtil.isEmpty(data.getAdministered_teacher_nickname())) {
                            monentItem.setAdministered_teacher(data.getAdministered_teacher_nickname());
                        } else {
                            monentItem.setAdministered_teacher(data.getAdministered_teacher());
                        }
                        monentItem.setMedication_request_id(data.getMedication_request_id());

                        List<MomentPhotos> photos = new ArrayList<>();
                        if (data.getRecord_image_list() != null && data.getRecord_image_list().size() > 0) {
                            for (NewMedicineAct.DataBean.RecordImageListBean monentPhotos : data.getRecord_image_list()) {
                                MomentPhotos mom = new MomentPhotos();
                                mom.setThumb(monentPhotos.getWeb_image_url());
                                mom.setPhoto(monentPhotos.getImage_url());
                                LogUtils.d("dbg sssss222 :" + monentPhotos.getImage_url());
                                photos.add(mom);
                            }
                        }
                        monentItem.setBanchid(data.getPhotobatch());
                        monentItem.setMonentPhotos(photos);
                        monentItemList.add(monentItem);
                    }

                    for (ActivityItem item : activityItemList) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(item.getActivityType());
                        monentItem.setCan_update(Integer.parseInt(item.getCan_update()));
                        monentItem.setActivityid(item.getId());
                        monentItem.setAvator(item.getCreated_by());
                        if (!StringUtil.isEmpty(item.getCreate_by_nickname())) {
                            monentItem.setTeachername(item.getCreate_by_nickname());
                        } else {
                            monentItem.setTeachername(item.getCreate_by_name());
                        }
                        if (item.getActivityType() == 0) {
                            monentItem.setAmountType(item.getActivity().getAmountType());
                            monentItem.setMealType(item.getActivity().getMealType());
                            monentItem.setBottleAmount(item.getActivity().getBottleAmount());
                            monentItem.setMealTypeDisplay(item.getActivity().getMealTypeDisplay());
                            monentItem.setAmountTypeDisplay(item.getActivity().getAmountTypeDisplay());
                            monentItem.setFoodAmount(item.getActivity().getFoodAmount());
                            monentItem.setMealItemList(item.getActivity().getMealItemList());
                        }

                        if (1 == item.getActivityType()) {
                            if (item.getActivity().getEnd_time() != null) {
                                monentItem.setEndTime(item.getActivity().getEnd_time());
                            }
                            monentItem.setTag(item.getActivity().getTag());
                        }
                        if (2 == item.getActivityType()) {
                            monentItem.setPottyType(item.getActivity().getPottyType());
                            monentItem.setPottyDisplay(item.getActivity().getPottyDisplay());
                            monentItem.setPottyStubList(item.getActivity().getPottyStubList());
                            monentItem.setPottyTypeDisplay(item.getActivity().getPottyTypeDisplay());
                        }

                        monentItem.setDate(item.getActiveTime());
                        monentItem.setNots(item.getNote());

                        List<MomentPhotos> photos = new ArrayList<>();
                        List<MonentItem.StudentInfo> studentInfoList = new ArrayList<>();
                        try {
                            if (item.getStudentList() != null && item.getStudentList().size() > 0) {
                                for (ActivityItem.Student student : item.getStudentList()) {
                                    MonentItem.StudentInfo studentInfo = new MonentItem.StudentInfo();
                                    studentInfo.setAvatar_url(student.getAvatar_url());
                                    studentInfo.setId(student.getId());
                                    studentInfoList.add(studentInfo);
                                }
                            }
                            if (item.getPhotoBatch() != null) {
                                monentItem.setBanchid(item.getPhotoBatch().getIdX());
                            }
                            if (item.getPhotoBatch().getUploadedPhotos() != null && item.getPhotoBatch().getUploadedPhotos().size() > 0) {
                                for (ActivityItem.UploadedPhoto photo : item.getPhotoBatch().getUploadedPhotos()) {
                                    MomentPhotos mom = new MomentPhotos();
                                    mom.setThumb(photo.getThumb());
                                    mom.setPhoto(photo.getPhotoUrl());
                                    photos.add(mom);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        monentItem.setStudentInfo(studentInfoList);
                        monentItem.setMonentPhotos(photos);
                        monentItemList.add(monentItem);
                    }

                    // The sort counts here come from the medication and activity rows of this
                    // round, taken before the lists are cleared.
                    sortActivityListByTime(monentItemList.size(), newMedicineItemList.size() + activityItemList.size());//排序
                    numTag = 0;
                    totalCount = activityItemList.size() + newMedicineItemList.size();  // 集合总数:条目数 + 用药记录数
                    activityItemList.clear();
                    mList.clear();
                    mList2.clear();
                    newMedicineItemList.clear();
                    mHandList.clear();
                    mInstructionList.clear();
                    refreshLayout.setRefreshing(false);
                    break;
                // Shared by the child-change broadcast and by message 1007, which this file sends
                // when the last pending upload finishes and when a child-change event arrives; the
                // cursors are reset, then only the requests the selected type needs are started.
                case UPDATE_BY_CHILD:
                case 1007:

                    //reset the ui and re-fetch data
                    resetLocalActivityRecordStatus();
                    // In all mode five requests start, and the completion that brings numTag to 5
                    // posts the merge.
                    if (currentSelectedActivityType == 4){   //获取全部类型数据
                        getDataFromServer2();      // 日记接口
                        fetchActivityItemList(currentSelectedActivityType);
                        getMedicineData();
                        getHandData();
                        getInstructionData();
                    }else if (currentSelectedActivityType == 5){
                        getDataFromServer2();
                    }else if (currentSelectedActivityType == 7){   //instruction guide
                        getInstructionData();
                    } else {
                        fetchActivityItemList(currentSelectedActivityType);
                        // Medication mode fetches the medication list alongside the activity rows
                        // of type 3.
                        if (currentSelectedActivityType == 3) getMedicineData();
                    }
                    // The collection counter is refreshed on every refetch; it does not take part
                    // in the numTag count.
                    getCollectionNum();

                    break;
                case START_REFRESH:      // begin refresh   完整数据
                    // run() is called directly, not start(), so showLoadDialog runs at once on the
                    // handler's own thread; the guard inside run keeps a dialog failure from
                    // escaping handleMessage.
                    new UIShowThread().run();
                    break;
                case END_REFRESH:        // hide refresh dialog
                    cancelLoadDialog();
                    break;
                // Shows the loading dialog directly, without the thread wrapper used by
                // START_REFRESH.
                case 1006:
                    showLoadDialog();
                    break;
                case SHOW_NODATA:
                    // Sent after every sort, so the empty text follows the merged list: shown when
                    // it holds no items, hidden and the list made visible otherwise.
                    if (monentItemList.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        rvActivityList.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Requests finished in the current round; the merge fires at 5 in all mode (4 in
     * getDataFromServer) and at 2 on the empty-medication path, and each merge and each reset puts
     * it back to 0.
     */
    private int numTag = 0;
    /**
     * Item count at which the scroll listener last re-armed; it must return to 0 whenever the list
     * is rebuilt, or the listener waits until the new list grows past the old size.
     */
    private int previousTotal = 0;
    /**
     * Moment cursor: the batch id of the last moment received, sent as currentid so the next
     * moments page continues after it; -1 asks for the first page.
     */
    private long mCurrentId = -1;
    /**
     * Sent unchanged as the "order" parameter of both moment requests.
     */
    private int mOrder = -1;
    /**
     * Registered on the host activity in onAttach and removed in onDetach; only the "chang_child"
     * action triggers a refetch, and it goes through mHandler so the refetch runs as
     * UPDATE_BY_CHILD on the handler's thread.
     */
    private BroadcastReceiver changChildStudentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("chang_child".equals(action)){
                mHandler.sendEmptyMessage(UPDATE_BY_CHILD);
            }
        }
    };

    /**
     * After the views are bound: builds the filter popup, wires the list and its listeners, shows
     * the loading dialog, then starts the first round for the default type 4, which requests all
     * five sources; the collection counter is fetched separately.
     */
    @Override
    protected void onBindFinish() {
        initSelect();
        initWidgetProperty();
        mHandler.sendEmptyMessage(START_REFRESH);
        if (currentSelectedActivityType == 4){   //获取全部类型数据
            getDataFromServer2();      // 日记接口
            fetchActivityItemList(currentSelectedActivityType);
            getMedicineData();
            getHandData();
            getInstructionData();
        }else if (currentSelectedActivityType == 5){
            getDataFromServer2();
        } else {
            fetchActivityItemList(currentSelectedActivityType);
        }
        getCollectionNum();
    }

    /**
     * The label starts at "all", matching the default value 4 of currentSelectedActivityType.
     */
    private void initSelect() {
        initTypeSelectPopWindow();
        tv_select_type.setText(R.string.txt_activity_type_all);
    }

    /**
     * This resets every paging cursor: the activity page, the list page, the activity id cursor,
     * the moment cursor and the scroll listener's previousTotal, and the merge count numTag, which an
     * empty medication page in type 3 can leave behind. The next fetch then starts again from page
     * 1. monentItemList itself is left intact and is cleared in message 107.
     */
    private void resetLocalActivityRecordStatus() {
        // Setting the total back to -1 marks the activity count as unknown until the next
        // response.
        totalActivityItemCount = -1;
        lastActivityItemId = -1;
        previousTotal = 0;
        mCurrentId = -1;
        numTag = 0;
        mList.clear();
        mList2.clear();

        activityListAdapter.notifyDataSetChanged();
        pageCount = 1;
        listPage = 1;
    }

    private int totalCount;

    //上拉加载更多
    private void loadMoreData() {
        // pageCount moves from 1 to 2 on the first load-more call. Later calls leave it unchanged,
        // and paging past the first page relies on the id cursors lastActivityItemId and
        // mCurrentId. The lists without a cursor move on by listPage.
        if (pageCount == 1){
            // Moves the first-page flag on, so fetchActivityItemList starts sending current_id
            // from this request on.
            pageCount++;
        }
        // The medication, bracelet and instruction lists go one page further on every load-more
        // call.
        listPage++;

        // Types 0 to 3 ask only for the next activity page here; the medication list of type 3 is
        // not requested on load-more.
        if (currentSelectedActivityType == 4){   //获取全部类型数据
            getDataFromServer2();      // 日记接口
            fetchActivityItemList(currentSelectedActivityType);
            getMedicineData();
            getHandData();
            getInstructionData();
        }else if (currentSelectedActivityType == 5){
            getDataFromServer2();
        }else if (currentSelectedActivityType == 7){   //api 获取服务器数据 :instruction guide
            getInstructionData();
        } else {
            fetchActivityItemList(currentSelectedActivityType);
        }
    }

    /**
     * Set by every full refresh before its requests start; message 107 reads it to empty
     * monentItemList before adding the new round and then clears it, and the medication callback
     * reads it too.
     */
    private boolean isDoingRefresh;

    /**
     * Wires the swipe refresh, the layout manager, the adapter, sticky headers, endless scrolling
     * and every item callback; daoManager is assigned here for querySavedUploadPhoto and the
     * upload progress handler.
     */
    protected void initWidgetProperty() {
        daoManager = DAOManager.getInstance(act);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before any request starts, so whichever merge arrives first
                // replaces the list instead of appending to it.
                isDoingRefresh = true;
                //reset the ui and re-fetch data
                resetLocalActivityRecordStatus();
                if (currentSelectedActivityType == 4){   //获取全部类型数据
                    getDataFromServer2();      //日记接口信息
                    fetchActivityItemList(currentSelectedActivityType);//条目信息
                    getHandData();
                    getInstructionData();
                    getMedicineData();

                }else if (currentSelectedActivityType == 5){
                    getDataFromServer2();  //获取服务器数据(日记)
                } else if (currentSelectedActivityType == 3){   //如果是用药日记

                    // Medication mode needs both the activity rows of type 3 and the medication
                    // list for the merge.
                    fetchActivityItemList(currentSelectedActivityType);  // 获取条目记录

                    getMedicineData();
                }else if (currentSelectedActivityType == 7){   //instruction guide
                    getInstructionData();
                }else {
                    fetchActivityItemList(currentSelectedActivityType);    //获取条目数据
                }

                getCollectionNum();

            }
        });
        //init widget layout management and adapter
        rvActivityList.setLayoutManager(new WrapContentLinearLayoutManager(act, OrientationHelper.VERTICAL, false));


        rvActivityList.setAdapter(activityListAdapter);

        // The decoration is built from the same adapter, so that adapter must provide the sticky
        // header views the library asks for.
        headersDecor = new StickyRecyclerHeadersDecoration(activityListAdapter);
        rvActivityList.addItemDecoration(headersDecor);
        // On any full data change the cached header views are dropped, so the day headers follow
        // the re-sorted rows.
        activityListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvActivityList.getLayoutManager();
        // The listener asks for more only once per growth of the list; each load shows the loading
        // dialog through START_REFRESH and then pages on.
        rvActivityList.addOnScrollListener(new EndLessOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                mHandler.sendEmptyMessage(START_REFRESH);
                NewMomentFragment.this.loadMoreData();
            }
        });
        // Item taps dispatch on the merged item type: 5 moments by version, 6 bracelet, 7
        // instruction guide, 8 parent picture; this listener has no branch for activity and
        // medication items.
        activityListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (5 == monentItemList.get(position).getType()) {
                    if (monentItemList.get(position).getVersion() == 3) {
                        goToCommentsActivity(position);
                    } else if (monentItemList.get(position).getVersion() == 2) {
                        Intent editPhotoIntent = new Intent(act, CommentsDetailActivity.class);
                        MonentItem monentItem = monentItemList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        editPhotoIntent.putExtra("edit_position", position);
                        editPhotoIntent.putExtras(bundle);
                        startActivityForResult(editPhotoIntent, REQUEST_EDIT_PHOTO);
                    } else {
                        // All other versions open ValidatedActivity, and its RESULT_OK triggers a
                        // full refetch.
                        goToChangesActivity(position);
                    }
                } else if (6 == monentItemList.get(position).getType()) {  // bracelet

                    Intent intent = new Intent(act, HandRingActivity.class);
                    // The bracelet screen receives the record's create_time as the date to show.
                    intent.putExtra("current_date", monentItemList.get(position).getCreate_time());
                    startActivity(intent);

                } else if (7 == monentItemList.get(position).getType()) {  //instruction guide
                    Intent intent = new Intent(act, MoudleDetailActivity.class);
                    // The instruction detail screen gets hasData false together with the whole
                    // serialised item.
                    intent.putExtra("hasData",false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("moment", monentItemList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (8 == monentItemList.get(position).getType()) {  //parent picture
                    // Parent pictures open the same way as version 2 moments, and a returned
                    // edit_position removes the item.
                    Intent editPhotoIntent = new Intent(act, ParentPicDetailActivity.class);
                    MonentItem monentItem = monentItemList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INFANT_PHOTO", monentItem);
                    editPhotoIntent.putExtra("edit_position", position);
                    editPhotoIntent.putExtras(bundle);
                    startActivityForResult(editPhotoIntent, REQUEST_EDIT_PHOTO);
                }


            }
        });

        // When the adapter reports an edit that asks for a refresh, the row at the reported
        // position is removed and every row is redrawn.
        activityListAdapter.setOnEditItemClick(new MomentAdapter.SubClickListener() {
            @Override
            public void OnClickListener(RecordListRefresh eventInfo) {
                if (eventInfo.isRefresh()) {
                    monentItemList.remove(eventInfo.getRemovePosition());
                    activityListAdapter.notifyDataSetChanged();
                }
            }
        });

        // The album position comes from a view tag the adapter sets; a missing or non-Integer tag
        // ends the tap without action, otherwise the portfolio screen opens with the album id and
        // name.
        activityListAdapter.setAlbumInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object obj = view.getTag(R.id.tag_position_album);
                if (obj == null) {
                    return;
                }
                if (!(obj instanceof Integer)) {
                    return;
                }

                int position = (int) obj;

                Intent intent = new Intent(act, PortfolioPhotosActivity.class);
                intent.putExtra("albumid", monentItemList.get(position).getAlbum_info().getId());
                intent.putExtra("albumName", monentItemList.get(position).getAlbum_info().getName());
                intent.putExtra("getAll", true);
                startActivity(intent);
            }
        });

        // The comment button passes the same index for both position arguments and -1 as the
        // comment index, so the popup posts a top-level comment without a reply target.
        activityListAdapter.setOnCommentItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object obj = view.getTag(R.id.tag_position_comment);
                if (obj == null) {
                    return;
                }
                if (!(obj instanceof Integer)) {
                    return;
                }
                int position = (int) obj;

                LogUtils.d("dbg comment click :" + position);
                showPopupCommnet(position, position, -1);
            }
        });

        // A tap on an own comment, matched by the author id against the current user, opens the
        // delete popup; a tap on someone else's opens the reply popup; this listener reads the
        // comment list from getCommentList.
        activityListAdapter.setOnCommentsListItemClick(new MomentAdapter.CommentsClickListener() {
            @Override
            public void OnClickListener(int position, int comment_position) {
                if (monentItemList.get(position).getCommentList().get(comment_position).getById() == GlobalParams.currentUser.getUserId()) {
                    showPopupDeleteCommnet(monentItemList.get(position).getCommentList().get(comment_position).getCommentId(), position, comment_position);
                } else {
                    showPopupCommnet(position, position, comment_position);
                }
            }
        });

        // The praise position is cast straight from the R.id.tag_prise tag, so the adapter must
        // put an Integer there on every praise view; a missing tag makes the cast throw.
        activityListAdapter.setOnPriseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处增加 prise 逻辑

                int position = (int) view.getTag(R.id.tag_prise);
                LogUtils.d("dbg position:" + position);

                praiseOrUnPraise(position);
            }
        });

        // Class comments follow the same rule: own comments open the delete popup with the
        // comment's id, and others open a reply popup whose target is the tapped comment index.
        activityListAdapter.setOnCommentsListItemClick(new MomentAdapter.CommentsClickListener() {
            @Override
            public void OnClickListener(int monentposition, int position) {
                LogUtils.d("dbg item_position :" + monentposition + " comment_position:" + position);
                ClassComments classComments = monentItemList.get(monentposition).getClassCommentsList().get(position);
                if (classComments.getComment_by_id() == GlobalParams.currentUser.getUserId()) {
                    showPopupDeleteCommnet(classComments.getId(), monentposition, position);
                } else {
                    showPopupCommnet(monentposition, monentposition, position);
                }
            }
        });

        // Photo taps carry the item position and the photo index as view tags; anything missing or
        // not an Integer ends the tap without action.
        activityListAdapter.setOnPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Object obj1 = view.getTag(R.id.tag_position);
                Object obj2 = view.getTag(R.id.tag_index);

                if (obj1 == null || obj2 == null) {
                    return;
                }
                if (!(obj1 instanceof Integer) || !(obj2 instanceof Integer)) {
                    return;
                }

                int position0 = (int) obj1; // monent postion
                int position1 = (int) obj2; // photo positon
                // Positions outside the current list are ignored, which covers a tap that arrives
                // after the list was rebuilt.
                if (position0 > monentItemList.size() - 1 || position0 <= -1) {
                    return;
                }

                //得到当前日记条目
                MonentItem momentItem = monentItemList.get(position0);

                if (momentItem == null) {
                    return;
                }

                // Instruction items keep raw illustration objects, so their photo paths are
                // flattened again in order and the viewer opens at the tapped index.
                if (7 == momentItem.getType()) {              //instruction guide
                    ArrayList<String> thePhotos = new ArrayList<>();

                    for (InstructionAct.DateBean.IllustrationsBean illustrations : momentItem.getIllustrations()) {
                        for (InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean itemPhoto : illustrations.getIllustration_photos()) {
                            thePhotos.add(itemPhoto.getImg());
                        }
                    }

                    Intent intent = new Intent(act, PhotoActivity.class);
                    intent.putExtra("index", position1);
                    intent.putStringArrayListExtra("photos", thePhotos);
                    startActivity(intent);
                } else {
                    List<MomentPhotos> thePhotos = new ArrayList<>();
                    thePhotos.addAll(momentItem.getMonentPhotos());

                    // The tapped photo index must fall inside the item's photo list; otherwise
                    // nothing opens.
                    if (position1 > thePhotos.size() - 1 || position1 <= -1) {
                        return;
                    }

                    // With more than 9 photos, a tap on index 8 and a named album, the whole item
                    // opens in the parent picture detail screen instead of a preview; with 12
                    // photos, index 8 opens the detail screen and index 3 opens the preview.
                    if (thePhotos.size() > 9 && position1 == 8 && momentItem.getAlbum_info() != null && momentItem.getAlbum_info().getName() != null) {
                        Intent editPhotoIntent = new Intent(act, ParentPicDetailActivity.class);
                        MonentItem monentItem = monentItemList.get(position0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        editPhotoIntent.putExtra("edit_position", position0);
                        editPhotoIntent.putExtras(bundle);
                        startActivityForResult(editPhotoIntent, REQUEST_EDIT_PHOTO);
                    } else {
                        // Only the first photo decides between video and photo: if its URL
                        // contains "mp4", that first entry is played whichever tile was tapped,
                        // with a shared-element transition from the tapped view under the name
                        // "sharedView".
                        if (thePhotos.get(0).getPhoto().contains("mp4")) {
                            Intent photoVideoPlayIntent = new Intent(act, VideoPlayActivity.class);

                            photoVideoPlayIntent.putExtra("videoPath", thePhotos.get(0).getPhoto());
                            photoVideoPlayIntent.putExtra("thumePath", thePhotos.get(0).getThumb());
                            photoVideoPlayIntent.putExtra("theme", momentItem.getTheme_name());
                            photoVideoPlayIntent.putExtra("desc", thePhotos.get(0).getComments());
                            act.startActivity(photoVideoPlayIntent, ActivityOptions.makeSceneTransitionAnimation(act, view, "sharedView").toBundle());
                        } else {
                            // Otherwise the preview opens at the tapped index with all photos of
                            // the item; the list goes into the bundle as Parcelable items, so
                            // MomentPhotos must be Parcelable at run time.
                            Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                            Bundle args = new Bundle();
                            args.putInt("position", position1);
                            args.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) thePhotos);
                            args.putBoolean("hide_text", true);
                            intent.putExtras(args);
                            act.startActivity(intent);
                        }
                    }
                }
            }
        });

        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(rvActivityList, headersDecor);
        // A tap on a sticky header builds a report for that day from the food, nap and potty items
        // in monentItemList and shows it in a dialog.
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {

                //整理当天日报信息
                int lastPosition = 0;
                lastPosition = ((LinearLayoutManager) rvActivityList.getLayoutManager()).findFirstVisibleItemPosition();//当前第一个可见的条目下标

                // The header position is used when non-zero; position 0 falls back to the first
                // visible row found above.
                if (position != 0){
                    lastPosition = position;
                }

                CustomDialog.Builder builder = new CustomDialog.Builder(act);
                builder.setTitle(getResources().getString(R.string.txt_infant_report));
                // The first ten characters give the day as yyyy-MM-dd; an item belongs to the day
                // when its date string contains that text, so every item date must start in the
                // same form.
                final String date = monentItemList.get(lastPosition).getDate().substring(0, 10);  // 当前活动记录单的日期
                StringBuffer napStr = new StringBuffer();
                StringBuffer pottyStr = new StringBuffer();
                StringBuffer foodStr = new StringBuffer();
                final StringBuffer lastPottyStr = new StringBuffer();


                long totalSleepTime = 0;
                String lastWakeTime = null;
                boolean isFoodRecord = false;
                boolean isSleepRecord = false;
                boolean firstNap = true;
                boolean firstPotty = true;
                boolean isPottyRecord = false;

                // Counters per potty kind; in the stub lists, codes 0 to 4 map to the wet, bm,
                // dry, pee and accident label strings used below.
                int diaper = 0;
                int diaper_bm = 0;
                int potty = 0;

                int accident = 0;
                int diaper_wet = 0;
                int diaper_pee = 0;
                int potty_pee = 0;
                int potty_bm = 0;
                int accident_pee = 0;
                int accident_bm = 0;

                // monentItemList is sorted newest first, so within the day the first nap and the
                // first potty record met here are the latest ones; the firstNap and firstPotty
                // flags rely on this to pick the last wake time and the last potty text.
                for (MonentItem item : monentItemList) {
                    if (!item.getDate().contains(date)) {
                        continue;
                    }

                    LogUtils.d("compare:" + item.getDate() + "。。。" + date);

                    switch (item.getType()) {
                        case 0: //food
                            isFoodRecord = true;
                            if (item.getAmountType() == 0) {
                                String foodAmountStr = null;
                                // Characters 11 to 16 of the date give HH:mm; a date in the form
                                // yyyy-MM-dd HH:mm:ss yields HH:mm.
                                foodStr.append(item.getDate().substring(11, 16));
                                String foodTitle = getString(R.string.txt_infant_food_single_choice_food) + ":";
                                foodStr.append(foodTitle);

                                // Food amount codes 0 to 3 each append their label and a newline;
                                // any other code leaves the line with its time and title only.
                                switch (item.getFoodAmount()) {
                                    case 0:
                                        foodAmountStr = getString(R.string.txt_infant_food_choice_all);  // 饭量 ：全吃完
                                        foodStr.append(foodAmountStr);   // 写入食物摄入记录
                                        foodStr.append("\n");
                                        break;
                                    case 1:
                                        foodAmountStr = getString(R.string.txt_infant_food_choice_most);  // 饭量 ：大部
                                        foodStr.append(foodAmountStr);   // 写入食物摄入记录
                                        foodStr.append("\n");
                                        break;
                                    case 2:
                                        foodAmountStr = getString(R.string.txt_infant_food_choice_some);  // 饭量 ：一半或少部分
                                        foodStr.append(foodAmountStr);   // 写入食物摄入记录
                                        foodStr.append("\n");
                                        break;
                                    case 3:
                                        foodAmountStr = getString(R.string.txt_infant_food_choice_none);  // 饭量 ：没吃
                                        foodStr.append(foodAmountStr);   // 写入食物摄入记录
                                        foodStr.append("\n");
                                        break;
                                }

                            } else {

                                // Bottle feeds show the integer part of the amount: "120.00"
                                // becomes "120ml"; the amount must contain a '.', because indexOf
                                // returns -1 otherwise and substring throws.
                                foodStr.append(item.getDate().substring(11, 16));
                                String foodTitle = getString(R.string.txt_infant_food_single_choice_bottle) + ":";
                                foodStr.append(foodTitle);
                                foodStr.append(item.getBottleAmount().substring(0, item.getBottleAmount().indexOf(".")) + "ml");
                                foodStr.append("\n");
                            }
                            break;

                        case 1: //nap
                            isSleepRecord = true;
                            String sleepStart = item.getDate();
                            String sleepEnd = item.getEndTime();
                            // lastWakeTime comes from the first, so latest, nap that has an end
                            // time of at least 16 characters; naps without one add nothing to the
                            // total either.
                            if (firstNap && sleepEnd != null && sleepEnd.length() >= 16) {
                                lastWakeTime = sleepEnd.substring(11, 16);
                                firstNap = false;
                            }
                            if (sleepStart == null || sleepEnd == null || sleepEnd.length() < 16) {
                                continue;
                            } else {
                                // Both ends are cut to minutes with "T" replaced by a space; a nap
                                // of an hour and a half adds 5,400,000 ms to the total.
                                totalSleepTime += comPareDate(sleepStart.replace("T", " ").substring(0, 16), sleepEnd.replace("T", " ").substring(0, 16));
                            }
                            break;

                        case 2: // potty
                            // pottyStr is only filled after the loop, so recreating it here leaves
                            // it empty for the summary that follows.
                            pottyStr = new StringBuffer();
                            final StringBuffer stringBuffer = new StringBuffer();

                            // Any potty record on the day switches the dialog title to the other
                            // header string.
                            builder.setTitle(getResources().getString(R.string.txt_infant_list_header_item));

                            // Only the latest potty record builds the "last" line, in the form
                            // <last>'<labels>'HH:mm: its codes become comma-joined labels with the
                            // trailing comma cut at lastIndexOf, so codes 0 and 1 give
                            // "<wet>,<bm>"; the three type cases build the same text.
                            if (firstPotty) {
                                StringBuffer typeTime = new StringBuffer();
                                switch (item.getPottyType()) {
                                    case 0:
                                        for (Integer pottyItem : item.getPottyStubList()) {
                                            if (pottyItem == 0) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                typeTime.append(",");
                                            } else if (pottyItem == 1) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                typeTime.append(",");
                                            } else if (pottyItem == 2) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                typeTime.append(",");
                                            } else if (pottyItem == 3) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                typeTime.append(",");
                                            } else if (pottyItem == 4) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                typeTime.append(",");
                                            }
                                        }

                                        // A record without any of the codes 0 to 4 shows the
                                        // diaper label instead, as <last>'<diaper>'HH:mm.
                                        if (typeTime.toString() == null || typeTime.toString().equals("")) {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        } else {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(typeTime.toString().substring(0, typeTime.lastIndexOf(",")));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        }

                                        break;

                                    case 1:
                                        for (Integer pottyItem : item.getPottyStubList()) {
                                            if (pottyItem == 0) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                typeTime.append(",");
                                            } else if (pottyItem == 1) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                typeTime.append(",");
                                            } else if (pottyItem == 2) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                typeTime.append(",");
                                            } else if (pottyItem == 3) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                typeTime.append(",");
                                            } else if (pottyItem == 4) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                typeTime.append(",");
                                            }
                                        }

                                        if (typeTime.toString() == null || typeTime.toString().equals("")) {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        } else {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(typeTime.toString().substring(0, typeTime.lastIndexOf(",")));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        }
                                        break;

                                    case 2:
                                        for (Integer pottyItem : item.getPottyStubList()) {
                                            if (pottyItem == 0) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                typeTime.append(",");
                                            } else if (pottyItem == 1) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                typeTime.append(",");
                                            } else if (pottyItem == 2) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                typeTime.append(",");
                                            } else if (pottyItem == 3) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                typeTime.append(",");
                                            } else if (pottyItem == 4) {
                                                typeTime.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                typeTime.append(",");
                                            }
                                        }

                                        if (typeTime.toString() == null || typeTime.toString().equals("")) {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        } else {
                                            lastPottyStr.append(getResources().getString(R.string.txt_infant_report_last));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(typeTime.toString().substring(0, typeTime.lastIndexOf(",")));
                                            lastPottyStr.append("'");
                                            lastPottyStr.append(item.getDate().substring(11, 16));
                                        }
                                        break;
                                }

                                // Cleared after the latest record, so older potty records on the
                                // same day only add to the counters below.
                                firstPotty = false;
                            }

                            isPottyRecord = true;
                            // Diaper records count codes 0 (wet), 1 (bm) and 3 (pee); potty and
                            // accident records count codes 3 and 1; a record with several codes
                            // adds to each matching counter.
                            switch (item.getPottyType()) {
                                case 0:
                                    diaper++;
                                    for (Integer pottyItem : item.getPottyStubList()) {
                                        if (pottyItem == 0) {
                                            diaper_wet++;
                                        }
                                        if (1 == pottyItem) {
                                            diaper_bm++;
                                        }
                                        if (3 == pottyItem) {
                                            diaper_pee++;
                                        }
                                    }
                                    break;

                                case 1:
                                    potty++;
                                    for (Integer pottyItem : item.getPottyStubList()) {
                                        if (3 == pottyItem) {
                                            potty_pee++;
                                        }
                                        if (1 == pottyItem) {
                                            potty_bm++;
                                        }
                                    }
                                    break;

                                case 2:
                                    accident++;
                                    for (Integer pottyItem : item.getPottyStubList()) {
                                        if (3 == pottyItem) {
                                            accident_pee++;
                                        }
                                        if (1 == pottyItem) {
                                            accident_bm++;
                                        }
                                    }
                                    break;
                            }
                            break;

                    }

                }

                // Milliseconds become whole hours and remaining minutes: 5,400,000 ms gives 1 hour
                // and 90 − 60 = 30 minutes.
                int totalHour = (int) (totalSleepTime / 1000 / 60 / 60 - 0);
                int totalMin = (int) (totalSleepTime / 1000 / 60 - totalHour * 60);
                if (isFoodRecord) {
                    builder.setFoodMessage(foodStr.toString());
                }

                // The nap text appears only when some nap had an end time, since lastWakeTime
                // stays null otherwise.
                if (isSleepRecord && lastWakeTime != null) {
                    napStr.append(getString(R.string.txt_infant_total));
                    napStr.append(String.valueOf(totalHour));
                    napStr.append(getResources().getString(R.string.txt_infant_report_hour));
                    napStr.append(String.valueOf(totalMin));
                    napStr.append(getResources().getString(R.string.txt_infant_report_min));
                    napStr.append("\n");
                    napStr.append(getResources().getString(R.string.txt_infant_report_lastwakeup));
                    napStr.append(String.valueOf(lastWakeTime));
                    builder.setNapMessage(napStr.toString());
                }

                if (isPottyRecord) {

                    // The diaper line lists the wet and bm counts with a comma between them when
                    // both are present; 2 wet and 1 bm give "<diaper>:2<total> <wet>,1<total>
                    // <bm>" and a newline.
                    if (diaper > 0 && (diaper_bm > 0 || diaper_wet > 0)) {
                        pottyStr.append(getResources().getString(R.string.txt_infant_toilet_diaper) + ":");
                        if (diaper_wet > 0) {
                            pottyStr.append(String.valueOf(diaper_wet));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));

                            if (diaper_bm > 0) {
                                pottyStr.append(",");
                            }
                        }

                        if (diaper_bm > 0) {
                            pottyStr.append(String.valueOf(diaper_bm));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                            pottyStr.append("\n");
                        } else {
                            pottyStr.append("\n");
                        }
                    } else if (diaper > 0 && diaper_bm <= 0 && diaper_wet <= 0) {
                        pottyStr.append(getResources().getString(R.string.txt_infant_toilet_diaper) + ":");
                        if (diaper_pee > 0) {
                            pottyStr.append(String.valueOf(diaper_pee));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));

                            if (diaper_wet > 0) {
                                pottyStr.append(",");
                            }
                        }

                        if (diaper_wet > 0) {
                            pottyStr.append(String.valueOf(diaper_wet));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append("   ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                            pottyStr.append("\n");
                        } else {
                            pottyStr.append("\n");
                        }
                    }

                    // Potty visits follow the same pattern with their pee and bm counts.
                    if (potty > 0 && (potty_pee > 0 || potty_bm > 0)) {
                        pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty) + ":");
                        if (potty_pee > 0) {
                            pottyStr.append(String.valueOf(potty_pee));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));

                            if (potty_bm > 0) {
                                pottyStr.append(",");
                            }
                        }

                        if (potty_bm > 0) {
                            pottyStr.append(String.valueOf(potty_bm));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                            pottyStr.append("\n");
                        } else {
                            pottyStr.append("\n");
                        }
                    }

                    // Accidents follow the same pattern as well.
                    if (accident > 0 && (accident_pee > 0 || accident_bm > 0)) {
                        pottyStr.append(getResources().getString(R.string.txt_infant_toilet_accident) + ":");
                        if (accident_pee > 0) {
                            pottyStr.append(String.valueOf(accident_pee));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));

                            if (accident_bm > 0) {
                                pottyStr.append(",");
                            }
                        }

                        if (accident_bm > 0) {
                            pottyStr.append(String.valueOf(accident_bm));
                            pottyStr.append(getResources().getString(R.string.txt_infant_total));
                            pottyStr.append(" ");
                            pottyStr.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                            pottyStr.append("\n");
                        } else {
                            pottyStr.append("\n");
                        }
                    }

                    // The latest-potty line built in the loop closes the potty section.
                    pottyStr.append(lastPottyStr);
                    builder.setPottyMessage(pottyStr.toString());
                }

                builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示 dialog  如果当天是否有记录：
                boolean noData = true;
                // The dialog is shown only when the day holds at least one food, nap or potty
                // item; otherwise the header tap shows nothing.
                for (MonentItem item : monentItemList) {
                    if (item.getDate().contains(date.substring(0, 10))) {
                        if (item.getType() == 2 || item.getType() == 1 || item.getType() == 0) {
                            noData = false;
                            break;
                        }
                    }
                }

                if (!noData) {
                    builder.create().show();
                }
                switch (header.getId()) {
                    case R.id.child_report:
                        Toast.makeText(act, "click," + lastPosition, Toast.LENGTH_SHORT);
                        break;
                    case R.id.textview_report:
                        Toast.makeText(act, "click1" + lastPosition, Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            }
        });
        // The touch listener was built with headersDecor, so it hit-tests the same headers the
        // decoration draws.
        rvActivityList.addOnItemTouchListener(touchListener);
    }

    /**
     * The choose bar toggles the filter popup and refreshes its adapter before showing it; the
     * other two buttons open the collection screen and the media upload screen.
     */
    @OnClick({R.id.btn_collect, R.id.choose_bar, R.id.img_upload_photo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_bar:
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    adapter.notifyDataSetChanged();
                    popWindow.showAsDropDown(choose_bar);
                }
                break;
            case R.id.btn_collect:
                startActivity(new Intent(act, CollectionActivity.class));
                break;

            case R.id.img_upload_photo:
                startActivity(new Intent(act, MediaToUploadActivity.class));
                break;

        }
    }


    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;

    /**
     * Every resume reloads pending uploads from the database and restarts the rotation ticker of
     * the upload icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        querySavedUploadPhoto();
    }

    /**
     * Requests one page of activity rows for the current child, filtered by typeTag unless it is
     * 4, and stages the rows in activityItemList; in all mode its completion counts toward the
     * five-request round, in other single types it merges at once.
     */
    private void fetchActivityItemList(final int typeTag) {
        StringBuffer requestUrl = new StringBuffer();
        requestUrl.append("/api/infanttracking/activity/listactivity/");
        requestUrl.append("?page=");
        requestUrl.append(pageCount);
        requestUrl.append("&page_size=");
        requestUrl.append(pageSize);

        JsonObject postParams = new JsonObject();
        // From the second page on, current_id is sent even before any row has arrived, as "-1";
        // the later check adds it again under the same key when positive, and Gson's JsonObject
        // keeps one value per key, so the last add wins.
        if (1 != pageCount) {
            postParams.addProperty("current_id", String.valueOf(lastActivityItemId));
        }

        JsonArray childrenArray = new JsonArray();
        // The student filter is a one-element array holding the current child's id.
        childrenArray.add(GlobalParams.currentChild.getId());
        postParams.add("studentid", childrenArray);

        // Type 4 sends no activity_type, which asks for every activity kind.
        if (typeTag != 4) {
            postParams.addProperty("activity_type", String.valueOf(typeTag));
        }

        postParams.addProperty("page", String.valueOf(pageCount));
        postParams.addProperty("page_size", String.valueOf(pageSize));
        if (lastActivityItemId > 0) {
            postParams.addProperty("current_id", String.valueOf(lastActivityItemId));
        }

        HttpManager.post(requestUrl.toString(), postParams, this, new HttpManager.OnResponse<ArrayList<ActivityItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public ArrayList<ActivityItem> analyseResult(String json) {
                JsonObject rootObj = new JsonParser().parse(json).getAsJsonObject();

                if (rootObj.has("count")) {
                    totalActivityItemCount = rootObj.get("count").getAsInt();
                }
                try {
                    if (rootObj.has("results")) {
                        JsonArray resultsArray = rootObj.get("results").getAsJsonArray();
                        // Any parse error, or a response without "results", returns null, and
                        // onSuccess then stages nothing.
                        final List<ActivityItem> temp = Arrays.asList(JsonUtils.fromJson(resultsArray, ActivityItem[].class));
                        return new ArrayList<ActivityItem>(temp);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                return null;
            }

            @Override
            public void onCompleted() {

                // In all mode this is one of five counted completions; in any other type except 5
                // the activity list alone makes up the round, so it merges and hides the dialog
                // right away.
                if (currentSelectedActivityType == 4){   //获取多类数据时用
                    numTag++;
                    if (numTag == 5){
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                }else if (currentSelectedActivityType != 5 && currentSelectedActivityType != 4){
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }

                cancelLoadDialog();
            }

            @Override
            public void onSuccess(ArrayList<ActivityItem> responseData) {
                if (responseData == null) {
                    return;
                }

                // The empty text is hidden as soon as rows arrive; SHOW_NODATA after the sort sets
                // the final state.
                noDataText.setVisibility(View.GONE);
                activityItemList.addAll(responseData);
                if (responseData.size() > 0) {
                    // The cursor moves to the id of the last row of this page; an empty page
                    // leaves the cursor where it was.
                    lastActivityItemId = responseData.get(responseData.size() - 1).getId();
                }
            }

            @Override
            public void onFailed(int httpcode, String url, String msg) {
            }
        });
    }


    // 比较时间
    private long comPareDate(String start, String end) {
        // Both strings must be in yyyy-MM-dd HH:mm and are read in the default time zone; the
        // result is end minus start in milliseconds, negative when the end is earlier, and 0 when
        // either string cannot be parsed, so a bad record adds nothing to the nap total.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date begin = null;
        long betweenDate = 0;
        try {
            begin = df.parse(start);
            Date end1 = null;
            end1 = df.parse(end);
            betweenDate = (end1.getTime() - begin.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return betweenDate;
    }

    //sort by time (Instruction, parent picture, Mounment, medicine)
    private synchronized  void sortActivityListByTime(int totolItemCount, int count) {
        //排序
        Collections.sort(monentItemList, new Comparator<MonentItem>() {
            @Override
            public int compare(MonentItem o1, MonentItem o2) {
                // Each date becomes a long from its first 12 digits, yyyyMMddHHmm, after '-', ':',
                // 'T', 'Z' and spaces are removed: yyyy-MM-ddTHH:mm:ssZ turns into yyyyMMddHHmmss
                // and is cut to yyyyMMddHHmm. Empty dates or dates with fewer than 12 characters
                // left count as 0 and sort last.
                long t1 = 0, t2 = 0;
                String date = "";
                if (!TextUtils.isEmpty(o1.getDate())) {
                    date = o1.getDate().replace("-", "");
                    date = date.replace(":", "");
                    date = date.replace("T", "");
                    date = date.replace("Z", "");
                    date = date.replace(" ", "");
                    if (date == null || date.length() < 12) {
                        t1 = 0;
                    } else {
                        date = date.substring(0, 12);
                        t1 = Long.parseLong(date);//activity
                    }
                }

                if (!TextUtils.isEmpty(o2.getDate())) {
                    date = o2.getDate().replace("-", "").replace(" ", "");
                    date = date.replace(":", "");
                    date = date.replace("T", "");
                    date = date.replace("Z", "");

                    if (date == null || date.length() < 12) {
                        t2 = 0;
                    } else {
                        t2 = Long.parseLong(date.substring(0, 12));//Monment
                    }
                }

                // Larger values come first, so the list runs newest first; items in the same
                // minute compare equal and keep their previous order, since Collections.sort is
                // stable.
                if (t1 > t2) {
                    return -1;
                } else if (t1 < t2) {
                    return 1;
                }
                return 0;
            }
        });
        // The range starts at totolItemCount − 1 − count: 50 items with 20 new gives start 29 and
        // count 20; notifyDataSetChanged right after redraws every row.
        activityListAdapter.notifyItemRangeInserted((totolItemCount - 1 - count), count);
        activityListAdapter.notifyDataSetChanged();
        // Queued rather than run inline, so the empty-text check runs after this message has
        // finished.
        mHandler.sendEmptyMessage(SHOW_NODATA);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.diibear.teacher.send_student_id");
        refreshFilter.addAction("com.diibear.teacher.refresh");
    }

    /**
     * Removes pending ticks of the upload-icon handler so its 300 ms loop stops once the fragment
     * is destroyed; mHandler's queue is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 显示日记，服务器拉取数据
     */
    private void getDataFromServer() {

        // Without a network connection a toast is shown and no request starts.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }

        // The same moments endpoint as getDataFromServer2 without upload_type; the rows go to
        // mList through handleMomentsRsp, and in all mode the merge fires at a count of 4 here.
        ArrayMap<String, String> paras = new ArrayMap<>();
        if (mCurrentId != -1) {
            paras.put("currentid", "" + mCurrentId);
        }
        paras.put("number", "30");
        paras.put("order", "" + mOrder);
        paras.put("praise_details", "1");//发送同一个参数
        paras.put("show_comments", "1");
        String path = String.format("/api/student/%1$d/moments_video_v2/", GlobalParams.currentChild.getId());
        HttpManager.get(path, paras, this, new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {

            @Override
            public NetworkBean.GetMomentRsp analyseResult(String json) {
                NetworkBean.GetMomentRsp rsp = JsonUtils.fromJson(json, NetworkBean.GetMomentRsp.class);
                if (rsp != null) {
                    if (rsp.status == 1) {
                        // Reply and share permissions come with each successful moments response;
                        // they are saved to preferences and copied into GlobalParams for the rest
                        // of the app.
                        SharePrefUtils.saveBoolean("Properties_Canreply", rsp.canReply == 1);
                        SharePrefUtils.saveBoolean("Properties_Canshare", rsp.canShare == 1);
                        GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply");
                        GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                    }

                }
                return rsp;
            }

            @Override
            public void onCompleted() {
                if (currentSelectedActivityType == 4){   //获取多类数据时用
                    numTag++;
                    if (numTag == 4){
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                }else if (currentSelectedActivityType == 5){
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentRsp momentRsp) {
                handleMomentsRsp(momentRsp);
            }
        });
    }

    /**
     * Its run only shows the loading dialog; START_REFRESH calls run() directly, so no separate
     * thread is started.
     */
    private class UIShowThread extends Thread{
        @Override
        public void run() {
            try {
                showLoadDialog();//显示加载对话框
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Converts a moments response into Moments in mList; a null response stages nothing, and a
     * status other than 1 only empties mList.
     */
    private void handleMomentsRsp(NetworkBean.GetMomentRsp momentRsp) {
        if (momentRsp == null) {
            return;
        }
        if (mList.size() > 0)
            mList.clear();
        if (momentRsp.status == 1) {
            if (momentRsp.photos != null && momentRsp.photos.length != 0) {
                ArrayList<Moments> mls = new ArrayList<>();
                for (int i = 0; i < momentRsp.photos.length; i++) {
                    NetworkBean.Moment moment = momentRsp.photos[i];
                    Moments ml = new Moments();
                    ml.setApproved_date(moment.approved_date);
                    ml.setAvatar(moment.avatar);
                    ml.setBack_date(moment.back_date);
                    ml.setBatchId(moment.batch_id);
                    ml.setParents_type(moment.parents_type);
                    ArrayList<MomentPhotos> pLists = new ArrayList<>();
                    ArrayList<Integer> studengs = new ArrayList<>();
                    // Every uploaded photo must carry a center_tag and an assessment_subject,
                    // since both are read without a null check.
                    for (int k = 0; k < moment.uploaded_photos.length; k++) {
                        MomentPhotos rpl = new MomentPhotos();
                        rpl.setCaption(moment.uploaded_photos[k].caption);
                        rpl.setComments(moment.uploaded_photos[k].comments);
                        rpl.setLocation(moment.uploaded_photos[k].location);
                        rpl.setPhoto(moment.uploaded_photos[k].photo);
                        rpl.setTakendate(moment.uploaded_photos[k].location);
                        rpl.setThumb(moment.uploaded_photos[k].thumb);
                        rpl.setId(moment.uploaded_photos[k].id);
                        rpl.setName_en(moment.uploaded_photos[k].center_tag.name_en);
                        rpl.setName_other(moment.uploaded_photos[k].center_tag.name_other);
                        // A photo is marked record_selected when its id appears in
                        // selected_photos.
                        for (Integer image : moment.selected_photos) {
                            if (image == moment.uploaded_photos[k].id) {
                                rpl.setRecord_selected(true);
                            }
                        }
                        pLists.add(rpl);
                        // studengs receives each photo's id, and setStudents stores that list.
                        studengs.add(moment.uploaded_photos[k].id);
                        // The theme name is overwritten for each photo, so the last photo's
                        // subject wins.
                        ml.setTheme_name(moment.uploaded_photos[k].assessment_subject.name);
                    }
                    ml.setStudents(studengs);
                    ml.setBatch_id(moment.batch_id);
                    ml.setValidated_by_parent(moment.validated_by_parent);
                    ml.setBatch_number(moment.batch_number);
                    ml.setpList(pLists);
                    ml.setComAndObse(moment.comments_and_observations);
                    ml.setOwnerName(moment.owner_name);
                    ml.setPublishAt(moment.publish_at);
                    ml.setCommentsCount(moment.comments_count);
                    ml.setTimestamp(moment.timestamp);
                    ml.setPraised(moment.is_praised == 1);
                    ml.setPraisesCount(moment.praise_count);
                    ml.setHumanizeEn(moment.publish_at_humanize_en);
                    ml.setHumanizeZh(moment.publish_at_humanize_zh);
                    ml.setVersion(moment.version);
                    ml.setTagsArrays(Arrays.asList(moment.tags_array));
                    ml.setAdditional_status(moment.additional_status);
                    ml.setComments_and_observations(moment.comments_and_observations);
                    if (moment.comments != null) {
                        ml.setClassCommentsList(Arrays.asList(moment.comments));
                    }
                    if (moment.is_praised == 0) {
                        ml.setPraised(false);
                    } else {
                        ml.setPraised(true);
                    }
                    if (moment.praise_list != null) {
                        ml.setPraiseLists(Arrays.asList(moment.praise_list));
                    }
                    mls.add(ml);
                }

                mList.addAll(mls);

                // The last moment's batch id becomes the cursor for the next page.
                Moments ml = mList.get(mList.size() - 1);
                mCurrentId = ml.getBatchId();

            }
        }
    }


    /**
     * Opens the comment screen for one item with TAG_COMMON_ALL set; its RESULT_OK is matched back
     * to the item by moment_id in onActivityResult.
     */
    public void goToCommentsActivity(int position) {

        Bundle bundle = new Bundle();
        MonentItem monentItem = monentItemList.get(position);
        bundle.putSerializable("moment_comment", monentItem);

        Intent intent = new Intent(act, MomentCommentsActivity.class);
        intent.putExtra(TAG_COMMON_ALL, true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_COMMENTS);
    }

    /**
     * Builds a Common from the item, with the batch id as id and batch_id, the "moment" type, a
     * copy of the photos, the photo ids as students and the submitter, and opens
     * ValidatedActivity; its RESULT_OK triggers a full refetch.
     */
    private void goToChangesActivity(int position) {

        Bundle bundle = new Bundle();

        MonentItem monentItem = monentItemList.get(position);
        Common common = new Common();
        common.setSubmitByUrl(monentItem.getAvator());
        common.setId(monentItem.getBanchid());
        common.setType("moment");
        common.setHumanizeZh(monentItem.getHumanizeZh());
        common.setHumanizeEn(monentItem.getHumanizeEn());

        ArrayList<MomentPhotos> photos = new ArrayList<>();
        ArrayList<Integer> students = new ArrayList<>();

        photos.addAll(monentItem.getMonentPhotos());

        for (MomentPhotos mom : monentItem.getMonentPhotos()) {
            students.add(mom.getId());
        }
        common.setStudents(students);
        common.setBatch_id((int) monentItem.getBanchid());
        common.setBatch_number(monentItem.getBatch_number());
        common.setpList(photos);
        common.setSubmitBy(monentItem.getTeachername());

        common.setParents_type(monentItem.getParents_type());
        bundle.putSerializable("moment_data", common);

        Intent intent = new Intent(act, ValidatedActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("theme", monentItem.getTheme_name());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CHANGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COMMENTS) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // moment_id is read as a long, cast to int and compared with each item's banchid;
                // the first match gets the returned comment list and its size as the comment
                // count, so the list must not be null.
                int batch_number = (int) bundle.getLong("moment_id");

                ArrayList<MomentComment> commentsList = (ArrayList<MomentComment>) bundle.getSerializable("comments_list");
                for (int i = 0; i < monentItemList.size(); i++) {
                    MonentItem item = monentItemList.get(i);
                    if (item.getBanchid() == batch_number) {
                        item.setcList(commentsList);
                        item.setCommentsCount(commentsList.size());
                        notifyDataChanged(i);
                        break;
                    }
                }
            } else if (requestCode == REQUEST_CHANGES) {
                // Changes made on the validation screen refetch everything as a refresh, with the
                // spinner shown because no swipe started it.
                isDoingRefresh = true;
                //reset the ui and re-fetch data
                resetLocalActivityRecordStatus();

                refreshLayout.setRefreshing(true);
                if (currentSelectedActivityType == 4){   //获取全部类型数据
                    getDataFromServer2();      // 日记接口
                    fetchActivityItemList(currentSelectedActivityType);
                    getHandData();
                    getMedicineData();
                    getInstructionData();
                }else if (currentSelectedActivityType == 5){
                    getDataFromServer2();
                }else if (currentSelectedActivityType == 7){
                    getInstructionData();
                }else {
                    fetchActivityItemList(currentSelectedActivityType);
                }

                getCollectionNum();
            } else if (requestCode == REQUEST_EDIT_PHOTO) {
                // edit_position is the position sent when the screen was opened; -1 when it is
                // missing, which leaves the list unchanged.
                int position = data.getIntExtra("edit_position", -1);
                if (position >= 0) {
                    monentItemList.remove(position);
                    activityListAdapter.notifyItemRemoved(position);
                    // After the removal the rows from that position on are rebound, so the
                    // positions they carry match the shorter list.
                    activityListAdapter.notifyItemRangeChanged(position, monentItemList.size());
                }
            }
        }
    }

    /**
     * A negative position redraws every row; any other position redraws just that item.
     */
    private void notifyDataChanged(int position) {
        if (position < 0) {
            activityListAdapter.notifyDataSetChanged();
        } else {
            activityListAdapter.notifyItemChanged(position);
        }

        if (monentItemList != null) {
            mList.size();
        }
    }

    /**
     * Toggles praise on one item: an already praised item is unpraised, any other item is praised;
     * the list changes only when the server answers with status 1.
     */
    public void praiseOrUnPraise(final int position) {
        mCurrentPosition = position;   //当前点击Prise的位置
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }

        // The loading dialog is hidden in each request's onCompleted.
        showLoadDialog();
        final MonentItem moment = monentItemList.get(position);
        if (moment.isPraised()) {
            // Unpraise drops every praise entry whose id matches the current user and clears the
            // praised flag; the praise count is left unchanged, and the item's praise list must
            // not be null.
            String url = String.format("/api/photobatch/%1$d/unpraise/", moment.getBanchid());
            HttpManager.post(url, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        monentItemList.get(mCurrentPosition).setPraised(false);
                        List<PraiseListData> praiseListDatas = new ArrayList<>();
                        for (PraiseListData listData : monentItemList.get(position).getPraiseLists()) {
                            if (listData.id != GlobalParams.currentUser.getUserId()) {
                                praiseListDatas.add(listData);
                            }
                        }
                        monentItemList.get(position).setPraiseLists(praiseListDatas);
                        notifyDataChanged(position);
                    }
                }
            });
        } else {
            // An analytics event is recorded before the praise request is sent.
            MobclickAgentHelper.postLikeMoments();

            String url = String.format("/api/photobatch/%1$d/praise/", moment.getBanchid());
            ArrayMap<String, String> paras = new ArrayMap<>();
            // The praise is posted as a form with the current child's id as "student".
            paras.put("student", "" + GlobalParams.currentChild.getId());
            HttpManager.postForm(url, paras, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        monentItemList.get(mCurrentPosition).setPraised(true);
                        // The new praise count comes from the server response rather than being
                        // counted locally.
                        monentItemList.get(mCurrentPosition).setPraisesCount(rsp.praise_count);
                        String userName = "";
                        // The display name joins the relationship name and relation directly in
                        // Chinese (Utils.isZh) and as "<name>'s <relation>" otherwise; without
                        // relationship data the user's full name is used.
                        if (rsp.getRelationship() != null) {
                            userName = rsp.getRelationship().getName();
                            if (Utils.isZh(act)) {
                                userName += rsp.getRelationship().getRelation();
                            } else {
                                userName += "'s " + rsp.getRelationship().getRelation();
                            }
                        } else {
                            userName = GlobalParams.currentUser.getFullName();
                        }
                        // The praise list is copied before the new entry is added, because the
                        // list from the response was made with Arrays.asList and has a fixed size.
                        if (monentItemList.get(position).getPraiseLists() != null) {

                            List<PraiseListData> praiseListDatas = new ArrayList<>();
                            praiseListDatas.addAll(monentItemList.get(position).getPraiseLists());
                            PraiseListData data = new PraiseListData((int) GlobalParams.currentUser.getUserId(), userName);
                            praiseListDatas.add(data);
                            monentItemList.get(position).setPraiseLists(praiseListDatas);

                        } else {
                            List<PraiseListData> praiseListDatas = new ArrayList<>();
                            PraiseListData data = new PraiseListData((int) GlobalParams.currentUser.getUserId(), userName);
                            praiseListDatas.add(data);
                            monentItemList.get(position).setPraiseLists(praiseListDatas);
                        }

                        notifyDataChanged(position);
                    }
                }
            });
        }


    }

    /**
     * The receiver is registered on the host activity here and removed in onDetach, so the pair
     * brackets the time the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chang_child");
        getActivity().registerReceiver(changChildStudentReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(changChildStudentReceiver);
    }

    /**
     * Shows a bottom dialog with a photo and a video choice, each opening UploadPhotoActivity with
     * isShowVideo false or true and closing the dialog.
     */
    private void showAddMediaAlert() {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_select_media, null);

        // A quarter of the screen width is saved as phoneWidth only when no value is stored yet
        // (0); a 1080-pixel screen stores 270.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int width = ViewUtils.getScreenWidth(act);
            width = width / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }
        ImageView imageView = (ImageView) root.findViewById(R.id.iv_select_pic);
        ImageView imageView2 = (ImageView) root.findViewById(R.id.iv_select_video);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片选择
                Intent intentToUploadPhoto = new Intent(act, UploadPhotoActivity.class);
                intentToUploadPhoto.putExtra("isShowVideo", false);
                startActivity(intentToUploadPhoto);
                mEventDialog.dismiss();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToMedia = new Intent(act, UploadPhotoActivity.class);
                intentToMedia.putExtra("isShowVideo", true);
                startActivity(intentToMedia);

                mEventDialog.dismiss();
            }
        });
        mEventDialog.setContentView(root);

        // The dialog sits at the bottom, spans the full display width and takes the height the
        // content measures to.
        Window dialogWindow = mEventDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 and 0 uses UNSPECIFIED specs, so the measured height is the layout's
        // natural height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;

        dialogWindow.setAttributes(lp);
        mEventDialog.show();
    }


    /**
     * Pending uploads this fragment knows of, matched by uuid; the progress handler looks entries
     * up and removes them here.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();

    protected DAOManager daoManager;

    /**
     * -1 before the first database query, 0 when nothing is pending, otherwise the number pending
     * at the last query; the rotation ticker stops at 0.
     */
    private int uploadNum = -1;
    // 已上传张数
    private int current = 0;


    /**
     * Receives upload progress on the main thread: type 1 marks a photo as uploaded, type 2
     * reports a percentage; any event shows the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent eventInfo) {
        final String uuid = eventInfo.getUuid();
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        switch (eventInfo.getType()) {
            case 1:
                // Each success advances the shown counter, such as 2/5 after the second success of
                // five.
                current++;
                textUploadCurrent.setText(String.valueOf(current));  // 当前上传第几张
                textUploadAll.setText("/" + String.valueOf(uploadNum));  // 上传总张数

                // 上传成功
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {
                        photo.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            // A failed database delete is only logged, and the row is loaded again
                            // by querySavedUploadPhoto on a later resume if its file still exists.
                            daoManager.deleteRecordUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Once the last pending photo is removed, the whole upload table is
                        // cleared as well.
                        if (waitingForUploadPhotoList.size() <= 0) {
                            daoManager.deleteAllRecordUploadPhotos();
                        }
                    }
                }

                // When nothing is left to upload the bar hides and a refresh is started through
                // 1007 so the new moments appear.
                if (waitingForUploadPhotoList.size() == 0) {    // 当所有待更新图片数量为0 ，更新日记
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isDoingRefresh = true;
                    refreshLayout.setRefreshing(true);
                    mHandler.sendEmptyMessage(1007);   //下拉刷新

                }
                break;
            case 2:
                // A progress report updates the first matching photo and ends the handler.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {
                        photo.setFailed(false);
                        photo.setProgress(eventInfo.getPercent());
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Loads pending uploads from the database into waitingForUploadPhotoList and hands the list to
     * RecordUploadService; synchronized so overlapping calls do not interleave their list updates.
     */
    private synchronized void querySavedUploadPhoto() {

        // This starts the rotation ticker, which keeps rescheduling itself every 300 ms while
        // uploadNum is non-zero. A ticker left from an earlier resume is dropped first.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);

        List<RecordUploadPhoto> uploadPhotos = null;
        try {
            uploadPhotos = daoManager.queryRecordPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Rows whose file no longer exists are skipped and stay in the database; rows already in
        // the list, by uuid, are not added again, so repeated resumes do not duplicate them.
        if (uploadPhotos != null && uploadPhotos.size() != 0) {
            for (RecordUploadPhoto photo : uploadPhotos) {
                File file = new File(photo.getPhotoUri());
                if (!file.exists()) {
                    continue;
                }
                boolean isExist = false;
                for (RecordUploadPhoto innerPhoto : waitingForUploadPhotoList) {
                    if (innerPhoto.getUuid().equals(photo.getUuid())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    waitingForUploadPhotoList.add(photo);
                }
            }

            // The service receives the whole waiting list, including photos handed over on earlier
            // resumes; the bar stays hidden in both branches and only shows when the first
            // progress event arrives.
            if (waitingForUploadPhotoList.size() > 0) {
                linear_photo_list_upload.setVisibility(View.GONE);

                Intent uploadService = new Intent(act, RecordUploadService.class);
                uploadService.putParcelableArrayListExtra("uploadRecordPhotoList", waitingForUploadPhotoList);
                act.startService(uploadService);
            } else {
                linear_photo_list_upload.setVisibility(View.GONE);
            }

            // uploadNum becomes the pending count, which also tells the rotation ticker whether to
            // go on.
            uploadNum = waitingForUploadPhotoList.size();  // 待上传文件总数
        } else {
            linear_photo_list_upload.setVisibility(View.GONE);
            uploadNum = 0;
        }
    }

    /**
     * Rotation ticker for the upload icon, started by querySavedUploadPhoto and stopped in
     * onDestroy; degree holds the current angle.
     */
    private Handler handler = new Handler() {
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            // uploadNum starts at -1, so the ticker also keeps running before the first database
            // query completes; an empty query sets it to 0.
            if (uploadNum == 0) {
                linear_photo_list_upload.setVisibility(View.GONE);
                return;
            }

            // Each tick adds 45 degrees and animates to it in 1 ms, so the icon jumps 45 degrees
            // every 300 ms; starting from 45, four ticks leave it at 225.
            degree = degree + 45;
            // Half the width is used for both pivot axes, which is the centre for a square icon.
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim, "rotation", degree);
            animator.setDuration(1);
            animator.start();
            this.sendEmptyMessageDelayed(1, 300);
        }
    };

    //资源监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonmentRefresh(MonmentRefreshEvent eventInfo) {
        // Refetches only when the event asks for it, in the same way as a swipe refresh;
        // medication mode also fetches the medication list.
        if (eventInfo.isRefresh()) {
            isDoingRefresh = true;
            //reset the ui and re-fetch data
            resetLocalActivityRecordStatus();
            if (currentSelectedActivityType == 4){   //获取全部类型数据
                getDataFromServer2();      //日记接口信息
                fetchActivityItemList(currentSelectedActivityType);//条目信息
                getMedicineData();
                getHandData();
                getInstructionData();

            }else if (currentSelectedActivityType == 5){
                getDataFromServer2();  //获取服务器数据(日记)
            }else if (currentSelectedActivityType == 7){   //instruction guide
                getInstructionData();
            }else {
                fetchActivityItemList(currentSelectedActivityType);    //获取条目数据
                if (currentSelectedActivityType == 3) getMedicineData();
            }

            getCollectionNum();
        }
    }

    /**
     * Child changes go through message 1007 so the refetch runs on mHandler after the base class
     * has handled the event.
     */
    @Override
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        super.onChildChangedEvent(event);
        isDoingRefresh = true;
        refreshLayout.setRefreshing(true);
        mHandler.sendEmptyMessage(1007);   //下拉刷新
    }


    /**
     * Builds the filter dropdown: a list of type labels whose tap resets the timeline and
     * refetches for the chosen type.
     */
    private void initTypeSelectPopWindow() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_child_selector, null);
        popWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.ChildSelectPopAnim);

        // Display order: all, moments, food, nap, potty, medication, then instruction guide when
        // it is shown.
        activityTypeList.add(R.string.txt_activity_type_all);
        activityTypeList.add(R.string.txt_infant_menu_camera);
        activityTypeList.add(R.string.txt_activity_type_food);
        activityTypeList.add(R.string.txt_activity_type_nap);
        activityTypeList.add(R.string.txt_activity_type_potty);
        activityTypeList.add(R.string.txt_activity_type_medication);

        //instruction guide
        if (GlobalParams.currentUser.getCenterId() == 379) {   //仅 ID = 379 的园所显示 instruction guide
            activityTypeList.add(R.string.txt_activity_type_instruction);
        }

        final ListView listView = (ListView) root.findViewById(R.id.list_child_selector);
        // Choosing the current type again does nothing but update the label; another type starts
        // the spinner, sets the refresh flag, resets the cursors, starts its requests and only
        // then stores the new type, so callbacks that check the type see it only if they run after
        // this handler returns.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                if (position < 0 && position > activityTypeList.size() - 1)
                    return;
                int type = activityTypeList.get(position);
                int oldSelectType = currentSelectedActivityType;
                // The label is updated even when the same type is chosen again.
                tv_select_type.setText(type);
                switch (type) {
                    case R.string.txt_activity_type_all:
                        if (currentSelectedActivityType == 4){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        // All mode starts five requests, and the completion that brings numTag to
                        // 5 posts the merge.
                        fetchActivityItemList(4);
                        getDataFromServer2();
                        getHandData();
                        getMedicineData();
                        getInstructionData();

                        currentSelectedActivityType = 4;
                        break;
                    case R.string.txt_activity_type_food:
                        if (currentSelectedActivityType == 0){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        // A single activity type needs only one request, whose onCompleted merges
                        // at once.
                        fetchActivityItemList(0);
                        currentSelectedActivityType = 0;
                        break;

                    case R.string.txt_activity_type_nap:
                        if (currentSelectedActivityType == 1){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        fetchActivityItemList(1);
                        currentSelectedActivityType = 1;
                        break;

                    case R.string.txt_activity_type_potty:
                        if (currentSelectedActivityType == 2){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        fetchActivityItemList(2);
                        currentSelectedActivityType = 2;
                        break;

                    case R.string.txt_activity_type_medication:
                        if (currentSelectedActivityType == 3){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        // Medication mode requests the medication list and the activity rows of
                        // type 3.
                        getMedicineData();
                        fetchActivityItemList(3);
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 3;
                        break;

                    case R.string.txt_infant_menu_camera:
                        if (currentSelectedActivityType == 5){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        // Moments only: one request, and its onCompleted merges in type 5.
                        getDataFromServer2();
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 5;
                        break;

                    case R.string.txt_activity_type_instruction:  //instruction guide
                        if (currentSelectedActivityType == 7){
                            break;
                        }

                        refreshLayout.setRefreshing(true);
                        isDoingRefresh = true;
                        //reset the ui and re-fetch data
                        resetLocalActivityRecordStatus();

                        // Instruction guide only: one request, and its onCompleted merges in type
                        // 7.
                        getInstructionData();
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 7;
                        break;
                }
                // The popup closes after every pick, including a repeat of the current type.
                popWindow.dismiss();
            }
        });

        adapter = new TypeSelectorAdapter(activityTypeList);
        listView.setAdapter(adapter);
    }

    //获取收藏信息
    private void getCollectionNum() {

        // Asks how many items still await parent validation ("amounts", 0 when absent) and shows
        // the counter and collect button when that number is positive; a zero leaves both as they
        // were, and completion also hides the loading dialog.
        HttpManager.get(String.format("/api/student/%1$d/not_validate_by_parents_amounts/",
                GlobalParams.currentChild.getId()), NewMomentFragment.this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                int count = 0;
                if (root.has("amounts")) {
                    count = root.get("amounts").getAsInt();
                }

                return count;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onSuccess(Integer count) {
                if (count > 0) {
                    tv_collection_num.setVisibility(View.VISIBLE);
                    btn_collect.setVisibility(View.VISIBLE);
                    tv_collection_num.setText(String.format(getResources().getString(R.string.collection_num), count));
                }
            }
        });
    }

    //获取手环信息
    private void getHandData() {
        // The bracelet history follows the same page number as the medication and instruction lists.
        HttpManager.get(String.format("/api/braceletrecord/record_list/student_history_bracelet_record?id=%1$d&page=%2$d", GlobalParams.currentChild.getId(), listPage),
                NewMomentFragment.this, new HttpManager.OnResponse<List<HandActivityRsp.DateBean>>() {
                    // Bracelet rows are read from the "date" array only when status is 1; any
                    // other status or a missing status gives null, which onSuccess ignores.
                    @Override
                    public List<HandActivityRsp.DateBean> analyseResult(String json) {
                        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                        int status = 0;
                        if (root.has("status")) {
                            status = root.get("status").getAsInt();
                            if (1 == status) {
                                JsonArray datas = root.get("date").getAsJsonArray();
                                final List<HandActivityRsp.DateBean> temp = Arrays.asList(JsonUtils.fromJson(datas, HandActivityRsp.DateBean[].class));

                                return temp;
                            }
                        }
                        return null;
                    }

                    // This completion counts toward numTag in every type; only the all-mode paths
                    // request bracelet data, so the threshold of 5 matches that round.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        numTag++;
                        if (numTag == 5) {
                            mHandler.sendEmptyMessage(107);
                            mHandler.sendEmptyMessage(END_REFRESH);
                        }
                        cancelLoadDialog();
                    }

                    @Override
                    public void onSuccess(List<HandActivityRsp.DateBean> data) {
                        // Rows are staged only in all mode.
                        if (currentSelectedActivityType == 4 && data != null) {
                            if (data.size() > 0)
                                mHandList.addAll(data);
                        }
                    }
                });
    }

    //获取 instruction guide 信息
    private void getInstructionData() {
        // Instruction activities for the current child, paged by listPage with PAGE_SIZE rows; the
        // rows come from the "date" array when status is 1.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("student_id", String.valueOf(GlobalParams.currentChild.getId()));
        map.put("page", String.valueOf(listPage));
        map.put("limit", String.valueOf(PAGE_SIZE));
        HttpManager.get("/api/instructionguide/activity/iga_view/", map, NewMomentFragment.this,
                new HttpManager.OnResponse<List<InstructionAct.DateBean>>() {
                    @Override
                    public List<InstructionAct.DateBean> analyseResult(String json) {
                        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                        int status = 0;
                        if (root.has("status")) {
                            status = root.get("status").getAsInt();
                            if (1 == status) {
                                JsonArray datas = root.get("date").getAsJsonArray();
                                final List<InstructionAct.DateBean> temp = Arrays.asList(JsonUtils.fromJson(datas, InstructionAct.DateBean[].class));

                                return temp;
                            }
                        }
                        return null;
                    }

                    // In all mode this completion counts toward five; in instruction mode it is
                    // the whole round and merges at once.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if (currentSelectedActivityType == 4) {  //全部
                            numTag++;
                            if (numTag == 5) {
                                mHandler.sendEmptyMessage(107);
                                mHandler.sendEmptyMessage(END_REFRESH);
                            }
                        }else if (currentSelectedActivityType == 7){   //instruction guide
                            mHandler.sendEmptyMessage(107);
                            mHandler.sendEmptyMessage(END_REFRESH);
                        }

                        cancelLoadDialog();
                    }

                    @Override
                    public void onSuccess(List<InstructionAct.DateBean> data) {
                        if (data != null) {
                            if (data.size() > 0)
                                mInstructionList.addAll(data);
                        }
                    }

                    // A failure stages nothing.
                    @Override
                    public void onFailed(int httpcode, String url, String msg) {

                    }
                });

    }

    /**
     * Layout inflated for this fragment by the base class.
     */
    @Override
    protected int getLayoutId() {   //返回显示日志的布局
        return R.layout.fragment_monents_new;
    }


    //用药记录
    private void getMedicineData() {
        // Medication logs for the current child, paged by listPage with a literal limit of 30;
        // rows come from the "data" array when status is 1, and a missing status or any other
        // value gives null.
        String url = "/api/medication/medication_request/" + GlobalParams.currentChild.getId() + "/show_record_for_activity/";
        ArrayMap<String, String> ps = new ArrayMap<>();
        ps.put("page", "" + listPage);
        ps.put("limit", "30");

        HttpManager.get(url, ps, NewMomentFragment.this, new HttpManager.OnResponse<List<NewMedicineAct.DataBean>>() {

            @Override
            public List<NewMedicineAct.DataBean> analyseResult(String json) {
                JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                int status = 0;
                if (root.has("status")){
                    status = root.get("status").getAsInt();
                    if (1 == status){
                        JsonArray datas = root.get("data").getAsJsonArray();
                        final List<NewMedicineAct.DataBean> temp = Arrays.asList(JsonUtils.fromJson(datas, NewMedicineAct.DataBean[].class));

                        return temp;
                    }
                }
                return null;
            }

            // Completion only hides the loading dialog.
            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            // The medication request counts toward numTag in onFailed (also reached from onError)
            // and onSuccess, not in onCompleted. This keeps it from being counted twice. In
            // medication mode (type 3) only two requests run, this one and the activity list; a
            // page with rows merges at once with message 107, an empty or failed one counts
            // toward a threshold of 2 for message 108.
            @Override
            public void onError(IOException e, String url) {
                onFailed(0, url, null);
            }

            @Override
            public void onFailed(int httpcode, String path, String msg) {
                if (currentSelectedActivityType == 4) {
                    numTag++;
                    if (numTag == 5) {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                } else if (currentSelectedActivityType == 3) {
                    numTag++;
                    if (numTag == 2) {
                        mHandler.sendEmptyMessage(108);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                }
            }

            @Override
            public void onSuccess(List<NewMedicineAct.DataBean> data) {
                // A refresh clears tempItemList before the result is handled.
                if (isDoingRefresh){
                    tempItemList.clear();
                }

                // An empty or null page still counts as finished: toward 5 in all mode, toward 2
                // and message 108 in medication mode.
                if (data == null || data.size() == 0){
                    if (currentSelectedActivityType == 4) {
                        numTag++;
                        if (numTag == 5) {
                            mHandler.sendEmptyMessage(107);
                            mHandler.sendEmptyMessage(END_REFRESH);
                        }
                    } else if (currentSelectedActivityType == 3) {
                        numTag++;
                        if (numTag == 2) {
                            mHandler.sendEmptyMessage(108);
                            mHandler.sendEmptyMessage(END_REFRESH);
                        }
                    } else if (currentSelectedActivityType == 3 || currentSelectedActivityType == 5 || currentSelectedActivityType == 4) {

                    } else {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                    return;
                }
                if (data != null){
                    // Rows are staged before the count, so the merge posted by the fifth
                    // completion in all mode already includes them.
                    newMedicineItemList.addAll(data);
                    if (currentSelectedActivityType == 4) {
                        numTag++;
                        if (numTag == 5) {
                            mHandler.sendEmptyMessage(107);
                            mHandler.sendEmptyMessage(END_REFRESH);
                        }
                    } else if (currentSelectedActivityType == 3) {
                        // The activity list merges as soon as it arrives, so these rows merge at
                        // once too, whichever of the two answers comes first.
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    } else if (currentSelectedActivityType == 3 || currentSelectedActivityType == 5 || currentSelectedActivityType == 4) {

                    } else {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                }
            }
        });
    }

    //日记
    private void getDataFromServer2() {

        // Loads one page of moments for the current child into mList2 through handleMomentsRsp2.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            // Not sent, the request still counts as finished, as in onCompleted below, once the
            // caller has set the selected type; so the merge runs and the refresh ends.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentSelectedActivityType == 4 && ++numTag == 5 || currentSelectedActivityType == 5) {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                }
            });
            return;
        }

        // currentid is sent only after the first page has set the cursor; without it the server's
        // first page is requested.
        ArrayMap<String, String> paras = new ArrayMap<>();
        if (mCurrentId != -1) {
            paras.put("currentid", "" + mCurrentId);
        }

        paras.put("number", "30");
        paras.put("order", "" + mOrder);
        paras.put("praise_details", "1");//发送同一个参数
        paras.put("show_comments", "1");
        // The remaining parameters are sent as fixed values: 30 rows, the order, praise details,
        // comments and the upload type.
        paras.put("upload_type", "galleryv3");
        String path = String.format("/api/student/%1$d/moments_video_v2/", GlobalParams.currentChild.getId());
        HttpManager.get(path, paras, this, new HttpManager.OnResponse<NetworkBean.GetMomentRsp2>() {

            // Reply and share permissions are stored from each successful response, as in
            // getDataFromServer.
            @Override
            public NetworkBean.GetMomentRsp2 analyseResult(String json) {
                NetworkBean.GetMomentRsp2 rsp = JsonUtils.fromJson(json, NetworkBean.GetMomentRsp2.class);
                if (rsp != null) {
                    if (rsp.status == 1) {
                        SharePrefUtils.saveBoolean("Properties_Canreply", rsp.canReply == 1);
                        SharePrefUtils.saveBoolean("Properties_Canshare", rsp.canShare == 1);
                        GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply");
                        GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                    }

                }
                return rsp;
            }

            @Override
            public void onCompleted() {

                // In all mode this is one of five counted completions; in moments-only mode it is
                // the whole round and merges at once.
                if (currentSelectedActivityType == 4) {   //获取多类数据时用
                    numTag++;
                    if (numTag == 5) {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                } else if (currentSelectedActivityType == 5) {
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }

                cancelLoadDialog();//取消加载对话框
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentRsp2 momentRsp) {
                handleMomentsRsp2(momentRsp);
            }

        });
    }

    //日记显示
    private void handleMomentsRsp2(NetworkBean.GetMomentRsp2 momentRsp) {
        // A null response stages nothing, and the round still completes through onCompleted.
        if (momentRsp == null) {
            return;
        }

        // mList2 holds only the newest page; earlier pages are already merged into monentItemList.
        if (mList2.size() > 0){
            mList2.clear();
        }

        if (momentRsp.status == 1) {
            if (momentRsp.photos != null && momentRsp.photos.length != 0) {
                ArrayList<Moments> mls = new ArrayList<>();
                for (int i = 0; i < momentRsp.photos.length; i++) {
                    NetworkBean.Moment2 moment = momentRsp.photos[i];
                    Moments ml = new Moments();
                    // Unlike handleMomentsRsp, the album info and answers are kept too, and
                    // message 107 reads both.
                    ml.setAlbumInfo(moment.album_info);
                    ml.setAnswers(moment.answers);
                    ml.setApproved_date(moment.approved_date);
                    ml.setAvatar(moment.avatar);
                    ml.setBack_date(moment.back_date);
                    ml.setBatchId(moment.batch_id);
                    ml.setParents_type(moment.parents_type);
                    ArrayList<MomentPhotos> pLists = new ArrayList<>();
                    ArrayList<Integer> studengs = new ArrayList<>();
                    for (int k = 0; k < moment.uploaded_photos.length; k++) {
                        MomentPhotos rpl = new MomentPhotos();
                        rpl.setCaption(moment.uploaded_photos[k].caption);
                        rpl.setComments(moment.uploaded_photos[k].comments);
                        rpl.setLocation(moment.uploaded_photos[k].location);
                        rpl.setPhoto(moment.uploaded_photos[k].photo);
                        rpl.setTakendate(moment.uploaded_photos[k].location);
                        rpl.setThumb(moment.uploaded_photos[k].thumb);
                        rpl.setId(moment.uploaded_photos[k].id);
                        rpl.setName_en(moment.uploaded_photos[k].center_tag.name_en);
                        rpl.setName_other(moment.uploaded_photos[k].center_tag.name_other);
                        // A photo is marked record_selected when its id appears in
                        // selected_photos.
                        for (Integer image : moment.selected_photos) {
                            if (image == moment.uploaded_photos[k].id) {
                                rpl.setRecord_selected(true);
                            }
                        }
                        pLists.add(rpl);
                        studengs.add(moment.uploaded_photos[k].id);
                        // The theme name is overwritten for each photo, so the last photo's
                        // subject is the one kept.
                        ml.setTheme_name(moment.uploaded_photos[k].assessment_subject.name);
                    }
                    ml.setStudents(studengs);
                    ml.setBatch_id(moment.batch_id);
                    ml.setValidated_by_parent(moment.validated_by_parent);
                    ml.setBatch_number(moment.batch_number);
                    ml.setpList(pLists);
                    ml.setComAndObse(moment.comments_and_observations);
                    // The owner's nickname is preferred, and the plain owner name is used when it
                    // is empty.
                    if (!StringUtil.isEmpty(moment.owner_nickname)) {
                        ml.setOwnerName(moment.owner_nickname);
                    } else {
                        ml.setOwnerName(moment.owner_name);
                    }
                    ml.setPublishAt(moment.publish_at);
                    ml.setCommentsCount(moment.comments_count);
                    ml.setTimestamp(moment.timestamp);
                    ml.setPraised(moment.is_praised == 1);
                    ml.setPraisesCount(moment.praise_count);
                    ml.setHumanizeEn(moment.publish_at_humanize_en);
                    ml.setHumanizeZh(moment.publish_at_humanize_zh);
                    ml.setVersion(moment.version);
                    ml.setTagsArrays(Arrays.asList(moment.tags_array));
                    ml.setAdditional_status(moment.additional_status);
                    ml.setComments_and_observations(moment.comments_and_observations);
                    ml.setOwner_id(moment.owner_id);
                    // Comments and praise lists are wrapped with Arrays.asList, which gives
                    // fixed-size lists; that is why the comment and praise updates copy them
                    // before changing them.
                    if (moment.comments != null) {
                        ml.setClassCommentsList(Arrays.asList(moment.comments));
                    }
                    if (moment.is_praised == 0) {
                        ml.setPraised(false);
                    } else {
                        ml.setPraised(true);
                    }
                    if (moment.praise_list != null) {
                        ml.setPraiseLists(Arrays.asList(moment.praise_list));
                    }
                    mls.add(ml);
                }

                mList2.addAll(mls);

                // The last moment's batch id becomes the cursor; a page without moments leaves
                // mCurrentId where it was.
                Moments ml = mList2.get(mList2.size() - 1);
                mCurrentId = ml.getBatchId();
            }
        }

    }

    //删除评论弹窗
    private void showPopupDeleteCommnet(final long id, final long item_position, final long comment_position) {
        // Shows a bottom popup with delete and cancel for one comment; delete sends the request
        // and closes the popup, and the list changes only once the server confirms.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_delete_comments, null);
        TextView tvDelete = (TextView) root.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) root.findViewById(R.id.tv_cancel);
        // The window is built non-focusable and made focusable before it is shown; the interceptor
        // also dismisses it on touches outside.
        deletePopupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        deletePopupWindow.setTouchable(true);
        deletePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    deletePopupWindow.dismiss();
                }
                return false;
            }
        });
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setOutsideTouchable(true);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        deletePopupWindow.setBackgroundDrawable(background);
        deletePopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        deletePopupWindow.update();
        deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopupWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComments(id, item_position, comment_position);
                deletePopupWindow.dismiss();
            }
        });
    }

    //删除评论
    private void deleteComments(long commentId, final long item_position, final long comment_position) {
        // Deletes a comment on the server; status 1 means deleted, and any other answer leaves the
        // list as it is.
        HttpManager.delete(String.format("/api/photocomment/%1$d/", commentId), this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public Boolean analyseResult(String json) {
                JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                if (root.has("status") && root.get("status").getAsInt() == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean isDeleted) {
                if (isDeleted) {
                    List<ClassComments> commentsList = new ArrayList<>();
                    // The comment list is copied before removing from it, as it may be a
                    // fixed-size Arrays.asList list; comment_position must still point at the same
                    // comment, since the removal goes by index.
                    commentsList.addAll(monentItemList.get((int) item_position).getClassCommentsList());
                    commentsList.remove((int) comment_position);
                    monentItemList.get((int) item_position).setClassCommentsList(commentsList);
                    activityListAdapter.notifyItemChanged((int) item_position);
                }
            }
        });
    }

    //评论输入弹窗
    private void showPopupCommnet(final int position, final int item_position, final int comment_position) {
        // Shows the comment input popup for one item and, when comment_position is 0 or more, as a
        // reply to that class comment; a fresh layout is inflated each time and the inputComment
        // and btn_submit fields are replaced.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_popupwindow, null);
        inputComment = (EditText) root.findViewById(R.id.et_discuss);
        inputComment.getText().clear();
        btn_submit = (TextView) root.findViewById(R.id.tv_confirm);
        popupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // A reply shows the target's name in the hint, and a top-level comment shows the plain
        // comment hint.
        if (comment_position >= 0) {
            ClassComments classComments = monentItemList.get(position).getClassCommentsList().get(comment_position);
            if (!TextUtils.isEmpty(classComments.getComment_by_name())) {
                inputComment.setHint("回复" + classComments.getComment_by_name());
            } else {
                inputComment.setHint(R.string.text_comments);
            }
        } else {
            inputComment.setHint(R.string.text_comments);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ADJUST_RESIZE lets the keyboard push the popup up instead of covering the field.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming is not sent.
                String content = inputComment.getText().toString().trim();
                if (content == null || "".equals(content)) {
                    return;
                }
                String replyName = "";
                // replyName is set only when the replied comment's author name differs from the
                // current user's name; it is shown in the new comment's reply_to.
                if (comment_position >= 0) {
                    ClassComments classComments = monentItemList.get(position).getClassCommentsList().get(comment_position);
                    if (classComments.getComment_by_name() != null
                            && !classComments.getComment_by_name().equals(GlobalParams.currentUser.getName())) {
                        replyName = classComments.getComment_by_name();
                    }
                }
                // The reply target is the replied comment's id when the list has entries;
                // otherwise -1 sends a top-level comment.
                if (comment_position >= 0) {
                    List<ClassComments> commentsList = monentItemList.get(position).getClassCommentsList();
                    if (commentsList != null && commentsList.size() > 0) {
                        commentPic(position, item_position, commentsList.get(comment_position).getId(), replyName);
                    } else {
                        commentPic(position, item_position, -1, replyName);
                    }
                } else {
                    commentPic(position, item_position, -1, replyName);
                }
                popupWindow.dismiss();
            }
        });
        // The keyboard is requested only after the popup has been shown.
        showSoft();
    }

    //提交评论
    private void commentPic(int position, final int item_position, int be_comment_to, final String replyName) {
        // Posts the text of inputComment for the batch of the item at position; be_comment_to is
        // sent only when positive, and on success the returned comment is appended to the item at
        // item_position.
        if (TextUtils.isEmpty(inputComment.getText().toString())) {
            return;
        }
        String url = String.format("/api/student/%1$d/postcomment/", GlobalParams.currentChild.getId());
        JsonObject postParams = new JsonObject();
        postParams.addProperty("batch_number_id", monentItemList.get(position).getBanchid());
        postParams.addProperty("comment_text", inputComment.getText().toString());
        if (be_comment_to > 0) {
            postParams.addProperty("be_comment_to", be_comment_to);
        }
        LogUtils.d("dbg comment params:" + postParams.toString());
        HttpManager.post(url, postParams, this, new HttpManager.OnResponse<CommentSucessData.CommentBean>() {
            @Override
            public CommentSucessData.CommentBean analyseResult(String json) {
                // Status 1 yields the "comment" object; any other answer gives null and nothing is
                // added.
                JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                if (root.has("status") && root.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(root.get("comment").getAsJsonObject(), CommentSucessData.CommentBean.class);
                }
                return null;
            }

            @Override
            public void onSuccess(CommentSucessData.CommentBean commentBean) {
                if (commentBean != null) {
                    ClassComments classComments = new ClassComments();
                    classComments.setAvatar(commentBean.getAvatar());
                    classComments.setBatch_number(commentBean.getBatch_number());
                    classComments.setComment_by_id(commentBean.getComment_by_id());
                    classComments.setComment_by_name(commentBean.getComment_by_name());
                    classComments.setComment_date(commentBean.getComment_date());
                    classComments.setId(commentBean.getId());
                    classComments.setReply_to(replyName);
                    classComments.setComment_text(commentBean.getComment_text());
                    classComments.setComment_from(commentBean.getComment_from());
                    classComments.setHumanize_en(commentBean.getHumanize_en());
                    classComments.setHumanize_zh(commentBean.getHumanize_zh());
                    List<ClassComments> commentsList = new ArrayList<>();
                    // The class comment list is copied before the new comment is appended, as it
                    // may be a fixed-size list from the response.
                    commentsList.addAll(monentItemList.get(item_position).getClassCommentsList());
                    commentsList.add(classComments);
                    monentItemList.get(item_position).setClassCommentsList(commentsList);
                    activityListAdapter.notifyItemChanged(item_position);
                }
            }
        });
    }

    //延时弹出软键盘
    private void showSoft() {
        // Focus and the soft keyboard are requested 600 ms later, after the comment popup has been
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) inputComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputComment, 0);
            }
        }, 600);
    }

    /**
     * recycleView 滚动监听，滑到底部时加载更多
     */
    public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
        //用来标记是否正在加载中
        private boolean loading = true;
        // 线性布局管理器
        private LinearLayoutManager mLinearLayoutManager;

        // 可见的条目数
        private int visibleItemCount;
        // 条目总数
        private int totalItemCount;
        // 可见的第一个条目位置
        private int firstVisibleItem;

        /**
         * Inner class of the fragment, so it reads and writes the fragment's previousTotal and
         * passes pageCount to onLoadMore.
         */
        public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
            this.mLinearLayoutManager = linearLayoutManager;
        }

        /* 表示每滑动一个像素就回调一次 */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //当前可见的条目数
            visibleItemCount = recyclerView.getChildCount();
            //获取总的条目数
            totalItemCount = mLinearLayoutManager.getItemCount();
            //获取第一项可见的项
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            // While a load is pending, the listener waits until the item count passes
            // previousTotal, then stores the new count and allows the next load.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // The end is reached when the first visible index is at least the total minus the
            // visible count: 30 items, 8 on screen and first visible 22 give 22 ≥ 22 and a load. A
            // load that adds no rows never re-arms the listener until a reset sets previousTotal
            // back to 0.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
                onLoadMore(pageCount);
                loading = true;
            }

        }
        /**
         * 提供一个抽象方法给外部处理具体的加载
         *
         * @param current_page 当前页数
         */
        public abstract void onLoadMore(int current_page);

    }



}
