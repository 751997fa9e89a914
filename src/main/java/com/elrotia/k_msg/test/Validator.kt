/*
 * Singleton object exposing one validation function that takes an integer amount and a text
 * description.
 */
package com.elrotia.k_msg.test

object Validator {
    fun validateInput(amount: Int, desc: String) {
    }
}
