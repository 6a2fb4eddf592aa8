/*
 * Binds the toolbar, banner container and phrase list of LanguageDetailsActivity by looking each
 * id up under the given root view and casting to the field's type. ButterKnife's required lookup
 * throws when an id is missing, naming the field in its message. The assignments need the target
 * fields to stay non-private and in this package.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

public class LanguageDetailsActivity_ViewBinding implements Unbinder {
  public LanguageDetailsActivity_ViewBinding(LanguageDetailsActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", FrameLayout.class);
    target.langRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'langRecyclerView'", AnimatedRecyclerView.class);
  }

  /**
   * No references are released; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
