package app.ixsavex.network;

import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.LoginWithEmailResponse;

import s.h1;

import v.j;
import v.x1.c;
import v.x1.e;
import v.x1.f;
import v.x1.i;
import v.x1.o_2;

/**
 * Paths that start with a host replace the base URL from RetrofitClient; the others resolve
 * against it.
 */
public interface ApiService {
    @e
    @o_2("/login")
    public j<LoginResponse> login(@c("emailAddress") String email, @c("password") String password);

    @e
    @o_2("/forgotpassword")
    public j<LoginResponse> forgotPassword(@c("emailAddress") String email);

    @e
    @o_2("https://functions.example/loginWithEmail")
    public j<LoginWithEmailResponse> loginWithEmail(@c("email") String email);

    @e
    @o_2("https://functions.example/verifyAuthCode")
    public j<LoginWithEmailResponse> verifyAuthCode(@c("email") String email, @c("code") String code);

    @f("https://functions.example/checkSubscriptionStatus")
    public j<LoginWithEmailResponse> checkSubscriptionStatus(@i("Authorization") String jwt);

    @f("https://cdn.example/apps/ixsavex/documents/stories.json")
    public j<h1> fetchStories();

    @f("https://cdn.example/apps/ixsavex/documents/sounds.json")
    public j<h1> fetchSounds();
}
