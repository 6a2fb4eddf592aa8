/*
 * Binds the three views CategoriesActivity marks with @BindView, looking each one up by id under
 * the given root view and casting it to the field's type. ButterKnife's required lookup throws
 * when an id is missing, using the quoted field description in its message. The assignments need
 * those fields to stay non-private and in this package.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

public class CategoriesActivity_ViewBinding implements Unbinder {
  public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", FrameLayout.class);
    target.catRecyclerView = Utils.findRequiredViewAsType(source, R.id.cat_recycler_view, "field 'catRecyclerView'", AnimatedRecyclerView.class);
  }

  /**
   * No references are released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
