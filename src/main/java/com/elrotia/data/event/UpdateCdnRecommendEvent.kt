/*
 * A data event with one mutable condition string; equality compares that string.
 */
package com.elrotia.data.event

data class UpdateCdnRecommendEvent(var condition: String)
