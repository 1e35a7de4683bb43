// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the platforms of the server config (none fetched here).
package cn.jiguang.jgssp.core.manager;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;

import java.util.HashMap;
import java.util.Map;

public class PlatformManager {

    private static final PlatformManager INSTANCE = new PlatformManager();

    private final Map<String, ADSuyiPlatform> platforms = new HashMap<>();

    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    public ADSuyiPlatform getPlatform(String name) {
        return platforms.get(name);
    }
}
