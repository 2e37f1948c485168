/*
 * Builds one flat list for a single adapter: two fixed local menu rows first, then child rows
 * derived from the current user's children, then group rows from the server. getData rebuilds the
 * child rows, shows the list at once, then fires two independent requests. The unread-count answer
 * patches the child rows in place, while the group answer replaces mGroupList and rebuilds the
 * whole list. Because the two fixed rows always sit at positions 0 and 1, onItemClick chooses the
 * screen by position rather than by row type.
 */
package com.zenvetia.diibear.module.message.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.ForeignCollection;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.MessageRefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.MessageCommbook;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.message.ActivityMessageActivity;
import com.zenvetia.diibear.module.message.CommBookGroupActivity;
import com.zenvetia.diibear.module.message.CommBookPersonalActivity;
import com.zenvetia.diibear.module.message.CourseMessageActivity;
import com.zenvetia.diibear.module.message.adapter.MessageAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;

/**
 * The home screen's message tab: the activity and course message entries, one conversation with
 * the teachers per child at a school, and the group chats, each with its unread count. A tap opens
 * that list or chat; coming back reloads the counts and asks the home screen to refresh its badge.
 */
public class Message2Fragment extends BaseFragment implements MyItemClickListener {
    private RecyclerView mRecyclerView;

    /**
     * mList is what the adapter shows. mChildList and mGroupList are kept apart so either part can
     * be refreshed without refetching the other.
     */
    private final ArrayList<MessageCommbook> mList = new ArrayList<>();
    private final ArrayList<MessageCommbook> mChildList = new ArrayList<>();
    private final ArrayList<MessageCommbook> mGroupList = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message2;
    }

    @Override
    protected void onBindFinish() {
        mRecyclerView = contentView.findViewById(R.id.rv_message);
        mAdapter = new MessageAdapter(mList, act);
        MessageAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(act));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the tab (first show, back from a chat) reloads the counts.
        getData();
        // Posted right after getData returns, without waiting for the request callbacks that
        // getData started.
        postEvent(new MessageRefreshEvent(true));
    }

    @Override
    public void onChildChanged() {
        // Switching the current child rebuilds the same list as a resume, but does not post the
        // refresh event.
        getData();
    }

    private void getData() {
        mChildList.clear();
        // With no signed-in user or no children, mChildList stays empty and only the fixed rows
        // and the group rows of the last fetch remain.
        ForeignCollection<ChildBean> children = GlobalParams.currentUser == null ? null : GlobalParams.currentUser.getChildren();
        if (children != null) {
            for (ChildBean child : children) {
                // Only a child at a school has teachers to write to.
                if (child.getSchoolCount() > 0) {
                    MessageCommbook item = new MessageCommbook();
                    item.setId(child.getId());
                    item.setName(child.getFullname());
                    item.setAvatar(child.getAvatar());
                    mChildList.add(item);
                }
            }
        }
        // Shown before either request answers: new child rows have no unread count set yet, and
        // group rows are still those of the last successful fetch.
        showList();
        getUnreadCount();
        getGroupList();
    }

    private void showList() {
        mList.clear();
        // These two rows must stay first and in this order, because onItemClick opens activity
        // messages at 0 and course messages at 1.
        mList.add(localMenu(R.drawable.icon_activity_interaction, R.string.message_activity_title, R.string.message_activity_hint));
        mList.add(localMenu(R.drawable.icon_study_activity, R.string.message_course_title, R.string.message_course_hint));
        mList.addAll(mChildList);
        mList.addAll(mGroupList);
        mAdapter.notifyDataSetChanged();
    }

    private MessageCommbook localMenu(int image, int name, int message) {
        MessageCommbook item = new MessageCommbook();
        item.setLocalMenu(true);
        item.setLocalMenuImage(image);
        item.setLocalMenuName(getString(name));
        item.setLocalMenuMessage(getString(message));
        return item;
    }

    /**
     * Unread messages per child from the teachers; a child missing from the answer has none.
     */
    private void getUnreadCount() {
        HttpManager.get("/api/commbookv2/unread_count/", this, new HttpManager.OnResponse<ArrayList<NetworkBean.CombookUnreadCount>>() {
            @Override
            public ArrayList<NetworkBean.CombookUnreadCount> analyseResult(String json) {
                return JsonUtils.fromJson(json, new TypeToken<ArrayList<NetworkBean.CombookUnreadCount>>() {
                }.getType());
            }

            @Override
            public void onSuccess(ArrayList<NetworkBean.CombookUnreadCount> counts) {
                // Each child row gets the count whose student equals its id, else 0; if one
                // student appears twice, the last entry wins. Example: counts [{student 7, count
                // 3}] give child 7 three unread and child 9 zero.
                for (MessageCommbook item : mChildList) {
                    int unread = 0;
                    for (NetworkBean.CombookUnreadCount count : counts) {
                        if (count.student == item.getId()) {
                            unread = count.count;
                        }
                    }
                    item.setUnread(unread);
                }
                // Rows are patched in place, so a notify is enough and no rebuild through showList
                // is needed.
                mAdapter.notifyDataSetChanged();
            }

            // Failures are ignored and the list keeps what it showed.
            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });
    }

    /**
     * The group chats of the parent, each with its last message and unread count.
     */
    private void getGroupList() {
        HttpManager.get("/api/groupchat/", this, new HttpManager.OnResponse<ArrayList<MessageCommbook>>() {
            @Override
            public ArrayList<MessageCommbook> analyseResult(String json) {
                return JsonUtils.fromJson(json, new TypeToken<ArrayList<MessageCommbook>>() {
                }.getType());
            }

            @Override
            public void onSuccess(ArrayList<MessageCommbook> groups) {
                // A null answer empties the group rows rather than keeping the old ones.
                mGroupList.clear();
                if (groups != null) {
                    for (MessageCommbook group : groups) {
                        // The server rows are flagged as groups here, and onItemClick uses the
                        // flag to pick the group chat over the personal chat.
                        group.setGroup(true);
                        mGroupList.add(group);
                    }
                }
                // The full rebuild keeps the unread counts already set on child rows, since
                // showList reuses the same objects.
                showList();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        MessageCommbook item = mList.get(position);
        Intent intent;
        if (position == 0) {
            intent = new Intent(act, ActivityMessageActivity.class);
        } else if (position == 1) {
            intent = new Intent(act, CourseMessageActivity.class);
        } else {
            // The extras use the same keys for both kinds of row: a child row passes the child's
            // id and name, a group row passes the group's id and name.
            intent = new Intent(act, item.isGroup() ? CommBookGroupActivity.class : CommBookPersonalActivity.class);
            intent.putExtra("currentChildId", item.getId());
            intent.putExtra("currentChildName", item.getName());
        }
        startActivity(intent);
    }
}
