package br.com.cyroto.progressoam.models.listener

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A listener's address; every field defaults to empty, like Listener's.
 */
data class Address(
    @SerializedName("address")
    var address: String = "",
    @SerializedName("number")
    var number: String = "",
    @SerializedName("district")
    var district: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("state")
    var state: String = "",
    @SerializedName("cep")
    var cep: String = "",
    @SerializedName("complement")
    var complement: String = "",
): Serializable
