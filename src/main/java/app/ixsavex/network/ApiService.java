/*
 * Declares Retrofit calls for login, password reset, email code sign-in, subscription status and
 * two JSON documents. The first two paths begin with a slash and resolve from the root of the base
 * URL's host, while the rest are absolute URLs that replace the base. Posts send URL-encoded
 * fields, the status check passes its token in the Authorization header, and the document fetches
 * return raw bodies.
 */
package app.ixsavex.network;

import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.LoginWithEmailResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("/login")
    public Call<LoginResponse> login(@Field("emailAddress") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("/forgotpassword")
    public Call<LoginResponse> forgotPassword(@Field("emailAddress") String email);

    @FormUrlEncoded
    @POST("https://functions.example/loginWithEmail")
    public Call<LoginWithEmailResponse> loginWithEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("https://functions.example/verifyAuthCode")
    public Call<LoginWithEmailResponse> verifyAuthCode(@Field("email") String email, @Field("code") String code);

    @GET("https://functions.example/checkSubscriptionStatus")
    public Call<LoginWithEmailResponse> checkSubscriptionStatus(@Header("Authorization") String jwt);

    @GET("https://cdn.example/apps/ixsavex/documents/stories.json")
    public Call<ResponseBody> fetchStories();

    @GET("https://cdn.example/apps/ixsavex/documents/sounds.json")
    public Call<ResponseBody> fetchSounds();
}
