/*
 * Bullet-list tool: a WMToolList whose spans are WMListBulletSpan. Each list paragraph gets a new
 * dot span, which needs no context.
 */
package com.beldarex.library.toolitem;

import android.content.Context;

import com.beldarex.library.R;
import com.beldarex.library.span.WMListBulletSpan;

public class WMToolListBullet extends WMToolList<WMListBulletSpan> {

    public WMToolListBullet() {
        super(R.drawable.icon_text_listbullet, "项目列表", WMListBulletSpan.class);
    }

    @Override
    protected WMListBulletSpan newSpan(Context context) {
        return new WMListBulletSpan();
    }
}
