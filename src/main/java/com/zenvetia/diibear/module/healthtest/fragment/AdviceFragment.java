/*
 * Runs a health-test advice screen: a spinner of categories, a horizontal strip of the chosen
 * category's properties, and a pull-to-refresh list of intervention plans for the chosen property.
 * Once views are bound, the categories are fetched. Their success callback fills the spinner,
 * resets both selection indices to 0 and posts message 102, whose handler fetches the plans.
 * Spinner selection, strip taps and pull-to-refresh all go through the same plan fetch, which
 * refills the list that ThemeAdapter holds by reference. Tapping a plan opens the video screen
 * with that plan and the selected property.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.healthtest.AdviceVideoPlayActivity;
import com.zenvetia.diibear.module.healthtest.nicespinner.NiceSpinner;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestInterventionplan;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestInterventionplanCategory;
import com.zenvetia.diibear.view.HorizontalListView;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdviceFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Cached instance that newInstance returns until onDestroy clears it.
     */
    private static AdviceFragment fragment;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rv_record_theme)
    RecyclerView rv_record_theme;
    /**
     * These spinner and strip views are looked up by hand in initView rather than bound by
     * annotation, so they stay null until initView runs.
     */
    NiceSpinner sp_class;
    ImageView iv_sp_img;
    TextView tv_sp_text;
    HorizontalListView hListView;
    HorizontalListViewAdapter hListViewAdapter;
    private static final String tag = "AdviceFragment";
    private String mParam1;
    private View mView;

    /**
     * i_click_type_index is the selected category in lstCategories_Rsp, and i_click_item_index is
     * the selected entry in that category's property_list. The strip adapter, the plan request and
     * the row click all read these two indices.
     */
    int i_click_type_index = 0;
    int i_click_item_index = 0;

    /**
     * Only a plan request that starts while this is true shows the loading dialog; onCompleted
     * clears it.
     */
    private boolean isFirstin = true;

    List<PhysicaltestInterventionplanCategory> lstCategories_Rsp;
    /**
     * themeAdapter shares this list instance, so the list must be cleared and refilled in place.
     * If it were reassigned, the adapter would keep showing the old list.
     */
    List<PhysicaltestInterventionplan> lstInterventionplen_Rsp = new ArrayList<PhysicaltestInterventionplan>();
    private ThemeAdapter themeAdapter = new ThemeAdapter(lstInterventionplen_Rsp);

    /**
     * The first call creates the fragment and stores param1 in its arguments. Any later call
     * before onDestroy returns that same instance and ignores its argument.
     */
    public static AdviceFragment newInstance(String param1) {
        if (fragment == null) {
            synchronized (AdviceFragment.class) {
                fragment = new AdviceFragment();
                Bundle args = new Bundle();
                args.putString(ARG_PARAM1, param1);
                fragment.setArguments(args);
                return fragment;
            }
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // This runs from BaseFragment.onCreateView before initView. The category callback uses
        // sp_class, iv_sp_img and hListViewAdapter, which initView creates.
        get_api_physicaltest_interventionplan_category();
    }

    @Override
    protected void initView(View view) {
        mView = view;

        initRecyclerView();
        // hListViewAdapter is created here and must exist before any category or spinner callback
        // fires, since both call notifyDataSetChanged on it.
        initHorizontalListView();
        initOnceSpinner();
    }

    private void initRecyclerView() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only the plan list for the current selection, not the categories.
                get_api_physicaltest_interventionplan();
            }
        });
        rv_record_theme.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_record_theme.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 20));
        rv_record_theme.setAdapter(themeAdapter);
        // The listener is set before any rows exist, because each holder captures the listener
        // when it is made.
        themeAdapter.setOnItemClick(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), AdviceVideoPlayActivity.class);
                // position indexes the shared plan list. The property id and its choices_name come
                // from the currently selected category and strip entry.
                intent.putExtra("image_url", lstInterventionplen_Rsp.get(position).image_url);
                intent.putExtra("property", lstCategories_Rsp.get(i_click_type_index).property_list.get(i_click_item_index).id);
                intent.putExtra("interventionId", lstInterventionplen_Rsp.get(position).id);
                intent.putExtra("choose_type", lstCategories_Rsp.get(i_click_type_index).property_list.get(i_click_item_index).choices_name);

                startActivity(intent);
            }
        });
    }

    // 获取干预方案分类列表
    private void get_api_physicaltest_interventionplan_category() {
        ArrayMap<String, String> queryMap = new ArrayMap<>();

        HttpManager.get("/api/physicaltest/interventionplan-category", queryMap, this, new HttpManager.OnResponse<List<PhysicaltestInterventionplanCategory>>() {

            @Override
            public void onFailed(int errCode, String msg, String detail) {
                super.onFailed(errCode, msg, detail);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<PhysicaltestInterventionplanCategory> analyseResult(String data) {
                JsonParser parser = new JsonParser();
                // Expects a JSON object with a property_type array; without that key the result is
                // null, and onSuccess then hides the spinner and its arrow.
                JsonObject result_json_obj = parser.parse(data).getAsJsonObject();

                List<PhysicaltestInterventionplanCategory> lstPhysicaltestInterventionplanCategory;

                if (result_json_obj.has("property_type")) {
                    // Arrays.asList gives a fixed-size list backed by the parsed array, so
                    // categories cannot later be added or removed.
                    lstPhysicaltestInterventionplanCategory = Arrays.asList(JsonUtils.fromJson(result_json_obj.get("property_type").getAsJsonArray(), PhysicaltestInterventionplanCategory[].class));
                    return lstPhysicaltestInterventionplanCategory;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(List<PhysicaltestInterventionplanCategory> rsp) {
                lstCategories_Rsp = rsp;

                // A single category hides the drop-down arrow, but the spinner still shows that
                // category.
                if (lstCategories_Rsp != null && lstCategories_Rsp.size() >= 1) {
                    if (lstCategories_Rsp.size() == 1) {
                        iv_sp_img.setVisibility(View.GONE);
                    }
                    sp_class.attachDataSource(lstCategories_Rsp);
                    if (lstCategories_Rsp.size() > 0) {
                        sp_class.setSelectedIndex(0);
                    }

                    if (lstCategories_Rsp.size() > 0) {
                        // Resetting to the first category and first property keeps both indices
                        // pointing at valid entries of the new list.
                        i_click_type_index = 0;
                        i_click_item_index = 0;
                        hListViewAdapter.notifyDataSetChanged();
                        // Queues the plan fetch on mHandler instead of calling it directly, so the
                        // fetch runs after this callback returns.
                        mHandler.sendEmptyMessage(102);
                    }

                } else {
                    sp_class.setVisibility(View.GONE);
                    iv_sp_img.setVisibility(View.GONE);
                }
            }
        });
    }

    // 获取所选项目的干预方案列表
    private void get_api_physicaltest_interventionplan() {
        ArrayMap<String, String> queryMap = new ArrayMap<>();

        // Without categories there is nothing to request. The refresh indicator is stopped so a
        // pull does not keep spinning.
        if (lstCategories_Rsp == null || lstCategories_Rsp.isEmpty()) {
            refresh.setRefreshing(false);
            return;
        }
        // A category with no properties has no id to query, so the plan list is emptied and shown
        // empty.
        if (lstCategories_Rsp.get(i_click_type_index).property_list.isEmpty()) {
            lstInterventionplen_Rsp.clear();
            themeAdapter.notifyDataSetChanged();
            refresh.setRefreshing(false);
            return;
        }

        // The path uses the selected property's id; for example, id 12 gives
        // /api/physicaltest/interventionplan?property=12. The %1$d format requires an integral id.
        HttpManager.get(String.format("/api/physicaltest/interventionplan?property=%1$d", lstCategories_Rsp.get(i_click_type_index).property_list.get(i_click_item_index).id), queryMap, getActivity(), new HttpManager.OnResponse<List<PhysicaltestInterventionplan>>() {

            @Override
            public void onFailed(int errCode, String msg, String detail) {
                super.onFailed(errCode, msg, detail);
                // Failure and completion both stop the refresh indicator and call
                // cancelLoadDialog.
                refresh.setRefreshing(false);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                refresh.setRefreshing(false);
                // Once a request completes, later requests skip the loading dialog.
                isFirstin = false;
                cancelLoadDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isFirstin) {
                    showLoadDialog();

                }
            }

            @Override
            public List<PhysicaltestInterventionplan> analyseResult(String data) {
                JsonParser parser = new JsonParser();
                JsonObject result_json_obj = parser.parse(data).getAsJsonObject();

                List<PhysicaltestInterventionplan> lstPhysicaltestInterventionplan;

                if (result_json_obj.has("intervention_list")) {
                    // A missing intervention_list key returns null, which onSuccess treats as an
                    // empty result.
                    lstPhysicaltestInterventionplan = Arrays.asList(JsonUtils.fromJson(result_json_obj.get("intervention_list").getAsJsonArray(), PhysicaltestInterventionplan[].class));
                    return lstPhysicaltestInterventionplan;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(List<PhysicaltestInterventionplan> rsp) {
                // The list is cleared and refilled in place because themeAdapter holds this same
                // list; a null response leaves it empty.
                if (lstInterventionplen_Rsp.size() > 0) {
                    lstInterventionplen_Rsp.clear();
                }
                if (rsp != null) {
                    lstInterventionplen_Rsp.addAll(rsp);
                }
                themeAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Renders plan rows from the list it is given and keeps that reference, so the list's owner
     * must call notifyDataSetChanged after changing it.
     */
    class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<PhysicaltestInterventionplan> assessment_subjects = new ArrayList<>();
        private MyItemClickListener myItemClickListener;

        public ThemeAdapter(List<PhysicaltestInterventionplan> assessment_subjects) {
            this.assessment_subjects = assessment_subjects;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the RecyclerView does not apply the row
            // root's layout_ attributes.
            View v = View.inflate(parent.getContext(), R.layout.item_advice_pic, null);
            // The listener is passed in at creation, so holders made before setOnItemClick keep
            // null and ignore taps.
            return new RecordThemeHolder(v, myItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordThemeHolder themeHolder = (RecordThemeHolder) holder;
            themeHolder.bindData(assessment_subjects.get(position));
        }

        @Override
        public int getItemCount() {
            return assessment_subjects.size();
        }

        public void setOnItemClick(MyItemClickListener onItemClick) {
            this.myItemClickListener = onItemClick;
        }

        class RecordThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyItemClickListener myItemClickListener;

            @BindView(R.id.iv_advice_pic)
            ImageView iv_advice_pic;
            @BindView(R.id.tv_advice_name)
            TextView tv_advice_name;
            @BindView(R.id.tv_advice_target)
            TextView tv_advice_target;

            public RecordThemeHolder(View itemView, MyItemClickListener myItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.myItemClickListener = myItemClickListener;
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    // Reports the holder's layout position, which the fragment uses as an index
                    // into the plan list.
                    myItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }


            public void bindData(PhysicaltestInterventionplan physicaltestInterventionplan) {

                tv_advice_target.setText(physicaltestInterventionplan.target);
                tv_advice_name.setText(physicaltestInterventionplan.name);

                // Both branches load through Glide and put the result into the view's background
                // rather than its image content. An empty URL falls back to the placeholder
                // drawable.
                if (!TextUtils.isEmpty(physicaltestInterventionplan.image_url)) {
                    Glide.with(itemView.getContext()).load(physicaltestInterventionplan.image_url).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_advice_pic.setBackground(resource);
                        }
                    });
                } else {
                    Glide.with(itemView.getContext()).load(R.drawable.img_place_holder_moment_thumb).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_advice_pic.setBackground(resource);
                        }
                    });
                }
            }
        }
    }


    /**
     * Wires the category spinner: choosing an item switches the category and refetches plans. The
     * popup listener swaps the arrow drawable and copies the chosen text into tv_sp_text.
     */
    private void initOnceSpinner() {

        tv_sp_text = (TextView) mView.findViewById(R.id.tv_sp_text);
        iv_sp_img = (ImageView) mView.findViewById(R.id.iv_sp_img);

        sp_class = (NiceSpinner) mView.findViewById(R.id.sp_type);
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Changing category always resets the property to the first one. The strip is
                // refreshed because its count depends on the category index.
                i_click_type_index = position;
                i_click_item_index = 0;
                hListViewAdapter.notifyDataSetChanged();

                get_api_physicaltest_interventionplan();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_class.setPopWindowShowListener(new NiceSpinner.PopWindowShowListener() {
            @Override
            public void isShowPopWindow(boolean bShow) {
                Log.i(tag, "--->>> bShow = " + bShow);
                if (bShow) {
                    // Swaps between two arrow drawables depending on whether the popup is open.
                    iv_sp_img.setBackgroundResource(R.drawable.ic_arrow_drop_down_black_24dp);
                } else {
                    iv_sp_img.setBackgroundResource(R.drawable.ic_arrow_drop_down_black_26dp);
                }
            }

            @Override
            public void getTextValue(String strText) {
                Log.i(tag, "--->>> strText =" + strText);
                tv_sp_text.setText(strText);
            }
        });


    }


    /**
     * Feeds the horizontal strip from the fragment's category list and indices, which it reads
     * directly, so notifyDataSetChanged is needed after any of them change.
     */
    class HorizontalListViewAdapter extends BaseAdapter {
        int selectIndex = 0;

        public HorizontalListViewAdapter() {
        }

        @Override
        public int getCount() {
            // Returns 0 until categories arrive, or when the index is out of range or the category
            // or its property list is null; a chosen category with 3 properties gives 3.
            if (lstCategories_Rsp != null && i_click_type_index < lstCategories_Rsp.size()
                    && lstCategories_Rsp.get(i_click_type_index) != null
                    && lstCategories_Rsp.get(i_click_type_index).property_list != null) {
                return lstCategories_Rsp.get(i_click_type_index).property_list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by position; the data itself is looked up through the
            // fragment's indices.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectIndex(int i) {
            selectIndex = i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the row view and its holder through the view tag instead of inflating again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_advice_h, null);
                holder.tvItem = (TextView) convertView.findViewById(R.id.tvItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItem.setText(lstCategories_Rsp.get(i_click_type_index).property_list.get(position).choices_name);

            // The selected entry gets dark text at the sp10 size and the others lighter text at
            // sp8, with both sizes applied as pixel dimensions.
            if (position == i_click_item_index) {
                holder.tvItem.setTextColor(Color.parseColor("#333333"));
                holder.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp10));
            } else {
                holder.tvItem.setTextColor(Color.parseColor("#999999"));
                holder.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp8));

            }

            return convertView;
        }

        private class ViewHolder {
            private TextView tvItem;

        }
    }


    private void initHorizontalListView() {
        hListViewAdapter = new HorizontalListViewAdapter();

        hListView = (HorizontalListView) mView.findViewById(R.id.hListView);
        hListView.setAdapter(hListViewAdapter);

        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap selects a property within the current category and refetches its plans;
                // the strip redraws to move the highlight.
                i_click_item_index = position;
                hListViewAdapter.notifyDataSetChanged();

                get_api_physicaltest_interventionplan();


            }
        });

    }


    @Override
    protected int setView() {
        return R.layout.fragment_advice;
    }

    @Override
    public void onDestroy() {
        // Clearing the cached instance lets the next newInstance build a fresh fragment.
        fragment = null;
        super.onDestroy();
    }


    /**
     * Built with the default constructor, so it runs on the looper of the thread that creates the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message 102, sent after the categories load, triggers the plan fetch.
            if (msg.what == 102) {
                get_api_physicaltest_interventionplan();
            }
        }
    };


}
