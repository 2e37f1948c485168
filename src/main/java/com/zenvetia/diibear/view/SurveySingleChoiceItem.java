/*
 * Renders one single-choice survey question from a SurveyDetail and answers questions about its
 * state. bindDetail builds one radio button per option and uses the option id as the view id, so
 * the RadioGroup's checked id is the answer; the checked option decides, through isShowRemark,
 * whether the remark field shows. checkCanSubmit reports whether a required question has an
 * answer, and warn flashes the title and index through the handler, whose pending messages are
 * dropped when the view detaches.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SurveyDetail;

import java.util.List;

/**
 * One single-choice survey question: its options as radio buttons, and a remark field shown
 * while the checked option asks for a remark. Warns like the other survey items.
 */
public class SurveySingleChoiceItem extends RelativeLayout {

    private final int warnColor;
    private final int commonColor;

    private TextView textRequireIndicator;
    private CustomerTextView textQuestionIndex;
    private CustomerTextView textItemTitle;
    private RadioGroup rgSingleOption;
    private CustomerEditText editAnswer;
    /**
     * Set by bindDetail; checkCanSubmit reads it directly, while isShowRemark tolerates null.
     */
    private SurveyDetail detail;

    /**
     * Warn flashes finished in the running cycle; reset to 0 after the third.
     */
    private int count = 0;
    /**
     * Same three-flash warn cycle as the other survey items.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 turns title and index to the warning colour and schedules 1 after 300 ms;
            // 1 restores black and, while count <= 2, schedules 0 again. Trace: count becomes 1,
            // 2, then 3, so there are three warning phases, about 1.8 s in all, before count is
            // reset.
            switch (msg.what) {
                case 0:
                    textItemTitle.setTextColor(warnColor);
                    textQuestionIndex.setTextColor(warnColor);
                    this.sendEmptyMessageDelayed(1, 300);
                    break;
                case 1:
                    textItemTitle.setTextColor(commonColor);
                    textQuestionIndex.setTextColor(commonColor);
                    count++;
                    if (count <= 2) {
                        this.sendEmptyMessageDelayed(0, 300);
                    } else {
                        count = 0;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public SurveySingleChoiceItem(Context context) {
        this(context, null);
    }

    public SurveySingleChoiceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurveySingleChoiceItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        warnColor = context.getResources().getColor(R.color.color_survey_warn);
        commonColor = context.getResources().getColor(android.R.color.black);

        // Inflates into this layout, so the lookups below search its own children.
        inflate(context, R.layout.layout_survey_item_single_choice, this);
        textRequireIndicator = (TextView) findViewById(R.id.text_require_indicator);
        textQuestionIndex = (CustomerTextView) findViewById(R.id.text_question_index);
        textItemTitle = (CustomerTextView) findViewById(R.id.text_item_title);
        rgSingleOption = (RadioGroup) findViewById(R.id.rg_single_option);
        editAnswer = (CustomerEditText) findViewById(R.id.edit_option_remark);
    }

    public void bindDetail(int position, boolean isViewMode, SurveyDetail detail) {
        this.detail = detail;

        textRequireIndicator.setVisibility(detail.isRequired() ? View.VISIBLE : View.INVISIBLE);
        // position is 0-based and the label 1-based: position 0 shows "1.".
        textQuestionIndex.setText((position + 1) + ".");
        textItemTitle.setText(detail.getTitle());

        final List<SurveyDetail.Option> options = detail.getOptions();
        for (int i = 0; i < options.size(); i++) {
            SurveyDetail.Option option = options.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_single_choice_option, rgSingleOption, false);
            // The option id is the button id, so the checked id is the answer.
            rb.setId(option.getId());
            rb.setText(option.getName());
            // The first option always gets the top background, so a question with a single option
            // never gets the bottom one.
            if (i == 0) {
                rb.setBackgroundResource(R.drawable.bg_survey_choice_top);
            } else if (i == options.size() - 1) {
                rb.setBackgroundResource(R.drawable.bg_survey_choice_bottom);
            } else {
                rb.setBackgroundResource(R.drawable.bg_survey_choice_common);
            }
            // In view mode the buttons are disabled, but pre-answered options are still checked
            // below, so the answer shows read-only.
            if (isViewMode) {
                rb.setEnabled(false);
            }
            rgSingleOption.addView(rb);
            // Checked after addView so the group can find the button by its id; if several options
            // are marked as answers, the group keeps only the last one checked.
            if (option.isAnswer()) {
                rgSingleOption.check(option.getId());
            }
        }
        // Called directly because the change listener is only set below, so checks made while
        // binding do not update the remark.
        updateRemark();
        if (isViewMode) {
            editAnswer.setEnabled(false);
        }
        rgSingleOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateRemark();
            }
        });
    }

    private void updateRemark() {
        // GONE rather than INVISIBLE, so the hidden remark takes no space.
        editAnswer.setVisibility(isShowRemark() ? View.VISIBLE : View.GONE);
    }

    /**
     * The id of the checked option, or -1 when none is checked.
     */
    public int getCheckedOptionId() {
        return rgSingleOption.getCheckedRadioButtonId();
    }

    /**
     * True while the checked option asks for a remark.
     */
    public boolean isShowRemark() {
        // Ids below 0 count as no answer, which covers the -1 of an empty group.
        int checkedId = getCheckedOptionId();
        if (detail == null || checkedId < 0) {
            return false;
        }
        // Linear search; an id not found among the options gives false.
        for (SurveyDetail.Option option : detail.getOptions()) {
            if (option.getId() == checkedId) {
                return option.isRemark();
            }
        }
        return false;
    }

    public EditText getEditAnswer() {
        return editAnswer;
    }

    public boolean checkCanSubmit() {
        // A required question passes only with a checked id of 0 or more; optional ones always
        // pass. Requires bindDetail to have run, since detail is read directly.
        if (detail.isRequired())
            return getCheckedOptionId() >= 0;
        else
            return true;
    }

    public SurveyDetail getDetail() {
        return this.detail;
    }

    public void warn() {
        // A positive count means a cycle is under way, so a repeated warn does not start an
        // overlapping one.
        if (count > 0)
            return;

        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending flash messages so no callback touches the views after the item leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
