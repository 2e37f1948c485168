/*
 * One-method callback, so a lambda or anonymous class can implement it.
 */
package com.zenvetia.diibear.view;

import android.view.View;

/**
 * Reports a click on the item at a position of a list.
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
