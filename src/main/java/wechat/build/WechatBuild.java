/*
 * Fixed constants for the wechat release build, version 2.0.0. Callers inline these as
 * compile-time constants.
 */
package wechat.build;

public final class WechatBuild {
  public static final boolean debug = false;
  public static final String applicationId = "cn.share.wechat.android";
  @Deprecated
  public static final String legacyApplicationId = "cn.share.wechat.android";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String flavor = "";
  public static final String versionName = "2.0.0";
}
