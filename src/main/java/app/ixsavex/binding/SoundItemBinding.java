package app.ixsavex.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to one sound item's image, name and time views.
 */
public final class SoundItemBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView soundBiteImg;

    public final TextView soundBiteName;

    public final TextView soundBiteTime;

    public SoundItemBinding(ConstraintLayout rootView, AppCompatImageView soundBiteImg,
            TextView soundBiteName, TextView soundBiteTime) {
        this.rootView = rootView;
        this.soundBiteImg = soundBiteImg;
        this.soundBiteName = soundBiteName;
        this.soundBiteTime = soundBiteTime;
    }
}
