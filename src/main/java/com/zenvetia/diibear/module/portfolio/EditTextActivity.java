/*
 * Lets the user type a short text, previews it live, and shows bold, italic, underline or a
 * typeface applied to the preview, then hands the result back. Intent extras supply the starting
 * text and colour. A TextWatcher copies every edit into the preview and keeps the field within
 * MAX_LINES lines. Tabs swap a style or font fragment into a frame via switchContent.
 * ChangeTextStyleEvents arriving on the main thread restyle the preview, and the last style and
 * font chosen are stored in styleType and fontType. Tapping OK posts the text and those choices as
 * an event and closes the screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.model.CommonEditText;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.fragment.TextFontFragment;
import com.zenvetia.diibear.module.portfolio.fragment.TextStyleFragment;
import com.zenvetia.diibear.util.ACache;
import com.zenvetia.diibear.util.KeyBoardUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTextActivity extends BaseActivity {

    @BindView(R.id.tv_preview)
    TextView mPreviewTv;
    @BindView(R.id.bottom_button_layout)
    LinearLayout mButtonLayout;
    @BindView(R.id.edittext_layout)
    LinearLayout mEditTextLayout;
    @BindView(R.id.et_text)
    EditText mEditText;
    @BindView(R.id.fram_content)
    FrameLayout mFragmentLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.keyboard)
    TextView keyboard;
    @BindView(R.id.style)
    TextView style;
    @BindView(R.id.font)
    TextView font;

    private static final int SINGLE_LINE_LENGTH = 10;
    /**
     * Compared with EditText.getLineCount(), which counts wrapped display lines. The limit
     * therefore depends on the field's width as well as on typed newlines.
     */
    private static final int MAX_LINES = 3;

    /**
     * True only when the intent carried existing text. It is sent back unchanged in the OK event.
     */
    private boolean added;
    /**
     * Guards against re-entry: s.delete inside afterTextChanged fires the watcher again, and this
     * flag stops that nested call from starting a second trim loop.
     */
    private boolean trimming;
    /**
     * Colour from the intent, falling back to dark_black. It is sent back as a decimal string when
     * the caller gave no string colour.
     */
    private int color;

    /**
     * Keyboard height in pixels, updated by calculateLayoutHeight's layout listener.
     */
    private int keyBordLayoutHeight;
    private int buttonLayoutHeight;

    private String content;
    private SpannableStringBuilder ssb;
    /**
     * Last style and last font type strings received, each null until one of its cases arrives in
     * handleEvent.
     */
    private String styleType, fontType;


    List<CommonEditText.ContentEntity> cacheList;
    ACache cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void onBindFinish() {
        String content = getIntent().getStringExtra("textContent");
        // Bundle getters return the default when the stored value has another type. If the caller
        // put textColor as a String, color falls back to dark_black, while click later returns the
        // string itself.
        color = getIntent().getIntExtra("textColor", getResources().getColor(R.color.dark_black));
        if (content != null) {
            added = true;
            mPreviewTv.setText(content);
            mEditText.setText(content);
            // Puts the caret at the end so further typing appends to the existing text.
            mEditText.setSelection(content.length());
        }

        keyboard.setTextColor(getResources().getColor(R.color.chart_bg_color));
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mPreviewTv.setText(R.string.empty_text);
                } else {
                    // Setting the plain Editable replaces any spans handleEvent put on the
                    // preview. After the next keystroke the preview is unstyled until another
                    // style event arrives.
                    mPreviewTv.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Too many lines: drop the character just typed
                if (!trimming && mEditText.getLineCount() > MAX_LINES) {
                    trimming = true;
                    // The removal repeats in this loop until the line count is at most MAX_LINES.
                    while (mEditText.getLineCount() > MAX_LINES) {
                        // Picks which character to drop. With a collapsed caret where 1 ≤ start <
                        // length, it drops the one before the caret: length 40, caret 12 deletes
                        // index 11. A caret at 0 or at the end, or a selected range, drops the
                        // last character: caret 40 deletes index 39.
                        int selectionStart = mEditText.getSelectionStart();
                        int end = selectionStart == mEditText.getSelectionEnd()
                                && selectionStart < s.length()
                                && selectionStart >= 1
                                ? selectionStart
                                : s.length();
                        s.delete(end - 1, end);
                    }
                    trimming = false;
                    // The caret moves to the end after any trim, even if the user was typing in
                    // the middle.
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible window frame: 1920
     * minus 1200 gives 720. The global layout listener runs on every layout pass, so the value
     * follows the keyboard opening and closing.
     */
    private void calculateLayoutHeight() {
        mEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //计算出键盘的高度
                keyBordLayoutHeight = screenHeight - rect.bottom;
            }
        });

        // Posting defers the read until after layout. Read at once, getHeight would still be 0.
        mButtonLayout.post(new Runnable() {
            @Override
            public void run() {
                buttonLayoutHeight = mButtonLayout.getHeight();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ChangeTextStyleEvent event){
        // toString() drops existing spans, so each event replaces earlier styling. For example,
        // bold followed by serif shows only serif, while styleType still holds bold.
        content = mPreviewTv.getText().toString();
        ssb = new SpannableStringBuilder(content);
        // An empty preview is left unchanged, though ssb and content are still replaced. The
        // finished text this screen posts itself has no type and changes nothing here.
        if (TextUtils.isEmpty(content) || event.getType() == null){
            return;
        }
        // Types not listed here match no case and leave the preview as it is. Each span covers 0
        // to length and is inclusive at both ends.
        switch (event.getType()){
            case "bold":
                // Style cases update only styleType and font cases update only fontType, so the OK
                // event carries one of each.
                styleType = event.getType();
                ssb.setSpan(new StyleSpan(Typeface.BOLD),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
            case "italic":
                styleType = event.getType();
                ssb.setSpan(new StyleSpan(Typeface.ITALIC),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
            case "underline":
                styleType = event.getType();
                ssb.setSpan(new UnderlineSpan(),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
            case "monospace":
                fontType = event.getType();
                // The event type is passed as a font family name to TypefaceSpan. That is the same
                // string click later gives to Typeface.create.
                ssb.setSpan(new TypefaceSpan("monospace"),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
            case "serif":
                fontType = event.getType();
                ssb.setSpan(new TypefaceSpan("serif"),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
            case "sans_serif":
                fontType = event.getType();
                ssb.setSpan(new TypefaceSpan("sans_serif"),0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mPreviewTv.setText(ssb);
                break;
        }
    }

    @OnClick({R.id.tv_ok, R.id.font, R.id.style, R.id.keyboard, R.id.et_text})
    void click(View v) {
        // Dispatches by view id, since every bound click listener calls this one method.
        switch (v.getId()) {
            case R.id.tv_ok:
                // The typed text goes back to the drawing screen as a ChangeTextStyleEvent, with
                // the last style and font chosen and the colour in the caller's form: the string
                // it gave, else the int colour as a decimal string.
                String text = mEditText.getText().toString();
                String textColor = getIntent().getStringExtra("textColor");
                postEvent(new ChangeTextStyleEvent(styleType, fontType == null ? null : Typeface.create(fontType, Typeface.NORMAL),
                        text, added, textColor != null ? textColor : String.valueOf(color)));
                // The keyboard is closed before finish so it does not stay open over the previous
                // screen.
                KeyBoardUtils.closeKeyboard(this, mEditText);
                finish();
                break;
            case R.id.keyboard:
                // The selected tab gets chart_bg_color and the other two get content_text_color.
                // This case and the next two each set all three colours.
                keyboard.setTextColor(getResources().getColor(R.color.chart_bg_color));
                style.setTextColor(getResources().getColor(R.color.content_text_color));
                font.setTextColor(getResources().getColor(R.color.content_text_color));
                // Hiding the fragment frame and opening the keyboard give the bottom area back to
                // typing.
                mFragmentLayout.setVisibility(View.GONE);
                KeyBoardUtils.openKeyboard(this, mEditText);
                break;
            case R.id.style:
                style.setTextColor(getResources().getColor(R.color.chart_bg_color));
                keyboard.setTextColor(getResources().getColor(R.color.content_text_color));
                font.setTextColor(getResources().getColor(R.color.content_text_color));
                mFragmentLayout.setVisibility(View.VISIBLE);
                // A new fragment is created on each tap, and the replace in switchContent discards
                // the one shown before.
                switchContent(new TextStyleFragment());
                KeyBoardUtils.closeKeyboard(this, mEditText);
                break;
            case R.id.font:
                font.setTextColor(getResources().getColor(R.color.chart_bg_color));
                style.setTextColor(getResources().getColor(R.color.content_text_color));
                keyboard.setTextColor(getResources().getColor(R.color.content_text_color));
                mFragmentLayout.setVisibility(View.VISIBLE);
                switchContent(new TextFontFragment());
                KeyBoardUtils.closeKeyboard(this, mEditText);
                break;
            case R.id.et_text:
                // Tapping the field also closes any open style or font panel, but it does not
                // change the tab colours.
                mFragmentLayout.setVisibility(View.GONE);
                KeyBoardUtils.openKeyboard(this, mEditText);
                break;
            default:
                break;
        }
    }




    public void switchContent(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss does not throw if the activity's state is already saved. In that
        // case the replacement may be missing after a restore.
        transaction.replace(R.id.fram_content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard while mEditText is still available, before the base class tears
        // down.
        KeyBoardUtils.closeKeyboard(this, mEditText);
        super.onDestroy();
    }
}
