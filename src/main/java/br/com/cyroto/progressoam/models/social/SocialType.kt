/*
 * Lists each kind of social contact with the label, icon, intent action, link prefix and view
 * visibility used to show it; the annotation names pick the entry when JSON is parsed.
 */
package br.com.cyroto.progressoam.models.social

import android.content.Intent
import android.view.View

import br.com.cyroto.progressoam.R

import com.google.gson.annotations.SerializedName

/**
 * The defaults give a visible ACTION_VIEW entry with no prefix, so most entries set only a label
 * and an icon.
 */
enum class SocialType(
    val text: String = "",
    val icon: Int = R.drawable.ic_whatsapp,
    val intentType: String = Intent.ACTION_VIEW,
    val prefix: String = "",
    val visibility: Int = View.VISIBLE
) {
    @SerializedName("facebook")
    FACEBOOK("Visite nossa página no Facebook", R.drawable.ic_facebook),
    @SerializedName("instragram")
    INSTAGRAM("Visite nossa página no Instagram", R.drawable.ic_instagram),
    @SerializedName("twitter")
    TWITTER("Visite nossa página no X", R.drawable.ic_x),
    @SerializedName("website")
    SITE("Visite nosso site", R.drawable.ic_web_site),
    @SerializedName("phone")
    PHONE("Lique para nós", R.drawable.ic_phone, Intent.ACTION_DIAL, "tel:"),
    @SerializedName("email")
    EMAIL("Contate-nos por e-mail", R.drawable.ic_email, Intent.ACTION_SENDTO),
    @SerializedName("whatsapp")
    WHATSAPP("Nosso Whatsapp", R.drawable.ic_whatsapp, prefix = "http://api.whatsapp.com/send?1=pt_BR&phone="),
    @SerializedName("tiktok")
    TIKTOK("Visite nossa página no TikTok", R.drawable.ic_tiktok),
    /**
     * NONE hides its view with GONE and keeps the default icon.
     */
    NONE("", visibility = View.GONE)
}
