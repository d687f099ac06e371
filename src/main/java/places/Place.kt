package places

/** One wallet as the screens show it: balance, the balance formatted in its currency (its name), id and address. */
data class Place(val balance: Double?, val name: String, val id: String, val address: String)
