package com.zenvetia.diibear.module.newestore;

/**
 * Detail of one of the user's activities, opened from the study centre and activity messages with
 * its "id" (and "is_app"); it is the parent-activity detail screen, which loads the same
 * activity detail path.
 */
public class StudyActDetailActivity extends EventApplicationDetailActivity {
}
