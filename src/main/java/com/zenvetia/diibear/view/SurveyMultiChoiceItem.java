/*
 * Shows one multiple-choice survey question. The constructor inflates the row and finds its views,
 * and bindDetail fills in the index, a title with a colored hint and one checkbox per option. The
 * query methods read back from those checkboxes. bindDetail must run first, because
 * getCheckedOptionIdList, checkCanSubmit and getDetail use the stored detail. warn flashes the
 * title through a handler that reposts to itself.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SurveyDetail;

import java.util.ArrayList;
import java.util.List;

public class SurveyMultiChoiceItem extends RelativeLayout {

	private final int warnColor;
	private final int commonColor;

	private TextView textRequireIndicator;
	private CustomerTextView textQuestionIndex;
	private CustomerTextView textItemTitle;
	private LinearLayout llMultiOption;
	private SurveyDetail detail;

	/**
	 * Counts completed flash cycles; while it is nonzero, warn does nothing until the sequence
	 * ends and resets it.
	 */
	private int count = 0;
	/**
	 * Bound to the looper of the thread that constructs the view. Message 0 sets the warn color
	 * and schedules 1 after 300 ms; 1 restores the color and repeats while count stays at most 2.
	 * Count runs 1, 2, 3, so the title flashes three times over 1.5 s.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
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

	public SurveyMultiChoiceItem(Context context) {
		this(context, null);
	}
	public SurveyMultiChoiceItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public SurveyMultiChoiceItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		warnColor = context.getResources().getColor(R.color.color_survey_warn);
		commonColor = context.getResources().getColor(android.R.color.black);

		inflate(context, R.layout.layout_survey_item_multi_choice, this);
		textRequireIndicator = (TextView) findViewById(R.id.text_require_indicator);
		textQuestionIndex = (CustomerTextView) findViewById(R.id.text_question_index);
		textItemTitle = (CustomerTextView) findViewById(R.id.text_item_title);
		llMultiOption = (LinearLayout) findViewById(R.id.ll_multi_option);
	}

	public void bindDetail(int position, boolean isViewMode,
			SurveyDetail detail) {
		this.detail = detail;

		if (detail.isRequired()) {
			textRequireIndicator.setVisibility(View.VISIBLE);
		} else {
			textRequireIndicator.setVisibility(View.INVISIBLE);
		}
		// The zero-based position is shown one-based: position 0 gives "1.".
		textQuestionIndex.setText((position + 1) + ".");
		
		int color = getContext().getResources().getColor(R.color.color_survey_fill);		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(detail.getTitle());
		SpannableString strHint = new SpannableString(getContext().getString(R.string.survey_multi_choice_hint));
		// Only the appended hint gets the fill color; the title part keeps the view's text color,
		// which warn flashes.
		strHint.setSpan(new ForegroundColorSpan(color), 0, strHint.length(), 0);
		builder.append(strHint);
		textItemTitle.setText(builder, TextView.BufferType.SPANNABLE);

		List<SurveyDetail.Option> options = detail.getOptions();

		for (int i = 0; i < options.size(); i++) {
			SurveyDetail.Option option = options.get(i);
			CheckBox cb = (CheckBox) LayoutInflater.from(getContext())
					.inflate(R.layout.layout_multi_choice_option,
							llMultiOption, false);
			cb.setText(option.getName());
			if (option.isAnswer()) {
				cb.setChecked(true);
			}
			if (isViewMode) {
				cb.setEnabled(false);
			}
			// The first option gets the top background and the last gets the bottom one; a single
			// option counts as first and gets the top background.
			if (i == 0) {
				cb.setBackgroundResource(R.drawable.bg_survey_choice_top);
			} else if (i == options.size() - 1) {
				cb.setBackgroundResource(R.drawable.bg_survey_choice_bottom);
			} else {
				cb.setBackgroundResource(R.drawable.bg_survey_choice_common);
			}
			// Padding is in pixels and is set after the background, which can replace it with the
			// drawable's own padding.
			cb.setPadding(16, 20, 16, 20);
			llMultiOption.addView(cb);
		}
	}

	public ArrayList<Integer> getCheckedOptionIdList() {
		ArrayList<Integer> checkedIdList = new ArrayList<Integer>();
		int childCount = llMultiOption.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = llMultiOption.getChildAt(i);
			if (view instanceof CheckBox) {
				if (((CheckBox) view).isChecked()) {
					// Child i is matched to option i by position, which holds only while the
					// container has exactly the checkboxes bindDetail added, in option order.
					SurveyDetail.Option option = detail.getOptions().get(i);
					checkedIdList.add(option.getId());
				}
			}
		}
				
		return checkedIdList;
	}

	

	public boolean checkCanSubmit() {
		// A required question needs at least one checked box; optional ones always pass.
		if (detail.isRequired())
			return getCheckedOptionIdList().size() > 0;
		else
			return true;
	}

	public SurveyDetail getDetail() {
		return this.detail;
	}

	public void warn() {
		if (count > 0)
			return;

		handler.sendEmptyMessage(0);
	}
	

	@Override
	protected void onDetachedFromWindow() {
		// Drops pending flash messages so none fire after detach.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	

}
