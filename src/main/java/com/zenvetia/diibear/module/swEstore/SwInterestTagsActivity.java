package com.zenvetia.diibear.module.swEstore;

import com.zenvetia.diibear.module.newestore.InterestTagsActivity;

/**
 * The study centre's way into the parent's interest tags; the same screen as the store's.
 */
public class SwInterestTagsActivity extends InterestTagsActivity {
}
