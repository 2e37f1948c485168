/*
 * Font-family picker. A tap on one of three labels posts a ChangeTextStyleEvent carrying the
 * family name, and shows the preview text in that family.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTextStyleEvent;
import com.zenvetia.diibear.module.base.BaseFragment;

public class TextFontFragment extends BaseFragment {

    @BindView(R.id.tv_font_monospace)
    TextView fontMonospace;
    @BindView(R.id.tv_font_serif)
    TextView fontSerif;
    @BindView(R.id.tv_font_sans_serif)
    TextView fontSansSerif;
    @BindView(R.id.tv_preview)
    TextView previewTv;

    /**
     * The preview is listed too, but its id hits the default case and does nothing.
     */
    @OnClick({R.id.tv_font_monospace, R.id.tv_font_serif,R.id.tv_font_sans_serif, R.id.tv_preview})
    public void onClick(View view) {
        String text = previewTv.getText().toString();
        // The builder starts from plain toString() text, so any earlier span is dropped and the
        // preview shows only the latest family.
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        switch (view.getId()) {
            case R.id.tv_font_monospace:
                postEvent(new ChangeTextStyleEvent("monospace"));
                // 设置文字字体为monospace
                style.setSpan(new TypefaceSpan("monospace"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                previewTv.setText(style);
                break;
            case R.id.tv_font_serif:
                postEvent(new ChangeTextStyleEvent("serif"));
                // 设置文字字体为serif
                style.setSpan(new TypefaceSpan("serif"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                previewTv.setText(style);
                break;
            case R.id.tv_font_sans_serif:
                postEvent(new ChangeTextStyleEvent("sans_serif"));
                // 设置文字字体为sans_serif
                style.setSpan(new TypefaceSpan("sans_serif"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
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
        return R.layout.fragment_text_font;
    }

}
