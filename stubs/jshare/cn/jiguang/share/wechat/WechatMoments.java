// Stand-in for cn.jiguang.share.wechat.WechatMoments (JShare SDK): the WeChat Moments platform's name.
package cn.jiguang.share.wechat;

public class WechatMoments {

    public static final String Name = "WechatMoments";
}
