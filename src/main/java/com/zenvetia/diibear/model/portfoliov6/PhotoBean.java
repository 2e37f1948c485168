/*
 * A photo with its full URL, a thumbnail URL and a select flag that a picker can toggle.
 */
package com.zenvetia.diibear.model.portfoliov6;

public class PhotoBean {

    private String photo_url;
    private boolean select;
    private String thumb;

    public String getPhoto_url() {
        return photo_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getThumb() {
        return thumb;
    }
}
