/*
 * Mutable message built through setters and read by subscribers. uuid ties it to one queued
 * upload, and type decides which of the other fields matter; percent only carries meaning for the
 * in-progress type. Any field left unset keeps its Java default: a null uuid, 0 for type and
 * percent, and false for every flag.
 */
package com.zenvetia.diibear.event;

/**
 * Progress of one queued upload, matched by uuid: type 1 when a file finished, 2 with its percent
 * while it uploads, and the other types each upload service posts; plus whether it failed,
 * succeeded, or asks for a list refresh.
 */
public class PhotoUploadProgressEvent {
    private String uuid;
    private int type;
    /**
     * A whole percent taken as given; nothing here clamps it to the range 0 to 100.
     */
    private int percent;
    private boolean failed;
    private boolean ok;
    private boolean refresh;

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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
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

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
