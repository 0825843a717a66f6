/*
 * Fetches the country list, flattens its letter groups into one list of header and country items
 * plus a header-only list, and publishes them through LiveData. The status value reports the
 * outcome of each load to the screen.
 */
package com.selvavo.app.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Country
import com.fennonia.net.response.CountryData
import com.fennonia.net.response.CountryLetter
import com.fennonia.net.response.ListData
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

open class CountryViewModel : BaseViewModel() {

    val defaultCountry = MutableLiveData<Country>()
    val countryKey = MutableLiveData<List<CountryData>>()
    val countryData = MutableLiveData<List<CountryData>>()

    /**
     * For example, rows [("A", "A", [c1, c2])] give allData [header A, A/c1, A/c2] and keyData
     * [header A]; dft is published even when rows is null.
     */
    private fun formatCountry(countryListData: ListData<CountryLetter>) {
        defaultCountry.value = countryListData.dft
        val rows = countryListData.rows ?: return
        val allData: MutableList<CountryData> = ArrayList()
        val keyData: MutableList<CountryData> = ArrayList()
        rows.forEach { (key1, title, list) ->
            // type 1: letter header, type 2: country entry
            val item = CountryData(1, key1, title)
            keyData.add(item)
            allData.add(item)
            list?.forEach {
                allData.add(CountryData(2, key1, title, it))
            }
        }
        countryKey.value = keyData
        countryData.value = allData
    }

    /**
     * On a success, status moves to 0, then to 1 if the code is nonzero, and always ends at 2; a
     * null response returns early and leaves status unchanged.
     */
    fun loadCountry() {
        viewModelScope.launch {
            val response = ApiEngine.request { it.getCountry() }
            response ?: return@launch
            if (response.isSuccess()) {
                val data = response.data
                status.value = 0
                if (data != null) {
                    formatCountry(data)
                }
            }

            if (response.code != 0)
                status.value = 1

            response.msg
            status.value = 2
        }
    }
}
