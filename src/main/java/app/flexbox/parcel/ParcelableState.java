package app.flexbox.parcel;

import android.os.Parcelable;

/**
 * Adds no members of its own, so implementers meet only Parcelable's contract.
 */
public interface ParcelableState extends Parcelable {
}
