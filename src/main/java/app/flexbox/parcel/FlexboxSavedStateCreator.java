/*
 * A Parcelable.Creator that rebuilds FlexboxLayoutManager.e from a Parcel, passing null as the
 * second constructor argument, and makes typed arrays of it.
 */
package app.flexbox.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ixsavex.custom.flexbox.FlexboxLayoutManager;

public final class FlexboxSavedStateCreator implements Parcelable.Creator<FlexboxLayoutManager.e> {

    @Override
    public FlexboxLayoutManager.e createFromParcel(Parcel source) {
        return new FlexboxLayoutManager.e(source, null);
    }

    @Override
    public FlexboxLayoutManager.e[] newArray(int size) {
        return new FlexboxLayoutManager.e[size];
    }
}
