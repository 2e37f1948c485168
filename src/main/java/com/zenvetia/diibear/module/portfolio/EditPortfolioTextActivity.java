/*
 * Edits a short piece of text with a live preview capped at three lines, and offers a saved phrase
 * list in a bottom panel that takes the keyboard's height. A global layout listener compares the
 * root view's height with the visible window frame to tell when the soft keyboard opens or closes.
 * It then swaps the keyboard and phrase tab styling. Phrases are kept in ACache under one key,
 * seeded with three resource strings when nothing is cached, and can be tapped into the field,
 * added or reordered by drag. Confirming posts a style event in create mode, or a plain text event
 * otherwise, and finishes.
 */
package com.zenvetia.diibear.module.portfolio;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTextEvent;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.SentenceAdapter;
import com.zenvetia.diibear.util.ACache;
import com.zenvetia.diibear.util.FontHelper;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerView;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewHolder;
import com.zenvetia.diibear.view.recyclerview.OnStartDragListener;
import com.zenvetia.diibear.view.recyclerview.SimpleItemTouchHelperCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditPortfolioTextActivity extends BaseActivity implements OnStartDragListener {

    /**
     * The ACache key under which the whole phrase list is stored as one serialized object.
     */
    private final String CACHE_NAME = "phrase";

    private static final int MAX_LINES = 3;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.et_text)
    EditText mEditText;

    @BindView(R.id.tv_preview)
    TextView mPreviewTv;

    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;

    @BindView(R.id.edittext_layout)
    LinearLayout mEditTextLayout;

    @BindView(R.id.bottom_button_layout)
    LinearLayout mButtonLayout;

    @BindView(R.id.sentence_rv)
    GRecyclerView sentenceRecyclerView;

    @BindView(R.id.sentence_iv)
    ImageView sentenceIv;

    @BindView(R.id.keyboard_iv)
    ImageView keyboardIv;

    @BindView(R.id.keyboard)
    TextView keyboard;

    @BindView(R.id.sentence)
    TextView sentence;

    @BindView(com.yalantis.ucrop.R.id.scrollView)
    ScrollView scrollView;

    /**
     * The keyboard state last seen by the layout listener, so show and hide styling run only when
     * the state changes.
     */
    private boolean isShowKeyboard;

    /**
     * The bottom panel takes this height so the phrase list fills the space the keyboard uses.
     * Zero means the layout listener may still measure it.
     */
    private int keyboardHeight;

    private int statusBarHeight;

    private Typeface typeface;

    private String color;

    private SentenceAdapter mAdapter;

    private boolean isCreateMode;

    private String blurBackground;

    private List<String> phrases;

    private ACache cache;

    /**
     * True when text arrived in the intent; passed on in ChangeTextStyleEvent.
     */
    private boolean added;

    /**
     * Guards afterTextChanged against itself, since each s.delete() fires the watcher again while
     * trimming.
     */
    private boolean trimming;

    private ItemTouchHelper mItemTouchHelper;

    private int rvHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text_puzzle;
    }

    @Override
    protected void onBindFinish() {

        // Read first, because the layout listener registered next compares against it.
        statusBarHeight = Utils.getStatusBarHeight(getApplicationContext());

        root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // initData() runs before initListener(), so the initial text is set before the watcher
        // exists and skips both the preview update and the line trim.
        initData();

        initListener();

        setUpRecyclerView();

        // Removes itself on its first call and returns true so drawing goes ahead; it runs once.
        titleBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                titleBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        keyboardHeight = Utils.getKeyboardHeight(this);

        mBottomLayout.getLayoutParams().height = keyboardHeight;
    }

    private void initData() {

        cache = ACache.get(this);

        // Null when nothing is cached yet, which leads to the three default entries below.
        phrases = (List<String>) cache.getAsObject(CACHE_NAME);

        if (phrases == null) {
            phrases = new ArrayList<>();
            phrases.add(getString(R.string.phrase_list));
            phrases.add(getString(R.string.phrase_sort));
            phrases.add(getString(R.string.phrase_delete));
        }

        String text = getIntent().getStringExtra("textContent");
        String font = getIntent().getStringExtra("textFont");
        color = getIntent().getStringExtra("textColor");
        isCreateMode = getIntent().getBooleanExtra("draw_type", false);
        blurBackground = getIntent().getStringExtra("http://7xq3d5.com1.z0.glb.clouddn.com/pic11.jpg");

        // Without a font extra, typeface stays null and is passed on as null.
        if (font != null) {
            typeface = FontHelper.getTypeface(font);
        }

        if (text != null) {
            added = true;
            mPreviewTv.setText(text);
            mEditText.setText(text);
        }
    }

    private void setUpRecyclerView() {

        mAdapter = new SentenceAdapter(this, this);

        sentenceRecyclerView.setAdapter(mAdapter);

        mAdapter.setList(phrases);

        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new GRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Ignores positions past the end of the list.
                if (position < phrases.size()) {
                    mEditText.setText(phrases.get(position));
                }
            }
        });

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter);

        mItemTouchHelper = new ItemTouchHelper(callback);

        mItemTouchHelper.attachToRecyclerView(sentenceRecyclerView);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A release whose raw x falls within the width of the right compound drawable,
                // measured from the field's right edge, clears the text. If the right edge is 1000
                // and the drawable is 60 wide, x of 940 or more clears. This relies on the layout
                // giving the field a right drawable. Returning true consumes only that release.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getRawX()
                        >= mEditText.getRight() - mEditText.getCompoundDrawables()[2].getBounds().width()) {
                    mEditText.setText("");
                    return true;
                }
                return false;
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows a placeholder string in the preview instead of blank text.
                if (TextUtils.isEmpty(s)) {
                    mPreviewTv.setText(R.string.empty_text);
                } else {
                    mPreviewTv.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This enforces MAX_LINES by removing one character per pass of the loop until
                // the text fits. The character before the caret is removed when there is no
                // selection and the caret is inside the text; otherwise the last character is
                // removed. The caret then moves to the end.
                if (!trimming && mEditText.getLineCount() > MAX_LINES) {
                    trimming = true;
                    while (mEditText.getLineCount() > MAX_LINES) {
                        //获取到光标的位置
                        int selStartIndex = mEditText.getSelectionStart();
                        int selEndIndex = mEditText.getSelectionEnd();
                        //当前没有光标选中
                        int end = selStartIndex == selEndIndex && selStartIndex < s.length()
                                && selStartIndex >= 1 ? selStartIndex : s.length();
                        // For "abcdef" with the caret at 3, "c" is deleted. With the caret at 0 or
                        // 6, or with a range selected, "f" is deleted.
                        s.delete(end - 1, end);
                    }
                    // Cleared before setSelection, so later edits by the user are checked again.
                    trimming = false;
                    //EditText设置新的光标位置
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });
    }


    @OnClick({R.id.keyboard_layout, R.id.sentence_layout, R.id.add_phrase, R.id.tv_ok, R.id.et_text})
    void click(View view) {
        switch (view.getId()) {
            case R.id.et_text:
                // Tapping the field opens the keyboard, and the layout listener then switches the
                // tab styling.
                KeyBoardUtils.openKeyboard(this, mEditText);
                break;
            case R.id.keyboard_layout:
                onKeyBoardShow();
                KeyBoardUtils.openKeyboard(this, mEditText);
                break;
            // The bottom panel keeps the keyboard's height, so the phrase list appears where the
            // keyboard was.
            case R.id.sentence_layout:
                onKeyBoardHide();
                KeyBoardUtils.closeKeyboard(this, mEditText);
                break;
            case R.id.add_phrase:
                String text = mEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    addPhrases(text);
                }
                break;
            case R.id.tv_ok:
                String content = mEditText.getText().toString();
                // Create mode sends font, text, the added flag and a color, with "#FF7655" used
                // when no color extra was given. Otherwise only the text is sent.
                if (isCreateMode) {
                    postEvent(new ChangeTextStyleEvent(null, typeface, content, added, color == null ? "#FF7655" : color));
                } else {
                    postEvent(new ChangeTextEvent(content));
                }
                KeyBoardUtils.closeKeyboard(this, mEditText);
                finish();
                break;
            default:
                break;
        }
    }

    private void onKeyBoardHide() {
        // The height is re-read on every switch, so the panel follows the current keyboard size.
        keyboardHeight = Utils.getKeyboardHeight(this);
        mBottomLayout.getLayoutParams().height = keyboardHeight;
        keyboardIv.setImageResource(R.drawable.keyboard);
        sentenceIv.setImageResource(R.drawable.sentence_pressed);
        keyboard.setTextColor(getResources().getColor(R.color.msg_text_color));
        sentence.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
    }

    /**
     * Mirror of onKeyBoardHide(): keyboard tab highlighted, phrase tab dimmed.
     */
    private void onKeyBoardShow() {
        keyboardHeight = Utils.getKeyboardHeight(this);
        mBottomLayout.getLayoutParams().height = keyboardHeight;
        keyboardIv.setImageResource(R.drawable.keyboard_pressed);
        sentenceIv.setImageResource(R.drawable.sentence);
        keyboard.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        sentence.setTextColor(getResources().getColor(R.color.msg_text_color));
    }

    @Deprecated
    private EditText showAddPhraseDialog() {

        View view = getLayoutInflater().inflate(R.layout.layout_edittext, null);
        final EditText dialogEt = view.findViewById(R.id.et_text);
        // Input is limited to 25 characters. An empty entry shows a toast instead of being added.
        dialogEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        new AlertDialog.Builder(act)
                .setTitle(getString(R.string.add_phrase))
                .setView(view)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(dialogEt.getText().toString())) {
                            addPhrases(dialogEt.getText().toString());
                        } else {
                            showToast(R.string.empty_text);
                        }
                        KeyBoardUtils.closeKeyboard(act, dialogEt);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show();

        return dialogEt;
    }

    /**
     * Appends the phrase, refreshes the list and scrolls to the new last row. It then writes the
     * full list to the cache, so the stored copy matches the current order.
     */
    private void addPhrases(String text) {

        phrases.add(text);

        mAdapter.setList(phrases);

        mAdapter.notifyDataSetChanged();

        sentenceRecyclerView.smoothScrollToPosition(phrases.size() - 1);

        cache.put(CACHE_NAME, (Serializable) phrases);
    }

    /**
     * Replaces the contents in place and caches the list that was passed in. Passing this.phrases
     * itself would clear it before the copy.
     */
    public void removePhrase(List<String> phrases) {
        this.phrases.clear();
        this.phrases.addAll(phrases);
        cache.put(CACHE_NAME, (Serializable) phrases);
    }

    /**
     * 监听是否显示键盘
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            root.getWindowVisibleDisplayFrame(r);
            //根视图高度与可视部分高度之差
            int screenHeight = root.getRootView().getHeight() - (r.bottom - r.top);

            if (keyboardHeight == 0 && screenHeight > statusBarHeight) {
                // Measured only when no height is known yet. In the example above this gives 840,
                // and rvHeight is 840 minus 50 dp in pixels.
                keyboardHeight = screenHeight - statusBarHeight;
                rvHeight = keyboardHeight - Utils.dip2px(50);
            }

            if (isShowKeyboard) {
                //如果软件的原始显示区域减去现在显示区域的高度小于状态栏的高度
                if (screenHeight <= statusBarHeight) {
                    //隐藏软键盘
                    isShowKeyboard = false;
                    onKeyBoardHide();
                }
            } else {
                if (screenHeight > statusBarHeight) {
                    isShowKeyboard = true;
                    onKeyBoardShow();

                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {

        // Before API 16 only the older method name exists. The listener is removed before
        // super.onDestroy() so it cannot fire on a destroyed screen.
        if (Build.VERSION.SDK_INT < 16) {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        KeyBoardUtils.closeKeyboard(this, mEditText);
        super.onDestroy();
    }

    /**
     * Begins a drag of the given row through the ItemTouchHelper attached in setUpRecyclerView().
     * It needs that setup to have run first.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
}
