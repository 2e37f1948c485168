/*
 * Gson model for a portfolio list response: a status code and a list of NgportfoliosEntity items.
 * Each field is mapped from the JSON key named in its @SerializedName, for example owner_name to
 * ownerName. Both levels are Serializable. Most accessors are plain. getPhotos sorts the stored
 * photo list by the text after the last '/' each time it is called, which changes the list the
 * entity holds.
 */
package com.zenvetia.diibear.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Portfolio2 implements Serializable{

    @SerializedName("status")
    private int status;
    @SerializedName("ngportfolios")
    private List<NgportfoliosEntity> ngportfolios;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NgportfoliosEntity> getNgportfolios() {
        return ngportfolios;
    }

    public void setNgportfolios(List<NgportfoliosEntity> ngportfolios) {
        this.ngportfolios = ngportfolios;
    }

    public static class NgportfoliosEntity implements Serializable{

        @SerializedName("pdf")
        private String pdf;
        @SerializedName("id")
        private int id;
        @SerializedName("term")
        private String term;
        @SerializedName("title")
        private String title;
        /**
         * timestamp is an int, so it holds values only up to 2147483647.
         */
        @SerializedName("timestamp")
        private int timestamp;
        @SerializedName("year")
        private int year;
        @SerializedName("owner_name")
        private String ownerName;
        @SerializedName("owner_url")
        private String ownerUrl;
        /**
         * Held by reference: setPhotos stores the caller's own list, so the in-place sort in
         * getPhotos also reorders that caller's list.
         */
        @SerializedName("photos")
        private List<String> photos;
        @SerializedName("last_update")
        private String lastUpdate;
        @SerializedName("center_name")
        private String centerName;

        public String getPdf() {
            return pdf;
        }

        public void setPdf(String pdf) {
            this.pdf = pdf;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getCenterName() {
            return centerName;
        }

        public void setCenterName(String centerName) {
            this.centerName = centerName;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getOwnerUrl() {
            return ownerUrl;
        }

        public void setOwnerUrl(String ownerUrl) {
            this.ownerUrl = ownerUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        // Sorts the photo URLs in place by file name
        public List<String> getPhotos() {
            try {
                // Collections.sort is stable, so two URLs with the same file name keep their
                // relative order.
                Collections.sort(photos, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        // Takes the text after the last '/', or the whole string if there is none,
                        // since lastIndexOf gives -1 and -1 + 1 is 0. Comparison is by character
                        // code, so ".../10.jpg" sorts before ".../2.jpg".
                        return o1.substring(o1.lastIndexOf("/") + 1).compareTo(o2.substring(o2.lastIndexOf("/") + 1));
                    }
                });
            } catch (Exception e) {
                // A null list, a null element or a list that cannot be modified ends up here. The
                // stack trace is printed and the list is returned as it stands, which may be null.
                e.printStackTrace();
            }
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
