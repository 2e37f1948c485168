/*
 * Adapts a list of surveys to the rows of an Android ListView. getView reuses recycled rows
 * through a holder kept in the view tag. It then fills the avatar, author, relative publish time,
 * description, title and a filled or not-filled badge from the Survey at that position. The
 * adapter keeps the caller's list itself, not a copy, and reads its size and items on every call.
 */
package com.zenvetia.diibear.module.survey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Survey;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class SurveyAdapter extends BaseAdapter {

  private ArrayList<Survey> surveyList;
  /**
   * Status colours are resolved from resources on first use and cached; 0 means not yet looked up.
   */
  private int fillColor, notFillColor;

  /**
   * There are two parse patterns for the publish date: plain minute precision, or the ISO form
   * with a literal T and Z.
   */
  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  private SimpleDateFormat longTimeFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

  public SurveyAdapter(ArrayList<Survey> list) {
    surveyList = list;
  }

  @Override public int getCount() {
    return surveyList.size();
  }

  @Override public Survey getItem(int i) {
    return surveyList.get(i);
  }

  @Override public long getItemId(int i) {
    // The position doubles as the id, so ids are not stable across list changes.
    return i;
  }

  @Override public View getView(int i, View v, ViewGroup parent) {
    Context context = parent.getContext();
    SurveyHolder holder;

    // Child views are inflated and looked up only for a fresh row; a recycled row brings its
    // holder back through the tag.
    if (v == null) {
      v = LayoutInflater.from(context)
          .inflate(R.layout.list_item_survey, parent, false);

      holder = new SurveyHolder();
      holder.imgAvatar = (CircleImageView) v.findViewById(R.id.img_avatar);
      holder.textName = (CustomerTextView) v.findViewById(R.id.text_name);
      holder.textSurveyDate =
          (CustomerTextView) v.findViewById(R.id.text_survey_date);
      holder.textSurveyStatus =
          (CustomerTextView) v.findViewById(R.id.text_survey_status);
      holder.textSurveyTitle =
          (CustomerTextView) v.findViewById(R.id.text_survey_title);
      holder.textSurveyDescription =
          (CustomerTextView) v.findViewById(R.id.text_survey_description);
      v.setTag(holder);
    } else {
      holder = (SurveyHolder) v.getTag();
    }

    Survey survey = getItem(i);
    if (!TextUtils.isEmpty(survey.getAuthorUrl())) {
      BitmapUtils.loadBitmapCenterInside(context, survey.getAuthorUrl(),
          holder.imgAvatar);
    }
    // The nickname wins when present; otherwise the account name is shown.
    if(!StringUtil.isEmpty(survey.getAuthor_nickname())){
      holder.textName.setText(survey.getAuthor_nickname());
    }else{
      holder.textName.setText(survey.getAuthorName());
    }

    // If neither pattern parses the publish date, the survey's own timestamp is used.
    long publishTimestamp = survey.getTimestamp();
    String createdAt = survey.getPublishDate();
    SimpleDateFormat timeFormat = format;

    // ISO-style dates use the long format
    if (createdAt.contains("T") || createdAt.contains("Z")) {
      timeFormat = longTimeFormat;
    }

    try {
      long longTime = timeFormat.parse(survey.getPublishDate())
          .getTime();
      // The parsed time is shifted by the default zone's raw offset, which excludes daylight
      // saving; in a zone at UTC+8 this adds 28,800,000 ms.
      publishTimestamp = longTime + TimeZone.getDefault().getRawOffset();
    } catch (ParseException ignore) {
    }
    holder.textSurveyDate.setText(DateUtil.timeDiffWithNow(publishTimestamp));

    holder.textSurveyDescription.setText(survey.getDescription());

    // Filled and unfilled surveys differ in text, colour and background. Each branch sets all
    // three, so a recycled row never keeps the other state.
    if (survey.isFilled()) {
      if (fillColor == 0) {
        fillColor = context.getResources().getColor(R.color.color_f96f14);
      }
      holder.textSurveyStatus.setText(R.string.survey_status_write);
      holder.textSurveyStatus.setTextColor(fillColor);
      holder.textSurveyStatus.setBackgroundResource(R.drawable.bg_survey_write);
    } else {
      if (notFillColor == 0) {
        notFillColor = context.getResources().getColor(R.color.color_999999);
      }
      holder.textSurveyStatus.setText(R.string.survey_status_not_write);
      holder.textSurveyStatus.setTextColor(notFillColor);
      holder.textSurveyStatus
          .setBackgroundResource(R.drawable.bg_survey_not_write);
    }

    holder.textSurveyTitle.setText(survey.getTitle());

    return v;
  }

  static final class SurveyHolder {
    CircleImageView imgAvatar;
    CustomerTextView textName, textSurveyDate, textSurveyDescription,
        textSurveyStatus, textSurveyTitle;
  }
}
