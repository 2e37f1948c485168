/*
 * Count and list are passed separately, and nothing checks that count equals mList.size(). The
 * list is held by reference, not copied.
 */
package com.zenvetia.diibear.event;

import com.zenvetia.diibear.model.UploadPhoto;

import java.util.ArrayList;

/**
 * Carries the media currently checked for upload and their count.
 */
public class CheckEvent {
    private int count;
    private ArrayList<UploadPhoto> mList;

    public CheckEvent(int count, ArrayList<UploadPhoto> mList) {
        this.count = count;
        this.mList = mList;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<UploadPhoto> getmList() {
        return mList;
    }
}
