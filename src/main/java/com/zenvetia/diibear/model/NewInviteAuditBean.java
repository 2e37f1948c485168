/*
 * Wraps one DataBean holding two permission flags, allow_parent_pick_up and can_invite. Both lack
 * setters and stay false unless filled reflectively.
 */
package com.zenvetia.diibear.model;

public class NewInviteAuditBean {

    private DataBean data;

    /**
     * Returns null when data was never filled, so callers must check before reading either flag.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean allow_parent_pick_up;
        private boolean can_invite;

        public boolean isAllow_parent_pick_up() {
            return allow_parent_pick_up;
        }

        public boolean isCan_invite() {
            return can_invite;
        }
    }
}
