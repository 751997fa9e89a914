/*
 * Closed set of built-in event names with versions, plus CustomEvent for a name and version chosen
 * by the caller; each exposes both through IKAEvent. The built-in events are data objects, so each
 * has one shared instance.
 */
package com.elrotia.analytics

import com.elrotia.analytics.base.IKAEvent

 sealed class KAEvent(override val eventName: String, override val version: String) : IKAEvent {

     data object AppStart : KAEvent("appStart", "1.0.0")

     data object AppEnd : KAEvent("appEnd", "1.0.0")

     data object AppViewScreen : KAEvent("appViewScreen", "1.0.0")

     data object AppClick : KAEvent("appClick", "1.0.0")

     data object CollectDeviceInfo : KAEvent( "collectDeviceInfo", "1.0.0")

	 /**
	  * The only built-in event at version 1.0.1; the others are 1.0.0.
	  */
	 data object TrackSessionEnv : KAEvent("trackSessionEnv", "1.0.1")

     data object AppInstall : KAEvent("appInstall", "1.0.0")

     /**
      * A plain class, so two CustomEvents with the same name and version are not equal by value.
      */
     class CustomEvent(eventName: String, version: String) : KAEvent(eventName,version)
}
