/*
 * Declares a Retrofit GET that fetches an absolute URL as a raw body.
 */
package com.fennonia.net

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface Api2 {
    @GET
    fun downloadFile(@Url url: String?): Call<ResponseBody>
}
