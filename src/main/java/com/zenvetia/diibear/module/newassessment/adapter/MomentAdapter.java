package com.zenvetia.diibear.module.newassessment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    /**
     * Header view for the sticky date headers; it is bound with ButterKnife, so the layout must
     * contain both ids or binding fails.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;
        MyItemClickListener myItemClickListener;
        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only logs; the header's own myItemClickListener is never set in this class.
         */
        @Override
        public void onClick(View v) {
            LogUtils.d("click");
        }
    }

    /**
     * type and pos are passed through unchanged to the caller, which decides what each type value
     * means.
     */
    public interface CommentsClickListener {
        void OnClickListener(int type, int pos);
    }


    public interface SubClickListener {
        void OnClickListener(RecordListRefresh refresh);
    }

    /**
     * Never assigned in this class; it stays null unless set from outside.
     */
    public Context context;

    private ArrayList<MonentItem> mountItemList;


    /**
     * Leaves act unset, so holders receive a null activity reference.
     */
    public MomentAdapter(ArrayList<MonentItem> mountItemList) {
        this.mountItemList = mountItemList;
    }


    private WeakReference<Activity> act;

    public MomentAdapter(ArrayList<MonentItem> mountItemList, Activity activity) {
        this.mountItemList = mountItemList;
        // Held weakly so the adapter does not keep a finished activity alive; get() may return
        // null once it has been collected.
        this.act = new WeakReference<> (activity);
    }

    //点击图片
    private View.OnClickListener onPhotoClickListener;
    private View.OnClickListener onPriseClickListener;
    private View.OnClickListener onCommClickListener;
    private View.OnClickListener moreClickListener;
    //某个评论
    private CommentsClickListener commentsClickListener;
    private View.OnClickListener commentClickListener;
    //相册信息
    private View.OnClickListener albumInfoClickListener;
    private SubClickListener subClickListener;
    //点击图片
    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener){
        this.onPhotoClickListener=onPhotoClickListener;
    }
    //点击评论
    public void setOnCommentItemClick(View.OnClickListener commentClickListener){
        this.commentClickListener=commentClickListener;
    }


    //照片点赞
    public void setOnPriseClickListener(View.OnClickListener onPriseClickListener){
        this.onPriseClickListener=onPriseClickListener;
    }

    public void setOnCommClickListener(View.OnClickListener onCommClickListener){
        this.onCommClickListener=onCommClickListener;
    }

    public void setOnCommentsListItemClick(CommentsClickListener commentsClickListener){
        this.commentsClickListener = commentsClickListener;
    }


    public void setMoreItemClick(View.OnClickListener moreClickListener){
        this.moreClickListener=moreClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Any view type without its own branch, including 4, 7 and unknown values, gets an
        // InstructActHolder; adding a new type means adding a branch here first.
        if (viewType == 0) return new ActivityListFoodHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false));
        else if(viewType == 2) return new ActivityListPottyHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_potty_item, parent, false));
        else if(viewType == 1) return new ActivityListNapHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        else if(viewType == 3) return new ActivityListMedicineHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        else if (viewType==5){
            return  new ActivityListHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycler_item_pic_item_class, parent, false));
        }else if(viewType == 6){
            return new HeartHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycler_item_ring_item, parent, false));
        }else if (viewType==8){
            return new ParentUploadHolder(act, myItemClickListener, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pic_item_parent, parent, false));
        }else if (viewType==101){
            return new ActivityListNewMedicineHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_activity_new_medicine, parent, false));
        }
        else return new InstructActHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instruction_release_list, parent, false),
                    myItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so every type value stored in the
        // list must have a matching branch in onCreateViewHolder or it falls through to the
        // instruction holder.
        return mountItemList.get(position).getType();
    }

    /**
     * This listener is static, so it is shared by every adapter instance and outlives any one
     * screen; the value set last is what all new holders receive.
     */
    public static MyItemClickListener myItemClickListener;
}
