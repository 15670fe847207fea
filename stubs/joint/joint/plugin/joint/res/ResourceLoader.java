// Stand-in for the plug-in loader of Honor's game joint-operation SDK (荣耀联运): adds a plug-in's
// resources to the app's. The stand-in loads no plug-in resources.
package joint.joint.plugin.joint.res;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLoader {

    public static void loadResources(Context context, Resources resources, String path) {
    }
}
