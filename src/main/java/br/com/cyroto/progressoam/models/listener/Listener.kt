/*
 * A listener profile that Gson maps to and from JSON through the serialized names, such as
 * "family_name" to familyName.
 */
package br.com.cyroto.progressoam.models.listener

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every string field defaults to empty. Java serialization of an instance also serializes address,
 * so Address has to be serializable as well.
 */
data class Listener (
    @SerializedName("id")
    var id: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("family_name")
    var familyName: String = "",
    @SerializedName("phone_number")
    var phoneNumber: String = "",
    @SerializedName("birthdate")
    var birthdate: String = "",
    @SerializedName("gender")
    var gender: String = "",
    @SerializedName("occupation")
    var occupation: String = "",
    @SerializedName("federate")
    var federate: String = "",
    @SerializedName("address")
    var address: Address = Address(),
    @SerializedName("cpf")
    var cpf: String = "",
): Serializable
