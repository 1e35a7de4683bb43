/*
 * Compile-time constants for a debug flag, package name and build type.
 */
package config3;

public final class LiveMetricsConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.android.livemetrics";

  public static final String BUILD_TYPE = "release";
}
