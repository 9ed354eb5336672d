// Stand-in for customadapterrecycleview's load-more listener (the library is not served here);
// written from its callers. The app's list adapter calls it when the list nears its end.
package ir.farshid_roohi.customadapterrecycleview.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
