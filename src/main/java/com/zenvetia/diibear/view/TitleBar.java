/*
 * A custom title bar that inflates its own layout and reads its title, right text, left and right
 * icons, back-button flag and child-selection flag from styled attributes. When child selection is
 * on, the bar shows the current child's name and a drop-down arrow, and a tap toggles a popup list
 * of the children that have a school. Picking a child moves it to the front, saves the new order
 * to the DAO and to shared preferences, and updates GlobalParams.currentChild. It then posts a
 * CurrentChildChangeEvent. setChildren reloads the saved order, sorts by it and makes the first
 * child current, so the order survives restarts.
 */
package com.zenvetia.diibear.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.module.home.adapter.ChildrenSelectorAdapter;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义标题栏，继承于RelativeLayout,包含标题，左侧的action以及右侧action
 */
public class TitleBar extends RelativeLayout {


    /**
     * Shared-preferences key for a JSON object that maps each child id, as a string, to its saved
     * position; it is written on every pick in the popup and read by setChildren.
     */
    public final static String CHILD_LOCAL_INDEX_KEY = "childLocalIndex";

    private ChildrenSelectorAdapter adapter;

    private CustomerTextView titleText;

    private TextView textLeftAction;

    private TextView textRightAction;

    private ImageView titleLeftActionImg;

    private ImageView titleRightActionImg;


    private CustomerTextView childNameText;

    private RelativeLayout titleBarRelLayout;

    /**
     * 标题栏是否可以点击选择孩子
     * 如果设置{@code canSelectChild}为{@code false}的话，将不可进行选择
     */
    private boolean canSelectChild = true;

    /**
     * Created once in initChildSelectPopWindow; show, dismiss and the title-bar toggle all act on
     * this same instance.
     */
    private PopupWindow popWindow;

    /**
     * 标题当前是否使用为下拉图标留出空间的padding
     */
    private boolean setTitlePadding = false;

    /**
     * 选择孩子的图标
     */
    private Drawable titleDropDownIcon;

    /**
     * Left padding of the title while the arrow is shown: the layout's own left padding plus the
     * arrow's width, so the text stays centered against the right-hand arrow.
     */
    private int paddingLeft;

    private int paddingRight;

    /**
     * Paddings used when selection is off; -1 means not yet computed, and setPadding fills them in
     * once on first use.
     */
    private int paddingLeftNoSelect = -1;
    private int paddingRightNoSelect = -1;

