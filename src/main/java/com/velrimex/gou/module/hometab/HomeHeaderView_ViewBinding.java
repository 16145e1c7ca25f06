/*
 * Binds HomeHeaderView's six view fields by id from a source view and clears them on unbind. The
 * one-argument constructor uses the header itself as the source.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrimex.gou.BannerView;
import com.velrimex.gou.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    this(target, target);
  }

  /**
   * Each findRequired call throws if its id is missing from source, and names the field in the
   * message. mBannerView is additionally checked to be a BannerView.
   */
  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mNewUserView = Utils.findRequiredView(source, R.id.new_user_view, "field 'mNewUserView'");
    target.mNineView = Utils.findRequiredView(source, R.id.nine_view, "field 'mNineView'");
    target.mErView = Utils.findRequiredView(source, R.id.er_20_view, "field 'mErView'");
    target.mDayNewView = Utils.findRequiredView(source, R.id.day_new_view, "field 'mDayNewView'");
    target.mRankView = Utils.findRequiredView(source, R.id.rank_view, "field 'mRankView'");
  }

  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mNewUserView = null;
    target.mNineView = null;
    target.mErView = null;
    target.mDayNewView = null;
    target.mRankView = null;
  }
}
