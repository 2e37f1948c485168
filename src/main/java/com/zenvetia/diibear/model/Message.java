/*
 * Chat message model created from a network record by rspToBean. Equality and hashing use only
 * msgId, so two instances with the same msgId match in sets and list lookups whatever their other
 * fields hold. After creation, only recall and uri can change.
 */
package com.zenvetia.diibear.model;

import com.zenvetia.diibear.http.NetworkBean;

public class Message {

    private String attachmentName;
    private String audioLength;
    private String avatar;
    private String filename;
    /**
     * rspToBean never sets id, so it stays 0 for converted messages; msgId carries the network id.
     */
    private int id;
    private String msgContent;
    private long msgId;
    private String msgType;
    private String nickname;
    private long publishbyid;
    private boolean recall;
    private String sendName;
    private String sendTime;
    private long studentid;
    private String thumbnail_img;
    /**
     * rspToBean does not fill uri; only setUri sets it, while url receives the record's image_url.
     */
    private String uri;
    private String url;

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFilename() {
        return filename;
    }

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public long getPublishbyid() {
        return publishbyid;
    }

    public boolean isRecall() {
        return recall;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public long getStudentid() {
        return studentid;
    }

    public String getThumbnail_img() {
        return thumbnail_img;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        // Two messages with the same msgId are equal even if their content or recall state differ,
        // so a recalled copy matches the original in a list lookup.
        return o instanceof Message && msgId == ((Message) o).msgId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit msgId into 32 bits the way Long.hashCode does. For example, msgId
        // 4294967297 (2^32 + 1) gives 0x100000001 ^ 0x1 = 0x100000000, which casts to 0. Because
        // only msgId is used, the hash stays consistent with equals.
        return (int) (msgId ^ (msgId >>> 32));
    }

    /**
     * Copies the network fields into a new Message, including id to msgId, create_by to
     * publishbyid, image_url to url and recalled to recall. attachmentName, id and uri are left
     * unset. A null rsp throws NullPointerException on the first field read.
     */
    public static Message rspToBean(NetworkBean.CommBookMessage rsp) {
        Message message = new Message();
        message.msgId = rsp.id;
        message.msgContent = rsp.content;
        message.msgType = rsp.content_type;
        message.publishbyid = rsp.create_by;
        message.sendName = rsp.name;
        message.nickname = rsp.nickname;
        message.sendTime = rsp.create_time;
        message.studentid = rsp.student;
        message.url = rsp.image_url;
        message.avatar = rsp.avatar;
        message.audioLength = rsp.audio_length;
        message.filename = rsp.filename;
        message.thumbnail_img = rsp.thumbnail_img;
        message.recall = rsp.recalled;
        return message;
    }
}
