/*
 * Loads the ad plugin jar on a single background thread, started from the constructor. The thread
 * applies a pending update if one is waiting, otherwise keeps the installed plugin, otherwise
 * installs the built-in copy, and then builds a DexClassLoader over the chosen jar. Public
 * accessors call waitForInit first, so they read pluginVersion, pluginSig and the other fields
 * only after the latest init task has finished. getPOFactory loads the factory implementation by
 * reflection from that loader and caches it. If loading fails after an installed or updated plugin
 * was chosen, it forces the built-in plugin, reruns init and tries once more.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.AppInfoManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件管理
 *
 */
public class PM
{

    public static final int CALL_START_BY_DEV = 1;

    /**
     * Maps each factory interface to the implementation class name that getFactory loads through
     * the plugin class loader; any interface missing here ends in a PluginException.
     */
    private static final Map<Class<?>, String> factoryImplMap = new HashMap<Class<?>, String>()
    {
        {
            put(POFactory.class, "com.qq.e.comm.plugin.POFactoryImpl");
        }
    };


    /**
     * One thread, so a fallback init submitted by getPOFactory queues behind any earlier task and
     * never runs at the same time as it.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DexClassLoader pluginClassLoader;
    private File pluginFile;
    private boolean pluginReady = false;
    private String pluginSig;
    /**
     * Written on the executor thread and read by callers, hence volatile.
     */
    private volatile int pluginVersion;
    private String vasInfo;
    private final Context appContext;
    /**
     * Volatile so the double-checked locking in getPOFactory publishes a fully built factory.
     */
    private volatile POFactory factory;
    /**
     * Future of the most recent init task; waitForInit blocks on it.
     */
    private Future<Boolean> initFuture;
    private JSONObject startCaller;
    /**
     * True once this instance holds the update file lock. Only then may an update be applied or
     * the built-in plugin be installed.
     */
    private boolean updateLocked;
    private FileLock fileLock;
    private RandomAccessFile lockFile;
    // 1: built-in plugin installed, 2: installed plugin used, 3: update plugin applied
    private int initSource;
    /**
     * Milliseconds for the whole init task; pluginCostTime counts only up to a successful plugin
     * selection.
     */
    private int initCostTime;
    private int pluginCostTime;
    /**
     * Set by the crash check or by the fallback in getPOFactory; it makes loadUpdatedPlugin return
     * false so the built-in plugin is used.
     */
    private boolean useBuiltInPlugin;

    public PM(final Context context, PluginParams param)
    {

        appContext = context.getApplicationContext();
        PackageUtil.getProcessName(context);

        // Returns without waiting; the plugin is ready only after the submitted task completes.
        startInitTask();
    }

    /**
     * Builds the JSON handed to the factory's getInstance. Calling getPluginVersion here blocks on
     * init. "vas" is added only above version 10000, so 10001 includes it and 10000 does not. A
     * JSONException leaves a partly filled object.
     */
    private JSONObject buildPluginParams()
    {
        JSONObject json = new JSONObject();
        try
        {
            int v = getPluginVersion();
            if (v > 10000)
            {
                json.put("vas", vasInfo);
            }
            json.put("pv", v);
            json.put("sig", pluginSig);
            json.put("appId", AppInfoManager.getInstance().getAppId());
            json.put("pn", PackageUtil.getProcessName(appContext));
            json.put("ict", initCostTime);
            json.put("mup", updateLocked);
            json.put("ifg", initSource);
            json.put("pct", pluginCostTime);

        } catch (JSONException e)
        {
        }
        return json;
    }

    private void reset()
    {
    }

    private ClassLoader getPluginClassLoader()
    {
        // With no asset signature, factories resolve from PM's own class loader. Otherwise
        // pluginClassLoader is used, which stays null unless createClassLoader built it.
        if (Sig.ASSET_PLUGIN_SIG == null)
        {
            return getClass().getClassLoader();
        }
        return pluginClassLoader;
    }

    private boolean installBuiltInPlugin()
    {
        if (!updateLocked)
        {
            return false;
        }

        try
        {
            // Set before installing, so initSource stays 1 even when the install throws.
            initSource = 1;
            PluginInstaller.install(appContext, PluginPaths.getPluginJarFile(appContext),
                    PluginPaths.getPluginSigFile(appContext));
            pluginSig = Sig.ASSET_PLUGIN_SIG;
            pluginFile = PluginPaths.getPluginJarFile(appContext);
            pluginVersion = SDKStatus.getBuildInPluginVersion();
        } catch (Throwable e)
        {
            GDTLogger.e("插件初始化失败 ");
            ErrorReporter.report(e, e.getMessage());
            return false;
        }

        return true;
    }

