// Stand-in for the plug-in loader of Honor's game joint-operation SDK (荣耀联运): installs a
// plug-in file from the app's assets (gcjoint/) or from a downloaded file, and records its version.
package joint.joint.plugin.joint;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PluginInstaller {

    private static boolean install(Context context, InputStream in, String name, int version) throws IOException {
        File target = new File(PluginFileUtil.getVersionPluginPath(context, name, version));
        target.getParentFile().mkdirs();
        try (InputStream source = in) {
            Files.copy(source, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PluginPreferences.getInstance(context).preferences.edit().putInt("cur_version_of_" + name, version).apply();
        return true;
    }

    public static boolean copyPlugin(Context context, String targetPath, String sourcePath) throws IOException {
        File source = new File(sourcePath);
        if (!source.exists()) {
            return false;
        }
        new File(targetPath).getParentFile().mkdirs();
        Files.copy(source.toPath(), new File(targetPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }

    public static boolean installFromFile(Context context, String targetPath, String sourcePath, String name,
            int version, boolean over) throws IOException {
        return install(context, new FileInputStream(sourcePath), name, version);
    }

    public static boolean installFromAssets(Context context, String asset, String name, int curVersion,
            int version, boolean over) {
        try {
            return install(context, context.getAssets().open("gcjoint/" + asset), name, version);
        } catch (IOException e) {
            return false;
        }
    }
}
