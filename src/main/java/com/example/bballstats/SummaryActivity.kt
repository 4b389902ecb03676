/*
 * Shows the end-of-match summary for the players, team name and selected stat codes passed in the
 * Intent, and offers four actions: saving a PDF report through the system document picker,
 * uploading the stats to a server, starting a new match and opening the online stats page. Two
 * fields hold the upload state, jsonUploadedSuccessfully and uploadedJsonFileName, and several
 * parts read them. The buttons use them to lock or redirect actions, the PDF header uses them to
 * print the match link, and onSaveInstanceState keeps them across recreation. The PDF path runs
 * from savePdfWithSAF through the picker result in savePdfLauncher to savePdf on activityScope,
 * while createPdf draws its pages with drawHeaderBlock, drawHeaders and drawCells. The upload path
 * builds JSON in getJsonString, sends it as a multipart POST on an IO coroutine and hands the
 * outcome to showUploadResult on the main thread.
 */
package com.example.bballstats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the extras "teamName", "selectedStats" and "players" in onCreate. A missing or unreadable
 * extra falls back to a default name or an empty list instead of failing, and an empty player list
 * then blocks PDF and upload through their isEmpty checks.
 */
class SummaryActivity : AppCompatActivity() {

    /**
     * The whole roster from the Intent, including any entry whose surname is "Team". The standard
     * PDF page filters that entry out, but the advanced page and the uploaded JSON keep it.
     */
    private lateinit var players: ArrayList<Player>
    private lateinit var teamName: String
    /**
     * Only the prefixes "STD_" and "ADV_" of these codes are read, to choose which PDF pages are
     * drawn. An empty list selects both pages.
     */
    private var selectedStats = arrayListOf<String>()

    // UI Elements
    lateinit var btnGeneratePdf: Button
    lateinit var btnUploadJson: Button
    lateinit var btnStartNewMatch: Button
    lateinit var btnBrowseStats: Button
    private lateinit var textViewUploadStatus: TextView
    /**
     * Read only when upload is pressed. It is disabled together with the upload button once a
     * restored state shows a finished upload, so the private flag cannot change after sending.
     */
    lateinit var checkBoxPrivateMatch: CheckBox

    // State variables
    var jsonUploadedSuccessfully = false
    /**
     * Set together with jsonUploadedSuccessfully and kept in the saved instance state. It is
     * appended to BASE_STATS_VIEW_URL to form the match link that is copied to the clipboard and
     * printed in the PDF header. If the upload succeeded but this is null, no link is copied and
     * the PDF prints the not-uploaded note instead.
     */
    var uploadedJsonFileName: String? = null

