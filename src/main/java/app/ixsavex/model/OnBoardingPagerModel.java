/*
 * Holds one onboarding page: an image resource, a background resource, a title and a description,
 * with setters and value-style equality. The constructor applies mask defaults first and runs the
 * null checks afterwards. Setters for title and description reject null, so both stay non-null for
 * hashCode.
 */
package app.ixsavex.model;

import app.ixsavex.R;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPagerModel {

    private int resourceId;
    private int backgroundId;
    private String title;
    private String description;

    // Each set bit of mask selects the default value of the matching parameter.
    public OnBoardingPagerModel(int resourceId, int backgroundId, final String title, final String description, final int mask) {
        // Bits 1 and 2 swap in the splash logo and welcome background drawables. For example, mask
        // 3 replaces both resource ids, while mask 0 keeps all four arguments.
        if ((mask & 1) != 0) {
            resourceId = R.drawable.ic_splash_logo;
        }
        if ((mask & 2) != 0) {
            backgroundId = R.drawable.ic_bg_welcome;
        }
        // A clear bit keeps the title or description given; a set bit empties it.
        final String titleValue = (mask & 4) != 0 ? "" : title;
        final String descriptionValue = (mask & 8) != 0 ? "" : description;
        // The checks run after the mask is applied, so a null title is accepted when bit 4 is set
        // but throws when that bit is clear.
        Intrinsics.checkNotNullParameter(titleValue, "title");
        Intrinsics.checkNotNullParameter(descriptionValue, "description");
        this.resourceId = resourceId;
        this.backgroundId = backgroundId;
        this.title = titleValue;
        this.description = descriptionValue;
    }

    public final int getBackgroundId() {
        return this.backgroundId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBackgroundId(final int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public final void setDescription(final String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setResourceId(final int resourceId) {
        this.resourceId = resourceId;
    }

    public final void setTitle(final String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public String toString() {
        return "OnBoardingPagerModel(resourceId=" + this.resourceId + ", backgroundId=" + this.backgroundId + ", title=" + this.title + ", description=" + this.description + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OnBoardingPagerModel)) {
            return false;
        } else if (this.resourceId != ((OnBoardingPagerModel) other).resourceId) {
            return false;
        } else if (this.backgroundId != ((OnBoardingPagerModel) other).backgroundId) {
            return false;
        } else if (!Intrinsics.areEqual(this.title, ((OnBoardingPagerModel) other).title)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.description, ((OnBoardingPagerModel) other).description);
        }
    }

    @Override
    public int hashCode() {
        // For example, resourceId 1, backgroundId 2, title hash 3 and description hash 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return (((this.resourceId * 31 + this.backgroundId) * 31 + this.title.hashCode()) * 31 + this.description.hashCode());
    }
}
