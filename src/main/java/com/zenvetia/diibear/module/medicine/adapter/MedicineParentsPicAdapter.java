/*
 * Shows a list of request images in a RecyclerView, one row per image. Each row hides its delete
 * control and loads the image's web URL through Glide, with center crop and full disk caching. Row
 * taps go to an optional MyItemClickListener set through setMyItemClickListener, along with the
 * row's layout position.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MedicationDetail;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MedicineParentsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list. That list is read on every
     * count and bind, so changes to it show after the adapter is notified.
     */
    private List<MedicationDetail.DataDictBean.RequestImageListBean> request_image_list = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public MedicineParentsPicAdapter(List<MedicationDetail.DataDictBean.RequestImageListBean> request_image_list) {
        this.request_image_list = request_image_list;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so layout_ attributes on its root element are
        // not applied by this call.
        View view = View.inflate(parent.getContext(), R.layout.itme_medicine_filter_image, null);
        ParentPicHolder parentPicHolder = new ParentPicHolder(view);
        return parentPicHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentPicHolder parentPicHolder = (ParentPicHolder) holder;
        // Bound to the item at the same index in request_image_list; position must be within the
        // list's size.
        parentPicHolder.bindData(request_image_list.get(position));
    }

    @Override
    public int getItemCount() {
        return request_image_list.size();
    }

    class ParentPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fiv)
        ImageView fiv;
        @BindView(R.id.ll_del)
        LinearLayout ll_del;

        public ParentPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The delete control is hidden on every row, so these pictures can only be viewed and
            // tapped here.
            ll_del.setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        public void bindData(MedicationDetail.DataDictBean.RequestImageListBean requestImageListBean) {
            // When the URL is null, no load is started and the ImageView keeps whatever it
            // currently shows.
            if (requestImageListBean.getWeb_image_url() != null) {
                RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(itemView.getContext()).load(requestImageListBean.getWeb_image_url()).apply(requestOptions).into(fiv);
            }
        }
    }
}
