/*
 * Binds the eight views MainActivity marks with @BindView, namely toolbar, native ad slot, drawer,
 * navigation view and the four cards, by looking each id up under the given root view and casting
 * it to the field's type. ButterKnife's required lookup throws when an id is missing, naming the
 * field in its message. The assignments need those fields to stay non-private and in this package.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.torlador.speakandlearnturkish.inurduenglish.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.nativeLayout = Utils.findRequiredViewAsType(source, R.id.native_layout, "field 'nativeLayout'", LinearLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    // The layout id is spelled translotr_card while the field is transltrCard; both must stay as
    // they are for the lookup to match.
    target.transltrCard = Utils.findRequiredViewAsType(source, R.id.translotr_card, "field 'transltrCard'", CardView.class);
    target.recentCard = Utils.findRequiredViewAsType(source, R.id.recent_card, "field 'recentCard'", CardView.class);
    target.catCard = Utils.findRequiredViewAsType(source, R.id.cat_card, "field 'catCard'", CardView.class);
    target.moreCard = Utils.findRequiredViewAsType(source, R.id.more_card, "field 'moreCard'", CardView.class);
  }

  /**
   * No references are released; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
