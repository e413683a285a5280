/*
 * Directory reply with a success flag, a nullable contact list and optional error text.
 */
package com.garvevex.controlescolarapp.models

data class DirectorioResponse(
    val success: Boolean,
    val contactos: List<Contacto>?,
    val error: String? = null
)
