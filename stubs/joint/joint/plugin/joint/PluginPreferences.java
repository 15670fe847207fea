// Stand-in for the plug-in loader of Honor's game joint-operation SDK (荣耀联运): its preferences
// (installed plug-in versions).
package joint.joint.plugin.joint;

import android.content.Context;
import android.content.SharedPreferences;

public class PluginPreferences {

    public final SharedPreferences preferences;

    private PluginPreferences(Context context) {
        preferences = context.getSharedPreferences("joint_plugin", Context.MODE_PRIVATE);
    }

    public static PluginPreferences getInstance(Context context) {
        return new PluginPreferences(context);
    }
}
