/*
 * Mutable state for one file. The main constructor and the three string setters reject a null
 * name, filename or url through Intrinsics checks, and the mask constructor fills in defaults.
 * CREATOR rebuilds an instance through the main constructor, so values read from a parcel go
 * through the same checks.
 */
package app.ixsavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One playable file of a sound or a story (a take of a sound, a narrator of a story). The parcel
 * layout is name, filename, url, then isSelected, isPlaying and isDownloading as 1 or 0, then
 * progress. Reading must follow the same order.
 */
public final class Variation implements Parcelable {
    public static final Parcelable.Creator<Variation> CREATOR = new Parcelable.Creator<Variation>() {
        @Override
        public Variation createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads consume the parcel in the order
            // writeToParcel wrote it; a null string read back fails the constructor's check.
            return new Variation(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public Variation[] newArray(int size) {
            return new Variation[size];
        }
    };

    private String name;
    private String filename;
    private String url;
    private boolean isSelected;
    private boolean isPlaying;
    private boolean isDownloading;
    private int progress;

    public Variation(String name, String filename, String url, boolean isSelected, boolean isPlaying, boolean isDownloading, int progress) {
        // Each check throws at once, naming the parameter, before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.filename = filename;
        this.url = url;
        this.isSelected = isSelected;
        this.isPlaying = isPlaying;
        this.isDownloading = isDownloading;
        this.progress = progress;
    }

    // Each set bit of mask selects the default value of the matching parameter.
    public Variation(String name, String filename, String url, boolean isSelected, boolean isPlaying, boolean isDownloading, int progress, int mask) {
        // Defaults are empty strings, false and 0. Mask 0x48 (8 | 0x40) gives isSelected false and
        // progress 0 and keeps the rest, and a masked null string becomes empty and passes the
        // checks.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : filename, (mask & 4) != 0 ? "" : url,
                (mask & 8) != 0 ? false : isSelected, (mask & 0x10) != 0 ? false : isPlaying,
                (mask & 0x20) != 0 ? false : isDownloading, (mask & 0x40) != 0 ? 0 : progress);
    }

    /**
     * The name a download of url is stored under: the text after its last slash, as DownloadService
     * names the file. For example, .../audio/rain.mp3 gives rain.mp3.
     */
    public final String getFilenameFromUrl() {
        // With no slash, lastIndexOf is -1 and the whole url is returned. A trailing slash gives
        // an empty name, and a query string stays in: .../rain.mp3?x=1 gives rain.mp3?x=1.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public final String getName() {
        return name;
    }

    public final String getFilename() {
        return filename;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    public final boolean isDownloading() {
        return isDownloading;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setName(String name) {
        // Rejects null like the constructor; the message names the parameter <set-?>.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setFilename(String filename) {
        Intrinsics.checkNotNullParameter(filename, "<set-?>");
        this.filename = filename;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public final void setDownloading(boolean downloading) {
        this.isDownloading = downloading;
    }

    /**
     * No range check: any int is stored and parceled.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(filename);
        parcel.writeString(url);
        // Booleans go out as 1 or 0; createFromParcel reads any nonzero int as true.
        parcel.writeInt(isSelected ? 1 : 0);
        parcel.writeInt(isPlaying ? 1 : 0);
        parcel.writeInt(isDownloading ? 1 : 0);
        parcel.writeInt(progress);
    }
}
