/*
 * Keeps one RetrofitJsonManager in the nested holder class, whose static initializer runs on first
 * getInstance and calls init() with token handling on.
 */
package net.elrotia.shop.manager.retrofit;

public class RetrofitJsonManager extends RetrofitAuthManager {
    public static class SingleHttpMethods {
        private static final RetrofitJsonManager INSTANCE = new RetrofitJsonManager();

        public static RetrofitJsonManager getInstance() {
            return INSTANCE;
        }

        private SingleHttpMethods() {
        }
    }

    public static RetrofitJsonManager getInstance() {
        return SingleHttpMethods.getInstance();
    }

    private RetrofitJsonManager() {
        init();
    }

}
