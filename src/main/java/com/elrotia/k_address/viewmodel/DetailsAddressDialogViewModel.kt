/*
 * View model for the address details dialog. It adds nothing to BaseViewModel.
 */
package com.elrotia.k_address.viewmodel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

class DetailsAddressDialogViewModel:BaseViewModel()
