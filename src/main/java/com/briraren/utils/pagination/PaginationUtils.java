/*
 * Zero-based page arithmetic; isLastPage and totalPages both build on lastPageNumber.
 */
package com.briraren.utils.pagination;

public final class PaginationUtils {

    public static boolean isLastPage(Long count, int page, int pageSize) {
        // An empty result counts as the last page, because lastPageNumber would give -1 for a
        // count of 0.
        if (count == 0) return true;
        int lastPage = lastPageNumber(count, pageSize);
        return lastPage == page;
    }

    public static int lastPageNumber(Long count, int pageSize) {
        if (pageSize == 0) return 0;
        int lastPage = (int) (count / pageSize);
        // An exact multiple drops one page, so count 20 with size 10 gives 1 and count 25 gives 2;
        // count 0 gives -1, which makes totalPages 0.
        if (count % pageSize <= 0) lastPage = lastPage - 1;
        return lastPage;
    }

    public static int totalPages(Long count, int pageSize) {
        int lastPage = lastPageNumber(count, pageSize);
        return lastPage + 1;
    }

}
