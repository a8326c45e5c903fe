package app.glimpse.ui;

/**
 * Constant order fixes ordinal() and values(); appending new constants keeps the existing
 * ordinals.
 */
public enum Tone {
   V,
   B,
   A,
   G;

   private Tone() {
   }
}
