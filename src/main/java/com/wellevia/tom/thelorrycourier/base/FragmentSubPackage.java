package com.wellevia.tom.thelorrycourier.base;

// Interface for all fragments that may want to launch a dialog for scannning a single consignment
public interface FragmentSubPackage {

    /**
     * Each implementing fragment decides how the dialog shows and uses the position.
     */
    void launchDialogScanSubPackage(int position);

}
