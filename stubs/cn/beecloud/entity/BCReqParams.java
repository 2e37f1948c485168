// Stand-in for BeeCloud's BCReqParams (payment service, not served here): the channel names.
package cn.beecloud.entity;

public class BCReqParams {
    /**
     * Only two channels exist here, while BeeCloud's enum lists many more, such as its web and
     * UnionPay channels.
     */
    public enum BCChannelTypes {
        WX_APP("WeChat app payment"),
        ALI_APP("Alipay app payment");

        private final String translatedName;

        BCChannelTypes(String translatedName) {
            this.translatedName = translatedName;
        }

        public static String getTranslatedChannelName(String channel) {
            for (BCChannelTypes type : values()) {
                if (type.name().equals(channel)) {
                    return type.translatedName;
                }
            }
            return channel;
        }
    }
}
