/*
 * Shows two non-cyclic wheels listing day offsets 0 to 7 and reports the chosen pair of wheel
 * indexes to OnDaySelectedListener when confirm is pressed. Because each list index equals its day
 * offset, callers can use the returned numbers as offsets directly and turn them back into text
 * with formatRange. Cancel dismisses the popup, while confirm leaves dismissing to the listener.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ScreenshotUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Picks a day range as two offsets from today, 0 to 7. Views, items and listeners are set up in
 * onCreateContentView, not in the constructor.
 */
public class DayPickerPopup extends BasePopupWindow{
    OnDaySelectedListener listener;

    private WheelView leftWheel;
    private WheelView rightWheel;
    /**
     * Both lists hold the same eight labels in offset order. formatRange reads them, so they are
     * null until the content view has been created.
     */
    List<String> leftItems;
    List<String> rightItems;

    private TextView cancelView;
    private TextView confirmView;

    public DayPickerPopup(Context context) {
        super(context);
    }

    private void initItems(){
        leftItems = new ArrayList<>();
        leftItems.add("今天(第0天)");
        leftItems.add("明天(第1天)");
        leftItems.add("后天(第2天)");
        leftItems.add("第3天");
        leftItems.add("第4天");
        leftItems.add("第5天");
        leftItems.add("第6天");
        leftItems.add("第7天");

        rightItems = new ArrayList<>();
        rightItems.add("今天(第0天)");
        rightItems.add("明天(第1天)");
        rightItems.add("后天(第2天)");
        rightItems.add("第3天");
        rightItems.add("第4天");
        rightItems.add("第5天");
        rightItems.add("第6天");
        rightItems.add("第7天");
    }

    private void bindListeners(){
        //设置宽度
        setWidth(ScreenshotUtils.getScreenWidth());

        cancelView.setOnClickListener(view -> {
            DayPickerPopup.this.dismiss();
        });

        confirmView.setOnClickListener(view -> {
            // Both indexes are passed exactly as read, so a left index greater than the right one
            // reaches the listener unchanged, and the popup stays open.
            if (listener != null){
                listener.onSelected(leftWheel.getCurrentItem(), rightWheel.getCurrentItem());
            }
        });

        leftWheel.setCyclic(false);//滚轮不循环滚动
        leftWheel.setIsOptions(true);
        leftWheel.setTextSize(16);
        leftWheel.setAdapter(new ArrayWheelAdapter<>(leftItems));
        leftWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });

        rightWheel.setCyclic(false);//滚轮不循环滚动
        rightWheel.setIsOptions(true);
        rightWheel.setTextSize(16);
        rightWheel.setAdapter(new ArrayWheelAdapter<>(rightItems));
        rightWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_reserve);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        leftWheel = contentView.findViewById(R.id.wv_left);
        rightWheel = contentView.findViewById(R.id.wv_right);

        initItems();
        bindListeners();

        return contentView;
    }

    /**
     * Joins the labels for two wheel indexes with a tilde; for example, formatRange(0, 2) returns
     * "今天(第0天)~后天(第2天)". Indexes outside 0 to 7 throw IndexOutOfBoundsException.
     */
    public String formatRange(int left, int right){
        return leftItems.get(left) + "~" + rightItems.get(right);
    }

    public void setOnSelectListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The wheels only exist once the content view has been created, so this must not be called
     * before that.
     */
    public void setCurrentItems(int left, int right){
        leftWheel.setCurrentItem(left);
        rightWheel.setCurrentItem(right);
    }

    public interface OnDaySelectedListener{
        void onSelected(int left, int right);
    }
}
