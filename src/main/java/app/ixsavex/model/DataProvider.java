package app.ixsavex.model;

import java.util.ArrayList;

public final class DataProvider {

    public static final DataProvider INSTANCE = new DataProvider();

    /**
     * Static lists, so every DataProvider, INSTANCE included, shares the same two lists. Kotlin
     * callers read them as DataProvider.sounds and DataProvider.storyList (or stories).
     */
    public static final ArrayList<Sound> sounds = new ArrayList<>();
    public static final ArrayList<Story> storyList = new ArrayList<>();
    public static final ArrayList<Story> stories = storyList;

    public static void clear() {
        DataProvider.sounds.clear();
        storyList.clear();
        // Also frees spare capacity, while sounds keeps its array.
        storyList.trimToSize();
    }

    public static ArrayList<Sound> getSounds() {
        return DataProvider.sounds;
    }

    public static ArrayList<Story> getStoryList() {
        return storyList;
    }
}
