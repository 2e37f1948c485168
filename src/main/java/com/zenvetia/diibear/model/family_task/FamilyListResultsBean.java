/*
 * One family task entry with a creator, creation time, title, description, a per-day guardian
 * status list, a media list and a submission list. The day and creator shapes are nested here,
 * while media and submissions use the separate FamilyTaskMediasBean and FamilyTaskSubmissionBean
 * types.
 */
package com.zenvetia.diibear.model.family_task;

import java.util.List;

public class FamilyListResultsBean {

    private CreatedByBean created_by;
    private String created_time;
    private String description;
    private List<DaysStatusBean> guardian_days_status;
    private List<FamilyTaskMediasBean> medias;
    private List<FamilyTaskSubmissionBean> submission;
    private String title;

    public CreatedByBean getCreated_by() {
        return created_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDescription() {
        return description;
    }

    public List<DaysStatusBean> getGuardian_days_status() {
        return guardian_days_status;
    }

    public List<FamilyTaskMediasBean> getMedias() {
        return medias;
    }

    public List<FamilyTaskSubmissionBean> getSubmission() {
        return submission;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One day's status; select is the only mutable field, so a caller can mark a day as chosen
     * without touching complete_ornot or date.
     */
    public static class DaysStatusBean {

        private boolean complete_ornot;
        private String date;
        private boolean select;

        public boolean isComplete_ornot() {
            return complete_ornot;
        }

        public String getDate() {
            return date;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Creator given as an int id and a name, unlike the avatar-and-name creator in
     * FamilyTaskSubmissionBean.
     */
    public static class CreatedByBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
