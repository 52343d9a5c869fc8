/*
 * Stores purchase tokens in a local SQLite file across three tables, for pending, not yet
 * acknowledged and consumable purchases. Save and delete calls launch a coroutine on
 * Dispatchers.Default in the process-wide lifecycle scope and return its Job at once, so a read
 * made straight after may not see the change unless the caller joins that Job. Reads run on the
 * calling thread. All methods share one db handle, which closeDb clears and any later save, delete
 * or read reopens through writableDatabase.
 */
package com.zennetro.odinrunedivination.utils.billing

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * At version 2, opening a file made at a lower version runs onUpgrade instead of onCreate.
 */
class BillingDatabase(context: Context) :
    SQLiteOpenHelper(context, "billing_db.db", null, 2) {

    /**
     * The process lifecycle outlives any single screen, so launched writes are not cut short when
     * an activity finishes.
     */
    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    private val tablePendingName = "pending"
    private val tableAcknowledgedName = "acknowledged"
    private val tableConsumableName = "consumable"

    // Opened after the table names are set, since opening may run onCreate
    private var db: SQLiteDatabase? = writableDatabase

    /**
     * Each table is keyed by tokenId, and "if not exists" makes running this again harmless.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("create table if not exists $tablePendingName (tokenId text primary key)")
        db?.execSQL("create table if not exists $tableAcknowledgedName (tokenId text primary key)")
        db?.execSQL("create table if not exists $tableConsumableName (tokenId text primary key)")
    }

    /**
     * Only the consumable table is created here; the pending and acknowledged tables are left as
     * they are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("create table if not exists $tableConsumableName (tokenId text primary key)")
    }

    /**
     * CONFLICT_REPLACE makes a second save of the same tokenId replace the old row instead of
     * failing.
     */
    fun savePendingPurchase(tokenId: String, sku: String) = scope.launch(Dispatchers.Default) {
        // Reopens the handle when closeDb has cleared it.
        if (db == null) db = writableDatabase
        db!!.insertWithOnConflict(
            tablePendingName,
            null,
            contentValuesOf("tokenId" to tokenId, "sku" to sku),
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Deleting a tokenId that is not stored removes nothing and raises no error.
     */
    fun deletePendingPurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db!!.delete(tablePendingName, "tokenId=?", arrayOf(tokenId))
    }

    /**
     * Returns an empty list when the table has no rows, since moveToFirst then reports false; use
     * closes the cursor even if reading throws.
     */
    fun getAllPendings(): List<PendingModel> {
        val list = mutableListOf<PendingModel>()

        if (db == null) db = writableDatabase
        db!!.query(tablePendingName, null, null, null, null, null, null).use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val email = it.getString(0)
                    val password = it.getString(1)
                    list.add(PendingModel(email, password))
                    it.moveToNext()
                }
            }
        }
        return list
    }

    /**
     * Same replace-on-conflict save as savePendingPurchase, but into the acknowledged table.
     */
    fun saveNotAcknowledgedPurchase(tokenId: String, sku: String) =
        scope.launch(Dispatchers.Default) {
            if (db == null) db = writableDatabase
            db!!.insertWithOnConflict(
                tableAcknowledgedName,
                null,
                contentValuesOf("tokenId" to tokenId, "sku" to sku),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }

    fun deleteNotAcknowledgedPurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db!!.delete(tableAcknowledgedName, "tokenId=?", arrayOf(tokenId))
    }

    /**
     * Same cursor walk as getAllPendings, over the acknowledged table.
     */
    fun getAllNotAcknowledged(): List<AcknowledgeModel> {
        val list = mutableListOf<AcknowledgeModel>()

        if (db == null) db = writableDatabase
        db!!.query(tableAcknowledgedName, null, null, null, null, null, null).use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val email = it.getString(0)
                    val password = it.getString(1)
                    list.add(AcknowledgeModel(email, password))
                    it.moveToNext()
                }
            }
        }
        return list
    }

    /**
     * Only the tokenId is stored for consumables.
     */
    fun saveConsumablePurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db!!.insertWithOnConflict(
            tableConsumableName,
            null,
            contentValuesOf("tokenId" to tokenId),
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun deleteConsumablePurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db!!.delete(tableConsumableName, "tokenId=?", arrayOf(tokenId))
    }

    /**
     * Builds one ConsumableModel per row from its first column.
     */
    fun getAllConsumables(): List<ConsumableModel> {
        val list = mutableListOf<ConsumableModel>()

        if (db == null) db = writableDatabase
        db!!.query(tableConsumableName, null, null, null, null, null, null).use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val email = it.getString(0)
                    list.add(ConsumableModel(email))
                    it.moveToNext()
                }
            }
        }
        return list
    }

    /**
     * After this, every other method reopens the database on its next call.
     */
    fun closeDb() {
        db!!.close()
        db = null
    }
}
