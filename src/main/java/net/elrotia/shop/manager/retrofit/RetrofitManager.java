package net.elrotia.shop.manager.retrofit;

import net.elrotia.shop.http.ApiServer;

import retrofit2.Retrofit;

/**
 * Holds the shared Retrofit and ApiServer that subclasses fill in during init; both stay null
 * until then.
 */
public class RetrofitManager {
    public Retrofit retrofit;
    public ApiServer apiService;

    public ApiServer getApiService() {
        return apiService;
    }
}
