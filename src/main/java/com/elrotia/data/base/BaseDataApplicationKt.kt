/*
 * Exposes the companion's view models and trackers through lazies that read them on first access
 * and keep that value afterwards; if read before BaseDataApplication.onCreate, the access throws
 * and Kotlin's lazy stays uninitialized, so a later call tries again.
 */
package com.elrotia.data.base

fun getAppViewModel() = appViewModelLazy.value

@JvmField
val appViewModelLazy = lazy { BaseDataApplication.appViewModelInstance }

fun getTokenViewModel() = tokenViewModelLazy.value

@JvmField
val tokenViewModelLazy = lazy { BaseDataApplication.tokenViewModelInstance }


@JvmField
val sensorTrackLazy = lazy { BaseDataApplication.sensorTrack }

@JvmField
val kAnalyticsTrackLazy = lazy { BaseDataApplication.kAnalyticsTrack }


@JvmField
val facebookTrackLazy = lazy { BaseDataApplication.facebookTrack }


fun getSensorTrack() = sensorTrackLazy.value


fun getKAnalyticsTrack() = kAnalyticsTrackLazy.value


fun getFacebookTrack() = facebookTrackLazy.value
