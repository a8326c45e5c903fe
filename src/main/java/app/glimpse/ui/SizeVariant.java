/*
 * Three ordered size variants, Compact first, read by the AdaptiveTwoPane branch of PanelRouter.
 */
package app.glimpse.ui;

public enum SizeVariant {
   Compact,
   Medium,
   Expanded;

   private SizeVariant() {
   }
}
