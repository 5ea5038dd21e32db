/*
 * Checks Sound's identity in hashed sets and what play() does, depending on whether the audio file
 * is already in the SoundScape folder under the app's external files directory. A stored file is
 * played with no job scheduled, while a sound with no file queues one DownloadService job through
 * JobScheduler. stop() then clears the selected and playing flags.
 */
package app.ixsavex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ixsavex.service.DownloadService;

/**
 * Starting a sound plays a stored file when there is one, and otherwise streams it and queues its
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    private static Sound sound(String url) {
        ArrayList<Variation> variations = new ArrayList<>();
        variations.add(new Variation("Soft", "soft", url, true, false, false, 0));
        return new Sound("1", "Rain", new ArrayList<>(Arrays.asList("#000000", "#FFFFFF")), "rain.png", new ArrayList<>(),
                variations, true, false, false, 0, false, false, "sound", new ArrayList<>(), "", "", "", false, 0.5f);
    }

    @Test
    public void aSoundIsFoundInASetWhateverItsVolumeAndSelection() {
        Sound rain = sound("http://127.0.0.1:9/audio/rain.mp3");
        Set<Sound> playing = new HashSet<>(Collections.singleton(rain));
        // Volume and selection change after the sound is put in the set, yet it is still found,
        // and a fresh copy with selection on removes it. So equals and hashCode leave those fields
        // out.
        rain.updateVolume(0.9f);
        assertTrue(playing.contains(rain));
        Sound same = sound("http://127.0.0.1:9/audio/rain.mp3");
        same.setSelected(true);
        assertTrue(playing.remove(same));
    }

    @Test
    public void storedFileIsPlayedWithoutDownloadingItAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // The empty rain.mp3 matches the last path segment of the first sound's URL, so that sound
        // counts as stored.
        File folder = new File(context.getExternalFilesDir(null), "SoundScape");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "rain.mp3").createNewFile());

        Sound stored = sound("http://127.0.0.1:9/audio/rain.mp3");
        stored.play(context);
        assertTrue(stored.isSelected());
        // A stored file schedules no download.
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        Sound streamed = sound("http://127.0.0.1:9/audio/wind.mp3");
        streamed.play(context);
        // The wind sound has no file here, so exactly one DownloadService job is pending.
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(DownloadService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());

        stored.stop();
        streamed.stop();
        assertFalse(stored.isSelected());
        assertFalse(stored.isPlaying());
    }
}
