package app.ixsavex.model;

import java.util.ArrayList;

public final class DataProvider {

    public static final DataProvider INSTANCE = new DataProvider();

    /**
     * Static lists, so every DataProvider, INSTANCE included, shares the same two lists.
     */
    private static final ArrayList<Sound> sounds = new ArrayList<>();
    private static final ArrayList<Story> storyList = new ArrayList<>();

    public final void clear() {
        DataProvider.sounds.clear();
        storyList.clear();
        // Also frees spare capacity, while sounds keeps its array.
        storyList.trimToSize();
    }

    public final ArrayList<Sound> getSounds() {
        return DataProvider.sounds;
    }

    public final ArrayList<Story> getStoryList() {
        return storyList;
    }
}
