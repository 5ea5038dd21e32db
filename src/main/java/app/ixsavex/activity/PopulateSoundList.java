/*
 * Parses a JSON array of sound entries into Sound objects and appends each one to DataProvider's
 * sound list. SplashActivity.populateSoundList launches it on the IO dispatcher in the activity's
 * own scope. invokeSuspend does all the work in one pass and never suspends. When parsing ends it
 * marks the second entry of the activity's loadedFlags as true and calls SplashActivity.route.
 * route moves on only once every flag is true.
 */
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

/* Launched by: SplashActivity.populateSoundList */
@DebugMetadata(c = "app.ixsavex.activity.SplashActivity$populateSoundSList$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class PopulateSoundList extends SuspendLambda implements Function2<Object, Object, Object> {
  // Raw text of the whole catalogue; it must be a top-level JSON array whose elements are objects.
  public final String json;
  // Activity whose loadedFlags entry is set, and which is passed to route() once the list is
  // built.
  public final SplashActivity activity;

  public PopulateSoundList(String json, SplashActivity splashActivity, Continuation<? super PopulateSoundList> completion) {
    // Arity 2 matches the Function2 interface; the completion continuation receives the outcome
    // when invokeSuspend returns.
    super(2, (Continuation) completion);
    this.json = json;
    this.activity = splashActivity;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Each start gets a fresh instance with the same json and activity, so the same lambda can be
    // launched again without shared state.
    return (Continuation<Unit>) (Continuation) new PopulateSoundList(this.json, this.activity, (Continuation) completion);
  }

  @Override
  public Object invoke(Object value, Object completion) {
    // Creates a new instance and runs its body at once; the body has no suspension points, so it
    // finishes within this call.
    PopulateSoundList populateSoundList = new PopulateSoundList(this.json, this.activity, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    populateSoundList.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      // Rethrows any failure handed in by the coroutine machinery before any parsing starts.
      ResultKt.throwOnFailure(result);
      // Text that is not a JSON array throws here, before anything is added to the list or any
      // flag is set.
      JSONArray soundsJson = new JSONArray(this.json);
      int soundCount = soundsJson.length();
      // An empty array skips the loop, but the flag below is still set, so route() can proceed
      // with no sounds at all.
      if (soundCount > 0) {
        int index = 0;
        // Counted loop: with 3 elements, index takes 0, 1 and 2, and the loop breaks when
        // nextIndex reaches 3.
        while (true) {
          int nextIndex = index + 1;

          // The element is turned back into text and parsed as an object, so an element that is
          // not an object throws and ends the whole coroutine.
          JSONObject soundJson = new JSONObject(soundsJson.get(index).toString());
          // For every key read below, a missing key yields optString's empty string, optBoolean's
          // false or optInt's 0, and that value replaces the one given here.
          Sound sound = new Sound("", "", new ArrayList(), "", new ArrayList(), new ArrayList(), true, false, false, 0, true, false, "", new ArrayList(), "", "", "", false, 0.5f);
          String id = soundJson.optString("id");
          // optString returns an empty string rather than null for a missing key, so this check
          // passes; the same holds for each string field below.
          Intrinsics.checkNotNullExpressionValue(id, "it.optString(\"id\")");
          sound.setId(id);
          String name = soundJson.optString("name");
          Intrinsics.checkNotNullExpressionValue(name, "it.optString(\"name\")");
          sound.setName(name);
          String icon = soundJson.optString("icon");
          Intrinsics.checkNotNullExpressionValue(icon, "it.optString(\"icon\")");
          sound.setIcon(icon);
          JSONArray colors = soundJson.optJSONArray("colors");
          // A missing colors key, or one that is not an array, leaves the list as constructed;
          // each element is stored in its string form, in array order.
          if (colors != null) {
            int colorCount = colors.length();
            if (colorCount > 0) {
              int colorIndex = 0;
              while (true) {
                int nextColorIndex = colorIndex + 1;
                sound.getColors().add(colors.get(colorIndex).toString());
                if (nextColorIndex >= colorCount) {
                  break;
                }
                colorIndex = nextColorIndex;
              }
            }
          }
          JSONArray tags = soundJson.optJSONArray("tags");
          if (tags != null) {
            int tagCount = tags.length();
            if (tagCount > 0) {
              int tagIndex = 0;
              while (true) {
                int nextTagIndex = tagIndex + 1;
                sound.getTags().add(tags.get(tagIndex).toString());
                if (nextTagIndex >= tagCount) {
                  break;
                }
                tagIndex = nextTagIndex;
              }
            }
          }
          // Each variation gets only name, filename and url from the JSON; its other fields keep
          // the values passed to its constructor.
          JSONArray variations = soundJson.optJSONArray("variations");
          if (variations != null) {
            int variationCount = variations.length();
            if (variationCount > 0) {
              int variationIndex = 0;
              while (true) {
                int nextVariationIndex = variationIndex + 1;
                JSONObject variationJson = new JSONObject(variations.get(variationIndex).toString());
                Variation variation = new Variation(null, null, null, false, false, false, 0, 127);

                String variationName = variationJson.optString("name");
                Intrinsics.checkNotNullExpressionValue(variationName, "varElem.optString(\"name\")");
                variation.setName(variationName);
                String variationFilename = variationJson.optString("filename");
                Intrinsics.checkNotNullExpressionValue(variationFilename, "varElem.optString(\"filename\")");
                variation.setFilename(variationFilename);
                String variationUrl = variationJson.optString("url");
                Intrinsics.checkNotNullExpressionValue(variationUrl, "varElem.optString(\"url\")");
                variation.setUrl(variationUrl);
                sound.getVariations().add(variation);
                if (nextVariationIndex >= variationCount) {
                  break;
                }
                variationIndex = nextVariationIndex;
              }
            }
          }
          sound.setLoop(soundJson.optBoolean("loop"));
          sound.setCycle(soundJson.optBoolean("cycle"));
          sound.setEnding(soundJson.optBoolean("ending"));
          sound.setFade(soundJson.optInt("fade"));
          sound.setPremium(soundJson.optBoolean("premium"));
          sound.setExclusive(soundJson.optBoolean("exclusive"));
          String type = soundJson.optString("type");
          Intrinsics.checkNotNullExpressionValue(type, "it.optString(\"type\")");
          sound.setType(type);
          String description = soundJson.optString("description");
          Intrinsics.checkNotNullExpressionValue(description, "it.optString(\"description\")");
          sound.setDescription(description);
          String haiku = soundJson.optString("haiku");
          Intrinsics.checkNotNullExpressionValue(haiku, "it.optString(\"haiku\")");
          sound.setHaiku(haiku);
          String dateAdded = soundJson.optString("dateAdded");
          Intrinsics.checkNotNullExpressionValue(dateAdded, "it.optString(\"dateAdded\")");
          sound.setDateAdded(dateAdded);
          // Appends to the shared list and nothing here clears it first, so running this twice on
          // the same JSON adds each sound twice.
          DataProvider.INSTANCE.getSounds().add(sound);
          if (nextIndex >= soundCount) {
            break;
          }
          index = nextIndex;
        }
      }
      // Index 1 of the flags is the "soundScape" entry
      Map map = this.activity.loadedFlags;
      // loadedFlags is a LinkedHashMap filled in insertion order, so position 1 is the second key
      // the SplashActivity constructor put in.
      map.put(CollectionsKt.elementAt(map.keySet(), 1), Boolean.TRUE);
      // route() checks every flag, so whichever of the two parsers finishes last is the one that
      // triggers navigation.
      SplashActivity.route(this.activity);
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Passes the original exception on unchanged, checked or not, so the coroutine fails with it
      // rather than with a wrapper.
      throw sneakyThrow(thrown);
    }
  }

  // The cast to T is erased at run time, which lets a checked Throwable leave a method that
  // declares none; the return type exists only so callers can write throw.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
