/*
 * Builds a WeChat OpenSDK mini-program message for a receipt and sends it to a chat through an
 * IWXAPI created on each call. The receipt serial number goes into both the mini-program page path
 * and the fallback web URL.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;

/**
 * Shares a receipt as a WeChat mini-program card to a chat. Older WeChat versions open the
 * receipt's web page instead.
 */
public class WxMiniProgramShare {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
    /**
     * Created lazily on the first getInstance call. The object keeps no other state.
     */
    private static WxMiniProgramShare instance;

    public static WxMiniProgramShare getInstance() {
        if (instance == null) {
            instance = new WxMiniProgramShare();
        }
        return instance;
    }

    /** thumb is the card image, at most 128 KB. */
    public void shareMiniProgram(Context context, String title, String description, String serialNo, byte[] thumb) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = AppConfig.getReceiptUrl(serialNo);
        program.userName = MINI_PROGRAM_ID;
        program.path = "pages/receipt/receipt?serialNo=" + serialNo;
        // Opens the released mini-program rather than a development or trial build.
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        message.description = description;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A distinct transaction string per request, taken from the time in ms.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the card to a chat, not to Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.sendReq(req);
    }
}
