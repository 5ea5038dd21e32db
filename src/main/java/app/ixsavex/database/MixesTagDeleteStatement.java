/*
 * Shared statement deleting every tag row whose text equals the bound value; a bound NULL matches
 * no row.
 */
package app.ixsavex.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class MixesTagDeleteStatement
  extends SharedSQLiteStatement
{
   public MixesTagDeleteStatement(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public String createQuery() {
     return "DELETE FROM mixes_tag_table WHERE tag =?";
  }
}