    private void createClassLoader()
    {
        if (pluginFile != null)
        {
            pluginFile.getAbsolutePath();
        }
        // Both the signature and the jar are needed. Without them the loader is null, and
        // getFactory throws.
        if (pluginSig == null || pluginFile == null)
        {
            pluginClassLoader = null;
            return;
        }
        try
        {
            pluginClassLoader = new DexClassLoader(pluginFile.getAbsolutePath(),
                    PluginPaths.getOptimizedDexDir(appContext).getAbsolutePath(), null, getClass().getClassLoader());
            onLoaded();
        } catch (Throwable e)
        {
            GDTLogger.e("插件ClassLoader构造发生异常", e);
            reset();
            ErrorReporter.report(e, e.getMessage());
        }
    }

    /**
     * Applies any valid update over the installed files first, then validates the installed jar.
     * An installed version older than the built-in one, for example 5 against 6, returns false so
     * the built-in plugin is installed instead.
     */
    private boolean loadUpdatedPlugin()
    {
        if (useBuiltInPlugin)
        {
            return false;
        }
        // Apply a pending update plugin only while holding the update lock
        if (updateLocked)
        {
            PluginInfo localFeaturePluginInfo = new PluginInfo(
                    PluginPaths.getUpdateJarFile(appContext),
                    PluginPaths.getUpdateSigFile(appContext));
            if (localFeaturePluginInfo.isValid(appContext, false))
            {
                initSource = 3;
                PluginPaths.clearInstalledPlugin(appContext);
                localFeaturePluginInfo.moveTo(PluginPaths.getPluginJarFile(appContext), PluginPaths.getPluginSigFile(appContext), appContext);
            }
        }
        PluginInfo pluginInfo = new PluginInfo(PluginPaths.getPluginJarFile(appContext),
                PluginPaths.getPluginSigFile(appContext));
        if (pluginInfo.isValid(appContext, true))
        {

            if (pluginInfo.getVersion() < SDKStatus.getBuildInPluginVersion())
            {

                SDKStatus.getBuildInPluginVersion();
                return false;

            } else
            {
                // Keeps 3 when an update was just moved into place.
                if (initSource == 0)
                {
                    initSource = 2;
                }
                pluginSig = pluginInfo.getSig();
                pluginVersion = pluginInfo.getVersion();
                pluginFile = PluginPaths.getPluginJarFile(appContext);
                vasInfo = pluginInfo.getVasInfo();
                pluginReady = true;
                return true;
            }
        }

        return false;

    }

    private void startInitTask()
    {
        // Cleared before submitting so getPOFactory's fallback check reflects only the new run.
        // The task then sets up the directories, checks crashes (which may force the built-in
        // plugin), takes the lock, selects a plugin and builds the loader, in that order.
        pluginReady = false;
        initFuture = executor.submit(new Callable<Boolean>()
        {

            @Override
            public Boolean call() throws Exception
            {
                long now = System.currentTimeMillis();
                PluginPaths.initDirectories(appContext);
                checkCrashCount();
                // A lock already held from an earlier run is kept rather than taken again.
                if (!updateLocked)
                {
                    updateLocked = tryLockUpdate();
                }
                if (initPlugin())
                {
                    pluginCostTime = (int) (System.currentTimeMillis() - now);
                    createClassLoader();
                }
                initCostTime = (int) (System.currentTimeMillis() - now);
                return true;
            }
        });
    }

    /**
     * Prefers the updated or installed plugin over the built-in one; any throwable is logged and
     * reported, and the method returns false.
     */
    private boolean initPlugin()
    {
        try
        {
            long now = System.currentTimeMillis();
            boolean loaded = loadUpdatedPlugin();
            if (loaded)
            {
                return true;
            }
            boolean buildin = installBuiltInPlugin();
            if (buildin)
            {
                return true;
            }
            return false;

        } catch (Throwable e)
        {
            GDTLogger.e("插件加载出现异常", e);
            ErrorReporter.report(e, e.getMessage());
            return false;
        } finally
        {
            long cost = System.currentTimeMillis();
        }
    }

    private void onLoaded()
    {
    }

