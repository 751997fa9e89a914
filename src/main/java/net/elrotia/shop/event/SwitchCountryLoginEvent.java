/*
 * Wraps one CountryInfo, with the same fields as SwitchCountryEvent but as a separate class.
 */
package net.elrotia.shop.event;

import com.elrotia.data.module.CountryInfo;

public class SwitchCountryLoginEvent {
    public CountryInfo countryInfo;

    public SwitchCountryLoginEvent(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }
}
