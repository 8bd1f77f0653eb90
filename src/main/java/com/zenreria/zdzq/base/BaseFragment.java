/*
 * Fragment start-up is split in two. onCreateView only inflates getLayoutResId, and onViewCreated
 * runs initView and then initListeners once that view is the fragment's own. So getView() is
 * non-null inside both hooks, and anything initView sets up exists before listeners are added.
 */
package com.zenreria.zdzq.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResId, then runs initView and initListeners once the view is the fragment's.
 */
public abstract class BaseFragment extends Fragment {
    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initListeners();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
    }
}
