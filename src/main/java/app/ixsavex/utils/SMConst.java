/*
 * Holds the string keys screens use for fragment arguments; the class is never instantiated.
 */
package app.ixsavex.utils;

/**
 * Argument keys shared between screens.
 */
public final class SMConst {
    /**
     * Boolean argument of MixesFragment: set when the mixes list is shown to choose the auto-play
     * mix (tick mode), which hides the heading and the "+ New Folder" tab.
     */
    public static final String ARG_SHOW_SILENT_HERE = "arg_show_silent_here";

    private SMConst() {
    }
}
