/*
 * Unlike most beans here, the primary key is not generated, so id must be set before saving.
 * Creating a row whose id is already stored fails, while ORMLite's createOrUpdate replaces the
 * existing row. Only id and msg_content have getters, so the other columns are written but not
 * read through this class.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached communication-book message; id is the message model's id.
 */
@DatabaseTable(tableName = "Table_message")
public class MessageBean {

    /**
     * int key supplied by the caller. If it is left unset, every such message would share the key
     * 0.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * A separate long column from the key. Nothing here keeps msgId and id equal.
     */
    @DatabaseField
    private long msgId;
    @DatabaseField
    private String msg_content;
    @DatabaseField
    private String msg_type;
    @DatabaseField
    private long publishbyid;
    @DatabaseField
    private String attachmentName;
    @DatabaseField
    private String send_name;
    @DatabaseField
    private String send_time;
    @DatabaseField
    private long studentid;
    @DatabaseField
    private String uri;
    @DatabaseField
    private String url;
    @DatabaseField
    private String avatar;
    /**
     * The length is stored as text, so it is not compared or summed as a number in this class.
     */
    @DatabaseField
    private String audio_length;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getMsg_content() { return msg_content; }
    public void setMsg_content(String msg_content) { this.msg_content = msg_content; }
    public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
    public void setPublishbyid(long publishbyid) { this.publishbyid = publishbyid; }
    public void setAttachmentName(String attachmentName) { this.attachmentName = attachmentName; }
    public void setSend_name(String send_name) { this.send_name = send_name; }
    public void setSend_time(String send_time) { this.send_time = send_time; }
    public void setStudentid(long studentid) { this.studentid = studentid; }
    public void setUri(String uri) { this.uri = uri; }
    public void setUrl(String url) { this.url = url; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setAudio_length(String audio_length) { this.audio_length = audio_length; }
}
