package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper adapter: one item layout, a data list, item and
 * child clicks, and paged loading (RequestLoadMoreListener) without a footer view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mItemClick;
    private OnItemChildClickListener mChildClick;
    private RequestLoadMoreListener mLoadMore;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoading;
    private boolean mLoadEnded;
    private int mPreLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The library builds each holder as the adapter's own K class, but this stub always builds
        // a plain BaseViewHolder, so a subclass of BaseViewHolder given as K fails with a
        // ClassCastException wherever the holder is used as K.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClick != null && position != RecyclerView.NO_POSITION) {
                    mItemClick.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position >= getItemCount() - mPreLoadNumber) {
            requestLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted here. The library also counts header, footer, empty and
        // load-more views and shifts positions by the header count, but here every position is a
        // plain index into mData.
        return mData.size();
    }

    void onChildClick(View view, int position) {
        if (mChildClick != null && position != RecyclerView.NO_POSITION) {
            mChildClick.onItemChildClick(this, view, position);
        }
    }

    /** Asks the listener for the next page once per page, after the current bind or scroll. */
    private void requestLoadMore() {
        if (mLoadMore == null || !mLoadMoreEnabled || mLoading || mLoadEnded || mData.isEmpty()) {
            return;
        }
        mLoading = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mLoadMore.onLoadMoreRequested();
            }
        });
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMore = listener;
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = Math.max(1, preLoadNumber);
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    /** A page that failed to load: no retry footer is drawn, the next bind or scroll at the end asks again. */
    public void loadMoreFail() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnded = true;
    }

    /** No "no more data" footer is drawn, so gone changes nothing here. */
    public void loadMoreEnd(boolean gone) {
        loadMoreEnd();
    }

    /** New data (a refresh's first page) starts paging again, also where it was turned off for the refresh. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadEnded = false;
        mLoadMoreEnabled = mLoadMore != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClick = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mChildClick = listener;
    }
}
