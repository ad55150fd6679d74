/*
 * Holds a single static value shared by every caller in the process.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 支付渠道设置。签约请求在创建时读取 defaultChannel；没设置时为 null，即不指定渠道。
 */
public class ChannelConfig {
    public static String defaultChannel;
}
