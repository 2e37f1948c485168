/*
 * Wraps one TopicModel given to the constructor; the accessors read or replace that same
 * reference.
 */
package com.zenvetia.diibear.module.newestore.event;

import com.zenvetia.diibear.model.model.TopicModel;

public class TopicChangeEvent {

    public TopicModel getTopicModel() {
        return topicModel;
    }

    public void setTopicModel(TopicModel topicModel) {
        this.topicModel = topicModel;
    }

    private TopicModel topicModel;
public TopicChangeEvent(TopicModel mTopicModel){
    topicModel = mTopicModel;
}
}
