package app.ixsavex.activity;

import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/* compiled from: SplashActivity.kt */
@DebugMetadata(c = "app.ixsavex.activity.SplashActivity$populateStoryList$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class PopulateStoryList extends SuspendLambda implements Function2<Object, Object, Object> {
  // Raw JSON array text; each element is one story.
  public final String json;
  public final SplashActivity activity;

  // Carries the JSON and the activity so the flag can be set and routing started once parsing is
  // done.
  public PopulateStoryList(String json, SplashActivity splashActivity, Continuation<? super PopulateStoryList> eVar) {
    super(2, (Continuation) eVar);
    this.json = json;
    this.activity = splashActivity;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> eVar) {
    // Makes a new instance for the given continuation with the same JSON and activity.
    return (Continuation<Unit>) (Continuation) new PopulateStoryList(this.json, this.activity, (Continuation) eVar);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Builds a fresh instance and runs the body on it directly.
    PopulateStoryList populateStoryList = new PopulateStoryList(this.json, this.activity, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    populateStoryList.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      ResultKt.throwOnFailure(obj);
      // Malformed JSON throws here and is rethrown unchanged, so the "story" flag stays FALSE and
      // routing waits.
      JSONArray jSONArray = new JSONArray(this.json);
      int intValue = jSONArray.length();
      // An empty array skips the loop but still sets the flag.
      if (intValue > 0) {
        int i = 0;
        while (true) {
          int i2 = i + 1;

          // optJSONObject returns null for an element that is not an object, and the toString()
          // call then throws NullPointerException.
          JSONObject jSONObject = new JSONObject(jSONArray.optJSONObject(i).toString());
          // Placeholder values; missing keys fall back to optString "" and optBoolean false.
          Story story = new Story(null, null, null, null, null, null, null, false, false, false, false, null, null, null, null, null, false, 0.0f, 262143);

          String optString = jSONObject.optString("id");
          Intrinsics.checkNotNullExpressionValue(optString, "it.optString(\"id\")");
          story.setId(optString);
          String optString2 = jSONObject.optString("name");
          Intrinsics.checkNotNullExpressionValue(optString2, "it.optString(\"name\")");
          story.setName(optString2);
          String optString3 = jSONObject.optString("icon");
          Intrinsics.checkNotNullExpressionValue(optString3, "it.optString(\"icon\")");
          story.setIcon(optString3);
          JSONArray jSONArray2 = jSONObject.optJSONArray("colors");
          if (jSONArray2 != null) {
            int intValue2 = jSONArray2.length();
            if (intValue2 > 0) {
              int i3 = 0;
              while (true) {
                int i4 = i3 + 1;
                // Elements are stored as text, so a number 3 becomes "3".
                story.getColors().add(jSONArray2.get(i3).toString());
                if (i4 >= intValue2) {
                  break;
                }
                i3 = i4;
              }
            }
          }
          JSONArray jSONArray3 = jSONObject.optJSONArray("tags");
          if (jSONArray3 != null) {
            int intValue3 = jSONArray3.length();
            if (intValue3 > 0) {
              int i5 = 0;
              while (true) {
                int i6 = i5 + 1;
                story.getTags().add(jSONArray3.get(i5).toString());
                if (i6 >= intValue3) {
                  break;
                }
                i5 = i6;
              }
            }
          }
          JSONArray jSONArray4 = jSONObject.optJSONArray("variations");
          if (jSONArray4 != null) {
            int intValue4 = jSONArray4.length();
            if (intValue4 > 0) {
              int i7 = 0;
              while (true) {
                int i8 = i7 + 1;
                JSONObject jSONObject2 = new JSONObject(jSONArray4.get(i7).toString());
                Variation variation = new Variation(null, null, null, false, false, false, 0, 127);

                String optString4 = jSONObject2.optString("name");
                Intrinsics.checkNotNullExpressionValue(optString4, "varElem.optString(\"name\")");
                variation.setName(optString4);
                String optString5 = jSONObject2.optString("filename");
                Intrinsics.checkNotNullExpressionValue(optString5, "varElem.optString(\"filename\")");
                variation.setFilename(optString5);
                String optString6 = jSONObject2.optString("url");
                Intrinsics.checkNotNullExpressionValue(optString6, "varElem.optString(\"url\")");
                variation.setUrl(optString6);
                Boolean.valueOf(story.getVariations().add(variation)).booleanValue();
                if (i8 >= intValue4) {
                  break;
                }
                i7 = i8;
              }
            }
          }
          String optString7 = jSONObject.optString("related");
          Intrinsics.checkNotNullExpressionValue(optString7, "it.optString(\"related\")");
          story.setRelated(optString7);
          story.setLoop(jSONObject.optBoolean("loop"));
          story.setCycle(jSONObject.optBoolean("cycle"));
          story.setPremium(jSONObject.optBoolean("premium"));
          story.setExclusive(jSONObject.optBoolean("exclusive"));
          String optString8 = jSONObject.optString("type");
          Intrinsics.checkNotNullExpressionValue(optString8, "it.optString(\"type\")");
          story.setType(optString8);
          // Read like colors and tags: each entry is kept as text, and a missing key leaves the
          // list as the constructor built it.
          JSONArray jSONArray5 = jSONObject.optJSONArray("options");
          if (jSONArray5 != null) {
            int intValue5 = jSONArray5.length();
            if (intValue5 > 0) {
              int i9 = 0;
              while (true) {
                int i10 = i9 + 1;
                story.getOptions().add(jSONArray5.get(i9).toString());
                if (i10 >= intValue5) {
                  break;
                }
                i9 = i10;
              }
            }
          }
          String optString9 = jSONObject.optString("duration");
          Intrinsics.checkNotNullExpressionValue(optString9, "it.optString(\"duration\")");
          story.setDuration(optString9);
          String optString10 = jSONObject.optString("description");
          Intrinsics.checkNotNullExpressionValue(optString10, "it.optString(\"description\")");
          story.setDescription(optString10);
          String optString11 = jSONObject.optString("dateAdded");
          Intrinsics.checkNotNullExpressionValue(optString11, "it.optString(\"dateAdded\")");
          story.setDateAdded(optString11);
          // Appends to the shared list; nothing here clears it, so a second run adds every story
          // again.
          Boolean.valueOf(DataProvider.INSTANCE.getStoryList().add(story)).booleanValue();
          if (i2 >= intValue) {
            break;
          }
          i = i2;
        }
      }
      // Index 0 of the flags is the "story" entry
      Map map = this.activity.loadedFlags;
      map.put(CollectionsKt.elementAt(map.keySet(), 0), Boolean.TRUE);
      SplashActivity.route(this.activity);
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any Throwable, JSONException included, without declaring it, because the generic cast
  // is erased at runtime.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
