package app.auth;

/**
 * Declaration order fixes each constant's ordinal; reordering changes ordinal() values.
 */
public enum ScreenState { Locked, Offline, Loading, Empty, Content }