    // Activity-level CoroutineScope
    private val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // URLs
    private val SERVER_UPLOAD_URL = "https://scoresheet.example/upload"
    /**
     * STATS_URL is opened as a page in the browser. BASE_STATS_VIEW_URL has the same text but is
     * used as a prefix, with the server file name appended directly after the trailing slash.
     */
    private val STATS_URL = "https://scoresheet.example/stats/"
    val BASE_STATS_VIEW_URL = "https://scoresheet.example/stats/"

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires. It receives the location chosen in the create-document
     * picker. A cancelled picker, or an OK result without a data URI, only shows a toast.
     */
    private val savePdfLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val uri: Uri? = result.data?.data
                if (uri != null) {
                    // The save runs on activityScope, which onDestroy cancels. A save coroutine
                    // still pending when the activity is destroyed is therefore cancelled with it.
                    activityScope.launch {
                        savePdf(uri)
                    }
                } else {
                    Toast.makeText(this, "Nie otrzymano lokalizacji do zapisu PDF", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Anulowano zapis PDF", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary)

        // The fallback name "Drużyna" goes into the PDF titles and, after sanitising, into file
        // names. Its non-ASCII letter becomes an underscore there, so it appears as "Dru_yna".
        teamName =
            intent.getStringExtra("teamName") ?: "Drużyna"
        selectedStats = intent.getStringArrayListExtra("selectedStats") ?: arrayListOf()
        players =
            try {
                // Build.VERSION_CODES.TIRAMISU (API 33) added the typed getSerializableExtra, and
                // older versions use the deprecated untyped overload. Any extra that is not an
                // ArrayList, or any exception while reading it, yields an empty list.
                val extraPlayers: Any? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("players", ArrayList::class.java)
                    } else {
                        @Suppress("DEPRECATION") intent.getSerializableExtra("players")
                    }
                (extraPlayers as? ArrayList<Player>) ?: arrayListOf()
            } catch (e: Exception) {
                Log.e("SummaryActivity", "Error reading players ArrayList from Intent", e)
                arrayListOf()
            }

        // Restores only the upload state after recreation. On a fresh start both values keep their
        // defaults of false and null, and players, team name and stats are read from the Intent
        // again in every case.
        savedInstanceState?.let {
            jsonUploadedSuccessfully = it.getBoolean("jsonUploadedSuccessfully", false)
            uploadedJsonFileName = it.getString("uploadedJsonFileName")
        }

        title = "Zakończono Mecz"

        btnGeneratePdf = findViewById(R.id.btnGeneratePdfSummary)
        btnUploadJson = findViewById(R.id.btnUploadJsonSummary)
        btnStartNewMatch = findViewById(R.id.btnStartNewMatchSummary)
        btnBrowseStats = findViewById(R.id.btnBrowseStatsSummary)
        textViewUploadStatus = findViewById(R.id.textViewUploadStatus)
        checkBoxPrivateMatch = findViewById(R.id.checkBoxPrivateMatch)

        // Applies the restored upload state: after a finished upload the same match cannot be sent
        // again and its private flag cannot be changed.
        btnUploadJson.isEnabled = !jsonUploadedSuccessfully
        checkBoxPrivateMatch.isEnabled = !jsonUploadedSuccessfully

        btnGeneratePdf.setOnClickListener {
            // An empty roster shows a toast and does not open the picker, so createPdf is never
            // reached without players.
            if (players.isEmpty()) {
                Toast.makeText(this, "Brak danych do wygenerowania PDF.", Toast.LENGTH_SHORT).show()
            } else {
                savePdfWithSAF()
            }
        }

        btnUploadJson.setOnClickListener {
            // The checkbox is read at click time, so the value sent is whatever is ticked when
            // upload starts.
            val isPrivate = checkBoxPrivateMatch.isChecked
            // Once an upload has succeeded, pressing the button again sends nothing. It only
            // re-shows the success status and, when the server returned a file name, copies the
            // match link.
            if (jsonUploadedSuccessfully) {
                showStatus("Statystyki zostały już wysłane.", isError = false, isSuccess = true)
                uploadedJsonFileName?.let { filename ->
                    val link = "$BASE_STATS_VIEW_URL$filename"
                    copyToClipboard(link)
                    Toast.makeText(
                        this,
                        "Link do meczu skopiowany do schowka.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }

            // The checks run in a fixed order: already uploaded, then empty roster, then network.
            // An empty roster is therefore reported even while offline, and no request starts
            // unless all three pass.
            if (players.isEmpty()) {
                showStatus("Brak danych do wysłania.", isError = true)
                return@setOnClickListener
            }
            if (!isNetworkAvailable()) {
                showStatus("Brak połączenia z internetem.", isError = true)
                Toast.makeText(this, "Sprawdź połączenie internetowe.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            uploadJsonData(isPrivate)
        }

        btnStartNewMatch.setOnClickListener {
            // Asks for confirmation only when there is data that has not been sent. An empty
            // roster or a finished upload moves on without a dialog.
            if (!jsonUploadedSuccessfully && players.isNotEmpty()) {
                showStartNewMatchConfirmationDialog()
            } else {
                navigateToNewMatch()
            }
        }

        btnBrowseStats.setOnClickListener {
            // Uses the same rule as the new-match button. The dialog's positive button opens the
            // same STATS_URL as the direct path.
            if (!jsonUploadedSuccessfully && players.isNotEmpty()) {
                showBrowseStatsConfirmationDialog()
            } else {
                openCustomTab(STATS_URL)
            }
        }
    }

    /**
     * Only the upload state is saved, because everything else is rebuilt from the Intent in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("jsonUploadedSuccessfully", jsonUploadedSuccessfully)
        outState.putString("uploadedJsonFileName", uploadedJsonFileName)
    }

    /**
     * Opens the system create-document picker. CATEGORY_OPENABLE limits it to locations that can
     * be opened as streams, which the later save into the returned URI needs.
     */
    private fun savePdfWithSAF() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            // The timestamp pattern gives "yyyyMMdd_HHmmss", so names from different saves differ
            // by the second of creation.
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Every character outside letters A-Z and a-z, digits, underscore, dot and hyphen
            // becomes "_". For example, "U18 Team!" becomes "U18_Team_". "Team" is used only when
            // the name is blank.
            val teamNamePart =
                if (teamName.isNotBlank()) teamName.replace(Regex("[^a-zA-Z0-9_.-]"), "_") else "Team"
            putExtra(Intent.EXTRA_TITLE, "BballStats_${teamNamePart}_$timeStamp.pdf")
        }
        // Launching throws when no app handles the intent. The exception is caught and its message
        // shown, so the activity keeps running.
        try {
            savePdfLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Nie można uruchomić selektora plików: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns true only after the pages are written to the stream. If the content resolver returns
     * no stream, the use block is skipped and the result stays false without any exception. Any
     * exception while drawing or writing is logged and also gives false. Page size 842 × 595
     * points is A4 landscape at 72 points per inch.
     */
    fun createPdf(uri: Uri): Boolean {
        val pageWidth = 842
        val pageHeight = 595
        val margin = 30f
        val headerTopPadding = 40f
        val headerTextLineHeight = 25f
        val rowHeight = 20f
        val playerColumnWidth = 110f

        // One PageInfo, with page number 1, is reused for both pages because they share size and
        // layout.
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        val pdfDocument = PdfDocument()
        var success = false

        try {
            // The stream is opened before any drawing and closed by use after writeTo. The
            // document itself is closed in finally on every path.
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                val titlePaint = Paint().apply {
                    color = Color.BLACK
                    textSize = 16f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
                val datePaint = Paint().apply {
                    color = Color.DKGRAY
                    textSize = 10f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                }
                val linkLabelTextPaint = TextPaint().apply {
                    color = Color.BLACK
                    textSize = 8f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                }
                val linkUrlTextPaint = TextPaint().apply {
                    color = Color.BLUE
                    textSize = 7f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    isUnderlineText = true
                }
                val notUploadedTextPaint = TextPaint().apply {
                    color = Color.GRAY
                    textSize = 8f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                }
                val basicLabelHeaderPaint = Paint().apply {
                    color = Color.WHITE
                    textSize = 9f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
                val statsTextPaint = Paint().apply {
                    color = Color.BLACK
                    textSize = 9f
                    isAntiAlias = true
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                }
                val linePaint = Paint().apply {
                    color = Color.LTGRAY
                    style = Paint.Style.STROKE
                    strokeWidth = 0.5f
                    isAntiAlias = true
                }
                val rowBackgroundPaint = Paint().apply {
                    color = Color.parseColor("#F5F5F5")
                    style = Paint.Style.FILL
                }
                val footerTextPaint = Paint().apply {
                    color = Color.DKGRAY
                    textSize = 8f
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                }
                val headerBackgroundPaint = Paint().apply {
                    color = Color.parseColor("#666666")
                    style = Paint.Style.FILL
                }

                // Both tables fill the width between the two 30-point margins. Here endX is 842 −
                // 30 = 812, so each stat column is (812 − 30 − 110) / 16 = 42 points after the
                // 110-point player column, matching the 16 stat headers below.
                val startX = margin
                val endX = pageInfo.pageWidth - margin
                val currentCellWidth = (endX - startX - playerColumnWidth) / 16

                val currentDateFormatted =
                    SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date())

                //STATYSTYKI STANDARDOWE
                val isStandardStatsSelected =
                    selectedStats.any { it.startsWith("STD_") } || selectedStats.isEmpty()

                if (isStandardStatsSelected) {
                    val page1 = pdfDocument.startPage(pageInfo)
                    val canvas1 = page1.canvas
                    // drawHeaderBlock prints the title, date and link or note, and returns the y
                    // where the table header starts.
                    val y1 = drawHeaderBlock(
                        startX,
                        titlePaint,
                        currentDateFormatted,
                        datePaint,
                        linkLabelTextPaint,
                        linkUrlTextPaint,
                        notUploadedTextPaint,
                        canvas1,
                        headerTopPadding,
                        "Podsumowanie Meczu - $teamName"
                    )
                    var startY = y1
                    var playerY = startY

                    val header = listOf(
                        "Zawodnik",  //1
                        "Pkt",  //2  // currentCellWidth
                        "2P",   //3  // currentCellWidth
                        "2P%",  //4  // currentCellWidth
                        "3P",   //5  // currentCellWidth
                        "3P%",  //6  // currentCellWidth
                        "1P",   //7  // currentCellWidth
                        "1P%",  //8  //currentCellWidth
                        "ZB A",  //9 //currentCellWidth
                        "ZB O",  //10 //currentCellWidth
                        "ZB",    //11 //currentCellWidth // Zb = suma ZBO+ZBA
                        "A",     //12 //currentCellWidth // A = assist
                        "S",     //13 //currentCellWidth
                        "P",     //14 //currentCellWidth
                        "B",     //15 //currentCellWidth
                        "F",     //16 //currentCellWidth
                        "EVAL"   //17 //currentCellWidth
                    )

                    // Draws the grey header row across the full width with white 9-point labels on
                    // top.
                    drawHeaders(
                        startX,
                        endX,
                        rowHeight,
                        headerBackgroundPaint,
                        playerColumnWidth,
                        linePaint,
                        basicLabelHeaderPaint,
                        canvas1,
                        startY,
                        header,
                        currentCellWidth
                    )
                    // Moves below the header row so the first player row does not overlap it.
                    startY += rowHeight
                    playerY = startY

                    // The "Team" entry is removed before indexing, so the stripes alternate over
                    // real players only. Every odd index (the 2nd, 4th and so on) gets a
                    // light-grey fill, drawn before the cell borders and text so those stay on
                    // top.
                    players.filter { it.surname != "Team" }.forEachIndexed { index, player ->
                        if (index % 2 != 0)
                            canvas1.drawRect(
                                startX,
                                playerY,
                                endX,
                                playerY + rowHeight,
                                rowBackgroundPaint
                            )

                        // The 17 values line up with the 17 headers. Totals, percentages and EVAL
                        // come from Player's own properties and methods, not from this file.
                        val stats = listOf(
                            "${player.number} ${player.surname}",           //1
                            player.totalPoints().toString(),                //2
                            "${player.twoPointsMade}/${player.twoPointsAttempts}",   //3
                            "${player.twoPointPercentage}%",                  //4
                            "${player.threePointsMade}/${player.threePointsAttempts}", //5
                            "${player.threePointPercentage}%",           //6
                            "${player.freeThrowMade}/${player.freeThrowAttempts}",   //7
                            "${player.freeThrowPercentage}%",            //8
                            player.offensiveRebounds.toString(),            //9
                            player.defensiveRebounds.toString(),            //10
                            player.totalRebounds().toString(),              //11
                            player.assists.toString(),                      //12
                            player.steals.toString(),                       //13
                            player.turnovers.toString(),                    //14
                            player.blocks.toString(),                       //15
                            player.fouls.toString(),                        //16
                            player.calculateEval().toString()               //17
                        )
                        drawCells(
                            canvas1,
                            stats,
                            startX,
                            playerY,
                            rowHeight,
                            playerColumnWidth,
                            currentCellWidth,
                            statsTextPaint,
                            linePaint
                        )
                        playerY += rowHeight
                    }
                    // The footer is centered 15 points above the bottom edge, whatever the number
                    // of rows.
                    canvas1.drawText(
                        "Wygenerowano w BBallstats", pageInfo.pageWidth / 2f,
                        pageInfo.pageHeight - 15f, footerTextPaint
                    )
                    // A page must be finished before the next startPage, because PdfDocument
                    // allows only one open page at a time.
                    pdfDocument.finishPage(page1)
                }

                //STATYSTYKI ZAAWANSOWANE
                val isAdvStatsSelected =
                    selectedStats.any { it.startsWith("ADV_") } || selectedStats.isEmpty()

                if (isAdvStatsSelected) {
                    val currentPage = pdfDocument.startPage(pageInfo)
                    val canvas = currentPage.canvas
                    var y: Float

                    // When the advanced page stands alone, it gets the full header block with link
                    // or note. When it follows the standard page, it gets only title and date in
                    // 25-point steps, because the link block is already on page 1.
                    if (!isStandardStatsSelected) {
                        y = drawHeaderBlock(
                            startX,
                            titlePaint,
                            currentDateFormatted,
                            datePaint,
                            linkLabelTextPaint,
                            linkUrlTextPaint,
                            notUploadedTextPaint,
                            canvas,
                            headerTopPadding,
                            "Statystyki Zaawansowane - $teamName"
                        )
                    } else {
                        y = headerTopPadding
                        canvas.drawText(
                            "Statystyki Zaawansowane - $teamName",
                            startX,
                            y,
                            titlePaint
                        )
                        y += headerTextLineHeight
                        canvas.drawText("Wygenerowano: $currentDateFormatted", startX, y, datePaint)
                        y += headerTextLineHeight
                    }

                    val advHeaders = listOf(
                        "Zawodnik",  //1
                        "Defl",   //2  // currentCellWidth
                        "WU",    //3  // currentCellWidth
                        "BO",     //4  // currentCellWidth
                        "PT",    //5  // currentCellWidth
                        "OR 1",    //6  // currentCellWidth
                        "OR 0.5",    //7  // currentCellWidth
                        "KILLS",   //8  //currentCellWidth
                        "4S"     //9 //currentCellWidth
                    )
                    // With 8 stat columns, each is (812 − 30 − 110) / 8 = 84 points. The width is
                    // derived from the header count, so adding a header keeps the table inside the
                    // margins.
                    val advCurrentCellWidth = (endX - startX - playerColumnWidth) / (advHeaders.size - 1)
                    drawHeaders(
                        startX,
                        endX,
                        rowHeight,
                        headerBackgroundPaint,
                        playerColumnWidth,
                        linePaint,
                        basicLabelHeaderPaint,
                        canvas,
                        y,
                        advHeaders,
                        advCurrentCellWidth
                    )
                    y += rowHeight

                    // Unlike the standard page, the "Team" entry stays in this list and takes part
                    // in the stripe index.
                    players.forEachIndexed { index, player ->
                        if (index % 2 != 0)
                            canvas.drawRect(
                                startX,
                                y,
                                endX,
                                y + rowHeight,
                                rowBackgroundPaint
                            )
                        // The "Team" row shows only the KILLS and 4S values. Every other player
                        // shows the six individual counters and "n/a" in those two columns, so
                        // each list keeps nine entries to match advHeaders.
                        val advStats = if (player.surname == "Team") {
                            listOf(
                                "${player.number} ${player.surname}",
                                "n/a",  //2
                                "n/a",  //3
                                "n/a",  //4
                                "n/a",  //5
                                "n/a",  //6
                                "n/a",  //7
                                player.kills.toString(),    //8
                                player.fourS.toString()    //9
                            )
                        } else {
                            listOf(
                                "${player.number} ${player.surname}",
                                player.deflections.toString(),  //2
                                player.wu.toString(),  //3
                                player.bo.toString(),  //4
                                player.pt.toString(),  //5
                                player.or1.toString(),  //6
                                player.or05.toString(),  //7
                                "n/a",  //8
                                "n/a"   //9
                            )
                        }

                        drawCells(
                            canvas,
                            advStats,
                            startX,
                            y,
                            rowHeight,
                            playerColumnWidth,
                            advCurrentCellWidth,
                            statsTextPaint,
                            linePaint
                        )
                        y += rowHeight
                    }
                    canvas.drawText(
                        "Wygenerowano w BBallstats",
                        pageInfo.pageWidth / 2f,
                        pageInfo.pageHeight - 15f,
                        footerTextPaint
                    )
                    pdfDocument.finishPage(currentPage)
                }

                // Written inside the use block while the stream is still open. success is set only
                // after writing returns.
                pdfDocument.writeTo(outputStream)
                success = true
            }
        } catch (e: Exception) {
            Log.e("PDF_SAVE_SAF", "Error during PDF creation/writing", e)
            success = false
        } finally {
            try {
                pdfDocument.close()
            } catch (eClose: Exception) {
                Log.e("PDF_SAVE_SAF", "Error closing PDF document.", eClose)
            }
        }
        return success
    }

    /**
     * Lays cells out left to right from startX. The first cell is firstColumnWidth wide and every
     * later one is cellWidth wide. Each cell gets a stroked border rectangle, with text
     * left-aligned 5 points in for the first cell and centered for the rest. Strings longer than
     * their cell are drawn past its border, because nothing clips or measures them.
     */
    private fun drawCells(
        canvas: Canvas,
        cells: List<String>,
        startX: Float,
        y: Float,
        rowHeight: Float,
        firstColumnWidth: Float,
        cellWidth: Float,
        textPaint: Paint,
        linePaint: Paint
    ) {
        var currentX = startX
        cells.forEachIndexed { i, text ->
            val currentCellWidth = if (i == 0) firstColumnWidth else cellWidth
            canvas.drawRect(currentX, y, currentX + currentCellWidth, y + rowHeight, linePaint)
            // Alignment is set on a copy so the shared paint stays unchanged
            val localPaint = Paint(textPaint)
            localPaint.textAlign = if (i == 0) Paint.Align.LEFT else Paint.Align.CENTER
            val textX: Float =
                if (i == 0) {
                    currentX + 5f
                } else {
                    currentX + currentCellWidth / 2
                }
            // Centers text vertically: ascent is negative and descent positive, so subtracting
            // half their sum moves the baseline below the row middle. For example, with ascent −8
            // and descent 2 in a 20-point row, the baseline sits at y + 10 + 3 = y + 13.
            val textY = y + rowHeight / 2 - (localPaint.descent() + localPaint.ascent()) / 2f
            canvas.drawText(text, textX, textY, localPaint)
            currentX += currentCellWidth
        }
    }

    /**
     * Draws the title, a generation date and either the match link or a not-uploaded note, then
     * returns the y below them. It reads the shared upload state, so the PDF shows the state at
     * generation time. Starting at 40, the title is at 40 and the date at 65. With a link, the
     * label is at 83, the URL at 93 and 108 is returned. Without one, the note is at 83 and 99 is
     * returned.
     */
    private fun drawHeaderBlock(
        startX: Float,
        titlePaint: Paint,
        currentDateFormatted: String,
        datePaint: Paint,
        linkLabelTextPaint: TextPaint,
        linkUrlTextPaint: TextPaint,
        notUploadedTextPaint: TextPaint,
        canvas: Canvas,
        startY: Float,
        title: String
    ): Float {
        var currentY = startY
        canvas.drawText(title, startX, currentY, titlePaint)
        currentY += 25f
        canvas.drawText("Wygenerowano: $currentDateFormatted", startX, currentY, datePaint)
        currentY += 18f
        // Copied to a local val so the null check smart-casts, because the field is a mutable var.
        val jsonFileName = uploadedJsonFileName
        if (jsonUploadedSuccessfully && jsonFileName != null) {
            val urlToOpen = BASE_STATS_VIEW_URL + jsonFileName
            canvas.drawText("Zobacz mecz online:", startX, currentY, linkLabelTextPaint)
            currentY += linkLabelTextPaint.textSize + 2
            canvas.drawText(urlToOpen, startX, currentY, linkUrlTextPaint)
            currentY += linkUrlTextPaint.textSize + 8
        } else {
            canvas.drawText(
                "W momencie generowania wydruku mecz nie był wysłany na serwer",
                startX,
                currentY,
                notUploadedTextPaint
            )
            currentY += notUploadedTextPaint.textSize + 8
        }
        return currentY
    }

    /**
     * Fills the whole header row first, then lets drawCells add the borders and labels on top. The
     * header paint is white, so the labels stay readable on the grey fill.
     */
    private fun drawHeaders(
        startX: Float,
        endX: Float,
        rowHeight: Float,
        headerBackgroundPaint: Paint,
        firstColumnWidth: Float,
        linePaint: Paint,
        headerTextPaint: Paint,
        canvas: Canvas,
        startY: Float,
        header: List<String>,
        cellWidth: Float
    ) {
        canvas.drawRect(
            startX,
            startY,
            endX,
            startY + rowHeight,
            headerBackgroundPaint
        )
        drawCells(
            canvas,
            header,
            startX,
            startY,
            rowHeight,
            firstColumnWidth,
            cellWidth,
            headerTextPaint,
            linePaint
        )
    }

    /**
     * Builds a JSON array with one object per entry of players, in list order, including the
     * "Team" entry. Only raw counters are sent: totals, percentages and EVAL are left out, and the
     * keys are the field names the upload body carries.
     */
    private fun getJsonString(): String {
        val jsonArray = JSONArray()
        for (player in players) {
            val playerJson = JSONObject().apply {
                put("number", player.number)
                put("surname", player.surname)
                put("twoPointsMade", player.twoPointsMade)
                put("twoPointsAttempts", player.twoPointsAttempts)
                put("threePointsMade", player.threePointsMade)
                put("threePointsAttempts", player.threePointsAttempts)
                put("freeThrowMade", player.freeThrowMade)
                put("freeThrowAttempts", player.freeThrowAttempts)
                put("fouls", player.fouls)
                put("assists", player.assists)
                put("blocks", player.blocks)
                put("turnovers", player.turnovers)
                put("steals", player.steals)
                put("offensiveRebounds", player.offensiveRebounds)
                put("defensiveRebounds", player.defensiveRebounds)
                put("deflections", player.deflections)
                put("wu", player.wu)
                put("bo", player.bo)
                put("pt", player.pt)
                put("or1", player.or1)
                put("or05", player.or05)
                put("kills", player.kills)
                put("fourS", player.fourS)
            }
            jsonArray.put(playerJson)
        }
        return jsonArray.toString()
    }

    /**
     * Repeats the empty-roster check, so the method stays guarded however it is called.
     */
    private fun uploadJsonData(isPrivateMatch: Boolean) {
        if (players.isEmpty()) {
            showStatus("Brak danych do wysłania.", isError = true)
            return
        }
        showStatus("Wysyłanie statystyk...")
        // All actions are locked while the request runs, so the match cannot be left or sent
        // twice. showUploadResult unlocks them again, the upload itself only on failure.
        btnUploadJson.isEnabled = false;
        btnGeneratePdf.isEnabled = false
        btnStartNewMatch.isEnabled = false;
        btnBrowseStats.isEnabled = false
        checkBoxPrivateMatch.isEnabled = false

        val jsonString = getJsonString()
        // Uses the same sanitising as the PDF name, but the timestamp has no underscore. For
        // example, the default team gives "Dru_yna_stats_" followed by 14 digits and ".json".
        val teamNamePart =
            if (teamName.isNotBlank()) teamName.replace(Regex("[^a-zA-Z0-9_.-]"), "_") else "Team"
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        val filename = "${teamNamePart}_stats_${timeStamp}.json"
        val isPrivateStr = if (isPrivateMatch) "true" else "false"

        // The network work runs on Dispatchers.IO, off the main thread. Because lifecycleScope is
        // cancelled with the activity, the final switch back to Main does not run after
        // destruction, and showUploadResult is then skipped.
        lifecycleScope.launch(Dispatchers.IO) {
            var success = false
            var errorMessage = "Nieznany błąd wysyłania."
            var serverFileName: String? = null
            var urlConnection: HttpURLConnection? = null

            try {
                val url = try {
                    URI(SERVER_UPLOAD_URL).toURL()
                } catch (e: Exception) {
                    errorMessage = "Nieprawidłowy URL serwera: $SERVER_UPLOAD_URL"
                    throw e
                }
                urlConnection = url.openConnection() as HttpURLConnection
                // The boundary separates the multipart parts and changes with each request's clock
                // time. The body text must not contain it, or the server would split the parts in
                // the wrong place.
                val boundary = "AndroidFormBoundary" + System.currentTimeMillis()

                // Connect and read time-outs of 15 s and 30 s both surface as
                // SocketTimeoutException and map to the time-out message below.
                urlConnection.apply {
                    requestMethod = "POST"
                    doOutput = true
                    useCaches = false
                    setRequestProperty("Connection", "Keep-Alive")
                    setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                    connectTimeout = 15000
                    readTimeout = 30000
                }

                // The body has three parts: "file" with the JSON, "original_team_name" with the
                // unsanitised name, and "is_private" as "true" or "false". Each part header ends
                // with a blank line, and the closing boundary carries a trailing "--". Both the
                // writer and the output stream are closed before the response is read.
                urlConnection.outputStream.use { outputStream ->
                    OutputStreamWriter(outputStream, StandardCharsets.UTF_8).use { writer ->
                        writer.append("--$boundary\r\n")
                        writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"$filename\"\r\n")
                        writer.append("Content-Type: application/json; charset=utf-8\r\n\r\n")
                        writer.append(jsonString).append("\r\n")

                        writer.append("--$boundary\r\n")
                        writer.append("Content-Disposition: form-data; name=\"original_team_name\"\r\n\r\n")
                        writer.append(teamName).append("\r\n")

                        writer.append("--$boundary\r\n")
                        writer.append("Content-Disposition: form-data; name=\"is_private\"\r\n\r\n")
                        writer.append(isPrivateStr).append("\r\n")

                        writer.append("--$boundary--\r\n"); writer.flush()
                    }
                }

                // Reading responseCode completes the request and fetches the status line. The body
                // is sent before this point.
                val responseCode = urlConnection.responseCode
                // Any 2xx status counts as success, even if the body is not JSON or has no
                // "filename". In that case serverFileName stays null and no match link becomes
                // available.
                if (responseCode in 200..299) {
                    urlConnection.inputStream?.bufferedReader(StandardCharsets.UTF_8)?.use {
                        val responseBody = it.readText()
                        Log.d("JSON_UPLOAD", "Server Response Body: $responseBody")
                        try {
                            val responseJson = JSONObject(responseBody)
                            // A missing "filename" key gives null through the explicit fallback,
                            // not an empty string.
                            serverFileName = responseJson.optString("filename", null)
                        } catch (e: Exception) {
                            Log.e("JSON_UPLOAD", "Error parsing server JSON response", e)
                        }
                    }
                    success = true
                } else {
                    // For non-2xx codes the error body is only logged. The user sees just the
                    // status code.
                    urlConnection.errorStream?.bufferedReader(StandardCharsets.UTF_8)?.use {
                        Log.e("JSON_UPLOAD", "Server Error Response Body: ${it.readText()}")
                    }
                    errorMessage = "Błąd serwera (kod: $responseCode)."
                    success = false
                }
            } catch (e: Exception) {
                Log.e("JSON_UPLOAD", "Error uploading JSON data", e)
                success = false
                // Maps the exception type to a user message: unknown host, time-out, or a generic
                // network error with the exception's message or class name.
                errorMessage = when (e) {
                    is UnknownHostException -> "Nie można połączyć się z serwerem."
                    is SocketTimeoutException -> "Przekroczono czas oczekiwania na serwer."
                    else -> "Błąd sieciowy: ${e.localizedMessage ?: e.javaClass.simpleName}"
                }
            } finally {
                // Runs on success and failure alike, so the connection is released and
                // showUploadResult always gets the collected success flag, file name and message.
                urlConnection?.disconnect()

                // Updates UI back on Main thread
                withContext(Dispatchers.Main) {
                    showUploadResult(success, serverFileName, errorMessage)
                }
            }
        }
    }

    /**
     * Puts the link on the system clipboard as plain text under a fixed label, replacing the
     * current clip.
     */
    fun copyToClipboard(textToCopy: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("BBallStats Match URL", textToCopy)
        clipboard.setPrimaryClip(clip)
        Log.d("CLIPBOARD", "Skopiowano do schowka: $textToCopy")
    }

    /**
     * The positive button leaves the match without uploading, while the negative button and a tap
     * outside the dialog both keep the user on this screen.
     */
    private fun showStartNewMatchConfirmationDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Niewysłane statystyki")
            .setMessage("Statystyki nie zostały wysłane na serwer. Czy na pewno chcesz rozpocząć nowy mecz (dane bieżącego meczu zostaną utracone)?")
            .setPositiveButton("Tak, kontynuuj") { _, _ -> navigateToNewMatch() }
            .setNegativeButton("Nie") { dialog, _ -> dialog.dismiss() }
            .setCancelable(true).show()
    }

    private fun showBrowseStatsConfirmationDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Niewysłane statystyki")
            .setMessage("Aktualne statystyki nie zostały wysłane. Kontynuować przeglądanie online?")
            .setPositiveButton("Tak, kontynuuj") { _, _ -> openCustomTab(STATS_URL) }
            .setNegativeButton("Nie") { dialog, _ -> dialog.dismiss() }
            .setCancelable(true).show()
    }

    /**
     * CLEAR_TOP removes activities above an existing MainActivity in the task, and finish() also
     * removes this screen. Unsaved stats are not kept anywhere afterwards.
     */
    private fun navigateToNewMatch() {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
        finish()
    }

    internal fun showStatus(message: String, isError: Boolean = false, isSuccess: Boolean = false) {
        // Skip updates once the activity is finishing or destroyed
        if (isFinishing || isDestroyed) return
        textViewUploadStatus.text = message; textViewUploadStatus.visibility = View.VISIBLE
        // isError wins over isSuccess when both are true. With neither set, the text is gray, as
        // for the in-progress message.
        val colorRes = when {
            isError -> android.R.color.holo_red_dark; isSuccess -> android.R.color.holo_green_dark
            else -> android.R.color.darker_gray
        }
        textViewUploadStatus.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Returns true only for an active network with the internet capability and a Wi-Fi, cellular
     * or Ethernet transport. A network with none of these three transports counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    /**
     * Tries a Custom Tab first. If that throws, it shows a toast and falls back to a plain
     * ACTION_VIEW intent, but only when some app resolves it. Otherwise, or if that also throws,
     * an error toast is shown instead.
     */
    private fun openCustomTab(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        try {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            Toast.makeText(this, "Nie można otworzyć przeglądarki...", Toast.LENGTH_SHORT).show()
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this,
                        "Nie znaleziono aplikacji przeglądarki.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e2: Exception) {
                Toast.makeText(this, "Nie udało się otworzyć linku.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // activityScope is separate from lifecycleScope, so it is cancelled here by hand. The
        // savePdf launches run on it.
        activityScope.cancel()
    }
}
