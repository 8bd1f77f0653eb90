/*
 * Shows strings in rows that each have a copy button. Tapping the button puts that row's string on
 * the system clipboard as plain text and shows a short toast. The ClipboardManager is fetched once
 * in the constructor and shared by all rows.
 */
package com.zenreria.zdzq.jAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.List;

public class DxgNeiRongAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ClipboardManager clipboard;
    private Context context;
    /**
     * Holds only the most recently copied clip; each tap overwrites it.
     */
    private ClipData clip;

    public DxgNeiRongAdapter(Context context, List<String> list) {
        super(R.layout.recy_item_neirong, list);
        this.context = context;
        // 获取ClipboardManager
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        TextView textView = holder.getView(R.id.item_tv);
        textView.setText(s);
        ImageView bt_cp = holder.getView(R.id.bt_cp);
        // A new listener is set on every bind and captures that bind's string, so a recycled row
        // copies the text it currently shows.
        bt_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建ClipData
                clip = ClipData.newPlainText("Simple text", s);
                // 将ClipData设置为剪贴板
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context,"复制成功！",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
