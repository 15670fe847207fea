// Stand-in for the plug-in loader of Honor's game joint-operation SDK (荣耀联运): where plug-in
// files live (<files>/plugins/<name>[_<version>].img) and how their asset names look.
package joint.joint.plugin.joint;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

public class PluginFileUtil {

    private static File dir(Context context) {
        return new File(context.getFilesDir(), "plugins");
    }

    public static String getPluginPath(Context context, String name) {
        return new File(dir(context), name).getPath();
    }

    public static String getVersionPluginPath(Context context, String name, int version) {
        return new File(dir(context), name + "_" + version + ".img").getPath();
    }

    public static String getUpdatePluginPath(Context context, String name, int version) {
        return new File(new File(dir(context), "update"), name + "_" + version + ".img").getPath();
    }

    /** An asset "<name>_<version>.img": group 2 is the version. */
    public static Pattern getPluginNamePattern(String name) {
        return Pattern.compile("(" + Pattern.quote(name.replace(".img", "")) + ")_(\\d+)\\.img");
    }
}
