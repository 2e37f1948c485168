package com.zenvetia.diibear.model;

public class CreditRsp {

    public static class ResultsBean {

        private String balance;
        private String credit_no;
        private String date_created;
        private String date_due;
        private long id;
        private String offset;
        private String refund;
        private int status;
        private String total_amount;
        private int type;

        public String getBalance() {
            return balance;
        }

        public String getCredit_no() {
            return credit_no;
        }

        public String getDate_created() {
            return date_created;
        }

        public String getDate_due() {
            return date_due;
        }

        public long getId() {
            return id;
        }

        public String getOffset() {
            return offset;
        }

        public String getRefund() {
            return refund;
        }

        public int getStatus() {
            return status;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
