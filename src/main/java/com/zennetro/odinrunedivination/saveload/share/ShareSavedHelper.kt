/*
 * Moves saved spreads between devices as files. Sharing reads a saved spread from SQLiteMain by
 * type and id, wraps it in a share model and turns it into JSON with Gson. It then Base64-encodes
 * the JSON, writes it to the cache directory and offers it as a FileProvider URI in a send
 * chooser. Importing runs the other way: startPickSpreadIntent opens a picker, and decodeSpread
 * checks the picked URI for a known extension, reads it, decodes it and sorts it into ResultOk,
 * SpreadNotMatch or Error. Both directions pick the model class the same way:
 * ShareFreestyleSpreadModel for freestyle spreads and ShareSpreadModel for all others.
 */
package com.zennetro.odinrunedivination.saveload.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64

import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.utils.InnerFileProvider
import com.zennetro.odinrunedivination.utils.toast
import com.google.gson.Gson

import zennetro.tarotdivinations.utils.SpreadTypes

import java.io.File
import java.io.InputStream
import java.util.Locale

object ShareSavedHelper {

    /**
     * Request code for the picker; the chosen file comes back to the activity's onActivityResult
     * under this code, so the activity must compare against it.
     */
    const val REQUEST_PICK_SPREAD = 737

    fun startPickSpreadIntent(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any MIME type is offered; filtering happens afterwards by file extension in
            // decodeSpread.
            type = "*/*"
        }
        activity.startActivityForResult(intent, REQUEST_PICK_SPREAD)
    }

    /**
     * Validates and imports a picked file, calling onSuccess only with a spread of the requested
     * type and showing a toast for every other handled outcome.
     */
    fun decodeSpread(
        context: Context,
        uri: Uri?,
        spreadType: SpreadTypes,
        onSuccess: (spreadData: LoadSpreadItem) -> Unit
    ) {
        if (uri == null) {
            context.toast(context.getString(R.string.import_spread_error))
            return
        }

        // Any known spread extension passes here, not just the one for spreadType; a file of
        // another type is caught later as SpreadNotMatch.
        if (!context.isSavedSpreadExtension(uri)) {
            context.toast(context.getString(R.string.import_spread_error_file_ext))
            return
        }

        // convertInputStreamToSpread closes the stream itself; if the resolver returns no stream,
        // this block is skipped.
        context.contentResolver.openInputStream(uri)?.let {
            val spreadResult = convertInputStreamToSpread(it, spreadType)
            when (spreadResult) {
                is ResultOk -> {
                    onSuccess.invoke(spreadResult.spreadData)
                }
                is SpreadNotMatch -> {
                    context.toast(context.getString(R.string.import_spread_error_not_match))
                }
                is Error -> {
                    context.toast(context.getString(R.string.import_spread_error))
                }
            }
        }
    }

    /*
        When user tap on 'Share' button
     */
    fun shareSpread(context: Context, spreadSavedId: Long, spreadType: SpreadTypes) {
        // Any exception while building the file becomes a null URI, which leads to the storage
        // toast below.
        val fileUri = try {
            // Narrowed to Int because the lookups take Int ids.
            val savedSpreadItem = getSavedSpreadById(context, spreadSavedId.toInt(), spreadType)
            // Freestyle spreads need the subclass so the item is written with its concrete type;
            // if the lookup returns another class, the cast throws and ends in the catch.
            val shareSpreadModel = if (spreadType == SpreadTypes.FREESTYLE) {
                ShareFreestyleSpreadModel(spreadType, savedSpreadItem as FreestyleSpreadItem)
            } else {
                ShareSpreadModel(spreadType, savedSpreadItem)
            }
            val spreadJson = Gson().toJson(shareSpreadModel)
            val spreadBytes = spreadJson.toByteArray(Charsets.UTF_8)
            // Base64.DEFAULT wraps long output into lines; the import side decodes with the same
            // flag, so the text round-trips.
            val encodedBytes = Base64.encode(spreadBytes, Base64.DEFAULT)
            val tempFile =
                File(context.cacheDir, "${savedSpreadItem.title.formatFileName()}.${spreadType.ext}")
            tempFile.writeBytes(encodedBytes)
            // The authority must match the declared provider and the file must lie under its
            // configured paths, or getUriForFile throws and the share ends in the catch.
            FileProvider.getUriForFile(context, InnerFileProvider.name, tempFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (fileUri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "file/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }
            context.startActivity(Intent.createChooser(shareIntent, null))
        } else {
            context.toast("Unable to save spread. Check available storage space")
        }
    }

    /**
     * Maps the spread type to its table lookup; types not listed, such as MONEY, fall through to
     * getFinanceSavedSpread.
     */
    private fun getSavedSpreadById(
        context: Context,
        spreadId: Int,
        spreadType: SpreadTypes
    ): LoadSpreadItem = when (spreadType) {
        SpreadTypes.THREE -> SQLiteMain.getINSTANCE(context).getThreeSavedSpread(spreadId)
        SpreadTypes.FOUR -> SQLiteMain.getINSTANCE(context).getFourSavedSpread(spreadId)
        SpreadTypes.FIVE -> SQLiteMain.getINSTANCE(context).getFiveSavedSpread(spreadId)
        SpreadTypes.CHAKRAS -> SQLiteMain.getINSTANCE(context).getChakrasSavedSpread(spreadId)
        SpreadTypes.RELATIONSHIPS -> SQLiteMain.getINSTANCE(context).getRelSavedSpread(spreadId)
        SpreadTypes.PERSON -> SQLiteMain.getINSTANCE(context).getPersonSavedSpread(spreadId)
        SpreadTypes.REINCARNATION -> SQLiteMain.getINSTANCE(context).getReinSavedSpread(
            spreadId
        )
        SpreadTypes.FREESTYLE -> SQLiteMain.getINSTANCE(context).getFreestyleSavedSpread(spreadId)
        // FEELS loads every saved row and picks one by id; first throws when none matches, which
        // shareSpread catches.
        SpreadTypes.FEELS -> SQLiteMain.getINSTANCE(context).getFeelsSavedSpreads().first { it.id == spreadId }
        else -> SQLiteMain.getINSTANCE(context).getFinanceSavedSpread(spreadId)
    }

    /**
     * Reads the display name through DocumentFile and compares the text after the last dot; a name
     * with no dot is compared whole.
     */
    private fun Context.isSavedSpreadExtension(path: Uri): Boolean {
        val extension: String? = path.let {
            DocumentFile.fromSingleUri(this, path)?.name?.substringAfterLast(".")
        }
        return extension == SpreadTypes.THREE.ext
                || extension == SpreadTypes.FOUR.ext
                || extension == SpreadTypes.FIVE.ext
                || extension == SpreadTypes.CHAKRAS.ext
                || extension == SpreadTypes.RELATIONSHIPS.ext
                || extension == SpreadTypes.PERSON.ext
                || extension == SpreadTypes.MONEY.ext
                || extension == SpreadTypes.FREESTYLE.ext
                || extension == SpreadTypes.FEELS.ext
                || extension == SpreadTypes.REINCARNATION.ext
    }

    /**
     * Reads the whole stream and closes it, then decodes Base64 and parses JSON with the model
     * class chosen by spreadType; any exception from decoding or parsing returns Error.
     */
    fun convertInputStreamToSpread(inputStream: InputStream, spreadType: SpreadTypes): ImportSavedSpreadResult {
        val encodedBytes = inputStream.readBytes()
        inputStream.close()
        return try {
            // Invalid Base64 throws here and is returned as Error.
            val decodedBytes = Base64.decode(encodedBytes, Base64.DEFAULT)
            val spreadJson = String(decodedBytes, Charsets.UTF_8)
            // The requested type picks the class, so a freestyle file opened as another type is
            // parsed as ShareSpreadModel; its stored spreadType FREESTYLE then differs and yields
            // SpreadNotMatch.
            val spreadData = if (spreadType == SpreadTypes.FREESTYLE) {
                Gson().fromJson(spreadJson, ShareFreestyleSpreadModel::class.java)
            } else {
                Gson().fromJson(spreadJson, ShareSpreadModel::class.java)
            }
            when {
                // Freestyle data is checked against its own spreadKind field and returns the typed
                // freestyleItem.
                spreadData is ShareFreestyleSpreadModel -> {
                    if (spreadData.spreadKind != spreadType) {
                        SpreadNotMatch
                    } else {
                        ResultOk(spreadData.freestyleItem)
                    }
                }
                spreadData.spreadType != spreadType -> {
                    SpreadNotMatch
                }
                else -> {
                    ResultOk(spreadData.spreadLoadData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Error
        }
    }

    /**
     * Lower-cases the title, replaces spaces and the characters . " , ? ! / with underscores and
     * keeps at most 20 characters; for example "My reading, part 2?" becomes
     * "my_reading__part_2_", which at 19 characters is not cut.
     */
    private fun String.formatFileName(): String {
        var formattedName = toLowerCase(Locale.getDefault())
            .replace(" ", "_")
            .replace(".", "_")
            .replace("\"", "_")
            .replace(",", "_")
            .replace("?", "_")
            .replace("!", "_")
            .replace("/", "_")
        // A 25-character title keeps only its first 20 formatted characters.
        if (length > 20) {
            formattedName = formattedName.substring(0, 20)
        }
        return formattedName
    }
}
