/*
 * Sets RecyclerView's default item animator to 400 ms move animations and 300 ms add and remove
 * animations.
 */
package com.bridabex.nebulanotes.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class CustomItemAnimator extends DefaultItemAnimator {
    public CustomItemAnimator() {
        super();
        // 可以在这里配置动画持续时间和其他属性
        setMoveDuration(400); // 移动动画持续时间
        setAddDuration(300);  // 添加动画持续时间
        setRemoveDuration(300); // 删除动画持续时间
    }
}
