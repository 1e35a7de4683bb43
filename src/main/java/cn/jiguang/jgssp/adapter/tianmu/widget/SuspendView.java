/*
 * Builds a floating image view. The constructor inflates a layout, sizes its picture to the
 * requested pixels or to an 80 dp default, and exposes the close button. loadImage2 later fills
 * the picture through the SDK's image loader when one is registered.
 */
package cn.jiguang.jgssp.adapter.tianmu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.tianmu.R;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SuspendView extends FrameLayout {

    /**
     * The default is an 80 dp square converted to pixels, and it is kept when a target size is
     * zero or negative.
     */
    private int width = ADJgDisplayUtil.dp2px(80);
    private int height = ADJgDisplayUtil.dp2px(80);

    private LinearLayout container;
    private ImageView picView;
    private ImageView closeView;

    protected ViewGroup rootView;

    private List<View> views;

    /**
     * Width and height must be settled before initView runs, because initView reads them to size
     * the picture.
     */
    public SuspendView(Context context, int targetWidth, int targetHeight) {
        super(context);

        if (targetWidth > 0) {
            width = targetWidth;
        }
        if (targetHeight > 0) {
            height = targetHeight;
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false so its layout params are made for this
        // parent. It is then added explicitly at the end of initView.
        rootView = (ViewGroup) inflater.inflate(R.layout.dalnerio_calrizo_suspend_view, this, false);
        container = rootView.findViewById(R.id.dalnerio_calrizo_suspend_ll_container);
        picView = rootView.findViewById(R.id.dalnerio_calrizo_suspend_iv_pic);
        // Assumes the layout gives the picture layout params; their size is overwritten with the
        // chosen pixel size.
        ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        picView.setLayoutParams(layoutParams);
        closeView = rootView.findViewById(R.id.dalnerio_calrizo_suspend_iv_close);
        views = new ArrayList<>();
        views.add(this);
        views.add(picView);

        addView(rootView);
    }

    /**
     * Returned so callers can attach their own close handling, since this class sets no click
     * listener on it.
     */
    public View getCloseView() {
        return closeView;
    }

    /**
     * Does nothing when no image loader is registered, when the picture view is missing, or when
     * the URL is null or empty.
     */
    public void loadImage2(String imageUrl) {
        if (ADJgSdk.getInstance().getImageLoader() == null) {
            return;
        }
        if (picView == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ADJgSdk.getInstance().getImageLoader().loadImage(getContext(),imageUrl, picView);
        }
    }
}