    /**
     * Only children with a school count above zero are kept here, sorted by local index; index 0
     * is the child made current.
     */
    private ArrayList<ChildBean> children;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout must be inflated before any findViewById below, or every view field would be
        // null.
        inflate(context, R.layout.layout_title, this);


        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar,
                defStyle, 0);

        // Attributes are read by position in the TitleBar styleable: 6 is the title, 8 the right
        // text, 2 the selectable flag, 4 and 7 the left and right drawables (-1 when absent), and
        // 3 the back-action flag.
        String title = typedArray.getString(6);
        String text = typedArray.getString(8);
        boolean selectable = typedArray.getBoolean(2, false);
        int leftActionDrawable = typedArray.getResourceId(4, -1);
        int rightActionDrawable = typedArray.getResourceId(7, -1);

        titleLeftActionImg = (ImageView) findViewById(R.id.img_title_left_action);

        titleRightActionImg = (ImageView) findViewById(R.id.img_title_right_action);

        textLeftAction = (TextView) findViewById(R.id.text_left_action);
        textRightAction = (TextView) findViewById(R.id.text_right_action);

        titleText = (CustomerTextView) findViewById(R.id.text_time);

        childNameText = (CustomerTextView) findViewById(R.id.text_title_child_name);

        titleBarRelLayout = (RelativeLayout) findViewById(R.id.rel_layout_title_bar);
        titleDropDownIcon = context.getResources().getDrawable(com.luck.picture.lib.R.drawable.arrow_down);
        // Bounds must be set by hand because setCompoundDrawables, used in setCanSelectChild,
        // draws a drawable only within its own bounds.
        titleDropDownIcon.setBounds(0, 0, titleDropDownIcon.getMinimumWidth(), titleDropDownIcon.getMinimumHeight());

        // Example: with a left padding of 8 px and an arrow 24 px wide, the title gets 32 px on
        // the left and keeps 8 px on the right.
        paddingLeft = (titleText.getPaddingLeft() + titleDropDownIcon.getMinimumWidth());
        paddingRight = titleText.getPaddingRight();
        titleText.setPadding(paddingLeft, titleText.getPaddingTop(),
                paddingRight, titleText.getPaddingBottom());
        setTitlePadding = true;

        children = new ArrayList<>();
        setTitle(title);
        // Runs before the popup exists; that is allowed because the toggle listener reads
        // popWindow only when tapped, and initChildSelectPopWindow calls this again later.
        setCanSelectChild(selectable);
        setLeftIcon(leftActionDrawable);
        setRightIcon(rightActionDrawable);
        setRightText(text);
        // Decided again after setRightText, so a right drawable from the attributes stays visible
        // even when right text is set as well.
        if (rightActionDrawable != -1) {
            titleRightActionImg.setVisibility(VISIBLE);
            titleRightActionImg.setImageResource(rightActionDrawable);
        } else {
            titleRightActionImg.setVisibility(GONE);
        }
        // Read before recycle, since the TypedArray must not be used after it is recycled.
        boolean backAction = typedArray.getBoolean(3, true);
        typedArray.recycle();

        initChildSelectPopWindow();

        // With the flag on (the default) and an Activity host, the left icon becomes a back arrow
        // that finishes the Activity; with the flag off the left icon is hidden even if a left
        // drawable was given.
        if (backAction) {
            if (context instanceof Activity) {
                setLeftAction(R.drawable.ic_action_back, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
            }

        } else {
            titleLeftActionImg.setVisibility(GONE);
        }


    }

    public void setLeftIconClick(OnClickListener onClickListener) {
        if (onClickListener == null) {
            titleLeftActionImg.setVisibility(GONE);
        } else {
            titleLeftActionImg.setVisibility(VISIBLE);
            titleLeftActionImg.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces whatever listener is on the bar, including the popup toggle installed by
     * setCanSelectChild; passing null removes all click handling on the bar.
     */
    public void setTitleClicklistener(OnClickListener clickListener) {
        if (clickListener != null) {
            if (children == null) {
                children = new ArrayList<>();
            }
            if (popWindow == null) {
                initChildSelectPopWindow();
            }
        }
        titleBarRelLayout.setOnClickListener(clickListener);

    }

    /**
     * 设置padding
     *
     * @param canSelectChild 是否为下拉图标留出空间
     */
    public void setPadding(boolean canSelectChild) {
        // setTitlePadding records which padding is applied, so repeated calls with the same value
        // do nothing.
        if (canSelectChild) {
            if (!setTitlePadding) {
                titleText.setPadding(paddingLeft, titleText.getPaddingTop(),
                        paddingRight, titleText.getPaddingBottom());
                setTitlePadding = true;
            }
        } else {
            if (setTitlePadding) {

                // Computed only once. Left keeps the current (arrow-inclusive) left padding and
                // right gains the arrow width, e.g. 32 left and 8 + 24 = 32 right, keeping the
                // title balanced after the arrow is removed.
                if (paddingRightNoSelect < 0 && paddingLeftNoSelect < 0) {
                    paddingLeftNoSelect = titleText.getPaddingLeft();
                    paddingRightNoSelect = titleText.getPaddingRight() + titleDropDownIcon.getMinimumWidth();
                }
                // If either computed value is zero or less, the padding is left unchanged and the
                // flag stays true.
                if (paddingLeftNoSelect > 0 && paddingRightNoSelect > 0) {
                    titleText.setPadding(paddingLeftNoSelect, titleText.getPaddingTop(),
                            paddingRightNoSelect, titleText.getPaddingBottom());
                    setTitlePadding = false;
                }
            }
        }
    }

    /**
     * 设置是否能够点击选择孩子
     *
     * @param canSelectChild 为{@code true}时显示孩子名称和下拉图标，点击标题栏打开或关闭下拉框
     */
    public void setCanSelectChild(boolean canSelectChild) {
        this.canSelectChild = canSelectChild;
        if (this.canSelectChild) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            childNameText.setVisibility(VISIBLE);
            // Needs GlobalParams.currentUser and GlobalParams.currentChild to be set; setChildren
            // may change currentChild before its name is shown on the next line.
            setChildren(GlobalParams.currentUser.getChildren());
            childNameText.setText(GlobalParams.currentChild.getFullname());
            titleText.setCompoundDrawables(null, null, titleDropDownIcon, null);
            titleBarRelLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popWindow is created in the constructor right after the first
                    // setCanSelectChild call, so it exists before any tap can reach this listener.
                    if (popWindow.isShowing()) {
                        dismiss();
                    } else {
                        show();
                    }
                }
            });
        } else {
            childNameText.setVisibility(GONE);
            titleText.setCompoundDrawables(null, null, null, null);
            titleBarRelLayout.setOnClickListener(null);
            // The title is shown at 18 sp alone, and at 16 sp when the child's name sits beside
            // it.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * 查看标题栏是否能够点击选择孩子
     */
    public boolean isCanSelectChild() {
        return canSelectChild;
    }

    /**
     * 设置孩子名称
     */
    public void setChildName(String name) {
        childNameText.setText(name);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int rsid) {
        titleText.setText(rsid);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setLeftAction(OnClickListener clickListener) {
        titleLeftActionImg.setOnClickListener(clickListener);
    }

    public void setRightAction(OnClickListener clickListener) {
        titleRightActionImg.setOnClickListener(clickListener);
        textRightAction.setOnClickListener(clickListener);
    }

    public void setLeftTextAction(String text, OnClickListener clickListener) {
        textLeftAction.setVisibility(VISIBLE);
        textLeftAction.setText(text);
        textLeftAction.setOnClickListener(clickListener);

    }

    public void setLeftTextActionGone() {
        textLeftAction.setVisibility(GONE);
    }

    public void setLeftIcon(int rsId) {
        if (rsId > 0) {
            titleLeftActionImg.setImageResource(rsId);
            titleLeftActionImg.setVisibility(VISIBLE);
        } else {
            titleLeftActionImg.setVisibility(GONE);
        }

    }

    public void setRightIcon(int rsId) {
        if (rsId > 0) {
            titleRightActionImg.setVisibility(VISIBLE);
            titleRightActionImg.setImageResource(rsId);
            textRightAction.setVisibility(GONE);
        } else {
            titleRightActionImg.setVisibility(GONE);
        }
    }

    public void setLeftAction(int rsId, OnClickListener clickListener) {
        if (rsId > 0) {
            titleLeftActionImg.setVisibility(VISIBLE);
            titleLeftActionImg.setImageResource(rsId);
            titleLeftActionImg.setOnClickListener(clickListener);
        } else {
            titleLeftActionImg.setVisibility(GONE);
        }
    }

    public void setRightAction(int rsId, int id, OnClickListener clickListener) {
        if (id > 0) {
            textRightAction.setVisibility(VISIBLE);
            textRightAction.setText(id);
            textRightAction.setOnClickListener(clickListener);
            titleRightActionImg.setVisibility(GONE);
        } else {
            textRightAction.setVisibility(GONE);
            if (rsId > 0) {
                titleRightActionImg.setVisibility(VISIBLE);
                titleRightActionImg.setImageResource(rsId);
                titleRightActionImg.setOnClickListener(clickListener);
            } else {
                titleRightActionImg.setVisibility(GONE);
            }
        }
    }

    public void setRightAction(int id, OnClickListener clickListener) {
        setRightAction(0, id, clickListener);
    }

    /**
     * 打开下拉框
     */

    public void show() {
        // Both show and dismiss do nothing while selection is off, so callers need not check the
        // flag themselves.
        if (!canSelectChild) return;
        if (null != popWindow && !popWindow.isShowing()) {
            if (null != adapter) {
                // The list is refreshed right before each display, so changes made by setChildren
                // or addChild appear without a separate notify call.
                adapter.notifyDataSetChanged();
            }
            // Anchored below the whole title bar, with the popup at full width.
            popWindow.showAsDropDown(this);
        }
    }

    /**
     * 关闭下拉框
     */
    public void dismiss() {
        if (!canSelectChild) return;
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * 设置孩子列表
     * <ul>
     * 只保留有学校的孩子，按本地保存的顺序排序，并将第一个设为当前孩子；列表为{@code null}或为空时不做处理
     * </ul>
     */
    public void setChildren(ForeignCollection<ChildBean> dbChildren) {

        // A null or empty collection leaves the current list and current child unchanged.
        if (dbChildren != null && dbChildren.size() > 0) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.clear();


            String childLocalIndexJson = SharePrefUtils.getString(CHILD_LOCAL_INDEX_KEY, "");
            JsonObject jsonObject = null;
            if (!TextUtils.isEmpty(childLocalIndexJson)) {
                // Indexes are written as string values and read back with getAsInt.
                jsonObject = new JsonParser().parse(childLocalIndexJson).getAsJsonObject();
            }

            for (ChildBean child : dbChildren) {
                if (child.getSchoolCount() > 0) {
                    long id = child.getId();
                    if (null != jsonObject && jsonObject.has(String.valueOf(id))) {
                        int localIndex = jsonObject.get(String.valueOf(id)).getAsInt();
                        child.setLocalIndex(localIndex);
                    } else {
                        // Children with no saved position get a large shared index, so they sort
                        // after every saved one and keep their collection order among themselves.
                        child.setLocalIndex(Integer.MAX_VALUE / 2);
                    }
                    children.add(child);
                }
            }
            sortAndUpdateCurrentChild();
        }

    }

    private void sortAndUpdateCurrentChild() {
        // With no child left after filtering, GlobalParams.currentChild is not changed.
        if (children.size() <= 0) return;

        // Ascending by local index. Collections.sort is stable, so children with equal indexes
        // keep their insertion order.
        Collections.sort(children, new Comparator<ChildBean>() {
            @Override
            public int compare(ChildBean lhs, ChildBean rhs) {
                if (lhs.getLocalIndex() > rhs.getLocalIndex()) {
                    return 1;
                } else if (lhs.getLocalIndex() < rhs.getLocalIndex()) {
                    return -1;
                }
                return 0;
            }
        });
        // The lowest index wins. Example: saved indexes {A:1, B:0} and a new child C with no saved
        // index sort to B, A, C, and B becomes current.
        GlobalParams.currentChild = children.get(0);
    }


    /**
     * Unlike the other overload, this one uses the local indexes already on the beans and does not
     * read shared preferences; childList must not be null.
     */
    public void setChildren(ArrayList<ChildBean> childList) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.clear();
        for (ChildBean childBean : childList) {
            addChild(childBean);
        }

        sortAndUpdateCurrentChild();

    }

    public void addChild(ChildBean child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        // Children without a school are silently skipped, matching the filter in setChildren.
        if (child.getSchoolCount() > 0) {
            children.add(child);
        }
    }

    /**
     * 初始化用于选择孩子的弹框
     */
    private void initChildSelectPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View childSelectorView = inflater.inflate(R.layout.layout_child_selector, null);

        // Full width and wrap-content height; being outside-touchable with a background drawable
        // lets a tap outside close it, and focusable lets it take input.
        popWindow = new PopupWindow(childSelectorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);

        // Re-applies the current flag now that popWindow exists, so the toggle listener and the
        // child list are set up again against it.
        setCanSelectChild(canSelectChild);

        popWindow.setAnimationStyle(R.style.ChildSelectPopAnim);


        ListView listView = (ListView) childSelectorView.findViewById(R.id.list_child_selector);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the list, such as header or footer rows.
                if (position < 0 || position > children.size() - 1) return;
                ChildBean childBean = children.remove(position);
                // The picked child moves to the front and the others keep their order. Example: A,
                // B, C with C tapped gives C, A, B and indexes C=0, A=1, B=2, stored as JSON and
                // on each bean through the DAO.
                children.add(0, childBean);
                DAOManager daoManager = DAOManager.getInstance(getContext());
                JsonObject jsonObject = new JsonObject();
                for (int i = 0; i < children.size(); i++) {
                    ChildBean child = children.get(i);
                    child.setLocalIndex(i);
                    daoManager.updateChild(child);
                    jsonObject.addProperty(String.valueOf(child.getId()), String.valueOf(i));

                }
                // Saving the order here is what lets setChildren restore the same order and
                // current child later.
                SharePrefUtils.saveString(CHILD_LOCAL_INDEX_KEY, jsonObject.toString());
                GlobalParams.currentChild = childBean;
                childNameText.setText(GlobalParams.currentChild.getFullname());
                // The name is updated before the event is posted, then the popup closes last.
                EventBus.getDefault().post(new CurrentChildChangeEvent());
                MobclickAgentHelper.chooseStudent();
                dismiss();
            }
        });

        // Built from the children field's list; show calls notifyDataSetChanged before each
        // display.
        adapter = new ChildrenSelectorAdapter(children);
        listView.setAdapter(adapter);
    }

    public void setRightText(int id) {
        // Only acts for a positive resource id; otherwise nothing, including the image's
        // visibility, changes.
        if (id > 0) {
            titleRightActionImg.setVisibility(GONE);
            textRightAction.setVisibility(VISIBLE);
            textRightAction.setText(id);
        }
    }

    public void setRightText(String rightText) {
        // Empty or null text is ignored, which lets the constructor pass a missing attribute
        // straight through.
        if (TextUtils.isEmpty(rightText)) return;
        titleRightActionImg.setVisibility(GONE);
        textRightAction.setVisibility(VISIBLE);
        textRightAction.setText(rightText);
    }

    public void setRightText(int rightTextResId, OnClickListener onClickListener) {
        // Both a resource id and a listener are needed; if either is missing, the text action is
        // hidden.
        if (rightTextResId > 0 && onClickListener != null) {
            String rightText = getResources().getString(rightTextResId);
            textRightAction.setText(rightText);
            textRightAction.setTextSize(16f);
            textRightAction.setVisibility(VISIBLE);
            textRightAction.setOnClickListener(onClickListener);
        } else {
            textRightAction.setVisibility(GONE);
        }
    }

    public void performRightClick() {
        // Clicks only the text action; a listener set on the right image alone is not triggered.
        textRightAction.performClick();
    }

    public void performLeftClick() {
        titleLeftActionImg.performClick();
    }

    public void setRightActionVisible(int visible) {
        textRightAction.setVisibility(visible);
    }

    public void setRightImageActionVisible(int visible) {
        titleRightActionImg.setVisibility(visible);
    }

    public TextView getTextRightAction() {
        return textRightAction;
    }

    public void setRightTextColor(int color) {
        textRightAction.setTextColor(color);
    }
}
