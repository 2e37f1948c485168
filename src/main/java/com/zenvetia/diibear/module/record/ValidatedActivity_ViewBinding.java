/*
 * Binds the six views of ValidatedActivity by resource id to its package-private fields, and
 * clears those fields again on unbind.
 */
package com.zenvetia.diibear.module.record;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class ValidatedActivity_ViewBinding implements Unbinder {
    private ValidatedActivity target;

    /**
     * Looks views up from the window's decor view, so the activity's content view must already be
     * set.
     */
    public ValidatedActivity_ViewBinding(ValidatedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ValidatedActivity_ViewBinding(ValidatedActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, naming the
        // quoted field in the message.
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
        target.mPublishBy = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mPublishBy'", CustomerTextView.class);
        target.mArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mArticleTime'", CustomerTextView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommonTitleBar.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        ValidatedActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.rv_photo = null;
        target.mAvatarIV = null;
        target.mPublishBy = null;
        target.mArticleTime = null;
        target.title_bar = null;
        target.tv_content = null;
    }
}
