/*
 * Gates show() with one static flag shared by every subclass instance: a show request made while
 * the flag is set is dropped, and any instance's onDestroyView clears it.
 */
package com.wellevia.tom.thelorrycourier.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {
    private static boolean isShowing = false;
    @Override
    public void show(FragmentManager manager, String tag) {
        if(!isShowing){ //only one dialog is shown until its view is destroyed
            super.show(manager, tag);
        }
        isShowing = true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
    }
}
