/*
 * Callback fired to delete the item given by flag and id.
 */
package com.zenvetia.diibear.view.singletouchview;

public interface OnDeleteClickListener{
    void onDelete(int flag, long id);
}
