package com.zenvetia.diibear.model;

import java.util.List;

public class MessageCommbook {

    private String avatar;
    private List<String> avatar_list;
    private int content_type;
    private boolean group;
    private boolean is_at;
    private boolean is_private;
    private boolean localMenu;
    private int localMenuImage;
    private String localMenuMessage;
    private String localMenuName;
    private String message;
    private String name;
    private int unread;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public int getContent_type() {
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
}
