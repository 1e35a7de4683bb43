// Stand-in for the unserved viewpagerlib library (com.zhengsr.viewpagerlib): a ViewPager with one page per item,
// each page inflated from a layout and filled by the caller's binder.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.bean.PageBean;

import binder.ImageBinder;

public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one page per item of the bean, inflated from layoutId and handed to the binder. */
    public void setPageListener(PageBean bean, int layoutId, ImageBinder binder) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bean.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                binder.bind(view, bean.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
