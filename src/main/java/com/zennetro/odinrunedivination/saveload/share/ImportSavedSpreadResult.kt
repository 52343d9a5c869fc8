/*
 * Closed set of import outcomes, so a when can cover every case.
 */
package com.zennetro.odinrunedivination.saveload.share

sealed class ImportSavedSpreadResult
