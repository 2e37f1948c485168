/*
 * Lists the illustrations of an instruction-guide item, each row stacking its photos as full-width
 * ImageViews inside a LinearLayout. Binding rebuilds a row's image views from scratch. Each
 * image's click handler gathers every photo URL across all illustrations, in list order, and opens
 * PhotoActivity with that flat list and the tapped photo's place in it. Illustrations whose photo
 * list is null add nothing to either the row or the flat index.
 */
package com.zenvetia.diibear.module.instruction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.InstructionAct;
import com.zenvetia.diibear.module.instruction.PhotoActivity;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per illustration of an instruction-guide activity, showing its photos one under the
 * other; a tapped photo opens PhotoActivity on all the activity's photos at that one.
 */
public class InstructionDetailAdapter extends RecyclerView.Adapter<InstructionDetailAdapter.Holder> {

    private final List<InstructionAct.DateBean.IllustrationsBean> illustrations;

    /** Shows the given list itself, so the caller changes it and then notifies. */
    public InstructionDetailAdapter(List<InstructionAct.DateBean.IllustrationsBean> illustrations) {
        this.illustrations = illustrations;
    }

    @Override
    public int getItemCount() {
        return illustrations.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instruction_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Context context = holder.itemView.getContext();
        // A recycled holder still carries the previous row's images, so they are removed before
        // this row's images are added.
        holder.llPictures.removeAllViews();
        List<InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean> photos =
                illustrations.get(position).getIllustration_photos();
        // A null photo list leaves the row empty, but the row still occupies its position.
        if (photos == null) {
            return;
        }
        // The index of this row's first photo among all photos of all illustrations.
        int first = 0;
        // For example, with rows holding 2, null and 3 photos, the third row's first photo gets
        // flat index 2 + 0 = 2. This matches its place in the list built on click, which skips
        // null lists the same way. The sum is recomputed on every bind.
        for (int i = 0; i < position; i++) {
            if (illustrations.get(i).getIllustration_photos() != null) {
                first += illustrations.get(i).getIllustration_photos().size();
            }
        }
        for (int i = 0; i < photos.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // Full width, with height following the image, since adjustViewBounds lets the view
            // resize to the drawable's aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            BitmapUtils.loadBitmap(context, photos.get(i).getImg(), imageView);
            // A final copy is needed for the anonymous listener.
            final int index = first + i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list is built at click time from the current illustrations list.
                    ArrayList<String> urls = new ArrayList<>();
                    for (InstructionAct.DateBean.IllustrationsBean illustration : illustrations) {
                        if (illustration.getIllustration_photos() == null) continue;
                        for (InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean photo : illustration.getIllustration_photos()) {
                            urls.add(photo.getImg());
                        }
                    }
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // The keys "index" and "photos" must match what PhotoActivity reads.
                    intent.putExtra("index", index);
                    intent.putStringArrayListExtra("photos", urls);
                    context.startActivity(intent);
                }
            });
            holder.llPictures.addView(imageView);
        }
    }

    /**
     * Caches the container that receives a row's image views.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout llPictures;

        Holder(View itemView) {
            super(itemView);
            llPictures = itemView.findViewById(R.id.ll_pictures);
        }
    }
}
