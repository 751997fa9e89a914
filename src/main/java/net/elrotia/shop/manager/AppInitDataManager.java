/*
 * Runs start-up steps tied to the country from AccountManager. initApp triggers the Firebase topic
 * setup and then sets the JVM default time zone, while handlerLoginConfig stores a country's
 * registration config through UserManager. Because the constructor is private, the nested holder's
 * instance is the only one.
 */
package net.elrotia.shop.manager;

import android.text.TextUtils;

import com.elrotia.data.manager.UserManager;
import com.elrotia.data.module.CountryInfo;

import java.util.List;
import java.util.TimeZone;

/**
 * description: AppInitData Manager
 */
public class AppInitDataManager {

    private AppInitDataManager() {
    }

    public void handlerLoginConfig(List<CountryInfo> supportCountries, CountryInfo cacheCountry) {
        // The list's contents are never read here, and the list only has to be non-empty.
        if (cacheCountry != null && supportCountries != null && !supportCountries.isEmpty()) {
            UserManager.INSTANCE.saveLoginConfig(cacheCountry.getRegistrationConfig());
        }
    }

    public void initApp() {
        FirebaseMessagingManager.INSTANCE.initSubscribeToTopic();
        String cacheTimeZone = AccountManager.getInstance().getCountryInfo().getTimeZone();
        // A null or empty zone falls back to Africa/Nairobi, and TimeZone.getTimeZone maps an
        // unrecognised id to GMT.
        TimeZone.setDefault(TimeZone.getTimeZone(TextUtils.isEmpty(cacheTimeZone) ? "Africa/Nairobi" : cacheTimeZone));
    }

    public static AppInitDataManager getInstance() {
        return AppInitDataManagerSingleton.getInstance();
    }

    public static class AppInitDataManagerSingleton {
        private static final AppInitDataManager INSTANCE = new AppInitDataManager();

        public static AppInitDataManager getInstance() {
            return INSTANCE;
        }

        private AppInitDataManagerSingleton() {
        }
    }
}
