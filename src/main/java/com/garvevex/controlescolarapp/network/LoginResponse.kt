package com.garvevex.controlescolarapp.network

// Modelo de datos para la respuesta del login
data class LoginResponse(
    val status: String,
    val message: String,
    val curp: String,
    val success: Boolean,
    val matricula: String?,
    val error: String?
)
