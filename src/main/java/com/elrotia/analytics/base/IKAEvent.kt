/*
 * Describes a trackable event by a read-only name and version string.
 */
package com.elrotia.analytics.base

interface IKAEvent {
    val eventName: String

    val version: String
}
