/*
 * Handles JPush callbacks for the app. It stores the registration id and opens MainActivity when a
 * logged-in user whose type is not 4 taps a notification. When a notification arrives, it reads a
 * JSON payload to speak the amount aloud and posts EventBus events chosen by the payload type.
 * Speech uses the system TTS engine when that engine reports ready; otherwise it plays prebuilt
 * voice clips on the main thread. The remaining callbacks only log or defer to the superclass.
 */
package com.melvoria.housekeeper.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.event.AcctBalanceEvent;
import com.melvoria.housekeeper.event.MsgEvent;
import com.melvoria.housekeeper.event.NoticeEvent;
import com.melvoria.housekeeper.event.PayCodeEvent;
import com.melvoria.housekeeper.mvp.model.entities.ActivityLimitEvent;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.NotificationEvent;
import com.melvoria.housekeeper.mvp.model.entities.StoreOrder;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ChineseAmountSpeech;
import com.melvoria.housekeeper.utils.MediaPlayerHelper;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.baidutts.BaiduTtsSpeaker;
import com.melvoria.housekeeper.utils.baidutts.SystemTtsEngine;

import app.common.AppConfig;
import app.common.LoginSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushService extends JPushMessageService  {
    private static final String TAG = "x_log";
    /**
     * Holds the last registration id in memory. It stays null until onRegister runs in this
     * process, and the same value is persisted under reg_id.
     */
    public static String regId;
    private BaiduTtsSpeaker baiDuSpeechDao ;

    /**
     * Bound to the main looper, so the local clip playback posted by speakLocal runs on the UI
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.e(TAG, "[onNotifyMessageOpened] " + message);

        // Taps are ignored when there is no login session.
        if (LoginSession.getLoginData() != null) {
            Class<?> mClass = null;
            // User type 4 gets no target screen, so its tap posts no MsgEvent and opens nothing.
            if (!"4".equals(LoginSession.getLoginData().getUserType())) {
                mClass = MainActivity.class;
            }

            if (mClass != null) {
                EventBus.getDefault().post(new MsgEvent());
                Intent jumpIntent = new Intent(context, mClass);
                // Starting an activity from a non-activity Context requires
                // FLAG_ACTIVITY_NEW_TASK.
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
            }
        }
    }


    private void processCustomMessage(Context context, CustomMessage customJPushMessage) {
    }


    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The id is kept both in the static field and in preferences, so it can still be read
        // after the process restarts.
        regId = registrationId;
        PreferenceStore.putPreference("reg_id", regId);
    }




    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);

        LogUtils.e("[onNotifyMessageArrived] " + message);
        //通知消息
        EventBus.getDefault().post(new NotificationEvent());

        // notificationExtras is a JSON object whose extendKey field is itself a JSON string that
        // carries the business fields, so the payload is parsed twice.
        String notificationExtras = message.notificationExtras;
        String title = message.notificationContent;
        if (!TextUtils.isEmpty(notificationExtras)) {
            JSONObject jsonpObject = JSON.parseObject(notificationExtras);
            String extendKey = jsonpObject.getString("extendKey");
            JSONObject extendObject = JSON.parseObject(extendKey);
            // When extendObject is null, no speech and no further events happen; only the
            // NotificationEvent above has been posted.
            if (extendObject == null) {
                return;
            }
            String voice = extendObject.getString("voice");
            String openTitle = extendObject.getString("mode");
            String money = extendObject.getString("money");
            String type = extendObject.getString("type");
            String storeId = extendObject.getString("storeId");
            String time = extendObject.getString("time");
            // A missing time becomes an empty string before it is passed into NoticeEvent.
            time = TextUtils.isEmpty(time) ? "" : time;

            // The broadcast switch defaults to on when it has never been saved. Speech also
            // requires voice equal to "1" and stored login info.
            boolean switchState = (Boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, Boolean.TRUE);
            LoginEntity.DataBean loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
            //如果开启播报
            if ("1".equals(voice) && loginData != null && switchState) {
                LogUtils.i("推送播报开始");
                // System TTS is preferred. For example, a mode of "Received" with money "12.50"
                // speaks "Received12.50元", and an empty money adds nothing after the mode.
                if (SystemTtsEngine.getInstance(MyApplication.getContext()).isReady()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(openTitle);
                    if (!TextUtils.isEmpty(money)) {
                        builder.append(money).append("元");
                    }
                    LogUtils.i("TTSUtils播报");
                    SystemTtsEngine.getInstance(MyApplication.getContext()).speak(builder.toString());
                } else {

                    LogUtils.i("speakLocal播报");
                    // The fallback path builds clip URIs from type and money instead of
                    // synthesizing text.
                    speakLocal(type, money);
                }


            }
            //此处为扫码订单
            if (TextUtils.equals(type, "80")) {
                // Type 80 posts only a PayCodeEvent, and 81 posts only an ActivityLimitEvent. Type
                // 99 posts neither the notice nor the balance update. Any other type, including a
                // missing one, posts a NoticeEvent followed by an AcctBalanceEvent.
                LogUtils.i("扫码推送通知");
                // getIntValue yields 0 when orderStatus is absent.
                int orderStatus = extendObject.getIntValue("orderStatus");
                String tradeTime = extendObject.getString("tradeTime");
                String pageId = extendObject.getString("pageId");
                PayCodeEvent payCodeEvent = new PayCodeEvent(type, orderStatus, tradeTime, pageId);
                EventBus.getDefault().post(payCodeEvent);
                LogUtils.i("扫码推送通知" + payCodeEvent.toString());
            } else if (TextUtils.equals(type, "81")) {
                //限额公告
                EventBus.getDefault().post(new ActivityLimitEvent());
            } else if (!TextUtils.equals(type, "99")) {
                EventBus.getDefault().post(new NoticeEvent(type, title, time));
                //更新余额
                EventBus.getDefault().post(new AcctBalanceEvent());
            }

            // This check is independent of the chain above. Type 200 therefore also posts
            // NoticeEvent and AcctBalanceEvent before this StoreOrder, but only when storeId is
            // non-empty. Here orderStatus is read as a string.
            if (TextUtils.equals(type, "200") && !TextUtils.isEmpty(storeId)) {
                String orderStatus = extendObject.getString("orderStatus");
                EventBus.getDefault().post(new StoreOrder(storeId, orderStatus));
            }
        }
    }

    /**
     * description：本地语音播放
     */
    private void speakLocal(String type, String money) {
        // Playback is posted to the main looper. Any exception while building or playing the clips
        // is logged and swallowed, so a bad amount does not break the push callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Uri> uris = null;
                try {
                    uris = ChineseAmountSpeech.buildVoiceUris(type, money);
                    MediaPlayerHelper.getInstance().play(MyApplication.getContext(), uris);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("本地播放错误#" + e.getMessage());
                }
            }
        });

    }

    private void speak(String content) {
        if (baiDuSpeechDao != null) {
            baiDuSpeechDao.speak(content);
        } else {
            baiDuSpeechDao = new BaiduTtsSpeaker(MyApplication.getContext());
            baiDuSpeechDao.speak(content);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra attached to the tapped notification button. The three known values only
        // lead to different log lines, and any other non-null value logs as undefined.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Only the reported state and its source are logged; nothing else reacts to them.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
