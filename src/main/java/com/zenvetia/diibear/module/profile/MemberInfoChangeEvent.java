package com.zenvetia.diibear.module.profile;

/**
 * Posted by ChangeMemberInfoActivity once the committee member description is saved, so the
 * profile screens reload it.
 */
public class MemberInfoChangeEvent {
}
