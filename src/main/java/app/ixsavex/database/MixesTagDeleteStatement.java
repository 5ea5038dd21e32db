package app.ixsavex.database;

import m.r.s_2;
import m.r.x;

public class MixesTagDeleteStatement
  extends x
{
   public MixesTagDeleteStatement(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public String c() {
     // Removes every row with this tag text, whatever its id.
     return "DELETE FROM mixes_tag_table WHERE tag =?";
  }
}
