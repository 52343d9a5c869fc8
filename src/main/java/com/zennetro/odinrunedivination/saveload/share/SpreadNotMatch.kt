package com.zennetro.odinrunedivination.saveload.share

object SpreadNotMatch : ImportSavedSpreadResult()
