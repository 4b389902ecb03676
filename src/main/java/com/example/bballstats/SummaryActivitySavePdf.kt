/*
 * Writes the summary PDF to the given Uri through createPdf on the IO dispatcher, then shows a
 * toast reporting success or failure.
 */
package com.example.bballstats

import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SummaryActivity.savePdf(uri: Uri) {
    val saved = withContext(Dispatchers.IO) { createPdf(uri) }
    if (saved) {
        Toast.makeText(this, "PDF zapisany pomyślnie", Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, "Nie udało się zapisać PDF", Toast.LENGTH_SHORT).show()
    }
}
