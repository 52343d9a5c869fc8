/*
 * Successful import outcome carrying the decoded spread item for the caller.
 */
package com.zennetro.odinrunedivination.saveload.share

import com.zennetro.odinrunedivination.saveload.LoadSpreadItem

class ResultOk(val spreadData: LoadSpreadItem) : ImportSavedSpreadResult()
