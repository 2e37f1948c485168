/*
 * Shows each template image full width and 160dp high. One click listener, passed in by the
 * caller, serves every item, and it tells templates apart by the position tag set at bind time.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Template;

import java.util.List;

/**
 * Grid of drawing templates; each item is tagged with its position under R.id.tag_int.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

    private final Context context;
    private final List<Template> templates;
    private final View.OnClickListener listener;

    public TemplateAdapter(Context context, List<Template> templates, View.OnClickListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At density 2.0 this is 320 pixels.
        int height = (int) (160 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Set once per view at creation; recycled views keep it, so it is not set again when
        // binding.
        imageView.setOnClickListener(listener);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rewritten on every bind because a recycled view may now show another template; the
        // listener reads this Integer to index templates.
        holder.itemView.setTag(R.id.tag_int, position);
        Glide.with(context).load(templates.get(position).getUrl()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
