/*
 * Pairs a new Android Configuration with an optional class name string that defaults to null.
 */
package net.elrotia.shop.event

import android.content.res.Configuration

class ConfigurationChangedEvent(val className: String? = null, val newConfig: Configuration)
