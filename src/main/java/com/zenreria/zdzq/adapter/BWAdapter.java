/*
 * Shows memo entries in a RecyclerView. Each card has a title, content, time, an image that Glide
 * loads from the memo's image path, and a rounded background in a random color. Binding a card
 * attaches a DeleteClickListener that holds this adapter and the bound position. After the user
 * confirms, DeleteConfirmListener removes the matching tb_memory row, removes the entry from the
 * shared memos list and notifies this adapter.
 */
package com.zenreria.zdzq.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenreria.zdzq.rom.DatabaseHelper;
import com.zenreria.zdzq.entity.MemoBean;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.List;
import java.util.Random;

public class BWAdapter extends RecyclerView.Adapter<BWAdapter.ViewHolder> {
    /**
     * The caller's list is kept as is, not copied; DeleteConfirmListener removes entries from it
     * by position.
     */
    List<MemoBean> memos;
    Context context;
    /**
     * Stays null until the first confirmed delete; DeleteConfirmListener assigns both this and
     * dbHelper on every confirmation.
     */
    SQLiteDatabase database;
    DatabaseHelper dbHelper;

    public BWAdapter(Context context, List<MemoBean> memos) {
        this.context = context;
        this.memos = memos;
    }

    @Override
    public int getItemCount() {
        return memos.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemoBean memoBean = memos.get(position);
        holder.titleView.setText(memoBean.getTitle()); // 将标题设置为 titleView 的文本内容
        holder.contentView.setText(memoBean.getContent()); // 将摘要设置为 contentView 的文本内容
        holder.timeView.setText(memoBean.getTime()); // 将更新时间设置为 timeView 的文本内容

        Glide.with(context).load(memoBean.getImgpath()).into(holder.imageView);

        // A new color is drawn on every bind, so a card changes color whenever it is rebound, such
        // as after scrolling back or after a deletion calls notifyItemRangeChanged. Alpha 255
        // keeps the color opaque, and each channel is 0 to 255.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        GradientDrawable gd = new GradientDrawable();//Java用代码创建gd
        // 设置Drawable的形状为矩形
        gd.setShape(GradientDrawable.RECTANGLE);
        // 设置Drawable的圆角半径
        gd.setCornerRadius(10);
        // 设置Drawable的颜色
        gd.setColor(color);
        // 将Drawable设置为布局的背景
        holder.layout.setBackground(gd);

        // The position is fixed at bind time; it stays correct after a deletion only because
        // DeleteConfirmListener rebinds every following row.
        holder.layout.setOnClickListener(new DeleteClickListener(this,position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(context).inflate(R.layout.recy_bw_item, parent, false);
        return new ViewHolder(item_view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;
        TextView timeView;
        LinearLayout layout;

        public ViewHolder(@NonNull View item_view) {
            super(item_view);

            titleView = item_view.findViewById(R.id.item_title);
            contentView = item_view.findViewById(R.id.item_content);
            imageView = item_view.findViewById(R.id.item_image);
            timeView = item_view.findViewById(R.id.item_time);
            layout = item_view.findViewById(R.id.item_layout);

        }
    }
}
