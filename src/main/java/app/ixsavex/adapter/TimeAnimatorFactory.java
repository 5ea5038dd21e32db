package app.ixsavex.adapter;

import android.animation.TimeAnimator;

/**
 * A single shared instance exists, but each call to a() returns a new TimeAnimator.
 */
public final class TimeAnimatorFactory extends q.r.b.i implements q.r.a.a {
    public static final TimeAnimatorFactory INSTANCE = new TimeAnimatorFactory();

    public TimeAnimatorFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new TimeAnimator();
    }
}
