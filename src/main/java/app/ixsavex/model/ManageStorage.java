package app.ixsavex.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final and are set once, by the constructors only.
 */
public final class ManageStorage {
    private final String name;
    private final String variation;
    private final long fileSize;
    private final String color1;
    private final String color2;
    private final boolean isStory;
    private final String filename;

    /**
     * Each String argument is checked for null before any field is assigned. fileSize and isStory are
     * stored as given.
     */
    public ManageStorage(final String name, final String variation, final long fileSize, final String color1, final String color2, final boolean isStory, final String filename) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(variation, "variation");
        Intrinsics.checkNotNullParameter(color1, "color1");
        Intrinsics.checkNotNullParameter(color2, "color2");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.name = name;
        this.variation = variation;
        this.fileSize = fileSize;
        this.color1 = color1;
        this.color2 = color2;
        this.isStory = isStory;
        this.filename = filename;
    }

    public final String getColor1() {
        return this.color1;
    }

    public final String getColor2() {
        return this.color2;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVariation() {
        return this.variation;
    }

    public final boolean isStory() {
        return this.isStory;
    }

    /**
     * isStory and filename are left out here, though equals and hashCode use them.
     */
    public String toString() {
        return "ManageStorage(name='" + this.name + "', variation='" + this.variation + "', fileSize=" + this.fileSize + ", color1='" + this.color1 + "', color2='" + this.color2 + "')";
    }

    // Each set bit of mask selects the default value of the matching parameter.
    public ManageStorage(String name, String variation, long fileSize, String color1, String color2, boolean isStory, String filename, int mask) {
        // The bits are 1, 2, 4, 8, 16, 32 and 64, in parameter order. For example, mask 5 sets
        // name to "" and fileSize to 0, and keeps the variation argument. A clear bit passes its
        // argument on, color1, color2 and filename included.
        this(((mask & 1) != 0) ? "" : name, ((mask & 2) != 0) ? "" : variation, ((mask & 4) != 0) ? 0L : fileSize, ((mask & 8) != 0) ? "" : color1, ((mask & 16) != 0) ? "" : color2, ((mask & 32) != 0) ? false : isStory, ((mask & 64) != 0) ? "" : filename);
    }

    // A section header row ("HEADER" and the section's title), with the other fields at their defaults.
    public ManageStorage(String name, String variation) {
        this(name, variation, 0L, null, null, false, null, 124);
    }

    /**
     * Matches on all seven fields, so equal objects also agree in hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ManageStorage)) {
            return false;
        }
        ManageStorage storage = (ManageStorage) other;
        if (!Intrinsics.areEqual(this.name, storage.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variation, storage.variation)) {
            return false;
        }
        if (this.fileSize != storage.fileSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color1, storage.color1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color2, storage.color2)) {
            return false;
        }
        if (this.isStory != storage.isStory) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, storage.filename)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields fold in declaration order, times 31 at each step. Long.hashCode XORs the two
        // 32-bit halves, so fileSize 4294967297 hashes to 0.
        return (((((this.name.hashCode() * 31 + this.variation.hashCode()) * 31 + Long.hashCode(this.fileSize)) * 31 + this.color1.hashCode()) * 31 + this.color2.hashCode()) * 31 + (this.isStory ? 1 : 0)) * 31 + this.filename.hashCode();
    }

}
