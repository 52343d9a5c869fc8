/*
 * Typed accessors for the rune map. Keywords are the description before its first blank line, or
 * all of it if there is none.
 */
@file:JvmName("RunesDataHelperKt")

package com.zennetro.odinrunedivination.utils

val HashMap<String, String>.runeName: String?
    get() = get(RunesDataHelper.HASH_RUNE_NAME)
val HashMap<String, String>.runeDescription: String?
    get() = get(RunesDataHelper.HASH_RUNE_DESC)
val HashMap<String, String>.runeKeywords: String?
    get() = runeDescription?.substringBefore("\n\n")
