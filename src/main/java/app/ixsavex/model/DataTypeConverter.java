package app.ixsavex.model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import o.c.d.e0.a;
import o.c.d.p_2;

import q.r.b.h;

public final class DataTypeConverter {

    private p_2 gson = new p_2();

    public final String soundListToJson(final List<Sound> sounds) {
        final String json = gson.f(sounds);
        h.d(json, "gson.toJson(sounds)");
        return json;
    }

    public final String storyToJson(final Story story) {
        final String json = gson.f(story);
        h.d(json, "gson.toJson(story)");
        return json;
    }

    public final List<Sound> jsonToSoundList(final String data) {
        // The anonymous subclass keeps ArrayList<Sound> in its generic superclass, which erasure
        // would drop from a class literal.
        final Type listType = new a<ArrayList<Sound>>() {
        }.type;
        return (List<Sound>) gson.b(data, listType);
    }

    public final Story jsonToStory(final String data) {
        // 262143 is 0x3FFFF, setting all 18 low bits, one for each argument before it.
        if (data == null) {
            // Story with all default values
            return new Story(null, null, null, null, null, null, null, false, false, false, false, null, null, null,
                    null, null, false, 0.0F, 262143);
        }
        final Type listType = new a<Story>() {
        }.type;
        return (Story) gson.b(data, listType);
    }
}
