/*
 * Approximates the distance in meters between two longitude/latitude points as a flat-plane
 * Pythagorean distance.
 */
package com.brivono.core;

public final class GeoDistanceUtil {
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        // Earth radius interpolated between the polar and the equatorial value by latitude
        double a = 6356725.0D + (90.0D - lat1) * 21412.0D / 90.0D;

        double rad = 0.01745329238474369D;

        double lon1 = rad * lng1;
        double lon2 = rad * lng2;

        double lat1Rad = rad * lat1;
        double lat2Rad = rad * lat2;

        double y = (lat2Rad - lat1Rad) * a;

        double cosLat = Math.cos(3.1415927410125732D * lat1 / 180.0D);
        double x = cosLat * a * (lon2 - lon1);

        return Math.pow(x * x + y * y, 0.5D);
    }
}
