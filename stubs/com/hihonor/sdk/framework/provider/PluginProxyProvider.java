// Stand-in for Honor's game joint-operation SDK (荣耀联运) plug-in framework: a content provider
// that hands on to the provider of a loaded plug-in. The stand-in loads no plug-in code.
package com.hihonor.sdk.framework.provider;

public class PluginProxyProvider {

    public void createAndActivateRealContentProvider(ClassLoader pluginClassLoader) {
    }
}
