/*
 * Five submission outcomes: Success, Duplicate, CaptchaRequired, FieldError and Retry.
 */
package app.auth;

public enum SubmitResult { Success, Duplicate, CaptchaRequired, FieldError, Retry }
