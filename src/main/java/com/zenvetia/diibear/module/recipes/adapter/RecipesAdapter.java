/*
 * Shows recipes in a RecyclerView, one row per Recipes entry with a food name and a picture. The
 * adapter inflates rows, and each RecipesHolder fills its views in bindData. The picture is a
 * drawable chosen by meal type, or a thumbnail loaded by Glide with that drawable as fallback.
 * Clicks on the picture report the row position to an optional listener.
 */
package com.zenvetia.diibear.module.recipes.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Recipes;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

public class RecipesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Recipes> mRecipesList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, not a copy, so later changes to it show up once the
     * adapter is notified; a null list makes getItemCount throw.
     */
    public RecipesAdapter(ArrayList<Recipes> apps) {
        mRecipesList = apps;
    }

    /**
     * Read only when holders are created, so set it before the list first lays out; holders built
     * earlier keep the old value.
     */
    private MyItemClickListener myItemClickListener;

    //单击事件监听器
    public interface MyItemClickListener extends com.zenvetia.diibear.view.MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //设置单击事件监听器
    public void setMyItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new RecipesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipes, parent, false), myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecipesHolder.
        RecipesHolder h = (RecipesHolder) holder;
        h.bindData(mRecipesList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mRecipesList.size();
    }


    static class RecipesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_food)
        CustomerTextView tv_food;
        private MyItemClickListener myItemClickListener;

        public RecipesHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
        }


        public void bindData(final Recipes item, final int position) {
            // An empty food name skips setText, so the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(item.getFood())) {
                tv_food.setText(item.getFood());
            }
            // Types 0 to 4 each pick a meal drawable; any other type leaves id at 0.
            int id = 0;
            if (item.getType() == 0) {
                id = R.drawable.ic_recipes_brelunch;
            } else if (item.getType() == 1) {
                id = R.drawable.ic_recipes_lunch;
            } else if (item.getType() == 2) {
                id = R.drawable.ic_recipes_lunsnakes;
            } else if (item.getType() == 3) {
                id = R.drawable.ic_recipes_breakfast;
            } else if (item.getType() == 4) {
                id = R.drawable.ic_recipes_dinner;
            }
            // Without a thumbnail the type drawable is shown directly. Otherwise Glide loads the
            // thumbnail with 5-pixel rounded corners, shows the type drawable if loading fails,
            // and caches both the source and the transformed result on disk.
            if (StringUtil.isEmpty(item.getImage_thumbnail())) {
                iv_pic.setImageResource(id);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop().placeholder(id);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                        .error(id)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(itemView.getContext())
                        .load(item.getImage_thumbnail())
                        .apply(options)
                        .into(iv_pic);
            }
            if (myItemClickListener != null) {
                // The listener is attached to the picture only, and it reports the position
                // captured when this row was bound.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myItemClickListener.onItemClick(view, position);
                    }
                });
            }
        }
    }

}
