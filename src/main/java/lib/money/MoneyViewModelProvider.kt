package lib.money

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** Gives the app-wide instances of the coin view models. */
class MoneyViewModelProvider {

    fun <M : ViewModel> get(type: Class<M>): M = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[type]

    companion object {
        private val store = ViewModelStore()
    }
}
