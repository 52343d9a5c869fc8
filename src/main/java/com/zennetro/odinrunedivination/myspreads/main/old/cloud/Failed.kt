/*
 * Failure variant of CloudResult, with an optional error message for the user.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

class Failed(val error: String? = null) : CloudResult()
