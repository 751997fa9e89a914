/*
 * Holds one contact record in a serializable data class. Only name can be reassigned; the four
 * lists default to empty, and the nullable text fields must still be passed explicitly.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class ContactBean(
    var name: String?,
    val phoneNumbers: List<String> = emptyList(),
    val emails: List<String> = emptyList(),
    val ships: List<String> = emptyList(),
    val ims: List<String> = emptyList(),
    val birthday: String?,
    val company: String?,
    val jobTitle: String?,
    val department: String?,
    val note: String?,
) : Serializable {

    /**
     * Joins each list with the default comma-space separator, so an empty list prints as nothing;
     * fields print in a different order from the constructor.
     */
    override fun toString(): String {
        return "ContactBean(name=$name, phoneNumbers=${phoneNumbers.joinToString()}, ships=${ships.joinToString()}, ims=${ims.joinToString()}, emails=${emails.joinToString()}, birthday=$birthday, company=$company, jobTitle=$jobTitle, department=$department, note=$note)"
    }
}
