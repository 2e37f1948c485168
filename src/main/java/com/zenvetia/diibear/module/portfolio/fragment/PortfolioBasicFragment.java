/*
 * Shows a two-column grid of portfolio images for one tab, with a long-press popup offering upload
 * and delete actions. newInstance decides through its position argument whether the grid is the
 * school portfolio, which is position 0. A long press stores the pressed item's address in
 * currentUrl, and the popup's two actions then read that value.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.portfolio.ChooseTemplateActivity;
import com.zenvetia.diibear.module.portfolio.PortfolioGalleryActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioTestAdapter;

import java.util.ArrayList;
import java.util.List;

public class PortfolioBasicFragment extends BaseFragment {

    @BindView(R.id.rv_portfolio)
    RecyclerView mRecyclerView;

    PortfolioTestAdapter mAdapter;
    List<String> models;
    boolean isSchoolPortfolio;
    String currentUrl;
    TextView uploadTv;
    TextView deleteTv;
    PopupWindow mPopupWindow;

    /**
     * The position is kept in the arguments under "type", so it survives the fragment being
     * recreated, and initData reads it back from there.
     */
    public static PortfolioBasicFragment newInstance(int clickedPosition) {
        PortfolioBasicFragment fragment = new PortfolioBasicFragment();
        Bundle args = new Bundle();
        args.putInt("type", clickedPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_portfolio;
    }

    /**
     * Order matters here. initData fills models and isSchoolPortfolio before the adapter is built,
     * and initListener runs last because it uses mAdapter from initRecyclerView and uploadTv and
     * deleteTv from initPopupWindow. Calling it earlier would hit null fields.
     */
    @Override
    protected void onBindFinish() {
        initData();
        initPopupWindow();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mAdapter.setClickListener(new PortfolioTestAdapter.OnClickItemListener() {
            @Override
            public void onTouch(View v, ImageView imageView, String url) {
                // A press outside the item's image view opens the gallery, while a press on the
                // image itself opens template selection.
                if (v!=imageView){
                    startActivity(new Intent(getActivity(), PortfolioGalleryActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), ChooseTemplateActivity.class));
                }
            }
        });
        mAdapter.setLongClickListener(new PortfolioTestAdapter.OnLongClickItemListener() {
            @Override
            public void onTouch(View v, ImageView imageView, String url) {
                // Long presses on the image view itself are ignored, so only other parts of the
                // item open the popup.
                if (v!=imageView){
                    // The offsets place the popup near the pressed view's centre. For a 300 by 400
                    // view it is shifted 100 right and 250 up from the view's lower-left corner.
                    mPopupWindow.showAsDropDown(v,(v.getWidth()/2)-50,-(v.getHeight()/2)-50);
                    currentUrl =url;
                }
            }
        });
        uploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentUrl holds the address from the last long press that opened the popup, and
                // each action closes the popup after its toast.
                Toast.makeText(getActivity(), "upload"+ currentUrl,Toast.LENGTH_SHORT).show();
                mPopupWindow.dismiss();
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "delete"+ currentUrl,Toast.LENGTH_SHORT).show();
                mPopupWindow.dismiss();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new PortfolioTestAdapter(getActivity(), models,isSchoolPortfolio);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPopupWindow() {
        View popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.popup_window,null);
        // The final true makes the popup focusable, and both action views are looked up in the
        // inflated layout so initListener can attach their handlers.
        mPopupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
        uploadTv = popupWindowView.findViewById(R.id.popup_1);
        deleteTv = popupWindowView.findViewById(R.id.popup_2);
    }

    private void initData() {
        int type = getArguments().getInt("type");
        // Position 0 marks the school portfolio, and any other value gives the other variant,
        // which is passed to the adapter as a flag.
        isSchoolPortfolio = type == 0;

        models = new ArrayList<>();
        // Fills twelve image addresses numbered 1 to 12 in order, and these become the grid's
        // items.
        for (int i = 1; i <= 12; i++) {
            models.add("http://images.example/wall-"+i+".jpg");
        }
    }

}
