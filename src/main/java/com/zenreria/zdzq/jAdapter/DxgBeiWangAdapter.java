/*
 * Lists entries with title, content and time from a shared list of BeiWangItem. Tapping a row's
 * layout opens a delete confirmation through DeleteClickListener. A confirmed delete goes through
 * DeleteConfirmListener, which sets dbHelper and database on this adapter, removes the row from
 * tb_dxgbw in DxgBwDatabaseHelper's database and shrinks items.
 */
package com.zenreria.zdzq.jAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.welwglvcu.negfj.ujvsur.R;

import java.util.List;

    public class DxgBeiWangAdapter extends RecyclerView.Adapter<DxgBeiWangAdapter.ViewHolder> {
        /**
         * Both stay null until the first confirmed delete. Each confirmation opens a fresh helper
         * here and closes it afterwards, so between deletions these fields refer to a closed
         * helper.
         */
        DxgBwDatabaseHelper dbHelper;
        SQLiteDatabase database;
        Context context;
        /**
         * Not copied, so removals here change the caller's list.
         */
        List<BeiWangItem> items;

        public DxgBeiWangAdapter(Context context, List<BeiWangItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            BeiWangItem beiWangItem = items.get(position);
            holder.titleView.setText(beiWangItem.getTitle()); // 将标题设置为 titleView 的文本内容
            holder.contentView.setText(beiWangItem.getContent()); // 将摘要设置为 contentView 的文本内容
            holder.timeView.setText(beiWangItem.getTime()); // 将更新时间设置为 timeView 的文本内容

            holder.layout.setOnClickListener(new DeleteClickListener(this, position));
        }

        @NonNull
        @Override
        public DxgBeiWangAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item_view = LayoutInflater.from(context).inflate(R.layout.recy_item_dxg_bw, parent, false);
            return new DxgBeiWangAdapter.ViewHolder(item_view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView contentView;
            TextView timeView;
            LinearLayout layout;

            public ViewHolder(@NonNull View item_view) {
                super(item_view);

                titleView = item_view.findViewById(R.id.item_title);
                contentView = item_view.findViewById(R.id.item_content);
                timeView = item_view.findViewById(R.id.item_time);
                layout = item_view.findViewById(R.id.item_layout);

            }
        }
    }
