/*
 * Shows portfolio entries in a RecyclerView, one row per DataBean, each with a class name, theme,
 * creation time and a colored status badge. onCreateViewHolder inflates item_portfoliov6_iv and
 * gives each new holder the current click listener, and onBindViewHolder fills the holder through
 * bindData. A row tap reports the view and its layout position to MyItemClickListener. Every row
 * uses the same view type.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.PortfolioV6list;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioV6ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<PortfolioV6list.DataBean> portfolioIvList = new ArrayList<>();

  private MyItemClickListener myItemClickListener;
  private static final int VIEW_TYPE_SUBJECT_CURRENT = 0;
  private static final int VIEW_TYPE_SUBJECT_PAST = 1;

  public PortfolioV6ListAdapter( List<PortfolioV6list.DataBean> portfolioIvList) {
    // Stores the caller's list itself, not a copy, so changes the caller makes to it appear after
    // the matching notify calls.
    this.portfolioIvList = portfolioIvList;

  }

  /**
   * Holders read the listener only when they are created, so call this before the list is laid
   * out; holders created earlier keep the old listener, or null.
   */
  public void setOnItemClick(MyItemClickListener myItemClick) {
    this.myItemClickListener = myItemClick;

  }

  public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View v) {
      super(v);
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_theme)
    CustomerTextView tv_theme;//主题名称
    @BindView(R.id.tv_class)
    CustomerTextView tv_class;//班级名称
    @BindView(R.id.tv_time)
    CustomerTextView tv_time;//时间
    @BindView(R.id.linear_status)
    LinearLayout linear_status;
    @BindView(R.id.tv_status)
    CustomerTextView tv_status;//状态

    private MyItemClickListener myItemClickListener;

    public ViewHolder(View itemView, MyItemClickListener myItemClickListener) {
      super(itemView);
      // Fills the @BindView fields through the ViewHolder binding before any bindData call uses
      // them.
      ButterKnife.bind(this, itemView);
      this.myItemClickListener = myItemClickListener;
      // The whole row is the click target, and the holder itself handles the click in onClick.
      itemView.setOnClickListener(this);

    }

    public void bindData(PortfolioV6list.DataBean data) {
      Context context = itemView.getContext();
      if (!TextUtils.isEmpty(data.getKlass_name())) {
        tv_class.setText(data.getKlass_name());
      }
      if (!TextUtils.isEmpty(data.getName())) {
        tv_theme.setText(data.getName());
      }
      tv_time.setText(data.getCreated_time());
      // Status codes map as follows: 0 shows a green badge with portfolio_iv_padding, 2 a grey
      // badge with wait_check, and 3 a grey badge with portfolio_iv_release; any other code, such
      // as 1, hides the badge.
      if (data.getStatus() == 0) {
        linear_status.setVisibility(View.VISIBLE);
        // The background is mutated first so that setting its color here does not change other
        // rows; the cast also requires
        // linear_status to have a shape drawable background.
        GradientDrawable drawable = (GradientDrawable)linear_status.getBackground().mutate();
        drawable.setColor(context.getResources().getColor(R.color.main_green_color));
        tv_status.setText(context.getResources().getString(R.string.portfolio_iv_padding));

      } else if (data.getStatus() == 2) {
        linear_status.setVisibility(View.VISIBLE);
        GradientDrawable drawable = (GradientDrawable)linear_status.getBackground().mutate();
        drawable.setColor(context.getResources().getColor(R.color.portfolio_iv_grey));
        tv_status.setText(context.getResources().getString(R.string.wait_check));

      } else if (data.getStatus() == 3) {
        linear_status.setVisibility(View.VISIBLE);
        GradientDrawable drawable = (GradientDrawable)linear_status.getBackground().mutate();
        drawable.setColor(context.getResources().getColor(R.color.portfolio_iv_grey));
        tv_status.setText(context.getResources().getString(R.string.portfolio_iv_release));

      } else {
        // Every branch sets the badge's visibility, so a recycled row never keeps the previous
        // item's badge state.
        linear_status.setVisibility(View.GONE);
      }

    }

    @Override
    public void onClick(View v) {
      // With no listener set, taps are ignored; otherwise the reported position is the row's
      // current layout position.
      if (myItemClickListener != null) {
        myItemClickListener.onItemClick(v, getLayoutPosition());

      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    return new ViewHolder(inflater.inflate(R.layout.item_portfoliov6_iv, parent, false), myItemClickListener);

  }

  /**
   * The cast holds because onCreateViewHolder only ever creates ViewHolder, whatever view type it
   * is given.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ViewHolder) holder).bindData(portfolioIvList.get(position));
  }

  @Override
  public int getItemCount() {
    return portfolioIvList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports the same type, which matches onCreateViewHolder ignoring viewType.
    return VIEW_TYPE_SUBJECT_CURRENT;
  }
}
