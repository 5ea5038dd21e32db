/*
 * Static Function1 predicates, usable wherever Kotlin expects a (ManageStorage) -> Boolean.
 * flagged tests isStory alone; unflagged also rejects the name HEADER, and a null name counts as
 * not HEADER.
 */
package app.ixsavex.listeners;

import app.ixsavex.model.ManageStorage;

import kotlin.jvm.functions.Function1;

/**
 * Row filters of the manage-storage list: "flagged" rows are downloaded stories, "unflagged" rows
 * are downloaded sounds. The two "HEADER" rows match neither, so deleting a section keeps them.
 */
public final class FileFilters {
    public static final Function1<ManageStorage, Boolean> flagged = storage -> storage.isStory();

    public static final Function1<ManageStorage, Boolean> unflagged =
            storage -> !storage.isStory() && !"HEADER".equals(storage.getName());
}
