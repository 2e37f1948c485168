/*
 * Bottom-sheet comment list, two thirds of the screen tall, whose data comes from the hosting
 * activity. init wires the close button, load-more paging and the input field. It then asks the
 * host, ShowVideoPlayActivity or PersonShowVideoPlayActivity (found by checking the context), to
 * load page 1. The host answers through setData, which replaces the list on page 1 and appends on
 * later pages. refreshData resets to page 1 and reloads, and setCount updates the count in the
 * title. data and commentAdapter are created in init, so setData must only be called after
 * onViewCreated has run.
 */
package com.zenvetia.diibear.view.tiktokDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CommentModel;
import com.zenvetia.diibear.module.newestore.PersonShowVideoPlayActivity;
import com.zenvetia.diibear.module.newestore.ShowVideoPlayActivity;

import java.util.ArrayList;

public class CommentDialog  extends BaseBottomSheetDialog {

    private RecyclerView recyclerView;
    private EditText comment_view;
    private TextView tv_title;
    private ImageView iv_close_comment;
    private TwinklingRefreshLayout refreshLayout;
    //当前加载的页码
    private int page = 1;
    //总的评论数
    private long count = 0L;
    private CommentAdapter commentAdapter;
    /**
     * count fills the title before any page has loaded.
     */
    public CommentDialog(Context context,long count) {
        super(context);
        this.count = count;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public EditText getComment_view(){
        return comment_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_comment, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        comment_view = rootView.findViewById(R.id.comment_view);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_close_comment = rootView.findViewById(R.id.iv_close_comment);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        // The format string receives count as a long here.
        tv_title.setText(String.format(context.getResources().getString(R.string.string_show_comment_count),count));
        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDialog.this.dismiss();
            }
        });
        //只保留上拉加载更多，关闭下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is advanced before the request, so the setData call that follows sees page
                // > 1 and appends.
                page++;
                loadData(page,refreshLayout);
            }
        });
        // The list must exist before the adapter is built around it; setData later changes this
        // same list.
        data = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        commentAdapter = new CommentAdapter(R.layout.item_comment_tiktok,data,context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(commentAdapter);
        comment_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these two host activities open an input dialog; with any other context the
                // tap does nothing.
                if(context instanceof ShowVideoPlayActivity){
                    ((ShowVideoPlayActivity) context).showCommentInputDialog();
                }else if(context instanceof PersonShowVideoPlayActivity){
                    ((PersonShowVideoPlayActivity) context).showCommentInputDialog();
                }
            }
        });
        loadData(page,refreshLayout);
    }

    private void loadData(int page,TwinklingRefreshLayout refreshLayout){
        // The host gets the adapter and the refresh layout to update; with any other context
        // nothing loads.
        if(context  instanceof ShowVideoPlayActivity ){
            ((ShowVideoPlayActivity) context).loadData(page,commentAdapter,refreshLayout);
        }else if(context  instanceof PersonShowVideoPlayActivity ){
            ((PersonShowVideoPlayActivity) context).loadData(page,commentAdapter,refreshLayout);
        }
    }
    ArrayList<CommentModel> data;
    public void setData(ArrayList<CommentModel> data){
         // Page 1 results replace the list, as after refreshData; later pages are appended.
         if(page == 1){
             this.data.clear();
         }
         this.data.addAll(data);
         // data was handed to the adapter in init, so changing it and notifying is enough to
         // redraw the rows.
         commentAdapter.notifyDataSetChanged();
    }
    /**
     * This takes an int, while the constructor count is a long; both go into the same format
     * string.
     */
    public void setCount(int count){
          tv_title.setText(String.format(context.getResources().getString(R.string.string_show_comment_count),count));
    }
    public  void refreshData(){
        // Resetting page means the next setData clears the list before adding.
        page = 1;
        loadData(page,refreshLayout);
    }
    @Override
    protected int height() {
        // Two thirds of the screen: a 2400 px screen gives 2400 - 800 = 1600 px. Integer division
        // drops any fraction.
        int height = getResources().getDisplayMetrics().heightPixels;
        return height-height/3;
    }
}
