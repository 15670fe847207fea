// Stand-in for the Honor ads kit (荣耀广告): base of the views of a reward ad's page.
package com.hihonor.mms.ads.ppskit.reward.view.base;

import android.content.Context;
import android.view.View;

public abstract class BaseRewardView {

    protected final View rootView;
    protected final Context context;

    public BaseRewardView(View view, Context context) {
        this.rootView = view;
        this.context = context;
    }

    public View getRootView() {
        return rootView;
    }

    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void onProgress(long current, long total) {
    }

    public void onVisibilityChanged(boolean visible) {
    }
}
