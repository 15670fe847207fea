/*
 * Installs a named plugin image on the device and loads it for the host application. installPlugin
 * compares three versions: the one in the image name under assets/gcjoint, a downloaded update,
 * and the installed version stored in PluginPreferences. It installs whichever is newest and then
 * deletes the old versioned file. getOrCreateClassLoaderByPath turns an installed path into a
 * cached PathClassLoader, loads the plugin's resources and activates every registered
 * PluginProxyProvider against the new loader. Providers must be added before the loader is first
 * built, or they are not activated for it.
 */
package com.hihonor.sdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.hihonor.sdk.framework.activity.IPluginActivity;
import com.hihonor.sdk.framework.provider.PluginProxyProvider;
import com.hihonor.sdk.utils.SdkLogUtil;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import joint.joint.plugin.joint.res.ResourceLoader;
import joint.joint.plugin.joint.PackageInfoUtil;
import joint.joint.plugin.joint.PluginFileUtil;
import joint.joint.plugin.joint.PluginInstaller;
import joint.joint.plugin.joint.PluginPreferences;

public class PluginManager {

    /**
     * 插件的img名称为hihonor_gcjointsdk.img
     */
    public static final String PLUGIN_NAME = "hihonor_gcjointsdk.img";

    private static final String TAG = "PluginManager";

    /**
     * 按插件路径缓存的PackageInfo
     */
    public static final ConcurrentHashMap<String, PackageInfo> packageInfoMap = new ConcurrentHashMap<>();

    /**
     * Set on every getOrCreateClassLoaderByPath call, whether the loader was cached or newly
     * built.
     */
    public static ClassLoader currentClassLoader;
    /**
     * Holds each loader under two keys: packageName+versionCode, and the bare packageName. The
     * bare key shows that some version of the package was loaded before.
     */
    private static final HashMap<String, ClassLoader> classLoaderMap = new HashMap<>();
    /**
     * Plain unsynchronized list, changed through add and remove and handed out as-is by
     * getPluginActivityList.
     */
    private static final ArrayList<IPluginActivity> sInstances = new ArrayList<>();
    private static final ArrayList<PluginProxyProvider> contentProviderProxies = new ArrayList<>();

    public static void add(final IPluginActivity ins) {
        sInstances.add(ins);
    }

