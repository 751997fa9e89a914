package com.elrotia.analytics

/**
 * Fragment 采集标题注解
 */
@Target(AnnotationTarget.CLASS)
@Retention(
    AnnotationRetention.RUNTIME
)
/**
 * Class annotation kept at runtime, giving a Fragment title to collect.
 */
annotation class KADataFragmentTitle(val title: String = "")
