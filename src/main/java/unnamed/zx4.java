package unnamed;

public final class zx4 {
    public static zx4 d;
    public long a;
    public long b;
    public boolean c;

    /**
     * Stores the evening event time in {@code a} and the morning one in {@code b};
     * {@code c} is false only while {@code time} lies between them.
     */
    public final void a(long time, double latitude, double longitude) {
        // Days relative to the fixed offset 946728000000 ms, with 8.64E07 ms per day.
        float days = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double longitudeOffset = -longitude / 360.0;
        double approxTransit = Math.round(days - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double transit1 = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * solarLongitude) * -0.0069 + transit1;
        double sinLongitude = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latitudeRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // For cosHourAngle at or beyond ±1, acos has no value and no event times exist. Both times
        // are set to -1, and only c tells the two cases apart.
        if (cosHourAngle >= 1.0) {
            c = true;
            a = -1L;
            b = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            c = false;
            a = -1L;
            b = -1L;
            return;
        }
        // A fraction of a day. cosHourAngle 0 gives 0.25, placing a and b 21,600,000 ms after and
        // before solarTransit. The float cast drops precision.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        a = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // c is false only for b < time < a. Equality at either bound counts as outside.
        if ((b = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && a > time) {
            c = false;
            return;
        }
        c = true;
    }
}
