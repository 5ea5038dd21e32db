package app.flexbox.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ixsavex.custom.flexbox.FlexboxLayoutManager;

/**
 * A helper class, that generates the state of this FlexboxLayoutManager
 * by fetching the data from the given {@link Parcel}.
 *
 * @see FlexboxLayoutManager.c
 */

public final class FlexboxStateCreator implements Parcelable.Creator<FlexboxLayoutManager.c> {
    @Override
    public FlexboxLayoutManager.c createFromParcel(Parcel in) {
        return new FlexboxLayoutManager.c(in);
    }

    /**
     * Returns an all-null array of the given size, as Parcelable.Creator requires.
     */
    @Override
    public FlexboxLayoutManager.c[] newArray(int size) {
        return new FlexboxLayoutManager.c[size];
    }
}
