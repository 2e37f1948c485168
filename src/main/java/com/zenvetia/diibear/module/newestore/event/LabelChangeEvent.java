/*
 * Carries a list of InterestTagbean. The constructor copies the given items into its own list, so
 * later edits to the caller's list don't reach it; setDataList instead keeps the passed list
 * itself.
 */
package com.zenvetia.diibear.module.newestore.event;

import com.zenvetia.diibear.model.model.InterestTagbean;

import java.util.ArrayList;

public class LabelChangeEvent {
    public ArrayList<InterestTagbean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<InterestTagbean> dataList) {
        this.dataList = dataList;
    }

    private ArrayList<InterestTagbean> dataList = new ArrayList<>();

    public LabelChangeEvent(ArrayList<InterestTagbean> mInterestTagbeans) {
        dataList.clear();
        dataList.addAll(mInterestTagbeans);
    }


}
