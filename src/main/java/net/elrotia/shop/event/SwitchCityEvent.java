/*
 * Pairs a CityInfo with a CityInfo.CitiesBean, and the constructor takes the CitiesBean first and
 * the CityInfo second.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.CityInfo;

public class SwitchCityEvent {
    public CityInfo data;
    public CityInfo.CitiesBean citiesBean;

    public SwitchCityEvent(CityInfo.CitiesBean citiesBean, CityInfo data) {
        this.citiesBean = citiesBean;
        this.data = data;
    }
}
