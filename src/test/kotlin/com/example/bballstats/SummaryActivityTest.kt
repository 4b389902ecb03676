/*
 * Robolectric tests of SummaryActivity for a three-row roster. PDF export starts a document picker
 * for a result: pickPdf answers it with a file Uri, and the test reads back the text that the
 * registered PdfDocument shadow writes, page by page. Navigation buttons first ask in a dialog,
 * which confirmed() accepts. Upload tests set connectivity through Robolectric shadows, and one
 * runs StatsServer in a separate JVM, then checks the stored JSON, its properties, the clipboard
 * link and which buttons stay enabled. waitFor polls the main looper because saving and uploading
 * finish in background work.
 */
package com.example.bballstats

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class SummaryActivityTest {

    private val roster = arrayListOf(
        Player("7", "Nowak", twoPointsAttempts = 2, twoPointsMade = 1, fouls = 1, deflections = 3),
        Player("12", "Kowalski", threePointsAttempts = 1, threePointsMade = 1),
        Player("", "Team", kills = 2)
    )

    /**
     * By default the whole roster, with the 2PT and KILLS stats.
     */
    private fun summary(players: ArrayList<Player> = roster, vararg stats: String = arrayOf("STD_2PT", "ADV_KILLS")) =
        Robolectric.buildActivity(
            SummaryActivity::class.java,
            Intent().putExtra("teamName", "AZS Kraków")
                .putStringArrayListExtra("selectedStats", arrayListOf(*stats))
                .putExtra("players", players)
        ).setup().get()

    private fun SummaryActivity.click(id: Int) = findViewById<Button>(id).performClick()

    /** Taps [buttonId], which must only ask first; confirms, and returns what was started. */
    private fun SummaryActivity.confirmed(buttonId: Int): Intent {
        click(buttonId)
        // The button alone must start nothing before the dialog is confirmed.
        assertNull(shadowOf(this).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    /** Runs the main looper until [done] holds, while the app's background work goes on. */
    private fun waitFor(done: () -> Boolean) {
        // At most 20 seconds; past that the assertion fails with "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Sleeping lets background threads progress; idling runs what they posted to the main
            // thread, such as toasts and status text.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun pickPdf(activity: SummaryActivity, resultCode: Int, target: File?): String {
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A null target gives a result Intent with no data, as the cancel case uses.
        shadowOf(activity).receiveResult(picker.intent, resultCode, Intent().setData(target?.let { Uri.fromFile(it) }))
        // The file name the app suggested to the picker.
        return picker.intent.getStringExtra(Intent.EXTRA_TITLE)!!
    }

    @Test
    fun savePdfReport() {
        val activity = summary()
        activity.click(R.id.btnGeneratePdfSummary)
        val pdf = File(activity.cacheDir, "report.pdf")
        val title = pickPdf(activity, Activity.RESULT_OK, pdf)
        // The space and the non-ASCII letter in the team name become underscores.
        assertTrue(title, title.matches(Regex("BballStats_AZS_Krak_w_\\d{8}_\\d{6}\\.pdf")))
        waitFor { ShadowToast.getTextOfLatestToast() == "PDF zapisany pomyślnie" }

        // The first part keeps the page-1 marker line, and the second holds page 2.
        val (standard, advanced) = pdf.readText().split("--- page 2 ---\n")
        val lines = standard.lines()
        // Name, points, 2P, 2P% ... and EVAL last: 2 points - 1 miss - 1 foul = 0.
        val nowak = lines.subList(lines.indexOf("7 Nowak"), lines.indexOf("7 Nowak") + 17)
        // One made two-pointer gives 2 points, shown as 1/2 and 50%.
        assertEquals(listOf("7 Nowak", "2", "1/2", "50%"), nowak.take(4))
        assertEquals("0", nowak.last())
        assertTrue(lines.contains("12 Kowalski"))
        // The Team row is left out of the standard page.
        assertFalse(standard.contains("Team"))
        // No upload ran, so the report carries the not-uploaded notice.
        assertTrue(standard.contains("W momencie generowania wydruku mecz nie był wysłany na serwer"))
        assertTrue(advanced.startsWith("Statystyki Zaawansowane - AZS Kraków"))
        val team = advanced.lines().dropWhile { it != " Team" }
        // On the advanced page the Team name is drawn with a leading space and n/a in the next
        // cell.
        assertEquals(listOf(" Team", "n/a"), team.take(2))
        // 2 is the Team row's kills count.
        assertEquals("2", team[7])
    }

    @Test
    fun pdfErrorPaths() {
        val activity = summary()
        activity.click(R.id.btnGeneratePdfSummary)
        // A canceled picker only shows a toast.
        pickPdf(activity, Activity.RESULT_CANCELED, null)
        assertEquals("Anulowano zapis PDF", ShadowToast.getTextOfLatestToast())

        activity.click(R.id.btnGeneratePdfSummary)
        // The parent folder is missing, so writing fails and the error toast comes from background
        // work.
        pickPdf(activity, Activity.RESULT_OK, File(activity.cacheDir, "missing/report.pdf"))
        waitFor { ShadowToast.getTextOfLatestToast() == "Nie udało się zapisać PDF" }

        // With an empty roster no picker is started at all.
        val empty = summary(arrayListOf())
        empty.click(R.id.btnGeneratePdfSummary)
        assertEquals("Brak danych do wygenerowania PDF.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivityForResult)
    }

    @Test
    fun startAnotherMatchAfterConfirming() {
        val activity = summary()
        val next = activity.confirmed(R.id.btnStartNewMatchSummary)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // CLEAR_TOP goes back to the existing start screen, and the summary finishes itself.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun browseStatsAfterConfirming() {
        val activity = summary()
        val next = activity.confirmed(R.id.btnBrowseStatsSummary)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://scoresheet.example/stats/", next.dataString)
    }

    private fun SummaryActivity.setOnline(online: Boolean) {
        val connectivity = getSystemService(ConnectivityManager::class.java)
        // Capabilities without INTERNET read as offline; INTERNET with WIFI transport reads as
        // online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Set on the current active network, where the activity's connectivity check looks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun SummaryActivity.status() = findViewById<TextView>(R.id.textViewUploadStatus).text.toString()

    private fun SummaryActivity.upload() {
        click(R.id.btnUploadJsonSummary)
        // Any status other than the sending text ends the wait, whether success or error.
        waitFor { status() != "Wysyłanie statystyk..." }
    }

    @Test
    fun uploadTheStats() {
        val store = Files.createTempDirectory("stats-store").toFile()
        // Runs the single-file server source with the test's own JVM; the key store path comes
        // from the stub.keystore system property.
        val server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "stubs/StatsServer.java",
            System.getProperty("stub.keystore"), "stubpass", store.path
        ).redirectErrorStream(true).start()
        try {
            // Reading this line blocks until the server has started listening, so the upload
            // cannot come first; a startup error fails the assert.
            assertEquals("StatsServer listening on 127.0.0.1:443", server.inputStream.bufferedReader().readLine())
            val activity = summary()
            activity.setOnline(false)
            // Offline, the upload is refused and the store stays empty.
            activity.upload()
            assertEquals("Brak połączenia z internetem.", activity.status())
            assertEquals(0, store.list()!!.size)

            activity.setOnline(true)
            // Sent as the is_private field.
            activity.findViewById<CheckBox>(R.id.checkBoxPrivateMatch).isChecked = true
            activity.upload()
            assertEquals("Statystyki wysłane pomyślnie.", activity.status())
            // The server keeps the data file and a NAME.properties file beside it, and single
            // picks the data file.
            val stored = store.listFiles()!!.single { !it.name.endsWith(".properties") }
            val players = JSONArray(stored.readText())
            assertEquals(listOf("Nowak", "Kowalski", "Team"), (0 until players.length()).map { players.getJSONObject(it).getString("surname") })
            assertEquals(1, players.getJSONObject(0).getInt("twoPointsMade"))
            // Deflections are uploaded though only KILLS was chosen, so every counter is sent.
            assertEquals(3, players.getJSONObject(0).getInt("deflections"))
            assertEquals(2, players.getJSONObject(2).getInt("kills"))
            val meta = Properties().apply { File(stored.path + ".properties").reader().use { load(it) } }
            assertEquals("AZS Kraków", meta.getProperty("original_team_name"))
            assertEquals("true", meta.getProperty("is_private"))

            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            // The link is built from the stored name that the server returned.
            assertEquals("https://scoresheet.example/stats/${stored.name}", clipboard.primaryClip!!.getItemAt(0).text)
            val enabled = listOf(R.id.btnUploadJsonSummary, R.id.checkBoxPrivateMatch, R.id.btnGeneratePdfSummary, R.id.btnStartNewMatchSummary, R.id.btnBrowseStatsSummary)
                .map { activity.findViewById<TextView>(it).isEnabled }
            // After success the upload and privacy controls are locked, while the others stay
            // usable.
            assertEquals(listOf(false, false, true, true, true), enabled)
        } finally {
            // Runs even when an assertion fails, so port 443 is freed for later runs.
            server.destroy()
            server.waitFor()
        }
    }

    @Test
    fun uploadWithoutTheServerCanBeRetried() {
        val activity = summary()
        activity.setOnline(true)
        // With no server listening, the status shows a network error and both controls stay
        // enabled for a retry.
        activity.upload()
        assertTrue(activity.status(), activity.status().startsWith("Błąd wysyłania. Błąd sieciowy:"))
        assertTrue(activity.findViewById<Button>(R.id.btnUploadJsonSummary).isEnabled)
        assertTrue(activity.findViewById<CheckBox>(R.id.checkBoxPrivateMatch).isEnabled)
    }
}
