/*
 * Shows one category of phrases stored through LitePal as PhraseEntity rows. The category comes
 * from the starting intent's action string, "1" to "8": HomeFragment2 sends 1–4 and Tab2Fragment2
 * sends 5–8. initTopBar picks the title for that code and adds a back button. loadPhrases then
 * queries the rows whose type equals the code, maps them to their content strings and hands them
 * to a DxgNeiRongAdapter. It uses the same layout as DxgBeiWangActivity, and the topbar and
 * recy_view ids are bound from it.
 */
package com.zenreria.zdzq.jactivity;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.entity.PhraseEntity;
import com.zenreria.zdzq.jAdapter.DxgNeiRongAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.litepal.LitePal;

public class DxgNeiRongActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxg_bei_wang;
    }
    @Override
    protected void init() {
        initTopBar();
        // Runs after initTopBar, so the back button is already added when the list loads;
        // loadPhrases sets the same title again in each case.
        loadPhrases();
    }



    private void loadPhrases(){
        // The stream mapping below needs API 24 (N); this value decides between the stream and the
        // loop further down.
        int sdk = Build.VERSION.SDK_INT;

        List<String> phrases=null;
        List<PhraseEntity> phrasesByDb=null;

        recy_view.setLayoutManager(new LinearLayoutManager(this));
        // A switch on a String calls equals on it, so the intent must carry an action; the shown
        // callers always set one.
        String action=getIntent().getAction();
        switch (action){
            case "1":
                // The action code is passed as the query argument, so "1" returns only rows whose
                // type column is 1. No match gives an empty list.
                phrasesByDb= LitePal.where("type =? ","1").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    // Keeps the query's order and turns each entity into its content string.
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("经典短语");
                break;
            case "2":
                phrasesByDb= LitePal.where("type =? ","2").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("问候短语");
                break;
            case "3":
                phrasesByDb= LitePal.where("type =? ","3").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("祝福短语");
                break;
            case "4":
                phrasesByDb= LitePal.where("type =? ","4").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("贺卡贺词");
                break;
            case "5":
                phrasesByDb= LitePal.where("type =? ","5").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("好友短信");
                break;
            case "6":
                phrasesByDb= LitePal.where("type =? ","6").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("家人短信");
                break;
            case "7":
                phrasesByDb= LitePal.where("type =? ","7").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("老师短信");
                break;
            case "8":
                phrasesByDb= LitePal.where("type =? ","8").find(PhraseEntity.class);
                if(sdk >= Build.VERSION_CODES.N){
                    phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
                }
                topbar.setTitle("客户短信");
                break;
            // For any other code both lists stay null and the title stays as initTopBar left it.
            default:

                break;
        }

        // Below API 24 the streams are skipped, so the contents are copied with a loop.
        if(phrases == null && phrasesByDb != null){
            phrases = new ArrayList<>();
            for (PhraseEntity phrase : phrasesByDb) {
                phrases.add(phrase.getContent());
            }
        }

        // The adapter gets the plain strings in the same order as the query result.
        DxgNeiRongAdapter neiRongAdapter =new DxgNeiRongAdapter(this,phrases);
        recy_view.setAdapter(neiRongAdapter);
    }

    private void initTopBar(){
        String action=getIntent().getAction();
        // Maps each code to a title; for example, action "5" from Tab2Fragment2's first button
        // shows 好友短信.
        switch (action){
            case "1":
                topbar.setTitle("经典短语");
                break;
            case "2":
                topbar.setTitle("问候短语");
                break;
            case "3":
                topbar.setTitle("祝福短语");
                break;
            case "4":
                topbar.setTitle("贺卡贺词");
                break;
            case "5":
                topbar.setTitle("好友短信");
                break;
            case "6":
                topbar.setTitle("家人短信");
                break;
            case "7":
                topbar.setTitle("老师短信");
                break;
            case "8":
                topbar.setTitle("客户短信");
                break;
            default:

                break;
        }

        // 为topbar添加左侧图标
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }



}
