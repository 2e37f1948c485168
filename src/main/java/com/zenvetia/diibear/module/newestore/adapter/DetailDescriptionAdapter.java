/*
 * Renders a course description as a sequence of typed rows. Type-1 rows are HTML text parsed by
 * MyHtml, with inline images fetched by UrlImageGetter3 and custom tags handled by
 * CustomTagHandler. Type-2 rows are a single image loaded with Glide. The row type comes from each
 * model, as BaseMultiItemQuickAdapter requires, and picks the layout registered in the
 * constructor.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.DetailDescriptionModel;
import com.zenvetia.diibear.module.newestore.CustomTagHandler;
import com.zenvetia.diibear.module.newestore.MyHtml;
import com.zenvetia.diibear.module.newestore.UrlImageGetter3;

import java.util.List;

public class DetailDescriptionAdapter extends BaseMultiItemQuickAdapter<DetailDescriptionModel, BaseViewHolder> {

    private Context context;

    public DetailDescriptionAdapter(List<DetailDescriptionModel> data, Context context) {
        super(data);
        // 1: text item, 2: picture item
        addItemType(1, R.layout.item_table_detail1);
        addItemType(2, R.layout.item_table_detail2);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailDescriptionModel item) {

        // The view type matches the item type registered in the constructor. An unregistered type
        // binds nothing here.
        switch (helper.getItemViewType()) {
            case 1:

                TextView textView = helper.getView(R.id.tv_description);
                // LinkMovementMethod makes link spans in the parsed text respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                UrlImageGetter3 urlImageGetter = new UrlImageGetter3(context, textView);

                // Newlines become <br> so line breaks survive HTML parsing. Every "span" substring
                // becomes "myspan", so "<span>" becomes "<myspan>" and is handed to
                // CustomTagHandler, which gets the view's current text colours. A new image getter
                // tied to this TextView is created on each bind.
                Spanned spanned = MyHtml.fromHtml(
                        item.getContent().replace("\n","<br>")
                                .replace("span","myspan"), urlImageGetter, new CustomTagHandler(context, textView.getTextColors())
                );

                textView.setText(spanned);

                break;
            case 2:

                // Picture rows load the model's image URL into iv_description with Glide's
                // defaults.
                Glide.with(context).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_description));

                break;
        }

    }
}
