/*
 * Fills the three view fields of a RecentActivity by looking up each id in the inflated layout and
 * casting it to the expected type. ButterKnife throws when a required view is missing or has
 * another type. unbind releases nothing.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

public class RecentActivity_ViewBinding implements Unbinder {
  public RecentActivity_ViewBinding(RecentActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", FrameLayout.class);
    target.recntRecyclerview = Utils.findRequiredViewAsType(source, R.id.recent_recycler_view, "field 'recntRecyclerview'", AnimatedRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
