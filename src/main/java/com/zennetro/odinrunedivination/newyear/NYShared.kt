/*
 * The nine places of the New Year spread are stored as strings under fixed keys in one private
 * SharedPreferences file. Every save method writes through save(), and each getter reads its own
 * key with null as the default. Saving null for a place removes its key, so that place's getter
 * returns null again.
 */
package com.zennetro.odinrunedivination.newyear

import android.content.Context

/**
 * Keeps the rune drawn for each of the nine places of the New Year spread, by its image name
 * (for example "img12"); a getter gives null while its place is still empty.
 */
class NYShared(context: Context) {
    /**
     * Every instance opens the same "ny_prefs" file, so all NYShared objects see the same stored
     * runes.
     */
    private val prefs = context.getSharedPreferences("ny_prefs", Context.MODE_PRIVATE)

    fun saveCareer(rune: String?) = save(CAREER, rune)
    fun getCareer(): String? = prefs.getString(CAREER, null)

    fun saveFin(rune: String?) = save(FINANCE, rune)
    fun getFin(): String? = prefs.getString(FINANCE, null)

    fun saveFocus(rune: String?) = save(FOCUS, rune)
    fun getFocus(): String? = prefs.getString(FOCUS, null)

    fun saveHealth(rune: String?) = save(HEALTH, rune)
    fun getHealth(): String? = prefs.getString(HEALTH, null)

    fun saveLove(rune: String?) = save(LOVE, rune)
    fun getLove(): String? = prefs.getString(LOVE, null)

    fun saveOverall(rune: String?) = save(OVERALL, rune)
    fun getOverall(): String? = prefs.getString(OVERALL, null)

    fun saveRel(rune: String?) = save(RELATIONSHIPS, rune)
    fun getRel(): String? = prefs.getString(RELATIONSHIPS, null)

    fun saveSelf(rune: String?) = save(SELF_REALISATION, rune)
    fun getSelf(): String? = prefs.getString(SELF_REALISATION, null)

    fun saveSpiritual(rune: String?) = save(SPIRITUAL, rune)
    fun getSpiritual(): String? = prefs.getString(SPIRITUAL, null)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after a save already returns the new value.
     */
    private fun save(key: String, rune: String?) = prefs.edit().putString(key, rune).apply()

    /**
     * These strings are the stored key names. If one is renamed, the value already saved under the
     * old key can no longer be read.
     */
    private companion object {
        const val CAREER = "career"
        const val FINANCE = "finance"
        const val FOCUS = "focus"
        const val HEALTH = "health"
        const val LOVE = "love"
        const val OVERALL = "overall"
        const val RELATIONSHIPS = "relationships"
        const val SELF_REALISATION = "self_realisation"
        const val SPIRITUAL = "spiritual"
    }
}
