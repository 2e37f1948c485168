/*
 * Renders a chat-style message list in a RecyclerView, picking a left or right bubble layout by
 * whether the sender is the current user, then filling each row in getView from its Message. A row
 * shows a recall hint, a voice bar whose width grows with clip length, a text body, an image, a
 * video thumbnail, or a file card with download status. Long presses and voice and text taps go to
 * listeners passed to the constructor, while image, video and file taps go to listeners set later
 * and report the bound position. Item view, position and a text flag are stored as view tags for
 * the shared listeners to read.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zenvetia.diibear.model.Message;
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

public class CommBookAdapter extends RecyclerView.Adapter<CommBookAdapter.ViewHolder> {

    private List<Message> mMessages;
    private Context context;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener onVoiceClickListener;
    private View.OnClickListener onMsgClickListener;
    /**
     * Two input parsers cover send times with and without fractional seconds; the Z is quoted, so
     * it is matched as a literal letter and the time is read in the device's default zone before
     * toLocalTime adjusts it.
     */
    private DateFormat millisecondParser = new SimpleDateFormat("yyyy-MM-dd'T'" +
            "HH:mm:ss.SSS'Z'");
    private DateFormat formatParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:" +
            "ss'Z'");
    /**
     * Output formats: messages from today show only hours and minutes, older ones also show the
     * date.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Pixel widths of the shortest and longest voice bars, loaded from dimension resources on the
     * first voice bind; zero means not loaded yet.
     */
    private int voiceMinLength = 0;
    private int voiceMaxLength = 0;
    /**
     * View types returned by getItemViewType: left for other people's messages, right for the
     * current user's.
     */
    static final int TYPE_MSG_LEFT = 0;
    static final int TYPE_MSG_RIGHT = 1;
    private OnImageClickListener mOnImageClickListener;
    private OnVideoClickListener mOnVideoClickListener;
    private OnFileClickListener mOnFileClickListener;

    public CommBookAdapter(Context context, List<Message> list, View
            .OnLongClickListener longClickListener, View.OnClickListener onVoiceClickListener, View.OnClickListener onMsgClickListener) {
        this.context = context;
        this.mMessages = list;
        this.longClickListener = longClickListener;
        this.onVoiceClickListener = onVoiceClickListener;
        this.onMsgClickListener = onMsgClickListener;
    }


    /**
     * Returns the raw Message at the index; an index outside the list throws.
     */
    public Object getItem(int parameter) {
        return mMessages.get(parameter);
    }

    @Override
    public long getItemId(int parameter) {
        // Uses the position itself as the id, so ids follow list order rather than message
        // identity.
        return parameter;
    }

    @Override
    public int getItemCount() {

        return mMessages.size();
    }
    /**
     * Fills one row; each branch sets the visibility of every view it depends on because holders
     * are recycled and would otherwise keep state from an earlier message.
     */
    private void getView(final int position, ViewHolder holder) {
        Message msg = mMessages.get(position);
        // This is set even when the listener is null, which clears an earlier listener on a
        // recycled row.
        holder.tvContent.setOnLongClickListener(longClickListener);
        BitmapUtils.loadBitmap(context, msg.getAvatar(), holder.avatarIV,
                R.drawable.diibear_avatar, R.drawable.diibear_avatar);
        // Each long-pressable view carries three tags so one shared listener can tell which row it
        // came from: whether the message is text, the row's root view and its adapter position.
        if (longClickListener != null) {
            holder.textVoicePlay.setOnLongClickListener(longClickListener);
            holder.rlContentVoice.setOnLongClickListener(longClickListener);
            holder.rlContent.setOnLongClickListener(longClickListener);
            holder.fileRL.setOnLongClickListener(longClickListener);
            holder.attachmentImage.setOnLongClickListener(longClickListener);
            // getMsgType must not return null here, since equals is called on it.
            boolean idEqual = msg.getMsgType().equals("text") ? true : false;
            holder.textVoicePlay.setTag(R.id.tag_boolean, idEqual);
            holder.rlContentVoice.setTag(R.id.tag_boolean, idEqual);
            holder.rlContent.setTag(R.id.tag_boolean, idEqual);
            holder.attachmentImage.setTag(R.id.tag_boolean, idEqual);
            holder.fileRL.setTag(R.id.tag_boolean, idEqual);
            holder.textVoicePlay.setTag(R.id.tag_view, holder.itemView);
            holder.rlContentVoice.setTag(R.id.tag_view, holder.itemView);
            holder.rlContent.setTag(R.id.tag_view, holder.itemView);
            holder.attachmentImage.setTag(R.id.tag_view, holder.itemView);
            holder.fileRL.setTag(R.id.tag_view, holder.itemView);
            holder.textVoicePlay.setTag(R.id.tag_position, position);
            holder.rlContentVoice.setTag(R.id.tag_position, position);
            holder.rlContent.setTag(R.id.tag_position, position);
            holder.attachmentImage.setTag(R.id.tag_position, position);
            holder.fileRL.setTag(R.id.tag_position, position);
        }
        // The unread marker is always hidden in this list.
        holder.viewMsgNotRead.setVisibility(View.GONE);
        holder.sendTime.setVisibility(View.VISIBLE);
        try {
            // A dot in the string picks the millisecond pattern, for example a value ending in
            // ":45.123Z" uses millisecondParser, while one ending in ":45Z" uses formatParser.
            DateFormat parser = msg.getSendTime().contains(".") ? millisecondParser : formatParser;
            long time = parser.parse(msg.getSendTime()).getTime();
            time = CommonUtils.toLocalTime(time);
            // isToday compares against the device's current day, so a row switches from time-only
            // to date and time when it is rebound after midnight.
            if (android.text.format.DateUtils.isToday(time)) {
                holder.sendTime.setText(timeFormat.format(new Date(time)));
            } else {
                holder.sendTime.setText(dateFormat.format(new Date(time)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.sendTime.setText(msg.getSendTime());
        }
        // A recalled message hides the avatar, the name and both content containers and shows only
        // the hint text.
        if (msg.isRecall()) {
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
            // A non-empty nickname takes priority over the sender name.
            if (!StringUtil.isEmpty(msg.getNickname())) holder.userName.setText(msg.getNickname());
            else holder.userName.setText(msg.getSendName());
            // A voice message is recognized only by an .aac ending on its URL, and this is checked
            // before the message type.
            if (!TextUtils.isEmpty(msg.getUrl()) && msg.getUrl().endsWith(".aac")) {
                if (voiceMinLength == 0)
                    voiceMinLength = context.getResources().getDimensionPixelOffset(R.dimen.dp90);
                if (voiceMaxLength == 0)
                    voiceMaxLength = context.getResources().getDimensionPixelOffset(R.dimen
                            .dp210);
                holder.rlContentVoice.setVisibility(View.VISIBLE);
                holder.rlContent.setVisibility(View.GONE);
                String len = msg.getAudioLength();
                try {
                    // Width grows linearly over a 60-second scale: with a min of 270 px and a max
                    // of 630 px, a 30-second clip gives 270 + 30/60*360 = 450 px, and a 90-second
                    // clip gives 810 px because the formula is not clamped.
                    int lenth = Integer.parseInt(len);
                    int width = (int) (voiceMinLength + lenth * 1.0f / 60 * (voiceMaxLength -
                            voiceMinLength));
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.textVoiceContent.getLayoutParams();
                    // New layout params are created only if the view has none; otherwise only the
                    // width changes, so the layout's existing positioning rules are kept.
                    if (lp == null) lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                    else lp.width = width;
                    holder.textVoiceContent.setLayoutParams(lp);
                    holder.textVoiceContent.requestLayout();
                    // The play view gets the same width as the background bar.
                    lp = (RelativeLayout.LayoutParams) holder.textVoicePlay.getLayoutParams();
                    if (lp == null) lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                    else lp.width = width;
                    holder.textVoicePlay.setLayoutParams(lp);
                    holder.textVoicePlay.requestLayout();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The duration label is the raw length followed by two apostrophes, for example 12
                // becomes 12''.
                if (!TextUtils.isEmpty(len)) {
                    holder.textDuration.setVisibility(View.VISIBLE);
                    holder.textDuration.setText(msg.getAudioLength() + "''");
                } else {
                    holder.textDuration.setVisibility(View.GONE);
                }
                // The voice click listener gets the row position from this tag.
                holder.rlContentVoice.setTag(R.id.tag, position);
                holder.textVoicePlay.setTag(R.id.tag, position);
                if (onVoiceClickListener != null) {
                    holder.rlContentVoice.setOnClickListener(onVoiceClickListener);
                    holder.textVoicePlay.setOnClickListener(onVoiceClickListener);
                }
            } else {
                holder.rlContentVoice.setVisibility(View.GONE);
                holder.rlContent.setVisibility(View.VISIBLE);
                // Branch order matters: text is decided by msgType, image by the URL, video by
                // msgType, and anything else becomes a file card, so a video message whose URL
                // looks like an image is shown as an image.
                if ("text".equals(msg.getMsgType())) {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(msg.getMsgContent());
                    holder.attachmentImage.setVisibility(View.GONE);
                    holder.img_video_play_one.setVisibility(View.GONE);
                    holder.fileRL.setVisibility(View.GONE);
                    // Text rows get the message tap listener plus the same view and position tags
                    // the long-click listener reads.
                    holder.tvContent.setOnClickListener(onMsgClickListener);
                    holder.tvContent.setTag(R.id.tag_view, holder.itemView);
                    holder.tvContent.setTag(R.id.tag_position, position);
                } else if (FileUtil.isImage(msg.getUrl())) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.attachmentImage.setVisibility(View.VISIBLE);
                    holder.img_video_play_one.setVisibility(View.GONE);
                    holder.fileRL.setVisibility(View.GONE);
                    // The position is captured at bind time, so if items above are inserted or
                    // removed without a rebind, a click reports the old index.
                    final int p = position;
                    holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnImageClickListener != null)
                                mOnImageClickListener.OnImageClicked(p);
                        }
                    });
                    String msgUrl = CommonUtils.encodeUrl(msg.getUrl());
                    Glide.with(context).load(msgUrl).into(holder.attachmentImage);
                    holder.attachmentImage.setTag(R.id.tag, msgUrl);
                } else if ("video".equals(msg.getMsgType())) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.attachmentImage.setVisibility(View.VISIBLE);
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                    holder.fileRL.setVisibility(View.GONE);
                    // Clears any image click listener a recycled image row left behind, so tapping
                    // the thumbnail reports nothing and only the play icon reports the video.
                    holder.attachmentImage.setOnClickListener(null);
                    final int p = position;
                    holder.img_video_play_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnVideoClickListener != null)
                                mOnVideoClickListener.OnVideoClicked(p);
                        }
                    });
                    // The thumbnail URL, not the video URL, is loaded into the image view.
                    String thumbnail_img = CommonUtils.encodeUrl(msg.getThumbnail_img());
                    Glide.with(context).load(thumbnail_img).into(holder.attachmentImage);
                    holder.attachmentImage.setTag(R.id.tag, thumbnail_img);
                } else {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.attachmentImage.setVisibility(View.GONE);
                    holder.img_video_play_one.setVisibility(View.GONE);
                    holder.fileRL.setVisibility(View.VISIBLE);
                    // PDFs show the stored file name; other files show the last URL segment, for
                    // example ".../docs/report.doc" shows "report.doc".
                    if (FileUtil.isPdf(msg.getUrl())) {
                        holder.fileName.setText(msg.getFilename());
                    } else {
                        holder.fileName.setText(msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1));
                    }
                    // check is the file exists, if so show the text "Downloaded", or show the text "UnDownload"
                    File file = new File(ConstantValues.FILE_ROOT_PATH
                            + ConstantValues.FILE_ROOT_PATH + msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1));
                    // The local path uses only the last URL segment, so two files with the same
                    // name in different URL folders map to one local file and share a status.
                    if (file.exists()) {
                        holder.fileStatus.setText(R.string.text_downloaded);
                    } else {
                        holder.fileStatus.setText(R.string.text_undownload);
                    }
                    // The icon comes from the extension that FileUtil.getFileType returns.
                    holder.fileTypeIV.setImageResource(getFileIcon(FileUtil.getFileType(msg.getUrl())));
                    // This reads the final parameter position directly; like p in the other
                    // branches, it is fixed at bind time.
                    holder.fileRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnFileClickListener != null)
                                mOnFileClickListener.OnFileClicked(position);
                        }
                    });
                }
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types use the left layout through the default label shared with
        // TYPE_MSG_LEFT. Both layouts must contain every id the holder looks up, since getView
        // uses those views without null checks.
        int layoutId = R.layout.commbook_msg_left;
        switch (viewType) {
            case TYPE_MSG_LEFT:
            default:
                layoutId = R.layout.commbook_msg_left;
                break;
            case TYPE_MSG_RIGHT:
                layoutId = R.layout.commbook_msg_right;
                break;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getView(position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        Message message = mMessages.get(position);
        // Rows published by the current user go to the right layout, so GlobalParams.currentUser
        // must be set before the list binds.
        if (GlobalParams.currentUser.getUserId() == message.getPublishbyid()) return TYPE_MSG_RIGHT;
        else return TYPE_MSG_LEFT;
    }
    /**
     * Looks up every child view of one bubble once per inflation; views a message type does not
     * use are hidden by getView rather than removed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView avatarIV;
        public CustomerTextView sendTime;
        public CustomerTextView userName;
        public CustomerTextView tvContent;
        public ImageView attachmentImage;
        ImageView img_video_play_one;
        public RelativeLayout fileRL;
        public ImageView fileTypeIV;
        public CustomerTextView fileName;
        public CustomerTextView fileStatus;
        RelativeLayout rlContent;
        RelativeLayout rlContentVoice;
        TextView textRecallHint;
        TextView textDuration;
        View viewMsgNotRead;
        TextView textVoiceContent;
        TextView textVoicePlay;
        public ViewHolder(View view) {
            super(view);
            avatarIV = (ImageView) view.findViewById(R.id.iv_avatar);
            sendTime = (CustomerTextView) view.findViewById(R.id.tv_send_time);
            userName = (CustomerTextView) view.findViewById(R.id.tv_user_name);
            tvContent = (CustomerTextView) view.findViewById(R.id.tv_msg);
            attachmentImage = (ImageView) view.findViewById(R.id.iv_attachment);
            img_video_play_one = (ImageView) view.findViewById(R.id.img_video_play_one);
            fileRL = (RelativeLayout) view.findViewById(R.id.rl_file);
            fileTypeIV = (ImageView) view.findViewById(R.id.iv_file_type);
            fileName = (CustomerTextView) view.findViewById(R.id.tv_file_name);
            fileStatus = (CustomerTextView) view.findViewById(R.id.tv_file_status);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            rlContentVoice = (RelativeLayout) view.findViewById(R.id.rl_content_voice);
            textRecallHint = (TextView) view.findViewById(R.id.text_recall_hint);
            textDuration = (TextView) view.findViewById(R.id.text_voice_duration);
            viewMsgNotRead = view.findViewById(R.id.view_message_not_read);
            textVoiceContent = (TextView) view.findViewById(R.id.text_bg);
            textVoicePlay = (TextView) view.findViewById(R.id.text_bg_play);
        }
    }

    /**
     * The image, video and file listeners are read when a click happens, not at bind time, so they
     * can be set or replaced at any point.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void OnImageClicked(int position);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        mOnVideoClickListener = listener;
    }

    public interface OnVideoClickListener {
        void OnVideoClicked(int position);
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        mOnFileClickListener = listener;
    }

    public interface OnFileClickListener {
        void OnFileClicked(int position);
    }

    /**
     * Maps an extension to an icon by exact, case-sensitive match; anything else, including null,
     * gets the generic icon, for example "PDF" gives R.drawable.file.
     */
    private int getFileIcon(String fileType) {
        if ("pptx".equals(fileType)||
                "ppt".equals(fileType)) return R.drawable.file_ppt;
        else if ("doc".equals(fileType)||
                "docx".equals(fileType)) return R.drawable.file_word;
        else if ("pdf".equals(fileType)) return R.drawable.file_pdf;
        else if ("xlsx".equals(fileType) || "xls".equals(fileType)) return R.drawable.file_xls;
        else if ("txt".equals(fileType)) return R.drawable.file_txt;
        else if ("zip".equals(fileType)) return R.drawable.file_zip;
        else return R.drawable.file;
    }
}
