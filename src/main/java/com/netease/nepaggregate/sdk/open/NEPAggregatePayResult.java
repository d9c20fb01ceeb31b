/*
 * Describes the outcome of a payment: the channel that produced it, a PayCode with a fixed numeric
 * code and description, and a channel-specific code and text. Instances come only from the two
 * static factories, because the constructor is private.
 */
package com.netease.nepaggregate.sdk.open;

/**
 * 支付结果实体
 */
public class NEPAggregatePayResult {

    /**
     * Codes run from -1 for an unrecognised channel, then 1 to 4 for WeChat, Alipay, NetEase and
     * the UnionPay (AndroidPay) channel.
     */
    public enum Channel {
        /**
         * 未能识别的渠道
         */
        CHANNEL_NOT_SUPPORT(-1),
        /**
         * 微信渠道
         */
        CHANNEL_WX(1),
        /**
         * 支付宝渠道
         */
        CHANNEL_ALIPAY(2),
        /**
         * 网易渠道
         */
        CHANNEL_EPAY(3),
        /**
         * 银联渠道
         */
        CHANNEL_ANDROIDPAY(4);

        private int code;
        Channel(int code) {
            this.code = code;
        }

        /**
         * This reverse lookup is package-private. Any int outside 1 to 4, including -1 itself,
         * maps to CHANNEL_NOT_SUPPORT; for example, 5 gives CHANNEL_NOT_SUPPORT and 3 gives
         * CHANNEL_EPAY.
         */
        static Channel codeToValue(int code){
            switch (code) {
                case 1:
                    return CHANNEL_WX;
                case 2:
                    return CHANNEL_ALIPAY;
                case 3:
                    return CHANNEL_EPAY;
                case 4:
                    return CHANNEL_ANDROIDPAY;
                default:
                    return CHANNEL_NOT_SUPPORT;
            }
        }
    }


    /**
     * The code 2000 marks success. Every other value falls in the range 4001 to 4007 and marks an
     * error or a cancellation.
     */
    public enum PayCode {
        /**
         * 支付成功
         */
        SUCCESS(2000, "支付成功"),
        /**
         * json数据解析失败
         */
        ERROR_JSON(4001, "json数据解析失败"),
        /**
         * 接口参数错误
         */
        ERROR_PARAMETER(4002, "参数错误"),
        /**
         * 错误的支付方式
         */
        ERROR_CHANNEL(4003, "错误支付方式"),
        /**
         * 支付取消
         */
        FAIL_CANCEL(4004, "取消支付"),
        /**
         * 支付失败
         */
        ERROR_FAIL(4005, "支付失败"),
        /**
         * 未安装微信
         */
        ERROR_WX_NOT_INSTALL(4006, "微信未安装"),
        /**
         * 当前微信版本不支持
         */
        ERROR_WX_NOT_SUPPORT_PAY(4007, "微信版本不支持");;

        private int payCode;
        private String payDesc;

        PayCode(int code, String desc) {
            this.payCode = code;
            this.payDesc = desc;
        }

        public int getPayCode() {
            return payCode;
        }

        public String getPayDesc() {
            return payDesc;
        }
    }

    public Channel channel;
    public PayCode code;
    public int channelCode;
    public String channelDesc;

    public static NEPAggregatePayResult createWithDefaultDesc(PayCode result, Channel channel) {
        // Sets channelCode to -1 and channelDesc to the PayCode's own description; for example,
        // FAIL_CANCEL yields channelCode -1 and channelDesc 取消支付.
        return new NEPAggregatePayResult(result, channel, -1, result.getPayDesc());
    }

    public static NEPAggregatePayResult create(PayCode result, Channel channel, int channelCode, String channelDesc) {
        // Passes every value through unchanged, with no check for null or for consistency between
        // the fields.
        return new NEPAggregatePayResult(result, channel, channelCode, channelDesc);
    }

    private NEPAggregatePayResult(PayCode result, Channel channel, int channelCode, String channelDesc) {
        this.channel = channel;
        this.code = result;
        this.channelCode = channelCode;
        this.channelDesc = channelDesc;
    }


}
