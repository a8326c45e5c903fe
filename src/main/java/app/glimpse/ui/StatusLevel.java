/*
 * Three status levels, with ordinals DONE 0, LIVE 1 and WARN 2.
 */
package app.glimpse.ui;

public enum StatusLevel {
   DONE,
   LIVE,
   WARN;

   private StatusLevel() {
   }
}
