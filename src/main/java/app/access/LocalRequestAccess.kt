package app.access

import androidx.compose.runtime.ProvidableCompositionLocal
import app.onboarding.ProviderHolder

/**
 * Opens the request-access form. The root provides the opener; outside it the default from
 * ProviderHolder (DependencyProvider 14) is a no-op.
 */
@Suppress("UNCHECKED_CAST")
val LocalRequestAccess = ProviderHolder.requestAccess as ProvidableCompositionLocal<() -> Unit>
