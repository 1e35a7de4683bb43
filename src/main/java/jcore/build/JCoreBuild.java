/*
 * Fixed constants for the jcore release build. Static final primitives and strings like these are
 * compile-time constants that callers inline.
 */
package jcore.build;

public final class JCoreBuild {
  public static final boolean debug = false;
  public static final String applicationId = "cn.jcore.client.android";
  @Deprecated
  public static final String legacyApplicationId = "cn.jcore.client.android";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String flavor = "";
  public static final String versionName = "5.2.2";
}
