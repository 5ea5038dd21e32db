/*
 * Acts as the first screen: it loads the story and sound catalogues, then decides where the user
 * goes next. With a network connection it requests both lists through RetrofitClient's ApiService
 * and hands them to callbacks. Offline, it reads each list from its cached file in the files dir,
 * or from the bundled raw resource if no cache exists, and passes the text to populateSoundList
 * and populateStoryList. Those launch parser coroutines, and each one sets its own entry in
 * loadedFlags and calls route. route acts only when both entries are true, then opens onboarding,
 * connects billing, checks the subscription or logs in, based on stored preferences.
 */
package app.ixsavex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;
import app.ixsavex.binding.RootBinding;
import app.ixsavex.immersive.BaseActivity;
import app.ixsavex.listeners.InsertDefaultRemindersCoroutine;
import app.ixsavex.listeners.NoOpPurchasesUpdatedListener;
import app.ixsavex.listeners.SplashBillingListener;
import app.ixsavex.listeners.SplashConfigCallback;
import app.ixsavex.listeners.SplashEmailLoginCallback;
import app.ixsavex.listeners.SplashLoginCallback;
import app.ixsavex.listeners.SplashSettingsCallback;
import app.ixsavex.network.ApiService;
import app.ixsavex.network.RetrofitClient;
import app.ixsavex.utils.AppPreferences;
import app.ixsavex.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import com.android.billingclient.api.BillingClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Serves as its own coroutine scope: getCoroutineContext() hands out the context of the scope field,
 * so coroutines started with this activity as scope run in that scope.
 */
public final class SplashActivity extends BaseActivity implements CoroutineScope {

  public static final int INITIAL_STATE = 0;

  /**
   * Set in onCreate from the inflated splash layout.
   */
  public RootBinding binding;

  /**
   * MainScope supplies the context that getCoroutineContext returns, so cancelling in onDestroy
   * stops the parser coroutines launched with this activity as scope.
   */
  public final CoroutineScope scope = CoroutineScopeKt.MainScope();

  // The cached catalogues, kept in the app's files dir; a download rewrites them (see
  // SplashConfigCallback and SplashSettingsCallback).
  public final Lazy<File> soundsFileHolder = LazyKt.lazy(() -> new File(getFilesDir(), "sounds.json"));

  /**
   * Lazy for the same reason as the sounds file: getFilesDir needs the activity's context, which
   * is only attached after construction, so the File is built on first use.
   */
  public final Lazy<File> storiesFileHolder = LazyKt.lazy(() -> new File(getFilesDir(), "stories.json"));

  /**
   * Built in onCreate and ended and nulled in onDestroy; route checks for null before connecting.
   */
  public BillingClient billingClient;

  /**
   * Keys in fixed order, story then soundScape; the parsers address entries by position, and route
   * proceeds only when no value is false.
   */
  public final Map<String, Boolean> loadedFlags;

