/*
 * Holds dialog content in SimpleDialog.Builder. Its fields are package-visible so
 * SimpleDialogFragment reads them directly. Style and typeface are fixed at construction, and the
 * rest is set by chained calls. The click and selection hooks are meant to be overridden; their
 * defaults only dismiss the dialog or track the checked item.
 */
package net.garvotro.mobile.ui.app;

import android.graphics.Typeface;

/**
 * A simple dialog: a title, a message or a single-choice list, and up to two buttons. A Builder
 * holds what it shows and the callbacks, and SimpleDialogFragment shows it.
 */
public class SimpleDialog {

    public static class Builder {
        /**
         * Theme resource the fragment passes to setStyle.
         */
        final int style;
        /**
         * Applied by the fragment to every shown text; null keeps the default font.
         */
        final Typeface typeface;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence[] items;
        /**
         * -1 means nothing checked. It is updated as the user picks, so it can be read back for
         * the latest choice.
         */
        int selectedIndex = -1;

        public Builder(int style) {
            this(style, null);
        }

        public Builder(int style, Typeface typeface) {
            this.style = style;
            this.typeface = typeface;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder positiveAction(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeAction(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Single-choice items, selectedIndex checked first (-1 for none).
         */
        public Builder items(CharSequence[] items, int selectedIndex) {
            this.items = items;
            // The index is not checked against the array length here; the fragment only tests that
            // it is non-negative.
            this.selectedIndex = selectedIndex;
            return this;
        }

        public void onPositiveActionClicked(SimpleDialogFragment dialog) {
            // An override that should still close the dialog has to call dismiss itself.
            dialog.dismiss();
        }

        public void onNegativeActionClicked(SimpleDialogFragment dialog) {
            dialog.dismiss();
        }

        /**
         * Called with isChecked false for the item left and true for the item picked.
         */
        public void onSelectionChanged(int which, boolean isChecked) {
            // Unchecks are ignored, so selectedIndex only ever moves to the newly picked item.
            if (isChecked) {
                selectedIndex = which;
            }
        }
    }
}
