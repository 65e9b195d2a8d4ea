/*
 * Caches the inflated root view, so a later onCreateView returns that same view instead of
 * inflating again, and binds ButterKnife only on the first inflation. getParmas runs in onCreate,
 * before any view exists. lazyLoad is triggered from onResume when the fragment is visible to the
 * user, and from setUserVisibleHint once a root view exists. Either path fires again on each later
 * resume or visibility change until the subclass sets isLoad.
 */
package com.ren.common_library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment that keeps its root view across view re-creation (hasRootView then true) and calls
 * lazyLoad once it is first visible, until the subclass sets isLoad.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected boolean hasRootView;
    protected boolean isLoad;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParmas();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hasRootView = rootView != null;
        if (hasRootView) {
            // A view can have only one parent, so adding the cached view to the new container
            // while it is still attached to the old one would throw.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(setContentView(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isLoad) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootView check ignores hints that arrive before onCreateView, when the subclass's
        // views are not bound yet; onResume picks up that case later.
        if (isVisibleToUser && rootView != null && !isLoad) {
            lazyLoad();
        }
    }

    protected abstract int setContentView();

    public abstract void getParmas();

    protected abstract void lazyLoad();
}
