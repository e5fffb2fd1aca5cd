// Stand-in for BackgroundLibrary's DrawableCreator: its Builder makes a rounded solid GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();

        public Builder setCornersRadius(float radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public Builder setSolidColor(int color) {
            drawable.setColor(color);
            return this;
        }

        /**
         * This stub gives the same drawable each call; the library builds a fresh one.
         */
        public Drawable build() {
            return drawable;
        }
    }
}
