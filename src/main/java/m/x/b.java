/*
 * Writes and reads size-prefixed fields in an Android Parcel. l opens a field with a zero size
 * placeholder and its id, and a patches the open field's size in place. h scans forward from the
 * read cursor, jumping from entry to entry, until it reaches the wanted id. b makes a nested
 * instance over the same parcel.
 */
package m.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b extends a {
   
   public final Parcel e;
   
   /**
    * f and g bound the region this instance reads, and g is the exclusive end where h stops.
    */
   public final int f;
   public final int g;
   /**
    * Read cursor: the parcel position of the next entry header that h reads.
    */
   public int j = 0;
   
   /**
    * Maps each written field id to the position of its size placeholder.
    */
   public final SparseIntArray d = new SparseIntArray();
   /**
    * Id of the field open for writing; -1 means none is open.
    */
   public int i = -1;
   /**
    * Id of the entry h read last; -1 before the first read.
    */
   public int k = -1;
   
   public final String h;
   
   public b(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new m.e.b<String, Method>(), new m.e.b<String, Method>(), new m.e.b<String, Class>());
   }
   
   public b(
         Parcel parcel, final int startPos, final int endPos, final String prefix, m.e.b<String, Method> readMethods, m.e.b<String, Method> writeMethods, m.e.b<String, Class> classCache) {
      
      super(readMethods, writeMethods, classCache);
      this.e = parcel;
      this.f = startPos;
      this.g = endPos;
      this.j = startPos;
      this.h = prefix;
   }
   
   @Override
   public void a() {
      if (i >= 0) { // there is an open entry that needs to be closed
         int itemStartPos = d.get(i);
         int endPos = e.dataPosition();
         // The size counts the 4-byte size and the 4-byte id too: a field opened at 100 with one
         // int written ends at 112, so 12 is written at 100.
         int size = endPos - itemStartPos;
         
         e.setDataPosition(itemStartPos);
         e.writeInt(size);
         e.setDataPosition(endPos);
      }
   }
   
   @Override
   public a b() {
      // The child reads up to the parent's end g while j is still at the start f, and otherwise up
      // to j.
      return new b(e, e.dataPosition(), j == f ? g : j, h + "  ", a_3, b, c);
   }
   
   // Writes a size placeholder and the field id; the size is filled in by a()
   @Override
   public void l(final int key) {
      // The previous field is closed first, so its size covers only the bytes written before this
      // call.
      a();
      
      i = key;
      d.put(key, e.dataPosition());
      
      e.writeInt(0);
      e.writeInt(key);
   }
   
   // Walks forward through the size-prefixed entries until the field id is reached
   @Override
   public boolean h(final int key) {
      while (j < g) {
         if (k == key) {
            return true;
         }
         else if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
            return false;
         }
         
         // After the size and id are read, the parcel sits at the field body, and adding the size
         // moves j to the next header.
         e.setDataPosition(j);
         int itemSize = e.readInt();
         k = e.readInt();
         j += itemSize;
      }
      
      // Reaching g ends the scan, and the last entry read still counts if its id matches.
      return k == key;
   }
}
