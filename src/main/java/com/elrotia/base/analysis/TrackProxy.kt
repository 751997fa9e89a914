/*
 * Wraps any ITrackApi and forwards every call to it through delegation.
 */
package com.elrotia.base.analysis

class TrackProxy(private val tracker: ITrackApi): ITrackApi by tracker
