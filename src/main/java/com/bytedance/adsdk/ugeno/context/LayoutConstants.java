/*
 * Declares a final class with no members, so it holds nothing.
 */
package com.bytedance.adsdk.ugeno.context;

public final class LayoutConstants {
}
