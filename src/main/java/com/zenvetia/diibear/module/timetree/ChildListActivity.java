/*
 * Shows the children stored in the local database as a vertical list. The adapter's add control
 * opens ChildEditActivity empty, and its edit control opens it with the chosen ChildBean under
 * EXTRA_CHILD, both with REQUEST_CODE_EDIT_CHILD. When that screen returns, the same list is
 * reloaded from the database and the adapter is told its data changed.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.timetree.adapter.ChildListAdapter;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChildListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_child_list)
    RecyclerView recyclerChildList;


    /**
     * The adapter is given this same instance, so fillChildList refills it in place rather than
     * replacing it.
     */
    private ArrayList<ChildBean> list = null;
    private ChildListAdapter childAdapter = null;
    /**
     * One request code is used for both adding and editing, since both cases end with a reload.
     */
    public static final int REQUEST_CODE_EDIT_CHILD = 1;
    /**
     * Intent key that ChildEditActivity reads to decide whether it is editing an existing child.
     */
    public static final String EXTRA_CHILD = "extra_child";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_list;
    }

    @Override
    protected void onBindFinish() {

        titleBar.setCanSelectChild(false);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setTitle(R.string.baby_info);

        list = new ArrayList<>();
        // The list is filled before the adapter is created, so the first layout already shows the
        // stored children.
        fillChildList();

        childAdapter = new ChildListAdapter(list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_add_child:
                        new IntentBuilder.Builder(act)
                                .target(ChildEditActivity.class)
                                .requestCode(REQUEST_CODE_EDIT_CHILD)
                                .build()
                                .start();
                        break;
                    case R.id.img_edit_child:
                        // The position is read from the clicked view's R.id.tag_int tag and
                        // indexes into the shared list.
                        int position = (int) v.getTag(R.id.tag_int);
                        ChildBean child = list.get(position);

                        new IntentBuilder.Builder(act)
                                .target(ChildEditActivity.class)
                                .addParam(EXTRA_CHILD, child)
                                .requestCode(REQUEST_CODE_EDIT_CHILD)
                                .build()
                                .start();
                        break;
                }
            }
        });

        recyclerChildList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerChildList.setAdapter(childAdapter);
    }

    private void fillChildList() {
        List<ChildBean> childBeanList = dbManager.queryAllChild();
        // Clear-then-copy keeps the list instance the adapter holds. Any children removed from the
        // database disappear from the list on reload.
        list.clear();
        for (ChildBean childBean : childBeanList) {
            list.add(childBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever resultCode is, including when the edit screen was left with
        // back and nothing was saved.
        if(requestCode == REQUEST_CODE_EDIT_CHILD){
            fillChildList();
            childAdapter.notifyDataSetChanged();
        }
    }

}
