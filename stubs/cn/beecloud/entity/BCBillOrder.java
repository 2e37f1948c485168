// Stand-in for BeeCloud's BCBillOrder (payment service, not served here): a bill the BCPay stand-in made.
package cn.beecloud.entity;

public class BCBillOrder {
    private final String billNum;
    private final Integer totalFee;
    private final String channel;
    private final Boolean payResult;
    private final Long createdTime;
    private final String optional;

    public BCBillOrder(String billNum, Integer totalFee, String channel, Boolean payResult, Long createdTime,
                       String optional) {
        this.billNum = billNum;
        this.totalFee = totalFee;
        this.channel = channel;
        this.payResult = payResult;
        this.createdTime = createdTime;
        this.optional = optional;
    }

    public String getBillNum() {
        return billNum;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public String getChannel() {
        return channel;
    }

    /** The stand-in has no sub-channels. */
    public String getSubChannel() {
        return null;
    }

    public Boolean getPayResult() {
        return payResult;
    }

    /** No payment channel took part, so there is no channel trade number. */
    public String getTradeNum() {
        return null;
    }

    /**
     * Fixed at false here, as is getRefundResult, whereas BeeCloud's SDK reports what its server
     * holds for the bill.
     */
    public Boolean getRevertResult() {
        return false;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public String getOptional() {
        return optional;
    }

    public Boolean getRefundResult() {
        return false;
    }

    public String getMessageDetail() {
        return null;
    }
}
