/*
 * Lists, uploads and fetches spread documents in the Firestore "spreads" collection, reporting
 * results through callbacks. Listing maps each document to a CloudModel, copies in the document id
 * and parses its JSON model string with Gson. Uploading builds a CloudModel from a local spread,
 * stamps author and category, then adds it as a new document. Fetching queries one document by id.
 * Callbacks fire from Firestore task listeners, not when the launched coroutine ends.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

import android.content.Context
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CloudRepository(private val context: Context) {

    private val firestore: FirebaseFirestore = Firebase.firestore

    private val firestoreSpreadsCollection = "spreads"
    private val firestoreSpreadsSubCollection = "data"

    /**
     * Token that tells Gson to parse the stored JSON string as a nullable MySpreadModel.
     */
    private val spreadTypeToken: Type = object : TypeToken<MySpreadModel?>() {}.type

    private val gson = Gson()

    /**
     * Returns the launched Job, but the callback fires later from the Firestore success or failure
     * listener, not when the Job completes.
     */
    fun getAllSpreads(callback: (MultiCloudResult) -> Unit): Job = MainScope().launch(Dispatchers.Main) {

        val task = firestore.collection(firestoreSpreadsCollection).get()

        task.addOnSuccessListener { querySnapshot: QuerySnapshot ->

            val list = querySnapshot.documents.map { documentSnapshot ->

                val cloudModel = documentSnapshot.toObject(CloudModel::class.java)

                // The document id is not among the stored fields, so it is set after toObject.
                cloudModel?.id = documentSnapshot.id

                cloudModel?.model?.let {
                    // Parsed only when the model string is non-null; otherwise spreadModel keeps
                    // whatever toObject set.
                    cloudModel.spreadModel = gson.fromJson(it, spreadTypeToken)
                }

                // A null here, from toObject, is dropped by filterNotNull, so the list can be
                // shorter than the documents.
                cloudModel

            }.filterNotNull()

            callback.invoke(
                MultiCloudResult.Successful(
                    list
                )
            )
        }.addOnFailureListener {
            // The exception message may be null and is passed on as is.
            callback.invoke(MultiCloudResult.Failed(it.message))
        }


    }

    fun loadToFirestore(author: String?, category: Int,  model: MySpreadModel, callback: (CloudResult) -> Unit) = MainScope().launch(Dispatchers.Main) {

        // encode images
        val cloudModel = MySpreadRepository.createForCloud(model)
        // A null result means the images could not be encoded, so nothing is uploaded.
        if (cloudModel == null) {
            callback.invoke(Failed(context.getString(R.string.cloud_error_encode_image)))
            return@launch
        } else {
            cloudModel.author = author
            cloudModel.category = category
            // upload all data to Firestore
            firestore
                .collection(firestoreSpreadsCollection)
                .add(cloudModel)
                .addOnSuccessListener { documentReference ->
                    callback.invoke(Successful(documentReference.id))
                }
                .addOnFailureListener {
                    // Falls back to the localized upload error when the exception has no message.
                    callback.invoke(Failed(it.message ?: context.getString(R.string.cloud_error_upload_failed)))
                }
        }
    }

    fun downloadFromCloud(id: String, callback: (CloudResult) -> Unit) {

        // Filtering on the document id yields zero or one document.
        val task = firestore
            .collection(firestoreSpreadsCollection)
            .whereEqualTo(FieldPath.documentId(), id)
            .get()

        task.addOnSuccessListener {
            if (it.isEmpty) {
                // No document with that id is reported as Failed with no message.
                callback.invoke(Failed())
            } else {
                val model = it.documents.first().toObject(CloudModel::class.java)
                // The model may be null if toObject returns null; it is passed through unchanged.
                callback.invoke(Successful(it.documents.first().id, model))
            }
        }.addOnFailureListener {
            callback.invoke(Failed(it.message))
        }
    }
}
