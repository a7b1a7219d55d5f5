/*
 * A page response whose data is a ListBean carrying page index, page size, total count and that
 * page's items.
 */
package com.th.common.http.model;

import java.util.List;

/**
 * 统一分页接口数据结构：data 为一页数据
 */
public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static class ListBean<T> {

        /** 当前页码（从 1 开始） */
        private int pageIndex;
        /** 每页大小 */
        private int pageSize;
        /** 总数量 */
        private int total;
        /** 数据 */
        private List<T> items;

        /**
         * 是否是最后一页：已取到的数量不少于总数量
         */
        public boolean isLastPage() {
            // A page size of zero or less ends paging at once instead of reporting more pages.
            if (pageSize <= 0) {
                return true;
            }
            // The long product avoids int overflow. For example, page 3 of size 20 gives 60, which
            // is the last page for total 55 but not for total 61.
            return (long) pageIndex * pageSize >= total;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
