/*
 * Shows a banner ad, a list of other apps, and a button for this game's own store page. Tapping an
 * app row or the button opens its store page when a store app is installed, and shows a toast
 * otherwise. The ad view is paused, resumed and destroyed along with the fragment's lifecycle.
 */
package com.meldavio.word_search.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.meldavio.word_search.R;
import com.meldavio.word_search.adapters.MoreAppAdapter;
import com.meldavio.word_search.model.AppModel;
import com.meldavio.word_search.utils.AdsUtil;
import com.meldavio.word_search.utils.CommonUtil;
import com.meldavio.word_search.utils.DataUtil;

import java.util.List;

public class RecommandFragment extends Fragment {

    private MoreAppAdapter moreAppAdapter;
    private List<AppModel> appModels;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bt_mark)
    Button btMark;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommand,container,false);
        ButterKnife.bind(this,view);
        initView();
        initValue();
        // A new AppModel is built on every touch event, but only its package name is used.
        btMark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppModel appModel = new AppModel();
                appModel.setAppName(getContext().getString(R.string.word_search));
                appModel.setAppImg(R.drawable.ic_l);
                appModel.setPackageName(getContext().getString(R.string.word_search_pakage_name));
                // One tap gives down, move and up events; the store opens once, on up.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    getMoreApp(appModel.getPackageName());
                // Returning false leaves the touch to the button's own handling.
                return false;
            }
        });
        return view;
    }

    /**
     * Pausing the ad stops its work while the fragment is not visible.
     */
    @Override
    public void onPause() {
        if(adView!=null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null)
            adView.resume();
    }

    /**
     * The ad is destroyed with the fragment's view, because adView belongs to that view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adView!=null)
        adView.destroy();
    }

    public void getMoreApp(String packagename) {
        if (CommonUtil.hasAnyMarketInstalled(getActivity().getApplicationContext())) {
            Uri uri = Uri.parse("market://details?id=" + packagename);//包名
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), R.string.insatal_googleplay, Toast.LENGTH_SHORT).show();
        }
    }


    private void initView() {

        // Loads a banner ad into the bound ad view.
        AdsUtil.setBannerAds(adView);

    }

    private void initValue() {
        // The same list is given to the adapter and read by the click listener, so a position maps
        // to the row that was shown.
        appModels = DataUtil.getAppList(getActivity().getApplicationContext());
        moreAppAdapter = new MoreAppAdapter(getActivity().getApplicationContext(),appModels);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerview.setAdapter(moreAppAdapter);
        moreAppAdapter.setOnItemClickLitener(new MoreAppAdapter.OnItemClickLitener(){

            @Override
            public void onItemClick(View view, int position) {
                AppModel appModel = appModels.get(position);
                getMoreApp(appModel.getPackageName());
            }
        });
    }
}
