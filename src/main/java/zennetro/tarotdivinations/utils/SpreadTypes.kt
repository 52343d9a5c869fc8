/*
 * Lists each spread kind with its ext string; LoadSpreadAdapter maps these values to database
 * queries, deletes and shares.
 */
package zennetro.tarotdivinations.utils

enum class SpreadTypes(val ext: String) {
    ONE(""),
    THREE("sthree"),
    FOUR("sfour"),
    FIVE("sfive"),
    CHAKRAS("schakras"),
    RELATIONSHIPS("srelationships"),
    PERSON("sperson"),
    MONEY("sfinance"),
    REINCARNATION("skarma"),
    FEELS("sfeels"),
    FREESTYLE("sfree"),
    UNKNOWN("my_spread")
}
