/*
 * Binds a list of EstoreShowModel entries to item_tiktok_show rows, one per item. Each bind sets
 * up a looping Jzvd player with a poster frame, shows the name, title, a collapsible description,
 * the avatar, comment and like counts and an optional topic, and wires the row's click handlers.
 * Taps on comment, like, more and avatar are not handled here. They are forwarded with the bound
 * position to the OnChildViewClickListener given through setOnChildViewClickListener, if one is
 * set. toggleEllipsize collapses or expands the description once the view has been laid out.
 */
package com.zenvetia.diibear.view.customJzvd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> {

    public static final String TAG = "AdapterTikTokRecyclerView";
    /**
     * The constructor and setList copy the caller's entries into this list, so later changes to
     * the caller's list do not reach the adapter; getList returns this instance itself.
     */
    private ArrayList<EstoreShowModel> list = new ArrayList<EstoreShowModel>();
    private Context context;

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnChildViewClickListener onChildViewClickListener;
    public interface OnChildViewClickListener {
        void onCommentItemClick(View v, int position);
        void onLikeItemClick(View v, int position);
        void onMoreClick(View v, int position);
        void onAvatarClick(View v, int position);
    }


    /*模式不一样，不能进个人详情页面*/
    private boolean canGo2PersonHome;

    public TikTokRecyclerViewAdapter(Context context, ArrayList<EstoreShowModel> list,boolean canGo2PersonHome) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        this.canGo2PersonHome = canGo2PersonHome;
    }

    public ArrayList<EstoreShowModel> getList() {
        return list;
    }

    /**
     * Replaces the entries in place and makes no notify call itself.
     */
    public void setList(ArrayList<EstoreShowModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    @NonNull
    @Override
    public TikTokRecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TikTokRecyclerViewAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiktok_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder [" + holder.jzvdStd.hashCode() + "] position=" + position);
        // The item's title doubles as the player's title; looping restarts the video when it ends.
        JZDataSource jzDataSource = new JZDataSource(list.get(position).getVideo_url(), list.get(position).getTitle());
        jzDataSource.looping = true;
        holder.jzvdStd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        // The poster is requested from the video URL with the fixed query string appended.
        String imageUrl = list.get(position).getVideo_url() + "?vframe/jpg/offset/0";
        Glide.with(holder.jzvdStd.getContext()).load(imageUrl).into(holder.jzvdStd.posterImageView);

        holder.tvName.setText("@" + list.get(position).getName());
        holder.tvTitle.setText(list.get(position).getTitle());

        // A one-element array, so the anonymous click listener can change the flag; it is created
        // on each bind, so a rebound row always starts collapsed.
        final boolean[] isExpandDescripe = {false};
        // Collapses to 3 lines; the end label comes from string_show_text_open and is colored with
        // the white color resource.
        toggleEllipsize(context, holder.tvContent, 3, list.get(position).getText(), context.getResources().getString(R.string.string_show_text_open), com.luck.picture.lib.R.color.white, isExpandDescripe[0]);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding lifts the maxLines limit first; collapsing leaves maxLines as it is
                // and relies on toggleEllipsize shortening the text itself.
                if (isExpandDescripe[0]) {
                    isExpandDescripe[0] = false;
                } else {
                    isExpandDescripe[0] = true;
                    holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                }
                // Each tap registers a new one-shot layout listener; position is the value
                // captured at bind time.
                toggleEllipsize(context, holder.tvContent, 3, list.get(position).getText(), context.getResources().getString(R.string.string_show_text_open), com.luck.picture.lib.R.color.white, isExpandDescripe[0]);
            }
        });

        // A solid color resource shows while loading, and both original and transformed images are
        // cached on disk.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.bg_survey).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(list.get(position).getAvatar()).apply(requestOptions).into(holder.ivAvatar);

        String count_comment;
        // Counts of 10000 and above are shown in units of ten thousand with one decimal, rounded
        // half up: 12345 becomes 1.2345, then "1.2w"; 15000 gives "1.5w"; 10000 gives "1.0w"
        // because the double's string keeps the trailing .0.
        if (list.get(position).getComment_num()>=10000){
            count_comment = new BigDecimal(list.get(position).getComment_num() / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"w";
        }else{
            count_comment = list.get(position).getComment_num()+"";
        }
        holder.tv_comment.setText(count_comment);
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onChildViewClickListener!=null){
                    onChildViewClickListener.onCommentItemClick(holder.tv_comment,position);
                }
            }
        });

        String count;
        // Same formatting as the comment count.
        if (list.get(position).getLike_num()>=10000){
            count = new BigDecimal(list.get(position).getLike_num() / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"w";
        }else{
            count = list.get(position).getLike_num()+"";
        }
        holder.tv_like.setText(count);
        // The like state picks the icon drawn above the count.
        if(list.get(position).isLike_ornot()){
            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_like_show);
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null, null);
        }else{
            Drawable drawable= context.getResources().getDrawable(R.drawable.tiktok_star_normal);
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null, null);
        }
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onChildViewClickListener!=null){
                    onChildViewClickListener.onLikeItemClick(holder.tv_like,position);
                }
            }
        });

        holder.tv_more.setOnClickListener(view -> {
            if(onChildViewClickListener!=null){
                onChildViewClickListener.onMoreClick(holder.tv_like,position);
            }
        });

        // Visibility is set in both branches because holders are reused, so a GONE left by an
        // earlier item would otherwise stay.
        if(StringUtil.isEmpty(list.get(position).getTopic())){
            holder.ll_topic.setVisibility(View.GONE);
        }else{
            holder.ll_topic.setVisibility(View.VISIBLE);
            holder.tv_topic_title.setText(list.get(position).getTopic());
        }

        // When false, taps on the avatar report nothing.
        if(canGo2PersonHome) {
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChildViewClickListener != null) {
                        onChildViewClickListener.onAvatarClick(holder.ivAvatar,position);
                    }
                }
            });
        }else{
            holder.ivAvatar.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per holder so that every bind reuses the references; the
     * inflated layout must contain each id used here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvTitle,tvContent;
        JzvdStdTikTok jzvdStd;
        TextView tv_comment,tv_like,tv_more,tv_topic_title;
        CircleImageView ivAvatar;
        LinearLayout ll_topic;
        public MyViewHolder(View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.videoplayer);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ll_topic = itemView.findViewById(R.id.ll_topic);

        }
    }

    /**
     * Waits for the next layout pass, because width and line count are 0 until the view is
     * measured. The listener removes itself after a single run. Empty or null text clears the
     * view.
     */
    public void toggleEllipsize(Context context, final TextView textView, final int line, final String originText, final String endText, final int endColorID, final boolean isExpand) {
        // Returns before registering any listener, so no layout pass is awaited.
        if (TextUtils.isEmpty(originText)) {
            textView.setText(originText);
            return;
        }
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // isExpand is the value captured when the listener was registered.
                if (isExpand) {
                    //展开文本
                    textView.setText(originText);
                    // The check uses the fixed 3, not line. When the full text needs more than 3
                    // lines, it is rebuilt as HTML so the close label can be appended in white
                    // after a non-breaking space.
                    if (textView.getLineCount() > 3) {
                        // The text is HTML-escaped and its line breaks kept before being
                        // inserted into HTML.
                        String append = "&nbsp;" + context.getResources().getString(R.string.string_show_text_close);
                        append = TextUtils.htmlEncode(originText).replace("\n", "<br>") + "<font color='#ffffff'>" + append + "</font>";
                        textView.setText(Html.fromHtml(append));
                    }
                } else {
                    //缩起文本
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();

                    float endTextWidth = textView.getTextSize() * endText.length();
                    float lineTextViewWidth = (textView.getWidth() - paddingLeft - paddingRight) * line;
                    float originTextViewWidth = lineTextViewWidth - endTextWidth - endTextWidth;

                    // Truncates at the end with an ellipsis to fit that budget, measured with the
                    // view's own paint; a result shorter than the original means truncation
                    // happened.
                    CharSequence ellipsizeText = TextUtils.ellipsize(originText, paint, originTextViewWidth, TextUtils.TruncateAt.END);
                    if (ellipsizeText.length() < originText.length()) {
                        //需要展示展开全文
                        ellipsizeText = ellipsizeText + endText;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ellipsizeText);
                        // endColorID is a color resource id resolved here; the span covers exactly
                        // the appended label.
                        ForegroundColorSpan what = new ForegroundColorSpan(context.getResources().getColor(endColorID));

                        spannableStringBuilder.setSpan(
                                what,
                                ellipsizeText.length() - endText.length(),
                                ellipsizeText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        textView.setText(spannableStringBuilder);
                    } else {
                        // The text fits the estimated budget but may still wrap past 3 lines,
                        // because the budget is only an estimate; in that case the same HTML form
                        // as in the expanded branch is used.
                        textView.setText(originText);
                        if (textView.getLineCount() > 3) {
                            String append = "&nbsp;" + context.getResources().getString(R.string.string_show_text_close);
                            append = TextUtils.htmlEncode(originText).replace("\n", "<br>") + "<font color='#ffffff'>" + append + "</font>";
                            textView.setText(Html.fromHtml(append));
                        }
                    }
                }

                if (Build.VERSION.SDK_INT == 16) {
                    //noinspection deprecation
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void setOnChildViewClickListener(OnChildViewClickListener onChildViewClickListener) {
        this.onChildViewClickListener = onChildViewClickListener;
    }
}
