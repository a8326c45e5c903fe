/*
 * Keys for stored Supabase tokens, user id, email and appearance mode.
 */
package app.auth;

public enum SessionKey {
    SupabaseAccessToken, SupabaseRefreshToken, SupabaseUserId, SupabaseUserEmail, AppearanceMode
}
