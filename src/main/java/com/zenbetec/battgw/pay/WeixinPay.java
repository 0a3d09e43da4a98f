/*
 * Builds a WeChat Pay request from the given payment parameters and sends it through the app-wide
 * WeChat API object as soon as it is constructed.
 */
package com.zenbetec.battgw.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zenbetec.battgw.app.MyApplication;

public class WeixinPay {

    public WeixinPay(WeixinPayParam.DataBean pParam) {
        PayReq request = new PayReq();
        request.appId = pParam.getAppId();
        request.prepayId = pParam.getPrepayId();
        request.nonceStr = pParam.getNonceStr();
        request.sign = pParam.getSign();
        request.packageValue = pParam.getPackageName();
        request.partnerId = pParam.getPartnerId();
        // The request needs a String, so the timestamp is converted by concatenation.
        request.timeStamp = pParam.getTimeStamp() + "";
        MyApplication.WiexinAPI.sendReq(request);
    }
}
