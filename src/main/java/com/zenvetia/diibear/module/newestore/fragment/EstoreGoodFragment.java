/*
 * Shows the store's product list. Once the base fragment has bound its views, onBindFinish sets up
 * the RecyclerView and then requests "/api/estore/product/". The JSON array reply is parsed into
 * GoodModel objects and copied into dataList, which the adapter shares, and the adapter is then
 * refreshed. An empty result or a failed request shows an inflated empty-state view instead.
 * Tapping a row opens GoodDetailActivity with the tapped GoodModel passed as the "bean" extra.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.GoodModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.GoodDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.GoodListAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EstoreGoodFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter is built with this same list object, so clear and addAll here show up after
     * notifyDataSetChanged; assigning a new list would cut the adapter off from it.
     */
    private List<GoodModel> dataList = new ArrayList<>();
    /**
     * Each newInstance call replaces this with the fragment it just made.
     */
    private static EstoreGoodFragment fragment;
    private GoodListAdapter goodListAdapter;

    public static EstoreGoodFragment newInstance() {
        fragment = new EstoreGoodFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView must run first because the request callbacks use goodListAdapter, which
        // initView creates.
        initView();
        getAllData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_good;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        goodListAdapter = new GoodListAdapter(R.layout.item_good_list,dataList,getActivity());


        rvList.setAdapter(goodListAdapter);
        rvList.setLayoutManager(manager);

        goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is the GoodModel for that row.
                GoodModel bean = (GoodModel) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodDetailActivity.class);
                // The model travels in the Intent extras, so GoodModel has to be Parcelable or
                // Serializable for this overload to compile.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }

    private void getAllData() {
        HttpManager.get("/api/estore/product/", getActivity(), new HttpManager.OnResponse<List<GoodModel>>() {
            @Override
            public List<GoodModel> analyseResult(String result) {
                List<GoodModel> schoolModels = new ArrayList<>();
                // The reply must be a JSON array at top level; for an object, getAsJsonArray
                // throws IllegalStateException. A reply of "[]" gives an empty list.
                JsonElement jsonElement = new JsonParser().parse(result);
                GoodModel[] as = JsonUtils.fromJson(jsonElement.getAsJsonArray(), GoodModel[].class);
                schoolModels.addAll(Arrays.asList(as));
                return schoolModels;
            }

            @Override
            public void onSuccess(List<GoodModel> result) {
                // Clearing first makes a reload replace the rows instead of appending to them.
                dataList.clear();
                if (result != null && !result.isEmpty()) {
                    dataList.addAll(result);
                }else{
                    goodListAdapter.setEmptyView(getEmptyView());
                }
                // Both paths leave the empty view set whenever the list ends up with no rows, e.g.
                // a reply of zero products.
                if (dataList == null || dataList.size() == 0) {
                    goodListAdapter.setEmptyView(getEmptyView());
                }
                goodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, String message, String errorStr) {
                super.onFailed(errorCode, message, errorStr);
                // On failure, rows from an earlier load are cleared so the empty view is shown
                // instead of old data.
                dataList.clear();
                goodListAdapter.setEmptyView(getEmptyView());
                goodListAdapter.notifyDataSetChanged();
            }
        });
    }

    private View getEmptyView() {
        // A null root means the view is inflated without a parent, and each call inflates a new
        // one.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.VISIBLE);
        // The empty-state text comes from the swestore_market string resource, replacing whatever
        // the layout sets.
        tv_empty.setText(getResources().getString(R.string.swestore_market));
        return view;
    }

}
