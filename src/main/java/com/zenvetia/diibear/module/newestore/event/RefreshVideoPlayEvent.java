/*
 * Wraps one EstoreShowModel given to the constructor; the accessors read or replace that same
 * reference rather than a copy.
 */
package com.zenvetia.diibear.module.newestore.event;

import com.zenvetia.diibear.model.EstoreShowModel;

public class RefreshVideoPlayEvent {
    public EstoreShowModel getResult() {
        return result;
    }

    public void setResult(EstoreShowModel result) {
        this.result = result;
    }

    private EstoreShowModel result;

    public RefreshVideoPlayEvent(EstoreShowModel result) {
        this.result = result;
    }
}
