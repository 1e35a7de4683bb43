// Stand-in for the unserved youth banner 1.x library: indicator gravities a Banner takes.
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
