/*
 * Exposes search history from the database to the UI as LiveData. Deletes and inserts run on the
 * IO dispatcher inside viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.elrotia.data.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.db.entity.SearchHistoryEntity
import com.elrotia.data.db.repository.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchHistoryDbViewModel : BaseViewModel() {

    /**
     * Must stay declared above searchHistoryLiveData. Kotlin initializes properties in declaration
     * order, and that initializer calls getRepository, which would otherwise read this field while
     * it is still null.
     */
    private val repositoryLazy =
        lazy { SearchHistoryRepository(AppDatabase.getInstance().searchHistoryDao()) }

    val searchHistoryLiveData: LiveData<List<SearchHistoryEntity>> = getRepository().queryLimit().asLiveData()

    fun getRepository(): SearchHistoryRepository      = repositoryLazy.value

    fun deleteAllSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            getRepository().deleteAll()
        }
    }

    fun insertSearchHistoryIfNotExist(keywords: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getRepository().insertIfNotExist(keywords)
        }
    }

}
