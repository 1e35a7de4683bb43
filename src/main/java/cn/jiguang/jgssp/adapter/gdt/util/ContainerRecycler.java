/*
 * Keeps one tagged ViewGroup per ad layout tree so that repeated binds reuse it instead of nesting
 * new containers. resolveContainers first searches the given view and its descendants for the
 * recycler tag; if none is found, it tags the given view. When a tagged view exists and was last
 * used with the same class, it walks upward looking for an instance of the requested type. If no
 * such instance is found, relocateContainer moves the tagged view into the slot of its outermost
 * matching ancestor. The class tag is rewritten on every call, so the next call compares against
 * this one.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.jiguang.jgssp.adapter.gdt.R;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Objects;

public class ContainerRecycler {

    /**
     * Marker value stored under the recycler view-tag id. findRecyclerContainer recognises a
     * managed container by equals on this string.
     */
    private static String recyclerTag = "adsuyi_gdt_container_tag_recycler";

    /**
     * 需要重新挂载处理的外层容器类集合
     */
    private static ArrayList<Class<? extends ViewGroup>> containerClasses = new ArrayList<>();
    static {
        // NativeAdContainer is the only listed class, so relocation only replaces ancestors of
        // that type or its subclasses.
        containerClasses.add(NativeAdContainer.class);
    }


    /**
     * 判断对象是否为集合中某个容器类的实例
     * @param containerClass 待判断的对象
     * @return true代表是集合中某个容器类的实例
     */
    private static boolean isContainerClass(Object containerClass) {
        // isInstance also matches subclasses, and returns false for a null argument.
        for (Class classItem : containerClasses) {
            if (classItem.isInstance(containerClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the parents up to the root and keeps the last match, so the outermost matching
     * ancestor wins; the container itself is never tested. Example: if LinearLayout holds a
     * NativeAdContainer at index 2 and that holds the container, the container ends up at index 2
     * of the LinearLayout, taking over the old ancestor's layout params.
     */
    private static void relocateContainer(ViewGroup container) {
        ViewGroup newContainer = null;
        View child = container;
        while (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                child = (ViewGroup) parent;
                if (isContainerClass(child)) {
                    newContainer = (ViewGroup) child;
                }
            } else {
                break;
            }
        }
        if (newContainer != null) {
            ViewParent parent = newContainer.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentContainer = ((ViewGroup) parent);
                // The index is read before any removal. Because the container lies inside
                // newContainer, detaching it does not shift the children of parentContainer.
                int index = parentContainer.indexOfChild(newContainer);
                // The container must leave its current parent first, because Android's addView
                // throws when the child still has a parent.
                if (container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                parentContainer.removeView(newContainer);
                parentContainer.addView(container, index, newContainer.getLayoutParams());
            }
        }
    }

    private static ViewGroup findRecyclerContainer(ViewGroup container) {
        // The node's own tag is checked before its children, so this is a pre-order depth-first
        // search that returns the first tagged view found, or null.
        Object tag = container.getTag(R.id.adsuyi_gdt_container_tag_recycler);
        if (tag != null && tag.equals(recyclerTag)) {
            return container;
        } else {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup recyclerContainer = findRecyclerContainer((ViewGroup) view);
                    if (recyclerContainer != null) {
                        return recyclerContainer;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 从外层容器递归查询已托管的容器，如果找不到，则托管当前容器；
     * 找到时沿父级向上查找所需容器，找不到则将托管容器重新挂载
     * @param container 外层容器
     * @param containerClass 记录在托管容器上的类型
     * @param selectContainerClass 需要查找的容器类型
     * @return 第0个为托管的容器，第1个为查找到的所需容器，可能为null
     */
    public static ViewGroup[] resolveContainers(ViewGroup container,
                                                Class containerClass, Class selectContainerClass) {

        // Slot 0 is the managed container and slot 1 is the found view of the requested type; slot
        // 1 stays null when nothing matches.
        ViewGroup[] containers = new ViewGroup[]{null, null};
        ViewGroup recyclerContainer = findRecyclerContainer(container);
        if (recyclerContainer == null) {
            containers[0] = container;
            containers[0].setTag(R.id.adsuyi_gdt_container_tag_recycler, recyclerTag);
        } else {
            containers[0] = recyclerContainer;
            Object tag = containers[0].getTag(R.id.adsuyi_gdt_container_class_recycler);
            // The upward search runs only when the stored class equals the one passed in. A
            // different or missing class goes straight to relocation.
            if (tag != null && tag.equals(containerClass)) {
                int index = 1;
                ViewGroup child = containers[0];
                // The search starts at the tagged view itself, so that view can be the match, and
                // it checks at most 19 views. At the top of the tree child no longer changes, so
                // the loop simply runs until index reaches 20.
                while (Objects.nonNull(child) && index < 20) {
                    if (selectContainerClass.isInstance(child)) {
                        containers[1] = child;
                        break;
                    } else {
                        index++;
                        if (child.getParent() instanceof ViewGroup) {
                            child = (ViewGroup) child.getParent();
                        }
                    }
                }
            }

            if (containers[1] == null) {
                relocateContainer(containers[0]);
            }
        }
        // Written on both the first-time path and the reuse path.
        containers[0].setTag(R.id.adsuyi_gdt_container_class_recycler, containerClass);
        return containers;
    }
}
