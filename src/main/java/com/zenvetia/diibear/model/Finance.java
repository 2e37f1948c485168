/*
 * Read-only finance response with three separate lists: item_list of amount and description pairs,
 * results of Receipt entries, and subsidy_list of description, receivable and received entries.
 * amount, receivable and received are strings, so arithmetic such as receivable minus received
 * needs the caller to parse them first.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class Finance {

    private List<ItemListBean> item_list;
    private List<Receipt> results;
    private List<SubsidyListBean> subsidy_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public List<Receipt> getResults() {
        return results;
    }

    public List<SubsidyListBean> getSubsidy_list() {
        return subsidy_list;
    }

    public static class SubsidyListBean {

        private String description;
        private String receivable;
        private String received;

        public String getDescription() {
            return description;
        }

        public String getReceivable() {
            return receivable;
        }

        public String getReceived() {
            return received;
        }
    }

    public static class ItemListBean {

        private String amount;
        private String description;

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }
    }
}
