/*
 * Stores one extra int, the colour, after the superclass state. The Parcel constructor reads the
 * fields back in the order writeToParcel wrote them, and CREATOR lets the framework rebuild the
 * object.
 */
package com.th.common.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state of the colour pickers: the selected colour on top of the view's own state.
 */
public class SavedState extends View.BaseSavedState {

    /**
     * Defaults to 0 and must be set before saving.
     */
    public int color;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel source) {
        super(source);
        color = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Super state first, then color, matching the read order in the Parcel constructor.
        super.writeToParcel(out, flags);
        out.writeInt(color);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
