/*
 * Parses a JSON array of story entries into Story objects and appends each one to DataProvider's
 * story list. SplashActivity.populateStoryList launches it on the IO dispatcher in the activity's
 * scope. invokeSuspend reads, in order, the ids and texts, then the colors, tags, variations,
 * flags and options of each entry, and never suspends. Once done, it marks the first entry of the
 * activity's loadedFlags as true and calls SplashActivity.route. route navigates only after the
 * sound parser has also set its flag.
 */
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

/* Launched by: SplashActivity.populateStoryList */
@DebugMetadata(c = "app.ixsavex.activity.SplashActivity$populateStoryList$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class PopulateStoryList extends SuspendLambda implements Function2<Object, Object, Object> {
  // Raw catalogue text; it must parse as a JSON array whose elements are all objects.
  public final String json;
  // Activity whose flag is set and which route() receives when parsing completes.
  public final SplashActivity activity;

  public PopulateStoryList(String json, SplashActivity splashActivity, Continuation<? super PopulateStoryList> completion) {
    // Arity 2 matches Function2; completion is resumed with the outcome once invokeSuspend
    // returns.
    super(2, (Continuation) completion);
    this.json = json;
    this.activity = splashActivity;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Returns a new instance carrying the same json and activity, so repeated starts never share
    // one object.
    return (Continuation<Unit>) (Continuation) new PopulateStoryList(this.json, this.activity, (Continuation) completion);
  }

  @Override
  public Object invoke(Object value, Object completion) {
    // Builds a new instance and runs its body directly; since nothing in it suspends, the whole
    // list is parsed before this returns.
    PopulateStoryList populateStoryList = new PopulateStoryList(this.json, this.activity, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    populateStoryList.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      // Any failure handed in by the coroutine machinery is rethrown before parsing begins.
      ResultKt.throwOnFailure(result);
      // Text that is not a JSON array throws here, so no story is added and the flag stays false.
      JSONArray storiesJson = new JSONArray(this.json);
      int storyCount = storiesJson.length();
      // With an empty array the loop is skipped, but the flag is still set below, so route() is
      // not held up.
      if (storyCount > 0) {
        int index = 0;
        // With 2 stories, index takes 0 then 1, and the loop breaks as nextIndex reaches 2.
        while (true) {
          int nextIndex = index + 1;

          // optJSONObject yields null for an element that is not an object, and toString on that
          // null then throws, so every element must be an object.
          JSONObject storyJson = new JSONObject(storiesJson.optJSONObject(index).toString());
          // Each string field read below is replaced by optString's value, which is an empty
          // string when the key is absent; absent booleans become false.
          Story story = new Story(null, null, null, null, null, null, null, false, false, false, false, null, null, null, null, null, false, 0.0f, 262143);

          String id = storyJson.optString("id");
          // This null check always passes for optString results, which are never null; the same
          // holds for each string field below.
          Intrinsics.checkNotNullExpressionValue(id, "it.optString(\"id\")");
          story.setId(id);
          String name = storyJson.optString("name");
          Intrinsics.checkNotNullExpressionValue(name, "it.optString(\"name\")");
          story.setName(name);
          String icon = storyJson.optString("icon");
          Intrinsics.checkNotNullExpressionValue(icon, "it.optString(\"icon\")");
          story.setIcon(icon);
          JSONArray colors = storyJson.optJSONArray("colors");
          // A missing colors key, or one that is not an array, adds nothing; otherwise each
          // element's string form is appended in array order.
          if (colors != null) {
            int colorCount = colors.length();
            if (colorCount > 0) {
              int colorIndex = 0;
              while (true) {
                int nextColorIndex = colorIndex + 1;
                story.getColors().add(colors.get(colorIndex).toString());
                if (nextColorIndex >= colorCount) {
                  break;
                }
                colorIndex = nextColorIndex;
              }
            }
          }
          JSONArray tags = storyJson.optJSONArray("tags");
          // Tags are gathered the same way as colors: skipped when absent, appended as strings
          // otherwise.
          if (tags != null) {
            int tagCount = tags.length();
            if (tagCount > 0) {
              int tagIndex = 0;
              while (true) {
                int nextTagIndex = tagIndex + 1;
                story.getTags().add(tags.get(tagIndex).toString());
                if (nextTagIndex >= tagCount) {
                  break;
                }
                tagIndex = nextTagIndex;
              }
            }
          }
          JSONArray variations = storyJson.optJSONArray("variations");
          // For each variation only name, filename and url come from the JSON; all other Variation
          // fields keep their constructor values.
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
                story.getVariations().add(variation);
                if (nextVariationIndex >= variationCount) {
                  break;
                }
                variationIndex = nextVariationIndex;
              }
            }
          }
          String related = storyJson.optString("related");
          Intrinsics.checkNotNullExpressionValue(related, "it.optString(\"related\")");
          // related is kept as one string, not split, even if it names several entries.
          story.setRelated(related);
          story.setLoop(storyJson.optBoolean("loop"));
          story.setCycle(storyJson.optBoolean("cycle"));
          story.setPremium(storyJson.optBoolean("premium"));
          story.setExclusive(storyJson.optBoolean("exclusive"));
          String type = storyJson.optString("type");
          Intrinsics.checkNotNullExpressionValue(type, "it.optString(\"type\")");
          story.setType(type);
          JSONArray options = storyJson.optJSONArray("options");
          // options follow the same rule as colors and tags; an absent key leaves the list as
          // Story built it.
          if (options != null) {
            int optionCount = options.length();
            if (optionCount > 0) {
              int optionIndex = 0;
              while (true) {
                int nextOptionIndex = optionIndex + 1;
                story.getOptions().add(options.get(optionIndex).toString());
                if (nextOptionIndex >= optionCount) {
                  break;
                }
                optionIndex = nextOptionIndex;
              }
            }
          }
          String duration = storyJson.optString("duration");
          Intrinsics.checkNotNullExpressionValue(duration, "it.optString(\"duration\")");
          // duration is stored as text exactly as given; no numeric parsing happens here.
          story.setDuration(duration);
          String description = storyJson.optString("description");
          Intrinsics.checkNotNullExpressionValue(description, "it.optString(\"description\")");
          story.setDescription(description);
          String dateAdded = storyJson.optString("dateAdded");
          Intrinsics.checkNotNullExpressionValue(dateAdded, "it.optString(\"dateAdded\")");
          story.setDateAdded(dateAdded);
          // Appends to the shared list without clearing it, so parsing the same JSON twice gives
          // duplicate stories.
          DataProvider.INSTANCE.getStoryList().add(story);
          if (nextIndex >= storyCount) {
            break;
          }
          index = nextIndex;
        }
      }
      // Index 0 of the flags is the "story" entry
      Map map = this.activity.loadedFlags;
      // loadedFlags keeps insertion order, so position 0 is the first key the SplashActivity
      // constructor added.
      map.put(CollectionsKt.elementAt(map.keySet(), 0), Boolean.TRUE);
      // The last of the two parsers to finish is the call in which route() finds no false flag and
      // acts.
      SplashActivity.route(this.activity);
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Rethrows the caught exception as it is, checked or unchecked, so the coroutine fails with
      // the real cause.
      throw sneakyThrow(thrown);
    }
  }

  // The unchecked cast is erased at run time, so a checked Throwable passes through a method
  // declaring none; the RuntimeException return type only enables throw at the call site.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
