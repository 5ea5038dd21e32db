/*
 * A Retrofit callback for the sounds download on the splash screen. A failed call hands control to
 * the activity's loadSounds(). A successful call with a body passes the body text to
 * populateSoundList and then refreshes the cached sounds file. A non-2xx response or a null body
 * does neither, so neither path runs for those.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.SplashActivity;

import java.io.IOException;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashConfigCallback implements Callback<ResponseBody> {
    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Any transport error, including a timeout or no connection, ends up here rather than in
        // onResponse.
        this.activity.loadSounds();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String content;
                try {
                    // string() reads the whole body and closes it, so it can be called only once;
                    // the text is kept in content for both the list and the file.
                    content = responseBody.string();
                } catch (IOException e) {
                    // A body that breaks off while being read is passed on unchanged.
                    throw sneakyThrow(e);
                }
                // The list is filled before the cache is written, so parsing runs even when the
                // write is skipped.
                this.activity.populateSoundList(content);
                // Rewrite the cached file when its size differs from the downloaded content
                if (responseBody.contentLength() != this.activity.getSoundsFile().length()) {
                    // OkHttp reports -1 when the length is unknown, which never equals a file
                    // length, so the file is rewritten in that case. With a reported length of
                    // 1500 and a 1500-byte file, the write is skipped.
                    FilesKt.writeText(this.activity.getSoundsFile(), content, Charsets.UTF_8);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no runtime check happens. The RuntimeException return type only
        // lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
