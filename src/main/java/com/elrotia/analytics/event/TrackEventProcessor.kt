/*
 * Concrete processor whose trackEvent hands its input straight to the shared synchronized
 * pipeline.
 */
package com.elrotia.analytics.event

import com.elrotia.analytics.KAContextManager

class TrackEventProcessor(saContextManager: KAContextManager) :
    EventProcessor(saContextManager) {
    override fun trackEvent(input: InputData) {
        super.process(input)
    }
}
