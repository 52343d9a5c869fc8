/*
 * Success variant of CloudResult: the uploaded item's id plus an optional cloud model.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

class Successful(val id: String, val model: CloudModel? = null) : CloudResult()
