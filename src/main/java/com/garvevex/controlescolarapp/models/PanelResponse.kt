/*
 * Panel reply with a success flag and four nullable strings; each SerializedName fixes the JSON
 * key Gson reads, so renaming a property won't break parsing.
 */
package com.garvevex.controlescolarapp.models

import com.google.gson.annotations.SerializedName

data class PanelResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("entradas") val entradas: String?,
    @SerializedName("salidas") val salidas: String?,
    @SerializedName("incidencias") val incidencias: String?,
    @SerializedName("calendario") val calendario: String?
)
