/*
 * Pairs a style name with nullable CmsContainerStylesContent; the empty class body adds no
 * members.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class ContainerStyles(val containerStyleName: String?,
                           val containerStyles: CmsContainerStylesContent?) : Serializable {

}
