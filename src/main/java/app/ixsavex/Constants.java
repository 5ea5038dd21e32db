/*
 * Holds string constants only; the private constructor keeps it from being instantiated.
 */
package app.ixsavex;

/**
 * Keys shared between screens.
 */
public final class Constants {
    /**
     * Boolean result extra: the auto-play chooser asks Home to switch to the Sounds tab (the key
     * SwitchToSoundListener puts).
     */
    public static final String EVENT_SWITCH_SOUND = "app.ixsavex.switch_to_sound";

    private Constants() {
    }
}
