package app.flexbox.parcel;

/**
 * An empty interface; implementing it adds no methods to a class.
 */
public interface ParcelMarker {
}
