package com.zennetro.odinrunedivination.myspreads.main.old

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.flow.FlowDescActivity
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity
import com.zennetro.odinrunedivination.myspreads.dialogWith
import com.zennetro.odinrunedivination.myspreads.dropPlace
import com.zennetro.odinrunedivination.myspreads.nextStarted
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity
import com.zennetro.odinrunedivination.myspreads.start
import com.zennetro.odinrunedivination.myspreads.waitFor
import com.zennetro.odinrunedivination.online.OnlineActivity
import com.zennetro.odinrunedivination.premium.PremiumActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu

/** The My-spreads list with the editor, the drawing screen and the cloud it leads to. */
@RunWith(RobolectricTestRunner::class)
class MySpreadsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun openList(): MySpreadsActivity = start(Intent(context, MySpreadsActivity::class.java))

    private fun rows(list: MySpreadsActivity) = list.b.msMainRecycler.adapter!!.itemCount

    @Test
    fun createSpreadThenDrawOnItAndSaveTheResult() {
        val list = openList()
        list.b.msCreateSpread.performClick()
        val editor: CreateSpreadActivity = start(nextStarted(list))
        dropPlace(editor, 100f, 100f)
        dropPlace(editor, 250f, 100f)
        assertEquals(2, editor.b.msCreateContainer.childCount)

        shadowOf(editor).clickMenuItem(R.id.create_action_save)
        val save = dialogWith(R.id.msSaveSpreadButton)
        save.findViewById<EditText>(R.id.msInputSpreadTitle).setText("Past and future")
        save.findViewById<View>(R.id.msSaveSpreadButton).performClick()
        waitFor { rows(list) == 1 }
        assertEquals("Past and future", AppMain.db.savedSpreads[0].title)

        list.b.msMainRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show: ShowSpreadActivity = start(nextStarted(list))
        val places = show.findViewById<FrameLayout>(R.id.msShowContainer)
        assertEquals(2, places.childCount)
        places.getChildAt(0).performClick()
        places.getChildAt(1).performClick()
        assertTrue(places.getChildAt(0).tag is String && places.getChildAt(1).tag is String)
        assertEquals(context.getString(R.string.clear), show.findViewById<Button>(R.id.msShowButton).text)

        // a filled spread opens its meanings as a flow at the tapped place
        places.getChildAt(1).performClick()
        assertEquals(FlowDescActivity::class.java.name, nextStarted(show).component!!.className)

        shadowOf(show).clickMenuItem(R.id.mySpreadSaveAction)
        dialogWith(R.id.ssSave).findViewById<View>(R.id.ssSave).performClick()
        val spreadId = AppMain.db.savedSpreads[0]._id!!
        assertEquals(1, AppMain.db.getMySpreadsResults(spreadId).size)
    }

    @Test
    fun aThirdSpreadNeedsPremium() {
        AppMain.db.saveMySpread(spread("One"))
        val list = openList()
        waitFor { rows(list) == 1 }
        list.b.msCreateSpread.performClick()
        assertEquals(CreateSpreadActivity::class.java.name, nextStarted(list).component!!.className)

        AppMain.db.saveMySpread(spread("Two"))
        waitFor { rows(list) == 2 }
        list.b.msCreateSpread.performClick()
        assertEquals(PremiumActivity::class.java.name, nextStarted(list).component!!.className)
    }

    @Test
    fun uploadASpreadThenBrowseAndDownloadIt() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val preview = File(context.filesDir, "preview.png")
        preview.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, it) }
        AppMain.db.saveMySpread(spread("Shared", preview.path))
        val list = openList()
        waitFor { rows(list) == 1 }

        list.b.msMainRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val cloudItem = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
            .first { it.title == context.getString(R.string.share_cloud) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(cloudItem)
        val upload = dialogWith(R.id.cuUpload)
        upload.findViewById<EditText>(R.id.cuAuthorInput).setText("Odin")
        upload.findViewById<View>(R.id.cuUpload).performClick()
        val code = dialogWith(R.id.cuResultIdText).findViewById<TextView>(R.id.cuResultIdText).text.toString()
        assertTrue(code.isNotBlank())

        val online: OnlineActivity = start(Intent(context, OnlineActivity::class.java))
        val onlineList = online.findViewById<RecyclerView>(R.id.onlineRecycler)
        waitFor { onlineList.adapter!!.itemCount == 1 }
        onlineList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ShowSpreadActivity::class.java.name, nextStarted(online).component!!.className)

        shadowOf(list).clickMenuItem(3)
        val download = dialogWith(R.id.cuDownloadButton)
        download.findViewById<EditText>(R.id.cuDownloadInput).setText(code)
        download.findViewById<View>(R.id.cuDownloadButton).performClick()
        waitFor { rows(list) == 2 }
        val copy = AppMain.db.savedSpreads[0]
        assertEquals("Shared" to "Three places", copy.title to copy.description)
        assertEquals(3, copy.items.size)
    }

    private fun spread(title: String, previewPath: String? = null) = MySpreadModel(
        null, title, "Three places",
        (0..2).map { MySpreadPlaceItem(null, -1, "Place $it", 40f + it * 120f, 100f, 0) },
        previewPath = previewPath
    )
}