    private void checkCrashCount()
    {
        SharedPreferences sp = appContext.getSharedPreferences("start_crash", Context.MODE_PRIVATE);
        int crashCount = sp.getInt("crash_count", 0);
        // After two or more recorded start crashes, switches to the built-in plugin and clears the
        // counter.
        if (crashCount >= 2)
        {
            useBuiltInPlugin = true;
            sp.edit().remove("crash_count").commit();
            GDTLogger.e("加载本地插件");
        }
    }

    /**
     * Blocks until the latest init task ends; execution failures and interrupts are swallowed, so
     * callers continue with whatever state the task left.
     */
    private void waitForInit()
    {
        if (initFuture != null)
        {
            try
            {
                initFuture.get();
            } catch (ExecutionException e)
            {
            } catch (InterruptedException e)
            {
            }
        }
    }

    public <T> T getFactory(Class<T> c) throws PluginException
    {
        waitForInit();

        ClassLoader classLoader = getPluginClassLoader();
        getClass().getClassLoader();
        if (classLoader == null)
        {
            throw new PluginException("Fail to init GDTADPLugin,PluginClassLoader == null;"
                    + "while loading factory impl for:" + c);
        }

        try
        {
            // A missing name throws inside this try, so the catch below wraps it in a second
            // PluginException.
            String className = factoryImplMap.get(c);
            if (TextUtils.isEmpty(className))
            {
                throw new PluginException(
                        "factory  implemention name is not specified for interface:"
                                + c.getName());
            }
            Class<?> implClazz = classLoader.loadClass(className);
            // Calls the static getInstance(Context, JSONObject) on the loaded class, passing
            // buildPluginParams.
            T instance = c.cast(
                    implClazz.getDeclaredMethod("getInstance", Context.class, JSONObject.class)
                            .invoke(implClazz, appContext, buildPluginParams()));
            return instance;

        } catch (Throwable e)
        {
            throw new PluginException("Fail to getfactory implement instance for interface:"
                    + c.getName(), e);
        }

    }

    /**
     * 获取插件中的Factory句柄
     *
     * @throws PluginException
     */
    public POFactory getPOFactory() throws PluginException
    {

        // Starts the factory with caller code 2, meaning not started by the developer.
        return getPOFactory(true, false);
    }

    public int getPluginVersion()
    {
        waitForInit();
        return pluginVersion;
    }

    /**
     * Reuses a single object; each call overwrites "scr".
     */
    public JSONObject getStartCaller(int call)
    {
        if (startCaller == null)
        {
            startCaller = new JSONObject();
        }
        try
        {
            startCaller.put("scr", call);
        } catch (JSONException e)
        {

        }
        return startCaller;
    }

    /**
     * Creates the lock file if it is missing, then takes a non-blocking exclusive lock through
     * FileChannel.tryLock, which yields null when another process holds it. lockFile and fileLock
     * are kept in fields so the lock lasts as long as this instance. Any error returns false.
     */
    public boolean tryLockUpdate()
    {
        try
        {

            File lock = PluginPaths.getUpdateLockFile(appContext);
            if (!lock.exists())
            {
                lock.createNewFile();
                PluginPaths.writeToFile("lock", lock);
            }
            if (!lock.exists())
            {
                return false;
            }
            lockFile = new RandomAccessFile(lock, "rw");
            fileLock = lockFile.getChannel().tryLock();
            if (fileLock != null)
            {
                lockFile.writeByte('%');
                return true;
            }
        } catch (Throwable e)
        {
        }
        return false;
    }

    public POFactory getPOFactory(boolean callStart, boolean startFromDev)
            throws PluginException
    {
        if (this.factory == null)
        {
            synchronized (this)
            {
                if (this.factory == null)
                {
                    try
                    {
                        this.factory = getFactory(POFactory.class);
                    } catch (PluginException e)
                    {
                        // A failure before any plugin was marked ready is rethrown unchanged.
                        if (!pluginReady)
                        {
                            throw e;
                        } else
                        {
                            GDTLogger.e("插件加载错误，回退到内置版本");
                            useBuiltInPlugin = true;
                            // Replaces initFuture, so the retry below waits on the new built-in
                            // run; a second failure propagates.
                            startInitTask();
                            this.factory = getFactory(POFactory.class);
                        }
                    }
                }
            }
        }
        if (callStart && this.factory != null)
        {
            // Runs on every call with callStart set, not just the first; the caller code is 0 when
            // started by the developer and 2 otherwise.
            this.factory.start(getStartCaller(startFromDev ? 0 : 2));
        }
        return this.factory;
    }
}
