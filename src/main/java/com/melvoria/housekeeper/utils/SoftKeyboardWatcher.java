/*
 * Reports the soft keyboard opening and closing by checking the visible display height of an
 * activity's decor view on every global layout. attach builds a watcher and then sets its
 * listener. Nothing here removes the layout listener.
 */
package com.melvoria.housekeeper.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher{

    private View rootView;
    private KeyboardListener listener;
    /**
     * Holds the last seen visible frame height rather than a keyboard height; 0 means no height
     * has been recorded yet.
     */
    int keyboardHeight;
    public static void attach(Activity activity, KeyboardListener listener){
        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(activity);
        softKeyboardWatcher.setListener(listener);

    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public SoftKeyboardWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                int rootHeight = rect.height();
                System.out.println(rootHeight+"");
                // The first layout only records the baseline height and reports nothing.
                if(keyboardHeight ==0){
                    keyboardHeight = rootHeight;
                    return;

                }
                if(keyboardHeight == rootHeight){
                    return;
                }
                // A drop of more than 200 px means the keyboard appeared: going from 1800 to 1000
                // reports shown(800) and makes 1000 the new baseline, and a later rise back to
                // 1800 reports hidden(800). Changes of 200 or less report nothing and leave the
                // baseline as it was.
                if(keyboardHeight - rootHeight >200){
                    if(listener != null){
                        listener.onKeyboardShown(keyboardHeight -rootHeight);
                    }
                    keyboardHeight = rootHeight;
                    return;
                }
                if(rootHeight- keyboardHeight >200){
                    if(listener != null){
                        listener.onKeyboardHidden(rootHeight - keyboardHeight);
                    }
                    keyboardHeight = rootHeight;
                }

            }
        });
    }

    public interface KeyboardListener{
        //键盘弹起
        void onKeyboardShown(int height);
        //键盘隐藏
        void onKeyboardHidden(int height);
    }
}
