/*
 * Shows an outcome screen with a title in the action bar, a success or failure icon, and status
 * and message texts, all read from intent extras in initView. createResultParams builds a map
 * whose four keys match the extras initView reads. The OK button only finishes the activity.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;

import java.util.HashMap;

public class ResultActivity extends BaseActivity {
    ImageView iconImage;
    TextView resultView;
    TextView textView;
    private View okButton;

    public String title;
    public boolean success;
    public String statusMsg;
    public String msg;

    /**
     * Stores status as a boxed Boolean, so whatever passes these entries on as extras can put it
     * as a boolean for getBooleanExtra to read.
     */
    public static HashMap<String, Object> createResultParams(String title, boolean status, String statusMsg, String msg) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("title", title);
        params.put("status", status);
        params.put("statusMsg", statusMsg);
        params.put("msg", msg);

        return params;
    }

    @Override
    protected void initListener() {

    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                break;
        }
    }


    @Override
    protected void initView() {

        title = getIntent().getStringExtra("title");
        // A missing status extra defaults to true, which shows the success icon.
        success = getIntent().getBooleanExtra("status", true);
        statusMsg = getIntent().getStringExtra("statusMsg");
        msg = getIntent().getStringExtra("msg");

        actionBar.getTitleTextView().setText(title);

        // Picks the check icon on success and the closed icon otherwise.
        iconImage.setImageResource(success ? R.mipmap.round_check_fill : R.mipmap.round_closed_fill);
        resultView.setText(statusMsg);
        textView.setText(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void bindUI(View rootView) {
        iconImage = findViewById(R.id.iv_icon);
        resultView = findViewById(R.id.tv_result);
        textView = findViewById(R.id.tv_text);
        okButton = findViewById(R.id.btn_ok);

        okButton.setOnClickListener(v -> onClick(v));
    }
}
