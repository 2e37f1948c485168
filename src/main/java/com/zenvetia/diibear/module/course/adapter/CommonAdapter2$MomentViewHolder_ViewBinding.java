/*
 * Wires a moment row into CommonAdapter2.MomentViewHolder. It fills fourteen view fields and
 * attaches click handlers to the comments area, the praises area and the whole row. All three
 * handlers forward to the holder's onClick, which turns the tap into handler messages. The three
 * clickable views are also kept here, so unbind can detach their listeners after nulling the
 * holder's fields. A missing id or wrong view class throws in the constructor.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter2$MomentViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.MomentViewHolder target;

    /**
     * These fields hold the comments area, the praises area and the row container, each found once
     * in the constructor. They are kept only so unbind can remove the listeners set on them.
     */
    private View view7f0906c0;
    private View view7f09073a;
    private View view7f090708;

    public CommonAdapter2$MomentViewHolder_ViewBinding(CommonAdapter2.MomentViewHolder target, View source) {
        this.target = target;

        // The local is reused for each of the three clickable views found below.
        View view;
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
        target.mImageGV = Utils.findRequiredViewAsType(source, R.id.gv_thumbs, "field 'mImageGV'", CustomGridView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
        // This takes two steps because the same view both fills mCommentRl and receives a click
        // handler. The description names both uses, so a failed lookup reports either one.
        view = Utils.findRequiredView(source, R.id.rl_comments, "field 'mCommentRl' and method 'onClick'");
        target.mCommentRl = Utils.castView(view, R.id.rl_comments, "field 'mCommentRl'", RelativeLayout.class);
        view7f0906c0 = view;
        // ButterKnife's debouncing listener drops further taps that arrive before the current one
        // is released, then passes the view to the holder's onClick. That onClick reads the view
        // id to tell comments from praises.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
        target.mCountTV = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mCountTV'", CustomerTextView.class);
        // Same two-step lookup as the comments area, for the praises area.
        view = Utils.findRequiredView(source, R.id.rl_praises, "field 'mPraiseRl' and method 'onClick'");
        target.mPraiseRl = Utils.castView(view, R.id.rl_praises, "field 'mPraiseRl'", RelativeLayout.class);
        view7f09073a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.image_parise, "field 'mPraiseCB'", ImageView.class);
        target.mPraiseCountTV = Utils.findRequiredViewAsType(source, R.id.tv_praises_count, "field 'mPraiseCountTV'", CustomerTextView.class);
        target.imgVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_video_thumb, "field 'imgVideoThumb'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgPlay'", ImageView.class);
        target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
        // The row container fills no field; it only gets the click handler, so view7f090708 is its
        // sole reference here.
        view = Utils.findRequiredView(source, R.id.rl_item_home, "method 'onClick'");
        view7f090708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonAdapter2.MomentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mUserNameView = null;
        target.mDescTV = null;
        target.mImageGV = null;
        target.mTimeView = null;
        target.mCommentRl = null;
        target.textType = null;
        target.mCountTV = null;
        target.mPraiseRl = null;
        target.mPraiseCB = null;
        target.mPraiseCountTV = null;
        target.imgVideoThumb = null;
        target.imgPlay = null;
        target.rl_photo = null;

        // Listeners are removed before the references are dropped. After unbind, taps on a
        // recycled row view no longer reach the released holder.
        view7f0906c0.setOnClickListener(null);
        view7f0906c0 = null;
        view7f09073a.setOnClickListener(null);
        view7f09073a = null;
        view7f090708.setOnClickListener(null);
        view7f090708 = null;
    }
}
