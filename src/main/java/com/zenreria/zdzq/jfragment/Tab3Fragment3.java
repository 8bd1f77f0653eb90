/*
 * Editor tab that saves a title and content as a draft row in tb_dxgbw, the table that
 * DxgBeiWangActivity lists. init shows the ad, opens a writable database through
 * DxgBwDatabaseHelper, wires bt_cgx to open the draft list and wires btn_save to saveDraft. After
 * a save, the fields are cleared, the draft list is opened and a MessageEvent is posted on the
 * default EventBus.
 */
package com.zenreria.zdzq.jfragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.entity.MessageEvent;
import com.zenreria.zdzq.jAdapter.DxgBwDatabaseHelper;
import com.zenreria.zdzq.jactivity.DxgBeiWangActivity;
import com.welwglvcu.negfj.ujvsur.R;

import org.greenrobot.eventbus.EventBus;

public class Tab3Fragment3 extends AdFragment {


    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.bt_cgx)
    ImageView bt_cgx;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.btn_save)
    ImageView btn_save;
    DxgBwDatabaseHelper dbHelper;
    SQLiteDatabase database;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init(View view) {

        showAd(fl);

        //创建并打开数据库
        dbHelper=new DxgBwDatabaseHelper(getActivity()) ;
        // Stays open for saveDraft until onDestroyView closes the helper.
        database=dbHelper.getWritableDatabase() ;

        bt_cgx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DxgBeiWangActivity.class));
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDraft();
            }
        });

    }


    /**
     * Both fields are trimmed first. Only the content is required, so a draft with an empty title
     * is stored as an empty string.
     */
    private void saveDraft(){
        String dxg_title=edit_title.getText().toString().trim();
        String dxg_content=edit_content.getText().toString().trim();
        // Content made only of spaces trims to empty and is refused with a toast, so nothing is
        // written.
        if(TextUtils.isEmpty(dxg_content)){
            Toast.makeText(getActivity(),"内容不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        //创建Time对象
        Time time=new Time();
        //获取当前时间
        time.setToNow();

        ContentValues cv=new ContentValues();
        cv.put("title",dxg_title);
        cv.put("content",dxg_content);
        // Time.month counts from 0, hence the +1. No padding is added, so month 0 and day 5 end in
        // "/1/5".
        String mtime=time.year + "/"+(time.month + 1)+"/"+time.monthDay;
        cv.put("mtime",mtime);
        // The column names match the ones DxgBeiWangActivity reads back: title, content and mtime.
        database.insert("tb_dxgbw",null,cv);

        Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
        edit_title.setText(null);
        edit_content.setText(null);

        // Opens the draft list, which queries the table in its own init and so includes the row
        // just inserted.
        startActivity(new Intent(getActivity(), DxgBeiWangActivity.class));

        // Any subscriber registered on the default bus receives code 1 with this text.
        EventBus.getDefault().post(new MessageEvent(1, "保存到草稿箱"));


    }

    /**
     * init opens a new helper for each new view, so the old view's helper is closed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbHelper.close();
    }









}
