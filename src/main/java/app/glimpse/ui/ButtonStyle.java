/*
 * Four fixed button style constants, with ordinals from 0 for Primary to 3 for Danger.
 */
package app.glimpse.ui;

public enum ButtonStyle {
   Primary,
   Secondary,
   Quiet,
   Danger;

   private ButtonStyle() {
   }
}
