// Stand-in for the Honor ads SDK (荣耀广告): a copy-on-write list that ignores null elements.
package com.hihonor.adsdk.common.safe.collection;

import java.util.concurrent.CopyOnWriteArrayList;

public class SafeCopyOnWriteList<E> extends CopyOnWriteArrayList<E> {

    @Override
    public boolean add(E e) {
        return e != null && super.add(e);
    }
}
