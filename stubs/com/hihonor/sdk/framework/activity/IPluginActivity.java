// Stand-in for Honor's game joint-operation SDK (荣耀联运) plug-in framework: an activity of a
// loaded plug-in.
package com.hihonor.sdk.framework.activity;

public interface IPluginActivity {
}
