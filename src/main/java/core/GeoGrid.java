package core;

/**
 * The world's latitude and longitude bounds and the bisector that narrows them to location cells.
 */
public final class GeoGrid {
    public static final Double[] LATITUDE_BOUNDS = {-90.0, 90.0};
    public static final Double[] LONGITUDE_BOUNDS = {-180.0, 180.0};
    public static final Bisector BISECTOR = new Bisector();
}
