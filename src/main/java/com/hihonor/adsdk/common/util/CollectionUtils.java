/*
 * Null-tolerant helpers for lists, collections and arrays. Size and emptiness checks treat null as
 * empty, and index lookups return null instead of throwing. The copy helpers build fresh
 * ArrayLists with null elements dropped. copyWithoutNulls builds on removeNullElements, and most
 * checks go through isEmpty or size.
 */
package com.hihonor.adsdk.common.util;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CollectionUtils {
    private static final String TAG = "CollectionUtils";

    public static <T> T getFirst(List<? extends T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Any exception is logged and swallowed, such as one from a null argument or from a collection
     * whose iterator rejects remove. The caller is not told, so nulls may remain.
     */
    public static void removeNullElements(Collection<?> collection) {
        try {
            AdLogger.info(TAG, "removeNullElement");
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (it.next() == null) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "remove null element error. " + e.getMessage());
        }
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Returns null for a null list or for an index outside 0..size-1, for example size 3 with i 3.
     * A stored null element looks the same.
     */
    public static <T> T getElement(List<? extends T> list, int i) {
        return i >= 0 && i < size(list) ? list.get(i) : null;
    }

    public static <T> T getLast(List<? extends T> list) {
        int size = size(list);
        if (size == 0) {
            return null;
        }
        return list.get(size - 1);
    }

    /**
     * Only a read-only list's rejection is caught; other exceptions reach the caller.
     */
    public static void reverse(List<?> list) {
        try {
            Collections.reverse(list);
        } catch (UnsupportedOperationException e) {
            AdLogger.error(TAG, "reverse list error. " + e.getMessage());
        }
    }

    public static <T> boolean add(List<T> list, T t) {
        Objects.isNull(list);
        // A null list yields false rather than throwing.
        return list != null && list.add(t);
    }

    public static <T> Collection<T> copyWithoutNulls(Collection<T> collection) {
        if (isEmpty(collection)) {
            AdLogger.warn(TAG, "collection is empty.");
            return new ArrayList(0);
        }
        // Copying into a fresh ArrayList lets null removal succeed even if the input is read-only,
        // and leaves the input untouched, so [a, null, b] gives [a, b].
        ArrayList arrayList = new ArrayList(collection);
        removeNullElements(arrayList);
        return arrayList;
    }

    public static <T> Collection<T> toList(T[] tArr) {
        Objects.isNull(tArr);
        if (tArr == null || tArr.length == 0) {
            AdLogger.warn(TAG, "array is null.");
            return new ArrayList(0);
        }
        ArrayList arrayList = new ArrayList(tArr.length);
        for (T t : tArr) {
            Objects.isNull(t);
            if (t == null) {
                AdLogger.debug(TAG, (Object) "array element is null.");
            } else {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    public static <T> void forEach(Iterable<T> iterable, Action<? super T> action) {
        if (iterable == null || action == null) {
            AdLogger.debug(TAG, (Object) "collection or action is null");
            return;
        }
        Iterator<T> it = iterable.iterator();
        while (it.hasNext()) {
            // Exceptions thrown by the action propagate and stop the loop.
            action.accept(it.next());
        }
    }
}
