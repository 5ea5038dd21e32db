package app.ixsavex.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A view binding holding a single image view.
 */
final public class ImageViewBinding {
    /**
     * Holds one image view, set once in the constructor and never reassigned.
     */
    @NonNull
    final public AppCompatImageView imageView;

    public ImageViewBinding(@NonNull AppCompatImageView imageView) {
        this.imageView = imageView;
    }
}
