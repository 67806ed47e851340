package credittype

/**
 * The credit record types the record screen filters by ("all", "income", "consume"): a type as the
 * server writes it is compared in lower case without surrounding spaces.
 */
object CreditTypes {
    fun normalize(type: String): String = type.trim().lowercase()
}
