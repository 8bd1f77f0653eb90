/*
 * Binds each string item to its row's item_tv TextView through BaseQuickAdapter's convert
 * callback; the protected constructor passes 0 as the layout resource.
 */
package com.zenreria.zdzq.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welwglvcu.negfj.ujvsur.R;

public class DXGAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        TextView textView = holder.getView(R.id.item_tv);
        textView.setText(s);
    }

    protected DXGAdapter() {
        super(0);
    }
}
