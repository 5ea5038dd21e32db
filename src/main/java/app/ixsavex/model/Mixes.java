/*
 * A mix pairs an id, display name and folder with an optional list of sounds, an optional story
 * and a selection flag, and it can pass between Android components as a Parcelable. writeToParcel
 * and CREATOR must keep the same field order: id, name, a 0/1 flag then the count and each Sound,
 * a 0/1 flag then the Story, folder, and isSelected as 0 or 1. updateName builds the display name
 * from the story and sound names.
 */
package app.ixsavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Mixes implements Parcelable {
    public static final Parcelable.Creator<Mixes> CREATOR = new Parcelable.Creator<Mixes>() {
        @Override
        public Mixes createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            String name = parcel.readString();
            List<Sound> sounds;
            // A zero flag means the list was null when written; any other value is followed by the
            // element count and that many Sound records.
            if (parcel.readInt() == 0) {
                sounds = null;
            } else {
                int size = parcel.readInt();
                sounds = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    sounds.add((Sound) Sound.CREATOR.createFromParcel(parcel));
                }
            }
            // The Story record is read only when its presence flag is nonzero, matching the flag
            // writeToParcel writes before it.
            Story story = parcel.readInt() != 0 ? (Story) Story.CREATOR.createFromParcel(parcel) : null;
            String folder = parcel.readString();
            boolean isSelected = parcel.readInt() != 0;
            return new Mixes(id, name, sounds, story, folder, isSelected);
        }

        @Override
        public Mixes[] newArray(int size) {
            return new Mixes[size];
        }
    };

    private int id;
    private String name;
    private List<Sound> sounds;
    private Story story;
    private String folder;
    private boolean isSelected;

    /**
     * sounds and story may be null. name and folder are checked for null first.
     */
    public Mixes(int id, String name, List<Sound> sounds, Story story, String folder, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(folder, "folder");
        this.id = id;
        this.name = name;
        this.sounds = sounds;
        this.story = story;
        this.folder = folder;
        this.isSelected = isSelected;
    }

    // Each set bit of mask selects the default value of the matching parameter.
    public Mixes(int id, String name, List<Sound> sounds, Story story, String folder, boolean isSelected, int mask) {
        // For example, mask 0x21 gives id 0 and isSelected false.
        // A clear bit passes its argument on, name, folder, sounds and story included.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? null : sounds, (mask & 8) != 0 ? null : story, (mask & 0x10) != 0 ? "" : folder,
                (mask & 0x20) != 0 ? false : isSelected);
    }

    // An empty mix: id 0, empty name and folder, no sounds or story, not selected.
    public Mixes() {
        // 0x3F sets all six bits, so the null name and folder are replaced by empty strings before
        // the null checks in the main constructor run.
        this(0, null, null, null, null, false, 0x3F);
    }

    // Appends the story name and the sound names to the mix name.
    public final void updateName() {
        // For example, an empty name with story "Rain" and sounds "Fire" and "Wind" becomes "Rain,
        // Fire, Wind". Each call appends to the current name, so a second call repeats the parts.
        Story story = this.story;
        if (story != null) {
            setName(name + story.getName());
        }
        List<Sound> sounds = this.sounds;
        if (sounds != null) {
            // A separator goes between the story part and the sounds only when both are present;
            // with no story and an empty name, none is added.
            if (!sounds.isEmpty() && name.length() > 0) {
                setName(name + ", ");
            }
            int index = 0;
            for (Sound sound : sounds) {
                // The index counts position during the for-each loop so the last sound gets no
                // trailing separator.
                if (index == sounds.size() - 1) {
                    setName(name + sound.getName());
                } else {
                    setName(name + sound.getName() + ", ");
                }
                index++;
            }
        }
    }

    public final String getFolder() {
        return folder;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List<Sound> getSounds() {
        return sounds;
    }

    public final Story getStory() {
        return story;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setFolder(String folder) {
        Intrinsics.checkNotNullParameter(folder, "<set-?>");
        this.folder = folder;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Mixes(id=" + id + ", name='" + name + "', folder='" + folder + "', isSelected=" + isSelected + ")";
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public final void setStory(Story story) {
        this.story = story;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        List<Sound> sounds = this.sounds;
        // The presence flags keep a null list or story distinct from an empty one; an empty list
        // writes flag 1, then count 0.
        if (sounds == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(sounds.size());
            for (Sound sound : sounds) {
                sound.writeToParcel(parcel, flags);
            }
        }
        Story story = this.story;
        if (story == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            story.writeToParcel(parcel, flags);
        }
        parcel.writeString(folder);
        parcel.writeInt(isSelected ? 1 : 0);
    }
}
