/*
 * A mutable pair of an int id and a tag string; the tag starts empty, and setTag rejects null.
 */
package app.ixsavex.model;

import kotlin.jvm.internal.Intrinsics;

public final class MixesTag {
    private int id;
    private String tag = "";

    public final int getId() {
        return id;
    }

    public final String getTag() {
        return tag;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }
}
