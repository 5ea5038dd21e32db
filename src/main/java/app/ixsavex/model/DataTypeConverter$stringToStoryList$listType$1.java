package app.ixsavex.model;

import java.util.ArrayList;

import o.c.d.e0.a;

/**
 * Fixes ArrayList<Story> as a type argument that survives erasure at runtime.
 */
public final class DataTypeConverter$stringToStoryList$listType$1 extends a<ArrayList<Story>> {

}
