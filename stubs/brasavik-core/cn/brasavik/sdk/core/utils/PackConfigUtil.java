// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): the intent flags the server config
// adds to deep links; no config is fetched, so there are none.
package cn.brasavik.sdk.core.utils;

import java.util.List;

public class PackConfigUtil {

    public static List<Integer> flagBeanList;
}
