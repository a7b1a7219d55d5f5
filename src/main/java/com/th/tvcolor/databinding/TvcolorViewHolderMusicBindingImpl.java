/*
 * Implements the music row binding. setMusic stores the Music, marks a dirty bit and requests a
 * rebind, and executeBindings later copies music.getTitle() into titleText. Dirty bits are read
 * and cleared under the object's lock. Updates from change notifications or invalidateAll between
 * passes therefore collect into the next pass.
 */
package com.th.tvcolor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.th.tvcolor.BR;

import com.th.common.bean.Music;

public class TvcolorViewHolderMusicBindingImpl extends TvcolorViewHolderMusicBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TvcolorViewHolderMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views with no includes and no id-only views. Index 0 is the
        // LinearLayout root and index 1 is the title TextView, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TvcolorViewHolderMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the Music registered at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used while mapping, then tags the root with this binding.
        this.layout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Field initializers have already run before this body, so invalidateAll replaces the
        // all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.music is handled; any other id returns false so the caller knows this layout
            // has no such variable.
            if (BR.music == variableId) {
                setMusic((Music) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusic(@Nullable Music Music) {
        // Moves the observer registration at slot 0 to the new object, so its later changes arrive
        // in onFieldChange.
        updateRegistration(0, Music);
        this.mMusic = Music;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.music);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMusic((Music) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusic(Music Music, int fieldId) {
        // Only a change reported with BR._all marks the binding dirty. Any other field id
        // returns false and leaves the title unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear. Example: the 0x2 left by construction passes the 0x3 mask, so
            // titleText is set even while music is null, and it receives null text.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicTitle = null;
        com.th.common.bean.Music music = mMusic;

        if ((dirtyFlags & 0x3L) != 0) {

                if (music != null) {
                    // read music.title
                    musicTitle = music.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, musicTitle);
        }
    }
    // dirty flags: bit 0 (0x1L) music changed, bit 1 (0x2L) full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
