/*
 * Replays the fall-down layout animation over a RecyclerView's items.
 */
package com.wellevia.tom.thelorrycourier.utils;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;

public class RecyclerAnimation {

    public void rerunLayoutAnimation(final RecyclerView pRecyclerView) {
        final Context context = pRecyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        pRecyclerView.setLayoutAnimation(controller);
        // The adapter must be set. Notifying a full change rebinds every item, so
        // scheduleLayoutAnimation animates all of them on the next layout.
        pRecyclerView.getAdapter().notifyDataSetChanged();
        pRecyclerView.scheduleLayoutAnimation();
    }

}
