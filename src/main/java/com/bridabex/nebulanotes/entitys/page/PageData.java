/*
 * Generic wrapper for one page of results. T is fixed by the type the caller gives when parsing.
 */
package com.bridabex.nebulanotes.entitys.page;

import java.util.List;

// 分页数据：number 为当前页码（从0开始），totalElements 为总条数，last 为 true 表示最后一页
public class PageData<T> {
    private List<T> content;
    private long totalElements;
    private int number;
    /**
     * Pages start at 0, so the next page to request is number + 1; for example, after page 2, ask
     * for page 3 unless last is true.
     */
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public int getNumber() {
        return number;
    }

    public boolean isLast() {
        return last;
    }
}
