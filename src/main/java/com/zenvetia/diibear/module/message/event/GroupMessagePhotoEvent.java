/*
 * A plain event object that is built field by field through setters before it is posted. Apart
 * from isOk it has no getters. Any field left unset keeps its Java default: null for uuid,
 * qiniu_key and groupId, 0 for type and percent, and false for the flags.
 */
package com.zenvetia.diibear.module.message.event;

/**
 * Progress of one chat attachment posted by GroupMessageImageService, matched by uuid: type 1 when
 * the upload finished (ok or not), 2 with its percent while it uploads, 3 when it failed after its
 * retries; refresh is set once the queue is empty; the upload key and
 * group id say which file of which group chat it is. An empty event follows the server callback.
 */
public class GroupMessagePhotoEvent {
    private String uuid;
    private int type;
    private int percent;
    /**
     * failed and ok are separate flags, and both default to false, so an event can carry neither
     * of them.
     */
    private boolean failed;
    private boolean ok;
    private boolean refresh;
    private String qiniu_key;
    private Long groupId;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setQiniu_key(String qiniu_key) {
        this.qiniu_key = qiniu_key;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
