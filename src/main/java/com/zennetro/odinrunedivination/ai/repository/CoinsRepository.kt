package com.zennetro.odinrunedivination.ai.repository

import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.utils.log
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Repository for managing user coin data.
 *
 * This object handles the retrieval, listening, and management of user coins
 * within the Firebase Firestore database.
 */
object CoinsRepository {

    private var listenerId: ListenerRegistration? = null
    /**
     * Null means no amount is known yet or the user has logged out. getCoinsAmount reports both as
     * 0.
     */
    private val _coinsFlow = MutableStateFlow<Int?>(null)

    /**
     * Provides a state flow to observe the user's coin amount.
     */
    val coinsFlow: StateFlow<Int?>
        get() = _coinsFlow

    /**
     * Starts listening to changes in the user's coin data for real-time updates.
     */
    fun startListening() {
        // With no user document, no listener is attached and listenerId becomes null.
        listenerId = FirestoreDatabase.getUserDocument()?.addSnapshotListener { snapshot, error ->
            if (error != null) return@addSnapshotListener
            snapshot?.let {
                // A missing "coins" field emits null. A stored value outside the Int range wraps
                // when converted.
                val coins = it.getLong("coins")?.toInt()
                // tryEmit on a MutableStateFlow always succeeds, so the callback never needs to
                // suspend.
                _coinsFlow.tryEmit(coins)
            }
        }
    }

    /**
     * Stops listening to changes in the user's coin data.
     */
    fun stopListening() {
        // Does nothing if no listener was attached.
        listenerId?.remove()
    }

    /**
     * Initializes the coins repository with an initial coin amount.
     *
     * @param amount The initial amount of coins to set.
     */
    fun init(amount: Int?) {
        Thread {
            // A null amount leaves the current value unchanged.
            amount?.let {
                log("AVAILABLE COINS: $amount")
                _coinsFlow.tryEmit(amount)
            }
        }.start()
    }

    /**
     * Retrieves the current amount of coins.
     *
     * @return The number of coins the user currently has.
     */
    fun getCoinsAmount() = if (Firebase.auth.currentUser == null) 0 else _coinsFlow.value ?: 0

    /**
     * Removes a single coin from the user's account.
     *
     * @return A job representing the coroutine execution.
     */
    fun removeOneCoins(): Job = MainScope().launch {
        FirestoreDatabase.removeOneCoin()
    }

    /**
     * Removes a specified amount of coins from the user's account.
     *
     * @param amount The number of coins to remove.
     * @return A job representing the coroutine execution.
     */
    fun removeCoins(amount: Int): Job = MainScope().launch {
        FirestoreDatabase.removeCoins(amount)
    }

    /**
     * Adds a specified amount of coins to the user's account.
     *
     * @param amount The number of coins to add.
     */
    fun addCoins(amount: Int) {
        FirestoreDatabase.addCoins(amount)
    }

    /**
     * Logs out the user and clears the coins data.
     */
    fun logOut() {
        Thread {
            _coinsFlow.tryEmit(null)
        }.start()
    }
}
