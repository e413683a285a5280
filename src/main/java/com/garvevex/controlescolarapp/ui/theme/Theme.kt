/*
 * Wraps composable content in MaterialTheme with one fixed light palette and the shared
 * Typography, so system dark mode does not change the colors.
 */
package com.garvevex.controlescolarapp.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep the lightColorScheme defaults, and each on-color is plain white or black
 * so text stays readable on its fill.
 */
private val LightColorScheme = lightColorScheme(
    primary = WhatsAppGreen,
    onPrimary = Color.White,
    secondary = WhatsAppLightGreen,
    onSecondary = Color.White,
    background = WhatsAppBackground,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black
)

@Composable
fun ControlEscolarAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
