/*
 * Wraps a Long plugin priority; four reassignable companion presets run from SUPER, the largest
 * value, down through HIGH 750 and DEFAULT 500 to LOW 250.
 */
package com.elrotia.analytics.property

class KAPropertyPluginPriority(val priority: Long) {

    companion object {
        /**
         * 最高优先级
         */
        var SUPER = KAPropertyPluginPriority(1431656640L)

        /**
         * 高优先级
         */
        var HIGH = KAPropertyPluginPriority(750L)

        /**
         * 默认优先级
         */
        var DEFAULT = KAPropertyPluginPriority(500L)

        /**
         * 低优先级
         */
        var LOW = KAPropertyPluginPriority(250L)
    }
}
