package app.auth

/**
 * A state key made of the market regime plus the funding sign, the
 * fear/greed band and the order-flow sign.
 */
data class OsStateKey(
    val read: String,
    val fundingSign: Int,
    val sentiment: Int,
    val takerFlowSign: Int,
) {
    /**
     * Lets extension members be declared on OsStateKey's companion.
     */
    companion object
}
