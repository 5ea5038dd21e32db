/*
 * The four edges a slide can use; HORIZONTAL is a fixed-size list holding Left and Right.
 */
package app.ixsavex.dialog.transition;

import java.util.Arrays;
import java.util.List;

public enum SlideDirection {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<SlideDirection> HORIZONTAL = Arrays.asList(Left, Right);

    static {
        Arrays.asList(Top, Bottom);
        Arrays.asList(values());
    }
}
