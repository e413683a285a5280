/*
 * Holds one directory contact as three non-null text fields.
 */
package com.garvevex.controlescolarapp.models

data class Contacto(
    val Nombre: String,
    val Cargo: String,
    val Telefono: String
)
