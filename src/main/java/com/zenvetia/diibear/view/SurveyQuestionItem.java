/*
 * Shows one free-text survey question with a character counter. The constructor reads the length
 * limit, inflates the row and starts the counter at "0/limit", and bindDetail fills in the index,
 * the title and any stored answer. In view mode the field is disabled and the counter hidden;
 * otherwise a text watcher keeps the counter current. bindDetail must run before checkCanSubmit
 * and getDetail, and warn flashes the title.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SurveyDetail;

public class SurveyQuestionItem extends RelativeLayout {

	private final int warnColor;
	private final int commonColor;

	private TextView textRequireIndicator;
	private CustomerTextView textQuestionIndex;
	private CustomerTextView textItemTitle;
	private CustomerEditText editAnswer;
	private CustomerTextView textCurrentLength;

	private SurveyDetail detail;

	/**
	 * Read from resources; here it is used only as the counter's denominator.
	 */
	private int maxLength;

	private int count = 0;
	/**
	 * Message 0 shows the warn color and schedules 1 after 300 ms. 1 restores black and, while
	 * count is at most 2, schedules 0 again, giving three flashes in 1.5 s before count resets.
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

	public SurveyQuestionItem(Context context) {
		this(context, null);
	}
	public SurveyQuestionItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public SurveyQuestionItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		maxLength = context.getResources().getInteger(
				R.integer.survey_question_max_length);
		warnColor = context.getResources().getColor(R.color.color_survey_warn);
		commonColor = context.getResources().getColor(android.R.color.black);

		inflate(context, R.layout.layout_survey_item_question, this);
		textRequireIndicator = (TextView) findViewById(R.id.text_require_indicator);
		textQuestionIndex = (CustomerTextView) findViewById(R.id.text_question_index);
		textItemTitle = (CustomerTextView) findViewById(R.id.text_item_title);
		editAnswer = (CustomerEditText) findViewById(R.id.edit_question_answer);
		textCurrentLength = (CustomerTextView) findViewById(R.id.text_current_length);
		textCurrentLength.setText("0/" + maxLength);
	}

	public void bindDetail(int position, boolean isViewMode,
			SurveyDetail detail) {
		this.detail = detail;

		if (detail.isRequired()) {
			textRequireIndicator.setVisibility(View.VISIBLE);
		} else {
			textRequireIndicator.setVisibility(View.INVISIBLE);
		}
		// Position 0 shows "1.".
		textQuestionIndex.setText((position + 1) + ".");
		textItemTitle.setText(detail.getTitle());
		
		// A null or empty stored answer leaves the field unchanged.
		if(!TextUtils.isEmpty(detail.getAnswer())){
		    editAnswer.setText(detail.getAnswer());
		}

		if (isViewMode) {
			editAnswer.setEnabled(false);
			textCurrentLength.setVisibility(View.GONE);
		} else {
			editAnswer.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					textCurrentLength.setText(s.toString().length() + "/"
							+ maxLength);
				}
			});
		}

	}

	public String getAnswer() {
		return editAnswer.getText().toString();
	}

	public boolean checkCanSubmit() {
		// Because of the trim, a required answer made only of spaces fails.
		if (detail.isRequired())
			return editAnswer.getText().toString().trim().length() > 0;
		else
			return true;
	}

	public SurveyDetail getDetail() {
		return this.detail;
	}

	public void warn() {
		// Ignored once a flash sequence is past its first cycle, until count resets.
		if (count > 0)
			return;

		handler.sendEmptyMessage(0);
	}

	public EditText getEditText() {
		return editAnswer;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes queued flash messages so none fire after detach.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	
}
