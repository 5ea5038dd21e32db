/*
 * Deletes the mixes_table row whose id equals that of the given Mixes; Room's handle binds it into
 * the single placeholder and runs the statement.
 */
package app.ixsavex.database;

import app.ixsavex.model.Mixes;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class MixesDeleteAdapter
  extends EntityDeletionOrUpdateAdapter<Mixes>
{
   public MixesDeleteAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Mixes mixes) {
     // Only the id is bound; other fields play no part.
     statement.bindLong(1, mixes.getId());
  }

   @Override
   public String createQuery() {
     return "DELETE FROM `mixes_table` WHERE `id` = ?";
  }
}