  public SplashActivity() {
    // Tracks which bundled lists have finished loading; order matters for the index lookups
    Boolean notLoaded = Boolean.FALSE;
    Pair[] pairs = new Pair[2];
    pairs[0] = new Pair<>("story", notLoaded);
    pairs[1] = new Pair<>("soundScape", notLoaded);
    // LinkedHashMap keeps insertion order, which the positional lookups in both parser coroutines
    // rely on.
    Map map = new LinkedHashMap<>(MapsKt.mapCapacity(2));
    for (Pair pair : pairs) {
      map.put(pair.getFirst(), pair.getSecond());
    }
    loadedFlags = map;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent; the root view must be a ConstraintLayout, or the cast below
    // throws.
    View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
    Objects.requireNonNull(view, "rootView");
    ConstraintLayout layout = (ConstraintLayout) view;
    RootBinding binding = new RootBinding(layout);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    this.binding = binding;
    setContentView(layout);
    // Purchase updates go to a no-op listener; the connection itself is started later, and only
    // from route.
    this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(NoOpPurchasesUpdatedListener.instance).build();
    // Runs in a separate IO scope, not this activity's, so the cancel in onDestroy does not stop
    // it.
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertDefaultRemindersCoroutine(this, null));
    // Online, both catalogues are requested asynchronously and the callbacks take over; the return
    // keeps the offline loaders below from also running.
    if (NetworkUtils.isConnected(this)) {
      SplashConfigCallback splashConfigCallback = new SplashConfigCallback(this);
      Intrinsics.checkNotNullParameter(splashConfigCallback, "callback");
      ApiService apiService = RetrofitClient.service;
      apiService.fetchSounds().enqueue(splashConfigCallback);

      SplashSettingsCallback splashSettingsCallback = new SplashSettingsCallback(this);
      Intrinsics.checkNotNullParameter(splashSettingsCallback, "callback");
      apiService.fetchStories().enqueue(splashSettingsCallback);
      return;
    }
    // Offline path: each loader reads its text synchronously on the calling thread, then parsing
    // continues on the IO dispatcher.
    loadSounds();
    loadStories();
  }

  @Override
  public void onDestroy() {
    // Cancels the context returned by getCoroutineContext, which is the MainScope field, stopping
    // any parser still running.
    CoroutineScopeKt.cancel(this, (CancellationException) null);
    BillingClient billingClient = this.billingClient;
    if (billingClient != null) {
      billingClient.endConnection();
      // With the field nulled, a later route call skips startConnection instead of using a client
      // that has ended.
      this.billingClient = null;
    }
    super.onDestroy();
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return this.scope.getCoroutineContext();
  }

  public final void populateSoundList(String json) {
    // The parsed result reaches the app through DataProvider and loadedFlags, not through any
    // return value.
    BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PopulateSoundList(json, this, null));
  }

  public final void populateStoryList(String json) {
    BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PopulateStoryList(json, this, null));
  }

  public final void loadSounds() {
    BufferedReader bufferedReader;
    // A cached sounds.json takes precedence; the bundled raw resource is read only when no such
    // file exists yet.
    if (!getSoundsFile().exists()) {
      InputStream resourceStream = getResources().openRawResource(R.raw.sounds);
      Intrinsics.checkNotNullExpressionValue(resourceStream, "resources.openRawResource(R.raw.sounds)");
      InputStreamReader streamReader = new InputStreamReader(resourceStream, Charsets.UTF_8);
      if ((Object) streamReader instanceof BufferedReader) {
        bufferedReader = (BufferedReader) (Object) streamReader;
      } else {
        // Wraps the UTF-8 reader in an 8192-character buffer before reading all of its text.
        bufferedReader = new BufferedReader(streamReader, 8192);
      }
      try {
        populateSoundList(TextStreamsKt.readText(bufferedReader));
      } catch (Throwable throwable) {
        // Close the reader with the failure as cause, then pass the failure on
        CloseableKt.closeFinally(bufferedReader, throwable);
        throw throwable;
      }
      // On success the reader is closed with no cause, so an error thrown by close itself
      // propagates to the caller.
      CloseableKt.closeFinally(bufferedReader, null);
    } else {
      // Reads the whole cached file as UTF-8; a read failure propagates to onCreate.
      populateSoundList(FilesKt.readText(getSoundsFile(), Charsets.UTF_8));
    }
  }

  public final File getSoundsFile() {
    return soundsFileHolder.getValue();
  }

  /**
   * Same steps as loadSounds, but for stories.json and R.raw.stories, feeding populateStoryList.
   */
  public final void loadStories() {
    BufferedReader bufferedReader;
    if (!getStoriesFile().exists()) {
      InputStream resourceStream = getResources().openRawResource(R.raw.stories);
      Intrinsics.checkNotNullExpressionValue(resourceStream, "resources.openRawResource(R.raw.stories)");
      InputStreamReader streamReader = new InputStreamReader(resourceStream, Charsets.UTF_8);
      if ((Object) streamReader instanceof BufferedReader) {
        bufferedReader = (BufferedReader) (Object) streamReader;
      } else {
        bufferedReader = new BufferedReader(streamReader, 8192);
      }
      try {
        populateStoryList(TextStreamsKt.readText(bufferedReader));
      } catch (Throwable throwable) {
        // Close the reader with the failure as cause, then pass the failure on
        CloseableKt.closeFinally(bufferedReader, throwable);
        throw throwable;
      }
      CloseableKt.closeFinally(bufferedReader, null);
    } else {
      populateStoryList(FilesKt.readText(getStoriesFile(), Charsets.UTF_8));
    }
  }

  public final File getStoriesFile() {
    return storiesFileHolder.getValue();
  }

  public static final void route(SplashActivity splashActivity) {
    // Acts only when both catalogue flags are true, so the call from whichever parser finishes
    // first returns without doing anything.
    if (!splashActivity.loadedFlags.containsValue(false)) {
      SharedPreferences sharedPreferences = AppPreferences.preferences;
      // AppPreferences.preferences must be set before this runs; if it is not, an
      // uninitialized-property exception is thrown.
      if (sharedPreferences == null) {
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
      } else if (sharedPreferences.getBoolean("first_time_lunch", true)) {
        splashActivity.startActivity(new Intent(splashActivity, OnBoardingActivity.class));
        splashActivity.finish();
      } else if (StringsKt.isBlank(AppPreferences.getUsername())) {
        BillingClient client = splashActivity.billingClient;
        if (client != null) {
          client.startConnection(new SplashBillingListener(splashActivity));
        }
      } else if (!StringsKt.isBlank(AppPreferences.getToken())) {
        RetrofitClient retrofitClient = RetrofitClient.INSTANCE;
        SplashEmailLoginCallback splashEmailLoginCallback = new SplashEmailLoginCallback(splashActivity);
        Intrinsics.checkNotNullParameter(splashEmailLoginCallback, "response");
        ApiService apiService = RetrofitClient.service;
        SharedPreferences sharedPreferences2 = AppPreferences.preferences;
        if (sharedPreferences2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("preferences");
          throw null;
        }
        String string = sharedPreferences2.getString("token", "");
        // A null stored value is sent as an empty string.
        apiService.checkSubscriptionStatus(string != null ? string : "").enqueue(splashEmailLoginCallback);
      } else if (!StringsKt.isBlank(AppPreferences.getUsername()) && !StringsKt.isBlank(AppPreferences.getPassword())) {
        String username = AppPreferences.getUsername();
        String password = AppPreferences.getPassword();
        RetrofitClient.INSTANCE.login(username, password, new SplashLoginCallback(splashActivity));
      }
    }
  }
}
