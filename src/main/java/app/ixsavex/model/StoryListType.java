/*
 * A TypeToken subclass that fixes ArrayList<Story> as the type Gson reads.
 */
package app.ixsavex.model;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StoryListType extends TypeToken<ArrayList<Story>> {

}
