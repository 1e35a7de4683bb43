// Stand-in for the unserved Android-PickerView 4.x: picks one item in each of up to three option lists.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Shows up to three independent lists; a null list has no wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null) {
                if (wheels[i] != null) wheelsLayout.removeView(wheels[i]);
                wheels[i] = null;
                continue;
            }
            if (wheels[i] == null) {
                wheels[i] = addWheel();
                wheels[i].setCyclic(false);
                wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> notifyChanged());
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
        }
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        int[] values = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) wheels[i].setCurrentItem(values[i]);
        }
    }

    private int current(int index) {
        return wheels[index] == null ? 0 : wheels[index].getCurrentItem();
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), clickedView());
        }
    }
}
