/*
 * Mutable holder for one upload's progress, matched to its photo by uuid. The sender fills it
 * through the setters and subscribers read it back; nothing here checks that type, percent and the
 * flags agree.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

/**
 * Progress of one photo upload: type 1 finished, 2 progress, 3 given up after retries.
 */
public class PortfolioV6UploadProgressEvent {

    String uuid;
    int type;
    boolean failed;
    boolean ok;
    /**
     * Stored exactly as given; nothing here limits it to 0–100.
     */
    int percent;
    boolean refresh;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
