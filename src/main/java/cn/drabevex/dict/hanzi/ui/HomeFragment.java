/*
 * Serves as the dictionary's home page: it inflates the home layout, wires the title bar and
 * routes each query entry to its screen. The left title action opens UserActivity, and the right
 * one opens UserFavoriteActivity. onViewCreated registers this fragment as the click listener of
 * nine query views. onClick maps each view id to a HanziQueryActivity launch, and every id except
 * hanzi_query adds a queryType extra equal to the part of the id after hanzi_query_. onInitData
 * loads nothing.
 */
package cn.drabevex.dict.hanzi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.drabevex.dict.hanzi.R;

import cn.drabevex.easyandroid.EasyFragment;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

public class HomeFragment extends EasyFragment implements View.OnClickListener {

    protected TitleBar titleBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the attaching to the fragment. The container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.hanzi_home_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hanzi_home_fragment must contain the titlebar view, because both actions below are set
        // on it directly.
        titleBar = ViewFindUtils.findView(view, R.id.titlebar);
        titleBar.setLeftAction(new TitleBar.AbstractAction(R.drawable.ic_action_user) {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(activity, UserActivity.class));
            }
        });

        titleBar.setRightAction(new TitleBar.AbstractAction(R.drawable.ic_action_favorite) {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(activity, UserFavoriteActivity.class));
            }
        });

        // Each id registered here needs a matching branch in onClick, or a tap on it does nothing.
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_pinyin, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_bushou, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_bihua, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_jiegou, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_diezi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_duoyinzi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_changyongzi, this);
        ViewFindUtils.setOnClickListener(view, R.id.hanzi_query_nanjianzi, this);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onClick(View v) {
        // The ids are tested one after another without else. A view has a single id, so at most
        // one activity starts per tap.
        if(v.getId() == R.id.hanzi_query) {
            // The plain query entry starts HanziQueryActivity with no queryType extra.
            startActivity(new Intent(activity, HanziQueryActivity.class));
        }
        if(v.getId() == R.id.hanzi_query_pinyin) {
            // For example, the pinyin entry sends queryType "pinyin". The branches below follow
            // the same pattern with their own value.
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "pinyin"));
        }
        if(v.getId() == R.id.hanzi_query_bushou) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "bushou"));
        }
        if(v.getId() == R.id.hanzi_query_bihua) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "bihua"));
        }
        if(v.getId() == R.id.hanzi_query_jiegou) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "jiegou"));
        }
        if(v.getId() == R.id.hanzi_query_diezi) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "diezi"));
        }
        if(v.getId() == R.id.hanzi_query_duoyinzi) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "duoyinzi"));
        }
        if(v.getId() == R.id.hanzi_query_changyongzi) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "changyongzi"));
        }
        if(v.getId() == R.id.hanzi_query_nanjianzi) {
            startActivity(new Intent(activity, HanziQueryActivity.class).putExtra("queryType", "nanjianzi"));
        }
    }
}
