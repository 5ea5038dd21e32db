/*
 * Round-trips a mix through a Parcel and a single Sound and Story through DataTypeConverter's JSON
 * forms, using the Java constructors that take every argument. The checks cover the variation
 * fields, volume, story and folder that must survive each form.
 */
package app.ixsavex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.ixsavex.R;

/**
 * The default-argument constructors Java callers use, and the parcel and JSON forms of a mix.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static Sound sound() {
        ArrayList<Variation> variations = new ArrayList<>();
        variations.add(new Variation("Light", "rain_light", "https://cdn.example/rain_light.mp3", false, false, false, 0));
        // The second variation carries the non-default flags and a progress of 40, so losing any
        // of them in the parcel shows in the asserts.
        variations.add(new Variation("Heavy", "rain_heavy", "https://cdn.example/rain_heavy.mp3", true, false, true, 40));
        return new Sound("7", "Rain", new ArrayList<>(Arrays.asList("#101010", "#202020")), "rain.png",
                new ArrayList<>(Arrays.asList("Nature")), variations, true, true, false, 3, false, false, "sound",
                new ArrayList<>(Arrays.asList("a")), "Soft rain", "", "2021-01-01", true, 0.25f);
    }

    @Test
    public void mixSurvivesParcelAndJson() {
        Story story = new Story();
        story.setName("The Lighthouse");
        story.getVariations().add(new Variation("Anna", "anna", "https://cdn.example/stories/anna.mp3", true, false, false, 0));
        Mixes mix = new Mixes(3, "Evening", new ArrayList<>(Arrays.asList(sound())), story, "Naps", false);

        Parcel parcel = Parcel.obtain();
        mix.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before CREATOR reads it back; it is recycled
        // once read.
        parcel.setDataPosition(0);
        Mixes read = Mixes.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Variation heavy = read.getSounds().get(0).getVariations().get(1);
        assertEquals("Heavy", heavy.getName());
        assertEquals("https://cdn.example/rain_heavy.mp3", heavy.getUrl());
        assertTrue(heavy.isSelected());
        assertTrue(heavy.isDownloading());
        assertEquals(40, heavy.getProgress());
        assertEquals(0.25f, read.getSounds().get(0).getVolume(), 0f);
        assertEquals("Anna", read.getStory().getVariations().get(0).getName());
        assertEquals("Naps", read.getFolder());

        DataTypeConverter converter = new DataTypeConverter();
        Sound json = converter.jsonToSoundList(converter.soundListToJson(mix.getSounds())).get(0);
        assertEquals("Rain", json.getName());
        // getFilenameFromUrl keeps only the URL's last path segment.
        assertEquals("rain_heavy.mp3", json.getVariations().get(1).getFilenameFromUrl());
        // The copy read from JSON reports it is not playing.
        assertFalse(json.isPlaying());
        assertEquals("The Lighthouse", converter.jsonToStory(converter.storyToJson(story)).getName());
        // A null story round-trips through JSON as null.
        assertNull(converter.jsonToStory(converter.storyToJson(null)));
    }
}
