/*
 * Applies a JSON stats upload result to SummaryActivity's UI. On success it stores the server file
 * name, locks the upload controls and copies a stats link to the clipboard. On failure it shows
 * the error and re-enables those controls.
 */
package com.example.bballstats

import android.widget.Toast

internal fun SummaryActivity.showUploadResult(
    success: Boolean,
    serverFileName: String?,
    errorMessage: String
) {
    // Returns before touching any field or view when the activity is finishing or destroyed.
    if (isFinishing || isDestroyed) return

    jsonUploadedSuccessfully = success

    if (success) {
        uploadedJsonFileName = serverFileName
        showStatus("Statystyki wysłane pomyślnie.", isSuccess = true)

        // Zablokuj checkbox po wysłaniu
        btnUploadJson.isEnabled = false
        checkBoxPrivateMatch.isEnabled = false

        uploadedJsonFileName?.let { filename ->
            val fullStatsUrl = BASE_STATS_VIEW_URL + filename
            copyToClipboard(fullStatsUrl)
            Toast.makeText(this, "Link do meczu skopiowany do schowka!", Toast.LENGTH_LONG).show()
        }
    } else {
        showStatus("Błąd wysyłania. $errorMessage", true)
        // W przypadku błędu pozwól użytkownikowi zmienić zdanie i spróbować ponownie
        btnUploadJson.isEnabled = true
        checkBoxPrivateMatch.isEnabled = true
    }

    // These three buttons are enabled whatever the outcome.
    btnGeneratePdf.isEnabled = true
    btnStartNewMatch.isEnabled = true
    btnBrowseStats.isEnabled = true
}
