/*
 * Course search screen. On bind it loads two sets of tappable chips, past search terms into
 * flowRecord and hot tags into flowHot, and shows them in the searchLine panel. A search starts
 * from the keyboard search key, the cancel view, or a chip tap. Each one sets tagId and page and
 * calls getDataList. That method posts either a tag id or the trimmed box text, plus the page. It
 * parses "courselist" into LessonModel items and hands them to showData(List), which fills
 * resultList and swaps the chip panel for the refresh layout. Pull-to-refresh and load-more reuse
 * the current tagId and text and change only page, so they keep paging the query that is already
 * running.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.SearchHotModel;
import com.zenvetia.diibear.model.model.SearchModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.LessonAdapter;
import com.zenvetia.diibear.module.newestore.adapter.SearchAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseSearchActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.delete_search_history)
    TextView deleteSearchHistory;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.search_line)
    ScrollView searchLine;
    @BindView(R.id.flow_record)
    AutoFlowLayout flowRecord;
    @BindView(R.id.flow_hot)
    AutoFlowLayout flowHot;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.delete_content)
    ImageView deleteContent;
    @BindView(R.id.result_list)
    RecyclerView resultList;
    /**
     * Backs the SearchAdapter grid in rvList. The adapter keeps this list and gets it again
     * through setNewData.
     */
    private List<SearchModel> detailList = new ArrayList<SearchModel>();
    /**
     * All result pages loaded so far for the current query, in order. This same list is the
     * backing list of dataListAdapter, so item clicks index it directly.
     */
    private List<LessonModel> dataList = new ArrayList<LessonModel>();
    private SearchAdapter lessonListAdapter;
    private LessonAdapter dataListAdapter;

    /**
     * 1-based result page. Pull-to-refresh, clearing the box and each new query reset it to 1,
     * and load-more increments it. showData(List) replaces the list only when this is 1.
     */
    private int page = 1;
    /**
     * -1 means a free-text search by the box contents. Any other value is the id of a tapped hot
     * tag, sent as tag_id in place of name. Only a hot-tag chip sets it. The keyboard search, the
     * cancel view and history chips reset it to -1. Refresh and load-more leave it alone, so they
     * page the same tag.
     */
    private int tagId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        tService.setText("搜索");

        // Each call runs its own request with its own load dialog, so the two may finish in either
        // order.
        getHistorySearch();
        getHotSearch();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, including ones this listener then
                // declines by returning false.
                hideKeyboard(searchEt);
                // The soft keyboard reports IME_ACTION_SEARCH with a null event, while a hardware
                // Enter key comes with an event, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tagId = -1;
                    page = 1;
                    getDataList();
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when a chip tap or the clear view calls setText. That is why the
                // clear button appears after a chip search and hides after clearing.
                if (s.length() > 0) {
                    deleteContent.setVisibility(View.VISIBLE);
                } else {
                    deleteContent.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads page 1, which makes showData(List) replace the list. Load-more
                // asks for the next page, which makes it append.
                page = 1;
                getDataList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                getDataList();
            }
        });
    }

    /**
     * Uses the given view's window token, so any attached view in the window works. If the input
     * service is unavailable it does nothing.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shows SearchModel items in rvList as a 3-column vertical grid. The first call builds and
     * wires the adapter, and later calls push detailList into the existing one. Tapping a cell
     * only copies its name into the search box and does not start a search.
     */
    private void showData() {
        detailList.clear();
        if (lessonListAdapter == null) {
            lessonListAdapter = new SearchAdapter(R.layout.search_item,
                    detailList, this);
            GridLayoutManager mgr = new GridLayoutManager(act, 3, LinearLayoutManager.VERTICAL, false);
            rvList.setLayoutManager(mgr);
            lessonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchModel info = (SearchModel) adapter.getItem(position);
                    searchEt.setText(info.getName());
                }
            });
            rvList.setNestedScrollingEnabled(false);
            rvList.setFocusable(false);
            rvList.setAdapter(lessonListAdapter);
        } else {
            historyRl.setVisibility(View.VISIBLE);
            lessonListAdapter.setNewData(detailList);
            lessonListAdapter.notifyDataSetChanged();
        }

        // When the list is empty, the history header is hidden and the empty layout is shown
        // instead.
        if (detailList != null && detailList.isEmpty()) {
            historyRl.setVisibility(View.GONE);
            lessonListAdapter.setEmptyView(getEmptyView());
            lessonListAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Inflated with no parent, so the root layout params in the XML are not applied.
     */
    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_resource, null);
    }

    /**
     * ButterKnife binds all four ids to this one handler through debouncing click listeners, and
     * the switch routes them by view id.
     */
    @OnClick({R.id.cancel, R.id.delete_search_history, R.id.b_back, R.id.delete_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // A blank or whitespace-only box does nothing here. Otherwise it starts a fresh
                // free-text search from page 1.
                if (TextUtils.isEmpty(searchEt.getText().toString().trim())) return;
                tagId = -1;
                page = 1;
                getDataList();
                break;
            case R.id.delete_search_history:
                deleteHistorySearch();
                break;
            case R.id.b_back:
                finish();
                break;
            // Returns the screen to its start state. It reloads both chip sets and empties the
            // box, which hides the clear button through the watcher. It then drops all results and
            // shows the chip panel again.
            case R.id.delete_content:
                getHistorySearch();
                getHotSearch();
                searchEt.setText("");
                page = 1;
                dataList.clear();
                // The result adapter exists only after the first successful search, so it may
                // still be null here.
                if (dataListAdapter != null) {
                    dataListAdapter.notifyDataSetChanged();
                }
                searchLine.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInate) {
        super.onCreate(savedInate);
        ButterKnife.bind(this);
    }

    /**
     * Builds the request body from tagId, the box text and page. For example, tagId 7 and page 2
     * give {"tag_id":7,"page":2}, and tagId -1 with the box " math " on page 1 gives
     * {"name":"math","page":1}. The result goes through showData(List), which relies on page still
     * holding the value sent here.
     */
    private void getDataList() {
        JsonObject data = new JsonObject();
        if (tagId != -1) {
            data.addProperty("tag_id", tagId);
        } else {
            data.addProperty("name", searchEt.getText().toString().trim());
        }
        data.addProperty("page", page);
        HttpManager.post("/api/courseact/app/search/", data, act, new HttpManager.OnResponse<List<LessonModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();

            }

            @Override
            public List<LessonModel> analyseResult(String result) {
                List<LessonModel> list = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("courselist")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("courselist").getAsJsonArray(), LessonModel[].class)));
                } else {
                    return null;
                }
                return list;
            }

            @Override
            public void onSuccess(List<LessonModel> data) {
                // The view switch from chips to results happens only for a parsed list, so a body
                // without "courselist" keeps the chip panel on screen.
                if (data != null) {
                    searchLine.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    showData(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorTitle, String errorBody) {
                super.onFailed(errorCode, errorTitle, errorBody);
                // The dialog is hidden here and again in onCompleted.
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Both spinners are stopped whichever gesture started the request, and a search
                // from the keyboard or a chip has neither running.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Merges a page of results into dataList and shows it in resultList. With page 1 the list is
     * replaced, and with any other page it is appended to. For example, page 1 with 10 items gives
     * 10 rows, load-more with 10 more gives 20, and a refresh goes back to 10. The adapter is
     * built once on dataList, and later calls reuse it.
     */
    private void showData(List<LessonModel> data) {
        if (page == 1) {
            dataList.clear();
        }
        if (data != null)
            dataList.addAll(data);
        if (dataListAdapter == null) {
            dataListAdapter = new LessonAdapter(R.layout.item_estore_lesson,
                    dataList, this);
            // Reports vertical scrolling as always possible.
            LinearLayoutManager lm = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            resultList.setLayoutManager(lm);
            dataListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item's kind picks the detail screen: 3 opens LessonDetailActivity, 1
                    // opens LessonDetail2Activity and 2 opens LessonDetail3Activity. Any other
                    // kind ignores the tap. The lesson goes as a Parcelable extra under "lesson",
                    // and the cast throws ClassCastException if LessonModel is not Parcelable.
                    if (dataList.get(position).getKind() == 3) {
                        Intent intent = new Intent(act, LessonDetailActivity.class);
                        intent.putExtra("lesson", (Parcelable) dataList.get(position));
                        startActivity(intent);
                    } else if (dataList.get(position).getKind() == 1) {
                        Intent intent = new Intent(act, LessonDetail2Activity.class);
                        intent.putExtra("lesson", (Parcelable) dataList.get(position));
                        startActivity(intent);
                    } else if (dataList.get(position).getKind() == 2) {
                        Intent intent = new Intent(act, LessonDetail3Activity.class);
                        intent.putExtra("lesson", (Parcelable) dataList.get(position));
                        startActivity(intent);
                    }
                }
            });
            resultList.setNestedScrollingEnabled(false);
            resultList.setFocusable(false);
            resultList.setAdapter(dataListAdapter);
        } else {
            dataListAdapter.setNewData(dataList);
            dataListAdapter.notifyDataSetChanged();
        }

        // An empty list after merging (page 1 with no hits) puts the layout_empty_school view in
        // the adapter.
        if (dataList != null && dataList.isEmpty()) {
            dataListAdapter.setEmptyView(getSearchEmptyView());
            dataListAdapter.notifyDataSetChanged();
        }
    }

    private View getSearchEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
    }

    /**
     * Fetches past search terms. analyseResult returns a model only when the body has status 1,
     * and any other status leaves the chips as they were. Each term becomes a search_item chip,
     * and tapping one runs a free-text search for it from page 1.
     */
    private void getHistorySearch() {
        HttpManager.get("/api/courseact/app/search_history/", null, act, new HttpManager.OnResponse<SearchModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();

            }

            @Override
            public SearchModel analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(result, SearchModel.class);
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(SearchModel data) {
                if (data != null && data.getData() != null) {
                    // The same list object feeds the chip views and the click listener, so a
                    // tapped position always maps to the term it shows.
                    final List<String> showTags = data.getData();
                    // Drops the chips from an earlier load, since this method runs again each time
                    // the box is cleared.
                    flowRecord.clearViews();
                    flowRecord.setAdapter(new FlowAdapter(showTags) {
                        @Override
                        public View getView(int position) {
                            View view = LayoutInflater.from(act).inflate(R.layout.search_item, null);
                            ((TextView) view.findViewById(R.id.tv_name)).setText(showTags.get(position));
                            return view;
                        }
                    });
                    flowRecord.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, View view) {
                            searchEt.setText(showTags.get(pos));
                            tagId = -1;
                            page = 1;
                            getDataList();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String errorTitle, String errorBody) {
                super.onFailed(errorCode, errorTitle, errorBody);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Fetches hot tags when the body has status 1. tmpList is built in the same order as
     * result.getData(), so a chip's position indexes both, and a tap sends that bean's id as
     * tag_id rather than its name.
     */
    private void getHotSearch() {
        HttpManager.get("/api/courseact/app/tag_list/", null, act, new HttpManager.OnResponse<SearchHotModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();

            }

            @Override
            public SearchHotModel analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(result, SearchHotModel.class);
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(SearchHotModel result) {
                if (result != null && result.getData() != null) {
                    List<String> tmpList = new ArrayList<>();
                    for (SearchHotModel.DataBean bean : result.getData()) {
                        tmpList.add(bean.getName());
                    }
                    final List<String> showTags = tmpList;
                    flowHot.clearViews();
                    flowHot.setAdapter(new FlowAdapter(showTags) {
                        @Override
                        public View getView(int position) {
                            View view = LayoutInflater.from(act).inflate(R.layout.search_item, null);
                            ((TextView) view.findViewById(R.id.tv_name)).setText(showTags.get(position));
                            return view;
                        }
                    });

                    flowHot.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, View view) {
                            searchEt.setText(showTags.get(pos));
                            tagId = result.getData().get(pos).getId();
                            page = 1;
                            getDataList();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String errorTitle, String errorBody) {
                super.onFailed(errorCode, errorTitle, errorBody);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Asks the server to delete the search history. Only a status-1 body with a "data" string
     * counts as success, and only then are the history chips cleared on screen. Any other response
     * keeps them.
     */
    private void deleteHistorySearch() {
        HttpManager.get("/api/courseact/app/del_history/", null, act, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();

            }

            @Override
            public String analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return jsonObject.get("data").getAsString();
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    flowRecord.clearViews();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorTitle, String errorBody) {
                super.onFailed(errorCode, errorTitle, errorBody);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }
}
