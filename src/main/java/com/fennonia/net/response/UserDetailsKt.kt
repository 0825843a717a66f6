/*
 * Media list helpers: cap a list at three items, and collect URLs.
 */
package com.fennonia.net.response

//大于三条取前三，否者反之
fun List<Media>?.getListToThree():List<Media>?{
    if (!isNullOrEmpty() && size>3){
        // subList is a view over the original list.
        return subList(0,3)
    }
    return this
}

fun List<Media>?.toStringList():List<String>{
    val list=ArrayList<String>()
    this?.forEach {
        // Entries with a null url are skipped.
        it.url?.let {
            list.add(it)
        }
    }
    return list
}
