/*
 * Holds a list of JobStatus entries beside four int values: count, page, pageNo and pageSize.
 * Nothing checks that these values agree with the list.
 */
package com.evrevo.paraalarm.model;

import java.util.List;

public class JobInfo {

    private int count;
    private int page;
    private int pageNo;
    private int pageSize;
    /**
     * setData keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getData. The field is null until set.
     */
    private List<JobStatus> data;

    public int getCount() {
        return count;
    }

    public List<JobStatus> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<JobStatus> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
