package unnamed;

public final class TwilightCalculator {
    public static TwilightCalculator instance;
    public long sunset;
    public long sunrise;
    public boolean isNight;

    /**
     * Stores the evening event time in {@code sunset} and the morning one in {@code sunrise};
     * {@code isNight} is false only while {@code time} lies between them.
     */
    public final void calculateTwilight(long time, double latitude, double longitude) {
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
        // are set to -1, and only isNight tells the two cases apart.
        if (cosHourAngle >= 1.0) {
            isNight = true;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            isNight = false;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        // A fraction of a day. cosHourAngle 0 gives 0.25, placing sunset and sunrise 21,600,000 ms after and
        // before solarTransit. The float cast drops precision.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // isNight is false only for sunrise < time < sunset. Equality at either bound counts as outside.
        if ((sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && sunset > time) {
            isNight = false;
            return;
        }
        isNight = true;
    }
}
