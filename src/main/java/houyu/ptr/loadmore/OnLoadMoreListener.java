package houyu.ptr.loadmore;

/**
 * Called when the list is scrolled to its end while load-more is on.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
