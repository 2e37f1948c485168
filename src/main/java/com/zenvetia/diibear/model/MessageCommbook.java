/*
 * Row for a conversation list that is either a filled entry or a locally built menu item. The
 * localMenu flag marks the latter, and localMenuImage, localMenuName and localMenuMessage carry
 * its display data. Setters cover id, avatar, name, group, unread and the local-menu fields. The
 * message, content_type, is_at, is_private and avatar_list fields have only getters.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class MessageCommbook {

    private String avatar;
    private List<String> avatar_list;
    private String content_type;
    private boolean group;
    private long id;
    private boolean is_at;
    private boolean is_private;
    /**
     * Defaults to false; only setLocalMenu changes it, so any row built without that call reports
     * itself as a normal entry.
     */
    private boolean localMenu;
    /**
     * A plain int defaulting to 0 until setLocalMenuImage is called; no meaning is attached to it
     * here.
     */
    private int localMenuImage;
    private String localMenuMessage;
    private String localMenuName;
    private String message;
    private String name;
    /**
     * No lower bound is enforced, so setUnread stores negative counts as given.
     */
    private int unread;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public String getContent_type() {
        return content_type;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isIs_at() {
        return is_at;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public boolean isLocalMenu() {
        return localMenu;
    }

    public int getLocalMenuImage() {
        return localMenuImage;
    }

    public String getLocalMenuMessage() {
        return localMenuMessage;
    }

    public String getLocalMenuName() {
        return localMenuName;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getUnread() {
        return unread;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setLocalMenu(boolean localMenu) {
        this.localMenu = localMenu;
    }

    public void setLocalMenuImage(int localMenuImage) {
        this.localMenuImage = localMenuImage;
    }

    public void setLocalMenuMessage(String localMenuMessage) {
        this.localMenuMessage = localMenuMessage;
    }

    public void setLocalMenuName(String localMenuName) {
        this.localMenuName = localMenuName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
