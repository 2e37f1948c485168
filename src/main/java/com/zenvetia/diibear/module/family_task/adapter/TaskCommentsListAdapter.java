/*
 * Adds nothing of its own: the comment list goes straight to CommentsListAdapter, which builds
 * every row.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;

import java.util.List;

/**
 * The comment rows under a family-task submission. They read like the comments of a moment, so the
 * moment's comment list does the work.
 */
public class TaskCommentsListAdapter extends CommentsListAdapter {

    public TaskCommentsListAdapter(List<ClassComments> commentsList) {
        super(commentsList);
    }
}
