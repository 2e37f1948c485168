/*
 * Renders a group chat message list in a RecyclerView, choosing one of three row layouts per
 * message: notice rows for content type "notice", right-side rows for messages created by the
 * current user, and left-side rows for everyone else. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and the ViewHolder looks up only the views that
 * layout has. onBindViewHolder hands off to getView, which fills in timestamps, recall hints,
 * sender names, relations, and voice, text, image or file bodies. Taps are reported through
 * listeners given to the constructor or the setters, mostly by tagging views with the row
 * position.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.GroupMessage;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.CustomerTextView;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommBookGroupAdapter extends RecyclerView.Adapter<CommBookGroupAdapter.ViewHolder> {
    private Context context;
    private List<GroupMessage> mMessages;
    static final int TYPE_MSG_LEFT = 0;
    static final int TYPE_MSG_RIGHT = 1;
    private static final int TYPE_NOTICE = 3;
    /**
     * Timestamps arrive with a literal Z. This pattern handles the variant that carries fractional
     * seconds, and the next one handles the variant without them. SimpleDateFormat parses in the
     * device default time zone, and the result then goes through CommonUtils.toLocalTime before
     * display.
     */
    private DateFormat millisecondParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private DateFormat formatParser      = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Display patterns: date plus time for messages from other days, and hour and minute only for
     * today's messages.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Pixel widths of the shortest and longest voice bubble. They are read from dimension
     * resources on the first voice bind and reused afterwards; 0 means they are not loaded yet.
     */
    private int voiceMinLength = 0;
    private int voiceMaxLength = 0;

    /**
     * These three listeners are shared by all rows. A row tells them apart through the view tags
     * that getView sets.
     */
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener onVoiceClickListener;
    private View.OnClickListener onMsgClickListener;

    /**
     * Optional image and file tap listeners, set after construction. The row handlers read them at
     * click time, so setting them later still reaches rows that are already bound.
     */
    private OnImageClickListener mOnImageClickListener;
    private OnFileClickListener mOnFileClickListener;

    /**
     * Keeps the caller's list object itself, so the caller must notify the adapter after changing
     * it. A null long-click listener also makes getView skip the view tagging.
     */
    public CommBookGroupAdapter(Context context, List<GroupMessage> chatBeans, View.OnLongClickListener longClickListener,
                                View.OnClickListener onVoiceClickListener, View.OnClickListener mOnMsgClickListener) {
        this.context = context;
        this.mMessages = chatBeans;
        this.longClickListener = longClickListener;
        this.onVoiceClickListener = onVoiceClickListener;
        this.onMsgClickListener = mOnMsgClickListener;
    }

    public Object getItem(int position) {
        return mMessages.get(position);
    }

    /**
     * The id is just the position, so ids are not tied to a message and shift when items are
     * inserted or removed above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Binds one message into a recycled holder. Each branch sets the visibility of the views it
     * uses explicitly; otherwise a row could keep the avatar, bubble or hint of the message it
     * showed before. Notice rows touch only textNotice and sendTime, because the ViewHolder leaves
     * the other fields null for that type.
     */
    private void getView(final int position, final ViewHolder holder) {

        GroupMessage message = mMessages.get(position);

        if(!"notice".equals(message.getContent_type())) {

            // These tags let the shared long-click listener learn, from whichever view was
            // pressed, whether the message is text, which view is the whole row, and the row
            // position. They are set only when such a listener exists.
            if(longClickListener != null){
                holder.textVoicePlay.setOnLongClickListener(longClickListener);
                holder.rlContentVoice.setOnLongClickListener(longClickListener);
                holder.rlContent.setOnLongClickListener(longClickListener);
                holder.fileRL.setOnLongClickListener(longClickListener);
                holder.attachmentImage.setOnLongClickListener(longClickListener);
                boolean isText = message.getContent_type().equals("text");
                holder.textVoicePlay.setTag(R.id.tag_boolean,isText);
                holder.rlContentVoice.setTag(R.id.tag_boolean,isText);
                holder.rlContent.setTag(R.id.tag_boolean,isText);
                holder.attachmentImage.setTag(R.id.tag_boolean, isText);
                holder.fileRL.setTag(R.id.tag_boolean, isText);

                holder.textVoicePlay.setTag(R.id.tag_view,holder.itemView);
                holder.rlContentVoice.setTag(R.id.tag_view,holder.itemView);
                holder.rlContent.setTag(R.id.tag_view,holder.itemView);
                holder.attachmentImage.setTag(R.id.tag_view, holder.itemView);
                holder.fileRL.setTag(R.id.tag_view, holder.itemView);

                holder.textVoicePlay.setTag(R.id.tag_position, position);
                holder.rlContentVoice.setTag(R.id.tag_position, position);
                holder.rlContent.setTag(R.id.tag_position, position);
                holder.attachmentImage.setTag(R.id.tag_position, position);
                holder.fileRL.setTag(R.id.tag_position, position);
            }
            // This is set outside the null check, so it always replaces any handler a recycled
            // text view had before.
            holder.tvContent.setOnLongClickListener(longClickListener);

            // The same default avatar drawable serves as both placeholder and error image.
            BitmapUtils.loadBitmap(context, message.getAvatar(),
                    holder.avatarIV, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            holder.viewMsgNotRead.setVisibility(View.GONE);
            holder.sendTime.setVisibility(View.VISIBLE);

            // The parser is chosen by whether the time contains a '.': a time with fractional
            // seconds needs the millisecond pattern. Today's messages show HH:mm and older ones
            // show the full date. If parsing fails, the raw string is shown instead.
            try {
                DateFormat parser = formatParser;
                if(message.getCreated_time().contains(".")) {
                    parser = millisecondParser;
                }
                long millis = CommonUtils.toLocalTime(parser.parse(message.getCreated_time()).getTime());
                if(DateUtils.isToday(millis)) {
                    holder.sendTime.setText(timeFormat.format(new Date(millis)));
                } else {
                    holder.sendTime.setText(dateFormat.format(new Date(millis)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                holder.sendTime.setText(message.getCreated_time());
            }

            // A recalled message hides the avatar, name and both bubbles and shows only the recall
            // hint. The else branch makes them all visible again, because a recycled holder may
            // still have them hidden.
            if(message.isRecall()) {
                holder.avatarIV.setVisibility(View.GONE);
                holder.userName.setVisibility(View.GONE);
                holder.rlContent.setVisibility(View.GONE);
                holder.rlContentVoice.setVisibility(View.GONE);
                holder.textRecallHint.setVisibility(View.VISIBLE);
                holder.textRecallHint.setText(R.string.hint_other_recall_a_message);
            } else {
                holder.avatarIV.setVisibility(View.VISIBLE);
                holder.userName.setVisibility(View.VISIBLE);
                holder.rlContent.setVisibility(View.VISIBLE);
                holder.rlContentVoice.setVisibility(View.VISIBLE);
                holder.textRecallHint.setVisibility(View.GONE);

                // The nickname is preferred; the plain send name is used when the nickname is
                // empty.
                if(!StringUtil.isEmpty(message.getSend_nickname())) {
                    holder.userName.setText(message.getSend_nickname());
                } else {
                    holder.userName.setText(message.getSend_name());
                }
                // Only left rows look up textRelation, so right rows skip this block. Each
                // relation is written as name-relation and joined with commas: entries (A, mother)
                // and (B, father) give "A-mother,B-father". A null or empty list shows the teacher
                // label instead.
                if(holder.textRelation != null){
                    StringBuilder sb = new StringBuilder();
                    if(message.getRealtion() != null && message.getRealtion().size() != 0){
                        for(int i = 0; i < message.getRealtion().size(); i ++){
                            GroupMessage.RealtionBean bean = message.getRealtion().get(i);
                            if(i == message.getRealtion().size() - 1){
                                sb.append(bean.getName() + "-" + bean.getRelation());
                            }else{
                                sb.append(bean.getName() + "-" + bean.getRelation() + ",");
                            }
                        }
                    }else{
                        sb.append(context.getResources().getString(R.string.string_group_teacher));
                    }
                    holder.textRelation.setText(sb.toString());
                }
                //根据后缀判断是不是语音消息
                if (!TextUtils.isEmpty(message.getContent()) && message.getContent().endsWith(".aac")) {
                    // Voice branch. Both width bounds are read once here and cached in the fields
                    // for all later voice rows.
                    if (voiceMinLength == 0) {
                        //这样减少分辨率计算
                        voiceMinLength = context.getResources().getDimensionPixelOffset(R.dimen.dp90);
                    }
                    if (voiceMaxLength == 0) {
                        //这样减少分辨率计算
                        voiceMaxLength = context.getResources().getDimensionPixelOffset(R.dimen.dp210);
                    }
                    // The voice bubble replaces the normal content bubble for this row.
                    holder.rlContentVoice.setVisibility(View.VISIBLE);
                    holder.rlContent.setVisibility(View.GONE);
                    String durationS = message.getAudioLength();
                    try {
                        // Width grows linearly with the duration in seconds: 0 gives
                        // voiceMinLength, 60 gives voiceMaxLength, and 30 lands halfway between.
                        // If the length is not an integer, the NumberFormatException skips the
                        // width update, and the views keep their current layout widths.
                        int duration = Integer.parseInt(durationS);
                        //0~60秒长度显示
                        int length = (int) (voiceMinLength + (duration * 1.0f / 60) * (voiceMaxLength - voiceMinLength));
                        //修改长度
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textVoiceContent
                                .getLayoutParams();
                        // The background view and the play view get the same width. New params are
                        // created only when a view has none yet, and they fill the parent's
                        // height.
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else {
                            layoutParams.width = length;
                        }
                        holder.textVoiceContent.setLayoutParams(layoutParams);
                        holder.textVoiceContent.requestLayout();

                        layoutParams = (RelativeLayout.LayoutParams) holder.textVoicePlay.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else {
                            layoutParams.width = length;
                        }
                        holder.textVoicePlay.setLayoutParams(layoutParams);
                        holder.textVoicePlay.requestLayout();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The duration text is the raw length with two apostrophes appended as a
                    // seconds mark, so 12 shows as 12''. An empty length hides the label.
                    if (!TextUtils.isEmpty(durationS)) {
                        holder.textDuration.setVisibility(View.VISIBLE);
                        holder.textDuration.setText(message.getAudioLength() + "\'\'");
                    } else {
                        holder.textDuration.setVisibility(View.GONE);
                    }

                    // The voice click listener reads the row position from R.id.tag. It is
                    // attached only when one was passed in.
                    holder.rlContentVoice.setTag(R.id.tag,position);
                    holder.textVoicePlay.setTag(R.id.tag, position);
                    if(onVoiceClickListener != null){
                        holder.rlContentVoice.setOnClickListener(onVoiceClickListener);
                        holder.textVoicePlay.setOnClickListener(onVoiceClickListener);
                    }
                } else {
                    holder.rlContentVoice.setVisibility(View.GONE);
                    holder.rlContent.setVisibility(View.VISIBLE);
                    // Text messages show the text view and tag it with the row view and position
                    // for the shared message click listener.
                    if("text".equals(message.getContent_type())){
                        holder.tvContent.setVisibility(View.VISIBLE);
                        holder.tvContent.setText(message.getContent());
                        holder.attachmentImage.setVisibility(View.GONE);
                        holder.fileRL.setVisibility(View.GONE);

                        holder.tvContent.setOnClickListener(onMsgClickListener);
                        holder.tvContent.setTag(R.id.tag_view, holder.itemView);
                        holder.tvContent.setTag(R.id.tag_position, position);
                    } else {
                        // Other content is a path or URL. FileUtil.isImage decides between an
                        // inline image and a file row.
                        if(FileUtil.isImage(message.getContent())){
                            holder.tvContent.setVisibility(View.GONE);
                            holder.attachmentImage.setVisibility(View.VISIBLE);
                            holder.fileRL.setVisibility(View.GONE);
                            // The handler captures this bind's position and checks for an image
                            // listener only when tapped.
                            holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(mOnImageClickListener != null){
                                        mOnImageClickListener.OnImageClicked(position);
                                    }
                                }
                            });
                            // The URL is encoded before Glide loads it and is also stored in the
                            // view's R.id.tag.
                            String url = CommonUtils.encodeUrl(message.getContent());
                            Glide.with(context).load(url).into(holder.attachmentImage);
                            holder.attachmentImage.setTag(R.id.tag, url);
                        } else {
                            holder.tvContent.setVisibility(View.GONE);
                            holder.attachmentImage.setVisibility(View.GONE);
                            holder.fileRL.setVisibility(View.VISIBLE);
                            // The file name is the text after the last '/', so a path ending in
                            // docs/report.pdf shows report.pdf. Content with no '/' shows whole,
                            // because lastIndexOf gives -1 and the substring starts at 0.
                            holder.fileName.setText(message.getContent().substring(message.getContent().lastIndexOf("/") + 1));
                            // Whether a local file exists at a path built from
                            // ConstantValues.FILE_ROOT_PATH and the file name decides between the
                            // downloaded and not-downloaded status text.
                            File file = new File(ConstantValues.FILE_ROOT_PATH + ConstantValues.FILE_ROOT_PATH + message.getContent().substring(message.getContent().lastIndexOf("/") + 1));
                            if(file.exists()){
                                holder.fileStatus.setText(R.string.text_downloaded);
                            } else {
                                holder.fileStatus.setText(R.string.text_undownload);
                            }
                            // The icon comes from the content's file type, mapped by getFileIcon.
                            holder.fileTypeIV.setImageResource(getFileIcon(FileUtil.getFileType(message.getContent())));
                            holder.fileRL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(mOnFileClickListener != null){
                                        mOnFileClickListener.OnFileClicked(position);
                                    }
                                }
                            });
                        }
                    }
                }
            }

        } else {

            // Private notices are rendered as HTML: the content in a colored font, then the forbid
            // hint, then a smaller extra hint. Other notices fill the content into the invite
            // format string.
            if (message.isIs_private()) {
                holder.textNotice.setText(message.getContent());
                String content = "<font color='#FF7655'>" + message.getContent() + "</font>"
                        + context.getResources().getString(R.string.string_hint_forbid) + "<font><small>"
                        + context.getResources().getString(R.string.string_hint_forbid_hint) + "</small></font>";
                holder.textNotice.setText(Html.fromHtml(content));
            } else {
                holder.textNotice.setText(String.format(context.getResources().getString(R.string.string_format_invite), message.getContent()));
            }

            // The first row always shows its time, parsed and formatted the same way as message
            // rows.
            if (position <= 0) {
                holder.sendTime.setVisibility(View.VISIBLE);
                try {
                    DateFormat parser = formatParser;
                    if(message.getCreated_time().contains(".")) {
                        parser = millisecondParser;
                    }
                    long millis = CommonUtils.toLocalTime(parser.parse(message.getCreated_time()).getTime());
                    if(DateUtils.isToday(millis)) {
                        holder.sendTime.setText(timeFormat.format(new Date(millis)));
                    } else {
                        holder.sendTime.setText(dateFormat.format(new Date(millis)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.sendTime.setText(message.getCreated_time());
                }
            } else {
                // Later notice rows hide the time unless at least one hour (60*60*1000 = 3,600,000
                // ms) has passed since the previous row's created time, whatever type that row is.
                // For example, 59 minutes later stays hidden and 60 minutes shows it. An empty
                // previous time or a parse failure leaves the time hidden.
                holder.sendTime.setVisibility(View.GONE);
                String created_time = mMessages.get(position - 1).getCreated_time();
                if(!TextUtils.isEmpty(created_time)) {
                    try {
                        DateFormat parser = formatParser;
                        if(message.getCreated_time().contains(".")) {
                            parser = millisecondParser;
                        }
                        long createTime = parser.parse(message.getCreated_time()).getTime();
                        parser = formatParser;
                        if(created_time.contains(".")) {
                            parser = millisecondParser;
                        }
                        long lastTime = parser.parse(created_time).getTime();
                        if((createTime - lastTime) >= 60 * 60 * 1000) {
                            long millis = CommonUtils.toLocalTime(createTime);
                            if(DateUtils.isToday(millis)) {
                                holder.sendTime.setText(timeFormat.format(new Date(millis)));
                            } else {
                                holder.sendTime.setText(dateFormat.format(new Date(millis)));
                            }
                            holder.sendTime.setVisibility(View.VISIBLE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Looks up only the views that the layout for its type contains. Notice rows get just the
     * notice text and send time, and other rows get the rest. Only left rows get the relation
     * view, so unused fields stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        public CustomerTextView sendTime;
        public ImageView avatarIV;
        public CustomerTextView userName;
        public CustomerTextView tvContent;
        RelativeLayout rlContent;
        RelativeLayout rlContentVoice;
        TextView textRecallHint;
        TextView textDuration;
        View viewMsgNotRead;
        TextView textVoiceContent;
        TextView textVoicePlay;
        CustomerTextView textRelation;
        TextView textNotice;
        public ImageView attachmentImage;

        public RelativeLayout fileRL;
        public ImageView fileTypeIV;
        public CustomerTextView fileName;
        public CustomerTextView fileStatus;

        public ViewHolder(View viewItem, int itemViewType) {
            super(viewItem);
            if(itemViewType != TYPE_NOTICE) {
                avatarIV = viewItem.findViewById(R.id.iv_avatar);
                sendTime = viewItem.findViewById(R.id.tv_send_time);
                userName = viewItem.findViewById(R.id.tv_user_name);
                tvContent = viewItem.findViewById(R.id.tv_msg);
                attachmentImage = viewItem.findViewById(R.id.iv_attachment);
                fileRL = viewItem.findViewById(R.id.rl_file);
                fileTypeIV = viewItem.findViewById(R.id.iv_file_type);
                fileName = viewItem.findViewById(R.id.tv_file_name);
                fileStatus = viewItem.findViewById(R.id.tv_file_status);
                rlContent = viewItem.findViewById(R.id.rl_content);
                rlContentVoice = viewItem.findViewById(R.id.rl_content_voice);
                textRecallHint = viewItem.findViewById(R.id.text_recall_hint);
                textDuration = viewItem.findViewById(R.id.text_voice_duration);
                viewMsgNotRead = viewItem.findViewById(R.id.view_message_not_read);
                textVoiceContent = viewItem.findViewById(R.id.text_bg);
                textVoicePlay = viewItem.findViewById(R.id.text_bg_play);
                if(itemViewType == TYPE_MSG_LEFT){
                    textRelation = viewItem.findViewById(R.id.tv_relation);
                }
            } else {
                textNotice = viewItem.findViewById(R.id.tv_notice);
                sendTime = viewItem.findViewById(R.id.tv_send_time);
            }
        }
    }

    /**
     * Any unrecognized view type falls back to the left-row layout. The view is inflated without
     * attaching, so the RecyclerView can add it itself.
     */
    @Override
    public CommBookGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.commbook_msg_left_group;
        if(viewType == TYPE_MSG_LEFT){
            layoutId = R.layout.commbook_msg_left_group;
        }else if(viewType == TYPE_MSG_RIGHT){
            layoutId = R.layout.commbook_msg_right_group;
        }else if(viewType == TYPE_NOTICE){
            layoutId = R.layout.common_book_group_notice;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent, false);
        CommBookGroupAdapter.ViewHolder vh = new CommBookGroupAdapter.ViewHolder(view, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CommBookGroupAdapter.ViewHolder holder, final int position) {
        getView(position, holder);
    }

    /**
     * Notices are checked first. Otherwise, a message whose creator id equals the current user's
     * id goes on the right and all others go on the left, so GlobalParams.currentUser must be set
     * before the list binds.
     */
    @Override
    public int getItemViewType(int position) {
        GroupMessage message = mMessages.get(position);
        if("notice".equals(message.getContent_type())){
            return TYPE_NOTICE;
        }

        if(GlobalParams.currentUser.getUserId() == message.getCreated_by()){
            return TYPE_MSG_RIGHT;
        }

        return TYPE_MSG_LEFT;
    }

    /**
     * Receives the row position of a tapped image or file row.
     */
    public interface OnImageClickListener{
        void OnImageClicked(int position);
    }

    public interface OnFileClickListener{
        void OnFileClicked(int position);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener){
        this.mOnImageClickListener = onImageClickListener;
    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener){
        this.mOnFileClickListener = onFileClickListener;
    }

    /**
     * Matches the extension exactly and case-sensitively, so values such as "PDF", or null, fall
     * back to the generic file icon.
     */
    private int getFileIcon(String fileType){
        if("pptx".equals(fileType) || "ppt".equals(fileType)){
            return R.drawable.file_ppt;
        }else if("doc".equals(fileType) || "docx".equals(fileType)){
            return R.drawable.file_word;
        }else if("pdf".equals(fileType)){
            return R.drawable.file_pdf;
        }else if("xlsx".equals(fileType) || "xls".equals(fileType)){
            return R.drawable.file_xls;
        }else if("txt".equals(fileType)){
            return R.drawable.file_txt;
        }else if("zip".equals(fileType)){
            return R.drawable.file_zip;
        }else{
            return R.drawable.file;
        }
    }
}
