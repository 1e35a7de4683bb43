// Stand-in for cn.jiguang.share.wechat.Wechat (JShare SDK): the WeChat chat platform's name.
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
