package app.ixsavex.activity;

import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Variation;

import java.util.ArrayList;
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
@DebugMetadata(c = "app.ixsavex.activity.SplashActivity$populateSoundSList$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class PopulateSoundList extends SuspendLambda implements Function2<Object, Object, Object> {
  // Raw JSON array text; each element is one sound.
  public final String json;
  public final SplashActivity activity;

  // Carries the JSON and the activity so the flag can be set and routing started once parsing is
  // done.
  public PopulateSoundList(String json, SplashActivity splashActivity, Continuation<? super PopulateSoundList> eVar) {
    super(2, (Continuation) eVar);
    this.json = json;
    this.activity = splashActivity;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> eVar) {
    // Makes a new instance for the given continuation with the same JSON and activity.
    return (Continuation<Unit>) (Continuation) new PopulateSoundList(this.json, this.activity, (Continuation) eVar);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Builds a fresh instance and runs the body on it directly.
    PopulateSoundList populateSoundList = new PopulateSoundList(this.json, this.activity, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    populateSoundList.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      ResultKt.throwOnFailure(obj);
      // Malformed JSON throws here and is rethrown unchanged, so the flag stays FALSE and route()
      // never gets past its first check.
      JSONArray jSONArray = new JSONArray(this.json);
      int intValue = jSONArray.length();
      // An empty array skips the loop but still sets the flag, so routing goes ahead with no new
      // sounds.
      if (intValue > 0) {
        int i = 0;
        while (true) {
          int i2 = i + 1;

          // Each element is read back as an object; an element that is not an object makes this
          // throw.
          JSONObject jSONObject = new JSONObject(jSONArray.get(i).toString());
          // Placeholder values; missing keys fall back to optString "", optBoolean false and
          // optInt 0, and fields not set below keep these constructor values.
          Sound sound = new Sound("", "", new ArrayList(), "", new ArrayList(), new ArrayList(), true, false, false, 0, true, false, "", new ArrayList(), "", "", "", false, 0.5f);
          String optString = jSONObject.optString("id");
          Intrinsics.checkNotNullExpressionValue(optString, "it.optString(\"id\")");
          sound.setId(optString);
          String optString2 = jSONObject.optString("name");
          Intrinsics.checkNotNullExpressionValue(optString2, "it.optString(\"name\")");
          sound.setName(optString2);
          String optString3 = jSONObject.optString("icon");
          Intrinsics.checkNotNullExpressionValue(optString3, "it.optString(\"icon\")");
          sound.setIcon(optString3);
          JSONArray jSONArray2 = jSONObject.optJSONArray("colors");
          if (jSONArray2 != null) {
            int intValue2 = jSONArray2.length();
            if (intValue2 > 0) {
              int i3 = 0;
              while (true) {
                int i4 = i3 + 1;
                // Elements are stored as text, so a number 3 becomes "3".
                sound.getColors().add(jSONArray2.get(i3).toString());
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
                sound.getTags().add(jSONArray3.get(i5).toString());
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
                Boolean.valueOf(sound.getVariations().add(variation)).booleanValue();
                if (i8 >= intValue4) {
                  break;
                }
                i7 = i8;
              }
            }
          }
          sound.setLoop(jSONObject.optBoolean("loop"));
          sound.setCycle(jSONObject.optBoolean("cycle"));
          sound.setEnding(jSONObject.optBoolean("ending"));
          sound.setFade(jSONObject.optInt("fade"));
          sound.setPremium(jSONObject.optBoolean("premium"));
          sound.setExclusive(jSONObject.optBoolean("exclusive"));
          String optString7 = jSONObject.optString("type");
          Intrinsics.checkNotNullExpressionValue(optString7, "it.optString(\"type\")");
          sound.setType(optString7);
          String optString8 = jSONObject.optString("description");
          Intrinsics.checkNotNullExpressionValue(optString8, "it.optString(\"description\")");
          sound.setDescription(optString8);
          String optString9 = jSONObject.optString("haiku");
          Intrinsics.checkNotNullExpressionValue(optString9, "it.optString(\"haiku\")");
          sound.setHaiku(optString9);
          String optString10 = jSONObject.optString("dateAdded");
          Intrinsics.checkNotNullExpressionValue(optString10, "it.optString(\"dateAdded\")");
          sound.setDateAdded(optString10);
          // Appends to the shared list; nothing here clears it, so a second run adds every sound
          // again.
          Boolean.valueOf(DataProvider.INSTANCE.getSounds().add(sound)).booleanValue();
          if (i2 >= intValue) {
            break;
          }
          i = i2;
        }
      }
      // Index 1 of the flags is the "soundScape" entry
      Map map = this.activity.loadedFlags;
      map.put(CollectionsKt.elementAt(map.keySet(), 1), Boolean.TRUE);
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
