// Stand-in for LoadMoreWrapper (com.github.nukc:LoadMoreWrapper, not served here): wraps a
// RecyclerView adapter in a LoadMoreAdapter that adds a footer row and asks for the next page when
// the footer comes into view. Only the members the app calls; written from those calls.
package com.github.nukc.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper {

    private final LoadMoreAdapter mLoadMoreAdapter;

    private LoadMoreWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mLoadMoreAdapter = new LoadMoreAdapter(adapter);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        mLoadMoreAdapter.setOnLoadMoreListener(listener);
        return this;
    }

    public LoadMoreWrapper setLoadMoreEnabled(boolean enabled) {
        mLoadMoreAdapter.setLoadMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        mLoadMoreAdapter.setShowNoMoreEnabled(enabled);
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(mLoadMoreAdapter);
        return mLoadMoreAdapter;
    }
}
