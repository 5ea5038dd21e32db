/*
 * Holds one reminder: a title, a description, a time split into hour, minute and an am/pm string,
 * and an enabled flag; it can be passed between components as a Parcelable. Equality uses only the
 * id: equals and hashCode ignore every other field. As a result, two reminders with the same id
 * but different times compare equal and occupy a single slot in sets and maps.
 */
package app.ixsavex.model

import android.os.Parcel
import android.os.Parcelable

class Reminder : Parcelable {
    val id: Int
    var title: String
    val description: String
    var hr: Int
    var min: Int
    var ampm: String
    var isEnabled: Boolean

    constructor(id: Int, title: String, description: String, hr: Int, min: Int, ampm: String, isEnabled: Boolean) {
        this.id = id
        this.title = title
        this.description = description
        this.hr = hr
        this.min = min
        this.ampm = ampm
        this.isEnabled = isEnabled
    }

    /**
     * Builds a reminder with id 0 that starts disabled, so all reminders made this way are equal
     * to each other.
     */
    constructor(title: String, description: String, hr: Int, min: Int, ampm: String) : this(
        0,
        title,
        description,
        hr,
        min,
        ampm,
        false
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Reminder

        // The id is the only field compared, in line with hashCode returning it.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Reminder(id=$id, title='$title', description='$description', hr=$hr, min=$min, ampm='$ampm', isEnabled=$isEnabled)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order createFromParcel reads them, and the boolean is stored
     * as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeInt(hr)
            writeInt(min)
            writeString(ampm)
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            // Reads follow the write order; a null string in the parcel makes the matching !!
            // throw NullPointerException, and any non-zero int is read as enabled.
            return Reminder(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }

}
