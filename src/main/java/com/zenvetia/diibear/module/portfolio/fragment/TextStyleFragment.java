/*
 * Text-style picker. A tap on bold, italic or underline posts a ChangeTextStyleEvent with that
 * style name, and shows the preview with that one style. The preview label is bound as well but
 * does nothing when tapped.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.module.base.BaseFragment;

public class TextStyleFragment extends BaseFragment {

    @BindView(R.id.tv_font_bold)
    TextView fontBold;
    @BindView(R.id.tv_font_italic)
    TextView fontItalic;
    @BindView(R.id.tv_font_underline)
    TextView fontUnderline;
    @BindView(R.id.tv_preview)
    TextView previewTv;


    @OnClick({R.id.tv_font_bold, R.id.tv_font_italic, R.id.tv_font_underline, R.id.tv_preview})
    public void onClick(View view) {
        // Each tap rebuilds the preview from plain text, so styles do not stack in the preview:
        // bold then italic shows italic only.
        String text = previewTv.getText().toString();
        StyleSpan boldSpan;
        StyleSpan italicSpan;
        UnderlineSpan underlineSpan;
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        switch (view.getId()) {
            case R.id.tv_font_bold:
                postEvent(new ChangeTextStyleEvent("bold"));
                boldSpan = new StyleSpan(Typeface.BOLD);//加粗
                // The span covers the whole current text; SPAN_EXCLUSIVE_INCLUSIVE also covers
                // text later added at the end.
                style.setSpan(boldSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                previewTv.setText(style);
                break;
            case R.id.tv_font_italic:
                postEvent(new ChangeTextStyleEvent("italic"));
                italicSpan = new StyleSpan(Typeface.ITALIC);//斜体
                style.setSpan(italicSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                previewTv.setText(style);
                break;
            case R.id.tv_font_underline:
                postEvent(new ChangeTextStyleEvent("underline"));
                underlineSpan = new UnderlineSpan();//下划线
                // previewTv.getText().length() equals text.length(), since text was just read from
                // the same view.
                style.setSpan(underlineSpan, 0, previewTv.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                previewTv.setText(style);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the layout that BaseFragment inflates for this fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_style;
    }
}
