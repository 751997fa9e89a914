/*
 * Wraps one CountryInfo, which the constructor stores in a public field.
 */
package net.elrotia.shop.event;

import com.elrotia.data.module.CountryInfo;

public class SwitchCountryEvent {
    public CountryInfo countryInfo;

    public SwitchCountryEvent(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }
}
