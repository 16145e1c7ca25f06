/*
 * Builds the home tab header, which is a looping banner carousel above a row of entry views.
 * refreshHeaderData requests banners and keeps at most one of them, then asks an ad helper for a
 * native ad. When the ad arrives with an image, it is inserted in the middle of that list, and
 * refreshBannerView pushes the list's image URLs into the carousel. The item adapter and click
 * handlers read the same mBanners list by position, so carousel indices and list indices must stay
 * aligned.
 */
package com.velrimex.gou.module.hometab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.StringUtils;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.mia.commons.widget.BannerView;
import com.qq.e.comm.util.AdError;
import com.velrimex.gou.R;
import com.velrimex.gou.api.HomeActivityListApi;
import com.velrimex.gou.api.HomeBannerInfoApi;
import com.velrimex.gou.dto.HomeActivityListDTO;
import com.velrimex.gou.dto.HomeBannerInfoDTO;
import com.velrimex.gou.model.home.HomeActivityListInfo;
import com.velrimex.gou.model.home.HomeBannerInfo;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.utils.UiNavigation;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.banner_view)
    com.velrimex.gou.BannerView mBannerView;
    @BindView(R.id.new_user_view)
    View mNewUserView;
    @BindView(R.id.nine_view)
    View mNineView;
    @BindView(R.id.er_20_view)
    View mErView;
    @BindView(R.id.day_new_view)
    View mDayNewView;
    @BindView(R.id.rank_view)
    View mRankView;


    /**
     * Banner entries in display order. It is null until the first banner response, is rebuilt on
     * every response, and may grow by one ad entry afterwards.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public HomeHeaderView(Context context) {
        this(context,null);
    }

    public HomeHeaderView( Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflation must come before ButterKnife.bind, and binding before the listener and banner
     * setup, because the bound fields stay null until the layout exists. Only mErView gets this
     * view as its click listener here.
     */
    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_headre_view,this);
        ButterKnife.bind(this);
        mErView.setOnClickListener(this);

        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);

        // originPosition indexes mBanners directly. A position past its end yields the bare banner
        // layout with no image or click handling, for example position 2 when there are two
        // entries.
        mBannerView.setItemAdapter((itemContext, data, originPosition) -> {
            if (mBanners.size() > originPosition) {
                return initiateBannerView(itemContext, mBanners.get(originPosition));
            } else {
                return initiateBannerView(itemContext, null);
            }
        });
    }

    /**
     * Entries that carry an ad show the ad tag, and AxNativeResponse ads also register the page
     * container with their event listener. Other entries open the product list for their topicId
     * when tapped.
     */
    private View initiateBannerView(Context context, Object data) {
        if (data == null) {
            return LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        }

        HomeBannerInfo bannerItem = (HomeBannerInfo) data;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        ImageView bannerView = view.findViewById(R.id.banner_image_view);
        TextView bannerADTagView = view.findViewById(R.id.banner_ad_tag_view);
        Glide.with(this)
                .load(bannerItem.getImageUrl())
                .into(bannerView);
        bannerADTagView.setVisibility(bannerItem.mADBean == null ? View.GONE : View.VISIBLE);

        ViewGroup container = view.findViewById(R.id.container);

        if (bannerItem.mADBean instanceof AxNativeResponse) {
            Glide.with(this).load(bannerItem.getImageUrl()).into(bannerView);

            ((AxNativeResponse) bannerItem.mADBean).setAxNativeADEventListener(container,new AxNativeADEventListener() {
                @Override
                public void onADExposed() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADStatusChanged() {

                }
            });

        } else {
            view.setOnClickListener(v -> {
                UiNavigation.startProductListActivity(getContext(),bannerItem.topicId);
            });
        }

        return view;
    }

    /**
     * Starts both header requests without waiting on either. The carousel changes only through the
     * banner callback chain.
     */
    public void refreshHeaderData() {

        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO result) {
                super.onRequestSuccess(result);
                ArrayList<HomeBannerInfo> homeBannerInfos = result.data;
                // The list is reset before the empty check, so an empty response hides the carousel
                // and no ad request is made.
                mBanners = new ArrayList<>();
                if (homeBannerInfos.isEmpty()) {
                    refreshBannerView();
                    return;
                }
                // Keeps only the first entry whose detailLabel is non-empty and then stops, so
                // mBanners holds zero or one server banner before any ad. For example, labels
                // [empty, "a", "b"] keep only the second entry.
                for (int i = 0; i < homeBannerInfos.size(); i++) {
                    HomeBannerInfo info = homeBannerInfos.get(i);
                    if (!StringUtils.isEmpty(info.detailLabel)){
                        info.detailLabel = "http://img.banner-cdn.example/app/cntt_banner.jpg";
                        mBanners.add(info);
                        break;
                    }
                }

                // The ad request runs even when no entry qualified. The carousel is then refreshed
                // only from the ad callbacks.
                getBannerAdData();
            }
        });

        HomeActivityListApi.getActivityList(1,new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO result) {
            }
        });
    }

    private void getBannerAdData() {
        // getContext() must be an Activity, or this cast throws ClassCastException.
        AdHelperNativePro adProvider = new AdHelperNativePro((Activity) getContext());
        adProvider.getNative(new NativeListener() {
            // Only the all-providers failure refreshes the carousel. A single provider failure is
            // just logged.
            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                refreshBannerView();
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + failedMsg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse adBean) {
                // mBanners is null only before any banner response has arrived. In that case the
                // ad is dropped and nothing is refreshed.
                if (mBanners != null) {
                    if (adBean.getImageUrl() != null && !adBean.getImageUrl().isEmpty()) {
                        // Integer halving puts the ad in the middle, e.g. size 3 gives index 1.
                        // With size 0 the location is 0 and the ad is the only banner.
                        int location = mBanners.size() / 2;
                        if (mBanners.size() >= location) {
                            HomeBannerInfo homeBannerItem = new HomeBannerInfo();
                            homeBannerItem.mADBean = adBean;
                            mBanners.add(location, homeBannerItem);  //广告位置放在中间
                            refreshBannerView();
                        }
                    } else {
                        // An ad without an image is not added, but the server banners are still
                        // shown.
                        refreshBannerView();
                    }
                }
            }

            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }
        });
    }

    private void refreshBannerView() {
        // With no entries the carousel is hidden, and setData receives null from getImageUrl.
        mBannerView.setVisibility(mBanners == null || mBanners.isEmpty() ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.6f);
        mBannerView.start();
    }

    /**
     * Maps entries in mBanners order, so carousel position i matches mBanners index i. It returns
     * null rather than an empty list when there are none.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) return null;

        ArrayList<String> list = new ArrayList<>();
        for (HomeBannerInfo item: mBanners) {
            list.add(item.getImageUrl());
        }

        return list;
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the carousel and matches mBanners order through getImageUrl.
        HomeBannerInfo info = mBanners.get(position);
        UiNavigation.startProductListActivity(getContext(),info.topicId);
    }

    @Override
    public void onClick(View v) {
        // The default case handles any view tagged with a HomeActivityListInfo by opening its url.
        // er_20_view opens the 20元封顶 list; the other named entry views currently do nothing.
        switch (v.getId()) {
            default:

                // An untagged view does nothing, while a tag of another type makes this cast
                // throw.
                HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
                if (info != null) {
                    String clickLink = info.url;
                    UiNavigation.startActivityWithUri(getContext(),clickLink);
                }
                break;

            case R.id.er_20_view:
                getContext().startActivity(new Intent(getContext(), ProductListPriceLimitActivity.class));
                break;

            case R.id.new_user_view:
            case R.id.nine_view:
            case R.id.day_new_view:
            case R.id.rank_view:


                break;
        }
    }
}
