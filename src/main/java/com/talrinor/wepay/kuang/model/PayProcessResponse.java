package com.talrinor.wepay.kuang.model;

/**
 * 收银台、签约和短信类请求的应答类型（流程的下一步），在 WepayApiRegistry 中与请求绑定。
 */
public class PayProcessResponse {
}
