/*
 * Handles Firestore data for the signed-in user: a coins number on the user's document under
 * users/{uid}, and an interpretation subcollection of cached readings. Each method first reads the
 * current Firebase Auth user and returns early, or returns null, when nobody is signed in.
 * startObservingCachedInterpretations attaches a single snapshot listener that turns each
 * subcollection snapshot into a newest-first list and publishes it through
 * interpretationsCacheFlow. stopObservingCachedInterpretations detaches that listener and sets the
 * flow back to null. The coin and save methods start Firestore writes and return without waiting
 * for the resulting tasks.
 */
package com.zennetro.odinrunedivination.ai.data

import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await

object FirestoreDatabase {
    object Collections {
        const val users = "users"
        const val interpretation = "interpretation"
    }

    object Rows {
        const val email = "email"
        const val coins = "coins"
    }

    /**
     * While this holds a registration, a listener is attached, and
     * startObservingCachedInterpretations returns without doing anything until stop clears it.
     */
    private var cachedInterpretationsRefKey: ListenerRegistration? = null

    /**
     * Null before the first snapshot arrives and again after stop; an empty list means the
     * subcollection has no documents.
     */
    private val mutableInterpretationsCacheFlow = MutableStateFlow<List<FirestoreCacheModel>?>(null)
    val interpretationsCacheFlow: StateFlow<List<FirestoreCacheModel>?> get() = mutableInterpretationsCacheFlow

    fun startObservingCachedInterpretations(){
        Firebase.auth.currentUser ?: return
        // Without this check, each call would add another listener, and every snapshot would be
        // delivered more than once.
        if(cachedInterpretationsRefKey != null) return

        // Snapshot errors and null snapshots are dropped, so the flow keeps its last list;
        // otherwise each document is mapped and the list is sorted by date, newest first.
        cachedInterpretationsRefKey = getUserInterpretationsCache()?.addSnapshotListener { v, e ->
            if (e != null || v == null) return@addSnapshotListener

            // Records holding an "answer" field are single interpretations, the rest are spreads
            val list: List<FirestoreCacheModel> = v.map {
                if(it.get("answer") != null) it.toObject(InterpretationCache::class.java)
                else it.toObject(SpreadInterpretationCache::class.java)
            }.sortedByDescending { it.date }

            try {
                mutableInterpretationsCacheFlow.tryEmit(list)
            }
            catch (npe: NullPointerException){
                npe.printStackTrace()
            }
        }
    }

    /**
     * This is a suspend function because of emit. Clearing the field lets a later start attach a
     * fresh listener, for example after the user changes.
     */
    suspend fun stopObservingCachedInterpretations(){
        cachedInterpretationsRefKey?.remove()
        cachedInterpretationsRefKey = null
        mutableInterpretationsCacheFlow.emit(null)
    }

    /**
     * Does a one-time read of the user document and suspends until the task completes. It returns
     * null when signed out or when the coins field is absent, and it narrows the stored Long to
     * Int.
     */
    suspend fun getCoinsAmount(): Int? {
        val user = Firebase.auth.currentUser ?: return null
        return Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .get()
            .await()
            .getLong(Rows.coins)?.toInt()
    }

    fun getUserDocument(): DocumentReference? {
        val user = Firebase.auth.currentUser ?: return null
        return Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
    }

    fun getUserInterpretationsCache(): CollectionReference? {
        val user = Firebase.auth.currentUser ?: return null
        return Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .collection(Collections.interpretation)
    }

    /**
     * The increment is applied on the server, so decrements from other devices running at the same
     * time add up instead of overwriting each other.
     */
    fun removeOneCoin() {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, FieldValue.increment(-1))
    }

    /**
     * The amount is negated before incrementing, so removeCoins(3) sends increment(-3).
     */
    fun removeCoins(amount: Int) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, FieldValue.increment(-amount.toLong()))
    }

    /**
     * Writes an absolute value instead of an increment, so it replaces whatever count the server
     * holds at that moment.
     */
    fun setCoinsAmount(amount: Int) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, amount)
    }

    fun addCoin() {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, FieldValue.increment(1))
    }

    fun addCoins(amount: Int) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, FieldValue.increment(amount.toLong()))
    }

    fun add30Coins() {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .update(Rows.coins, FieldValue.increment(30))
    }

    fun saveInterpretation(interpretationCache: InterpretationCache) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .collection(Collections.interpretation)
            .add(interpretationCache)
    }

    /**
     * Used for any other FirestoreCacheModel, such as spread caches, which the listener later
     * reads back as SpreadInterpretationCache.
     */
    fun saveInterpretation(interpretationCache: FirestoreCacheModel) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore
            .collection(Collections.users)
            .document(user.uid)
            .collection(Collections.interpretation)
            .add(interpretationCache)
    }

    /**
     * Finds the record by its date value instead of a document id, and deletes only the first
     * match that the query returns.
     */
    fun deleteHistoryRecord(record: FirestoreCacheModel) {
        val user = Firebase.auth.currentUser ?: return
        Firebase.firestore.collection(Collections.users)
            .document(user.uid)
            .collection(Collections.interpretation)
            .whereEqualTo("date", record.date)
            .limit(1)
            .get()
            .addOnSuccessListener { querySnapshot ->
                val document = querySnapshot.documents.firstOrNull() ?: return@addOnSuccessListener
                // The delete path is rebuilt from the id of the document that the query found.
                Firebase.firestore.collection(Collections.users)
                    .document(Firebase.auth.currentUser!!.uid)
                    .collection(Collections.interpretation)
                    .document(document.id)
                    .delete()
            }
    }
}
