/*
 * A catalogue entry with mutable fields, identified by its id alone for equality and hashing, and
 * able to travel in a Parcel. writeToParcel and CREATOR.createFromParcel must list the same fields
 * in the same order, because a Parcel holds no field names. Booleans travel as 1 or 0. Variations
 * travel as a count followed by each Variation's own parcel data. The mask constructor fills
 * fields from explicit arguments or keeps the defaults.
 */
package app.ixsavex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so Story() builds an empty entry with premium and exclusive true,
 * isSelected false and volume 0.5.
 */
class Story(
    var id: String = "",
    var name: String = "",
    var colors: MutableList<String> = mutableListOf(),
    var icon: String = "",
    var tags: MutableList<String> = mutableListOf(),
    var variations: MutableList<Variation> = mutableListOf(),
    var related: String = "",
    var loop: Boolean = false,
    var cycle: Boolean = false,
    var premium: Boolean = true,
    var exclusive: Boolean = true,
    var type: String = "",
    var options: MutableList<String> = mutableListOf(),
    var duration: String = "",
    var description: String = "",
    var dateAdded: String = "",
    var isSelected: Boolean = false,
    var volume: Float = 0.5f
) : Parcelable {

    /**
     * The default-argument constructor as Java callers reach it: each set bit of mask (bit 0 for
     * id up to bit 17 for volume) takes that parameter's default, each clear bit the value given.
     */
    constructor(id: String?, name: String?, colors: MutableList<String>?, icon: String?, tags: MutableList<String>?,
                variations: MutableList<Variation>?, related: String?, loop: Boolean, cycle: Boolean, premium: Boolean,
                exclusive: Boolean, type: String?, options: MutableList<String>?, duration: String?, description: String?,
                dateAdded: String?, isSelected: Boolean, volume: Float, mask: Int) : this() {
        // A clear bit with a null argument throws NullPointerException here. For example, mask 0x3
        // keeps the default id and name and takes all other fields from the arguments.
        if (mask and 0x1 == 0) this.id = id!!
        if (mask and 0x2 == 0) this.name = name!!
        if (mask and 0x4 == 0) this.colors = colors!!
        if (mask and 0x8 == 0) this.icon = icon!!
        if (mask and 0x10 == 0) this.tags = tags!!
        if (mask and 0x20 == 0) this.variations = variations!!
        if (mask and 0x40 == 0) this.related = related!!
        // Booleans and the float cannot be null, so these lines need no null assertion.
        if (mask and 0x80 == 0) this.loop = loop
        if (mask and 0x100 == 0) this.cycle = cycle
        if (mask and 0x200 == 0) this.premium = premium
        if (mask and 0x400 == 0) this.exclusive = exclusive
        if (mask and 0x800 == 0) this.type = type!!
        if (mask and 0x1000 == 0) this.options = options!!
        if (mask and 0x2000 == 0) this.duration = duration!!
        if (mask and 0x4000 == 0) this.description = description!!
        if (mask and 0x8000 == 0) this.dateAdded = dateAdded!!
        if (mask and 0x10000 == 0) this.isSelected = isSelected
        if (mask and 0x20000 == 0) this.volume = volume
    }

    // Set while the player service narrates this story: the story's isSelected flag, which its row
    // reads to show the player (one value, two names).
    var isPlaying: Boolean
        get() = isSelected
        set(value) {
            // isSelected is what gets parcelled, so a value set through isPlaying survives a
            // parcel round trip. isFavorite is not written, so it comes back false.
            isSelected = value
        }

    // Flagged stories are the ones the Stories tab's flagged filter lists.
    var isFavorite = false

    // The artwork named in the catalogue.
    val image: String get() = icon

    /**
     * Only id is compared, so two entries with the same id but different names are equal. The
     * javaClass check makes an instance of a subclass unequal to a Story.
     * PlayerService.stopPlayback relies on this to find the list entry that matches currentStory.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Story

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes id only, to stay consistent with equals. Because id is a var, changing it while the
     * entry sits in a hash-based set or map loses the entry there.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Story(id='$id', name='$name', colors=$colors, icon='$icon', tags=$tags, variations=$variations, " +
                "related='$related', loop=$loop, cycle=$cycle, premium=$premium, exclusive=$exclusive, " +
                "type='$type', options=$options, duration='$duration', description='$description', " +
                "dateAdded='$dateAdded', isSelected=$isSelected, volume=$volume"
    }

    /**
     * Any new field must be written at the same position that createFromParcel reads it from.
     * Otherwise every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(colors)
        parcel.writeString(icon)
        parcel.writeStringList(tags)
        // The count comes first so the reader knows how many Variation records to read back.
        parcel.writeInt(variations.size)
        variations.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(related)
        parcel.writeInt(if (loop) 1 else 0)
        parcel.writeInt(if (cycle) 1 else 0)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeInt(if (exclusive) 1 else 0)
        parcel.writeString(type)
        parcel.writeStringList(options)
        parcel.writeString(duration)
        parcel.writeString(description)
        parcel.writeString(dateAdded)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeFloat(volume)
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR field, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            // Each read mirrors a write in writeToParcel. The non-null assertions hold because
            // every written string and list comes from a non-null field.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val colors = parcel.createStringArrayList()!!
            val icon = parcel.readString()!!
            val tags = parcel.createStringArrayList()!!
            val variationCount = parcel.readInt()
            // The list is sized up front from the count written before the entries.
            val variations = ArrayList<Variation>(variationCount)
            for (i in 0 until variationCount) {
                variations.add(Variation.CREATOR.createFromParcel(parcel))
            }
            val related = parcel.readString()!!
            val loop = parcel.readInt() != 0
            val cycle = parcel.readInt() != 0
            val premium = parcel.readInt() != 0
            val exclusive = parcel.readInt() != 0
            val type = parcel.readString()!!
            val options = parcel.createStringArrayList()!!
            val duration = parcel.readString()!!
            val description = parcel.readString()!!
            val dateAdded = parcel.readString()!!
            val isSelected = parcel.readInt() != 0
            val volume = parcel.readFloat()
            // The arguments go to the primary constructor by position, so their order must match
            // its parameter list.
            return Story(
                id, name, colors, icon, tags, variations, related, loop, cycle, premium, exclusive,
                type, options, duration, description, dateAdded, isSelected, volume
            )
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }


}
