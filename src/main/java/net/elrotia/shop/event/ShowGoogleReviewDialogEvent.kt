/*
 * Has no state, so any meaning comes from the type itself.
 */
package net.elrotia.shop.event

class ShowGoogleReviewDialogEvent()
