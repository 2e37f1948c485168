/*
 * Read-only holder for one group message and its list of name/relation pairs. Apart from recall,
 * no field has a setter or a constructor, so each keeps its Java default (null, 0 or false) unless
 * filled reflectively. Only the recall flag can be changed after the object exists.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class GroupMessage {

    private String audioLength;
    private String avatar;
    private String content;
    private String content_type;
    private long created_by;
    private String created_time;
    private int id;
    private boolean is_private;
    /**
     * May be null when never filled; the getter hands back the stored list itself, so changes made
     * through it are seen by every holder of this message.
     */
    private List<RealtionBean> realtion;
    private boolean recall;
    private String send_name;
    private String send_nickname;

    public String getAudioLength() {
        return audioLength;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public long getCreated_by() {
        return created_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getId() {
        return id;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public List<RealtionBean> getRealtion() {
        return realtion;
    }

    public boolean isRecall() {
        return recall;
    }

    /**
     * The only mutator, so an already-held message can be marked recalled in place without
     * rebuilding it.
     */
    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    public String getSend_name() {
        return send_name;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public static class RealtionBean {

        private String name;
        private String relation;

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }
    }
}
