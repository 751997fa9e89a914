/*
 * Groups four compile-time string key constants under one object so any caller can reference them
 * without creating an instance.
 */
package com.elrotia.data.module.pay

object PayConstant {
    const val PayKeyKE:String ="PAY_KEY_KE_PLACEHOLDER"
    const val PayKeyTest:String ="PAY_KEY_TEST_PLACEHOLDER"
    const val PayKeyNG:String ="PAY_KEY_NG_PLACEHOLDER"
    const val PayKeyUG:String ="PAY_KEY_UG_PLACEHOLDER"
}
