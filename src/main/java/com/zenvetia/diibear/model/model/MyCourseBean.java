/*
 * Wraps one list entry whose type says which of three payloads it carries: a MostSawBean, a
 * CollectionCourseData or an ApplyCourseData. Each constructor stores type plus one payload and
 * leaves the other two null, so readers should pick the getter by type and expect null from the
 * others.
 */
package com.zenvetia.diibear.model.model;

public class MyCourseBean {

    private int type;

    private ApplyCourseData applyCourseData;
    private CollectionCourseData collectionCourseData;
    private MostSawBean mostSawBean;

    public MyCourseBean(int type, MostSawBean mostSawBean) {
        this.type = type;
        this.mostSawBean = mostSawBean;
    }

    public MyCourseBean(int type, CollectionCourseData collectionCourseData) {
        this.type = type;
        this.collectionCourseData = collectionCourseData;
    }

    public MyCourseBean(int type, ApplyCourseData applyCourseData) {
        this.type = type;
        this.applyCourseData = applyCourseData;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type, or setting another payload, does not clear the payload stored before, so the
     * pairing set by the constructor can drift.
     */
    public void setType(int type) {
        this.type = type;
    }

    public MostSawBean getMostSawBean() {
        return mostSawBean;
    }

    public void setMostSawBean(MostSawBean mostSawBean) {
        this.mostSawBean = mostSawBean;
    }

    public CollectionCourseData getCollectionCourseData() {
        return collectionCourseData;
    }

    public void setCollectionCourseData(CollectionCourseData collectionCourseData) {
        this.collectionCourseData = collectionCourseData;
    }

    public ApplyCourseData getApplyCourseData() {
        return applyCourseData;
    }

    public void setApplyCourseData(ApplyCourseData applyCourseData) {
        this.applyCourseData = applyCourseData;
    }
}
