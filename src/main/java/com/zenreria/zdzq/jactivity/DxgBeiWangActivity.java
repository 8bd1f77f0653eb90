/*
 * Lists the drafts stored in the SQLite table tb_dxgbw, which Tab3Fragment3 fills. init opens a
 * writable database through DxgBwDatabaseHelper and keeps it in a field. loadDrafts then reads
 * every row into BeiWangItem objects and hands them to a DxgBeiWangAdapter on a vertical list. The
 * helper is closed only in onDestroy, so the database stays open for the activity's whole life.
 */
package com.zenreria.zdzq.jactivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.jAdapter.BeiWangItem;
import com.zenreria.zdzq.jAdapter.DxgBeiWangAdapter;
import com.zenreria.zdzq.jAdapter.DxgBwDatabaseHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.ArrayList;
import java.util.List;

public class DxgBeiWangActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;
    /**
     * Opened in init and closed in onDestroy; database holds the handle it returns.
     */
    DxgBwDatabaseHelper dbHelper;
    SQLiteDatabase database;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxg_bei_wang;
    }

    @Override
    protected void init() {
        initTopBar();

        //创建并打开数据库
        dbHelper=new DxgBwDatabaseHelper(this) ;
        database=dbHelper.getWritableDatabase() ;

        // Must come after the database is opened, because loadDrafts queries that field.
        loadDrafts();
    }


    private void initTopBar(){
        topbar.setTitle("草稿箱");
        // 为topbar添加左侧图标
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDrafts() {
        List<BeiWangItem> draftList = new ArrayList<>();
        // There is no WHERE or ORDER BY, so all rows come back in the order SQLite returns them.
        // An empty table gives an empty list, not null.
        Cursor cursor = database.rawQuery("select * from tb_dxgbw",null);
        while (cursor.moveToNext()){
            // Columns are looked up by name. Each row becomes one item holding its title, content
            // and mtime.
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String mtime= cursor.getString(cursor.getColumnIndex("mtime"));
            BeiWangItem item=new BeiWangItem(title,content,mtime);
            draftList.add(item);
        }
        cursor.close();

        DxgBeiWangAdapter beiWangAdapter=new DxgBeiWangAdapter(this,draftList);
        recy_view.setLayoutManager(new LinearLayoutManager(this));
        recy_view.setAdapter(beiWangAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }


}
