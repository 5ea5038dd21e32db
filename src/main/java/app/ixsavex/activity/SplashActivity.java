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
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import o.a.a.a.c;
import o.c.a.d.a;

import q.e;
import q.o.l_2;
import q.r.b.h;

import r.a.a0;
import r.a.g0;

import unnamed.i;

/**
 * Serves as its own coroutine scope: e() hands out the context of the scope field, so coroutines
 * started with this activity as scope run in that scope.
 */
public final class SplashActivity extends BaseActivity implements a0 {

  public static final int INITIAL_STATE = 0;

  public RootBinding binding;

  public final a0 scope = a.b();

  public final q.c soundsFile$delegate = a.k0(new i(0, this));

  public final q.c storiesFile$delegate = a.k0(new i(1, this));

  public c billingClient;

  public final Map<String, Boolean> loadedFlags;

  /**
   * Both flags start FALSE, and route() stays idle until neither list is FALSE.
   */
  public SplashActivity() {
    // Tracks which bundled lists have finished loading; order matters for the index lookups
    Boolean notLoaded = Boolean.FALSE;
    e[] pairs = new e[2];
    pairs[0] = new e<>("story", notLoaded);
    pairs[1] = new e<>("soundScape", notLoaded);
    // LinkedHashMap keeps insertion order, so index 0 is "story" and index 1 is "soundScape".
    Map map = new LinkedHashMap<>(a.n0(2));
    for (e pair : pairs) {
      map.put(pair.n, pair.o);
    }
    loadedFlags = map;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
    Objects.requireNonNull(view, "rootView");
    ConstraintLayout layout = (ConstraintLayout) view;
    RootBinding binding = new RootBinding(layout);
    h.d(binding, "inflate(layoutInflater)");
    this.binding = binding;
    setContentView(layout);
    this.billingClient = new c(null, true, this, NoOpPurchasesUpdatedListener.instance);
    g0 dispatchers = g0.a;
    // Runs whether or not the device is online, before the branch below.
    a.i0(a.a(g0.c), null, null, new InsertDefaultRemindersCoroutine(this, null), 3, null);
    // Online, both lists are requested from the server and the early return skips the local load;
    // offline, they are read from the files or bundled resources.
    if (NetworkUtils.isConnected(this)) {
      RetrofitClient retrofitClient = RetrofitClient.INSTANCE;
      SplashConfigCallback splashConfigCallback = new SplashConfigCallback(this);
      h.e(splashConfigCallback, "callback");
      ApiService apiService = RetrofitClient.service;
      apiService.fetchSounds().I(splashConfigCallback);

      SplashSettingsCallback splashSettingsCallback = new SplashSettingsCallback(this);
      h.e(splashSettingsCallback, "callback");
      apiService.fetchStories().I(splashSettingsCallback);
      return;
    }
    loadSounds();
    loadStories();
  }

  @Override
  public void onDestroy() {
    // Runs before the billing client is torn down and before super.onDestroy().
    a.j(this, null, 1);
    c billingClient = this.billingClient;
    if (billingClient != null) {
      if (billingClient != null) {
        try {
          // Whatever the teardown throws is logged, not rethrown, so super.onDestroy() is still
          // reached.
          try {
            billingClient.d.a();
            if (billingClient.g != null) {
              o.a.a.a.o_2 connection = billingClient.g;
              // Updated under the lock held on connection.n.
              synchronized (connection.n) {
                connection.p = null;
                connection.o_3 = true;
              }
            }
            if (billingClient.g != null && billingClient.f != null) {
              o.c.a.c.e.d.a.e("BillingClient", "Unbinding from service.");
              billingClient.e.unbindService(billingClient.g);
              billingClient.g = null;
            }
            billingClient.f = null;
            ExecutorService executorService = billingClient.q;
            // shutdownNow() interrupts running tasks and drops queued ones; nulling the field
            // stops a later teardown from doing it again.
            if (executorService != null) {
              executorService.shutdownNow();
              billingClient.q = null;
            }
          } catch (Exception exc) {
            o.c.a.c.e.d.a.f("BillingClient", "There was an exception while ending connection: " + exc);
          }
        } finally {
          // Set even when teardown throws.
          billingClient.a_3 = 3;
        }
      }
      // Cleared so route() skips the billing branch once the activity is destroyed.
      this.billingClient = null;
    }
    super.onDestroy();
  }

  @Override
  public l_2 e() {
    return this.scope.e();
  }

