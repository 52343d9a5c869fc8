/*
 * Result type for single-spread cloud uploads and downloads.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

sealed class CloudResult
