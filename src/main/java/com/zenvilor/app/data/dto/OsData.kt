package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Top level ──────────────────────────────────────────────────────────────────

@Serializable
data class OsData(
    val asOf: String? = null,
    val price: Double? = null,
    val change24h: Double? = null,
    val freshness: Map<String, OsFresh>? = null,
    val brain: OsBrainRead? = null,
    val liq: OsLiq? = null,
    @SerialName("price_") val priceStructure: OsPriceStructure? = null,
    val cvd: OsCvd? = null,
    val funding: OsFunding? = null,
    val oi: OsOi? = null,
    val book: OsBook? = null,
    val levels: OsLevels? = null,
    val ledger: OsLedger? = null,
    val fng: OsFng? = null,
    val news: List<OsNewsItem>? = null,
    val investor: OsInvestor? = null,
    val sources: List<OsSource>? = null,
    val calendar: List<OsMacroEvent>? = null,
)
