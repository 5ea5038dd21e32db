/*
 * Converts sound lists and single stories to JSON text and back through one shared Gson instance.
 * The list read keeps its element type despite erasure, and the story read turns null text into a
 * default Story instead of parsing it.
 */
package app.ixsavex.model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class DataTypeConverter {

    private Gson gson = new Gson();

    public final String soundListToJson(final List<Sound> sounds) {
        final String json = gson.toJson(sounds);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(sounds)");
        return json;
    }

    public final String storyToJson(final Story story) {
        final String json = gson.toJson(story);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(story)");
        return json;
    }

    public final List<Sound> jsonToSoundList(final String data) {
        // The anonymous TypeToken subclass captures ArrayList<Sound>, so Gson builds Sound
        // elements rather than generic maps.
        final Type listType = new TypeToken<ArrayList<Sound>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public final Story jsonToStory(final String data) {
        if (data == null) {
            // Story with all default values
            return new Story(null, null, null, null, null, null, null, false, false, false, false, null, null, null,
                    null, null, false, 0.0F, 262143);
        }
        final Type listType = new TypeToken<Story>() {
        }.getType();
        return gson.fromJson(data, listType);
    }
}