    /**
     * Uses reflection to empty LayoutInflater's static constructor cache, so view constructors
     * cached from an earlier plugin loader are not reused after a version change. Any reflection
     * failure is logged and returns false, and the caller goes on loading either way.
     */
    private static boolean clearLayoutInflateCache() {
        try {
            Field declaredField = LayoutInflater.class.getDeclaredField("sConstructorMap");
            declaredField.setAccessible(true);
            ((HashMap<?, ?>) declaredField.get(null)).clear();
            return true;
        } catch (Exception e) {
            SdkLogUtil.e(TAG, "clearLayoutInflateCache exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Resolves the plugin name to its installed path and delegates, so it shares the same cache
     * and side effects.
     */
    public static ClassLoader getClassLoader(Context context, String name) {
        return getOrCreateClassLoaderByPath(context, PluginFileUtil.getPluginPath(context, name));
    }

    public static ClassLoader getOrCreateClassLoaderByPath(final Context context, final String sourcePath) {
        final PackageInfo info = getOrCreatePkgInfo(context, sourcePath);
        // The version code is appended as text, so package "a.b" at version 7 gives the key
        // "a.b7".
        final String key = info.packageName + info.versionCode;
        ClassLoader loader = classLoaderMap.get(key);
        ClassLoader newloader;
        if (loader == null) {
            // A bare package entry without the versioned key means a different version was loaded
            // before, so stale inflater constructors and the bare entry are dropped first.
            if (classLoaderMap.get(info.packageName) != null) {
                clearLayoutInflateCache();
                classLoaderMap.remove(info.packageName);
            }
            String so;
            try {
                // Mode 0 is a private app directory; its canonical path becomes the native library
                // search path. An IOException is rethrown unchecked through sneakyThrow.
                so = context.getDir("lib", 0).getCanonicalPath();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            // The host's class loader is the parent, so classes the host already has are found
            // there before the plugin image is searched.
            newloader = new PathClassLoader(sourcePath, so, context.getClassLoader());
            classLoaderMap.put(key, newloader);
            classLoaderMap.put(info.packageName, newloader);

            ResourceLoader.loadResources(context, context.getResources(), sourcePath);

            //重新包装一下PackageInfo并安装ContentProvider
            ApplicationInfo applicationInfo = info.applicationInfo;
            // The PackageInfo comes from packageInfoMap, so pointing the source dirs at the plugin
            // path also changes the cached entry.
            applicationInfo.sourceDir = sourcePath;
            applicationInfo.publicSourceDir = sourcePath;
            // Only providers registered before this point get a real provider built from the new
            // loader.
            for (final PluginProxyProvider e : contentProviderProxies) {
                e.createAndActivateRealContentProvider(newloader);
            }
        } else {
            newloader = loader;
        }
        return currentClassLoader = newloader;
    }

    /**
     * Caches parsed package info per path. A failed parse is not cached and throws a
     * RuntimeException, so the next call tries again.
     */
    public static PackageInfo getOrCreatePkgInfo(Context context, String sourcePath) {
        PackageInfo info = packageInfoMap.get(sourcePath);
        if (info == null) {
            info = PackageInfoUtil.getPackageInfo(context, sourcePath, 1);

            if (info != null) {
                packageInfoMap.put(sourcePath, info);
            } else {
                throw new RuntimeException("Get Package Info Failed!");
            }
        }
        return info;
    }

    /**
     * Returns the live list, so callers see later add and remove calls.
     */
    public static List<IPluginActivity> getPluginActivityList() {
        return sInstances;
    }

    /**
     * Synchronized on the class so installs don't overlap. Returns 0 on failure, 1 when nothing
     * newer is found, and 2 after a successful install or upgrade. Example: installed 3, asset
     * version 5, no update file gives an asset install, deletes version 3 and returns 2.
     */
    public static synchronized int installPlugin(Context context, String name, String apk, boolean over) {
        long time = System.currentTimeMillis();
        int result;
        Pattern m = PluginFileUtil.getPluginNamePattern(name);
        String installApk = null;
        String version = null;
        Matcher matcher;

        String[] apks = null;
        if (!TextUtils.isEmpty(apk)) {
            // The stream is opened only to prove that the named asset exists. If it doesn't, the
            // code falls back to listing the whole directory.
            try (InputStream is = context.getAssets().open("gcjoint" + File.separator + apk)) {
                apks = new String[]{apk};
            } catch (IOException e) {
                SdkLogUtil.e("PluginLoader", "installPlugin exception:" + e.getMessage());
            }
        }

        if (null == apks) {
            try {
                apks = context.getAssets().list("gcjoint");
            } catch (IOException e) {
                SdkLogUtil.e("PluginLoader", "installPlugin error 2 " + e.getMessage());
            }
        }

        if (null != apks) {
            // The first name matching the plugin pattern wins. Group 0 is the full file name, and
            // group 2 is parsed as its version.
            for (String apk1 : apks) {
                matcher = m.matcher(apk1);
                if (!matcher.matches()) {
                    continue;
                }

                installApk = matcher.group(0);
                version = matcher.group(2);
                break;
            }
        }

        int assertVersion = Integer.MIN_VALUE;
        // Integer.MIN_VALUE marks "never installed" here and "absent" for the asset and update
        // versions, so any real version compares greater.
        int curVersion = PluginPreferences.getInstance(context).preferences.getInt("cur_version_of_" + name, Integer.MIN_VALUE);
        if (version != null) {
            // With no versioned asset but an existing install, assertVersion stays MIN_VALUE, so
            // only an update can be installed.
            assertVersion = Integer.parseInt(version);
        } else if (Integer.MIN_VALUE == curVersion) {
            throw new RuntimeException("请检查 apk assets/nearme目录下是否正确放置了oppo_game_service_xxx.so包。");
        }
        int updateVersion = PluginPreferences.getInstance(context).preferences.getInt("update_version_of_" + name, Integer.MIN_VALUE);//从SP中获取下载的SDK版本
        String updateSoPath = PluginFileUtil.getUpdatePluginPath(context, name, updateVersion);
        if (!TextUtils.isEmpty(updateSoPath)) {
            File updateSoFile = new File(updateSoPath);
            // A recorded update whose file is gone is treated as absent, so it cannot win the
            // version comparison.
            if (!updateSoFile.exists()) {
                updateVersion = Integer.MIN_VALUE;
            }
        }
        //assert和下载的版本都不比当前版本大，已经安装过，不需要再更新了。
        if (updateVersion <= curVersion && assertVersion <= curVersion) {
            result = 1;
            SdkLogUtil.d("PluginLoader", "installPlugin already installed curVersion = " + curVersion);
        } else {
            // On a tie between the asset and update versions, the asset branch is taken.
            if (assertVersion < updateVersion) {//下载版本比assets版本大，走升级
                SdkLogUtil.d("PluginLoader", "installPlugin from update curVersion = " + curVersion + " updateVersion = " + updateVersion);
                String updateApkPath = PluginFileUtil.getUpdatePluginPath(context, name, updateVersion);
                File updateApkFile = new File(updateApkPath);
                if (updateApkFile.exists()) {
                    try {
                        // 被调用的方法可能未声明地抛出IOException
                        if (false) {
                            throw (IOException) null;
                        }
                        // installFromFile is tried only when copyPlugin returns false. Either one
                        // succeeding counts as success.
                        if (!PluginInstaller.copyPlugin(context, PluginFileUtil.getVersionPluginPath(context, name, updateVersion), updateApkPath)
                                && !PluginInstaller.installFromFile(context, PluginFileUtil.getVersionPluginPath(context, name, updateVersion), updateApkPath, name, updateVersion, true)) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    } catch (IOException e) {
                        SdkLogUtil.e("PluginLoader", "updatePlugin exception:" + e.getMessage());
                        result = 0;
                    }
                } else {
                    result = 0;
                }
            } else {
                SdkLogUtil.d("PluginLoader", "installPlugin from assert curVersion = " + curVersion + " assertVersion = " + assertVersion);
                if (!TextUtils.isEmpty(installApk)) {
                    // curVersion and the over flag are passed through to the installer, together
                    // with the matched asset name.
                    if (!PluginInstaller.installFromAssets(context, installApk, name, curVersion, assertVersion, over)) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else {
                    throw new RuntimeException("make sure there is ${pluginName}_xxx.img in assets/gcjoint");
                }
            }

            if (result != 0) {//是否安装升级成功,成功后才删除当前版本，否则会导致SDK启动失败
                try {
                    // 被调用的方法可能未声明地抛出IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    // Only runs after a successful install, so a failed upgrade keeps the previous
                    // version file in place. With no previous install there is nothing to delete.
                    if (Integer.MIN_VALUE != curVersion) {
                        File curFile = new File(PluginFileUtil.getVersionPluginPath(context, name, curVersion));
                        curFile.delete();
                    }
                } catch (IOException e) {
                    SdkLogUtil.e("PluginLoader", "delete exception:" + e.getMessage());
                }
                // Any success on this path becomes 2, which tells a fresh install apart from the
                // already-installed 1.
                result = 2;
            } else {
                result = 0;
            }
        }

        SdkLogUtil.d("PluginLoader", "installPlugin status = " + result + " time cost is = " + (System.currentTimeMillis() - time));

        return result;
    }

    public static void loadApkResource(final Context context, final String sourcePath) {
        ResourceLoader.loadResources(context, context.getResources(), sourcePath);
    }

    /**
     * Same as loadApkResource, but it resolves the path by plugin name and logs any Throwable
     * instead of propagating it.
     */
    public static void loadResource(final Context context, final String name) {
        try {
            String sourcePath = PluginFileUtil.getPluginPath(context, name);
            ResourceLoader.loadResources(context, context.getResources(), sourcePath);
        } catch (Throwable t) {
            SdkLogUtil.e(TAG, "loadResource exception:" + t.getMessage());
        }
    }

    public static void remove(IPluginActivity ins) {
        sInstances.remove(ins);
    }

    /**
     * Providers added after a loader is built are only activated when the next new loader is
     * created.
     */
    public static void add(final PluginProxyProvider e) {
        contentProviderProxies.add(e);
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception escapes
        // without a throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
