/*
 * Home page that shows an ad in fl, opens DxgNeiRongActivity for phrase categories 1 to 4 from
 * four image buttons, and lists a random pick of up to ten category-1 phrases. init runs in that
 * order: the ad, then the click listeners, then loadRandomPhrases, which does the query, the
 * random pick and the adapter setup.
 */
package com.zenreria.zdzq.jfragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.entity.PhraseEntity;
import com.zenreria.zdzq.jAdapter.DxgNeiRongAdapter;
import com.zenreria.zdzq.jactivity.DxgNeiRongActivity;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.litepal.LitePal;

public class HomeFragment2 extends AdFragment {
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;
    @BindView(R.id.bt_sy2_1)
    ImageView bt_sy2_1;
    @BindView(R.id.bt_sy2_2)
    ImageView bt_sy2_2;
    @BindView(R.id.bt_sy2_3)
    ImageView bt_sy2_3;
    @BindView(R.id.bt_sy2_4)
    ImageView bt_sy2_4;

    /**
     * Set only in loadRandomPhrases, and only on API 24 or later.
     */
    private DxgNeiRongAdapter phraseAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init(View view) {

        showAd(fl);

        bindClickListeners();

        loadRandomPhrases();
    }


    /**
     * Picks needCount distinct entries by drawing random indexes and retrying any repeats. The map
     * is used only for its keys, as the set of indexes already taken.
     */
    private List<PhraseEntity> pickRandomPhrases(List<PhraseEntity> phrasesByDb, int needCount) {
        Map<Integer,String> uniqueNumbers = new HashMap<>();
        List<PhraseEntity> phrases=new ArrayList<>();
        // With needCount items or fewer, the same list object is returned unchanged and in
        // database order. This also keeps the loop below from running forever when there are too
        // few items.
        if(phrasesByDb.size() <= needCount){
            return phrasesByDb;
        }else {
            while (uniqueNumbers.size() < needCount) {
                // Math.random() is in [0,1), so with 25 phrases the product stays below 25 and the
                // cast gives an index from 0 to 24.
                int  randomIndex= (int)(Math.random()*phrasesByDb.size());
                if (!uniqueNumbers.containsKey(randomIndex)) {
                    // 将生成的随机数添加到集合中
                    uniqueNumbers.put(randomIndex,"");
                    // Picked entries keep the order they were drawn in; for example, draws 7, 2,
                    // 19 give items 7, 2 and 19 in that order.
                    phrases.add(phrasesByDb.get(randomIndex));
                }
            }
            return phrases;
        }



    }

    private void bindClickListeners(){
        bt_sy2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string carries the category code that DxgNeiRongActivity switches on
                // to choose its query and title.
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("1");
                startActivity(intent);
            }
        });
        bt_sy2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("2");
                startActivity(intent);
            }
        });
        bt_sy2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("3");
                startActivity(intent);
            }
        });
        bt_sy2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("4");
                startActivity(intent);
            }
        });
    }


    private void loadRandomPhrases(){
        List<PhraseEntity> phrasesByDb=null;
        List<String>phrases=null;
        // This is the same type "1" query that DxgNeiRongActivity runs for action "1".
        phrasesByDb=LitePal.where("type =? ","1").find(PhraseEntity.class);
        //从中随机挑出10个
        phrasesByDb=pickRandomPhrases(phrasesByDb,10);
        // Only API 24 or later maps the picks with a stream and sets up the list; on older
        // versions the RecyclerView gets neither a layout manager nor an adapter here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            phrases=phrasesByDb.stream().map(PhraseEntity::getContent).collect(Collectors.toList());
            //设置数据源
            phraseAdapter =new DxgNeiRongAdapter(getActivity(),phrases);
            //设置布局样式
            recy_view.setLayoutManager(new LinearLayoutManager(getActivity()));
            //设置适配器
            recy_view.setAdapter(phraseAdapter);
        }
    }

}
