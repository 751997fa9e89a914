/*
 * Reuses the parent view model's category-list loading without change.
 */
package net.elrotia.shop.part.category

class CategoryAllSubFragmentViewModel : CategoryAllViewModel() {

}
