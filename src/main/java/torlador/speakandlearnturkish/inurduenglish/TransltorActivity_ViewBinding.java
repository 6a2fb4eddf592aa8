/*
 * Fills the five view fields of a TransltorActivity: toolbar, ad container, language spinner,
 * clear button and input box. Each id is looked up in the inflated layout and cast to the expected
 * type. ButterKnife throws when a required view is missing or has another type, and unbind
 * releases nothing.
 */
package torlador.speakandlearnturkish.inurduenglish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlador.speakandlearnturkish.inurduenglish.R;

public class TransltorActivity_ViewBinding implements Unbinder {
  public TransltorActivity_ViewBinding(TransltorActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", FrameLayout.class);
    target.langSpiner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'langSpiner'", Spinner.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
