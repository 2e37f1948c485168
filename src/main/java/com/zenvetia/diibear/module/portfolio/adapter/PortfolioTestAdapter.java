/*
 * Shows a list of photo paths in a RecyclerView. Row 0 uses a header layout unless the portfolio
 * is a school one, and every other row uses the photo layout. Both layouts are wrapped by the same
 * ViewHolder, whose view fields may be null depending on which layout it holds. Clicks and long
 * clicks are passed to the listeners set through setClickListener and setLongClickListener. Each
 * listener receives the touched view, the row's add icon and the photo path stored on the holder
 * during binding.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.RatioImageView;

import java.util.List;

public class PortfolioTestAdapter extends RecyclerView.Adapter<PortfolioTestAdapter.ViewHolder> {
    private static final int HEADER = 0;
    private Context mContext;
    private List<String> photos ;
    private PortfolioTestAdapter.OnClickItemListener listener;
    private PortfolioTestAdapter.OnLongClickItemListener longListener;
    private boolean isSchoolPortfolio;

    public PortfolioTestAdapter(Context context, List<String> photos, boolean isSchoolPortfolio){
        this.mContext = context;
        this.photos = photos;
        this.isSchoolPortfolio = isSchoolPortfolio;
    }

    @Override
    public PortfolioTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == HEADER){
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portfolio_header, parent, false);
            return new ViewHolder(headerView);
        }else{
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_portfolio_test, parent, false);
            return new ViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The path is kept on the holder so the click handlers can report which photo their row
        // shows. Position 0 also reads photos.get(0), so when a header is shown the list's first
        // entry belongs to it.
        holder.photo = photos.get(position);
        BitmapUtils.loadFullyBitmap(mContext, photos.get(position), holder.imageView);
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with isSchoolPortfolio false, position 0 gives HEADER (0) and position 3 gives
        // -1, so onCreateViewHolder inflates the header for row 0 only. With it true, every
        // position gives -1 and no header is created.
        if(position == 0 && !this.isSchoolPortfolio){
            return HEADER;
        }else{
            return -1;
        }
    }

    /**
     * The holder is a non-static inner class so it can read isSchoolPortfolio and the adapter's
     * listener fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.imageView)
        RatioImageView imageView;
        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;
        @BindView(R.id.iv_add)
        ImageView addIv;
        String photo;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // for normal item
            if(imageView != null){
                imageView.setOriginalSize(50, 50);
                imageView.setOnClickListener(this);
                imageView.setOnLongClickListener(this);
            }
            // The add icon gets only a click listener, so a long press on it reaches neither
            // listener.
            if(addIv != null){
                this.addIv.setOnClickListener(this);
            }
            // The circle image is hidden for non-school portfolios and left as laid out for school
            // ones.
            if(circleImageView != null && !isSchoolPortfolio){
                circleImageView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The listener must already be set when a row is clicked, because it is called without
            // a null check. The listener can tell a photo tap from an add-icon tap by comparing v
            // with the add argument.
            listener.onTouch(v, addIv, photo);
        }

        @Override
        public boolean onLongClick(View v) {
            longListener.onTouch(v, addIv, photo);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    //自己定义个接口
    public interface OnClickItemListener{
        void onTouch(View view, ImageView add, String photo);
    }

    public void setClickListener(PortfolioTestAdapter.OnClickItemListener listener){
        this.listener = listener;
    }

    //自己定义个长接口
    public interface OnLongClickItemListener{
        void onTouch(View view, ImageView add, String photo);
    }

    public void setLongClickListener(PortfolioTestAdapter.OnLongClickItemListener longListener){
        this.longListener = longListener;
    }
}
