/*
 * Binds a list of strings to rows inflated from dxg_phone_item. Each string goes into the row's
 * item_tv TextView; the list is handed to BaseQuickAdapter at construction, and rows are bound in
 * convert.
 */
package com.zenreria.zdzq.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhoneAdapter(List<String> items) {
        super(R.layout.dxg_phone_item, items);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // 在这里绑定数据
        TextView textView = helper.getView(R.id.item_tv);
        textView.setText(item);
    }

}
