/*
 * Carries one assessment entry from the sender to whoever receives the event; the field is null
 * until setAssessmentsBean is called.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

import com.zenvetia.diibear.model.portfoliov6.AssessmentModel;

public class AssessmentSelectEvent {

    private AssessmentModel.YearsBean.AssessmentsBean assessmentsBean;

    public AssessmentModel.YearsBean.AssessmentsBean getAssessmentsBean() {
        return assessmentsBean;
    }

    public void setAssessmentsBean(AssessmentModel.YearsBean.AssessmentsBean assessmentsBean) {
        this.assessmentsBean = assessmentsBean;
    }
}
