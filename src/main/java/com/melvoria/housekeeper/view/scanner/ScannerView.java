/*
 * Subclasses ZBarScannerView with only the constructor that takes attributes, so it is built by
 * inflating a layout; all scanning behavior is inherited.
 */
package com.melvoria.housekeeper.view.scanner;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * The scanner view of the device scan screen: the ZBar scanner view over the camera preview.
 */
public class ScannerView extends ZBarScannerView {

    public ScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
