/*
 * Declares an empty view model that adds nothing to its base class.
 */
package net.elrotia.shop.part.comment.viewmodel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

class MyCommentListViewModel : BaseViewModel()
