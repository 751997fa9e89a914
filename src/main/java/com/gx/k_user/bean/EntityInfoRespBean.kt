/*
 * Pairs the entity ID and tax data with user, record and type identifiers; ext_info and
 * legal_representative_info are untyped Any? values that default to null.
 */
package com.gx.k_user.bean

import java.io.Serializable

data class EntityInfoRespBean(
    val user_id: Long,
    val kc_user_id: String,
    val entity_type: Int,
    val entity_name: String,
    val entity_id_number: String,
    val entity_id_images: List<String>,
    val ext_info: Any? = null,
    val tax_id: String,
    val tax_identification_files: List<String>,
    val legal_representative_info: Any? = null,
    val id: Long
):Serializable
