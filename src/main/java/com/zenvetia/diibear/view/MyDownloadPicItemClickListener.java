/*
 * One-method callback, so a lambda or anonymous class can implement it.
 */
package com.zenvetia.diibear.view;

import android.view.View;

/**
 * Reports an action (such as "add") on a photo: its position inside its group and the position of
 * the group.
 */
public interface MyDownloadPicItemClickListener {
    void onItemClick(View view, int position, String action, int parentPosition);
}
