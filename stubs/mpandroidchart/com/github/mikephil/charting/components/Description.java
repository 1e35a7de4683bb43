// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.x). The app only
// switches it off; the stand-in chart draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
