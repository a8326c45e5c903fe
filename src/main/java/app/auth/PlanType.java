/*
 * Two plan kinds, Free and Paid, as enum constants.
 */
package app.auth;

public enum PlanType { Free, Paid }
