package app.ixsavex.adapter;

import android.animation.TimeAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared instance exists, but each call to invoke() returns a new TimeAnimator.
 */
public final class TimeAnimatorFactory extends Lambda<TimeAnimator> implements Function0<TimeAnimator> {
    public static final TimeAnimatorFactory INSTANCE = new TimeAnimatorFactory();

    public TimeAnimatorFactory() {
        super(0);
    }

    @Override
    public TimeAnimator invoke() {
        return new TimeAnimator();
    }
}
