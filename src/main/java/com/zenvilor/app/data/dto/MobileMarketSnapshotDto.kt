/*
 * Holds one market snapshot decoded with kotlinx.serialization: price figures are nullable
 * numbers, indicator readings arrive as ready-made text labels, and levels, news, observations,
 * ledger entries and signals come as lists.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Only generatedAt lacks a default, so input without it fails to decode, while other absent keys
 * fall back to null, placeholder labels or empty collections; recentEvents has no backing field,
 * so it is not serialized.
 */
@Serializable
data class MobileMarketSnapshotDto(
    val generatedAt: String,
    val price: Double? = null,
    val priceSource: String = "none",
    val changePct24h: Double? = null,
    val rangeLabel: String = "range unavailable",
    val fundingLabel: String = "unavailable",
    val openInterestLabel: String = "unavailable",
    val cvdLabel: String = "unavailable",
    val orderBookLabel: String = "unavailable",
    val liquidationLabel: String = "unavailable",
    val supportLevels: List<MobileMarketLevelDto> = emptyList(),
    val resistanceLevels: List<MobileMarketLevelDto> = emptyList(),
    val news: List<MobileMarketNewsItemDto> = emptyList(),
    val observations: List<MobileMarketObservationDto> = emptyList(),
    val ledger: List<MobileMarketLedgerItemDto> = emptyList(),
    val sourceFreshness: Map<String, String> = emptyMap(),
    val tradeMate: MobileTradeMateReadDto = MobileTradeMateReadDto(),
    val recentSignals: List<SignalDto> = emptyList(),
) {
    /** The desk's recent public events: its ledger. */
    val recentEvents: List<MobileMarketLedgerItemDto> get() = ledger
}
