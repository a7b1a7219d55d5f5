/*
 * Shows the title of one Music value in tvTitle. setMusic, called directly or through setVariable
 * with BR.music, stores the value, registers it in observable slot 0 and sets dirty bit 0.
 * executeBindings then copies music.getTitle() into tvTitle. After construction, mDirtyFlags is
 * only read or changed inside synchronized(this), because callers and the rebind pass share it.
 */
package com.th.hc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.th.common.bean.Music;
import com.th.hc.BR;

/**
 * Binding for view_holder_music (generated shape): binds music.title into tvTitle. The root is slot
 * 0 (tag "layout/view_holder_music_0") and tvTitle slot 1 (tag "binding_1").
 */
public class ViewHolderMusicBindingImpl extends ViewHolderMusicBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewHolderMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewHolderMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, index 0, which setMusic uses
        // for the Music value.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        if (BR.music == variableId) {
            setMusic((Music) variable);
        }
        else {
            // Unknown ids return false, telling the caller that this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusic(@Nullable Music Music) {
        // Moves the slot-0 listener from the old value to the new one, so change events from a
        // replaced Music no longer reach this binding.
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
        // Only a whole-object notification marks the title dirty; any other field id returns false
        // and triggers no rebind.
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
            // Takes a snapshot and resets under the lock, so a change that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicTitle = null;
        com.th.common.bean.Music music = mMusic;

        // The mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the title is written even when no Music was set; in that case setText receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (music != null) {
                    // read music.title
                    musicTitle = music.getTitle();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, musicTitle);
        }
    }
    // dirty flags: bit 0 (0x1L) music changed, bit 1 (0x2L) full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
