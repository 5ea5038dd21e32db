package app.ixsavex.database;

import m.r.s_2;
import m.r.x;

public class MixesTagUpdateStatement
  extends x
{
   public MixesTagUpdateStatement(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public String c() {
     // The first placeholder is the new tag and the second the old one. Every row with the old
     // text is renamed.
     return "UPDATE mixes_tag_table SET tag = ? WHERE tag = ?";
  }
}
