/*
 * Names two exchange choices, Bybit and Toobit, as enum constants.
 */
package app.auth;

public enum Exchange { Bybit, Toobit }
