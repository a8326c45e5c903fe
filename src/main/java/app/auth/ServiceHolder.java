/*
 * Wraps one ApiClient reference, fixed at construction, in a final field.
 */
package app.auth;

public final class ServiceHolder { public final ApiClient service;
    public ServiceHolder(ApiClient s) { service = s; } }
