package app.ixsavex.listeners;

import app.ixsavex.activity.SplashActivity;

import q.r.b.h;

import s.h1;

import v.j;
import v.m_2;
import v.n1;

/**
 * Downloads the sound list for the splash screen. Only a call failure falls back to loadSounds; an
 * unsuccessful response or a null body does nothing.
 */
public final class SplashConfigCallback implements m_2<h1> {
    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(j<h1> call, Throwable t) {
        h.e(call, "call");
        h.e(t, "t");
        this.activity.loadSounds();
    }

    @Override
    public void b(j<h1> call, n1<h1> apiResponse) {
        h.e(call, "call");
        h.e(apiResponse, "response");
        if (apiResponse.a()) {
            h1 responseBody = apiResponse.b;
            if (responseBody != null) {
                SplashActivity splashActivity = this.activity;
                // The body text is read once here and reused for both the list and the cache file.
                String content = responseBody.Z();
                splashActivity.populateSoundList(content);
                // Rewrite the cached file when its size differs from the downloaded content
                if (((long) responseBody.B()) != splashActivity.getSoundsFile().length()) {
                    q.q.a.b(splashActivity.getSoundsFile(), content, null, 2);
                }
            }
        }
    }
}
