/*
 * Carries an entity's ID number and tax ID, each with its own list of image or file strings.
 */
package com.gx.k_user.bean

import java.io.Serializable

data class EntityInfoBean(
    val entity_id_number: String?,
    val entity_id_images: List<String>,
    val tax_id: String?,
    val tax_identification_files: List<String>,
):Serializable
