/*
 * A settings screen with no presenter, offering two checkbox options and an hour picker. Tapping
 * either option row checks its box and unchecks the other; choosing the no-limit row shows the
 * regain-time row, while the day-limit row hides it. Tapping the regain-time row opens an
 * hour-only time picker, which writes the chosen hour into the regain-time text.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.Date;

public class QrGoodsRepActivity extends XActivity {

    CheckBox noLimitCheck;
    CheckBox dayLimitCheck;
    TextView regainTimeText;
    LinearLayout regainTimeLayout;

    /**
     * Created in initData and shown when the regain-time row is tapped.
     */
    private TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_goods_rep;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // picker that only shows the hour column
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.formatDate(date, "HH");
                regainTimeText.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, false, false}).build();
    }

    @Override
    public void bindUI(View rootView) {
        noLimitCheck = (CheckBox) findViewById(R.id.cb_no_limit);
        dayLimitCheck = (CheckBox) findViewById(R.id.cb_day_limit);
        regainTimeText = (TextView) findViewById(R.id.tv_regain_time);
        regainTimeLayout = (LinearLayout) findViewById(R.id.ll_regain_time);
        noLimitView = (View) findViewById(R.id.ll_no_limit);
        noLimitView.setOnClickListener(view -> onRepClick(view));
        dayLimitView = (View) findViewById(R.id.ll_day_limit);
        dayLimitView.setOnClickListener(view -> onRepClick(view));
        regainTimeView = (View) findViewById(R.id.ll_regain_time);
        regainTimeView.setOnClickListener(view -> onRepClick(view));
        saveView = (View) findViewById(R.id.btn_save);
        saveView.setOnClickListener(view -> onRepClick(view));
    }

    private View noLimitView;

    private View dayLimitView;

    private View regainTimeView;

    private View saveView;

    void onRepClick(View v) {
        switch (v.getId()) {
            // The checkboxes keep each other exclusive only through these row taps. The
            // regain-time row is visible only while the no-limit option is selected.
            case R.id.ll_no_limit:
                noLimitCheck.setChecked(true);
                dayLimitCheck.setChecked(false);
                regainTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_day_limit:
                noLimitCheck.setChecked(false);
                dayLimitCheck.setChecked(true);
                regainTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_regain_time:
                timePicker.show();
                break;
            case R.id.btn_save:
                break;
        }
    }
}
