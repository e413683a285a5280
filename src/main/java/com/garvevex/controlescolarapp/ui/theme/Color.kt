/*
 * Opaque ARGB color constants; the theme's light scheme uses three of them for primary, secondary
 * and background.
 */
package com.garvevex.controlescolarapp.ui.theme

import androidx.compose.ui.graphics.Color

val WhatsAppGreen = Color(0xFF075E54)
val WhatsAppLightGreen = Color(0xFF25D366)
val WhatsAppTeal = Color(0xFF128C7E)
val WhatsAppBackground = Color(0xFFECE5DD)
val WhatsAppWhite = Color(0xFFFFFFFF)
val WhatsAppGray = Color(0xFF999999)
