package app.ixsavex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ixsavex.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UtilsTest {

    @Test
    public void appSetsUpPreferencesBeforeAnyScreenReadsThem() {
        // Splash reads these before anything is stored: blank, never null.
        assertEquals("", AppPreferences.getUsername());
        assertEquals("", AppPreferences.getToken());
        // The login dialogs store the account under "email"; Splash reads it back as the username.
        AppPreferences.preferences.edit().putString("email", "sleeper@mail.example").apply();
        assertEquals("sleeper@mail.example", AppPreferences.getUsername());
        AppPreferences.saveToken("t-1");
        assertEquals("t-1", AppPreferences.preferences.getString("token", null));
    }

    @Test
    public void durationsShowHoursOnlyFromOneHour() {
        assertEquals("00:00", NetworkUtils.formatDuration(999));
        assertEquals("01:05", NetworkUtils.formatDuration(65000));
        assertEquals("59:59", NetworkUtils.formatDuration(3599000));
        assertEquals("1:02:05", NetworkUtils.formatDuration(3725000));
    }
}