  public final void populateSoundList(String str) {
    g0 dispatchers = g0.a;
    a.i0(this, g0.c, null, new PopulateSoundList(str, this, null), 2, null);
  }

  public final void populateStoryList(String str) {
    g0 dispatchers = g0.a;
    a.i0(this, g0.c, null, new PopulateStoryList(str, this, null), 2, null);
  }

  public final void loadSounds() {
    BufferedReader bufferedReader;
    // A stored file, if present, wins over the bundled resource.
    if (!getSoundsFile().exists()) {
      InputStream openRawResource = getResources().openRawResource(R.raw.sounds);
      h.d(openRawResource, "resources.openRawResource(R.raw.sounds)");
      Charset charset = q.w.a.a;
      InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
      if ((Object) inputStreamReader instanceof BufferedReader) {
        bufferedReader = (BufferedReader) (Object) inputStreamReader;
      } else {
        bufferedReader = new BufferedReader(inputStreamReader, 8192);
      }
      try {
        populateSoundList(a.r0(bufferedReader));
      } catch (Throwable throwable) {
        // Close the reader with the failure as cause, then pass the failure on
        a.w(bufferedReader, throwable);
        throw throwable;
      }
      // Reached only on success; the failure path closes the reader in the catch block.
      a.w(bufferedReader, null);
    } else {
      populateSoundList(q.q.a.a(getSoundsFile(), null, 1));
    }
  }

  public final File getSoundsFile() {
    return (File) ((q.h) soundsFile$delegate).a();
  }

  public final void loadStories() {
    BufferedReader bufferedReader;
    // A stored file, if present, wins over the bundled resource.
    if (!getStoriesFile().exists()) {
      InputStream openRawResource = getResources().openRawResource(R.raw.stories);
      h.d(openRawResource, "resources.openRawResource(R.raw.stories)");
      Charset charset = q.w.a.a;
      InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
      if ((Object) inputStreamReader instanceof BufferedReader) {
        bufferedReader = (BufferedReader) (Object) inputStreamReader;
      } else {
        bufferedReader = new BufferedReader(inputStreamReader, 8192);
      }
      try {
        populateStoryList(a.r0(bufferedReader));
      } catch (Throwable throwable) {
        // Close the reader with the failure as cause, then pass the failure on
        a.w(bufferedReader, throwable);
        throw throwable;
      }
      a.w(bufferedReader, null);
    } else {
      populateStoryList(q.q.a.a(getStoriesFile(), null, 1));
    }
  }

  public final File getStoriesFile() {
    return (File) ((q.h) storiesFile$delegate).a();
  }

  /**
   * Called by each list loader after it sets its flag, so only the one that finishes second gets
   * past the first check.
   */
  public static final void route(SplashActivity splashActivity) {
    if (!splashActivity.loadedFlags.containsValue(false)) {
      SharedPreferences sharedPreferences = AppPreferences.preferences;
      // If preferences were never set up, this path ends in an exception instead of routing.
      if (sharedPreferences == null) {
        h.k("preferences");
        throw null;
      } else if (sharedPreferences.getBoolean("first_time_lunch", true)) {
        splashActivity.startActivity(new Intent(splashActivity, OnBoardingActivity.class));
        splashActivity.finish();
      } else if (q.w.e.l(AppPreferences.getUsername())) {
        c client = splashActivity.billingClient;
        if (client != null) {
          client.e(new SplashBillingListener(splashActivity));
        }
      } else if (!q.w.e.l(AppPreferences.getToken())) {
        RetrofitClient retrofitClient = RetrofitClient.INSTANCE;
        SplashEmailLoginCallback splashEmailLoginCallback = new SplashEmailLoginCallback(splashActivity);
        h.e(splashEmailLoginCallback, "response");
        ApiService apiService = RetrofitClient.service;
        SharedPreferences sharedPreferences2 = AppPreferences.preferences;
        if (sharedPreferences2 == null) {
          h.k("preferences");
          throw null;
        }
        String string = sharedPreferences2.getString("token", "");
        // A null stored token is sent as "", so the request never gets null.
        apiService.checkSubscriptionStatus(string != null ? string : "").I(splashEmailLoginCallback);
      } else if (!q.w.e.l(AppPreferences.getUsername()) && !q.w.e.l(AppPreferences.getPassword())) {
        String username = AppPreferences.getUsername();
        String password = AppPreferences.getPassword();
        RetrofitClient.INSTANCE.login(username, password, new SplashLoginCallback(splashActivity));
      }
    }
  }
}
