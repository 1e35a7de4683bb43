// Stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): a screen that says how it wants to
// be scaled, by width or by height, against a design size in dp.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
