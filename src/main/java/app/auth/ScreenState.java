/*
 * Five screen states: LOCKED, OFFLINE, LOADING, EMPTY and CONTENT.
 */
package app.auth;

public enum ScreenState { LOCKED, OFFLINE, LOADING, EMPTY, CONTENT }
