package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MessageCommbook;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations. Each item is either a local menu entry, a one-to-one chat or a group chat,
 * and its look is chosen by the isLocalMenu and isGroup flags.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<MessageCommbook> children = new ArrayList<>();
    private Context context;
    /**
     * Static, so the listener is shared by every MessageAdapter instance and holders created after
     * setOnItemClickListener pick up the new one. Holders that already exist keep the old one.
     */
    private static MyItemClickListener clickListener;

    public MessageAdapter(ArrayList<MessageCommbook> children, Context context){
        // No null check: a null list makes getItemCount throw.
        this.children=children;
        this.context=context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The current static listener is captured when the holder is created, not when it is
        // clicked.
        return new MessageViewHolder(inflater.inflate(R.layout.item_commombook_pre, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder)holder).bindData(children.get(position));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener onClickListener;
        @BindView(R.id.cirimg_avator)
        CircleImageView img_avator;
        @BindView(R.id.tv_commombook_name)
        CustomerTextView tv_commombook_name;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.tv_commombook_groupname)
        CustomerTextView tv_commombook_groupname;
        @BindView(R.id.tv_commombook_content)
        CustomerTextView tv_commombook_content;
        @BindView(R.id.tv_unread_count)
        CustomerTextView tv_unread_count;

        public MessageViewHolder(View view, MyItemClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            onClickListener=clickListener;
            view.setOnClickListener(this);
        }

        /**
         * Every branch sets its own views, because holders are recycled and a view left unset
         * would keep the previous item's content.
         */
        public void bindData(MessageCommbook obj) {
            Context mContext=itemView.getContext();
            // Local menu entries show an unread summary such as "3条新消息" when there are unread
            // messages, and their menu message otherwise. The name and group views are not touched
            // here, so their visibility stays as it was on the last bind.
            if (obj.isLocalMenu()){
                img_avator.setImageResource(obj.getLocalMenuImage());
                tv_commombook_groupname.setText(obj.getLocalMenuName());
                if(obj.getUnread()>0 ){
                    tv_commombook_content.setText(obj.getUnread() + "条新消息");
                }else{
                    tv_commombook_content.setText(obj.getLocalMenuMessage());
                }

            }

            // Single chat: show the avatar, falling back to the default user image when the URL is
            // empty or fails to load, and show the plain name row instead of the group row.
            if (!obj.isGroup()&&!obj.isLocalMenu()){
                if (!TextUtils.isEmpty(obj.getAvatar())){
                    Glide.with(mContext)
                            .load(obj.getAvatar())
                            .apply(new RequestOptions().error(R.drawable.default_user_avatar))
                            .into(img_avator);
                }else{
                    img_avator.setImageResource(R.drawable.default_user_avatar);
                }
                tv_commombook_name.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tv_commombook_name.setText(obj.getName());
                tv_commombook_content.setText(obj.getMessage());
            }
            if (obj.isGroup()&&!obj.isLocalMenu()) {
                // Keep at most 4 non-empty avatar URLs for the combined group image. For example,
                // ["", a, b, c, d, e] gives [a, b, c, d].
                if (obj.getAvatar_list() != null && obj.getAvatar_list().size() > 0) {
                    ArrayList<String> avatar_list = new ArrayList<>();
                    for (String avatar : obj.getAvatar_list()) {
                        if (avatar_list.size() < 4) {
                            if (!StringUtil.isEmpty(avatar)) {
                                avatar_list.add(avatar);
                            }
                        } else {
                            break;
                        }
                    }
                    // Every URL was empty, so use the default group icon instead of building an
                    // empty mosaic.
                    if (avatar_list.size() <= 0) {
                        img_avator.setImageResource(R.drawable.icon_default_group);
                    } else {
                        getAvatarList(img_avator, avatar_list, mContext);
                    }
                } else {
                    img_avator.setImageResource(R.drawable.icon_default_group);
                }

                tv_commombook_name.setVisibility(View.GONE);
                llGroup.setVisibility(View.VISIBLE);
                tv_commombook_groupname.setText(obj.getName());
                // Chooses the preview text from the last message. Audio (.aac), image and other
                // file checks come before the notice check, so a notice whose message looks like a
                // file name is shown as a file.
                if (obj.getMessage().endsWith(".aac")) {
                    if (obj.isIs_at()) {
                        // When the user is mentioned, a red @ label is put in front of the preview
                        // as HTML and rendered with Html.fromHtml.
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        tv_commombook_content.setText(Html.fromHtml(ait + mContext.getResources().getString(R.string.text_audio)));
                    } else {
                        tv_commombook_content.setText(R.string.text_audio);
                    }

                } else if (FileUtil.isFileImage(obj.getMessage())) {
                    if (obj.isIs_at()) {
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        tv_commombook_content.setText(Html.fromHtml(ait + mContext.getResources().getString(R.string.text_image)));
                    } else {
                        tv_commombook_content.setText(R.string.text_image);
                    }

                } else if (FileUtil.isFileButNotImage(obj.getMessage())) {
                    if (obj.isIs_at()) {
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        tv_commombook_content.setText(Html.fromHtml(ait + mContext.getResources().getString(R.string.text_file)));
                    } else {
                        tv_commombook_content.setText(R.string.text_file);
                    }

                } else if ("notice".equals(obj.getContent_type()) && !obj.isIs_private()) {
                    if (obj.isIs_at()) {
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        // In the Html.fromHtml path the message text is parsed as HTML too, so any
                        // tags in it get rendered. The non-mention path shows it as plain text.
                        tv_commombook_content.setText(Html.fromHtml(ait + String.format(mContext.getResources().getString(R.string.string_content_format), obj.getMessage())));
                    } else {
                        tv_commombook_content.setText(String.format(mContext.getResources().getString(R.string.string_content_format), obj.getMessage()));
                    }

                } else if ("notice".equals(obj.getContent_type()) && obj.isIs_private()) {
                    if (obj.isIs_at()) {
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        tv_commombook_content.setText(Html.fromHtml(ait + String.format(mContext.getResources().getString(R.string.string_content_private_format), obj.getMessage())));
                    } else {
                        tv_commombook_content.setText(String.format(mContext.getResources().getString(R.string.string_content_private_format), obj.getMessage()));
                    }

                } else {
                    if (obj.isIs_at()) {
                        String ait = "<font color='#fe4236'>" + mContext.getResources().getString(R.string.string_ait) + "</font>";
                        tv_commombook_content.setText(Html.fromHtml(ait + obj.getMessage()));
                    } else {
                        tv_commombook_content.setText(obj.getMessage());
                    }

                }
            }

            // The unread badge is shown for every item type, local menu entries included.
            if (obj.getUnread() > 0) {
                tv_unread_count.setVisibility(View.VISIBLE);
                tv_unread_count.setText(String.valueOf(obj.getUnread()));
            } else {
                tv_unread_count.setVisibility(View.GONE);
            }
        }

        /**
         * Builds a combined 180-pixel avatar from up to 4 URLs with a 2-pixel gap, in the
         * DingLayoutManager layout. The result is set asynchronously in onComplete.
         */
        private void getAvatarList(final CircleImageView avatar_img, final List<String> url_list, Context context) {
            String[] mData = new String[url_list.size()];
            for (int i = 0; i < url_list.size(); i++) {
                mData[i] = url_list.get(i);
            }
            CombineBitmap.init(context)
                    .setLayoutManager(new DingLayoutManager())
                    .setSize(180)
                    .setGap(2)
                    .setUrls(mData)
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            Log.e("mcl", "there");
                            // The callback captures this image view. If the holder is recycled
                            // before loading finishes, the bitmap can land on a different item's
                            // row.
                            avatar_img.setImageBitmap(bitmap);
                        }
                    })
                    .build();
        }

        @Override
        public void onClick(View view) {
            if (onClickListener!=null){
                // Reports the layout position at the moment of the click, which can differ from
                // the adapter position while changes are still animating.
                onClickListener.onItemClick(itemView,getLayoutPosition());
            }
        }
    }

    public static void setOnItemClickListener(MyItemClickListener listener){
        clickListener=listener;
    }


}
