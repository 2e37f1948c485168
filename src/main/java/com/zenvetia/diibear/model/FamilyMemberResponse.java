/*
 * Response wrapper holding only a list of FamilyMemberData groups.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class FamilyMemberResponse {

    private List<FamilyMemberData> data;

    public List<FamilyMemberData> getData() {
        return data;
    }
}
