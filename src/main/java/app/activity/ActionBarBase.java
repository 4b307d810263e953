/*
 * Defines margin layout params that add a gravity value for action-bar children, and a callback
 * interface with one completion method.
 */
package app.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class ActionBarBase {

    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Only the no-argument constructor keeps this start and vertical-centre default; the
         * attribute and plain-params constructors set it to 0.
         */
        public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        public GravityLayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public GravityLayoutParams(GravityLayoutParams gravityLayoutParams) {
            super(gravityLayoutParams);
            this.gravity = gravityLayoutParams.gravity;
        }

        public GravityLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.gravity = 0;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[] {android.R.attr.layout_gravity});
            // An absent layout_gravity attribute gives 0, meaning no gravity.
            this.gravity = obtainStyledAttributes.getInt(0, 0);
            // The TypedArray must be recycled after reading, or the styled-attribute buffer is not
            // returned for reuse.
            obtainStyledAttributes.recycle();
        }

        public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            // Params converted from a plain ViewGroup.LayoutParams carry no gravity, so it is 0
            // rather than the start and centre default.
            this.gravity = 0;
        }
    }

    public interface Callback {
        void onComplete();
    }
}
