// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop 2.x): the crop screen UCrop.start(Activity) starts for
// its result. It shows nothing: it crops off the main thread, sets the result and finishes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        new Thread(() -> {
            Intent data = UCrop.crop(context, getIntent());
            runOnUiThread(() -> {
                setResult(UCrop.getOutput(data) != null ? RESULT_OK : UCrop.RESULT_ERROR, data);
                finish();
            });
        }).start();
    }
}
