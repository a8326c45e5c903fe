/*
 * Three stream states: LOADING, LIVE and FAILED.
 */
package app.auth;

public enum StreamState { LOADING, LIVE, FAILED }
