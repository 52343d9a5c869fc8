/*
 * Singleton import outcome for files that could not be read or parsed.
 */
package com.zennetro.odinrunedivination.saveload.share

object Error : ImportSavedSpreadResult()
