/*
 * Standalone helpers that filter social and advert lists. Two of them report whether every
 * permission in a list is granted, one from a result map and one by asking the system about each
 * permission.
 */
package br.com.cyroto.progressoam.helpers

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import br.com.cyroto.progressoam.models.radio.Advert
import br.com.cyroto.progressoam.models.social.Social

fun removeNoneSocials(socialList: List<Social>): List<Social> {
    return socialList.filter {
        !it.isNone()
    }
}

fun verifyPermissionList(permissionList: Map<String, Boolean>) : Boolean {
    var response = true
    // An empty map gives true; once any value is false the result stays false, though every entry
    // is still visited.
    for((_, value) in permissionList) {
        if(!response || !value){
            response = false
        }
    }

    return response
}

fun verifySelfPermitionList(context: Context, permissionList: List<String>): Boolean {
    var response = true

    for(item in permissionList){
        if(!response || ContextCompat.checkSelfPermission(context, item) != PackageManager.PERMISSION_GRANTED){
            response = false
        }
    }

    return response
}

fun filterHomeAdverts(advertList: List<Advert>): List<Advert> {
    return advertList.filter {
        // Both values must match exactly, case included.
        it.local == "home" && it.type == "image"
    }
}
